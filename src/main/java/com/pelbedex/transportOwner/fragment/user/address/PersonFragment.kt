/*
 * Shows the address list as two tabs, built from PersonChildFragment instances created with 1 and
 * 2. These numbers follow the shipper/receiver type codes used by PersonEditFragment. The
 * fragments and titles lists are passed together to setupViewPager, and the pages are paired with
 * the tab titles by index.
 */
package com.pelbedex.transportOwner.fragment.user.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentTabViewpagerBinding
import com.pelbedex.transportOwner.utils.setupViewPager
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 托运方和收货方地址
 */
@Page(name = "地址管理")
class PersonFragment : BaseFragment<FragmentTabViewpagerBinding>() {
    private val fragments = ArrayList<Fragment>()
    override fun getTitleBar() : TitleBar? {
        val titleBar : TitleBar = super.getTitleBar()!!
        titleBar.s("地址管理")
        return titleBar
    }

    override fun inflateBinding(inflater : LayoutInflater, container : ViewGroup?) : FragmentTabViewpagerBinding {
        return FragmentTabViewpagerBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // The list order must match the titles below: index 0 is 1 with "托运方" (shipper), and index
        // 1 is 2 with "收货方" (receiver).
        fragments.add(PersonChildFragment.newInstance(1))
        fragments.add(PersonChildFragment.newInstance(2))

        val titles = ArrayList<String>()
        titles.add("托运方")
        titles.add("收货方")
        binding!!.apply {
            setupViewPager(fragment, fragments, titles, tabLayout, viewPager, true)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
        }
    }

    override fun initListeners() {
    }
}
