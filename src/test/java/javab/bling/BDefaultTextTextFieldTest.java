/*
 * Checks that a BDefaultTextTextField shows gray default text while it is empty and unfocused,
 * drops that text when it gains focus, and brings it back when it loses focus or when setText
 * empties it.
 */
package javab.bling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.junit.Test;

public class BDefaultTextTextFieldTest {

	/**
	 * Builds one event of the chosen kind and hands it to every registered focus listener, so the
	 * test needs no window or real focus.
	 */
	private static void focus(BDefaultTextTextField field, boolean gained) {
		FocusEvent e = new FocusEvent(field, gained ? FocusEvent.FOCUS_GAINED : FocusEvent.FOCUS_LOST);
		for (FocusListener l : field.getFocusListeners())
			if (gained)
				l.focusGained(e);
			else
				l.focusLost(e);
	}

	@Test
	public void theDefaultTextShowsWhileEmpty() {
		BDefaultTextTextField field = new BDefaultTextTextField("Search", null);
		assertTrue(field.isShowingDefaultText());
		assertEquals("Search", field.getText());
		assertEquals(Color.GRAY, field.getForeground());

		focus(field, true);
		assertFalse(field.isShowingDefaultText());
		assertEquals("", field.getText());
		assertFalse(Color.GRAY.equals(field.getForeground()));
		focus(field, false);
		assertTrue(field.isShowingDefaultText());

		field.setText("typed");
		// Losing focus while the field holds typed text must keep that text and not put the
		// default back.
		focus(field, false);
		assertEquals("typed", field.getText());
		field.setText("");
		assertTrue(field.isShowingDefaultText());
	}
}
