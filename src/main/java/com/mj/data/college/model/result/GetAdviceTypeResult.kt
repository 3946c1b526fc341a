/*
 * Defines a key/value advice category and a fixed list of five categories parsed from an embedded
 * JSON array.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

//建议分类
data class GetAdviceTypeResult(
    val key: String? = null,
    val value: String? = null
)

/**
 * The elvis operator turns a null result from GsonUtils.fromJsonToList into an empty list.
 */
fun mockGetAdviceTypeResultList(): List<GetAdviceTypeResult> = GsonUtils.fromJsonToList("""[
  {
    "key": "1",
    "value": "app使用"
  },
  {
    "key": "2",
    "value": "付费相关"
  },
  {
    "key": "3",
    "value": "试题库"
  },
  {
    "key": "4",
    "value": "测试结果"
  },
  {
    "key": "5",
    "value": "其他"
  }
]""",
    GetAdviceTypeResult::class.java
) ?: emptyList()
