/*
 * Shows a driver's or team's trucks in a pull-to-refresh list and lets the user open, edit,
 * delete, add or mark a default truck. The type argument picks the mode: 1 loads team trucks and
 * shows the agreement-photo button, 2 loads the driver's trucks with photo and default controls,
 * and any other value requests nothing. initViews builds the row adapter and hands it to
 * CarListAdapter, and initListeners ties refresh to loadList. A successful delete or default
 * change, or a truckAddSuccess event, reloads from page 1, while row taps fetch the full truck
 * through loadDetail before opening another page.
 */
package com.pelbedex.transportOwner.fragment.user

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.Truck
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "车辆管理")
class CarListFragment : BaseFragment<FragmentRecyclerviewButtonBinding?>() {
    /**
     * Built once in initViews; the private setter leaves outside code only reading it, as
     * attachAdapterTo does.
     */
    var adapter: SimpleDelegateAdapter<*>? = null
        private set

    /**
     * Selects the mode, 1 for team trucks and 2 for the driver's trucks; loading, row binding,
     * deleting and the add button all branch on it.
     */
    @AutoWired
    @JvmField
    var type: Int? = null

    /**
     * Injected under the key "id" and forced non-null in both list requests and the add button, so
     * it must be set before either runs.
     */
    @AutoWired(name = "id")
    @JvmField
    var driverId: Int? = null

    /**
     * Holds the last page received; it is assigned only in a list callback, so reading it before
     * the first successful load throws UninitializedPropertyAccessException.
     */
    lateinit var trucks: List<Truck?>

    /**
     * 初始化标题
     *
     * @return 标题栏信息
     */
    override fun getTitleBar(): TitleBar {
        val titleBar = super.getTitleBar()!!
        titleBar.setTitle("车辆管理")
        return titleBar
    }

    /**
     * Fetches the truck by id before navigating, so the next page gets the server's copy rather
     * than the row's. editType 0 opens CarIDInfoFragment with the Truck object; null or any other
     * value, such as the edit button's 1, opens CarAddFragment with the truck as JSON and edit
     * type 3.
     */
    private fun loadDetail(truckId: Int?, editType: Int?) {
        customRequest.A(apiService.getTruckPlateNumber(truckId), object : TipProgressLoadingCallBack<Truck?>(progressLoader) {
            public override fun onSuccess(data: Truck?) {
                // A null result leaves the user on this list without opening anything.
                if (data == null) {
                    return
                }
                if (editType == null || editType != 0) {
                    val pageOption = PageOption(CarAddFragment::class.java)
                    pageOption.p("truck", toJson(data))
                    pageOption.p("editType", 3)
                    openPage(pageOption)
                } else {
                    openPage(CarIDInfoFragment::class.java, "truck", data)
                }
            }
        })
    }

    protected fun loadList() {
        // Each answer is shown as the page it was asked for, so two loads in flight do not mix.
        val current = page
        // type 1 takes the else branch; among other values only 2 sends a request, so null or 3
        // leaves the list as it is.
        if (type == null || type != 1) {
            if (type != null && type == 2) {
                customRequest.A(apiService.pageDriversTruck(driverId!!, current), object : NoTipCallBack<List<Truck?>>() {
                    public override fun onSuccess(response: List<Truck?>) {
                        trucks = response

                        RecyclerViewUtils.updateListData(current, adapter, trucks,
                            binding!!.refreshLayout,
                            binding!!.llStateful)
                        // The page number advances only after a success, so a failed request
                        // leaves it unchanged; a load of page 1 sets it to 2.
                        page = current + 1
                    }
                })
            }
        } else {
            customRequest.A(apiService.pageTeamTrucks(driverId!!, current), object : NoTipCallBack<List<Truck?>>() {
                public override fun onSuccess(response: List<Truck?>) {
                    trucks = response

                    RecyclerViewUtils.updateListData(current, adapter, trucks,
                        binding!!.refreshLayout,
                        binding!!.llStateful)
                    page = current + 1
                }
            })
        }
    }

