package javab;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test helpers: finding components, and driving modal dialogs from the event queue.
 */
public final class Swing {
	private Swing() {}

	/** Every component of the given type below root, in depth-first order. */
	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	/** The button below root whose text or name is key. */
	public static AbstractButton button(Container root, String key) {
		for (AbstractButton b : all(root, AbstractButton.class))
			if (key.equals(b.getText()) || key.equals(b.getName()))
				return b;
		throw new AssertionError("no button " + key);
	}

	/** Clicks the button named key in the showing window that holds one. */
	public static void press(String key) {
		for (Window w : Window.getWindows())
			if (w.isShowing())
				for (AbstractButton b : all(w, AbstractButton.class))
					if (key.equals(b.getText()) || key.equals(b.getName())) {
						b.doClick();
						return;
					}
		throw new AssertionError("no showing button " + key);
	}

	/**
	 * Runs modal on the event thread after queueing then; then runs once the modal dialog
	 * pumps events, so it may press the dialog's buttons.
	 */
	public static <T> T modal(final Callable<T> modal, final Runnable then) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SwingUtilities.invokeLater(then);
				try {
					result.set(modal.call());
				} catch (Exception e) {
					failure.set(e);
				}
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	/** Runs r on the event thread and waits for it. */
	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
