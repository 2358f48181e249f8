// Stand-in for the Baidu location SDK: a point of interest near a location (the stand-in reports none).
package com.baidu.location;

public class Poi {
    private String name;
    private String tags;

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
