package com.tencent.mobwin.core.data;

import MobWin.AD_CLICK_EFFECTIVE_TYPE;
import MobWin.APP_PLAY_STATUS_OPTION;
import MobWin.AppColorsSetting;
import MobWin.AppModeSetting;
import MobWin.AppRefreshSetting;
import MobWin.AppSettings;
import MobWin.SysSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import com.tencent.mobwin.core.SdkLog;

import java.util.HashMap;

/**
 * Caches app and system settings pushed by the server and persists them in the "mobwin"
 * SharedPreferences file.
 */
public class AppSettingsStore {
    private final String albumIconUrl = "http://files.example:8080/mobwin/ce_icons/album.png";
    private final String downloadIconUrl = "http://files.example:8080/mobwin/ce_icons/download.png";
    private final String locationIconUrl = "http://files.example:8080/mobwin/ce_icons/location.png";
    private final String messageIconUrl = "http://files.example:8080/mobwin/ce_icons/message.png";
    private final String phoneIconUrl = "http://files.example:8080/mobwin/ce_icons/phone.png";
    private final String webIconUrl = "http://files.example:8080/mobwin/ce_icons/web.png";
    private int maxAdViews = 4;
    private long appTimeStamp = 0;
    private long sysTimeStamp = 0;
    private AppColorsSetting colorsSetting;
    private HashMap clickIconUrls;
    private AppModeSetting modeSetting;
    private APP_PLAY_STATUS_OPTION playStatus;
    private AppRefreshSetting refreshSetting;

    public long getAppTimeStamp() {
        return this.appTimeStamp;
    }

    /**
     * Throws NullPointerException if called before load or a save that carries icons, because
     * clickIconUrls starts null.
     */
    public String getClickIconUrl(AD_CLICK_EFFECTIVE_TYPE type) {
        return (String) this.clickIconUrls.get(type.value());
    }

