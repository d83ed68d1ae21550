/*
 * Collects a freight order's shipper, consignee, cargo type, goods, price and publish settings
 * into one OrderBean, then submits it as a new, updated, cloned or published order depending on
 * editType. In initData a loading dialog is shown while two asset JSON dictionaries are parsed on
 * a background thread and a customer-settings request runs. Each of these two raises loadCount,
 * and the form is painted only once both have arrived. Choices made on other pages and dialogs
 * come back as EventBus MessageEvents whose tag decides which OrderBean fields are overwritten,
 * while sub-pages receive the bean as JSON. The next button validates, fills defaults, fetches the
 * driving route, then calls the add, update or publish API and closes the page.
 */
package com.pelbedex.transportOwner.fragment.publish

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentPublishBinding
import com.pelbedex.transportOwner.dialog.PersonInfoDialog
import com.pelbedex.transportOwner.entity.AddressBean
import com.pelbedex.transportOwner.entity.AddressListBean
import com.pelbedex.transportOwner.entity.KeyValueBean
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.fragment.user.address.AddressListFragment
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ResourceUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.LoadingDialog
import com.xuexiang.xutil.common.StringUtils
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Page holding one shared OrderBean that every handler reads and mutates in place; most methods
 * dereference orderBean and binding with !!, so they assume initData has run with a bean supplied
 * and that the view still exists.
 */
@Page(name = "发布货源")
class PublishFragment() : BaseFragment<FragmentPublishBinding>() {

    /** 实体类 */
    @AutoWired
    @JvmField
    var orderBean: OrderBean? = null


    /**
     * Publish-type dictionary from publishtype.json; the map form (key to display text) is what
     * refreshOrderViews uses to label the publish row.
     */
    private var publishTypes: List<KeyValueBean>? = null
    private var publishTypeMap: Map<String, String>? = null
    /**
     * Shipper contact picked through the "startPerson" event; its id is the cusId for the
     * shipping-address list, so until one is picked, the address row opens the person dialog
     * instead.
     */
    var startPerson: AddressBean? = null
        private set
    /**
     * Last shipping address picked from the address list; only its location fields are copied into
     * orderBean, not the contact.
     */
    private var startPersonAddress: AddressListBean? = null
    /**
     * Consignee contact picked through the "endPerson" event; plays the same role for the
     * receiving-address row as startPerson does for the shipping one.
     */
    var endPerson: AddressBean? = null
        private set
    private var endPersonAddress: AddressListBean? = null
    private var previousType: Int? = null
    /**
     * Kept as an ordered list because onOrderTypeSelected picks a key by radio position, so the
     * JSON order decides which key rb1 and rb2 mean.
     */
    private var orderTypes // 货源类型列表KeyValueBean
            : List<KeyValueBean>? = null
    private var orderTypeMap: Map<String, String>? = null
    /**
     * Number of startup sources that have finished: the dictionary thread and a successful
     * settings request each add 1, and checkAllLoaded acts at exactly 2.
     */
    var loadCount = 0
    /**
     * Created in initData before loadData, which shows it right away, and dismissed by
     * checkAllLoaded or by a failed settings request.
     */
    var loadingDialog: LoadingDialog? = null
        private set

    /**
     * Runs off the main thread: reads and parses both asset files and stores a list plus a
     * key-to-value map for each. With associate, a duplicated key keeps the value of its last
     * entry. Only after both are stored is the count update posted to the main looper, so
     * checkAllLoaded never sees a half-filled dictionary.
     */
    private fun loadDictionaries(fragment: PublishFragment) {
        val assetOrderTypeJson = ResourceUtils.readAsset(fragment.context, "ordertype.json")
        val list1 = JSON.parseArray(assetOrderTypeJson, KeyValueBean::class.java)
        fragment.orderTypes = list1.toList()
        fragment.orderTypeMap =  list1.toList().associate { it.key to it.value }

        val assetPublishTypeJson = ResourceUtils.readAsset(fragment.context, "publishtype.json")
        val list = JSON.parseArray(assetPublishTypeJson, KeyValueBean::class.java)
        fragment.publishTypes = list.toList()
        fragment.publishTypeMap =  list.toList().associate { it.key to it.value }

        // Posting puts the loadCount increment on the main thread, the same place where the
        // settings callback's increment and the view refresh are expected to run.
        Handler(Looper.getMainLooper()).post {
            onDictionariesLoaded(fragment)
        }
    }

