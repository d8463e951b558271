package com.prinoza.android.tveapps.utils.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens a mail app with a new message to [email]; nothing happens when no app can send mail. */
fun Fragment.openMail(email: String) {
    try {
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    } catch (e: ActivityNotFoundException) {
        // No mail app: the click does nothing.
    }
}
