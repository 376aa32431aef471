package javab.bling.BWizard;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import javab.Swing;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class BWizardTest {

	private static String step(BWizard wizard) {
		for (JLabel l : Swing.all(wizard, JLabel.class))
			if (l.getText() != null && l.getText().startsWith("Step "))
				return l.getText();
		return null;
	}

	@Test
	public void theBannerFollowsNextAndBack() throws Exception {
		Swing.edt(new Runnable() {
			public void run() {
				ArrayList<BWizardPanel> panels = new ArrayList<BWizardPanel>();
				for (int i = 0; i < 3; i++)
					panels.add(new BWizardPanel(new JPanel(), "Panel " + i));
				BWizard wizard = new BWizard(null, panels, "Wizard", false, true);
				assertEquals("Step 1 of 3", step(wizard));
				Swing.button(wizard, "Next >").doClick();
				Swing.button(wizard, "Next >").doClick();
				assertEquals("Step 3 of 3", step(wizard));
				Swing.button(wizard, "< Back").doClick();
				assertEquals("Step 2 of 3", step(wizard));
				wizard.dispose();
			}
		});
	}
}
