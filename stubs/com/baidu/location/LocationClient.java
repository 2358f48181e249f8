// Stand-in for the Baidu location SDK (a device): on start it reads Android's LocationManager (last known
// GPS, then network, position) and posts one BDLocation to the listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.Places;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each start reports Android's last known GPS or network position rather than a fresh fix, and
 * takes city and address from the nearest places.json entry within 30 km, unlike the Baidu SDK,
 * which locates and geocodes through its own service.
 */
public class LocationClient {
    private static final String VERSION = "1.0";
    private static final double ADDRESS_RANGE_METRES = 30000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * A fixed string here, unlike the Baidu SDK, which reports its own release.
     */
    public String getVersion() {
        return VERSION;
    }

    public void start() {
        started = true;
        BDLocation location = locate();
        handler.post(() -> {
            if (started) {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        BDLocation result = new BDLocation();
        Location fix = option.openGps ? lastKnown(manager, LocationManager.GPS_PROVIDER) : null;
        result.locType = BDLocation.TypeGpsLocation;
        if (fix == null) {
            fix = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
            result.locType = BDLocation.TypeNetWorkLocation;
        }
        if (fix == null) {
            result.locType = BDLocation.TypeCriteriaException;
            result.latitude = Double.MIN_VALUE;
            result.longitude = Double.MIN_VALUE;
            return result;
        }
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.radius = fix.getAccuracy();
        result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
        if (option.needAddress) {
            Places.Place nearest = null;
            double nearestDistance = ADDRESS_RANGE_METRES;
            for (Places.Place place : Places.all()) {
                double distance = Places.distance(fix.getLatitude(), fix.getLongitude(), place.lat, place.lng);
                if (distance <= nearestDistance) {
                    nearest = place;
                    nearestDistance = distance;
                }
            }
            if (nearest != null) {
                result.city = nearest.city;
                result.addrStr = nearest.address;
            }
        }
        return result;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }
}
