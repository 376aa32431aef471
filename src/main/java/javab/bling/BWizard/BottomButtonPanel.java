package javab.bling.BWizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This is the panel that holds the next, back, finish, and cancel buttons
 */
public class BottomButtonPanel extends JPanel implements ActionListener {
	
	/*the navigation buttons*/
	private JButton back, next, finish;
	
	/*the wizard that owns this panel*/
	private BWizard wizard;
	
	/*do we allow you to end anytime?*/
	private boolean finishEnabled;
	
	/*do we allow the back button to be clicked?*/
	private boolean backEnabled;
	
	/*do we allow the next button to be clicked?*/
	private boolean nextEnabled;
	
	/*the text that is displayed on the final button*/
	private String finishButtonText;
	
	private static final String NEXT_BUTTON_TEXT = "Next >",
								BACK_BUTTON_TEXT = "< Back",
								FINISH_BUTTON_TEXT = "Finish";
	
	public BottomButtonPanel(BWizard w, boolean finishEnabled) {
		super();
		
		wizard = w;
		this.finishEnabled = finishEnabled;
		// These record what the owner asked for, so next() and back() can restore enablement after
		// the buttons' automatic changes.
		backEnabled = true;
		nextEnabled = true;
		finishButtonText = FINISH_BUTTON_TEXT;
		
		setAlignmentX(LEFT_ALIGNMENT);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setBorder(BorderFactory.createEmptyBorder(BWizard.RIGHT_SPACE, 0, BWizard.RIGHT_SPACE, 0));
		
		back = new JButton(BACK_BUTTON_TEXT);
		back.addActionListener(this);
		back.setActionCommand("back");
		// The wizard starts with Back disabled even when it begins past card 0.
		back.setEnabled(false);
		
		next = new JButton(NEXT_BUTTON_TEXT);
		next.addActionListener(this);
		next.setActionCommand("next");
		// With a single card and a separate Finish button there is nowhere to go, so Next starts
		// disabled.
		if (finishEnabled && w.getCards().size() == 1) {
			next.setEnabled(false);
		}
		
		finish = new JButton(FINISH_BUTTON_TEXT);
		finish.addActionListener(this);
		finish.setActionCommand("finish");
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(this);
		cancel.setActionCommand("cancel");
		
		// Only with finishEnabled is a separate Finish button added; otherwise the Next button
		// acts as finish on the last card.
		if (finishEnabled) {
			add(Box.createHorizontalGlue());
			add(back);
			add(Box.createHorizontalStrut(BWizard.LEFT_SPACE));
			add(next);
			add(Box.createHorizontalStrut(BWizard.LEFT_SPACE*2));
			add(finish);
			add(Box.createHorizontalStrut(BWizard.LEFT_SPACE));
			add(cancel);
		}
		else {
			add(Box.createHorizontalGlue());
			add(back);
			add(Box.createHorizontalStrut(BWizard.LEFT_SPACE));
			add(next);
			add(Box.createHorizontalStrut(BWizard.LEFT_SPACE));
			add(cancel);
		}
		
	}
	
	/**
	 * Sets the text displayed on the "Finish" button
	 * 
	 * @param text The text to display
	 */
	public void setFinalButtonText(String text) {
		finishButtonText = text;
		// With a separate Finish button its label changes; otherwise the text applies only if Next
		// is currently acting as finish, and next() applies it later.
		if (finishEnabled) {
			finish.setText(finishButtonText);
		}
		else if (wizard.getCurrent() == wizard.getCards().size() - 1) {
			next.setText(finishButtonText);
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().compareTo("back") == 0) {
			wizard.back();
		}
		else if (e.getActionCommand().compareTo("next") == 0) {
			// On the last card Next finishes instead of advancing, which keeps wizard.next() from
			// going past the last card.
			if (wizard.getCurrent() == wizard.getCards().size() - 1) {
				wizard.finish();
			}
			else {
				wizard.next();
			}
		}
		else if (e.getActionCommand().compareTo("finish") == 0) {
			wizard.finish();
		}
		else if (e.getActionCommand().compareTo("cancel") == 0) {
			wizard.cancel();
		}
	}

	/**
	 * A next has just happened.
	 */
	public void next() {
		// After moving forward Back gets the owner's requested state, not simply true.
		back.setEnabled(backEnabled);
		if (finishEnabled) {
			// With a separate Finish button, Next is disabled on the last card rather than
			// relabelled.
			if (wizard.getCurrent() == wizard.getCards().size() - 1) {
				next.setEnabled(false);
			}
		}
		else if (wizard.getCurrent() == wizard.getCards().size() - 1) {
			next.setText(finishButtonText);
		}
	}
	
	/**
	 * A back has just happened.
	 */
	public void back() {
		// Only disables at the first card; elsewhere Back keeps its state.
		if (wizard.getCurrent() == 0) {
			back.setEnabled(false);
		}
		
		next.setEnabled(nextEnabled);
		// Moving back always leaves the last card, so any finish label on Next is reset.
		next.setText(NEXT_BUTTON_TEXT);
	}
	
	/**
	 * Sets the enabled of back...
	 * 
	 * @param enabled True or false
	 */
	public void setBackEnabled(boolean enabled) {
		back.setEnabled(enabled);
		backEnabled = enabled;
	}
	
	/**
	 * Sets the enabled of next...
	 * 
	 * @param enabled True or false
	 */
	public void setNextEnabled(boolean enabled) {
		next.setEnabled(enabled);
		nextEnabled = enabled;
	}
	
}
