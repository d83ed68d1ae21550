/*
 * Shows the order list as five OrderChildFragment pages in a ViewPager2, each built with its own
 * number and titled by index. The TabLayout and the pager are tied together by setupViewPager. The
 * fragment registers with the default EventBus alongside the base registration and unregisters in
 * onDestroyView. A "goOrderChild" MessageEvent selects the tab whose index it carries in obj.
 */
package com.pelbedex.transportOwner.fragment.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentTabViewpagerBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.utils.setupViewPager
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @describe 订单父页面
 */
@Page(name = "订单父页面")
class OrderFragment : BaseFragment<FragmentTabViewpagerBinding>() {
    private val fragments = ArrayList<Fragment>()

    override fun getTitleBar(): TitleBar? {
        // The base title bar is asserted non-null, so a null from super throws here.
        val bar = super.getTitleBar()!!
        bar.s("订单")
        bar.c()
        return bar
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTabViewpagerBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Argument and title pair by index; for example, index 3 gets 30 and the title 发布中.
        fragments.add(OrderChildFragment.newInstance(0))
        fragments.add(OrderChildFragment.newInstance(10))
        fragments.add(OrderChildFragment.newInstance(20))
        fragments.add(OrderChildFragment.newInstance(30))
        fragments.add(OrderChildFragment.newInstance(40))
        val mTitles: MutableList<String> = ArrayList()
        mTitles.add("全部")
        mTitles.add("待提交")
        mTitles.add("已提交")
        mTitles.add("发布中")
        mTitles.add("全部接单")
        setupViewPager(fragment, fragments, mTitles, binding!!.tabLayout, binding!!.viewPager, true)
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    /**
     * MainActivity's goOrderChild (after goOrder) selects the tab of its index: 1 待提交, 3 发布中.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // The tag is compared ignoring case, and obj must be an Int or the cast throws
        // ClassCastException; for example, obj 2 selects 已提交.
        if (event.tag.equals("goOrderChild", ignoreCase = true)) {
            binding!!.tabLayout.selectTab(binding!!.tabLayout.getTabAt(event.obj as Int))
        }
    }

    override fun registerEventBus() {
        super.registerEventBus()
        // EventBus requires a subscriber method to register, and MessageEvent provides it;
        // ThreadMode.MAIN delivers on the main thread, so the handler can touch the binding.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration, so events stop reaching the handler once the binding's
        // views are gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Nothing is loaded here; each child page is created with only its number.
     */
    override fun initData() {

    }
}
