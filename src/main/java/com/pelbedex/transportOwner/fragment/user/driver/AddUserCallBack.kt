/*
 * Shared result handler for the submit requests of the owner and driver add flows. A true result
 * shows a success toast, broadcasts updateDriver and pops the submitting fragment. The
 * updateDriver event is also what makes BaseAddUserFragment close the first step. The progress
 * loader is handed to the superclass.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.utils.XToastUtils
import com.xuexiang.xhttp2.subsciber.impl.IProgressLoader
import org.greenrobot.eventbus.EventBus

/**
 * The fragment is kept only so the submitting page can be popped.
 */
class AddUserCallBack(private val fragment: BaseFragment<*>, loader: IProgressLoader) :
    TipProgressLoadingCallBack<Boolean>(loader) {

    /**
     * A false result does nothing: no toast, and the page stays open.
     */
    override fun onSuccess(added: Boolean) {
        if (added) {
            XToastUtils.success("添加成功")
            // Subscribers are notified before the fragment pops itself.
            EventBus.getDefault().post(MessageEvent("updateDriver", ""))
            fragment.popToBack()
        }
    }

}
