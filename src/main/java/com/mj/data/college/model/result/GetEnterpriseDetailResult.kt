/*
 * Models an enterprise detail response and supplies a sample instance parsed from an embedded JSON
 * document. The companion's mock passes that text through GsonUtils into this class. The toString
 * override sends an instance back through GsonUtils, so printing yields JSON rather than the
 * data-class form.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Every field is nullable and defaults to null, so Kotlin also emits a no-argument constructor and
 * any subset of keys can be supplied. createTime stays a raw string, offset included, and this
 * class never parses it.
 */
data class GetEnterpriseDetailResult(
    val id: String?=null,
    val name: String?=null,
    val logoUrl: String?=null,
    val city: String?=null,
    val industryType: String?=null,
    val staffScale: String?=null,
    val label: List<String>?=null,
    val relatedProducts: List<EnterpriseRelatedProduct>?=null,
    val positionTypeDist: EnterpriseDist?=null,
    val positionCityDist: EnterpriseDist?=null,
    val description: String?=null,
    val sort: Int?=null,
    val createTime: String?=null,
) {
    /**
     * Replaces the generated data-class toString, so logging prints the same JSON shape that mock
     * reads.
     */
    override fun toString(): String = GsonUtils.toJson(this)

    companion object {
        // Returns one fully populated sample, with null logo URLs, and throws through !! if
        // parsing yields null.
        fun mock(): GetEnterpriseDetailResult {
            // In this sample, topItem and topItemRatio repeat the first rate entry. A ratio is not
            // always a percentage: the type ratios 95, 4 and 1 sum to 100, while the city ratios
            // start at 228.
            return GsonUtils.fromJson("""
{
  "id": "2026926000287674370",
  "name": "华为",
  "logoUrl": null,
  "city": "深圳",
  "industryType": "互联网",
  "staffScale": "200000人及以上",
  "label": [
    "技术硬核",
    "研发投入大",
    "全球化",
    "狼性文化"
  ],
  "relatedProducts": [
    {
      "name": "华为手机",
      "description": "华为手机（HUAWEI）隶属于华为消费者业务，作为华为三大核心业务之一，华为消费者业务始于2003年底，经过十余年的发展，在中国、俄罗斯、德国、瑞典、印度及美国等地设立了16个研发中心。\n2015年华为入选Brand Z全球最具价值品牌榜百强，位列科技领域品牌排名第16位。",
      "logoUrl": null
    },
    {
      "name": "华为云",
      "description": "华为云是华为技术有限公司于2005年推出的云计算服务品牌，基于ICT领域技术积累提供弹性计算、分布式存储、智能数据库等200多项核心产品，形成IaaS、PaaS、SaaS三层架构解决方案，国内市场占有率8% ，服务覆盖170余个国家和地区的2800个CDN节点 。",
      "logoUrl": null
    }
  ],
  "positionTypeDist": {
    "topItem": "技术类",
    "topItemRatio": 95,
    "rate": [
      {
        "name": "技术类",
        "ratio": 95
      },
      {
        "name": "销售类",
        "ratio": 4
      },
      {
        "name": "供应链类",
        "ratio": 1
      }
    ]
  },
  "positionCityDist": {
    "topItem": "上海",
    "topItemRatio": 228,
    "rate": [
      {
        "name": "上海",
        "ratio": 228
      },
      {
        "name": "北京",
        "ratio": 172
      },
      {
        "name": "东莞",
        "ratio": 155
      },
      {
        "name": "深圳",
        "ratio": 147
      },
      {
        "name": "杭州",
        "ratio": 119
      },
      {
        "name": "南京",
        "ratio": 113
      },
      {
        "name": "西安",
        "ratio": 93
      },
      {
        "name": "成都",
        "ratio": 85
      },
      {
        "name": "武汉",
        "ratio": 71
      },
      {
        "name": "苏州",
        "ratio": 46
      },
      {
        "name": "济南",
        "ratio": 24
      },
      {
        "name": "长沙",
        "ratio": 24
      },
      {
        "name": "合肥",
        "ratio": 22
      },
      {
        "name": "广州",
        "ratio": 6
      },
      {
        "name": "青岛",
        "ratio": 4
      },
      {
        "name": "福州",
        "ratio": 4
      },
      {
        "name": "长春",
        "ratio": 2
      },
      {
        "name": "芜湖",
        "ratio": 2
      },
      {
        "name": "重庆",
        "ratio": 2
      }
    ]
  },
  "description": "华为技术有限公司（Huawei Technologies Co., Ltd，简称“华为”），1987年由任正非创立，总部位于广东省深圳市龙岗区 ，是全球领先的信息与通信技术（ICT）解决方案供应商 ，主要包括运营商网络 、企业解决方案、华为终端 、手机 、华为云 、汽车终端 、互联网 、支付等多个业务。",
  "sort": 4,
  "createTime": "2026-02-26T15:43:12.000+08:00"
}
""".trimIndent(),GetEnterpriseDetailResult::class.java)!!
        }
    }
}
