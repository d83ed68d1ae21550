/*
 * Lists the shipper's orders for one status, or for every status, in a paged pull-to-refresh list
 * and lets the user act on each order. Refresh and load-more both go through loadOrders, which
 * fetches a page from getShipperOrderPage using the status fixed in initArgs, reformats dates and
 * divides payments by 100, then hands the list to the shared list helper. Row binding builds the
 * address, distance and tag views and picks the status label and visible buttons from the status
 * and order type. Each button opens the detail page, opens the publish page or runs a confirmed
 * server call. A successful submit, delete or cancel, or an "orderRefresh" event, calls
 * autoRefresh, which reloads from page 1.
 */
package com.pelbedex.transportOwner.fragment.order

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
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewBinding
import com.pelbedex.transportOwner.dialog.ShowQRCodeDialog
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.fragment.publish.PublishFragment
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.TimeUtil
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.label.LabelTextView
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

@Page(name = "订单子页面")
class OrderChildFragment : BaseFragment<FragmentRecyclerviewBinding?>() {

    /**
     * Set once from the arguments and read by loadOrders on every request; null means the request
     * carries no status filter.
     */
    private var status: Int? = null//订单状态
    /**
     * Assigned in initViews; loadOrders hands it to the list helper, so loading before initViews
     * would hit an uninitialized lateinit property.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>
     /**
      * One dialog instance is shared by every row; each QR button loads it with its own order just
      * before showing it.
      */
     var qrCodeDialog: ShowQRCodeDialog? = null
        private set

