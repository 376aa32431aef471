/*
 * Checks the options class from HelpExample. Change listeners hear only real changes, once each,
 * and a run of error reports prints at most one message to standard error.
 */
package javab.ootil.config;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javab.example.HelpExample;

import org.junit.Test;

public class ConfigurationOptionsTest {

	@Test
	public void listenersHearOnlyRealChanges() throws Exception {
		// Makes sure a config.ini exists in the working directory when the options are built;
		// createNewFile does nothing if it is already there.
		new File("config.ini").createNewFile();
		HelpExample.Options options = new HelpExample.Options();
		List<String> heard = new ArrayList<String>();
		ConfigurationOptionsChangeListener listener = e -> heard.add(e.getChange() + ":" + e.getOldValue() + ">" + e.getNewValue());
		options.addConfigurationOptionChangeListener(listener);
		// Adding the same listener twice must still give one event per change.
		options.addConfigurationOptionChangeListener(listener);
		// Setting null over null is no change and is not heard.
		options.setLookAndFeel(null);
		options.setLookAndFeel("a");
		// An equal but distinct string is also no change, so values are compared by equals, not
		// identity.
		options.setLookAndFeel(new String("a"));
		options.setLookAndFeel("b");
		options.removeConfigurationOptionChangeListener(listener);
		options.setLookAndFeel("c");
		// Only null to a and a to b were heard; c came after the listener was removed.
		assertEquals("[lookAndFeel:null>a, lookAndFeel:a>b]", heard.toString());
	}

	@Test
	public void atMostOneMessageIsPrinted() throws Exception {
		new File("config.ini").createNewFile();
		HelpExample.Options options = new HelpExample.Options();
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			options.showErrorWritingToConfigFileMessage();
			options.showConfigFileLockErrorMessage();
			options.showGeneralConfigError();
		} finally {
			System.setErr(err);
		}
		// After all three calls only the message about saving appears, printed once.
		assertEquals("There was an error saving your settings. Some settings may be lost.", printed.toString().trim());
	}
}
