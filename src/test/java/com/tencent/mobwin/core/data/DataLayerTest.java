package com.tencent.mobwin.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import MobWin.AD_CLICK_EFFECTIVE_TYPE;
import MobWin.AppColorsSetting;
import MobWin.AppInfo;
import MobWin.AppModeSetting;
import MobWin.AppRefreshSetting;
import MobWin.AppSettings;
import MobWin.SysSettings;
import MobWin.UserInfo;
import MobWin.UserLocation;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.Map;

/** The MobWIN data layer, called as the ad SDK calls it; the host's missing device data is set on Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Application app;

    /**
     * DeviceInfo keeps its data in static fields, so each test starts from the same cleared
     * values. -1 is the unknown value the assertions check.
     */
    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        DeviceInfo.lastLocation = null;
        DeviceInfo.lastLocationTime = 0;
        DeviceInfo.longitude = DeviceInfo.latitude = DeviceInfo.altitude = -1;
        DeviceInfo.networkType = -1;
    }

    @Test
    public void anAdRecordComesBackAndAnAdWithIdZeroIsNotSaved() {
        AdRecord ad = new AdRecord();
        ad.adId = 7;
        ad.startTime = 100L;
        ad.endTime = 200L;
        ad.lastTime = 150L;
        ad.requestMillis = 42;
        ad.resultCode = 3;
        ad.sdkTimestamp = "20261212";
        // Saving the empty record that load(null) gives, with adId 0, must leave the saved ad in
        // place.
        AdRecord.save(app, ad);
        AdRecord.save(app, AdRecord.load(null));
        AdRecord back = AdRecord.load(app);
        assertEquals(7, back.adId);
        assertEquals(100L, back.startTime);
        assertEquals(200L, back.endTime);
        assertEquals(150L, back.lastTime);
        assertEquals(42, back.requestMillis);
        assertEquals(3, back.resultCode);
        assertEquals("20261212", back.sdkTimestamp);
        assertEquals(0, AdRecord.load(null).adId);
        assertEquals("", AdRecord.load(null).sdkTimestamp);
    }

    @Test
    public void settingsLoadTheirDefaultsWhenNothingWasSaved() {
        AppSettingsStore store = new AppSettingsStore();
        // Nothing saved yet: the store reports its built-in defaults.
        store.load(app);
        assertEquals(0L, store.getAppTimeStamp());
        assertEquals(0L, store.getSysTimeStamp());
        assertEquals(4, store.getMaxAdViews());
        assertTrue(store.getRefreshSetting().isUseSDKDefault);
        assertEquals(30, store.getRefreshSetting().refreshInterval);
        assertEquals(1, store.getModeSetting().appMode);
        assertEquals(2, store.getPlayStatus().value());
        assertTrue(store.isUseSdkColors());
        assertEquals(-1, store.getTitleColor());
        assertEquals(UiStyle.COLOR_ORANGE, store.getWordsColor());
        assertEquals(UiStyle.COLOR_BLACK, store.getBannerBgColor());
        assertEquals(255, store.getBannerOpacity());
        assertEquals("http://files.example:8080/mobwin/ce_icons/web.png", store.getClickIconUrl(AD_CLICK_EFFECTIVE_TYPE.WEB));
        assertEquals("http://files.example:8080/mobwin/ce_icons/album.png", store.getClickIconUrl(AD_CLICK_EFFECTIVE_TYPE.ALBUM));
    }

    private static AppSettings appSettings(String title, String words, String banner, String opacity) {
        AppSettings settings = new AppSettings();
        settings.isUpdated = true;
        settings.timeStamp = 11L;
        settings.playStatusOption = 1;
        settings.refreshSetting = new AppRefreshSetting();
        settings.refreshSetting.refreshInterval = 45;
        settings.modeSetting = new AppModeSetting();
        settings.modeSetting.appMode = 3;
        settings.colorsSetting = new AppColorsSetting();
        settings.colorsSetting.titleColor = title;
        settings.colorsSetting.wordsColor = words;
        settings.colorsSetting.bannerBgColor = banner;
        settings.colorsSetting.bannerBgOpacity = opacity;
        return settings;
    }

    @Test
    public void savedSettingsComeBackOnLoad() {
        SysSettings sys = new SysSettings();
        sys.isUpdated = true;
        sys.maxAdViews = 9;
        sys.timeStamp = 22L;
        // Keys are each type's int value, not the enum itself.
        Map icons = new HashMap();
        for (AD_CLICK_EFFECTIVE_TYPE type : AD_CLICK_EFFECTIVE_TYPE.values()) {
            icons.put(type.value(), "http://icons.example/" + type);
        }
        // PHONE is removed so one type has no icon from the server.
        icons.remove(AD_CLICK_EFFECTIVE_TYPE.PHONE.value());
        sys.clickEffectiveIcons = icons;
        // isUpdated is true on both objects; a settings object with isUpdated false is not stored.
        new AppSettingsStore().save(app, appSettings("112233", "445566", "778899", "50"), sys);

        AppSettingsStore store = new AppSettingsStore();
        store.load(app);
        assertEquals(11L, store.getAppTimeStamp());
        assertEquals(22L, store.getSysTimeStamp());
        assertEquals(9, store.getMaxAdViews());
        // A refresh setting from the server turns isUseSDKDefault off, and saved colours turn
        // isUseSdkColors off.
        assertFalse(store.getRefreshSetting().isUseSDKDefault);
        assertEquals(45, store.getRefreshSetting().refreshInterval);
        assertEquals(3, store.getModeSetting().appMode);
        assertEquals(1, store.getPlayStatus().value());
        assertFalse(store.isUseSdkColors());
        // Six hex digits become an opaque colour: "112233" reads as 0xFF112233.
        assertEquals(0xFF112233, store.getTitleColor());
        assertEquals(0xFF445566, store.getWordsColor());
        assertEquals(0xFF778899, store.getBannerBgColor());
        // Opacity is a percentage: 50 * 255 / 100 = 127.5, truncated to 127.
        assertEquals(127, store.getBannerOpacity());
        for (AD_CLICK_EFFECTIVE_TYPE type : AD_CLICK_EFFECTIVE_TYPE.values()) {
            if (type != AD_CLICK_EFFECTIVE_TYPE.PHONE) {
                assertEquals("http://icons.example/" + type, store.getClickIconUrl(type));
            }
        }
        // A type that the server left out falls back to its built-in icon.
        assertEquals("http://files.example:8080/mobwin/ce_icons/phone.png", store.getClickIconUrl(AD_CLICK_EFFECTIVE_TYPE.PHONE));
    }

    @Test
    public void badColoursOpacityAndMaxAdViewsFallBack() {
        SysSettings sys = new SysSettings();
        sys.isUpdated = true;
        sys.maxAdViews = 0;
        AppSettingsStore store = new AppSettingsStore();
        // Each bad value falls back on its own: non-hex "zz", empty words, an 11-digit banner
        // colour, a non-numeric opacity "half", and maxAdViews 0.
        store.save(app, appSettings("zz", "", "12345678901", "half"), sys);
        assertEquals(4, store.getMaxAdViews());
        assertEquals(-1, store.getTitleColor());
        assertEquals(UiStyle.COLOR_ORANGE, store.getWordsColor());
        assertEquals(UiStyle.COLOR_BLACK, store.getBannerBgColor());
        assertEquals(255, store.getBannerOpacity());
        // App settings with isUpdated false and a null SysSettings leave the stored values
        // unchanged, even after a reload.
        AppSettings notUpdated = appSettings("112233", "", "", "10");
        notUpdated.isUpdated = false;
        store.save(app, notUpdated, null);
        store.load(app);
        assertEquals(-1, store.getTitleColor());
        assertEquals(4, store.getMaxAdViews());
    }

    private TelephonyManager phone() {
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE");
        TelephonyManager manager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(manager).setDeviceId("356938035643809");
        shadowOf(manager).setLine1Number("13800138000");
        shadowOf(manager).setSubscriberId("460001234567890");
        // The operator code splits into MCC and MNC after the third digit: 46002 gives 460 and 02.
        shadowOf(manager).setSimOperator("46002");
        GsmCellLocation cell = new GsmCellLocation();
        // LAC comes first: LAC 4321 and CID 1234.
        cell.setLacAndCid(4321, 1234);
        shadowOf(manager).setCellLocation(cell);
        return manager;
    }

    @Test
    public void phoneInfoNeedsItsPermissionsAndFillsGaps() {
        // With no phone permission yet, the map holds only the display language.
        Map bare = DeviceInfo.getPhoneInfo(app);
        assertEquals(1, bare.size());
        assertEquals(app.getResources().getConfiguration().locale.getDisplayLanguage(), bare.get(DeviceInfo.KEY_LANG));

        TelephonyManager manager = phone();
        Map gsm = DeviceInfo.getPhoneInfo(app);
        assertEquals("356938035643809", gsm.get(DeviceInfo.KEY_IMEI));
        // "-" fills a field that the phone type does not supply.
        assertEquals("-", gsm.get(DeviceInfo.KEY_MEID));
        assertEquals("460", gsm.get(DeviceInfo.KEY_MCC));
        assertEquals("02", gsm.get(DeviceInfo.KEY_MNC));
        assertEquals("1234", gsm.get(DeviceInfo.KEY_CID));
        assertEquals("4321", gsm.get(DeviceInfo.KEY_LAC));
        assertTrue(gsm.containsKey(DeviceInfo.KEY_MAC));

        // On CDMA the same device id is reported as MEID and IMEI becomes "-". A null line number
        // becomes "-1", and a two-digit operator is too short for MCC, so that key is absent.
        shadowOf(manager).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        shadowOf(manager).setLine1Number(null);
        shadowOf(manager).setSimOperator("46");
        Map cdma = DeviceInfo.getPhoneInfo(app);
        assertEquals("356938035643809", cdma.get(DeviceInfo.KEY_MEID));
        assertEquals("-", cdma.get(DeviceInfo.KEY_IMEI));
        assertEquals("-1", cdma.get(DeviceInfo.KEY_TEL));
        assertFalse(cdma.containsKey(DeviceInfo.KEY_MCC));
    }

    private void network(int type, String extraInfo) {
        // updateNetworkType reads the active network, so the shadow's info is set before the call.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
        shadowOf(info).setExtraInfo(extraInfo);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        DeviceInfo.updateNetworkType(app);
    }

    @Test
    public void networkTypeFollowsWifiOrTheApn() {
        // Without ACCESS_NETWORK_STATE the type stays at the -1 set in reset.
        shadowOf(app).denyPermissions("android.permission.ACCESS_NETWORK_STATE");
        network(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(-1, DeviceInfo.networkType);
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        network(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(1, DeviceInfo.networkType);
        // Mobile connections are typed by the APN in extraInfo; an APN that is unknown or missing
        // gives 0.
        network(ConnectivityManager.TYPE_MOBILE, "CMNET");
        assertEquals(6, DeviceInfo.networkType);
        network(ConnectivityManager.TYPE_MOBILE, "ctwap");
        assertEquals(9, DeviceInfo.networkType);
        network(ConnectivityManager.TYPE_MOBILE, "internet");
        assertEquals(0, DeviceInfo.networkType);
        network(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals(0, DeviceInfo.networkType);
    }

    @Test
    public void versionAndSignatureComeFromThePackage() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // A null versionName is reported as "-".
        info.versionName = null;
        assertEquals("-", DeviceInfo.getAppVersion(app));
        info.versionName = "2.5";
        info.signatures = new Signature[] {new Signature("3082")};
        assertEquals("2.5", DeviceInfo.getAppVersion(app));
        // The signature is 32 characters long and is the same on every call.
        String signature = DeviceInfo.getAppSignature(app);
        assertEquals(32, signature.length());
        assertEquals(signature, DeviceInfo.getAppSignature(app));
    }

    private LocationManager locationFix() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location location() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.397128);
        fix.setAltitude(50);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void aLocationFixBecomesTheLastLocationAndTheListenerStops() {
        assertNull(DeviceInfo.getLastLocation(app));
        LocationManager manager = locationFix();
        DeviceInfo.lastLocationTime = 0;
        // With no fix yet the coordinates stay -1, and one listener is registered.
        DeviceInfo.updateLocation(app);
        assertEquals(-1, DeviceInfo.longitude);
        assertEquals(1, shadowOf(manager).getRequestLocationUpdateListeners().size());
        shadowOf(manager).simulateLocation(location());
        // The listener is called on the main looper, so the looper is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(manager).getRequestLocationUpdateListeners().isEmpty());
        // Coordinates are stored as degrees times 1,000,000: 116.397128 becomes 116397128 and 39.9
        // becomes 39900000. Altitude stays 50.
        DeviceInfo.updateLocation(app);
        assertEquals(116397128, DeviceInfo.longitude);
        assertEquals(39900000, DeviceInfo.latitude);
        assertEquals(50, DeviceInfo.altitude);
    }

    @Test
    public void theRequestPayloadsAreBuiltFromTheDeviceData() {
        phone();
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        network(ConnectivityManager.TYPE_WIFI, null);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "1.0";
        info.signatures = new Signature[] {new Signature("3082")};
        RequestDataBuilder builder = new RequestDataBuilder(app);

        UserInfo user = builder.buildUserInfo(app);
        assertEquals(Build.MANUFACTURER, user.brand);
        assertEquals("Android " + Build.VERSION.RELEASE, user.os);
        assertEquals("356938035643809", user.imei);
        // The line number is parsed to a long: "13800138000" becomes 13800138000L.
        assertEquals(13800138000L, user.phoneNumber);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, user.screenWidth);
        assertEquals(1, user.networkType);

        AppInfo appInfo = builder.buildAppInfo(app);
        assertEquals(app.getPackageName(), appInfo.packageName);
        assertEquals("1.0", appInfo.version);
        assertEquals(DeviceInfo.getAppSignature(app), appInfo.signature);
        assertEquals(0, appInfo.releaseFlag);

        UserLocation location = builder.buildUserLocation(app);
        // With no fix the GPS latitude is -1, while the cell data comes from the GSM shadow.
        assertEquals(-1, location.gps.latitude);
        assertEquals(1234, location.cell.cellId);
        assertEquals(460, location.cell.mcc);
        assertEquals(2, location.cell.mnc);
        // Setting lastLocation directly is enough for the next build to use it, without
        // updateLocation.
        DeviceInfo.lastLocation = location();
        assertEquals(39900000, builder.buildUserLocation(app).gps.latitude);
    }

    @Test
    public void withoutPhoneDataThePayloadsUseTheirFallbacks() {
        // No permissions are granted here, so every phone field takes its fallback, "-" or -1.
        RequestDataBuilder builder = new RequestDataBuilder(app);
        UserInfo user = builder.buildUserInfo(app);
        assertEquals("-", user.imei);
        assertEquals(-1L, user.phoneNumber);
        UserLocation location = builder.buildUserLocation(app);
        assertEquals(-1, location.cell.cellId);
        assertEquals(-1, location.cell.mcc);
    }
}
