/*
 * Tests the player dialog against a song file named config in the working directory. With a tone
 * copied there, bytes must reach the output file before Ok is pressed. Without it, an error pane
 * with a fixed message must be dismissed first.
 */
package javab.bling;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import javab.Swing;

import javax.swing.JOptionPane;

import org.junit.Test;

public class BPlayerDialogTest {
	private final File song = new File("config");
	/** where the sound-device stand-in writes what is played */
	private final File played = new File("sound-out.raw");

	@Test
	public void theSongPlaysThroughTheSoundDeviceUntilOk() throws Exception {
		// Removing the output first means the later length check can only pass on bytes written
		// during this run, because a missing file reports length 0.
		played.delete();
		try (InputStream tone = getClass().getResourceAsStream("/tone.mp3")) {
			// Files.copy refuses an existing target, so a config file left over from an earlier
			// run makes this throw.
			Files.copy(tone, song.toPath());
		}
		try {
			// The && means Ok is pressed only once output bytes exist, so the dialog is never
			// closed before it has played anything.
			Swing.modal(() -> new BPlayerDialog(null), () -> played.length() > 0 && Swing.press("Ok"));
		} finally {
			// Deleting in finally keeps the other test's precondition that no song file exists.
			song.delete();
		}
		assertTrue(played.length() > 0);
	}

	@Test
	public void withoutTheSongAnErrorIsShown() throws Exception {
		assertFalse(song.exists());
		Swing.modal(() -> new BPlayerDialog(null), () -> {
			JOptionPane pane = Swing.showing(JOptionPane.class);
			return pane != null && "There was an error playing the song :(".equals(pane.getMessage()) && Swing.press("OK");
		}, () -> Swing.press("Ok"));
	}
}
