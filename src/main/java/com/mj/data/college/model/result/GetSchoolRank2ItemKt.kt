/*
 * Builds a fixed sample list of school ranking rows by parsing an embedded JSON array into
 * GetSchoolRank2Item objects, which gives callers data without a network call. Each JSON key
 * matches a property name, so Gson can map the fields without SerializedName annotations.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Returns three rows whose rankNum and sort go 1, 2, 3. Every call parses the JSON string again
 * instead of reusing a cached list.
 */
fun mockGetSchoolRank2ItemList(): List<GetSchoolRank2Item> {
    // trimIndent drops the blank first and last lines of the raw string. The array lines already
    // start at column zero, so their content stays as written.
    val json = """
[
    {
        "id": "1",
        "name": "北京大学",
        "province": "北京",
        "city": "北京市",
        "type": "综合类",
        "nature": "公办",
        "levelLabel": "985,211,双一流",
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/31.jpg",
        "rankNum": "1",
        "rate": "99.9",
        "code": "1000100",
        "batchName": "本科",
        "xkInfo": "哲学,经济学,法学,教育学,文学,历史学,理学,工学,农学,医学,管理学,艺术学",
        "year": "2025",
        "rateName": "热度第一",
        "rateRemark": "全国顶尖大学",
        "enrolmentNum": "3000",
        "specialNum": "120",
        "sort": "1"
    },
    {
        "id": "2",
        "name": "清华大学",
        "province": "北京",
        "city": "北京市",
        "type": "理工类",
        "nature": "公办",
        "levelLabel": "985,211,双一流",
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/32.jpg",
        "rankNum": "2",
        "rate": "99.8",
        "code": "1000300",
        "batchName": "本科",
        "xkInfo": "理学,工学,文学,历史学,哲学,经济学,管理学,法学,教育学,艺术学",
        "year": "2025",
        "rateName": "热度第二",
        "rateRemark": "全国顶尖大学",
        "enrolmentNum": "3500",
        "specialNum": "110",
        "sort": "2"
    },
    {
        "id": "3",
        "name": "复旦大学",
        "province": "上海",
        "city": "上海市",
        "type": "综合类",
        "nature": "公办",
        "levelLabel": "985,211,双一流",
        "badgeUrl": "https://static-data.gaokao.cn/upload/logo/119.jpg",
        "rankNum": "3",
        "rate": "99.7",
        "code": "1024600",
        "batchName": "本科",
        "xkInfo": "哲学,经济学,法学,教育学,文学,历史学,理学,工学,医学,管理学,艺术学",
        "year": "2025",
        "rateName": "热度第三",
        "rateRemark": "全国顶尖大学",
        "enrolmentNum": "2800",
        "specialNum": "105",
        "sort": "3"
    }
]
""".trimIndent()

    // The element class is passed explicitly so the parser knows the list's element type. orEmpty
    // turns a null result into an empty list, so callers never receive null.
    return GsonUtils.fromJsonToList<GetSchoolRank2Item>(json, GetSchoolRank2Item::class.java).orEmpty()
}
