package javab.bling.BWizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This class implements a wizard dialog.  BWizards present a number of BWizardPanels in a specified order.  
 * This "wizard" can optionally show the trail of the steps and give the user a visual representation of 
 * what steps that he/she has completed, is in the process of completing, and has yet to complete.
 */
public class BWizard extends JDialog {	
	/*the panels to show*/
	private ArrayList<BWizardPanel> cards;
	
	/*the current panel*/
	private int current;
	
	/*the panel that holds the back, next, finish, and cancel buttons*/
	private BottomButtonPanel bottom;
	
	/*the panel showing the steps*/
	private BWizardTrail trail;
	
	/*the banner on the top*/
	private BWizardBanner banner;
	
	private Component rightBuffer;
	
	/*so we can tell people when the panels change*/
	private ArrayList<BWizardManager> acceptors = new ArrayList<BWizardManager>(); 
	
	private CardLayout cardLayout;
	
	private JPanel main;
	
	/*the title of the wizard*/
	private String title;
	
	/*a couple of spaces to use*/
	protected static final int LEFT_SPACE = 5,
							   RIGHT_SPACE = 20;
	
	/**
	 * Creates a <code>BWizard</code> with <code>cards</code> showing on it with <code>title</code>.
	 * <code>allowFinishAtAnyTime</code> default (taken to be <code>false</code>), and <code>showTrail</code> is taken to be
	 * <code>false</code>.
	 */
	public BWizard(Window parent, ArrayList<BWizardPanel> cards, String title) {
		// Both other flags default to false, so this wizard shows no trail and its Next button
		// turns into the finish button on the last card.
		this(parent, cards, title, false, false, 0);
	}
	
	/**
	 * Creates a <code>BWizard</code> with <code>cards</code> showing on it with <code>title</code>.
	 * <code>allowFinishAtAnyTime</code> is the specified value, and <code>showTrail</code> is taken to be 
	 * <code>true</code>.
	 */
	public BWizard(Window parent, ArrayList<BWizardPanel> cards, String title, boolean allowFinishAtAnyTime) {
		this(parent, cards, title, allowFinishAtAnyTime, true, 0);
	}
	
	/**
	 * Creates a <code>BWizard</code> with <code>cards</code> showing on it with <code>title</code>.
	 * <code>allowFinishAtAnyTime</code> is the specified value, and <code>showTrail</code> is taken to be
	 * also the specified value.
	 */
	public BWizard(Window parent, ArrayList<BWizardPanel> cards, String title, boolean allowFinishAtAnyTime, boolean showTrail) {
		this(parent, cards, title, allowFinishAtAnyTime, showTrail, 0);
	}
	
	/**
	 * Creates a <code>BWizard</code> with <code>cards</code> showing on it with <code>title</code>.
	 * <code>allowFinishAtAnyTime</code> is the specified value, <code>showTrail</code> is the specified value, and 
	 * we start on panel <code>start</code>
	 * 
	 * @param start The index of the panel we start on
	 */
	public BWizard(Window parent, ArrayList<BWizardPanel> cards, String title, boolean allowFinishAtAnyTime, boolean showTrail, int start) {
		// The dialog is application modal, so setVisible(true) blocks the caller until the wizard
		// is disposed by finish or cancel.
		super (parent, title, Dialog.ModalityType.APPLICATION_MODAL);
		
		/*set some values*/
		current = start;
		this.cards = cards;
		this.title = title;
		// With DO_NOTHING_ON_CLOSE the X button only acts through Windower, so closing always runs
		// cancel() and notifies every manager.
		addWindowListener(new Windower());
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		/*do the GUI!*/
		setLayout(new BorderLayout());
		// Resizing is turned off, so the packed size, sized for the largest card, is the final
		// size.
		setResizable(false); /*we dont want them to say resize it! (it might not be pretty)*/
		// The banner reads getCurrent() and getCards() in its constructor, so current and cards
		// must be set before this line.
		banner = new BWizardBanner(this);
		trail = new BWizardTrail(this, cards, start);
		bottom = new BottomButtonPanel(this, allowFinishAtAnyTime);
		rightBuffer = makeRightBuffer();
		
		add(banner, BorderLayout.NORTH);
		add(rightBuffer, BorderLayout.EAST);
		if (showTrail) {
			add(trail, BorderLayout.WEST);	
		}
		// makeMain reads bottom and current, so it must run after the bottom panel is built and
		// current is set.
		add(makeMain(showTrail), BorderLayout.CENTER);
		
		pack();
		// Centered on the parent; with a null parent this puts it at screen center.
		setLocationRelativeTo(parent);
	}
	
	private Component makeRightBuffer() {
		return Box.createHorizontalStrut(RIGHT_SPACE);
	}
	
	private JComponent makeMain(boolean showTrail) {
		/*so we have control over our margins*/
		JPanel mainHolder = new JPanel();
		mainHolder.setLayout(new BorderLayout());
		if (!showTrail) {
			// Without the trail there is no left column, so both sides get LEFT_SPACE*2 (10 px) of
			// margin instead.
			mainHolder.setBorder(BorderFactory.createEmptyBorder(0, LEFT_SPACE*2, 0, LEFT_SPACE*2));
		}
		
		cardLayout = new CardLayout();
		main = new JPanel(cardLayout);
		if (showTrail) {
			main.setBorder(BorderFactory.createEtchedBorder());
		}
		
		/*add all the cards*/
		for (BWizardPanel c : cards) {
			// Every card shares the empty name, so cards can only be reached with next/previous,
			// never shown by name.
			main.add(c.getPanel(),"");
		}
		/*the constructor allows the user to say "oh, start me at card 5", so lets do that here*/
		for (int i = 0; i < current; i++) {
			cardLayout.next(main);
		}
		
		mainHolder.add(main, BorderLayout.CENTER);
		mainHolder.add(bottom, BorderLayout.SOUTH);
		
		return mainHolder;
	}
	