    /** 字典加载完成后合并计数并检查是否全部加载 */
    private fun onDictionariesLoaded(fragment: PublishFragment) {
        fragment.loadCount++
        fragment.checkAllLoaded()
    }

    /**
     * Receives the results of picker pages and dialogs. Tags are compared ignoring case, and the
     * obj cast must match the tag, or the cast throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // A full shipper contact overwrites area, coordinates, province, city, district, address,
        // phone and name on the start side of the order, and updates both the person row and the
        // address row.
        if (event.tag.equals("startPerson", true)) {
            startPerson = event.obj as AddressBean
            orderBean!!.startArea = startPerson!!.areaCode
            orderBean!!.startAreaName = startPerson!!.areaName
            orderBean!!.startLat = startPerson!!.lat
            orderBean!!.startLng = startPerson!!.lng
            orderBean!!.shipperPhone = startPerson!!.contactPhone
            orderBean!!.shipperName = startPerson!!.contactPerson
            orderBean!!.shippingAddress = startPerson!!.address
            orderBean!!.startAreaProvince = startPerson!!.province
            orderBean!!.startAreaCity = startPerson!!.city
            orderBean!!.startAreaDistrict = startPerson!!.district
            binding!!.stvChooseStartPerson.X(startPerson!!.contactPerson)
            binding!!.stvChooseStartAddress.X(startPerson!!.address)
        } else if (event.tag.equals("startPersonAddress", true)) {
            startPersonAddress = event.obj as AddressListBean
            orderBean!!.startArea = startPersonAddress!!.areaCode
            orderBean!!.startAreaName = startPersonAddress!!.areaName
            orderBean!!.shippingAddress = startPersonAddress!!.detailAddress
            orderBean!!.startLat = startPersonAddress!!.lat
            orderBean!!.startLng = startPersonAddress!!.lng
            orderBean!!.startAreaCity = startPersonAddress!!.city
            orderBean!!.startAreaProvince = startPersonAddress!!.province
            orderBean!!.startAreaDistrict = startPersonAddress!!.district
            binding!!.stvChooseStartAddress.X(startPersonAddress!!.detailAddress)
        } else if (event.tag.equals("endPerson", true)) {
            endPerson = event.obj as AddressBean
            orderBean!!.endArea = endPerson!!.areaCode
            orderBean!!.endAreaName = endPerson!!.areaName
            orderBean!!.endLat = endPerson!!.lat
            orderBean!!.endLng = endPerson!!.lng
            orderBean!!.consigneeName = endPerson!!.contactPerson
            orderBean!!.consigneePhone = endPerson!!.contactPhone
            orderBean!!.consigneeAddress = endPerson!!.address
            orderBean!!.consigneeCusId = endPerson!!.id
            orderBean!!.endAreaCity = endPerson!!.city
            orderBean!!.endAreaProvince = endPerson!!.province
            orderBean!!.endAreaDistrict = endPerson!!.district
            orderBean!!.consigneeBranch = endPerson!!.name
            binding!!.stvChooseEndAddress.X(endPerson!!.address)
            binding!!.stvChooseEndPerson.X(endPerson!!.contactPerson)
        } else if (event.tag.equals("endPersonAddress", true)) {
            endPersonAddress = event.obj as AddressListBean
            orderBean!!.endArea = endPersonAddress!!.areaCode
            orderBean!!.endAreaName = endPersonAddress!!.areaName
            orderBean!!.consigneeAddress = endPersonAddress!!.detailAddress
            orderBean!!.endLat = endPersonAddress!!.lat
            orderBean!!.endLng = endPersonAddress!!.lng
            orderBean!!.endAreaCity = endPersonAddress!!.city
            orderBean!!.endAreaProvince = endPersonAddress!!.province
            orderBean!!.endAreaDistrict = endPersonAddress!!.district
            binding!!.stvChooseEndAddress.X(endPersonAddress!!.detailAddress)
        } else if (event.tag.equals("orderBean", true)) {
            orderBean = event.obj as OrderBean
            refreshOrderViews()
        } else if (event.tag.equals("updateAddress", true)) {
            val type = event.obj as Int
            PersonInfoDialog(fragment, type).show(childFragmentManager, "")
        }
    }

    /**
     * Chooses the title from editType: 0 add, 1 modify, 2 clone, 3 publish. Null or any other
     * value falls through to the same title as 0, which covers a call made before initData has
     * normalised editType.
     */
    override fun getTitleBar(): TitleBar? {
        when (editType) {
            0 -> {
                val titleBar = super.getTitleBar()
                titleBar!!.s("新增货源")
                return titleBar
            }
            1 -> {
                val titleBar = super.getTitleBar()
                titleBar!!.s("修改货源")
                return titleBar
            }
            2 -> {
                val titleBar = super.getTitleBar()
                titleBar!!.s("克隆货源")
                return titleBar
            }
            3 -> {
                val titleBar = super.getTitleBar()
                titleBar!!.s("发布货源")
                return titleBar
            }
        }
        val titleBar = super.getTitleBar()
        titleBar!!.s("新增货源")
        return titleBar
    }

