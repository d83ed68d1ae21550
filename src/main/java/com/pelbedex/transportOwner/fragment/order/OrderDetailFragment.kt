/*
 * Builds the order detail screen as three child pages in a ViewPager2, shown under two tab bars: a
 * flyco tab layout and a TabLayout wired by setupViewPager. The order comes in through the routed
 * orderBean field; the first page gets it serialized with toJson, and the other two get only its
 * id. The fragments list, the titles list and the flyco tab entities share indices. Page swipes
 * update the flyco bar, and flyco taps select the matching TabLayout tab, so both bars stay in
 * step.
 */
package com.pelbedex.transportOwner.fragment.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentFlycotabViewpagerBinding
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.utils.setupViewPager
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * @describe 订单详情
 */
@Page(name = "订单详情父页面")
class OrderDetailFragment : BaseFragment<FragmentFlycotabViewpagerBinding>() {
    /**
     * 通过路由传入的订单
     */
    @JvmField
    @AutoWired
    var orderBean: OrderBean? = null

    private val fragments = ArrayList<Fragment>()

    override fun getTitleBar(): TitleBar? {
        // The base title bar is asserted non-null here, so a null from super throws
        // NullPointerException.
        val bar = super.getTitleBar()!!
        bar.s("订单详情")
        return bar
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFlycotabViewpagerBinding.inflate(inflater, container, false)

    override fun initViews() {
        // initViews needs orderBean and its id to be non-null, because the !! on the next two
        // lines throws otherwise.
        fragments.add(OrderDetailChildFragment.newInstance(toJson(orderBean)))
        fragments.add(OrderPublishFragment.newInstance(orderBean!!.id!!))
        fragments.add(OrderWayBillFragment.newInstance(orderBean!!.id!!))
        val titles: MutableList<String> = ArrayList()
        titles.add("订单信息")
        titles.add("发布信息")
        titles.add("运单信息")
        // Each entity returns 0 from a and c and its tab text from b, matching the titles above by
        // index.
        val list: ArrayList<CustomTabEntity> = ArrayList()
        list.add(object : CustomTabEntity {
            override fun a(): Int {
                return 0
            }

            override fun b(): String {
                return "订单信息"
            }

            override fun c(): Int {
                return 0
            }
        })
        list.add(object : CustomTabEntity {
            override fun a(): Int {
                return 0
            }

            override fun b(): String {
                return "发布信息"
            }

            override fun c(): Int {
                return 0
            }
        })
        list.add(object : CustomTabEntity {
            override fun a(): Int {
                return 0
            }

            override fun b(): String {
                return "运单信息"
            }

            override fun c(): Int {
                return 0
            }
        })
        binding!!.flycoTabLayout.setTabData(list)
        // Only the TabLayout is handed to setupViewPager together with the pager; the flyco bar is
        // synced by the two listeners below.
        setupViewPager(
            fragment,
            fragments,
            titles,
            binding!!.tabLayout,
            binding!!.viewPager,
            true
        )
        // Keeps the flyco bar on the visible page after a swipe; for example, swiping to page 2
        // sets currentTab to 2, which is 运单信息.
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding!!.flycoTabLayout.currentTab = position
            }
        })
        // This code never sets the pager directly, so a flyco tap changes pages only through the
        // TabLayout tab it selects.
        binding!!.flycoTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun b(position: Int) {
                binding!!.tabLayout.selectTab(binding!!.tabLayout.getTabAt(position))
            }

            override fun a(position: Int) {
            }
        })
    }

    /**
     * No loading happens here; the order was already supplied through the routed field.
     */
    override fun initData() {

    }
}
