package com.lk.mkz.t.adgroups.helper.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanralio.StringDecoder;

import java.io.File;
import java.util.Map;

/**
 * 
 * This class contains logic to get the data from shared preferences and save it
 * in shared preferences respectively
 */
public class SharedPrefStore extends BaseStore {
	private Context context;
	static final int MODE_COMMIT = 1000;
	static final int MODE_APPLY = 2000;
	private String fileName = StringDecoder.decode("",
			"");
	private int commitMode = MODE_COMMIT;

	
	public SharedPrefStore(Context context) {
		this.context = context;
	}

	public SharedPrefStore(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
	}


	/**
	 * Method stores the key-value pair in shared preferences
	 * 
	 * @param key
	 * @param value
	 */
	@Override
	public void putString(String key, String value) {

		SharedPreferences.Editor editor = getPrefs().edit();

		editor.putString(key, value);

		commitEdit(editor);

	}

	@Override
	public Map<String, Object> getAll() {
		return (Map<String, Object>) getPrefs().getAll();
	}
	SharedPreferences getPrefs() {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

	}
	
	@Override
	public Map<String, Object> getEntries() {
		return (Map<String, Object>) getPrefs().getAll();

	}

	@Override
	public void putBoolean(String key, boolean value) {

		SharedPreferences.Editor editor = getPrefs().edit();

		editor.putBoolean(key, value);

		commitEdit(editor);
	}

	@Override
	public void remove(String key) {

		SharedPreferences.Editor editor = getPrefs().edit();

		editor.remove(key);

		commitEdit(editor);
	}

	@Override
	public void putInt(String key, int value) {

		SharedPreferences.Editor editor = getPrefs().edit();

		editor.putInt(key, value);

		commitEdit(editor);
	}

	@Override
	public String getString(String key, String def) {
		return getPrefs().getString(key, def);
	}

	@Override
	public long getLong(String key, long def) {
		return getPrefs().getLong(key, def);
	}

	@Override
	public int getInt(String key, int def) {
		return getPrefs().getInt(key, def);
	}

	private void commitEdit(SharedPreferences.Editor editor) {
		if (commitMode == MODE_COMMIT) {
			editor.commit();
		} else if (commitMode == MODE_APPLY) {
			editor.apply();
		} else {
			// unknown - fallback to commit
			editor.commit();
		}
	}

	@Override
	public void putLong(String key, long value) {

		SharedPreferences.Editor editor = getPrefs().edit();

		editor.putLong(key, value);

		commitEdit(editor);

	}

	@Override
	public boolean getBoolean(String key, boolean def) {
		return getPrefs().getBoolean(key, def);
	}

	@Override
	public int increment(String key) {
		try {
			int val = getInt(key, 0) + 1;
			putInt(key, val);
			return val;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

	}

	@Override
	public void setFileName(String fileName) {
		this.fileName = fileName;

	}

	@Override
	public void clear() {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.clear();
		commitEdit(editor);

	}

	@Override
	public File getFile() {
		String appFilesDirectory = context.getApplicationInfo().dataDir;

		File shared_prefs = new File(appFilesDirectory,
				StringDecoder.decode("", ""));
		File prefsFile = new File(shared_prefs, fileName
				+ StringDecoder.decode("", ""));
		return prefsFile;
	}

}
