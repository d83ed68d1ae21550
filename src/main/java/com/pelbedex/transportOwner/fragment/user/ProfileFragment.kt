/*
 * Builds the user centre screen: a title bar, the stored username, two summary figures fetched
 * from the server and a grid of shortcut tiles. initRefresh requests the summary and writes the
 * freight balance and order count into the binding. initListeners fills the flex layout through
 * addItem, which inflates one tile per entry and routes its click to a page by a target key.
 * initData shows the username read from MMKV storage, with a placeholder when none is saved.
 */
package com.pelbedex.transportOwner.fragment.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.google.android.flexbox.FlexboxLayout
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.databinding.FragmentProfileBinding
import com.pelbedex.transportOwner.fragment.user.address.PersonFragment
import com.pelbedex.transportOwner.fragment.user.driver.AgentorListFragment
import com.pelbedex.transportOwner.fragment.user.driver.BrokerListFragment
import com.pelbedex.transportOwner.fragment.user.driver.CarOwnerListFragment
import com.pelbedex.transportOwner.fragment.user.driver.DriverListFragment
import com.pelbedex.transportOwner.fragment.user.finance.CheckMoneyFragment
import com.pelbedex.transportOwner.fragment.user.finance.PayMoneyFragment
import com.pelbedex.transportOwner.fragment.user.finance.PaymentListFragment
import com.pelbedex.transportOwner.fragment.user.finance.TradingRecordListFragment
import com.pelbedex.transportOwner.fragment.user.setting.SettingsFragment
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.hasPermission
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.enums.CoreAnim
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.imageview.ImageLoader
import com.xuexiang.xui.widget.textview.badge.BadgeView

import java.math.BigDecimal

@Page(anim = CoreAnim.none)
class ProfileFragment : BaseFragment<FragmentProfileBinding>()
{

    override fun getTitleBar(): TitleBar?
    {
        // The parent result is forced non-null, so a missing title bar throws here rather than
        // returning null.
        val titleBar = super.getTitleBar()!!
        titleBar.s("个人中心")
        titleBar.c()

        return titleBar
    }

    override fun initRefresh()
    {
        super.initRefresh()
        // The response is read for two keys: freight, an amount in fen, and totalCount.
        customRequest.request(apiService.getShipperPageCount(), object : NoTipCallBack<JSONObject>()
        {
            override fun onSuccess(response: JSONObject)
            {
                // Freight may be absent, and the null check keeps BigDecimal from being built from
                // a null string.
                if (null != response.getString("freight"))
                {
                    // 分转元
                    val fen = BigDecimal(response.getString("freight"))
                    // Dividing by 100 always terminates, so divide needs no rounding mode; "12345"
                    // becomes "123.45" and "100" becomes "1".
                    val yuan = fen.divide(BigDecimal(100)).toString()
                    binding!!.stvAccountMoney.J(yuan)
                }
                binding!!.stvOrderNum.J(response.getString("totalCount"))
            }
        })
    }

    fun showUsername()
    {
        // With no username saved, the placeholder text is shown instead.
        binding!!.tvUserName.setText(MMKVUtils.getString("username", "暂无登录信息"))
    }

