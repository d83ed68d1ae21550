/*
 * Shows a paged list of payment records in a pull-to-refresh list. initViews builds a
 * single-column adapter whose bindData fills one row per PaymentBean, and initListeners wires
 * pull-down to refreshFirstPage and pull-up to loadNextPage, then starts an automatic refresh.
 * Both handlers change the shared page counter before calling loadPayments. loadPayments requests
 * that page, turns its "pageList" array into PaymentBean objects and passes them, with the same
 * page number, to RecyclerViewUtils.updateListData. On error the counter is stepped back for later
 * pages and an error state is shown.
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
import java.math.BigDecimal
import java.math.RoundingMode

@Page(name = "打款记录")
class PaymentListFragment : BaseFragment<FragmentRecyclerviewBinding>() {

    /**
     * Assigned in initViews and read in loadPayments, so initViews has to run before any load, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>

    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar?.setTitle("打款记录")
        return titleBar
    }


    override fun initViews() {
        val layoutHelper = LinearLayoutHelper()
        adapter = object :
            SimpleDelegateAdapter<PaymentBean>(R.layout.adapter_payment_record, layoutHelper) {
            // Each row is filled from one PaymentBean, and the status handling further down can
            // overwrite the time line written earlier in this method.
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: PaymentBean) {
                item.let {
                    holder.h(R.id.paymentNo, "交易编号：${it.paymentNo}")
                    holder.h(R.id.tvRunningNumber, "交易流水号：${it.runningNumber}")
                    holder.h(R.id.tvPayerName, "付款方：${it.payerName}")
                    holder.h(R.id.tvPayeeName, "收款方：${it.payeeName}")
                    // Shows the creation time with seconds, for example "2024-03-05 14:07:09". A
                    // paid record (status 3) replaces this line below.
                    holder.h(
                        R.id.tvcreateTime,
                        "创建时间：${TimeUtil.formatTimeString(it.createTime, "yyyy-MM-dd HH:mm:ss")}"
                    )
                    holder.h(R.id.tvMark, "备注：${it.remark}")
                    val tvStatus = holder.d(R.id.ltvStatus) as LabelTextView
                    // A null status skips the block. Any value outside 1 to 5 matches no branch,
                    // so the label text and colour stay as they were.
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
                                // Reuses the tvcreateTime view, so for a paid record the creation
                                // time written above is replaced by the payment time.
                                holder.h(
                                    R.id.tvcreateTime,
                                    "支付时间：${
                                        TimeUtil.formatTimeString(
                                            it.paymentTime,
                                            "yyyy-MM-dd HH:mm:ss"
                                        )
                                    }"
                                )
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
                    // money is held in hundredths and divided by 100 at scale 2. For example,
                    // 12345 gives 123.45 and 100 gives 1.00, since the scale keeps trailing zeros.
                    // A null money throws here.
                    val money = BigDecimal(it.money!!).divide(BigDecimal(100), 2, RoundingMode.HALF_EVEN)
                    holder.h(R.id.tvMoney, "¥${money}")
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
        // Both listeners are set before autoRefresh, so the first automatic load goes through
        // refreshFirstPage and starts from page 1.
        binding?.refreshLayout?.setOnRefreshListener(::refreshFirstPage)
        binding?.refreshLayout?.setOnLoadMoreListener(::loadNextPage)
        binding!!.refreshLayout.autoRefresh()
    }

    /**
     * Resetting page to 1 lets the result replace the list rather than extend it, because
     * updateListData receives this page number.
     */
    private fun refreshFirstPage(layout: RefreshLayout) {
        page = 1;
        loadPayments();
    }

    /**
     * The counter is raised before the request, so loadPayments asks for the next page. onError
     * steps it back if the load fails.
     */
    private fun loadNextPage(layout: RefreshLayout) {
        page++;
        loadPayments();
    }


    fun loadPayments() {
        // page is read again inside onSuccess, so it should not change while a request is in
        // flight.
        customRequest.execute(apiService.getPaymentPage(page),object :NoTipCallBack<JSONObject>(){
            override fun onSuccess(response: JSONObject) {
                // The array is written back out as a JSON string and parsed again so that fastjson
                // maps each element to PaymentBean.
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
