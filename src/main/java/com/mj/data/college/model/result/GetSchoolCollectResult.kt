/*
 * Supplies a fixed sample list of four school collection entries by parsing an inline JSON array
 * into SchoolCollectItem objects.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Parses the literal again on every call, so each caller gets its own list, and the result is
 * never null.
 */
fun mockSchoolCollectItemList():List<SchoolCollectItem>{
    // If fromJsonToList returns null, the elvis falls back to an empty list. Only the third entry
    // sets level_label, so the other entries get whatever SchoolCollectItem defaults that field
    // to.
    return GsonUtils.fromJsonToList("""[
  {
    "id": 431,
    "name": "三峡大学",
    "badge_url": "https://static-data.gaokao.cn/upload/logo/431.jpg",
    "province": "湖北",
    "city": "宜昌市",
    "type": "综合类",
    "code": "1107500",
    "batch_name": "本科",
    "belong": "湖北省",
    "nature": "公办",
    "sort": 222,
    "create_time": "2023-11-04T16:14:49"
  },
  {
    "id": 425,
    "name": "湖北大学",
    "badge_url": "https://static-data.gaokao.cn/upload/logo/425.jpg",
    "province": "湖北",
    "city": "武汉市",
    "type": "综合类",
    "code": "1051200",
    "batch_name": "本科",
    "belong": "湖北省",
    "nature": "公办",
    "sort": 153,
    "create_time": "2023-11-04T16:14:49"
  },
  {
    "id": 30,
    "name": "北京工业大学",
    "badge_url": "https://static-data.gaokao.cn/upload/logo/30.jpg",
    "province": "北京",
    "city": "北京市",
    "type": "理工类",
    "code": "1000500",
    "level_label": "211,双一流",
    "batch_name": "本科",
    "belong": "北京市",
    "nature": "公办",
    "sort": 72,
    "create_time": "2023-11-04T16:14:48"
  },
  {
    "id": 816,
    "name": "武汉职业技术大学",
    "badge_url": "https://static-data.gaokao.cn/upload/logo/816.jpg",
    "province": "湖北",
    "city": "武汉市",
    "type": "综合类",
    "code": "1083400",
    "batch_name": "本科",
    "belong": "湖北省",
    "nature": "公办",
    "sort": 843,
    "create_time": "2023-11-04T16:14:52"
  }
]""",SchoolCollectItem::class.java) ?: listOf()
}
