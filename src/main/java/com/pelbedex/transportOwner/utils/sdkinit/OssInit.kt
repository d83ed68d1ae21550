/*
 * Builds the app-wide OSS client used by UploadUtils. The endpoint comes from a system property or
 * from the API base URL. Credentials are fetched on demand from the backend's STS call for the
 * current tenant and turned into an OSSFederationToken.
 */
package com.pelbedex.transportOwner.utils.sdkinit

import android.app.Application
import android.net.Uri
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.pelbedex.transportOwner.tenantId
import com.pelbedex.transportOwner.core.converter.FastJsonConverterFactory
import com.pelbedex.transportOwner.core.http.api.ApiService
import com.xuexiang.xhttp2.XHttp

/**
 * 阿里云OSS：上传文件的客户端，临时凭证(STS)由 getStsToken 取得
 */
object OssInit {
    /**
     * 存储地址：系统属性 oss.endpoint，未设置时为接口服务器的地址
     */
    const val ENDPOINT_PROPERTY = "oss.endpoint"
    const val BUCKET_NAME = "transport-owner"

    /**
     * Set only by createClient; reading it before that throws.
     */
    lateinit var client: OSS

    fun createClient(application: Application) {
        val api = Uri.parse(XHttp.getBaseUrl())
        // Drops any path from the base URL, keeping only scheme, host and port.
        val endpoint = System.getProperty(ENDPOINT_PROPERTY) ?: "${api.scheme}://${api.encodedAuthority}"
        client = OSSClient(application, endpoint, object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken {
                // Builds a service with the FastJson converter so the response parses into the
                // result type.
                val service = XHttp.custom().addConverterFactory(FastJsonConverterFactory.getDefault())
                    .create(ApiService.IGetService::class.java)
                // Blocks until the STS call returns, so the SDK waits here for fresh credentials.
                val result = service.getStsToken(tenantId)!!.blockingFirst()
                val data = result.data
                // A failed result or missing data becomes a ClientException carrying the server's
                // msg.
                if (!result.isSuccess || data == null) {
                    throw ClientException(result.msg)
                }
                return OSSFederationToken(
                    data.getString("accessKeyId"), data.getString("accessKeySecret"),
                    data.getString("securityToken"), data.getString("expiration")
                )
            }
        })
    }
}
