/*
 * Runs a truck verification form: a Truck passed in, or a new empty one, is shown as a list of
 * photo, choice, date and text items and is submitted as JSON. initData reformats the Truck's
 * dates and calls loadDictionaries, which issues eight requests whose callbacks each receive this
 * fragment. Once onDictionaryLoaded sees loadedCount at 7 or more, buildFormItems fills formItems
 * from the Truck and the option maps the setters hold, and hands the list to formAdapter. Picked
 * photos come back through onActivityResult, are uploaded under a digest-based name, and go to an
 * uploader chosen by request code. submitForm checks required items and passes the serialized
 * Truck to getCustomRequest().A by pageType, and onSubmitSuccess closes the page and posts a
 * MessageEvent. The one loadingDialog is shown before dictionary loads, uploads and submits, and
 * is dismissed here only in onDictionaryLoaded and onSubmitSuccess.
 */
package com.pelbedex.transportOwner.fragment.user

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.FormAdapter
import com.pelbedex.transportOwner.adapter.entity.FromInfo
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentCarVerifyInfoBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.Truck
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.TimeUtil
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.LoadingDialog
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * truck is the single object that every form item reads its starting value from and that
 * submitForm serializes whole.
 */
@Page(name = "车辆认证")
class CarAddFragment : BaseFragment<FragmentCarVerifyInfoBinding?>() {
    /**
     * Null means no truck was passed in; initData then creates an empty Truck, so every later
     * truck!! depends on initData having run first.
     */
    @AutoWired
    @JvmField
    var truck: Truck? = null

    /**
     * 1 and 2 submit through insertTruckTeam and 3 through updateTrucks; any other value, null
     * included, sends nothing. Only 1 adds the person-and-truck photo and the owner item built with
     * true and EditableTeamIdSetter.
     */
    @AutoWired
    @JvmField
    var pageType: Int? = null

    /**
     * Created in initData from requireContext(); every !! use, including in submitForm and
     * onActivityResult, assumes initData already ran. Other classes can read it but only this
     * fragment can replace it.
     */
    var loadingDialog: LoadingDialog? = null
        private set
    /**
     * Set in initData only after loadDictionaries has been called; refreshAdapter throws a
     * null-pointer error if it runs before that.
     */
    private var formAdapter: FormAdapter? = null

    // number of dictionaries loaded so far, updated by the dictionary callbacks
    var loadedCount = 0

    /**
     * Each option map starts as an empty LinkedHashMap and is replaced whole by its setter. A map
     * set to null makes its !! in buildFormItems throw, which ends that build early.
     */
    private var vehicleTypeOptions: Map<String, String>? = LinkedHashMap()


    private var truckLengthOptions: Map<String, String>? = LinkedHashMap()
    private var plateColorOptions: Map<String, String>? = LinkedHashMap()
    private var energyTypeOptions: Map<String, String>? = LinkedHashMap()
    private var truckTypeOptions: Map<String, String>? = LinkedHashMap()
    private var useCharacterOptions: Map<String, String>? = LinkedHashMap()
    private var personalOptions: Map<String, String>? = LinkedHashMap()
    private var teamOptions: Map<String, String>? = LinkedHashMap()

    /**
     * Filled by buildFormItems and handed to formAdapter, both on the UI thread.
     * The order of adds is the order the form shows.
     */
    private val formItems: MutableList<FromInfo> = ArrayList<FromInfo>()
    /**
     * attachToParent is false because the fragment framework adds the returned root view itself.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCarVerifyInfoBinding {
        return FragmentCarVerifyInfoBinding.inflate(inflater, container, false)
    }


    /**
     * The !! throws if BaseFragment returns no title bar; otherwise only its title text is
     * replaced.
     */
    override fun getTitleBar(): TitleBar {
        val titleBar = super.getTitleBar()!!
        titleBar.setTitle("车辆认证")
        return titleBar
    }


