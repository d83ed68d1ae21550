/*
 * Shows the reconciliation detail of one waybill. The router-injected wayBillBean supplies the
 * shipper, consignee and goods rows, and its id drives an initCheckMoney request sent through
 * customRequest with a TipCallBack. initViews issues that request first and then fills the rows,
 * so the text is set while the response is still pending. It ends by parsing the valuationway.json
 * asset into the valuationWays lookup map.
 */
package com.pelbedex.transportOwner.fragment.user.finance

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentWaybillCheckmoneyBinding
import com.pelbedex.transportOwner.entity.CheckMoneyBean
import com.pelbedex.transportOwner.entity.KeyValueBean
import com.pelbedex.transportOwner.entity.WayBillBean
import com.pelbedex.transportOwner.utils.ResourceUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar

/**
 * 描述：对账详情
 */
@Page(name = "对帐详情")
class CheckMoneyDetailFragment : BaseFragment<FragmentWaybillCheckmoneyBinding>() {

    /**
     * Assigned only at the end of initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var valuationWays:Map<String,String>
    @AutoWired
    @JvmField
    var wayBillBean: WayBillBean? = null

    private fun loadData(){
        // Both wayBillBean and its id are asserted non-null, so a waybill without an id throws
        // here before any request is made.
        customRequest.A(apiService.initCheckMoney(wayBillBean!!.id!!),object :
            TipCallBack<CheckMoneyBean>() {
            override fun onSuccess(response: CheckMoneyBean) {

            }

            // Delegates to TipCallBack's own error handling.
            override fun onError(e: ApiException) {
                super.onError(e)
            }
        })
    }

    /**
     * The base title bar is asserted non-null, so a null one throws before the title is set.
     */
    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()!!.apply {
            s("对帐详情")
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWaybillCheckmoneyBinding = FragmentWaybillCheckmoneyBinding.inflate(inflater, container, false)

    override fun initListeners() {
        binding!!.btnNext.singleClick {
        }

        binding!!.btnCancel.singleClick {
        }
    }

    override fun initViews() {
        loadData()

        binding!!.stvChooseStartPerson.X(wayBillBean!!.shipperName)
        binding!!.stvChooseStartAddress.X(wayBillBean!!.shippingAddress)

        binding!!.stvChooseEndPerson.X(wayBillBean!!.consigneeName)
        binding!!.stvChooseEndAddress.X(wayBillBean!!.consigneeAddress)

        binding!!.stvGoodsName.X(wayBillBean!!.goodsName)
        binding!!.stvGoodsWeight.X(wayBillBean!!.publishWeight.toString())

        //1.计费方式
        val valuationWayList = JSON.parseArray(ResourceUtils.readAsset(context,"valuationway.json"),KeyValueBean::class.java)
        // With duplicate keys the last entry wins: entries ("1","A") then ("1","B") give a map
        // holding "1" to "B".
        valuationWays = valuationWayList.toList().associate { it.key to it.value }

    }

}
