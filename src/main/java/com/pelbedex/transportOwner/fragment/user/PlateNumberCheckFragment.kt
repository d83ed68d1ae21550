/*
 * Lets the user enter a plate number on a popup plate keyboard, or fill it by scanning a vehicle
 * licence photo, then looks the plate up and opens the next page. On start, initData builds the
 * loading dialog, the draft truck and the keyboard, then loads two code-to-text dictionaries. The
 * dialog closes once both dictionary loads succeed or either one fails. A scanned image is
 * uploaded and analysed, and the recognised fields are written into the shared draft truck, with
 * dictionary text mapped back to codes. The type argument chooses a driver lookup (2) or a team
 * lookup (1); the result opens either an add page or a relation page. The fragment closes itself
 * when a "truckAddSuccess" event arrives.
 */
package com.pelbedex.transportOwner.fragment.user

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import com.parkingwang.keyboard.KeyboardInputController
import com.parkingwang.keyboard.OnInputChangedListener
import com.parkingwang.keyboard.PopupKeyboard
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentCarVerifyIdBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.TextValueBean
import com.pelbedex.transportOwner.entity.Truck
import com.pelbedex.transportOwner.utils.ImageLoaderUtils
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.UploadUtils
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
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.util.LinkedHashMap

@Page(name = "输入车牌号")
class PlateNumberCheckFragment : BaseFragment<FragmentCarVerifyIdBinding>() {
    /**
     * Injected from the arguments; 2 selects the driver lookup and 1 the team lookup in
     * checkPlateNumber, and any other value makes the check do nothing.
     */
    @JvmField
    @AutoWired
    var type: Int? = null

    /**
     * Sent with either lookup; in the team branch it is also written, as a string, into the
     * truck's teamId.
     */
    @JvmField
    @AutoWired
    var driverId: Int? = null

    var keyboard: PopupKeyboard? = null
        private set
    var loadingDialog: LoadingDialog? = null
        private set
    /**
     * Draft created in initData and filled by scan results; it is sent as JSON to CarAddFragment
     * when the lookup finds no truck.
     */
    var truck: Truck? = null
        private set
    /**
     * Counts successful dictionary loads and is never reset; failed loads don't add to it and
     * dismiss the dialog directly instead.
     */
    var completedRequests = 0
    /**
     * Both maps go from code to display text and stay empty until loadDictionaries succeeds; scan
     * results are matched against their text to recover a code.
     */
    var vehicleClassificationMap: Map<String, String>? = LinkedHashMap()
    var useCharacterMap: Map<String, String>? = LinkedHashMap()

