package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class PaymoneyBean(
    var id: Int?,              //主键
    var agentId: Int?,         //运单代理
    var shipperId: Int?,       //客户ID
    var shipperName: String?,      //客户昵称
    var shipperMoney:Int?,     //预付金额
    var waybillNo: String,    //运单编号
    var status: Int?,          //状态
    var statusString: String?, //状态
    var type: Int?,            //类型
    var typeString: String?,   //类型
    var checkWaybillStatus: Int?, //创建运单状态
    var payeeName: String?,    //收款账户名
    var payeeAccount: String?, //收款账号
    var payeeBankName: String?, //开户行
    var createTime: String?,   //创建日期时间
    var payStatus: Int,     //支付状态
    var money: Double?,        //金额
    var taxMoney: Double?,     //包含税的金额
    var shippingCharge:Int?,  //装卸费
    var paymentTime:String?, //付款时间

    var agentWay: Int?,         ///发单平台
    var agentString: String? //发单平台

)
