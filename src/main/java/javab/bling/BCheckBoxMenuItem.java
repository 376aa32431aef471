package javab.bling;

import java.awt.event.ActionListener;

import javab.ootil.Ootil;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;

/**
 * A check box menu item whose action command is the derived form of its text.
 */
public class BCheckBoxMenuItem extends JCheckBoxMenuItem {
	public BCheckBoxMenuItem(String text, ActionListener al) {
		super(text);
		setActionCommand(Ootil.textToVariable(text));
		addActionListener(al);
		
		new BDefaultButtonPressOnEnterAction(this);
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
	public BCheckBoxMenuItem(String text, int mnemonic, int accelerator,
			int acceleratorModifiers, ActionListener al) {
		// The mnemonic and accelerator are applied after the text-based setup.
		this(text, al);
		setMnemonic(mnemonic);
		// Accelerator modifiers are KeyEvent modifier masks; zero means the bare key.
		setAccelerator(KeyStroke.getKeyStroke(accelerator,
				acceleratorModifiers));
	}
}
