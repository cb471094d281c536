package com.lanralio.impl.data;

import android.location.Address;
import android.location.Location;

import com.lanralio.StringDecoder;

public class GeoLocation {
    public static final GeoLocation UNKNOWN = new GeoLocation() {
        @Override
        public String toString() {
            return StringDecoder.decode(
                    "",
                    ""
            );
        }
    };

    /**
     * 地址
     */
    public Address address;
    /**
     * 位置
     */
    public Location location;

    public boolean hasLocation() {
        return location != null;
    }

    public boolean isUnknown() {
        return this == UNKNOWN;
    }

    public boolean hasAddress() {
        return address != null;
    }
}
