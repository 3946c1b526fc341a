/*
 * Builds a sample list of 16 top-level career categories by parsing an inline JSON array into
 * GetAllFirstCareerResult objects.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Every entry has parentId "0" and level 1. The integral salaryAvg values, from 5132 up to 11198,
 * are read into the Double field, so 10813 becomes 10813.0. The ids are JSON strings, so all 19
 * digits are kept exactly. Unlike the city mock helpers, this one applies no fallback, so the
 * caller gets whatever fromJsonToList returns.
 */
fun mockGetAllFirstCareerResult() = GsonUtils.fromJsonToList("""[
    {
        "id": "2020782962398101506",
        "name": "计算机/互联网/AI",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 10813
    },
    {
        "id": "2020782962398101565",
        "name": "电子/电气/通信/半导体",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 8477
    },
    {
        "id": "2020782962398101580",
        "name": "金融",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 9249
    },
    {
        "id": "2020782962398101597",
        "name": "汽车",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 11198
    },
    {
        "id": "2020782962398101604",
        "name": "医疗健康",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 8329
    },
    {
        "id": "2020782962398101623",
        "name": "机械/生产/制造",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 7764
    },
    {
        "id": "2020782962398101640",
        "name": "客服/运营",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 6142
    },
    {
        "id": "2020782962398101664",
        "name": "销售",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 7462
    },
    {
        "id": "2020782962398101680",
        "name": "人力/行政/法务",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 6453
    },
    {
        "id": "2020782962398101694",
        "name": "财务/审计/税务",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 6066
    },
    {
        "id": "2020782962398101703",
        "name": "教育",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 6404
    },
    {
        "id": "2020782962398101711",
        "name": "设计/传媒",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 6252
    },
    {
        "id": "2020782962398101745",
        "name": "采购/贸易/物流/仓储",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 5132
    },
    {
        "id": "2020782962398101756",
        "name": "咨询/翻译",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 7059
    },
    {
        "id": "2020782962398101762",
        "name": "房地产/建筑",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 6229
    },
    {
        "id": "2020782962398101773",
        "name": "市场/公关/广告",
        "parentId": "0",
        "level": 1,
        "salaryAvg": 7179
    }
]""", GetAllFirstCareerResult::class.java)
