/*
 * Builds a modal about dialog for the parent BGUI with an image on the left and, in the center, a
 * title, a text label shown through a viewport, and an Ok button. A Swing timer calls
 * actionPerformed every 50 ms, and timer() moves the view one pixel so the text scrolls upward,
 * restarting from below once it has passed. The Windower listener places the text below the view
 * and starts the timer when the window opens, and stops it when the window closes.
 */
package javab.bling.BGUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javab.ootil.Ootil;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Timer;

/**
 * A generic about dialog with lots of custom options
 */
public class AboutDialog extends JDialog implements ActionListener {

	/**
	 * Read only while the dialog is being built, for the icon, title, version, license and contact
	 * text.
	 */
	private BGUI gui;
	private Timer scrollTimer;
	private JViewport viewport;
	private JLabel message;

	/**
	 * Milliseconds between scroll steps; with MOVEMENT_AMOUNT of 1 the text moves 20 pixels per
	 * second.
	 */
	private static final int TIMER_DELAY = 50;
	private static final int MOVEMENT_AMOUNT = 1;
	/**
	 * Blank pixels the text waits below the viewport before it reappears.
	 */
	private static final int EXTRA = 25;
	private static final int HEIGHT = 300;

	/**
	 * Builds and shows the dialog
	 */
	public AboutDialog(BGUI gui) {
		// Because the dialog is modal, the setVisible call at the end blocks until dispose.
		super(gui, "About " + gui.getProgramTitle(),
				ModalityType.APPLICATION_MODAL);
		this.gui = gui;
		setIconImage(gui.getIcon());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLayout(new BorderLayout());
		setResizable(false);
		addWindowListener(new Windower());
		add(makeBrettDidItImage(), BorderLayout.WEST);
		add(makeMain(), BorderLayout.CENTER);
		makeTimer();
		pack();
		// Keeps the packed width but fixes the height, so the viewport gets whatever height
		// remains.
		setSize(getWidth(), HEIGHT);
		// Centered on the parent frame.
		setLocationRelativeTo(gui);
		// Must stay last: the timer and viewport have to exist before windowOpened runs, and this
		// call blocks.
		setVisible(true);
	}

	private void makeTimer() {
		// The dialog handles ticks itself; the "timer" command separates them from the Ok button.
		scrollTimer = new Timer(TIMER_DELAY, this);
		scrollTimer.setActionCommand("timer");
	}

	private JComponent makeBrettDidItImage() {
		JPanel imageHolder = new JPanel();
		imageHolder.setLayout(new BoxLayout(imageHolder, BoxLayout.X_AXIS));
		imageHolder.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		JLabel image = new JLabel(Ootil.createImageIcon("Babyface Software.png"));
		imageHolder.add(image);
		imageHolder.add(Box.createHorizontalGlue());
		return imageHolder;
	}

	private JComponent makeMain() {
		JPanel main = new JPanel();
		main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
		main.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		JLabel title = new JLabel("<html><center><h1>" + gui.getProgramTitle()
				+ " " + "</h1></center></html>");
		title.setAlignmentX(Component.LEFT_ALIGNMENT);
		viewport = new JViewport();
		viewport.setAlignmentX(Component.LEFT_ALIGNMENT);
		message = new JLabel("<html>" + gui.getProgramTitle() + " "
				+ gui.getVersionString(false) + "<br>"
				+ "Developed by Alex Sample" + "<p>"
				+ gui.getLicenseInformation() + "<p>"
				+ "<center>For questions, comments, ideas, or to donate "
				+ "<br>massive amounts of money please contact :" + "<p>"
				+ gui.getContactInfo() + "</html>");
		message.setAlignmentX(Component.LEFT_ALIGNMENT);
		viewport.setView(message);
		main.add(title);
		main.add(viewport);
		main.add(makeOK());
		return main;
	}

	/**
	 * The Ok button panel, below the text.
	 */
	private JComponent makeOK() {
		JPanel buttonHolder = new JPanel();
		buttonHolder.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		buttonHolder.setLayout(new BoxLayout(buttonHolder, BoxLayout.X_AXIS));
		buttonHolder.setAlignmentX(Component.LEFT_ALIGNMENT);

		JButton ok = new JButton("Ok");
		ok.addActionListener(this);
		ok.setActionCommand("ok");

		buttonHolder.add(Box.createHorizontalGlue());
		buttonHolder.add(ok);
		buttonHolder.add(Box.createHorizontalGlue());
		return buttonHolder;
	}

	public void actionPerformed(ActionEvent e) {
		// Commands other than "ok" and "timer" are ignored.
		if (e.getActionCommand().equals("ok")) {
			dispose();
		} else if (e.getActionCommand().equals("timer")) {
			timer();
		}
	}

	private void timer() {
		Point pos = viewport.getViewPosition();
		// once the text has scrolled out of view, restart it from below
		if (pos.y >= message.getHeight()) {
			// For a 150 pixel viewport, y becomes -175, so the text appears after 25 ticks, about
			// 1.25 seconds.
			pos.y = -viewport.getHeight() - EXTRA;
		} else {
			pos.y += MOVEMENT_AMOUNT;
		}
		viewport.setViewPosition(pos);
	}

	private class Windower extends WindowAdapter {
		public void windowClosed(WindowEvent e) {
			// Stops ticks after dispose so timer() no longer runs against the closed dialog.
			scrollTimer.stop();
		}

		public void windowOpened(WindowEvent e) {
			Point pos = viewport.getViewPosition();
			// Puts the top of the text at the viewport's lower edge, so scrolling starts from
			// below.
			pos.y = -viewport.getHeight();
			viewport.setViewPosition(pos);
			scrollTimer.start();
		}
	}

}
