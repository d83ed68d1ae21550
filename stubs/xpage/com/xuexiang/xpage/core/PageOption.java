package com.xuexiang.xpage.core;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Stand-in for XPage's PageOption: a page to open and the arguments it gets. The one-letter
 * members are the names the project calls.
 */
public class PageOption {
    private final Class<?> pageClass;
    private final Bundle bundle = new Bundle();
    private boolean newActivity;

    public PageOption(Class<?> pageClass) {
        this.pageClass = pageClass;
    }

    public CoreSwitchBean toSwitchBean() {
        CoreSwitchBean bean = new CoreSwitchBean(pageClass);
        bean.setBundle(bundle);
        bean.n(newActivity);
        return bean;
    }

    /** Opens the page in a new activity. */
    public PageOption t(boolean newActivity) {
        this.newActivity = newActivity;
        return this;
    }

    public PageOption putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public PageOption m(String key, int value) {
        return putInt(key, value);
    }

    public PageOption putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public PageOption q(String key, String value) {
        return putString(key, value);
    }

    public PageOption putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public PageOption j(String key, boolean value) {
        return putBoolean(key, value);
    }

    /** putDouble */
    public PageOption k(String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    /** putParcelable */
    public PageOption o(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    /** putSerializable */
    public PageOption p(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }
}
