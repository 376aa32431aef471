/*
 * Declares reading and setting a look-and-feel name stored as a string.
 */
package javab.ootil.config;

public interface LookAndFeelConfigurationOptions {
	public void setLookAndFeel(String lookAndFeel);
	public String getLookAndFeel();
}