    /**
     * Must run before any getter that reads colorsSetting or clickIconUrls. Missing keys fall back
     * to the defaults shown here: refresh every 30, mode 1, play status 2, SDK default colours.
     */
    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mobwin", Context.MODE_PRIVATE);
        this.appTimeStamp = prefs.getLong("appTimeStamp", 0L);
        this.sysTimeStamp = prefs.getLong("sysTimeStamp", 0L);
        // The in-memory default of 4 is used only when nothing has been stored yet.
        this.maxAdViews = prefs.getInt("maxAdViews", this.maxAdViews);
        this.refreshSetting = new AppRefreshSetting();
        this.refreshSetting.isUseSDKDefault = prefs.getBoolean("AppRefreshSetting.isUseSDKDefault", true);
        this.refreshSetting.refreshInterval = prefs.getInt("AppRefreshSetting.refreshInterval", 30);
        this.modeSetting = new AppModeSetting();
        this.modeSetting.isUseSDKDefault = prefs.getBoolean("AppModeSetting.isUseSDKDefault", true);
        this.modeSetting.appMode = prefs.getInt("AppModeSetting.appMode", 1);
        this.playStatus = APP_PLAY_STATUS_OPTION.convert(prefs.getInt("APP_PLAY_STATUS_OPTION", 2));
        this.colorsSetting = new AppColorsSetting();
        this.colorsSetting.isUseSDKDefault = prefs.getBoolean("AppColorsSetting.isUseSDKDefault", true);
        this.colorsSetting.bannerBgColor = prefs.getString("AppColorsSetting.bannerBgColor", "");
        // These three colour keys use the "AppColorSetting." prefix while bannerBgColor uses
        // "AppColorsSetting."; save writes the same names, so both methods must change together.
        this.colorsSetting.bannerBgOpacity = prefs.getString("AppColorSetting.bannerBgOpacity", "");
        this.colorsSetting.titleColor = prefs.getString("AppColorSetting.titleColor", "");
        this.colorsSetting.wordsColor = prefs.getString("AppColorSetting.wordsColor", "");
        this.clickIconUrls = new HashMap();
        // Icon URLs are stored under the enum's toString name but kept in memory under its
        // value(); lookups must use value().
        this.clickIconUrls.put(AD_CLICK_EFFECTIVE_TYPE.WEB.value(), prefs.getString(AD_CLICK_EFFECTIVE_TYPE.WEB.toString(), this.webIconUrl));
        this.clickIconUrls.put(AD_CLICK_EFFECTIVE_TYPE.DOWNLOAD.value(), prefs.getString(AD_CLICK_EFFECTIVE_TYPE.DOWNLOAD.toString(), this.downloadIconUrl));
        this.clickIconUrls.put(AD_CLICK_EFFECTIVE_TYPE.PHONE.value(), prefs.getString(AD_CLICK_EFFECTIVE_TYPE.PHONE.toString(), this.phoneIconUrl));
        this.clickIconUrls.put(AD_CLICK_EFFECTIVE_TYPE.MESSAGE.value(), prefs.getString(AD_CLICK_EFFECTIVE_TYPE.MESSAGE.toString(), this.messageIconUrl));
        this.clickIconUrls.put(AD_CLICK_EFFECTIVE_TYPE.LOCATION.value(), prefs.getString(AD_CLICK_EFFECTIVE_TYPE.LOCATION.toString(), this.locationIconUrl));
        this.clickIconUrls.put(AD_CLICK_EFFECTIVE_TYPE.ALBUM.value(), prefs.getString(AD_CLICK_EFFECTIVE_TYPE.ALBUM.toString(), this.albumIconUrl));
    }

    public void save(Context context, AppSettings appSettings, SysSettings sysSettings) {
        SharedPreferences prefs = context.getSharedPreferences("mobwin", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        SdkLog.log("SDK", "appSetting" + appSettings);
        SdkLog.log("SDK", "sysSettings" + sysSettings);
        // Sections are written only when flagged as updated. Null sub-settings keep the current
        // in-memory values and the stored keys.
        if (appSettings != null && appSettings.isUpdated) {
            this.appTimeStamp = appSettings.timeStamp;
            edit.putLong("appTimeStamp", this.appTimeStamp);
            this.playStatus = APP_PLAY_STATUS_OPTION.convert(appSettings.playStatusOption);
            edit.putInt("APP_PLAY_STATUS_OPTION", this.playStatus.value());
            if (appSettings.refreshSetting != null) {
                this.refreshSetting = appSettings.refreshSetting;
                edit.putBoolean("AppRefreshSetting.isUseSDKDefault", this.refreshSetting.isUseSDKDefault);
                edit.putInt("AppRefreshSetting.refreshInterval", this.refreshSetting.refreshInterval);
            }
            if (appSettings.modeSetting != null) {
                this.modeSetting = appSettings.modeSetting;
                edit.putBoolean("AppModeSetting.isUseSDKDefault", this.modeSetting.isUseSDKDefault);
                edit.putInt("AppModeSetting.appMode", this.modeSetting.appMode);
            }
            if (appSettings.colorsSetting != null) {
                this.colorsSetting = appSettings.colorsSetting;
                edit.putBoolean("AppColorsSetting.isUseSDKDefault", this.colorsSetting.isUseSDKDefault);
                edit.putString("AppColorsSetting.bannerBgColor", this.colorsSetting.bannerBgColor);
                edit.putString("AppColorSetting.bannerBgOpacity", this.colorsSetting.bannerBgOpacity);
                edit.putString("AppColorSetting.titleColor", this.colorsSetting.titleColor);
                edit.putString("AppColorSetting.wordsColor", this.colorsSetting.wordsColor);
            }
        }
        if (sysSettings != null && sysSettings.isUpdated) {
            // A non-positive maxAdViews from the server is ignored, but the current value is still
            // written back.
            if (sysSettings.maxAdViews > 0) {
                this.maxAdViews = sysSettings.maxAdViews;
            }
            edit.putInt("maxAdViews", this.maxAdViews);
            this.sysTimeStamp = sysSettings.timeStamp;
            edit.putLong("sysTimeStamp", this.sysTimeStamp);
            if (sysSettings.clickEffectiveIcons != null) {
                // The server map replaces the whole set. A type missing from it is stored as null,
                // and the next load then returns the built-in default for that type.
                this.clickIconUrls = (HashMap) sysSettings.clickEffectiveIcons;
                edit.putString(AD_CLICK_EFFECTIVE_TYPE.WEB.toString(), (String) this.clickIconUrls.get(AD_CLICK_EFFECTIVE_TYPE.WEB.value()));
                edit.putString(AD_CLICK_EFFECTIVE_TYPE.DOWNLOAD.toString(), (String) this.clickIconUrls.get(AD_CLICK_EFFECTIVE_TYPE.DOWNLOAD.value()));
                edit.putString(AD_CLICK_EFFECTIVE_TYPE.PHONE.toString(), (String) this.clickIconUrls.get(AD_CLICK_EFFECTIVE_TYPE.PHONE.value()));
                edit.putString(AD_CLICK_EFFECTIVE_TYPE.MESSAGE.toString(), (String) this.clickIconUrls.get(AD_CLICK_EFFECTIVE_TYPE.MESSAGE.value()));
                edit.putString(AD_CLICK_EFFECTIVE_TYPE.LOCATION.toString(), (String) this.clickIconUrls.get(AD_CLICK_EFFECTIVE_TYPE.LOCATION.value()));
                edit.putString(AD_CLICK_EFFECTIVE_TYPE.ALBUM.toString(), (String) this.clickIconUrls.get(AD_CLICK_EFFECTIVE_TYPE.ALBUM.value()));
            }
        }
        // One commit covers both sections, even when neither was updated.
        edit.commit();
    }

    public long getSysTimeStamp() {
        return this.sysTimeStamp;
    }

    public int getMaxAdViews() {
        return this.maxAdViews;
    }

    public AppRefreshSetting getRefreshSetting() {
        return this.refreshSetting;
    }

    public AppModeSetting getModeSetting() {
        return this.modeSetting;
    }

    public APP_PLAY_STATUS_OPTION getPlayStatus() {
        return this.playStatus;
    }

    /**
     * Stored colours are 6-digit RGB hex without "#"; "#FF" is prefixed to make them opaque. Empty
     * or unparsable values fall back to white.
     */
    public int getTitleColor() {
        String title = this.colorsSetting.titleColor;
        try {
            if (!TextUtils.isEmpty(title)) {
                return Color.parseColor("#FF" + title);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return UiStyle.COLOR_WHITE;
    }

    public int getWordsColor() {
        String words = this.colorsSetting.wordsColor;
        try {
            if (!TextUtils.isEmpty(words)) {
                return Color.parseColor("#FF" + words);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The words colour falls back to the shared banner orange.
        return UiStyle.COLOR_ORANGE;
    }

    public int getBannerBgColor() {
        String bg = this.colorsSetting.bannerBgColor;
        try {
            if (!TextUtils.isEmpty(bg)) {
                return Color.parseColor("#FF" + bg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The banner background falls back to opaque black.
        return UiStyle.COLOR_BLACK;
    }

    public boolean isUseSdkColors() {
        return this.colorsSetting.isUseSDKDefault;
    }

    public int getBannerOpacity() {
        // Opacity is stored as a percentage and scaled to 0-255, e.g. "50" gives 50*255/100 = 127
        // after integer division. An empty string or a parse failure gives 255; a null value
        // throws and is also caught as 255.
        String op = this.colorsSetting.bannerBgOpacity;
        try {
            return !op.equals("") ? (Integer.parseInt(op) * 255) / 100 : UiStyle.ALPHA_OPAQUE;
        } catch (Exception e) {
            return UiStyle.ALPHA_OPAQUE;
        }
    }
}
