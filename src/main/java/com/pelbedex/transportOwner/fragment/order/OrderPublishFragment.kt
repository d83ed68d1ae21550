/*
 * Shows, for one order, the publish records fetched from the server as cards with status, freight
 * amounts and any grab-order offers. Pull-to-refresh drives loading. initListeners makes each
 * refresh reset the page to 1 and call loadPublishList, then starts one refresh at once.
 * loadPublishList queries by the stored shipperId and the orderId and parses the "pageList" array.
 * It hands the rows to the adapter built in initViews, whose bindData fills each card and adds one
 * row per offer through getPushItemView.
 */
package com.pelbedex.transportOwner.fragment.order

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewTransparentBinding
import com.pelbedex.transportOwner.entity.orderbean.OrderPublishBean
import com.pelbedex.transportOwner.entity.orderbean.PushBean
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.TimeUtil
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import java.math.BigDecimal
import kotlin.jvm.JvmField

@Page(name = "订单发布单列表页面")
class OrderPublishFragment : BaseFragment<FragmentRecyclerviewTransparentBinding>() {


    /**
     * Set from the arguments by OrderPublishFragment$$XRouter$$AutoWired.inject; it is null until that
     * injection runs.
     */
    @AutoWired
    @JvmField
    var orderId: Int? = null

    companion object {
        /**
         * Puts the id under the key "orderId", the same name as the auto-wired field above.
         */
        fun newInstance(orderId: Int): OrderPublishFragment {
            val fragment = OrderPublishFragment()
            val bundle = Bundle()
            bundle.putInt("orderId", orderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in initViews and read by loadPublishList's success callback, so that callback must
     * not run before initViews or the lateinit access throws.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>


    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentRecyclerviewTransparentBinding? {
        return FragmentRecyclerviewTransparentBinding.inflate(inflater, parent, false)
    }

    override fun getTitleBar(): TitleBar? {
        return null
    }

    override fun initListeners() {
        super.initListeners()
        // Each pull resets the page to 1 and reloads; with load-more disabled below, the page
        // number never moves past 1.
        getBinding()?.refreshLayout?.setOnRefreshListener {
            setPage(1)
            loadPublishList()
        }
        getBinding()?.refreshLayout?.setEnableLoadMore(false)
        // Starts a refresh at once, which runs the listener above and so makes the first request.
        getBinding()!!.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        //页面UI渲染
        //订单部分
        //1. 初始化RecyclerView
        val orderLayoutHelper = LinearLayoutHelper()
        adapter = object :
            SimpleDelegateAdapter<OrderPublishBean>(R.layout.adapter_order_publish, orderLayoutHelper) {
            // Views come from a recycled holder, so anything set here must be set again on every
            // bind.
            override fun bindData(holder: RecyclerViewHolder, position: Int, model: OrderPublishBean) {
                val llPush = holder.c(R.id.llPush) as LinearLayout
                val tvTag = holder.c(R.id.tvTag) as TextView
                val ivPublishStatus = holder.c(R.id.ivPublishStatus) as ImageView
                // Only statuses 1, 2 and 3 set the tag text and colour; any other value sets
                // neither.
                when (model.status) {
                    1 -> {
                        tvTag.text = "已发布"
                        tvTag.setTextColor(resources.getColor(R.color.text_color4))
                    }
                    2 -> {
                        tvTag.text = "抢单中"
                        tvTag.setTextColor(resources.getColor(R.color.app_color_theme_3))
                    }
                    3 -> {
                        tvTag.text = "已完成"
                        tvTag.setTextColor(resources.getColor(R.color.app_color_theme_5))
                    }
                }
                // Publish type 4 reuses the type 2 icon; values outside 1–4 set no image.
                when (model.publishType) {
                    1 -> {
                        ivPublishStatus.setImageResource(R.mipmap.ic_publish_type1)
                    }
                    2 -> {
                        ivPublishStatus.setImageResource(R.mipmap.ic_publish_type2)
                    }
                    3 -> {
                        ivPublishStatus.setImageResource(R.mipmap.ic_publish_type3)
                    }
                    4 -> {
                        ivPublishStatus.setImageResource(R.mipmap.ic_publish_type2)
                    }
                }
                holder.h(R.id.tvOrderNumber, "发布单号：${model.publishNo}")
                holder.h(R.id.publishName, "发布人：${model.creatorName}")
                holder.h(R.id.publishWeight, "发布吨数：${model.publishWeight}吨")
                holder.h(R.id.startTime, "要求发货：${TimeUtil.formatTimeString(model.startTime,"yyyy-MM-dd")}")
                holder.h(R.id.arriveTime, "要求送达：${TimeUtil.formatTimeString(model.arriveTime,"yyyy-MM-dd")}")
                //运费
                holder.h(R.id.tvSpotPayment, "¥" + BigDecimal(model.spotPayment).divide(BigDecimal(100)))
                // Like the spot payment line above, each amount is divided by 100 exactly with no
                // rounding: 12345 shows as ¥123.45, 150 as ¥1.5 and 12300 as ¥123.
                holder.h(R.id.tvArrivePayment, "¥" + BigDecimal(model.arrivedPayment).divide(BigDecimal(100)))
                // The total below adds the three raw amounts before dividing, e.g. 10000 + 5000 +
                // 250 = 15250 shows as ¥152.5, styled red, bold and enlarged through
                // Html.fromHtml.
                holder.h(R.id.tvBackPayment, "¥" + BigDecimal(model.backPayment).divide(BigDecimal(100)))

                //合计
                holder.h(
                    R.id.tvAllPrice, Html.fromHtml(
                        "合计：<font color = \"#ff0000\"><b><big>¥"
                                + BigDecimal(model.spotPayment).add(BigDecimal(model.arrivedPayment)).add(BigDecimal(model.backPayment)).divide(BigDecimal(100))
                                + "</big></b></font>"
                    )
                )
                holder.h(
                    R.id.tvCreateTime, "创建时间：${
                        TimeUtil.formatTimeString(
                            model.createTime, "yyyy-MM-dd HH:mm:ss"
                        )
                    }"
                )
                holder.h(
                    R.id.tvPublishTime, "发布时间：${
                        TimeUtil.formatTimeString(
                            model.publishTime, "yyyy-MM-dd HH:mm:ss"
                        )
                    }"
                )
                //抢单记录
                llPush.removeAllViews()
                // Old offer rows are removed first because the holder is recycled. A null pushObj
                // hides the block, while an empty list leaves it visible with no rows.
                if (model.pushObj != null) {
                    llPush.visibility = View.VISIBLE
                    model.pushObj?.forEach {
                        llPush.addView(getPushItemView(it))
                    }
                } else {
                    llPush.visibility = View.GONE
                }
            }
        }
        RecyclerViewUtils.setupVLayout(requireContext(), getBinding()!!.recyclerView, adapter)
    }


    /**
     * Builds one detached row per offer, inflated with no parent; bindData adds it to llPush.
     */
    private fun getPushItemView(bean: PushBean): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.flexview_order_push_item, null)
        val tvDriver = view.findViewById<TextView>(R.id.tvDriver)
        val tvPhone = view.findViewById<TextView>(R.id.tvPhone)
        val tvType = view.findViewById<TextView>(R.id.tvType)
        //车牌号
        val tvPlateNumber = view.findViewById<TextView>(R.id.tvPlateNumber)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        //objType : 2 为车主
        if (bean.objType == "2") {
            // objType "2" labels the row as a vehicle owner named by objName; any other value,
            // null included, labels it as a driver named by realname.
            tvDriver.text = "车主：${bean.objName}"
            tvType.text = "类型：车主"
        } else {
            tvDriver.text = "司机：${bean.realname}"
            tvType.text = "类型：司机"
        }
        tvPhone.text = "电话：${bean.mobilePhone}"
        if (!StringUtils.b(bean.plateNumber)) {
            tvPlateNumber.text = "车牌号：${bean.plateNumber}"
        } else {
            tvPlateNumber.text = ""
        }

