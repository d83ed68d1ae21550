package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's OnTabSelectListener. */
public interface OnTabSelectListener {
    /** Another tab was tapped and is now selected (onTabSelect). */
    void b(int position);

    /** The selected tab was tapped again (onTabReselect). */
    void a(int position);
}
