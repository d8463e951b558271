package com.prinoza.android.tveapps.utils.extensions

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Lets the user write a mail to [email] with an app of their choice. */
fun Fragment.openMail(email: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
    startActivity(Intent.createChooser(intent, null))
}
