/*
 * Stand-in for the MobWIN SDK's click effect type payload: only the members that the data layer uses.
 */
package MobWin;

public enum AD_CLICK_EFFECTIVE_TYPE {
    WEB, DOWNLOAD, PHONE, MESSAGE, LOCATION, ALBUM;

    public int value() {
        return ordinal();
    }
}
