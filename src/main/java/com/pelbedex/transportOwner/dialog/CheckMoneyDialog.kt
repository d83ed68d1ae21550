/*
 * Lets the user confirm one payment segment of a waybill, chosen by type, and edit its amount,
 * payee type and bank account before submitting. initViews fills the form from the matching
 * waybill fields and builds the payee-type choices from checkMoneyBean.checkMoneyType. It then
 * creates the two bottom-sheet pickers and wires the clicks through initListeners. payeeType
 * drives loadAccounts, which refills the shared accounts list, and selectedAccount tracks the
 * picked entry. Submitting checks the inputs and sends one checkData record; a true result writes
 * the confirmed values back into wayBill, and any successful reply posts a refresh event carrying
 * source before the dialog closes.
 */
package com.pelbedex.transportOwner.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.pelbedex.transportOwner.core.BaseDialog
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.DialogCheckmoneyBinding
import com.pelbedex.transportOwner.entity.BankAccountBean
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.WayBillBean
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xutil.common.StringUtils
import com.xuexiang.xutil.net.JsonUtil
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

class CheckMoneyDialog() : BaseDialog<DialogCheckmoneyBinding>() {
    /**
     * Chooses the payment segment: 1 uses the spot fields, 2 the arrived fields and 3 the back
     * fields of wayBill; it is also sent as type in the request.
     */
    var type: Int? = null
    /**
     * Not read by the form; it is only passed along in the refresh event posted from onSuccess.
     */
    var source: Int? = null
    /**
     * Must be set, with its checkMoneyBean and checkMoneyType, before initViews runs, since all of
     * them are dereferenced with !!.
     */
    var wayBill: WayBillBean? = null
    var typeDialog: NormalBottomDialog? = null
    var accountDialog: NormalBottomDialog? = null
    /**
     * Stays null until an account is picked or matched; the next button refuses to submit while it
     * is null.
     */
    var selectedAccount: BankAccountBean? = null
    /**
     * Payee type code 1 to 4; it is the key loadAccounts looks up in bankAccount, so it must be
     * set before each call there.
     */
    var payeeType: Int? = null

    /**
     * Replaced wholesale by loadAccounts; the account picker's indices line up with this list's
     * order.
     */
    var accounts: List<BankAccountBean> = ArrayList()

