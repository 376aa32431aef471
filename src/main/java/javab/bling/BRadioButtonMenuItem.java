/*
 * Creates a radio-button menu item with its listener attached at construction. Each longer
 * constructor chains to a shorter one and adds a mnemonic, then an accelerator built from a key
 * code and modifier mask.
 */
package javab.bling;

import java.awt.event.ActionListener;

import javab.ootil.Ootil;

import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

public class BRadioButtonMenuItem extends JRadioButtonMenuItem {
    public BRadioButtonMenuItem(String text, ActionListener listener) {
        super(text);
        setActionCommand(Ootil.textToVariable(text));
        addActionListener(listener);
        new BDefaultButtonPressOnEnterAction(this);
    }

    public BRadioButtonMenuItem(String text, int mnemonic, ActionListener listener) {
        this(text, listener);
        setMnemonic(mnemonic);
    }

    public BRadioButtonMenuItem(String text, int mnemonic, int accelerator, int modifierMask, ActionListener listener) {
        this(text, mnemonic, listener);
        setAccelerator(KeyStroke.getKeyStroke(accelerator, modifierMask));
    }

    public BRadioButtonMenuItem(String text, int acceleratorAndMnemonic, int modifierMask, ActionListener listener) {
        // The same key code serves as both the mnemonic and the accelerator key.
        this(text, acceleratorAndMnemonic, acceleratorAndMnemonic, modifierMask, listener);
    }
}
