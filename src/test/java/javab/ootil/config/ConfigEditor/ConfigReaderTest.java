/*
 * Checks how ConfigReader turns a file into sections. A missing file yields null, is created and
 * is reported once. In an existing file each comment opens a section, and only key=value lines
 * fill it.
 */
package javab.ootil.config.ConfigEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigReaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aMissingFileGivesNullAndIsCreated() {
		File file = new File(folder.getRoot(), "config.ini");
		ConfigWriterTest.Handler handler = new ConfigWriterTest.Handler();
		// Handler only counts calls, so this checks that exactly one message is shown for the
		// missing file.
		assertNull(new ConfigReader(file.getPath(), handler).makeArrayOfSections());
		assertTrue(file.exists());
		assertEquals(1, handler.messages);
	}

	@Test
	public void commentsStartSectionsAndOnlyKeyValueLinesCount() throws Exception {
		File file = new File(folder.getRoot(), "config.ini");
		// Traced: the line before any comment is dropped, and the two comments open two sections,
		// the first left empty. The spaced line is trimmed to spaced and value, the two lines
		// without = are skipped, and key=2 replaces key=1.
		String text = "before=any comment;\n/*first*/ /*second*/\n  spaced = value ;\nno value here;\nbad line\nkey=1;\nkey=2;\n";
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		List<ConfigSection> sections = new ConfigReader(file.getPath(), new ConfigWriterTest.Handler()).makeArrayOfSections();
		assertEquals(2, sections.size());
		assertEquals("first", sections.get(0).getComment());
		assertTrue(sections.get(0).getMap().isEmpty());
		assertEquals("second", sections.get(1).getComment());
		assertEquals(2, sections.get(1).getMap().size());
		assertEquals("value", sections.get(1).getMap().get("spaced"));
		assertEquals("2", sections.get(1).getMap().get("key"));
	}
}
