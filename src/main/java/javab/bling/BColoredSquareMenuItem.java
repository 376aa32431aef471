package javab.bling;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * A menu item showing a name and a colored square; clicking opens a color chooser.
 */
public class BColoredSquareMenuItem extends JMenuItem implements
		ActionListener {
	private Color curColor;
	private String name;

	/** The height of the colored box */
	private static final int COLORED_BOX_HEIGHT = 20;

	/** A list of ActionListeners */
	private ArrayList<ActionListener> listeners;

	private class ColorBox extends JPanel {
		@Override
		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.setColor(curColor);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	/**
	 * Constructor. Creates the colored square menu item with a specific action,
	 * name, and color
	 * 
	 * @param actionCommand
	 *            The ActionCommand associated with this object
	 * 
	 * @param n
	 *            The name of the Color
	 * 
	 * @param c
	 *            The default color for this node
	 */
	public BColoredSquareMenuItem(String actionCommand, String n, Color c, ActionListener l) {
		name = n;
		curColor = c;

		// Must exist before any listener is added, because addActionListener is overridden to use
		// it.
		listeners = new ArrayList<ActionListener>();

		setActionCommand(actionCommand);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// The super call registers this object with Swing itself; every other listener goes into
		// the private list and is told only after a color is chosen.
		super.addActionListener(this);
		// This goes to the overridden method, so the given listener is not called directly by
		// Swing.
		addActionListener(l);

		JLabel title = new JLabel(n);

		// Width is the name's pixel width plus 50 to leave room for the strut, the gap and the
		// 20-pixel square.
		setPreferredSize(new Dimension(getFontMetrics(getFont())
				.stringWidth(n) + 50, COLORED_BOX_HEIGHT));
		setMinimumSize(getPreferredSize());
		// Only the width may grow; height stays fixed at the box height.
		setMaximumSize(new Dimension(Integer.MAX_VALUE, COLORED_BOX_HEIGHT));

		ColorBox box = new ColorBox();
		box.setMinimumSize(new Dimension(COLORED_BOX_HEIGHT,
				COLORED_BOX_HEIGHT));
		box.setPreferredSize(new Dimension(COLORED_BOX_HEIGHT,
				COLORED_BOX_HEIGHT));
		box.setMaximumSize(new Dimension(COLORED_BOX_HEIGHT,
				COLORED_BOX_HEIGHT));

		// A transparent spacer that takes up the extra width and pushes the square to the right
		// edge.
		JPanel boxPlace = new JPanel();
		boxPlace.setOpaque(false);
		boxPlace.setMinimumSize(new Dimension(COLORED_BOX_HEIGHT / 2,
				COLORED_BOX_HEIGHT));
		boxPlace.setPreferredSize(new Dimension(COLORED_BOX_HEIGHT / 2,
				COLORED_BOX_HEIGHT));
		boxPlace.setMaximumSize(new Dimension(Integer.MAX_VALUE,
				COLORED_BOX_HEIGHT));
		boxPlace.add(Box.createVerticalGlue());

		add(Box.createHorizontalStrut(5));
		add(title);
		add(boxPlace);
		add(box);
	}

	@Override
	public void addActionListener(ActionListener l) {
		// Listeners added here are called only after a color is picked, never on a cancelled
		// chooser.
		listeners.add(l);
	}

	@Override
	public void removeActionListener(ActionListener l) {
		listeners.remove(l);
	}

	@Override
	public ActionListener[] getActionListeners() {
		return listeners.toArray(new ActionListener[listeners.size()]);
	}

	/**
	 * When the object is clicked, the JColorChooser is displayed
	 */
	public void actionPerformed(ActionEvent e) {
		Color newColor = JColorChooser.showDialog(this, name, curColor);
		// A null result means the chooser was cancelled; the color and listeners stay untouched.
		if (newColor == null) {
			return;
		}
		curColor = newColor;
		for (ActionListener l : listeners) {
			l.actionPerformed(e);
		}
	}

	/**
	 * @return The current selected color
	 */
	public Color getCurrentColor() {
		return curColor;
	}

	/**
	 * Sets the current selected color
	 * 
	 * @param c
	 *            The new color
	 */
	public void setCurrentColor(Color c) {
		// Does not repaint and does not notify listeners.
		curColor = c;
	}

}
