/*
 * Builds a fixed GetSchoolSpecialConfigResult from an inline JSON literal, so callers can get
 * sample data without a real reply. GsonUtils.fromJson parses the literal into the result class.
 * Each JSON key lines up with the GetSchoolSpecialConfigResult property of the same name.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * The sample is consistent with itself: the first selectRankList entry carries the total 25, which
 * equals the top-level count and the 25 entries in list. The other counts, 1+1+7+4+5+2+3+2, also
 * add up to 25, and each one matches how many list entries share that rankScore; for example,
 * seven entries are B+. Keep these figures in step when adding or removing entries. Because list
 * is declared List<Any>, its objects are not bound to a typed item class, unlike selectRankList,
 * which uses SelectRankItem.
 */
fun mockGetSchoolSpecialConfigResult() = GsonUtils.fromJson("""
    {
    "count": 25,
    "selectTypeList": [
        "第四轮",
        "第三轮",
        "第二轮"
    ],
    "selectRankList": [
        {
            "count": 25,
            "rankScore": "全部"
        },
        {
            "count": 1,
            "rankScore": "A"
        },
        {
            "count": 1,
            "rankScore": "A-"
        },
        {
            "count": 7,
            "rankScore": "B+"
        },
        {
            "count": 4,
            "rankScore": "B"
        },
        {
            "count": 5,
            "rankScore": "B-"
        },
        {
            "count": 2,
            "rankScore": "C+"
        },
        {
            "count": 3,
            "rankScore": "C"
        },
        {
            "count": 2,
            "rankScore": "C-"
        }
    ],
    "list": [
        {
            "name": "土木工程",
            "rankScore": "A"
        },
        {
            "name": "环境科学与工程",
            "rankScore": "A-"
        },
        {
            "name": "统计学",
            "rankScore": "B+"
        },
        {
            "name": "机械工程",
            "rankScore": "B+"
        },
        {
            "name": "光学工程",
            "rankScore": "B+"
        },
        {
            "name": "材料科学与工程",
            "rankScore": "B+"
        },
        {
            "name": "控制科学与工程",
            "rankScore": "B+"
        },
        {
            "name": "计算机科学与技术",
            "rankScore": "B+"
        },
        {
            "name": "软件工程",
            "rankScore": "B+"
        },
        {
            "name": "数学",
            "rankScore": "B"
        },
        {
            "name": "电子科学与技术",
            "rankScore": "B"
        },
        {
            "name": "化学工程与技术",
            "rankScore": "B"
        },
        {
            "name": "生物医学工程",
            "rankScore": "B"
        },
        {
            "name": "物理学",
            "rankScore": "B-"
        },
        {
            "name": "力学",
            "rankScore": "B-"
        },
        {
            "name": "动力工程及工程热物理",
            "rankScore": "B-"
        },
        {
            "name": "建筑学",
            "rankScore": "B-"
        },
        {
            "name": "交通运输工程",
            "rankScore": "B-"
        },
        {
            "name": "仪器科学与技术",
            "rankScore": "C+"
        },
        {
            "name": "信息与通信工程",
            "rankScore": "C+"
        },
        {
            "name": "教育学",
            "rankScore": "C"
        },
        {
            "name": "城乡规划学",
            "rankScore": "C"
        },
        {
            "name": "设计学",
            "rankScore": "C"
        },
        {
            "name": "生物学",
            "rankScore": "C-"
        },
        {
            "name": "水利工程",
            "rankScore": "C-"
        }
    ],
    "dateTime": "2026-01-13 16:27:22"
}
""".trimIndent(), GetSchoolSpecialConfigResult::class.java)
