/*
 * Main screen: a ViewPager2 with a TabLayout whose pages depend on menu permissions fetched from
 * the server, plus a publish button and a two-press back exit. initViews shows a default two-tab
 * set, then loadPermissions fires two requests. The menu reply rebuilds fragments and tabViews
 * together and calls setupViewPager, which a failure also calls with the defaults. The shipper
 * reply stores checkFlag, which the publish button later reads. EventBus events tagged goWaybill
 * or goOrder switch tabs and re-post their payload under a child tag.
 */
package com.pelbedex.transportOwner.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.fastjson.JSONObject
import com.google.android.material.tabs.TabLayoutMediator
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseActivity
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.converter.FastJsonConverterFactory
import com.pelbedex.transportOwner.core.http.api.ApiService
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.ActivityMainBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.fragment.MainFragment
import com.pelbedex.transportOwner.fragment.order.OrderFragment
import com.pelbedex.transportOwner.fragment.publish.PublishFragment
import com.pelbedex.transportOwner.fragment.user.ProfileFragment
import com.pelbedex.transportOwner.fragment.waybill.WayBillFragment
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.utils.hasPermission
import com.pelbedex.transportOwner.utils.sdkinit.XUpdateInit
import com.xuexiang.xaop.annotation.SingleClick
import com.xuexiang.xhttp2.XHttp
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.core.CoreSwitchBean
import com.xuexiang.xutil.XUtil
import com.xuexiang.xutil.common.ClickUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @描述 主界面
 */
class MainActivity: BaseActivity<ActivityMainBinding>(), View.OnClickListener, ClickUtils.OnClick2ExitListener {
    /*页面列表*/
    var fragments = mutableListOf<BaseFragment<out ViewBinding?>>(
        MainFragment(), ProfileFragment()
    )
    /**
     * Parallel to fragments: the mediator uses tabViews[position] as the tab for
     * fragments[position], so both lists must be built in the same order and size.
     */
    var tabViews = mutableListOf<View>()

    private var pagerAdapter: FragmentStateAdapter? = null

    /**
     * Both requests in loadPermissions go through this builder, which parses replies with
     * FastJson; service is created from it.
     */
    private val request = XHttp.custom().apply { addConverterFactory(FastJsonConverterFactory.getDefault()) }
    private val service: ApiService.IGetService = request.create(ApiService.IGetService::class.java)

