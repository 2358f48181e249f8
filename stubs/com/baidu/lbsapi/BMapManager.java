// Stand-in for the Baidu panorama SDK: its engine manager. Here there is no key to check, so init asks
// nothing and every user is a legal one.
package com.baidu.lbsapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    public static boolean isIllegalPanoSDKUser() {
        return false;
    }

    public void init(MKGeneralListener listener) {
    }
}
