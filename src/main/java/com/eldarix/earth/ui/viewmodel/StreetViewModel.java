/*
 * Requests one page of places for a level and posts it to streetLiveData.
 */
package com.eldarix.earth.ui.viewmodel;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.eldarix.earth.base.BaseViewModel;
import com.eldarix.earth.net.res.StreetRes;

public class StreetViewModel extends BaseViewModel {
    /**
     * Every page of every level arrives here; null when a call failed.
     */
    public MutableLiveData<StreetRes> streetLiveData = new MutableLiveData<>();

    public StreetViewModel(@NonNull Application application) {
        super(application);
    }

    public void getStreetByLevel(String level, int page, int size) {
        // Only level needs escaping, since page and size are ints; e.g. level baidu, page 2, size
        // 20 gives street?level=baidu&page=2&size=20.
        request("street?level=" + Uri.encode(level) + "&page=" + page + "&size=" + size, null,
                StreetRes.class, streetLiveData, null);
    }
}
