package javab.ootil.config;

import java.util.EventObject;

/**
 * Carries which option changed plus its before and after values; the source is the
 * ConfigurationOptions that fired it.
 */
public class ConfigurationOptionsChangeEvent extends EventObject{
	private Object change;
	private Object oldValue;
	private Object newValue;
	/**
	 * Constructs a ConfigurationOptionsChangeEvent object with
	 * the ConfigurationOptions object that originated the
	 * event, and its old and new state.
	 * @param src The ConfigurationOptions object that originated the event
	 * @param change The option that changed
	 * @param oldValue The old value of the option that caused the event
	 * (can be an object for complicated options)
	 * @param newValue The new value of the option (can be
	 * an object for complicated options)
	 */
	public ConfigurationOptionsChangeEvent(ConfigurationOptions src,Object change,Object oldValue,Object newValue){
		// EventObject rejects a null source, so src must be non-null.
		super(src);
		this.change=change;
		this.oldValue=oldValue;
		this.newValue=newValue;
	}

	/**
	 * @return the change
	 */
	public Object getChange() {
		return change;
	}

	/**
	 * @return the oldValue
	 */
	public Object getOldValue() {
		return oldValue;
	}

	/**
	 * @return the newValue
	 */
	public Object getNewValue() {
		return newValue;
	}

	
}
