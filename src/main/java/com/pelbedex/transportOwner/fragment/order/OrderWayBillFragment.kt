/*
 * Hosts four waybill child pages for one order in a tabbed ViewPager2, titled all, awaiting
 * departure, in transit and signed. initViews builds the children with status codes -1, 5, 10 and
 * 15 plus the orderId. setupViewPager then links them to the tabs in list order. While the
 * fragment is registered on the EventBus, a "goWaybillChild" event switches to the tab whose index
 * it carries.
 */
package com.pelbedex.transportOwner.fragment.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentTabViewpagerBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.fragment.waybill.WayBillChildFragment
import com.pelbedex.transportOwner.utils.setupViewPager
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(anim = CoreAnim.none,name = "订单运单父页面")
class OrderWayBillFragment : BaseFragment<FragmentTabViewpagerBinding>() {

    /**
     * Set from the arguments by OrderWayBillFragment$$XRouter$$AutoWired. initViews requires it to be
     * non-null.
     */
    @AutoWired
    @JvmField
    var orderId: Int? = null

    companion object {
        fun newInstance(orderId: Int): OrderWayBillFragment {
            val fragment = OrderWayBillFragment()
            val bundle = Bundle()
            bundle.putInt("orderId", orderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Child pages in tab order; entry i here pairs with title i in initViews.
     */
    private val fragments = ArrayList<Fragment>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        if ("goWaybillChild".equals(event.tag, ignoreCase = true)) {
            //运单
            getBinding()!!.tabLayout.selectTab(getBinding()!!.tabLayout.getTabAt(event.obj as Int))
        }
    }


    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ):FragmentTabViewpagerBinding {
        return FragmentTabViewpagerBinding.inflate(inflater, parent, false)
    }

    override fun getTitleBar(): TitleBar? {
        return null
    }

    override fun initListeners() {

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters when the view is torn down, pairing with the register call in
        // registerEventBus.
        EventBus.getDefault().unregister(this)
    }

    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    override fun initViews() {
        // orderId!! throws if injection left it null. The codes -1, 5, 10 and 15 follow the same
        // order as the titles below.
        fragments.add(WayBillChildFragment.newInstance(-1, orderId!!))
        fragments.add(WayBillChildFragment.newInstance(5, orderId!!))
        fragments.add(WayBillChildFragment.newInstance(10, orderId!!))
        fragments.add(WayBillChildFragment.newInstance(15, orderId!!))
        val strings = mutableListOf<String>()
        strings.add("全部")
        strings.add("待发车")
        strings.add("运输中")
        strings.add("已签收")
        setupViewPager(
            getFragment(), fragments, strings, getBinding()!!.tabLayout, getBinding()!!
                .viewPager, true
        )
        // The callback only calls super, so a page change triggers nothing extra here.
        getBinding()!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }
}
