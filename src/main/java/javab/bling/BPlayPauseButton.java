/*
 * Text button with a play state and a pause state; callers flip it with setPlayMode and
 * setPauseMode. Each mode sets the text, tooltip, component name and action command together, so
 * the listener can tell from the command which state was clicked. The constructor leaves it in
 * play mode.
 */
package javab.bling;

import java.awt.event.ActionListener;

import javab.ootil.Ootil;

import javax.swing.JButton;

public class BPlayPauseButton extends JButton {
	// Main text and names
	private String playText;
	private String pauseText;
	private String playName;
	private String pauseName;
	private String playTooltip;
	private String pauseTooltip;

	public BPlayPauseButton(String playText, String pauseText,
			String playTooltip, String pauseTooltip, ActionListener al) {
		// Set instance variables
		this.playText = playText;
		this.pauseText = pauseText;
		// Both names are derived once here and reused as the name and the action command on each
		// mode switch.
		this.playName = Ootil.textToVariable(playText);
		this.pauseName = Ootil.textToVariable(pauseText);
		this.playTooltip = playTooltip;
		this.pauseTooltip = pauseTooltip;

		// Set other button properties
		setRolloverEnabled(true);
		addActionListener(al);

		new BDefaultButtonPressOnEnterAction(this);

		// Set the appropriate button information
		setPlayMode();
	}

	public void setPlayMode() {
		setText(playText);
		setToolTipText(playTooltip);
		setName(playName);
		setActionCommand(playName);
	}

	public void setPauseMode() {
		setText(pauseText);
		setToolTipText(pauseTooltip);
		setName(pauseName);
		setActionCommand(pauseName);
	}
}
