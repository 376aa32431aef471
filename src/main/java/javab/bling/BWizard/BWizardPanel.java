package javab.bling.BWizard;

import javax.swing.JComponent;

/**
 * This is the class that encompasses a panel in a BWizard.
 */
public class BWizardPanel {
	protected JComponent comp;
	protected String compString;
	
	public BWizardPanel(JComponent panel, String componentString) {
		// A null panel is rejected here so the wizard's card layout and focus code can always call
		// getPanel() safely; the display text may be null.
		if (panel == null) {
			throw new NullPointerException();
		}
		else {
			comp = panel;
			this.compString = componentString;
		}
	}
	
	public JComponent getPanel() {
		return comp;
	}
	
	/**
	 * Get the display string.  This is what is shown above the panel
	 * (e.g., "Choose Your Age")
	 * 
	 * @return The display string of this panel
	 */
	public String getDisplayText() {
		return compString;
	}
}
