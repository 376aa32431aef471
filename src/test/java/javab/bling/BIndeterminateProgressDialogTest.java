/*
 * Checks the exit status of a BIndeterminateProgressDialog: -1 while it shows, 0 after close and 2
 * after Cancel. It also checks that a closed dialog stays hidden when it is set visible again.
 */
package javab.bling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.function.BooleanSupplier;

import javab.Swing;

import org.junit.Test;

public class BIndeterminateProgressDialogTest {

	private static int run(BIndeterminateProgressDialog dialog, BooleanSupplier step) throws Exception {
		return Swing.modal(() -> {
			dialog.setVisible(true);
			return dialog.getExitStatus();
		}, step);
	}

	@Test
	public void closeGivesZeroForGoodAndCancelGivesTwo() throws Exception {
		BIndeterminateProgressDialog dialog = new BIndeterminateProgressDialog(null, "Task", "Working...");
		assertEquals(0, run(dialog, () -> {
			// Waits until the dialog is showing and still reports -1 before closing it.
			if (!dialog.isShowing() || dialog.getExitStatus() != -1)
				return false;
			dialog.close();
			return true;
		}));
		Swing.edt(() -> {
			dialog.setVisible(true);
			assertFalse(dialog.isVisible());
		});
		assertEquals(2, run(new BIndeterminateProgressDialog(null, "Task", "Working..."), () -> Swing.press("Cancel")));
	}
}
