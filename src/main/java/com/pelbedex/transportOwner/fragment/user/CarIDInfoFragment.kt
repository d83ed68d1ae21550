/*
 * Shows a read-only detail page for one Truck handed in through XRouter injection. initData turns
 * each truck field into a key/value row, which addDetailItem appends to the llInfo layout. It then
 * loads the two vehicle license images.
 */
package com.pelbedex.transportOwner.fragment.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentCarInfoBinding
import com.pelbedex.transportOwner.entity.Truck
import com.pelbedex.transportOwner.utils.ImageLoaderUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.Utils
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import kotlin.jvm.JvmField

@Page(name = "车辆信息")
class CarIDInfoFragment : BaseFragment<FragmentCarInfoBinding>(){
    /**
     * Must be set before initData runs, since every access there uses !!.
     */
    @AutoWired
    @JvmField
    var truck : Truck?=null
    @AutoWired
    @JvmField
    var driverId:Int?=null
    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar!!.setTitle("车辆信息")
        return titleBar
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCarInfoBinding {
        return FragmentCarInfoBinding.inflate(inflater, container, false)
    }

    /**
     * Rows appear in the order of these calls, and each call appends one inflated row to llInfo.
     */
    override fun initData() {
        addDetailItem(binding!!.llInfo, "车牌号", truck!!.plateNumber)
        addDetailItem(binding!!.llInfo, "所有人", truck!!.ownName)
        // A truckType for which StringUtils.b holds, or one equal to "0" in any letter case, is
        // shown as 未选择 instead of the raw value; the same rule applies to truckSize below.
        if (StringUtils.b(truck!!.truckType) || truck!!.truckType.equals("0",true)) {
            addDetailItem(binding!!.llInfo, "车型", "未选择")
        }else{
            addDetailItem(binding!!.llInfo, "车型", truck!!.truckType)
        }
        if (StringUtils.b(truck!!.truckSize) || truck!!.truckSize.equals("0",true)) {
            addDetailItem(binding!!.llInfo, "车长(米)", "未选择")
        }else{
            addDetailItem(binding!!.llInfo, "车长(米)", truck!!.truckSize)
        }
        addDetailItem(binding!!.llInfo, "满载质量(吨)", Utils.formatWeight(truck!!.fullLoadWeight))
        addDetailItem(binding!!.llInfo, "核载质量(吨)", Utils.formatWeight(truck!!.loadWeight))
        // The front and back license photos go into separate views, and both use the
        // ScanUtils.truckType prefix.
        ImageLoaderUtils.loadWithPre(getFragment(),binding!!.ivTruckLicense,ScanUtils.truckType,truck!!.vehicleLicensePhoto)
        ImageLoaderUtils.loadWithPre(getFragment(),binding!!.ivTruckLicense2,ScanUtils.truckType,truck!!.vehicleLicenseBackPhoto)
    }
    /**
     * 创建详情项View
     */
    private fun addDetailItem(layout: LinearLayout, key: String?, value: String?) {
        // Inflating with a null parent means the row's root layout attributes are not applied, so
        // addView gives it the LinearLayout's default params.
        val itemView = LayoutInflater.from(context).inflate(R.layout.flexview_detail_item, null)
        val tvKey =  itemView.findViewById<TextView>(R.id.tvKey)
        val tvValue =  itemView.findViewById<TextView>(R.id.tvValue)

        tvKey.text = key
        tvValue.text = value

        layout.addView(itemView)
    }
}
