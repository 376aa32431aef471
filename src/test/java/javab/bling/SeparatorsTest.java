/*
 * Checks that separators take their length from a related component and that a Page shows its
 * image in a scroll pane and names itself by number.
 */
package javab.bling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javab.Swing;
import javab.print.Page;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.junit.Test;

public class SeparatorsTest {

	@Test
	public void aSeparatorsLengthFollowsItsRelativeComponent() {
		JButton relative = new JButton("A fairly long label");
		BSeparator horizontal = new BSeparator(relative, SwingConstants.HORIZONTAL);
		// Horizontal: the width is the relative component's preferred width less 4, and the height
		// is fixed at 11.
		assertEquals(new Dimension(relative.getPreferredSize().width - 4, 11), horizontal.getPreferredSize());
		relative.setText("Short");
		// The size is computed from the relative component on each call, so it follows its text
		// changes.
		assertEquals(relative.getPreferredSize().width - 4, horizontal.getPreferredSize().width);
		BSeparator vertical = new BSeparator(relative, 2, 3, SwingConstants.VERTICAL);
		// With struts of 2 and 3 the width is 6. Dropping the left one gives 4, and dropping the
		// right one gives 1, matching 2 + 3 + 1 for the line itself.
		assertEquals(new Dimension(6, relative.getPreferredSize().height - 4), vertical.getPreferredSize());
		vertical.removeLeftStrut();
		assertEquals(4, vertical.getPreferredSize().width);
		vertical.removeRightStrut();
		assertEquals(1, vertical.getPreferredSize().width);
		// After both struts are removed, the single JSeparator is still inside.
		assertEquals(1, Swing.all(vertical, JSeparator.class).size());

		BTextSeparator text = new BTextSeparator("Effects");
		assertEquals("Effects", Swing.all(text, JLabel.class).get(0).getText());
		assertEquals(1, Swing.all(text, JSeparator.class).size());
	}

	@Test
	public void aPageShowsItsImage() {
		ImageIcon image = new ImageIcon(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB));
		Page page = new Page(image, 3);
		assertSame(image, ((JLabel) page.getViewport().getView()).getIcon());
		// The trailing spaces are part of the expected text, so the exact comparison checks them
		// too.
		assertEquals("Page: 3   ", page.toString());
	}
}
