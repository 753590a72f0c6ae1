/*
 * Stand-in for the MobWIN SDK's configuration: no app id is registered here, and the SDK runs in
 * test mode.
 */
package com.tencent.mobwin.core;

public class SdkConfig {
    public static String getAppId() {
        return "";
    }

    public static boolean isTestMode() {
        return true;
    }
}
