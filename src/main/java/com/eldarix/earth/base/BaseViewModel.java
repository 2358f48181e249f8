/*
 * Base view model whose subclasses load data through request. Each call is queued on one static
 * cached thread pool shared by every instance. Its result reaches observers only through
 * LiveData.postValue.
 */
package com.eldarix.earth.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.eldarix.earth.R;
import com.eldarix.earth.utils.LogUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseViewModel extends AndroidViewModel {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Calls the backend named by R.string.base_url off the main thread (a POST when form is not
     * null) and posts the JSON answer as type to liveData, or failed when the call fails.
     */
    protected <T> void request(String path, String form, Type type, MutableLiveData<T> liveData, T failed) {
        // The path is appended as it is, so the separating slash has to be in either base_url or
        // path.
        String url = getApplication().getString(R.string.base_url) + path;
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // A null form leaves HttpURLConnection on its default GET; otherwise the body is
                // written before the response is read.
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    // The \A delimiter makes the whole body a single token; an empty body makes
                    // next throw, which ends in the failed value being posted.
                    String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                    // postValue is used rather than setValue because this runs on a pool thread.
                    liveData.postValue(new Gson().fromJson(json, type));
                }
            } catch (Exception e) {
                // HTTP error statuses also end up here, since getInputStream throws for them, so
                // observers receive failed instead of a partial result.
                LogUtils.d("request " + url + " failed: " + e);
                liveData.postValue(failed);
            }
        });
    }
}
