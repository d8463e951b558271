package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

/**
 * How a [ComposableAdapter] compares two models of one delegate: equal [id]s are the same item,
 * equal [content]s need no rebind, and a non-null [payload] rebinds only what changed.
 */
interface DelegatingItemDiffer<T> {
    fun id(model: T): Any
    fun content(model: T): Any
    fun payload(old: T, item: T): Any? = null
}
