package com.tencent.mobwin.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists a single ad record in the "mobwin" SharedPreferences file.
 */
public class AdRecord {
    public int adId = 0;
    public long startTime = 0;
    public long endTime = 0;
    public long lastTime = 0;
    public int requestMillis = 0;
    public int resultCode = 0;
    public String sdkTimestamp = "";

    /**
     * A null context returns a record with all defaults (zeros and an empty timestamp); missing
     * keys default the same way.
     */
    public static AdRecord load(Context context) {
        AdRecord ad = new AdRecord();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("mobwin", Context.MODE_PRIVATE);
            ad.adId = prefs.getInt("ADID", 0);
            ad.startTime = prefs.getLong("ADSTART", 0L);
            ad.endTime = prefs.getLong("ADEND", 0L);
            ad.lastTime = prefs.getLong("ADLAST", 0L);
            ad.resultCode = prefs.getInt("ADRESULTCODE", 0);
            ad.requestMillis = prefs.getInt("ADGETMILLSECONDS", 0);
            ad.sdkTimestamp = prefs.getString("SDKTIMESTAMP", "");
        }
        return ad;
    }

    public static void save(Context context, AdRecord ad) {
        // Records with adId 0 are never saved, so the placeholder welcome ad (adId 0) leaves the
        // stored record untouched.
        if (context != null && ad.adId != 0) {
            SharedPreferences prefs = context.getSharedPreferences("mobwin", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("ADID", ad.adId);
            edit.putLong("ADSTART", ad.startTime);
            edit.putLong("ADEND", ad.endTime);
            edit.putLong("ADLAST", ad.lastTime);
            edit.putInt("ADRESULTCODE", ad.resultCode);
            edit.putInt("ADGETMILLSECONDS", ad.requestMillis);
            edit.putString("SDKTIMESTAMP", ad.sdkTimestamp);
            // commit writes synchronously on the calling thread.
            edit.commit();
        }
    }
}
