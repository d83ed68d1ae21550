package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

/**
 * 类描述： 运单详情
 */
@Keep
data class WayBillBean(
    var id: Int?,//运单id
    var shipperId: Int?,//货源方ID
    var orderId: Int?,//订单ID
    var publishId: Int?,//货源ID
    var waybillNo: String?,//运单号
    var driverId: Int?,//司机ID
    var driverName: String?,//司机姓名
    var driverMobilePhone: String?,//司机手机号码
    var truckId: Int?,//车辆ID
    var plateNumber: String?,//车牌号
    var shipperName: String?,//货主姓名
    var shipperPhone: String?,//货主电话
    var shippingAddress: String?,//发货详细地址
    var startAreaName: String?,//发货地名称
    var startLng: Double?,//发货地经度
    var startLat: Double?,//发货地纬度
    var startAreaProvince: String?,//发货省
    var startAreaCity: String?,//发货市
    var startAreaDistrict: String?,//发货区
    var consigneeName: String?,//收货人
    var consigneePhone: String?,//	收货人电话
    var consigneeAddress: String?,//收货人地址
    var endLng: Double?,//收货地经度
    var endLat: Double?,//收货地纬度
    var endAreaName: String?,//收货地名称
    var endAreaProvince: String?,//收货地名省
    var endAreaCity: String?,//收货地名市
    var endAreaDistrict: String?,//收货地名区
    var departTime: String?,//运单发车时间
    var departTimeString: String?,//运单发车时间
    var departWeight: Double?,//装货净重
    var departGrossWeight: Double?,	//装货毛重
    var departPhoto: String?,//发货凭证
    var signTime: String?,//到货时间
    var signTimeString: String?,//到货时间
    var createTime: String?,//运单生成时间
    var createTimeString: String?,//运单生成时间
    var signWeight: Double?,//卸货净重
    var signGrossWeight: Double?,//卸货毛重
    var signPhoto: String?,//签收凭证
    var orderType: Int?,	//1、抢单 2、竞价 3、派单
    var goodsName: String,//	货物名称
    var goodsType: Int,//	货物类型
    var publishWeight: Double,//下单重量
    var status: Int?,	//运单状态：1、待完成 2、已完成 3、未生效 4、已生效 5、已到货
    var spotStatus: Int?,	//费用写入结算状态 1、未写入结算 2、已写入结算
    var arrivedStatus: Int?,	//佣金打款状态：1、待打款 2、已打款
    var backStatus: Int?,	//返利打款状态：1、待打款 2、已打款
    var taxInvoiceStatus: Int?,	//发票状态：1、货主待开票 2、货主已开票 3、车主待开票 4、车主已开票
    var invoiceStatus: Int?,//尾款打款状态：1、待打款 2、已打款
    var infoStatus: Int?,//发布信息费打款状态：1、待打款 2、已打款
    var weight: Double?,	//磁卡输入吨位
    var spotPayment: String?,//费用
    var arrivedPayment: String?,//佣金
    var backPayment: String?,//返利
    var serviceFee: String?,//尾款
    var serviceCharge: String?,//手续费
    var infoPayment: String?,//发布信息费
    var spotPayeeAccount: String?,//费用转入账号
    var arrivedPayeeAccount: String?,//佣金转入账号
    var backPayeeAccount: String?,	//返利转入账号
    var unitPrice: String?,//	oa输入单价
    var spotPayeeType: Int?,//费用收款账号类型
    var arrivedPayeeType: Int?,//佣金收款账号类型
    var backPayeeType: Int?,//返利收款账号类型
    var drivingDistance: String?,//行驶距离
    var hadDistance: String?,//剩余距离
    var viewStateCheckMoney: Int?, //对账免货单权限 1有 0 无
    var checkMoneyBean: CheckMoneyBean?, //对账免货单信息
)
