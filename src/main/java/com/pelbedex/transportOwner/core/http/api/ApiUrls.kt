/*
 * Holds absolute URLs used outside the Retrofit interface. apiBaseUrl picks one of two hosts from
 * MyApp.usePrimaryHost() once, when these properties initialize, and stsTokenUrl reuses whichever
 * host was chosen.
 */
package com.pelbedex.transportOwner.core.http.api

import com.pelbedex.transportOwner.MyApp

private val primaryBaseUrl = "https://api-one.example/api/"
private val secondaryBaseUrl = "https://api-two.example/api/"
val apiBaseUrl = if (MyApp.usePrimaryHost()) primaryBaseUrl else secondaryBaseUrl
val  privacyPolicyUrl = "https://api-two.example/otms/ys/grysxy.html"
val userAgreementUrl = "https://api-two.example/otms/ys/yhfwxy.html"


 val latestVersionPath = "psgsys/psg/app/version/newest?type=2"
/**
 * 获取sts
 */
val stsTokenUrl = apiBaseUrl + "psgsys/psg/common/get-sts-token"
val bulkOrderBaseUrl = "https://api-two.example/otms/bulkOrder/"
val driverBaseUrl = "https://api-two.example/otms/driver/"
