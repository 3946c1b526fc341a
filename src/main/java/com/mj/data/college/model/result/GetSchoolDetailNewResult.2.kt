/*
 * Builds a fixed GetSchoolDetailNewResult for tests or previews by parsing one JSON text embedded
 * in the function and handing it to GsonUtils.fromJson with the target class. The JSON covers one
 * school's summary counts, detail HTML, plan notes, rankings (a latest list plus a history keyed
 * by ranking type), an admission-rate block, rating scores, college and major settings, and two
 * accommodation blocks. In the rate block, isShow is false, rate is null, the name fields hold "-"
 * and hisList is empty, yet schoolRateList still has two entries. Nothing is cached, so the text
 * is parsed again on each call.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * 测试数据：不展示录取概率（schoolRate.isShow 为 false）
 */
fun mockGetSchoolDetailNewResultNotShowRate(): GetSchoolDetailNewResult {
    // The raw string is trimmed with trimIndent and parsed into GetSchoolDetailNewResult, and the
    // trailing !! throws a NullPointerException if fromJson returns null. Kotlin does not process
    // escapes in a raw string, so each \" reaches the JSON parser unchanged and becomes a quote
    // inside the HTML values. In schoolSetting, "id_0" lists the top-level colleges, and each has
    // a count that matches the size of its "id_<gtId>" child list. For example, gtId 3957 has
    // count 10, and id_3957 holds ten entries whose parentId is 3957. A $ in the text would start
    // a string template.
    return GsonUtils.fromJson(
        """
    {
    "content": {
        "content": "湖南科技大学肇始于1949年成立的湘北建设学院，2003年由湘潭工学院与湘潭师范学院合并组建而成，是湖南省人民政府与国家国防科技工业局共建高校、湖南省人民政府与原国家安全生产监督管理总局共建高校、“十三五”国家百所中西部高校基础能力建设工程支持高校、湖南省“双一流”建设高校。学校占地3003.88亩，建筑面积116.23万平方米，教学科研仪器设备总值6.775亿元，",
        "masterNum": 30,
        "doctorNum": 9,
        "subjectNum": 0,
        "areaNum": 3004,
        "createDate": 1949,
        "type": "综合类",
        "batchName": "本科",
        "belong": "湖南省"
    },
    "schoolDetail": {
        "schoolSite": "https://www.hnust.edu.cn/",
        "addressList": [
            "湖南省湘潭市桃园路"
        ],
        "contentDetail": "<p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"><span style=\"font-family:宋体\">湖南科技大学肇始于</span><span style=\"font-family:Calibri\">1949</span><span style=\"font-family:宋体\">年成立的湘北建设学院，</span><span style=\"font-family:Calibri\">2003</span><span style=\"font-family:宋体\">年由湘潭工学院与湘潭师范学院合并组建而成，是湖南省人民政府与国家国防科技工业局共建高校、湖南省人民政府与原国家安全生产监督管理总局共建高校、“十三五”国家百所中西部高校基础能力建设工程支持高校、湖南省“双一流”建设高校。</span></span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"> </span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"><span style=\"font-family:宋体\">学校占地</span><span style=\"font-family:Calibri\">3003.88</span><span style=\"font-family:宋体\">亩，建筑面积</span><span style=\"font-family:Calibri\">118.43</span><span style=\"font-family:宋体\">万平方米，教学科研仪器设备总值</span><span style=\"font-family:Calibri\">7.524</span><span style=\"font-family:宋体\">亿元，纸质、电子文献总量</span><span style=\"font-family:Calibri\">754</span><span style=\"font-family:宋体\">万余册。设有资源环境与安全工程学院、土木工程学院、机电工程学院（未来技术学院、海洋装备与工程技术学院）、信息与电气工程学院（人工智能学院）、计算机科学与工程学院、化学化工学院、数学与统计学院、物理与电子科学学院、生命科学与健康学院、建筑与设计学院、人文学院、外国语学院、马克思主义学院、教育学院（职业技术师范学院）、商学院、齐白石艺术学院、体育学院（中国铁人三项运动学院、足球运动学院）、法学与公共管理学院（纪检监察学院）、材料科学与工程学院、地球科学与空间信息工程学院、师范学院、黎锦晖音乐学院、卓越工程师学院、昭潭书院等</span><span style=\"font-family:Calibri\">24</span><span style=\"font-family:宋体\">个教学院和继续教育学院、国际教育学院、潇湘学院（独立学院）、三亚研究院。学科专业覆盖哲学、经济学、法学、教育学、文学、历史学、理学、工学、农学、管理学、艺术学、交叉学科等</span><span style=\"font-family:Calibri\">12</span><span style=\"font-family:宋体\">个学科门类。工程学、化学、计算机科学、材料科学、地球科学、环境</span><span style=\"font-family:Calibri\">/</span><span style=\"font-family:宋体\">生态学等</span><span style=\"font-family:Calibri\">6</span><span style=\"font-family:宋体\">个学科进入</span><span style=\"font-family:Calibri\">ESI</span><span style=\"font-family:宋体\">全球排名前</span><span style=\"font-family:Calibri\">1%</span><span style=\"font-family:宋体\">，拥有</span><span style=\"font-family:Calibri\">7</span><span style=\"font-family:宋体\">个一级学科博士后科研流动站，</span><span style=\"font-family:Calibri\">9</span><span style=\"font-family:宋体\">个博士学位授权一级学科，</span><span style=\"font-family:Calibri\">1</span><span style=\"font-family:宋体\">个博士专业学位授权类别，</span><span style=\"font-family:Calibri\">30</span><span style=\"font-family:宋体\">个硕士学位授权一级学科，</span><span style=\"font-family:Calibri\">20</span><span style=\"font-family:宋体\">个硕士专业学位授权类别，具有优秀应届本科毕业生免试攻读硕士研究生推荐资格、“硕师计划”推免资格。拥有</span><span style=\"font-family:Calibri\">1</span><span style=\"font-family:宋体\">个湖南省“世界一流培育学科”，</span><span style=\"font-family:Calibri\">5</span><span style=\"font-family:宋体\">个湖南省“十四五”重点学科，</span><span style=\"font-family:Calibri\">1</span><span style=\"font-family:宋体\">个湖南省高校优势特色学科群，</span><span style=\"font-family:Calibri\">3</span><span style=\"font-family:宋体\">个国防特色学科。拥有</span><span style=\"font-family:Calibri\">93</span><span style=\"font-family:宋体\">个本科专业，</span><span style=\"font-family:Calibri\">24</span><span style=\"font-family:宋体\">个国家级一流本科专业建设点、</span><span style=\"font-family:Calibri\">8</span><span style=\"font-family:宋体\">个国家特色专业、</span><span style=\"font-family:Calibri\">1</span><span style=\"font-family:宋体\">个国家专业综合改革试点专业、</span><span style=\"font-family:Calibri\">28</span><span style=\"font-family:宋体\">个省级一流专业、</span><span style=\"font-family:Calibri\">17</span><span style=\"font-family:宋体\">个省级特色专业。</span></span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"> </span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"><span style=\"font-family:宋体\">学校现有教职工</span><span style=\"font-family:Calibri\">2759</span><span style=\"font-family:宋体\">人。专任教师</span><span style=\"font-family:Calibri\">1814</span><span style=\"font-family:宋体\">人，正高职称</span><span style=\"font-family:Calibri\">346</span><span style=\"font-family:宋体\">人，博士学位教师占比约</span><span style=\"font-family:Calibri\">70%</span><span style=\"font-family:宋体\">。拥有特聘院士</span><span style=\"font-family:Calibri\">2</span><span style=\"font-family:宋体\">人，在聘国家高层次人才计划入选者及相当层次人才</span><span style=\"font-family:Calibri\">11</span><span style=\"font-family:宋体\">人，省级高层次人才计划入选者及相当层次人才</span><span style=\"font-family:Calibri\">106</span><span style=\"font-family:宋体\">人；首届国家卓越工程师、时代楷模、国家级教学名师、全国“最美教师”、全国模范教师、全国优秀教师等荣誉称号获得者</span><span style=\"font-family:Calibri\">10</span><span style=\"font-family:宋体\">余人；全国高校黄大年式教师团队</span><span style=\"font-family:Calibri\">2</span><span style=\"font-family:宋体\">个。</span></span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"> </span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"><span style=\"font-family:宋体\">学校是教育部本科教学工作水平评估</span><span style=\"font-family:宋体\">“优秀”高校、教育部“卓越工程师教育培养计划”高校、全国首批创新创业典型经验高校、首批国家级创新创业教育实践基地建设单位、全国毕业生就业典型经验高校，本科招生第一批次覆盖全国。现有全日制在校本科生</span><span style=\"font-family:Calibri\">37367</span><span style=\"font-family:宋体\">人、在校研究生</span><span style=\"font-family:Calibri\">6815</span><span style=\"font-family:宋体\">人，另有潇湘学院（独立学院）学生</span><span style=\"font-family:Calibri\">4346</span><span style=\"font-family:宋体\">人。拥有</span><span style=\"font-family:Calibri\">1</span><span style=\"font-family:宋体\">个国家级教学团队、</span><span style=\"font-family:Calibri\">16</span><span style=\"font-family:宋体\">个省级教学团队。拥有</span><span style=\"font-family:Calibri\">2</span><span style=\"font-family:宋体\">个国家级实验教学示范中心、</span><span style=\"font-family:Calibri\">1</span><span style=\"font-family:宋体\">个国家级虚拟仿真实验教学中心、</span><span style=\"font-family:Calibri\">1</span><span style=\"font-family:宋体\">个教育部“卓越计划”校外实践教育基地、</span><span style=\"font-family:Calibri\">93</span><span style=\"font-family:宋体\">个省级实践教学平台，</span><span style=\"font-family:Calibri\">1</span><span style=\"font-family:宋体\">个国家级新工科研究与实践项目，</span><span style=\"font-family:Calibri\">2</span><span style=\"font-family:宋体\">个国家级新文科研究与实践项目，</span><span style=\"font-family:Calibri\">8</span><span style=\"font-family:宋体\">门国家级一流课程，</span><span style=\"font-family:Calibri\">112</span><span style=\"font-family:宋体\">门省级一流课程，</span><span style=\"font-family:Calibri\">74</span><span style=\"font-family:宋体\">门省级优秀课程、重点课程和精品课程。“十二五”以来，获国家级教学成果奖</span><span style=\"font-family:Calibri\">2</span><span style=\"font-family:宋体\">项，省部级教学成果奖</span><span style=\"font-family:Calibri\">88</span><span style=\"font-family:宋体\">项。</span></span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"> </span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"><span style=\"font-family:宋体\">学校有</span><span style=\"font-family:Calibri\">45</span><span style=\"font-family:宋体\">个国家、省部级自科类科技创新平台，</span><span style=\"font-family:Calibri\">19</span><span style=\"font-family:宋体\">个省级社科类研究基地。“十二五”以来，承担“</span><span style=\"font-family:Calibri\">863</span><span style=\"font-family:宋体\">计划”项目、“</span><span style=\"font-family:Calibri\">973</span><span style=\"font-family:宋体\">计划”项目、国家重点研发项目、国家自然科学基金项目、国家社会科学基金项目等国家计划项目</span><span style=\"font-family:Calibri\">988</span><span style=\"font-family:宋体\">项。荣获国家技术发明二等奖等国家和省部级科研成果奖</span><span style=\"font-family:Calibri\">225</span><span style=\"font-family:宋体\">项，获得国家授权专利、软件著作权等</span><span style=\"font-family:Calibri\">3786</span><span style=\"font-family:宋体\">项，转化科技成果</span><span style=\"font-family:Calibri\">234</span><span style=\"font-family:宋体\">项。《湖南科技大学学报（社会科学版）》是</span><span style=\"font-family:Calibri\">CSSCI</span><span style=\"font-family:宋体\">来源期刊、全国中文核心期刊、中国人文社会科学核心期刊、</span><span style=\"font-family:Calibri\">RCCSE</span><span style=\"font-family:宋体\">中国核心学术期刊、全国高校权威社科期刊。《湖南科技大学学报（自然科学版）》是全国中文核心期刊、中国科技精品期刊、教育部优秀科技期刊、中国高校优秀科技期刊，入选我国地学领域和煤炭领域高质量科技期刊分级目录</span><span style=\"font-family:Calibri\">T2</span><span style=\"font-family:宋体\">级。学校万步炎教授带领团队全力突破关键核心技术难题，持续研发“海牛”系列钻机系统，一次次刷新海底钻机钻深纪录，推动我国海洋资源探采装备实现从无到有、从落后到领跑的飞跃，为我国海洋矿产勘探技术和装备研发作出了开创性贡献。</span></span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"> </span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"><span style=\"font-family:宋体\">学校与美国、英国、俄罗斯、加拿大、瑞士、澳大利亚、德国、意大利、瑞典、西班牙、奥地利、爱尔兰、日本、韩国等</span><span style=\"font-family:Calibri\">30</span><span style=\"font-family:宋体\">多个国家和地区的</span><span style=\"font-family:Calibri\">90</span><span style=\"font-family:宋体\">多所高校建立了良好的合作关系，已招收</span><span style=\"font-family:Calibri\">30</span><span style=\"font-family:宋体\">多个国家的国际学生及香港、澳门和台湾地区的学生来校学习。</span></span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\"> </span></p><p style=\"text-indent: 2em;\"><span style=\";font-family:宋体;font-size:14px\">   <span style=\"font-family:宋体\">立足新时代，奋进新征程。学校坚持以习近平新时代中国特色社会主义思想为指导，始终秉承</span><span style=\"font-family:宋体\">“唯实惟新，至诚致志”校训精神，大力实施“</span><span style=\"font-family:Calibri\">353</span><span style=\"font-family:宋体\">”战略，深入推进“双一流”建设，加快建设特色鲜明、国内一流、国际有影响的高水平综合性大学，为全面建成社会主义现代化强国、全面推进中华民族伟大复兴贡献力量。</span></span></p><p><br/></p>"
    },
    "planRemark": [
        {
            "createTime": "2025-05-13 10:58:00",
            "name": "湖南科技大学2025年全日制普通本科招生章程",
            "id": "1930229067062620162"
        },
        {
            "createTime": "2024-05-13 15:05:00",
            "name": "湖南科技大学2024年普通本科招生章程",
            "id": "1904828171088093208"
        },
        {
            "createTime": "2023-05-06 18:23:00",
            "name": "湖南科技大学2023年全日制普通本科招生章程",
            "id": "1904828171088093209"
        },
        {
            "createTime": "2022-12-01 15:17:06",
            "name": "湖南科技大学2022年艺术类专业招生简章",
            "id": "1904828171088093210"
        },
        {
            "createTime": "2022-04-30 09:47:00",
            "name": "湖南科技大学2022年全日制普通本科招生章程",
            "id": "1904828171088093211"
        },
        {
            "createTime": "2022-03-24 14:15:33",
            "name": "湖南科技大学2022年“专升本”招生简章",
            "id": "1904828171088093212"
        },
        {
            "createTime": "2022-02-10 14:11:39",
            "name": "湖南科技大学2022年高水平运动队招生简章",
            "id": "1904828171088093213"
        },
        {
            "createTime": "2022-02-10 14:10:22",
            "name": "湖南科技大学2022年运动训练专业招生简章",
            "id": "1904828171088093214"
        },
        {
            "createTime": "2021-05-26 18:56:34",
            "name": "湖南科技大学2021年全日制普通本科招生章程",
            "id": "1904828171096481793"
        },
        {
            "createTime": "2020-06-07 18:10:21",
            "name": "湖南科技大学2020年全日制普通本科招生章程",
            "id": "1904828171096481794"
        },
        {
            "createTime": "2020-01-13 11:49:43",
            "name": "2019年湖南科技大学招生简章",
            "id": "1904828171096481795"
        },
        {
            "createTime": "2019-06-04 19:19:40",
            "name": "湖南科技大学2019年全日制普通本科招生章程",
            "id": "1904828171096481796"
        }
    ],
    "schoolRankList": [
        {
            "year": 2025,
            "type": "校友会",
            "value": 261
        },
        {
            "year": 2025,
            "type": "QS",
            "value": 0
        },
        {
            "year": 2024,
            "type": "软科",
            "value": 184
        },
        {
            "year": 2023,
            "type": "USNews",
            "value": 123
        }
    ],
    "schoolRankHistory": {
        "校友会": [
            {
                "id": "1905530210856333319",
                "schoolId": "388",
                "year": 2025,
                "value": 261,
                "type": "校友会"
            },
            {
                "id": "1905530210856333320",
                "schoolId": "388",
                "year": 2024,
                "value": 236,
                "type": "校友会"
            },
            {
                "id": "1905530210856333321",
                "schoolId": "388",
                "year": 2023,
                "value": 231,
                "type": "校友会"
            },
            {
                "id": "1905530210856333322",
                "schoolId": "388",
                "year": 2022,
                "value": 191,
                "type": "校友会"
            },
            {
                "id": "1905530210856333323",
                "schoolId": "388",
                "year": 2021,
                "value": 184,
                "type": "校友会"
            }
        ],
        "软科": [
            {
                "id": "1905530210856333324",
                "schoolId": "388",
                "year": 2024,
                "value": 184,
                "type": "软科"
            },
            {
                "id": "1905530210856333325",
                "schoolId": "388",
                "year": 2023,
                "value": 188,
                "type": "软科"
            },
            {
                "id": "1905530210856333326",
                "schoolId": "388",
                "year": 2022,
                "value": 192,
                "type": "软科"
            },
            {
                "id": "1905530210856333327",
                "schoolId": "388",
                "year": 2021,
                "value": 188,
                "type": "软科"
            },
            {
                "id": "1905530210856333328",
                "schoolId": "388",
                "year": 2020,
                "value": 173,
                "type": "软科"
            }
        ],
        "QS": [
            {
                "id": "1905530210856333329",
                "schoolId": "388",
                "year": 2025,
                "value": 0,
                "type": "QS"
            },
            {
                "id": "1905530210856333330",
                "schoolId": "388",
                "year": 2024,
                "value": 0,
                "type": "QS"
            },
            {
                "id": "1905530210856333331",
                "schoolId": "388",
                "year": 2023,
                "value": 0,
                "type": "QS"
            },
            {
                "id": "1905530210856333332",
                "schoolId": "388",
                "year": 2022,
                "value": 0,
                "type": "QS"
            },
            {
                "id": "1905530210856333333",
                "schoolId": "388",
                "year": 2021,
                "value": 0,
                "type": "QS"
            }
        ],
        "USNews": [
            {
                "id": "1905530210856333334",
                "schoolId": "388",
                "year": 2023,
                "value": 123,
                "type": "USNews"
            },
            {
                "id": "1905530210856333335",
                "schoolId": "388",
                "year": 2022,
                "value": 101,
                "type": "USNews"
            },
            {
                "id": "1905530210856333336",
                "schoolId": "388",
                "year": 2021,
                "value": 121,
                "type": "USNews"
            },
            {
                "id": "1905530210856333337",
                "schoolId": "388",
                "year": 2020,
                "value": 0,
                "type": "USNews"
            },
            {
                "id": "1905530210856333338",
                "schoolId": "388",
                "year": 2019,
                "value": 0,
                "type": "USNews"
            }
        ]
    },
    "schoolRate": {
        "memberScore": "550",
        "memberProvince": "湖南",
        "memberSubject": "物生地",
        "lqYear": 2025,
        "year": 2025,
        "type": null,
        "count": null,
        "enrollmentNum": null,
        "remark": null,
        "batchNo": "",
        "isCheck": null,
        "isShow": false,
        "hisList": [],
        "rateRemark": null,
        "rankRemark": "-",
        "sameRemark": "-",
        "rate": null,
        "rateName": "-",
        "schoolRank": null,
        "schoolScore": null,
        "schoolRateList": [
            {
                "specialNum": "123",
                "rate": 99,
                "rateName": "保",
                "rateRemark": "极低风险",
                "schoolRank": 63627,
                "schoolScore": 527,
                "batchNo": "本科批",
                "rankRemark": "高18685名",
                "sameRemark": "高23分"
            },
            {
                "specialNum": "128",
                "rate": 65,
                "rateName": "稳",
                "rateRemark": "中低风险",
                "schoolRank": 53361,
                "schoolScore": 539,
                "batchNo": "本科批",
                "rankRemark": "高8419名",
                "sameRemark": "高11分"
            }
        ]
    },
    "schoolMydList": {
        "id": "1906974077719740418",
        "schoolId": "388",
        "strength": 4.2,
        "configuration": 4.4,
        "campusLife": 4,
        "development": 3.5,
        "teachers": 4,
        "salary": 4
    },
    "schoolSetting": {
        "id_0": [
            {
                "gtId": "3957",
                "name": "商学院",
                "parentId": 0,
                "count": 10
            },
            {
                "gtId": "3960",
                "name": "法学与公共管理学院",
                "parentId": 0,
                "count": 2
            },
            {
                "gtId": "3964",
                "name": "马克思主义学院",
                "parentId": 0,
                "count": 1
            },
            {
                "gtId": "3961",
                "name": "教育学院",
                "parentId": 0,
                "count": 4
            },
            {
                "gtId": "3956",
                "name": "体育学院",
                "parentId": 0,
                "count": 2
            },
            {
                "gtId": "3955",
                "name": "人文学院",
                "parentId": 0,
                "count": 5
            },
            {
                "gtId": "3958",
                "name": "外国语学院",
                "parentId": 0,
                "count": 4
            },
            {
                "gtId": "3951",
                "name": "数学与计算科学学院",
                "parentId": 0,
                "count": 3
            },
            {
                "gtId": "3953",
                "name": "物理与电子科学学院",
                "parentId": 0,
                "count": 4
            },
            {
                "gtId": "3950",
                "name": "化学化工学院",
                "parentId": 0,
                "count": 6
            },
            {
                "gtId": "3947",
                "name": "资源环境与安全工程学院",
                "parentId": 0,
                "count": 8
            },
            {
                "gtId": "3959",
                "name": "生命科学学院",
                "parentId": 0,
                "count": 3
            },
            {
                "gtId": "3949",
                "name": "土木工程学院",
                "parentId": 0,
                "count": 4
            },
            {
                "gtId": "3946",
                "name": "机电工程学院",
                "parentId": 0,
                "count": 5
            },
            {
                "gtId": "3963",
                "name": "材料科学与工程学院",
                "parentId": 0,
                "count": 2
            },
            {
                "gtId": "3954",
                "name": "建筑与艺术设计学院",
                "parentId": 0,
                "count": 8
            },
            {
                "gtId": "3952",
                "name": "信息与电气工程学院",
                "parentId": 0,
                "count": 5
            },
            {
                "gtId": "3948",
                "name": "计算机科学与工程学院",
                "parentId": 0,
                "count": 5
            },
            {
                "gtId": "3962",
                "name": "艺术学院",
                "parentId": 0,
                "count": 5
            }
        ],
        "id_3957": [
            {
                "gtId": "237",
                "name": "经济学",
                "parentId": 3957
            },
            {
                "gtId": "249",
                "name": "金融工程",
                "parentId": 3957
            },
            {
                "gtId": "258",
                "name": "国际经济与贸易",
                "parentId": 3957
            },
            {
                "gtId": "840",
                "name": "工商管理",
                "parentId": 3957
            },
            {
                "gtId": "841",
                "name": "市场营销",
                "parentId": 3957
            },
            {
                "gtId": "842",
                "name": "会计学",
                "parentId": 3957
            },
            {
                "gtId": "843",
                "name": "财务管理",
                "parentId": 3957
            },
            {
                "gtId": "845",
                "name": "人力资源管理",
                "parentId": 3957
            },
            {
                "gtId": "881",
                "name": "电子商务",
                "parentId": 3957
            },
            {
                "gtId": "884",
                "name": "旅游管理",
                "parentId": 3957
            }
        ],
        "id_3960": [
            {
                "gtId": "260",
                "name": "法学",
                "parentId": 3960
            },
            {
                "gtId": "857",
                "name": "公共事业管理",
                "parentId": 3960
            }
        ],
        "id_3964": [
            {
                "gtId": "282",
                "name": "思想政治教育",
                "parentId": 3964
            }
        ],
        "id_3961": [
            {
                "gtId": "304",
                "name": "教育学",
                "parentId": 3961
            },
            {
                "gtId": "307",
                "name": "教育技术学",
                "parentId": 3961
            },
            {
                "gtId": "310",
                "name": "小学教育",
                "parentId": 3961
            },
            {
                "gtId": "498",
                "name": "应用心理学",
                "parentId": 3961
            }
        ],
        "id_3956": [
            {
                "gtId": "316",
                "name": "体育教育",
                "parentId": 3956
            },
            {
                "gtId": "318",
                "name": "社会体育指导与管理",
                "parentId": 3956
            }
        ],
        "id_3955": [
            {
                "gtId": "329",
                "name": "汉语言文学",
                "parentId": 3955
            },
            {
                "gtId": "330",
                "name": "汉语言",
                "parentId": 3955
            },
            {
                "gtId": "442",
                "name": "新闻学",
                "parentId": 3955
            },
            {
                "gtId": "444",
                "name": "广告学",
                "parentId": 3955
            },
            {
                "gtId": "452",
                "name": "历史学",
                "parentId": 3955
            }
        ],
        "id_3958": [
            {
                "gtId": "331",
                "name": "汉语国际教育",
                "parentId": 3958
            },
            {
                "gtId": "339",
                "name": "英语",
                "parentId": 3958
            },
            {
                "gtId": "345",
                "name": "日语",
                "parentId": 3958
            },
            {
                "gtId": "399",
                "name": "翻译",
                "parentId": 3958
            }
        ],
        "id_3951": [
            {
                "gtId": "459",
                "name": "数学与应用数学",
                "parentId": 3951
            },
            {
                "gtId": "460",
                "name": "信息与计算科学",
                "parentId": 3951
            },
            {
                "gtId": "500",
                "name": "应用统计学",
                "parentId": 3951
            }
        ],
        "id_3953": [
            {
                "gtId": "463",
                "name": "物理学",
                "parentId": 3953
            },
            {
                "gtId": "553",
                "name": "光电信息科学与工程",
                "parentId": 3953
            },
            {
                "gtId": "562",
                "name": "电子信息科学与技术",
                "parentId": 3953
            },
            {
                "gtId": "564",
                "name": "应用电子技术教育",
                "parentId": 3953
            }
        ],
        "id_3950": [
            {
                "gtId": "468",
                "name": "化学",
                "parentId": 3950
            },
            {
                "gtId": "469",
                "name": "应用化学",
                "parentId": 3950
            },
            {
                "gtId": "611",
                "name": "化学工程与工艺",
                "parentId": 3950
            },
            {
                "gtId": "612",
                "name": "制药工程",
                "parentId": 3950
            },
            {
                "gtId": "614",
                "name": "能源化学工程",
                "parentId": 3950
            },
            {
                "gtId": "687",
                "name": "环境工程",
                "parentId": 3950
            }
        ],
        "id_3947": [
            {
                "gtId": "474",
                "name": "地理科学",
                "parentId": 3947
            },
            {
                "gtId": "475",
                "name": "自然地理与资源环境",
                "parentId": 3947
            },
            {
                "gtId": "477",
                "name": "地理信息科学",
                "parentId": 3947
            },
            {
                "gtId": "606",
                "name": "测绘工程",
                "parentId": 3947
            },
            {
                "gtId": "620",
                "name": "勘查技术与工程",
                "parentId": 3947
            },
            {
                "gtId": "621",
                "name": "资源勘查工程",
                "parentId": 3947
            },
            {
                "gtId": "624",
                "name": "采矿工程",
                "parentId": 3947
            },
            {
                "gtId": "716",
                "name": "安全工程",
                "parentId": 3947
            }
        ],
        "id_3959": [
            {
                "gtId": "491",
                "name": "生物科学",
                "parentId": 3959
            },
            {
                "gtId": "492",
                "name": "生物技术",
                "parentId": 3959
            },
            {
                "gtId": "719",
                "name": "生物工程",
                "parentId": 3959
            }
        ],
        "id_3949": [
            {
                "gtId": "502",
                "name": "工程力学",
                "parentId": 3949
            },
            {
                "gtId": "592",
                "name": "建筑环境与能源应用工程",
                "parentId": 3949
            },
            {
                "gtId": "593",
                "name": "给排水科学与工程",
                "parentId": 3949
            },
            {
                "gtId": "831",
                "name": "工程管理",
                "parentId": 3949
            }
        ],
        "id_3946": [
            {
                "gtId": "504",
                "name": "机械设计制造及其自动化",
                "parentId": 3946
            },
            {
                "gtId": "506",
                "name": "机械电子工程",
                "parentId": 3946
            },
            {
                "gtId": "509",
                "name": "车辆工程",
                "parentId": 3946
            },
            {
                "gtId": "519",
                "name": "测控技术与仪器",
                "parentId": 3946
            },
            {
                "gtId": "878",
                "name": "工业工程",
                "parentId": 3946
            }
        ],
        "id_3963": [
            {
                "gtId": "505",
                "name": "材料成型及控制工程",
                "parentId": 3963
            },
            {
                "gtId": "522",
                "name": "材料科学与工程",
                "parentId": 3963
            }
        ],
        "id_3954": [
            {
                "gtId": "507",
                "name": "工业设计",
                "parentId": 3954
            },
            {
                "gtId": "709",
                "name": "建筑学",
                "parentId": 3954
            },
            {
                "gtId": "710",
                "name": "城乡规划",
                "parentId": 3954
            },
            {
                "gtId": "711",
                "name": "风景园林",
                "parentId": 3954
            },
            {
                "gtId": "762",
                "name": "园林",
                "parentId": 3954
            },
            {
                "gtId": "925",
                "name": "视觉传达设计",
                "parentId": 3954
            },
            {
                "gtId": "926",
                "name": "环境设计",
                "parentId": 3954
            },
            {
                "gtId": "927",
                "name": "产品设计",
                "parentId": 3954
            }
        ],
        "id_3952": [
            {
                "gtId": "543",
                "name": "电气工程及其自动化",
                "parentId": 3952
            },
            {
                "gtId": "549",
                "name": "电子信息工程",
                "parentId": 3952
            },
            {
                "gtId": "551",
                "name": "通信工程",
                "parentId": 3952
            },
            {
                "gtId": "567",
                "name": "自动化",
                "parentId": 3952
            },
            {
                "gtId": "569",
                "name": "机器人工程",
                "parentId": 3952
            }
        ],
        "id_3948": [
            {
                "gtId": "574",
                "name": "计算机科学与技术",
                "parentId": 3948
            },
            {
                "gtId": "575",
                "name": "软件工程",
                "parentId": 3948
            },
            {
                "gtId": "577",
                "name": "信息安全",
                "parentId": 3948
            },
            {
                "gtId": "578",
                "name": "物联网工程",
                "parentId": 3948
            },
            {
                "gtId": "583",
                "name": "数据科学与大数据技术",
                "parentId": 3948
            }
        ],
        "id_3962": [
            {
                "gtId": "891",
                "name": "音乐学",
                "parentId": 3962
            },
            {
                "gtId": "893",
                "name": "舞蹈表演",
                "parentId": 3962
            },
            {
                "gtId": "914",
                "name": "美术学",
                "parentId": 3962
            },
            {
                "gtId": "915",
                "name": "绘画",
                "parentId": 3962
            },
            {
                "gtId": "916",
                "name": "雕塑",
                "parentId": 3962
            }
        ]
    },
    "configDetail": {
        "schoolName": "校本部",
        "houseList": [
            "4人间",
            "6人间",
            "8人间"
        ],
        "dormitoryList": [],
        "configurationList": [
            "2个食堂",
            "独立卫浴",
            "校园网",
            "热水供应"
        ],
        "canteen": "学校认真贯彻落实食品安全法律法规，坚持以父母心办食堂，目前拥有10个学生食堂，食堂卫生状况好，饭菜具有南北风味、品种多样、价格合理，中国八大菜系任您品尝。",
        "dormitory": "学校是湖南省学生公寓管理工作先进单位、湖南省高校学生床上用品质量管理工作先进单位。拥有省级标准化学生宿舍，学生住宿由学校统一安排，实施标准化管理。学生公寓上床下桌，独立的洗漱间和卫生间。宿舍收费标准600-1200元/人/年不等，空调全部安装到位。",
        "sport": null,
        "library": null,
        "scholarship": "  <p>  </p>          综合奖学金评定的等级、比例及金额       等级 国家级 校级       国家奖学金 国家励志奖学金 特等 一等 二等 三等       比例 - - 1.5‰ 5% 8% 15%       奖励金额（元） 8000 5000 3000 1500 1000 500                     专项奖学金评定类别、等级及金额     等级 特等奖 一等奖 二等奖 三等奖     类别 A B A B A B A B     一类（元） 5000 3000 3500 2000 2500 1000 1500 600     二类（元） 2000 1500 1200 1000 800 600 500 300                  先进集体奖项、比例及奖励金额   奖项名称 模范班集体 优秀班集体 先进党支部 五四红旗团支部 优秀学生分会 十佳学生社团 十佳科技创新团队 优秀志愿团 百优宿舍 文明宿舍          奖励金额(元) 1000 800 800 800 800 800 800 800 500 300        <p></p> ",
        "rescueMethod": "   <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">    我校高度重视家庭经济困难学生的资助和帮扶工作，积极探索大学生资助工作的新思路、新途径和新方法，完善了“奖、贷、助、补、减”家庭经济困难学生资助体系，及时解决了家庭经济困难学生的实际问题，确保贫困学生不因家庭经济困难而辍学。家庭经济困难的在校学生依其表现除可享受奖学金外，还可通过以下渠道获得资助：</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">奖：二年级以上（含二年级）特别优秀的在校学生可以申请国家奖学金（8000元/人·年）；二年级以上（含二年级）品学兼优的在校家庭经济困难学生可以申请国家励志奖学金（5000元/人·年，资助面平均约占在校生的3%）。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\"> </p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">贷：学校利用开发性金融为学生办理国家助学贷款业务，在校家庭经济困难学生可以申请国家助学贷款解决学费和住宿费问题（学生也可持有关材料到所属县（市、区）教育局学生资助管理部门申请办理生源地国家助学贷款）。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\"> </p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">助：在校家庭经济困难学生可以申请国家助学金，国家助学金资助面平均约占在校生总数的20%，资助标准分三个等级，分别为3000元/人·年、2000元/人·年、1000元/人·年。学校为家庭经济特别困难的学生设立了多种形式的勤工助学岗位，各学院成立了各种扶贫助学基金会，共同帮助家庭经济困难学生顺利完成学业。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\"> </p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">补：学校对家庭经济特别困难的学生给予多途径地帮扶和补助。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\"> </p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">减：学校对家庭经济困难极大的毕业学生依据其实际情况减免部分学费。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 20pt; mso-line-height-rule: exactly\"/> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 20pt; mso-line-height-rule: exactly\"/>  "
    },
    "configDetailAll": {
        "backgroundImage": "https://cdn.example/0000/schoolImg/湖南科技大学.jpg",
        "fgList": [
            "https://static-data.gaokao.cn/upload/school/201906/1559832798_1710_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/201906/1559832798_9789_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/201906/1559832798_7702_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/202019/1592571622_9453_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/201906/1559832798_5331_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/202119/1618818810_8920_thumb.jpg"
        ],
        "imageList": [
            "https://static-data.gaokao.cn/upload/school/201906/1559832798_1710_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/201906/1559832798_9789_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/201906/1559832798_7702_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/202019/1592571622_9453_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/201906/1559832798_5331_thumb.jpg",
            "https://static-data.gaokao.cn/upload/school/202119/1618818810_8920_thumb.jpg"
        ],
        "schoolName": "校本部",
        "houseList": [
            "4人间",
            "6人间",
            "8人间"
        ],
        "dormitoryList": [],
        "configurationList": [
            "2个食堂",
            "独立卫浴",
            "校园网",
            "热水供应"
        ],
        "canteen": "学校认真贯彻落实食品安全法律法规，坚持以父母心办食堂，目前拥有10个学生食堂，食堂卫生状况好，饭菜具有南北风味、品种多样、价格合理，中国八大菜系任您品尝。",
        "dormitory": "学校是湖南省学生公寓管理工作先进单位、湖南省高校学生床上用品质量管理工作先进单位。拥有省级标准化学生宿舍，学生住宿由学校统一安排，实施标准化管理。学生公寓上床下桌，独立的洗漱间和卫生间。宿舍收费标准600-1200元/人/年不等，空调全部安装到位。",
        "sport": null,
        "library": null,
        "scholarship": "  <p>  </p>          综合奖学金评定的等级、比例及金额       等级 国家级 校级       国家奖学金 国家励志奖学金 特等 一等 二等 三等       比例 - - 1.5‰ 5% 8% 15%       奖励金额（元） 8000 5000 3000 1500 1000 500                     专项奖学金评定类别、等级及金额     等级 特等奖 一等奖 二等奖 三等奖     类别 A B A B A B A B     一类（元） 5000 3000 3500 2000 2500 1000 1500 600     二类（元） 2000 1500 1200 1000 800 600 500 300                  先进集体奖项、比例及奖励金额   奖项名称 模范班集体 优秀班集体 先进党支部 五四红旗团支部 优秀学生分会 十佳学生社团 十佳科技创新团队 优秀志愿团 百优宿舍 文明宿舍          奖励金额(元) 1000 800 800 800 800 800 800 800 500 300        <p></p> ",
        "rescueMethod": "   <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">    我校高度重视家庭经济困难学生的资助和帮扶工作，积极探索大学生资助工作的新思路、新途径和新方法，完善了“奖、贷、助、补、减”家庭经济困难学生资助体系，及时解决了家庭经济困难学生的实际问题，确保贫困学生不因家庭经济困难而辍学。家庭经济困难的在校学生依其表现除可享受奖学金外，还可通过以下渠道获得资助：</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">奖：二年级以上（含二年级）特别优秀的在校学生可以申请国家奖学金（8000元/人·年）；二年级以上（含二年级）品学兼优的在校家庭经济困难学生可以申请国家励志奖学金（5000元/人·年，资助面平均约占在校生的3%）。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\"> </p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">贷：学校利用开发性金融为学生办理国家助学贷款业务，在校家庭经济困难学生可以申请国家助学贷款解决学费和住宿费问题（学生也可持有关材料到所属县（市、区）教育局学生资助管理部门申请办理生源地国家助学贷款）。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\"> </p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">助：在校家庭经济困难学生可以申请国家助学金，国家助学金资助面平均约占在校生总数的20%，资助标准分三个等级，分别为3000元/人·年、2000元/人·年、1000元/人·年。学校为家庭经济特别困难的学生设立了多种形式的勤工助学岗位，各学院成立了各种扶贫助学基金会，共同帮助家庭经济困难学生顺利完成学业。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\"> </p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">补：学校对家庭经济特别困难的学生给予多途径地帮扶和补助。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\"> </p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\">减：学校对家庭经济困难极大的毕业学生依据其实际情况减免部分学费。</p> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 20pt; mso-line-height-rule: exactly\"/> <p class=\"MsoNormal\" style=\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 20pt; mso-line-height-rule: exactly\"/>  "
    },
    "dateTime": "2026-01-13 09:37:35"
}
""".trimIndent(), GetSchoolDetailNewResult::class.java
    )!!
}
