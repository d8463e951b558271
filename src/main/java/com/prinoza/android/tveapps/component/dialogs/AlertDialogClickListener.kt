package com.prinoza.android.tveapps.component.dialogs

import android.os.Parcelable

/** Hears the buttons of an [AlertDialogFragment], with the argument the dialog was given. */
interface AlertDialogClickListener {
    fun onDialogButtonClick(buttonType: DialogButtonType, extra: Parcelable?)
}
