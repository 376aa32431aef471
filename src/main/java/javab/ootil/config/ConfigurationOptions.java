package javab.ootil.config;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import javab.bling.BGUI.BGUI;
import javab.ootil.config.ConfigEditor.ConfigErrorHandler;
import javab.ootil.config.ConfigEditor.ConfigReader;
import javab.ootil.config.ConfigEditor.ConfigSection;
import javab.ootil.config.ConfigEditor.ConfigWriter;

/**
 * Base for a program's option set; subclasses supply the title, the section and initialization,
 * and this class routes change events and file error messages.
 */
public abstract class ConfigurationOptions implements ConfigErrorHandler{
	/**
	 * One flag shared by all four message methods, so at most one config error is ever printed per
	 * instance, whichever comes first.
	 */
	private boolean hasShownErrorMessage;
	protected ConfigSection configSection;
	//for easily making changes to the configuration file name
	//DO NOT MODIFY THESE FILE NAME CONSTANTS WITHOUT THINKING IT THROUGH!!!
	protected static final String CONFIG_FILE_NAME="config.ini";
	/**
	 * Never read; readers and writers are built from CONFIG_FILE_NAME only.
	 */
	protected static final String CONFIG_FILE_BACKUP_NAME=null;
	protected Map<String,String> configSectionMap;
	
	
	/**
	 * A HashSet, so adding the same listener twice registers it once and it is notified once per
	 * change.
	 */
	private Collection<ConfigurationOptionsChangeListener> listeners;
	
	
	
	protected abstract String getProgramTitle();
	public abstract void initialize(BGUI gui);
	
	
	protected ConfigurationOptions() { 
		listeners= new HashSet<ConfigurationOptionsChangeListener>();
	}

	
	/**
	 * Utility method to be used whenever an option is changed to
	 * notify any listeners a change has occurred.
	 * If the oldValue and newValue are equal, will not do anything
	 * and act as if nothing had happened. Prevents any more redundant
	 * checks when listeners are notified.
	 * @param change The option that changed
	 * @param oldValue The old value of the option
	 * @param newValue The new value of the option
	 */
	protected void notifyListeners(Object change,Object oldValue,Object newValue){
		//check to make sure the items really are different
		if(oldValue==newValue)      //reference comparison
			return;
		// Both checks are needed because equals may not be symmetric; either side calling the
		// values equal suppresses the event.
		if(oldValue!=null && oldValue.equals(newValue))   //no bug with both null
			return;
		if(newValue!=null && newValue.equals(oldValue))
			return;
		// One event object is shared by every listener notified for this change.
		ConfigurationOptionsChangeEvent e=new ConfigurationOptionsChangeEvent(this,change,oldValue,newValue);
		// Iteration order of a HashSet is unspecified, so listeners must not depend on being
		// called in any order.
		for(ConfigurationOptionsChangeListener l:listeners)
			l.ConfigurationOptionsChange(e);
	}
	
	/**
	 * Utility method to be used by ConfigWriter in order to
	 * retrieve the ConfigSection filled with the configuration
	 * options.
	 * @return A ConfigSection containing the settings
	 * for all the configuration options
	 */
	public abstract ConfigSection getConfigSection();

	
	/**
	 * Construct a ConfigWriter for this ConfigurationOptions object
	 */
	public ConfigWriter makeConfigWriter(){
		// Relative name, so the file resolves against the process working directory.
		return new ConfigWriter(CONFIG_FILE_NAME,this);
	}
	
	/**
	 * Constructs a ConfigReader for this ConfigurationOptions object
	 * @return the new ConfigReader
	 */
	public ConfigReader makeConfigReader(){
		return new ConfigReader(CONFIG_FILE_NAME,this);
	}
	
	/**
	 * Adds the ConfigurationOptionsChangeListener l to the internal
	 * collection of change listeners. l will be notified every time
	 * a configuration option changes as long as l remains in this collection.
	 * @param l The listener to be added
	 */
	public void addConfigurationOptionChangeListener(ConfigurationOptionsChangeListener l){
		listeners.add(l);
	}
	
	/**
	 * Removes the ConfigurationOptionsChangeListener l from the internal
	 * collection of change listeners. This method should be called when the
	 * listener no longer needs to be notified of option changes.
	 * @param l The listener to be removed
	 * @return true if the listener was in the collection, false otherwise
	 * or if the collection does not support remove
	 */
	public boolean removeConfigurationOptionChangeListener(ConfigurationOptionsChangeListener l){
		return listeners.remove(l);
	}

	/**
	 * Utility method to be called by the config packages when
	 * the config file cannot be locked, and the program will
	 * no longer be able to read in the config options or save
	 * new ones
	 */
	public void showConfigFileLockErrorMessage(){
		// Later errors of any kind stay silent once one message has been shown.
		if(!hasShownErrorMessage){
			hasShownErrorMessage=true;
			System.err.println("There was an error opening the configuration file. \n" +
			"Please make sure no other instances of "
					+getProgramTitle()+
					" are open.");
		}
	}

	/**
	 * This method should be called whenever the config file is not
	 * able to be read in by the program. 
	 */
	public void showConfigFileNotFoundMessage(){
		if(!hasShownErrorMessage){
			hasShownErrorMessage=true;
			System.err.println("There was an error opening the configuration file." +
					" \nPlease make sure the file exists and can be opened. " +
					"\nPlease ignore this if this is the first time opening the program.");
		}
	}

	/**
	 * This method should be called whenever the config data has not
	 * been able to be saved to the configuration file. Usually because
	 * of a lock on the file or incorrect permissions
	 */
	public void showErrorWritingToConfigFileMessage(){
		if(!hasShownErrorMessage){
			hasShownErrorMessage=true;
			System.err.println("There was an error saving your settings." +
					" Some settings may be lost.");
		}
	}

	/**
	 * Should be called when some other error occurs while reading or writing
	 * from the configuration file.
	 */
	public void showGeneralConfigError(){
		if(!hasShownErrorMessage){
			hasShownErrorMessage=true;
			System.err.println("There was an error reading your saved settings." +
					" Some settings may be lost.");
		}
	}
}
