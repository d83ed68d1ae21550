/*
 * Shows a paged, pull-to-refresh list of car owners (team records) and the actions on each one.
 * Pulling down reloads from page 1, and loading more requests the next page through
 * apiService.pageTeam; the parsed records go to the adapter built in initViews. Each row shows a
 * review-status label, the owner's name and phone, and buttons that call, delete or open related
 * pages. The fragment registers with EventBus in registerEventBus and unregisters in
 * onDestroyView. An "updateDriver" event or a successful delete triggers the same refresh.
 */
package com.pelbedex.transportOwner.fragment.user.driver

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
import com.pelbedex.transportOwner.fragment.user.CarListFragment
import com.pelbedex.transportOwner.fragment.user.bank.BankCardListFragment
import com.pelbedex.transportOwner.fragment.user.carOwner.CarOwnerAdd1Fragment
import com.pelbedex.transportOwner.fragment.user.carOwner.CarOwnerDriverListFragment
import com.pelbedex.transportOwner.fragment.user.carOwner.CarOwnerReadFragment
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.callPhone
import com.pelbedex.transportOwner.utils.hasPermission
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.label.LabelTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "车主管理")
class CarOwnerListFragment : BaseFragment<FragmentRecyclerviewButtonBinding>() {

    /**
     * 车主列表适配器
     */
    lateinit var adapter: SimpleDelegateAdapter<UserInfoBean>

    /**
     * Runs on the main thread, so it can touch the refresh layout directly. The tag check ignores
     * case, so "UPDATEDRIVER" also refreshes the list, and any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // 刷新车主列表
        if (event.tag.equals("updateDriver", ignoreCase = true)) {
            binding!!.refreshLayout.autoRefresh()
        }
    }

    override fun getTitleBar(): TitleBar? {
        // If the base class supplies no title bar, this returns null before setting any title.
        val titleBar = super.getTitleBar() ?: return null
        titleBar.s("车主管理")
        return titleBar
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in registerEventBus. Once the view is gone, events no
        // longer reach MessageEvent, which dereferences binding.
        EventBus.getDefault().unregister(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerviewButtonBinding {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }

    /**
     * 注册EventBus
     */
    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * 绑定监听
     */
    override fun initListeners() {
        super.initListeners()
        // A pull-down always restarts at page 1 before loading.
        binding?.refreshLayout?.setOnRefreshListener {
            setPage(1)
            loadCarOwners()
        }
        // From page 2, a load-more asks for page 3.
        binding?.refreshLayout?.setOnLoadMoreListener {
            setPage(getPage() + 1)
            loadCarOwners()
        }
        // This refresh fires the listener set above, so it must come after setOnRefreshListener or
        // the first load would not run.
        binding!!.refreshLayout.autoRefresh()
    }

