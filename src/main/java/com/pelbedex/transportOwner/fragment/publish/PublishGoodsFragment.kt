/*
 * Goods-information step of publishing a load, where the goods type, goods name and estimated
 * price are entered into the injected orderBean. initViews starts loadGoodsTypes, which sets a
 * default type and then calls loadGoods to fill name tags; tapping a tag copies its name and price
 * into the edit fields. orderBean and editType must be injected before the view is built, since
 * both are dereferenced with !!. The next button validates, posts the bean under the "orderBean"
 * tag on EventBus and pops back. An editType of 3 or more shows the data read-only.
 */
package com.pelbedex.transportOwner.fragment.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.core.http.callback.TipCallBack
import com.pelbedex.transportOwner.databinding.FragmentPublishGoodsBinding
import com.pelbedex.transportOwner.dialog.NormalBottomDialog
import com.pelbedex.transportOwner.entity.DictionaryBean
import com.pelbedex.transportOwner.entity.MessageEvent
import com.pelbedex.transportOwner.entity.orderbean.GoodsBean
import com.pelbedex.transportOwner.entity.orderbean.OrderBean
import com.pelbedex.transportOwner.goodsTypeKey
import com.pelbedex.transportOwner.utils.MMKVUtils
import com.pelbedex.transportOwner.utils.Utils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xpage.annotation.Page
import com.xuexiang.xrouter.annotation.AutoWired
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.xuexiang.xutil.common.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Page(name = "发布货源-货物信息")
class PublishGoodsFragment : BaseFragment<FragmentPublishGoodsBinding>() {


    /**
     * Built on the first type tap from goodsTypes as they are then, and reused for later taps.
     */
    var typeDialog: NormalBottomDialog? = null
    /**
     * Stays null until loadGoodsTypes succeeds; the type click handler relies on this to detect
     * that loading is not finished.
     */
    var goodsTypes: List<DictionaryBean>? = null
    /**
     * Set by the generated injector from the serialized "orderBean" argument.
     */
    @AutoWired
    @JvmField
    var orderBean: OrderBean? = null
    @AutoWired
    @JvmField
    var editType: Int? = 0

