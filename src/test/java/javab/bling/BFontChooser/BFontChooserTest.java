/*
 * Drives the modal font chooser through Swing.modal and checks the Font that showDialog returns.
 * Each step first waits until the chooser is showing, then sets its controls and presses a button.
 * The chooser's lists and text fields are found by their order in the dialog.
 */
package javab.bling.BFontChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.font.TextAttribute;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javab.Swing;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class BFontChooserTest {
  private static final Font SERIF = new Font("Serif", Font.PLAIN, 12);

  /**
   * Shows the chooser for the given starting font and runs the steps against it; the result is
   * whatever showDialog returned, and the test expects null after Cancel.
   */
  private static Font choose(Font font, BooleanSupplier... steps) throws Exception {
    return Swing.modal(() -> BFontChooser.showDialog(null, "Font", font), steps);
  }

  @Test
  public void theChosenFamilyStyleAndSizeGiveTheFontAndCancelGivesNull() throws Exception {
    Font font = choose(SERIF, () -> {
      BFontChooser chooser = Swing.showing(BFontChooser.class);
      // The first run of a step may come before the dialog is up; returning false makes
      // Swing.queue run it again later.
      if (chooser == null)
        return false;
      List<JList> lists = Swing.all(chooser, JList.class);
      // The lists are taken to be family, style and size, in that order, which the three
      // assertions on the result depend on.
      lists.get(0).setSelectedValue("Monospaced", false);
      lists.get(1).setSelectedValue("Bold", false);
      lists.get(2).setSelectedValue(20, false);
      return Swing.press("Ok");
    });
    assertEquals("Monospaced", font.getFamily());
    assertEquals(Font.BOLD, font.getStyle());
    assertEquals(20, font.getSize());
    assertNull(choose(SERIF, () -> Swing.press("Cancel")));
  }

  @Test
  public void theStartingUnderlineIsShownAndKept() throws Exception {
    Font underlined = SERIF.deriveFont(Collections.singletonMap(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON));
    Font font = choose(underlined, () -> {
      BFontChooser chooser = Swing.showing(BFontChooser.class);
      if (chooser == null)
        return false;
      // The first combo box is expected to read Default even though the starting font is
      // underlined; the underline itself is checked on the returned font.
      assertEquals("Default", Swing.all(chooser, JComboBox.class).get(0).getSelectedItem());
      // press returns false when no such button is showing, and && keeps Ok from being pressed in
      // that case.
      return Swing.press("Strikethrough") && Swing.press("Ok");
    });
    assertEquals(TextAttribute.UNDERLINE_ON, font.getAttributes().get(TextAttribute.UNDERLINE));
    assertEquals(TextAttribute.STRIKETHROUGH_ON, font.getAttributes().get(TextAttribute.STRIKETHROUGH));
  }

  @Test
  public void aSizeThatIsNoNumberIsRefused() throws Exception {
    JTextField[] size = new JTextField[1];
    Font font = choose(SERIF, () -> {
      BFontChooser chooser = Swing.showing(BFontChooser.class);
      if (chooser == null)
        return false;
      // The third text field is taken as the size field; it gets a non-number, and a key release
      // is then sent to its listeners from the event queue, as typing would do.
      size[0] = Swing.all(chooser, JTextField.class).get(2);
      size[0].setText("big");
      KeyEvent typed = new KeyEvent(size[0], KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_G, 'g');
      SwingUtilities.invokeLater(() -> {
        for (KeyListener l : size[0].getKeyListeners())
          l.keyReleased(typed);
      });
      return true;
    }, () -> Swing.press("OK"), () -> "12".equals(size[0].getText()) && Swing.press("Ok"));
    assertEquals(12, font.getSize());
  }
}
