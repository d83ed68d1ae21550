/*
 * Records the departure, the sign-off, or both at once (status 5, 10 or 15) for one waybill, then
 * sends them to the server. initViews fetches the shipper settings, which decide whether gross and
 * tare fields apply. It also restores the photos already stored, pre-fills the weights and times
 * from the injected fields, and wires the next button. Gross and tare watchers keep the net weight
 * in step. The next button validates the input, uploads both photo groups, and counts each
 * finished group in uploadStep. submitWhenUploaded then sends the request that matches status,
 * going through a contract dialog first when departure needs the driver's signature.
 */
package com.pelbedex.transportOwner.fragment.waybill

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.google.common.base.Joiner
import com.google.common.base.Splitter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelbedex.transportOwner.adapter.ImageSelectGridAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentWaybillDoBinding
import com.pelbedex.transportOwner.dialog.AgreementDialog
import com.pelbedex.transportOwner.dialog.PDFViewerDialog
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.utils.GlideEngine
import com.pelbedex.transportOwner.utils.LocationService
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.TimeUtil
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.LoadingDialog
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.xuexiang.xui.widget.picker.widget.TimePickerView
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import com.xuexiang.xutil.common.StringUtils
import com.xuexiang.xutil.net.JsonUtil
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

// 发车，签收，发车签收
@Page(name = "运单开始/结束信息")
class WayBillDoFragment : BaseFragment<FragmentWaybillDoBinding>() {
    /**
     * Injected from the fragment arguments by its generated syringe. 5 is departure, 10 is
     * sign-off, 15 submits both departure and sign figures and photos. Any other value leaves the
     * submit step doing nothing.
     */
    @AutoWired
    @JvmField
    var status: Int? = null
    /**
     * Waybill id sent as "id" in every submit and used to fetch the contract. The syringe sets it
     * to 0 when the argument is absent.
     */
    @AutoWired
    @JvmField
    var id: Int? = null
    /**
     * Sent unchanged in every submit payload.
     */
    @AutoWired
    @JvmField
    var shipperId: Int? = null
    /**
     * startLat, startLng, endLat and endLng are never shown or edited here. They only travel into
     * each submit payload as they arrived.
     */
    @AutoWired
    @JvmField
    var startLat: Double? = null
    @AutoWired
    @JvmField
    var startLng: Double? = null
    /**
     * Comma-separated stored names of sign photos already on the waybill. initViews splits it and
     * resolves each name to a displayable URL.
     */
    @AutoWired
    @JvmField
    var signPhoto: String? = null
    @AutoWired
    @JvmField
    var departPhoto: String? = null
    /**
     * Pre-filled departure time in yyyy-MM-dd HH:mm. It is also the picker lower bound when status
     * is 10. initViews sets it to the current minute when it is empty, and the departure picker
     * overwrites it.
     */
    @AutoWired
    @JvmField
    var departTime: String? = null
    /**
     * When positive, it pre-fills the departure net field and also seeds the sign weight field, so
     * a sign-off starts from the loaded amount.
     */
    @AutoWired
    @JvmField
    var departWeight: Double? = null
    /**
     * Used with departWeight to back-compute the tare as gross minus net.
     */
    @AutoWired
    @JvmField
    var departGrossWeight: Double? = null
    @AutoWired
    @JvmField
    var signGrossWeight: Double? = null
    @AutoWired
    @JvmField
    var signWeight: Double? = null
    /**
     * Pre-filled sign time, defaulted to the current minute in initViews when empty.
     */
    @AutoWired
    @JvmField
    var signTime: String? = null
    /**
     * Parsed with seconds as the earliest pickable time, unless status is 10 and departTime is
     * set.
     */
    @AutoWired
    @JvmField
    var createTime: String? = null
    /**
     * When positive, it is shown as a read-only row and pre-filled as the departure weight. A
     * positive departWeight, applied later in initViews, replaces that prefill.
     */
    @AutoWired
    @JvmField
    var publishWeight: Double? = null
    @AutoWired
    @JvmField
    var endLat: Double? = null
    @AutoWired
    @JvmField
    var endLng: Double? = null

    /**
     * Departure photos shown in the grid: the server images restored in initViews plus any images
     * picked here. onActivityResult replaces the list wholesale and re-points the adapter at the
     * new list.
     */
    private var departMedia = arrayListOf<LocalMedia>()
    private var signMedia = arrayListOf<LocalMedia>()
    /**
     * Names returned by the departure upload, comma-joined into departPhoto on submit. The list is
     * cleared before each upload, so a second tap does not double the entries.
     */
    private val departPhotoUrls = mutableListOf<String>()
    private val signPhotoUrls = mutableListOf<String>()
    /**
     * Shipper setting, read only when status is 5. A value of 2 routes departure through the
     * agreement dialog, and any other value submits directly.
     */
    private var driverSign: Int = 0
    private var agreementDialog: AgreementDialog? = null
    private var departPhotoAdapter: ImageSelectGridAdapter? = null
    private var signPhotoAdapter: ImageSelectGridAdapter? = null
    /**
     * Stored names split from departPhoto. Its size is the number of restored images awaited
     * before the grid refreshes.
     */
    private var departPhotos: List<String>? = null
    private var signPhotos: List<String>? = null
    var loadingDialog: LoadingDialog? = null
        private set

