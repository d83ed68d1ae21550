/*
 * Shows a searchable list of drivers in a dialog and lets the user pick at most one by changing
 * the list passed in. initViews builds the row adapter, attaches it to the recycler view, then
 * calls initListeners to wire refresh, search and the two buttons. Each refresh calls loadDrivers,
 * which queries with the current search text and hands the result to the adapter. The confirm and
 * close buttons both post the same "selectDrivers" event with an empty payload, so the receiver
 * reads the choice from the list it supplied.
 */
package com.pelbedex.transportOwner.dialog

import com.alibaba.android.vlayout.DelegateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseDialog
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.DialogDriverSelectBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import org.greenrobot.eventbus.EventBus

class AgentorDriverSelectDialog(
    fragment: BaseFragment<*>,
    drivers: MutableList<UserInfoBean>?
) : BaseDialog<DialogDriverSelectBinding>() {

    /**
     * Holds the same list object as drivers, not a copy, so every toggle below changes the
     * caller's list; a null list makes row binding throw at the !! check.
     */
    val selectedDrivers: MutableList<UserInfoBean>? = drivers
    lateinit var adapter: SimpleDelegateAdapter<*>

    override fun initViews() {
        binding.title.text = "请选择司机"
        binding.btnNext.text = "确定"
        val linearLayoutHelper = LinearLayoutHelper()

        adapter = object :
            SimpleDelegateAdapter<UserInfoBean>(R.layout.adapter_driver_dialog, linearLayoutHelper) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: UserInfoBean) {
                holder.h(R.id.tvUserName, item.title)
                holder.i(R.id.tvPhone, View.GONE)
                val checkbox = holder.b(R.id.checkbox) as AppCompatCheckBox
                // Checked state is recomputed from list membership on every bind, so rows follow
                // the list after notifyDataSetChanged.
                checkbox.isChecked = selectedDrivers!!.contains(item)
                holder.a(R.id.container) { v ->
                    if (selectedDrivers.contains(item)) {
                        // Deselecting only affects this row, so unchecking it directly avoids a
                        // full rebind.
                        selectedDrivers.remove(item)
                        checkbox.isChecked = false
                    } else {
                        // Clearing before adding keeps at most one driver selected; with A
                        // selected, tapping B leaves [B], and the full rebind unchecks A's row.
                        selectedDrivers.clear()
                        selectedDrivers.add(item)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        binding.recyclerView.addItemDecoration(RecyclerViewUtils.createDefaultDivider())
        RecyclerViewUtils.setupDelegateLayout(
            requireContext(),
            binding.recyclerView
        ) { delegateAdapter ->
            delegateAdapter.h(adapter)
            delegateAdapter
        }

        initListeners()
    }

    fun initListeners() {
        binding?.refreshLayout?.setOnRefreshListener { refreshLayout ->
            mode = 1
            loadDrivers()
        }
        binding?.refreshLayout?.setOnLoadMoreListener { refreshLayout ->
            mode = mode + 1
            loadDrivers()
        }
        // Load more is switched off, so only the refresh path loads data, and autoRefresh starts
        // the first load when the dialog opens.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.autoRefresh()

        binding.btnNext.singleClick {
            dismiss()
            EventBus.getDefault().post(MessageEvent("selectDrivers", ""))
        }
        binding.ivClose.singleClick {
            EventBus.getDefault().post(MessageEvent("selectDrivers", ""))
            dismiss()
        }
        binding.btnSearch.singleClick {
            binding.refreshLayout.autoRefresh()
            loadDrivers()
        }
    }

    private fun loadDrivers() {
        // The keyword is read at request time, so each load uses whatever is in the search box
        // then.
        val keyword = binding.etSearch.text.toString()
        request.execute(
            apiService.searchAgentorDrivers(keyword),
            object :
                TipCallBack<List<UserInfoBean>>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                    binding.llStateful.i()
                }

                override fun onSuccess(response: List<UserInfoBean>) {
                    RecyclerViewUtils.updateListData(1,
                        adapter,
                        response,
                        binding.refreshLayout,
                        binding.llStateful
                    )
                }
            })
    }

    override fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): DialogDriverSelectBinding {
        // Throws if the inflater passed in is null.
        return DialogDriverSelectBinding.inflate(inflater!!, container, false)
    }

    companion object {
        /**
         * 把司机列表加入DelegateAdapter
         */
        @JvmStatic
        fun configureAdapter(dialog: AgentorDriverSelectDialog, adapter: DelegateAdapter) {
            // Lets other code add this dialog's row adapter to its own DelegateAdapter; adapter is
            // lateinit, so calling this before initViews throws
            // UninitializedPropertyAccessException.
            adapter.h(dialog.adapter)
        }
    }
}
