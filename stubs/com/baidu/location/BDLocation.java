// Stand-in for Baidu Location SDK's BDLocation (not served): the kinds of fix a location result has.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
}
