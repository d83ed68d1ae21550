/*
 * Holds an agent entry; id must be given, while both names may be null.
 */
package com.pelbedex.transportOwner.entity

import androidx.annotation.Keep

@Keep
data class AgentBean(
    var id: Int,
    var name: String?,
    var agentName: String?,
)
