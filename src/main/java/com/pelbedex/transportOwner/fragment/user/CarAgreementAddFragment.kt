/*
 * Shows and edits the agreement photos of a truck, then saves them back onto it. initViews picks
 * the mode from truck.checkFlag: when it equals 2, the stored photos are only viewed through
 * ImageGridAdapter and the submit button is hidden. Otherwise ImageSelectGridAdapter lets the user
 * add photos by camera or gallery. Both modes split the comma-separated agreementPhoto into keys,
 * fetch a display url for each through apiService.viewImage, and gather the results in
 * selectedMedia, which the grid, the preview and the upload all read. Submitting uploads
 * selectedMedia, joins the returned keys into agreementPhoto, sends the whole truck to
 * updateTrucks, and on success leaves the page and posts a MessageEvent.
 */
package com.pelbedex.transportOwner.fragment.user

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.common.base.Joiner
import com.google.common.base.Splitter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.pelbedex.transportOwner.adapter.ImageGridAdapter
import com.pelbedex.transportOwner.adapter.ImageSelectGridAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.NoTipCallBack
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentCarAgreementBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.Truck
import com.pelbedex.transportOwner.utils.GlideEngine
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xui.widget.dialog.LoadingDialog
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet
import com.xuexiang.xutil.common.StringUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus

@Page(name = "车辆挂靠协议")
class CarAgreementAddFragment : BaseFragment<FragmentCarAgreementBinding>() {

    /**
     * Filled by router field injection when the page is opened with a truck; initViews puts in an
     * empty Truck if nothing was injected, so later code can use truck!! freely.
     */
    @AutoWired
    @JvmField
    var truck:Truck? = null

    /**
     * Created in initViews; uploadAgreements and onSubmitSuccess dereference it with !!, so they
     * must only run after initViews.
     */
    var loadingDialog: LoadingDialog? = null

    private var imageAdapter: ImageSelectGridAdapter? = null
    /**
     * The one list the grid, the preview and the upload read; onActivityResult replaces it with a
     * new list, so code must read the field each time rather than keep an older reference.
     */
    private var selectedMedia = ArrayList<LocalMedia>()
    /**
     * Stored keys split from agreementPhoto; its size is the count of lookups loadedCount must
     * reach before the grid is refreshed.
     */
    private val agreementPics = arrayListOf<String>()

    /**
     * Reset to 0 before a batch of lookups and raised once per reply, success or error alike.
     */
    var loadedCount = 0

    /**
     * 显示挂靠协议图片
     */
    private fun showAgreement() {
        // A local adapter; the editable mode uses the imageAdapter field instead, so the two modes
        // never share one.
        val imageAdapter = ImageGridAdapter()
        imageAdapter.setOnItemClick { position ->
            PictureSelector.create(fragment)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(position, false, selectedMedia)
        }

        // Example: agreementPhoto "a.jpg,b.jpg" gives two keys and two lookups; after the second
        // reply loadedCount is 2 and the grid gets its data.
        if (!StringUtils.b(truck!!.agreementPhoto)) {
            agreementPics.addAll(Splitter.on(",").splitToList(truck!!.agreementPhoto!!))
            loadedCount = 0
            for (s in agreementPics) {
                customRequest.A(
                    apiService.viewImage(ScanUtils.TEAM, s),
                    object : NoTipCallBack<JSONObject?>() {
                        public override fun onSuccess(obj: JSONObject?) {
                            val localMedia = LocalMedia()
                            // path holds the url returned for display, while compressPath keeps
                            // the stored key s, so each item carries both.
                            localMedia.path = obj!!.getString("url")
                            localMedia.compressPath = s
                            selectedMedia.add(localMedia)
                            // Responses can arrive in any order, so selectedMedia follows arrival
                            // order, not the order of the stored paths. The grid is filled only
                            // once every lookup has come back.
                            loadedCount++
                            if (loadedCount == agreementPics.size) {
                                imageAdapter.setData(selectedMedia)
                            }
                        }

                        // A failed lookup counts too, so the images that did load are shown.
                        public override fun onError(e: ApiException) {
                            super.onError(e)
                            loadedCount++
                            if (loadedCount == agreementPics.size) {
                                imageAdapter.setData(selectedMedia)
                            }
                        }
                    })
            }
        }
        // Three columns; the adapter is attached straight away, before any lookup has replied.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = imageAdapter
    }

