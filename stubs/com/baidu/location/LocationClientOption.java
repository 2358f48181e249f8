// Stand-in for the Baidu location SDK: how LocationClient locates: whether it may use GPS, and whether
// it adds city and address.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
