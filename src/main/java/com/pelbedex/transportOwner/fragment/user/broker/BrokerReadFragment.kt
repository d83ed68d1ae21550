package com.pelbedex.transportOwner.fragment.user.broker

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentInfoReadBinding
import com.xuexiang.xpage.annotation.Page

@Page(name = "经纪人信息")
class BrokerReadFragment : BaseFragment<FragmentInfoReadBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInfoReadBinding {
        return FragmentInfoReadBinding.inflate(inflater, container, false)
    }
}
