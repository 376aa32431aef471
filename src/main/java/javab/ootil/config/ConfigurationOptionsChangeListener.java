/*
 * Receives an event whenever a configuration option changes to a different value.
 */
package javab.ootil.config;

import java.util.EventListener;

public interface ConfigurationOptionsChangeListener extends EventListener {
	 
	public void ConfigurationOptionsChange(ConfigurationOptionsChangeEvent e);
}
