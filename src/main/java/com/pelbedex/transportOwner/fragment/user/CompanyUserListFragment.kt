/*
 * Lists the company's members in a paged, pull-to-refresh list and lets the user add a member, or
 * edit, reset the password of, and stop or start each one. The refresh listener and the load-more
 * listener both set the page counter and then call loadUsers. loadUsers fetches that page and
 * hands the records to the shared adapter. Every successful row action and every matching bus
 * event leads back to the same refresh of page 1. The fragment stays registered on the event bus
 * from initArgs until onDestroyView.
 */
package com.pelbedex.transportOwner.fragment.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.flexbox.FlexboxLayout
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.UserBean
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.RequestUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xhttp2.exception.ApiException
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xpage.core.PageOption
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder
import com.xuexiang.xui.widget.actionbar.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.security.SecureRandom

/**
 * 公司人员管理
 */
@Page(name = "成员列表")
class CompanyUserListFragment : BaseFragment<FragmentRecyclerviewButtonBinding>() {
    override fun getTitleBar(): TitleBar? {
        return super.getTitleBar()?.apply { s("成员列表") }
    }

    /**
     * Built once in initViews, and used by loadUsers and the row bindings; reading it before
     * initViews has run throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SimpleDelegateAdapter<*>

    // 生成灰色圆角标签视图
    private fun inflateTagView(text: String): View {
        // Each call inflates a new tag view with no parent, so the caller must add it to a
        // container itself; bindData adds three per row.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.flexview_round_greytag, null)
        (layout.findViewById<View>(R.id.tvTitle) as TextView).text = text
        return layout
    }

    override fun initViews() {
        val singleLayoutHelper = LinearLayoutHelper()
        adapter =
            object : SimpleDelegateAdapter<UserBean>(R.layout.adapter_user, singleLayoutHelper) {
                override fun bindData(holder: RecyclerViewHolder, position: Int, item: UserBean) {
                    holder.h(R.id.userName, item.realname)
                    // 设置有没有管理员
                    val adminTextView = holder.b(R.id.tvIsAdmin) as TextView
                    // Only isAdmin equal to 1 counts as an admin, and any other value shows 非管理员.
                    // Both branches set the text and the background, so a recycled row never keeps
                    // the previous user's badge.
                    if (item.isAdmin == 1) {
                        adminTextView.text = "是管理员"
                        adminTextView.setBackgroundResource(R.drawable.btn_shape_yellow)
                    } else {
                        adminTextView.text = "非管理员"
                        adminTextView.setBackgroundResource(R.drawable.btn_shape_red)
                    }
                    val flexboxLayout =
                        holder.b(R.id.lltag) as FlexboxLayout //向FlexboxLayout里添加标签
                    // Rows are recycled, so the old tags are cleared first; without this, each
                    // rebind would append another three tags to the ones already there.
                    flexboxLayout.removeAllViews()
                    flexboxLayout.addView(inflateTagView("用户名：${item.username}"))
                    flexboxLayout.addView(inflateTagView("手机号：${item.phone}"))
                    flexboxLayout.addView(inflateTagView("公司名：${item.tenantName}"))

                    // Status 0 labels the button 停用 and any other status labels it 启用; the click
                    // handler below picks its confirm text by the same test.
                    if (item.status == 0) {
                        holder.h(R.id.btnBan, "停用")
                    } else {
                        holder.h(R.id.btnBan, "启用")
                    }

                    //重置密码
                    holder.a(R.id.btnResetPassWord) { view ->
                        Utils.showConfirmDialog(requireContext(), "确定要重置密码？") { b ->
                            if (b) {
                                val objHashMap = hashMapOf<String, Any?>()
                                // A null id throws here, after the user has already confirmed, and
                                // no request is sent.
                                objHashMap["id"] = (item.id)!!
                                // A new random password for each reset, letters and digits by
                                // turns; the admin is shown it to hand on.
                                val random = SecureRandom()
                                // Eight characters, with indexes 0, 2, 4 and 6 a lowercase letter
                                // and 1, 3, 5 and 7 a digit. For example, nextInt results 7, 3, 0,
                                // 9 give "h3a9" for the first four characters.
                                val password = (0 until 8).map {
                                    if (it % 2 == 0) 'a' + random.nextInt(26) else '0' + random.nextInt(10)
                                }.joinToString("")
                                objHashMap["password"] = password
                                RequestUtils.getBodyWithForm(objHashMap) {
                                    getCustomRequest().A(getApiService().resetUserPassword(it), object : TipCallBack<Boolean>() {
                                        override fun onSuccess(response: Boolean) {
                                            if (response) {
                                                // The password shown is the same local value that
                                                // went into the form, because this callback captures
                                                // it. It appears only when the server answers true,
                                                // and a false answer changes nothing on screen.
                                                Utils.showTipDialog(requireContext(), "重置成功！新密码：$password") {}
                                                // Reloading from page 1 brings in the changed row.
                                                getBinding()!!.refreshLayout.autoRefresh()
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }

                    //编辑
                    holder.a(R.id.btnEdit) { view ->
                        val pageOption = PageOption(CompanyUserEditFragment::class.java)
                        // Type 2 marks edit mode, and the add button below uses 1 with an empty
                        // UserBean; in both cases the bean travels as a JSON string rather than as
                        // an object.
                        pageOption.m("type", 2)// 是编辑
                        pageOption.p(
                            "userBean",
                            toJson(item)
                        )
                        openPage(pageOption)
                    }

                    //停用/启用
                    holder.a(R.id.btnBan) { view ->
                        var text = ""
                        // The prompt follows the current status: 0 asks to stop, and any other
                        // value asks to start.
                        if (item.status == 0) {
                            text = "确定要停用?"
                        } else {
                            text = "确定要启用?"
                        }
                        Utils.showConfirmDialog(requireContext(), text) { b ->
                            if (b) {
                                val objHashMap = hashMapOf<String, Any?>()
                                objHashMap["id"] = (item.id)!!
                                // The form carries the status the row has now, together with its
                                // id.
                                objHashMap["status"] = item.status
                                RequestUtils.getBodyWithForm(objHashMap) {
                                    getCustomRequest().A(getApiService().saveStopUser(it), object : TipCallBack<Boolean>() {
                                        override fun onSuccess(response: Boolean) {
                                            if (response) {
                                                XToastUtils.success("成功！")
                                                // A successful change reloads page 1, so the button
                                                // label and the badges show the server's new state.
                                                getBinding()!!.refreshLayout.autoRefresh()
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }

        RecyclerViewUtils.setupVLayout(
            requireContext(),
            getBinding()!!.recyclerView,
            adapter
        )
        // The layout's bottom button is used here as the add-member button.
        getBinding()!!.btnNext.text = "新增成员"
        singleClick(getBinding()!!.btnNext) {
            val pageOption = PageOption(CompanyUserEditFragment::class.java)
            pageOption.m("type", 1)// 是新增
            pageOption.p(
                "userBean",
                toJson(UserBean())
            )
            openPage(pageOption)
        }
    }

    override fun initListeners() {
        super.initListeners()

        getBinding()?.refreshLayout?.setOnRefreshListener {
            // A pull always restarts at page 1. loadUsers reads the counter back through getPage,
            // so the counter must be set before the call.
            setPage(1)
            loadUsers()
        }
        getBinding()?.refreshLayout?.setOnLoadMoreListener {
            // Load-more moves the counter forward before fetching; for example, from 2 to 3, so
            // the request asks for page 3.
            setPage(getPage() + 1)
            loadUsers()
        }
        // Triggered after both listeners are set, so the first automatic refresh runs the refresh
        // listener and loads page 1.
        getBinding()?.refreshLayout?.autoRefresh()
    }

    override fun initArgs() {
        super.initArgs()
        // Paired with the unregister in onDestroyView; the two must stay balanced, because
        // EventBus throws when the same subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecyclerviewButtonBinding? {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(messageEvent: MessageEvent) {
        // The tag comparison ignores case, and events with any other tag are ignored.
        if ("updateCompanyUser".equals(messageEvent.tag, true)) {
            getBinding()!!.refreshLayout.autoRefresh()
        }
    }

    fun loadUsers() {
        getCustomRequest().A(getApiService().pageUser(getPage()), object : TipCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject) {
                // The records array under the page object is turned back into a JSON string and
                // parsed into a list of UserBean.
                val userList = JSON.parseArray(
                    response.getJSONObject("page").getJSONArray("records").toJSONString(),
                    UserBean::class.java
                )
                // The current counter is passed along with the list. It matches the page that was
                // requested only if no refresh or load-more changed the counter while the request
                // was in flight.
                RecyclerViewUtils.updateListData(
                    getPage(),
                    adapter,
                    userList,
                    getBinding()!!.refreshLayout,
                    getBinding()!!.llStateful
                )
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                // A failed load-more leaves the page counter where it was, so the next pull asks
                // for the same page again.
                if (getPage() > 1) setPage(getPage() - 1)
                RecyclerViewUtils.showError(getBinding()!!.refreshLayout, getBinding()!!.llStateful, e.toString())
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, bus events no longer reach the refresh layout of a view that has been
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    companion object

}
