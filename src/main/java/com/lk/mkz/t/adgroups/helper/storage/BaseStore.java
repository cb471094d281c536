package com.lk.mkz.t.adgroups.helper.storage;

import android.content.Context;

import com.lanralio.EdgeSDK;
import com.lanralio.StringDecoder;

/**
 * Base for the key-value stores, holding a shared default instance.
 */
public abstract class BaseStore implements DataStore {
	static BaseStore instance;

	public static BaseStore getInstance() {
		if (instance == null) {
			init(EdgeSDK.getContext());
		}
		return instance;
	}

	public static void init(Context context) {

		if (instance == null) {
			instance = new SharedPrefStore(context);

		}

	}
	

	public static DataStore create(Context context, String fileName) {
		
		DataStore dataStore = new SharedPrefStore(context);
		dataStore.setFileName(StringDecoder.decode("", "")+ fileName);
		return dataStore;
	}

}
