package me.relocation.main.utils.set;

import me.relocation.main.utils.pair.NamedArg;

/**
 * A placeholder and the value put in its place, shown with String.valueOf.
 */
public class ObjectSet {
	
	private final String key;
	private final Object value;
	
	public ObjectSet(@NamedArg("key") String key, @NamedArg("value") Object value) {
		
		this.key = key;
		this.value = value;
		
	}
	
	public String getKey() {
		return key;
	}
	
	public Object getValue() {
		return value;
	}
	
}
