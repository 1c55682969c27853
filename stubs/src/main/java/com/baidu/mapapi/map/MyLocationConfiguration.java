// Stand-in for Baidu's map (com.baidu.mapapi), which is not rebuilt: how the map shows the user's
// position.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}