    override fun getTitleBar(): TitleBar {
        return super.getTitleBar()!!.setTitle("输入车牌号")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: MessageEvent) {
        // The tag is compared ignoring case, so "TRUCKADDSUCCESS" also closes this page.
        if (event.tag.equals("truckAddSuccess", ignoreCase = true)) {
            popToBack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked; the selected images are then read from data.
        if (resultCode == Activity.RESULT_OK) {
            loadingDialog!!.show()
            val selectList = PictureSelector.obtainSelectorList(data)
            // Only the first selected image is used, and the upload name is derived from a digest
            // of its compressed file.
            val compressPath = selectList[0].compressPath
            val fileName = Utils.hashName(Utils.fileDigest(compressPath!!))
            // The same truckType and fileName are passed to analyzeImage and to the image loader,
            // so they refer to the uploaded object by this path.
            UploadUtils.uploadFile(selectList[0].compressPath, ScanUtils.truckType + "/" + fileName) { success ->
                if (success) {
                    val observable = apiService.analyzeImage(ScanUtils.truckType, fileName, ScanUtils.vehicleLicenseFrontType)
                    customRequest.A(observable, object : TipCallBack<JSONObject>() {
                        override fun onError(e: ApiException) {
                            super.onError(e)
                            loadingDialog!!.dismiss()
                        }

                        public override fun onSuccess(response: JSONObject) {
                            // The dialog is dismissed on every outcome: here, in onError, and when
                            // the upload fails.
                            loadingDialog!!.dismiss()
                            truck!!.vehicleLicensePhoto = fileName
                            val analysisData = response.getJSONObject("analysisData")
                            truck!!.plateNumber = analysisData.getString("plateNumber")
                            val useCharacter = analysisData.getString("useCharacter")
                            // Every entry whose text contains the recognised value is checked and
                            // the loop doesn't stop, so the last match wins; e.g. for "A" with
                            // entries 1→"A" and 2→"AB", the code kept is 2.
                            if (!StringUtils.b(useCharacter)) {
                                for (entry in useCharacterMap!!.entries) {
                                    if (entry.value.indexOf(useCharacter) >= 0) {
                                        truck!!.useCharacter = entry.key
                                    }
                                }
                            }
                            truck!!.issueDate = Utils.formatDate(analysisData.getString("issueDate"))
                            truck!!.issuingOrganizations = analysisData.getString("issuingOrganizations")
                            truck!!.model = analysisData.getString("model")
                            truck!!.ownName = analysisData.getString("ownName")
                            truck!!.registerDate = Utils.formatDate(analysisData.getString("registerDate"))
                            truck!!.truckVin = analysisData.getString("truckVin")
                            val vehicleType = analysisData.getString("vehicleType")
                            binding!!.inputView.t(truck!!.plateNumber)
                            binding!!.ivTruckLicense.visibility = View.VISIBLE
                            ImageLoaderUtils.loadWithPre(fragment, binding!!.ivTruckLicense, ScanUtils.truckType, fileName)
                            // Matched against the classification dictionary with the same
                            // last-match rule as useCharacter; a value that matches no entry
                            // leaves vehicleType unchanged.
                            if (!StringUtils.b(vehicleType)) {
                                for (entry in vehicleClassificationMap!!.entries) {
                                    if (entry.value.indexOf(vehicleType) >= 0) {
                                        truck!!.vehicleType = entry.key
                                    }
                                }
                            }
                        }
                    })
                } else {
                    loadingDialog!!.dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in registerEventBus, so no events reach this fragment after
        // its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    override fun initListeners() {
        super.initListeners()
        binding!!.mainLayout.setOnClickListener { keyboard!!.d(requireActivity()) }
        // Uses the same check as the keyboard's completion callback, so the user can submit a
        // plate before the keyboard reports it complete.
        binding!!.btnNext.singleClick {
            val number = binding!!.inputView.number
            checkPlateNumber(number)
        }
        binding!!.tvScan.singleClick {
            // The chosen image is handled in onActivityResult, which reads the PictureSelector
            // result list.
            PictureSelectorUtils.showImageSourceSheet(fragment, 10, 1)
        }
    }

    /**
     * An empty number only shows a toast. Otherwise the response's "truckInfo" decides the next
     * page: if it is absent, the add page opens with the draft truck; if present, the truck is
     * parsed and opened with its relation record.
     */
    private fun checkPlateNumber(number: String) {
        if (StringUtils.b(number)) {
            XToastUtils.toast("请输入车牌号")
            return
        }
        if (type != null && type == 2) {
            val observable = apiService.getDriverPlateNumberList(number, driverId)
            customRequest.A(observable, object : TipProgressLoadingCallBack<JSONObject?>(progressLoader) {
                public override fun onSuccess(response: JSONObject?) {
                    if (response == null) {
                        return
                    }
                    var relDriverTruck: JSONObject? = null
                    // If reading the array throws, the exception is swallowed and relDriverTruck
                    // stays null, so the relation fields are simply not set.
                    try {
                        val array = response.getJSONArray("relDriverTruck")
                        if (array != null && array.size != 0) {
                            relDriverTruck = array.getJSONObject(0)
                        }
                    } catch (e: Exception) {
                    }
                    val truckInfo = response.getJSONObject("truckInfo")
                    if (truckInfo == null) {
                        val pageOption = PageOption(CarAddFragment::class.java)
                        // The plate is read again from the input view; both callers pass that same
                        // value as number.
                        truck!!.plateNumber = binding!!.inputView.number
                        truck!!.driverId = driverId
                        pageOption.p("truck", toJson(truck))
                        pageOption.p("editType", 1)
                        openPage(pageOption)
                        return
                    }
                    // A whole number loses its ".0", so 12.0 becomes "12" when mapped into Truck;
                    // other numbers and every string are mapped as sent.
                    val foundTruck: Truck = JSON.parseObject(
                        JSON.toJSONString(truckInfo.mapValues { entry ->
                            (entry.value as? BigDecimal)?.takeIf { it.remainder(BigDecimal.ONE).signum() == 0 }?.toBigInteger() ?: entry.value
                        }),
                        Truck::class.java
                    )
                    // Only the first relation record is used; its id goes into relDriverid and its
                    // checkFlag into relCheckFlag.
                    if (relDriverTruck != null) {
                        foundTruck.relCheckFlag = relDriverTruck.getInteger("checkFlag")
                        foundTruck.driverTruckPhoto = relDriverTruck.getString("driverTruckPhoto")
                        foundTruck.relDriverid = relDriverTruck.getInteger("id")
                    }
                    val pageOption = PageOption(CarRelTruckAddFragment::class.java)
                    // The server id is copied into truckId so the next page receives it under that
                    // field as well.
                    foundTruck.truckId = foundTruck.id
                    foundTruck.driverId = driverId
                    pageOption.p("truck", toJson(foundTruck))
                    openPage(pageOption)
                }
            })
        } else if (type != null && type == 1) {
            val observable = apiService.getTeamPlateNumberList(number, driverId)
            customRequest.A(observable, object : TipProgressLoadingCallBack<JSONObject?>(progressLoader) {
                public override fun onSuccess(response: JSONObject?) {
                    if (response == null) {
                        return
                    }
                    var relDriverTruck: JSONObject? = null
                    try {
                        val array = response.getJSONArray("relDriverTruck")
                        if (array != null && array.size != 0) {
                            relDriverTruck = array.getJSONObject(0)
                        }
                    } catch (e: Exception) {
                    }
                    val truckInfo = response.getJSONObject("truckInfo")
                    if (truckInfo == null) {
                        val pageOption = PageOption(CarAddFragment::class.java)
                        truck!!.plateNumber = binding!!.inputView.number
                        truck!!.teamId = driverId.toString()
                        pageOption.p("truck", toJson(truck))
                        pageOption.p("editType", 2)
                        openPage(pageOption)
                        return
                    }
                    // Whole-number values are converted in the same way as in the driver branch
                    // before the data is mapped into Truck.
                    val foundTruck: Truck = JSON.parseObject(
                        JSON.toJSONString(truckInfo.mapValues { entry ->
                            (entry.value as? BigDecimal)?.takeIf { it.remainder(BigDecimal.ONE).signum() == 0 }?.toBigInteger() ?: entry.value
                        }),
                        Truck::class.java
                    )
                    if (relDriverTruck != null) {
                        foundTruck.relCheckFlag = relDriverTruck.getInteger("checkFlag")
                        foundTruck.agreementPhoto = relDriverTruck.getString("agreementPhoto")
                        foundTruck.relDriverid = relDriverTruck.getInteger("id")
                    }
                    val pageOption = PageOption(CarAgreementAddFragment::class.java)
                    foundTruck.truckId = foundTruck.id
                    foundTruck.teamId = driverId.toString()
                    pageOption.p("truck", toJson(foundTruck))
                    openPage(pageOption)
                }
            })
        }
    }

    // Hides the loading dialog once both dictionary requests have finished
    fun dismissLoadingWhenDone() {
        // With two requests, the first success leaves the count at 1 and keeps the dialog; the
        // second raises it to 2 and dismisses it, whichever of the two finishes first.
        if (completedRequests >= 2) {
            loadingDialog!!.dismiss()
        }
    }

    override fun initData() {
        // The dialog and the draft truck must exist before loadDictionaries and the scan callbacks
        // dereference them with !!.
        loadingDialog = LoadingDialog(context)
        truck = Truck()
        binding!!.mainLayout.isFocusable = true
        binding!!.mainLayout.isFocusableInTouchMode = true
        // Stored in the field because the click listener and the completion callback both reach
        // the keyboard through this.keyboard.
        val keyboard = PopupKeyboard(context)
        this.keyboard = keyboard
        keyboard.a(binding!!.inputView, requireActivity())
        val controller = keyboard.f()
        controller.j(true)
        val changeButton = binding!!.btnChange
        controller.i(object : KeyboardInputController.ButtonProxyImpl(changeButton) {
            // After the base handling, btnChange text turns green while showing is true and black
            // otherwise.
            override fun a(showing: Boolean) {
                super.a(showing)
                if (showing) {
                    binding!!.btnChange.setTextColor(resources.getColor(R.color.text_color_green))
                } else {
                    binding!!.btnChange.setTextColor(resources.getColor(R.color.black))
                }
            }
        })
        keyboard.f().h(object : OnInputChangedListener {
            // Called on every key; once the plate is complete it closes the keyboard and checks
            // the view's number.
            override fun a(number: String, completed: Boolean) {
                if (completed) {
                    this@PlateNumberCheckFragment.keyboard!!.d(requireActivity())
                    checkPlateNumber(binding!!.inputView.number)
                }
            }

            override fun b(number: String, added: Boolean) {
            }
        })
        binding!!.inputView.n()
        // Runs last, after loadingDialog has been created, because it shows the dialog
        // immediately.
        loadDictionaries()
    }

    /**
     * Sends both dictionary requests back to back without waiting. Each success stores its map and
     * calls dismissLoadingWhenDone; an error in either dismisses the dialog at once, even while
     * the other request is still pending.
     */
    protected fun loadDictionaries() {
        loadingDialog!!.show()
        val useCharacterObservable = apiService.getDicTypes("use_character")
        customRequest.A(useCharacterObservable, object : TipCallBack<List<TextValueBean>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadingDialog!!.dismiss()
            }

            public override fun onSuccess(response: List<TextValueBean>) {
                completedRequests++
                useCharacterMap = response.associate { it.value to it.text }
                dismissLoadingWhenDone()
            }
        })
        val classificationObservable = apiService.getDicTypes("vehicle_classification_code")
        customRequest.A(classificationObservable, object : TipCallBack<List<TextValueBean>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadingDialog!!.dismiss()
            }

            public override fun onSuccess(response: List<TextValueBean>) {
                completedRequests++
                vehicleClassificationMap = response.associate { it.value to it.text }
                dismissLoadingWhenDone()
            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCarVerifyIdBinding {
        // The binding is inflated without attaching it to the container, so the fragment framework
        // adds the root view itself.
        return FragmentCarVerifyIdBinding.inflate(inflater, container, false)
    }
}
