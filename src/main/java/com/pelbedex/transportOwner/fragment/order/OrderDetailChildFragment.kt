/*
 * Shows a read-only detail view of one order, which arrives as a JSON string under "orderBean";
 * newInstance builds that Bundle. initViews fills the status tag, order-type icon, order number,
 * sender and receiver lines and remark directly, and it loads the valuation-way map from an asset.
 * It also starts a goods-type dictionary request whose success callback appends labelled rows to
 * the xuiInfo layout. That callback reads valuationWay for type-1 orders, so the map must be
 * assigned before the callback runs. Many bean fields are force-unwrapped, so a null in any of
 * them throws.
 */
package com.pelbedex.transportOwner.fragment.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.goodsTypeKey
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentOrderDetailBinding
import com.pelbedex.transportOwner.entity.DictionaryBean
import com.pelbedex.transportOwner.entity.KeyValueBean
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.utils.ResourceUtils
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.layout.XUILinearLayout
import com.xuexiang.xutil.common.StringUtils

import kotlin.jvm.JvmField

@Page(name = "订单详情")
class OrderDetailChildFragment : BaseFragment<FragmentOrderDetailBinding?>() {

    /**
     * Filled by the generated syringe from the "orderBean" argument; initViews and the dictionary
     * callback both require it to be non-null.
     */
    @AutoWired
    @JvmField
    var orderBean: OrderBean? = null

    /**
     * Maps valuation-way keys to display text. It is lateinit, so reading it before
     * setValuationWay has run throws UninitializedPropertyAccessException.
     */
    private lateinit var valuationWay: Map<String, String>


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOrderDetailBinding {
        return FragmentOrderDetailBinding.inflate(inflater, container, false)
    }

    override fun getTitleBar(): TitleBar? {
        return null
    }

    /**
     * The dictionary request is issued before setValuationWay runs further down; only its type-1
     * branch reads the map.
     */
    override fun initViews() {

        //加载字典数据
        loadDictionaryDetails()

        // Status values other than 10, 20, 30 and 40 leave tvTag with its layout text.
        when (orderBean!!.status) {
            10 -> binding!!.tvTag.text = "订单待提交"
            20 -> binding!!.tvTag.text = "订单已提交"
            30 -> binding!!.tvTag.text = "订单发布中"
            40 -> binding!!.tvTag.text = "全部接单"
        }




        // orderType 1 gets ic_order_type1, and any other value gets ic_order_type2.
        if (orderBean!!.orderType == 1) {
            binding!!.ivTag.setImageResource(R.mipmap.ic_order_type1)
        } else {
            binding!!.ivTag.setImageResource(R.mipmap.ic_order_type2)
        }


        binding!!.xuiPrice.visibility = View.GONE

        binding!!.orderNum.text = "订单号：" + orderBean!!.orderNo
        // Name and phone are joined with "|", so "A" and "123" give A|123; a null part is rendered
        // as the text null.
        binding!!.tvUserFrom.text = orderBean!!.shipperName.toString() + "|" + orderBean!!.shipperPhone
        binding!!.tvAddressFrom.text = orderBean!!.shippingAddress
        binding!!.tvUserTo.text =
            orderBean!!.consigneeName.toString() + "|" + orderBean!!.consigneePhone
        binding!!.tvAddressTo.text = orderBean!!.consigneeAddress


        // valuationway.json must hold a JSON array of key/value objects; if a key repeats,
        // associate keeps the last value.
        var valuationWays = JSON.parseArray(
            ResourceUtils.readAsset(
                context,
                "valuationway.json"
            ), KeyValueBean::class.java
        ).associate { it.key to it.value }

        setValuationWay(valuationWays)

        binding!!.tvNote.text = orderBean!!.remark

    }

    /**
     * Inflated without a parent, so the row root's layout attributes are not applied. Rows appear
     * in xuiInfo in the order of the calls.
     */
    private fun addInfoRow(layout: XUILinearLayout, key: String, value: String) {
        val infoView = LayoutInflater.from(context).inflate(R.layout.flexview_detail_item, null)
        val tvKey = infoView.findViewById<TextView>(R.id.tvKey)
        val tvValue = infoView.findViewById<TextView>(R.id.tvValue)
        tvKey.text = key
        tvValue.text = value
        layout.addView(infoView)
    }

    override fun initListeners() {
    }

