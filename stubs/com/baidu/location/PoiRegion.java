// Stand-in for the Baidu location SDK: the region of interest a location lies in (the stand-in reports none).
package com.baidu.location;

public class PoiRegion {
    private String derectionDesc;
    private String name;
    private String tags;

    public String getDerectionDesc() {
        return derectionDesc;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
