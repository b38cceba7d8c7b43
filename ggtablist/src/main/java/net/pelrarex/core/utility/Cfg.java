package net.pelrarex.core.utility;

import net.pelrarex.ggtablist.Core;

public class Cfg {
	/**
	 * Gets boolean value from config, if missing it returns false
	 * @param string path
	 * @return boolean of true or false
	 */
	public static boolean getConfigBoolean(String string) {
		// Missing paths and non-boolean values both read as false.
		if(Core.getInstance().getConfig().getBoolean(string)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Reads String value from config, if missing it returns null
	 * @param string path
	 * @return the value
	 */
	public static String getConfigString(String string) {
		if(Core.getInstance().getConfig().getString(string) == null) {
			return null;
		} else {
			return Core.getInstance().getConfig().getString(string);
		}
	}

}
