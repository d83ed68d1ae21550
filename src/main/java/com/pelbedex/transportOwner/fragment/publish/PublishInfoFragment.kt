/*
 * Edits the publishing part of an OrderBean: publish type, assigned drivers, truck types and
 * lengths, weight, three dates and three payments. initViews shows the order's current values, and
 * initData appends the truck dictionaries fetched from the API. initListeners wires dialogs and
 * pickers that write straight into the same orderBean. A MessageEvent subscription refreshes the
 * driver row. The next button copies the edit fields into the order, validates it, posts it as an
 * "orderBean" event and pops the page. orderBean must be injected before any of this runs.
 */
package com.pelbedex.transportOwner.fragment.publish

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.databinding.FragmentPublishInfoBinding
import com.pelbedex.transportOwner.dialog.CarTypeBottomDialog
import com.pelbedex.transportOwner.dialog.DriverSelectDialog
import com.pelbedex.transportOwner.dialog.NormalBottomDialog
import com.pelbedex.transportOwner.entity.KeyValueBean
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.TextValueBean
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.utils.ResourceUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 发布信息：发布方式、指定对象、车型车长、发布重量、时间与运费。确定后把订单以 orderBean 事件交回发布页。
 */
@Page(name = "发布信息")
class PublishInfoFragment : BaseFragment<FragmentPublishInfoBinding>() {
    /**
     * Every dialog and picker here writes into this one object. It must be non-null, because
     * initViews, initListeners and the show methods all use orderBean!!.
     */
    @AutoWired
    @JvmField
    var orderBean: OrderBean? = null

    /** 3 以上为调度：显示剩余重量 */
    @AutoWired
    @JvmField
    var editType: Int? = 0

    /** 货主可用的发布方式（publishtype.json 中属于 publishTypeSet 的） */
    private var publishTypes: List<KeyValueBean> = ArrayList()

