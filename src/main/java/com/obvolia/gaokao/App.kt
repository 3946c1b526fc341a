/*
 * Sets up process-wide state when the application starts: it stores itself and a WeChat API handle
 * in companion properties, then registers the app ID with the WeChat SDK. It also supplies Coil's
 * image loader, which can decode frames from video files for thumbnails.
 */
package com.obvolia.gaokao

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.VideoFrameDecoder
import com.mj.data.college.constants.WX_APP_ID
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

/**
 * Application class
 * Handles application-level initialization including startup logging and WeChat SDK
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App(), ImageLoaderFactory {

    /**
     * Both properties are assigned only in onCreate, and their setters are private. Reading either
     * before that point throws, because lateinit fields start uninitialized.
     */
    companion object {
        lateinit var instance: App
            private set
        lateinit var wxApi: IWXAPI
            private set
    }

    override fun onCreate() {
        super.onCreate()

        // Store application instance
        instance = this

        Timber.i("Application.onCreate()")
        Timber.i("BuildConfig.DEBUG=false")

        // Initialize WeChat SDK
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        wxApi.registerApp(WX_APP_ID)
        Timber.i("WeChat SDK initialized")
    }

    /**
     * Configure Coil image loader for video thumbnail support
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .components {
                // Without this factory, Coil has no decoder for video sources.
                add(VideoFrameDecoder.Factory())
            }
            .crossfade(true)
            .build()
    }
}
