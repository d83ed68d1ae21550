/*
 * Shows a waybill's recorded truck track on a Baidu map. initViews first calls loadTrack, then
 * adds a SupportMapFragment to map_container as a child fragment, and one second later turns on
 * its location layer; onDestroy turns that layer off again. When the track response arrives,
 * onSuccess walks the GPS points in order: it puts a start marker on index 0, an end marker and a
 * camera move on the last index, and a polyline through every point that has both coordinates.
 * Every overlay helper draws on mapFragment's map through !!, so each one needs mapFragment to be
 * set.
 */
package com.pelbedex.transportOwner.fragment.waybill

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.SupportMapFragment
import com.baidu.mapapi.model.LatLng
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentWaybillMapBinding
import com.pelbedex.transportOwner.entity.GPSBean
import com.pelbedex.transportOwner.entity.WayBillBean
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar

@Page(name = "运单地图轨迹详情")
class WayBillDetailMapFragment : BaseFragment<FragmentWaybillMapBinding>() {

    /**
     * Filled by WayBillDetailMapFragment$$XRouter$$AutoWired from the "wayBillBean" argument.
     * loadTrack dereferences it with !!, so the page must be opened with that argument.
     */
    @AutoWired
    @JvmField
    var wayBillBean: WayBillBean? = null

    /**
     * Assigned in initViews, and the private setter keeps other classes from replacing it. The
     * overlay helpers, moveMapTo and onDestroy all dereference it with !!.
     */
    var mapFragment: SupportMapFragment? = null
        private set

    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()
        titleBar!!.s("轨迹详情")
        return titleBar
    }

    fun addEndMarker(point: LatLng) {
        val icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_line_end)
        val options = MarkerOptions()
            .position(point)
            .icon(icon)
        mapFragment!!.baiduMap.addOverlay(options)
    }

    fun drawRoute(points: List<LatLng>) {
        val options = PolylineOptions()
            .width(10)
            .color(0xAAFF0000.toInt())
            .points(points) // 假设 points 是路径上的经纬度坐标列表
        mapFragment!!.baiduMap.addOverlay(options)
    }

    fun addStartMarker(point: LatLng) {
        val icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_line_start)
        val options = MarkerOptions()
            .position(point)
            .icon(icon)
        mapFragment!!.baiduMap.addOverlay(options)
    }

    fun loadTrack() {
        wayBillBean!!.run {
            var startTime: String? = null
            var endTime: String? = null
            // A null or empty departure or sign time leaves that bound null. Otherwise the string
            // is passed to the query unchanged.
            if (departTimeString.isNullOrEmpty().not()) {
                startTime = departTimeString
            }
            if (signTimeString.isNullOrEmpty().not()) {
                endTime = signTimeString
            }
            // plateNumber is dereferenced with !!, so a waybill without a plate number throws here
            // before any request is built.
            getCustomRequest().A(
                getApiService()
                    .queryTruckTrack(plateNumber!!, 1, 1, startTime, endTime),
                object : TipCallBack<List<GPSBean>>() {
                    override fun onSuccess(response: List<GPSBean>) {
                        val points = ArrayList<LatLng>()
                        // Example: with three points that all have coordinates, index 0 gets the
                        // start marker, index 2 gets the end marker and the camera move, and a
                        // three-point polyline is drawn. With one point, only the start marker
                        // appears, and no route is drawn.
                        response.forEachIndexed { index, bean ->
                            if (index == 0 && bean.lat != null && bean.lng != null) {
                                addStartMarker(LatLng(bean.lat!!, bean.lng!!))
                            }
                            // The index > 0 check keeps a single-point track from getting an end
                            // marker on top of its start marker.
                            if (index > 0 && index == response.size - 1 && bean.lat != null && bean.lng != null) {
                                addEndMarker(LatLng(bean.lat!!, bean.lng!!))

                                moveMapTo(bean.lat!!, bean.lng!!)

                            }
                            // Points missing either coordinate are left out of the line, but they
                            // still count in the index. So if the first point lacks a coordinate
                            // there is no start marker, and if the last point lacks one there is
                            // no end marker or camera move.
                            if (bean.lat != null && bean.lng != null) {
                                points.add(LatLng(bean.lat.toDouble(), bean.lng.toDouble()))
                            }
                        }
                        // The map refuses a polyline of fewer than two points.
                        if (points.size >= 2) drawRoute(points)
                    }
                }
            )
        }
    }

    fun moveMapTo(lat: Double, lng: Double) {
        // Centres on the point and applies the zoom in one animated update, so the view ends on
        // the track's last point.
        val update = MapStatusUpdateFactory.newLatLngZoom(LatLng(lat, lng), 8f) // 8f 是地图缩放级别
        mapFragment!!.baiduMap.animateMapStatus(update)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWaybillMapBinding {
        return FragmentWaybillMapBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        // Turns off the location layer that the delayed thread in initViews turned on.
        mapFragment!!.baiduMap.setMyLocationEnabled(false) // 不显示定位图层
        super.onDestroy()
    }

    /**
     * The track request is started before the map fragment exists. Its callback draws only through
     * mapFragment, which the next lines assign.
     */
    override fun initViews() {
        loadTrack()
        mapFragment = SupportMapFragment.newInstance(BaiduMapOptions())
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // commit() schedules the transaction rather than running it at once.
        fragmentTransaction.add(R.id.map_container, mapFragment!!).commit()
        // Because of the break, the loop runs once: it sleeps one second, then enables the
        // location layer on the main thread, unless the page's view has been destroyed by then.
        object : Thread() {
            override fun run() {
                while (true) {
                    sleep(1000)
                    Handler(Looper.getMainLooper()).post {
                        if (view != null) mapFragment!!.baiduMap.setMyLocationEnabled(true)
                    }
                    break
                }
            }
        }.start()
    }

    override fun initListeners() {
    }
}
