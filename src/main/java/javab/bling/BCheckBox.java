/*
 * Check box that reports clicks to one listener with a given or text-derived action command, and
 * clicks itself on enter while focused.
 */
package javab.bling;

import java.awt.event.ActionListener;

import javab.ootil.Ootil;

import javax.swing.JCheckBox;

public class BCheckBox extends JCheckBox {

	public BCheckBox(String text, ActionListener al) {
		this(text, Ootil.textToVariable(text), al);
	}

	public BCheckBox(String text, String actionCommand, ActionListener al) {
		super(text);
		setActionCommand(actionCommand);
		addActionListener(al);
		
		new BDefaultButtonPressOnEnterAction(this);
	}

}
