/*
 * Writes three sections with ConfigWriter, reads them back with ConfigReader, and requires the
 * same comments, maps and order with no handler messages. Handler is also used by ConfigReaderTest
 * to count messages.
 */
package javab.ootil.config.ConfigEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigWriterTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Counts the messages it is asked to show. */
	static class Handler implements ConfigErrorHandler {
		/**
		 * Every handler method increments this one counter, so tests check the total number of
		 * messages but not which ones were shown.
		 */
		int messages;
		public void showConfigFileLockErrorMessage() { messages++; }
		public void showConfigFileNotFoundMessage() { messages++; }
		public void showErrorWritingToConfigFileMessage() { messages++; }
		public void showGeneralConfigError() { messages++; }
	}

	@Test
	public void whatIsWrittenIsReadBack() throws Exception {
		String file = new File(folder.getRoot(), "config.ini").getPath();
		Handler handler = new Handler();
		HashMap<String, String> first = new HashMap<String, String>();
		first.put("lookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel");
		first.put("size", "12");
		HashMap<String, String> third = new HashMap<String, String>();
		// A value holding a backslash and an underscore must read back unchanged.
		third.put("favorite0", "Getting\\_Started");
		List<ConfigSection> sections = new ArrayList<ConfigSection>();
		sections.add(new ConfigSection("Look and feel", first));
		// An empty section must still come back as its own section, so the three keep their
		// positions.
		sections.add(new ConfigSection("Nothing here", new HashMap<String, String>()));
		sections.add(new ConfigSection("Favorites", third));

		assertTrue(new ConfigWriter(file, handler).writeSections(sections));
		List<ConfigSection> read = new ConfigReader(file, handler).makeArrayOfSections();

		assertEquals(3, read.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(sections.get(i).getComment(), read.get(i).getComment());
			assertEquals(sections.get(i).getMap(), read.get(i).getMap());
		}
		// A clean round trip must show no message at all.
		assertEquals(0, handler.messages);
	}
}
