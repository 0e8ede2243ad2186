package com.qianfanyun.base.entity;

/**
 * A place picked on the map: the point's name and its coordinates.
 */
public class MapAddressResultData {
    public String poi_name;
    public String latitude;
    public String lontitude;
}
