/*
 * Supplies a fixed sample list of SpecialCollectItem values by parsing an inline JSON array
 * through GsonUtils, and falls back to an empty list when parsing yields null.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Each call parses the string again and returns four items in array order; the third item has zero
 * boy_rate, girl_rate and salaryavg.
 */
fun mockSpecialCollectItemList(): List<SpecialCollectItem> {
    // The elvis fallback keeps the return type non-null, so callers can iterate the result without
    // a null check.
    return GsonUtils.fromJsonToList(
        """[
  {
    "name": "临床医学类",
    "id": "1267",
    "typeName": "临床医学",
    "batchType": "本科",
    "limit_year": "五年",
    "boy_rate": 44,
    "girl_rate": 56,
    "code": "100201",
    "degree": "医学学士",
    "salaryavg": 103072
  },
  {
    "name": "法学类",
    "id": "1014",
    "typeName": "法学",
    "batchType": "本科",
    "limit_year": "四年",
    "boy_rate": 37,
    "girl_rate": 63,
    "code": "030101",
    "degree": "法学学士",
    "salaryavg": 126123
  },
  {
    "name": "计算机类",
    "id": "10478",
    "typeName": "数字媒体技术",
    "batchType": "专科",
    "limit_year": "四年",
    "boy_rate": 0,
    "girl_rate": 0,
    "code": "310204",
    "degree": "工学学士",
    "salaryavg": 0
  },
  {
    "name": "自动化类",
    "id": "1592",
    "typeName": "机电一体化技术",
    "batchType": "专科",
    "limit_year": "三年",
    "boy_rate": 95,
    "girl_rate": 5,
    "code": "460301",
    "degree": "",
    "salaryavg": 75710
  }
]""",
        SpecialCollectItem::class.java
    ) ?: emptyList()
}