	/**
	 * Dispose of our wizard via the X button
	 */
	private class Windower extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			cancel();
		}
	}
	
	/**
	 * Go to the previous, if the next guy allows it (or if there is no one listening).
	 */
	public void back() {
		/*check to see if there is anyone who tells us no*/
		for (BWizardManager b : acceptors) {
			// Any one manager refusing stops the move; managers after it are not asked, and
			// nothing has changed yet.
			if (!b.acceptPanelChange(current)) {
				return;
			}
		}
		
		// No lower bound check here; the Back button is disabled on card 0 so this is not reached
		// there through the UI.
		current--;
		/*tell people it changed*/
		for (BWizardManager b : acceptors) { 
			// Managers hear the new index before the visible card switches.
			b.panelChange(current);
		}
		cardLayout.previous(main); /*switch 'em!*/
		banner.setCurrent(current);
		trail.setCurrent(current);
		bottom.back();
		focusFirstComponent();
	}
	
	/**
	 * Go to the next, if the next guy allows it (or if there is no one listening).
	 */
	public void next() {
		/*check to see if anyone tells me no*/
		for (BWizardManager b : acceptors) {
			if (!b.acceptPanelChange(current)) {
				return;
			}
		}
		// No upper bound check; on the last card BottomButtonPanel calls finish() or has Next
		// disabled instead.
		current++;
		/*tell people it changed*/
		for (BWizardManager b : acceptors) { 
			b.panelChange(current);
		}
		cardLayout.next(main); /*switch 'em!*/ 
		banner.setCurrent(current);
		trail.setCurrent(current);
		bottom.next();
		focusFirstComponent();
	}
	
	/**
	 * Finish the wizard, there are no tests to fail now!
	 */
	public void finish() {
		// Disposed first, so a manager's finish() runs with the dialog already closed and the
		// modal setVisible call returning.
		dispose();
		for (BWizardManager b : acceptors) {
			b.finish();
		}
	}
	
	private void focusFirstComponent() {
		JComponent panel = cards.get(current).getPanel();
		// getFocusCycleRootAncestor is used so the policy comes from the dialog's focus cycle,
		// which contains the card panel.
		FocusTraversalPolicy ftp = panel.getFocusCycleRootAncestor().getFocusTraversalPolicy();
		Component first = ftp == null ? null : ftp.getFirstComponent(panel);
		if (first != null) {
			first.requestFocus();
		}
	}
	
	/**
	 * Cancel the wizard, dude.
	 */
	public void cancel() {
		// Same order as finish: the dialog goes away before managers are told.
		dispose();
		for (BWizardManager m : acceptors) {
			m.cancel();
		}
	}
	
	/**
	 * Sets the back enabled or disabled for this wizard.
	 */
	public void setBackEnabled(boolean enabled) {
		bottom.setBackEnabled(enabled);
	}
	
	/**
	 * Sets the next enabled or disabled for this wizard.
	 */
	public void setNextEnabled(boolean enabled) {
		bottom.setNextEnabled(enabled);
	}
	
	/**
	 * Add this panel manager to the list of those who can tell us when
	 * the current panel changes.
	 * 
	 * @param b
	 */
	public void addBWizardAcceptor(BWizardManager b) {
		// Duplicates are not checked; a manager added twice is asked and notified twice.
		acceptors.add(b);
	}
	
	/**
	 * Remove this panel manager
	 * 
	 * @param b
	 */
	public void removeBWizardAcceptor(BWizardManager b) {
		acceptors.remove(b);
	}
	
	/**
	 * Set the text for the finish button of the wizard.
	 * 
	 * @param text The text to set
	 */
	public void setFinalButtonText(String text) {
		bottom.setFinalButtonText(text);
	}
	
	/**
	 * Get the ArrayList of cards that this wizard manages.
	 * 
	 * @return The list of cards managed by this wizard
	 */
	public ArrayList<BWizardPanel> getCards() {
		return cards;
	}
	
	/**
	 * Get the index of the current panel that is being viewed.
	 * 
	 * @return The index of what panel we are on
	 */
	public int getCurrent() {
		return current;
	}
	
	/**
	 * Get the title of the wizard
	 * 
	 * @return The title of the wizard
	 */
	public String getTitle() {
		return title;
	}

	public static void main(String [] args) {
		
		ArrayList<BWizardPanel> panels = new ArrayList<BWizardPanel>();
		
		JPanel test = new JPanel();
		JButton test1 = new JButton("test1");
		JButton test2 = new JButton("test2");
		JButton test3 = new JButton("test3");
		test.add(test1);
		test.add(test2);
		test.add(test3);
		
		JPanel testes = new JPanel();
		JLabel label = new JLabel("This is a massive test");
		testes.add(label);
	
		
		JPanel massiveTest = new JPanel();
		JTextArea area = new JTextArea();
		area.setRows(40);
		area.setColumns(100);
		massiveTest.add(area);
		
		panels.add(new BWizardPanel(test, "Test"));
		panels.add(new BWizardPanel(testes, "Testes"));
		panels.add(new BWizardPanel(massiveTest, "MASSIVE TEST!"));

		new BWizard(null, panels, "Test Wizard").setVisible(true);
	
	}	
	
 }
