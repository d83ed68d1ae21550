package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDAbstractLocationListener: receives position fixes. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
