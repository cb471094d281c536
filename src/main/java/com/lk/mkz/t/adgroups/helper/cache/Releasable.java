package com.lk.mkz.t.adgroups.helper.cache;

public interface Releasable {
    boolean release();
}
