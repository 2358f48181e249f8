// Stand-in for the Baidu search SDK: a suggestion answer, the points that match.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    /**
     * Holds only key, city, address and pt; the SDK's SuggestionInfo also carries fields such as
     * district and uid.
     */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String address;
        public LatLng pt;

        public LatLng getPt() {
            return pt;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public String toString() {
            return "SuggestionInfo{key=" + key + ", city=" + city + ", address=" + address + ", pt=" + pt + "}";
        }
    }
}