    companion object {
        /**
         * The status travels in the arguments; pass 0 or less to list orders of every status (see
         * initArgs).
         */
        fun newInstance(status:Int):OrderChildFragment{
            val fragment = OrderChildFragment()
            val bundle = Bundle()
            bundle.putInt("status",status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTitleBar(): TitleBar? {
        return null
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerviewBinding? {
        return FragmentRecyclerviewBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the shared QR dialog and a single-column adapter with a LinearLayoutHelper, then
     * attaches the adapter to the RecyclerView through the vlayout setup helper.
     */
    override fun initViews() {
        qrCodeDialog = ShowQRCodeDialog()
        val helper =LinearLayoutHelper()
        adapter = object :SimpleDelegateAdapter<OrderBean>(
            R.layout.adapter_transport_order_wait,helper){
            // Runs for every row that is bound, so every view that depends on the item is set or
            // reset here rather than once per view.
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: OrderBean) {
                //订单号
                holder.h(R.id.tvOrderNumber,"订单号："+item.orderNo);
                //始发
                val startAdress = StringBuffer()
                // Each address is the city, then a space and the district, and a part is skipped
                // when StringUtils.b is true for it; for example city "A" and district "B" give "A
                // B", and a missing city gives " B".
                if (!StringUtils.b(item.startAreaCity))
                    startAdress.append(item.startAreaCity)
                if (!StringUtils.b(item.startAreaDistrict))
                    startAdress.append(" ").append(item.startAreaDistrict)
                //目的地
                val endAddress = StringBuffer()
                if (!StringUtils.b(item.endAreaCity))
                    endAddress.append(item.endAreaCity)
                if (!StringUtils.b(item.endAreaDistrict))
                    endAddress.append(" ").append(item.endAreaDistrict)

                holder.h(R.id.tvAddressFrom, Utils.formatAddress(startAdress.toString()))
                holder.h(R.id.tvAddressTo, Utils.formatAddress(endAddress.toString()))
                //跳转到订单详情页面
                val mainView: View = holder.b(R.id.main)
                // Tapping anywhere on the row opens the detail page with the order serialized by
                // toJson under the key "orderBean".
                mainView.singleClick {
                    openPage(OrderDetailFragment::class.java, "orderBean", toJson(item))
                }

                val ltvOrderStatus = holder.b(R.id.ltvOrderStatus) as LabelTextView
                val llOrderTag = holder.b(R.id.llOrderTag) as FlexboxLayout
                // Rows are reused by the RecyclerView, so tags left from the previously bound item
                // are cleared before this item's tags are added.
                llOrderTag.removeAllViews()
                //订单类型
                if (item.orderType!! == 1) {
                    llOrderTag.addView(createTagView("普通货源"))
                } else if (item.orderType!! == 2) {
                    llOrderTag.addView(createTagView("大宗货源"))
                }
                llOrderTag.addView(createTagView(item.goodsName!!))

                //里程 单位：公里 保留整数
                if (item.startLat!=null&&item.startLng!=null&&item.endLat!=null&&item.endLng!=null){
                    val startPoint =LatLng(item.startLat!!,item.startLng!!)
                    val endPoint =LatLng(item.endLat!!,item.endLng!!)
                    // getDistance returns metres, so dividing by 1000 and rounding gives whole
                    // kilometres; for example 12,600 m becomes 12.6, rounds to 13 and is shown as
                    // "13KM". If any of the four coordinates is null, the unknown-distance text is
                    // shown instead.
                    var distance:Double = DistanceUtil.getDistance(startPoint, endPoint)
                    distance/=1000
                    var outDistance = Math.round(distance)
                    holder.h(R.id.tvKilometer,outDistance.toString()+"KM")
                }else{
                    holder.h(R.id.tvKilometer,"未知距离")
                }

                // All six buttons get View.GONE first, and only the status branch below passes
                // View.VISIBLE. This way a row's buttons follow only the current item. btnClone is
                // not among them and keeps the visibility set by its layout.
                holder.i(R.id.btnGo,View.GONE)
                holder.i(R.id.btnDelete,View.GONE)
                holder.i(R.id.btnSubmit,View.GONE)
                holder.i(R.id.btnEdit,View.GONE)
                holder.i(R.id.btnCancel,View.GONE)
                holder.i(R.id.btnCode,View.GONE)

                // Status 10 shows delete, submit and edit. Status 20 shows cancel, plus QR and
                // edit for order type 2. Statuses 30 and 40 show dispatch only while outWeight is
                // above 0. Any other status sets no label text and leaves all six buttons hidden.
                if (item.status != null&&item.status == 10){//待提交
                    ltvOrderStatus.setLabelText("待提交")
                    ltvOrderStatus.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                    holder.i(R.id.btnDelete,View.VISIBLE)
                    holder.i(R.id.btnSubmit,View.VISIBLE)
                    holder.i(R.id.btnEdit,View.VISIBLE)
                }else if (item.status != null&&item.status == 20){//已提交
                    ltvOrderStatus.setLabelText("已提交")
                    ltvOrderStatus.setLabelBackgroundColor(resources.getColor(R.color.app_color_theme_5))
                    if (item.orderType!! == 1){
                        holder.i(R.id.btnGo,View.GONE)
                        holder.i(R.id.btnEdit,View.GONE)
                    }else if(item.orderType!! == 2){
                        holder.i(R.id.btnCode,View.VISIBLE)
                        holder.i(R.id.btnEdit,View.VISIBLE)
                    }
                    holder.i(R.id.btnCancel,View.VISIBLE)
                }else if (item.status != null&&item.status == 30){//发布中
                    if (item.outWeight!=null&&item.outWeight!!.toDouble()>0){
                        holder.i(R.id.btnGo,View.VISIBLE)
                    }
                    ltvOrderStatus.setLabelText("发布中")
                    ltvOrderStatus.setLabelBackgroundColor(resources.getColor(R.color.app_color_theme_6))
                }else if (item.status != null&&item.status == 40){//全部接单
                    if (item.outWeight!=null&&item.outWeight!!.toDouble()>0){
                        holder.i(R.id.btnGo,View.VISIBLE)
                    }
                    ltvOrderStatus.setLabelText("全部接单")
                    ltvOrderStatus.setLabelBackgroundColor(resources.getColor(R.color.app_color_theme_7))
                }

                //货物重量  标签
                if (item.status!=null&&item.status!!>=30){
                    if (item.weight!=null)
                        llOrderTag.addView(createTagView("货物" + item.weight + "吨"))
                    //剩余重量 标签
                    if (item.outWeight!=null)
                        llOrderTag.addView(createTagView("剩余" + item.outWeight + "吨"))
                    //车型
                    if (StringUtils.b(item.truckType)||item.truckType.equals("0",true)){
                        llOrderTag.addView(createTagView("全部车型"))
                    }else{
                        llOrderTag.addView(createTagView(item.truckType!!))
                    }
                    //车长
                    if (StringUtils.b(item.truckLength)||item.truckLength.equals("0",true)){
                        llOrderTag.addView(createTagView("全部车长"))
                    }else{
                        llOrderTag.addView(createTagView("车长" + item.truckLength + "米"))
                    }
                }

                //编辑
                val btnEdit: View = holder.b(R.id.btnEdit)
                // Edit, copy and dispatch all open PublishFragment with the same order JSON; they
                // differ only in editType 1, 2 and 3.
                btnEdit.singleClick {
                    val pageOption = PageOption(PublishFragment::class.java)
                    pageOption.t(true)
                    pageOption.p("orderBean", toJson(item))
                    pageOption.m("editType",1)
                    openPage(pageOption)
                }
                //复制
                val btnClone: View = holder.b(R.id.btnClone)
                btnClone.singleClick {
                    val pageOption = PageOption(PublishFragment::class.java)
                    pageOption.t(true)
                    pageOption.p("orderBean", toJson(item))
                    pageOption.m("editType",2)
                    openPage(pageOption)
                }
                //调度
                val btnGo: View = holder.b(R.id.btnGo)
                btnGo.singleClick {
                    val pageOption = PageOption(PublishFragment::class.java)
                    pageOption.t(true)
                    pageOption.p("orderBean", toJson(item))
                    pageOption.m("editType",3)
                    openPage(pageOption)
                }
                //显示二维码
                val btnCode: View = holder.b(R.id.btnCode)
                btnCode.singleClick {
                    // The dialog's fragment and order are set again before every show, because one
                    // instance serves all rows.
                    qrCodeDialog!!.fragment = fragment
                    qrCodeDialog!!.order = item
                    qrCodeDialog!!.show(childFragmentManager, "showQRCodeDialog")
                }
                //提交
                val btnSubmit: View = holder.b(R.id.btnSubmit)
                btnSubmit.singleClick {
                    // The server call runs only after the user confirms. The list reloads from
                    // page 1 only when the server answers true; a false answer leaves the list
                    // unchanged.
                    Utils.showConfirmDialog(requireContext(),"确定要提交此订单？") {
                        isConfirm:Boolean->if (isConfirm){
                            customRequest.execute(apiService.submitOrder(item.id.toString()),object :TipCallBack<Boolean>(){
                                override fun onSuccess(response: Boolean) {
                                    if (response){
                                        XToastUtils.success("提交成功！")
                                        binding!!.refreshLayout.autoRefresh()
                                    }
                                }
                            })
                        }
                    }
                }
                //删除
                val btnDelete: View = holder.b(R.id.btnDelete)
                btnDelete.singleClick {
                    // Same confirm-then-call pattern as submit, using deleteOrder with the order
                    // id as a string.
                    Utils.showConfirmDialog(requireContext(),"确定要删除此订单？") {
                        isConfirm:Boolean->if (isConfirm){
                            customRequest.execute(apiService.deleteOrder(item.id.toString()),object :TipCallBack<Boolean>(){
                                override fun onSuccess(response: Boolean) {
                                    if (response){
                                        XToastUtils.success("删除成功！")
                                        binding!!.refreshLayout.autoRefresh()
                                    }
                                }
                            })
                        }
                    }
                }
                //取消
                val btnCancel: View = holder.b(R.id.btnCancel)
                btnCancel.singleClick {
                    // Same confirm-then-call pattern, using shipperCancelOrder.
                    Utils.showConfirmDialog(requireContext(),"确定要取消此订单？") {
                        isConfirm:Boolean->if (isConfirm){
                            customRequest.execute(apiService.shipperCancelOrder(item.id.toString()),object :TipCallBack<Boolean>(){
                                override fun onSuccess(response: Boolean) {
                                    if (response){
                                        XToastUtils.success("取消成功！")
                                        binding!!.refreshLayout.autoRefresh()
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
        RecyclerViewUtils.setupVLayout(requireContext(),binding!!.recyclerView,adapter)
    }

    /**
     * Refresh resets the page to 1 and load-more advances it by one; both must set the page before
     * calling loadOrders, which reads it.
     */
    override fun initListeners() {
        super.initListeners()
        //设置 SmartRefreshLayout 的事件
        binding?.refreshLayout?.setOnRefreshListener {
            setPage(1)
            loadOrders()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            setPage(page+1)
            loadOrders()
        }
        //自动刷新
        binding!!.refreshLayout.autoRefresh()
    }

    fun loadOrders(){
        // Requests the current page with the current status filter; status is null when every
        // status is listed.
        customRequest.execute(apiService.getShipperOrderPage(page,status),object :TipCallBack<JSONObject> (){
            override fun onError(e: ApiException) {
                super.onError(e)
                // On failure the error text goes to the stateful view through the shared helper
                // instead of the list being updated.
                RecyclerViewUtils.showError(binding!!.refreshLayout,binding!!.llStateful,e.toString())
            }
            override fun onSuccess(response: JSONObject) {
                // The pageList array is serialized back to a string and parsed into OrderBean
                // objects before any field is adjusted.
                val orders = JSON.parseArray(response.getJSONArray("pageList").toJSONString(),OrderBean::class.java)
                for (order in orders){
                    try {
                        // Dates are reformatted only when startTime is present, and then
                        // arriveTime and endTime are formatted too. The empty catch keeps the
                        // order in the list with whatever fields were already changed.
                        if (order.startTime!=null){
                            order.startTime = TimeUtil.formatTimeString(order.startTime!!,"yyyy-MM-dd")
                            order.arriveTime = TimeUtil.formatTimeString(order.arriveTime!!,"yyyy-MM-dd")
                            order.endTime = TimeUtil.formatTimeString(order.endTime!!,"yyyy-MM-dd")
                        }
                    }catch (e:Exception){}
                    try {
                        if (order.backPayment!=null){
                            // Each payment string is divided by 100 with BigDecimal, so "12345"
                            // becomes "123.45" and "100" becomes "1". A value that is not a number
                            // throws, and the later payments of that order are left as they were.
                            order.backPayment = BigDecimal(order.backPayment!!).divide(BigDecimal(100)).toString()
                        }
                        if (order.arrivedPayment!=null){
                            order.arrivedPayment = BigDecimal(order.arrivedPayment!!).divide(BigDecimal(100)).toString()
                        }
                        if (order.spotPayment!=null){
                            order.spotPayment = BigDecimal(order.spotPayment!!).divide(BigDecimal(100)).toString()
                        }
                    } catch (e:Exception){}
                }
                // The page number travels with the parsed orders so the helper can place this
                // result against the current paging state.
                RecyclerViewUtils.updateListData(page, adapter, orders, binding!!.refreshLayout, binding!!.llStateful)
            }
        })
    }

    private fun createTagView(tag: String):View{
        // Inflated with a null parent, so it comes back unattached and takes its layout params
        // from the FlexboxLayout that adds it.
        val tagView: View = LayoutInflater.from(context).inflate(R.layout.flexview_round_greytag, null)
        val tvTitle = tagView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = tag
        return tagView
    }

    /**
     * Registered here and unregistered in onDestroyView, so refresh events reach this page only
     * while that pairing holds. A missing "status" reads as 0, and any value of 0 or below becomes
     * null, so getShipperOrderPage is then called with no status.
     */
    override fun initArgs() {
        super.initArgs()
        EventBus.getDefault().register(this)
        status = arguments?.getInt("status", 0);
        if (status!! <= 0)
            status = null
    }

    //返回刷新监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent){
        // Only a tag equal to "orderRefresh", ignoring case, reloads the list; every other tag is
        // ignored. The handler runs on the main thread because it touches binding.
        if (event.tag.equals("orderRefresh", ignoreCase = true)){
            binding!!.refreshLayout.autoRefresh()
        }
    }

    override fun initRefresh() {
        super.initRefresh()
        // Starts a refresh that, once the listener from initListeners is set, resets to page 1 and
        // calls loadOrders.
        binding!!.refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters once the view is gone, so the event handler, which dereferences binding, is
        // not invoked afterwards.
        EventBus.getDefault().unregister(this)
    }

}
