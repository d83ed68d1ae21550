/*
 * Shows one waybill from the injected wayBillBean: initViews copies its status, parties, weights,
 * photos and fees into the view binding. Most values are set at once, but photos come from one
 * viewImage request per comma-separated id. Each photo group goes to its ImageGridAdapter once all
 * of that group's requests have finished, which departPhotoCount and signPhotoCount track. Fee
 * amounts are divided by 100 before display and summed into the total line. The contract and track
 * buttons act on click: the first loads a contract URL into a reused PDFViewerDialog, and the
 * second opens WayBillDetailMapFragment with the same bean.
 */
package com.pelbedex.transportOwner.fragment.waybill

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.common.base.Splitter
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.ImageGridAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentWaybillDetailBinding
import com.pelbedex.transportOwner.dialog.PDFViewerDialog
import com.pelbedex.transportOwner.entity.DictionaryBean
import com.pelbedex.transportOwner.entity.KeyValueBean
import com.pelbedex.transportOwner.entity.WayBillBean
import com.pelbedex.transportOwner.goodsTypeKey
import com.pelbedex.transportOwner.utils.GlideEngine
import com.pelbedex.transportOwner.utils.ResourceUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.callPhone
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import java.math.BigDecimal

/**
 * wayBillBean must be set before initViews runs, because initViews and the click handlers
 * dereference it with !!.
 */
@Page(name = "运单详情")
class WayBillDetailFragment : BaseFragment<FragmentWaybillDetailBinding>() {
    @JvmField
    @AutoWired
    var wayBillBean: WayBillBean? = null

    /**
     * Created again on every initViews call. The setter is private, so only this class replaces
     * the adapter that the photo callbacks read.
     */
    var departPhotoAdapter: ImageGridAdapter? = null
        private set
    /**
     * Counts departure photo requests that have finished, whether they succeeded or failed. When
     * it equals the number of photo ids, the collected list is pushed to departPhotoAdapter.
     * Nothing in this class resets it.
     */
    var departPhotoCount = 0
    /**
     * Same counting as departPhotoCount, but for the sign photo requests and signPhotoAdapter.
     */
    var signPhotoCount = 0
    var signPhotoAdapter: ImageGridAdapter? = null
        private set
    /**
     * Holds only successful departure photos, in the order their responses arrive, which can
     * differ from the order of ids in departPhoto. The preview opens this same list, so preview
     * positions match grid positions.
     */
    val departPhotos: ArrayList<LocalMedia> = ArrayList()
    /**
     * Sign photo counterpart of departPhotos, with the same arrival-order rule.
     */
    val signPhotos: ArrayList<LocalMedia> = ArrayList()
    /**
     * Created on the first contract click and reused on later clicks.
     */
    var pdfDialog: PDFViewerDialog? = null

