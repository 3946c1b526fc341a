/*
 * The @file:JvmName annotation fixes the JVM class name for this file's top-level function as
 * GetSpecialDetailJobFxResultKt, so Java callers reach the function as a static method of that
 * class. The single function turns an inline JSON object into a GetSpecialDetailJobFxResult that
 * holds salary, entry and education lists plus a timestamp string. When parsing yields null, it
 * returns an empty result instead.
 */
@file:JvmName("GetSpecialDetailJobFxResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * The salary and entry lists each hold twelve month points ordered 3 through 12 and then 1 and 2,
 * so sorting by month would change their sequence. The four eduList num values add up to 100 (16 +
 * 49 + 27 + 8).
 */
fun mockGetSpecialDetailJobFxResult() : GetSpecialDetailJobFxResult {
    // When fromJson returns null, the default constructor gives a result whose four fields are all
    // null, so callers must still handle missing lists.
    return GsonUtils.fromJson(
        """    {
    "salaryList": [
        {
            "month": 3,
            "num": 6750
        },
        {
            "month": 4,
            "num": 6750
        },
        {
            "month": 5,
            "num": 6750
        },
        {
            "month": 6,
            "num": 6250
        },
        {
            "month": 7,
            "num": 6788
        },
        {
            "month": 8,
            "num": 7000
        },
        {
            "month": 9,
            "num": 7500
        },
        {
            "month": 10,
            "num": 7150
        },
        {
            "month": 11,
            "num": 7150
        },
        {
            "month": 12,
            "num": 6750
        },
        {
            "month": 1,
            "num": 5440
        },
        {
            "month": 2,
            "num": 5750
        }
    ],
    "enterList": [
        {
            "month": 3,
            "num": 45596
        },
        {
            "month": 4,
            "num": 46328
        },
        {
            "month": 5,
            "num": 46375
        },
        {
            "month": 6,
            "num": 34545
        },
        {
            "month": 7,
            "num": 42716
        },
        {
            "month": 8,
            "num": 42317
        },
        {
            "month": 9,
            "num": 38658
        },
        {
            "month": 10,
            "num": 37020
        },
        {
            "month": 11,
            "num": 44709
        },
        {
            "month": 12,
            "num": 38898
        },
        {
            "month": 1,
            "num": 26588
        },
        {
            "month": 2,
            "num": 18241
        }
    ],
    "eduList": [
        {
            "name": "硕士及以上",
            "num": 16
        },
        {
            "name": "本科及以上",
            "num": 49
        },
        {
            "name": "专科及以上",
            "num": 27
        },
        {
            "name": "不限学历",
            "num": 8
        }
    ],
    "dateTime": "2026-01-05 11:02:50"
}""", GetSpecialDetailJobFxResult::class.java
    )?: GetSpecialDetailJobFxResult()
}
