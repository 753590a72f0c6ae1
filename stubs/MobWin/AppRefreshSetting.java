/*
 * Stand-in for the MobWIN SDK's refresh setting payload: only the members that the data layer uses.
 */
package MobWin;

public class AppRefreshSetting {
    public boolean isUseSDKDefault;
    public int refreshInterval;
}
