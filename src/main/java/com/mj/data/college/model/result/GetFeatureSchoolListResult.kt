/*
 * Supplies a fixed sample list of featured schools, so the list can be filled without a server. A
 * JSON array literal is parsed through GsonUtils into FeatureSchoolItem objects. The class itself
 * holds no state, and the companion's mock function is its only entry point, so callers use it
 * without an instance.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * 特色学校列表结果
 */

class GetFeatureSchoolListResult {
    companion object {
        /**
         * Each call parses the same six-entry array again. The score values stay quoted strings in
         * the JSON, for example "619", so how they end up typed depends on FeatureSchoolItem.
         */
        fun mock(): List<FeatureSchoolItem> {
            // A null parse result becomes an empty list, so callers always receive a non-null
            // list. Each levelLabel keeps several tags joined by commas in one string and is not
            // split here.
            return GsonUtils.fromJsonToList(
                """          [
  {
    "id": "42",
    "name": "武汉大学",
    "type": "综合类",
    "levelLabel": "985,211,双一流,强基,101计划,研究生院(部),保研,国重点,五院四系,硕博点,电气二龙",
    "nature": "公办",
    "batchName": "本科",
    "province": "湖北",
    "subjectType": "物理类",
    "score": "619"
  },
  {
    "id": "127",
    "name": "华中科技大学",
    "type": "综合类",
    "levelLabel": "985,211,双一流,强基,101计划,研究生院(部),保研,国重点,硕博点,电气五虎,机械五虎,国家示范性微电子学院",
    "nature": "公办",
    "batchName": "本科",
    "province": "湖北",
    "subjectType": "物理类",
    "score": "591"
  },
  {
    "id": "414",
    "name": "中南财经政法大学",
    "type": "财经类",
    "levelLabel": "211,双一流,研究生院,保研,国重点,五院四系,硕博点,财经五朵金花",
    "nature": "公办",
    "batchName": "本科",
    "province": "湖北",
    "subjectType": "物理类",
    "score": "531"
  },
  {
    "id": "417",
    "name": "华中农业大学",
    "type": "农林类",
    "levelLabel": "211,双一流,101计划,研究生院,保研,国重点,硕博点,农林九校",
    "nature": "公办",
    "batchName": "本科",
    "province": "湖北",
    "subjectType": "物理类",
    "score": "568"
  },
  {
    "id": "420",
    "name": "华中师范大学",
    "type": "师范类",
    "levelLabel": "211,双一流,101计划,研究生院,保研,国重点,硕博点,师范六姐妹",
    "nature": "公办",
    "batchName": "本科",
    "province": "湖北",
    "subjectType": "物理类",
    "score": "579"
  },
  {
    "id": "451",
    "name": "湖北美术学院",
    "type": "艺术类",
    "levelLabel": "八大美院,硕博点",
    "nature": "公办",
    "batchName": "本科",
    "province": "湖北",
    "subjectType": "物理类",
    "score": "484"
  }
]""", FeatureSchoolItem::class.java
            ) ?: emptyList()
        }
    }
}
