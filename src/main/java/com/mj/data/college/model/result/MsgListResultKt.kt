/*
 * Builds a fixed MsgListResult from a JSON text written into the code, so a message page exists
 * without any outside input. The file-level JvmName lets Java callers reach the function as
 * MsgListResultKt.mockMsgListResult().
 */
@file:JvmName("MsgListResultKt")

package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * The literal is given to GsonUtils.fromJson with MsgListResult::class.java as the target type. It
 * holds two records, both with isRead 1, and paging values of total 2, size 10, current 1 and
 * pages 1. Current equals pages, so this is the last page, and two items against a size of 10
 * leave room for eight more. The list of orders is empty, and countId and maxLimit are null.
 */
fun mockMsgListResult() =
    GsonUtils.fromJson(
        "{\n" +
                "  \"records\": [\n" +
                "    {\n" +
                "      \"comeFrom\": null,\n" +
                "      \"content\": \"<p>部分省份专家版大数据更新23年院校分提前批数据，新增全校硕博点字段、增加校内专业、2024招生章程链接、本专业硕博点、全校硕博点等字段，请各位会员下载更新版的专家版志愿填报。专家版大数据持续更新中，敬请留意</p>\",\n" +
                "      \"createBy\": null,\n" +
                "      \"createTime\": \"2024-06-12 15:20\",\n" +
                "      \"id\": \"1800790310878130177\",\n" +
                "      \"img\": null,\n" +
                "      \"num\": 1,\n" +
                "      \"remark\": null,\n" +
                "      \"sort\": null,\n" +
                "      \"status\": null,\n" +
                "      \"title\": \"各省市专家版大数据更新啦\",\n" +
                "      \"type\": \"3\",\n" +
                "      \"updateBy\": null,\n" +
                "      \"updateTime\": \"2024-06-12 15:20\",\n" +
                "      \"isRead\": 1\n" +
                "    },\n" +
                "    {\n" +
                "      \"comeFrom\": null,\n" +
                "      \"content\": \"<p>《高考志愿》发现新版本，版本号1.0.3</p>\",\n" +
                "      \"createBy\": null,\n" +
                "      \"createTime\": \"2024-04-10 15:57\",\n" +
                "      \"id\": \"1777969246578036738\",\n" +
                "      \"img\": null,\n" +
                "      \"num\": 5,\n" +
                "      \"remark\": null,\n" +
                "      \"sort\": null,\n" +
                "      \"status\": null,\n" +
                "      \"title\": \"《高考志愿》发现新版本\",\n" +
                "      \"type\": \"3\",\n" +
                "      \"updateBy\": null,\n" +
                "      \"updateTime\": \"2024-04-10 15:57\",\n" +
                "      \"isRead\": 1\n" +
                "    }\n" +
                "  ],\n" +
                "  \"total\": 2,\n" +
                "  \"size\": 10,\n" +
                "  \"current\": 1,\n" +
                "  \"orders\": [],\n" +
                "  \"optimizeCountSql\": true,\n" +
                "  \"searchCount\": true,\n" +
                "  \"countId\": null,\n" +
                "  \"maxLimit\": null,\n" +
                "  \"pages\": 1\n" +
                "}", MsgListResult::class.java
    )
