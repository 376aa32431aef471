package javab.example;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;

import javab.bling.BMenuItem;
import javab.bling.BGUI.BGUI;
import javab.bling.BGUI.BGUIExitingListener;
import javab.bling.BHelp.BHelp;
import javab.bling.BHelp.BHelpDialog;
import javab.bling.BHelp.BHelpFrame;
import javab.bling.BHelp.HelpItem;
import javab.ootil.Ootil;
import javab.ootil.config.ConfigurationOptions;
import javab.ootil.config.LookAndFeelConfigurationOptions;
import javab.ootil.config.ConfigEditor.ConfigSection;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The library's example: a help browser as a program's main window, with a
 * look-and-feel menu whose choice is kept in config.ini.
 */
public class HelpExample extends BHelpFrame implements BGUIExitingListener {
	/** config.ini's sections: the options first, then the favorites */
	private static final int OPTIONS_SECTION = 0, HELP_SECTION = 1;
	private static final String TITLE = "javab Example";

	/* no initializer: BGUI and BHelp ask for the options while the frame is still being built */
	private Options options;

	public HelpExample() {
		// The browser keeps its favorites in section 1, apart from the options in section 0.
		super(HELP_SECTION, makeHelpTree());
		JMenu menu = new JMenu("Help");
		menu.add(new BMenuItem("Help", this));
		menu.add(new BMenuItem("About", this));
		// The look-and-feel menu goes in first, at index 0, and Help follows it at index 1.
		getJMenuBar().add(makeLookAndFeelMenu(), 0);
		getJMenuBar().add(menu, 1);
		addBGUIExitingListener(this);
	}

	/** A new tree each time: a browser completes the file names of the tree it is given. */
	public static DefaultMutableTreeNode makeHelpTree() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new HelpItem("Example Help", BHelp.HELP_PATH + "example", "help example"));
		root.add(new DefaultMutableTreeNode(new HelpItem("Getting Started", "gettingStarted.html", "start begin buttons")));
		root.add(new DefaultMutableTreeNode(new HelpItem("Look and Feel", "lookAndFeel.html", "look feel menu")));
		return root;
	}

	public void help() {
		new BHelpDialog(this, HELP_SECTION, makeHelpTree()).setVisible(true);
	}

	public void BGUIExiting(BGUI sender) {
		// Only the options section is rewritten; writeSection keeps the favorites and every other
		// section as they are in the file.
		options.makeConfigWriter().writeSection(OPTIONS_SECTION, options.getConfigSection());
	}

	public BufferedImage getIcon() {
		return Ootil.createImage("helpExample.png");
	}

	public String getProgramTitle() {
		return TITLE;
	}

	public LookAndFeelConfigurationOptions getConfigOptions() {
		// Created on first request, which can come before this class's own constructor has run.
		if (options == null)
			options = new Options();
		return options;
	}

	public int getVersionMajor() {
		return 1;
	}

	public int getVersionMinor() {
		return 0;
	}

	public int getVersionRevision() {
		return 0;
	}

	public boolean isPreRelease() {
		return false;
	}

	public String getPreReleaseID() {
		return "";
	}

	public boolean supportsBuildNumber() {
		return false;
	}

	public String getBuildNumber() {
		return "";
	}

	/**
	 * The example's options: the look and feel, in its own section of config.ini.
	 */
	public static class Options extends ConfigurationOptions implements LookAndFeelConfigurationOptions {
		private static final String LOOK_AND_FEEL = "lookAndFeel";

		public Options() {
			ArrayList<ConfigSection> sections = makeConfigReader().makeArrayOfSections();
			// A missing file, or one with too few sections, starts from an empty "Options"
			// section, so the look and feel is null until one is chosen.
			configSection = sections != null && sections.size() > OPTIONS_SECTION ? sections.get(OPTIONS_SECTION)
					: new ConfigSection("Options", new HashMap<String, String>());
			configSectionMap = configSection.getMap();
		}

		protected String getProgramTitle() {
			return TITLE;
		}

		/** Nothing to do: BGUI applies the saved look and feel as it is built. */
		public void initialize(BGUI gui) {
		}

		public ConfigSection getConfigSection() {
			return configSection;
		}

		public void setLookAndFeel(String lookAndFeel) {
			// put gives back the previous value, or null if none was set; listeners receive both
			// the old and the new value.
			String old = configSectionMap.put(LOOK_AND_FEEL, lookAndFeel);
			notifyListeners(LOOK_AND_FEEL, old, lookAndFeel);
		}

		public String getLookAndFeel() {
			return configSectionMap.get(LOOK_AND_FEEL);
		}
	}

	public static void main(String[] args) {
		// The frame is built and shown on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				HelpExample example = new HelpExample();
				example.setLocationRelativeTo(null);
				example.setVisible(true);
			}
		});
	}
}