    override fun createBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): DialogCheckmoneyBinding {
        return DialogCheckmoneyBinding.inflate(inflater!!, container, false)
    }

    override fun initViews() {


        Utils.formatDecimalInput(binding.etMoney)
        // Amounts are stored in cents and shown in yuan
        when (type) {
            1 -> {
                // For example, a stored spotPayment of 12345 shows as 123.45.
                binding.etMoney.setText(BigDecimal(wayBill!!.spotPayment!!).divide(BigDecimal(100)).toString())
                // A null or 0 stored type counts as unset and falls back to code 1.
                if (wayBill!!.spotPayeeType != null && wayBill!!.spotPayeeType != 0) {
                    binding.moneyTypeText.X(getPayeeTypeName(wayBill!!.spotPayeeType))
                    payeeType = wayBill!!.spotPayeeType
                } else {
                    selectDefaultPayeeType()
                }
                // Loaded only after payeeType is settled, so the list matches the type being
                // shown.
                loadAccounts()
                // When a stored account exists, it is shown as is and matched case-insensitively
                // against the loaded list; if no entry matches, selectedAccount keeps its previous
                // value.
                if (!StringUtils.b(wayBill!!.spotPayeeAccount)) {
                    binding.cardNoText.X(wayBill!!.spotPayeeAccount)
                    accounts.forEach {
                        if (it.accountNo.equals(wayBill!!.spotPayeeAccount, true)) {
                            selectedAccount = it
                        }
                    }
                } else {
                    selectDefaultAccount()
                }

            }
            2 -> {
                binding.etMoney.setText(BigDecimal(wayBill!!.arrivedPayment!!).divide(BigDecimal(100)).toString())
                if (wayBill!!.arrivedPayeeType != null && wayBill!!.arrivedPayeeType != 0) {
                    binding.moneyTypeText.X(getPayeeTypeName(wayBill!!.arrivedPayeeType))
                    payeeType = wayBill!!.arrivedPayeeType
                } else {
                    selectDefaultPayeeType()
                }
                loadAccounts()
                if (!StringUtils.b(wayBill!!.arrivedPayeeAccount)) {
                    binding.cardNoText.X(wayBill!!.arrivedPayeeAccount)
                    accounts.forEach {
                        if (it.accountNo.equals(wayBill!!.arrivedPayeeAccount, true)) {
                            selectedAccount = it
                        }
                    }
                } else {
                    selectDefaultAccount()
                }
            }
            3 -> {
                binding.etMoney.setText(BigDecimal(wayBill!!.backPayment!!).divide(BigDecimal(100)).toString())
                if (wayBill!!.backPayeeType != null && wayBill!!.backPayeeType != 0) {
                    binding.moneyTypeText.X(getPayeeTypeName(wayBill!!.backPayeeType))
                    payeeType = wayBill!!.backPayeeType
                } else {
                    selectDefaultPayeeType()
                }
                loadAccounts()
                if (!StringUtils.b(wayBill!!.backPayeeAccount)) {
                    binding.cardNoText.X(wayBill!!.backPayeeAccount)
                    accounts.forEach {
                        if (it.accountNo.equals(wayBill!!.backPayeeAccount, true)) {
                            selectedAccount = it
                        }
                    }
                } else {
                    selectDefaultAccount()
                }
            }
        }

        val typeValues = ArrayList<String>()
        // Each code found in checkMoneyType adds its label, so the choices always keep code order
        // 1 to 4; for example, "1,3" offers two labels.
        if (wayBill!!.checkMoneyBean!!.checkMoneyType!!.contains("1")) {
            typeValues.add("司机")
        }
        if (wayBill!!.checkMoneyBean!!.checkMoneyType!!.contains("2")) {
            typeValues.add("车主")
        }
        if (wayBill!!.checkMoneyBean!!.checkMoneyType!!.contains("3")) {
            typeValues.add("车队长")
        }
        if (wayBill!!.checkMoneyBean!!.checkMoneyType!!.contains("4")) {
            typeValues.add("经纪人")
        }

        // The clicked view's tag is used as the index into typeValues. For example, with choices
        // for codes 2 and 4, tag 1 picks the fourth label, giving payeeType 4.
        var typeListener = View.OnClickListener { v ->
            binding.moneyTypeText.X(typeValues[v.tag as Int])
            // Payee type codes start at 1
            payeeType = listOf("司机", "车主", "车队长", "经纪人").indexOf(typeValues[v.tag as Int])+1
            loadAccounts()
            // Changing the type reloads the accounts and selects the first one, or clears the
            // selection when there are none.
            if (accounts.size > 0) {
                selectAccount(0)
            } else {
                binding.cardNoText.X("暂无卡号")
                selectedAccount = null
            }

            typeDialog!!.dismiss()
        }

        typeDialog = NormalBottomDialog(typeValues, typeListener)

        var accountListener = View.OnClickListener { v ->
            selectAccount(v.tag as Int)
            accountDialog!!.dismiss()
        }

        // Built without items; they are filled in from accounts each time the card number is
        // clicked.
        accountDialog = NormalBottomDialog(accountListener)

        // Must run after both pickers exist, since the listeners dereference them with !!.
        initListeners()
    }

    /**
     * Maps codes 1 to 4 to the same labels that typeValues uses; any other code, including null,
     * gets the placeholder label.
     */
    fun getPayeeTypeName(code: Int?): String {
        var text = "无数据"
        when (code) {
            1 -> {
                text = "司机"
            }
            2 -> {
                text = "车主"
            }
            3 -> {
                text = "车队长"
            }
            4 -> {
                text = "经纪人"
            }
        }
        return text
    }

    override fun onStart() {
        super.onStart()

    }


    fun selectAccount(index: Int) {
        binding.cardNoText.X(accounts[index].accountNo)
        selectedAccount = accounts[index]
    }

    /**
     * Reads the JSON array stored under the payeeType code in bankAccount; any exception along the
     * chain, such as a null payeeType, leaves an empty list instead.
     */
    fun loadAccounts() {
        try {
            accounts = JSON.parseArray(wayBill!!.checkMoneyBean!!.bankAccount!!.getJSONArray(payeeType!!.toString()).toJSONString(),
                BankAccountBean::class.java)
        } catch (e: Exception) {
            accounts = ArrayList()
        }
    }

    /**
     * Unlike the type listener, the empty case leaves selectedAccount untouched.
     */
    fun selectDefaultAccount() {
        if (accounts.size > 0) {
            binding.cardNoText.X(accounts[0].accountNo)
            selectedAccount = accounts[0]
        } else {
            binding.cardNoText.X("暂无卡号")
        }
    }

    fun selectDefaultPayeeType() {
        binding.moneyTypeText.X(getPayeeTypeName(1))
        payeeType = 1
    }

    fun initListeners() {
        binding.moneyTypeText.singleClick {
            typeDialog!!.show(childFragmentManager,"typeDialog")
        }

        binding.cardNoText.singleClick {
            // Labels are built in accounts order, so the picked index maps straight back through
            // selectAccount.
            val contents = ArrayList<String>()
            accounts.forEach {
                contents.add(it.objName+"---"+it.accountNo)
            }
            accountDialog!!.items = contents
            accountDialog!!.show(childFragmentManager,"typeDialog")
        }

        binding.nextButton.singleClick {
            var money = binding.etMoney.text.toString()
            // The checks run in order: amount present, amount above zero, account chosen; only the
            // first failure is shown.
            if (StringUtils.b(money)) {
                XToastUtils.toast("请输入金额")
            } else {
                if (money.toDouble() <= 0) {
                    XToastUtils.toast("金额必须大于0")
                } else {
                    if (selectedAccount == null) {
                        XToastUtils.toast("请选择收款类型和收款卡号")
                    } else {
                        // One record per submit, wrapped in a single-element list under checkData.
                        val moneyToMap = HashMap<String, Any>()
                        moneyToMap["type"] = type!!
                        moneyToMap["agentWay"] = payeeType!!
                        moneyToMap["money"] = money
                        moneyToMap["receiveId"] = selectedAccount!!.bankUserId!!
                        moneyToMap["payeeName"] = selectedAccount!!.objName!!
                        moneyToMap["payeeAccount"] = selectedAccount!!.accountNo!!
                        moneyToMap["payeeBankName"] = selectedAccount!!.cardType!!
                        val checkDataList = ArrayList<HashMap<String, Any>>()
                        checkDataList.add(moneyToMap)
                        val map = HashMap<String, Any>()
                        map["checkData"] = JsonUtil.b(checkDataList)
                        map["waybillId"] = wayBill!!.id!!
                        // The map goes to apiService.checkMoney as a JSON body; on error only the
                        // base callback runs and the dialog stays open.
                        request.A(
                            apiService.checkMoney(RequestUtils.toJsonRequestBody(map)),
                            object : TipCallBack<Boolean>() {
                                override fun onError(e: ApiException) {
                                    super.onError(e)
                                }

                                override fun onSuccess(result: Boolean) {
                                    // A true result writes the confirmed values back into the
                                    // shared wayBill, with the amount turned back into cents, so
                                    // 123.45 becomes 12345.00, and the segment's status set to 10.
                                    if (result) {
                                        when (type) {
                                            1 -> {
                                                run {
                                                    wayBill!!.spotPayment = BigDecimal(money).multiply(BigDecimal(100)).toString()
                                                    wayBill!!.spotPayeeType = payeeType
                                                    wayBill!!.spotPayeeAccount = selectedAccount!!.accountNo!!
                                                    wayBill!!.spotStatus = 10
                                                }
                                            }
                                            2 -> {
                                                run {
                                                    wayBill!!.arrivedPayment = BigDecimal(money).multiply(BigDecimal(100)).toString()
                                                    wayBill!!.arrivedPayeeType = payeeType
                                                    wayBill!!.arrivedPayeeAccount = selectedAccount!!.accountNo!!
                                                    wayBill!!.arrivedStatus = 10
                                                }
                                            }
                                            3 -> {
                                                run {
                                                    wayBill!!.backPayment = BigDecimal(money).multiply(BigDecimal(100)).toString()
                                                    wayBill!!.backPayeeType = payeeType
                                                    wayBill!!.backPayeeAccount = selectedAccount!!.accountNo!!
                                                    wayBill!!.backStatus = 10
                                                }
                                            }
                                        }

                                    }
                                    // Posted for any reply that reaches onSuccess, true or false,
                                    // so listeners refresh either way.
                                    EventBus.getDefault().post(MessageEvent("refresh_check_momey", source))
                                    dismiss()
                                }
                            }
                        )

                    }
                }
            }
        }

        binding.backImage.singleClick {
            dismiss()
        }
    }

}
