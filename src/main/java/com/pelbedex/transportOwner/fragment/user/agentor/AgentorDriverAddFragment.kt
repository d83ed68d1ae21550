/*
 * Links a driver to the agentor given by agentorId. The driver row opens AgentorDriverSelectDialog
 * on the shared selectedDrivers list, and a "selectDrivers" MessageEvent refreshes the row from
 * the first entry. The agreement photo is picked with request code 10 and uploaded in
 * onActivityResult, and the returned name is kept in collectionAgreement. Submit sends agentorId,
 * the first driver's id and that name as JSON to addRelAgentorDriver.
 */
package com.pelbedex.transportOwner.fragment.user.agentor

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipProgressLoadingCallBack
import com.pelbedex.transportOwner.databinding.FragmentAddDriver3Binding
import com.pelbedex.transportOwner.dialog.AgentorDriverSelectDialog
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.userinfo.UserInfoBean
import com.pelbedex.transportOwner.utils.PictureSelectorUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.ScanUtils
import com.pelbedex.transportOwner.utils.UploadUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 车队长关联司机：在 [AgentorDriverSelectDialog] 里选一个司机，可附代收协议照片，提交到 addRelAgentorDriver。
 */
@Page(name = "关联司机")
class AgentorDriverAddFragment : BaseFragment<FragmentAddDriver3Binding>() {

    /**
     * Sent as it is, so a value that was never injected goes out as null.
     */
    @AutoWired
    @JvmField
    var agentorId: Int? = null

    /** 选中的司机：选择框直接改这个列表，最多一个 */
    val selectedDrivers = mutableListOf<UserInfoBean>()

    /** 代收协议照片（上传后的文件名） */
    var collectionAgreement: String? = null

    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()?.apply { s("关联司机") }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddDriver3Binding {
        return FragmentAddDriver3Binding.inflate(inflater, container, false)
    }

    /**
     * Paired with the unregister in onDestroyView; the MessageEvent subscriber below receives
     * nothing unless this runs.
     */
    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /** 选择框关闭：显示选中的司机 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        // The tag match ignores case, and other tags such as "updateDriver" pass through
        // untouched. With no driver selected, "请选择司机" is passed instead of a title.
        if (event.tag.equals("selectDrivers", ignoreCase = true)) {
            binding!!.stvDriver.X(selectedDrivers.firstOrNull()?.title ?: "请选择司机")
        }
    }

    override fun initViews() {
        // The HTML string puts a red asterisk after the label text.
        binding!!.stvDriver.V(Html.fromHtml("司机<font color = \"#ff0000\">*</font>"))
        binding!!.stvDriver.X("请选择司机")
    }

    override fun initListeners() {
        super.initListeners()
        binding!!.stvDriver.singleClick {
            // The dialog gets this same list object, so choices made there are visible here
            // without copying.
            AgentorDriverSelectDialog(this, selectedDrivers).show(childFragmentManager, "selectDrivers")
        }
        binding!!.ivCardDrive.singleClick {
            // This 10 is the request code that onActivityResult checks.
            PictureSelectorUtils.showImageSourceSheet(getFragment(), 10, 1)
        }
        binding!!.btnNext.singleClick {
            // Only the first entry is sent, so a list holding several drivers still links just
            // one.
            if (selectedDrivers.isEmpty()) {
                XToastUtils.toast("请选择司机")
                return@singleClick
            }
            val map = HashMap<String, Any?>()
            map["agentorId"] = agentorId
            map["driverId"] = selectedDrivers[0].id
            // Null when no photo was uploaded; the request is still sent.
            map["collectionAgreement"] = collectionAgreement
            getCustomRequest().A(getApiService().addRelAgentorDriver(RequestUtils.toJsonRequestBody(map)),
                object : TipProgressLoadingCallBack<Boolean>(getProgressLoader()) {
                    // A false result leaves the page open without a message.
                    override fun onSuccess(added: Boolean) {
                        if (added) {
                            XToastUtils.success("关联成功")
                            EventBus.getDefault().post(MessageEvent("updateDriver", ""))
                            popToBack()
                        }
                    }
                })
        }
    }

    /** 代收协议照片：上传到车主文件夹 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored. A new upload replaces any earlier
        // name.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            UploadUtils.uploadPicked(data, ScanUtils.TEAM, getProgressLoader(), binding!!.ivCardDrive) { collectionAgreement = it }
        }
    }
}
