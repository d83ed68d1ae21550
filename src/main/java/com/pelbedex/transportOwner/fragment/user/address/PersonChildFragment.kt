/*
 * Shows a paged, pull-to-refresh list of address contacts, and from each row lets the user open an
 * address list, edit the contact or delete it; a bottom button adds a new contact. initArgs reads
 * type and registers on EventBus, initViews builds the adapter and button, and initListeners wires
 * refresh and load-more to loadData. loadData picks one of two endpoints by type, and both report
 * to listCallback, which parses "records" and hands the rows to RecyclerViewUtils with the current
 * page. An "updateAddress" event or a successful delete triggers a fresh reload.
 */
package com.pelbedex.transportOwner.fragment.user.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.baidu.mapapi.model.LatLng
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.entity.AddressBean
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

@Page(name = "收货地址子页面")
class PersonChildFragment :
    BaseFragment<FragmentRecyclerviewButtonBinding>() {
    @JvmField
    @AutoWired
    var addressType: Int? = null
    /**
     * A value of 1 selects pageCustomer and the 新增托运方 label. Any other value, including 0 or null,
     * selects pageCustomerConsigner and the 新增收货方 label. Only 2 also sends company fields when
     * editing.
     */
    var type: Int? = null
        private set
    lateinit var adapter: SimpleDelegateAdapter<*>

    companion object {
        /**
         * 实例化对象
         */
        fun newInstance(type: Int): PersonChildFragment {
            // The type stored under "type" here is what initArgs reads back.
            val fragment = PersonChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val listCallback: TipCallBack<JSONObject> =
        object : TipCallBack<JSONObject>() {
            // Worked case: if the page-3 request fails, page drops to 2, so the next pull-up
            // increments it back to 3.
            override fun onError(e: ApiException) {
                super.onError(e)
                // A failed load-more is asked for again on the next pull-up.
                if (page > 1) page--
                RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.message)
            }

            override fun onSuccess(response: JSONObject) {
                // fastjson's getJSONArray returns null when "records" is missing, so toJSONString
                // would then throw.
                val list =
                    JSON.parseArray(response.getJSONArray("records").toJSONString(),
                        AddressBean::class.java)
                RecyclerViewUtils.updateListData(page, adapter, list, binding!!.refreshLayout, binding!!.llStateful)
            }
        }

    private fun loadData() {
        // Testing != 1 rather than == 2 sends a null or 0 type down this branch too.
        if (type != 1) {
            customRequest.request(apiService.pageCustomerConsigner(page), listCallback)
        } else {
            customRequest.request(apiService.pageCustomer(page), listCallback)
        }
    }

    /**
     * MAIN thread delivery is needed because the handler touches the refresh view. The tag match
     * ignores case, and autoRefresh reruns the refresh listener, which reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        if (event.tag.equals("updateAddress", ignoreCase = true)) {
            binding!!.refreshLayout.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops the bus from delivering events to a fragment whose binding is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }

    override fun initArgs() {
        super.initArgs()
        // Yields 0 when the key is missing, and null only when there is no arguments Bundle.
        type = arguments?.getInt("type", 0)
        EventBus.getDefault().register(this)
    }

    override fun initListeners() {
        super.initListeners()
        binding?.refreshLayout?.setOnRefreshListener {
            page = 1
            loadData()
        }
        binding?.refreshLayout?.setOnLoadMoreListener {
            page = page + 1
            loadData()
        }
        // Called after both listeners are set, so the first load goes through the refresh path
        // with page = 1.
        binding!!.refreshLayout.autoRefresh()
    }

    override fun getTitleBar(): TitleBar? {
        return null
    }

    override fun initViews() {
        val helper = LinearLayoutHelper()
        // adapter is lateinit and is only assigned here, so listCallback.onSuccess must not run
        // before initViews.
        adapter = object : SimpleDelegateAdapter<AddressBean>(R.layout.adapter_person_info, helper) {

            override fun bindData(holder: RecyclerViewHolder, position: Int, item: AddressBean) {
                holder.text(R.id.tvName, item.contactPerson)
                holder.text(R.id.tvPhone, item.contactPhone)
                // isNullOrEmpty treats both null and "" as missing, showing the placeholder text.
                if (item.address.isNullOrEmpty()) {
                    holder.text(R.id.tvAddress, "暂无地址信息")
                } else {
                    holder.text(R.id.tvAddress, item.address)
                }
                holder.click(R.id.btnEdit) {
                    val option = PageOption(AddressListFragment::class.java)
                    option.t(true)
                    // type!! and item.id!! throw if either is null.
                    option.putInt("type", type!!)
                    option.putInt("cusId", item.id!!)
                    openPage(option)
                }
                holder.click(R.id.container) {
                    val option = PageOption(PersonEditFragment::class.java)
                    option.t(true)
                    option.putString("contactPerson", item.contactPerson)
                    option.putString("contactPhone", item.contactPhone)
                    option.putString("province", item.province)
                    option.putString("city", item.city)
                    option.putString("district", item.district)
                    option.putString("areaName", item.areaName)
                    option.putString("address", item.address)
                    option.putString("id", "${item.id}")
                    // LatLng needs both coordinates, and the !! throws for a contact saved without
                    // startLat or startLng.
                    option.o("sPoint", LatLng(item.startLat!!, item.startLng!!))
                    option.putInt("type", type!!)
                    option.putBoolean("isEdit", true)
                    if (type == 2) {
                        option.putString("companyName", item.name)
                        // A null item.type is sent as isCompany = 1.
                        option.putInt("isCompany", if (item.type == null) 1 else item.type!!)
                    }
                    openPage(option)
                }
                holder.click(R.id.btnDelete) {
                    Utils.showConfirmDialog(this@PersonChildFragment.context, "你确定要删除该联系人么?"
                    ) {
                        if (it) {
                            customRequest.request(apiService.deleteCustomer("${item.id}"), object : TipCallBack<Boolean>() {
                                override fun onSuccess(response: Boolean) {
                                    // A false response shows nothing and leaves the list as it is;
                                    // only true toasts and reloads.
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
        if (type != 1) {
            binding!!.btnNext.text = "新增收货方"
        } else {
            binding!!.btnNext.text = "新增托运方"
        }

        binding!!.btnNext.singleClick {
            // Here type is passed as it stands, without the !! used in the row clicks.
            openPage(PersonEditFragment::class.java, "type", type)
        }
        binding?.recyclerView?.addItemDecoration(RecyclerViewUtils.createDefaultDivider(1))

        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, adapter)
    }
}
