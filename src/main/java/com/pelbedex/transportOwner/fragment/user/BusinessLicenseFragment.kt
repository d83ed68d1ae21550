/*
 * Supplies the page registered as 公司认证, combining BaseFragment with a
 * FragmentBusinessLicenseBinding layout and adjusting the inherited title bar; its data and
 * listener hooks do nothing.
 */
package com.pelbedex.transportOwner.fragment.user

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentBusinessLicenseBinding
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.widget.actionbar.TitleBar


@Page(name = "公司认证")
class BusinessLicenseFragment:BaseFragment<FragmentBusinessLicenseBinding>() {
    override fun getTitleBar(): TitleBar? {
        // The non-null assertion throws if the base class returns no title bar.
        val tb = super.getTitleBar()!!
        tb.s("公司认证")
        return tb

    }
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBusinessLicenseBinding {
        // Passing false leaves attaching the view to the fragment machinery, which would otherwise
        // add it twice.
        return FragmentBusinessLicenseBinding.inflate(inflater,container,false)
    }

    override fun initData() {

    }

    override fun initListeners() {
    }
}
