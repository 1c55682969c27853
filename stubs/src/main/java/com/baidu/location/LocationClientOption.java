// Stand-in for Baidu's location service (com.baidu.location), which is not rebuilt: how a
// LocationClient reports.
package com.baidu.location;

public class LocationClientOption {

    /** Ms between positions; under 1000 means one position only. */
    int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
