/*
 * Dialog for choosing a shipper (type 1) or a receiver (any other type) from saved customer
 * addresses. initViews sets the texts, builds an AddressBean row adapter and registers it with the
 * delegate layout. initListener then calls autoRefresh, whose refresh listener calls loadData. The
 * callback parses the response into the adapter. Tapping a row posts the chosen AddressBean on
 * EventBus and closes the dialog.
 */
package com.pelbedex.transportOwner.dialog

import com.alibaba.android.vlayout.DelegateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseDialog
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.DialogPersonInfoBinding
import com.pelbedex.transportOwner.entity.AddressBean
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.fragment.user.address.PersonEditFragment
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * 选择托运方或收货方
 */
class PersonInfoDialog(val fragment: BaseFragment<*>, val type: Int) : BaseDialog<DialogPersonInfoBinding>() {

    /**
     * Assigned in initViews; the callback and bindAdapter read it, so both depend on initViews
     * having run first, or lateinit access throws.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>

    /**
     * Requests getCustomerAddress with 1 for type 1 and 2 for every other type; both requests
     * report to the same callback.
     */
    private fun loadData(){
        if (type == 1) {
            request.request(
                apiService.getCustomerAddress(1), callback
            )
        }else{
            request.request(
                apiService.getCustomerAddress(2), callback
            )
        }

    }

    private val callback: TipCallBack<JSONObject> = object : TipCallBack<JSONObject>() {
        override fun onError(e: ApiException) {
            super.onError(e)
            binding!!.llStateful.i()
        }

        override fun onSuccess(response: JSONObject) {
            // The cusList array is turned back into a JSON string and parsed into a list of
            // AddressBean objects.
            val addressList = JSON.parseArray(response.getJSONArray("cusList").toJSONString(), AddressBean::class.java)
            // Page 1 is passed on every load, since load-more is disabled and only a refresh calls
            // loadData.
            RecyclerViewUtils.updateListData(1, adapter, addressList, binding!!.refreshLayout, binding!!.llStateful)
        }
    }


    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): DialogPersonInfoBinding {
        return DialogPersonInfoBinding.inflate(inflater!!,container,false)
    }

    override fun initViews() {
        // Only type 1 gets the shipper texts; any other value gets the receiver texts.
        if (type==1){
            binding.title.text="请选择托运方"
            binding.btnNext.text="新建托运方"
        }else{
            binding.title.text="请选择收货方"
            binding.btnNext.text="新建收货方"
        }


        val helper = LinearLayoutHelper()
        adapter = object : SimpleDelegateAdapter<AddressBean>(R.layout.adapter_person_select,  helper){
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: AddressBean) {
                // Only a null name hides tvName; an empty string is still shown after the "公司:"
                // prefix.
                if (item.name!=null){
                    holder.h(R.id.tvName,"公司:${item.name}")
                }else{
                    holder.i(R.id.tvName,View.GONE)
                }
                holder.h(R.id.tvUserName,item.contactPerson)
                holder.h(R.id.tvPhone,item.contactPhone)

                // detailAddress is copied into address on every bind, so the empty check, the
                // shown text and the item posted on click all carry detailAddress.
                item.address=item.detailAddress
                if (item.address.isNullOrEmpty()) {
                    holder.h(R.id.tvAddress, "暂无地址信息")
                } else {
                    holder.h(R.id.tvAddress, item.address)
                }


                // A tap posts the item under "startPerson" for type 1 or "endPerson" otherwise,
                // then closes the dialog.
                holder.b(R.id.container).singleClick {
                    if (type==1) EventBus.getDefault().post(
                        MessageEvent(
                            "startPerson",
                            item
                        )
                    ) else EventBus.getDefault().post(
                        MessageEvent(
                            "endPerson",
                            item
                        )
                    )
                    dialog!!.dismiss()
                }
            }
        }
        binding.recyclerView.addItemDecoration(RecyclerViewUtils.createDefaultDivider())
        // The lambda hands this dialog's adapter to the DelegateAdapter's h() and returns the
        // DelegateAdapter, the same step that bindAdapter performs.
        RecyclerViewUtils.setupDelegateLayout(requireContext(), binding.recyclerView) { delegateAdapter ->
            delegateAdapter.h(adapter)
            delegateAdapter
        }
        initListener()
    }

    fun initListener() {

        // Registered before autoRefresh so that the automatic refresh reaches loadData; each
        // refresh sets mode to 1 before requesting.
        binding?.refreshLayout?.setOnRefreshListener {
            mode = 1
            loadData()
        }
        // With load-more off, refresh is the only path to loadData; autoRefresh starts the first
        // load as soon as the listeners are set.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding!!.refreshLayout.autoRefresh()

        // Closes this dialog, then opens PersonEditFragment, passing the same type value under the
        // key "type".
        binding.btnNext.singleClick{
            dismiss()
            fragment.openPage(PersonEditFragment::class.java,"type",type)

        }

        binding.back.singleClick {
            dismiss()
        }
    }

    companion object {
        /**
         * 把人员列表加入DelegateAdapter
         */
        @JvmStatic
        fun bindAdapter(dialog: PersonInfoDialog, adapter: DelegateAdapter) {
            // Reads the lateinit adapter, so calling this before the dialog's initViews throws
            // UninitializedPropertyAccessException.
            adapter.h(dialog.adapter)
        }
    }
}
