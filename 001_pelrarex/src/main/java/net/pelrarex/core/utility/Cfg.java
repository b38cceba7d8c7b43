package net.pelrarex.core.utility;

import net.pelrarex.ggtablist.Core;

public class Cfg {
	/**
	 * Never assigned in this class, so every call reads config through whatever this field holds.
	 */
	private static Core c; 
	/**
	 * Gets boolean value from config, if missing it returns false
	 * @param string path
	 * @return boolean of true or false
	 */
	public static boolean getConfigBoolean(String string) {
		// Missing paths and non-boolean values both read as false.
		if(c.getConfig().getBoolean(string)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Reads String value from config; the value is not returned
	 * @param string path
	 */
	public static void getConfigString(String string) {
		if(c.getConfig().getString(string) == null) {
			return;
		} else {
			c.getConfig().getString(string);
		}
	}

}
