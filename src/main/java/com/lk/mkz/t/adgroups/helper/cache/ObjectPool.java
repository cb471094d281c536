package com.lk.mkz.t.adgroups.helper.cache;

import com.lanralio.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ObjectPool {
    private static final int MAX_SIZE = 50;

    private static final Map<Class, ArrayList<? extends Releasable>> pools = new HashMap<>();
    private static final Object lock = new Object();

    public static <T extends Releasable> T obtain(Class<T> clazz) {
        synchronized (lock) {
            ArrayList<T> pool = (ArrayList<T>) pools.get(clazz);
            if (pool == null || pool.isEmpty()) {
                return null;
            }
            T t = pool.get(pool.size() - 1);
            pool.remove(pool.size() - 1);
            return t;
        }
    }

    public static <T extends Releasable> void recycle(T t) {
        synchronized (lock) {
            Map<Class, ArrayList<? extends Releasable>> poolMap = pools;
            ArrayList<T> pool = (ArrayList<T>) poolMap.get(t.getClass());
            if (pool == null) {
                pool = new ArrayList<T>();
                poolMap.put(t.getClass(), pool);
            }
            int len = pool.size();
            for (int i = 0; i < len; i++) {
                if (pool.get(i) == t) {
                    throw new IllegalStateException(StringDecoder.decode(
                            "",
                            ""));
                }
            }
            if (len < MAX_SIZE) {
                pool.add(t);
            }
        }
    }
}
