package javab.bling;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javab.ootil.Ootil;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * An indeterminate progress dialog
 * 
 */
public class BIndeterminateProgressDialog extends JDialog implements
		ActionListener {
	/**
	 * -1 while open, 0 after close(), 2 after a cancel.
	 */
	private int exitStatus;
	private boolean closed;
	
	/**
	 * Indicates how the dialog ended: -1 while still open, 0 when closed
	 * through close(), 2 when the user cancelled.
	 * 
	 * @return The exit status of this progress dialog
	 */
	public int getExitStatus() {
		return exitStatus;
	}

	/**
	 * Constructor. Creates the modal dialog.
	 * 
	 * @param parent
	 *            The parent object component
	 * @param title
	 *            The title of the window
	 * @param labelString
	 *            The label to display. Be miserly about this String as its
	 *            width determines the dialog's width
	 */
	public BIndeterminateProgressDialog(Window parent, String title,
			String labelString) {
		super(parent);
		exitStatus = -1;
		// Enter moves focus forward in the dialog; the Cancel button removes it from its own keys.
		Ootil.addForwardTraversalKey(KeyEvent.VK_ENTER, this);

		// Setup dialog
		setTitle(title);
		// Modal, so setVisible(true) blocks until the dialog is disposed.
		setModal(true);
		setModalExclusionType(Dialog.ModalExclusionType.NO_EXCLUDE);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLayout(new BorderLayout());

		// Add components
		add(makeMain(labelString), BorderLayout.CENTER);
		add(makeCancel(), BorderLayout.SOUTH);

		addWindowListener(new Windower());

		validate();
		pack();
		setLocationRelativeTo(parent);
	}

	/**
	 * Creates the label and the progress bar
	 * 
	 * @param labelString
	 *            The label to display
	 * @return The main panel
	 */
	private JComponent makeMain(String labelString) {
		JPanel main = new JPanel();
		main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
		main.setBorder(BorderFactory.createEmptyBorder(15, 10, 5, 10));

		JLabel label = new JLabel(labelString);
		label.setAlignmentX(Component.LEFT_ALIGNMENT);

		final JProgressBar progBar = new JProgressBar();
		progBar.setIndeterminate(true);
		progBar.setAlignmentX(Component.LEFT_ALIGNMENT);

		// Add components
		main.add(label);
		main.add(Box.createVerticalStrut(5));
		main.add(progBar);

		return main;
	}

	/**
	 * Creates & returns the buttons
	 * 
	 * @return The buttons
	 */
	private JComponent makeCancel() {
		JPanel buttonPan = new JPanel();
		buttonPan.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		buttonPan.setLayout(new BoxLayout(buttonPan, BoxLayout.X_AXIS));

		BButton cancel = new BButton("Cancel", this);

		// Add the components
		buttonPan.add(Box.createHorizontalGlue());
		buttonPan.add(cancel);
		buttonPan.add(Box.createHorizontalGlue());

		return buttonPan;
	}

	/**
	 * Any action means the cancel button was pressed
	 */
	public void actionPerformed(ActionEvent e) {
		cancel();
	}
	
	/**
	 * Sets closed so that a later setVisible(true) cannot show the dialog again, even when close()
	 * runs before it is shown.
	 */
	public void close() {
		closed = true;
		exitStatus = 0;
		this.dispose();
	}
	
	@Override
	public void setVisible(boolean isVisible) {
		// Once closed, every call hides the dialog.
		if (closed) {
			super.setVisible(false);
		} else {
			super.setVisible(isVisible);
		}
	}

	/**
	 * Cancels progress dialog through the dispose method. Used so the
	 * windowlistener knows what action to take
	 */
	private void cancel() {
		// The status is set before dispose so code waiting on the modal dialog sees 2.
		exitStatus = 2;
		dispose();
	}

	/**
	 * Adapter to make a click to the close button count as a cancel
	 */
	private class Windower extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e) {
			// Closing the window counts as a cancel, status 2.
			cancel();
		}
	}
	
	public static void main(String[] args) {
		final BIndeterminateProgressDialog dialog = new BIndeterminateProgressDialog(null, "Some Task", "Doing task...");
		// Demo: closes the dialog after 3 seconds; setVisible below blocks until then.
		Timer timer = new Timer(3000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						dialog.close();
					}
				});
			}
		});
		timer.start();
		
		dialog.setVisible(true);		
	}
}
