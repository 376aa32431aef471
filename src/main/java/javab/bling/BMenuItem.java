package javab.bling;

import java.awt.event.ActionListener;

import javab.ootil.Ootil;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * This is the menu item that should be used throughout Java AB
 * 
 */
public class BMenuItem extends JMenuItem {
	/**
	 * Constructor. Creates a simple menu item based on the text given
	 * 
	 * @param text
	 *            The text on the item
	 * @param al
	 *            The action listener for the item
	 */
	public BMenuItem(String text, ActionListener al) {
		super(text);
		setActionCommand(Ootil.textToVariable(text));
		addActionListener(al);
	}

	/**
	 * Simple constructor, but with a mnemonic
	 * 
	 * @param text
	 *            The text on the item
	 * @param mnemonic
	 *            The mnemonic associated with the item
	 * @param al
	 *            The action listener for the item
	 */
	public BMenuItem(String text, int mnemonic, ActionListener al) {
		// The mnemonic is a KeyEvent key code.
		this(text, al);
		setMnemonic(mnemonic);
	}

	/**
	 * Use this if you want to specify a mnemonic AND an accelerator
	 * 
	 * @param text
	 * @param mnemonic
	 * @param accelerator
	 * @param acceleratorModifiers
	 * @param al
	 */
	public BMenuItem(String text, int mnemonic, int accelerator,
			int acceleratorModifiers, ActionListener al) {
		this(text, mnemonic, al);
		setAccelerator(KeyStroke.getKeyStroke(accelerator,
				acceleratorModifiers));
	}

	/**
	 * This constructor is for the case where the accelerator and the
	 * mnemonic are the same key, which helps the user to remember that a
	 * certain keystroke is mapped to a certain menu item.
	 * 
	 * @param text
	 *            The text to put on the menu item
	 * @param mnemonic
	 *            The key code used as both mnemonic and accelerator
	 * @param acceleratorModifiers
	 *            Values from KeyEvent
	 * @param al
	 *            The Action Listener
	 */
	public BMenuItem(String text, int mnemonic, int acceleratorModifiers,
			ActionListener al) {
		// One key code serves as both mnemonic and accelerator.
		this(text, mnemonic, mnemonic, acceleratorModifiers, al);
	}
}
