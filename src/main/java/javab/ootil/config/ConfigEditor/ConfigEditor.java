/*
 * Holds a config file name and error handler for subclasses; getFile returns the file only if it
 * exists, otherwise it reports to the handler and returns null.
 */
package javab.ootil.config.ConfigEditor;

import java.io.File;
import java.io.IOException;

public abstract class ConfigEditor {
	protected String configFileName;
	protected ConfigErrorHandler errorHandler;
	protected ConfigEditor(String configFile,ConfigErrorHandler errorHandler){
		if(configFile==null)
			throw new IllegalArgumentException("The configFile cannot be null!");
		configFileName=configFile;
		this.errorHandler=errorHandler;
	}
	
	protected File getFile(){
		File file=new File(configFileName);
		if(!file.exists()){
			System.err.println("File does not exist!");
			errorHandler.showConfigFileNotFoundMessage();
			return null;
		}
		return file;
	}
	protected void createEmptyFile(){
		try {
			// createNewFile leaves an existing file untouched, and any IOException is dropped
			// without notice.
			new File(configFileName).createNewFile();
		} catch (IOException e) {}
	}
	
	
	
	
}
