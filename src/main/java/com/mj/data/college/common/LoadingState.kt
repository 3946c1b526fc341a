/*
 * Models a load as Initial, Loading, a Success carrying data, or an Error carrying message text.
 */
package com.mj.data.college.common

/**
 * 平台无关的加载状态密封类
 */
sealed class LoadingState<out T> {
    object Initial : LoadingState<Nothing>()
    object Loading : LoadingState<Nothing>()
    data class Success<T>(val data: T) : LoadingState<T>()
    data class Error(val message: String) : LoadingState<Nothing>()
}
