/*
 * Stand-in for the MobWIN SDK's system settings payload: only the members that the data layer uses.
 */
package MobWin;

import java.util.Map;

public class SysSettings {
    public boolean isUpdated;
    public int maxAdViews;
    public long timeStamp;
    public Map clickEffectiveIcons;
}
