package com.prinoza.android.tveapps.provider

import androidx.annotation.ArrayRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Reads app resources outside of a Context, e.g. in mappers and use cases.
 */
interface ResProvider {

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String

    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String

    fun getStringArray(@ArrayRes id: Int): Array<String>

    fun getInteger(@IntegerRes id: Int): Int
}
