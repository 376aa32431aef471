/*
 * Icon-only button with a play state and a pause state. Each state has an image loaded from a .png
 * named after the state, plus a rollover image derived from it. setPlayMode and setPauseMode swap
 * the icon, rollover icon, tooltip, name and action command together, so the listener learns the
 * clicked state from the command. The constructor leaves it in play mode.
 */
package javab.bling;

import java.awt.event.ActionListener;

import javab.ootil.Ootil;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicButtonUI;

public class BPlayPauseImageButton extends JButton {
	// Images for both playing & pausing states & their rollovers
	private ImageIcon playImage;
	private ImageIcon pauseImage;
	private ImageIcon playRolloverImage;
	private ImageIcon pauseRolloverImage;

	// Main text and names
	private String playName;
	private String pauseName;
	private String playTooltip;
	private String pauseTooltip;

	/** Border sizes **/
	private static final int BORDER_NORTH = 0;
	private static final int BORDER_EAST = 5;
	private static final int BORDER_SOUTH = 0;
	private static final int BORDER_WEST = 5;

	public BPlayPauseImageButton(String playName, String pauseName,
			String playTooltip, String pauseTooltip, ActionListener al) {
		// Set instance variables
		this.playName = playName;
		this.pauseName = pauseName;
		this.playTooltip = playTooltip;
		this.pauseTooltip = pauseTooltip;

		// Set image holders
		playImage = Ootil.createImageIcon(playName + ".png");
		// Both rollover images are built once here, so a mode switch only swaps references.
		playRolloverImage = new ImageIcon(Ootil.createRolloverImage(playImage));
		pauseImage = Ootil.createImageIcon(pauseName + ".png");
		pauseRolloverImage = new ImageIcon(
				Ootil.createRolloverImage(pauseImage));

		// Set other button properties
		setUI(new BasicButtonUI());
		setContentAreaFilled(false);
		setRolloverEnabled(true);
		addActionListener(al);
		setBorder(BorderFactory.createEmptyBorder(BORDER_NORTH, BORDER_EAST,
				BORDER_SOUTH, BORDER_WEST));

		new BDefaultButtonPressOnEnterAction(this);

		// Set the appropriate button information
		setPlayMode();
	}

	public void setPlayMode() {
		setIcon(playImage);
		setRolloverIcon(playRolloverImage);
		setToolTipText(playTooltip);
		setName(playName);
		setActionCommand(playName);
	}

	public void setPauseMode() {
		setIcon(pauseImage);
		setRolloverIcon(pauseRolloverImage);
		setToolTipText(pauseTooltip);
		setName(pauseName);
		setActionCommand(pauseName);
	}

	/**
	 * Left empty so that a look-and-feel update does not replace the BasicButtonUI set in the
	 * constructor.
	 */
	@Override
	public void updateUI() {

	}
}
