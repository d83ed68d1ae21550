package com.xuexiang.xui.widget.banner.widget.banner;

/**
 * Stand-in for XUI's BannerItem: one page of an image banner.
 */
public class BannerItem {
    public String imgUrl;
}
