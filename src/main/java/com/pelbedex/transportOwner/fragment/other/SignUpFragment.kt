/*
 * Builds a two-tab shipper sign-up screen: initViews puts the company and personal sign-up
 * fragments in a list and passes it to setupViewPager, along with matching tab labels, the
 * binding's tab layout and its pager.
 */
package com.pelbedex.transportOwner.fragment.other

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
 * 注册页面
 */
@Page(name = "注册父页面")
class SignUpFragment : BaseFragment<FragmentTabViewpagerBinding>() {

    /**
     * Pages in tab order, which must match the label list, so company is index 0 and personal is
     * index 1.
     */
    private val fragments = ArrayList<Fragment>()


    override fun getTitleBar(): TitleBar? {
        // The !! throws if the base class returns no title bar.
        val bar = super.getTitleBar()!!
        bar.s("托运人注册")
        return bar
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabViewpagerBinding {
        // Passes false for attaching so the fragment framework adds the view itself.
        return FragmentTabViewpagerBinding.inflate(inflater, container, false)
    }


    override fun initViews() {
        fragments.add(SignUpCompanyFragment())  //企业托运人
        fragments.add(SignUpPersonalFragment())   //个人托运人

        setupViewPager(
                fragment,
                fragments,
                mutableListOf("企业托运人", "个人托运人"),
                binding!!.tabLayout, binding!!.viewPager,
                true
        )


        // The callback only calls the superclass, so selecting a page does nothing extra.
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

            }
        })

    }


    override fun initData() {

    }

}
