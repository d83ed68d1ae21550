package com.pelbedex.transportOwner.fragment.user

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelbedex.transportOwner.core.BaseFragment
import com.pelbedex.transportOwner.databinding.FragmentCompanyQrcodeBinding
import com.xuexiang.xpage.annotation.Page

@Page(name = "企业二维码")
class CompanyQRFragment : BaseFragment<FragmentCompanyQrcodeBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCompanyQrcodeBinding {
        return FragmentCompanyQrcodeBinding.inflate(inflater, container, false)
    }
}
