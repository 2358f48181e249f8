package com.eldarix.earth.bean;

/**
 * One place from the backend. townUrl is set for the baidu level, panoId for google places ("-1"
 * when there is no panorama).
 */
public class MapInfo {
    private String name;
    private String level;
    private String des;
    private String imageUrl;
    private String townUrl;
    private String panoId;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getDes() {
        return des;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTownUrl() {
        return townUrl;
    }

    public String getPanoId() {
        return panoId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
