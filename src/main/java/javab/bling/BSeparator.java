/*
 * Wraps a JSeparator in a transparent panel. The line's length follows the preferred size of a
 * relative component minus a subtract amount, and empty-border margins ("struts") pad the two
 * sides across the line. The inner Separator recomputes its size from relative on each call, and
 * the outer panel adds the margins to that size. Preferred and maximum sizes are kept equal so
 * layouts do not stretch it.
 */
package javab.bling;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class BSeparator extends JPanel {
    private int subtract;
    private int left;
    private int right;
    private int orientation;
    private JComponent relative;
    private Separator sep;
    public static final int WIDTH = 1;
    public static final int HEIGHT = 1;
        
    public BSeparator(JComponent relative, int orientation) {
        this(relative, 4, 5, 5, orientation);
    }
        
    public BSeparator(JComponent relative, int left, int right, int orientation) {
        this(relative, 4, left, right, orientation);
    }
        
    /**
     * With the shorter constructor's defaults (subtract 4, margins 5 and 5) and a relative
     * preferred width of 100, a horizontal instance reports 96 by 11: 96 along the line, and 1
     * plus 5 plus 5 across it.
     */
    public BSeparator(JComponent relative, int subtract, int left, int right, int orientation) {
        this.left = left;
        this.right = right;
        this.orientation = orientation;
        this.subtract = subtract;
        this.relative = relative;
        setLayout(new BorderLayout());
        setBorder(getCompBorder());
        setOpaque(false);
        // The Separator is created only after orientation and relative are stored, since its
        // constructor and size methods read them.
        sep = new Separator();
        add(sep, BorderLayout.CENTER);
    }
        
    /**
     * For a horizontal line the left and right fields become the top and bottom margins, and for a
     * vertical line they stay left and right. Any other orientation yields a zero border.
     */
    private Border getCompBorder() {
        int top = 0;
        int bot = 0;
        int left = 0;
        int right = 0;
        switch(orientation) {
        case SwingConstants.HORIZONTAL:
            top = this.left;
            bot = this.right;
            break;
        case SwingConstants.VERTICAL:
            left = this.left;
            right = this.right;
            break;
        }
        return BorderFactory.createEmptyBorder(top, left, bot, right);
    }
        
    public Dimension getPreferredSize() {
        Dimension sepSize = sep.getPreferredSize();
        Dimension mySize = null;
        switch(orientation) {
        case SwingConstants.HORIZONTAL:
            mySize = new Dimension(sepSize.width, HEIGHT + left + right);
            break;
        case SwingConstants.VERTICAL:
            mySize = new Dimension(WIDTH + left + right, sepSize.height);
            break;
        default:
            throw new IllegalStateException();
        }
        return mySize;
    }
        
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }
        
    public void removeLeftStrut() {
        // The struts are the margins in the border around the line, which stays.
        left = 0;
        // The border is built from the fields only when it is set, so it must be rebuilt after a
        // margin changes.
        setBorder(getCompBorder());
    }
        
    public void removeRightStrut() {
        right = 0;
        setBorder(getCompBorder());
    }

    private class Separator extends JSeparator {
        private Separator() {
            super(BSeparator.this.orientation);
        }

        public Dimension getMinimumSize() {
            return getPreferredSize();
        }
			
        public Dimension getPreferredSize() {
            Dimension mySize = null;
            switch(getOrientation()) {
            case SwingConstants.HORIZONTAL:
                mySize = new Dimension(relative.getPreferredSize().width - subtract, 2);
                break;
            case SwingConstants.VERTICAL:
                mySize = new Dimension(WIDTH, relative.getPreferredSize().height - subtract);
                break;
            default:
                throw new IllegalStateException();
            }
            return mySize;
        }

        public Dimension getMaximumSize() {
            return getPreferredSize();
        }
    }
}
