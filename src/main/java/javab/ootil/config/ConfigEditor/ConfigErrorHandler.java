package javab.ootil.config.ConfigEditor;

/**
 * Implemented by ConfigurationOptions
 * so that users can be notified when the
 * file operations in ConfigReader/ConfigWriter
 * fail
 */
public interface ConfigErrorHandler {
	 
	/**
	 * Called when the config file cannot be locked, leaving options neither readable nor savable.
	 */
	void showConfigFileLockErrorMessage();
	/**
	 * This method should be called whenever the config file is not
	 * able to be read in by the program. 
	 */
	void showConfigFileNotFoundMessage();

	/**
	 * This method should be called whenever the config data has not
	 * been able to be saved to the configuration file. Usually because
	 * of a lock on the file or incorrect permissions
	 */
	void showErrorWritingToConfigFileMessage();
	
	

	/**
	 * Should be called when some other error occurs while reading or writing
	 * from the configuration file.
	 */
	void showGeneralConfigError();


}
