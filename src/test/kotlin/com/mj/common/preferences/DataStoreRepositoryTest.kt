/*
 * Checks DataStoreRepository under Robolectric in two ways: a value saved under a preference key
 * and a sub-key reads back unchanged, and values under the cache key are kept apart per user,
 * following whatever user id is stored at the time of each read.
 */
package com.mj.common.preferences

import androidx.test.core.app.ApplicationProvider
import com.mj.data.college.constants.AppPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataStoreRepositoryTest {

    private val repository = DataStoreRepository(ApplicationProvider.getApplicationContext())

    @Test
    fun savedValueIsReadBack() = runBlocking {
        repository.save(AppPrefs.HTTP_CACHE, "{\"a\":1}", "getSomething")

        assertEquals("{\"a\":1}", repository.getValue(AppPrefs.HTTP_CACHE, "getSomething"))
    }

    @Test
    fun perUserValueIsNotSeenByAnotherUser() = runBlocking {
        // Switching the stored user id away and back checks two things: the second user reads the
        // first user's cached value as empty, and the value is not lost for the first user.
        repository.save(CommonPrefs.USER_ID, "userA")
        repository.save(AppPrefs.HTTP_CACHE, "cached for A", "perUser")

        repository.save(CommonPrefs.USER_ID, "userB")
        assertEquals("", repository.getValue(AppPrefs.HTTP_CACHE, "perUser"))

        repository.save(CommonPrefs.USER_ID, "userA")
        assertEquals("cached for A", repository.getValue(AppPrefs.HTTP_CACHE, "perUser"))
    }
}
