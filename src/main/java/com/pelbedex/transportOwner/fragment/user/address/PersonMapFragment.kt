/*
 * Lets the user pick a location on a Baidu map and returns it to the previous page over EventBus.
 * initViews adds a child SupportMapFragment and, one second later, wires map taps and centres
 * either on a passed-in point or on the device's first location fix. Every chosen point, whether
 * from a map tap, a search result or that start, goes through markPoint, which draws the single
 * marker and reverse geocodes the point. The result lands in geoResult and fills the search box,
 * and the next button sends it on as an "updateloc" MessageEvent.
 */
package com.pelbedex.transportOwner.fragment.user.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.SupportMapFragment
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentPersonMapBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.SearchAddressBean
import com.pelbedex.transportOwner.utils.LocationService
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * 选择位置
 */
@Page(name = "选择位置")
class PersonMapFragment : BaseFragment<FragmentPersonMapBinding>() {
    /**
     * Created in initViews and attached to map_container. Every map call below goes through its
     * BaiduMap, so none may run before initViews.
     */
    var mapFragment: SupportMapFragment? = null
        private set

    /**
     * Optional starting point. When non-null at the delayed step in initViews, it is marked
     * instead of locating the device. The map-click and markPoint parameters of the same name
     * shadow it.
     */
    @AutoWired
    @JvmField
    var point: LatLng? = null