    /**
     * Counts the successful image lookups for restored departure photos. Only success callbacks
     * increment it, and the grid is refreshed when it reaches departPhotos.size.
     */
    var departPhotoIndex = 0
    var signPhotoIndex = 0

    /**
     * Counts finished photo groups: departure and sign. submitWhenUploaded acts only at 2,
     * and a group with no photos counts at once.
     */
    var uploadStep = 0

    /**
     * Device position sent with every submit. location() seeds it from MMKV (0.0 when nothing is
     * saved), and a fresh fix then replaces it.
     */
    private var appLat: Double? = null
    private var appLng: Double? = null
    /**
     * Shipper setting. A value of 2 shows the gross and tare fields, validates them and adds the
     * gross weights to the payload. Any other value, including the default 0 when the setting is
     * absent, uses the single weight field.
     */
    var grossWeightSet = 0

    /**
     * Created on the first contract view and reused afterwards.
     */
    var pdfDialog: PDFViewerDialog? = null
    /**
     * Built once, on the first picker request. Index 0 is the departure picker and index 1 the
     * sign picker.
     */
    private var timePickerViews: MutableList<TimePickerView>? = null

    /**
     * The title follows status: departure, sign-off, or photo supplement for 15. Any other status
     * gives an empty title.
     */
    protected override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()!!
        when (status) {
            5 -> titleBar.s("货物发车")
            10 -> titleBar.s("货物签收")
            15 -> titleBar.s("补录图片")
            else -> titleBar.s("")
        }
        return titleBar
    }

    // 发车与签收图片都处理完成后，按状态提交
    protected fun submitWhenUploaded() {
        // Nothing is sent until both photo groups have reported, either by having no photos or by
        // finishing their upload. Earlier calls fall through without effect.
        if (uploadStep == 2) {
            when (status) {
                5 -> {
                    // driverSign 2 requires contract consent. The loading dialog is hidden, the
                    // agreement dialog takes over, and submitDeparture runs only from that
                    // dialog's confirm action.
                    if (driverSign == 2) {
                        loadingDialog!!.dismiss()
                        agreementDialog!!.setAgreementType(driverSign)
                        agreementDialog!!.show(childFragmentManager, "agreement")
                        // Index 0 fetches the contract and shows it as a PDF. Index 1 is the
                        // confirm action, which for driverSign 2 submits only once the agreement
                        // box is checked.
                        agreementDialog!!.click = { index: Int ->
                            when (index) {
                                0 -> {
                                    // The loading dialog is shown again just for the contract
                                    // request and is hidden in both callbacks.
                                    loadingDialog!!.show()
                                    customRequest.request(
                                        apiService.checkWaybillContract(id),
                                        object : TipCallBack<JSONObject>() {
                                            override fun onSuccess(response: JSONObject) {
                                                // If downFileUrl is missing, get returns null and
                                                // toString throws. The catch swallows that, and the
                                                // loading dialog below is still dismissed.
                                                try {
                                                    if (pdfDialog == null) {
                                                        pdfDialog = PDFViewerDialog()
                                                    }
                                                    pdfDialog!!.show(
                                                        childFragmentManager,
                                                        "PDFDialog"
                                                    )
                                                    pdfDialog!!.setUrl(response.get("downFileUrl")
                                                        .toString())
                                                } catch (err: Exception) {
                                                }
                                                loadingDialog!!.dismiss()
                                            }

                                            override fun onError(e: ApiException) {
                                                loadingDialog!!.dismiss()
                                                super.onError(e)
                                            }
                                        })
                                }

                                1 -> {
                                    when (driverSign) {
                                        // With the box unchecked, the dialog stays open and a
                                        // toast asks for consent, so the user can tick the box and
                                        // press again.
                                        2 -> if (agreementDialog!!.isAgreementChecked()) {
                                            submitDeparture()
                                            agreementDialog!!.dismiss()
                                        } else {
                                            XToastUtils.toast("该运单需要您阅读并同意运输合同")
                                        }

                                        3 -> {
                                            agreementDialog!!.dismiss()
                                        }

                                        1, 0 -> {
                                            submitDeparture()
                                            agreementDialog!!.dismiss()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Without the consent requirement, the departure is sent at once.
                        submitDeparture()
                    }
                }

                10 -> {
                    submitSign()
                }

                15 -> {
                    submitDepartAndSign()
                }
            }
        }
    }

    /**
     * Derives the departure net weight as gross minus tare and writes it to stvMass1. It returns
     * without touching the net field when StringUtils.b is true for either text, when the gross is
     * below the tare, or when a text is not a decimal (BigDecimal throws and the catch swallows
     * it). For example, gross 32.50 and tare 12.3 give 20.20.
     */
    private fun updateDepartNetWeight() {
        try {
            val tarStr = binding!!.stvWeightPi1.getCenterEditValue()
            val grossStr = binding!!.stvWeightGross1.getCenterEditValue()
            if (StringUtils.b(tarStr)) {
                return
            }
            if (StringUtils.b(grossStr)) {
                return
            }
            val tar = BigDecimal(tarStr)
            val gross = BigDecimal(grossStr)
            if (gross.compareTo(tar) < 0) {
                return
            }
            val net = gross.subtract(tar)
            binding!!.stvMass1.I(net.toString())
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Same derivation for the sign-off fields, writing to stvMass2. Gross 30 with tare 30 gives 0,
     * while tare 31 leaves the net field as it was.
     */
    private fun updateSignNetWeight() {
        try {
            val tarStr = binding!!.stvWeightPi2.getCenterEditValue()
            val grossStr = binding!!.stvWeightGross2.getCenterEditValue()
            if (StringUtils.b(tarStr)) {
                return
            }
            if (StringUtils.b(grossStr)) {
                return
            }
            val tar = BigDecimal(tarStr)

            val gross = BigDecimal(grossStr)
            if (gross.compareTo(tar) < 0) {
                return
            }

            val net = gross.subtract(tar)
            binding!!.stvMass2.I(net.toString())
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * type indexes timePickerViews: 0 for departure, 1 for sign. Both pickers share one lower
     * bound, the Calendar computed on the first build. Because the pickers are cached, later edits
     * to departTime do not move that bound.
     */
    private fun showTimePicker(type: Int) {
        if (timePickerViews == null) {
            val selected = Calendar.getInstance()
            // createTime carries seconds while departTime is stored to the minute, hence the two
            // patterns.
            selected.time = TimeUtil.parseDate(createTime, "yyyy-MM-dd HH:mm:ss")
            if (status == 10 && departTime != null) {
                selected.time = TimeUtil.parseDate(departTime, "yyyy-MM-dd HH:mm")
            }
            val end = Calendar.getInstance()
            end.time = Date()
            // The pickers reach up to one month ahead of the current time.
            end.add(Calendar.MONTH, 1)
            val start = Calendar.getInstance()
            start.time = Date()
            // The callback receives the chosen Date together with the shared lower bound.
            val builder1: TimePickerBuilder = TimePickerBuilder(context) { date, v ->
                onDepartTimeSelected(selected, date, v)
            }
            builder1.d { d -> onDepartDatePicked(d) }
            builder1.e("发车时间")
            builder1.c(selected, end)
            builder1.b(start)
            builder1.f(true, true, true, true, true, false)
            val tpv1 = builder1.a()
            val builder2: TimePickerBuilder = TimePickerBuilder(context) { date, v ->
                onSignTimeSelected(selected, date, v)
            }
            builder2.d { d -> onSignDatePicked(d) }
            builder2.e("签收时间")
            builder2.c(selected, end)
            builder2.b(start)
            builder2.f(true, true, true, true, true, false)
            val tpv2 = builder2.a()
            timePickerViews = mutableListOf(tpv1, tpv2)
        }
        timePickerViews!![type].w()
    }

    /**
     * A date earlier than the shared bound is rejected with a toast and the previous departTime is
     * kept. The toast names the order-taking time, or the departure time when status is 10.
     * Otherwise the date is stored to the minute and shown.
     */
    private fun onDepartTimeSelected(selected: Calendar, date: Date?, v: View?) {
        val tmp = Calendar.getInstance()
        tmp.time = date
        // The comparison uses epoch milliseconds. A pick one minute before the bound is rejected,
        // and a pick equal to it is accepted.
        if (tmp.time.time < selected.time.time) {
            if (status != 10) {
                XToastUtils.toast("选择时间不能早于接单时间")
            } else {
                XToastUtils.toast("选择时间不能早于发车时间")
            }
            return
        } else {
            departTime = TimeUtil.formatDate(date, "yyyy-MM-dd HH:mm")
            binding!!.stvStartTime.X(departTime)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWaybillDoBinding {
        return FragmentWaybillDoBinding.inflate(inflater, container, false)
    }

    private fun onDepartDatePicked(d: Date) {
    }

    /**
     * Same rule for signTime, checked against the same cached bound rather than the departTime
     * currently chosen. For status 15, the ordering of the two times is checked again in the
     * next-button handler.
     */
    private fun onSignTimeSelected(selected: Calendar, date: Date?, v: View?) {
        val tmp = Calendar.getInstance()
        tmp.time = date
        if (tmp.time.time < selected.time.time) {
            if (status != 10) {
                XToastUtils.toast("选择时间不能早于接单时间")
            } else {
                XToastUtils.toast("选择时间不能早于发车时间")
            }
            return
        } else {
            signTime = TimeUtil.formatDate(date, "yyyy-MM-dd HH:mm")
            binding!!.stvSignTime.X(signTime)
        }
    }

    private fun onSignDatePicked(d: Date) {
    }

    /**
     * Sends the departure payload. Weights go as the raw field text. departPhoto is the
     * comma-joined upload names, an empty string when there are no photos. On success it hides the
     * loading dialog, leaves the page and posts refresh_waybill. On failure it hides the loading
     * dialog and defers to TipCallBack.
     */
    private fun submitDeparture() {
        val params = hashMapOf<String, Any?>()
        params["departWeight"] = binding!!.stvMass1.getCenterEditValue()
        // Gross weight is included only when grossWeightSet is 2. Tare is never sent, because net
        // and gross already determine it.
        if (grossWeightSet == 2) {
            params["departGrossWeight"] = binding!!.stvWeightGross1.getCenterEditValue()
        }

        params["departTime"] = departTime
        params["departPhoto"] = Joiner.on(",").join(departPhotoUrls)

        params["id"] = id
        params["shipperId"] = shipperId
        // If no fix has arrived yet, these are still the cached or 0.0 values set at the start of
        // location().
        params["appLat"] = appLat
        params["appLng"] = appLng
        params["startLat"] = startLat
        params["startLng"] = startLng
        params["endLat"] = endLat
        params["endLng"] = endLng
        customRequest.request(
            apiService.departWaybill(RequestUtils.toJsonRequestBody(params)),
            object : TipCallBack<Boolean?>() {
                override fun onSuccess(b: Boolean?) {
                    loadingDialog!!.dismiss()
                    popToBack()
                    EventBus.getDefault().post(MessageEvent("refresh_waybill", ""))
                }

                override fun onError(e: ApiException) {
                    loadingDialog!!.dismiss()
                    super.onError(e)
                }
            })
    }

    /**
     * Sign-off counterpart of submitDeparture. It sends the sign weight, photos and time in place
     * of the departure fields, with the same identity, location and route keys and the same
     * success and failure handling.
     */
    private fun submitSign() {
        val params = hashMapOf<String, Any?>()
        params["signWeight"] = binding!!.stvMass2.getCenterEditValue()
        if (grossWeightSet == 2) {
            params["signGrossWeight"] = binding!!.stvWeightGross2.getCenterEditValue()
        }
        params["signPhoto"] = Joiner.on(",").join(signPhotoUrls)

        params["signTime"] = signTime

        params["shipperId"] = shipperId
        params["id"] = id
        params["appLat"] = appLat
        params["appLng"] = appLng
        params["startLat"] = startLat
        params["startLng"] = startLng
        params["endLat"] = endLat
        params["endLng"] = endLng
        customRequest.request(
            apiService.signWaybill(RequestUtils.toJsonRequestBody(params)),
            object : TipCallBack<Boolean?>() {
                override fun onSuccess(b: Boolean?) {
                    loadingDialog!!.dismiss()
                    popToBack()
                    EventBus.getDefault().post(MessageEvent("refresh_waybill", ""))
                }

                override fun onError(e: ApiException) {
                    loadingDialog!!.dismiss()
                    super.onError(e)
                }
            })
    }

    /**
     * Combined payload for status 15: both weights, both photo lists and both times in one
     * request. The two gross weights are added together, and only when grossWeightSet is 2.
     */
    private fun submitDepartAndSign() {
        val params = hashMapOf<String, Any?>()
        params["departWeight"] = binding!!.stvMass1.getCenterEditValue()
        if (grossWeightSet == 2) {
            params["departGrossWeight"] = binding!!.stvWeightGross1.getCenterEditValue()
            params["signGrossWeight"] = binding!!.stvWeightGross2.getCenterEditValue()
        }
        params["departTime"] = departTime
        params["departPhoto"] = Joiner.on(",").join(departPhotoUrls)

        params["signWeight"] = binding!!.stvMass2.getCenterEditValue()
        params["signPhoto"] = Joiner.on(",").join(signPhotoUrls)

        params["signTime"] = signTime

        params["shipperId"] = shipperId
        params["id"] = id
        params["appLat"] = appLat
        params["appLng"] = appLng
        params["startLat"] = startLat
        params["startLng"] = startLng
        params["endLat"] = endLat
        params["endLng"] = endLng

        customRequest.request(
            apiService.submitDepartAndSign(RequestUtils.toJsonRequestBody(params)),
            object : TipCallBack<Boolean?>() {
                override fun onSuccess(b: Boolean?) {
                    loadingDialog!!.dismiss()
                    popToBack()
                    EventBus.getDefault().post(MessageEvent("refresh_waybill", ""))
                }

                override fun onError(e: ApiException) {
                    loadingDialog!!.dismiss()
                    super.onError(e)
                }
            })
    }

    /**
     * Seeds appLat and appLng from MMKV, so a submit before the first fix still carries the last
     * saved position (0.0 if none), then asks LocationService for a fix.
     */
    fun location() {
        appLat = MMKVUtils.getDouble("lat", 0.0)
        appLng = MMKVUtils.getDouble("lng", 0.0)
        LocationService.startWithPermission(
            getFragment(), object : BDAbstractLocationListener() {
                override fun onReceiveLocation(bdLocation: BDLocation) {
                    appLat = bdLocation.latitude
                    appLng = bdLocation.longitude
                    LocationService.passThrough(bdLocation)
                    // Stores the serialized location under loc_city and the coordinates under lat
                    // and lng. The next visit's seed reads lat and lng.
                    MMKVUtils.saveValue("loc_city", JsonUtil.b(bdLocation))
                    MMKVUtils.saveValue("lat", appLat)
                    MMKVUtils.saveValue("lng", appLng)
                    // The listener unregisters itself after the first fix and stops the location
                    // service a second later, so each call takes a single update.
                    LocationService.getInstance().unregisterListener(this)
                    binding!!.llMain.postDelayed({
                        LocationService.stopLocation(this)
                    }, 1000)
                }
            })
    }

    /**
     * Request codes 100 and 200 are the ones the departure and sign pickers were started with. The
     * result list replaces the previous list, including the restored server images passed in as
     * preselected data, and the adapter is pointed at it. Results other than RESULT_OK change
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    departMedia = PictureSelector.obtainSelectorList(data)
                    departPhotoAdapter!!.setData(departMedia)
                    departPhotoAdapter!!.notifyDataSetChanged()
                }

                200 -> {
                    signMedia = PictureSelector.obtainSelectorList(data)
                    signPhotoAdapter!!.setData(signMedia)
                    signPhotoAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sets everything up in one pass: the settings fetch, both photo grids, the weight watchers,
     * labels and prefills, the times, the layout for each status, the next-button handler and a
     * location request. The settings response arrives later, so the weight labels set further down
     * show first and are replaced when it comes.
     */
    override fun initViews() {
        loadingDialog = LoadingDialog(requireContext())
        agreementDialog = AgreementDialog()
        // The loading dialog stays up until the settings request returns, either way.
        loadingDialog!!.show()
        customRequest.request(
            apiService.initCustomerSettingsApp(),
            object : TipCallBack<JSONObject>() {
                override fun onSuccess(response: JSONObject) {
                    loadingDialog!!.dismiss()
                    val shipperSet = response.getJSONObject("shipperSet")
                    // driverSign is taken only for departure. For the other statuses it stays 0,
                    // so submitWhenUploaded never shows the agreement dialog.
                    if (status == 5) {
                        if (shipperSet.getInteger("driverSign") != null) {
                            driverSign = shipperSet.getInteger("driverSign")
                        }
                    }
                    if (shipperSet.getInteger("grossWeightSet") != null) {
                        grossWeightSet = shipperSet.getInteger("grossWeightSet")
                        // With gross weights on, both grids of gross and tare fields show and the
                        // main fields are relabelled as net weight. Otherwise they are hidden and
                        // labelled as plain weight.
                        if (grossWeightSet == 2) {
                            binding!!.stvWeightGross1.setVisibility(View.VISIBLE)
                            binding!!.stvWeightPi1.setVisibility(View.VISIBLE)
                            binding!!.stvMass1.V(
                                Html.fromHtml(
                                    "发车净重(吨)<font color = \"#ff0000\">*</font>"
                                )
                            )

                            binding!!.stvWeightGross2.setVisibility(View.VISIBLE)
                            binding!!.stvWeightPi2.setVisibility(View.VISIBLE)
                            binding!!.stvMass2.V(
                                Html.fromHtml(
                                    "签收净重(吨)<font color = \"#ff0000\">*</font>"
                                )
                            )
                        } else {
                            binding!!.stvWeightGross1.setVisibility(View.GONE)
                            binding!!.stvWeightPi1.setVisibility(View.GONE)
                            binding!!.stvMass1.V(
                                Html.fromHtml(
                                    "发车重量(吨)<font color = \"#ff0000\">*</font>"
                                )
                            )

                            binding!!.stvWeightGross2.setVisibility(View.GONE)
                            binding!!.stvWeightPi2.setVisibility(View.GONE)
                            binding!!.stvMass2.V(
                                Html.fromHtml(
                                    "签收重量(吨)<font color = \"#ff0000\">*</font>"
                                )
                            )
                        }
                    }
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    loadingDialog!!.dismiss()
                    // A failed settings fetch closes the page after hiding the loading dialog.
                    popToBack()
                }
            })

        // A three-column vertical grid. The same layout is used for the sign grid below.
        val departLayoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding!!.recyclerViewDepart.setLayoutManager(departLayoutManager)
        departPhotoAdapter = ImageSelectGridAdapter(
            requireContext()
        ) {
            requestDepartPhotoPermission()
        }
        binding!!.recyclerViewDepart.setAdapter(departPhotoAdapter)
        departPhotos = mutableListOf()
        // A null or empty departPhoto leaves departPhotos empty, so the loop below does not run
        // and the grid starts empty.
        if (!StringUtils.b(departPhoto)) {
            departPhotos = Splitter.on(",").splitToList(departPhoto!!)
        }
        departPhotoIndex = 0
        for (i in departPhotos!!.indices) {
            val localMedia = LocalMedia()
            val s = departPhotos!![i]
            // One viewImage request per stored name. The returned url becomes the displayed path,
            // and the original name is kept as the compress path of the same LocalMedia.
            customRequest.request(
                apiService.viewImage(
                    ScanUtils.WAYBILL,
                    s
                ), object : NoTipCallBack<JSONObject>() {
                    override fun onSuccess(result: JSONObject?) {
                        localMedia.setPath(result!!.getString("url"))
                        localMedia.setCompressPath(s)
                        // Items are appended as responses arrive, so their order can differ from
                        // the order of names in departPhoto.
                        departMedia.add(localMedia)
                        departPhotoIndex++
                        if (departPhotoIndex == departPhotos!!.size) {
                            departPhotoAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            )
        }
        // The adapter gets the same list object, so restored items appended later appear once
        // notifyDataSetChanged runs.
        departPhotoAdapter!!.setData(departMedia)
        // Selection in each grid is capped at three images, matching the gallery limit in the
        // permission handlers.
        departPhotoAdapter!!.setMaxSelectNum(3)
        departPhotoAdapter!!.setOnItemClickListener { position, v ->
            previewDepartPhoto(position, v)
        }

        val signLayoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        binding!!.recyclerViewSign.setLayoutManager(signLayoutManager)
        signPhotoAdapter = ImageSelectGridAdapter(
            requireContext()
        ) {
            requestSignPhotoPermission()
        }
        binding!!.recyclerViewSign.setAdapter(signPhotoAdapter)
        signPhotos = mutableListOf()
        if (!StringUtils.b(signPhoto)) {
            signPhotos = Splitter.on(",").splitToList(signPhoto!!)
        }
        signPhotoIndex = 0
        for (i in signPhotos!!.indices) {
            val localMedia = LocalMedia()
            val s = signPhotos!![i]
            customRequest.request(
                apiService.viewImage(
                    ScanUtils.WAYBILL,
                    s
                ), object : NoTipCallBack<JSONObject>() {
                    override fun onSuccess(result: JSONObject?) {

                        localMedia.setPath(result!!.getString("url"))
                        localMedia.setCompressPath(s)
                        signMedia.add(localMedia)
                        signPhotoIndex++
                        if (signPhotoIndex == signPhotos!!.size) {
                            signPhotoAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            )
        }
        signPhotoAdapter!!.setData(signMedia)
        signPhotoAdapter!!.setMaxSelectNum(3)
        signPhotoAdapter!!.setOnItemClickListener { position, v ->
            previewSignPhoto(position, v)
        }

        // Editing the gross or the tare reformats that input and recomputes the net weight. The
        // net field has no watcher, so typing there changes neither the gross nor the tare.
        binding!!.stvWeightGross1.getCenterEditText()!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    Utils.formatDecimalInput(binding!!.stvWeightGross1.getCenterEditText()!!)
                    updateDepartNetWeight()
                }
            })
        binding!!.stvWeightPi1.getCenterEditText()!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    Utils.formatDecimalInput(binding!!.stvWeightPi1.getCenterEditText()!!)
                    updateDepartNetWeight()
                }
            })

        // These are default labels. The settings response replaces the stvMass1 and stvMass2
        // labels whenever grossWeightSet is present.
        binding!!.stvMass1.V(Html.fromHtml("发车重量(吨)<font color = \"#ff0000\">*</font>"))
        binding!!.stvMass2.V(Html.fromHtml("签收重量(吨)<font color = \"#ff0000\">*</font>"))
        binding!!.stvWeightGross1.V(Html.fromHtml("发车毛重(吨)<font color = \"#ff0000\">*</font>"))
        binding!!.stvWeightGross2.V(Html.fromHtml("签收毛重(吨)<font color = \"#ff0000\">*</font>"))
        binding!!.stvWeightPi1.V(Html.fromHtml("发车皮重(吨)<font color = \"#ff0000\">*</font>"))
        binding!!.stvWeightPi2.V(Html.fromHtml("签收皮重(吨)<font color = \"#ff0000\">*</font>"))

        Utils.setDecimalLength(binding!!.stvMass1, 5)
        Utils.setDecimalLength(binding!!.stvMass2, 5)
        Utils.setDecimalLength(binding!!.stvWeightGross1, 5)
        Utils.setDecimalLength(binding!!.stvWeightGross2, 5)
        Utils.setDecimalLength(binding!!.stvWeightPi1, 5)
        Utils.setDecimalLength(binding!!.stvWeightPi2, 5)
        Utils.formatDecimalInput(binding!!.stvMass1.getCenterEditText()!!)
        Utils.formatDecimalInput(binding!!.stvMass2.getCenterEditText()!!)

        // A positive publishWeight both fills the read-only row and pre-fills the departure
        // weight. Otherwise the row is hidden.
        if (publishWeight != null && publishWeight!! > 0) {
            binding!!.stvMass.X(Utils.formatDecimal(publishWeight!!))
            binding!!.stvMass1.I(Utils.formatDecimal(publishWeight!!))
        } else {
            binding!!.stvMass.setVisibility(View.GONE)
        }

        binding!!.stvWeightGross2.getCenterEditText()!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    Utils.formatDecimalInput(binding!!.stvWeightGross2.getCenterEditText()!!)
                    updateSignNetWeight()
                }
            })
        binding!!.stvWeightPi2.getCenterEditText()!!
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    Utils.formatDecimalInput(binding!!.stvWeightPi2.getCenterEditText()!!)
                    updateSignNetWeight()
                }
            })

        // Existing departure figures override the publishWeight prefill and also seed the sign
        // weight. The tare is rebuilt from the Doubles' string forms, for example 30.5 − 28.0 =
        // 2.5. Setting the gross and then the tare fires the watchers, which recompute the same
        // net.
        if (departWeight != null) {
            if (departWeight!! > 0) {
                binding!!.stvMass1.I(Utils.formatDecimal(departWeight!!))
                if (departGrossWeight != null) {
                    if (departGrossWeight!! > 0) {
                        binding!!.stvWeightGross1.I(Utils.formatDecimal(departGrossWeight!!))
                        binding!!.stvWeightPi1.I(
                            (BigDecimal("" + departGrossWeight)
                                    - BigDecimal("" + departWeight)).toString()
                        )
                    }
                }
                binding!!.stvMassTip.X(Utils.formatDecimal(departWeight!!))
                binding!!.stvMass2.I(Utils.formatDecimal(departWeight!!))
            }
        }

        // Existing sign figures run after the departure block, so they replace the sign weight
        // seeded from departWeight.
        if (signWeight != null) {
            if (signWeight!! > 0) {
                binding!!.stvMass2.I(Utils.formatDecimal(signWeight!!))
                if (signGrossWeight != null) {
                    if (signGrossWeight!! > 0) {
                        binding!!.stvWeightGross2.I(Utils.formatDecimal(signGrossWeight!!))
                        binding!!.stvWeightPi2.I(
                            (BigDecimal("" + signGrossWeight)
                                    - BigDecimal("" + signWeight)).toString()
                        )
                    }
                }
            }
        }

        // The time fields are never left blank: a missing time becomes the current minute, and
        // that value is what gets submitted unless a picker changes it.
        if (!departTime.isNullOrEmpty()) {
            binding!!.stvStartTime.X(departTime)
        } else {
            departTime = TimeUtil.formatDate(
                Date(),
                "yyyy-MM-dd HH:mm"
            )
            binding!!.stvStartTime.X(departTime)
        }
        binding!!.stvStartTime.singleClick {
            showTimePicker(0)
        }

        if (!signTime.isNullOrEmpty()) {
            binding!!.stvSignTime.X(signTime)
        } else {
            signTime = TimeUtil.formatDate(
                Date(),
                "yyyy-MM-dd HH:mm"
            )
            binding!!.stvSignTime.X(signTime)
        }
        binding!!.stvSignTime.singleClick {
            showTimePicker(1)
        }

        // Status 5 hides the sign-side rows, status 10 hides the departure side, and status 15
        // keeps both, hiding only the departure-weight tip.
        when (status) {
            5 -> { //货物发车
                binding!!.stvMassTip.setVisibility(View.GONE)
                binding!!.llMass2.setVisibility(View.GONE)
                binding!!.llSign.setVisibility(View.GONE)
                binding!!.btnNext.setText("确认发车")
            }

            10 -> { //货物签收
                binding!!.llMass1.setVisibility(View.GONE)
                binding!!.llDepart.setVisibility(View.GONE)
                binding!!.btnNext.setText("确认签收")
            }

            15 -> { //补签装记录
                binding!!.btnNext.setText("确认上传")
                binding!!.stvMassTip.setVisibility(View.GONE)
            }
        }

        binding!!.btnNext.singleClick {
            // 校验填写的重量和时间
            val departWeightStr = binding!!.stvMass1.getCenterEditValue()
            val signWeightStr = binding!!.stvMass2.getCenterEditValue()

            when (status) {
                // Status 5 and 15 check the departure fields, and 10 and 15 check the sign fields,
                // so status 15 has to pass both blocks.
                5, 15 -> {
                    if (StringUtils.b(departWeightStr)) {
                        XToastUtils.showWarningToast("请输入发货重量")
                        return@singleClick
                    }
                    if (grossWeightSet == 2) {
                        val departGrossWeightStr = binding!!.stvWeightGross1.getCenterEditValue()
                        if (StringUtils.b(departGrossWeightStr)) {
                            XToastUtils.showWarningToast("请输入发货毛重")
                            return@singleClick
                        }
                        val departTaWeightStr = binding!!.stvWeightPi1.getCenterEditValue()
                        if (StringUtils.b(departTaWeightStr)) {
                            XToastUtils.showWarningToast("请输入发货皮重")
                            return@singleClick
                        }
                        val departTaWeight = BigDecimal(departTaWeightStr)
                        val departGrossWeight = BigDecimal(departGrossWeightStr)
                        val departWeight = BigDecimal(departWeightStr)
                        // When gross weights are on, gross and tare must be positive, gross must
                        // not be below net, and tare must equal gross minus net. Gross 30, net 28
                        // and tare 2 pass, while tare 2.1 fails.
                        if (departGrossWeight.compareTo(BigDecimal(0)) <= 0) {
                            XToastUtils.showWarningToast("发货毛重必须大于0")
                            return@singleClick
                        }
                        if (departTaWeight.compareTo(BigDecimal(0)) <= 0) {
                            XToastUtils.showWarningToast("皮重必须大于0")
                            return@singleClick
                        }
                        if (departGrossWeight.compareTo(departWeight) < 0) {
                            XToastUtils.showWarningToast("毛重必须大于净重")
                            return@singleClick
                        }
                        // compareTo ignores scale, so a tare typed as 2.50 matches a difference of
                        // 2.5.
                        if (departTaWeight.compareTo(departGrossWeight.subtract(departWeight)) != 0) {
                            XToastUtils.showWarningToast("发车重量等于毛重减皮重")
                            return@singleClick
                        }
                    }
                }
            }

            when (status) {
                10, 15 -> {
                    if (StringUtils.b(signWeightStr)) {
                        XToastUtils.showWarningToast("请输入签收重量")
                        return@singleClick
                    }
                    if (grossWeightSet == 2) {
                        val signTaWeightStr = binding!!.stvWeightPi2.getCenterEditValue()
                        val signGrossWeightStr = binding!!.stvWeightGross2.getCenterEditValue()
                        if (StringUtils.b(signGrossWeightStr)) {
                            XToastUtils.showWarningToast("请输入签收毛重")
                            return@singleClick
                        }
                        val signGrossWeight = BigDecimal(signGrossWeightStr)
                        val signWeight = BigDecimal(signWeightStr)
                        if (signGrossWeight.compareTo(BigDecimal(0)) <= 0) {
                            XToastUtils.showWarningToast("签收毛重必须大于0")
                            return@singleClick
                        }
                        if (StringUtils.b(signTaWeightStr)) {
                            XToastUtils.showWarningToast("请输入签收皮重")
                            return@singleClick
                        }
                        val signTaWeight = BigDecimal(signTaWeightStr)
                        if (signTaWeight.compareTo(BigDecimal(0)) <= 0) {
                            XToastUtils.showWarningToast("签收皮重必须大于0")
                            return@singleClick
                        }
                        if (signGrossWeight.compareTo(signWeight) < 0) {
                            XToastUtils.showWarningToast("签收毛重必须大于净重")
                            return@singleClick
                        }
                        if (signTaWeight.compareTo(
                                signGrossWeight.subtract(
                                    signWeight
                                )
                            ) != 0
                        ) {
                            XToastUtils.showWarningToast("签收重量等于毛重减皮重")
                            return@singleClick
                        }
                    }
                }
            }

            // Only the combined mode has both times, so only it rejects a sign time earlier than
            // the departure time.
            if (status == 15) {
                val timeStart = TimeUtil.parseDate(departTime, "yyyy-MM-dd HH:mm")
                val timeEnd = TimeUtil.parseDate(signTime, "yyyy-MM-dd HH:mm")
                if (timeEnd.compareTo(timeStart) < 0) {
                    XToastUtils.toast("签收时间不能早于发车时间")
                    return@singleClick
                }
            }

            // The loading dialog now stays up until a submit callback dismisses it, or until
            // submitWhenUploaded hides it for the agreement dialog.
            loadingDialog!!.show()

            // Reset on every tap so a retried submit counts afresh. Each empty group counts once
            // immediately, each upload completion counts once, and submitWhenUploaded acts at 2.
            uploadStep = 0
            if (departMedia.size == 0) {
                uploadStep++
                submitWhenUploaded()
            }
            if (signMedia.size == 0) {
                uploadStep++
                submitWhenUploaded()
            }
            departPhotoUrls.clear()
            // The names delivered by the upload callback are appended to the list that becomes
            // departPhoto. The callback's first argument is not used.
            UploadUtils.uploadPictures(departMedia, ScanUtils.WAYBILL) { _, names ->
                departPhotoUrls.addAll(names)
                uploadStep++
                submitWhenUploaded()
            }

            signPhotoUrls.clear()
            // Same pattern for the sign group. The two uploads run independently, and their
            // completions may come in either order.
            UploadUtils.uploadPictures(signMedia, ScanUtils.WAYBILL) { _, names ->
                signPhotoUrls.addAll(names)
                uploadStep++
                submitWhenUploaded()
            }
        }
        // A location fix is requested every time the views are built.
        location()
    }

    /**
     * Previews the tapped position within the current departMedia list.
     */
    private fun previewDepartPhoto(position: Int, v: View?) {
        PictureSelector.create(this)
            .openPreview().setImageEngine(GlideEngine.createGlideEngine()).startActivityPreview(
                position,
                false, departMedia
            )
    }

    /**
     * Previews the tapped position within the current signMedia list.
     */
    private fun previewSignPhoto(position: Int, v: View?) {
        PictureSelector.create(this)
            .openPreview().setImageEngine(GlideEngine.createGlideEngine()).startActivityPreview(
                position,
                false, signMedia
            )
    }

    /**
     * Runs from the departure grid's add action and requests camera and storage permissions. The b
     * callback offers a two-item sheet: position 0 goes to createCameraModel, and any other
     * position to createGalleryModel capped at three. Both start with departMedia preselected and
     * return under request code 100. The a callback passes the permission list to XXPermissions.i.
     */
    private fun requestDepartPhotoPermission() {
        val permissions = XXPermissions.l(getFragment())
        permissions.c(
            Permission.CAMERA,
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE
        )
        permissions.e(object : OnPermissionCallback {
            override fun b(permissions: MutableList<String>, all: Boolean) {
                val builder = BottomSheet.BottomListSheetBuilder(context)
                builder.h("拍照")
                builder.h("相册")
                builder.o(true)
                builder.p { dialog, itemView, position, tag ->
                    if (position == 0) {
                        PictureSelectorUtils.createCameraModel(getFragment())
                            .setSelectedData(departMedia).forResultActivity(100)
                    } else {
                        PictureSelectorUtils.createGalleryModel(getFragment())
                            .setMaxSelectNum(3)
                            .setSelectedData(departMedia)
                            .forResult(100)
                    }
                    // The sheet is dismissed after either choice has started its picker.
                    dialog.dismiss()
                }
                builder.i().show()
            }

            override fun a(permissions: MutableList<String>, never: Boolean) {
                XXPermissions.i(getFragment(), permissions)
            }
        })
    }

    /**
     * Sign-side twin of requestDepartPhotoPermission. It preselects signMedia and returns under
     * request code 200, which onActivityResult routes to the sign grid.
     */
    private fun requestSignPhotoPermission() {
        val permissions = XXPermissions.l(getFragment())
        permissions.c(
            Permission.CAMERA,
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE
        )
        permissions.e(object : OnPermissionCallback {
            override fun b(permissions: MutableList<String>, all: Boolean) {
                val builder = BottomSheet.BottomListSheetBuilder(context)
                builder.h("拍照")
                builder.h("相册")
                builder.o(true)
                builder.p { dialog, itemView, position, tag ->
                    if (position == 0) {
                        PictureSelectorUtils.createCameraModel(getFragment())
                            .setSelectedData(signMedia).forResultActivity(200)
                    } else {
                        PictureSelectorUtils.createGalleryModel(getFragment())
                            .setMaxSelectNum(3)
                            .setSelectedData(signMedia)
                            .forResult(200)
                    }
                    dialog.dismiss()
                }
                builder.i().show()
            }

            override fun a(permissions: MutableList<String>, never: Boolean) {
                XXPermissions.i(getFragment(), permissions)
            }
        })
    }
}
