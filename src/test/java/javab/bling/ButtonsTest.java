/*
 * Checks the button and menu-item classes of this package. Their action commands are derived from
 * their text, and Enter triggers a focused button. Image buttons load icons by name, and
 * play/pause buttons switch what they fire and show. The colored-square item reports only a color
 * that was actually chosen. The shared listener records every action command, so each test can
 * assert the whole sequence with one toString comparison.
 */
package javab.bling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javab.Swing;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.junit.Test;

public class ButtonsTest {
	/**
	 * JUnit creates a new instance for each test, so this list starts empty in every test.
	 */
	private final List<String> commands = new ArrayList<String>();
	private final ActionListener listener = e -> commands.add(e.getActionCommand());

	@Test
	public void actionCommandsComeFromTheText() {
		// Words are joined, the first in lower case and later ones capitalized: Save As gives
		// saveAs.
		assertEquals("saveAs", new BButton("Save As", listener).getActionCommand());
		assertEquals("openFile", new BMenuItem("Open File", 'O', listener).getActionCommand());
		assertEquals("showAll", new BCheckBox("Show All", listener).getActionCommand());
		assertEquals("wordWrap", new BCheckBoxMenuItem("Word Wrap", listener).getActionCommand());
		assertEquals("large", new BRadioButtonMenuItem("Large", listener).getActionCommand());
		BBarButton zoom = new BBarButton("Zoom In", "Zoom in", listener);
		assertEquals("zoomIn", zoom.getActionCommand());
		// A bar button also takes the command as its component name.
		assertEquals("zoomIn", zoom.getName());
	}

	@Test
	public void enterPressesTheFocusedButton() {
		BButton button = new BButton("Save As", listener);
		// Looks up the Enter binding in the WHEN_FOCUSED map and runs its action directly, so no
		// real key event is needed.
		Object key = button.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		button.getActionMap().get(key).actionPerformed(new ActionEvent(button, 0, null));
		assertEquals("[saveAs]", commands.toString());
	}

	@Test
	public void imageButtonsHaveRolloversAndPlayPauseButtonsSwitch() {
		BImageButton home = new BImageButton("home", "Home", listener);
		assertNotNull(home.getRolloverIcon());
		// An unknown image name leaves the icon null rather than throwing.
		assertNull(new BImageButton("missing", "Missing", listener).getIcon());

		BPlayPauseButton text = new BPlayPauseButton("Play", "Pause", "Play it", "Pause it", listener);
		// In play mode this click fires play; after setPauseMode the next click fires pause, and
		// the button then shows the pause text and tooltip.
		text.doClick();
		text.setPauseMode();
		text.doClick();
		assertEquals("Pause", text.getText());
		assertEquals("Pause it", text.getToolTipText());
		// The image variant takes image names, and its click in pause mode fires forward, the
		// second name. Its icon also differs from the one shown in play mode.
		BPlayPauseImageButton image = new BPlayPauseImageButton("back", "forward", "Play it", "Pause it", listener);
		Icon playIcon = image.getIcon();
		image.setPauseMode();
		image.doClick();
		assertNotSame(playIcon, image.getIcon());
		// Expected order: play and pause from the text button, then forward from the image button.
		assertEquals("[play, pause, forward]", commands.toString());
	}

	@Test
	public void theColoredSquareTellsItsListenersOnlyOfAChosenColor() throws Exception {
		BColoredSquareMenuItem item = new BColoredSquareMenuItem("ink", "Ink", Color.BLACK, listener);
		// Cancelling the chooser must leave the color black and fire nothing.
		Swing.modal(() -> {
			item.doClick();
			return null;
		}, () -> Swing.press("Cancel"));
		assertEquals(Color.BLACK, item.getCurrentColor());
		Swing.modal(() -> {
			item.doClick();
			return null;
		}, () -> {
			JColorChooser chooser = Swing.showing(JColorChooser.class);
			// The step reports false until a color chooser is on screen.
			if (chooser == null)
				return false;
			chooser.setColor(Color.RED);
			return Swing.press("OK");
		});
		assertEquals(Color.RED, item.getCurrentColor());
		// Only the accepted choice fired, carrying the item's command ink.
		assertEquals("[ink]", commands.toString());
	}
}
