/*
 * Reads strings, plurals, string arrays and integers from the given Context's resources, passing
 * each id and its format arguments straight to the platform call.
 */
package com.prinoza.android.tveapps.core.resources

import android.content.Context
import com.prinoza.android.tveapps.provider.ResProvider

class ResourcesProviderImpl(private val context: Context) : ResProvider {

    /**
     * The spread operator passes formatArgs as separate format arguments, not as one array
     * argument.
     */
    override fun getString(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)

    override fun getStringArray(id: Int): Array<String> = context.resources.getStringArray(id)

    override fun getInteger(id: Int): Int = context.resources.getInteger(id)
}
