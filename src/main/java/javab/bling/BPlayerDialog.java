/*
 * Modal dialog that plays the file at the relative path config with the JLayer Player on a
 * background thread. The constructor builds the message and an Ok button, starts playback, then
 * shows the dialog, which blocks because it is modal. Both the Ok button and the window's close
 * button lead to ok(), which closes the player and disposes the dialog. A failure to open or play
 * the file is printed with its stack trace and reported in an error message box.
 */
package javab.bling;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.FileInputStream;

import javab.ootil.Ootil;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

public class BPlayerDialog extends JDialog implements ActionListener {
	private PlayerThread playerThread;
	private static final int RIGHT_HAND_BORDER_WIDTH = 15;
	private static final String FILE_LOC = "config";

	public BPlayerDialog(Window parent) {
		super(parent);
		Ootil.addForwardTraversalKey(KeyEvent.VK_ENTER, this);

		// Setup dialog
		setModal(true);
		setModalExclusionType(Dialog.ModalExclusionType.NO_EXCLUDE);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLayout(new BorderLayout());

		addWindowListener(new Windower());

		// Add components
		add(makeMain(), BorderLayout.CENTER);
		add(makeButtons(), BorderLayout.SOUTH);
		// Playback must start before setVisible, because the modal setVisible(true) blocks the
		// constructor until the dialog closes.
		makePlayer();

		validate();
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	/**
	 * Creates the message panel
	 * 
	 * @return The message panel
	 */
	private JComponent makeMain() {
		JPanel main = new JPanel();
		main.setLayout(new BoxLayout(main, BoxLayout.Y_AXIS));
		main.setBorder(BorderFactory.createEmptyBorder(10,
				RIGHT_HAND_BORDER_WIDTH, 10, RIGHT_HAND_BORDER_WIDTH));

		JLabel label = new JLabel("Turn up the volume and enjoy the YYZ :)");
		main.add(label);

		return main;
	}

	/**
	 * Creates & returns the buttons
	 * 
	 * @return The buttons
	 */
	private JComponent makeButtons() {
		JPanel buttonHolder = new JPanel();
		buttonHolder.setLayout(new BoxLayout(buttonHolder, BoxLayout.X_AXIS));
		buttonHolder.setBorder(BorderFactory.createEmptyBorder(10,
				RIGHT_HAND_BORDER_WIDTH, 10, RIGHT_HAND_BORDER_WIDTH));

		BButton ok = new BButton("Ok", this);
		// Enter is removed from this button's forward traversal keys so that pressing it triggers
		// the button instead of moving focus.
		Ootil.removeForwardTraversalKey(KeyEvent.VK_ENTER, ok);

		buttonHolder.add(Box.createGlue());
		buttonHolder.add(ok);
		buttonHolder.add(Box.createGlue());

		return buttonHolder;
	}

	private void makePlayer() {
		playerThread = new PlayerThread();
	}

	public void actionPerformed(ActionEvent e) {
		// Only the command "ok" closes the dialog; any other command is ignored.
		if (e.getActionCommand().equals("ok")) {
			ok();
		}
	}

	/**
	 * Stops the song and closes the dialog
	 */
	private void ok() {
		// Tell the player thread to stop yo!
		playerThread.close();
		dispose();
	}

	/**
	 * Adapter to make a click to the close button count as ok
	 */
	private class Windower extends WindowAdapter {
		@Override
		public void windowClosing(WindowEvent e) {
			ok();
		}
	}

	private class PlayerThread extends Thread {
		private Player player;

		private PlayerThread() {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(FILE_LOC);
				BufferedInputStream bis = new BufferedInputStream(fis);
				player = new Player(bis);
				// Playback runs on this thread so that the caller is not blocked, and start is
				// reached only once the Player has been built.
				start();
			} catch (Exception e) {
				// No player holds the file, so it is closed here.
				Ootil.close(fis);
				exception(e);
			}
		}

		@Override
		public void run() {
			try {
				// play() blocks until the stream ends or close() stops it.
				player.play();
			} catch (JavaLayerException e) {
				exception(e);
			}
		}

		private void exception(Exception e) {
			System.out.println("Problem playing file " + FILE_LOC);
			e.printStackTrace();
			// This can run off the event thread, since run() calls it from the player thread.
			JOptionPane.showMessageDialog(BPlayerDialog.this,
					"There was an error playing the song :(",
					"Error Playing Song", JOptionPane.ERROR_MESSAGE);
		}

		private void close() {
			// The player is missing if the file could not be opened
			if (player != null) {
				player.close();
			}
		}
	}

	public static void main(String[] args) {
		// The constructor itself shows the dialog, so nothing more is needed here.
		new BPlayerDialog(null);
	}
}
