package javab.bling;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * BDefaultText text field is a JTextField that shows a grayed-out default
 * text while it is empty. Specifically: it contains a FOCUSER to
 * toggle default text, must make a note when the text toggles, and must only
 * put in default text if the value actually set is empty or null
 * 
 */
public class BDefaultTextTextField extends JTextField {
	/** Boolean to indicate if Default Text is showing or not **/
	private boolean isShowingDefaultText;
	/** String variable indicating the default text value **/
	private String defaultText;
	/** The foreground color used for regular text **/
	private Color normalTextColor;
	/**
	 * While the default text is showing, the text is shown in this color and getText returns the
	 * default text itself.
	 */
	private static final Color DEFAULT_TEXT_COLOR = Color.GRAY;

	/**
	 * Constructor- simply call the two parameter constructor with the second parameter
	 * set to null
	 * @param theDefaultText The default text to display
	 */
	public BDefaultTextTextField(String theDefaultText) {
		this(theDefaultText, null);
	}

	/**
	 * Constructor- sets up instance variables, adds the focus listener, and finally sets the text
	 * @param theDefaultText The default text to display
	 * @param currentText The current text to display
	 */
	public BDefaultTextTextField(String theDefaultText, String currentText) {
		defaultText = theDefaultText;
		// Captured before the first setText, which may switch to the gray color.
		normalTextColor = getForeground();
		addFocusListener(new Focuser());
		// Must run after defaultText and normalTextColor are set, because setText uses both.
		setText(currentText);
	}

	/**
	 * Overriding the setText method to ensure default text behavior- if the text
	 * being set up is either an empty String or null, set the default text. Otherwise,
	 * call super.setText() with the given text 
	 * @param t the current text to change
	 */
	@Override
	public void setText(String t) {
		// Null and empty both show the default text, so getText never returns an empty string
		// while the field is unfocused.
		if (t == null || t.isEmpty()) {
			changeToDefaultText();
		} else {
			changeToRegularText(t);
		}
	}

	/**
	 * This changes the view of the JTextField to show the default text
	 */
	private void changeToDefaultText() {
		isShowingDefaultText = true;
		setForeground(DEFAULT_TEXT_COLOR);
		// The field's real content becomes the default text; callers use isShowingDefaultText to
		// tell it apart.
		super.setText(defaultText);
	}

	/**
	 * This changes the view of the JTextField to show the given text
	 */
	private void changeToRegularText(String text) {
		changeToRegularTextStyle();
		super.setText(text);
	}

	/**
	 * This changes the view of the JTextField to remove any changes made to the view
	 * when the default text was set
	 */
	private void changeToRegularTextStyle() {
		isShowingDefaultText = false;
		setForeground(normalTextColor);
	}

	/**
	 * Accessor method for whether we're showing normal text view or default
	 * text feedback.
	 * 
	 * @return Whether we're in default text mode.
	 */
	public boolean isShowingDefaultText() {
		return isShowingDefaultText;
	}

	/**
	 * OVERRIDE: JTextField.updateUI
	 * 
	 * We need to override this so that when the foreground color changes
	 * (due to a change in LandF), we know what color the normal
	 * foreground should be.
	 */
	@Override
	public void updateUI() {
		// Restore the normal foreground color
		setForeground(normalTextColor);
		// Putting back the normal color first lets the look-and-feel replace it; the color it ends
		// up with becomes the new normal color.
		super.updateUI();
		normalTextColor = getForeground();

		// Refresh: change styles if showing default text!
		if (isShowingDefaultText()) {
			// Re-applies gray, since the refresh above left the normal color on.
			changeToDefaultText();
		}
	}
	
	/** Focuser **/
	private class Focuser implements FocusListener {
		/**
		 * In the case of gaining focus, the default text is cleared
		 */
		public void focusGained(FocusEvent e) {
			// If showing default text, clear it and restore the regular style
			if (isShowingDefaultText()) {
				// Clears the default text and goes back to the normal color for typing.
				changeToRegularText("");
			}
		}

		/**
		 * The focus lost state - this causes us to revert back to the default
		 * text view if the field is empty
		 */
		public void focusLost(FocusEvent e) {
			String currentText = getText();
			// Only an empty field falls back to the default text; typed text is kept.
			if (currentText == null || currentText.isEmpty()) {
				changeToDefaultText();
			}
		}
	}

	/**
	 * Demo: switches the look and feel from the menu, and sets text after one second.
	 */
	public static void main(String[] args) {
		final JFrame frame = new JFrame();
		frame.setLayout(new BorderLayout());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JMenuBar bar = new JMenuBar();
		frame.setJMenuBar(bar);

		JMenu menu = new JMenu("Menu");

		JMenuItem changeLandF = new JMenuItem("Change L&F");
		changeLandF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					UIManager.setLookAndFeel(UIManager
							.getSystemLookAndFeelClassName());
					SwingUtilities.updateComponentTreeUI(frame);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		menu.add(changeLandF);
		bar.add(menu);

		final JPanel panel = new JPanel();
		panel.setFocusable(true);
		final BDefaultTextTextField field = new BDefaultTextTextField(
				"Google", null);

		frame.add(panel, BorderLayout.CENTER);
		frame.add(field, BorderLayout.SOUTH);
		frame.setSize(400, 400);
		frame.setVisible(true);
		frame.setLocationRelativeTo(null);

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					// This sleeps on the event thread, so the window freezes for the second before
					// "test" is set.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				field.setText("test");
			}
		});
	}
}
