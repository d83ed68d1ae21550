/*
 * Shows the drivers linked to one agentor as a paged list and lets the user call a driver, remove
 * a driver's link or open the page for adding one. Pull-to-refresh and load-more both go through
 * onRefresh and onLoadMore, which set the shared page counter before requestDriverList sends it.
 * Each response, together with that same page, goes to RecyclerViewUtils.updateListData. A failure
 * moves the counter back and shows the error. A successful delete, or an "updateDriver" EventBus
 * event, calls autoRefresh, so the list reloads from page 1. The fragment registers with EventBus
 * in registerEventBus and unregisters in onDestroyView.
 */
package com.pelbedex.transportOwner.fragment.user.agentor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.callPhone
import com.pelbedex.transportOwner.utils.singleClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.label.LabelTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "车队长司机管理")
class AgentorDriverListFragment :BaseFragment<FragmentRecyclerviewButtonBinding>() {
    /**
     * Filled from the arguments by the AutoWired injector; requestDriverList dereferences it with
     * !!, so the first request throws if it is still null.
     */
    @AutoWired
    @JvmField
    var agentorId: Int? = null

    /**
     * Assigned in initViews; requestDriverList reads it on success, so it must be set before any
     * response arrives or the read throws.
     */
    lateinit var adapter: SimpleDelegateAdapter<UserInfoBean>

    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()?.apply {
            setTitle("司机关联列表")
        }
    }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }
    /**
     * This registration lets MessageEvent receive events; onDestroyView removes it, so each view
     * lifetime registers once and unregisters once.
     */
    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }
    override fun initRefresh() {
        super.initRefresh()
        binding?.refreshLayout?.setOnRefreshListener {
            onRefresh(it) }

        binding?.refreshLayout?.setOnLoadMoreListener {
            onLoadMore(
                it
            ) }
        // autoRefresh fires the refresh listener set above, so the first page loads as soon as
        // refresh is set up.
        binding!!.refreshLayout.autoRefresh()
    }
    override fun initViews() {
        val layoutHelper= LinearLayoutHelper()
        /**
         * 司机list
         */
        adapter=  object : SimpleDelegateAdapter<UserInfoBean>(R.layout.adapter_driver, layoutHelper){
            override fun bindData(
                holder: RecyclerViewHolder,
                position: Int,
                item: UserInfoBean
            ) {
                val labelTextView: LabelTextView = holder.d(R.id.ltvStatus) as LabelTextView
                // Values 0 and 1 share the same color and differ only in text; any other value
                // clears the text.
                when (item.checkFlag) {
                    0 -> {
                        labelTextView.labelText = "待提交"
                        labelTextView.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                    }
                    1 -> {
                        labelTextView.labelText = "待审核"
                        labelTextView.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                    }
                    2 -> {
                        labelTextView.labelText = "已审核"
                        labelTextView.setLabelBackgroundColor(resources.getColor(R.color.text_color_green))
                    }
                    3 -> {
                        labelTextView.labelText = "审核不过"
                        labelTextView.setLabelBackgroundColor(resources.getColor(R.color.text_color_red))
                    }
                    else -> labelTextView.labelText = ""
                }
                holder.i(R.id.btnChange,View.GONE)
                holder.i(R.id.ivState,View.GONE)
                holder.h(R.id.tvUserName,item.realname)
                holder.h(R.id.tvPhone,item.mobilePhone)
                holder.i(R.id.btnCard,View.GONE)
                holder.b(R.id.btnCall).singleClick {
                    // The !! on mobilePhone throws when a driver with no phone number is tapped.
                    callPhone(context!!, "确定要拨打电话给当前司机？", item.mobilePhone!!)
                }
                holder.b(R.id.btnDelete).singleClick {
                    // The dialog callback receives the user's choice; only true sends the delete
                    // request, and false does nothing.
                    Utils.showConfirmDialog(requireContext(),"确定要删除此关联司机？"){
                        if (it) {
                            customRequest.A(apiService.deleteRelAgentorDriver(item.id.toString()),
                                object : TipCallBack<Boolean>() {
                                    override fun onSuccess(t: Boolean) {
                                        onDeleteResult(t)
                                    }

                                    private fun onDeleteResult(result: Boolean) {
                                        // A false result shows nothing and keeps the current rows;
                                        // true reloads the list starting from page 1.
                                        if (result) {
                                            XToastUtils.success("删除成功！")
                                            binding!!.refreshLayout.autoRefresh()
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }

        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView,adapter)
        binding!!.btnNext.text="关联司机"
        binding!!.btnNext.singleClick {
            // Passes agentorId under the same "agentorId" key that the injector reads, so the add
            // page gets the same agentor.
            openPage(AgentorDriverAddFragment::class.java,"agentorId",agentorId)
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {

        // Resetting to 1 throws away any load-more progress; for example, page 3 becomes 1 after a
        // pull.
        setPage(1)

        // requestDriverList sends page, so the page has to be chosen before this call.
        requestDriverList()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // For example, page 2 becomes 3 before the request is sent; onError moves it back to 2 if
        // the call fails.
        setPage(page + 1)
        requestDriverList()
    }


    fun requestDriverList(){
        customRequest.A(
            apiService.pageAgentorRelDrivers(agentorId!!, page),
            object : TipCallBack<List<UserInfoBean>>(){
                override fun onSuccess(response: List<UserInfoBean>) {
                    RecyclerViewUtils.updateListData(
                        page, adapter, response,
                        binding!!.refreshLayout, binding!!.llStateful
                    )
                }

                // For example, a failed refresh stays at page 1 because of the page > 1 guard, so
                // the counter never drops below 1.
                override fun onError(e: ApiException) {
                    super.onError(e)
                    // A failed load-more leaves the page counter where it was, so the next pull asks
                    // for the same page again.
                    if (page > 1) setPage(page - 1)
                    RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.toString())
                }
            }
        )
    }

    /**
     * Runs on the main thread. The tag is compared case-insensitively, so "UPDATEDRIVER" also
     * reloads the list, and any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent){
        if (event.tag.equals("updateDriver", ignoreCase = true)) {
                binding!!.refreshLayout.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registerEventBus registration, so events stop reaching a view that has been
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
