package com.prinoza.android.tveapps.base.feature.settings.devoptions

/**
 * The backend environment chosen in the developer options. [key] is what is stored; REVERT has
 * no key and stands for the build's default environment.
 */
enum class Environment(val key: String) {
    DEV("dev"),
    QA("qa"),
    PROD("prod"),
    REVERT(""),
}
