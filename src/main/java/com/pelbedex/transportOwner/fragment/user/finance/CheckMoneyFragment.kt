/*
 * Builds the finance reconciliation list as four tabs, each a CheckMoneyChildFragment created with
 * a status code, and hands the pages and their titles to setupViewPager together with the tab
 * layout and ViewPager2.
 */
package com.pelbedex.transportOwner.fragment.user.finance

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
 * 描述：对帐 列表
 */
@Page(name = "财务对账")
class CheckMoneyFragment : BaseFragment<FragmentTabViewpagerBinding>(){
    /**
     * Filled only in initViews, which appends without clearing; the page order here is the same as
     * the order of the titles list.
     */
    private val fragments = ArrayList<Fragment>()
    override fun getTitleBar(): TitleBar? {
        // Uses a safe call, so a null base title bar is returned as null and no title is set.
        return super.getTitleBar()?.apply { s("财务对账") }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTabViewpagerBinding? = FragmentTabViewpagerBinding.inflate(inflater, container, false)

    override fun initListeners() {
        super.initListeners()
    }

    override fun initViews() {
        // Each page gets a status code; the codes -1, 5, 10 and 15 are listed in the same order as
        // the titles all, pending review, approved and rejected.
        fragments.add(CheckMoneyChildFragment.newInstance(-1))//全部
        fragments.add(CheckMoneyChildFragment.newInstance(5))//待审核
        fragments.add(CheckMoneyChildFragment.newInstance(10))//通过
        fragments.add(CheckMoneyChildFragment.newInstance(15))//未通过
        val titles = mutableListOf("全部","待审核","审核通过","审核不通过")
        setupViewPager(fragment,fragments,
            titles,
            tabLayout = binding!!.tabLayout,
            mViewPager = binding!!.viewPager, isAdapter = true)
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }
}
