/*
 * Declares the backend HTTP endpoints as a Retrofit interface nested in ApiService. Each method
 * maps one relative path to one request: GET methods carry their arguments as query parameters,
 * and POST methods send a RequestBody built by the caller. Every method returns an RxJava
 * Observable wrapping CustomApiResult. The payload is typed as a bean, a list of beans, a Boolean,
 * a String, or a raw fastjson JSONObject or JSONArray that callers read by key. The paths are
 * relative, so the base URL of whichever Retrofit instance builds this interface decides the host.
 */
package com.pelbedex.transportOwner.core.http.api

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.core.http.entity.CustomApiResult
import com.pelbedex.transportOwner.entity.AgentBean
import com.pelbedex.transportOwner.entity.BankCard
import com.pelbedex.transportOwner.entity.CheckMoneyBean
import com.pelbedex.transportOwner.entity.DictionaryBean
import com.pelbedex.transportOwner.entity.GPSBean
import com.pelbedex.transportOwner.entity.TextValueBean
import com.pelbedex.transportOwner.entity.Truck
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The outer class has no members of its own and only groups IGetService, so callers refer to
 * ApiService.IGetService when creating the service.
 */
class ApiService {
    /**
     * Retrofit can only build an implementation from an interface, which is why the endpoints live
     * here. Each call is issued only when its returned Observable is subscribed, and each new
     * subscription sends a new request.
     */
    interface IGetService {

        /**
         * driverId and current are non-null Ints, so both query parameters are always sent. No
         * page size is passed, only the paging index.
         */
        @GET("psgsys/psg/drivers/page-drivers-truck")
        fun pageDriversTruck(
            @Query("driverId") driverId: Int, @Query("current") current: Int
        ): Observable<CustomApiResult<List<Truck>>>