    /**
     * initData turns null into 0. Values of 3 and above lock shipper and consignee selection.
     */
    @AutoWired
    @JvmField
    var editType: Int? = 0 //0为新增，1为修改，2为克隆，3为发布


    /**
     * Inflated without attaching to container; the base fragment is left to add the view.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPublishBinding {
        return FragmentPublishBinding.inflate(inflater, container,false)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its warning toast and
     * returning false. The publish checks apply only while stvPublish is visible (refreshTypeViews
     * decides that), so type 2 orders or orders without publishTypeSet skip them.
     */
    fun validateOrder(orderBean: OrderBean): Boolean {
        if (StringUtils.b(orderBean.shippingAddress)) {
            XToastUtils.showWarningToast("请选择发货地址")
            return false
        }
        if (StringUtils.b(orderBean.consigneeAddress)) {
            XToastUtils.showWarningToast("请选择收货地址")
            return false
        }
        if (orderBean.orderType == null) {
            XToastUtils.showWarningToast("请选择货源类型")
            return false
        }
        if (StringUtils.b(orderBean.goodsName)) {
            XToastUtils.showWarningToast("请填写货物信息")
            return false
        }
        if (orderBean.valuationWay == null) {
            XToastUtils.showWarningToast("请填写运输计价")
            return false
        }
        if (binding!!.stvPublish.visibility == View.VISIBLE) {
            if (orderBean.publishType == null) {
                XToastUtils.showWarningToast("请填写发布方式")
                return false
            }
            if (orderBean.publishWeight == null) {
                XToastUtils.showWarningToast("请填写发布重量")
                return false
            }

            // weight and checkWeight are compared as text ignoring case. If the goods weight
            // changed after publish info was filled, the user must redo the publish page.
            if (!orderBean.weight.equals(orderBean.checkWeight, true)) {
                XToastUtils.showWarningToast("货物重量已变更，请重新检查并填写发布信息")
                return false
            }

            if (!orderBean.unitPrice.equals(orderBean.checkUnitPrice, true)) {
                XToastUtils.showWarningToast("货物单价已变更，请重新检查并填写发布信息")
                return false
            }
            // Publish weight may not exceed goods weight; for example, weight "30" and
            // publishWeight "35" fails with a toast naming 30 tons, while "30" and "30" passes.
            if (orderBean.publishWeight != null) {
                if (orderBean.weight!!.toDouble() < orderBean.publishWeight!!.toDouble()) {
                    XToastUtils.showWarningToast("发货重量大于(货物重量" + orderBean.weight + "吨)")
                    return false
                }
            }
            // Only in publish mode (editType 3 or higher) and only when outWeight is set,
            // publishWeight must also fit within that weight; initData clears outWeight for
            // clones, so a clone never hits this check.
            if (editType!! >= 3) if (orderBean.outWeight != null) {
                if (orderBean.outWeight!!.toDouble() < orderBean.publishWeight!!.toDouble()) {
                    XToastUtils.showWarningToast("发货重量大于(剩余重量" + orderBean.outWeight + "吨)")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Syncs the radios with orderType and defaults a missing type to 1. It then decides whether
     * the publish row is offered and, for clones, clears the three time fields. It runs after
     * loading finishes and after every type change.
     */
    fun refreshTypeViews() {
        if (orderBean!!.orderType != null) {
            if (orderBean!!.orderType == 1) {
                binding!!.rb1.isChecked = true
            } else {
                binding!!.rb2.isChecked = true
            }
        } else {
            binding!!.rb1.isChecked = true
            orderBean!!.orderType = 1
        }
        // In modify mode the publish row is always hidden, which also switches off the publish
        // checks in validateOrder.
        if (editType == 1) {
            //修改状态下不可以修改
            binding!!.stvPublish.visibility = View.GONE
        } else {
            // Because && binds tighter than ||, the row hides when previousType is 2, when
            // orderType is 2, or when StringUtils.b is true for publishTypeSet (filled from
            // shipperSet in loadData); otherwise it is shown.
            if ((previousType != null) && (previousType == 2) || (orderBean!!.orderType != null) && (orderBean!!.orderType == 2) || StringUtils.b(
                    orderBean!!.publishTypeSet
                )
            ) {
                binding!!.stvPublish.visibility = View.GONE
            } else {
                binding!!.stvPublish.visibility = View.VISIBLE
            }
            // A clone starts without the source order's start, end and arrive times; they are
            // cleared again on each refresh, so any value entered on this page before a type
            // change is lost.
            if (editType != null) if (editType == 2) {
                orderBean!!.startTime = null
                orderBean!!.endTime = null
                orderBean!!.arriveTime = null
            }
        }
    }

    /**
     * i is a position in ordertype.json order: rb1 passes 0 and rb2 passes 1.
     * The key at that position becomes orderType. In edit mode the radios are reset to the stored
     * type instead.
     */
    protected fun onOrderTypeSelected(i: Int) {
        // Outside modify mode the clicked position is turned into a type: with rb2, position 1
        // takes the second key of ordertype.json and parses it as an Int. This needs orderTypes,
        // which exists only after the dictionary thread has run.
        if (editType != 1) {
            val orderTypeId = orderTypes!!.map { it.key }[i]
            orderBean!!.orderType = orderTypeId.toInt()
            refreshTypeViews()
        } else {
            // In modify mode the click is refused and the radios are forced back to the stored
            // type, since the click itself may already have checked the other button.
            XToastUtils.showWarningToast("货源类型不可修改！！")
            if (orderBean!!.orderType != null) {
                if (orderBean!!.orderType == 1) {
                    binding!!.rb1.isChecked = true
                } else {
                    binding!!.rb2.isChecked = true
                }
            } else {
                binding!!.rb1.isChecked = true
                orderBean!!.orderType = 1
            }
        }
    }

    /** 查询起止点之间的驾车距离与时长 */
    fun getDriving(orderBean: OrderBean, onDone: (Boolean) -> Unit) {
        // Requires all four coordinates, so both ends must have been picked first; the !! throws
        // otherwise. The first route in "result" gives the distance in metres, divided by 1000 so
        // 125400 becomes 125.4, and the duration as text. onDone is called only from onSuccess,
        // and with true even when the result array is empty.
        customRequest.apiCall(
            apiService.getDrivingRoute(orderBean.startLat!!, orderBean.startLng!!, orderBean.endLat!!, orderBean.endLng!!),
            object : TipProgressLoadingCallBack<JSONObject?>(progressLoader) {
                override fun onSuccess(response: JSONObject?) {
                    val results = response!!.getJSONArray("result")
                    if (results.size > 0) {
                        val path = results.getJSONObject(0)
                        val dis = path.getJSONObject("distance")
                        orderBean.drivingDistance = dis.getDouble("value") / 1000
                        val dur = path.getJSONObject("duration")
                        orderBean.drivingTime = dur.getString("text")
                    }
                    onDone.invoke(true)
                }
            }
        )
    }

    /**
     * Both startup sources must have finished before the views are painted, because
     * refreshOrderViews reads publishTypeMap and refreshTypeViews reads publishTypeSet from the
     * settings response.
     */
    fun checkAllLoaded() {
        if (loadCount == 2) {
            loadingDialog!!.dismiss()
            refreshOrderViews()
            refreshTypeViews()
        }
    }

    /**
     * Undoes the registration done in registerEventBus, so events stop reaching this fragment once
     * its binding is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The loading dialog must already exist (see initData). If the settings request fails, the
     * page closes and the counter never reaches 2. Missing shipperSet fields are ignored. The
     * estimatePrice lookup does not count toward loadCount.
     */
    fun loadData() {
        // loadCount is reset before anything starts so that a second call counts both sources from
        // zero.
        loadingDialog!!.show()
        loadCount=0
        // 在后台线程加载字典
        Thread { loadDictionaries(this) }.start()

        // On success the counter goes up before shipperSet is parsed, so a response lacking those
        // fields still lets loading finish.
        customRequest.apiCall(apiService.initCustomerSettingsApp(), object : TipCallBack<JSONObject>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadingDialog!!.dismiss()
                popToBack() // 关闭当前页面
            }
            override fun onSuccess(response: JSONObject) {
                loadCount++
                try {
                    val publishSet = response.getJSONObject("shipperSet")
                    orderBean!!.publishTypeSet = publishSet.getString("publishType")
                    orderBean!!.valuationWaySet = publishSet.getString("valuationWay")
                } catch (e: Exception) {
                }
                checkAllLoaded()
            }
        })
        // Fills estimatePrice from the goods name in the background without holding the dialog; a
        // null orderBean skips it.
        if (orderBean != null) {
            customRequest.apiCall(
                apiService.initAppGoods(orderBean!!.goodsName),
                object : TipCallBack<JSONObject?>() {
                    override fun onSuccess(response: JSONObject?) {
                        orderBean!!.estimatePrice =
                            response!!.getJSONObject("goodsData").getString("estimatePrice")
                    }
                }
            )
        }
    }

    /**
     * Registers this fragment as a subscriber so the MessageEvent handler receives picker results;
     * paired with the unregister in onDestroyView.
     */
    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * Wires every row. The four person and address rows do nothing when editType is 3 or higher,
     * so a published order keeps its parties. The other rows open sub-pages that get the bean as
     * JSON and send their edits back through the "orderBean" event.
     */
    override fun initListeners() {
        singleClick(binding!!.stvChooseStartPerson) {
            if (editType!! >= 3) return@singleClick
            PersonInfoDialog(fragment, 1).show(
                childFragmentManager,
                ""
            )
        }
        // An address list needs a customer id, so without a picked shipper the person dialog opens
        // first. When the form is loaded from an existing bean, startPerson is still null, so this
        // also happens in modify and clone modes.
        singleClick(binding!!.stvChooseStartAddress) {
            if (editType!! >= 3) return@singleClick
            if (startPerson != null) {
                val p = PageOption(AddressListFragment::class.java)
                p.t(true)
                p.m("type", 1)
                p.m("cusId", startPerson!!.id!!)
                // type 1 marks the shipper side; the list is expected to answer with a
                // "startPersonAddress" event, and type 2 below with "endPersonAddress".
                p.j("fromSelect", true)
                openPage(p)
            } else PersonInfoDialog(
                fragment,
                1
            ).show(
                childFragmentManager,
                ""
            )
        }

        singleClick(binding!!.stvChooseEndPerson) {
            if (editType!! >= 3) return@singleClick
            PersonInfoDialog(
                fragment,
                2
            ).show(
                childFragmentManager,
                ""
            )
        }
        singleClick(binding!!.stvChooseEndAddress) {
            if (editType!! >= 3) return@singleClick
            if (endPerson != null) {
                val p = PageOption(AddressListFragment::class.java)
                p.t(true)
                p.m("type", 2)
                p.m("cusId", endPerson!!.id!!)
                p.j("fromSelect", true)
                openPage(p)
            } else {
                PersonInfoDialog(
                    fragment,
                    2
                )
                    .show(
                        childFragmentManager,
                        ""
                    )
            }
        }

        singleClick(binding!!.rb1) {
            onOrderTypeSelected(0)
        }
        singleClick(binding!!.rb2) {
            onOrderTypeSelected(
                1
            )
        }

        // Opening publish info requires both addresses and a fresh route result. The page opens
        // only when unitPrice and weight both parse to values above 0; for example, unitPrice "0"
        // or a missing weight shows the tip dialog instead.
        singleClick(binding!!.stvPublish) {
            if (StringUtils.b(orderBean!!.shippingAddress)) {
                XToastUtils.showWarningToast("请选择发货地址")
                return@singleClick
            }
            if (StringUtils.b(orderBean!!.consigneeAddress)) {
                XToastUtils.showWarningToast("请选择收货地址")
                return@singleClick
            }
            getDriving(orderBean!!) { aBoolean: Boolean ->
                RequestUtils.getBodyWithForm(
                    JSON.toJSON(orderBean) as JSONObject
                ) { requestBody: RequestBody ->
                    if ((orderBean!!.unitPrice != null) && orderBean!!.unitPrice!!.toDouble() > 0) if ((orderBean!!.weight != null) && orderBean!!.weight!!.toDouble() > 0) {
                        val p = PageOption(PublishInfoFragment::class.java)
                        p.p("orderBean", toJson(orderBean))
                        p.m("editType", editType!!)
                        openPage(p)
                    } else {
                        Utils.showTipDialog(
                            requireContext(), "请先填写单价与货物吨数"
                        ) { aBoolean: Boolean -> }
                    } else Utils.showTipDialog(
                        requireContext(), "请先填写单价与货物吨数"
                    ) { aBoolean: Boolean -> }
                }
            }
        }

        singleClick(binding!!.stvGoodsInfo) {
            val p = PageOption(PublishGoodsFragment::class.java)
            p.p("orderBean", toJson(orderBean))
            p.m("editType", editType!!)
            openPage(p)
        }

        singleClick(binding!!.stvPrice) {
            val p = PageOption(PublishPriceFragment::class.java)
            p.p("orderBean", toJson(orderBean))
            p.m("editType", editType!!)
            openPage(p)
        }

        // Driver id fields are emptied before validation so that a failed or repeated click never
        // carries old ids forward.
        singleClick(binding!!.btnNext, 1000) {
            orderBean!!.driverIds = ""
            orderBean!!.hisDriverIds = ""
            if (!validateOrder(orderBean!!)) return@singleClick
            if (orderBean!!.drivers != null) {
                if (orderBean!!.drivers!!.size > 0) {
                    // Builds a comma-joined id list from the selected drivers; the StringUtils.b
                    // branch decides whether an id starts the string or is appended after a comma,
                    // so ids 7 and 9 give "7,9".
                    for (selectDriver in orderBean!!.drivers!!) {
                        if (!StringUtils.b(
                                orderBean!!.driverIds
                            )
                        ) {
                            orderBean!!.driverIds = orderBean!!.driverIds + "," + selectDriver.id
                        } else {
                            orderBean!!.driverIds = "" + selectDriver.id
                        }
                    }
                }
            }
            // The three payment parts default to "0" so the request always carries them.
            if (orderBean!!.spotPayment == null) {
                orderBean!!.spotPayment = "0"
            }
            if (orderBean!!.arrivedPayment == null) {
                orderBean!!.arrivedPayment = "0"
            }
            if (orderBean!!.backPayment == null) {
                orderBean!!.backPayment = "0"
            }
            // Add and clone both create a new record: clearing id keeps the clone's source order
            // untouched, and source is set to 5 before the JSON body is sent to addOrder. An
            // editType outside 0 to 3 stops after the defaults with no request.
            if (editType == 0 || (editType == 2)) {
                orderBean!!.id = null
                getDriving(orderBean!!) { aBoolean: Boolean ->
                    orderBean!!.source = 5
                    customRequest.apiCall(
                        apiService.addOrder(
                            RequestUtils.toJsonRequestBody(
                                JSON.toJSON(orderBean) as JSONObject
                            )
                        ),
                        object : TipProgressLoadingCallBack<Boolean?>(progressLoader) {
                            override fun onSuccess(response: Boolean?) {
                                XToastUtils.toast("添加成功")
                                // The page closes at once. The goOrder event, carrying 3 for order
                                // type 1 and 1 otherwise, is posted 200 ms later from a separate
                                // thread.
                                Thread {
                                    try {
                                        Thread.sleep(200)
                                        if (orderBean!!.orderType == null || orderBean!!.orderType != 1) {
                                            EventBus.getDefault().post(
                                                MessageEvent(
                                                    "goOrder",
                                                    1
                                                )
                                            )
                                        } else {
                                            EventBus.getDefault().post(
                                                MessageEvent(
                                                    "goOrder",
                                                    3
                                                )
                                            )
                                        }
                                    } catch (e: InterruptedException) {
                                        e.printStackTrace()
                                    }
                                }.start()
                                popToBack()
                            }
                        })
                }
            } else if (editType == 1) {
                // Modify keeps the id and sends the bean to updateOrder, then, like publish, posts
                // "orderRefresh" 200 ms after the page has closed.
                getDriving(orderBean!!) { aBoolean: Boolean ->
                    customRequest.apiCall(
                        apiService.updateOrder(
                            RequestUtils.toJsonRequestBody(
                                JSON.toJSON(orderBean) as JSONObject
                            )
                        ),
                        object : TipProgressLoadingCallBack<Boolean?>(progressLoader) {
                            override fun onSuccess(response: Boolean?) {
                                XToastUtils.toast("修改成功")
                                Thread {
                                    try {
                                        Thread.sleep(200)
                                        EventBus.getDefault().post(
                                            MessageEvent(
                                                "orderRefresh",
                                                ""
                                            )
                                        )
                                    } catch (e: InterruptedException) {
                                        e.printStackTrace()
                                    }
                                }.start()
                                popToBack()
                            }
                        })
                }
            } else if (editType == 3) {
                // Publish copies id into orderId and sends the bean as a form body, unlike add and
                // update, which send JSON.
                getDriving(orderBean!!) { aBoolean: Boolean ->
                    orderBean!!.orderId = orderBean!!.id
                    RequestUtils.getBodyWithForm(
                        JSON.toJSON(orderBean) as JSONObject
                    ) { requestBody: RequestBody ->
                        customRequest.apiCall(
                            apiService.publishOrder(requestBody),
                            object : TipProgressLoadingCallBack<Boolean?>(progressLoader) {
                                override fun onSuccess(response: Boolean?) {
                                    XToastUtils.toast("发布成功")
                                    Thread {
                                        try {
                                            Thread.sleep(200)
                                            EventBus.getDefault().post(
                                                MessageEvent(
                                                    "orderRefresh",
                                                    ""
                                                )
                                            )
                                        } catch (e: InterruptedException) {
                                            e.printStackTrace()
                                        }
                                    }.start()
                                    popToBack()
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Repaints the rows from orderBean, touching a row only when its field is set, so rows with no
     * value keep their previous content. The price row adds a per-ton suffix, and the publish row
     * shows the dictionary label for publishType or a fill-in prompt.
     */
    fun refreshOrderViews() {
        if (orderBean?.shipperName != null) binding!!.stvChooseStartPerson.X(orderBean?.shipperName)
        if (orderBean?.shippingAddress != null) binding!!.stvChooseStartAddress.X(orderBean!!.shippingAddress)
        if (orderBean?.consigneeName != null) binding!!.stvChooseEndPerson.X(orderBean!!.consigneeName)
        if (orderBean?.consigneeAddress != null) binding!!.stvChooseEndAddress.X(orderBean!!.consigneeAddress)
        if (orderBean?.goodsName != null) binding!!.stvGoodsInfo.X(orderBean!!.goodsName)
        if (orderBean!!.unitPrice != null) binding!!.stvPrice.X(orderBean!!.unitPrice.toString() + "元/吨")
        if (orderBean!!.publishType != null) {
            // The Int publishType is turned into a string to match the map's String keys, so this
            // needs the dictionaries loaded; an unknown key yields null.
            binding!!.stvPublish.X(publishTypeMap!!.get("${orderBean!!.publishType}"))
        } else {
            binding!!.stvPublish.X("去填写")
        }
    }

    /**
     * Normalises a null editType to 0 and clears outWeight for clones before anything reads them.
     * The dialog is created before loadData because loadData shows it at once, and listeners are
     * attached while loading is still in progress.
     */
    override fun initData() {
        if (editType == null) editType = 0
        if (editType != null) if (editType == 2) {
            orderBean!!.outWeight = null
        }
        loadingDialog = LoadingDialog(requireContext())
        loadData()
        initListeners()
    }


}
