package com.lk.mkz.t.adgroups.helper.cache;

import android.content.Context;
import android.text.TextUtils;

import com.lanralio.StringDecoder;
import com.lk.mkz.t.adgroups.helper.storage.BaseStore;
import com.lk.mkz.t.adgroups.helper.storage.DataStore;
import com.lk.mkz.t.adgroups.helper.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CacheStorageImpl implements CacheStorage {

    static final String TAG = "uuuOuuuuuOo";
    DataStore store;

    public CacheStorageImpl(Context context) {
        this.store = BaseStore.create(context, StringDecoder.decode("", ""));
    }

    private long[] parseTimes(String key) {
        String times = store.getString(readTimes(key), "");
        if (TextUtils.isEmpty(times)) {
            return null;
        }
        if (!times.contains(StringDecoder.decode("", ""))) {
            return null;
        }

        String[] array = times.split(StringDecoder.decode("", ""));
        if (array == null || array.length == 0) {
            return null;
        }

        String ttl = array[0];
        String createTime = array[1];
        if (TextUtils.isEmpty(ttl) || TextUtils.isEmpty(createTime)) {
            return null;
        }

        return new long[]{
                Long.valueOf(ttl),
                Long.valueOf(createTime),
        };
    }

    private String readTimes(String key) {
        return key + StringDecoder.decode("", "");
    }

    @Override
    public boolean remove(String key) {
        store.remove(key);
        store.remove(readTimes(key));
        return true;
    }

    @Override
    public String get(String key) {
        long[] times = parseTimes(key);
        Logger.prefixedInfo(TAG, StringDecoder.decode("", "") + key);
        if (times == null) {
            return store.getString(key, null);
        }
        long now = System.currentTimeMillis();
        long ttl = times[0];
        long delta = now - times[1];
        Logger.prefixedInfo(TAG, key + StringDecoder.decode("", "") + ttl + StringDecoder.decode("", "") + delta);
        if (delta > ttl * 1000) {
            Logger.prefixedInfo(TAG, StringDecoder.decode("", "") + key + StringDecoder.decode("", ""));
            remove(key);
            return null;
        }
        Logger.prefixedInfo(TAG, StringDecoder.decode("", "") + key + StringDecoder.decode("", ""));
        return store.getString(key, null);
    }

    @Override
    public void clear() {
        store.clear();
    }

    @Override
    public File getDir() {
        return store.getFile();
    }

    @Override
    public void put(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        Logger.prefixedInfo(TAG, StringDecoder.decode("", "") + key);
        store.remove(readTimes(key));
        store.putString(key, value);
    }

    @Override
    public void put(String key, String value, int ttl) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        Logger.prefixedInfo(TAG, StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + ttl);
        long time = System.currentTimeMillis();
        store.putString(readTimes(key), ttl + StringDecoder.decode("", "") + time);
        store.putString(key, value);
    }

    @Override
    public List<String> getKeys() {
        List<String> keys = new ArrayList<>();
        Map<String, Object> map = store.getAll();
        if (map.size() > 0) {
            for (String key : map.keySet()) {
                map.get(key);
                keys.add(key);
            }
        }
        return keys;
    }
}
