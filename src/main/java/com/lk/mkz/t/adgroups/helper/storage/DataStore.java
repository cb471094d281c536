package com.lk.mkz.t.adgroups.helper.storage;

import java.io.File;
import java.util.Map;

public interface DataStore {
	void clear();

	void putString(String key, String value);

	void putBoolean(String key, boolean value);

	void remove(String key);

	void putInt(String key, int value);

	String getString(String key, String def);

	boolean getBoolean(String key, boolean def);

	long getLong(String key, long def);

	int getInt(String key, int def);

	void putLong(String key, long value);

	int increment(String key);

	/**
	 * Resets Filename
	 * 
	 * @param s
	 */
	void setFileName(String s);

	Map<String, Object> getAll();

	Map<String, Object> getEntries();

	File getFile();

}
