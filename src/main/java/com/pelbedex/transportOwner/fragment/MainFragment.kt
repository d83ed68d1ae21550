/*
 * Shows the shipper home screen as a refreshable list with a header row and a static footer row. A
 * pull-to-refresh, or the automatic refresh started when listeners are set, calls loadData.
 * loadData fetches page counts, stores them in the four nullable fields and asks headAdapter to
 * rebind. Binding the header copies whichever fields are non-null into its views, fills a banner,
 * and wires buttons that open the publish page or post waybill events. headAdapter must be
 * assigned in initViews before any response arrives, because onSuccess uses it.
 */
package com.pelbedex.transportOwner.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SingleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.databinding.FragmentNewsBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.fragment.publish.PublishFragment
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.widget.RadiusImageBanner
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

@Page(anim = CoreAnim.none)
class MainFragment : BaseFragment<FragmentNewsBinding>() {

    /**
     * These are filled only by a successful loadData response and read when the header binds. Each
     * stays null until then, and a null value leaves the matching view as laid out.
     */
    var freight: String? = null
    var totalCount: Int? = null
    var noDepart: Int? = null
    var inTransit: Int? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewsBinding {
        return FragmentNewsBinding.inflate(inflater, container, false)
    }

    override fun getTitleBar(): TitleBar? {
        // The double bang throws if the base class returns no title bar.
        val titleBar = super.getTitleBar()!!
        titleBar.s(
            "首页"
        )
        titleBar.c()
        return titleBar
    }


    override fun initListeners() {
        binding?.refreshLayout?.setOnRefreshListener { refreshLayout ->
            loadData()
        }
        // Only pull-to-refresh is used. autoRefresh then starts the first load through the
        // listener above, so no separate initial loadData call is needed.
        binding!!.refreshLayout.setEnableLoadMore(false)
        binding?.refreshLayout?.autoRefresh()
    }

    fun loadData() {
        customRequest.A(
            apiService.getShipperPageCount(),
            object : NoTipCallBack<JSONObject>() {
                override fun onSuccess(response: JSONObject) {
                    // The refresh indicator is stopped only here, on success.
                    binding!!.refreshLayout.finishRefresh()
                    if (response.getString("freight") != null) {
                        // The string amount is divided by 100 for display; for example "12345"
                        // becomes "123.45". A missing key keeps the previous value.
                        freight = BigDecimal(response.getString("freight")).divide(BigDecimal(100)).toString()
                    }
                    // getInteger yields null for a missing key, and the bind step then skips that
                    // view. The in-transit count is read from the key spelled "InTransit".
                    totalCount = response.getInteger("totalCount")
                    noDepart = response.getInteger("noDepart")
                    inTransit = response.getInteger("InTransit")
                    // Rebinding the single header row redraws the numbers and also rebuilds the
                    // banner.
                    headAdapter.notifyDataSetChanged()
                }
            }
        )
    }

    lateinit var headAdapter: SingleDelegateAdapter

    override fun initViews() {
        headAdapter = object : SingleDelegateAdapter(R.layout.adapter_main_header) {
            override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
                val imageBanner = holder.findViewById<RadiusImageBanner>(R.id.sib_simple_usage)
                // The banner items are recreated on every bind: two entries with the same image.
                val items: MutableList<BannerItem> = ArrayList()
                var bannerItem = BannerItem()
                bannerItem.imgUrl = "https://cdn.example/otms/shipper/image/swpier1.png"
                items.add(bannerItem)
                bannerItem = BannerItem()
                bannerItem.imgUrl = "https://cdn.example/otms/shipper/image/swpier1.png"
                items.add(bannerItem)
                imageBanner.z(items)
                imageBanner.E()
                holder.d(R.id.btnSupply).singleClick {
                    // Ordering is allowed only when the stored checkFlag equals 2, which defaults
                    // to 0 when unset. The publish page receives a new empty OrderBean under the
                    // key "orderBean"; otherwise a toast is shown.
                    if (MMKVUtils.getInt("checkFlag", 0) == 2) {
                        openPage(
                            PublishFragment::class.java,
                            "orderBean",
                            OrderBean()
                        )
                    } else {
                        XToastUtils.toast("您未审核通过，不能下单")
                    }
                }
                if (!StringUtils.b(freight)) {
                    holder.h(R.id.tvMoney, freight)
                }
                if (totalCount != null) {
                    holder.h(R.id.tvOrderNumber, totalCount.toString())
                }
                if (noDepart != null) {
                    holder.h(R.id.tv_waybill_1, noDepart.toString())
                }
                if (inTransit != null) {
                    holder.h(R.id.tv_waybill_2, inTransit.toString())
                }
                holder.d(R.id.ll_waybill_1).singleClick {
                    // A new background thread sleeps 200 ms and then posts the event. Subscribers
                    // therefore receive it off the main thread unless their own thread mode says
                    // otherwise. The argument 1 tells them which waybill entry was tapped.
                    object : Thread() {
                        override fun run() {
                            try {
                                sleep(200)
                                EventBus.getDefault().post(MessageEvent("goWaybill", 1))
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                    }.start()
                }
                holder.d(R.id.ll_waybill_2).singleClick {
                    // Same delayed background post, with argument 2.
                    object : Thread() {
                        override fun run() {
                            try {
                                sleep(200)
                                EventBus.getDefault().post(MessageEvent("goWaybill", 2))
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                    }.start()
                }
                holder.d(R.id.tv_waybill_3).singleClick {
                    // Same delayed background post, with argument 3.
                    object : Thread() {
                        override fun run() {
                            try {
                                sleep(200)
                                EventBus.getDefault().post(MessageEvent("goWaybill", 3))
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                    }.start()
                }
            }
        }
        // The footer row has a fixed layout and nothing to bind.
        var loadMoreAdapter = object : SingleDelegateAdapter(R.layout.adapter_home_loadmore) {
            override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
            }
        }
        RecyclerViewUtils.setupDelegateLayout(
            requireContext(),
            binding!!.recyclerView
        ) { adapter ->
            adapter.h(headAdapter)
            // The header is added before the footer, which sets their order in the list.
            adapter.h(loadMoreAdapter)
            adapter
        }
    }
}
