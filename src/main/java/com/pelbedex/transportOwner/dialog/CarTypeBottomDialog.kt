/*
 * Shows a bottom sheet where the user picks up to two vehicle types and up to two vehicle lengths
 * from two grids, then hands both selections to chooseResult when the next button is tapped.
 * initViews builds a title adapter and a FlexboxLayoutAdapter for each list. It wires each grid's
 * item listener to keep the matching selected list in step with that adapter's selection, and it
 * re-marks earlier selections on the main thread after a short pause. An item whose value is "0"
 * stands alone: picking it clears the other picks, and picking anything else while it is the first
 * pick replaces it. Callers fill the lists and must set chooseResult before the button is tapped.
 */
package com.pelbedex.transportOwner.dialog

import com.pelbedex.transportOwner.adapter.base.delegate.SimpleDelegateAdapter
import kotlin.jvm.internal.Ref
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.pelbedex.transportOwner.R
import com.pelbedex.transportOwner.adapter.FlexboxLayoutAdapter
import com.pelbedex.transportOwner.adapter.base.delegate.SingleDelegateAdapter
import com.pelbedex.transportOwner.core.BaseBottomSheetDialog
import com.pelbedex.transportOwner.databinding.DialogTrucktypeBinding
import com.pelbedex.transportOwner.entity.TextValueBean
import com.pelbedex.transportOwner.utils.RecyclerViewUtils
import com.pelbedex.transportOwner.utils.XToastUtils
import com.pelbedex.transportOwner.utils.singleClick
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder

class CarTypeBottomDialog : BaseBottomSheetDialog<DialogTrucktypeBinding>() {

    /**
     * Options shown in the grids; a grid position is used directly as an index into these lists.
     */
    var typeList = ArrayList<TextValueBean>()
    var lengthList = ArrayList<TextValueBean>()
    /**
     * Read once at start to restore earlier picks, changed by the item listeners, and passed to
     * chooseResult as the same list instances.
     */
    var selectedTypes = ArrayList<TextValueBean>()
    var selectedLengths = ArrayList<TextValueBean>()
    /**
     * Calling it before it is assigned throws UninitializedPropertyAccessException, so it must be
     * set before the next button is tapped.
     */
    lateinit var chooseResult: (ArrayList<TextValueBean>, ArrayList<TextValueBean>) -> Unit
    /**
     * Assigned either in the setupDelegateLayout callback or by attachAdapters.
     */
    private var delegateAdapter: DelegateAdapter? = null

