package javab.bling;

import java.awt.event.ActionListener;

import javab.ootil.Ootil;

import javax.swing.JButton;

/**
 * A simple button whose action command is the variable-ized form of its text
 * and which can be pressed with the enter key.
 */
public class BButton extends JButton {
	/**
	 * Constructor. Creates a button with the given text and action listener
	 * 
	 * @param text
	 *            The text to display on the button
	 * @param al
	 *            The action listener
	 */
	public BButton(String text, ActionListener al) {
		super(text);
		// Listeners match on the derived form of the text, so changing the label changes the
		// command.
		setActionCommand(Ootil.textToVariable(text));
		addActionListener(al);

		// Registers itself in the button's maps, so the new object need not be stored.
		new BDefaultButtonPressOnEnterAction(this);
	}
}
