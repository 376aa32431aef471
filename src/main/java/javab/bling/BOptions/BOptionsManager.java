package javab.bling.BOptions;

/**
 * <b>BOptionsManager</b> manage the ok, cancel, and help buttons.<br><br>
 * 
 * When a button is pressed, the BOptions class will call the requested
 * function. If the functions <b>canOK()</b> or <b>canCancel</b> return
 * false for any <b>BOptionsManager</b>, then it will ignore the call.
 */
public interface BOptionsManager {
  /**
   * Return false to keep the dialog open when Ok is pressed.
   */
  public boolean canOK();
  
  /**
   * Return false to keep the dialog open on Cancel or when the window is closed.
   */
  public boolean canCancel();
  
  public void help();
}
