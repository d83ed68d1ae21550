/*
 * Screen for entering a shipping or receiving address, with its inputs injected by the router
 * annotations. The map page sends back a reverse-geocode result on the EventBus under the tag
 * "updateloc". That result fills the region fields, the adcode and the location, and is shown in
 * the two rows. On submit, the shown texts and the stored location become a form body. That body
 * goes to one of two endpoints picked by type, and success broadcasts "updateSuccess" and closes
 * the page. Registration in initViews is paired with unregistration in onDestroyView.
 */
package com.pelbedex.transportOwner.fragment.user.address

import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentAddressEditBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "发货/收货地址")
class AddressEditFragment : BaseFragment<FragmentAddressEditBinding>() {

    /**
     * Decides whether the addressId is put into the submitted form.
     */
    @JvmField
    @AutoWired(name = "isEdit")
    var isEdit = false

    @AutoWired
    @JvmField
    var address: String? = null

    @AutoWired
    @JvmField
    var areaName: String? = null

    @AutoWired
    @JvmField
    var lat: Double? = null

    @AutoWired
    @JvmField
    var lng: Double? = null

    @AutoWired
    @JvmField
    var cusId: Int? = null

    @AutoWired
    @JvmField
    var type: Int? = null

    @AutoWired(name = "id")
    @JvmField
    var addressId: Int? = null // 地址id

    /**
     * These three are set only by an "updateloc" event and stay null until one arrives; they are
     * sent as they are.
     */
    var province: String? = null
    var city: String? = null
    var district: String? = null

    /**
     * Sent as areaCode; it comes only from the reverse-geocode result.
     */
    var adcode: Int? = null

    /**
     * Runs on the main thread. Only the "updateloc" tag, compared ignoring case, is handled, and
     * its obj is cast directly, so any other object type under that tag throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        if (event.tag.equals("updateloc", true)) {
            val disRgcResult: ReverseGeoCodeResult = event.obj as ReverseGeoCodeResult
            adcode = disRgcResult.adcode
            // This location is what submit requires and what the map page is opened with.
            location = disRgcResult.location
            val addressDetail = disRgcResult.addressDetail
            province = addressDetail.province
            city = addressDetail.city
            district = addressDetail.district
            // The area row joins the three parts with single spaces; for example, parts A, B and C
            // show as "A B C", and that text is later sent as areaName.
            binding!!.stvAddress.X(
                addressDetail.province + " " + addressDetail.city + " " + addressDetail.district
            )
            binding!!.stvDetailAddress.X(disRgcResult.address)
        }
    }

    override fun getTitleBar(): TitleBar? {
            // Only type 1 picks the shipping title and addCustomerAddress; null or any other value
            // falls to the receiving address.
            return if (type != null && type == 1) {
                super.getTitleBar()!!.also { it.s("发货地址") }
            } else {
                super.getTitleBar()!!.also { it.s("收货地址") }
            }
        }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressEditBinding {
        return FragmentAddressEditBinding.inflate(inflater, container, false);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops events from reaching a fragment whose binding is about to be
        // released, since the handler dereferences binding.
        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {
        super.initViews()
        // Registered after super.initViews so the handler can only run once the view has been set
        // up.
        EventBus.getDefault().register(this)
    }

    override fun initListeners() {
        // 地址
        binding!!.stvDetailAddress.singleClick {
            if (location != null) {
                // Passes the last located point under the key "point" so the map can start from
                // it; without a location the map opens with no argument.
                openPage(
                    PersonMapFragment::class.java,
                    "point",
                    location
                )
            } else {
                openPage(PersonMapFragment::class.java)
            }
        }

        // 提交地址
        binding!!.btnNext.singleClick {
            // Both values are re-read from the views at submit, overwriting whatever was injected
            // through AutoWired.
            areaName = binding!!.stvAddress.rightString
            address = binding!!.stvDetailAddress.rightString
            if (StringUtils.b(address)) {
                XToastUtils.error("请定位地址")
                return@singleClick
            }

            // An address prefilled by initData still fails here until a location event has set
            // location.
            if (location == null) {
                XToastUtils.error("请定位地址")
                return@singleClick
            }
            // The coordinates always come from location, replacing any injected lat and lng.
            lat = location!!.latitude
            lng = location!!.longitude

            val map = HashMap<String, Any?>()
            // The edited address's id is sent only when editing.
            if (isEdit) {
                map["id"] = addressId
            }
            map["parentId"] = cusId
            // Sent as 1 whatever the type is.
            map["cusType"] = 1
            map["areaName"] = areaName
            map["detailAddress"] = address
            map["areaCode"] = adcode
            map["province"] = province
            map["city"] = city
            map["district"] = district
            map["lat"] = lat
            map["lng"] = lng
            RequestUtils.getBodyWithForm(map) { body: RequestBody -> // 发货
                if (type != null && type == 1) {
                    customRequest
                        .execute(apiService.addCustomerAddress(body), object : TipCallBack<Boolean>() {
                            override fun onError(e: ApiException) {
                                super.onError(e)
                            }

                            override fun onSuccess(success: Boolean) {
                                // A false result does nothing: there is no toast, no event and the
                                // page stays open.
                                if (success) {
                                    XToastUtils.success("添加成功")
                                    // Other subscribers are told before this page is popped.
                                    EventBus.getDefault().post(MessageEvent("updateSuccess", ""))
                                    popToBack()
                                }
                            }
                        })
                } else {
                    customRequest
                        .execute(apiService.addConsigner(body), object : TipCallBack<Boolean>() {
                            override fun onError(e: ApiException) {
                                super.onError(e)
                            }

                            override fun onSuccess(success: Boolean) {
                                if (success) {
                                    XToastUtils.success("添加成功")
                                    EventBus.getDefault().post(MessageEvent("updateSuccess", ""))
                                    popToBack()
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Null until the first "updateloc" event; the injected lat and lng are never used to set it.
     */
    var location: LatLng? = null

    override fun initData() {
        // Only the detail row is prefilled; the area row and location are left unset.
        if (!StringUtils.b(address)) {
            binding!!.stvDetailAddress.X(address)
        }
    }
}
