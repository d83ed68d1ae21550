package com.xuexiang.xpage;

import com.xuexiang.xpage.base.XPageActivity;

/**
 * Stand-in for XPage's PageConfig: which activity hosts pages opened in a new activity.
 */
public class PageConfig {
    private static final PageConfig INSTANCE = new PageConfig();
    private Class<? extends XPageActivity> containActivityClazz = XPageActivity.class;

    public static PageConfig getInstance() {
        return INSTANCE;
    }

    public Class<? extends XPageActivity> getContainActivityClazz() {
        return containActivityClazz;
    }

    public PageConfig setContainActivityClazz(Class<? extends XPageActivity> clazz) {
        containActivityClazz = clazz;
        return this;
    }
}
