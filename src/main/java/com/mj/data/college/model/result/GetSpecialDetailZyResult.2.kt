/*
 * Produces a fully populated GetSpecialDetailZyResult by parsing one JSON literal held in code,
 * with no network or storage access. Control runs straight through a single top-level function:
 * the raw string is de-indented, handed to GsonUtils.fromJson, and the parsed object is returned.
 * A default-constructed instance is substituted when parsing gives null. No state is kept between
 * calls, so each call parses the text again.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Callers always get a non-null result. How much of it is filled depends on how the target class's
 * properties line up with the JSON keys. The payload pairs display strings with numbers: ratioStr
 * "36%" sits beside ratio 36, sexRate "44.00:56.00" beside sexMan 44 and sexWoman 56, and
 * subjectRate "0:100" beside wkRate 0 and lkRate 100. Editing one side of a pair without the other
 * makes the two forms disagree.
 */
fun mockGetSpecialDetailZyResult(): GetSpecialDetailZyResult {
    // Because this is a raw string, the \r\n sequences inside isWhat reach the parser as backslash
    // escapes, and JSON turns them into carriage-return and line-feed characters in the parsed
    // text. trimIndent strips only the shared leading indentation, and every value sits on one
    // line, so values are unchanged. A dollar sign followed by a name would be read as a Kotlin
    // template. The eight jobList ratios add up to 100 (36+30+14+5+3+3+1+8), and the specialList
    // entries carry type codes 3 down to 0. In specialSchool, id, code, sort and count are quoted
    // strings while rank is a decimal, and one entry gives levelLabel as null.
    val json = """
        {
            "isWhat": "临床医学主要研究基础医学、临床医学、手术学等方面的基本知识和技能，进行人类疾病的诊断、治疗、预防等。例如：骨折、心脏病等疾病的诊断，心脏搭桥、器官移植等手术的实施，肿瘤的放射治疗等。\r\n关键词：临床  医生  手术  器官移植",
            "name": "临床医学",
            "threeName": "临床医学类",
            "SecondName": "医学",
            "jobList": [
                {
                    "jobName": "生物/制药/医疗器械",
                    "ratioStr": "36%",
                    "ratio": 36
                },
                {
                    "jobName": "医院/医疗/护理",
                    "ratioStr": "30%",
                    "ratio": 30
                },
                {
                    "jobName": "销售人员",
                    "ratioStr": "14%",
                    "ratio": 14
                },
                {
                    "jobName": "销售行政及商务",
                    "ratioStr": "5%",
                    "ratio": 5
                },
                {
                    "jobName": "政府/非盈利机构",
                    "ratioStr": "3%",
                    "ratio": 3
                },
                {
                    "jobName": "销售管理",
                    "ratioStr": "3%",
                    "ratio": 3
                },
                {
                    "jobName": "物业管理",
                    "ratioStr": "1%",
                    "ratio": 1
                },
                {
                    "jobName": "其他",
                    "ratioStr": "8%",
                    "ratio": 8
                }
            ],
            "specialNear": [
                "麻醉学",
                "医学影像学",
                "眼视光医学",
                "精神医学",
                "放射医学",
                "儿科学"
            ],
            "specialPostgraduate": [
                "临床医学",
                "内科学",
                "外科学",
                "临床医学"
            ],
            "specialDetail": {
                "isWhat": "临床医学主要研究基础医学、临床医学、手术学等方面的基本知识和技能，进行人类疾病的诊断、治疗、预防等。例如：骨折、心脏病等疾病的诊断，心脏搭桥、器官移植等手术的实施，肿瘤的放射治疗等。\r\n关键词：临床  医生  手术  器官移植",
                "learnWhat": "人体解剖学、组织学与胚胎学、生物化学、神经生物学、生理学、医学微生物学、医学免疫学、病理学、药理学、人体形态学实验、医学生物学实验、医学机能学实验、病原生物学与免疫学实验、诊断学、内科学、外科学、妇产科学、儿科学；循证医学、卫生法学、医学伦理学、医学心理学、医患沟通与技巧；马克思主义基本原理、思想道德修养；英语、高等数学、医用物理学、化学等。",
                "trainingObjectives": "本科临床医学专业教育的目标是培养具备初步临床能力、终身学习能力和良好职业素质的医学毕业生。毕业生作为医学从业人员，必须有能力从事医疗卫生服务工作，必须能够在日新月异的医学进步环境中保持医学业务水平的持续更新，这取决于医学学生在校期间获得的教育培训和对科学方法的掌握。",
                "sexRate": "44.00:56.00",
                "subjectRate": "0:100",
                "sexMan": 44,
                "sexWoman": 56,
                "wkRate": 0,
                "lkRate": 100,
                "capacityList": [
                    "掌握医学相关的自然科学、社会科学知识和方法，并能用于指导未来的学习与医学实践",
                    "掌握基础医学相关知识，即生命各阶段人体的正常结构、功能和心理状态，掌握各种常见病和多发病（包括精神疾病）的发病原因、发病机制、临床表现、诊断及防治原则",
                    "掌握基本的药理知识和临床合理用药原则",
                    "掌握正常的妊娠和分娩知识、产科常见急症处理方法、产前及产后的保健原则以及计划生育的医学知识",
                    "掌握临床流行病学的有关知识和相关科学实验方法，掌握健康教育、疾病预防与筛查的原则，掌握缓解与改善疾患和残障、康复以及临终关怀的有关知识",
                    "掌握中国传统医学的基本特点，了解中医的辨证论治等原则",
                    "掌握传染病的发生、发展及传播规律，掌握常见传染病的防治原则",
                    "掌握临床医学的基本知识和临床操作的基本技能，具备临床各科常见病、多发病的诊断和处理能力，具备一般急症的诊断、急救及处理能力",
                    "掌握临床思维分析方法，能够运用循证医学、预防医学原理指导医学实践10.具有一定的科学研究能力，能够结合临床实际，独立利用图书馆和现代信息技术研究医学问题和获取信息，能够用一门外语阅读医学文献11.具有与病人及家属进行有效沟通的能力，具有与医生、护士及其他医疗卫生从业人员交流沟通的能力，能够对病人和公众进行健康生活方式、疾病预防等方面知识的宣传教育12.熟悉医疗相关方针、政策和法规，理解全科医学和社区卫生政策13.了解医疗相关专业领域的最新前沿进展14.具备自主学习和终身学习的能力。"
                ],
                "num": 89750
            },
            "specialMydScore": 90,
            "specialList": [
                {
                    "name": "综合满意度",
                    "type": 3,
                    "score": 95
                },
                {
                    "name": "办学条件满意度",
                    "type": 2,
                    "score": 92
                },
                {
                    "name": "教学质量满意度",
                    "type": 1,
                    "score": 92
                },
                {
                    "name": "就业满意度",
                    "type": 0,
                    "score": 80
                }
            ],
            "specialSchool": [
                {
                    "id": "114",
                    "name": "浙江大学",
                    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/114.jpg",
                    "province": "浙江",
                    "city": "杭州市",
                    "type": "综合类",
                    "code": "1033500",
                    "levelLabel": "985,211,双一流,强基计划",
                    "batchName": "本科",
                    "nature": "公办",
                    "sort": "6",
                    "rank": 4.3,
                    "count": "1153",
                    "rankScore": "A+"
                },
                {
                    "id": "499",
                    "name": "青岛大学",
                    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/499.jpg",
                    "province": "山东",
                    "city": "青岛市",
                    "type": "综合类",
                    "code": "1106500",
                    "levelLabel": null,
                    "batchName": "本科",
                    "nature": "公办",
                    "sort": "40",
                    "rank": 4.8,
                    "count": "3684",
                    "rankScore": "C+"
                },
                {
                    "id": "31",
                    "name": "北京大学",
                    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/31.jpg",
                    "province": "北京",
                    "city": "北京市",
                    "type": "综合类",
                    "code": "1000100",
                    "levelLabel": "985,211,双一流,强基计划",
                    "batchName": "本科",
                    "nature": "公办",
                    "sort": "2",
                    "rank": 4.5,
                    "count": "712",
                    "rankScore": "A-"
                },
                {
                    "id": "122",
                    "name": "吉林大学",
                    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/122.jpg",
                    "province": "吉林",
                    "city": "长春市",
                    "type": "综合类",
                    "code": "1018300",
                    "levelLabel": "985,211,双一流,强基计划",
                    "batchName": "本科",
                    "nature": "公办",
                    "sort": "15",
                    "rank": 4.8,
                    "count": "2364",
                    "rankScore": "B"
                },
                {
                    "id": "73",
                    "name": "同济大学",
                    "badgeUrl": "https://static-data.gaokao.cn/upload/logo/73.jpg",
                    "province": "上海",
                    "city": "上海市",
                    "type": "综合类",
                    "code": "1024700",
                    "levelLabel": "985,211,双一流,强基计划",
                    "batchName": "本科",
                    "nature": "公办",
                    "sort": "16",
                    "rank": 4.2,
                    "count": "486",
                    "rankScore": "B"
                }
            ],
            "dateTime": "2025-12-26 11:11:45"
        }
    """.trimIndent()

    // If fromJson yields null, the elvis operator falls back to GetSpecialDetailZyResult(), which
    // requires a constructor callable with no arguments, so the function never returns null. That
    // fallback carries none of the payload above, so a caller cannot use nullness to tell it apart
    // from a successful parse and must inspect the fields instead.
    return GsonUtils.fromJson(json, GetSpecialDetailZyResult::class.java)
        ?: GetSpecialDetailZyResult()
}