    /**
     * Runs on the main thread because it touches views; a tag equal to truckAddSuccess in any
     * letter case reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        if (event.tag.equals("truckAddSuccess", ignoreCase = true)) {
            page = 1
            binding!!.refreshLayout.autoRefresh()
            loadList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with registerEventBus so no event reaches this fragment after its views, which
        // the subscriber uses through binding!!, are gone.
        EventBus.getDefault().unregister(this)
    }

    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    override fun initListeners() {
        super.initListeners()
        // Every pull-to-refresh restarts at page 1; autoRefresh on the next line fires this
        // listener for the first load.
        binding!!.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout -> page = 1; loadList() }
        binding!!.refreshLayout.autoRefresh()
        singleClick(binding!!.btnNext) {
            val pageOption = PageOption(PlateNumberCheckFragment::class.java)
            pageOption.t(true)
            // type and driverId are forced non-null here, so a missing argument throws when the
            // add button is tapped.
            pageOption.m("type", type!!)
            pageOption.m("driverId", driverId!!)
            openPage(pageOption)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        binding!!.btnNext.text = "添加车辆"
        // With load-more off, loadList starts only from a refresh or the truckAddSuccess event,
        // and both reset page to 1 first.
        binding!!.refreshLayout.setEnableLoadMore(false)
        val helper = LinearLayoutHelper()
        adapter = object : SimpleDelegateAdapter<Truck?>(R.layout.adapter_car, helper) {
            protected override fun bindData(holder: RecyclerViewHolder, position: Int, itemData: Truck?) {
                holder.h(R.id.tvCarName, itemData!!.plateNumber)

                // Visibilities are reset on every bind because rows are recycled; without this, a
                // row reused from an approved truck would keep its edit button hidden.
                holder.i(R.id.btnEdit, View.VISIBLE)
                var text = "人车照"
                // Team mode labels the second status as the attachment agreement and hides the
                // default toggle; every other mode uses the person-and-truck photo.
                if (type == null || type != 1) {
                    holder.i(R.id.btnAgreementPhoto, View.GONE)
                    holder.i(R.id.btnRelTruckPhoto, View.VISIBLE)
                    holder.i(R.id.setDefault, View.VISIBLE)
                } else {
                    text = "挂靠协议"
                    holder.i(R.id.btnRelTruckPhoto, View.GONE)
                    holder.i(R.id.btnAgreementPhoto, View.VISIBLE)
                    holder.i(R.id.setDefault, View.GONE)
                }

                val textColor4: Int = resources.getColor(R.color.text_color4)
                val redColor: Int = resources.getColor(R.color.text_color_red)
                val greenColor: Int = resources.getColor(R.color.text_color_green)
                val blackColor: Int = resources.getColor(R.color.text_color_under_line)
                // 0 means awaiting submission, 1 under review, 2 approved and 3 rejected, with the
                // review note appended when not blank; null or any other code leaves the text as
                // last bound.
                if (itemData.relCheckFlag != null) {
                    if (itemData.relCheckFlag == 0) {
                        holder.h(R.id.tvRelCheckFlag, Html.fromHtml("车辆：<font color = \"" + textColor4 + "\">待提交</font>"))
                    } else if (itemData.relCheckFlag == 1) {
                        holder.h(R.id.tvRelCheckFlag, Html.fromHtml("车辆：<font color = \"" + blackColor + "\">待审核</font>"))
                    } else if (itemData.relCheckFlag == 2) {
                        // An approved truck can no longer be edited, so its edit button is hidden.
                        holder.i(R.id.btnEdit, View.GONE)
                        holder.h(R.id.tvRelCheckFlag, Html.fromHtml("车辆：<font color = \"" + greenColor + "\">审核通过</font>"))
                    } else if (itemData.relCheckFlag == 3) {
                        holder.h(R.id.tvRelCheckFlag,
                            Html.fromHtml("车辆：" + "<font color = \"" + redColor + "\">审核不通过</font>"
                                    + if (!StringUtils.b(itemData.relCheckLog)) ",备注：" + itemData.relCheckLog else ""))
                    }
                }
                // Uses the same four codes, prefixed by the label chosen above; type 1 with flag 3
                // and note X reads 挂靠协议：审核不通过,备注：X.
                if (itemData.checkFlag != null) {
                    if (itemData.checkFlag == 0) {
                        holder.h(R.id.tvCheckFlag, Html.fromHtml(text + "：<font color = \"" + textColor4 + "\">待提交</font>"))
                    } else if (itemData.checkFlag == 1) {
                        holder.h(R.id.tvCheckFlag, Html.fromHtml(text + "：<font color = \"" + blackColor + "\">待审核</font>"))
                    } else if (itemData.checkFlag == 2) {
                        holder.h(R.id.tvCheckFlag, Html.fromHtml(text + "：<font color = \"" + greenColor + "\">审核通过</font>"))
                    } else if (itemData.checkFlag == 3) {
                        holder.h(R.id.tvCheckFlag,
                            Html.fromHtml(text + "：" + "<font color = \"" + redColor + "\">审核不通过</font>" + if (!StringUtils.b(itemData.checkLog)) ",备注：" + itemData.checkLog else ""))
                    }
                }

                // A row tap passes 0 to open the info page, while the edit button passes 1 to open
                // the edit form.
                singleClick(holder.b(R.id.main)) { loadDetail(itemData.truckId, 0) }
                singleClick(holder.b(R.id.btnRelTruckPhoto)) { openPage(CarRelTruckAddFragment::class.java, "truck", itemData) }
                singleClick(holder.b(R.id.btnAgreementPhoto)) { openPage(CarAgreementAddFragment::class.java, "truck", itemData) }
                singleClick(holder.b(R.id.btnEdit)) { loadDetail(itemData.truckId, 1) }
                singleClick(holder.b(R.id.btnDelete)) {
                    // Nothing is sent unless the user confirms; the delete call follows the same
                    // type split as the list and uses the row's id, not its truckId.
                    Utils.showConfirmDialog(this@CarListFragment.context, "确定删除该车辆？") { isConfirm: Boolean ->
                        if (isConfirm) {
                            if (type == null || type != 1) {
                                customRequest.A(apiService.deleteRelDriversTruck("" + itemData.id),
                                    object : NoTipCallBack<Boolean?>() {
                                        public override fun onSuccess(b: Boolean?) {
                                            XToastUtils.success("删除成功")
                                            // autoRefresh fires the refresh listener, which resets
                                            // to page 1 and reloads, so the deleted truck drops
                                            // out of the list.
                                            binding!!.refreshLayout.autoRefresh()
                                        }
                                    })
                            } else {
                                customRequest.A(apiService.deleteTeamTruck("" + itemData.id), object : NoTipCallBack<Boolean?>() {
                                    public override fun onSuccess(b: Boolean?) {
                                        XToastUtils.success("删除成功")
                                        binding!!.refreshLayout.autoRefresh()
                                    }
                                })
                            }
                        }
                    }
                }

                // Checked only when isDefault is exactly 1, so null counts as not default; set on
                // every bind so recycled rows lose a stale check.
                holder.findViewById<AppCompatRadioButton>(R.id.setDefault).isChecked = itemData.isDefault != null && itemData.isDefault == 1
                singleClick(holder.b(R.id.setDefault)) {
                    // Identifies the truck by plate number and the row's own driverId, not the
                    // fragment's driverId.
                    customRequest.A(apiService.setDefaultTruck(itemData.plateNumber, itemData.driverId),
                        object : TipCallBack<Boolean?>() {
                            public override fun onSuccess(b: Boolean?) {
                                XToastUtils.success("设为默认成功")
                                binding!!.refreshLayout.autoRefresh()
                            }
                        })
                }
            }
        }

        // CarListAdapter returns the DelegateAdapter it was given, after this fragment's adapter
        // has been added to it.
        RecyclerViewUtils.setupDelegateLayout(context, binding!!.recyclerView, CarListAdapter(this))
    }

    companion object {
        @JvmStatic
        fun attachAdapterTo(fragment: CarListFragment, delegateAdapter: DelegateAdapter) {
            // Lets CarListAdapter reach the adapter; initViews must have run first, because
            // adapter is null until then.
            delegateAdapter.addAdapter(fragment.adapter)
        }
    }
}