    /** 车型、车长，第一项"0"为不限 */
    private val truckTypes = arrayListOf(TextValueBean("全部车型", "0"))
    /**
     * Both lists start with just the "0" entry, and initData appends dictionary items only when
     * each response succeeds. A truck dialog opened before then, or after a failed request, offers
     * only the 不限 entries.
     */
    private val truckLengths = arrayListOf(TextValueBean("全部车长", "0"))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPublishInfoBinding {
        return FragmentPublishInfoBinding.inflate(inflater, container, false)
    }

    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()!!.also { it.s("发布信息") }
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with registerEventBus, so this page stops receiving events once
        // its view is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /** 司机选择框关闭后显示所选对象 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // Only the "selectDrivers" tag, compared ignoring case, refreshes the row. Every other tag
        // is ignored, including the "orderBean" event this page posts while still registered.
        if (event.tag.equals("selectDrivers", true)) {
            showDrivers()
        }
    }

    override fun initViews() {
        val order = orderBean!!
        // From here on drivers is non-null, which the drivers!! uses in the listeners and
        // showDrivers rely on.
        if (order.drivers == null) order.drivers = ArrayList()
        val allTypes = JSON.parseArray(ResourceUtils.readAsset(context, "publishtype.json"), KeyValueBean::class.java)
        // publishTypeSet is split on commas. When StringUtils.b is true for it, every entry of
        // publishtype.json is kept; otherwise only entries whose key is in the list survive.
        // Example: with b false, "2,4" keeps keys "2" and "4".
        publishTypes = allTypes.filter { StringUtils.b(order.publishTypeSet) || order.publishTypeSet!!.split(",").contains(it.key) }
        binding!!.apply {
            // The Int publishType is matched against string keys through its text form. A null
            // type becomes "null", matches nothing and shows 请选择.
            stvPublishType.X(publishTypes.firstOrNull { it.key == "${order.publishType}" }?.value ?: "请选择")
            stvOutWeight.visibility = if (editType!! >= 3) View.VISIBLE else View.GONE
            stvOutWeight.X(order.outWeight)
            stvPublishWeight.I(order.publishWeight)
            stvPublishStartTime.X(order.startTime ?: "请选择")
            stvPublishEndTime.X(order.endTime ?: "请选择")
            stvEndTime.X(order.arriveTime ?: "请选择")
            stvAllLength.X(order.drivingDistance?.toString())
            stvSpotPrice.I(order.spotPayment)
            stvArrivePrice.I(order.arrivedPayment)
            stvBackPrice.I(order.backPayment)
        }
        // These run after the fields are filled, because showTotal reads the payment edit texts
        // set just above.
        showDrivers()
        showTruck()
        showTotal()
    }

    override fun initListeners() {
        val order = orderBean!!
        binding!!.apply {
            stvPublishType.singleClick {
                // lateinit lets the item callback dismiss the very dialog it is passed into at
                // construction.
                lateinit var dialog: NormalBottomDialog
                // item.tag is used as an index into publishTypes, so the dialog must tag items by
                // their position in the list it was given. key.toInt() throws on a non-numeric
                // key.
                dialog = NormalBottomDialog(publishTypes.map { it.value }, "发布方式") { item ->
                    val type = publishTypes[item.tag as Int].key.toInt()
                    // 换了发布方式，之前指定的对象作废
                    if (type != order.publishType) order.drivers!!.clear()
                    order.publishType = type
                    stvPublishType.X(publishTypes[item.tag as Int].value)
                    // Refreshed after the type change, so the driver row appears only for types 2
                    // and 4 and shows the possibly cleared list.
                    showDrivers()
                    dialog.dismiss()
                }
                dialog.show(childFragmentManager, "publishType")
            }
            stvDriver.singleClick {
                // The dialog gets the same order object. The driver row updates only when a
                // "selectDrivers" event arrives, not when this call returns.
                DriverSelectDialog(fragment, order).show(childFragmentManager, "driver")
            }
            stvPublishTruckTypeAndSize.singleClick {
                val dialog = CarTypeBottomDialog()
                // The lists are copied at open time, so dictionary entries that arrive later show
                // up only on the next open.
                dialog.typeList.addAll(truckTypes)
                dialog.lengthList.addAll(truckLengths)
                order.truckTypeBeans?.let { dialog.selectedTypes.addAll(it) }
                order.truckLengthBeans?.let { dialog.selectedLengths.addAll(it) }
                // On confirm, the selections are copied into new lists and their values joined
                // with commas. An empty selection stores "0", the same value as the 不限 entries.
                // Example: values "3" and "5" store "3,5".
                dialog.chooseResult = { types, lengths ->
                    order.truckTypeBeans = ArrayList(types)
                    order.truckLengthBeans = ArrayList(lengths)
                    order.truckType = if (types.isEmpty()) "0" else types.joinToString(",") { it.value }
                    order.truckLength = if (lengths.isEmpty()) "0" else lengths.joinToString(",") { it.value }
                    showTruck()
                }
                dialog.show(childFragmentManager, "truckType")
            }
            // Each date callback stores the picked value in the matching order field: startTime,
            // endTime or arriveTime.
            Utils.pickDate(stvPublishStartTime, "装货时间") { order.startTime = it }
            Utils.pickDate(stvPublishEndTime, "发布截止时间") { order.endTime = it }
            Utils.pickDate(stvEndTime, "要求送达时间") { order.arriveTime = it }
            // One watcher is shared by all three payment fields, so every keystroke in any of them
            // recomputes the total and the per-km price.
            val totalWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = showTotal()
            }
            for (payment in listOf(stvSpotPrice, stvArrivePrice, stvBackPrice)) {
                // getCenterEditText()!! requires each payment view to have a center edit text.
                payment.getCenterEditText()!!.addTextChangedListener(totalWatcher)
            }

            btnNext.singleClick {
                // Edit values are copied into the order before validation, so a rejected tap still
                // leaves the typed values in orderBean. Empty text becomes null rather than "".
                order.publishWeight = stvPublishWeight.getCenterEditValue().ifEmpty { null }
                order.spotPayment = stvSpotPrice.getCenterEditValue().ifEmpty { null }
                order.arrivedPayment = stvArrivePrice.getCenterEditValue().ifEmpty { null }
                order.backPayment = stvBackPrice.getCenterEditValue().ifEmpty { null }
                if (order.publishType == null) {
                    XToastUtils.showWarningToast("请选择发布方式")
                    return@singleClick
                }
                // Types 2 and 4 need at least one assigned person. The toast names 司机 for type 2
                // and 车主 for type 4.
                if ((order.publishType == 2 || order.publishType == 4) && order.drivers!!.isEmpty()) {
                    XToastUtils.showWarningToast(if (order.publishType == 2) "请选择司机" else "请选择车主")
                    return@singleClick
                }
                if (order.publishWeight == null) {
                    XToastUtils.showWarningToast("请填写发布重量")
                    return@singleClick
                }
                // 记下填写时的重量与单价，发布页据此发现之后的改动
                order.checkWeight = order.weight
                order.checkUnitPrice = order.unitPrice
                EventBus.getDefault().post(MessageEvent("orderBean", order))
                popToBack()
            }
        }
    }

    /** 车型车长字典，取不到时只能选不限 */
    override fun initData() {
        customRequest.A(apiService.getDicTypes("truck_type"), object : NoTipCallBack<List<TextValueBean>>() {
            override fun onSuccess(response: List<TextValueBean>) {
                truckTypes.addAll(response)
            }
        })
        customRequest.A(apiService.getDicTypes("truck_length"), object : NoTipCallBack<List<TextValueBean>>() {
            override fun onSuccess(response: List<TextValueBean>) {
                truckLengths.addAll(response)
            }
        })
    }

    /** 指定司机或车主时才显示指定对象 */
    private fun showDrivers() {
        val order = orderBean!!
        // Other types only hide the row; any drivers already in the list are kept as they are.
        binding!!.stvDriver.visibility = if (order.publishType == 2 || order.publishType == 4) View.VISIBLE else View.GONE
        // Names are joined with commas, and a null realname contributes an empty string. Example:
        // "A" and null give "A,".
        binding!!.stvDriver.X(if (order.drivers!!.isEmpty()) "请选择" else order.drivers!!.joinToString(",") { it.realname ?: "" })
    }

    private fun showTruck() {
        // Null or empty selections fall back to 全部车型 and 全部车长. The label takes the form
        // types|lengths, e.g. two types and no lengths show "T1,T2|全部车长".
        val types = orderBean!!.truckTypeBeans.orEmpty().joinToString(",") { it.text }.ifEmpty { "全部车型" }
        val lengths = orderBean!!.truckLengthBeans.orEmpty().joinToString(",") { it.text }.ifEmpty { "全部车长" }
        binding!!.stvPublishTruckTypeAndSize.X("$types|$lengths")
    }

    /** 合计 = 现付 + 到付 + 回单付；每千米运价 = 合计 / 运输距离 */
    private fun showTotal() {
        // Blank or unparseable payments count as zero, and BigDecimal keeps the sum free of float
        // rounding. Example: "100", "" and "20.5" total 120.5.
        val total = listOf(binding!!.stvSpotPrice, binding!!.stvArrivePrice, binding!!.stvBackPrice)
            .map { it.getCenterEditValue().toBigDecimalOrNull() ?: BigDecimal.ZERO }
            .fold(BigDecimal.ZERO, BigDecimal::add)
        binding!!.stvAllPrice.X(total.toPlainString())
        val distance = orderBean!!.drivingDistance
        // Rounded half-up to two decimals. A null or non-positive distance gives an empty text and
        // no division by zero. Example: 120.5 over 30 is 4.0166…, shown as 4.02.
        binding!!.stvLengthPrice.X(
            if (distance != null && distance > 0) total.divide(BigDecimal.valueOf(distance), 2, RoundingMode.HALF_UP).toPlainString() else ""
        )
    }
}
