/*
 * Stand-in for the MobWIN SDK's logger: writes to the Android debug log.
 */
package com.tencent.mobwin.core;

import android.util.Log;

public class SdkLog {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