    override fun getTitleBar(): TitleBar? {
        val titleBar = super.getTitleBar()!!
        titleBar.s("货物信息")
        return titleBar
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPublishGoodsBinding =
        FragmentPublishGoodsBinding.inflate(inflater, container, false)

    /**
     * Paired with the unregister in onDestroyView, so events stop when the view is gone.
     */
    override fun registerEventBus() {
        super.registerEventBus()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Subscribed on the main thread; events whose tag is not "startPerson" (compared ignoring
     * case) fall through with no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MessageEvent(event: MessageEvent) {
        when {
            event.tag.equals("startPerson",true)-> {
            }
        }
    }

    fun loadGoodsTypes() {
        // Needs at least one dictionary entry: with an empty list and no preset goodsType,
        // content[0] throws.
        customRequest.A(apiService.getComboBoxDiction(goodsTypeKey), object : TipCallBack<List<DictionaryBean>>() {
            override fun onSuccess(response: List<DictionaryBean>) {
                goodsTypes = response
                // Maps id to text, so an existing goodsType shows its label; an id missing from
                // the list gives null.
                val mapValue = response.associate { it.id to it.text }
                if (orderBean!!.goodsType!=null) {
                    binding!!.stvGoodsType.X(mapValue[orderBean!!.goodsType])
                    loadGoods()
                }else{
                    val content = goodsTypes!!.map { it.text }
                    val ids = goodsTypes!!.map { it.id }
                    binding!!.stvGoodsType.X(content[0])
                    orderBean!!.goodsType=ids[0]
                    loadGoods()
                }
            }
        })
    }

    fun loadGoods() {
        // Uses the stored shipperId, which defaults to 0, and the currently selected goodsType.
        customRequest.A(apiService.initGoods(MMKVUtils.getInt("shipperId",0), orderBean!!.goodsType), object : TipCallBack<JSONObject>() {
            override fun onSuccess(response: JSONObject) {
                val result = JSON.parseArray(response.getJSONArray("goodsData").toJSONString(), GoodsBean::class.java)
                // Clears the old tags so that switching types replaces the list instead of
                // appending to it.
                binding!!.flexGoodsName.removeAllViews()
                for (i in result.indices) {
                    binding!!.flexGoodsName.addView(createTagView(result[i].goodsName,result[i].estimatePrice))
                }
            }
        })
    }

    /**
     * Inflated with no parent; the caller adds it to the flex layout.
     */
    private fun createTagView(title: String,estimatePrice: Double): View {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.flexview_round_greytag, null /* root */)

        val mTitle = view.findViewById<TextView>(R.id.tvTitle)
        mTitle.text = title
        mTitle.setOnClickListener {
            binding!!.stvGoodsNameEdit.I(title)
            // Example: an estimatePrice of 12.5 is written as "12.5".
            binding!!.stvEstimatePriceEdit.I(estimatePrice.toString())
        }
        return view
    }

    override fun initListeners() {
        binding!!.stvGoodsType.singleClick {
            if(editType!!>=3)return@singleClick
            if (goodsTypes == null) {
                XToastUtils.toast("请等待加载完成")
                return@singleClick
            }
            if (typeDialog == null) {
                val content = goodsTypes!!.map { it.text }
                val ids = goodsTypes!!.map { it.id }
                // The clicked view's tag is its index, which is used in both the content list and
                // the ids list, since they are built in the same order.
                typeDialog = NormalBottomDialog(content.map { it.orEmpty() }) { it -> // 这里的it是被点击的条目，tag 中为其位置
                    binding!!.stvGoodsType.X(content[it.tag as Int])
                    orderBean!!.goodsType=ids[it.tag as Int]
                    typeDialog!!.dismiss()
                    loadGoods()
                }
            }
            typeDialog!!.show(childFragmentManager, "source")
        }

        binding!!.btnNext.singleClick {
            // Copied before validation, so the bean changes even when the checks fail.
            orderBean!!.goodsName = binding!!.stvGoodsNameEdit.centerEditValue
            orderBean!!.estimatePrice = binding!!.stvEstimatePriceEdit.centerEditValue

            if (orderBean!!.goodsType==null) {
                XToastUtils.toast("请选择货物类型")
                return@singleClick
            }else if (StringUtils.b(orderBean!!.goodsName)) {
                XToastUtils.toast("请填写货物名称")
                return@singleClick
            }

            // Sends the whole bean to whatever subscriber handles the "orderBean" tag, then leaves
            // the screen.
            EventBus.getDefault().post(MessageEvent("orderBean", orderBean))
            popToBack()
        }

    }


    override fun initViews() {
        // The request is asynchronous, so the type label is filled later. The name and price
        // fields below are filled right away from orderBean.
        loadGoodsTypes()
        initListeners()
        binding!!.stvGoodsName.X(orderBean!!.goodsName)
        binding!!.stvGoodsNameEdit.I(orderBean!!.goodsName)

        binding!!.stvEstimatePrice.X(orderBean!!.estimatePrice)
        binding!!.stvEstimatePriceEdit.I(orderBean!!.estimatePrice)

        Utils.setDecimalLength(binding!!.stvGoodsNameEdit, 5)
        Utils.setDecimalLength(binding!!.stvEstimatePriceEdit, 5)
        Utils.formatDecimalInput(binding!!.stvEstimatePriceEdit.centerEditText!!)


        // Read-only mode hides the edit fields and the next button and shows the plain name view.
        // Edit mode hides the display views.
        if(editType!!>=3){
            binding!!.stvGoodsNameEdit.visibility=View.GONE
            binding!!.stvEstimatePriceEdit.visibility=View.GONE
            binding!!.btnNext.visibility=View.GONE
            binding!!.stvGoodsName.visibility=View.VISIBLE
        }else{
            binding!!.stvGoodsNameEdit.visibility=View.VISIBLE
            binding!!.stvEstimatePriceEdit.visibility=View.VISIBLE
            binding!!.stvGoodsName.visibility=View.GONE
            binding!!.stvEstimatePrice.visibility=View.GONE
        }
    }
}
