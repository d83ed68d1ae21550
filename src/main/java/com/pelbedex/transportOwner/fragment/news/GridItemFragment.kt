/*
 * A page fragment whose only behaviour is showing a title that comes from its "title_name"
 * argument. injectRouteParams passes the fragment to XRouter, whose generated syringe fills
 * titleName, and getTitleName hands that value back to the base class. The layout is inflated
 * without attaching it to the container, and initViews sets nothing up.
 */
package com.pelbedex.transportOwner.fragment.news

import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentGridItemBinding
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xrouter.launcher.XRouter

import kotlin.jvm.JvmField

@Page
class GridItemFragment : BaseFragment<FragmentGridItemBinding>() {
    @AutoWired(name = "title_name")
    @JvmField
    var titleName: String? = null

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentGridItemBinding {
        return FragmentGridItemBinding.inflate(inflater, group, false)
    }

    override fun initViews() {

    }



    override fun getTitleName(): String? {
        return titleName
    }

    companion object

    /**
     * Until this injection has run, titleName is still null, so getTitleName returns null.
     */
    override fun injectRouteParams() {
        XRouter.getInstance().inject(this)
    }

}
