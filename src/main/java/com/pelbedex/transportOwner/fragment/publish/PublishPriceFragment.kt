/*
 * Builds the editable pricing form for an order being published. It covers the valuation way, unit
 * price, damage formula and, when orderType is 1, the weight. initData first narrows the valuation
 * ways read from an asset file to those the order allows and creates the adapter. It then calls
 * loadData and refreshView: refreshView builds the rows at once, and the damage-formula request
 * rebuilds them again when it returns. Each row's callback writes its value straight into the
 * shared orderBean, which the next button posts on EventBus before popping back.
 */
package com.pelbedex.transportOwner.fragment.publish

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.FormAdapter
import com.pelbedex.transportOwner.adapter.entity.FromInfo
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentPublishPriceBinding
import com.pelbedex.transportOwner.entity.KeyValueBean
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.orderbean.DamageBean
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.ResourceUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus

@Page(name = "发布物品计价")
class PublishPriceFragment : BaseFragment<FragmentPublishPriceBinding?>() {
    /**
     * Injected by the router; every method dereferences it with !!, so the fragment needs a
     * non-null bean.
     */
    @JvmField
    @AutoWired
    var orderBean: OrderBean? = null

    /**
     * Set only through setValuationWayMap in initData; building rows before that throws, and the
     * catch in buildFormItems swallows the exception.
     */
    private lateinit var valuationWayMap: Map<String, String>
    private var formAdapter: FormAdapter? = null

    /**
     * initData makes rows editable only when this is below 3, e.g. 2 is editable and 3 is
     * read-only; null throws at the !!.
     */
    @JvmField
    @AutoWired
    var editType: Int? = 0

    private var editable = true
    private val fromInfoList: MutableList<FromInfo> = ArrayList()

    /**
     * Maps a formula's content to its display text "name|content", with the "0" entry added by
     * loadData; insertion order keeps "0" ahead of the fetched formulas on the first load.
     */
    private val damageFormulas: MutableMap<String, String> = LinkedHashMap()

    /**
     * Uses the same content keys as damageFormulas, so a selected formula key finds its bean here.
     */
    private val damageBeans: MutableMap<String, DamageBean> = LinkedHashMap()
    /**
     * Runs on the main thread, called by refreshView. It rebuilds the whole list each time, and
     * any exception is only printed, leaving the previous rows on screen.
     */
    private fun buildFormItems() {
        try {
            fromInfoList.clear()
            // Style 0 header row, whose empty callback ignores any edit.
            fromInfoList.add(FromInfo(0, "运输计价", null, "", "", null, null, true, { content -> }))

            fromInfoList.add(
                FromInfo(5,
                    "计价方式",
                    orderBean!!.valuationWay?.toString(),
                    valuationWayMap,
                    "请选择计价方式",
                    R.mipmap.ic_car_drive,
                    null,
                    editable, { content -> orderBean!!.valuationWay = content!!.toInt() })
            )


            fromInfoList.add(
                FromInfo(
                    8,
                    "单价（元/吨）",
                    orderBean!!.unitPrice?.toString(),
                    "请填写单价",
                    "请填写单价",
                    R.mipmap.ic_car_drive,
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    editable, { content ->
                        if (!StringUtils.b(content)) {
                            orderBean!!.unitPrice = content!!
                        }
                    }
                )
            )


            fromInfoList.add(FromInfo(
                6,
                "货损公式",
                orderBean!!.damage,
                damageFormulas,
                "",
                R.mipmap.ic_car_drive,
                null,
                editable, { value ->
                    orderBean!!.damage = value
                    // The selected value is a formula content key, so loss and goodPrice are
                    // copied from the bean stored under that same key; the "0" placeholder has
                    // no bean and clears them.
                    orderBean!!.loss = damageBeans[value]?.loss
                    orderBean!!.goodPrice = damageBeans[value]?.goodPrice
                }))
            // Weight is asked for only when orderType is 1.
            if (orderBean!!.orderType == 1) {
                fromInfoList.add(
                    FromInfo(
                        7,
                        "货物重量（吨）",
                        orderBean!!.weight?.toString(),
                        "请填写货物重量",
                        "请填写货物重量",
                        R.mipmap.ic_car_drive,
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        editable, { content ->
                            if (!StringUtils.b(content)) {
                                orderBean!!.weight = content!!
                            }
                        }
                    )
                )
            }


            // The adapter must be refreshed on the main thread, where refreshView runs this method.
            requireActivity().runOnUiThread { submitFormItems() }
        } catch (e: Exception) {
            // An exception here can leave fromInfoList cleared or only partly rebuilt.
            e.printStackTrace()
        }
    }

