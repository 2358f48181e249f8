package com.eldarix.earth.net.res;

import com.eldarix.earth.bean.MapInfo;

import java.util.List;

/**
 * One page of places of a level; total counts every place of that level.
 */
public class StreetRes {
    private List<MapInfo> data;
    private int total;

    public List<MapInfo> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
