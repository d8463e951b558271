/*
 * Reports PROD on every read, whatever the build type.
 */
package com.prinoza.android.tveapps.data.insights

class TestingExperienceProvider {
    val testingExperience: TestExperience
        get() {
            return TestExperience.PROD
        }
}
