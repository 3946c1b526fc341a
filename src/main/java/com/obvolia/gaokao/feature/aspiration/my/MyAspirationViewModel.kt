/*
 * Keeps the state for the user's saved aspiration tables. Login status is mirrored from a
 * repository flow, and the list is loaded through the base class's refresh, which calls fetchData.
 * The delete and export popup selections live in one immutable UI state that is replaced through
 * update. Deleting calls the repository and refreshes the list on success, while exporting opens a
 * URL in an external browser.
 */
package com.obvolia.gaokao.feature.aspiration.my

import com.mj.data.college.network.serverUrl
import android.content.Context
import android.content.Intent

import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope

import com.mj.common.base.BaseListViewModel
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.AspirationItemCloud
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.util.showToast

import dagger.hilt.android.lifecycle.HiltViewModel

import okhttp3.HttpUrl.Companion.toHttpUrl

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class MyAspirationViewModel
@Inject
constructor(
  private val userRepository: UserRepository,
  private val aspirationRepository: AspirationRepository,
) : BaseListViewModel<AspirationItemCloud>() {
  private val _uiState = MutableStateFlow(MyAspirationViewModelUiState())
  val uiState: StateFlow<MyAspirationViewModelUiState> = _uiState.asStateFlow()

  init {
    viewModelScope.launch {
      // Runs for the view model's whole lifetime, so every later change in login status updates
      // hasLogin.
      userRepository.hasLoginFlow.collect { hasLogin ->
        Timber.i("getHasLoginFlow(): hasLogin = $hasLogin")
        _uiState.update { it.copy(hasLogin = hasLogin) }
      }
    }
  }

  fun getAspirationList() {
    // 使用 BaseListViewModel 的 refresh 方法来获取数据
    refresh()
  }

  // 实现 BaseListViewModel 的方法
  override suspend fun fetchData(page: Int): List<AspirationItemCloud> {
    // Suspends until the repository flow completes, and the last state emitted decides the result;
    // for example, Loading then Success([a, b]) returns [a, b]. The page argument is not used, so
    // every page request returns the whole list.
    var result = emptyList<AspirationItemCloud>()
    aspirationRepository.getAspirationList().collect { loadingState ->
      when (loadingState) {
        is LoadingState.Success -> {
          result = loadingState.data
        }
        is LoadingState.Error -> {
          showToast(loadingState.message)
          result = emptyList()
        }
        else -> {
          result = emptyList()
        }
      }
    }
    return result
  }

  fun showDeletePopup(aspiration: AspirationItemCloud) {
    // Bumping deletePopupVersion makes each call produce a new, unequal state. Reopening the popup
    // for the same aspiration is therefore still emitted rather than dropped as an equal StateFlow
    // value.
    _uiState.update { it.copy(currentDeleteAspiration = aspiration, deletePopupVersion = it.deletePopupVersion + 1) }
  }

  fun hideDeletePopup() {
    _uiState.update { it.copy(currentDeleteAspiration = null) }
  }

  fun showExportPopup(aspiration: AspirationItemCloud) {
    _uiState.update { it.copy(currentExportAspiration = aspiration) }
  }

  fun hideExportPopup() {
    _uiState.update { it.copy(currentExportAspiration = null) }
  }

  // 在浏览器中打开志愿表导出链接
  fun exportAspiration(context: Context, aspirationId: String) {
    try {
      // 构建导出URL
      val exportUrl = serverUrl("https://api.example/scApi/aspiration/export?memberAspirationId=$aspirationId")

      Timber.d("Exporting aspiration with URL: $exportUrl")

      // 使用浏览器打开URL
      val intent = Intent(Intent.ACTION_VIEW, exportUrl.toUri())
      // Tells the browser that the request came from this app's package.
      intent.putExtra(Intent.EXTRA_REFERRER, "android-app://${context.packageName}".toUri())

      // 检查是否有应用可以处理此URL
      if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
      } else {
        Timber.e("No browser app found to handle the export URL")
        showToast("未找到浏览器应用")
      }
    } catch (e: Exception) {
      // Catches failures from building the URL or launching the browser, and shows the exception
      // message.
      Timber.e(e, "Failed to export aspiration")
      showToast("导出失败: ${e.message}")
    }
  }

  // 删除指定id的志愿表
  fun deleteAspiration(aspirationId: String) {
    viewModelScope.launch {
      aspirationRepository.deleteAspiration(aspirationId).collect { loadingState ->
        when (loadingState) {
          is LoadingState.Success -> {
            // The selection is cleared only on success; on error, currentDeleteAspiration is kept.
            _uiState.update { it.copy(currentDeleteAspiration = null) }
            // 删除成功后重新获取列表
            refresh()
            showToast("删除成功")
          }
          is LoadingState.Error -> {
            Timber.e("删除志愿表失败: ${loadingState.message}")
            showToast("删除失败: ${loadingState.message}")
          }
          else -> {}
        }
      }
    }
  }
}
