package javab.ootil.config.ConfigEditor;

import java.util.HashMap;

/**
 * A container class for storing the HashMap and comment
 * used to generate a config section
 * 
 * It can handle a comment and a hashmap of key-value pairs
 * (where key and value are both Strings).
 *
 */
public class ConfigSection {
	private String comment;
	private HashMap<String, String> map;
	
	/**
	 * Leaves the map null until setMap is called, so getMap may return null.
	 */
	public ConfigSection(String comment){
		this(comment,null);
	}

	/**
	 * Construct a configuration section containing
	 * a hashmap and an optional comment
	 * @param comment The optional comment to place with the 
	 * hashmap, or null if none
	 * @param map The Hashmap to construct this section with
	 */
	public ConfigSection(String comment, HashMap<String, String> map){
		// The map is stored by reference; later changes to the caller's map show through getMap.
		this.comment=comment;
		this.map=map;
	}

	

	/**
	 * @return the comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * @return the map
	 */
	public HashMap<String, String> getMap() {
		return map;
	}

	/**
	 * Package-private so only ConfigReader fills sections after parsing.
	 */
	void setMap(HashMap<String, String> map) {
		this.map = map;
	}

	
	/**
	 *Convenience method for creating empty ConfigSection objects
	 */
	public static ConfigSection makeEmptyConfigSection(){
		// Uses an empty comment rather than null and a non-null map, so callers may put entries at
		// once.
		return new ConfigSection("",new HashMap<String,String>());
	}
	
}
