/*
 * Builds fixed sample lists of SpecialItemCloud by parsing inline JSON arrays with
 * GsonUtils.fromJsonToList; when parsing yields null the list falls back to empty, so callers
 * never get null.
 */
package com.mj.data.college.model

import com.mj.common.util.GsonUtils

/**
 * Sample lists for previews, parsed from inline JSON, so screens can be filled without a network
 * call.
 */
fun mockHotSpecialItemCloudList(): List<SpecialItemCloud> = GsonUtils.fromJsonToList(
    """[
  {"id": "1267", "name": "临床医学", "limitYear": "五年", "degree": "医学学士", "salaryavg": "6200", "code": "100201"},
  {"id": "1001", "name": "计算机科学与技术", "limitYear": "四年", "degree": "工学学士", "salaryavg": "8500", "code": "080901"}
]""",
    SpecialItemCloud::class.java
) ?: emptyList()

/**
 * Top-level categories: only id, name and code are set here.
 */
fun mockAllSpecialItemCloudList(): List<SpecialItemCloud> = GsonUtils.fromJsonToList(
    """[
  {"id": "10", "name": "工学", "code": "08"},
  {"id": "11", "name": "医学", "code": "10"}
]""",
    SpecialItemCloud::class.java
) ?: emptyList()

/**
 * Second-level groups; each parentId matches a category id above, 10 or 11.
 */
fun mockGrade2SpecialItemCloudList(): List<SpecialItemCloud> = GsonUtils.fromJsonToList(
    """[
  {"id": "1009", "name": "计算机类", "parentId": "10", "code": "0809"},
  {"id": "1102", "name": "临床医学类", "parentId": "11", "code": "1002"}
]""",
    SpecialItemCloud::class.java
) ?: emptyList()
