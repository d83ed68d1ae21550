/*
 * Lists drivers page by page, with call, delete, bank card, truck, transfer and detail actions on
 * each row. Pull-to-refresh sets the shared page counter to 1 and load-more increments it; both
 * then call loadDrivers, which requests that page and hands the parsed records to
 * RecyclerViewUtils. A delete, a successful transfer or an "updateDriver" event calls autoRefresh
 * to reload. When chooseDriver is true, tapping a row posts the driver on EventBus under
 * "chooseDriver" and closes the page instead of opening details. The EventBus registration in
 * registerEventBus is undone in onDestroyView.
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
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.callPhone
import com.pelbedex.transportOwner.utils.hasPermission
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.textview.label.LabelTextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 司机管理列表Fragment
 * 负责显示司机列表，支持新增司机、查看司机详情等功能
 */
@Page(name = "司机管理")
class DriverListFragment : BaseFragment<FragmentRecyclerviewButtonBinding>() {

    /** 是否为选择司机模式 */
    @AutoWired
    @JvmField
    var chooseDriver: Boolean? = null

    /** 列表数据适配器 */
    lateinit var adapter: SimpleDelegateAdapter<UserInfoBean>

    /**
     * Returns the base title bar after passing it the page title through s, or null when the base
     * has none.
     */
    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()?.apply { s("司机管理") }
    }

    /**
     * 初始化下拉刷新和上拉加载更多
     */
    override fun initRefresh() {
        // The base setup runs first, then both listeners are attached before autoRefresh below
        // fires the first load.
        super.initRefresh()

        binding?.refreshLayout?.setOnRefreshListener {
            // 重置页码并加载数据
            page = 1
            // page is inherited state that loadDrivers reads both for the request and for the list
            // update, so it must be set before the call.
            loadDrivers()
        }
        // For example, with page 2 shown, a load-more requests page 3.
        binding?.refreshLayout?.setOnLoadMoreListener {
            // 增加页码并加载更多数据
            page++
            loadDrivers()
        }
        // initViews requests no data, so this refresh is what fills the list when the page opens.
        binding?.refreshLayout!!.autoRefresh()
    }

    /**
     * 初始化视图组件
     */
    override fun initViews() {
        // 1. 构建VLayout的LinearLayoutHelper
        val singleLayoutHelper = LinearLayoutHelper()
        // 2. 创建SimpleDelegateAdapter
        adapter = object : SimpleDelegateAdapter<UserInfoBean>(
            R.layout.adapter_driver, singleLayoutHelper
        ) {
            // Runs each time a row is bound; rows are reused, so each view state is set on every
            // call.
            override fun bindData(
                holder: RecyclerViewHolder,
                position: Int,
                item: UserInfoBean
            ) {
                // 设置司机审核状态
                (holder.d<View>(R.id.ltvStatus) as LabelTextView).let {
                    holder.i(R.id.btnTruck, View.VISIBLE)
                    // Only checkFlag values 0 to 3 set a label; any other value clears its text.
                    when (item.checkFlag) {
                        // Values 0 and 1 share text_color4, 2 uses text_color_green and 3 uses
                        // text_color_red; e.g. checkFlag 2 gives 已审核 on green.
                        0 -> {
                            // 待提交状态
                            it.labelText = "待提交"
                            it.setLabelBackgroundColor(
                                resources.getColor(
                                    R.color.text_color4
                                )
                            )
                        }

                        1 -> {
                            // 待审核状态
                            it.labelText = "待审核"
                            it.setLabelBackgroundColor(
                                resources.getColor(
                                    R.color.text_color4
                                )
                            )
                        }

                        2 -> {
                            // 已审核状态
                            it.labelText = "已审核"
                            it.setLabelBackgroundColor(
                                resources.getColor(
                                    R.color.text_color_green
                                )
                            )
                        }

                        3 -> {
                            // 审核不过状态
                            it.labelText = "审核不过"
                            it.setLabelBackgroundColor(
                                resources.getColor(
                                    R.color.text_color_red
                                )
                            )
                        }

                        else -> it.labelText = ""
                    }
                }
                // 设置转车主按钮可见性
                holder.i(R.id.btnChange, View.GONE)
                // 根据用户权限控制转车主按钮显示
                if (requireContext().hasPermission("车主管理")) {
                    // btnChange was set to GONE just above, so a reused row does not keep it; it
                    // becomes visible only when hasPermission("车主管理") is true and isOwner is
                    // exactly 1.
                    if (item.isOwner == 1) {
                        holder.i(R.id.btnChange, View.VISIBLE)
                    }
                }
                // 设置状态图标显示
                if (item.isOwner == 1) {
                    // Only isOwner == 1 hides ivState; 0, null or any other value takes the else
                    // branch and shows it.
                    holder.i(R.id.ivState, View.GONE)
                } else {
                    holder.i(R.id.ivState, View.VISIBLE)
                }

                // 填充司机基本信息
                holder.h(R.id.tvUserName, item.realname)
                holder.h(R.id.tvPhone, item.mobilePhone)

                // 设置按钮点击事件
                holder.b<View>(R.id.btnCall).singleClick {
                    // 拨打司机电话
                    callPhone(context!!, "确定要拨打电话给当前司机？", item.mobilePhone!!)
                }
                // Nothing is sent until the dialog reports true; deleteDrivers receives the id as
                // a string built from the template.
                holder.b<View>(R.id.btnDelete).singleClick {
                    // 显示删除确认对话框
                    Utils.showConfirmDialog(requireContext(), "确定要删除此司机？") {
                        if (it) {
                            customRequest.subscribe(apiService.deleteDrivers("${item.id}"),
                                object : TipCallBack<Boolean>() {
                                    override fun onSuccess(response: Boolean) {
                                        // Only a true response shows the toast and reloads; false
                                        // leaves the list as it is.
                                        if (response) {
                                            // 删除成功后刷新列表
                                            XToastUtils.success("删除成功！")
                                            // The reload goes through the refresh listener, so the
                                            // list restarts from page 1.
                                            binding!!.refreshLayout.autoRefresh()
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
                // chooseDriver being null or false opens the detail page; only an explicit true
                // selects the driver.
                holder.b<View>(R.id.container).singleClick {
                    // 如果是选择司机模式，返回选中的司机信息
                    if (chooseDriver != null && chooseDriver!!) {
                        // The MessageEvent handler below acts only on updateDriver, so only other
                        // subscribers react to this tag; popToBack then closes the list.
                        EventBus.getDefault()
                            .post(MessageEvent("chooseDriver", item))
                        popToBack()
                    } else {
                    // 查看司机详情
                    openPage(DriverReadFragment::class.java, "userInfoBean", item)
                    }
                }
                holder.b<View>(R.id.btnCard).singleClick {
                    // 查看司机银行卡
                    val option = PageOption(BankCardListFragment::class.java)
                    // A missing idCardNo ends here with a warning, before any page is opened.
                    if (item.idCardNo == null) {
                        XToastUtils.showWarningToast("该司机身份信息不全，无法查看银行卡")
                        return@singleClick
                    }
                    // BankCardListFragment receives the type "drivers" with the driver's ID card
                    // number and name; realname must be non-null or the !! throws.
                    option.putString("type", "drivers")
                    option.putString("idCardNo", item.idCardNo!!)
                    option.putString("realName", item.realname!!)
                    openPage(option)
                }

                holder.b<View>(R.id.btnChange).singleClick {
                    // 转车主
                    Utils.showConfirmDialog(requireContext(), "确定要将此司机转为车主？") {
                        // The request is built only after confirmation; the map keeps realname,
                        // idCardNo and id as entries even when they are null, and
                        // RequestUtils.toJsonRequestBody turns it into the body for
                        // transferDriver.
                        if (it) {
                            val args = HashMap<String, Any?>()
                            args["realname"] = item.realname
                            args["idCardNo"] = item.idCardNo
                            args["id"] = item.id
                            customRequest.subscribe(apiService.transferDriver(RequestUtils.toJsonRequestBody(args)),
                                object : TipCallBack<Boolean>() {
                                    override fun onSuccess(response: Boolean) {
                                        // Unlike delete, a true result reloads without a toast;
                                        // false does nothing.
                                        if (response) {
                                            // 转车主成功后刷新列表
                                            binding!!.refreshLayout.autoRefresh()
                                        }
                                    }
                                }
                            )
                        }
                    }
                }

                holder.b<View>(R.id.btnTruck).singleClick {
                    // 查看司机车辆
                    val option = PageOption(CarListFragment::class.java)
                    option.putInt("type", 2)
                    // item.id must be non-null or the !! throws; CarListFragment receives type 2
                    // and this id.
                    option.putInt("id", item.id!!)
                    openPage(option)
                }
            }
        }
        // 注册并设置适配器
        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, adapter)

        // 设置新增司机按钮
        binding!!.btnNext.text = "新增司机"
        // Opening the add flow does not reload this list; the updateDriver handler below or a pull
        // does.
        binding!!.btnNext.singleClick {
            // 打开司机第一步新增页面
            openPage(DriverAdd1Fragment::class.java)
        }
    }

    /**
     * 加载司机列表数据
     */
    fun loadDrivers() {
        // Reads page when the request is built, so callers set it first; the same value goes to
        // updateListData along with the parsed rows.
        customRequest.subscribe(apiService.pageDrivers(page), object : TipCallBack<JSONObject>() {
            override fun onError(e: ApiException) {
                // The base callback runs first, then the counter rollback, then the error is shown
                // in llStateful as e.toString().
                super.onError(e)
                // A failed load-more leaves the page counter where it was, so the next pull asks
                // for the same page again.
                if (page > 1) page--
                RecyclerViewUtils.showError(binding!!.refreshLayout, binding!!.llStateful, e.toString())
            }

            // The records array is turned back into text and parsed again into UserInfoBean
            // objects, giving the adapter a typed list.
            override fun onSuccess(response: JSONObject) {
                // 将JSON数据转换为UserInfoBean列表
                val datas = JSON.parseArray(
                    response.getJSONArray("records").toJSONString(),
                    UserInfoBean::class.java
                )
                // 更新RecyclerView数据
                RecyclerViewUtils.updateListData(
                    page,
                    adapter,
                    datas,
                    binding!!.refreshLayout,
                    binding!!.llStateful
                )
            }
        })
    }

    /**
     * 处理消息事件
     * @param event 消息事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // The tag is compared ignoring case, so "UPDATEDRIVER" also matches, while chooseDriver
        // and every other tag are ignored; ThreadMode.MAIN delivers the event on the main thread,
        // where the binding is touched.
        if ("updateDriver".equals(event.tag, ignoreCase = true)) {
            binding!!.refreshLayout.autoRefresh()
        }
    }

    /**
     * Fragment销毁时注销事件总线
     */
    override fun onDestroyView() {
        // Pairs with the register in registerEventBus; without it the bus keeps this fragment and
        // would still call MessageEvent after its view is destroyed.
        super.onDestroyView()
        // 注销事件总线
        EventBus.getDefault().unregister(this)
    }

    /**
     * 加载布局视图
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }

    override fun registerEventBus() {
        // Registers this fragment so the @Subscribe MessageEvent method receives posts;
        // onDestroyView undoes it.
        super.registerEventBus()
        // 注册并获取消息
        EventBus.getDefault().register(this)
    }
}
