/*
 * Implements RecyclerViewUtils.Adapter for DriverSelectDialog. buildDelegate passes the held
 * dialog and the given DelegateAdapter to the static attachAdapterTo, then returns the same
 * adapter.
 */
package com.pelbedex.transportOwner.dialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelbedex.transportOwner.utils.RecyclerViewUtils;

public final class DriverSelectAdapter implements RecyclerViewUtils.Adapter {
    public final DriverSelectDialog dialog;

    public DriverSelectAdapter(DriverSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final DelegateAdapter buildDelegate(DelegateAdapter adapter) {
        DriverSelectDialog.attachAdapterTo(this.dialog, adapter);
        return adapter;
    }
}
