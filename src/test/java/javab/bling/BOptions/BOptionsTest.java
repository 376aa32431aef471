package javab.bling.BOptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import javab.Swing;
import javab.ootil.Ootil;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import org.junit.Test;

public class BOptionsTest {
  private final ArrayList<BOptionItem> items = new ArrayList<BOptionItem>();
  private final JPanel[] cards = { new JPanel(), new JPanel(), new JPanel() };

  public BOptionsTest() {
    String[] icons = { "showLinks.png", "showHTML.png", "showBookmarks.png" };
    for (int i = 0; i < cards.length; i++)
      items.add(new BOptionItem(Ootil.createImageIcon(icons[i]), "Card " + i, cards[i]));
  }

  @Test
  public void aTabClickShowsItsCardAndTheStartTabIsSelected() throws Exception {
    Swing.edt(new Runnable() {
      public void run() {
        BOptions options = new BOptions(null, items, "Options", "North", true, 1);
        assertTrue(cards[1].isVisible());
        assertTrue(Swing.button(options, "Card 1").isSelected());

        AbstractButton tab = Swing.button(options, "Card 2");
        tab.doClick();
        assertTrue(cards[2].isVisible());
        assertFalse(cards[1].isVisible());
        assertTrue(tab.isSelected());
        assertFalse(Swing.button(options, "Card 1").isSelected());
        options.dispose();
      }
    });
  }
}
