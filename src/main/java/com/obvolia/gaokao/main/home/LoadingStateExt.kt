/*
 * Chainable callbacks on LoadingState, as in state.onSuccess { }.onError { }. At most one branch
 * runs, and a Loading or any other state runs neither.
 */
package com.obvolia.gaokao.main.home

import com.mj.data.college.common.LoadingState

/**
 * Runs action with the data when this state is a Success, and returns the state so an onError can
 * follow. Inline, so the action may call suspend functions of the collecting coroutine.
 */
inline fun <T> LoadingState<T>.onSuccess(action: (T) -> Unit): LoadingState<T> {
    if (this is LoadingState.Success) action(data)
    return this
}

/**
 * Runs action with the message when this state is an Error, and returns the state.
 */
inline fun <T> LoadingState<T>.onError(action: (String) -> Unit): LoadingState<T> {
    if (this is LoadingState.Error) action(message)
    return this
}
