/*
 * Implements RecyclerViewUtils.Adapter for PersonInfoDialog. buildDelegate passes the held dialog
 * and the given DelegateAdapter to the static bindAdapter, then returns that same adapter.
 */
package com.pelbedex.transportOwner.dialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelbedex.transportOwner.utils.RecyclerViewUtils;

public final class PersonInfoAdapter implements RecyclerViewUtils.Adapter {
    public final PersonInfoDialog dialog;

    public PersonInfoAdapter(PersonInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final DelegateAdapter buildDelegate(DelegateAdapter adapter) {
        PersonInfoDialog.bindAdapter(this.dialog, adapter);
        return adapter;
    }
}
