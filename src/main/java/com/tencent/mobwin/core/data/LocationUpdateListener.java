package com.tencent.mobwin.core.data;

import android.location.Location;
import android.location.LocationManager;

/**
 * Takes one fix for DeviceInfo, then removes itself from the manager that it was registered with.
 */
public class LocationUpdateListener extends DefaultLocationListener {
    private final LocationManager manager;

    public LocationUpdateListener(LocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        // Unregistering after the first fix makes this a one-shot request, so no listener is left
        // registered once a fix has arrived.
        manager.removeUpdates(this);
    }
}
