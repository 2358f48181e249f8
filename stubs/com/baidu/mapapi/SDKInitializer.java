// Stand-in for the Baidu map SDK: the SDK's entry point. The stand-in renderer needs no key check
// or set-up, and takes coordinates as given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
