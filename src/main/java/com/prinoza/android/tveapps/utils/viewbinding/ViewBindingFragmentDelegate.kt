package com.prinoza.android.tveapps.utils.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Hooks run when a fragment's binding is made and when its view is destroyed. */
class ViewBindingCallbacks<T : ViewBinding>(
    val onBind: (T) -> Unit = {},
    val onDestroyView: (T) -> Unit = {},
)

fun <T : ViewBinding> emptyVbCallback(): ViewBindingCallbacks<T> = ViewBindingCallbacks()

/**
 * A binding made by [factory] on first use after the fragment's view is created, and dropped when
 * that view is destroyed, so each new view gets its own binding. Reading it without a view throws.
 */
fun <T : ViewBinding> Fragment.viewBindingFragmentWithCallbacks(
    factory: (Fragment) -> T,
    callbacks: ViewBindingCallbacks<T>,
): ReadOnlyProperty<Fragment, T> = FragmentViewBindingDelegate(factory, callbacks)

private class FragmentViewBindingDelegate<T : ViewBinding>(
    private val factory: (Fragment) -> T,
    private val callbacks: ViewBindingCallbacks<T>,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val viewOwner = thisRef.viewLifecycleOwner
        return factory(thisRef).also { made ->
            binding = made
            viewOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    callbacks.onDestroyView(made)
                    if (binding === made) binding = null
                }
            })
            callbacks.onBind(made)
        }
    }
}
