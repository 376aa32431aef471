/*
 * Writes minimal class-file headers into a temporary folder and checks how ClassVersionChecker
 * reads their major version. Its main picks a folder through a chooser and prints the path and
 * version of the newer class files to standard error. Its helpers test a whole folder or one file
 * against a given version.
 */
package javab.ootil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javab.Swing;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassVersionCheckerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A class-file header with the given magic number and major version. */
	private File classFile(String path, int magic, int major) throws IOException {
		File f = new File(folder.getRoot(), path);
		f.getParentFile().mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
			out.writeInt(magic);
			// Class files put a two-byte minor version before the major one; it is written as 0
			// here.
			out.writeShort(0);
			out.writeShort(major);
		}
		return f;
	}

	@Test
	public void everyNewerClassBelowThePickedFolderIsReported() throws Exception {
		classFile("Old.class", 0xCAFEBABE, 49);
		File newer = classFile("a/New.class", 0xCAFEBABE, 61);
		File newest = classFile("a/Newest.class", 0xCAFEBABE, 65);
		// The wrong magic number keeps this file out of the report despite its high version.
		classFile("a/b/Bad.class", 0x12345678, 99);
		// The right header under a non-class name keeps this file out too.
		classFile("a/b/notes.txt", 0xCAFEBABE, 99);
		PrintStream err = System.err;
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		// Standard error is swapped to capture the report, and restored in finally so that a
		// failure does not leave later output going into this buffer.
		System.setErr(new PrintStream(report, true));
		try {
			Swing.modal(() -> {
				ClassVersionChecker.main(new String[0]);
				return null;
			}, () -> Swing.choose(folder.getRoot()));
		} finally {
			System.setErr(err);
		}
		// \R splits on any kind of line break, so the count holds on every platform.
		String[] lines = report.toString().trim().split("\\R");
		// Exactly two lines: the version 49 file, the bad-magic file and the text file are not
		// reported.
		assertEquals(2, lines.length);
		assertTrue(report.toString().contains(newer.getAbsolutePath() + " : 61"));
		assertTrue(report.toString().contains(newest.getAbsolutePath() + " : 65"));
	}

	@Test
	public void versionsAreReadFromTheHeader() throws Exception {
		File old = classFile("Old.class", 0xCAFEBABE, 49);
		assertTrue(ClassVersionChecker.directoryIsVersion(folder.getRoot(), 49));
		classFile("a/b/New.class", 0xCAFEBABE, 61);
		// The check descends into subfolders: one version 61 file two levels down makes the folder
		// fail the test for 49.
		assertFalse(ClassVersionChecker.directoryIsVersion(folder.getRoot(), 49));
		assertTrue(ClassVersionChecker.fileIsVersion(old, 49));
		assertFalse(ClassVersionChecker.fileIsVersion(old, 50));
		// A wrong magic number gives null instead of a version pair.
		assertNull(ClassVersionChecker.getVersionPair(classFile("Bad.class", 0x12345678, 49)));
	}
}