    private fun submitFormItems() {
        // Requires initData to have created formAdapter first.
        formAdapter!!.refresh(fromInfoList)
    }

    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar!!.s("运输计价")
        return titleBar
    }

    /**
     * These getters hand out the live collections, so a caller that changes them changes what the
     * next build shows.
     */
    fun getDamageBeans(): MutableMap<String, DamageBean> {
        return damageBeans
    }

    fun getFromInfoList(): MutableList<FromInfo> {
        return fromInfoList
    }

    fun getDamageFormulas(): MutableMap<String, String> {
        return damageFormulas
    }

    fun getValuationWayMap(): Map<String, String> {
        return valuationWayMap
    }

    fun loadData() {
        // Falls back to shipper id 0 when nothing is stored.
        val shipperId = MMKVUtils.getInt("shipperId", 0)
        getCustomRequest().request(getApiService().getOrderDamage(shipperId), object :
            TipCallBack<JSONObject>() {
            @Throws(Throwable::class)
            public override fun onSuccess(response: JSONObject) {
                val jsonData = response.getJSONArray("data")

                val damageBeans = JSON.parseArray(
                    jsonData.toJSONString(),
                    DamageBean::class.java
                )
                // associateBy keeps the last bean for a repeated content, e.g. two formulas with
                // the same content leave only the later one in both maps.
                val formulas = damageBeans.toList().associateBy(
                    {
                        it.content
                    }, {
                        "${it.name}|${it.content}"
                    })
                val beans = damageBeans.toList().associateBy(
                    {
                        it.content
                    }, {
                        it
                    })
                // "0" stands for "no formula chosen" and is listed first
                this@PublishPriceFragment.damageFormulas["0"] = "未选公式"
                this@PublishPriceFragment.damageFormulas.putAll(formulas)
                this@PublishPriceFragment.damageBeans.putAll(beans)
                // Rebuilds so the damage row receives the fetched formulas.
                refreshView()
            }
        })
    }


    fun refreshView() {
        // Each call builds on the main thread, so two builds never overlap.
        buildFormItems()
    }

    fun setValuationWayMap(valuationWayMap: Map<String, String>) {
        this.valuationWayMap = valuationWayMap
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPublishPriceBinding {
        return FragmentPublishPriceBinding.inflate(inflater, container, false)
    }

    override fun initListeners() {
        getBinding()!!.btnNext.singleClick {
            for (item in fromInfoList) {
                // Only rows of styles 1, 3, 5 and 7 are checked. The rows built here use styles 0,
                // 5, 8, 6 and 7, so only the valuation way and weight rows block submission; unit
                // price and damage formula do not.
                if (item.style == 1 || item.style == 3 || item.style == 5 || item.style == 7) {
                    if (StringUtils.b(item.content)) {
                        // Shows that row's toast text and stops at the first empty required row.
                        XToastUtils.showWarningToast(item.toast!!)
                        return@singleClick
                    }
                }
            }
            // Posts the same orderBean instance the rows have been editing, then leaves.
            EventBus.getDefault().post(MessageEvent("orderBean", orderBean))
            popToBack()
        }
    }

    override fun initData() {
        initListeners()
        val valuation = JSON.parseArray(ResourceUtils.readAsset(context, "valuationway.json"), KeyValueBean::class.java)
        if (orderBean!!.valuationWaySet != null) {
            // Keep only the ways this order allows; the first allowed one is the default when none is set
            setValuationWayMap(valuation.filter {
                val allowed = orderBean!!.valuationWaySet!!.contains(it.key)
                if (allowed && orderBean!!.valuationWay == null) {
                    // For example, with an allowed set of "2" and "3" and no way chosen, the first
                    // of them in file order is assigned. After that valuationWay is no longer
                    // null, so later allowed keys only pass the filter.
                    orderBean!!.valuationWay = it.key.toInt()
                }
                allowed
            }.associateBy({ it.key }, { it.value }))
        } else {
            // With no allowed set, every way from the asset is offered and no default is chosen.
            setValuationWayMap(valuation.associateBy({ it.key }, { it.value }))
        }
        formAdapter = FormAdapter(this.getFragment())
        RecyclerViewUtils.setupVLayout(
            requireContext(),
            getBinding()!!.recyclerView,
            formAdapter
        )
        // Set before the first build so that every row receives the right editable flag.
        editable = editType!! < 3
        // loadData only starts the request. The refreshView after it builds the form straight
        // away, with the damage row holding whatever damageFormulas has at that moment, until the
        // request's success rebuilds it.
        loadData()
        refreshView()
    }

}
