package javab.ootil.config.ConfigEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigReader extends ConfigEditor{
	
	/**
	 * Reluctant match, so two comments on one line form two sections instead of one spanning both.
	 */
	private static final String COMMENT_PATTERN_STRING = "/\\*(.*?)\\*/";
	private static final Pattern COMMENT_PATTERN=Pattern.compile(COMMENT_PATTERN_STRING);
	//matches a "key=value;" line
	private static final String VALUE_PATTERN_STRING="[\\s&&[^\n]]*([\\w\\p{Punct}&&[^;=]]+)[\\s&&[^\n]]*=[\\s&&[^\n]]*([\\w\\p{Punct}&&[^;=]]+)[\\s&&[^\n]]*;\\s*?\n";
	private static final Pattern VALUE_PATTERN=Pattern.compile(VALUE_PATTERN_STRING);
	
	
	
	
	public ConfigReader(String configFile,ConfigErrorHandler errorHandler){
		super(configFile,errorHandler);
	}
	
	/**
	 * Buffers the file into a string builder, in preparation to be parsed
	 * @return A StringBuilder containing the entire contents of the file,
	 *  or null if the file was not found or could not be read
	 */
	private StringBuilder bufferFile(){
		StringBuilder sb=null;
		File f=getFile();
		if(f==null){
			// A missing file is created empty so the next run can read it, but this run still gets
			// null.
			createEmptyFile();
			return null;
		}
		try {
			sb=new StringBuilder();
			Scanner scan=new Scanner(f);
			while(scan.hasNextLine()){
				sb.append(scan.nextLine());
				// Restores the line ending the value pattern requires after each ';'.
				sb.append('\n');//scan gets rid of newlines
			}
			scan.close();
		} catch (Exception e) {
			e.printStackTrace();
			errorHandler.showGeneralConfigError();
			return null;
		} 
		return sb;
	}
	
	
	/**
	 * Returns null if the file could not be read, and an empty list if it has no comments; text
	 * before the first comment is discarded.
	 */
	public ArrayList<ConfigSection> makeArrayOfSections(){

		StringBuilder sb=bufferFile();
		if(sb==null){
			System.err.println("error buffering file.returning null array of sections");
			return null;
		}
		Matcher m=COMMENT_PATTERN.matcher(sb);
		
		ArrayList<ConfigSection> fileSections=new ArrayList<ConfigSection>();
		
		int lastCommentEnd=0;
		while(m.find()){
			int indexOfNewestConfig=fileSections.size()-1;
			// Each new comment closes the previous section, whose values are the text between the
			// two comments.
			if(indexOfNewestConfig >= 0)
				fileSections.get(indexOfNewestConfig)
					.setMap(parseValues(sb.substring(lastCommentEnd, m.start())));
			
			String comment=m.group(1);
			fileSections.add(new ConfigSection(comment));
			lastCommentEnd=m.end();
		}
		// The last section takes everything after the final comment.
		int indexOfNewestConfig=fileSections.size()-1;
		if(indexOfNewestConfig >= 0)
			fileSections.get(indexOfNewestConfig)//get the config that was added during the last iteration.
				.setMap(parseValues(sb.substring(lastCommentEnd)));
	
		return fileSections;
	}
	
	
	private HashMap<String,String> parseValues(String valueSection){
		HashMap<String,String> values=new HashMap<String,String>();
		Matcher m=VALUE_PATTERN.matcher(valueSection);
		while(m.find()){
			String key=m.group(1);
			String value=m.group(2);
			// A repeated key keeps the value that appears last.
			values.put(key,value);
		}
		return values;
	}
	
	
	
}