    /**
     * Requests the goods type dictionary and turns the response into an id-to-text map inside the
     * success callback; the map exists only within that callback.
     */
    private fun loadData() {
        getCustomRequest().A(
            getApiService().getComboBoxDiction(goodsTypeKey),
            object : TipCallBack<List<DictionaryBean>>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                }

                override fun onSuccess(response: List<DictionaryBean>) {
                    // LinkedHashMap keeps the response order, and a repeated id keeps the text of
                    // its last occurrence.
                    val goodsTypeMap: MutableMap<String, String> = LinkedHashMap()
                    for (dictionaryBean in response) {
                        goodsTypeMap[dictionaryBean.id.toString()] = dictionaryBean.text.toString()
                    }
                }
            })
    }

    override fun getTitleBar(): TitleBar? {
        // Reuses the base class title bar, asserted non-null, and passes the page title string to
        // it.
        val titleBar: TitleBar = super.getTitleBar()!!
        titleBar.s("运单详情")
        return titleBar
    }

    /**
     * 开票状态
     */
    fun getInvoiceIcon(invoiceStatus: Int?): Int {
        // Any positive status picks ic_paymoney_10, and zero or negative picks ic_paymoney_5.
        // Because of the !!, a null status throws NullPointerException.
        return if (invoiceStatus!! > 0)
            R.mipmap.ic_paymoney_10
        else
            R.mipmap.ic_paymoney_5
    }

    fun getCheckMoneyIcon(checkStatus: Int?): Int {
        // Status codes 5, 10, 15 and 20 each get their own icon. Any other value, null included,
        // gives 0, which names no drawable.
        return when (checkStatus) {
            5 -> R.mipmap.ic_checkmoney_5
            10 -> R.mipmap.ic_checkmoney_10
            15 -> R.mipmap.ic_checkmoney_15
            20 -> R.mipmap.ic_checkmoney_20
            else -> 0
        }
    }

    override fun initListeners() {
        val binding = getBinding()!!
        // Passes the bean held at click time to WayBillDetailMapFragment under the key
        // "wayBillBean".
        binding.btnShowTrack.singleClick {
            openPage(
                WayBillDetailMapFragment::class.java,
                "wayBillBean",
                wayBillBean
            )
        }
    }

    /**
     * Filled in initViews from the valuationway.json asset. It is lateinit, so reading it before
     * initViews runs throws UninitializedPropertyAccessException.
     */
    lateinit var valuationWayMap: Map<String, String>

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWaybillDetailBinding {
        // attachToRoot is false, so the returned view is not yet attached; the container only
        // supplies layout parameters.
        return FragmentWaybillDetailBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // Started first. Its request finishes asynchronously and does not hold up the rest of this
        // setup.
        loadData()

        // Local non-null copy used for the synchronous setup. The click handlers below read
        // this.wayBillBean again at click time.
        val wayBillBean = this.wayBillBean!!
        val binding = getBinding()!!

        // Statuses other than 5, 10 and 15 leave these views with their layout defaults. The map
        // button btnShowTrack is shown only for 10 and 15.
        if (wayBillBean.status == 5) {
            binding!!.llDepartInfo.setVisibility(View.GONE)
            binding.llSignInfo.setVisibility(View.GONE)
            binding.tvWaybillStatus.setText("运单待发货")
            binding.btnShowTrack.setVisibility(View.GONE)
        } else if (wayBillBean.status == 10) {
            binding!!.llDepartInfo.setVisibility(View.VISIBLE)
            binding.llSignInfo.setVisibility(View.GONE)
            binding.tvWaybillStatus.setText("运单运输中")
            binding.btnShowTrack.setVisibility(View.VISIBLE)
        } else if (wayBillBean.status == 15) {
            binding!!.llDepartInfo.setVisibility(View.VISIBLE)
            binding!!.llSignInfo.setVisibility(View.VISIBLE)
            binding.btnShowTrack.setVisibility(View.VISIBLE)
            binding.tvWaybillStatus.setText("运单已签收")
        }

        //设置货主信息
        binding!!.tvShipper.setText("${wayBillBean.shipperName}|${wayBillBean.shipperPhone}")
        binding.tvShippingAddress.setText(wayBillBean.shippingAddress)

        //设置收货人信息
        binding!!.tvConsignee.setText("${wayBillBean.consigneeName}|${wayBillBean.consigneePhone}")
        binding.tvConsigneeAddress.setText(wayBillBean.consigneeAddress)

        //运单号
        binding!!.tvWaybillNo.setText("运单号：" + Utils.formatWaybillNo(wayBillBean.waybillNo))

        // Reads the waybill number when the button is tapped, not when the listener is set.
        binding.btnCopyWaybillNo.singleClick {
            Utils.copyWaybillNo(
                requireContext(),
                this.wayBillBean!!.waybillNo
            )
        }

        //拨打司机电话号码
        binding.btnCallDriver.singleClick {
            // The driver number is used twice: inside the prompt text and as the number passed to
            // callPhone.
            callPhone(
                requireContext(), "拨打司机电话：${
                    this.wayBillBean!!.driverMobilePhone
                }", this.wayBillBean!!.driverMobilePhone!!
            )
        }

        //计价方式
        val fileContent = ResourceUtils.readAsset(
            getContext(),
            "valuationway.json"
        )
        // Parses the asset as a JSON array of KeyValueBean. The LinkedHashMap keeps file order,
        // and a repeated key keeps its last value.
        val jsonArray =
            JSON.parseArray(fileContent, KeyValueBean::class.java)
        val valuationWays: MutableMap<String, String> = LinkedHashMap()
        for (keyValueBean in jsonArray) {
            valuationWays[keyValueBean.key] = keyValueBean.value
        }
        valuationWayMap = valuationWays
        //发货里程
        if (!StringUtils.b(wayBillBean.drivingDistance)) {
            binding!!.tvDrivingDistance.setText("${wayBillBean.drivingDistance}千米")
        } else {
            binding!!.tvDrivingDistance.setText("未知")
        }

        //货物名称
        binding!!.tvGoodsName.setText(wayBillBean.goodsName)

        //车牌号
        binding!!.tvPlateNumber.setText(wayBillBean.plateNumber)

        //装货时间
        if (!wayBillBean.departTimeString.isNullOrEmpty()) {
            // An empty or null time leaves the layout's default text in place.
            binding!!.tvDepartTime.setText(wayBillBean.departTimeString!!)
        }

        //签收时间
        if (!wayBillBean.signTimeString.isNullOrEmpty()) {
            binding!!.tvSignTime.setText(wayBillBean.signTimeString!!)
        }

        // Cleared here. The sign photo block below sets 未上传 only when there is no sign photo
        // value.
        binding!!.tvSignPhotoState.setText("")

        binding.btnViewContract.singleClick {
            // Every tap sends a new contract request. Any exception while showing the dialog or
            // setting its URL is caught and ignored.
            getCustomRequest().A(
                getApiService().checkWaybillContract(this.wayBillBean!!.id),
                object : TipProgressLoadingCallBack<JSONObject>(getProgressLoader()) {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            if (pdfDialog == null) {
                                pdfDialog = PDFViewerDialog()
                            }
                            pdfDialog!!.show(childFragmentManager, "PDFDialog")
                            // The dialog is shown before its URL is set. The string template turns
                            // whatever sits under downFileUrl into text.
                            pdfDialog!!.setUrl("${response["downFileUrl"]}")
                        } catch (e: Exception) {
                        }
                    }
                })
        }

        //驾驶员姓名
        binding.tvDriverName.setText(wayBillBean.driverName)

        //装货净重
        binding!!.tvDepartWeight.setText("${wayBillBean.departWeight}吨")

        //装货毛重
        if (wayBillBean.departGrossWeight != null && wayBillBean.departGrossWeight!! > 0) {
            // This branch runs only for a positive gross weight, and tare is gross minus net.
            // Going through toString keeps the decimal digits as printed: gross 35.5 and net 30.2
            // give 5.3吨 rather than a long binary remainder.
            binding!!.llDepartGrossWeight.setVisibility(View.VISIBLE)
            binding.llDepartTareWeight.setVisibility(View.VISIBLE)
            binding!!.tvDepartGrossWeight.setText("${wayBillBean.departGrossWeight}吨")
            binding!!.tvDepartTareWeight.setText(
                BigDecimal(wayBillBean.departGrossWeight.toString()).subtract(
                    BigDecimal(wayBillBean.departWeight.toString())
                ).toString() + "吨"
            )
            // The net-weight label is only relabelled when the gross and tare rows are shown.
            binding!!.tvDepartWeightLabel.setText("发货净重")
        } else {
            binding!!.llDepartGrossWeight.setVisibility(View.GONE)
            binding.llDepartTareWeight.setVisibility(View.GONE)
        }

        //获取发货发布净重
        if (wayBillBean.publishWeight != null && wayBillBean.publishWeight!! > 0) {
            // The row is visible only for a positive publish weight, but its text below is set
            // either way.
            binding!!.llPublishWeight.setVisibility(View.VISIBLE)
        } else {
            binding!!.llPublishWeight.setVisibility(View.GONE)
        }
        binding!!.tvPublishWeight.setText("${wayBillBean.publishWeight}吨")

        //获取签收净重
        binding!!.tvSignWeight.setText("${wayBillBean.signWeight}吨")
        //获取签收毛重
        if (wayBillBean.signGrossWeight != null && wayBillBean.signGrossWeight!! > 0) {
            // Same gross, tare and net handling as the departure weights, using the sign fields.
            binding.llSignGrossWeight.setVisibility(View.VISIBLE)
            binding.llSignTareWeight.setVisibility(View.VISIBLE)
            binding!!.tvSignGrossWeight.setText("${wayBillBean.signGrossWeight}吨")
            binding!!.tvSignTareWeight.setText(
                BigDecimal(wayBillBean.signGrossWeight.toString()).subtract(
                    BigDecimal(wayBillBean.signWeight.toString())
                ).toString() + "吨"
            )
            binding!!.tvSignWeightLabel.setText("签收净重")
        } else {
            binding!!.llSignGrossWeight.setVisibility(View.GONE)
            binding.llSignTareWeight.setVisibility(View.GONE)
        }
        GridLayoutHelper(3).V(false)

        //设置发货相片
        departPhotoAdapter = ImageGridAdapter()

        // Opens departPhotos at the tapped position. setData receives this same list, so grid and
        // preview indexes agree.
        departPhotoAdapter!!.setOnItemClick { position: Int ->
            PictureSelector.create(getFragment())
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(position, false, departPhotos)
        }

        if (!StringUtils.b(wayBillBean.departPhoto)) {
            // "a,b" yields two ids. Splitter keeps empty pieces, so a trailing comma adds an empty
            // id, which is requested too.
            val photos =
                Splitter.on(",")
                    .splitToList(wayBillBean.departPhoto!!)
            if (photos != null && photos.size > 0) {
                val length = photos.size
                for (i in 0 until length) {
                    // Each id gets its own LocalMedia, captured by that id's callback, so
                    // responses arriving out of order each fill their own object.
                    val media = LocalMedia()
                    val photo = photos[i]
                    // All requests start in the loop without waiting for each other, and their
                    // callbacks may run in any order.
                    getCustomRequest().A(
                        getApiService().viewImage(
                            ScanUtils.WAYBILL, photo
                        ), object : NoTipCallBack<JSONObject>() {
                            override fun onError(e: ApiException) {
                                super.onError(e)
                                // A failed lookup is counted too, so the photos that did load show.
                                departPhotoCount++
                                if (departPhotoCount == photos.size) {
                                    departPhotoAdapter!!.setData(departPhotos)
                                }
                            }

                            override fun onSuccess(response: JSONObject) {
                                media.setPath(response.getString("url"))
                                // Only successes are added. For example, with three ids and the
                                // second failing, two items are pushed once the count reaches 3.
                                departPhotos.add(media)
                                departPhotoCount++
                                if (departPhotoCount == photos.size) {
                                    departPhotoAdapter!!.setData(departPhotos)
                                }
                            }
                        })
                }

                // The grid uses three columns. It stays empty until the last callback calls
                // setData.
                binding.rvDepartPhoto.setLayoutManager(
                    GridLayoutManager(
                        getContext(), 3
                    )
                )
                binding.rvDepartPhoto.setAdapter(departPhotoAdapter)
            } else {
                binding.tvDepartPhotoState.setText("未上传")
                binding.rvDepartPhoto.setVisibility(View.GONE)
            }
        } else {
            // With no departPhoto value, the state text reads 未上传 and the grid is hidden.
            binding.tvDepartPhotoState.setText("未上传")
            binding.rvDepartPhoto.setVisibility(View.GONE)
        }

        //设置签收相片
        signPhotoAdapter = ImageGridAdapter()
        // Same preview wiring as the departure grid, but over signPhotos.
        signPhotoAdapter!!.setOnItemClick { position: Int ->
            PictureSelector.create(getFragment())
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(position, false, signPhotos)
        }

        // Same request-and-count flow as the departure photos, using signPhotos and
        // signPhotoCount.
        if (!StringUtils.b(wayBillBean.signPhoto)) {
            val photos =
                Splitter.on(",")
                    .splitToList(wayBillBean.signPhoto!!)
            if (photos != null && photos.size > 0) {
                val length = photos.size
                for (i in 0 until length) {
                    val media = LocalMedia()
                    val photo = photos[i]
                    getCustomRequest().A(
                        getApiService().viewImage(
                            ScanUtils.WAYBILL, photo
                        ), object : NoTipCallBack<JSONObject>() {
                            override fun onError(e: ApiException) {
                                super.onError(e)
                                // As with departure photos, a failure still advances the count, so
                                // a partial list is shown.
                                signPhotoCount++
                                if (signPhotoCount == photos.size) {
                                    signPhotoAdapter!!.setData(signPhotos)
                                }
                            }

                            override fun onSuccess(response: JSONObject) {
                                media.setPath(response.getString("url"))
                                signPhotos.add(media)
                                signPhotoCount++
                                if (signPhotoCount == photos.size) {
                                    signPhotoAdapter!!.setData(signPhotos)
                                }
                            }
                        })
                }
                binding.rvSignPhoto.setLayoutManager(
                    GridLayoutManager(
                        getContext(), 3
                    )
                )
                binding.rvSignPhoto.setAdapter(signPhotoAdapter)
            } else {
                binding.tvSignPhotoState.setText("未上传")
                binding.rvSignPhoto.setVisibility(View.GONE)
            }
        } else {
            binding.tvSignPhotoState.setText("未上传")
            binding.rvSignPhoto.setVisibility(View.GONE)
        }

        //现结费
        var allPrice = BigDecimal(0)
        // The status icon is set first, so a zero or negative amount below can replace it with
        // ic_nopayment.
        binding.ivSpotState.setImageResource(getCheckMoneyIcon(wayBillBean.spotStatus))
        if (wayBillBean.spotPayment != null) {
            // Divides by 100 without a scale, and the quotient is exact: 12345 gives 123.45, 150
            // gives 1.5, and 500 gives 5.
            val tmpPayment: BigDecimal = BigDecimal(
                wayBillBean.spotPayment!!
            ).divide(
                BigDecimal(
                    100
                )
            )
            // compareTo ignores scale, so 0 and 0.00 both count as no payment, where equals would
            // tell them apart.
            if (tmpPayment.compareTo(BigDecimal(0)) <= 0) {
                binding.ivSpotState.setImageResource(R.mipmap.ic_nopayment)
            }
            binding!!.tvSpotPayment.setText("$tmpPayment" + "元")
            // A null amount skips this block entirely: the fee keeps its layout text and adds
            // nothing to the total.
            allPrice =
                allPrice.add(tmpPayment)
        }


        //到付费
        binding.ivArrivedState.setImageResource(getCheckMoneyIcon(wayBillBean.arrivedStatus))
        // Same handling as the spot fee, for the arrival payment and arrivedStatus.
        if (wayBillBean.arrivedPayment != null) {
            val tmpPayment: BigDecimal = BigDecimal(
                wayBillBean.arrivedPayment!!
            ).divide(
                BigDecimal(
                    100
                )
            )
            if (tmpPayment.compareTo(BigDecimal(0)) <= 0) {
                binding.ivArrivedState.setImageResource(R.mipmap.ic_nopayment)
            }
            binding!!.tvArrivedPayment.setText("$tmpPayment" + "元")
            allPrice =
                allPrice.add(tmpPayment)
        }

        //回单费
        binding.ivBackState.setImageResource(getCheckMoneyIcon(wayBillBean.backStatus))
        // Same handling as the spot fee, for the receipt payment and backStatus.
        if (wayBillBean.backPayment != null) {
            val tmpPayment = BigDecimal(
                wayBillBean.backPayment!!
            ).divide(
                BigDecimal(
                    100
                )
            )
            if (tmpPayment.compareTo(BigDecimal(0)) <= 0) {
                binding.ivBackState.setImageResource(R.mipmap.ic_nopayment)
            }
            binding!!.tvBackPayment.setText("$tmpPayment" + "元")
            allPrice =
                allPrice.add(tmpPayment)
        }


        //服务费
        binding.ivServiceFeeState.setImageResource(
            getInvoiceIcon(
                wayBillBean.taxInvoiceStatus
            )
        )
        // The icon here comes from taxInvoiceStatus through getInvoiceIcon, not from a check
        // status.
        if (wayBillBean.serviceFee != null) {
            var tmpPayment = BigDecimal(
                wayBillBean.serviceFee!!
            ).divide(
                BigDecimal(
                    100
                )
            )
            if (tmpPayment.compareTo(BigDecimal(0)) <= 0) {
                // Unlike the other fees, a zero or negative service fee is replaced by 0, so it
                // neither shows as negative nor lowers the total.
                tmpPayment = BigDecimal(0)
                binding.ivServiceFeeState.setImageResource(R.mipmap.ic_nopayment)
            }
            binding!!.tvServiceFee.setText("$tmpPayment" + "元")
            allPrice =
                allPrice.add(tmpPayment)
        }

        //运单费
        binding.ivServiceChargeState.setImageResource(
            getInvoiceIcon(
                wayBillBean.invoiceStatus
            )
        )
        // The icon for this fee comes from invoiceStatus through getInvoiceIcon.
        if (wayBillBean.serviceCharge != null) {
            val tmpPayment: BigDecimal = BigDecimal(
                wayBillBean.serviceCharge!!
            ).divide(
                BigDecimal(
                    100
                )
            )
            if (tmpPayment.compareTo(BigDecimal(0)) <= 0) {
                binding.ivServiceChargeState.setImageResource(R.mipmap.ic_nopayment)
            }
            binding!!.tvServiceCharge.setText("$tmpPayment" + "元")
            allPrice =
                allPrice.add(tmpPayment)
        }

        //信息费
        binding.ivInfoState.setImageResource(getCheckMoneyIcon(wayBillBean.infoStatus))
        // Same handling as the spot fee, for the information payment and infoStatus.
        if (wayBillBean.infoPayment != null) {
            val tmpPayment: BigDecimal =
                BigDecimal(
                    wayBillBean.infoPayment!!
                ).divide(
                    BigDecimal(
                        100
                    )
                )
            if (tmpPayment.compareTo(BigDecimal(0)) <= 0) {
                binding.ivInfoState.setImageResource(R.mipmap.ic_nopayment)
            }
            binding!!.tvInfoPayment.setText("$tmpPayment" + "元")
            allPrice =
                allPrice.add(tmpPayment)
        }

        // Sums only the non-null fees. For example, spot 12345 and arrival 500 with the rest null
        // give "128.45 元".
        binding!!.tvTotalPayment.setText(allPrice.toString() + " 元")

    }
}
