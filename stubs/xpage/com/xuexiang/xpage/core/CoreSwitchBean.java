package com.xuexiang.xpage.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for XPage's CoreSwitchBean: which page to open, with its arguments, and whether it opens
 * in a new activity. Travels in an Intent as the "SwitchBean" extra.
 */
public class CoreSwitchBean implements Parcelable {
    private final String pageName;
    private Bundle bundle;
    private boolean newActivity;

    public CoreSwitchBean(Class<?> clazz) {
        this.pageName = clazz.getName();
    }

    private CoreSwitchBean(Parcel in) {
        pageName = in.readString();
        bundle = in.readBundle(getClass().getClassLoader());
        newActivity = in.readInt() == 1;
    }

    public String getPageName() {
        return pageName;
    }

    /** Opens the page in a new activity. */
    public void n(boolean newActivity) {
        this.newActivity = newActivity;
    }

    public boolean isNewActivity() {
        return newActivity;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The page's arguments. */
    public Bundle c() {
        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageName);
        dest.writeBundle(bundle);
        dest.writeInt(newActivity ? 1 : 0);
    }

    public static final Creator<CoreSwitchBean> CREATOR = new Creator<CoreSwitchBean>() {
        @Override
        public CoreSwitchBean createFromParcel(Parcel in) {
            return new CoreSwitchBean(in);
        }

        @Override
        public CoreSwitchBean[] newArray(int size) {
            return new CoreSwitchBean[size];
        }
    };
}
