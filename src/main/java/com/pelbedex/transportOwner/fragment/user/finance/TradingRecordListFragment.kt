/*
 * Shows a paged list of customer statement entries, using the same pull-to-refresh paging as the
 * payment list but a different endpoint and row layout. initListeners registers pull-down to reset
 * the page counter and pull-up to advance it, then triggers an automatic refresh. Each path calls
 * loadRecords, which fetches the page, parses its "pageList" array into PaymentBean objects and
 * hands them to RecyclerViewUtils.updateListData. Rows show the creation date only, no
 * payment-time swap, and two money amounts.
 */
package com.pelbedex.transportOwner.fragment.user.finance

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewBinding
import com.pelbedex.transportOwner.entity.PaymentBean
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.TimeUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.label.LabelTextView

@Page(name = "客户对账单")
class TradingRecordListFragment : BaseFragment<FragmentRecyclerviewBinding>() {

    /**
     * This is set in initViews and used by loadRecords. It must be assigned before the first load.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>

    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar?.setTitle("客户对账单")
        return titleBar
    }


    override fun initViews() {
        val layoutHelper = LinearLayoutHelper()
        adapter = object :
            SimpleDelegateAdapter<PaymentBean>(R.layout.adapter_trading_record, layoutHelper) {
            // The status label is set only for codes 1 to 5. Other codes or a null status leave
            // the label as it was.
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: PaymentBean) {
                item.let {
                    holder.h(R.id.paymentNo, "交易编号：${it.paymentNo}")
                    holder.h(R.id.tvRunningNumber, "交易流水号：${it.runningNumber}")
                    holder.h(R.id.tvPayerName, "付款方：${it.payerName}")
                    holder.h(R.id.tvPayeeName, "收款方：${it.payeeName}")
                    // The creation time is formatted to the day only, for example "2024-03-05",
                    // and it is kept for every status, including paid.
                    holder.h(
                        R.id.tvcreateTime,
                        "创建时间：${TimeUtil.formatTimeString(it.createTime, "yyyy-MM-dd")}"
                    )
                    holder.h(R.id.tvMark, "备注：${it.remark}")
                    val tvStatus = holder.d(R.id.ltvStatus) as LabelTextView
                    it.paymentStauts?.let { paymentStauts ->
                        when (paymentStauts) {
                            1 -> {
                                tvStatus.setLabelText("待支付")
                                tvStatus.labelBackgroundColor =
                                    resources.getColor(R.color.text_color4)
                            }

                            2 -> {
                                tvStatus.setLabelText("支付中")
                                tvStatus.labelBackgroundColor =
                                    resources.getColor(R.color.colorPrimary)
                            }

                            3 -> {
                                tvStatus.setLabelText("已支付")
                                tvStatus.labelBackgroundColor =
                                    resources.getColor(R.color.text_color_green)
                            }

                            4 -> {
                                tvStatus.setLabelText("支付失败")
                                tvStatus.labelBackgroundColor =
                                    resources.getColor(R.color.text_color_red)
                            }

                            5 -> {
                                tvStatus.setLabelText("已退款")
                                tvStatus.labelBackgroundColor =
                                    resources.getColor(R.color.text_color2)
                            }


                        }
                    }
                    // Both amounts are held in hundredths and divided as Double, so no fixed
                    // decimal places are kept: 12345 prints 123.45, 150 prints 1.5 and 100 prints
                    // 1.0. A null value throws.
                    holder.h(R.id.tvMoney, "¥${it.money!! / 100.0}")
                    holder.h(R.id.tvMoney2, "¥${it.advanceFreight!! / 100.0}")
                }
            }

        }
        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, adapter)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerviewBinding {
        return FragmentRecyclerviewBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        super.initListeners()
        // Registered before autoRefresh so that the initial refresh runs refreshFirstPage.
        binding?.refreshLayout?.setOnRefreshListener(::refreshFirstPage)
        binding?.refreshLayout?.setOnLoadMoreListener(::loadNextPage)
        binding!!.refreshLayout.autoRefresh()
    }

    private fun refreshFirstPage(layout: RefreshLayout) {
        // With page back at 1, updateListData receives the first page and can replace the current
        // rows.
        page = 1;
        loadRecords();
    }

    private fun loadNextPage(layout: RefreshLayout) {
        // The counter is incremented before loadRecords, so the request asks for the following
        // page. The error handler undoes this.
        page++;
        loadRecords();
    }


    fun loadRecords() {
        // The page number sent here is the same one passed to updateListData on success.
        customRequest.execute(apiService.getStatementPage(page),object :NoTipCallBack<JSONObject>(){
            override fun onSuccess(response: JSONObject) {
                // pageList is turned back into a JSON string so that JSON.parseArray can build
                // typed PaymentBean objects from it.
                val datas = response.getJSONArray("pageList").toJSONString()
                val list = JSON.parseArray(datas, PaymentBean::class.java)
                RecyclerViewUtils.updateListData(page, adapter,list,
                    binding!!.refreshLayout,binding!!.llStateful)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                // A failed load-more is asked for again on the next pull-up.
                if (page > 1) page--
                RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.message)
            }
        })

    }

}