        /**
         * 添加地址
         */
        @POST("psgsys/psg/cusAddress/add-cusAddress")
        fun addCustomerAddress(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Same shape as the agentor, team and driver page-bankAccount calls; only the role segment
         * of the path differs, and all four decode straight into List<BankCard>.
         */
        @GET("psgsys/psg/broker/page-bankAccount")
        fun pageBrokerBankAccount(
            @Query("objNo") objNo: String, @Query("current") current: Int
        ): Observable<CustomApiResult<List<BankCard>>>

        /**
         * The body is posted exactly as built, and its media type comes from the RequestBody
         * itself, so the caller decides the encoding the server receives.
         */
        @POST("psgsys/psg/order/add-order")
        fun addOrder(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * teamId is nullable. When it is null, Retrofit leaves the teamId parameter out of the URL
         * entirely instead of sending an empty value, while plateNumber is always present.
         */
        @GET("psgsys/psg/team/get-plate-number-list")
        fun getTeamPlateNumberList(
            @Query("plateNumber") plateNumber: String, @Query("teamId") teamId: Int?
        ): Observable<CustomApiResult<JSONObject>>

        /**
         * Takes the same objNo and current pair as pageBrokerBankAccount, under the agentor path.
         */
        @GET("psgsys/psg/agentor/page-bankAccount")
        fun pageAgentorBankAccount(
            @Query("objNo") objNo: String, @Query("current") current: Int
        ): Observable<CustomApiResult<List<BankCard>>>

        /**
         * Only the paging index is sent. The result stays a raw JSONObject, so the caller pulls
         * the fields it needs out by key and must match the server's field names itself.
         */
        @GET("psgsys/psg/drivers/page-drivers")
        fun pageDrivers(@Query("current") current: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * 登录
         */
        @POST("auth/login")
        fun login(@Body body: RequestBody?): Observable<CustomApiResult<String>>

        /**
         * Same body-posting shape as departWaybill. cancelSign, at a sibling path, takes a single
         * Int id as a query instead of a body.
         */
        @POST("psgsys/psg/waybill/sign")
        fun signWaybill(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Deletions in this interface are GET requests carrying ids, not DELETE verbs. ids is one
         * String, so if several ids are needed the caller must join them before the call.
         */
        @GET("psgsys/psg/drivers/delete-rel-drivers-truck")
        fun deleteRelDriversTruck(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * startLat and startLng are nullable and are dropped from the query when null, so a call
         * without a position sends only queryType and searchName.
         */
        @GET("psgsys/psg/order/init-driver")
        fun initOrderDriver(
            @Query("queryType") queryType: Int,
            @Query("startLat") startLat: Double?,
            @Query("startLng") startLng: Double?,
            @Query("searchName") searchName: String
        ): Observable<CustomApiResult<List<UserInfoBean>>>

        /**
         * 获取地址列表
         */
        @GET("psgsys/psg/cusAddress/get-consigner-list")
        fun getConsignerList(
            @Query("current") current: Int, @Query("cusId") cusId: Int
        ): Observable<CustomApiResult<JSONArray>>

        /**
         * Driver counterpart of the broker, agentor and team delete-bankAccount calls, all with
         * one String ids query.
         */
        @GET("psgsys/psg/drivers/delete-bankAccount")
        fun deleteDriverBankAccount(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Returns a raw JSONObject page, like the other page-* calls that are not bound to a bean
         * list.
         */
        @GET("psgsys/psg/customer/page-consigner")
        fun pageCustomerConsigner(@Query("current") current: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * 获取车辆轨迹数据
         */
        @GET("gps/queryTruckTrack")
        fun queryTruckTrack(
            @Query("carNum") carNum: String,
            @Query("vco") vco: Int,
            @Query("type") type: Int,
            @Query("btm") begin: String?,
            @Query("etm") end: String?
        ): Observable<CustomApiResult<List<GPSBean>>>?

        @POST("psgsys/psg/order/publish-order")
        fun publishOrder(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * The body is non-null here, unlike addBroker and addAgentor, whose bodies are declared
         * nullable.
         */
        @POST("psgsys/psg/drivers/add-drivers")
        fun addDrivers(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Both parameters are nullable, and each one that is null is omitted from the URL rather
         * than sent empty.
         */
        @GET("psgsys/psg/drivers/default_truck")
        fun setDefaultTruck(
            @Query("plateNumber") plateNumber: String?, @Query("driverId") driverId: Int?
        ): Observable<CustomApiResult<Boolean>>

        /**
         * Unlike the page-* calls, this sends no paging index and decodes straight into
         * List<UserInfoBean>.
         */
        @GET("psgsys/psg/agentor/search-name-drivers")
        fun searchAgentorDrivers(@Query("name") name: String): Observable<CustomApiResult<List<UserInfoBean>>>

        /**
         * 获取地址按钮
         */
        @GET("psgsys/psg/cusAddress/get-button-list")
        fun getCusAddressButtonList(
            @Query("current") current: Int, @Query("cusId") cusId: Int
        ): Observable<CustomApiResult<JSONArray>>

        /**
         * 添加地址
         */
        @POST("psgsys/psg/cusAddress/add-consigner")
        fun addConsigner(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        @POST("psgsys/psg/agentor/add-bankAccount")
        fun addAgentorBankAccount(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * Sibling of updatePassword and updateUser under the system user path. The body is
         * non-null here.
         */
        @POST("system/sys/user/update-reset-password")
        fun resetUserPassword(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Broker counterpart of addAgentorBankAccount. The same nullable-body rule applies.
         */
        @POST("psgsys/psg/broker/add-bankAccount")
        fun addBrokerBankAccount(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * Same ids-string GET shape as the other delete calls.
         */
        @GET("psgsys/psg/customer/delete-customer")
        fun deleteCustomer(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Both ids may be null and are then omitted. The return type is declared nullable, so
         * every Kotlin call site needs a safe call or a null check before subscribing.
         */
        @GET("psgsys/psg/publish/get-publish-obj-list")
        fun getPublishObjList(
            @Query("shipperId") shipperId: Int?, @Query("orderId") orderId: Int?
        ): Observable<CustomApiResult<JSONObject>>?

        @GET("psgsys/psg/appDrivers/page-service")
        fun pageDriverService(): Observable<CustomApiResult<JSONObject>>?

        @POST("psgsys/psg/broker/add-broker")
        fun addBroker(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * Paged like pageDrivers, with only current sent and a raw JSONObject returned.
         */
        @GET("system/sys/user/page-user")
        fun pageUser(@Query("current") current: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * cancelDepart undoes this through a GET with a single Int id.
         */
        @POST("psgsys/psg/waybill/depart")
        fun departWaybill(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Hits the same dicType path as getTenantDicTypes, which also sends a tenantId query. This
         * variant sends only dicTypes.
         */
        @GET("psgsys/psg/diction/dicType")
        fun getDicTypes(@Query("dicTypes") dicTypes: String): Observable<CustomApiResult<List<TextValueBean>>>?

        /**
         * 查询订单列表
         */
        @GET("psgsys/psg/appShipper/get-order-list")
        fun getShipperOrderPage(
            @Query("current") current: Int, @Query("status") status: Int?
        ): Observable<CustomApiResult<JSONObject>>

        /**
         * Paired with deleteRelAgentorDriver, which removes the link through a GET with ids.
         */
        @POST("psgsys/psg/agentor/add-rel-agentor-driver")
        fun addRelAgentorDriver(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * 添加发货方
         */
        @POST("psgsys/psg/appShipper/add-consigner")
        fun addShipperConsigner(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Takes no arguments and returns the routes as a raw JSONObject.
         */
        @GET("system/sys/menu/routes")
        fun getMenuRoutes(): Observable<CustomApiResult<JSONObject>>

        /**
         * Removes orders by an ids string. submitOrder and shipperCancelOrder use the same query
         * shape.
         */
        @GET("psgsys/psg/order/delete-order")
        fun deleteOrder(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Same ids-string GET shape as the other delete calls.
         */
        @GET("psgsys/psg/team/delete-team")
        fun deleteTeam(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Sends a single dicType, unlike the plural dicTypes of getDicTypes, and decodes into
         * DictionaryBean rather than TextValueBean.
         */
        @GET("psgsys/psg/diction/comboBox-diction")
        fun getComboBoxDiction(@Query("dicType") dicType: String): Observable<CustomApiResult<List<DictionaryBean>>>?

        @POST("psgsys/psg/agentor/add-agentor")
        fun addAgentor(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * 获取货主信息
         */
        @GET("psgsys/psg/shipper/get-shipper")
        fun getShipper(): Observable<CustomApiResult<JSONObject>>

        /**
         * Posts under the appShipper path, separate from the customer update-customer endpoint.
         */
        @POST("psgsys/psg/appShipper/add-customer")
        fun addShipperCustomer(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Cancelling is a GET carrying ids, the same shape as the delete calls, with nothing
         * posted.
         */
        @GET("psgsys/psg/order/shipper-cancel-order")
        fun shipperCancelOrder(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Removes addresses created through addCustomerAddress, using the same ids-string shape.
         */
        @GET("psgsys/psg/cusAddress/delete-cusAddress")
        fun deleteCustomerAddress(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Agentor counterpart of deleteDriverBankAccount.
         */
        @GET("psgsys/psg/agentor/delete-bankAccount")
        fun deleteAgentorBankAccount(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * All four coordinates are non-null Doubles, so every request carries both endpoints.
         * Retrofit writes each one with toString; for example, 31.2 is sent as 31.2.
         */
        @GET("gps/route/driving")
        fun getDrivingRoute(
            @Query("startLat") startLat: Double,
            @Query("startLng") startLng: Double,
            @Query("endLat") endLat: Double,
            @Query("endLng") endLng: Double
        ): Observable<CustomApiResult<JSONObject>>?

        @GET("psgsys/psg/agentor/delete-agentor")
        fun deleteAgentor(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * initCheckMoney, at a sibling financial path, returns a typed CheckMoneyBean for one
         * waybillId, while this post only reports a Boolean.
         */
        @POST("psgsys/psg/financial/check-money")
        fun checkMoney(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Unlike getTeamPlateNumberList, plateNumber is nullable here too, so either query
         * parameter can drop out.
         */
        @GET("psgsys/psg/drivers/get-plate-number-list")
        fun getDriverPlateNumberList(
            @Query("plateNumber") plateNumber: String?, @Query("driverId") driverId: Int?
        ): Observable<CustomApiResult<JSONObject>>

        /**
         * Driver counterpart of the broker, agentor and team add-bankAccount posts.
         */
        @POST("psgsys/psg/drivers/add-bankAccount")
        fun addDriverBankAccount(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * Broker counterpart of the delete-bankAccount calls.
         */
        @GET("psgsys/psg/broker/delete-bankAccount")
        fun deleteBrokerBankAccount(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Both ids are non-null, and the result decodes directly into List<UserInfoBean> instead
         * of a raw page object.
         */
        @GET("psgsys/psg/agentor/page-rel-drivers")
        fun pageAgentorRelDrivers(
            @Query("agentorId") agentorId: Int, @Query("current") current: Int
        ): Observable<CustomApiResult<List<UserInfoBean>>>

        /**
         * waybillId is a non-null Int, so the query is always sent.
         */
        @GET("psgsys/psg/financial/init-check-money")
        fun initCheckMoney(@Query("waybillId") waybillId: Int): Observable<CustomApiResult<CheckMoneyBean>>

        /**
         * idCardNo is sent in the query string and URL-encoded by Retrofit. The broker and team
         * versions have the same shape under their own paths.
         */
        @GET("psgsys/psg/agentor/get-card-list")
        fun getAgentorCardList(@Query("idCardNo") idCardNo: String): Observable<CustomApiResult<JSONObject>>

        /**
         * 获取物流商
         */
        @GET("psgsys/psg/shipper/init-cust-set-app")
        fun initCustomerSettingsApp(): Observable<CustomApiResult<JSONObject>?>

        /**
         * Team counterpart of the delete-bankAccount calls.
         */
        @GET("psgsys/psg/team/delete-bankAccount")
        fun deleteTeamBankAccount(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Same nullable-body rule as the other posts declared with RequestBody?.
         */
        @POST("psgsys/psg/drivers/save-driver-truck-photo")
        fun saveDriverTruckPhoto(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * addTeamBankAccount, right after this, posts to the same team path prefix.
         */
        @POST("psgsys/psg/team/add-team")
        fun addTeam(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * Team counterpart of the add-bankAccount posts.
         */
        @POST("psgsys/psg/team/add-bankAccount")
        fun addTeamBankAccount(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * The body is non-null, like the other system user posts.
         */
        @POST("system/sys/user/saveStopUser")
        fun saveStopUser(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * 检查运单合同
         */
        @GET("psgsys/psg/waybill/check-waybill-contract")
        fun checkWaybillContract(@Query("waybillId") waybillId: Int?): Observable<CustomApiResult<JSONObject>>?

        @POST("psgsys/psg/team/save-team-truck-photo")
        fun saveTeamTruckPhoto(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * Despite the list-style path, the payload decodes into a single Truck. A null truckId
         * leaves the parameter out of the URL.
         */
        @GET("psgsys/psg/trucks/get-plateNumber-list")
        fun getTruckPlateNumber(@Query("truckId") truckId: Int?): Observable<CustomApiResult<Truck>>

        /**
         * updateConsigner posts to the same customer path prefix.
         */
        @POST("psgsys/psg/customer/update-customer")
        fun updateCustomer(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Counterpart of updateCustomer for consigners.
         */
        @POST("psgsys/psg/customer/update-consigner")
        fun updateConsigner(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Broker version of getAgentorCardList.
         */
        @GET("psgsys/psg/broker/get-card-list")
        fun getBrokerCardList(@Query("idCardNo") idCardNo: String): Observable<CustomApiResult<JSONObject>>

        /**
         * getStatementPage shares this waybillPayment path prefix and the same paging shape.
         */
        @GET("psgsys/psg/waybillPayment/get-payment-page")
        fun getPaymentPage(@Query("current") current: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * keyword is non-null, so the query is always sent, and Retrofit URL-encodes it.
         */
        @GET("psgsys/psg/cusAddress/search-address")
        fun searchAddress(@Query("keyword") keyword: String): Observable<CustomApiResult<JSONObject>>

        /**
         * addUser and saveStopUser post to the same system user path prefix.
         */
        @POST("system/sys/user/update-user")
        fun updateUser(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * waybillChargeId is a non-null Int, so the query is always present.
         */
        @GET("psgsys/psg/waybillCharge/init-bank-account")
        fun initChargeBankAccount(@Query("waybillChargeId") waybillChargeId: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * A null id drops the only query parameter. The nullable return type forces a null check
         * at each call site.
         */
        @GET("psgsys/psg/order/get-damage")
        fun getOrderDamage(@Query("id") id: Int?): Observable<CustomApiResult<JSONObject>>?

        /**
         * 更新车辆
         */
        @POST("psgsys/psg/trucks/update-trucks")
        fun updateTrucks(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * 获取表单token
         */
        @GET("psgsys/psg/common/get-form-token")
        fun getFormToken(): Observable<CustomApiResult<JSONObject>>?

        @GET("psgsys/psg/order/submit-order")
        fun submitOrder(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * type is a non-null Int sent as-is.
         */
        @GET("psgsys/psg/customer/get-customer-address")
        fun getCustomerAddress(@Query("type") type: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * Same endpoint as getDicTypes, but tenantId is a non-null String, so this variant always
         * sends a tenantId query.
         */
        @GET("psgsys/psg/diction/dicType")
        fun getTenantDicTypes(
            @Query("dicTypes") dicTypes: String, @Query("tenantId") tenantId: String
        ): Observable<CustomApiResult<List<TextValueBean>>>?

        @GET("psgsys/psg/team/page-bankAccount")
        fun pageTeamBankAccount(
            @Query("objNo") objNo: String, @Query("current") current: Int
        ): Observable<CustomApiResult<List<BankCard>>>

        /**
         * Takes no arguments and returns a raw JSONObject.
         */
        @GET("psgsys/psg/appShipper/page-count")
        fun getShipperPageCount(): Observable<CustomApiResult<JSONObject>>

        /**
         * 添加货主
         */
        @POST("psgsys/psg/appShipper/add-shipper")
        fun addShipper(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * Paged like getPaymentPage, under the same waybillPayment path prefix.
         */
        @GET("psgsys/psg/waybillPayment/get-statement-page")
        fun getStatementPage(@Query("current") current: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * 获取运单列表
         */
        @GET("psgsys/psg/waybill/get-waybill-list")
        fun getWaybillList(
            @Query("current") current: Int,
            @Query("status") status: Int?,
            @Query("checkWaybillStatus") checkWaybillStatus: Int?,
            @Query("orderId") orderId: Int?,
            @Query("plateNumber") plateNumber: String?
        ): Observable<CustomApiResult<JSONObject>>

        /**
         * ids is a single Int here, unlike the String ids of the delete calls, so only one id can
         * be passed per request.
         */
        @GET("psgsys/psg/waybill/cancel-sign")
        fun cancelSign(@Query("ids") ids: Int): Observable<CustomApiResult<Boolean>>

        /**
         * Paged like pageBroker, with only current sent.
         */
        @GET("psgsys/psg/agentor/page-agentor")
        fun pageAgentor(@Query("current") current: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * Returns the same AgentBean list type as queryAgentList, but from the shipper path.
         */
        @GET("psgsys/psg/shipper/query-cust-list")
        fun queryCustList(): Observable<CustomApiResult<List<AgentBean>>>

        /**
         * Team version of getAgentorCardList.
         */
        @GET("psgsys/psg/team/get-card-list")
        fun getTeamCardList(@Query("idCardNo") idCardNo: String): Observable<CustomApiResult<JSONObject>>

        /**
         * idCardNo is non-null and always sent.
         */
        @GET("psgsys/psg/drivers/get-id-card")
        fun getDriverIdCard(@Query("idCardNo") idCardNo: String): Observable<CustomApiResult<JSONObject>>

        /**
         * A null payStatus omits that parameter, and only current is sent.
         */
        @GET("psgsys/psg/waybillCharge/get-pay-money-page")
        fun getPayMoneyPage(
            @Query("current") current: Int, @Query("payStatus") payStatus: Int?
        ): Observable<CustomApiResult<JSONObject>>

        /**
         * Same ids-string GET shape as deleteAgentor.
         */
        @GET("psgsys/psg/broker/delete-broker")
        fun deleteBroker(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * 添加车辆
         */
        @POST(" psgsys/psg/trucks/insert-team")
        fun insertTruckTeam(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Paged like pageAgentor, with only current sent.
         */
        @GET("psgsys/psg/broker/page-broker")
        fun pageBroker(@Query("current") current: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * Posts under waybillCharge, not under the financial path used by checkMoney.
         */
        @POST("psgsys/psg/waybillCharge/cancel-check-money")
        fun cancelCheckMoney(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Driver version of the page-bankAccount calls.
         */
        @GET("psgsys/psg/drivers/page-bankAccount")
        fun pageDriverBankAccount(
            @Query("objNo") objNo: String, @Query("current") current: Int
        ): Observable<CustomApiResult<List<BankCard>>>

        /**
         * Returns a raw JSONObject, while pageTeamTrucks decodes into List<Truck> under the same
         * team path.
         */
        @GET("psgsys/psg/team/page-team-driver")
        fun pageTeamDrivers(
            @Query("teamId") teamId: Int, @Query("current") current: Int
        ): Observable<CustomApiResult<JSONObject>>

        /**
         * 更新运单信息
         */
        @POST("psgsys/psg/waybill/update")
        fun updateWaybill(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * The path already carries a fixed tenantId query. Retrofit appends folder and imgName
         * after it and drops either one that is null; for example, folder=a with imgName=null
         * yields the fixed query followed by &folder=a.
         */
        @GET("psgsys/psg/common/view-img?tenantId=400831")
        fun viewImage(
            @Query("folder") folder: String?, @Query("imgName") imgName: String?
        ): Observable<CustomApiResult<JSONObject>>?

        @GET("psgsys/psg/team/page-team")
        fun pageTeamWithRow(
            @Query("current") current: Int, @Query("row") row: Int
        ): Observable<CustomApiResult<JSONObject>>

        /**
         * Like cancelSign, this takes a single Int id rather than an ids string.
         */
        @GET("psgsys/psg/waybill/cancel-depart")
        fun cancelDepart(@Query("ids") ids: Int): Observable<CustomApiResult<Boolean>>

        /**
         * 获取车队车辆数据
         */
        @GET("psgsys/psg/team/page-team-truck")
        fun pageTeamTrucks(
            @Query("teamId") teamId: Int, @Query("current") current: Int
        ): Observable<CustomApiResult<List<Truck>>>

        /**
         * Removes team truck links using the same ids-string shape.
         */
        @GET("psgsys/psg/team/delete-team-truck")
        fun deleteTeamTruck(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * The body is non-null, like the other system user posts.
         */
        @POST("system/sys/user/add-user")
        fun addUser(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Posts under the same waybillCharge prefix as cancelCheckMoney.
         */
        @POST("psgsys/psg/waybillCharge/pay-money")
        fun payMoney(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * Same ids-string GET shape as the other delete calls.
         */
        @GET(" psgsys/psg/drivers/delete-drivers")
        fun deleteDrivers(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Counterpart of addRelAgentorDriver.
         */
        @GET("psgsys/psg/agentor/delete-rel-agentor-driver")
        fun deleteRelAgentorDriver(@Query("ids") ids: String): Observable<CustomApiResult<Boolean>>

        /**
         * Returns the same AgentBean list type as queryCustList. Neither call takes parameters.
         */
        @GET("psgsys/psg/agent/query-agent-list")
        fun queryAgentList(): Observable<CustomApiResult<List<AgentBean>>>

        /**
         * Posts an order body, like addOrder and publishOrder.
         */
        @POST("psgsys/psg/order/update-order")
        fun updateOrder(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * 图片识别
         */
        @GET("psgsys/psg/common/analysis-img")
        fun analyzeImage(
            @Query("folder") folder: String?,
            @Query("imgName") imgName: String?,
            @Query("fileType") fileType: String?
        ): Observable<CustomApiResult<JSONObject>>?

        @POST("psgsys/psg/drivers/add-rel-drivers-truck")
        fun addRelDriversTruck(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>

        /**
         * This is the same path as stsTokenUrl in ApiUrls.kt, which builds the full URL by
         * hand. A change here must be copied there.
         */
        @GET("psgsys/psg/common/get-sts-token")
        fun getStsToken(@Query("tenantId") tenantId: String): Observable<CustomApiResult<JSONObject>>?

        /**
         * 修改密码
         */
        @POST("system/sys/user/update-password")
        fun updatePassword(@Body body: RequestBody?): Observable<CustomApiResult<Boolean>>?

        @GET("psgsys/psg/goods/init-goods")
        fun initGoods(
            @Query("shipperId") shipperId: Int?, @Query("goodsTypeId") goodsTypeId: Int?
        ): Observable<CustomApiResult<JSONObject>>?

        @GET("psgsys/psg/customer/page-customer")
        fun pageCustomer(@Query("current") current: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * A null name drops the only query, so the request is sent with no parameters.
         */
        @GET("psgsys/psg/goods/init-app-goods")
        fun initAppGoods(@Query("name") name: String?): Observable<CustomApiResult<JSONObject>>

        /**
         * Shares its path with pageTeamWithRow, which also sends a row query. Here only current is
         * sent.
         */
        @GET("psgsys/psg/team/page-team")
        fun pageTeam(@Query("current") current: Int): Observable<CustomApiResult<JSONObject>>

        /**
         * 发车并签收
         */
        @POST("psgsys/psg/waybill/depart-sign")
        fun submitDepartAndSign(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * 司机转车主
         */
        @POST("psgsys/psg/drivers/transfer-team")
        fun transferDriver(@Body body: RequestBody): Observable<CustomApiResult<Boolean>>

        /**
         * 客服电话
         */
        @GET("psgsys/psg/common/get-service-phone")
        fun getServicePhone(): Observable<CustomApiResult<JSONObject>>

    }
}
