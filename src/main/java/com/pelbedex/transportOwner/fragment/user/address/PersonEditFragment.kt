/*
 * Provides a form to add or edit a shipper (type 1) or receiver (type 2) address. Injected
 * arguments prefill the fields, and initViews copies them into the widgets. "updateloc" events
 * received through EventBus replace the location fields, from registration in initData until
 * onDestroyView. btnNext reads the widgets back, validates them, builds a form map and sends one
 * of four requests, chosen by isEdit and type. On a true response the shared callback shows a
 * toast, posts "updateAddress" from a background thread and pops back.
 */
package com.pelbedex.transportOwner.fragment.user.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentPersonEditBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 托运方/收货方信息
 */
@Page(name = "托运/收货信息")
class PersonEditFragment : BaseFragment<FragmentPersonEditBinding?>() {
    /**
     * Chooses the update endpoints, which also receive addressId as "id", over the add endpoints.
     */
    @JvmField
    @AutoWired
    var isEdit : Boolean = false

    @JvmField
    @AutoWired
    var contactPerson : String? = null

    @JvmField
    @AutoWired
    var contactPhone : String? = null

    @JvmField
    @AutoWired
    var companyName : String? = null

    /**
     * Set to 1 when the checkbox is checked and 2 otherwise, and sent under the form key "type"
     * only when type is 2.
     */
    @JvmField
    @AutoWired
    var isCompany : Int? = null

    @JvmField
    @AutoWired
    var province : String? = null

    @JvmField
    @AutoWired
    var city : String? = null

    @JvmField
    @AutoWired
    var district : String? = null

    @JvmField
    @AutoWired
    var areaName : String? = null

    @JvmField
    @AutoWired
    var address : String? = null

    @JvmField
    @AutoWired(name = "id")
    var addressId : String? = null // 地址id

    /**
     * A missing argument arrives as 0. initViews and the endpoint choice treat 0 like 2, but
     * btnNext reads the company fields only when type is exactly 2.
     */
    @JvmField
    @AutoWired
    var type : Int? = null // type 1.托运方 2.收货方

    /**
     * Set only from the geocode adcode in the "updateloc" handler, so it stays null in the form
     * until a location event arrives.
     */
    var areaCode : Int? = null
        private set
    /**
     * Starts from the "sPoint" argument and is replaced by each geocode location; submitting
     * requires it to be non-null.
     */
    @JvmField
    @AutoWired(name = "sPoint")
    var startPoint : LatLng? =
        null
    override fun initViews() {
        binding!!.apply {
            // For type 1, the company name and checkbox rows are hidden and never read.
            if (type != 1) {
                this.stvName.I(companyName)
                this.stvSelect.K(isCompany == 1)
            } else {
                this.stvName.visibility = View.GONE
                this.stvSelect.visibility = View.GONE
            }
            this.stvPersonName.I(contactPerson)
            this.stvPersonPhone.I(contactPhone)
            if (!StringUtils.b(
                    address
                )
            ) this.stvDetailAddress.X(address)
        }
    }

