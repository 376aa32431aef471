/*
 * Finds class files compiled for a newer Java release than a target. main asks for a directory and
 * checks it against ONE_POINT_FIVE. directoryIsVersion walks subdirectories recursively and reads
 * each class file's header through getVersionPair, printing every newer file with its major
 * version. Files that are not valid class files or cannot be read give null and are skipped, not
 * counted as newer.
 */
package javab.ootil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JFileChooser;

public class ClassVersionChecker {
	/**
	 * 1.0 and 1.1 share major version 45, and each later release adds one, so ONE_POINT_FIVE is 49
	 * and ONE_POINT_SIX is 50.
	 */
	private static final int ONE_POINT_ZERO = 45, ONE_POINT_ONE = ONE_POINT_ZERO, ONE_POINT_TWO = 46,
			ONE_POINT_THREE = ONE_POINT_TWO + 1, ONE_POINT_FOUR = ONE_POINT_THREE + 1,
			ONE_POINT_FIVE = ONE_POINT_FOUR + 1, ONE_POINT_SIX = ONE_POINT_FIVE + 1;

	public static void main(String[] args) throws IOException {
		JFileChooser chooser = new JFileChooser();
		chooser.setAcceptAllFileFilterUsed(true);
		chooser.setFileHidingEnabled(false);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int ret = chooser.showOpenDialog(null);
		if (ret != JFileChooser.APPROVE_OPTION)
			return;
		directoryIsVersion(chooser.getSelectedFile(), ONE_POINT_FIVE);
	}

	public static boolean fileIsVersion(File f, int version) {
		VersionPair pair = getVersionPair(f);
		// Needs an exact match, unlike directoryIsVersion, which only rejects newer majors.
		if (pair != null && pair.major == version)
			return true;
		return false;
	}

	public static boolean directoryIsVersion(File dir, int version) {
		boolean isVersion = true;
		File[] files = dir.listFiles();
		// A directory that does not exist or cannot be read lists nothing newer.
		if (files == null)
			return true;
		for (File f : files) {
			if (f.isDirectory()) {
				if (!directoryIsVersion(f, version))
					isVersion = false;
			} else {
				// Uses the first dot, so "A.b.class" yields ".b.class" and is skipped.
				int index = f.getName().indexOf('.');
				if (index == -1)
					continue;
				if (!f.getName().substring(index).equals(".class"))
					continue;
				VersionPair pair = getVersionPair(f);
				// Every class newer than the target is reported; one is enough for false.
				if (pair != null && pair.major > version) {
					System.err.println(f.getAbsolutePath() + " : " + pair.major);
					isVersion = false;
				}
			}
		}
		return isVersion;
	}

	public static VersionPair getVersionPair(File f) {
		DataInputStream in = null;
		try {
			in = new DataInputStream(new FileInputStream(f));
			int magic = in.readInt();
			if (magic != 0xcafebabe) {
				System.out.println(f.getAbsolutePath() + " is not a valid class!");
				return null;
			}
			// The header stores the minor version before the major.
			int minor = in.readUnsignedShort();
			int major = in.readUnsignedShort();
			return new VersionPair(major, minor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early return for a bad magic number.
			Ootil.close(in);
		}
		return null;
	}

	private static class VersionPair {
		private int major;

		@SuppressWarnings("unused")
		private int minor;

		private VersionPair(int major, int minor) {
			this.major = major;
			this.minor = minor;
		}
	}
}
