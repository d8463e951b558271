/*
 * Exposes the JVM-specific extension of each Kotlin metadata node (class, package, function,
 * property, constructor, type parameter and type) as a `jvm` property. Every getter asks the
 * node's visitExtensions for the extension keyed by the matching JVM visitor's TYPE and casts the
 * result to the concrete Jvm*Extension class. Callers can then read JVM data directly instead of
 * driving the visitor API themselves.
 */
package com.squareup.moshi.kotlinx.metadata.jvm.impl

import com.squareup.moshi.kotlinx.metadata.KmClass
import com.squareup.moshi.kotlinx.metadata.KmConstructor
import com.squareup.moshi.kotlinx.metadata.KmFunction
import com.squareup.moshi.kotlinx.metadata.KmPackage
import com.squareup.moshi.kotlinx.metadata.KmProperty
import com.squareup.moshi.kotlinx.metadata.KmType
import com.squareup.moshi.kotlinx.metadata.KmTypeParameter
import com.squareup.moshi.kotlinx.metadata.jvm.JvmClassExtensionVisitor
import com.squareup.moshi.kotlinx.metadata.jvm.JvmConstructorExtensionVisitor
import com.squareup.moshi.kotlinx.metadata.jvm.JvmFunctionExtensionVisitor
import com.squareup.moshi.kotlinx.metadata.jvm.JvmPackageExtensionVisitor
import com.squareup.moshi.kotlinx.metadata.jvm.JvmPropertyExtensionVisitor
import com.squareup.moshi.kotlinx.metadata.jvm.JvmTypeExtensionVisitor
import com.squareup.moshi.kotlinx.metadata.jvm.JvmTypeParameterExtensionVisitor

/**
 * The `as` cast throws ClassCastException if visitExtensions returns an object of another class.
 * The getters below follow the same pattern, each with its own TYPE key and target class.
 */
val KmClass.jvm: JvmClassExtension
    get() = visitExtensions(JvmClassExtensionVisitor.TYPE) as JvmClassExtension

val KmPackage.jvm: JvmPackageExtension
    get() = visitExtensions(JvmPackageExtensionVisitor.TYPE) as JvmPackageExtension

val KmFunction.jvm: JvmFunctionExtension
    get() = visitExtensions(JvmFunctionExtensionVisitor.TYPE) as JvmFunctionExtension

val KmProperty.jvm: JvmPropertyExtension
    get() = visitExtensions(JvmPropertyExtensionVisitor.TYPE) as JvmPropertyExtension

val KmConstructor.jvm: JvmConstructorExtension
    get() = visitExtensions(JvmConstructorExtensionVisitor.TYPE) as JvmConstructorExtension

val KmTypeParameter.jvm: JvmTypeParameterExtension
    get() = visitExtensions(JvmTypeParameterExtensionVisitor.TYPE) as JvmTypeParameterExtension

val KmType.jvm: JvmTypeExtension
    get() = visitExtensions(JvmTypeExtensionVisitor.TYPE) as JvmTypeExtension
