/*
 * Emits Loading, then calls the remote collectSchool for one school id and emits Success with its
 * string, or Error carrying the exception message when the call throws.
 */
package com.mj.data.college.repository

import com.mj.data.college.common.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal fun collectSchoolFlow(
    schoolId: String,
    repository: SchoolRepository,
): Flow<LoadingState<String>>
= flow {
    emit(LoadingState.Loading)
    val append = "collectSchool:schoolId=$schoolId"
    Timber.i("collectSchool(): append=$append")
    try {
        val data = repository.remoteDataSource.collectSchool(schoolId)
        if (data != null) {
            emit(LoadingState.Success(data))
        } else {
            // A null reply still counts as success, reported as an empty string.
            emit(LoadingState.Success(""))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        emit(LoadingState.Error(e.message ?: "网络错误"))
    }
}
