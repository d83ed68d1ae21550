/*
 * Shows one paged list of payment records in a pull-to-refresh list, optionally filtered by a
 * status taken from the arguments. initViews builds the row adapter and starts the two name-list
 * requests, and initListeners wires refresh and load-more to loadPayPage, then triggers the first
 * refresh. Each successful page and each name-list outcome calls updateList, which holds the list
 * back until responseCount reaches 3 so that bindData can read both name maps. Rows look up
 * shipper and agent names in those maps and write derived labels onto each PaymoneyBean before it
 * is handed to the detail page. EventBus events tagged refresh_waybill or refreshMoney reload the
 * first page.
 */
package com.pelbedex.transportOwner.fragment.user.finance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewBinding
import com.pelbedex.transportOwner.entity.AgentBean
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.PaymoneyBean
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.TimeUtil
import com.pelbedex.transportOwner.utils.Utils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.label.LabelTextView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * page is read and written by the two refresh lambdas, loadPayPage and updateList, while payList
 * and the name maps are shared between the request callbacks and bindData.
 */
@Page(name = "财务打款子页面")
class PayMoneyChildFragment : BaseFragment<FragmentRecyclerviewBinding?>() {
    /**
     * Null sends no status to getPayMoneyPage; otherwise it holds the positive value from the
     * arguments.
     */
    private var status: Int? = null
    /**
     * Counts finished responses (one page plus the two name lists), not a page number. Each page
     * success and each name list, loaded or failed, adds one, so the list shows only after all
     * three have arrived.
     */
    var responseCount = 0;
    /**
     * Holds only the most recently parsed page, replaced on every success rather than appended,
     * and goes with page to RecyclerViewUtils.updateListData.
     */
    var payList: List<PaymoneyBean>? = null
    /**
     * Filled by loadNameMaps, empty when its request fails. bindData reads both maps, so binding
     * before they are set would throw on the uninitialised lateinit.
     */
    lateinit var shipperNames: Map<Int?, String>
    /**
     * Maps AgentBean.id to agentName from queryAgentList, and bindData looks rows up by agentId;
     * with duplicate ids, associate keeps the last entry.
     */
    lateinit var agentNames: Map<Int?, String>

    /**
     * Registers for EventBus here and onDestroyView unregisters, so MessageEvent only runs while
     * this fragment is registered.
     */
    override fun initArgs() {
        super.initArgs()
        EventBus.getDefault().register(this);
        status = arguments?.getInt("status", 0)
        // A missing argument reads as 0. Zero or negative becomes null, so no status is passed to
        // getPayMoneyPage.
        if (status!! <= 0) {
            status = null
        }
    }

    // 首次加载或下拉刷新：重置到第一页
    private val reloadFirstPage: (RefreshLayout) -> Unit = { _ ->
        page = 1
        loadPayPage()
    }

    // 上拉加载更多：页码 +1
    private val loadMorePage: (RefreshLayout) -> Unit = { _ ->
        page += 1
        loadPayPage()
    }

