package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Sample result for previews: the four scores and the salary figures only, so the lists are null.
 */
fun mockGetSpecialDetailJobResult(): GetSpecialDetailJobResult = GsonUtils.fromJson(
    """{
  "jyJkScore": 4.2,
  "xzjzScore": 3.8,
  "kcxxScore": 4.0,
  "qyphScore": 3.5,
  "salaryavg": "6200",
  "salaryavgRate": "12%",
  "majorsalaryavg": "5800",
  "dateTime": "2026-01-05 11:02:50"
}""",
    GetSpecialDetailJobResult::class.java
) ?: GetSpecialDetailJobResult()
