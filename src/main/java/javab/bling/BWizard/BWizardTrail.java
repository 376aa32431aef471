package javab.bling.BWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * The trail holder that shows where you are in the process of changing panels
 */
public class BWizardTrail extends JPanel {
	
	/*the labels of the trail, one per step*/
	private List<JComponent> labels = new ArrayList<JComponent>();
	
	/*the current label*/
	private JComponent currentLabel;
	
	public BWizardTrail(BWizard wizard, List<BWizardPanel> cards, int start) {
		setLayout(new GridBagLayout());
		makeGUI(wizard, cards, start);
	}
	
	private void makeGUI(BWizard wizard, List<BWizardPanel> cards, int start) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		
		// Each card gets one grid row at gridy = i, so labels.get(i) matches card i.
		for(int i = 0; i < cards.size(); i++) {
			BWizardPanel p = cards.get(i);
			JComponent b = makePanelLabel(p, i);
			b.setName(p.getDisplayText());
			
			// Only the starting step is enabled; all others were disabled by makePanelLabel, which
			// is how the trail marks the current step.
			if (i == start) {
				setPanelLabelEnabled(b, true);
				currentLabel = b;
			}
			
			gbc.gridy = i;
			add(b, gbc);
			labels.add(b);
		}
		
		// The glue in the last row takes all spare space so the step labels stay packed at the
		// top.
		gbc.weighty = 1.0;
		gbc.weightx = 1.0;
		gbc.gridy = cards.size();
		add(Box.createGlue(), gbc);
	}
	
	private JComponent makePanelLabel(BWizardPanel p, int stepNumber) {
		JPanel ret = new JPanel();
		ret.setLayout(new BoxLayout(ret, BoxLayout.Y_AXIS));
		ret.setBorder(BorderFactory.createEmptyBorder(BWizard.LEFT_SPACE,
													  BWizard.LEFT_SPACE,
													  BWizard.LEFT_SPACE,
													  BWizard.RIGHT_SPACE));
		
		JLabel stepLabel = new JLabel("step " + (stepNumber+1));
		JLabel nameLabel = new JLabel(p.getDisplayText());
		
		ret.add(stepLabel);
		ret.add(Box.createVerticalStrut(BWizard.LEFT_SPACE));
		ret.add(nameLabel);
		ret.add(Box.createVerticalStrut(BWizard.LEFT_SPACE));
		ret.add(new JSeparator());
		
		setPanelLabelEnabled(ret, false);
		return ret;
	}
	
	/**
	 * Sets everything in this panel to be enabled or disabled
	 * 
	 * @param p The panel
	 * @param enabled True or false
	 */
	private void setPanelLabelEnabled(JComponent p, boolean enabled) {
		p.setEnabled(enabled);
		// Recurses through nested components because disabling a container does not grey out its
		// children.
		for (Component c : p.getComponents()) {
			if (c instanceof JComponent) {
				setPanelLabelEnabled((JComponent)c, enabled);
			} else {
				c.setEnabled(enabled);
			}	
		}
	}
	
	/**
	 * current must be a valid index into labels; the previous label is disabled first so exactly
	 * one step is enabled.
	 */
	protected void setCurrent(int current) {
		/*take away the current one*/
		setPanelLabelEnabled(currentLabel, false);
		
		/*turn the appropriate one on*/
		setPanelLabelEnabled(labels.get(current), true);
		currentLabel = labels.get(current);
	}
}
