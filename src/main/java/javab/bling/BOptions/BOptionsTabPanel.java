package javab.bling.BOptions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * The strip of tabs beside the cards of a BOptions: one button per
 * BOptionItem, named with the item's display text, which sends
 * "panelButton" to the BOptions so it shows the card of that name.
 */
public class BOptionsTabPanel extends JPanel {
  private String buttonLayoutPosition;

  /**
   * @param buttonLayoutPosition 'West' or 'East' lay the tabs out in a column,
   * 'North' or 'South' in a row.
   * @param showLabels Whether or not to show the display text under the icon.
   * @param start The card shown first, whose tab starts selected.
   */
  public BOptionsTabPanel(BOptions options, ArrayList<BOptionItem> cards, String buttonLayoutPosition, boolean showLabels, int start) {
    this.buttonLayoutPosition = buttonLayoutPosition;
    boolean column = buttonLayoutPosition == "West" || buttonLayoutPosition == "East";
    setLayout(new BoxLayout(this, column ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
    // For example, a brightness of 0.80 becomes 1.0 (0.80 + 0.25, clamped), and 0.96 becomes 0.71.
    setBackground(figureBackground(getBackground()));
    setBorder(new BOptionsTabPanelBorder(this));

    // One tab is selected at a time; BOptions shows the card the same way it
    // counts start, so a start past the end wraps and a negative one is 0.
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < cards.size(); i++) {
      BOptionItem item = cards.get(i);
      JToggleButton tab = new JToggleButton(showLabels ? item.getDisplayText() : null, item.getIcon());
      // The name is the card's key in BOptions. Tests also find the tab by this name when labels
      // are hidden and the button has no text.
      tab.setName(item.getDisplayText());
      tab.setToolTipText(item.getDisplayText());
      tab.setActionCommand("panelButton");
      tab.addActionListener(options);
      tab.setVerticalTextPosition(AbstractButton.BOTTOM);
      tab.setHorizontalTextPosition(AbstractButton.CENTER);
      tab.setAlignmentX(Component.CENTER_ALIGNMENT);
      tab.setAlignmentY(Component.TOP_ALIGNMENT);
      tab.setFocusPainted(false);
      if (column) {
        // Every tab of a column as wide as the widest.
        tab.setMaximumSize(new Dimension(Integer.MAX_VALUE, tab.getPreferredSize().height));
      }
      // The tab selected is the one BOptions shows first; with 3 cards, a start of 4 selects tab 1
      // and a start of -2 selects tab 0. The modulo never sees an empty list, because the loop
      // does not run when there are no cards.
      tab.setSelected(i == Math.max(start, 0) % cards.size());
      group.add(tab);
      add(tab);
    }
  }

  /**
   * @return 'North', 'East', 'South' or 'West', as given to the constructor.
   */
  public String getButtonLayoutPosition() {
    return buttonLayoutPosition;
  }

  /**
   * Figures a background that stands apart from the given panel background:
   * a quarter brighter, or a quarter darker when it is nearly white already.
   */
  public static Color figureBackground(Color panelBackground) {
    float[] hsb = Color.RGBtoHSB(panelBackground.getRed(), panelBackground.getGreen(), panelBackground.getBlue(), null);
    // Above 0.95 no quarter brighter fits, so the shift goes darker; below that, the clamp keeps
    // the brightness at most 1.
    float brightness = hsb[2] > 0.95f ? hsb[2] - 0.25f : Math.min(1f, hsb[2] + 0.25f);
    return Color.getHSBColor(hsb[0], hsb[1], brightness);
  }
}
