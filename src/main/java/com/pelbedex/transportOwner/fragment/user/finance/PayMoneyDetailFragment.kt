/*
 * Shows one payment record handed in through the injected paymoneyBean, lets the user pick a payer
 * bank account, and submits the payment. initViews first starts loadBankCards and then fills the
 * fields from the bean; when the request returns, it writes over the shipper name and amount
 * fields with the server's values. The response sets freightAmount and payerAccount and builds
 * dialogPayAccount. The submit handler in initListeners reads those fields, together with
 * payAmount set from the bean. Until the request succeeds, freightAmount stays "0", payerAccount
 * stays null and the account dialog cannot be opened.
 */
package com.pelbedex.transportOwner.fragment.user.finance

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentPaymoneyBinding
import com.pelbedex.transportOwner.dialog.NormalBottomDialog
import com.pelbedex.transportOwner.entity.BankCard
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.PaymoneyBean
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import java.math.BigDecimal
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

@Page(name = "财务打款详情页面")
class PayMoneyDetailFragment : BaseFragment<FragmentPaymoneyBinding>() {

    /**
     * 自动注入参数
     */
    @AutoWired
    @JvmField
    var paymoneyBean: PaymoneyBean? = null

    lateinit var dialogPayAccount: NormalBottomDialog

    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()!!.apply { s("打款详情") }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPaymoneyBinding? = FragmentPaymoneyBinding.inflate(inflater, container, false)

    override fun initViews() {
        // The request starts before the fields below are filled, so its result, when it arrives,
        // replaces the bean values in stvUserInfo and stvUserMoney.
        loadBankCards()
        binding!!.run {
            stvUserInfo.X(paymoneyBean!!.shipperName)
            stvUserMoney.X("${(paymoneyBean!!.shipperMoney!! / 100.0)}元")
            stvPayType.X(paymoneyBean!!.typeString)
            stvReceiver.X(paymoneyBean!!.payeeName)
            stvReceiverAccount.X(paymoneyBean!!.payeeAccount)
            stvReceiverBank.X(paymoneyBean!!.payeeBankName)
            stvReceiverValue.X(((paymoneyBean!!.money!! / 100)).toString() + "元")
            // This string is parsed as a BigDecimal at submit time, where it is compared against
            // freightAmount.
            payAmount = ((paymoneyBean!!.money!! / 100)).toString()
        }
    }

    /**
     * 请求银行卡信息
     */
    fun loadBankCards() {
        getCustomRequest().A(getApiService().initChargeBankAccount(paymoneyBean!!.id!!),
            object : TipProgressLoadingCallBack<JSONObject>(getProgressLoader()) {
                override fun onSuccess(response: JSONObject) {
                    // The card list comes from "bankList" and the shipper detail from "one", both
                    // in the same response.
                    val bankCards = JSON.parseArray(response.getJSONArray("bankList").toJSONString(), BankCard::class.java)
                    var shipperDetail = response.getJSONObject("one")
                    binding!!.run {
                        stvUserInfo.X(shipperDetail.getString("name"))
                        // The advance freight is divided by 100 in BigDecimal, so "12345" becomes
                        // "123.45".
                        freightAmount = BigDecimal(shipperDetail.getString("advanceFreight")).divide(BigDecimal(100)).toString()
                        stvUserMoney.X("¥$freightAmount")
                    }
                    // Two lists are built from the cards in the same order, one for display and
                    // one for the submitted account string, so one index selects matching entries
                    // in both.
                    var bankList = ArrayList<String>()
                    bankCards.forEach { it ->
                        bankList.add("${it.accountNo}---${it.cardType}")
                    }
                    var payerBankList = ArrayList<String>()
                    bankCards.forEach { it ->
                        payerBankList.add("${it.accountNo}-${it.cardType}-${it.objName}-${it.registNo}")
                    }
                    // With no cards, nothing is preselected and payerAccount stays null, which is
                    // what gets submitted.
                    if (bankCards.size > 0) {
                        binding!!.stvPriceType.X(bankList[0])
                        payerAccount = payerBankList[0]
                    }
                    // The clicked item's tag is read as an Int index into both parallel lists, so
                    // the shown label and the submitted account always come from the same card.
                    dialogPayAccount = NormalBottomDialog(bankList) { itemView ->
                        binding!!.stvPriceType.X(bankList[itemView.tag as Int])
                        payerAccount = payerBankList[itemView.tag as Int]
                        dialogPayAccount.dismiss()
                    }
                }
            }
        )
    }

    /**
     * Null until the bank-card response arrives; after that, it holds the account string for the
     * card last chosen.
     */
    var payerAccount: String? = null

    /**
     * Starts at "0", so before the response arrives any positive payAmount fails the check in the
     * submit handler.
     */
    var freightAmount = "0"

    var payAmount = "0"
        /**
         * Only this class writes it, in initViews.
         */
        private set

    /**
     * 初始化点击事件
     */
    override fun initListeners() {
        super.initListeners()
        binding!!.run {
            singleClick(btnNext) {
                // Blocks payment only when payAmount is larger, so payAmount "150" against
                // freightAmount "123.45" shows the warning and sends no request, while equal
                // amounts go through.
                if (BigDecimal(payAmount).compareTo(BigDecimal(freightAmount)) > 0) {
                    XToastUtils.showWarningToast("账户余额不足，请检查")
                    return@singleClick
                }
                var paramsHashMap = hashMapOf<String, Any?>()
                paramsHashMap["waybillChargeId"] = paymoneyBean!!.id
                paramsHashMap["payerAccount"] = payerAccount
                paramsHashMap["remark"] = ""
                RequestUtils.getBodyWithForm(paramsHashMap) {
                    getCustomRequest().A(getApiService().payMoney(it),
                        object : TipProgressLoadingCallBack<Boolean>(getProgressLoader()) {
                            // A false result does nothing, and the page stays open.
                            override fun onSuccess(result: Boolean) {
                                if (result) {
                                    XToastUtils.success("提交成功")
                                    // Posts a "refreshMoney" event so that subscribers can reload
                                    // their amounts before this page closes.
                                    EventBus.getDefault().post(MessageEvent("refreshMoney", ""))
                                    popToBack()
                                }
                            }
                        })
                }
            }

            singleClick(stvPriceType) {
                // The accounts are there to choose only once the bank-card request has succeeded.
                if (::dialogPayAccount.isInitialized) {
                    dialogPayAccount.show(childFragmentManager, "dialogPayAccount")
                }
            }
        }
    }

}
