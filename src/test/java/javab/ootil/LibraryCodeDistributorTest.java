/*
 * Checks that LibraryCodeDistributor, once a jar and a folder are picked in its choosers,
 * overwrites each file below that folder whose name matches the jar's. Names match regardless of
 * case, and all other files are left unchanged.
 */
package javab.ootil;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javab.Swing;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LibraryCodeDistributorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(String path, String text) throws Exception {
		File f = new File(folder.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** Runs the program, picking jar, then dir. */
	private static void distribute(File jar, File dir) throws Exception {
		// The choosers are answered in order: the jar first, then the target folder.
		Swing.modal(() -> {
			LibraryCodeDistributor.main(new String[0]);
			return null;
		}, () -> Swing.choose(jar), () -> Swing.choose(dir));
	}

	@Test
	public void theJarIsCopiedOverEverySameNamedFile() throws Exception {
		File jar = write("build/lib.jar", "new code");
		File same = write("tree/a/lib.jar", "old");
		File otherCase = write("tree/b/c/LIB.JAR", "old");
		File other = write("tree/b/other.jar", "old");
		distribute(jar, new File(folder.getRoot(), "tree"));
		assertEquals("new code", read(same));
		// LIB.JAR counts as a match for lib.jar, so names are compared regardless of case.
		assertEquals("new code", read(otherCase));
		// A different name keeps its old content.
		assertEquals("old", read(other));

		// a jar chosen below the folder stays as it is
		write("tree/a/lib.jar", "newer code");
		distribute(same, new File(folder.getRoot(), "tree"));
		assertEquals("newer code", read(same));
		// The other match still receives the content of the chosen file.
		assertEquals("newer code", read(otherCase));
	}
}
