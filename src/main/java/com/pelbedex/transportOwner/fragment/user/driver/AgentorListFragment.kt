/*
 * Shows a paged, pull-to-refresh list of agentor records fetched with pageAgentor, where each row
 * can call the person, delete the record or open their details, bank cards or driver list.
 * Auto-refresh at startup calls reloadFirstPage, which sets the page to 1 and calls loadData;
 * load-more raises the page before loadData. loadData parses the response's records array and
 * hands it to RecyclerViewUtils with the page number. The fragment registers with EventBus when
 * listeners are set up and unregisters when its view is destroyed. An "updateDriver" event or a
 * successful delete reloads from page 1.
 */
package com.pelbedex.transportOwner.fragment.user.driver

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
import com.pelbedex.transportOwner.fragment.user.agentor.AgentorDriverListFragment
import com.pelbedex.transportOwner.fragment.user.agentor.AgentorReadFragment
import com.pelbedex.transportOwner.fragment.user.bank.BankCardListFragment
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.callPhone
import com.pelbedex.transportOwner.utils.singleClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.label.LabelTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "代收人管理")
class AgentorListFragment : BaseFragment<FragmentRecyclerviewButtonBinding?>() {

    /**
     * Assigned only in initViews, and loadData's onSuccess reads it, so initViews must run before
     * any load returns or the lateinit access throws.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>

    override fun onDestroyView() {
        // Pairs with the register call in initListeners; otherwise the bus keeps the fragment and
        // an event after the view is gone reaches getBinding()!!.
        super.onDestroyView()
        EventBus.getDefault()
            .unregister(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }

    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar?.s("车队长管理")
        return titleBar
    }

    override fun initListeners() {
        super.initListeners()
        EventBus
            .getDefault()
            .register(this)
    }

    /**
     * Both listeners ignore their refresh-layout argument and rely on the page counter kept by the
     * base class.
     */
    override fun initRefresh() {
        super.initRefresh()
        getBinding()?.refreshLayout?.setOnRefreshListener { refreshLayout ->
            reloadFirstPage(
                refreshLayout
            )
        }
        getBinding()?.refreshLayout?.setOnLoadMoreListener { refreshLayout ->
            loadNextPage(
                refreshLayout
            )
        }
        // autoRefresh fires the refresh listener, so the first page loads without the user
        // pulling.
        getBinding()!!.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        val helper = LinearLayoutHelper()
        adapter = object :
            SimpleDelegateAdapter<UserInfoBean>(R.layout.adapter_driver, helper) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, model: UserInfoBean) {
                val ltvStatus = holder.d(R.id.ltvStatus) as LabelTextView

                // Review status label
                when (model.checkFlag) {
                    // Flags 0 and 1 share the text_color4 background and differ only in text; 2
                    // uses green and 3 uses red.
                    0 -> {
                        ltvStatus.labelText = "待提交"
                        ltvStatus.labelBackgroundColor = resources.getColor(R.color.text_color4)
                    }
                    1 -> {
                        ltvStatus.labelText = "待审核"
                        ltvStatus.labelBackgroundColor = resources.getColor(R.color.text_color4)
                    }
                    2 -> {
                        ltvStatus.labelText = "已审核"
                        ltvStatus.labelBackgroundColor =
                            resources.getColor(R.color.text_color_green)
                    }
                    3 -> {
                        ltvStatus.labelText = "审核不过"
                        ltvStatus.labelBackgroundColor =
                            resources.getColor(R.color.text_color_red)
                    }
                    else -> ltvStatus.labelText = ""
                }

                holder.h(R.id.tvUserName, model.agentorName)
                holder.h(R.id.tvPhone, model.agentorPhone)
                // Throws if agentorPhone is null or the fragment is detached when the button is
                // tapped.
                holder.a(R.id.btnCall) { view: View? ->
                    callPhone(
                        this@AgentorListFragment.context!!, "确定要拨打电话给车队长？", model.agentorPhone!!
                    )
                }
                // The confirm dialog must answer true before deleteAgentor is sent, using the
                // row's id as a string.
                holder.a(R.id.btnDelete) { view: View? ->

                    Utils.showConfirmDialog(
                        requireContext(),
                        "确定要删除此车队长？"
                    ) { isOk ->
                        if (isOk) {
                            getCustomRequest().execute(
                                getApiService().deleteAgentor(model.id.toString()),
                                object : TipCallBack<Boolean>() {
                                    override fun onSuccess(response: Boolean) {
                                        // A false response leaves the list as it is; a true one
                                        // reloads from page 1 through autoRefresh.
                                        if (response) {
                                            XToastUtils.success("删除成功！")
                                            getBinding()!!.refreshLayout.autoRefresh()
                                        }
                                    }
                                })
                        }
                    }

                }
                // The whole row opens the read page, with the bean passed under the key
                // "userInfoBean".
                holder.d(R.id.container).singleClick {
                    openPage(AgentorReadFragment::class.java, "userInfoBean", model)
                }
                // The bank card page receives the type "agentor" with the ID card number and name;
                // a null in either throws before the page opens.
                holder.b<View>(R.id.btnCard).singleClick {
                    val option = PageOption(BankCardListFragment::class.java)
                    option.q("type", "agentor")
                    option.q("idCardNo", model.idCardNo!!)
                    option.q("realName", model.agentorName!!)
                    openPage(option)
                }
                // relDriver is made visible on every row before its click is wired.
                holder.i(R.id.relDriver, View.VISIBLE)
                holder.b<View>(R.id.relDriver).singleClick {
                    val option = PageOption(AgentorDriverListFragment::class.java)
                    // The non-null id is passed as "agentorId" to scope the driver list to this
                    // record.
                    option.m("agentorId", model.id!!)
                    openPage(option)
                }

            }

        }

        // Attaches the adapter to the recycler view through the vlayout setup.
        RecyclerViewUtils.setupVLayout(requireContext(), getBinding()!!.recyclerView, adapter)
        getBinding()!!.btnNext.text = "新增车队长"

        getBinding()!!.btnNext.singleClick {
            openPage(AgentorAdd1Fragment::class.java)
        }
    }

    private fun reloadFirstPage(it: RefreshLayout) {
        // Resetting to 1 tells updateListData that this load starts the list again.
        setPage(1)
        loadData()
    }

    private fun loadNextPage(it: RefreshLayout) {
        // For example, page 2 becomes 3 before the request, and onError brings it back to 2 if
        // that load fails.
        setPage(getPage() + 1)
        loadData()
    }

    /**
     * Requests whatever getPage() holds when called, so the page must be set first, as both
     * refresh paths do.
     */
    fun loadData() {
        getCustomRequest().execute(getApiService().pageAgentor(getPage()),
            object : TipCallBack<JSONObject>() {

                override fun onError(e: ApiException) {
                    super.onError(e)
                    // A failed load-more leaves the page counter where it was, so the next pull asks
                    // for the same page again.
                    if (getPage() > 1) setPage(getPage() - 1)
                    // The exception text goes to the stateful view together with the refresh
                    // layout.
                    RecyclerViewUtils.showError(getBinding()!!.refreshLayout, getBinding()!!.llStateful, e.toString())
                }

                override fun onSuccess(response: JSONObject) {
                    // The records array is turned back into a JSON string so fastjson can bind
                    // each element to UserInfoBean.
                    val list =
                        JSON.parseArray(
                            response.getJSONArray("records").toJSONString(),
                            UserInfoBean::class.java
                        )

                    // The page passed here is the one that was requested, so it must not change
                    // between the request and this call.
                    RecyclerViewUtils.updateListData(
                        getPage(),
                        adapter,
                        list,
                        getBinding()!!.refreshLayout,
                        getBinding()!!.llStateful
                    )
                }

            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // The match ignores case, so "UpdateDriver" also triggers a reload; any other tag is
        // ignored.
        if (event.tag.equals("updateDriver", ignoreCase = true)) {
            getBinding()!!.refreshLayout.autoRefresh()
        }
    }

    companion object
}
