package com.pelbedex.transportOwner.fragment.user.agentor

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentRecyclerviewButtonBinding
import com.xuexiang.xpage.annotation.Page

@Page(name = "关联司机")
class AgentorDriverAddFragment : BaseFragment<FragmentRecyclerviewButtonBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerviewButtonBinding {
        return FragmentRecyclerviewButtonBinding.inflate(inflater, container, false)
    }
}