    /**
     * 是否支持滑动返回
     */
    private var exitEnabled = false
    override fun isSlideBackEnabled(): Boolean {
        return exitEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so tab-switch events reach this activity
        // only while it exists.
        EventBus.getDefault().register(this)
        initViews()
        checkUpdate()
        initExtra()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onRetry() {
        XToastUtils.toast("再按一次退出程序")
    }

    override fun onExit() {
        XUtil.exitApp()
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 监听到返回按钮点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // ClickUtils calls onRetry on a first back press and onExit when a second one follows
            // within 2000 ms.
            ClickUtils.exitBy2Click(2000, this)
        }
        // Always true, so back never reaches the default handler and the activity is not finished
        // by it.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent): Unit {
        // Tag match ignores case. indexOfFirst gives -1 when no WayBillFragment was added, which
        // happens when the 运单 permission is missing.
        if (event.tag.equals("goWaybill",true)) {
            binding!!.tabLayout.selectTab(binding!!.tabLayout.getTabAt(fragments.indexOfFirst { it is WayBillFragment }))
            try {
                // Blocks the main thread for 200 ms after the tab change is requested, then
                // re-posts the same obj under a child tag.
                Thread.sleep(200)
                EventBus.getDefault().post(MessageEvent("goWaybillChild",event.obj))
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        if (event.tag.equals("goOrder",true)) {
            // Same flow as goWaybill, keyed on OrderFragment; -1 results when the 订单 permission
            // was not granted.
            binding!!.tabLayout.selectTab(binding!!.tabLayout.getTabAt(fragments.indexOfFirst { it is OrderFragment }))
            try {
                Thread.sleep(200)
                EventBus.getDefault().post(MessageEvent("goOrderChild",event.obj))
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        // Default tabs matching the two initial fragments; loadPermissions replaces both lists on
        // success and keeps them on error.
        tabViews.add(createTabView("首页", R.drawable.selector_tab_home))
        tabViews.add(createTabView("我的", R.drawable.selector_tab_mine))
        loadPermissions()

        /* 发货 */
        binding!!.scanOrderButton.singleClick {
            val bundle = Bundle()
            bundle.putSerializable("orderBean", toJson(OrderBean()))
            val bean=CoreSwitchBean(PublishFragment::class.java)
            bean.n(true)
             bean.setBundle(bundle)
            // checkFlag is written in this class only by the shipper request, so until that reply
            // arrives the default 0 blocks publishing; only the value 2 lets the page open.
            if(MMKVUtils.getInt("checkFlag",0)!=2){
                XToastUtils.showWarningToast("您未审核通过，不能下单")
                return@singleClick
            }
            openPage(bean)
        }
    }

    /**
     * 获取用户权限
     */
    fun loadPermissions() {
        //权限
        request.A(service.getMenuRoutes(), object : TipCallBack<JSONObject>(){
            // On failure the pager is still built, from the two default fragments and tabs set up
            // in initViews.
            override fun onError(e: ApiException) {
                super.onError(e)
                setupViewPager()
            }
            override fun onSuccess(response: JSONObject?) {
                val permission = response!!["list"].toString()
                MMKVUtils.saveValue("permission", permission)
                // Cleared together and refilled in matching order. With both 订单 and 运单 granted the
                // result is four pages: 首页, 订单, 运单, 我的. With neither it is 首页, 我的.
                tabViews.clear()
                fragments.clear()
                //首页
                tabViews.add(createTabView("首页", R.drawable.selector_tab_home))
                fragments.add(MainFragment())
                if(hasPermission("订单")) {
                    //订单
                    tabViews.add(createTabView("订单", R.drawable.selector_tab_order))
                    fragments.add(OrderFragment())
                }
                if(hasPermission("运单")) {
                    //运单
                    tabViews.add(createTabView("运单", R.drawable.selector_tab_waybill))
                    fragments.add(WayBillFragment())
                }
                //我的
                tabViews.add(createTabView("我的", R.drawable.selector_tab_mine))
                fragments.add(ProfileFragment())
                //发货
                if(hasPermission("发货")) {
                    // Visibility is only ever set to visible here; without the 发货 permission the
                    // button keeps its layout visibility.
                    binding!!.scanOrderButton.visibility = View.VISIBLE
                }
                setupViewPager()
            }
        })

        //用户信息
        request.A(service.getShipper(), object : TipCallBack<JSONObject>(){
            override fun onSuccess(response: JSONObject) {
                // Stores name, id and checkFlag; checkFlag gates the publish button in initViews.
                MMKVUtils.saveValue("shipperName",response.getString("name"))
                MMKVUtils.saveValue("shipperId",response.getInteger("id"))
                MMKVUtils.saveValue("checkFlag",response.getInteger("checkFlag"))
            }
        })
    }

    /**
     * 初始化其他
     */
    private fun initExtra() {
    }

    private fun setupViewPager() {
        // Keeps every page but the current one alive: four fragments give a limit of 3. fragments
        // always holds at least MainFragment and ProfileFragment, so the value is at least 1.
        binding?.viewPager?.offscreenPageLimit = fragments.size - 1
        // 注意:第一步：取消ViewPager2的滑动事件,不可滑动
        binding!!.viewPager.isUserInputEnabled = false
        // A new adapter is built on each call, reading the current fragments list by position.
        pagerAdapter = object : FragmentStateAdapter(this@MainActivity) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        binding?.viewPager?.adapter = pagerAdapter
        // autoRefresh true re-runs the tab callback when the adapter's data changes; smoothScroll
        // false makes tab taps jump without animating.
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager,
            true,
            false
        ) { tab, position ->
            tab.customView = tabViews[position]
        }.attach()
    }

    private fun createTabView(tabName: String, tabIcon: Int): View {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        val tabView = LayoutInflater.from(this).inflate(R.layout.item_home_tab, null)
        tabView.findViewById<TextView>(R.id.tabtext).setText(tabName)
        tabView.findViewById<ImageView>(R.id.tabicon).setImageResource(tabIcon)
        return tabView
    }

    /**
     * 检测更新
     */
    private fun checkUpdate() {
        XUpdateInit.checkUpdate(this, false)
    }

    override fun inflateBinding(inflater: LayoutInflater?): ActivityMainBinding? {
        return ActivityMainBinding.inflate(inflater!!)
    }

    @SingleClick
    override fun onClick(v: View) {
        // Only nav_header clicks respond; other view ids do nothing.
        if (v.id == R.id.nav_header) {
            XToastUtils.toast("点击头部！")
        }
    }
}
