/*
 * Implements RecyclerViewUtils.Adapter for AgentorDriverSelectDialog. buildDelegate lets the
 * dialog's static configureAdapter fill the DelegateAdapter it is given, then returns that same
 * instance.
 */
package com.pelbedex.transportOwner.dialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.pelbedex.transportOwner.utils.RecyclerViewUtils;

public final class AgentorDriverSelectAdapter implements RecyclerViewUtils.Adapter {
    public final AgentorDriverSelectDialog dialog;

    public AgentorDriverSelectAdapter(AgentorDriverSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final DelegateAdapter buildDelegate(DelegateAdapter adapter) {
        AgentorDriverSelectDialog.configureAdapter(this.dialog, adapter);
        return adapter;
    }
}
