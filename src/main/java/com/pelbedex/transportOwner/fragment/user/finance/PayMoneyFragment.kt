/*
 * Sets up a tabbed pager of five PayMoneyChildFragment pages, each created with one status code:
 * -1 for all records, then 1 to 4. The pages and tab titles are kept in two parallel lists that
 * setupViewPager binds to the tab layout and ViewPager2. The binding exists here because initViews
 * reads it through binding!!.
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

@Page(name = "财务打款")
class PayMoneyFragment : BaseFragment<FragmentTabViewpagerBinding>() {

    /**
     * Filled in initViews, and each entry lines up by position with a tab title.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()?.apply { s("财务打款") }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTabViewpagerBinding? =
        FragmentTabViewpagerBinding.inflate(inflater, container, false)

    override fun initViews() {
        // The order here must match the tab titles below, or a tab would show the list for a
        // different status.
        fragments.add(PayMoneyChildFragment.newInstance(-1)) //全部
        fragments.add(PayMoneyChildFragment.newInstance(1)) //待支付
        fragments.add(PayMoneyChildFragment.newInstance(2)) //支付中
        fragments.add(PayMoneyChildFragment.newInstance(3)) //已支付
        fragments.add(PayMoneyChildFragment.newInstance(4)) //支付失败

        val tabs = ArrayList<String>()
        tabs.add("全部")
        tabs.add("待支付")
        tabs.add("支付中")
        tabs.add("已支付")
        tabs.add("支付失败")

        // Both lists go in together, so the tab at each position gets the title at that same
        // index.
        setupViewPager(getFragment(), fragments, tabs, binding!!.tabLayout, binding!!.viewPager, true)
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    override fun initListeners() {
        super.initListeners()
    }
}
