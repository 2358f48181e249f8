// Stand-in for the Baidu search SDK: a reverse-geocoding answer (the app asks none).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private String addressDetail;

    public String getAddressDetail() {
        return addressDetail;
    }
}
