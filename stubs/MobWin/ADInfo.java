/*
 * Stand-in for the MobWIN SDK's ad payload: only the members that the data layer uses.
 */
package MobWin;

import java.util.ArrayList;

public class ADInfo {
    public int adId;
    public int adType;
    public ArrayList words;
}
