/*
 * Builds the wizard's top strip, with the title in an enlarged font on the left and a "Step n of
 * m" label on the right. The wizard calls setCurrent after each move.
 */
package javab.bling.BWizard;

import java.awt.Font;

import javab.bling.BOptions.BOptionsTabPanel;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows that banner on the top of the wizard
 */
public class BWizardBanner extends JPanel {
	private BWizard wizard;
	private JLabel stepLabel;
	private static final int INCREASE_IN_FONT_SIZE = 10;
	
	public BWizardBanner(BWizard wizard) {
		super();
		
		this.wizard = wizard;
		setBackground(BOptionsTabPanel.figureBackground(getBackground()));
		setBorder(new BWizardBannerBorder());
				
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		makeGUI();
		// This must follow makeGUI, which creates stepLabel; the wizard sets its current index
		// before building the banner.
		setCurrent(wizard.getCurrent());
	}
	
	private void makeGUI() {
		JPanel labelHolder = new JPanel();
		labelHolder.setOpaque(false); /*so the background shows through*/
		labelHolder.setLayout(new BoxLayout(labelHolder, BoxLayout.X_AXIS));
		
		JLabel wizardLabel = new JLabel(wizard.getTitle());
		
		/*make it bigger*/
		Font f = wizardLabel.getFont();
		wizardLabel.setFont(new Font(f.getName(), f.getStyle(), f.getSize() + INCREASE_IN_FONT_SIZE));
		
		stepLabel = new JLabel();
		
		labelHolder.add(wizardLabel);
		labelHolder.add(Box.createHorizontalGlue());
		labelHolder.add(stepLabel);
		
		// The same constant also gives 10 pixels of padding above and below.
		add(Box.createVerticalStrut(INCREASE_IN_FONT_SIZE));
		add(labelHolder);
		add(Box.createVerticalStrut(INCREASE_IN_FONT_SIZE));
	}
	
	public void setCurrent(int current) {
		// Turns the zero-based index into a one-based step, so index 0 of 3 cards reads "Step 1 of
		// 3".
		stepLabel.setText("Step " + (current + 1) + " of " + wizard.getCards().size());
	}
}