    /**
     * On success, appends rows to xuiInfo in a fixed order: goods type, goods name, an optional
     * estimated price, the rows specific to the order type, then the damage formula.
     */
    private fun loadDictionaryDetails() {
        getCustomRequest().request(getApiService().getComboBoxDiction(goodsTypeKey), object : TipCallBack<List<DictionaryBean>>() {
            override fun onSuccess(response: List<DictionaryBean>) {
                // The keys are dictionary ids. orderBean.goodsType must match one of them, or the
                // !! lookup below throws.
                val goodsTypes = response.associate { it.id to it.text }

                addInfoRow(
                    binding!!.xuiInfo,
                    "货物类型",
                    goodsTypes[orderBean!!.goodsType]!!
                )
                addInfoRow(
                    binding!!.xuiInfo,
                    "货物名称",
                    orderBean!!.goodsName!!
                )
                if (!StringUtils.b(orderBean!!.estimatePrice)) {
                    addInfoRow(
                        binding!!.xuiInfo,
                        "预估单价(元)",
                        orderBean!!.estimatePrice.toString()
                    )
                }

                // Type 1 shows valuation way, weight, optional remaining weight and vehicle type;
                // any other type shows only the unit price.
                if (orderBean!!.orderType == 1) {
                    // valuationWay is turned into its string form to look up the asset map, so 1
                    // becomes "1"; a key the asset lacks throws on !!.
                    addInfoRow(
                        binding!!.xuiInfo,
                        "计价方式",
                        getValuationWay()[orderBean!!.valuationWay!!.toString()]!!
                    )
                    addInfoRow(
                        binding!!.xuiInfo,
                        "货物重量(吨)",
                        orderBean!!.weight.toString()
                    )

                    // The remaining-weight row is added only when outWeight is non-null.
                    orderBean!!.outWeight?.let {
                        addInfoRow(
                            binding!!.xuiInfo,
                            "剩余重量(吨)",
                            orderBean!!.outWeight.toString()
                        )
                    }

                    var vehicleType = ""

                    // A truckType or truckLength of "0" (compared without case) counts as
                    // unspecified and becomes "". Both fields must be non-null for the !! to pass.
                    val truckType =
                        if (!orderBean!!.truckType!!.equals("0", ignoreCase = true)) {
                            orderBean!!.truckType!!
                        } else {
                            ""
                        }
                    val truckLength =
                        if (!orderBean!!.truckLength!!.equals("0", ignoreCase = true)) {
                            orderBean!!.truckLength!!
                        } else {
                            ""
                        }
                    // The four branches cover every true/false combination of the two
                    // StringUtils.b results, so vehicleType is always reassigned before the row is
                    // added.
                    if (StringUtils.b(truckType) && StringUtils.b(truckLength)) {
                        vehicleType = "全部车型｜任意车长"
                    } else if (!StringUtils.b(truckType)
                        && StringUtils.b(truckLength)
                    ) {
                        vehicleType = truckType
                    } else if (StringUtils.b(truckType)
                        && !StringUtils.b(truckLength)
                    ) {
                        vehicleType = truckLength + "米"
                    } else if (!StringUtils.b(truckType)
                        && !StringUtils.b(truckLength)
                    ) {
                        // Type and length are joined by "|" with 米 appended, so X and 9.6 give
                        // X|9.6米.
                        vehicleType = "$truckType|$truckLength" + "米"
                    }
                    addInfoRow(binding!!.xuiInfo, "车型", vehicleType)
                } else {
                    addInfoRow(
                        binding!!.xuiInfo,
                        "单价（元/吨）",
                        orderBean!!.unitPrice!!.toString()
                    )
                }


                // This writes to damage on the bean itself, so orderBean keeps "未选择" after the
                // callback; a value of "0" is also replaced with 未选择.
                if (StringUtils.b(orderBean!!.damage)) {
                    orderBean!!.damage = "未选择"
                } else {
                    if (orderBean!!.damage?.equals("0", ignoreCase = true)!!) {
                        orderBean!!.damage = "未选择"
                    }
                }

                addInfoRow(
                    binding!!.xuiInfo,
                    "货损公式",
                    orderBean!!.damage!!
                )
            }
        })
    }

    /**
     * Throws if called before setValuationWay, because the backing field is lateinit.
     */
    fun getValuationWay(): Map<String, String> {
        return valuationWay
    }

    fun setValuationWay(valuationWay: Map<String, String>) {
        this.valuationWay = valuationWay
    }

    companion object {
        /**
         * Stores the given JSON string under "orderBean", the key that the generated syringe
         * parses into orderBean.
         */
        fun newInstance(orderBean: String): OrderDetailChildFragment {
            val fragment = OrderDetailChildFragment()
            val bundle = Bundle()
            bundle.putString("orderBean", orderBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
