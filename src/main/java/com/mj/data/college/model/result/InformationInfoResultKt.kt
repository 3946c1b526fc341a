/*
 * Builds a fixed one-page sample of the information list without any network call, so screens can
 * be shown or tested without a server. The single function keeps the page as a JSON string and
 * hands it to GsonUtils.fromJson, which maps it onto InformationInfoResult and its nested
 * InformationRecord list. The JvmName annotation fixes the generated class name, so Java callers
 * reach the function as InformationInfoResultKt.mockInformationInfoResult(). Nothing is cached
 * between calls: each call parses the string again.
 */
@file:JvmName("InformationInfoResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * The nullable return type passes the parse result straight through, so callers should null-check
 * the page before reading records or pages.
 */
fun mockInformationInfoResult(): InformationInfoResult? {
    // The page fields agree with each other: size is 5 and records holds five entries, current is
    // 1, and pages is 42 because 208 total items at 5 per page is 41.6, rounded up. Record ids are
    // quoted strings, so their long digit runs never pass through numeric parsing. Fields written
    // as null, such as content and remark, come out as null, and the empty orders array comes out
    // as an empty list.
    val json = "    {\n" +
            "    \"records\": [\n" +
            "        {\n" +
            "            \"id\": \"2007996507505532929\",\n" +
            "            \"title\": \"26年高校招生体检已启动！全流程注意事项出炉！\",\n" +
            "            \"img\": \"https://oss.example/informationImg2/注意事项_1767578594887.jpg\",\n" +
            "            \"type\": \"1\",\n" +
            "            \"content\": null,\n" +
            "            \"status\": null,\n" +
            "            \"num\": 467,\n" +
            "            \"comeFrom\": \"示例作者\",\n" +
            "            \"sort\": null,\n" +
            "            \"createBy\": null,\n" +
            "            \"createTime\": \"2026-01-05 10:04\",\n" +
            "            \"updateBy\": null,\n" +
            "            \"updateTime\": \"2026-01-05 10:04\",\n" +
            "            \"remark\": null\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"2009178304520101889\",\n" +
            "            \"title\": \"关于做好2026年普通高等学校招生体检工作的通知\",\n" +
            "            \"img\": \"https://oss.example/informationImg2/湖南_1767860386580.jpg\",\n" +
            "            \"type\": \"1\",\n" +
            "            \"content\": null,\n" +
            "            \"status\": null,\n" +
            "            \"num\": 459,\n" +
            "            \"comeFrom\": \"【转载】湖南招生考试信息港\",\n" +
            "            \"sort\": null,\n" +
            "            \"createBy\": null,\n" +
            "            \"createTime\": \"2026-01-08 16:20\",\n" +
            "            \"updateBy\": null,\n" +
            "            \"updateTime\": \"2026-01-08 16:20\",\n" +
            "            \"remark\": null\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"2008014382819680257\",\n" +
            "            \"title\": \"分数不浪费的秘诀：“冲稳保” 正确实操方式，这4件事绝不能做！\",\n" +
            "            \"img\": \"https://oss.example/informationImg2/医疗健康知识科普简约公众号次图(1)_1767582875113.jpg\",\n" +
            "            \"type\": \"1\",\n" +
            "            \"content\": null,\n" +
            "            \"status\": null,\n" +
            "            \"num\": 480,\n" +
            "            \"comeFrom\": \"示例作者\",\n" +
            "            \"sort\": null,\n" +
            "            \"createBy\": null,\n" +
            "            \"createTime\": \"2026-01-05 11:15\",\n" +
            "            \"updateBy\": null,\n" +
            "            \"updateTime\": \"2026-01-05 11:15\",\n" +
            "            \"remark\": null\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"2008013578750631937\",\n" +
            "            \"title\": \"【必看】这样找高考招生信息，别再错过啦！\",\n" +
            "            \"img\": \"https://oss.example/informationImg2/医疗健康知识科普简约公众号次图(2)_1767582583566.jpg\",\n" +
            "            \"type\": \"1\",\n" +
            "            \"content\": null,\n" +
            "            \"status\": null,\n" +
            "            \"num\": 373,\n" +
            "            \"comeFrom\": \"示例作者\",\n" +
            "            \"sort\": null,\n" +
            "            \"createBy\": null,\n" +
            "            \"createTime\": \"2026-01-05 11:11\",\n" +
            "            \"updateBy\": null,\n" +
            "            \"updateTime\": \"2026-01-05 11:11\",\n" +
            "            \"remark\": null\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": \"2008012841828196353\",\n" +
            "            \"title\": \"高考权威信息哪里找？这里看考试院网址！\",\n" +
            "            \"img\": \"https://oss.example/informationImg2/医疗健康知识科普简约公众号次图(2)_1767582360489.jpg\",\n" +
            "            \"type\": \"1\",\n" +
            "            \"content\": null,\n" +
            "            \"status\": null,\n" +
            "            \"num\": 457,\n" +
            "            \"comeFrom\": \"示例作者\",\n" +
            "            \"sort\": null,\n" +
            "            \"createBy\": null,\n" +
            "            \"createTime\": \"2026-01-05 11:09\",\n" +
            "            \"updateBy\": null,\n" +
            "            \"updateTime\": \"2026-01-05 11:09\",\n" +
            "            \"remark\": null\n" +
            "        }\n" +
            "    ],\n" +
            "    \"total\": 208,\n" +
            "    \"size\": 5,\n" +
            "    \"current\": 1,\n" +
            "    \"orders\": [],\n" +
            "    \"optimizeCountSql\": true,\n" +
            "    \"searchCount\": true,\n" +
            "    \"countId\": null,\n" +
            "    \"maxLimit\": null,\n" +
            "    \"pages\": 42\n" +
            "}"
    // The class literal gives the parser its target type, and the nested lists are typed from the
    // declared List<InformationRecord> and List<Order> fields of InformationInfoResult.
    return GsonUtils.fromJson(json, InformationInfoResult::class.java)
}
