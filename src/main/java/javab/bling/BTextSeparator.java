/*
 * Shows a text label, a 5-pixel gap and then a horizontal line in one row.
 */
package javab.bling;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class BTextSeparator extends JPanel {
	public BTextSeparator(String text) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		JPanel lineHolder = new JPanel();
		lineHolder.setLayout(new BoxLayout(lineHolder, BoxLayout.Y_AXIS));
		// The glue before the separator takes up spare height in the vertical box, so the line is
		// not pinned to the top of its column.
		lineHolder.add(Box.createVerticalGlue());
		lineHolder.add(Box.createVerticalGlue());
		lineHolder.add(Box.createVerticalGlue());
		lineHolder.add(Box.createVerticalGlue());
		lineHolder.add(Box.createVerticalGlue());
		lineHolder.add(Box.createVerticalGlue());
		lineHolder.add(new JSeparator());
		add(new JLabel(text));
		add(Box.createHorizontalStrut(5));
		add(lineHolder);
	}
}
