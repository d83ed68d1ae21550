/*
 * Displays the app name from the app_name resource and the build's version name in a view-bound
 * screen. Both initViews lines need the binding to exist, since binding!! throws otherwise.
 */
package com.pelbedex.transportOwner.fragment.other

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.BuildConfig
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentAboutBinding
import com.xuexiang.xpage.annotation.Page

/**
 * 关于：应用名称与版本号
 */
@Page(name = "关于")
class AboutFragment : BaseFragment<FragmentAboutBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAboutBinding {
        // attachToParent is false, so the container only supplies layout params and the base class
        // decides where the view is added.
        return FragmentAboutBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding!!.tvAppName.setText(R.string.app_name)
        binding!!.tvVersion.text = "版本号：${BuildConfig.VERSION_NAME}"
    }
}