    /**
     * Validation walks formItems in display order and stops at the first item of style 1, 3, 5 or
     * 7 for which StringUtils.b(content) is true; items of any other style, headers included, are
     * never checked here. Only after that is the dialog shown and the whole Truck turned into a
     * fastjson JSONObject and wrapped as a JSON request body, so fields the form never touched are
     * sent as they stand on the object.
     */
    fun submitForm() {
        for (formItem in formItems) {
            if (formItem.style == 1 || formItem.style == 3 || formItem.style == 5 || formItem.style == 7) {
                if (StringUtils.b(formItem.content)) {
                    // The !! throws if the failing item has no toast text.
                    XToastUtils.showWarningToast(formItem.toast!!)
                    return
                }
            }
        }

        loadingDialog!!.show()
        // pageType 1 and 2 build the same request and differ only in the callback object passed
        // with it, AddDriverTruckCallback or AddTeamTruckCallback.
        if (pageType != null && pageType == 1) {
            getCustomRequest().A(getApiService().insertTruckTeam(RequestUtils.toJsonRequestBody(JSON.toJSON(truck) as JSONObject)),
                AddDriverTruckCallback(this)
            )
        } else if (pageType != null && pageType == 2) {
            getCustomRequest().A(getApiService().insertTruckTeam(RequestUtils.toJsonRequestBody(JSON.toJSON(truck) as JSONObject)),
                AddTeamTruckCallback(this)
            )
        } else if (pageType != null && pageType == 3) {
            getCustomRequest().A(getApiService().updateTrucks(RequestUtils.toJsonRequestBody(JSON.toJSON(truck) as JSONObject)),
                UpdateTruckCallback(this)
            )
        }
    }


    /**
     * Every accepted request code is handled the same way, showing the dialog, taking the first
     * picked item, naming it from its digest and uploading the compressed file. The code only
     * chooses the uploader: 10 goes to VehicleLicenseFrontUploader, 20 to
     * VehicleLicenseBackUploader, 30 to OptCertUploader and 40 to DriverTruckUploader. Any other
     * code does nothing, even with RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored and no dialog is shown.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                loadingDialog!!.show()
                val selectList = PictureSelector.obtainSelectorList(data)
                // Only the first selected item is used, and an empty result list would throw here.
                // Both the digest and the upload use the compressed path, so the compressed copy
                // is what gets sent.
                val compressPath = selectList.get(0).getCompressPath()
                // The remote name comes from the file's digest, so the same image always uploads
                // to the same path under ScanUtils.truckType. That name is also passed to the
                // callback.
                val md5 = Utils.hashName(Utils.fileDigest(compressPath))
                UploadUtils.uploadFile(
                    selectList.get(0).getCompressPath(),
                    ScanUtils.truckType + "/" + md5, VehicleLicenseFrontUploader(this, md5)
                )
            } else if (requestCode == 20) {
                loadingDialog!!.show()
                val selectList = PictureSelector.obtainSelectorList(data)
                val compressPath = selectList.get(0).getCompressPath()
                val md5 = Utils.hashName(Utils.fileDigest(compressPath))
                UploadUtils.uploadFile(
                    selectList.get(0).getCompressPath(),
                    ScanUtils.truckType + "/" + md5, VehicleLicenseBackUploader(this, md5)
                )
            } else if (requestCode == 30) {
                loadingDialog!!.show()
                val selectList = PictureSelector.obtainSelectorList(data)
                val compressPath = selectList.get(0).getCompressPath()
                val md5 = Utils.hashName(Utils.fileDigest(compressPath))
                UploadUtils.uploadFile(
                    selectList.get(0).getCompressPath(),
                    ScanUtils.truckType + "/" + md5, OptCertUploader(this, md5)
                )
            } else if (requestCode == 40) {
                loadingDialog!!.show()
                val selectList = PictureSelector.obtainSelectorList(data)
                val compressPath = selectList.get(0).getCompressPath()
                val md5 = Utils.hashName(Utils.fileDigest(compressPath))
                UploadUtils.uploadFile(
                    selectList.get(0).getCompressPath(),
                    ScanUtils.truckType + "/" + md5, DriverTruckUploader(this, md5)
                )
            }
        }
    }

    /**
     * Shows the dialog once and issues all eight requests back to back without waiting: seven
     * getDicTypes lookups keyed by dictionary type, plus pageTeamWithRow(1, 999) for the owner
     * choices. The dialog stays up until onDictionaryLoaded sees loadedCount at 7 or more.
     */
    protected fun loadDictionaries() {
        loadingDialog!!.show()
        getCustomRequest().A(getApiService().getDicTypes("vehicle_classification_code"),
            VehicleTypeOptionsCallback(this)
        )
        getCustomRequest().A(getApiService().getDicTypes("truck_length"), TruckLengthOptionsCallback(this))
        getCustomRequest().A(getApiService().getDicTypes("use_character"), UseCharacterOptionsCallback(this))
        getCustomRequest().A(getApiService().getDicTypes("plate_color"), PlateColorOptionsCallback(this))
        getCustomRequest().A(getApiService().getDicTypes("energy_type"), EnergyTypeOptionsCallback(this))
        getCustomRequest().A(getApiService().getDicTypes("truck_type"), TruckTypeOptionsCallback(this))
        getCustomRequest().A(getApiService().getDicTypes("is_personal"), PersonalOptionsCallback(this))
        getCustomRequest().A(getApiService().pageTeamWithRow(1, 999), TeamOptionsCallback(this))
    }

