package javab.bling.BFontChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Renders Color items of a combo box as color swatches, other items as plain labels
 */
public class ColorComboBoxRenderer extends JPanel implements ListCellRenderer {

  private DefaultListCellRenderer defaultRenderer;
  private ColorPanel colorPanel;
  private int labelSize;
  
  /**
   * Horizontal gap in pixels on each side of the color swatch.
   */
  private static final int EMPTY_SPACE = 2;

  /* 
   * Uses a panel holding a color swatch for Color items
   */
  public ColorComboBoxRenderer() {
    defaultRenderer = new DefaultListCellRenderer();
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    colorPanel = new ColorPanel();
    add(Box.createHorizontalStrut(EMPTY_SPACE));
    add(colorPanel);
    add(Box.createHorizontalStrut(EMPTY_SPACE));
  }

  /* 
   * Returns this panel for Color values, otherwise the label
   * from the default renderer
   */
  public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean hasFocus){
    
    JLabel label = (JLabel) defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
    // Remembers the tallest label seen so swatch rows match the height of text rows.
    labelSize = Math.max(labelSize, label.getPreferredSize().height);
    
    if (value instanceof Color) {
      colorPanel.setBackground((Color)value);
      // Copies the label's background so a selected color row is highlighted like a text row.
      setBackground(label.getBackground());
      return this;
    } else {
      return label;
    }
  }
  
  // Overridden so this JPanel is the same height as labels
  @Override
  public Dimension getPreferredSize() {
    // Height follows the tallest label seen, which is 0 until the first cell is rendered.
    return new Dimension(super.getPreferredSize().width, labelSize);
  }

  // Keeps the swatch height tied to the label height
  private class ColorPanel extends JPanel {
    
    @Override
    public Dimension getPreferredSize() {
      // Swatch is 4 pixels shorter than the label, e.g. 12 for a 16 pixel label, leaving a border
      // of the row color.
      return new Dimension(super.getPreferredSize().width, labelSize-4);
    }
    
    @Override
    public Dimension getMaximumSize() {
      return new Dimension(Integer.MAX_VALUE, labelSize-4);
    }
  }
  
}
