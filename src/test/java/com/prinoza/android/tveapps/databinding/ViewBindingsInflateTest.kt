package com.prinoza.android.tveapps.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewBindingsInflateTest {

    /** Every built binding class inflates its layout and finds each view it binds. */
    @Test
    fun everyBindingInflatesItsLayoutAndBindsItsViews() {
        // An activity's inflater: a fragment container that names its fragment (a navigation host) adds it to the
        // activity's fragments, which no other inflater can.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val context = ContextThemeWrapper(
            activity,
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar,
        )
        val inflater = activity.layoutInflater.cloneInContext(context)
        val dir = File(ErrorComponentBinding::class.java.getResource("ErrorComponentBinding.class")!!.toURI()).parentFile
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        assertTrue(names.size > 40)

        val failures = names.sorted().mapNotNull { name ->
            val type = Class.forName("${ErrorComponentBinding::class.java.`package`!!.name}.$name")
            runCatching {
                // Layouts with <merge> roots take only a parent, which they attach to.
                val binding = if (type.methods.any { it.name == "inflate" && it.parameterCount == 3 }) {
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, FrameLayout(context), true)
                } else {
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                } as ViewBinding
                binding.root
            }.exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
