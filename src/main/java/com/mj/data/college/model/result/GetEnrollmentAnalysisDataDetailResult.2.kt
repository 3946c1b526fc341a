/*
 * Builds a GetEnrollmentAnalysisDataDetailResult from one fixed JSON literal, with no network or
 * database access. The top level holds a summary (`num` and `numValue`) and five parallel series
 * of year/num pairs in ascending year order. It also holds `enrollmentScaleList`, whose rows
 * compare a count for `year1` against one for `year2`. The top-level `year1` and `year2` carry the
 * same two years that each row repeats. The latest entry of several series is 0 while the same
 * year's `specialList` entry is not, so anything plotting these series sees a zero rather than a
 * gap for that year.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Each call hands the whole literal to GsonUtils.fromJson with the result class, so the text is
 * parsed again every time and nothing here caches the object. `trimIndent` only strips the shared
 * leading spaces, which JSON parsing would ignore anyway. Field names in the literal must match
 * the result class exactly: renaming a property there without changing the text here leaves that
 * property unset rather than failing. Top-level `num` and `numValue` are JSON strings, while
 * `specialList` counts are numbers. The values still agree: `num` "83" equals the last
 * `specialList` count. `numValue` "-113" is 83 minus the previous count of 196.
 */
fun mockGetEnrollmentAnalysisDataDetailResult() =
    GsonUtils.fromJson(
        """
        {
        "year": "2025",
        "schoolName": "长沙理工大学",
        "num": "83",
        "numValue": "-113",
        "specialList": [
            {
                "year": 2021,
                "num": 88
            },
            {
                "year": 2022,
                "num": 150
            },
            {
                "year": 2023,
                "num": 71
            },
            {
                "year": 2024,
                "num": 196
            },
            {
                "year": 2025,
                "num": 83
            }
        ],
        "enrollmentList": [
            {
                "year": 2021,
                "num": 3124
            },
            {
                "year": 2022,
                "num": 4713
            },
            {
                "year": 2023,
                "num": 4074
            },
            {
                "year": 2024,
                "num": 5387
            },
            {
                "year": 2025,
                "num": 0
            }
        ],
        "lqList": [
            {
                "year": 2021,
                "num": 0
            },
            {
                "year": 2022,
                "num": 0
            },
            {
                "year": 2023,
                "num": 3974
            },
            {
                "year": 2024,
                "num": 5300
            },
            {
                "year": 2025,
                "num": 0
            }
        ],
        "schoolScoreList": [
            {
                "year": 2021,
                "num": 546
            },
            {
                "year": 2022,
                "num": 524
            },
            {
                "year": 2023,
                "num": 494
            },
            {
                "year": 2024,
                "num": 543
            },
            {
                "year": 2025,
                "num": 0
            }
        ],
        "schoolRankNumList": [
            {
                "year": 2021,
                "num": "26448"
            },
            {
                "year": 2022,
                "num": "17983"
            },
            {
                "year": 2023,
                "num": "16890"
            },
            {
                "year": 2024,
                "num": "15472"
            },
            {
                "year": 2025,
                "num": 0
            }
        ],
        "year1": 2024,
        "year2": 2023,
        "enrollmentScaleList": [
            {
                "spName": "人力资源管理",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 37,
                "year1": 2024,
                "remark1": "",
                "num2": 37,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "人工智能",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 53,
                "year1": 2024,
                "remark1": "",
                "num2": 53,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "人工智能",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 53,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "人工智能",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 53,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "会计学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 42,
                "year1": 2024,
                "remark1": "",
                "num2": 17,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "会计学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 23,
                "year1": 2024,
                "remark1": "（卓越班）",
                "num2": 18,
                "year2": 2023,
                "remark2": "（卓越班）"
            },
            {
                "spName": "信息与计算科学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 39,
                "year1": 2024,
                "remark1": "",
                "num2": 42,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "信息与计算科学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 42,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "信息与计算科学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 42,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "储能科学与工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 44,
                "year1": 2024,
                "remark1": "",
                "num2": 44,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "储能科学与工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 4,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 44,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "储能科学与工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 44,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "化学工程与工艺",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 22,
                "year1": 2024,
                "remark1": "",
                "num2": 25,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "化学工程与工艺",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 10,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 25,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "化学工程与工艺",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 25,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "国际经济与贸易",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 14,
                "year1": 2024,
                "remark1": "",
                "num2": 6,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "土木工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 162,
                "year1": 2024,
                "remark1": "",
                "num2": 131,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "土木工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 30,
                "year1": 2024,
                "remark1": "（智能土木卓越班）",
                "num2": 25,
                "year2": 2023,
                "remark2": "（智能土木卓越班）"
            },
            {
                "spName": "地理信息科学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 14,
                "year1": 2024,
                "remark1": "",
                "num2": 22,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "地理信息科学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 4,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 22,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "地理信息科学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 1,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 22,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "城市地下空间工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 37,
                "year1": 2024,
                "remark1": "",
                "num2": 48,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "城市地下空间工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 4,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 48,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "城市地下空间工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 48,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "工商管理",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 35,
                "year1": 2024,
                "remark1": "",
                "num2": 25,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "工程力学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 70,
                "year1": 2024,
                "remark1": "",
                "num2": 77,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "工程力学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 10,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 77,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "工程力学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 5,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 77,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "工程管理",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 85,
                "year1": 2024,
                "remark1": "",
                "num2": 52,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "工程管理",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 25,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 52,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "工程管理",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 10,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 52,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "市场营销",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 67,
                "year1": 2024,
                "remark1": "",
                "num2": 44,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "应用化学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 38,
                "year1": 2024,
                "remark1": "",
                "num2": 49,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "应用化学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 27,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 49,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "应用化学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 49,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "应用统计学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 51,
                "year1": 2024,
                "remark1": "",
                "num2": 53,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "应用统计学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 53,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "应用统计学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 53,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "建筑环境与能源应用工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 52,
                "year1": 2024,
                "remark1": "",
                "num2": 52,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "建筑环境与能源应用工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 4,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 52,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "建筑环境与能源应用工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 52,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "建筑类",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 80,
                "year1": 2024,
                "remark1": "（包含建筑学、城乡规划、风景园林）",
                "num2": 139,
                "year2": 2023,
                "remark2": "（包含建筑学、城乡规划、风景园林）"
            },
            {
                "spName": "建筑类",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 67,
                "year1": 2024,
                "remark1": "（地方专项）（包含建筑学、城乡规划、风景园林）",
                "num2": 139,
                "year2": 2023,
                "remark2": "（包含建筑学、城乡规划、风景园林）"
            },
            {
                "spName": "建筑类",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 23,
                "year1": 2024,
                "remark1": "（国家专项）（包含建筑学、城乡规划、风景园林）",
                "num2": 139,
                "year2": 2023,
                "remark2": "（包含建筑学、城乡规划、风景园林）"
            },
            {
                "spName": "数字经济",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 48,
                "year1": 2024,
                "remark1": "",
                "num2": 30,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "数字经济",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 30,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "数字经济",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 1,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 30,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "数学与应用数学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 49,
                "year1": 2024,
                "remark1": "",
                "num2": 53,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "数学与应用数学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 53,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "数学与应用数学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 53,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "数据科学与大数据技术",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 51,
                "year1": 2024,
                "remark1": "",
                "num2": 51,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "数据科学与大数据技术",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 3,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 51,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "数据科学与大数据技术",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 51,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "新能源科学与工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 120,
                "year1": 2024,
                "remark1": "",
                "num2": 120,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "新能源科学与工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 4,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 120,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "新能源科学与工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 120,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "新闻学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 18,
                "year1": 2024,
                "remark1": "",
                "num2": 18,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "新闻学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 5,
                "year1": 2024,
                "remark1": "（卓越班）",
                "num2": 5,
                "year2": 2023,
                "remark2": "（卓越班）"
            },
            {
                "spName": "智能建造",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 71,
                "year1": 2024,
                "remark1": "",
                "num2": 76,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "智能建造",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 5,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 76,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "智能建造",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 76,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "智能电网信息工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 42,
                "year1": 2024,
                "remark1": "",
                "num2": 47,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "智能电网信息工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 47,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "智能电网信息工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 47,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "机器人工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 18,
                "year1": 2024,
                "remark1": "",
                "num2": 18,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "机器人工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 18,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "水利水电工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 33,
                "year1": 2024,
                "remark1": "（卓越班）",
                "num2": 26,
                "year2": 2023,
                "remark2": "（卓越班）"
            },
            {
                "spName": "水利类",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 83,
                "year1": 2024,
                "remark1": "（包含水利水电工程、港口航道与海岸工程、水文与水资源工程）",
                "num2": 57,
                "year2": 2023,
                "remark2": "（包含水利水电工程、港口航道与海岸工程、水文与水资源工程）"
            },
            {
                "spName": "水利类",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 45,
                "year1": 2024,
                "remark1": "（国家专项）（包含水利水电工程、港口航道与海岸工程、水文与水资源工程）",
                "num2": 57,
                "year2": 2023,
                "remark2": "（包含水利水电工程、港口航道与海岸工程、水文与水资源工程）"
            },
            {
                "spName": "水利类",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 40,
                "year1": 2024,
                "remark1": "（地方专项）（包含水利水电工程、港口航道与海岸工程、水文与水资源工程）",
                "num2": 57,
                "year2": 2023,
                "remark2": "（包含水利水电工程、港口航道与海岸工程、水文与水资源工程）"
            },
            {
                "spName": "法学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 31,
                "year1": 2024,
                "remark1": "",
                "num2": 10,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "测控技术与仪器",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 57,
                "year1": 2024,
                "remark1": "",
                "num2": 57,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "测控技术与仪器",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 5,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 57,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "测控技术与仪器",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 4,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 57,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "测绘工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 33,
                "year1": 2024,
                "remark1": "",
                "num2": 36,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "测绘工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 5,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 36,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "测绘工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 36,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "港口航道与海岸工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 18,
                "year1": 2024,
                "remark1": "（卓越班）",
                "num2": 14,
                "year2": 2023,
                "remark2": "（卓越班）"
            },
            {
                "spName": "物理学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 59,
                "year1": 2024,
                "remark1": "",
                "num2": 63,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "物理学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 6,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 63,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "物理学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 63,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "环境工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 33,
                "year1": 2024,
                "remark1": "",
                "num2": 39,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "环境工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 5,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 39,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "环境工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 39,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "电子信息工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 105,
                "year1": 2024,
                "remark1": "",
                "num2": 61,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "电子信息工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 61,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "电气工程及其自动化",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 164,
                "year1": 2024,
                "remark1": "",
                "num2": 152,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "电气工程及其自动化",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 25,
                "year1": 2024,
                "remark1": "（卓越班）",
                "num2": 34,
                "year2": 2023,
                "remark2": "（卓越班）"
            },
            {
                "spName": "给排水科学与工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 60,
                "year1": 2024,
                "remark1": "",
                "num2": 61,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "给排水科学与工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 12,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 61,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "给排水科学与工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 5,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 61,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "网络与新媒体",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 10,
                "year1": 2024,
                "remark1": "",
                "num2": 10,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "网络工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 35,
                "year1": 2024,
                "remark1": "",
                "num2": 57,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "网络工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 1,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 57,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "网络工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 1,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 57,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "翻译",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 17,
                "year1": 2024,
                "remark1": "（只招收英语语种考生）",
                "num2": 17,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "能源与动力工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 148,
                "year1": 2024,
                "remark1": "",
                "num2": 143,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "能源与动力工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 32,
                "year1": 2024,
                "remark1": "（卓越班）",
                "num2": 32,
                "year2": 2023,
                "remark2": "（卓越班）"
            },
            {
                "spName": "自动化",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 158,
                "year1": 2024,
                "remark1": "",
                "num2": 105,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "自动化",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 105,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "自动化",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 105,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "船舶与海洋工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 6,
                "year1": 2024,
                "remark1": "",
                "num2": 11,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "船舶与海洋工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 5,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 11,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "船舶与海洋工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 11,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "英语",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 34,
                "year1": 2024,
                "remark1": "（只招收英语语种考生）",
                "num2": 32,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "计算机科学与技术",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 144,
                "year1": 2024,
                "remark1": "",
                "num2": 92,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "计算机科学与技术",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 34,
                "year1": 2024,
                "remark1": "（卓越班）",
                "num2": 34,
                "year2": 2023,
                "remark2": "（卓越班）"
            },
            {
                "spName": "财务管理",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 43,
                "year1": 2024,
                "remark1": "",
                "num2": 43,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "轨道交通信号与控制",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 24,
                "year1": 2024,
                "remark1": "",
                "num2": 22,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "轨道交通信号与控制",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 22,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "软件工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 91,
                "year1": 2024,
                "remark1": "",
                "num2": 91,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "软件工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 91,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "软件工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 91,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "轻化工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 23,
                "year1": 2024,
                "remark1": "",
                "num2": 39,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "轻化工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 12,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 39,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "轻化工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 3,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 39,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "通信工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 113,
                "year1": 2024,
                "remark1": "",
                "num2": 73,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "通信工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 73,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "通信工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 73,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "道路桥梁与渡河工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 68,
                "year1": 2024,
                "remark1": "",
                "num2": 69,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "道路桥梁与渡河工程",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 26,
                "year1": 2024,
                "remark1": "（智慧道路卓越班）",
                "num2": 22,
                "year2": 2023,
                "remark2": "（智慧道路卓越班）"
            },
            {
                "spName": "遥感科学与技术",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 52,
                "year1": 2024,
                "remark1": "",
                "num2": 64,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "遥感科学与技术",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（国家专项）",
                "num2": 64,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "遥感科学与技术",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 2,
                "year1": 2024,
                "remark1": "（地方专项）",
                "num2": 64,
                "year2": 2023,
                "remark2": ""
            },
            {
                "spName": "金融学",
                "batchNo": "本科批",
                "subjectType": "物理类",
                "num1": 64,
                "year1": 2024,
                "remark1": "",
                "num2": 34,
                "year2": 2023,
                "remark2": ""
            }
        ],
        "dateTime": "2026-01-20 15:32:59"
    }
    """.trimIndent(),
        GetEnrollmentAnalysisDataDetailResult::class.java
    )
