/*
 * Shows a paged, pull-to-refresh list of waybills, filtered by status, order id and an optional
 * plate number, and gives each row status-dependent actions. The refresh listener resets page to 1
 * and load-more advances it. Both then call loadData, which requests that page and passes the
 * parsed WayBillBean list, with page, to RecyclerViewUtils.updateListData. Cancel actions post a
 * "refresh_waybill" event, and MessageEvent receives it and reloads the list. The adapter must be
 * assigned in initViews before any load succeeds, because the success path reads it.
 */
package com.pelbedex.transportOwner.fragment.waybill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.WayBillBean
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.TimeUtil
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.progress.HorizontalProgressView
import com.xuexiang.xutil.common.StringUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "运单子页面")
class WayBillChildFragment : BaseFragment<FragmentRecyclerviewBinding>() {

    /**
     * lateinit: it is assigned only in initViews, and loadData's onSuccess reads it, so a load
     * that completes before initViews has run would throw UninitializedPropertyAccessException.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>

    /** 运单状态 */
    @AutoWired
    @JvmField
    var status: Int? = null
    /** id */
    @AutoWired
    @JvmField
    var orderId: Int? = null
    /** 车牌号筛选 */
    private var plateNumber: String? = null

    companion object {

        fun newInstance(status: Int, orderId: Int): WayBillChildFragment {
            val fragment = WayBillChildFragment()
            val b = Bundle()
            b.putInt("status", status)
            b.putInt("orderId", orderId)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Inflates with a null parent, so a new, detached tag view is made on each call. bindData
     * clears the FlexboxLayout before adding these views, so tags do not pile up on a reused row.
     */
    private fun createTagView(s: String?): View {
        val itemTag: View =
            LayoutInflater.from(context).inflate(R.layout.flexview_round_greytag, null)
        itemTag.findViewById<TextView>(R.id.tvTitle).text = s
        return itemTag
    }

    /** 收到刷新运单事件时刷新列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // The tag is matched ignoring case, and any other tag is ignored. The cancel handlers in
        // bindData post this tag after a successful cancel, so this list reloads from page 1.
        if (event.tag.equals("refresh_waybill", true)) {
            binding!!.refreshLayout.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This balances the EventBus call in registerEventBus. MessageEvent dereferences binding with !!,
        // so it must not be reached after the view is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reads page, status, orderId and plateNumber at call time, and always sends null as the third
     * argument. Callers must set page before calling, as the listeners in initListeners do.
     */
    fun loadData() {
        customRequest.A(
            apiService.getWaybillList(page, status, null, orderId, plateNumber),
            object : TipCallBack<JSONObject>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                    // A failed load-more asks for the same page again next time.
                    if (page > 1) page--
                    RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.toString())
                }

                // The "pageList" array is written back to JSON text and parsed again as a list of
                // WayBillBean.
                override fun onSuccess(response: JSONObject) {
                    val list = JSON.parseArray(response.getJSONArray("pageList").toJSONString(), WayBillBean::class.java)
                    RecyclerViewUtils.updateListData(page, adapter, list, binding!!.refreshLayout, binding!!.llStateful)
                }
            })
    }

    /**
     * 筛选
     */
    fun setPlateNumber(plateNumber: String) {
        // The filter stays in place for later refreshes and load-more calls. If no view exists
        // yet, binding is null and the value is only stored, so the next refresh uses it.
        this.plateNumber = plateNumber
        binding?.refreshLayout?.autoRefresh()
    }

    /**
     * attachToRoot is false because the fragment's view is attached by the fragment manager, not
     * by the inflater.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerviewBinding {
        return FragmentRecyclerviewBinding.inflate(inflater, container, false)
    }

    override fun getTitleBar(): TitleBar? {
        return null
    }

    /**
     * The register call here is balanced by the unregister in onDestroyView.
     */
    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    override fun initListeners() {
        super.initListeners()
        // loadData reads page, so page is reset to 1 or advanced before each call.
        binding?.refreshLayout?.setOnRefreshListener { layout -> page = 1; loadData() }
        // Example: loading page 3 fails, and onError sets page back to 2, so the next load-more
        // requests page 3 again.
        binding?.refreshLayout?.setOnLoadMoreListener { layout -> page += 1; loadData(); }
        // Asks for a refresh right after the listeners are set, so the list loads when the view is
        // first set up.
        binding!!.refreshLayout.autoRefresh()
    }

    override fun initViews() {

        // 0及以下表示不按该条件筛选
        if (status!! <= 0) {
            status = null
        }
        if (orderId!! <= 0) {
            orderId = null
        }

        // The adapter and its layout helper are built once per view creation. bindData runs for
        // every row shown, including reused rows.
        val helper = LinearLayoutHelper()
        adapter = object : SimpleDelegateAdapter<WayBillBean>(R.layout.adapter_transport_waybill, helper) {
            // Row views are reused, so every view that one status branch changes must be reset
            // before the branch runs. This is why the tag container is cleared and btnShowMap,
            // btnGo and llAlready are given defaults first.
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: WayBillBean) {
                holder.h(R.id.tvOrderNumber, "运单号：${item.waybillNo}")
                // Each route string is the city, then a space and the district. Each part is
                // appended only when its check passes. With both parts you get "City District";
                // with only the district you get " District".
                val strStart = StringBuffer()

                if (!StringUtils.b(item.startAreaCity)) {
                    strStart.append(item.startAreaCity)
                }
                if (!StringUtils.b(item.startAreaDistrict)) {
                    strStart.append(" ")
                    strStart.append(item.startAreaDistrict)
                }
                val strEnd = StringBuffer()
                if (!StringUtils.b(item.endAreaCity)) {
                    strEnd.append(item.endAreaCity)
                }
                if (!StringUtils.b(item.endAreaDistrict)) {
                    strEnd.append(" ")
                    strEnd.append(item.endAreaDistrict)
                }

                // The formatted times are written onto the item itself. The btnGo handler reads
                // departTimeString, signTimeString and createTimeString from the item, and the
                // detail pages receive the same item.
                item.createTimeString = TimeUtil.formatTimeString(item.createTime, "yyyy-MM-dd HH:mm:ss")
                item.departTimeString = TimeUtil.formatTimeString(item.departTime, "yyyy-MM-dd HH:mm:ss")
                item.signTimeString = TimeUtil.formatTimeString(item.signTime, "yyyy-MM-dd HH:mm:ss")

                holder.h(R.id.tvAddressFrom, Utils.formatAddress(strStart.toString()))
                holder.h(R.id.tvAddressTo, Utils.formatAddress(strEnd.toString()))
                val llOrderTag = holder.b(R.id.llOrderTag) as FlexboxLayout
                llOrderTag.removeAllViews()
                // The goods name tag is always added; the plate number tag only when its check
                // passes.
                llOrderTag.addView(createTagView(item.goodsName))
                if (!StringUtils.b(item.plateNumber)) {
                    llOrderTag.addView(createTagView(item.plateNumber.toString()))
                }

                // Publish weight shows when it is above 0. Depart and sign weights show only when
                // they are non-null and above 0, so 0.0 adds no tag. Unit price shows whenever it
                // is non-null, including 0.
                if (item.publishWeight!! > 0) {
                    llOrderTag.addView(createTagView("发布重量：${item.publishWeight}吨"))
                }
                if (item.departWeight != null && item.departWeight!! > 0) {
                    llOrderTag.addView(createTagView("发车重量：${item.departWeight}吨"))
                }
                if (item.signWeight != null && item.signWeight!! > 0) {
                    llOrderTag.addView(createTagView("签收重量：${item.signWeight}吨"))
                }
                if (item.unitPrice != null) {
                    llOrderTag.addView(createTagView("${item.unitPrice}元/吨"))
                }

                // When any of the four coordinates is null, the row shows unknown distance instead
                // of a number.
                if (item.startLat == null || item.startLng == null || item.endLat == null || item.endLng == null) {
                    holder.h(R.id.tvKilometer, "未知距离")
                } else {
                    val distance = DistanceUtil.getDistance(
                        LatLng(item.startLat!!, item.startLng!!), LatLng(
                            item.endLat!!, item.endLng!!
                        )
                    )
                    // DistanceUtil returns meters, which are converted to kilometers and rounded
                    // to a whole number. Example: 12,600 m becomes 12.6, then 13, shown as "13KM".
                    val distanceKm = Math.round(distance / 1000)
                    holder.h(R.id.tvKilometer, "${distanceKm}KM")
                }

                holder.i(R.id.btnShowMap, View.GONE)
                holder.i(R.id.btnGo, View.VISIBLE)
                holder.i(R.id.llAlready, View.GONE)

                if (item.status == 5) {
                    // 待发车
                    holder.e(R.id.ivTag, R.mipmap.ic_waybill_state10)
                    // INVISIBLE keeps the button's space in the layout, unlike GONE.
                    holder.i(R.id.btnCancel, View.INVISIBLE)
                    holder.h(R.id.btnGo, "发车")
                    holder.i(R.id.ll_view, View.GONE)
                    holder.i(R.id.ll_do, View.VISIBLE)
                } else if (item.status == 10) {
                    // 已发车
                    holder.e(R.id.ivTag, R.mipmap.ic_waybill_state20)
                    holder.h(R.id.btnCancel, "取消发车")
                    holder.i(R.id.btnCancel, View.VISIBLE)
                    holder.h(R.id.btnGo, "签收")
                    holder.i(R.id.ll_view, View.GONE)
                    holder.i(R.id.ll_do, View.VISIBLE)
                    holder.i(R.id.btnShowMap, View.VISIBLE)
                    holder.i(R.id.llAlready, View.VISIBLE)

                    // Example: hadDistance "30" and drivingDistance "120" give a remaining 90.0
                    // and progress 25.0. If hadDistance cannot be parsed, it counts as 0, so the
                    // remaining value is the full driving distance.
                    val hv = holder.c(R.id.hpv_history) as HorizontalProgressView
                    // A recycled row keeps no earlier waybill's progress when the distance is unknown.
                    hv.progress = 0f
                    var hadDistanceD = 0.0
                    if (!StringUtils.b(item.hadDistance)) {
                        holder.h(R.id.tvAlreadyDistance, "已行驶${Utils.formatDistance(item.hadDistance)}公里")
                        try {
                            hadDistanceD = item.hadDistance!!.toDouble()
                        } catch (e: Exception) {
                            // 解析失败按0计算
                        }
                    } else {
                        holder.h(R.id.tvAlreadyDistance, "已行驶0公里")
                    }
                    if (StringUtils.b(item.drivingDistance)) {
                        holder.h(R.id.tvLeaveDistance, "未知")
                    } else {
                        try {
                            val drivingDistanceD = item.drivingDistance!!.toDouble()
                            // Remaining distance is clamped at 0 when the distance driven exceeds
                            // the planned distance.
                            var leftD = drivingDistanceD - hadDistanceD
                            if (leftD < 0) {
                                leftD = 0.0
                            }
                            holder.h(R.id.tvLeaveDistance, Utils.formatDistance("${leftD}"))
                            // The percentage is converted to Float through its string form.
                            hv.progress = ("" + (hadDistanceD / drivingDistanceD * 100)).toFloat()
                        } catch (e: Exception) {
                            // If drivingDistance cannot be parsed, the progress keeps the 0 set
                            // above.
                            holder.h(R.id.tvLeaveDistance, "未知")
                        }
                    }
                } else if (item.status == 15) {
                    // 已签收
                    holder.e(R.id.ivTag, R.mipmap.ic_waybill_state30)
                    holder.i(R.id.ll_view, View.GONE)
                    // For this status, btnCancel and btnGo are made visible again and relabeled,
                    // because an earlier status branch may have changed them on a reused row.
                    holder.i(R.id.btnCancel, View.VISIBLE)
                    holder.i(R.id.ll_do, View.VISIBLE)
                    holder.i(R.id.btnGo, View.VISIBLE)
                    holder.i(R.id.btnShowMap, View.VISIBLE)
                    holder.h(R.id.btnCancel, "取消签收")
                    holder.h(R.id.btnGo, "补录")
                }

                val createTimeString = item.createTimeString
                // The create-time line is hidden when formatting produced null or an empty string.
                if (!createTimeString.isNullOrEmpty()) {
                    holder.i(R.id.tvEndTime, View.VISIBLE)
                    holder.h(R.id.tvEndTime, "接单日期：${item.createTimeString}")
                } else {
                    holder.i(R.id.tvEndTime, View.GONE)
                }


                // Opens WayBillDoFragment with the item's status, id, shipperId, coordinates,
                // photos, formatted times and weights. The time strings come from the fields set
                // earlier in this bind.
                holder.a(R.id.btnGo) {

                    val options = PageOption(WayBillDoFragment::class.java)
                    options.t(true)
                    options.m("status", item.status!!)
                    options.m("id", item.id!!)

                    options.k("startLat", item.startLat!!)
                    options.k("startLng", item.startLng!!)
                    options.k("endLat", item.endLat!!)
                    options.k("endLng", item.endLng!!)
                    options.q("signPhoto", item.signPhoto)
                    options.q("departPhoto", item.departPhoto)
                    options.q("departTime", item.departTimeString)
                    options.q("signTime", item.signTimeString)
                    options.q("createTime", item.createTimeString)

                    // Null weights are replaced with 0.0 on the item itself, not only in the
                    // options. Later binds of the same item then find 0.0, and the weight tags
                    // above are skipped because 0.0 is not above 0.
                    if (item.departWeight == null) {
                        item.departWeight = 0.0
                    }
                    options.k("departWeight", item.departWeight!!)
                    if (item.signWeight == null) {
                        item.signWeight = 0.0
                    }
                    if (item.departGrossWeight == null) {
                        item.departGrossWeight = 0.0
                    }
                    options.k("departGrossWeight", item.departGrossWeight!!)
                    if (item.signGrossWeight == null) {
                        item.signGrossWeight = 0.0
                    }
                    options.k("signGrossWeight", item.signGrossWeight!!)
                    options.k("signWeight", item.signWeight!!)
                    options.k("publishWeight", item.publishWeight)
                    options.m("shipperId", item.shipperId!!)
                    openPage(options)
                }

                // Only status 10 (cancel departure) and status 15 (cancel signing) act; any other
                // status does nothing. Each path asks for confirmation, calls the matching API
                // with the item id, and posts "refresh_waybill" only when the response is true.
                holder.a(R.id.btnCancel) {
                    if (item.status == 10) {
                        Utils.showConfirmDialog(context, "确定要取消发车？") { isAffirm ->
                            if (isAffirm) {
                                customRequest.A(
                                    apiService.cancelDepart(
                                        item.id!!
                                    ),
                                    object : TipProgressLoadingCallBack<Boolean>(progressLoader) {
                                        override fun onSuccess(response: Boolean) {
                                            if (response) {
                                                XToastUtils.toast("已取消")
                                                EventBus.getDefault().post(MessageEvent("refresh_waybill", ""))
                                            }
                                        }
                                    })
                            }
                        }
                    } else if (item.status == 15) {
                        Utils.showConfirmDialog(context, "确定要取消签收？") { isAffirm ->
                            if (isAffirm) {
                                customRequest.A(
                                    apiService.cancelSign(
                                        item.id!!
                                    ),
                                    object : TipProgressLoadingCallBack<Boolean>(progressLoader) {
                                        override fun onSuccess(response: Boolean) {
                                            if (response) {
                                                XToastUtils.toast("已取消")
                                                EventBus.getDefault().post(MessageEvent("refresh_waybill", ""))
                                            }
                                        }
                                    })
                            }
                        }
                    }
                }

                // The map page receives the whole item, including the time strings written on it
                // during this bind.
                holder.a(R.id.btnShowMap) {
                    openPage(WayBillDetailMapFragment::class.java, "wayBillBean", item)
                }

                // Tapping anywhere on the row opens the detail page with the same item.
                holder.a(R.id.main) {
                    openPage(WayBillDetailFragment::class.java, "wayBillBean", item)
                }

            }
        }
        // Uses binding, so it runs only once the view has been inflated.
        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, adapter)
    }

}
