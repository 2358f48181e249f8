// Stand-in for the Baidu panorama SDK (a server's work): a point has street panorama when a place of
// places.json with one lies within 500 m of it. Answers synchronously, as the SDK's call does.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.Places;

public class PanoramaRequest {
    private static final double PANO_RANGE_METRES = 500;
    private static final PanoramaRequest INSTANCE = new PanoramaRequest();

    private PanoramaRequest() {
    }

    public static PanoramaRequest getInstance(Context context) {
        return INSTANCE;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lon, double lat) {
        for (Places.Place place : Places.all()) {
            if (place.hasPano && Places.distance(lat, lon, place.lat, place.lng) <= PANO_RANGE_METRES) {
                return new BaiduPanoData(true);
            }
        }
        return new BaiduPanoData(false);
    }
}
