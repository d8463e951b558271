// Stand-in for the download SDK's logging facade (outside code, not served): hands each call on to Timber.
package com.briridor.common.utility

import timber.log.Timber

object Logger {
    /** Whether messages of this android.util.Log priority go anywhere: true once a Timber tree is planted. */
    @JvmStatic fun shouldLog(priority: Int): Boolean = Timber.treeCount > 0

    /** The same check under its other name. */
    @JvmStatic fun isPriority(priority: Int): Boolean = shouldLog(priority)

    @JvmStatic fun v(message: String, vararg args: Any?) = Timber.v(message, *args)
    @JvmStatic fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun dev(message: String, vararg args: Any?) = Timber.d(message, *args)
    @JvmStatic fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
    @JvmStatic fun w(message: String, vararg args: Any?) = Timber.w(message, *args)
    @JvmStatic fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
    @JvmStatic fun e(error: Throwable) = Timber.e(error)
    @JvmStatic fun e(error: Throwable, message: String, vararg args: Any?) = Timber.e(error, message, *args)

    /** The same calls under the name Kotlin callers use. */
    object Forest {
        @JvmStatic fun v(message: String, vararg args: Any?) = Timber.v(message, *args)
        @JvmStatic fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
        @JvmStatic fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
        @JvmStatic fun w(message: String, vararg args: Any?) = Timber.w(message, *args)
        @JvmStatic fun e(message: String, vararg args: Any?) = Timber.e(message, *args)
        @JvmStatic fun e(error: Throwable) = Timber.e(error)
    }
}
