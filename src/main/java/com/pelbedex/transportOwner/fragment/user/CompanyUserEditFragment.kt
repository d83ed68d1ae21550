package com.pelbedex.transportOwner.fragment.user

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentUserEditBinding
import com.xuexiang.xpage.annotation.Page

@Page(name = "成员信息")
class CompanyUserEditFragment : BaseFragment<FragmentUserEditBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserEditBinding {
        return FragmentUserEditBinding.inflate(inflater, container, false)
    }
}
