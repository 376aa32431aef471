package javab.ootil.config.ConfigEditor;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The counterpart of ConfigReader: writes sections in the form it reads,
 * each comment on a line of its own, then the section's "key=value;" lines.
 */
public class ConfigWriter extends ConfigEditor{
	
	public ConfigWriter(String configFile,ConfigErrorHandler errorHandler){
		super(configFile,errorHandler);
	}
	
	/**
	 * Puts section in place of the file's section number sectionNumber and keeps
	 * every other section as it was; a file with fewer sections gets empty ones before it.
	 * @return true if the file was written
	 */
	public boolean writeSection(int sectionNumber,ConfigSection section){
		// The file is re-read here so every section other than the replaced one is written back
		// unchanged.
		List<ConfigSection> sections=new ConfigReader(configFileName,errorHandler).makeArrayOfSections();
		if(sections==null)
			sections=new ArrayList<ConfigSection>();
		// For a file with 1 section and sectionNumber 3, empty sections are added at 1 and 2, then
		// the new section is added at 3.
		while(sections.size()<=sectionNumber)
			sections.add(ConfigSection.makeEmptyConfigSection());
		sections.set(sectionNumber,section);
		return writeSections(sections);
	}
	
	/**
	 * Writes all the sections to the file, replacing what it held; a missing file is created.
	 * @return true if the file was written
	 */
	public boolean writeSections(List<ConfigSection> sections){
		// FileWriter empties the file before any of the sections are written.
		try(PrintWriter out=new PrintWriter(new FileWriter(configFileName))){
			for(ConfigSection section:sections){
				out.println("/*"+(section.getComment()==null ? "" : section.getComment())+"*/");
				if(section.getMap()!=null)
					for(Map.Entry<String,String> entry:section.getMap().entrySet())
						out.println(entry.getKey()+"="+entry.getValue()+";");
			}
			// PrintWriter does not throw on a failed write, so checkError is the only sign that
			// the write went wrong.
			if(!out.checkError())
				return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached both when the stream could not be opened and when a write failed.
		errorHandler.showErrorWritingToConfigFileMessage();
		return false;
	}
}
