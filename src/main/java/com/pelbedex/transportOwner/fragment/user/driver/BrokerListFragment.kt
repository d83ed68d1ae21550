/*
 * Shows a paged, pull-to-refresh list of brokers and lets the user call, delete, view or open bank
 * cards for each one. initViews builds the adapter, whose bindData turns each UserInfoBean's
 * checkFlag into a coloured status label and wires the row buttons. initListeners hooks refresh
 * and load-more to loadBrokers, then starts the first load. loadBrokers requests the page held in
 * the shared page counter and passes the parsed records to RecyclerViewUtils.updateListData, which
 * reads that same counter. A successful delete, or a MessageEvent tagged "updateDriver", reloads
 * the list by calling autoRefresh.
 */
package com.pelbedex.transportOwner.fragment.user.driver

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.fragment.user.bank.BankCardListFragment
import com.pelbedex.transportOwner.fragment.user.broker.BrokerReadFragment
import com.pelbedex.transportOwner.utils.singleClick
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.callPhone
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.label.LabelTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
* 经纪人管理
* */
@Page(name = "经纪人管理")
class BrokerListFragment : BaseFragment<FragmentRecyclerviewButtonBinding>() {


    /**
     * Set in initViews; loadBrokers' success callback reads it, so it must be assigned before any
     * load completes.
     */
    lateinit var adapter: SimpleDelegateAdapter<UserInfoBean>

    override fun getTitleBar(): TitleBar? {
        val titleBar =  super.getTitleBar()
        titleBar?.s("经纪人管理")
        return titleBar
    }


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerviewButtonBinding {
        return  FragmentRecyclerviewButtonBinding.inflate(inflater,container,false)
    }


    override fun initViews(){
        // One row per broker from adapter_driver, stacked in a single column by the
        // LinearLayoutHelper.
        adapter= object : SimpleDelegateAdapter<UserInfoBean>(R.layout.adapter_driver, LinearLayoutHelper()) {
            override fun bindData(
                holder: RecyclerViewHolder,
                position: Int,
                item: UserInfoBean
            ) {
                val ltvStatus = holder.b(R.id.ltvStatus) as LabelTextView
                // Only checkFlag values 0 to 3 set the label. Any other value clears its text.
                when (item.checkFlag) {
                    0->{
                        ltvStatus.let {
                            it.setLabelText("待提交")
                            it.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                        }
                    }
                    1->{
                        ltvStatus.let {
                            it.setLabelText("待审核")
                            it.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                        }
                    }
                    2->{
                        ltvStatus.let {
                            it.setLabelText("已审核")
                            it.setLabelBackgroundColor(resources.getColor(R.color.text_color_green))
                        }
                    }
                    3->{
                        ltvStatus.let {
                            it.setLabelText("审核不过")
                            it.setLabelBackgroundColor(resources.getColor(R.color.text_color_red))
                        }
                    }
                    else -> ltvStatus.setLabelText("")
                }
                holder.h(R.id.tvUserName,item.brokerName)
                holder.h(R.id.tvPhone,item.brokerPhone)
                holder.a(R.id.btnCall){
                    callPhone(context!!, "确定要拨打电话给经纪人？",item.brokerPhone!!)
                }
                holder.a(R.id.btnDelete){
                    //删除经纪人
                    Utils.showConfirmDialog(requireContext(),"确定要删除此经纪人？"){
                        if (it){
                            // The broker id is sent as a string. Only a true response shows the
                            // toast and reloads; a false response leaves the list as it is.
                            customRequest.execute(apiService.deleteBroker(item.id.toString()),object:
                                TipCallBack<Boolean>(){
                                override fun onSuccess(response: Boolean) {
                                    if (response){
                                        XToastUtils.success("删除成功！")
                                        // autoRefresh goes through the refresh listener, so the
                                        // list is fetched again from page 1 and the deleted row
                                        // drops out.
                                        binding!!.refreshLayout.autoRefresh()
                                    }
                                }
                            })
                        }
                    }
                }
                holder.d<View>(R.id.container).singleClick {
                    // The whole UserInfoBean is handed to the detail page under the key
                    // "userInfoBean".
                    openPage(BrokerReadFragment::class.java,"userInfoBean",item)
                }
                holder.b(R.id.btnCard).singleClick {
                    // The card list is opened for the broker type, identified by the broker's
                    // idCardNo, with brokerName passed as realName.
                    val option = PageOption(BankCardListFragment::class.java)
                    option.q("type","broker")
                    option.q("idCardNo",item.idCardNo!!)
                    option.q("realName",item.brokerName!!)
                    openPage(option)
                }
            }

        }

        RecyclerViewUtils.setupVLayout(requireContext(),binding!!.recyclerView,adapter)
        binding!!.btnNext.text="新增经纪人"
        // The shared bottom button is relabelled here and opens the first step of adding a broker.
        binding!!.btnNext.singleClick {
            openPage(BrokerAdd1Fragment::class.java)
        }
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        super.initListeners()
        // A refresh resets the counter to 1 before loading, so a reload always starts from the
        // first page.
        binding?.refreshLayout?.setOnRefreshListener { refreshLayout ->
            page = 1
            loadBrokers()
        }
        // Load-more increments before loading, so loadBrokers always fetches the current value.
        // For example, after pages 1 and 2 have loaded, page becomes 3; if that request fails,
        // onError sets it back to 2.
        binding?.refreshLayout?.setOnLoadMoreListener { refreshLayout ->
            page = page + 1
            loadBrokers()
        }
        // This auto-refresh runs the refresh listener above, which makes the first request.
        binding!!.refreshLayout.autoRefresh()//第一次进入触发自动刷新，
    }

    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in registerEventBus, so the fragment stops getting events
        // once its view and binding are gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // The tag is compared ignoring case, so "UpdateDriver" also triggers a reload.
        if (event.tag.equals("updateDriver",true)){
            binding!!.refreshLayout.autoRefresh()
        }
    }
    
    
    fun loadBrokers(){
        customRequest.execute(apiService.pageBroker(page),object:
            TipCallBack<JSONObject>(){

            override fun onError(e: ApiException) {
                super.onError(e)
                // A failed load-more leaves the page counter where it was, so the next pull asks
                // for the same page again.
                if (page > 1) page = page - 1
                RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.toString())
            }

            override fun onSuccess(response: JSONObject) {
                // The response must hold a "records" array. It is serialised back to a JSON string
                // and parsed into UserInfoBean objects.
                val list = JSON.parseArray(response.getJSONArray("records").toJSONString(), UserInfoBean::class.java)
                // page is read again here, so it must still hold the page that was requested.
                RecyclerViewUtils.updateListData(page,adapter, list, binding!!.refreshLayout, binding!!.llStateful);
            }
        })}

    companion object
}
