package javab.bling.BGUI;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Collection;
import java.util.HashSet;

import javab.ootil.Ootil;
import javab.ootil.config.LookAndFeelConfigurationOptions;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

/**
 * This class is a generic GUI that provides a nice structure for a number of
 * things including look and feel changing from the UI and easy about frames.
 * In order to make a program use this GUI, then implement all abstract methods
 * below.
 */
public abstract class BGUI extends JFrame implements ActionListener{

	protected ButtonGroup lookAndFeelGroup;

	/**
	 * A HashSet, so adding the same listener twice notifies it once, and the notification order is
	 * unspecified.
	 */
	private Collection<BGUIExitingListener> listeners = new HashSet<BGUIExitingListener>();

	private class Windower extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			exit();
		}
	}

	/**
	 * The contact information. Put html tags in here for pretty formating
	 */
	private static final String CONTACT = "<center><b>dev@contact.example</b></center>";

	/**
	 * This is the method that is called whenever the "help" action command
	 * happens.
	 */
	abstract public void help();

	/**
	 * Returns the icon to be used in the GUI. Typically this is a logo of the
	 * program.
	 * 
	 * @return an icon. not null
	 */
	abstract public BufferedImage getIcon();

	/**
	 * The full program title, it will appear in the title bar, and
	 * throughout the program
	 */
	abstract public String getProgramTitle();

	/**
	 * The configuration options in which the chosen look and feel of the
	 * program is stored
	 * 
	 * @return the look and feel configuration options
	 */
	abstract public LookAndFeelConfigurationOptions getConfigOptions();

	/**
	 * The major version #
	 * 
	 * @return minimum of zero
	 */
	abstract public int getVersionMajor();

	/**
	 * The minor version #
	 * 
	 * @return a minimum of zero
	 */
	abstract public int getVersionMinor();

	/**
	 * The revision #
	 * 
	 * @return a minimum of zero
	 */
	abstract public int getVersionRevision();

	/**
	 * Determines whether this is a pre release application
	 * 
	 * @return true if and only if this application is prerelease, false if this
	 *         program is normal release
	 */
	abstract public boolean isPreRelease();

	/**
	 * Famous pre release examples are ALPHA/BETA
	 * 
	 * This only applies to pre release apps
	 * 
	 * @return the pre type eg alpha won't return null
	 */
	abstract public String getPreReleaseID();

	/**
	 * Whether the program currently supports a build number or not
	 * 
	 * @return true if and only if the program has a build number
	 */
	abstract public boolean supportsBuildNumber();

	/**
	 * Returns the current build number the program is on If the
	 * supportsBuildNumber() returns the true, then you will have to implement
	 * this method in order to return a String representation of the build
	 * number
	 * 
	 * @return the build number. Must be a String. cannot be empty. not null
	 */
	abstract public String getBuildNumber();

	/**
	 * Returns the version string as fallows :
	 * "MajorVersion.MinorVersion.Revision-PreReleaseID build BuildNumber" This
	 * method is automatically included
	 * 
	 * @param showBuildNumber
	 *            whether or not to display the build number, if the program
	 *            supports one
	 * @return the version string
	 */
	public String getVersionString(boolean showBuildNumber) {
		// For example, 1.2.3 in prerelease "beta" with build "45" and showBuildNumber true gives
		// "1.2.3-beta build 45".
		StringBuilder versionStringBuff = new StringBuilder();
		versionStringBuff.append(getVersionMajor());
		versionStringBuff.append(".");
		versionStringBuff.append(getVersionMinor());
		versionStringBuff.append(".");
		versionStringBuff.append(getVersionRevision());
		if (isPreRelease()) {
			versionStringBuff.append("-");
			versionStringBuff.append(getPreReleaseID());
		}
		// The build number appears only when it is both supported and requested; getBuildNumber is
		// not called otherwise.
		if (supportsBuildNumber() && showBuildNumber) {
			versionStringBuff.append(" build ");
			versionStringBuff.append(getBuildNumber());
		}
		return versionStringBuff.toString();
	}

	/**
	 * Default construction
	 */
	public BGUI() {
		// The stored look and feel, or the system's when none was chosen, is set before any
		// subclass UI is built, so the components pick it up.
		String lookAndFeel = getConfigOptions().getLookAndFeel();
		Ootil.setLF(lookAndFeel != null ? lookAndFeel : UIManager.getSystemLookAndFeelClassName());
		// let the enter key move the focus to the next component

		Ootil.addForwardTraversalKey(KeyEvent.VK_ENTER, this);

		// Closing does not dispose or exit by itself; the Windower routes the close to exit(), and
		// the work is left to subclasses and listeners.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new Windower());
		// Abstract methods run here, before the subclass constructor, so any subclass fields they
		// read are not yet set.
		setIconImage(getIcon());
		setTitle(getProgramTitle());
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("help")) {
			help();
		} else if (e.getActionCommand().equals("about")) {
			about();
		} else if (e.getSource() instanceof JRadioButtonMenuItem) {
			JRadioButtonMenuItem source = (JRadioButtonMenuItem) e.getSource();
			if (source.getName() != null && source.getName().equals("L&F")) {
				setLookAndFeel();
			} else {
				throw new IllegalStateException("The actionCommand "
						+ e.getActionCommand() + " is not registered!");
			}
		} else {
			throw new IllegalStateException("The actionCommand "
					+ e.getActionCommand() + " is not registered!");
		}
	}

	/**
	 * This method is called when the Window is exited. If you override it make
	 * sure to call this SUPER's method
	 */
	public void exit() {
		// Iterating the listener set directly means a listener that adds or removes listeners here
		// would cause a ConcurrentModificationException.
		for(BGUIExitingListener l : listeners){
			l.BGUIExiting(this);
		}
	}

	protected void setLookAndFeel() {
		// The selected item's action command is the look and feel class name; this needs
		// makeLookAndFeelMenu to have run and an item to be selected.
		getConfigOptions().setLookAndFeel(
				lookAndFeelGroup.getSelection().getActionCommand());
		// Only the stored setting changes; the running UI keeps its look and feel until a restart.
		showRestartMessage();
	}

	/**
	 * Static and modal, so it can be shown over any window and blocks until Ok is pressed.
	 */
	public static void showFeatureNotAddedMessage(Window w) {
		final JDialog dialog = new JDialog(w, "Feature Not Added",
				Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setLayout(new BoxLayout(dialog.getContentPane(), BoxLayout.Y_AXIS));
		dialog.setResizable(false);

		JPanel border = new JPanel();
		border.setLayout(new BoxLayout(border, BoxLayout.Y_AXIS));
		border.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JLabel icon = new JLabel("This feature has not been added yet.",
				Ootil.createImageIcon("lolicon.jpg"), SwingConstants.CENTER);
		icon.setHorizontalTextPosition(SwingConstants.CENTER);
		icon.setVerticalTextPosition(SwingConstants.BOTTOM);
		icon.setAlignmentX(Component.LEFT_ALIGNMENT);

		JPanel textHolder = new JPanel();
		textHolder.setLayout(new BoxLayout(textHolder, BoxLayout.X_AXIS));
		textHolder.setAlignmentX(Component.LEFT_ALIGNMENT);
		JLabel kittyText = new JLabel("Look at the kitty instead :)");
		textHolder.add(Box.createHorizontalGlue());
		textHolder.add(kittyText);
		textHolder.add(Box.createHorizontalGlue());

		JPanel buttonHolder = new JPanel();
		buttonHolder.setLayout(new BoxLayout(buttonHolder, BoxLayout.X_AXIS));
		buttonHolder.setAlignmentX(Component.LEFT_ALIGNMENT);

		JButton ok = new JButton("Ok");
		ok.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				dialog.dispose();

			}
		});
		buttonHolder.add(Box.createHorizontalGlue());
		buttonHolder.add(ok);
		buttonHolder.add(Box.createHorizontalGlue());

		border.add(icon);
		border.add(textHolder);
		border.add(Box.createVerticalStrut(10));
		border.add(buttonHolder);

		dialog.add(border);

		dialog.pack();
		dialog.setLocationRelativeTo(w);
		dialog.setVisible(true);
	}

	/**
	 * The license information that appears in the about section
	 * 
	 * @return the license text
	 */
	public String getLicenseInformation() {
		return "This program is currently not licensed.";
	}

	/**
	 * Returns the coordinates of the programmer. HTML tags work well here
	 * 
	 * @return the contact information
	 */
	public String getContactInfo() {
		return CONTACT;
	}

	/**
	 * Sets up and returns the look and feel menu. If you are making a JMenu bar
	 * from scratch, you can add this menu with this method
	 */
	public JMenu makeLookAndFeelMenu() {
		// Each call builds a new group, replacing the one that setLookAndFeel reads.
		lookAndFeelGroup = new ButtonGroup();
		JMenu lookAndFeel = new JMenu("Set Look And Feel:");
		lookAndFeel.setMnemonic('L');

		// The current look and feel's class name, as returned by removeClassFromClassName, is
		// compared with each installed class name to preselect the active item.
		String currentLookAndFeelClassName = Ootil
				.removeClassFromClassName(UIManager.getLookAndFeel()
						.getClass().toString());

		for (LookAndFeelInfo lf : UIManager.getInstalledLookAndFeels()) {
			JRadioButtonMenuItem box = new JRadioButtonMenuItem(lf.getName());
			if (currentLookAndFeelClassName.equals(lf.getClassName())) {
				box.setSelected(true);
			}
			box.addActionListener(this);
			// This name is the marker actionPerformed checks to treat the item as a look and feel
			// choice.
			box.setName("L&F");
			box.setActionCommand(lf.getClassName());
			lookAndFeelGroup.add(box);
			lookAndFeel.add(box);
		}
		return lookAndFeel;
	}

	/**
	 * Called for the "about" action command. Override if you want to do some
	 * stuff here
	 */
	public void about() {
		new AboutDialog(this);
	}

	public void showRestartMessage() {
		JOptionPane
				.showMessageDialog(
						this,
						"You must restart "
								+ getProgramTitle()
								+ " for the requested changes to take effect.",
						"Restart Required", JOptionPane.INFORMATION_MESSAGE);
	}

	public ButtonGroup getLookAndFeelGroup() {
		return lookAndFeelGroup;
	}
	
	/**
	 * Adds a listener to this BGUI
	 * @param l the listener to add
	 */
	public void addBGUIExitingListener(BGUIExitingListener l){
		listeners.add(l);
	}
	
	/**
	 * Removes a listener from this BGUI
	 * @param l
	 * @return true for successfully removing and false for error removing
	 */
	public boolean removeBGUIExitingListener(BGUIExitingListener l){
		// Returns false when the listener was not registered.
		return listeners.remove(l);
	}

}
