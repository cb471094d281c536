package com.lk.mkz.t.adgroups.helper.cache;

import android.util.Log;
import android.util.LruCache;

import com.lanralio.StringDecoder;

import java.util.LinkedHashMap;

public class LruMemoryCache<Key, Value> {
    private static final int DEFAULT_SIZE = 10;
    static final String TAG = "uuuOuuuuuo";
    final LruCache<Key, Value> cache;
    private int maxSize;

    public LruMemoryCache() {
        this(DEFAULT_SIZE);
    }

    public LruMemoryCache(int maxSize) {
        this.maxSize = maxSize;
        this.cache = new LruCache<Key, Value>(maxSize) {
            @Override
            protected void entryRemoved(boolean evicted, Key key, Value oldValue, Value newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
                try {
                    Log.i(TAG, StringDecoder.decode("", "") + evicted +
                            StringDecoder.decode("", "") + key +
                            StringDecoder.decode("", "") + cache.size()
                    );
                    if (evicted && key != null) {
                        Log.i(TAG, StringDecoder.decode("", ""));

                    }
                } catch (Exception e) {

                }
            }
        };
    }

    public void clear() {
        this.cache.evictAll();
    }

    public LinkedHashMap<Key, Value> snapshot() {
        return (LinkedHashMap<Key, Value>) this.cache.snapshot();
    }

    public boolean hasEntries() {
        return cache != null && cache.size() > 0;
    }

    public void put(Key key, Value value) {
        this.cache.put(key, value);
    }

    public Value remove(Key key) {
        return this.cache.remove(key);
    }

    public int size() {
        return this.cache == null ? 0 : this.cache.size();
    }

    public Value get(Key key) {
        return this.cache.get(key);
    }
}
