/*
 * Stand-in for the MobWIN SDK's app settings payload: only the members that the data layer uses.
 */
package MobWin;

public class AppSettings {
    public boolean isUpdated;
    public long timeStamp;
    public int playStatusOption;
    public AppRefreshSetting refreshSetting;
    public AppModeSetting modeSetting;
    public AppColorsSetting colorsSetting;
}