        // The offer price is divided by 100 the same way as the card amounts, so 88000 shows as
        // ¥880.
        tvPrice.text = "报价：¥${BigDecimal(bean.price).divide(BigDecimal(100))}"
        // Codes "0" to "3" map to fixed labels; a null or any other code falls through to "报价".
        val status = if ("0".equals(bean.status, ignoreCase = true)) {
            "发布中"
        } else if ("1".equals(bean.status, ignoreCase = true)) {
            "已报价"
        } else if ("2".equals(bean.status, ignoreCase = true)) {
            "已中标"
        } else if ("3".equals(bean.status, ignoreCase = true)) {
            "落标"
        } else {
            "报价"
        }
        tvStatus.text = "抢单状态：${status}"
        return view
    }

    /**
     * 加载发布单信息
     */
    fun loadPublishList() {
        // shipperId falls back to 0 when nothing is stored; orderId is passed as it stands and is
        // null if injection has not run.
        val shipperId = MMKVUtils.getInt("shipperId", 0)
        val observable = getApiService().getPublishObjList(shipperId, orderId)
        getCustomRequest().request(
            observable,
            object : TipCallBack<JSONObject>() {
                override fun onSuccess(response: JSONObject) {
                    // The rows come from the response's "pageList" array, serialised back to JSON
                    // text and parsed into OrderPublishBean objects.
                    val list = JSON.parseArray(
                        response.getJSONArray("pageList").toJSONString(),
                        OrderPublishBean::class.java
                    )
                    // getPage() is 1 after every refresh; the helper gets the parsed list along
                    // with the refresh layout and the stateful container.
                    RecyclerViewUtils.updateListData(
                        getPage(),
                        adapter,
                        list,
                        getBinding()!!.refreshLayout,
                        getBinding()!!.llStateful
                    )
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    // After the base callback, the error text goes to the same refresh layout and
                    // stateful container that the success path uses.
                    RecyclerViewUtils.showError(getBinding()!!.refreshLayout, getBinding()!!.llStateful, e.toString())
                }
            }
        )
    }

}
