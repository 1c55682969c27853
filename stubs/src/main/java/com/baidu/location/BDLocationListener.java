// Stand-in for Baidu's location service (com.baidu.location), which is not rebuilt: told of each
// position.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
