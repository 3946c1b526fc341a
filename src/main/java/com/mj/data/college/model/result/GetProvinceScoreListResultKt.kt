/*
 * Builds a fixed two-entry ProvinceScoreItem sample list from embedded JSON, falling back to an
 * empty list when GsonUtils returns null.
 */
@file:JvmName("GetProvinceScoreListResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

fun mockProvinceScoreItemList(): List<ProvinceScoreItem> {
    return GsonUtils.fromJsonToList("""    [
    {
        "score": 405,
        "rankNum": 211431,
        "name": "本科批",
        "subjectName": "物理类"
    },
    {
        "score": 200,
        "rankNum": 317438,
        "name": "专科批",
        "subjectName": "物理类"
    }
]""", ProvinceScoreItem::class.java) ?: emptyList()
}
