/*
 * Captures the sprint-detail result type as a Gson TypeToken for deserialization, creatable only
 * within this module.
 */
package com.mj.data.college.repository

import com.google.gson.reflect.TypeToken
import com.mj.data.college.model.result.GetMockExamSprintDetailResult

class MockExamSprintDetailTypeToken internal constructor() : TypeToken<GetMockExamSprintDetailResult>()
