/*
 * Shows a paged list of waybills, optionally filtered by a status, where each row can expand to
 * show check money details for each kind of payment, with buttons to check or cancel a check.
 * Pull-to-refresh and load-more feed requestPage, whose result goes to the adapter; binding a row
 * draws its tags and distance, then calls bindCheckState. Tapping a row loads a CheckMoneyBean,
 * stores it and an expanded flag on the WayBillBean itself, and rebinds that position, so the list
 * items carry all per-row UI state. Payment buttons either call cancelCheck directly or open
 * CheckMoneyDialog, and a later EventBus MessageEvent rebinds the row by its position. initArgs
 * registers with EventBus and onDestroyView unregisters, and adapter must be assigned in initViews
 * before any callback touches it.
 */
package com.pelbedex.transportOwner.fragment.user.finance

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.google.android.flexbox.FlexboxLayout
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewBinding
import com.pelbedex.transportOwner.dialog.CheckMoneyDialog
import com.pelbedex.transportOwner.entity.CheckMoneyBean
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.WayBillBean
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each instance asks only for waybills of the status in its arguments, or sends no status when
 * none was given.
 */
@Page(name = "财务对账子页面")
class CheckMoneyChildFragment : BaseFragment<FragmentRecyclerviewBinding?>() {

    companion object {

        /**
         * Stores the status under the "status" key that initArgs reads back; for example
         * newInstance(10) filters by 10, while newInstance(0) ends up as a null status.
         */
        fun newInstance(status: Int): CheckMoneyChildFragment {
            val fragment = CheckMoneyChildFragment()
            val bundle = Bundle()
            bundle.putInt("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null means requestPage sends no status filter; only positive values are kept.
     */
    private var status: Int? = null

    override fun inflateBinding(
            inflater: LayoutInflater, parent: ViewGroup?
    ): FragmentRecyclerviewBinding? {
        return FragmentRecyclerviewBinding.inflate(inflater, parent, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in initArgs so events stop reaching this fragment once its
        // view is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun initArgs() {
        super.initArgs()
        // Registering here lets MessageEvent receive the refresh signal that rebinds a row after a
        // check.
        EventBus.getDefault().register(this)
        val bundle = arguments
        status = bundle?.getInt("status", 0)
        // Zero or below, including the default 0 when the key is absent, is turned into null so no
        // filter is sent.
        if (status!! <= 0) {
            status = null
        }
    }

    override fun getTitleBar(): TitleBar? {
        // Returning null gives this fragment no title bar of its own.
        return null
    }

    override fun initListeners() {
        super.initListeners()
        // Pull-down resets the page counter to 1 before requesting, so requestPage fetches the
        // first page again.
        getBinding()?.refreshLayout?.setOnRefreshListener {
            setPage(1)
            requestPage()
        }
        getBinding()?.refreshLayout?.setOnLoadMoreListener {
            // The counter is advanced before the request because requestPage reads it; the error
            // path in requestPage steps it back.
            setPage(getPage() + 1)
            requestPage()
        }
        // Must come after setOnRefreshListener, since autoRefresh fires that listener to load the
        // first page.
        getBinding()!!.refreshLayout.autoRefresh()
    }

    private fun createTagView(name: String?): View {
        // Inflated without a parent, so the FlexboxLayout supplies the tag's layout params when it
        // is added.
        val view = LayoutInflater.from(context).inflate(R.layout.flexview_round_greytag, null)
        val tvTag = view.findViewById<TextView>(R.id.tvTitle)
        tvTag.text = name
        return view
    }

    override fun initViews() {
        val linearLayoutHelper = LinearLayoutHelper()
        adapter =
                object : SimpleDelegateAdapter<WayBillBean>(
                        R.layout.adapter_check_money, linearLayoutHelper
                ) {
                    @SuppressLint("SetTextI18n")
                    override fun bindData(
                            holder: RecyclerViewHolder, position: Int, item: WayBillBean
                    ) {
                        // Rows are recycled, so every view below is set or cleared on each bind to
                        // avoid showing a previous waybill's data.
                        holder.h(R.id.tvOrderNumber, "运单号：" + item.waybillNo)

                        // Only non-blank parts are appended, for example city "A" and district "B"
                        // give "A B", and a blank city leaves " B" with a leading space.
                        var addressFrom = StringBuffer()
                        if (!StringUtils.b(item.startAreaCity)) {
                            addressFrom.append(item.startAreaCity)
                        }
                        if (!StringUtils.b(item.startAreaDistrict)) {
                            addressFrom.append(" ")
                            addressFrom.append(item.startAreaDistrict)
                        }
                        var addressTo = StringBuffer()
                        if (!StringUtils.b(item.endAreaCity)) {
                            addressTo.append(item.endAreaCity)
                        }
                        if (!StringUtils.b(item.endAreaDistrict)) {
                            addressTo.append(" ")
                            addressTo.append(item.endAreaDistrict)
                        }
                        holder.h(R.id.tvAddressFrom, Utils.formatAddress(addressFrom.toString()))
                        holder.h(R.id.tvAddressTo, Utils.formatAddress(addressTo.toString()))

                        val flexboxLayout = holder.b(R.id.llOrderTag) as FlexboxLayout
                        // Clearing first stops tags from a recycled row from piling up.
                        flexboxLayout.removeAllViews()
                        flexboxLayout.addView(createTagView(item.goodsName))
                        // Only the first positive weight is shown, in the order signed, departed,
                        // then published; for example signed "0" and departed "12.5" give the
                        // departed tag with 12.5.
                        if (item?.signWeight != null && BigDecimal(item.signWeight!!) > BigDecimal(0)) {
                            flexboxLayout.addView(
                                    createTagView("签收:" + item.signWeight + "吨")
                            )
                        } else if (item?.departWeight != null && BigDecimal(item.departWeight!!) > BigDecimal(0)) {
                            flexboxLayout.addView(
                                    createTagView("发货:" + item.departWeight + "吨")
                            )
                        } else if (item?.publishWeight != null && BigDecimal(item.publishWeight) > BigDecimal(0)) {
                            flexboxLayout.addView(createTagView(item.publishWeight.toString() + "吨"))
                        }

                        // Any missing coordinate shows an unknown-distance label instead of
                        // computing one.
                        if (item.startLat == null || item.startLng == null || item.endLat == null || item?.endLng == null) {
                            holder.h(R.id.tvKilometer, "未知距离")
                        } else {
                            val startPoint = LatLng(item.startLat!!, item.startLng!!);
                            val endPoint = LatLng(item.endLat!!, item.endLng!!);
                            // DistanceUtil returns metres; dividing by 1000 and rounding turns
                            // 15600 m into 15.6 and then "16KM".
                            val km = DistanceUtil.getDistance(startPoint, endPoint) / 1000
                            holder.h(R.id.tvKilometer, Math.round(km).toString() + "KM")
                        }

                        holder.h(R.id.tvDriver, "司机：" + item.driverName)
                        holder.h(R.id.tvCarNum, "运输车辆：" + item.plateNumber)

                        val llCheck = holder.d(R.id.llCheck) as LinearLayout
                        val btnCheck = holder.d(R.id.btnCheck) as Button
                        // New items start collapsed, so bindCheckState sees 0 rather than null.
                        if (item.viewStateCheckMoney == null) {
                            item.viewStateCheckMoney = 0
                        }
                        bindCheckState(item, llCheck, btnCheck, position)

                        // Only waybill statuses 5, 10 and 15 show a corner icon; others clear it.
                        if (item.status == 5) {
                            holder.e(R.id.ivTag, R.mipmap.ic_waybill_state10)
                        } else if (item.status == 10) {
                            holder.e(R.id.ivTag, R.mipmap.ic_waybill_state20)
                        } else if (item.status == 15) {
                            holder.e(R.id.ivTag, R.mipmap.ic_waybill_state30)
                        } else {
                            holder.e(R.id.ivTag, 0)
                        }

                        // Toggles the check money details: loads them when collapsed, collapses them otherwise
                        holder.b(R.id.main).singleClick {
                            // Any value other than 1 counts as collapsed, so each expand fetches
                            // the details again instead of reusing an older bean.
                            if (item.viewStateCheckMoney != 1) {
                                getCustomRequest().A(
                                        getApiService().initCheckMoney(item.id!!),
                                        object : TipProgressLoadingCallBack<CheckMoneyBean>(getProgressLoader()) {
                                            override fun onError(e: ApiException) {
                                                super.onError(e)
                                            }

                                            override fun onSuccess(bean: CheckMoneyBean) {
                                                item.checkMoneyBean = bean
                                                item.viewStateCheckMoney = 1
                                                // Rebinding runs bindData again for this row, which
                                                // makes bindCheckState draw the expanded section
                                                // from the stored bean.
                                                notifyItemChanged(position)
                                            }
                                        }
                                )
                            } else {
                                item.viewStateCheckMoney = 0
                                // Collapsing only flips the flag; the stored bean is kept, but the
                                // next expand fetches a new one anyway.
                                notifyItemChanged(position)
                            }
                        }

                        holder.a(R.id.btnCheck, object : View.OnClickListener {
                            override fun onClick(v: View) {
                            }
                        })
                    }
                }
        // The adapter must be assigned before this call, and before requestPage results arrive,
        // since both use it.
        RecyclerViewUtils.setupVLayout(requireContext(), getBinding()!!.recyclerView, adapter)
    }

    /**
     * Replaced by a new dialog on each payment-button tap; it is only read right after being
     * assigned.
     */
    lateinit var checkMoneyDialog: CheckMoneyDialog
    /**
     * Rebuilds the check area from nothing on every bind: collapsed shows no rows, and expanded
     * adds one row for each payment kind named in paymentType.
     */
    fun bindCheckState(
            item: WayBillBean, llCheck: LinearLayout, btnCheck: Button, position: Int
    ) {
        // 0 means the check money details are collapsed
        if (item.viewStateCheckMoney == 0) {
            llCheck.removeAllViews()
            btnCheck.visibility = View.GONE
        } else {
            llCheck.removeAllViews()
            if (item.checkMoneyBean != null) {
                // paymentType is searched for the digits 1, 2 and 3, so "3,1" still adds the rows
                // in the order 1 then 3; if there is no bean yet, the area stays empty.
                val paymentType = item.checkMoneyBean!!.paymentType!!
                if (paymentType!!.contains("1")) {
                    addPaymentItem(llCheck, 1, item, position)
                }
                if (paymentType!!.contains("2")) {
                    addPaymentItem(llCheck, 2, item, position)
                }
                if (paymentType!!.contains("3")) {
                    addPaymentItem(llCheck, 3, item, position)
                }
            }

            // The row-level button stays hidden in both states; the visible buttons are the ones
            // each payment row makes in addPaymentItem.
            btnCheck.visibility = View.GONE
        }
    }

    /**
     * Builds one payment row for the given kind (1, 2 or 3) from that kind's amount, payee type,
     * account and status fields, wires its button, and appends the row to llCheck.
     */
    private fun addPaymentItem(
            llCheck: LinearLayout, type: Int, bean: WayBillBean, position: Int
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.flexview_checkmoney_item, null)
        val tvKey = view.findViewById<TextView>(R.id.tvKey)
        val tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        val tvType = view.findViewById<TextView>(R.id.tvType)
        val tvCardNum = view.findViewById<TextView>(R.id.tvCardNum)
        val btnCheck = view.findViewById<TextView>(R.id.btnCheck)
        val ivTag = view.findViewById<ImageView>(R.id.ivTag)
        when (type) {
            1 -> {
                tvKey.text = "现付"
                // Amounts are divided by 100 for display, for example 12345 becomes 123.45 and 100
                // becomes 1.
                tvMoney.text =
                        BigDecimal(bean.spotPayment!!).divide(BigDecimal(100)).toString()

                if (bean.spotPayeeType != null) {
                    tvType.text = "收款类型：" + describePayeeType(bean.spotPayeeType)
                } else {
                    tvType.text = "收款类型：无数据"
                }
                if (!StringUtils.b(bean?.spotPayeeAccount)) {
                    tvCardNum.text = "收款卡号：" + bean.spotPayeeAccount
                } else {
                    tvCardNum.text ="收款卡号：无数据"
                }

                // Unknown or null statuses give 0, which clears the icon.
                ivTag.setImageResource(getCheckMoneyIconRes(bean.spotStatus))
                btnCheck.visibility = View.GONE

                // Status 5 shows the check button and status 10 shows the cancel-check button; any
                // other status leaves the button hidden, and the other two kinds follow the same
                // rule.
                if (bean?.spotStatus != null && bean.spotStatus == 5) {
                    btnCheck.visibility = View.VISIBLE
                    btnCheck.setText("对账")
                } else if (bean?.spotStatus != null && bean.spotStatus == 10) {
                    btnCheck.visibility = View.VISIBLE
                    btnCheck.setText("取消对账")
                }
            }
            // Same layout as the spot payment, read from the arrived-payment fields.
            2 -> {
                tvKey.text = "到付"
                tvMoney.text =
                        BigDecimal(bean.arrivedPayment!!).divide(BigDecimal(100)).toString()

                if (bean.arrivedPayeeType != null) {
                    tvType.text = "收款类型：" + describePayeeType(bean.arrivedPayeeType)
                } else {
                    tvType.text = "收款类型：无数据"
                }
                if (!StringUtils.b(bean?.arrivedPayeeAccount)) {
                    tvCardNum.text = "收款卡号：" + bean.arrivedPayeeAccount
                } else {
                    tvCardNum.text = "收款卡号：无数据"
                }

                ivTag.setImageResource(getCheckMoneyIconRes(bean.arrivedStatus))
                btnCheck.visibility = View.GONE

                if (bean?.arrivedStatus != null && bean.arrivedStatus == 5) {
                    btnCheck.visibility = View.VISIBLE
                    btnCheck.setText("对账")
                } else if (bean?.arrivedStatus != null && bean.arrivedStatus == 10) {
                    btnCheck.visibility = View.VISIBLE
                    btnCheck.setText("取消对账")
                }
            }
            // Same layout again, read from the back-payment fields.
            3 -> {
                tvKey.text = "回付"
                tvMoney.text =
                        BigDecimal(bean.backPayment!!).divide(BigDecimal(100)).toString()

                if (bean.backPayeeType != null) {
                    tvType.text = "收款类型：" + describePayeeType(bean.backPayeeType)
                } else {
                    tvType.text = "收款类型：无数据"
                }
                if (!StringUtils.b(bean?.backPayeeAccount)) {
                    tvCardNum.text = "收款卡号：" + bean.backPayeeAccount
                } else {
                    tvCardNum.text = "收款卡号：无数据"
                }

                ivTag.setImageResource(getCheckMoneyIconRes(bean.backStatus))
                btnCheck.visibility = View.GONE

                if (bean?.backStatus != null && bean.backStatus == 5) {
                    btnCheck.visibility = View.VISIBLE
                    btnCheck.setText("对账")
                } else if (bean?.backStatus != null && bean.backStatus == 10) {
                    btnCheck.visibility = View.VISIBLE
                    btnCheck.setText("取消对账")
                }
            }
        }


        // Status 10 sends the cancel request straight away; any other status, in practice 5 since
        // only 5 and 10 show the button, falls through to open the dialog.
        btnCheck.singleClick {
            when (type) {
                1 -> {
                    if (bean?.spotStatus != null && bean.spotStatus == 10) {
                        cancelCheck(type, bean, position)
                        return@singleClick
                    }
                }
                2 -> {
                    if (bean?.arrivedStatus != null && bean.arrivedStatus == 10) {
                        cancelCheck(type, bean, position)
                        return@singleClick
                    }
                }
                3 -> {
                    if (bean?.backStatus != null && bean.backStatus == 10) {
                        cancelCheck(type, bean, position)
                        return@singleClick
                    }
                }
            }

            // The row position is passed as the source; MessageEvent rebinds the row whose
            // position comes back in event.obj.
            checkMoneyDialog = CheckMoneyDialog()
            checkMoneyDialog.type = type
            checkMoneyDialog.wayBill = bean
            checkMoneyDialog.source = position
            checkMoneyDialog.show(childFragmentManager, "checkMoneyDialog")
        }
        // Each call appends a row, which is why bindCheckState clears llCheck before adding rows.
        llCheck?.addView(view)
    }

    /**
     * Maps payee codes 1 to 4 to labels; null and any other code give the same no-data label that
     * addPaymentItem uses when the field is missing.
     */
    fun describePayeeType(payeeType: Int?): String {
        if (payeeType == null) {
            return "无数据"
        }
        return when (payeeType) {
            1 -> {
                "司机"
            }
            2 -> {
                "车主"
            }
            3 -> {
                "车队长"
            }
            4 -> {
                "经纪人"
            }
            else -> {
                "无数据"
            }
        }
    }

    /**
     * Only 5, 10, 15 and 20 have icons; null or any other status gives 0.
     */
    fun getCheckMoneyIconRes(status: Int?): Int {
        if (status == null) {
            return 0
        }

        return when (status) {
            5 -> R.mipmap.ic_checkmoney_5
            10 -> R.mipmap.ic_checkmoney_10
            15 -> R.mipmap.ic_checkmoney_15
            20 -> R.mipmap.ic_checkmoney_20
            else -> 0
        }
    }


    /**
     * Requests the page given by the shared page counter, with the optional status and the other
     * filters left null.
     */
    fun requestPage() {
        getCustomRequest().A(getApiService().getWaybillList(getPage(), null, status, null, null),
                object : TipCallBack<JSONObject>() {
                    override fun onError(e: ApiException) {
                        super.onError(e)
                        // A failed load-more is asked for again on the next pull-up.
                        if (getPage() > 1) setPage(getPage() - 1)
                        // Uses the same refresh layout and state view as the success path, so the
                        // error replaces the loading state.
                        RecyclerViewUtils.showError(getBinding()!!.refreshLayout, getBinding()!!.llStateful, e.message)
                    }

                    override fun onSuccess(response: JSONObject) {
                        // Only the pageList array of the response is parsed; the page number is
                        // passed along with the list to updateListData.
                        val list = JSON.parseArray(
                                response.getJSONArray("pageList").toJSONString(),
                                WayBillBean::class.java
                        )
                        RecyclerViewUtils.updateListData(
                                getPage(), adapter, list, getBinding()!!.refreshLayout,
                                getBinding()!!.llStateful
                        )
                    }
                })
    }

    /**
     * Assigned in initViews; requestPage, cancelCheck and MessageEvent all use it, and using it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>

    /**
     * Sends the payment kind (1 spot, 2 arrived, 3 back) and the waybill id as a JSON body; on a
     * true result it sets that kind's status back to 5 locally instead of reloading the list.
     */
    fun cancelCheck(type: Int, item: WayBillBean, position: Int) {
        val params = HashMap<String, Any?>()
        params["checkMoneyType"] = type
        params["waybillId"] = item.id

        getCustomRequest().A(
                getApiService().cancelCheckMoney(RequestUtils.toJsonRequestBody(params)),
                object : TipProgressLoadingCallBack<Boolean>(getProgressLoader()) {
                    override fun onSuccess(success: Boolean?) {
                        if (success!!) {
                            when (type) {
                                1 -> {
                                    item.spotStatus = 5

                                }
                                2 -> {
                                    item.arrivedStatus = 5

                                }
                                3 -> {
                                    item.backStatus = 5

                                }
                            }
                            // The row stays expanded, so rebinding redraws its payment rows, and
                            // the check button comes back because the status is now 5.
                            adapter.notifyItemChanged(position)
                        }
                    }

                    override
                    fun onError(e: ApiException) {
                        super.onError(e)
                    }
                }
        )
    }


    /**
     * Delivered on the main thread, so the adapter can be touched directly; the tag is matched
     * ignoring case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        if (event.tag.equals("refresh_check_momey", true)) {
            // event.obj is cast to Int as the row position, so the sender must post the position
            // it got as the dialog's source.
            adapter.notifyItemChanged(event.obj as Int)
        }
    }
}
