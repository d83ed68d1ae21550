package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's CustomTabEntity (not served by any registry): one tab. */
public interface CustomTabEntity {
    /** Icon of the selected tab (a drawable resource, 0 for none). */
    int a();

    /** Title of the tab. */
    String b();

    /** Icon of the unselected tab (a drawable resource, 0 for none). */
    int c();
}
