/*
 * Exercises the Ootil helpers, one group per test. It covers text turned into variable and proper
 * names, file names resolved against a folder, fonts coded to strings and back, and stream
 * copying. It also covers enabling nested panels, the shared focus listener, key bindings, and
 * finding images and the jar.
 */
package javab.ootil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.font.TextAttribute;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Test;

public class OotilTest {

	@Test
	public void namesBecomeVariablesAndProperNames() {
		// Runs of spaces count as one break, and the word after it is capitalized: Book   single
		// gives bookSingle.
		assertEquals("bookSingle", Ootil.textToVariable("Book   single"));
		// Dots are dropped: e.g. value gives egValue.
		assertEquals("egValue", Ootil.textToVariable("e.g. value"));
		// The trailing k does not appear in the expected result, which is twenty letters long.
		assertEquals("AbcdefghijAbcdefghij", Ootil.properName("abcdefghij abcdefghij k"));
		assertEquals("Short", Ootil.properName("short"));
	}

	@Test
	public void fileNamesAreResolved() {
		String s = File.separator;
		// A bare name is put in the folder and gets the extension: notes in /home/user/ gives
		// /home/user/notes.txt.
		assertEquals(s + "home" + s + "user" + s + "notes.txt", Ootil.getValidFileName("notes", s + "home" + s + "user" + s, ".txt"));
		// A leading .. climbs one folder, so from /home/user the result lands in /home.
		assertEquals(s + "home" + s + "notes.txt", Ootil.getValidFileName(".." + s + "notes.txt", s + "home" + s + "user", ".txt"));
		// An absolute name ignores the given folder.
		assertEquals(s + "etc" + s + "notes.txt", Ootil.getValidFileName(s + "etc" + s + "notes.txt", s + "home", ".txt"));
		// A root folder that already ends in the separator does not get a doubled separator.
		assertEquals(s + "notes.txt", Ootil.getValidFileName("notes", s, ".txt"));
		assertEquals(s + "notes.txt", Ootil.getValidFileName(".." + s + "notes.txt", s + "home", ".txt"));
		// Null, empty and whitespace-only names must each throw IllegalArgumentException. The
		// AssertionError is not caught by the IllegalArgumentException handler, so it still fails
		// the test.
		for (String blank : new String[] { null, "", " \t" }) {
			try {
				Ootil.getValidFileName(blank, s + "home", ".txt");
				throw new AssertionError("accepted '" + blank + "'");
			} catch (IllegalArgumentException e) {
			}
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void fontCodesRoundTrip() {
		// The family name contains a hyphen and still has to come back intact.
		Font dashed = Ootil.decodeFont(Ootil.codeFont(new Font("Noto-Sans", Font.BOLD, 14)));
		assertEquals("Noto-Sans", dashed.getName());
		assertEquals(Font.BOLD, dashed.getStyle());
		assertEquals(14, dashed.getSize());

		// Strikethrough, underline style, superscript and foreground color must each survive
		// codeFont followed by decodeFont.
		Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
		map.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
		map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_DOTTED);
		map.put(TextAttribute.SUPERSCRIPT, TextAttribute.SUPERSCRIPT_SUB);
		map.put(TextAttribute.FOREGROUND, Color.RED);
		Font font = new Font("Serif", Font.ITALIC, 20).deriveFont(map);
		Map<TextAttribute, ?> decoded = Ootil.decodeFont(Ootil.codeFont(font)).getAttributes();
		for (TextAttribute key : map.keySet())
			assertEquals(key.toString(), map.get(key), decoded.get(key));
		// decodeFont does not accept Serif-PLAIN and returns null instead of throwing.
		assertNull(Ootil.decodeFont("Serif-PLAIN"));
	}

	@Test
	public void streamsAreCopied() {
		byte[] data = new byte[3000];
		Arrays.fill(data, (byte) 7);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(Ootil.copyFile(new ByteArrayInputStream(data), out, true));
		assertTrue(Arrays.equals(data, out.toByteArray()));
		InputStream broken = new InputStream() {
			public int read() throws IOException {
				throw new IOException("broken");
			}
		};
		// A read that throws IOException makes copyFile return false rather than pass the
		// exception on.
		assertFalse(Ootil.copyFile(broken, out, true));
	}

	@Test
	public void nestedPanelsAreEnabledAndDisabled() {
		JPanel outer = new JPanel(), inner = new JPanel();
		JTextField field = new JTextField();
		JButton button = new JButton();
		inner.add(field);
		inner.add(button);
		outer.add(inner);
		// Disabling reaches through the inner panel to every child and greys the text field to
		// LIGHT_GRAY.
		Ootil.setComponentEnabled(outer, false);
		assertFalse(field.isEnabled() || button.isEnabled() || inner.isEnabled());
		assertEquals(Color.LIGHT_GRAY, field.getBackground());
		Ootil.setComponentEnabled(outer, true);
		assertTrue(field.isEnabled() && button.isEnabled());
		// Enabling again sets the field background back to WHITE.
		assertEquals(Color.WHITE, field.getBackground());
	}

	@Test
	public void theFocusListenerSelectsAllAndRestoresTheToolTip() {
		JTextField field = new JTextField("some text");
		field.setToolTipText("Type here");
		// Gaining focus selects the whole text.
		Ootil.OOTIL_FOCUS_LISTENER.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
		assertEquals("some text", field.getSelectedText());
		field.setText("   ");
		// Blank text on losing focus is replaced by the tooltip text, while non-blank text is
		// kept.
		Ootil.OOTIL_FOCUS_LISTENER.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		assertEquals("Type here", field.getText());
		field.setText("kept");
		Ootil.OOTIL_FOCUS_LISTENER.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		assertEquals("kept", field.getText());
	}

	@Test
	public void keyBindingsWorkInTheFocusedWindowAndAreRemoved() {
		JPanel panel = new JPanel();
		Action save = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
			}
		};
		// The string form binds in the WHEN_IN_FOCUSED_WINDOW map under the given name and puts
		// the action in the action map.
		Ootil.addKeyBinding(panel, "ctrl S", "save", save);
		InputMap keys = panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		Object key = keys.get(KeyStroke.getKeyStroke("ctrl S"));
		assertEquals("save", key);
		assertSame(save, panel.getActionMap().get(key));
		// Removing by keystroke clears the input-map entry.
		Ootil.removeKeyBinding(panel, KeyStroke.getKeyStroke("ctrl S"));
		assertNull(keys.get(KeyStroke.getKeyStroke("ctrl S")));

		Action open = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
			}
		};
		// The keycode forms must give each binding its own action key, or F3's action would
		// replace F2's in the action map.
		Ootil.addKeyBinding(panel, KeyEvent.VK_F2, save);
		Ootil.addKeyBinding(panel, KeyEvent.VK_F3, open);
		assertSame(save, panel.getActionMap().get(keys.get(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0))));
		assertSame(open, panel.getActionMap().get(keys.get(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0))));
	}

	@Test
	public void imagesAndTheJarAreFound() {
		// Missing resources give null from both the icon and the image helper.
		assertNull(Ootil.createImageIcon("missing.png"));
		assertNull(Ootil.createImage("missing.png"));
		ImageIcon icon = Ootil.createImageIcon("home.png");
		Image rollover = Ootil.createRolloverImage(icon);
		// The rollover image keeps the icon's width.
		assertEquals(icon.getIconWidth(), rollover.getWidth(null));
		assertTrue(Ootil.getJarFileName(Ootil.class).exists());
	}
}
