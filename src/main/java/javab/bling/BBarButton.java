package javab.bling;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javab.ootil.Ootil;

import javax.swing.AbstractButton;
import javax.swing.JButton;

/**
 * This class represents a button on a JBar
 * 
 */
public class BBarButton extends JButton {
	/**
	 * Constructor. Creates a BBarButton given text, a tooltip, and an action
	 * /listener.
	 * 
	 * @param text
	 *            The text to put on the button
	 * @param tooltip
	 *            The tooltip to show when hovering
	 * @param actionCommand
	 *            The specific action command
	 * @param al
	 *            The action listener
	 */
	public BBarButton(String text, String tooltip, String actionCommand,
			ActionListener al) {
		// The icon file name is derived from the button text, so renaming the text also changes
		// which image is loaded.
		super(
				text,
				Ootil.createImageIcon(Ootil.textToVariable(text) + ".png"));
		// Unbounded maximum height lets a box layout stretch the button to the full height of the
		// bar; the width stays at its own maximum.
		setMaximumSize(new Dimension(getMaximumSize().width, Integer.MAX_VALUE));
		setVerticalTextPosition(AbstractButton.BOTTOM);
		setHorizontalTextPosition(AbstractButton.CENTER);
		// The component name and the default action command share the same derived form of the
		// text.
		setName(Ootil.textToVariable(text));
		setActionCommand(actionCommand);
		addActionListener(al);
		setToolTipText(tooltip);

		// The action registers itself in this button's input and action maps, so the instance need
		// not be kept.
		new BDefaultButtonPressOnEnterAction(this);
	}

	/**
	 * Calls main constructor with The variable-ized version of the text
	 * specified in the first argument
	 * 
	 * @param text
	 * @param tooltip
	 * @param al
	 */
	public BBarButton(String text, String tooltip, ActionListener al) {
		// Listeners compare against this derived command, so it changes whenever the text changes.
		this(text, tooltip, Ootil.textToVariable(text), al);
	}

}
