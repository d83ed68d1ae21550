/*
 * Implements RecyclerViewUtils.Adapter for CarListFragment. buildDelegate passes the held fragment
 * and the given DelegateAdapter to the static attachAdapterTo, then returns the same adapter.
 */
package com.pelbedex.transportOwner.fragment.user;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelbedex.transportOwner.utils.RecyclerViewUtils;

public final class CarListAdapter implements RecyclerViewUtils.Adapter {
    public final CarListFragment fragment;

    public CarListAdapter(CarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final DelegateAdapter buildDelegate(DelegateAdapter adapter) {
        CarListFragment.attachAdapterTo(this.fragment, adapter);
        return adapter;
    }
}
