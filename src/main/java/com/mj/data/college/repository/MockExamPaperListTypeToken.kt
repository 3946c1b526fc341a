/*
 * Captures the paper-list result type so Gson can parse cached JSON.
 */
package com.mj.data.college.repository

import com.google.gson.reflect.TypeToken
import com.mj.data.college.model.result.GetMockExamPaperListResult

class MockExamPaperListTypeToken internal constructor() : TypeToken<GetMockExamPaperListResult>()