    /**
     * Runs on the main thread because it touches the refresh layout. The tag match ignores case,
     * so "RefreshMoney" also triggers it, and autoRefresh fires reloadFirstPage, which resets page
     * to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(messageEvent: MessageEvent) {
        if (messageEvent.tag.equals("refresh_waybill", ignoreCase = true) || messageEvent.tag.equals("refreshMoney", ignoreCase = true)) {
            binding!!.refreshLayout.autoRefresh()
        }
    }

    /**
     * Unregistering stops later events from reaching MessageEvent, which dereferences binding with
     * !!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the current page with the optional status. A success counts toward responseCount
     * and replaces payList with the parsed pageList; a failure does not count and shows the error
     * state instead of the list.
     */
    fun loadPayPage() {
        customRequest.request(apiService.getPayMoneyPage(page, status), object : NoTipCallBack<JSONObject>() {
            override fun onSuccess(jsonObject: JSONObject) {
                responseCount++;
                // The pageList array is serialized back to a string and parsed again so that
                // fastjson maps each element to PaymoneyBean.
                payList = JSON.parseArray(
                    jsonObject.getJSONArray("pageList").toJSONString(),
                    PaymoneyBean::class.java
                )
                updateList()
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                // A failed load-more is asked for again on the next pull-up.
                if (page > 1) page--
                RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.message)
            }
        })
    }

    /**
     * 加载区域负责人和托运方名称
     */
    fun loadNameMaps() {
        // The two name requests are sent back to back without waiting, so they may finish in
        // either order; updateList only counts arrivals, so either order reaches the same check.
        customRequest.request(apiService.queryAgentList(), object : NoTipCallBack<List<AgentBean>>() {
            override fun onSuccess(response: List<AgentBean>) {
                responseCount++;
                // A null agentName throws inside this callback, so agentNames stays unset and no list
                // shows.
                agentNames = response.associate { it.id to it.agentName!! }
                updateList()
            }

            // A failed name list counts too, without names, so the list still shows.
            override fun onError(e: ApiException) {
                super.onError(e)
                responseCount++
                agentNames = emptyMap()
                updateList()
            }
        })
        customRequest.request(apiService.queryCustList(), object : NoTipCallBack<List<AgentBean>>() {
            override fun onSuccess(response: List<AgentBean>) {
                responseCount++;
                // Shipper names come from the name field of the same AgentBean type, keyed by id;
                // on duplicate ids associate keeps the last.
                shipperNames = response.associate { it.id to it.name!! }
                updateList()
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                responseCount++
                shipperNames = emptyMap()
                updateList()
            }
        })
    }

    fun updateList() {
        // 3 means the page, the agent names and the shipper names have all arrived. Fewer means a
        // lateinit map may still be unset.
        if (responseCount >= 3) {
            // responseCount is never reset, so once the first three responses have arrived, every
            // later page success updates the list at once.
            RecyclerViewUtils.updateListData(
                page, adapter, payList, binding!!.refreshLayout, binding!!.llStateful,
            )
        }
    }

    /**
     * Listeners are attached before autoRefresh so that the automatic refresh reaches
     * reloadFirstPage and loads page 1.
     */
    override fun initListeners() {
        super.initListeners()
        binding?.refreshLayout?.setOnRefreshListener(reloadFirstPage)
        binding?.refreshLayout?.setOnLoadMoreListener(loadMorePage)

        //首次默认刷新，加载第一页数据
        binding!!.refreshLayout.autoRefresh()
    }

    override fun getTitleBar(): TitleBar? = null

    /**
     * Assigned in initViews; updateList passes it to updateListData, so it has to be set before
     * any response is shown.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>


    /**
     * Builds the row adapter and attaches it to the RecyclerView through setupVLayout before
     * starting the name requests, so their callbacks find adapter assigned.
     */
    override fun initViews() {
        //布局助手
        val layoutHelper = LinearLayoutHelper()
        //适配器
        adapter = object : SimpleDelegateAdapter<PaymoneyBean>(
            R.layout.adapter_pay_money, layoutHelper
        ) {
            // Called for each visible row. It reads both name maps, which is why updateList waits
            // for responseCount to reach 3.
            override fun bindData(holder: RecyclerViewHolder, i: Int, item: PaymoneyBean) {
                //运单号
                holder.h(R.id.paymentNo, "运单号：" + item.waybillNo)
                //托运方
                holder.h(
                    R.id.tvRunningNumber,
                    "托运方：${Utils.nullToEmpty(shipperNames.get(item.shipperId))}"
                )
                // The resolved shipper name is stored on the item because the btnGo handler passes
                // this same item to PayMoneyDetailFragment.
                item.shipperName = shipperNames.get(item.shipperId)
                holder.h(
                    R.id.tvPayerName,
                    "区域负责人：${Utils.nullToEmpty(agentNames.get(item.agentId))}"
                )
                // Both name rows are hidden after being filled; the shipper name still reaches the
                // detail page through item.shipperName.
                holder.i(R.id.tvPayerName, View.GONE)
                holder.i(R.id.tvRunningNumber, View.GONE)
                //收款人名称
                holder.h(R.id.tvPayeeName, "收款人：" + item.payeeName)
                //支付时间
                if (item.paymentTime != null) {
                    holder.h(
                        R.id.tvcreateTime,
                        (("支付时间：" + TimeUtil.formatTimeString(
                            item.paymentTime,
                            "yyyy-MM-dd HH:mm:ss"
                        )))
                    )
                    // Visibility is set in both branches because holders are recycled; a row
                    // without paymentTime would otherwise keep the time shown for an earlier item.
                    holder.i(R.id.tvcreateTime, View.VISIBLE)
                } else {
                    holder.i(R.id.tvcreateTime, View.GONE)
                }
                // 支付状态 待支付-1/支付中-2/已支付-3/支付失败-4/已退款-5
                holder.i(R.id.ll_do, View.GONE)
                // Cast to LabelTextView so that the label text and background color can be set per
                // status.
                val ltvStatus = holder.d(R.id.ltvStatus) as LabelTextView
                when (item.payStatus) {
                    1 -> {
                        ltvStatus.setLabelText("待支付")
                        holder.i(R.id.ll_do, View.VISIBLE)
                        ltvStatus.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                    }

                    2 -> {
                        ltvStatus.setLabelText("支付中")
                        ltvStatus.setLabelBackgroundColor(resources.getColor(R.color.colorPrimary))
                    }

                    3 -> {
                        ltvStatus.setLabelText("已支付")
                        ltvStatus.setLabelBackgroundColor(resources.getColor(R.color.text_color_green))
                    }

                    4 -> {
                        ltvStatus.setLabelText("支付失败")
                        holder.i(R.id.ll_do, View.VISIBLE)
                        ltvStatus.setLabelBackgroundColor(resources.getColor(R.color.text_color_red))
                    }

                    5 -> {
                        ltvStatus.setLabelText("已退款")
                        ltvStatus.setLabelBackgroundColor(resources.getColor(R.color.text_color2))
                    }
                }


                //金额
                holder.h(R.id.tvMoney, "¥" + item.money!! / 100)
                //含税金额
                holder.h(R.id.tvMoneytax, "含税金额：¥" + item.taxMoney!! / 100)
                //运单状态：5-待发车  10-运输中 15-已签收（已完成）
                when (item.status) {
                    // These labels are written onto the item rather than only into views, so the
                    // detail page opened from this row receives them too; a status of 10, for
                    // example, becomes 运输中.
                    5 -> item.statusString = "待发车"
                    10 -> item.statusString = "运输中"
                    15 -> item.statusString = "已签收（已完成）"
                }

                when (item.type) {
                    1 -> item.typeString = "现付"
                    2 -> item.typeString = "到付"
                    3 -> item.typeString = "回付"
                    4 -> item.typeString = "经纪费"
                }
                when (item.agentWay) {
                    1 -> item.agentString = "司机"
                    2 -> item.agentString = "车主"
                    3 -> item.agentString = "车队长"
                    4 -> item.agentString = "经纪人"
                }
                // Reads the strings set just above; a code outside 1 to 4 leaves the field as it
                // already was on the item.
                holder.h(R.id.tvPayUserState, "费用类型：" + item.typeString)
                holder.h(R.id.tvPayState, "支付类型：" + item.agentString)
                holder.h(R.id.tvOrderState, "运单状态：" + item.statusString)

                //点击按钮跳转详情
                holder.b(R.id.btnGo).singleClick {
                    //携带参数跳转
                    openPage(PayMoneyDetailFragment::class.java, "paymoneyBean", item)
                }
            }
        }
        val recyclerView = binding!!.recyclerView
        RecyclerViewUtils.setupVLayout(requireContext(), recyclerView, adapter)

        // Name lists load once per view creation, and pull-to-refresh reloads only the page, so
        // the maps keep their first values.
        loadNameMaps();
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentRecyclerviewBinding? {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        return FragmentRecyclerviewBinding.inflate(inflater, container, false)
    }

    /**
     * newInstance stores status under the "status" key that initArgs reads back.
     */
    companion object {
        /**
         * @return 返回类的新实例
         */
        fun newInstance(status: Int): PayMoneyChildFragment {
            val fragment = PayMoneyChildFragment()
            val bundle = Bundle()
            // Read back by initArgs. Zero or less means no status filter.
            bundle.putInt("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }
}