    override fun inflateBinding(inflater : LayoutInflater, container : ViewGroup?) : FragmentPersonEditBinding {
        return FragmentPersonEditBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initListeners() {
        binding!!.apply {
            this.stvDetailAddress.singleClick {
                // The value is copied to a local val so it can be smart-cast; the mutable property
                // can't be.
                val point = startPoint
                if (point != null) {
                    // Passes the current point under the key "point"; without a point the page
                    // opens with no argument.
                    openPage(
                        PersonMapFragment::class.java, "point", point
                    )
                } else {
                    this@PersonEditFragment.openPage(PersonMapFragment::class.java)
                }

            }

            this.btnNext.singleClick {
                // Reads the edited widget values back into the fields before validating, so the
                // map below sends what the user typed.
                contactPerson = this.stvPersonName.getCenterEditValue()
                contactPhone = this.stvPersonPhone.getCenterEditValue()
                address = this.stvDetailAddress.getRightString()
                if (type == 2) {
                    companyName = this.stvName.getCenterEditValue()
                    if (StringUtils.b(
                            companyName
                        )
                    ) {
                        XToastUtils.error("请填写公司名称"); return@singleClick
                    }
                    isCompany = if (this.stvSelect.checkBoxIsChecked) 1
                    else 2
                }

                // Each check shows an error toast and returns at the first failure, so nothing is
                // sent until all checks pass.
                if (StringUtils.b(
                        contactPerson
                    )
                ) {
                    XToastUtils.error("请填写联系人"); return@singleClick
                }
                if (StringUtils.b(
                        contactPhone
                    )
                ) {
                    XToastUtils.error("请填写联系电话"); return@singleClick
                }
                // areaName and startPoint come either from the injected arguments or from the last
                // "updateloc" event.
                if (StringUtils.b(
                        areaName
                    ) || StringUtils.b(
                        address
                    ) || startPoint == null
                ) {
                    XToastUtils.error("请定位地址"); return@singleClick
                }

                // Nullable values, such as areaCode before any location event, are put into the
                // map as they are.
                val map = HashMap<String, Any?>()
                if (type == 2) {
                    map["name"] = companyName
                    map["type"] = isCompany
                }
                map["contactPerson"] = contactPerson
                map["contactPhone"] = contactPhone
                map["province"] = province
                map["city"] = city
                map["district"] = district
                map["areaName"] = areaName
                map["areaCode"] = areaCode
                map["address"] = address
                // Validation above returned when startPoint was null, so both coordinates are
                // present here.
                startPoint?.let {
                    map["startLat"] = it.latitude
                    map["startLng"] = it.longitude
                }

                // Four endpoints follow from isEdit and type. For example, isEdit true with type 2
                // calls updateConsigner, and isEdit false with type 1 calls addShipperCustomer.
                if (isEdit) {
                    // 修改
                    map["id"] = addressId
                    RequestUtils.getBodyWithForm(map) {
                        if (type != 1) {
                            customRequest.request(apiService.updateConsigner(it), callback)
                        } else {
                            customRequest.request(apiService.updateCustomer(it), callback)
                        }
                    }
                } else {
                    // 添加
                    RequestUtils.getBodyWithForm(map) {
                        if (type != 1) {
                            customRequest.request(apiService.addShipperConsigner(it), callback)
                        } else {
                            customRequest.request(apiService.addShipperCustomer(it), callback)
                        }
                    }
                }
            }
        }
    }


    /**
     * Shared by all four requests.
     */
    val callback = object : TipCallBack<Boolean>() {
        override fun onError(e : ApiException) {
            super.onError(e)
        }

        override fun onSuccess(response : Boolean) {
            handleSuccess(response)
        }

        private fun handleSuccess(data : Boolean) {
            // A false response does nothing: no toast, and the page stays open.
            if (data) {
                XToastUtils.success("成功!!")
                // popToBack runs at once, while the event is posted from a separate thread after a
                // 100 ms sleep.
                Thread {
                    postUpdateAddress()
                }.start()
                popToBack()
            }
        }

        private fun postUpdateAddress() {
            try {
                Thread.sleep(100)
                // Carries type as the payload; EventBus delivers it to ThreadMode.MAIN subscribers
                // on the main thread.
                EventBus.getDefault().post(MessageEvent("updateAddress", type))
            } catch (e : InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * EventBus dispatches by the MessageEvent parameter type, not by the method name. MAIN mode is
     * needed because the handler writes to binding views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(messageEvent : MessageEvent) {
        if (messageEvent.tag.equals("updateloc", ignoreCase = true)) {
            // An "updateloc" event whose obj is not a ReverseGeoCodeResult throws
            // ClassCastException.
            val result = messageEvent.obj as ReverseGeoCodeResult
            startPoint = result.getLocation()
            areaCode = result.getAdcode()
            binding!!.stvDetailAddress.X(result.getAddress())
            val addressDetail = result.getAddressDetail() //获取地址结构化数据
            // Province P, city C and district D give areaName "P C D".
            areaName =
                addressDetail.province + " " + addressDetail.city + " " + addressDetail.district
            province = addressDetail.province
            city = addressDetail.city
            district = addressDetail.district
        }
    }

    override fun initData() {
        super.initData()
        // Paired with the unregister in onDestroyView; EventBus keeps a reference to a subscriber
        // until it is unregistered.
        EventBus.getDefault().register(this)
    }

    override fun getTitleBar() : TitleBar? {
        val titleBar : TitleBar = super.getTitleBar()!!
        // A null or non-1 type gets the receiver title; only 1 gets the shipper title.
        if (type == null || type != 1) {
            titleBar.s("收货方信息")
        } else {
            titleBar.s("托运方信息")
        }
        return titleBar
    }
}
