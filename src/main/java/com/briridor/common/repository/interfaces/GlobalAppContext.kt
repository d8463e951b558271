/*
 * Holds one application-wide Context behind a singleton, so callers can reach it later without
 * passing a Context around.
 */
package com.briridor.common.repository.interfaces

import android.content.Context

import com.briridor.common.utility.SingletonHolder

import kotlin.jvm.JvmStatic

class GlobalAppContext private constructor(context: Context) {
    companion object : SingletonHolder<GlobalAppContext, Context>(::GlobalAppContext) {
        @JvmStatic
        override fun getInstance(arg: Context): GlobalAppContext = super.getInstance(arg)

        @JvmStatic
        override fun getInstance(): GlobalAppContext = super.getInstance()

        @JvmStatic
        internal fun setTestInstance(value: Context) {
            super.setTestInstance(GlobalAppContext(value))
        }
    }
    /**
     * The application context is kept rather than the given one, so an Activity passed to
     * getInstance is not retained.
     */
    private val appContext = context.applicationContext
    fun get(): Context = appContext
}
