/*
 * Holds two lists of PreferenceItem, preferred careers and preferred majors, whose @SerializedName
 * keys equal the property names. Both lists default to null, so a missing key leaves its list
 * null. mock builds a sample from embedded JSON that has ten careers and ten majors, each with a
 * name and an id. toString prints both lists in data-class style.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName
import com.mj.common.util.GsonUtils

/**
 * @Description:会员偏好配置
 */
data class GetMemberPreferenceConfigResult(
        @SerializedName("careers")
        val careers: List<PreferenceItem>? = null,
        @SerializedName("majors")
        val majors: List<PreferenceItem>? = null
) {
        /**
         * The lists are copied into locals before being put into the string. A null list prints as
         * "null".
         */
        override fun toString(): String {
                val careers = this.careers
                val majors = this.majors
                return "GetMemberPreferenceConfigResult(careers=$careers, majors=$majors)"
        }

        companion object {
                /**
                 * The result is whatever GsonUtils.fromJson returns for this text. Every id here
                 * is a quoted string, the long career ids and the short major ids such as "183"
                 * alike.
                 */
                fun mock() = GsonUtils.fromJson("""          {
  "careers": [
    {
      "name": "产品经理",
      "id": "2020782962398101528"
    },
    {
      "name": "算法工程师",
      "id": "2020782962398101540"
    },
    {
      "name": "数据分析师",
      "id": "2020782962398101546"
    },
    {
      "name": "机电工程师",
      "id": "2020782962398101571"
    },
    {
      "name": "电气工程师",
      "id": "2020782962398101572"
    },
    {
      "name": "基金经理",
      "id": "2020782962398101593"
    },
    {
      "name": "机械工程师",
      "id": "2020782962398101627"
    },
    {
      "name": "小学教师",
      "id": "2020782962398101705"
    },
    {
      "name": "律师",
      "id": "2020782962398101691"
    },
    {
      "name": "会计",
      "id": "2020782962398101696"
    }
  ],
  "majors": [
    {
      "name": "计算机类",
      "id": "183"
    },
    {
      "name": "通信类",
      "id": "184"
    },
    {
      "name": "电子信息类",
      "id": "182"
    },
    {
      "name": "电力技术类",
      "id": "139"
    },
    {
      "name": "机电设备类",
      "id": "158"
    },
    {
      "name": "机械设计制造类",
      "id": "157"
    },
    {
      "name": "教育类",
      "id": "211"
    },
    {
      "name": "护理类",
      "id": "186"
    },
    {
      "name": "财务会计类",
      "id": "195"
    },
    {
      "name": "工商管理类",
      "id": "198"
    }
  ]
}""", GetMemberPreferenceConfigResult::class.java)
        }
}
