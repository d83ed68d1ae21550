package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BaiduMapOptions: the options of a new map (none are set here). */
public class BaiduMapOptions {
}
