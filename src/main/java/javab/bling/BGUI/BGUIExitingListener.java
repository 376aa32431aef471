package javab.bling.BGUI;

/**
 * A listener interface for a BGUI. The BGUI should fire events to take these
 * objects somewhere......
 */
public interface BGUIExitingListener {

	/**
	 * When the BGUI is about to be exited. After this method is called it is
	 * probably safe to quit the program. This is a good place to do clean up
	 * actions
	 */
	public void BGUIExiting(BGUI sender);
}
