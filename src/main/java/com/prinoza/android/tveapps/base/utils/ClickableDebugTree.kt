package com.prinoza.android.tveapps.base.utils

import timber.log.Timber

open class ClickableDebugTree : Timber.DebugTree() {

    /**
     * Any failure while building the clickable tag falls back to Timber's default class-name tag.
     * This includes the fileName!! throw when the source file is unknown.
     */
    override fun createStackElementTag(element: StackTraceElement): String? =
        try {
            element.clickableTag()
        } catch (e: Exception){
            super.createStackElementTag(element)
        }

    private fun StackTraceElement.clickableTag() : String {
        //The name of the source file containing the execution point represented by this stack trace element, or null if this information is unavailable
        //Example: networkRequestHelper.kt
        val fileName:String = this.fileName!!
        val fileNameSplit: Array<String> = fileName.split("\\.").toTypedArray()
        var fileNameWithoutExtension: String = if (fileNameSplit.isNotEmpty()) fileNameSplit[fileNameSplit.size - 1] else fileName

        if (fileNameWithoutExtension.contains("$")) {
            val anonymousFileNameSplit = fileNameWithoutExtension.split("\\$").toTypedArray()
            fileNameWithoutExtension = anonymousFileNameSplit[0]
        }

        //The line number of the source line containing the execution point represented by this stack trace element, or a negative number if this information is unavailable
        val lineNumber:Int = this.lineNumber

        // The (File:line) shape lets IDE log consoles turn the tag into a link. A negative line
        // number, meaning unknown, becomes 0.
        return "($fileNameWithoutExtension:${if (lineNumber >= 0) lineNumber else 0})"
    }
}
