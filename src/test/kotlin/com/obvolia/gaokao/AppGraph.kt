/*
 * Builds, for each test instance, the DataStoreRepository and RemoteDataSource from which tests
 * construct repositories and view models, against BackendServer. Declaration order matters: init
 * sets the server address, then app empties the DataStore delegate, and only then are dataStore
 * and the OkHttp client created. login and awaitUntil let a test wait for work that runs on the
 * main looper and on network threads, and the companion's toasts and freshDataStore are shared
 * with AppDriver.
 */
package com.obvolia.gaokao

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.mj.common.preferences.CommonPrefs
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.datasource.RemoteDataSource
import com.mj.data.college.di.NetworkModule
import com.mj.data.college.model.req.LoginReq
import com.mj.data.college.network.ErrorHandlingInterceptor
import com.mj.data.college.network.HeaderInterceptor
import com.mj.data.college.network.OkHttpConfig
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.util.ToastEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * Tests' wiring of the app's singletons as NetworkModule and DataStoreModule provide them, against the
 * backend stand-in; view models are built with their @Inject constructors over these.
 */
class AppGraph {
    /**
     * Runs first in declaration order, so the address is set before remote's client is built
     * below.
     */
    init { System.setProperty("gaokao.server", BackendServer.start()) }

    /**
     * The delegate is emptied before dataStore is created, so the repository opens the DataStore
     * of this test's application.
     */
    val app: Application = ApplicationProvider.getApplicationContext<Application>().also { freshDataStore(it) }
    val dataStore = DataStoreRepository(app)
    val remote = RemoteDataSource(
        NetworkModule.provideApiCollege(NetworkModule.provideRetrofit(
            OkHttpConfig(HeaderInterceptor(dataStore), ErrorHandlingInterceptor(dataStore)).createOkHttpClient()
        ))
    )

    /**
     * Logs [phone] in by SMS as the login screen does, and stores the token; returns it once the repository's
     * cached token (which hasLogin() reads, set by a collector on the IO threads) holds it.
     */
    fun login(phone: String = "13900000000"): String = runBlocking {
        val users = UserRepository(remote, dataStore)
        users.sendSms(phone).last()
        val result = users.login(LoginReq(phone = phone, smsCode = BackendServer.smsCode(phone))).last()
        // A refused login fails the test here with a ClassCastException, and a missing token with
        // a NullPointerException.
        val token = (result as com.mj.data.college.common.LoadingState.Success).data.token!!
        // The wait for the cached token comes only after runBlocking returns, so awaitUntil can
        // run the main looper on this thread while it waits.
        dataStore.save(CommonPrefs.USER_TOKEN, token)
        token
    }.also { token -> awaitUntil { dataStore.getToken() == token } }

    /**
     * Runs the main looper (where viewModelScope works), moving its clock on so that delay() returns,
     * until [done] holds, or fails after [millis].
     */
    fun awaitUntil(millis: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass moves the main looper's clock on by 10 ms and runs whatever falls due, so
            // delay() calls in viewModelScope return; it then sleeps 10 real ms so that network
            // threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    companion object {
        /**
         * The application last reset. AppGraph and AppDriver.start both call freshDataStore, so
         * the second call in a test, with the same application, leaves the first DataStore and its
         * data in place.
         */
        private var lastApp: Application? = null

        /** Collects, from now on, the messages the app shows as toasts (ToastEventBus). */
        fun toasts(): List<String> {
            val seen = mutableListOf<String>()
            // UNDISPATCHED starts the collection before launch returns, so no toast sent after
            // this call is missed; the list is then filled on the main looper as that looper runs.
            CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { ToastEventBus.toastFlow.collect { seen += it } }
            return seen
        }

        /**
         * The app's DataStore is one `preferencesDataStore` delegate per process, and Robolectric gives each
         * test a new Application (and files folder). The delegate is emptied once per test so that the test
         * gets its own DataStore: an edit an earlier test left running (its transform queued on the main
         * looper that Robolectric clears between tests) would otherwise hold up every later edit.
         */
        fun freshDataStore(app: Application) {
            if (lastApp === app) return
            lastApp = app
            // Reads by reflection the static field that holds the delegate of appDataStore in the
            // file class of DataStoreRepository.kt.
            val delegate = Class.forName("com.mj.common.preferences.DataStoreRepositoryKt")
                .getDeclaredField("appDataStore\$delegate").apply { isAccessible = true }.get(null)
            // Clearing the delegate's cached INSTANCE makes the next access create a DataStore
            // again.
            delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        }
    }
}
