package com.lk.mkz.t.adgroups.ad;

import android.os.Bundle;

import java.util.LinkedHashMap;

public class ADParameters {
    private final Bundle bundle = new Bundle();
    private final LinkedHashMap<String, Object> objectMapping = new LinkedHashMap<>();

    public ADParameters() {
    }

    public ADParameters(ADParameters parameters) {
        this.bundle.putAll(parameters.bundle);
        this.objectMapping.putAll(parameters.objectMapping);
    }

    public void clear() {
        this.bundle.clear();
        this.objectMapping.clear();
    }

    public boolean containsKey(String key) {
        if (this.bundle.containsKey(key)) {
            return true;
        } else {
            return this.objectMapping.containsKey(key);
        }
    }

    public boolean getBoolean(String key) {
        return this.bundle.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.bundle.getBoolean(key, defaultValue);
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public int getInt(String key) {
        return this.bundle.getInt(key);
    }

    public int getInt(String key, int defaultValue) {
        return this.bundle.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return this.bundle.getLong(key);
    }

    public long getLong(String key, long defaultValue) {
        return this.bundle.getLong(key, defaultValue);
    }

    public <T> T getObject(String key) {
        return (T) this.objectMapping.get(key);
    }

    public <T> T getObject(String key, T defaultValue) {
        Object value = this.objectMapping.get(key);
        return value != null ? (T) value : defaultValue;
    }

    public LinkedHashMap<String, Object> getObjectMapping() {
        return this.objectMapping;
    }

    public String getString(String key) {
        return this.bundle.getString(key);
    }

    public String getString(String key, String defaultValue) {
        return this.bundle.getString(key, defaultValue);
    }

    public void putAll(Bundle bundle) {
        this.bundle.putAll(bundle);
    }

    public void putBoolean(String key, boolean value) {
        this.bundle.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        this.bundle.putInt(key, value);
    }

    public void putLong(String key, long value) {
        this.bundle.putLong(key, value);
    }

    public void putObject(String key, Object value) {
        this.objectMapping.put(key, value);
    }

    public void putString(String key, String value) {
        this.bundle.putString(key, value);
    }

    public void remove(String key) {
        if (this.bundle.containsKey(key)) {
            this.bundle.remove(key);
        } else if (this.objectMapping.containsKey(key)) {
            this.objectMapping.remove(key);
        }

    }

    public int size() {
        return this.bundle.size() + this.objectMapping.size();
    }
}
