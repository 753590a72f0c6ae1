/*
 * Stand-in for the MobWIN SDK's colour settings payload: only the members that the data layer uses.
 */
package MobWin;

public class AppColorsSetting {
    public boolean isUseSDKDefault;
    public String bannerBgColor, bannerBgOpacity, titleColor, wordsColor;
}
