/*
 * Shows a dialog that loads candidate users for an order and lets the user pick at most one,
 * keeping the pick in the caller's orderBean. initViews sets the title and queryType from
 * publishType, builds a single-row adapter whose checkboxes mirror orderBean.drivers, then wires
 * listeners. The first refresh started there calls loadDrivers, which fetches by queryType, the
 * start coordinates and the search keyword. Confirm and close both post the same selectDrivers
 * MessageEvent with an empty payload, so the selection itself stays in the shared orderBean.
 */
package com.pelbedex.transportOwner.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseDialog
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.DialogDriverSelectBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * 修改订单车主或者司机的时候用
 * 选中的司机保存在 [orderBean] 的 drivers 中，确定或关闭时通过 EventBus 通知
 */
class DriverSelectDialog(
    fragment: BaseFragment<*>,
    val orderBean: OrderBean,
) : BaseDialog<DialogDriverSelectBinding>(){

    /**
     * Set in initViews. The companion's attachAdapterTo reads it, so calling that method before
     * initViews throws an uninitialized-property error.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>

    override fun initViews() {
        // 根据发布类型设置标题和查询类型
        if(orderBean.publishType == 2) {
            binding.title.text = "请选择司机"
            // A publishType other than 2 or 4 leaves the title and queryType untouched. In that
            // case loadDrivers needs queryType to be non-null already, because of its !!.
            orderBean.queryType = 1
        }else if(orderBean.publishType == 4) {
            binding.title.text = "请选择车主"
            orderBean.queryType = 2
        }
        binding.btnNext.text = "确定"

        adapter = object : SimpleDelegateAdapter<UserInfoBean>(R.layout.adapter_driver_dialog, LinearLayoutHelper()) {
            override fun bindData(holder: RecyclerViewHolder, i: Int, item: UserInfoBean) {
                holder.h(R.id.tvUserName, item.realname)
                holder.h(R.id.tvPhone, item.mobilePhone)
                val box = holder.b(R.id.checkbox) as AppCompatCheckBox
                // drivers must be non-null by the first bind. Membership uses contains, so it
                // depends on UserInfoBean equality.
                box.isChecked = orderBean.drivers!!.contains(item)
                holder.a(R.id.container) {
                    // Tapping the checked row only unchecks that row, which leaves drivers empty.
                    if(orderBean.drivers!!.contains(item)) {
                        orderBean.drivers!!.remove(item)
                        box.isChecked = false
                    }else {
                        // 只保留一个选中的司机
                        orderBean.drivers!!.clear()
                        orderBean.drivers!!.add(item)
                        // Every row is rebound so the previously checked row shows as unchecked.
                        // For example, with drivers [A], tapping B gives [B] and A's box turns
                        // off.
                        notifyDataSetChanged()
                    }
                }
            }

        }

        binding.recyclerView.addItemDecoration(RecyclerViewUtils.createDefaultDivider())
        RecyclerViewUtils.setupDelegateLayout(requireContext(),binding.recyclerView) { delegateAdapter: DelegateAdapter ->
            delegateAdapter.h(adapter)
            delegateAdapter
        }
        initListeners()
    }

    private fun initListeners() {
        binding?.refreshLayout?.setOnRefreshListener { // 刷新
            mode = 1
            loadDrivers()
        }
        binding?.refreshLayout?.setOnLoadMoreListener { // 加载更多
            mode++
            loadDrivers()
        }

        // Load-more is disabled, so only refresh and search reach loadDrivers.
        binding.refreshLayout.setEnableLoadMore(false)

        // Starts the first load as the dialog opens, through the refresh listener above.
        binding!!.refreshLayout.autoRefresh()

        binding.btnNext.singleClick {
            dismiss()
            EventBus.getDefault().post(MessageEvent("selectDrivers",""))
        }
        binding.ivClose.singleClick {
            EventBus.getDefault().post(MessageEvent("selectDrivers",""))
            dismiss()
        }
        binding.btnSearch.singleClick {
            binding.refreshLayout.autoRefresh()
            loadDrivers()
        }
    }

    private fun loadDrivers() {
        val keyword = binding.etSearch.text.toString()
        request
            .A(apiService.initOrderDriver(orderBean.queryType!!,orderBean.startLat,orderBean.startLng,keyword),object :TipCallBack<List<UserInfoBean>>(){
                override fun onSuccess(response: List<UserInfoBean>) {
                    // Each successful load discards the current pick, so a refresh or search
                    // resets the selection to none.
                    orderBean.drivers!!.clear()
                    RecyclerViewUtils.updateListData(1, adapter, response, binding!!.refreshLayout, binding!!.llStateful)

                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    binding!!.llStateful.i()
                }
            })
    }

    override fun createBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): DialogDriverSelectBinding {
        // inflater is nullable in this signature but must be non-null here.
        return DialogDriverSelectBinding.inflate(inflater!!, container, false)
    }

    companion object {
        /**
         * 把司机列表加入DelegateAdapter
         */
        @JvmStatic
        fun attachAdapterTo(dialog: DriverSelectDialog, adapter: DelegateAdapter) {
            adapter.h(dialog.adapter)
        }
    }
}
