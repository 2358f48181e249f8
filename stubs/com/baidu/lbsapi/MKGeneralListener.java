// Stand-in for the Baidu panorama SDK: hears the result of BMapManager.init.
package com.baidu.lbsapi;

public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
