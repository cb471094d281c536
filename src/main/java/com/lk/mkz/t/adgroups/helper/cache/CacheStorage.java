package com.lk.mkz.t.adgroups.helper.cache;

import com.lanralio.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface CacheStorage {
    CacheStorage EMPTY = new CacheStorage() {

        @Override
        public File getDir() {
            return new File(StringDecoder.decode("", ""));
        }

        @Override
        public boolean remove(String key) {
            return false;
        }

        @Override
        public void clear() {

        }

        @Override
        public List<String> getKeys() {
            return new ArrayList<String>();
        }

        @Override
        public void put(String key, String value) {

        }

        @Override
        public void put(String key, String value, int ttl) {

        }

        @Override
        public String get(String key) {
            return "";
        }
    };

    File getDir();

    boolean remove(String key);

    void clear();

    List<String> getKeys();

    void put(String key, String value);

    void put(String key, String value, int ttl);

    String get(String key);
}
