/*
 * Dictionary screen state that pairs a loading status with a dictionary value the UI can always
 * read.
 */
package com.obvolia.gaokao.main.paper.examinationbook

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.GetExaminationBookDictionaryResult

/**
 * state starts as Initial, and dictionary sits beside it as a separate field that is never null.
 */
data class ExaminationBookDictionaryUiState(
    val state: LoadingState<GetExaminationBookDictionaryResult> = LoadingState.Initial,
    /** 未加载时使用 [GetExaminationBookDictionaryResult] 默认值，供 UI 直接取用。 */
    val dictionary: GetExaminationBookDictionaryResult = GetExaminationBookDictionaryResult()
)
