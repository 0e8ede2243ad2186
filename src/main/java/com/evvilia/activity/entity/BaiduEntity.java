package com.evvilia.activity.entity;

/**
 * A location result: the kind of fix (errorCode, e.g. BDLocation.TypeGpsLocation) and the place.
 */
public class BaiduEntity {

    public int errorCode;
    public double latitude;
    public double longitude;

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
