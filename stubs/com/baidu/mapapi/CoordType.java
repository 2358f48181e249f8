// Stand-in for the Baidu map SDK: the coordinate systems the app names.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
