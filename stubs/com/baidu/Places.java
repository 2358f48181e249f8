// Stand-in data for the Baidu search, panorama and location stand-ins: the named points of places.json
// (what the SDK's servers would know), and the distance between two points.
package com.baidu;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class Places {
    private static final double EARTH_RADIUS = 6371000;
    private static List<Place> all;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (all == null) {
            try (Reader reader = new InputStreamReader(Places.class.getResourceAsStream("/com/baidu/places.json"), StandardCharsets.UTF_8)) {
                all = Arrays.asList(new Gson().fromJson(reader, Place[].class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return all;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    public static final class Place {
        public String name;
        public String city;
        public String address;
        public double lat;
        public double lng;
        public boolean hasPano;
    }
}
