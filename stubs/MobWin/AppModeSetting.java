/*
 * Stand-in for the MobWIN SDK's mode setting payload: only the members that the data layer uses.
 */
package MobWin;

public class AppModeSetting {
    public boolean isUseSDKDefault;
    public int appMode;
}
