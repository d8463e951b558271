// Stand-in for the download SDK's singleton holders (outside code, not served).
package com.briridor.common.utility

/** Holds the one instance of T, made from the first argument given. */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile private var instance: T? = null

    open fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }

    /** The instance made earlier; throws when none was made yet. */
    open fun getInstance(): T = instance ?: throw IllegalStateException("getInstance(arg) was never called")

    protected open fun setTestInstance(value: T) {
        instance = value
    }
}

/** Holds the one instance of interface I, made by the implementation's constructor. */
open class InterfaceSingeltonHolder<I, A, Impl : I>(private val creator: (A) -> Impl) {
    @Volatile private var instance: I? = null

    open fun getInstance(arg: A): I = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }

    open fun getInstance(): I = instance ?: throw IllegalStateException("getInstance(arg) was never called")

    open fun setTestInstance(value: I) {
        instance = value
    }
}
