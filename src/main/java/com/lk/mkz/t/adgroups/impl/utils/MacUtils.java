package com.lk.mkz.t.adgroups.impl.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

public class MacUtils {
    /** The hardware address of the first network interface that has one, as aa:bb:..., or "". */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Interfaces with no hardware address give null or an empty array and are skipped.
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02x keeps a leading zero and prints bytes unsigned, so 10 gives "0a" and -1
                    // gives "ff".
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // Any failure, including a null interface list, yields "" instead of an exception.
            e.printStackTrace();
        }
        return "";
    }
}