    /**
     * Latest successful reverse geocode result. It stays null until one succeeds, which blocks the
     * next button. A failed lookup for a later point leaves the earlier result in place, and since
     * each point gets its own GeoCoder, the last result to arrive wins.
     */
    var geoResult: ReverseGeoCodeResult? = null
    /**
     * Shows the addrList entries from searchAddress. Tapping one marks its location and hides the
     * list.
     */
    var addressAdapter: SimpleDelegateAdapter<SearchAddressBean>? = null
        private set

    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar!!.s("选择位置")
        return titleBar
    }

    /**
     * Asks LocationService, with permission handling, for a location and uses only the first fix.
     * That fix feeds the location layer and pans the map there; the listener is then unregistered
     * so later fixes are ignored, and locating stops 1000 ms later.
     */
    fun startLocation() {
        LocationService.startWithPermission(
            getFragment(),
            object : BDAbstractLocationListener() {

                override fun onReceiveLocation(bdLocation: BDLocation) {
                    val locData = MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection())
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .build()
                    mapFragment!!.getBaiduMap().setMyLocationData(locData)

                    val update =
                        MapStatusUpdateFactory.newLatLng(
                            LatLng(
                                bdLocation.getLatitude(),
                                bdLocation.getLongitude()
                            )
                        )
                    mapFragment!!.getBaiduMap().animateMapStatus(update)
                    LocationService.getInstance().unregisterListener(this)
                    // Inside this lambda, this is still the listener object, not the fragment, so
                    // the listener is what gets stopped.
                    binding!!.content.postDelayed({
                        //停止百度定位
                        LocationService.stopLocation(this)
                    }, 1000)

                }
            }.also { locationListener = it })
    }

    /** The listener of a location started here, stopped when the page goes before its fix. */
    private var locationListener: BDAbstractLocationListener? = null

    override fun initViews() {
        val layoutHelper = LinearLayoutHelper()
        addressAdapter = object :
            SimpleDelegateAdapter<SearchAddressBean>(R.layout.adapter_address_search, layoutHelper) {
            override fun bindData(
                holder: RecyclerViewHolder,
                position: Int,
                model: SearchAddressBean?,
            ) {
                holder.h(R.id.tv_title, model!!.address)
                holder.a(R.id.container) {
                    // The model, its location, lat and lng are all asserted non-null here.
                    markPoint(LatLng(model.location!!.lat!!, model.location!!.lng!!))
                    binding!!.recyclerView.visibility = View.GONE
                }
            }
        }

        RecyclerViewUtils.setupVLayout(requireContext(), binding!!.recyclerView, addressAdapter)

        mapFragment = SupportMapFragment.newInstance(BaiduMapOptions())

        childFragmentManager.beginTransaction().add(R.id.map_container, mapFragment!!).commit();
        val listener: BaiduMap.OnMapClickListener = object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                markPoint(point)
            }

            // POI taps are ignored, so only plain map taps pick a point.
            override fun onMapPoiClick(mapPoi: MapPoi) {

            }
        }
        // 延迟等待地图初始化完成
        binding!!.content.postDelayed({
            // commit() only schedules the child map fragment, so this waits 1000 ms on the main
            // thread, after the commit has made the map, before using the BaiduMap. The click
            // listener, the location layer and the first marker all need the map to exist; a page
            // left meanwhile starts nothing.
            if (!isAdded) return@postDelayed
            mapFragment!!.getBaiduMap().setOnMapClickListener(listener)
            mapFragment!!.getBaiduMap().setMyLocationEnabled(true)
            if (point == null) {
                startLocation()
            } else {
                markPoint(point!!)
            }
        }, 1000)

        // Needs geoResult and box text passing the StringUtils.b check. The box text replaces the
        // geocoded address: if geocoding filled in a street and the user appended a gate number,
        // the posted result carries the edited text. The page is popped before the event is
        // posted.
        binding!!.btnNext.singleClick {
            if (geoResult != null && !StringUtils.b(binding!!.etSearch.text.toString())) {

                geoResult!!.address = binding!!.etSearch.text.toString()
                popToBack()
                EventBus.getDefault().post(MessageEvent("updateloc", geoResult!!))
            } else {
                // The warning names the missing piece, checking for a geocode result first and the
                // box text second.
                if (geoResult == null) {
                    XToastUtils.showWarningToast("请先选择您的位置")
                } else XToastUtils.showWarningToast("请填写详细位置")

            }
        }
        binding!!.btnSearch.singleClick {
            searchAddress()
        }

        // Returns false, so the search action is not consumed and its default handling still runs.
        binding!!.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId== EditorInfo.IME_ACTION_SEARCH){
                searchAddress()
            }
            false
        }

    }

    /**
     * Sends the box's text to the app's searchAddress API. On success, the addrList array is
     * parsed into SearchAddressBean items, the list is made visible and its adapter refreshed.
     * Text failing the StringUtils.b check stops with an error toast before any request.
     */
    fun searchAddress() {
            val address = binding!!.etSearch.text.toString()
            if (StringUtils.b(address)) {
                XToastUtils.error("请输入地址再进行检索")
                return
            }
            getCustomRequest().A(
                getApiService().searchAddress(address),
                object : TipProgressLoadingCallBack<JSONObject>(getProgressLoader()) {
                    // Only delegates to the base callback's error handling; the result list is
                    // left as it was.
                    override fun onError(e: ApiException) {
                        super.onError(e)
                    }

                    override fun onSuccess(response: JSONObject) {
                        val addressList = JSON.parseArray(
                            response.getJSONArray("addrList").toJSONString(),
                            SearchAddressBean::class.java
                        )
                        binding!!.recyclerView.visibility=View.VISIBLE
                        addressAdapter!!.refresh(addressList)
                    }
                })

    }


    /**
     * Single entry point for choosing a point. The reverse geocode starts before the map is
     * cleared, and clear() removes every overlay, so at most one marker stays on the map. The
     * camera then pans to the point.
     */
    fun markPoint(point: LatLng) {
        val select =
            BitmapDescriptorFactory.fromResource(R.mipmap.ic_select_loc);
        val option = MarkerOptions()
            .position(point)
            .icon(select)
        reverseGeocode(point)
        mapFragment!!.getBaiduMap().clear()
        mapFragment!!.getBaiduMap().addOverlay(option)

        val update = MapStatusUpdateFactory.newLatLng(point);
        mapFragment!!.getBaiduMap().animateMapStatus(update)
    }

    fun reverseGeocode(point: LatLng) {
        val mCoder = GeoCoder.newInstance()

        val listener: OnGetGeoCoderResultListener = object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {}
            // Runs once per lookup. A successful result also overwrites whatever the user typed in
            // the box. The coder is destroyed whether or not the lookup succeeded, so each
            // GeoCoder serves exactly one request.
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    geoResult = result
                    binding!!.etSearch.setText(geoResult!!.address)
                }
                mCoder.destroy()
            }
        }

        mCoder.setOnGetGeoCodeResultListener(listener)
        val option = ReverseGeoCodeOption()
            .newVersion(1)
            .location(point)
        mCoder.reverseGeoCode(option)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentPersonMapBinding {
        return FragmentPersonMapBinding.inflate(inflater, container, false)
    }

    /**
     * Nothing to load here; all setup happens in initViews.
     */
    override fun initData() {
    }

    override fun onDestroy() {
        // Switches off the location layer that initViews enabled, and stops a location still
        // waiting for its fix.
        mapFragment!!.getBaiduMap().setMyLocationEnabled(false)
        locationListener?.let { LocationService.stopLocation(it) }
        super.onDestroy()
    }
}
