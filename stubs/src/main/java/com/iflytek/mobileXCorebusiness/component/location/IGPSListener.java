// Stand-in for the maker's mobile framework (com.iflytek.mobileXCorebusiness): what LocationProps
// reports.
package com.iflytek.mobileXCorebusiness.component.location;

import android.location.Location;

public interface IGPSListener {

    /** A position was found. */
    void onFinish(Location location);

    /** No position can be had. */
    void onError(String error);

    /** A location provider was switched on (true, with its last position) or off (false). */
    void onChanged(boolean isSuccess, Location location);
}
