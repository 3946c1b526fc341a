/*
 * Names a TypeToken for the detail result, used when parsing its cached JSON.
 */
package com.mj.data.college.repository

import com.google.gson.reflect.TypeToken
import com.mj.data.college.model.result.GetMockExamSprintTopicsDetailResult

class MockExamSprintTopicsDetailLocalResult :
    TypeToken<GetMockExamSprintTopicsDetailResult>()