    /**
     * 添加item
     */
    private fun addItem(
        layout: FlexboxLayout,
        id: String,
        target: String,
        img: Any?,
        title: String,
        badgeNumber: Int,
        percent: Float
    )
    {
        // The tile is inflated without a parent, so it gets Flexbox params only once it is added
        // to the layout below.
        val v = LayoutInflater.from(context).inflate(R.layout.item_usercenter_button, null)
        val imgItem = v.findViewById<ImageView>(R.id.img)
        val tvItem = v.findViewById<TextView>(R.id.tv)
        val btnItem = v.findViewById<LinearLayout>(R.id.ll_content)
        tvItem.text = title

        // An Int is used as a drawable resource and a String goes to ImageLoader; any other value,
        // null included, leaves the image as the layout defines it.
        if (img is Int)
        {
            imgItem.setImageResource(img)
        }
        else if (img is String)
        {
            ImageLoader.d().c(imgItem, img)
        }

        btnItem.singleClick {
            // A target that matches no key leaves the click with no effect.
            when (target)
            {
                "driver" -> openPage(DriverListFragment::class.java)
                "carOwner" -> openPage(CarOwnerListFragment::class.java)
                "agent" -> openPage(AgentorListFragment::class.java)
                "broker" -> openPage(BrokerListFragment::class.java)
                "payment" -> openPage(PaymentListFragment::class.java)
                "checkmomey" -> openPage(CheckMoneyFragment::class.java)
                "paymoney" -> openPage(PayMoneyFragment::class.java)
                "statement" -> openPage(TradingRecordListFragment::class.java)
                "address" -> openPage(PersonFragment::class.java)
                "setting" -> openPage(SettingsFragment::class.java)
                "help" -> openPage(HelpCenterFragment::class.java)
            }
        }

        layout.addView(v)
        // The params are read after addView so they are the Flexbox ones. A basis of 0.249 fits
        // four tiles per row (4 × 0.249 = 0.996), while a fifth would need 1.245.
        val layoutParams: FlexboxLayout.LayoutParams =
            btnItem.getLayoutParams() as FlexboxLayout.LayoutParams
        layoutParams.setFlexBasisPercent(percent)

        v.setLayoutParams(layoutParams)

        // A badge is built only for a positive count; every call in initListeners passes 0, so no
        // tile gets one.
        if (badgeNumber > 0)
        {
            val bv = BadgeView(context)
            bv.o(btnItem)
            bv.h(10f, 10f, true)
            bv.f(badgeNumber)
        }
    }

    override fun initListeners()
    {
        binding!!.apply {
            // 跳转企业二维码
            btnCompanyQrcode.singleClick {
                openPage(CompanyQRFragment::class.java)
            }

           // Tiles appear in call order, each gated by the permission name passed to
           // hasPermission. Address, help and setting are always added. Because addItem appends,
           // running this again would add a second set of tiles.
           if (requireContext().hasPermission("代收人管理"))  addItem(flexLayout, "", "agent", R.mipmap.ic_tag10, "车队长管理", 0, 0.249f)

            if (requireContext().hasPermission("经纪人管理"))  addItem(flexLayout, "", "broker", R.mipmap.ic_tag15, "经纪人管理", 0, 0.249f)

           if (requireContext().hasPermission("车主管理"))  addItem(flexLayout, "", "carOwner", R.mipmap.ic_tag9, "车主管理", 0, 0.249f)

           if (requireContext().hasPermission("司机管理"))  addItem(flexLayout, "", "driver", R.mipmap.ic_tag11, "司机管理", 0, 0.249f)

            addItem(flexLayout, "", "address", R.mipmap.ic_tag2, "地址管理", 0, 0.249f)

            if (requireContext().hasPermission("客户对账单"))  addItem(flexLayout, "", "statement", R.mipmap.ic_tag12, "客户对账单", 0, 0.249f)

            if(requireContext().hasPermission("打款记录"))  addItem(flexLayout, "", "payment", R.mipmap.ic_tag3, "打款记录", 0, 0.249f)

            if(requireContext().hasPermission("财务打款")) addItem(flexLayout, "", "paymoney", R.mipmap.ic_tag13, "财务打款", 0, 0.249f)

           if (requireContext().hasPermission("财务对账"))  addItem(flexLayout, "", "checkmomey", R.mipmap.ic_tag14, "财务对账", 0, 0.249f)

            addItem(flexLayout, "", "help", R.mipmap.ic_tag7, "联系客服", 0, 0.249f)

            addItem(flexLayout, "", "setting", R.mipmap.ic_tag8, "设置", 0, 0.249f)
        }
    }

    override fun initData()
    {
        showUsername()
    }

    /**
     * attachToParent is false, so the container only supplies layout params and the fragment
     * attaches the view itself.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileBinding = FragmentProfileBinding.inflate(inflater, container, false)

}
