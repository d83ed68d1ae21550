/*
 * Shows a paged list of one customer's addresses: shipping addresses when addressType is 1,
 * receiving addresses otherwise. Pull-to-refresh sets page to 1 and load-more raises it by one,
 * and both go through requestAddressList. Its shared listCallBack passes the parsed rows and the
 * current page to RecyclerViewUtils.updateListData. The fragment is registered on EventBus from
 * initData until onDestroyView, so an "updateSuccess" event reloads the list. A row can send the
 * picked address back to the caller, or ask for confirmation and then delete the address.
 */
package com.pelbedex.transportOwner.fragment.user.address

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.entity.AddressListBean
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "收货列表维护")
class AddressListFragment : BaseFragment<FragmentRecyclerviewButtonBinding>() {
    //1发货 2收货
    @AutoWired(name = "type")
    @JvmField
    var addressType: Int? = null

    @AutoWired
    @JvmField
    var fromSelect: Boolean? = null

    //公司ID
    @AutoWired(name = "cusId")
    @JvmField
    var customerId: Int? = null

    /**
     * Assigned in initViews, and read by listCallBack when a response arrives, so it must be set
     * before the first request.
     */
    lateinit var addressAdapter: SimpleDelegateAdapter<*>

    /**
     * One callback serves both refresh and load-more, so the page value it sees at response time
     * decides whether the list is replaced or extended.
     */
    private val listCallBack = object : TipCallBack<JSONArray>() {
        override fun onError(e: ApiException) {
            super.onError(e)
            // A failed load-more is asked for again on the next pull-up.
            if (page > 1) page--
            RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.message)
        }

        override fun onSuccess(response: JSONArray) {
            // The JSONArray is written back to a string and then parsed into AddressListBean
            // objects.
            val addressList = JSON.parseArray(response.toJSONString(), AddressListBean::class.java)
            RecyclerViewUtils.updateListData(page, addressAdapter, addressList, binding!!.refreshLayout, binding!!.llStateful)
        }
    }

    private fun requestAddressList() {

        // addressType 1 selects the shipping endpoint, and any other value, null included, selects
        // the consigner list. The customerId!! throws if the id was never set.
        if (addressType ==1){
            customRequest.A(apiService.getCusAddressButtonList(page, customerId!!), listCallBack)
        }else{
            customRequest.A(apiService.getConsignerList(page, customerId!!), listCallBack)
        }
    }

    /**
     * 接收消息
     * 因为是mainThread则订阅方法会在UI线程中执行
     * (不能做耗时操作，可能会ANR，一般用于更新UI)
     * @param event tag匹配的事件发布
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // The match ignores case, so "UpdateSuccess" also triggers a reload.
        if (event.tag.equals("updateSuccess", true)) {
            binding!!.refreshLayout.autoRefresh()
        }
    }

    override fun getTitleBar(): TitleBar? {
        return if (addressType ==1){
            // The title follows the same addressType == 1 test as the request. The !! throws if
            // the base class supplies no title bar.
            super.getTitleBar()!!.apply { s("发货地址列表") }
        }else{
            super.getTitleBar()!!.apply { s("收货地址列表") }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the register call in initData, so the fragment gets no events after its view
        // is gone.
        EventBus.getDefault().unregister(this)
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }


    override fun initData() {
        super.initData()
        EventBus.getDefault().register(this)
    }

    override fun initListeners() {
        super.initListeners()
        (binding?.refreshLayout)?.setOnRefreshListener {
            // Resetting page to 1 makes the next response start the list over rather than add
            // to it.
            page = 1
            requestAddressList()
        }

        (binding?.refreshLayout)?.setOnLoadMoreListener {
            // The next page is requested, so updateListData sees a page above 1.
            page = page + 1
            requestAddressList()
        }

        // This runs after both listeners are attached, so the automatic refresh goes through the
        // page-1 path.
        binding!!.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        val helper = LinearLayoutHelper()

        addressAdapter = object : SimpleDelegateAdapter<AddressListBean>(
            R.layout.adapter_address_info, helper
        ) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: AddressListBean) {

                // Both a null and an empty detailAddress show the placeholder text instead.
                if (item.detailAddress.isNullOrEmpty()){
                    holder.h(R.id.tvAddress, "暂无地址信息")
                }else{
                    holder.h(R.id.tvAddress, item.detailAddress)
                }

                holder.b(R.id.main).singleClick {
                    // A tap does something only when fromSelect is true; null or false ignore it.
                    // For example, type 1 posts "startPersonAddress" with the row and returns,
                    // while type 2 posts "endPersonAddress".
                    if (fromSelect != null) {
                        if (fromSelect!!) {
                            if (addressType ==1){
                                EventBus.getDefault().post(MessageEvent("startPersonAddress", item))
                            }else{
                                EventBus.getDefault().post(MessageEvent("endPersonAddress", item))
                            }
                            popToBack()
                        }
                    }
                }

                holder.b(R.id.tvDelete).singleClick {
                    Utils.showConfirmDialog(
                        context,
                        "你确定要删除地址么?"
                    ) {
                        // The dialog passes true only when the user confirms; otherwise nothing is
                        // sent.
                        if (it) {

                            customRequest.A(apiService.deleteCustomerAddress(item.id.toString()),
                                object : TipCallBack<Boolean>() {
                                    override fun onSuccess(response: Boolean) {
                                        // A false response gives no toast and no reload, so the
                                        // row stays on screen.
                                        if (response) {
                                            XToastUtils.success("删除成功！")
                                            binding!!.refreshLayout.autoRefresh()
                                        }
                                    }

                                })
                        }
                    }
                }

            }
        }

        if (addressType == 1){
            binding!!.btnNext.text = "新增发货地"
        }else{
            binding!!.btnNext.text = "新增收货地"
        }

        binding!!.btnNext.singleClick {
            // The edit page gets the same cusId and type as this list, and either !! throws if its
            // field is null.
            openPage(PageOption(AddressEditFragment::class.java).apply {
                t(true)
                m("cusId", customerId!!)
                m("type", addressType!!)
            })
        }

        binding?.recyclerView?.addItemDecoration(RecyclerViewUtils.createDefaultDivider(1))

        // This is called last, so the adapter and divider are ready when the RecyclerView is set
        // up.
        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, addressAdapter)
    }
}
