/*
 * Shows a bottom sheet with a title and a one-column list of strings, and forwards every row tap
 * to the caller's click listener. The secondary constructors copy the given list into a new
 * ArrayList, so later changes to the caller's list do not reach items. The primary constructor
 * alone leaves items empty. Each row's container carries its position as a tag, so the one shared
 * listener can tell rows apart. A row tap does not dismiss the dialog here.
 */
package com.pelbedex.transportOwner.dialog

import kotlin.jvm.internal.Ref
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseBottomSheetDialog
import com.pelbedex.transportOwner.databinding.DialogSimpleChooseBinding
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder

/**
 * 简单版 单行 列表 dialog
 */
class NormalBottomDialog(click: View.OnClickListener) : BaseBottomSheetDialog<DialogSimpleChooseBinding>() {
    /**
     * initViews passes this list to the adapter when the adapter is built. Assigning a new list
     * after that does not change the rows shown.
     */
    var items: List<String> = ArrayList()
    val clickListener: View.OnClickListener = click
    private var title: String? = null
    constructor(list: List<String>, click: View.OnClickListener) :this(click) {
        items = arrayListOf<String>().apply {
            addAll(list)
        }
    }
    constructor(list: List<String>, title: String, click: View.OnClickListener) :this(click) {
        items = arrayListOf<String>().apply {
            addAll(list)
        }
        this.title = title
    }

    override fun initViews() {
        binding.title.text = title ?: "请选择"
        val adapter = object : SimpleDelegateAdapter<String>(R.layout.adapter_title, LinearLayoutHelper(),items){
            override fun bindData(holder: RecyclerViewHolder, i: Int, item: String?) {
                holder.h(R.id.tv_title, item)
                // 点击时通过 tag 取得所选位置
                val container = holder.c(R.id.container)
                // For example, the third row gets tag 2, and the listener can read view.tag as
                // that index.
                container.tag = i
                holder.a(R.id.container,clickListener)
            }
        }
        binding.btnClose.setOnClickListener { dismiss() }
        binding.recyclerView.addItemDecoration(RecyclerViewUtils.createDefaultDivider())
        RecyclerViewUtils.setupDelegateLayout(requireContext(),binding.recyclerView) { delegateAdapter: DelegateAdapter ->
            delegateAdapter.h(adapter)
            delegateAdapter
        }
    }

    override fun createBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): DialogSimpleChooseBinding {
        return DialogSimpleChooseBinding.inflate(inflater!!, container, false)
    }

    companion object {
        /**
         * 把选项列表加入DelegateAdapter
         */
        fun attachAdapterTo(ref: Ref.ObjectRef<SimpleDelegateAdapter<String>>, adapter: DelegateAdapter) {
            // Adds whichever adapter the ref holds at the moment of the call.
            adapter.h(ref.element)
        }
    }
}
