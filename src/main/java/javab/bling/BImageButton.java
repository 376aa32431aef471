package javab.bling;

import java.awt.event.ActionListener;

import javab.ootil.Ootil;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * An icon-only button with no painted background and a rollover icon.
 */
public class BImageButton extends JButton {

	/** Border sizes **/
	private static final int BORDER_NORTH = 0;
	private static final int BORDER_EAST = 5;
	private static final int BORDER_SOUTH = 0;
	private static final int BORDER_WEST = 5;

	/**
	 * Constructor. Takes in the name of the image (without the .png), and the
	 * actionlistener that should be attached to it
	 * 
	 * @param name
	 *            The name of the image. Also sets the name of the button, and
	 *            the activation command
	 */
	public BImageButton(String name, String tooltip, ActionListener al) {
		// Set other fields
		setUI(new BasicButtonUI());
		setContentAreaFilled(false);
		setRolloverEnabled(true);
		setName(name);
		// The action command is the same as the name passed in.
		setActionCommand(getName());
		addActionListener(al);
		setToolTipText(tooltip);
		setBorder(BorderFactory.createEmptyBorder(BORDER_NORTH, BORDER_EAST, BORDER_SOUTH, BORDER_WEST));
		
		new BDefaultButtonPressOnEnterAction(this);

		// We can only set the image if it exists!
		ImageIcon image = Ootil.createImageIcon(name + ".png");
		// If the image is missing the button has no icon and no rollover.
		if (image != null) {
			setIcon(image);
			setRolloverIcon(new ImageIcon(Ootil.createRolloverImage(image)));
		}
	}

	/**
	 * Left empty so a look-and-feel change cannot replace the BasicButtonUI set in the
	 * constructor.
	 */
	@Override
	public void updateUI() {

	}
}
