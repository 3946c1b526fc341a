package com.mj.data.college.repository

import com.google.gson.reflect.TypeToken
import com.mj.data.college.model.result.GetMockExamMonthlyListResult

/**
 * 模拟考月列表
 */
class PaperRepositoryGetMockExamMonthlyListLocalResult internal constructor() :
        TypeToken<GetMockExamMonthlyListResult>()
