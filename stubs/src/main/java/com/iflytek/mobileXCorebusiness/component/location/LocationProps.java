// Stand-in for the maker's mobile framework (com.iflytek.mobileXCorebusiness): positions from
// Android's LocationManager (GPS and network providers), reported to an IGPSListener.
package com.iflytek.mobileXCorebusiness.component.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class LocationProps {

    private final LocationManager manager;
    private IGPSListener listener;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onFinish(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (listener != null) {
                listener.onChanged(true, manager.getLastKnownLocation(provider));
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (listener != null) {
                listener.onChanged(false, null);
            }
        }
    };

    public LocationProps(Context context, IGPSListener listener) {
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
    }

    /** Asks the enabled providers for positions, every second; false when none can give one. */
    public boolean start() {
        boolean started = false;
        try {
            for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
                if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 1000, 0, updates, Looper.getMainLooper());
                    started = true;
                }
            }
        } catch (SecurityException e) {
            started = false;
        }
        if (!started && listener != null) {
            listener.onError("定位服务不可用");
        }
        return started;
    }

    public void stop() {
        manager.removeUpdates(updates);
    }

    public void release() {
        stop();
        listener = null;
    }
}
