/*
 * Turns a 2026 aspiration save into a flow that emits Loading, then either Success with the
 * returned string or Error.
 */
package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun AspirationRepository.saveAspiration2026Flow(params: Map<String, Any?>): Flow<LoadingState<String>> = flow {
  emit(LoadingState.Loading)
  try {
    // Null entries are dropped first, so the !! never throws.
    val safeParams = params.filterValues { it != null }.mapValues { it.value!! }
    val result = remoteDataSource.saveAspiration2026(safeParams)
    // Runs only if the save returned without throwing.
    notifyAspirationChange()
    emit(LoadingState.Success(result))
  } catch (e: Exception) {
    e.printStackTrace()
    emit(LoadingState.Error(e.message ?: "网络错误"))
  }
}
