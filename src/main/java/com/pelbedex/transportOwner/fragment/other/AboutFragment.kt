package com.pelbedex.transportOwner.fragment.other

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentGridItemBinding
import com.xuexiang.xpage.annotation.Page

@Page(name = "关于")
class AboutFragment : BaseFragment<FragmentGridItemBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGridItemBinding {
        return FragmentGridItemBinding.inflate(inflater, container, false)
    }
}