    /**
     * Builds every time it is called with loadedCount at 7 or above, not just the first time;
     * buildFormItems clears formItems first, so a later call rebuilds the same list instead of
     * appending to it. Below 7 it does nothing and the dialog stays shown.
     */
    fun onDictionaryLoaded() {
        if (loadedCount >= 7) {
            loadingDialog!!.dismiss()
            showPlateAndLoadForm()
        }
    }

    /**
     * Reads truck.plateNumber again so a plate changed after initData shows up, then builds the
     * items on the UI thread, where every caller runs.
     */
    fun showPlateAndLoadForm() {
        // 设置车牌号
        binding!!.tvPlateNumber.text = truck!!.plateNumber

        // 构建表单项
        buildFormItems()
    }

    /**
     * Reads each truck field and option map once, at build time, so a later change to either
     * appears only after another build. Any exception, such as a null option map or a null truck,
     * is caught and printed with formItems left partly filled, and the refresh at the end is then
     * skipped, so the adapter keeps its previous list.
     */
    private fun buildFormItems() {
        try {
            formItems.clear()

            // 添加所有表单项
            formItems.add(
                FromInfo(
                    1, "车辆行驶证主页", truck!!.vehicleLicensePhoto, ScanUtils.truckType,
                    "请上传车辆行驶证主页", R.mipmap.ic_car_drive,
                    null, true,
                    VehicleLicenseFrontPicker(this)
                )
            )

            formItems.add(
                FromInfo(
                    2, "车辆行驶证副页", truck!!.vehicleLicenseBackPhoto, ScanUtils.truckType,
                    "请上传车辆行驶证副页", R.mipmap.ic_car_drive,
                    null, true,
                    VehicleLicenseBackPicker(this)
                )
            )

            formItems.add(
                FromInfo(
                    1, "道路运输证", truck!!.optCertPhoto, ScanUtils.truckType,
                    "请上传道路运输证", R.mipmap.ic_car_verify,
                    null, true,
                    OptCertPicker(this)
                )
            )

            // The extra photo item sits after the OptCertPicker item and before the first section
            // header.
            if (pageType == 1) {
                formItems.add(
                    FromInfo(
                        1, "人车合照", truck!!.driverTruckPhoto, ScanUtils.truckType,
                        "请上传人车合照", R.mipmap.ic_people_verify,
                        null, true,
                        DriverTruckPicker(this)
                    )
                )
            }

            // Headers carry no truck value; this one and the later one with
            // CertificateHeaderListener split the list into a vehicle part and a certificate part.
            formItems.add(
                FromInfo(
                    0, "车辆基本信息", null, "", "",
                    null, null, true,
                    NoOpStringListener
                )
            )

            formItems.add(
                FromInfo(
                    5, "车辆类型", truck!!.vehicleType,
                    vehicleTypeOptions!!, "", null,
                    null, true,
                    VehicleTypeSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    8, "车辆长度(mm)", truck!!.length,
                    "请输入车辆长度", "请输入车辆长度", null,
                    4098, true,
                    LengthSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    8, "车辆宽度(mm)", truck!!.width,
                    "请输入车辆宽度", "请输入车辆宽度", null,
                    4098, true,
                    WidthSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    8, "车辆高度(mm)", truck!!.height,
                    "请输入车辆高度", "请输入车辆高度", null,
                    4098, true,
                    HeightSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    7, "车辆核载(KG)", truck!!.loadWeight,
                    "请输入核载重量", "请输入核载重量", null,
                    8194, true,
                    LoadWeightListener(this)
                )
            )

            formItems.add(
                FromInfo(
                    7, "车辆满载(KG)", truck!!.fullLoadWeight,
                    "请输入满载重量", "请输入满载重量", null,
                    8194, true,
                    FullLoadWeightListener(this)
                )
            )

            formItems.add(
                FromInfo(
                    7, "车辆体积(方)", truck!!.trailerVolume,
                    "请输入车辆体积", "请输入车辆体积", null,
                    8194, true,
                    TrailerVolumeListener(this)
                )
            )

            formItems.add(
                FromInfo(
                    8, "车辆品牌", truck!!.model, "请输入车辆品牌",
                    "请输入车辆品牌", null,
                    1, true,
                    ModelListener(this)
                )
            )

            formItems.add(
                FromInfo(
                    5, "车牌颜色", truck!!.plateColor,
                    plateColorOptions!!,
                    "请选择车牌颜色",
                    null,
                    null, true,
                    PlateColorListener(this)
                )
            )

            formItems.add(
                FromInfo(
                    5, "车辆能源类型 ", truck!!.energyType,
                    energyTypeOptions!!, "请选择车牌能源类型",
                    null,
                    null, true,
                    EnergyTypeListener(this)
                )
            )


            formItems.add(
                FromInfo(
                    8, "挂车车牌", truck!!.trailerPlateNumber,
                    "请输入挂车车牌", "请输入挂车车牌", null,
                    1, true,
                    TrailerPlateNumberListener(this)
                )
            )

            formItems.add(
                FromInfo(
                    5, "车长", truck!!.truckSize,
                    truckLengthOptions!!, "请选择车长",
                    null,
                    null, true,
                    TruckSizeListener(this)
                )
            )


            formItems.add(
                FromInfo(
                    5, "车辆属性", truck!!.isPersonal,
                    personalOptions!!, "请选择车辆属性",
                    null,
                    null, true,
                    PersonalListener(this)
                )
            )

            formItems.add(
                FromInfo(
                    5, "使用性质", truck!!.useCharacter,
                    useCharacterOptions!!, "请选择使用性质",
                    null,
                    null, true,
                    UseCharacterListener(this)
                )
            )

            formItems.add(
                FromInfo(
                    8, "车辆识别代码", truck!!.truckVin,
                    "车辆识别代码", "请输入车辆识别代码", null,
                    1, true,
                    TruckVinSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    5, "车型", truck!!.truckType,
                    truckTypeOptions!!, "请选择车型",
                    null,
                    null, true,
                    TruckTypeSetter(this)
                )
            )


            // pageType != 1 is also true for null, so a missing pageType takes this branch. Either
            // way exactly one owner item is added, and both forms read truck.teamId and
            // teamOptions.
            if (pageType == null || pageType != 1) {
                formItems.add(
                    FromInfo(
                        6, "车主", truck!!.teamId,
                        teamOptions!!, "请选择车主",
                        null,
                        null, false,
                        TeamIdSetter(this)
                    )
                )
            } else {
                formItems.add(
                    FromInfo(
                        6, "车主", truck!!.teamId,
                        teamOptions!!, "请选择车主",
                        null,
                        null, true,
                        EditableTeamIdSetter(this)
                    )
                )
            }
            formItems.add(
                FromInfo(
                    0, "证件信息", null, "", "",
                    null, null, true,
                    CertificateHeaderListener
                )
            )

            formItems.add(
                FromInfo(
                    7, "业户名称", truck!!.ownName,
                    "请输入业户名称", "请输入业户名称", null,
                    1, true,
                    OwnNameSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    8, "业户社会信用代码", truck!!.ownCarrierId, "业户社会信用代码",
                    "", null,
                    1, true,
                    OwnCarrierIdSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    7, "经营许可证号", truck!!.businessCertificate,
                    "经营许可证号", "请输入经营许可证号", null,
                    1, true,
                    BusinessCertificateSetter(this)
                )
            )

            // The date items start from the values initData rewrote with the yyyy-MM-dd pattern.
            formItems.add(
                FromInfo(
                    3, "经营许可证失效日期", truck!!.businessCertificateExpireTime, "",
                    "请选择许可证失效日期", null,
                    null, true,
                    BusinessCertificateExpireTimeSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    7, "道路运输证号", truck!!.optCertNo,
                    "道路运输证号", "请输入道路运输证号", null,
                    1, true,
                    OptCertNoSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    3, "道路运输证失效日期", truck!!.optCertExpireTime, "",
                    "请选择运输证失效日期", null,
                    null, true,
                    OptCertExpireTimeSetter(this)
                )
            )


            formItems.add(
                FromInfo(
                    8, "行驶证发证机关", truck!!.issuingOrganizations,
                    "行驶证发证机关", "", null,
                    1, true,
                    IssuingOrganizationsSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    3, "行驶证注册日期", truck!!.registerDate, "",
                    "请选择行驶证注册日期", null,
                    null, true,
                    RegisterDateSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    3, "行驶证发证日期", truck!!.issueDate, "",
                    "请选择行驶证发证日期", null,
                    null, true,
                    IssueDateSetter(this)
                )
            )

            formItems.add(
                FromInfo(
                    8, "备注", truck!!.remark, "请输入备注", "", null,
                    1, true,
                    RemarkSetter(this)
                )
            )

            // 更新UI
            requireActivity().runOnUiThread(Runnable { refreshAdapter() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * formAdapter must already have been set by initData. The list passed is formItems itself,
     * which the next build clears and refills.
     */
    private fun refreshAdapter() {
        formAdapter!!.refresh(formItems)
    }

    /**
     * Order matters: the four dates are rewritten before any build reads them, and loadingDialog
     * exists before loadDictionaries shows it. formAdapter is set up after the requests are
     * issued, so their results must arrive after initData returns for refreshAdapter to find it.
     */
    override fun initData() {
        if (truck == null) {
            // The form then starts from an empty Truck, and that same object is what submitForm
            // later serializes.
            truck = Truck()
        }
        // Whatever formatTimeString returns replaces the stored value, so the Truck sent on submit
        // carries the reformatted dates too.
        truck!!.optCertExpireTime = TimeUtil.formatTimeString(truck!!.optCertExpireTime, "yyyy-MM-dd")
        truck!!.businessCertificateExpireTime =
            TimeUtil.formatTimeString(truck!!.businessCertificateExpireTime, "yyyy-MM-dd")
        truck!!.registerDate = TimeUtil.formatTimeString(truck!!.registerDate, "yyyy-MM-dd")
        truck!!.issueDate = TimeUtil.formatTimeString(truck!!.issueDate, "yyyy-MM-dd")

        loadingDialog = LoadingDialog(requireContext())
        // 设置车牌号
        binding!!.tvPlateNumber.text = truck!!.plateNumber

        // 加载字典数据
        loadDictionaries()

        formAdapter = FormAdapter(getFragment())
        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, formAdapter)
    }

    /**
     * Submitting is wired only to btnNext, through singleClick with a SubmitClickListener holding
     * this fragment.
     */
    override fun initListeners() {
        super.initListeners()
        singleClick(binding!!.btnNext, action = SubmitClickListener(this))
    }


    /**
     * These setters and getters are plain accessors over the option fields; a map stored here
     * reaches the form only on the next buildFormItems.
     */
    fun setVehicleTypeOptions(vehicleTypeOptions: Map<String, String>?) {
        this.vehicleTypeOptions = vehicleTypeOptions
    }

    fun getVehicleTypeOptions(): Map<String, String>? {
        return vehicleTypeOptions
    }

    fun setTruckLengthOptions(truckLengthOptions: Map<String, String>?) {
        this.truckLengthOptions = truckLengthOptions
    }

    fun setPlateColorOptions(plateColorOptions: Map<String, String>?) {
        this.plateColorOptions = plateColorOptions
    }

    fun setEnergyTypeOptions(energyTypeOptions: Map<String, String>?) {
        this.energyTypeOptions = energyTypeOptions
    }

    fun getEnergyTypeOptions(): Map<String, String>? {
        return energyTypeOptions
    }

    fun setTruckTypeOptions(truckTypeOptions: Map<String, String>?) {
        this.truckTypeOptions = truckTypeOptions
    }

    fun setUseCharacterOptions(useCharacterOptions: Map<String, String>?) {
        this.useCharacterOptions = useCharacterOptions
    }

    fun getUseCharacterOptions(): Map<String, String>? {
        return useCharacterOptions
    }

    fun setPersonalOptions(personalOptions: Map<String, String>?) {
        this.personalOptions = personalOptions
    }

    fun setTeamOptions(teamOptions: Map<String, String>?) {
        this.teamOptions = teamOptions
    }

    /**
     * Dismisses the dialog, shows a success toast and leaves the page with popToBack before
     * posting. The event is a MessageEvent keyed truckAddSuccess with an empty second value, sent
     * to the default EventBus, so any subscriber for MessageEvent receives it.
     */
    fun onSubmitSuccess() {
        loadingDialog!!.dismiss()
        XToastUtils.toast("提交成功")
        popToBack()
        EventBus.getDefault().post(MessageEvent("truckAddSuccess", ""))
    }

}
