/*
 * Carries the full List<MockExamSprintTopicItem> type so Gson can deserialize elements correctly.
 */
package com.mj.data.college.repository

import com.google.gson.reflect.TypeToken
import com.mj.data.college.model.result.MockExamSprintTopicItem

internal class MockExamSprintTopicsLocalResultType : TypeToken<List<MockExamSprintTopicItem>>()
