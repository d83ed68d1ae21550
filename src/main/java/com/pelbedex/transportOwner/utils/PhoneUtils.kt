/*
 * Shows message in a confirm dialog and opens the dialer with phone filled in only after the user
 * confirms.
 */
package com.pelbedex.transportOwner.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 确认后打开拨号界面
 */
fun callPhone(context: Context, message: String, phone: String) {
    Utils.showConfirmDialog(context, message) { confirmed ->
        if (confirmed) {
            // NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
