package javab;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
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
			// The search descends into every container; root itself is never included in the
			// result.
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	/** The button below root whose text or name is key, or null. */
	private static AbstractButton find(Container root, String key) {
		for (AbstractButton b : all(root, AbstractButton.class))
			if (key.equals(b.getText()) || key.equals(b.getName()))
				return b;
		return null;
	}

	/** The button below root whose text or name is key. */
	public static AbstractButton button(Container root, String key) {
		AbstractButton b = find(root, key);
		if (b == null)
			throw new AssertionError("no button " + key);
		return b;
	}

	/** The first component of the given type in a showing window, or null. */
	public static <T> T showing(Class<T> type) {
		for (Window w : Window.getWindows())
			if (w.isShowing()) {
				// all() only looks below a window, so the window itself is checked here first.
				if (type.isInstance(w))
					return type.cast(w);
				List<T> found = all(w, type);
				if (!found.isEmpty())
					return found.get(0);
			}
		return null;
	}

	/** Clicks the button with text or name key in a showing window; false if there is none. */
	public static boolean press(String key) {
		for (Window w : Window.getWindows()) {
			// Disposed dialogs stay in getWindows(), so windows that are not showing are skipped.
			AbstractButton b = w.isShowing() ? find(w, key) : null;
			if (b != null) {
				b.doClick();
				return true;
			}
		}
		return false;
	}

	/** Picks f in the showing file chooser that takes its kind, file or folder; false if none. */
	public static boolean choose(File f) {
		JFileChooser chooser = showing(JFileChooser.class);
		// A folder chooser refuses a file, and a file chooser refuses a folder.
		if (chooser == null || chooser.isDirectorySelectionEnabled() != f.isDirectory())
			return false;
		chooser.setSelectedFile(f);
		chooser.approveSelection();
		return true;
	}

	/**
	 * Calls modal on the event thread; while its dialogs pump events, each step is run from the
	 * event queue, again until it returns true, then the next. A step that fails, or is still
	 * false after ten seconds, closes the showing dialogs and fails the call.
	 */
	public static <T> T modal(Callable<T> modal, BooleanSupplier... steps) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		// One deadline is shared by all the steps together, not ten seconds for each step.
		long end = System.currentTimeMillis() + 10000;
		edt(() -> {
			// The steps are queued before the call, because a modal call blocks until its dialog
			// closes; the steps run inside the dialog's own event loop.
			queue(steps, 0, end, failure);
			try {
				result.set(modal.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		// Exceptions from the call or from a step are rethrown as they are; anything else reaching
		// this point is an Error, such as a failed assertion.
		if (failure.get() instanceof Exception)
			throw (Exception) failure.get();
		if (failure.get() != null)
			throw (Error) failure.get();
		return result.get();
	}

	private static void queue(BooleanSupplier[] steps, int i, long end, AtomicReference<Throwable> failure) {
		if (i == steps.length)
			return;
		SwingUtilities.invokeLater(() -> {
			try {
				if (System.currentTimeMillis() > end)
					throw new AssertionError("step " + i + " could not be taken");
				// A step that returns false is queued again, so it is retried on every pass of the
				// queue until the deadline.
				queue(steps, steps[i].getAsBoolean() ? i + 1 : i, end, failure);
			} catch (Throwable t) {
				failure.set(t);
				// Disposing the dialogs ends the blocked modal call, so edt() can return and the
				// failure gets reported.
				for (Window w : Window.getWindows())
					if (w instanceof Dialog && w.isShowing())
						w.dispose();
			}
		});
	}

	/** Runs r on the event thread and waits for it. */
	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
