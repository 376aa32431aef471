package javab.bling.BOptions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * AbstractBorder for the BOptionsTabPanel.
 */
public class BOptionsTabPanelBorder extends AbstractBorder {
  private BOptionsTabPanel p;
  private static final Color LINE_COLOR = new Color(116, 116, 116);
  private static final Color HIGHLIGHT_COLOR = Color.WHITE;
  private static final int BORDER_SIZE = 2;

  public BOptionsTabPanelBorder(BOptionsTabPanel p) {
    this.p = p;
  }
  
  @Override
  public boolean isBorderOpaque() {
    return true;
  }
  
  @Override
  public Insets getBorderInsets(Component c) {
      if (c instanceof BOptionsTabPanel) {
          BOptionsTabPanel comp = (BOptionsTabPanel)c;
          // Make a new instance, Otherwise we could get clobbered!
          if (comp.getButtonLayoutPosition() == "East") {
            return new Insets(0, BORDER_SIZE, 0, 0);
          } else if (comp.getButtonLayoutPosition() == "West") {
            return new Insets(0, 0, 0, BORDER_SIZE);
          } else if (comp.getButtonLayoutPosition() == "North") {
            return new Insets(0, 0, BORDER_SIZE, 0);
          }
          // Anything not East, West or North, in practice South, puts the line on the top edge,
          // facing the content.
          return new Insets(BORDER_SIZE, 0, 0, 0);
      } else {
          throw(new IllegalStateException("Invalid Component"));
      }
  }
  
  @Override
  public Insets getBorderInsets(Component c, Insets insets) {
      if (c instanceof BOptionsTabPanel) {
          BOptionsTabPanel comp = (BOptionsTabPanel)c;
          // The shared insets are reset before one side is set, since the caller may pass an
          // object still holding values from an earlier use.
          insets.bottom = 0;
          insets.right = 0;
          insets.top = 0;
          insets.left = 0;
          if (comp.getButtonLayoutPosition() == "East") {
            insets.left = BORDER_SIZE;
          } else if (comp.getButtonLayoutPosition() == "West") {
            insets.right = BORDER_SIZE;
          } else if (comp.getButtonLayoutPosition() == "North") {
            insets.bottom = BORDER_SIZE;  
          } else {
            insets.top = BORDER_SIZE;
          }
          return insets;
      } else {
          throw(new IllegalStateException("Invalid Component"));
      }
  }
  
  /**
   * Paints the border by using the position and offsetting
   * it by the border size.
   */
  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    // Drawing is shifted up and left by BORDER_SIZE and restored at the end; the x and y arguments
    // are not used. East and South draw BORDER_SIZE further in, so their lines land on the
    // panel's first two columns or rows.
    g.translate(-BORDER_SIZE, -BORDER_SIZE);
    if (p.getButtonLayoutPosition() == "East") {
      g.setColor(LINE_COLOR);
      // Each side draws a dark line and a white line one pixel beyond it, filling the 2-pixel
      // inset; for West with width 100, they are at x 100 and 101, which become x 98 and 99 after
      // the shift.
      g.drawLine(BORDER_SIZE, 0, BORDER_SIZE, height);
      g.setColor(HIGHLIGHT_COLOR);
      g.drawLine(BORDER_SIZE + 1, 0, BORDER_SIZE + 1, height);
    } else if (p.getButtonLayoutPosition() == "West") {
      g.setColor(LINE_COLOR);
      g.drawLine(width, 0, width, height);
      g.setColor(HIGHLIGHT_COLOR);
      g.drawLine(width + 1, 0, width + 1, height);
    } else if (p.getButtonLayoutPosition() == "North") {
      g.setColor(LINE_COLOR);
      g.drawLine(0, height, width, height);
      g.setColor(HIGHLIGHT_COLOR);
      g.drawLine(0, height + 1, width, height + 1);
    } else {
      g.setColor(LINE_COLOR);
      g.drawLine(0, BORDER_SIZE, width, BORDER_SIZE);
      g.setColor(HIGHLIGHT_COLOR);
      g.drawLine(0, BORDER_SIZE + 1, width, BORDER_SIZE + 1);
    }
    
    // Undoes the earlier translate so that later painting with this Graphics is not offset.
    g.translate(BORDER_SIZE, BORDER_SIZE);
  }
}
