package com.tencent.mobwin.core.data;

import MobWin.AppInfo;
import MobWin.Cell;
import MobWin.GPS;
import MobWin.UserInfo;
import MobWin.UserLocation;

import android.content.Context;

import com.tencent.mobwin.AdView;
import com.tencent.mobwin.core.SdkConfig;
import com.tencent.mobwin.util.CommonUtil;

import java.util.Map;

/**
 * Builds request payload objects. Phone and device maps are captured once at construction, so
 * later permission grants or SIM changes are not reflected in them.
 */
public class RequestDataBuilder {
    private AppInfo appInfo;
    private Map deviceInfo;
    private Map phoneInfo;
    private UserInfo userInfo;

    public RequestDataBuilder(Context context) {
        this.phoneInfo = DeviceInfo.getPhoneInfo(context);
        this.deviceInfo = DeviceInfo.getDeviceInfo();
    }

    /**
     * Static identity fields are built once and cached; screen size, network type and IP are
     * refreshed on every call.
     */
    public UserInfo buildUserInfo(Context context) {
        if (this.userInfo == null) {
            this.userInfo = new UserInfo();
            this.userInfo.setBrand((String) this.deviceInfo.get(DeviceInfo.KEY_BRAND));
            this.userInfo.setModel((String) this.deviceInfo.get(DeviceInfo.KEY_MODEL));
            this.userInfo.setOs("Android " + ((String) this.deviceInfo.get(DeviceInfo.KEY_RELEASE)));
            String imei = (String) this.phoneInfo.get(DeviceInfo.KEY_IMEI);
            this.userInfo.setImei(imei != null ? imei : "-");
            String meid = (String) this.phoneInfo.get(DeviceInfo.KEY_MEID);
            this.userInfo.setMeid(meid != null ? meid : "-");
            String imsi = (String) this.phoneInfo.get(DeviceInfo.KEY_IMSI);
            this.userInfo.setImsi(imsi != null ? imsi : "-");
            String tel = (String) this.phoneInfo.get(DeviceInfo.KEY_TEL);
            // A missing or non-numeric number (including the "-1" fallback) becomes -1.
            this.userInfo.setPhoneNumber(CommonUtil.toLong(tel, -1L));
            // The MAC may be null, because getPhoneInfo can store null or omit the key.
            this.userInfo.setMac((String) this.phoneInfo.get(DeviceInfo.KEY_MAC));
            this.userInfo.setLanguage((String) this.phoneInfo.get(DeviceInfo.KEY_LANG));
        }
        // Screen dimensions are narrowed to short, which is enough for real screen sizes.
        this.userInfo.setScreenWidth((short) CommonUtil.getScreenWidth(context));
        this.userInfo.setScreenHeight((short) CommonUtil.getScreenHeight(context));
        DeviceInfo.updateNetworkType(context);
        this.userInfo.setNetworkType(DeviceInfo.networkType);
        String localIp = DeviceInfo.localIp;
        // DeviceInfo.localIp is never updated here, so the interface lookup runs on every call
        // while it stays "-".
        if (localIp.equals("-")) {
            localIp = DeviceInfo.getLocalIpAddress();
        }
        this.userInfo.setIp(localIp);
        return this.userInfo;
    }

    /**
     * App metadata does not change during the process lifetime, so it is built once and reused.
     */
    public AppInfo buildAppInfo(Context context) {
        if (this.appInfo == null) {
            this.appInfo = new AppInfo();
            this.appInfo.setPlatform("0");
            this.appInfo.setAppId(SdkConfig.getAppId());
            this.appInfo.setPackageName(context.getPackageName());
            this.appInfo.setSignature(DeviceInfo.getAppSignature(context));
            this.appInfo.setVersion(DeviceInfo.getAppVersion(context));
            this.appInfo.setExtra("");
            this.appInfo.setSdkVersion(AdView.getSDKVersion());
            // Release flag is 0 in test mode and 1 otherwise.
            this.appInfo.setReleaseFlag(SdkConfig.isTestMode() ? 0 : 1);
        }
        return this.appInfo;
    }

    /**
     * Builds a new location object on every call. Coordinates are -1 until a fix arrives, and cell
     * fields are -1 when absent from the phone map.
     */
    public UserLocation buildUserLocation(Context context) {
        UserLocation userLocation = new UserLocation();
        DeviceInfo.updateLocation(context);
        GPS gps = new GPS();
        gps.setGpsType(0);
        gps.setAltitude(DeviceInfo.altitude);
        gps.setLatitude(DeviceInfo.latitude);
        gps.setLongitude(DeviceInfo.longitude);
        userLocation.setGps(gps);
        Cell cell = new Cell();
        cell.setCellId(CommonUtil.toInt((String) this.phoneInfo.get(DeviceInfo.KEY_CID), -1));
        cell.setLac(CommonUtil.toInt((String) this.phoneInfo.get(DeviceInfo.KEY_LAC), -1));
        cell.setMcc(CommonUtil.toShort((String) this.phoneInfo.get(DeviceInfo.KEY_MCC), (short) -1));
        cell.setMnc(CommonUtil.toShort((String) this.phoneInfo.get(DeviceInfo.KEY_MNC), (short) -1));
        userLocation.setCell(cell);
        return userLocation;
    }
}
