package com.lk.mkz.t.adgroups.helper.storage;

import java.io.File;
import java.util.Map;

public interface DataStore {
	void clear();

	void putString(String key, String value);

	void putBoolean(String key, boolean value);

	void remove(String key);

	void putInt(String key, int value);

	String getString2(String key, String def);

	boolean getBoolean2(String key, boolean def);

	long getLong2(String key, long def);

	int getInt2(String key, int def);

	void putLong(String key, long value);

	int increment(String key);

	/**
	 * Resets Filename
	 * 
	 * @param s
	 */
	void setFileName(String s);

	Map<String, Object> getAll2();

	Map<String, Object> getEntries();

	File getFile();

}
