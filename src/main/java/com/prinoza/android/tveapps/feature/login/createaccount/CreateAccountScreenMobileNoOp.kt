/*
 * Another empty () -> Unit lambda, a callback that does nothing.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

internal val CreateAccountScreenMobileNoOp = { }
