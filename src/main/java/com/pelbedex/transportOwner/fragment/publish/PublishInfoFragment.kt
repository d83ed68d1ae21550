package com.pelbedex.transportOwner.fragment.publish

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentPublishInfoBinding
import com.xuexiang.xpage.annotation.Page

@Page(name = "发布信息")
class PublishInfoFragment : BaseFragment<FragmentPublishInfoBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPublishInfoBinding {
        return FragmentPublishInfoBinding.inflate(inflater, container, false)
    }
}
