/*
 * Drives a three-panel wizard by clicking its buttons on the event thread and reads its Step label
 * to tell where it is. A recording manager checks that a move can be refused and that finish and
 * cancel are reported.
 */
package javab.bling.BWizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import javab.Swing;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class BWizardTest {

	/** Refuses moves while refusing is set, and writes down what it is told. */
	static class Manager implements BWizardManager {
		boolean refusing;
		/**
		 * Collects, in order, each new panel index and the words finish or cancel, so one string
		 * comparison checks the whole sequence of calls.
		 */
		String told = "";
		public boolean acceptPanelChange(int oldPanelIndex) { return !refusing; }
		public void panelChange(int newPanelIndex) { told += newPanelIndex; }
		public void finish() { told += "finish"; }
		public void cancel() { told += "cancel"; }
	}

	private static BWizard wizard(Manager manager) {
		ArrayList<BWizardPanel> panels = new ArrayList<BWizardPanel>();
		for (int i = 0; i < 3; i++)
			panels.add(new BWizardPanel(new JPanel(), "Panel " + i));
		BWizard wizard = new BWizard(null, panels, "Wizard", false, true);
		wizard.addBWizardAcceptor(manager);
		return wizard;
	}

	/**
	 * Returns the text of the first label starting with Step, or null when no such label is found.
	 */
	private static String step(BWizard wizard) {
		for (JLabel l : Swing.all(wizard, JLabel.class))
			if (l.getText() != null && l.getText().startsWith("Step "))
				return l.getText();
		return null;
	}

	@Test
	public void theBannerFollowsNextAndBack() throws Exception {
		Swing.edt(() -> {
			BWizard wizard = wizard(new Manager());
			assertEquals("Step 1 of 3", step(wizard));
			Swing.button(wizard, "Next >").doClick();
			Swing.button(wizard, "Next >").doClick();
			assertEquals("Step 3 of 3", step(wizard));
			Swing.button(wizard, "< Back").doClick();
			assertEquals("Step 2 of 3", step(wizard));
			wizard.dispose();
		});
	}

	@Test
	public void managersMayRefuseAMoveAndHearTheEnd() throws Exception {
		Swing.edt(() -> {
			Manager manager = new Manager();
			BWizard wizard = wizard(manager);
			manager.refusing = true;
			// While refusing, acceptPanelChange returns false, so this click leaves the wizard on
			// step 1 and adds nothing to told.
			Swing.button(wizard, "Next >").doClick();
			assertEquals("Step 1 of 3", step(wizard));
			manager.refusing = false;
			Swing.button(wizard, "Next >").doClick();
			Swing.button(wizard, "Next >").doClick();
			Swing.button(wizard, "Finish").doClick();
			// The string is the indices 1 and 2 from the two accepted moves, then finish, and it
			// has no entry for the starting panel 0.
			assertEquals("12finish", manager.told);
			// Finish must also dispose the wizard, not just notify the manager.
			assertFalse(wizard.isDisplayable());

			manager.told = "";
			// A fresh wizard is built with the same manager, since the first one is already
			// disposed.
			Swing.button(wizard(manager), "Cancel").doClick();
			assertEquals("cancel", manager.told);
		});
	}
}
