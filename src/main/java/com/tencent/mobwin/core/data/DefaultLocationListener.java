package com.tencent.mobwin.core.data;

import android.location.Location;
import android.location.LocationListener;

/**
 * Keeps each fix it receives as DeviceInfo's last location.
 */
public class DefaultLocationListener implements LocationListener {
    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the previous one, whatever its provider or accuracy.
        DeviceInfo.lastLocation = location;
    }
}
