/*
 * Tells which button of an AlertDialogFragment was clicked.
 */
package com.prinoza.android.tveapps.component.dialogs

enum class DialogButtonType { POSITIVE, NEGATIVE }
