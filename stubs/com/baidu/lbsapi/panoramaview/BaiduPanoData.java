// Stand-in for the Baidu panorama SDK: what the panorama server knows of a point.
package com.baidu.lbsapi.panoramaview;

public class BaiduPanoData {
    private final boolean streetPano;

    BaiduPanoData(boolean streetPano) {
        this.streetPano = streetPano;
    }

    public boolean hasStreetPano() {
        return streetPano;
    }
}
