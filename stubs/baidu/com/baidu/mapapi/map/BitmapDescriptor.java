package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker, by resource id. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
