/*
 * Hosts four WayBillChildFragment tabs in a ViewPager2: all waybills, and the statuses 5, 10 and
 * 15. It also provides a collapsible plate-number search bar. The filter action in the title bar
 * toggles the bar. Pressing search pushes the trimmed plate number into every child and then posts
 * a "refresh_waybill" MessageEvent on the default EventBus; hiding the bar posts the same event.
 * The page also subscribes to "goWaybillChild" events, whose obj is a tab index, and selects that
 * tab. It is registered in registerEventBus and unregistered in onDestroyView.
 */
package com.pelbedex.transportOwner.fragment.waybill

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentTabViewpagerBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.utils.setupViewPager
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "运单父页面", anim = CoreAnim.none)
class WayBillFragment : BaseFragment<FragmentTabViewpagerBinding>() {
    /**
     * Holds the children in tab order and is filled in initViews. addSearchBar casts each entry to
     * WayBillChildFragment, so only that type can be added.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar!!.s("运单")
        titleBar.c()
        titleBar.a(object :TitleBar.ImageAction(R.mipmap.btn_filter) {
                override fun a(view: View) {
                    // Hiding the bar posts a refresh without changing the plate numbers the
                    // children already hold. Showing the bar only makes it visible.
                    if (binding!!.llSearch.visibility == View.VISIBLE) {
                        binding!!.llSearch.visibility = View.GONE
                        refreshList()
                    } else {
                        binding!!.llSearch.visibility = View.VISIBLE
                    }
                }

            })
        return titleBar
    }

    @SuppressLint("InflateParams")
    private fun addSearchBar(container: LinearLayout) {
        // Inflated with a null root, which the SuppressLint covers. The layout root's own layout
        // params are therefore dropped, and addView gives the view the container's defaults.
        val searchViews = LayoutInflater.from(context).inflate(R.layout.layout_waybill_search, null)
        val etPlateNumber = searchViews.findViewById<EditText>(R.id.etPlateNumerSearch)
        val btnSearch = searchViews.findViewById<Button>(R.id.btnSearch)
        // Each click sends the same trimmed text to all four children, even when the text is
        // blank. It then posts a single refresh for all of them.
        btnSearch.singleClick {
            fragments.forEach {
                (it as WayBillChildFragment).setPlateNumber(etPlateNumber.text.toString().trim())
            }
            refreshList()
        }
        container.addView(searchViews)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTabViewpagerBinding {
        return FragmentTabViewpagerBinding.inflate(inflater, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        if (event.tag.equals("goWaybillChild", ignoreCase = true)) {
            binding!!.tabLayout.run {
                selectTab(getTabAt(event.obj as Int))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerEventBus, so the page stops receiving tab-selection events once its
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    override fun initViews() {
        binding!!.run {
            addSearchBar(llSearch)

            // The fragments and titles are both listed in positions 0 to 3 in the same order. A
            // goWaybillChild event uses these same positions as tab indexes.
            fragments.add(WayBillChildFragment.newInstance(-1, -1))
            fragments.add(WayBillChildFragment.newInstance(5, -1))
            fragments.add(WayBillChildFragment.newInstance(10, -1))
            fragments.add(WayBillChildFragment.newInstance(15, -1))
            val titles = java.util.ArrayList<String>()
            titles.add("全部")
            titles.add("待发车")
            titles.add("运输中")
            titles.add("已签收")
            setupViewPager(getFragment(), fragments, titles, tabLayout, viewPager, true)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            })
        }
    }

    override fun initListeners() {
    }

    /**
     * 刷新各状态的运单列表
     */
    private fun refreshList() {
        // Posted to the default bus, so every subscriber registered at that moment receives it.
        // The tag alone identifies the request.
        EventBus.getDefault().post(MessageEvent("refresh_waybill", ""))
    }
}
