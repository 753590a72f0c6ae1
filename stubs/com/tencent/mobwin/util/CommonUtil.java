/*
 * Stand-in for the MobWIN SDK's helpers: number parsing with a fallback, screen size and a hex
 * MD5 hash.
 */
package com.tencent.mobwin.util;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;

public class CommonUtil {
    public static long toLong(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    public static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    public static short toShort(String value, short fallback) {
        try {
            return Short.parseShort(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "-";
        }
    }
}
