// Stand-in for the Baidu search SDK (a server's work): filters places.json by keyword (in the name or
// address) and city (any city when none is given); the answer is posted to the listener on the main looper.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.Places;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            boolean sameCity = option.city == null || option.city.isEmpty() || option.city.equals(place.city);
            if (sameCity && (place.name.contains(option.keyword) || place.address.contains(option.keyword))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                info.address = place.address;
                info.pt = new LatLng(place.lat, place.lng);
                found.add(info);
            }
        }
        SuggestionResult result = new SuggestionResult(found);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
