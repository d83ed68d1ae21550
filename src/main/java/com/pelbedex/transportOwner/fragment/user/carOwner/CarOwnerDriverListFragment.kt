/*
 * Shows the drivers of one team as a list that reloads when pulled or when told to. Pulling to
 * refresh calls refreshFirstPage, which resets page to 1 and asks the server for that page of the
 * team's drivers by teamId. The reply's "driver" array is parsed into UserInfoBean rows and handed
 * to the adapter. An "updateDriver" event on the EventBus triggers the same refresh. The
 * subscription is made in registerEventBus and removed in onDestroyView.
 */
package com.pelbedex.transportOwner.fragment.user.carOwner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.utils.callPhone
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.label.LabelTextView
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "车主司机")
class CarOwnerDriverListFragment : BaseFragment<FragmentRecyclerviewButtonBinding>() {

    /**
     * 创建标题
     */
    override fun getTitleBar(): TitleBar? {
        // The title names the team when teamName passes this check and falls back to a generic
        // owner title otherwise.
        return if (!StringUtils.b(teamName)) {
            super.getTitleBar()?.apply { s("${teamName}的司机") }
        } else super.getTitleBar()?.apply { s("车主的司机") }
    }

    //列表适配器
    lateinit var adapter: SimpleDelegateAdapter<UserInfoBean>

    /**
     * Filled by the router from page parameters. It is read only to build the title.
     */
    @kotlin.jvm.JvmField
    @AutoWired
    var teamName: String? = null

    /**
     * Filled by the router. It must be non-null by the first load, because loadDriverList asserts
     * it with !! and would throw otherwise.
     */
    @kotlin.jvm.JvmField
    @AutoWired
    var teamId: Int? = null

    override fun initViews() {

        val singleLayoutHelper = LinearLayoutHelper()
        // Each row uses the adapter_driver layout, and the LinearLayoutHelper stacks the rows in
        // one vertical column.
        adapter = object : SimpleDelegateAdapter<UserInfoBean>(R.layout.adapter_driver, singleLayoutHelper) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, model: UserInfoBean) {
                var status = holder.d<View>(R.id.ltvStatus) as LabelTextView
                // checkFlag 0 to 3 set both the text and the colour. Any other value, or null,
                // clears the text, so a recycled row does not keep the last driver's status.
                when (model?.checkFlag) {
                    0 -> {
                        status.labelText = "待提交"
                        status.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                    }
                    1 -> {
                        status.labelText = "待审核"
                        status.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                    }
                    2 -> {
                        status.labelText = "已审核"
                        status.setLabelBackgroundColor(resources.getColor(R.color.text_color_green))
                    }
                    3 -> {
                        status.labelText = "审核不过"
                        status.setLabelBackgroundColor(resources.getColor(R.color.text_color_red))
                    }
                    else -> status.labelText = ""
                }
                holder.i(R.id.btnDelete, View.GONE)
                holder.i(R.id.btnCard, View.GONE)
                holder.h(R.id.tvUserName, model?.driverName)
                holder.h(R.id.tvPhone, model?.driverPhone)
                // Tapping call asks for confirmation before dialling driverPhone. That value is
                // asserted with !!, so a row without a phone throws on tap rather than at bind
                // time.
                holder.b(R.id.btnCall).singleClick {
                    callPhone(context!!, "确定要拨打电话给当前司机？", model?.driverPhone!!)
                }
            }
        }

        // Attaches the adapter to the binding's RecyclerView through the shared vlayout setup,
        // before any data arrives.
        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, adapter)


        // The shared layout's bottom button gets its label but stays hidden, so this screen offers
        // no way to add a driver.
        binding!!.btnNext.text = "新增司机"
        binding!!.btnNext.visibility=View.GONE
    }

    /**
     *注册事件
     */
    override fun registerEventBus() {
        // Subscribing after super keeps the base registration first. The matching unregister is in
        // onDestroyView, so the fragment stops receiving events once its view is gone.
        super.registerEventBus()
        // 注册事件监听
        EventBus.getDefault().register(this)
    }


    /**
     * On message event.
     *
     * @param event the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        //不同的列表不同的刷新操作

        if (event.tag.equals("updateDriver", true))
            // Only the tag "updateDriver" reacts, compared without case, so "UpdateDriver" also
            // matches. autoRefresh fires the refresh listener and therefore refreshFirstPage.
            binding!!.refreshLayout.autoRefresh()
    }

    override fun initRefresh() {
        super.initRefresh()

        binding?.run {
            refreshLayout?.run {
                // Pull-down goes to refreshFirstPage. Load-more is switched off on the next line,
                // so pulling up never reaches loadNextPage here.
                setOnRefreshListener { refreshFirstPage(it) }
                setEnableLoadMore(false)
                setOnLoadMoreListener { loadNextPage(it) }
            }
        }

        // Starts the first load as soon as the listeners are in place. This is the only automatic
        // load besides the event.
        binding!!.refreshLayout.autoRefresh()
    }

    private fun refreshFirstPage(it: RefreshLayout) {
        // page is 1-based and sent as current. After one refresh and two load-mores it is 3.
        page = 1
        loadDriverList()
    }

    private fun loadNextPage(it: RefreshLayout) {
        // Incremented before the request; a failed load steps it back.
        page += 1
        loadDriverList()
    }

    /**
     * 获取司机
     */
    fun loadDriverList() {
        // Requests page number page of the team given by teamId. Both values are read when the
        // call is made, not when it returns.
        customRequest.
        A(apiService.pageTeamDrivers(teamId = teamId!!, current = page), object : TipCallBack<JSONObject>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                // A failed load-more leaves the page counter where it was, so the next pull asks
                // for the same page again.
                if (page > 1) page -= 1
                // Shows the error text in the stateful area and ends the refresh animation through
                // the shared helper.
                RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.toString())
            }

            override fun onSuccess(response: JSONObject) {
                var data = JSON.parseArray(response.getJSONArray("driver").toJSONString(), UserInfoBean::class.java)
                // Passes the current page together with the parsed rows, the adapter and both
                // layouts, so the helper can fill the list and finish the refresh.
                RecyclerViewUtils.updateListData(page, adapter, data, binding!!.refreshLayout, binding!!.llStateful)
            }
        })
    }

    /**
     * 创建viewBinding
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 注销事件
        EventBus.getDefault().unregister(this)
    }

}
