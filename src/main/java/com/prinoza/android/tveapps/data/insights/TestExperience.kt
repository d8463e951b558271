/*
 * Maps a build type to a test experience with an id. DEV and QA map to A, and PRODUCTION maps to
 * PROD with an empty id. Any other value, including null, throws IllegalStateException.
 */
package com.prinoza.android.tveapps.data.insights

import com.prinoza.android.tveapps.data.device.BuildType

enum class TestExperience(
    val id: String,
) {
    A("123456789"),
    B("12345"),
    PROD("");

    companion object {
        fun forBuildType(buildType: BuildType?): TestExperience {
            return when (buildType) {
                BuildType.DEV, BuildType.QA -> A
                BuildType.PRODUCTION -> PROD
                else -> throw IllegalStateException()
            }
        }
    }
}
