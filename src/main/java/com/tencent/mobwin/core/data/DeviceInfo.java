package com.tencent.mobwin.core.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.mobwin.core.SdkLog;
import com.tencent.mobwin.util.CommonUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that gather device, phone, network and location data; every value is held in
 * static fields shared by all callers.
 */
public class DeviceInfo {
    /**
     * 900000 ms = 15 minutes; a cached location older than this triggers a new update request.
     */
    private static final long MAX_LOCATION_AGE = 900000;
    static Location lastLocation;
    static long lastLocationTime;
    static LocationManager locationManager;
    public static final String KEY_IMEI = "imei";
    public static final String KEY_MEID = "meid";
    public static final String KEY_TEL = "tel";
    public static final String KEY_SIM = "sim";
    public static final String KEY_IMSI = "imsi";
    public static final String KEY_MCC = "mcc";
    public static final String KEY_MNC = "mnc";
    public static final String KEY_CID = "cid";
    public static final String KEY_LAC = "lac";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_MODEL = "model";
    public static final String KEY_SDK = "sdk";
    public static final String KEY_RELEASE = "release";
    public static final String KEY_MAC = "mac";
    public static final String KEY_LANG = "lang";
    /**
     * Coordinates are stored as degrees times 1,000,000 and altitude as metres, truncated to int;
     * -1 means no fix has been taken yet.
     */
    public static int longitude = -1;
    public static int latitude = -1;
    public static int altitude = -1;
    /**
     * -1 until updateNetworkType runs with ACCESS_NETWORK_STATE granted; 0 means an unrecognised
     * APN.
     */
    public static int networkType = -1;
    /**
     * "-" means not yet known, so callers fall back to getLocalIpAddress.
     */
    public static String localIp = "-";
    private static final String TAG = "TargetData";
    private static LocationListener locationListener = new DefaultLocationListener();