    override fun initViews() {
        // Each row uses adapter_driver in a single-column linear layout. loadCarOwners writes into
        // this lateinit adapter, so it must exist before the first load returns.
        adapter = object : SimpleDelegateAdapter<UserInfoBean>(R.layout.adapter_driver, LinearLayoutHelper()) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: UserInfoBean) {
                val ltvStatus = holder.d(R.id.ltvStatus) as LabelTextView
                holder.i(R.id.btnTruck, View.VISIBLE)
                // Only checkFlag values 0 to 3 set the label. Any other value clears its text.
                when (item.checkFlag) {
                    0 -> { // 待提交
                        ltvStatus.labelText = "待提交"
                        ltvStatus.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                    }
                    1 -> { // 待审核
                        ltvStatus.labelText = "待审核"
                        ltvStatus.setLabelBackgroundColor(resources.getColor(R.color.text_color4))
                    }
                    2 -> {// 已审核
                        ltvStatus.labelText = "已审核"
                        ltvStatus.setLabelBackgroundColor(resources.getColor(R.color.text_color_green))
                    }
                    3 -> { // 审核不过
                        ltvStatus.labelText = "审核不过"
                        ltvStatus.setLabelBackgroundColor(resources.getColor(R.color.text_color_red))
                    }
                    else -> ltvStatus.labelText = ""
                }
                holder.h(R.id.tvUserName, item.realname)
                holder.h(R.id.tvPhone, item.mobilePhone)
                // 拨打电话
                holder.a(R.id.btnCall) {
                    // mobilePhone must be non-null when the button is tapped, or the !! throws.
                    callPhone(context!!, "确定要拨打电话给当前车主？", item.mobilePhone!!)
                }
                // 删除
                holder.a(R.id.btnDelete) {
                    // The delete request is only sent after the user confirms the dialog.
                    Utils.showConfirmDialog(requireContext(), "确定要删除此车主？") { confirmed ->
                        if (confirmed) {
                            customRequest.execute(apiService.deleteTeam(item.id.toString()), object : TipCallBack<Boolean>() {
                                override fun onSuccess(deleted: Boolean) {
                                    // If the server answers false, no toast appears and the list
                                    // stays as it is. If it answers true, the list reloads from
                                    // page 1.
                                    if (deleted) {
                                        XToastUtils.success("删除成功！")
                                        binding!!.refreshLayout.autoRefresh()
                                    }
                                }
                            })
                        }
                    }
                }
                // 绑定对应的银行卡信息
                holder.b(R.id.btnCard).singleClick {
                    // Opens the bank card list in "team" mode for this owner. Both the ID card
                    // number and the real name must be non-null.
                    val pageOption = PageOption(BankCardListFragment::class.java)
                    pageOption.q("type", "team")
                    pageOption.q("idCardNo", item.idCardNo!!)
                    pageOption.q("realName", item.realname!!)
                    openPage(pageOption)
                }
                // 绑定司机
                holder.i(R.id.driver, View.VISIBLE)
                holder.b(R.id.driver).singleClick {
                    // Passes the owner's id as teamId and the name as teamName, so the driver list
                    // is scoped to this owner.
                    val pageOption = PageOption(CarOwnerDriverListFragment::class.java)
                    pageOption.m("teamId", item.id!!)
                    pageOption.q("teamName", item.realname!!)
                    openPage(pageOption)
                }
                // 查看车主信息
                holder.d(R.id.container).singleClick {
                    // Hands the whole bean to the read-only detail page rather than just an id.
                    openPage(CarOwnerReadFragment::class.java, "userInfoBean", item)
                }
                // 查看车辆列表
                holder.b(R.id.btnTruck).singleClick {
                    val pageOption = PageOption(CarListFragment::class.java)
                    // Passes type 1 together with the owner id to the car list page.
                    pageOption.m("type", 1)
                    pageOption.m("id", item.id!!)
                    openPage(pageOption)
                }
            }
        }
        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, adapter)
        // The add button is shown only when the user holds the "新增车主" permission. Otherwise it is
        // removed from the layout.
        if (requireContext().hasPermission("新增车主")) {
            binding!!.btnNext.setText("新增车主")
            binding!!.btnNext.singleClick {
                openPage(CarOwnerAdd1Fragment::class.java)
            }
        } else {
            binding!!.btnNext.setVisibility(View.GONE)
        }
    }

    /**
     * 加载车主列表
     */
    fun loadCarOwners() {
        // Requests whichever page the refresh or load-more listener last set.
        customRequest.execute(apiService.pageTeam(getPage()), object : TipCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject) {
                // The "records" array is serialized back to a string and then parsed as a list of
                // UserInfoBean.
                val records = JSON.parseArray(
                    response.getJSONArray("records").toJSONString(), UserInfoBean::class.java
                )
                // The current page number is passed along with the records, the refresh layout and
                // the stateful layout.
                RecyclerViewUtils.updateListData(getPage(), adapter, records, binding!!.refreshLayout, binding!!.llStateful)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                // This runs after the default error handling in super.
                // A failed load-more leaves the page counter where it was, so the next pull asks
                // for the same page again.
                if (getPage() > 1) setPage(getPage() - 1)
                // The error text comes from the exception's toString and is shown through the
                // stateful layout.
                RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.toString())
            }
        })
    }

    companion object
}
