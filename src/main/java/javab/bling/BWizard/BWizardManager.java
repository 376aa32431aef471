package javab.bling.BWizard;

/**
 * Something that tells is when the panel changes in a BWizard.
 */
public interface BWizardManager {
	
	/**
	 * Find out if the panel is allowed to change
	 * 
	 * @param oldPanelIndex The current panel
	 * @return True if we can change, false if we can't
	 */
	public boolean acceptPanelChange(int oldPanelIndex);
	
	/**
	 * Tell us that the panel changed
	 * 
	 * @param newPanelIndex The new panel that we changed to
	 */
	public void panelChange(int newPanelIndex);
	
	/**
	 * The wizard was finished.
	 */
	public void finish();
	
	/**
	 * The wizard was cancelled.
	 */
	public void cancel();
}