    /**
     * Returns the last non-loopback address found across all interfaces, in enumeration order, or
     * "-" if there is none or enumeration fails. It may be an IPv6 address despite the variable
     * name.
     */
    public static String getLocalIpAddress() {
        String ipv4 = "-";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Every non-loopback address overwrites the previous one, so the final match
                    // wins, not the first.
                    if (!inetAddress.isLoopbackAddress()) {
                        ipv4 = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return ipv4;
    }

    /**
     * Builds a map of phone identifiers. Keys are present only if the matching permission is
     * granted; missing identifiers become "-" (the phone number becomes "-1").
     */
    public static Map getPhoneInfo(Context context) {
        Map phone = new HashMap();
        // Any result other than PERMISSION_DENIED is taken as granted.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A GSM device id is an IMEI and a CDMA one is a MEID. Each branch fills the
                // other key with "-" so both keys are always present.
                switch (manager.getPhoneType()) {
                    case TelephonyManager.PHONE_TYPE_GSM:
                        String imei = manager.getDeviceId();
                        phone.put(KEY_IMEI, imei != null ? imei : "-");
                        phone.put(KEY_MEID, "-");
                        break;
                    case TelephonyManager.PHONE_TYPE_CDMA:
                        String meid = manager.getDeviceId();
                        phone.put(KEY_MEID, meid != null ? meid : "-");
                        phone.put(KEY_IMEI, "-");
                        break;
                    default:
                        phone.put(KEY_MEID, "-");
                        phone.put(KEY_IMEI, "-");
                        break;
                }
                String tel = manager.getLine1Number();
                // The phone number falls back to "-1", not "-", so that the later numeric parse
                // yields -1.
                phone.put(KEY_TEL, tel != null ? tel : "-1");
                String serial = manager.getSimSerialNumber();
                phone.put(KEY_SIM, serial != null ? serial : "-");
                String imsi = manager.getSubscriberId();
                phone.put(KEY_IMSI, imsi != null ? imsi : "-");
                // A single try covers everything from here on. A short operator string or a
                // non-GSM cell location throws and skips the remaining keys, but entries already
                // put are kept.
                String operator = manager.getSimOperator();
                // The operator string is MCC (first 3 digits) followed by MNC (rest); e.g. "46000"
                // gives mcc "460", mnc "00".
                phone.put(KEY_MCC, operator.substring(0, 3));
                phone.put(KEY_MNC, operator.substring(3));
                // This cast fails on CDMA cells, so cid and lac are left out of the map rather
                // than defaulted.
                GsmCellLocation loc = (GsmCellLocation) manager.getCellLocation();
                phone.put(KEY_CID, Integer.toString(loc.getCid()));
                phone.put(KEY_LAC, Integer.toString(loc.getLac()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_DENIED) {
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                // A successful lookup stores the MAC as returned, which may be null. Only an
                // exception stores "-".
                String mac = info.getMacAddress();
                SdkLog.log(TAG, "mac:" + mac);
                phone.put(KEY_MAC, mac);
            } catch (Exception ex) {
                ex.printStackTrace();
                phone.put(KEY_MAC, "-");
            }
        }
        // This uses the display name of the language in the current locale, not an ISO code.
        String language = context.getResources().getConfiguration().locale.getDisplayLanguage();
        phone.put(KEY_LANG, language);
        return phone;
    }

    /**
     * Returns a hash of the first signing certificate, or "-" if the package is not found.
     */
    public static String getAppSignature(Context context) {
        String signature = "-";
        PackageManager pm = context.getPackageManager();
        try {
            // Without GET_SIGNATURES, info.signatures is null.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] sigs = info.signatures;
            signature = CommonUtil.hash(sigs[0].toCharsString());
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return signature;
    }

    public static Map getDeviceInfo() {
        Map device = new HashMap();
        device.put(KEY_BRAND, Build.MANUFACTURER);
        device.put(KEY_MODEL, Build.MODEL);
        device.put(KEY_SDK, Build.VERSION.SDK);
        device.put(KEY_RELEASE, Build.VERSION.RELEASE);
        return device;
    }

    /**
     * Returns the app's versionName, or "-" if it is null or the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String versionName = "-";
        PackageManager pm = context.getPackageManager();
        try {
            // versionName is filled regardless of the flags.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = info.versionName;
            if (versionName == null) {
                versionName = "-";
            }
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
        return versionName;
    }

    // Requests fresh location updates at most once per MAX_LOCATION_AGE, preferring a coarse provider.
    public static Location getLastLocation(Context context) {
        LocationManager lm;
        // Check-lock-recheck: the unsynchronised test avoids locking in the common case, and the
        // test inside the lock stops two threads from both registering listeners.
        if (context != null && (lastLocation == null || System.currentTimeMillis() > lastLocationTime + MAX_LOCATION_AGE)) {
            // The lock is on the class, so callers passing different contexts are serialised too.
            synchronized (DeviceInfo.class) {
                if (lastLocation == null || System.currentTimeMillis() > lastLocationTime + MAX_LOCATION_AGE) {
                    // The timestamp is set before the request so a failed or slow fix is not
                    // retried for another 15 minutes. The cached location is returned unchanged,
                    // possibly null, until a listener delivers one.
                    lastLocationTime = System.currentTimeMillis();
                    LocationManager providerManager = null;
                    boolean hasLocationProvider = false;
                    String bestProvider = null;
                    if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && (lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE)) != null) {
                        Criteria criteria = new Criteria();
                        // enabledOnly=true restricts the choice to providers that are currently on.
                        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                        criteria.setCostAllowed(false);
                        bestProvider = lm.getBestProvider(criteria, true);
                        hasLocationProvider = true;
                        providerManager = lm;
                    }
                    // Fine location is tried only when no coarse provider was found.
                    if (bestProvider == null && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && (lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE)) != null) {
                        Criteria criteria = new Criteria();
                        criteria.setAccuracy(Criteria.ACCURACY_FINE);
                        criteria.setCostAllowed(false);
                        bestProvider = lm.getBestProvider(criteria, true);
                        hasLocationProvider = true;
                        providerManager = lm;
                    }
                    if (hasLocationProvider && bestProvider != null) {
                        // Updates are delivered on the main looper with no time or distance
                        // threshold; LocationUpdateListener receives providerManager.
                        providerManager.requestLocationUpdates(bestProvider, 0L, 0.0f, new LocationUpdateListener(providerManager), context.getMainLooper());
                    }
                }
            }
        }
        return lastLocation;
    }

    /**
     * Refreshes the static coordinates from the cached location. When there is no fix, the
     * previous values (initially -1) are left as they are.
     */
    public static void updateLocation(Context context) {
        lastLocation = getLastLocation(context);
        if (lastLocation != null) {
            // Example: longitude 116.397128 becomes 116397128. Altitude is kept in whole metres.
            longitude = (int) (lastLocation.getLongitude() * 1000000.0d);
            latitude = (int) (lastLocation.getLatitude() * 1000000.0d);
            altitude = (int) lastLocation.getAltitude();
        }
    }

    // Maps the active connection (Wi-Fi or carrier APN) to a network type code.
    public static void updateNetworkType(Context context) {
        // Without ACCESS_NETWORK_STATE, or with no active network, networkType keeps its previous
        // value.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_DENIED) {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = 1;
                    return;
                }
                // For mobile connections the extra info carries the APN name; it is matched
                // case-insensitively against known carrier APNs.
                String apn = info.getExtraInfo();
                if (apn != null) {
                    String lowerApn = apn.toLowerCase();
                    if (lowerApn.equals("cmnet")) {
                        networkType = 6;
                        return;
                    }
                    if (lowerApn.equals("cmwap")) {
                        networkType = 7;
                        return;
                    }
                    if (lowerApn.equals("3gnet")) {
                        networkType = 2;
                        return;
                    }
                    if (lowerApn.equals("3gwap")) {
                        networkType = 3;
                        return;
                    }
                    if (lowerApn.equals("uninet")) {
                        networkType = 4;
                        return;
                    }
                    if (lowerApn.equals("uniwap")) {
                        networkType = 5;
                        return;
                    }
                    if (lowerApn.equals("ctnet")) {
                        networkType = 8;
                        return;
                    } else if (lowerApn.equals("ctwap")) {
                        networkType = 9;
                        return;
                    } else {
                        networkType = 0;
                        return;
                    }
                }
                return;
            }
            return;
        }
    }
}
