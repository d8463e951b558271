package com.prinoza.android.tveapps.utils.extensions

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Opens the mail app with a new message to [email]. */
fun Fragment.openMail(email: String) {
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
}
