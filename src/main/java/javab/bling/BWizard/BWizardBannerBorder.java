package javab.bling.BWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The line under the wizard's banner that parts it from the cards below.
 */
public class BWizardBannerBorder extends AbstractBorder {
	private static final Color LINE_COLOR = new Color(116, 116, 116);
	private static final Color HIGHLIGHT_COLOR = Color.WHITE;
	private static final int BORDER_SIZE = 2;
	
	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		// The two bottom rows are reserved for the two lines that paintBorder draws.
		insets.set(0, 0, BORDER_SIZE, 0);
		return insets;
	}
	
	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		/*a dark line with a white one under it, on the bottom two rows*/
		g.setColor(LINE_COLOR);
		// For a height of 30, the dark line is row 28 and the white line is row 29, both inside
		// the inset.
		g.drawLine(x, y + height - BORDER_SIZE, x + width - 1, y + height - BORDER_SIZE);
		g.setColor(HIGHLIGHT_COLOR);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
	}
}
