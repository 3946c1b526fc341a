/*
 * Checks three settings actions for a logged-in user. Uploading an avatar stores a URL ending in
 * .png on the server's user record. Clearing the cache brings the shown size to "0B" and keeps the
 * login token. Deleting the account removes the user from Store and clears the stored token. Each
 * test logs in a different phone, so no two tests share a user.
 */
package com.obvolia.gaokao.main.mine.setting

import com.mj.common.preferences.CommonPrefs
import com.mj.data.college.common.LoadingState
import com.mj.data.college.repository.AdviceRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Store

@RunWith(RobolectricTestRunner::class)
class SettingViewModelTest {
    private val graph = AppGraph()
    /**
     * The settings model and the test's own calls share this repository, so both go through the
     * same remote and dataStore.
     */
    private val users = UserRepository(graph.remote, graph.dataStore)

    @Test
    fun anUploadedAvatarIsStoredOnTheUser() {
        graph.login("13100000002")
        // fetchUserInfo runs before the model is built, so the user's phone is available when the
        // model starts.
        runBlocking { users.fetchUserInfo() }
        val model = SettingViewModel(users, graph.dataStore)
        graph.awaitUntil { model.settingState.value.userInfo.phone == "13100000002" }
        val image = File(graph.app.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47)) }
        model.uploadImage(image)
        // Waiting for either Success or Error lets a failed upload end the wait, and the assertion
        // prints the state so a failure shows why.
        graph.awaitUntil { model.settingState.value.avatarUpdateState.let { it is LoadingState.Success || it is LoadingState.Error } }
        assertTrue(model.settingState.value.avatarUpdateState.toString(), model.settingState.value.avatarUpdateState is LoadingState.Success)
        // The avatar is read back from the server rather than from the model, and it must carry
        // the same .png suffix as the uploaded file.
        val avatar = runBlocking { users.getUserInfoFromServer() }!!.avatar!!
        assertTrue(avatar, avatar.endsWith(".png"))
    }

    @Test
    fun clearingTheCacheKeepsTheLogin() {
        val token = graph.login("13100000008")
        // These calls are made so that something is cached; the wait below needs a size other than
        // "0B" before clearCache runs.
        runBlocking {
            users.fetchUserInfo()
            AdviceRepository(graph.remote, graph.dataStore).getAdviceTypeList().last()
        }
        val model = SettingViewModel(users, graph.dataStore)
        graph.awaitUntil { model.settingState.value.cacheSize.let { it.isNotEmpty() && it != "0B" } }
        model.clearCache()
        graph.awaitUntil { model.settingState.value.cacheSize == "0B" }
        // The token returned by login must still be in USER_TOKEN after the cache is cleared.
        assertEquals(token, runBlocking { graph.dataStore.getFlow(CommonPrefs.USER_TOKEN).first() })
    }

    @Test
    fun deletingTheAccountRemovesItAndLogsOut() {
        graph.login("13100000003")
        val model = SettingViewModel(users, graph.dataStore)
        model.writeOffAccount()
        graph.awaitUntil { model.settingState.value.logoutState is LoadingState.Success }
        assertFalse(Store.users.containsKey("13100000003"))
        assertEquals("", runBlocking { graph.dataStore.getFlow(CommonPrefs.USER_TOKEN).first() })
    }
}
