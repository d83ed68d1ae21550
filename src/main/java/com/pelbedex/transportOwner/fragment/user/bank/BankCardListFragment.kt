/*
 * Shows a user's bank cards in a pull-to-refresh list and lets the user delete a card or open the
 * add-card page. Every list or delete request goes to one of four API families, chosen by matching
 * `role` against "agentor", "team", "drivers" or "broker", ignoring case. Each reload goes through
 * `autoRefresh`, which fires the refresh listener that calls `loadData`; `listCallBack` then fills
 * the adapter. A successful delete or a "refreshCard" EventBus event starts the same reload.
 */
package com.pelbedex.transportOwner.fragment.user.bank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.entity.BankCard
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 银行卡列表
 */
@Page(name = "银行卡列表")
class BankCardListFragment : BaseFragment<FragmentRecyclerviewButtonBinding>() {

    /**
     * Selects the API family for both listing and deleting. A null or unmatched value makes
     * `loadData` and the delete action send nothing. It is also forwarded as "type" to the add
     * page.
     */
    @JvmField
    @AutoWired(name = "type")
    var role: String? = null

    @JvmField
    @AutoWired(name = "id")
    var bankId: Int? = null

    /**
     * Forced non-null in every list request, so a matched `role` with a null value throws before
     * any request is sent. It is also forwarded to the add page.
     */
    @JvmField
    @AutoWired(name = "idCardNo")
    var idCardNo: String? = null

    /**
     * Only forwarded to the add page.
     */
    @JvmField
    @AutoWired(name = "realName")
    var realName: String? = null

    //适配器
    var adapter: SimpleDelegateAdapter<*>? = null


    override fun getTitleBar(): TitleBar {
        val titleBar = super.getTitleBar()!!.setTitle("银行卡")
        return titleBar
    }

    /**
     * Shared by all four list requests, so list handling is the same whatever the role.
     */
    private val listCallBack: TipCallBack<List<BankCard>> = object : TipCallBack<List<BankCard>>() {
        override fun onError(e: ApiException) {
            super.onError(e)
            RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.toString())
        }

        override fun onSuccess(response: List<BankCard>) {
            RecyclerViewUtils.updateListData(
                page,
                adapter,
                response,
                binding!!.refreshLayout,
                binding!!.llStateful
            )
            // The add button appears only when the response holds no cards. For example, 0 cards
            // makes it VISIBLE and 2 cards make it GONE, so a card can be added only while the
            // list is empty.
            if (response.size > 0) {
                binding!!.btnNext.visibility = View.GONE
            } else {
                binding!!.btnNext.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reloads only when the server returns true. This override does nothing on false.
     */
    private val deleteCallBack: TipCallBack<Boolean> = object : TipCallBack<Boolean>() {
        override fun onSuccess(success: Boolean) {
            if (success) {
                XToastUtils.toast("删除成功")
                // Triggers the refresh listener, which calls `loadData`, so the deleted card
                // disappears from the list.
                binding!!.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Runs on the main thread because it touches views. Any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        if (event.tag.equals("refreshCard", ignoreCase = true)) {
            binding!!.refreshLayout.autoRefresh()
        }
    }

    protected fun loadData() {
        // `equals` on a nullable String returns false for a null `role`, so a null role falls
        // through every branch without throwing.
        if (role.equals("agentor", ignoreCase = true)) {
            customRequest.A(apiService.pageAgentorBankAccount(idCardNo!!, page), listCallBack)

        } else if (role.equals("team", ignoreCase = true)) {
            customRequest.A(apiService.pageTeamBankAccount(idCardNo!!, page), listCallBack)

        } else if (role.equals("drivers", ignoreCase = true)) {
            customRequest.A(apiService.pageDriverBankAccount(idCardNo!!, page), listCallBack)

        } else if (role.equals("broker", ignoreCase = true)) {
            customRequest.A(apiService.pageBrokerBankAccount(idCardNo!!, page), listCallBack)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }

    /**
     * Pairs with `registerEventBus`, so the subscriber stops receiving events once the views, and
     * thus `binding`, are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    override fun initListeners() {
        super.initListeners()
        // 刷新列表
        binding!!.refreshLayout.setOnRefreshListener { refreshlayout: RefreshLayout ->
            loadData()
        }
        // The listener must be set first, because this call fires it and does the first load.
        binding!!.refreshLayout.autoRefresh()
        binding!!.btnNext.text = "添加银行卡"
        // Passes the same role, ID number and name on, so the added card belongs to the same owner
        // and role.
        binding!!.btnNext.singleClick {
            val pageInfo = PageOption(BankCardAddFragment::class.java)
            pageInfo.q("type", role)
            pageInfo.q("idCardNo", idCardNo)
            pageInfo.q("realName", realName)
            openPage(pageInfo)
        }
    }

    /**
     * Builds the adapter before `setupVLayout` attaches it to the RecyclerView.
     */
    override fun initViews() {
        val linearLayoutHelper = LinearLayoutHelper()
        adapter =
            object : SimpleDelegateAdapter<BankCard?>(R.layout.adapter_bank, linearLayoutHelper) {
                override fun bindData(holder: RecyclerViewHolder, i: Int, card: BankCard?) {

                    // Asserts the item is non-null, so a null entry in the list throws while
                    // binding.
                    card!!
                    holder.h(R.id.tvBankName, card.bankType)
                    holder.h(R.id.tvBankCard, card.cardType)
                    holder.h(R.id.tvCardNum, card.accountNo)

                    // Deleting needs a confirmed dialog. The card id is sent as a string to the
                    // role's delete endpoint, and the result goes to the shared `deleteCallBack`.
                    holder.b<View>(R.id.tvCancel)
                        .singleClick { view: View? ->
                            Utils.showConfirmDialog(
                                context, "确认删除此银行卡？"
                            ) { success ->
                                if (success) {
                                    if (role.equals("agentor", ignoreCase = true)) {
                                        customRequest.A(
                                            apiService.deleteAgentorBankAccount(card.id.toString()),
                                            getDeleteCallBack()
                                        )
                                    } else if (role.equals("team", ignoreCase = true)) {
                                        customRequest.A(
                                            apiService.deleteTeamBankAccount(card.id.toString()),
                                            getDeleteCallBack()
                                        )
                                    } else if (role.equals("drivers", ignoreCase = true)) {
                                        customRequest.A(
                                            apiService.deleteDriverBankAccount(card.id.toString()),
                                            getDeleteCallBack()
                                        )
                                    } else if (role.equals("broker", ignoreCase = true)) {
                                        customRequest.A(
                                            apiService.deleteBrokerBankAccount(card.id.toString()),
                                            getDeleteCallBack()
                                        )
                                    }
                                }
                            }
                        }
                }
            }
        RecyclerViewUtils.setupVLayout(context, binding!!.recyclerView, adapter)
        // Hidden until the first list response decides whether it should show.
        binding!!.btnNext.visibility = View.GONE

    }

    /**
     * Returns the single shared `deleteCallBack` instance rather than a new callback for each
     * delete.
     */
    fun getDeleteCallBack(): TipCallBack<Boolean> {
        return deleteCallBack
    }
}
