/*
 * Tests BOptions: a tab shows its card and the start tab begins selected, and Ok, Cancel and Help
 * go to the added managers. It also checks that the tab strip's border draws its line on the side
 * facing the cards for each of the four positions.
 */
package javab.bling.BOptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javab.Swing;
import javab.ootil.Ootil;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import org.junit.Test;

public class BOptionsTest {
  private final ArrayList<BOptionItem> items = new ArrayList<BOptionItem>();
  /**
   * Tabs are found by the items' display texts, Card 0 to Card 2, which the tab strip sets as the
   * buttons' names.
   */
  private final JPanel[] cards = { new JPanel(), new JPanel(), new JPanel() };

  public BOptionsTest() {
    String[] icons = { "showLinks.png", "showHTML.png", "showBookmarks.png" };
    for (int i = 0; i < cards.length; i++)
      items.add(new BOptionItem(Ootil.createImageIcon(icons[i]), "Card " + i, cards[i]));
  }

  /** Answers Ok and Cancel as told, and counts what it is asked. */
  static class Manager implements BOptionsManager {
    boolean answer;
    int asked, helps;
    public boolean canOK() { asked++; return answer; }
    public boolean canCancel() { asked++; return answer; }
    public void help() { helps++; }
  }

  @Test
  public void aTabClickShowsItsCardAndTheStartTabIsSelected() throws Exception {
    Swing.edt(() -> {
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
    });
  }

  @Test
  public void okCancelAndHelpAreAskedOfTheManagers() throws Exception {
    Manager refusing = new Manager(), agreeing = new Manager();
    agreeing.answer = true;
    Swing.modal(() -> {
      BOptions options = new BOptions(null, items);
      options.addBWizardAcceptor(refusing);
      options.addBWizardAcceptor(agreeing);
      options.setVisible(true);
      return null;
    }, () -> Swing.press("Help") && Swing.press("Ok") && Swing.press("Cancel"), () -> {
      refusing.answer = true;
      return Swing.press("Ok");
    });
    // Managers are asked in the order they were added, and asking stops at the first refusal: the
    // refuser is asked three times, the agreeing one only at the last Ok.
    assertEquals(1, agreeing.helps);
    assertEquals(3, refusing.asked);
    assertEquals(1, agreeing.asked);
  }

  /** Dark pixels of the border in the given column (West, East) or row of a 20 by 20 strip. */
  private int darkPixels(String position, int line) throws Exception {
    // Only the border is painted, into a 20 by 20 image, and pixels are counted along one row or
    // column in the line's color.
    BOptionsTabPanel panel = new BOptionsTabPanel(null, items, position, false, 0);
    BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    panel.getBorder().paintBorder(panel, g, 0, 0, 20, 20);
    // Positions are compared by reference, as in the strip, which holds here because string
    // literals are passed in.
    boolean column = position == "West" || position == "East";
    int dark = 0;
    for (int i = 0; i < 20; i++)
      if ((image.getRGB(column ? line : i, column ? i : line) & 0xffffff) == 0x747474)
        dark++;
    return dark;
  }

  @Test
  public void theStripsLineFacesTheCardsOnEverySide() throws Exception {
    // For West and North the line lies on index 18 of 0 to 19, and for East and South on index 0;
    // either way, 19 of its 20 pixels are dark.
    assertEquals(19, darkPixels("West", 18));
    assertEquals(19, darkPixels("North", 18));
    assertEquals(19, darkPixels("East", 0));
    assertEquals(19, darkPixels("South", 0));
    try {
      // A position with the same text held in a different String object is refused, because
      // positions are matched by reference.
      new BOptions(null, items, null, new String("West"));
      throw new AssertionError("a position that is not a region name was taken");
    } catch (IllegalStateException refused) {
    }
  }
}
