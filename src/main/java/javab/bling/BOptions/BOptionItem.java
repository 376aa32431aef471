package javab.bling.BOptions;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * This is a BOptions item.
 */
public class BOptionItem {
  private JComponent comp;
  private String compString;
  private ImageIcon icon;
  
  /**
   * Creates a new BOptionItem.<br><br>
   * 
   * Will throw a null pointer exception if any of the inputs
   * are null.
   * 
   * @param icon The icon for this item.
   * @param compString The display string for this item.
   * @param comp This item.
   */
  public BOptionItem(ImageIcon icon, String compString, JComponent comp) {
    // All three values are required because getPanel, getDisplayText and getIcon hand them out
    // unchecked; rejecting null here keeps every later caller from needing its own check.
    if (icon == null || compString == null || comp == null) {
      throw(new NullPointerException());
    } else {
      // Fields are assigned only after validation, so a thrown exception never leaves a half-built
      // item.
      this.comp = comp;
      this.compString = compString;
      this.icon = icon;
    }
  }
  
  /**
   * Gets the option panel of this option.
   * 
   * @return A JComponent of this options/properties panel.
   */
  public JComponent getPanel() {
    return comp;
  }

  /**
   * Gets the display string of this item.
   * 
   * @return The display string.
   */
  public String getDisplayText() {
    return compString;
  }
  
  /**
   * Gets the icon for this item.
   * 
   * @return The icon for this option.
   */
  public ImageIcon getIcon() {
    return icon;
  }
}
