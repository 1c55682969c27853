// Stand-in for Baidu's location service (com.baidu.location), which is not rebuilt: the position is
// the Java system property "location.latlng" ("latitude,longitude", read at each report); it is
// reported at start and then every scan span. With the property unset no position is known and
// nothing is reported.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            String setting = System.getProperty("location.latlng");
            if (setting != null && setting.contains(",")) {
                String[] latlng = setting.split(",");
                BDLocation location = new BDLocation();
                location.setLatitude(Double.parseDouble(latlng[0].trim()));
                location.setLongitude(Double.parseDouble(latlng[1].trim()));
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