    /**
     * The inflater is force-unwrapped, so a null inflater throws a NullPointerException here.
     */
    override fun createBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): DialogTrucktypeBinding = DialogTrucktypeBinding.inflate(inflater!!, container, false)

    override fun initViews() {
        val titleTypeAdapter = object : SingleDelegateAdapter(R.layout.adapter_title_left) {
            override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
                holder.h(R.id.tv_title, "车型选择")
            }
        }

        // 配置车型选择网格布局
        val typeLayoutHelper = GridLayoutHelper(4).apply {
            V(false)
        }
        val typeAdapter = FlexboxLayoutAdapter(typeList, typeLayoutHelper).also { adapter ->
            adapter.setSingleSpan(true)
            // toggleSelection flips the item's state, and this code treats a true result as
            // meaning the item is now selected, so that branch adds it and the else branch removes
            // it.
            adapter.onSetItemStatusListener { position ->
                if (adapter.toggleSelection(position)) {
                    selectedTypes.add(typeList[position])
                    // 选中值为"0"的项时，清空其他选择
                    if (typeList[position].value.equals("0", true)) {
                        // For example, with types A and B picked, tapping "0" empties the list and
                        // the adapter, then re-selects only "0", leaving [0].
                        selectedTypes.clear()
                        adapter.clearSelection()
                        adapter.toggleSelection(position)
                        selectedTypes.add(typeList[position])
                        return@onSetItemStatusListener
                    }
                    // 已选的第一项值为"0"时，重新选择
                    if (selectedTypes.size > 0 && selectedTypes[0].value.equals("0", true)) {
                        // For example, with [0] picked, tapping A gives [0, A]; the first item is
                        // "0", so both are cleared and the result is [A].
                        selectedTypes.clear()
                        adapter.clearSelection()
                        adapter.toggleSelection(position)
                        selectedTypes.add(typeList[position])
                    }
                    // 最多选择两个车型
                    if (selectedTypes.size > 2) {
                        XToastUtils.toast("最多选择两个车型")
                        // This undoes the pick just made, so a third tap leaves the first two
                        // picks in place.
                        selectedTypes.remove(typeList[position])
                        adapter.toggleSelection(position)
                    }
                } else {
                    // Deselecting removes the item by equality, so duplicate option values would
                    // both match.
                    selectedTypes.remove(typeList[position])
                }
            }
        }


        // 配置车长选择网格布局
        val lengthLayoutHelper = GridLayoutHelper(4).apply {
            V(false)
        }
        val lengthAdapter = FlexboxLayoutAdapter(lengthList, lengthLayoutHelper).also { adapter ->
            adapter.setSingleSpan(true)
            adapter.onSetItemStatusListener { position ->
                if (adapter.toggleSelection(position)) {
                    // Same rules as the type grid, applied to lengths with their own list and
                    // adapter.
                    selectedLengths.add(lengthList[position])
                    // 选中值为"0"的项时，清空其他选择
                    if (lengthList[position].value.equals("0", true)) {
                        selectedLengths.clear()
                        adapter.clearSelection()
                        adapter.toggleSelection(position)
                        selectedLengths.add(lengthList[position])
                        return@onSetItemStatusListener
                    }
                    // 已选的第一项值为"0"时，重新选择
                    if (selectedLengths.size > 0 && selectedLengths[0].value.equals("0", true)) {
                        selectedLengths.clear()
                        adapter.clearSelection()
                        adapter.toggleSelection(position)
                        selectedLengths.add(lengthList[position])
                    }
                    // 最多选择两个车长
                    if (selectedLengths.size > 2) {
                        XToastUtils.toast("最多选择两个车长")
                        selectedLengths.remove(lengthList[position])
                        adapter.toggleSelection(position)
                    }
                } else {
                    selectedLengths.remove(lengthList[position])
                }
            }
        }

        //匹配上次选择

        Thread {
            try {
                // The restore runs on a background thread that sleeps for 100 ms, then posts the
                // adapter changes to the main looper so they happen on the UI thread.
                Thread.sleep(100) // 延迟100毫秒
                Handler(Looper.getMainLooper()).post {
                    // The running index matches each option to its grid position. Each option that
                    // the saved list contains is toggled once, so it becomes selected if it
                    // started unselected.
                    var startIndex = 0
                    typeList.forEach {
                        if (selectedTypes.contains(it)) {
                            typeAdapter.toggleSelection(startIndex)
                        }
                        startIndex++
                    }
                    startIndex = 0
                    lengthList.forEach {
                        if (selectedLengths.contains(it)) {
                            lengthAdapter.toggleSelection(startIndex)
                        }
                        startIndex++
                    }
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }.start()

        // 添加所有适配器到DelegateAdapter
        val titleLengthAdapter = object : SingleDelegateAdapter(R.layout.adapter_title_left) {
            override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
                holder.h(R.id.tv_title, "车长选择")
            }
        }
        // Adapters go in display order: type title, type grid, length title, length grid.
        RecyclerViewUtils.setupDelegateLayout(
            requireContext(),
            binding.recyclerView
        ) { delegate ->
            delegate.h(titleTypeAdapter)
            delegate.h(typeAdapter)
            delegate.h(titleLengthAdapter)
            delegate.h(lengthAdapter)
            delegateAdapter = delegate
            delegate
        }

        // 配置下一步按钮点击事件
        binding.btnNext.singleClick {
            // Returns the live selection lists, then closes the sheet.
            chooseResult(selectedTypes, selectedLengths)
            dismiss()
        }

    }


    override fun onStart() {
        super.onStart()
        // Called after the base class has started the dialog, each time the dialog starts.
        expand()
    }

    companion object {
        /**
         * 依次加入车型、车长的标题与列表，并记下DelegateAdapter
         */
        fun attachAdapters(
            typeTitle: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
            types: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
            lengthTitle: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
            lengths: Ref.ObjectRef<SimpleDelegateAdapter<String>>,
            dialog: CarTypeBottomDialog,
            adapter: DelegateAdapter
        ) {
            // Same order as initViews uses. Each wrapped element is read from its Ref, and the
            // adapter is stored in the dialog's private field.
            adapter.h(typeTitle.element)
            adapter.h(types.element)
            adapter.h(lengthTitle.element)
            adapter.h(lengths.element)
            dialog.delegateAdapter = adapter
        }
    }
}
