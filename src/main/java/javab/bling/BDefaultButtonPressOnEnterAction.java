package javab.bling;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javab.ootil.Ootil;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Makes a button get clicked when the enter key is pressed while the button
 * has focus, and removes enter from the button's forward traversal keys.
 * 
 */
public class BDefaultButtonPressOnEnterAction extends AbstractAction {
	/**
	 * The button this action clicks; it is also the one whose maps hold this action.
	 */
	private AbstractButton b;

	/** The action name */
	public static final String ACTION_NAME = "defaultButtonPushAction";

	/**
	 * Constructor. Adds the enter key to the (passed in) button's input
	 * map, then adds this action to the (same) button's action map.
	 * 
	 * @param b
	 *            The button to press on enter
	 */
	public BDefaultButtonPressOnEnterAction(AbstractButton b) {
		// Binds Enter only while this button has focus, under the shared action name.
		this.b = b;

		// Add the key stroke to the button
		b.getInputMap(JComponent.WHEN_FOCUSED).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ACTION_NAME);
		b.getActionMap().put(ACTION_NAME, this);

		// Enter is removed from focus traversal; otherwise it would move focus instead of firing
		// the click.
		Ootil.removeForwardTraversalKey(KeyEvent.VK_ENTER, b);
	}

	/**
	 * This action is always enabled
	 */
	@Override
	public boolean isEnabled() {
		// Kept always enabled so the key binding always fires, whatever the enabled state of this
		// action object is set to.
		return true;
	}

	/**
	 * Sends a click to the previously set button
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		// doClick also fires the button's listeners, the same as a mouse click.
		b.doClick();
	}
}
