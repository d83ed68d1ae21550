package com.pelbedex.transportOwner.fragment.user.driver

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentAddUserBinding
import com.xuexiang.xpage.annotation.Page

@Page(name = "新增车队长")
class AgentorAdd1Fragment : BaseFragment<FragmentAddUserBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddUserBinding {
        return FragmentAddUserBinding.inflate(inflater, container, false)
    }
}
