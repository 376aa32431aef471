package javab.ootil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Copies one chosen jar over every file of the same name, ignoring case, anywhere below a chosen
 * directory.
 */
public class LibraryCodeDistributor {

	private static File chooseFile(boolean jarDialog) {
		JFileChooser chooser = new JFileChooser();
		chooser.setAcceptAllFileFilterUsed(true);
		chooser.setFileHidingEnabled(false);
		int ret;
		if (jarDialog) {
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setFileFilter(new FileNameExtensionFilter("JAR Files", "jar"));
			ret = chooser.showOpenDialog(null);
		} else {
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// A save dialog lets the user name a directory that does not yet exist; updateJars
			// then finds nothing to copy over.
			ret = chooser.showSaveDialog(null);
		}
		if (ret != JFileChooser.APPROVE_OPTION)
			return null;
		return chooser.getSelectedFile();
	}

	private static void updateJars(File jar, File dir) {
		File[] files = dir.listFiles();
		// A directory that does not exist or cannot be read lists nothing.
		if (files == null)
			return;
		// The jar itself, when it lies below dir, is not copied onto itself: that would empty it.
		for (File f : files) {
			if (f.isDirectory()) {
				updateJars(jar, f);
			} else if (jar.getName().equalsIgnoreCase(f.getName()) && !f.getAbsoluteFile().equals(jar.getAbsoluteFile())) {
				copyJar(jar, f);
			}
		}
	}

	private static void copyJar(File jar, File dest) {
		System.out.println("Copying to: '" + dest.getAbsolutePath() + '\'');
		// The source is closed here too when the destination cannot be opened.
		try (InputStream in = new FileInputStream(jar)) {
			BufferedInputStream bis = new BufferedInputStream(in);
			OutputStream out = new FileOutputStream(dest);
			BufferedOutputStream bos = new BufferedOutputStream(out);
			// Passing true makes copyFile close both buffered streams, which flushes the output;
			// without closing, buffered bytes could be lost.
			Ootil.copyFile(bis, bos, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		File jar = chooseFile(true);
		if (jar == null)
			return;
		File dir = chooseFile(false);
		if (dir == null)
			return;
		updateJars(jar, dir);
	}

}
