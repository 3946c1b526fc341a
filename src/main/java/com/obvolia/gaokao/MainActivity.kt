/*
 * Hosts the whole Compose UI. onCreate switches away from the launch theme, enables edge-to-edge
 * drawing, and builds the navigation graph alongside global hosts for toasts, the loading dialog
 * and version updates. A privacy consent flag read from the data store controls a blocking dialog.
 * Agreeing saves the flag and starts quick login, while exiting finishes the activity. onResume
 * starts quick login again when consent exists but phone info has not yet been prefetched, which
 * covers launches after consent was given in an earlier session.
 */
package com.obvolia.gaokao

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.mj.common.preferences.CommonPrefs
import com.mj.common.preferences.DataStoreRepository
import com.mj.data.college.network.serverUrl
import com.obvolia.gaokao.feature.privacy.PrivacyPolicyDialog
import com.obvolia.gaokao.feature.version.VersionUpdateDialog
import com.obvolia.gaokao.navigation.AppNavGraph
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.CollegeFormTheme
import com.obvolia.gaokao.util.GlobalToastHost
import com.obvolia.gaokao.util.QuickLoginUtil
import com.obvolia.gaokao.util.ToastEventBus
import com.obvolia.gaokao.widget.loading.LoadingDialogContainer
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import com.obvolia.gaokao.widget.loading.LocalLoadingDialogState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Main activity for College Form Compose application.
 *
 * This activity serves as the entry point and sets up the edge-to-edge experience
 * with Jetpack Compose.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    
    @Inject
    lateinit var dataStoreRepository: DataStoreRepository
    
    /**
     * The same instance is shared with every screen as a composition local and drawn by
     * LoadingDialogContainer. Screens that change it therefore show or hide one global dialog.
     */
    @Inject
    lateinit var loadingDialogState: LoadingDialogState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 获取系统 SplashScreen（Android 12 及以上）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The property is only read and its value is unused. The check keeps the access to
            // Android 12 and newer.
            splashScreen
        }
        
        // 从启动主题切换到应用主题
        setTheme(R.style.Theme_CollegeForm)

        // Enable edge-to-edge display for immersive experience
        enableEdgeToEdge()

        // isPrivacyAgreed is null until the flow first emits. The dialog condition below tests for
        // exactly false, so nothing is shown while the value is still null.
        setContent {
            CollegeFormTheme {
                // Observe privacy agreement status
                val isPrivacyAgreed by dataStoreRepository.getFlow(CommonPrefs.IS_PRIVACY_AGREED)
                    .collectAsState(initial = null)
                
                // Coroutine scope for suspend functions
                val scope = rememberCoroutineScope()
                
                // Create NavController and NavigationActions
                val navController = rememberNavController()
                // Keyed on navController, so the actions object is rebuilt only if the controller
                // instance changes, not on every recomposition.
                val navigationActions = remember(navController) {
                    AppNavigationActions(navController)
                }
                
                // 监听当前导航目标
                val currentBackStackEntry = navController.currentBackStackEntryAsState()
                // This is null until the graph has a destination. It hides the privacy dialog
                // while the agreement or policy screen is open, so those pages opened from the
                // dialog's links stay readable.
                val currentRoute = currentBackStackEntry.value?.destination?.route
                
                // Provide LoadingDialogState to the entire composition tree
                CompositionLocalProvider(
                    LocalLoadingDialogState provides loadingDialogState
                ) {
                    // Set up navigation graph
                    AppNavGraph(
                        controller = navController,
                        actions = navigationActions
                    )
                    
                    /**
                     * 全局 Toast 展示容器
                     * 收集 ToastEventBus.toastFlow 事件并展示 Toast
                     */
                    GlobalToastHost(
                        flow = ToastEventBus.toastFlow
                    )
                    
                    /**
                     * 全局 Loading Dialog 容器
                     */
                    LoadingDialogContainer(
                        loadingDialogState
                    )
                    
                    // 检查版本更新
                    VersionUpdateDialog(
                        serverUrl("https://config.example/system/dict/data/getValue/sys_config/com_obvolia_gaokao_newblue")
                    )
                    
                    // 显示隐私政策弹窗
                    // 条件：未同意隐私政策 && 当前不在协议/隐私政策页面
                    if (isPrivacyAgreed == false && 
                        currentRoute != "userAgreement" && 
                        currentRoute != "privacyPolicy") {
                        // The condition is re-read on each recomposition. Once the save completes
                        // and the flow emits true, the dialog leaves the composition.
                        PrivacyPolicyDialog(
                            onAgree = remember(scope, this) {
                                {
                                    // Runs in the composition's scope, so leaving the composition
                                    // cancels an unfinished save. QuickLoginUtil.init runs only
                                    // after save returns.
                                    scope.launch {
                                        // 保存同意状态
                                        dataStoreRepository.save(CommonPrefs.IS_PRIVACY_AGREED, true)
                                        // 初始化一键登录
                                        QuickLoginUtil.init(applicationContext)
                                    }
                                }
                            },
                            onExit = remember(this) {{
                                // The flag is not written, so the dialog appears again the next
                                // time this screen is composed with consent still false.
                                finish() // 退出应用
                            }},
                            onUserAgreement = remember(navigationActions) {{
                                navigationActions.navigateToUserAgreement()
                            }},
                            onPrivacyPolicy = remember(navigationActions) {{
                                navigationActions.navigateToPrivacyPolicy()
                            }}
                        )
                    }
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        // 页面重新可见时，若已同意隐私协议且尚未预取手机号信息，则初始化一键登录
        lifecycleScope.launch {
            val isAgreed = dataStoreRepository.getValue(CommonPrefs.IS_PRIVACY_AGREED)
            // Once a prefetch has succeeded, isPhoneInfoPrefetched stops later resumes from
            // calling init again. Until then, every resume with consent tries again.
            if (isAgreed == true && !QuickLoginUtil.isPhoneInfoPrefetched) {
                QuickLoginUtil.init(applicationContext)
            }
        }
    }
}
