/*
 * Tests BGUI through the HelpExample program: version strings, the help and about commands, and
 * the look-and-feel menu, whose choice is written to config.ini on exit and applied by the next
 * frame. It also checks that the about dialog and the feature-missing message close with Ok.
 * config.ini is deleted before each test, so no test starts from a saved choice.
 */
package javab.bling.BGUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javab.Swing;
import javab.example.HelpExample;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

public class BGUITest {
	private HelpExample example;

	/** The example with a pre-release version and a build number, counting help and about. */
	static class Example extends HelpExample {
		/**
		 * Counts the calls to help and about in place of showing their dialogs.
		 */
		int helps, abouts;
		public boolean isPreRelease() { return true; }
		public String getPreReleaseID() { return "beta"; }
		public boolean supportsBuildNumber() { return true; }
		public String getBuildNumber() { return "45"; }
		public void help() { helps++; }
		public void about() { abouts++; }
	}

	@Before
	public void fresh() throws Exception {
		new File("config.ini").delete();
		Swing.edt(() -> example = new HelpExample());
	}

	@Test
	public void versionStrings() throws Exception {
		assertEquals("1.0.0", example.getVersionString(true));
		Swing.edt(() -> {
			Example pre = new Example();
			// With true the build number follows the pre-release id; with false it is left off.
			assertEquals("1.0.0-beta build 45", pre.getVersionString(true));
			assertEquals("1.0.0-beta", pre.getVersionString(false));
		});
	}

	@Test
	public void commandsReachHelpAndAboutAndNoOthers() throws Exception {
		Swing.edt(() -> {
			Example e = new Example();
			e.actionPerformed(new ActionEvent(e, 0, "help"));
			e.actionPerformed(new ActionEvent(e, 0, "about"));
			assertEquals(1, e.helps);
			assertEquals(1, e.abouts);
			// An unknown command must raise IllegalStateException, whether the frame itself or
			// some other menu item sent it.
			for (Object source : new Object[] { e, new JRadioButtonMenuItem("Other") }) {
				try {
					e.actionPerformed(new ActionEvent(source, 0, "fly"));
					throw new AssertionError("fly was taken");
				} catch (IllegalStateException refused) {
				}
			}
		});
	}

	@Test
	public void aLookAndFeelChoiceIsStoredSavedOnExitAndUsedAtTheNextStart() throws Exception {
		LookAndFeel original = UIManager.getLookAndFeel();
		try {
			List<AbstractButton> items = Collections.list(example.getLookAndFeelGroup().getElements());
			// Picks whichever of the first two look-and-feel items is not selected, so that the
			// click is a real change.
			AbstractButton other = items.get(items.get(0).isSelected() ? 1 : 0);
			int[] exits = new int[1];
			example.addBGUIExitingListener(sender -> exits[0]++);
			// The click is expected to open a modal message that closes with OK, and the choice is
			// stored in the options right away.
			Swing.modal(() -> {
				other.doClick();
				return null;
			}, () -> Swing.press("OK"));
			assertEquals(other.getActionCommand(), example.getConfigOptions().getLookAndFeel());

			// Closing the window tells each exiting listener once, and the chosen look and feel is
			// saved but not yet in use.
			Swing.edt(() -> example.dispatchEvent(new WindowEvent(example, WindowEvent.WINDOW_CLOSING)));
			assertEquals(1, exits[0]);
			assertNotEquals(other.getActionCommand(), UIManager.getLookAndFeel().getClass().getName());
			// A new frame reads config.ini and puts the saved look and feel into UIManager; it is
			// disposed at once, since only that effect is checked.
			Swing.edt(() -> new HelpExample().dispose());
			assertEquals(other.getActionCommand(), UIManager.getLookAndFeel().getClass().getName());
		} finally {
			// Puts the original look and feel back so that later tests do not run under the chosen
			// one.
			UIManager.setLookAndFeel(original);
		}
	}

	@Test
	public void theAboutAndFeatureDialogsCloseWithOk() throws Exception {
		Swing.modal(() -> new AboutDialog(example), () -> Swing.press("Ok"));
		Swing.modal(() -> {
			BGUI.showFeatureNotAddedMessage(example);
			return null;
		}, () -> {
			JLabel label = Swing.showing(JLabel.class);
			return label != null && label.getText().equals("This feature has not been added yet.") && Swing.press("Ok");
		});
	}
}