    /**
     * 显示可编辑的挂靠协议图片
     */
    private fun showEditAgreement() {
        // Same loading as showAgreement, except the adapter is the imageAdapter field, which is
        // only built further down, once the requests have been sent.
        if (!StringUtils.b(truck!!.agreementPhoto)) {
            agreementPics.addAll(Splitter.on(",").splitToList(truck!!.agreementPhoto!!))
            loadedCount = 0
            for (s in agreementPics) {
                customRequest.A(
                    apiService.viewImage(ScanUtils.TEAM, s),
                    object : NoTipCallBack<JSONObject>() {
                        public override fun onSuccess(response: JSONObject) {
                            val localMedia = LocalMedia()
                            localMedia.path = response.getString("url")
                            localMedia.compressPath = s
                            selectedMedia.add(localMedia)
                            loadedCount++
                            if (loadedCount == agreementPics.size) {
                                // Reached only when every key has replied, so the grid refreshes
                                // once per batch rather than once per image.
                                imageAdapter!!.notifyDataSetChanged()
                            }
                        }

                        public override fun onError(e: ApiException) {
                            super.onError(e)
                            loadedCount++
                            if (loadedCount == agreementPics.size) {
                                imageAdapter!!.notifyDataSetChanged()
                            }
                        }
                    })
            }
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = gridLayoutManager
        // The adapter's lambda leads to requestPhotoPermission and from there to the camera or
        // gallery chooser.
        imageAdapter = ImageSelectGridAdapter(requireContext()) { requestPhotoPermission() }
        binding.recyclerView.adapter = imageAdapter
        // Nine matches the gallery limit in requestPhotoPermission.
        imageAdapter!!.setMaxSelectNum(9)
        imageAdapter!!.setData(selectedMedia)
        imageAdapter!!.setOnItemClickListener { position, view ->
            previewImage(
                position,
                view
            )
        }
    }

    override fun getTitleBar(): TitleBar {
        val titleBar = super.getTitleBar()!!.setTitle("车主挂靠协议")
        return titleBar
    }

    /**
     * 上传协议
     */
    fun uploadAgreements() {
        // Nothing is sent when no photo is chosen; the warning toast shows and the loading dialog
        // never opens.
        if (selectedMedia.size == 0) {
            XToastUtils.showWarningToast("请至少上传一张挂靠协议")
            return
        }
        loadingDialog!!.show()
        // The upload takes every item in selectedMedia, including those loaded from already stored
        // keys.
        UploadUtils.uploadPictures(selectedMedia, ScanUtils.TEAM)
        { success: Boolean, response: List<String?> ->
            if (success) {
                // Joined in the order the keys come back, giving the same comma-separated form
                // that showAgreement and showEditAgreement split. Example: ["x", "y"] becomes
                // "x,y".
                truck!!.agreementPhoto = Joiner.on(",").join(response)
                customRequest.A(
                    apiService.updateTrucks(RequestUtils.toJsonRequestBody(JSON.toJSON(truck) as JSONObject)),
                    object : TipCallBack<Boolean?>() {
                        public override fun onError(e: ApiException) {
                            // The dialog is dismissed before the base handler runs, so it never
                            // stays up after a failed update.
                            loadingDialog!!.dismiss()
                            super.onError(e)
                        }

                        public override fun onSuccess(b: Boolean?) {
                            onSubmitSuccess()
                        }
                    })
            } else {
                // A failed upload only closes the dialog; no update request is sent.
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * 提交结束后
     */
    private fun onSubmitSuccess() {
        // The dialog is closed before popToBack, so it is not left tied to a page being removed.
        loadingDialog!!.dismiss()
        XToastUtils.success("提交成功")
        popToBack()

        // Posted after the page is popped; listeners elsewhere react to the "truckAddSuccess" tag.
        EventBus.getDefault().post(MessageEvent("truckAddSuccess", ""))
    }

    /**
     * 请求拍照、相册权限
     */
    private fun requestPhotoPermission() {
        // Camera and both storage permissions are requested together, because either entry may be
        // picked from the sheet.
        XXPermissions.with(fragment).permission(
                Permission.CAMERA,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
            )
            .request(object : OnPermissionCallback {
                override fun a(permissions: List<String>, never: Boolean) {
                    XXPermissions.i(fragment, permissions)
                }

                override fun b(permissions: List<String>, all: Boolean) {
                    val builder = BottomSheet.BottomListSheetBuilder(context)
                    builder.h("拍照")
                    builder.h("相册")
                    builder.o(true)
                    // Position 0 takes the camera model; any other position takes the gallery
                    // model, capped at nine. Both pass the current selectedMedia and use the same
                    // request code, and onActivityResult checks for that code.
                    builder.p { dialog, itemView, position, tag ->
                        if (position == 0) {
                            PictureSelectorUtils.createCameraModel(fragment)
                                .setSelectedData(selectedMedia)
                                .forResultActivity(PictureConfig.CHOOSE_REQUEST)
                        } else {
                            PictureSelectorUtils.createGalleryModel(fragment)
                                .setMaxSelectNum(9)
                                .setSelectedData(selectedMedia)
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                        }
                        dialog.dismiss()
                    }
                    builder.i().show()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            //图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Replaces the list rather than adding to it, so the chooser's result becomes the
                // full selection from then on.
                selectedMedia = PictureSelector.obtainSelectorList(data)
                // setData gets the new list because the adapter still holds the one it was given
                // before.
                imageAdapter!!.setData(selectedMedia)
                imageAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 预览图片
     */
    private fun previewImage(position: Int, v: View) {
        // position indexes selectedMedia, so preview order follows the order in which lookups
        // replied or the order the chooser returned.
        PictureSelector.create(fragment)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .startActivityPreview(position, false, selectedMedia)
    }

    override fun initListeners() {
        super.initListeners()
        // singleClick wraps the handler so one upload runs per tap; in view mode the button is
        // hidden and this path cannot be reached.
        binding.btnNext.singleClick {
            uploadAgreements()
        }
    }

    override fun initViews() {
        if (truck == null) {
            truck = Truck()
        }

        loadingDialog = LoadingDialog(requireContext())
        binding.tvPlateNumber.text = truck!!.plateNumber
        // Only checkFlag equal to 2 selects view mode; null or any other value gives the editable
        // grid.
        if (truck!!.checkFlag != null && truck!!.checkFlag == 2) {
            showAgreement()
            binding.btnNext.visibility = View.GONE
        } else {
            showEditAgreement()
            binding.btnNext.visibility = View.VISIBLE
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCarAgreementBinding {
        return FragmentCarAgreementBinding.inflate(inflater, container, false)
    }
}
