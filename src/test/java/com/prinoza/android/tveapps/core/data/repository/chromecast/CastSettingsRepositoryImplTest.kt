/*
 * Checks the cast settings repository's intro-overlay flag against a real preferences DataStore.
 * The flag reads false before any write and true after it is set.
 */
package com.prinoza.android.tveapps.core.data.repository.chromecast

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class CastSettingsRepositoryImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun introOverlayIsUnviewedUntilMarkedViewed() = runBlocking {
        // newFile creates the file and it is deleted at once, which leaves a free path ending in
        // .preferences_pb for DataStore to create.
        val repository = CastSettingsRepositoryImpl(
            PreferenceDataStoreFactory.create { folder.newFile("cast.preferences_pb").also { it.delete() } }
        )

        assertFalse(repository.isIntroOverlayViewed().first())
        repository.setIsIntroOverlayViewed(true)
        assertTrue(repository.isIntroOverlayViewed().first())
    }
}
