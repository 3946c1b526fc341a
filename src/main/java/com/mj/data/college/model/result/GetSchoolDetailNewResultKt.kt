/*
 * Builds a GetSchoolDetailNewResult by parsing a JSON text fixed in the source, so callers get a
 * fully populated school-detail object without any input. The single function puts the whole
 * payload in one local string and hands it to GsonUtils.fromJson with the result class as the
 * target type. The function holds no state and keeps no cache, so every call builds the string and
 * parses it again. Whatever populates the returned object depends on the key names here matching
 * the fields of GetSchoolDetailNewResult.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

/**
 * Takes no arguments and returns a non-null GetSchoolDetailNewResult, or throws if parsing yields
 * null. Because the payload is constant, every call that succeeds sees the same values: the same
 * ranking lists, the same department tree and the same rate entries. A change to the model class,
 * such as a renamed or retyped field, can therefore be checked here by seeing which values go
 * missing or fail to parse. Callers that mutate the returned object do not affect later calls,
 * because a new parse happens each time.
 */
fun mockGetSchoolDetailNewResult(): GetSchoolDetailNewResult {
    val json =
        "    {\n" +
                "    \"content\": {\n" +
                "        \"content\": \"湖南科技大学肇始于1949年成立的湘北建设学院，2003年由湘潭工学院与湘潭师范学院合并组建而成，是湖南省人民政府与国家国防科技工业局共建高校、湖南省人民政府与原国家安全生产监督管理总局共建高校、“十三五”国家百所中西部高校基础能力建设工程支持高校、湖南省“双一流”建设高校。学校占地3003.88亩，建筑面积116.23万平方米，教学科研仪器设备总值6.775亿元，\",\n" +
                "        \"masterNum\": 30,\n" +
                "        \"doctorNum\": 9,\n" +
                "        \"subjectNum\": 0,\n" +
                "        \"areaNum\": 3004,\n" +
                "        \"createDate\": 1949,\n" +
                "        \"type\": \"综合类\",\n" +
                "        \"batchName\": \"本科\",\n" +
                "        \"belong\": \"湖南省\"\n" +
                "    },\n" +
                "    \"schoolDetail\": {\n" +
                "        \"schoolSite\": \"https://www.hnust.edu.cn/\",\n" +
                "        \"addressList\": [\n" +
                "            \"湖南省湘潭市桃园路\"\n" +
                "        ],\n" +
                "        \"contentDetail\": \"<p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"><span style=\\\"font-family:宋体\\\">湖南科技大学肇始于</span><span style=\\\"font-family:Calibri\\\">1949</span><span style=\\\"font-family:宋体\\\">年成立的湘北建设学院，</span><span style=\\\"font-family:Calibri\\\">2003</span><span style=\\\"font-family:宋体\\\">年由湘潭工学院与湘潭师范学院合并组建而成，是湖南省人民政府与国家国防科技工业局共建高校、湖南省人民政府与原国家安全生产监督管理总局共建高校、“十三五”国家百所中西部高校基础能力建设工程支持高校、湖南省“双一流”建设高校。</span></span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"> </span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"><span style=\\\"font-family:宋体\\\">学校占地</span><span style=\\\"font-family:Calibri\\\">3003.88</span><span style=\\\"font-family:宋体\\\">亩，建筑面积</span><span style=\\\"font-family:Calibri\\\">118.43</span><span style=\\\"font-family:宋体\\\">万平方米，教学科研仪器设备总值</span><span style=\\\"font-family:Calibri\\\">7.524</span><span style=\\\"font-family:宋体\\\">亿元，纸质、电子文献总量</span><span style=\\\"font-family:Calibri\\\">754</span><span style=\\\"font-family:宋体\\\">万余册。设有资源环境与安全工程学院、土木工程学院、机电工程学院（未来技术学院、海洋装备与工程技术学院）、信息与电气工程学院（人工智能学院）、计算机科学与工程学院、化学化工学院、数学与统计学院、物理与电子科学学院、生命科学与健康学院、建筑与设计学院、人文学院、外国语学院、马克思主义学院、教育学院（职业技术师范学院）、商学院、齐白石艺术学院、体育学院（中国铁人三项运动学院、足球运动学院）、法学与公共管理学院（纪检监察学院）、材料科学与工程学院、地球科学与空间信息工程学院、师范学院、黎锦晖音乐学院、卓越工程师学院、昭潭书院等</span><span style=\\\"font-family:Calibri\\\">24</span><span style=\\\"font-family:宋体\\\">个教学院和继续教育学院、国际教育学院、潇湘学院（独立学院）、三亚研究院。学科专业覆盖哲学、经济学、法学、教育学、文学、历史学、理学、工学、农学、管理学、艺术学、交叉学科等</span><span style=\\\"font-family:Calibri\\\">12</span><span style=\\\"font-family:宋体\\\">个学科门类。工程学、化学、计算机科学、材料科学、地球科学、环境</span><span style=\\\"font-family:Calibri\\\">/</span><span style=\\\"font-family:宋体\\\">生态学等</span><span style=\\\"font-family:Calibri\\\">6</span><span style=\\\"font-family:宋体\\\">个学科进入</span><span style=\\\"font-family:Calibri\\\">ESI</span><span style=\\\"font-family:宋体\\\">全球排名前</span><span style=\\\"font-family:Calibri\\\">1%</span><span style=\\\"font-family:宋体\\\">，拥有</span><span style=\\\"font-family:Calibri\\\">7</span><span style=\\\"font-family:宋体\\\">个一级学科博士后科研流动站，</span><span style=\\\"font-family:Calibri\\\">9</span><span style=\\\"font-family:宋体\\\">个博士学位授权一级学科，</span><span style=\\\"font-family:Calibri\\\">1</span><span style=\\\"font-family:宋体\\\">个博士专业学位授权类别，</span><span style=\\\"font-family:Calibri\\\">30</span><span style=\\\"font-family:宋体\\\">个硕士学位授权一级学科，</span><span style=\\\"font-family:Calibri\\\">20</span><span style=\\\"font-family:宋体\\\">个硕士专业学位授权类别，具有优秀应届本科毕业生免试攻读硕士研究生推荐资格、“硕师计划”推免资格。拥有</span><span style=\\\"font-family:Calibri\\\">1</span><span style=\\\"font-family:宋体\\\">个湖南省“世界一流培育学科”，</span><span style=\\\"font-family:Calibri\\\">5</span><span style=\\\"font-family:宋体\\\">个湖南省“十四五”重点学科，</span><span style=\\\"font-family:Calibri\\\">1</span><span style=\\\"font-family:宋体\\\">个湖南省高校优势特色学科群，</span><span style=\\\"font-family:Calibri\\\">3</span><span style=\\\"font-family:宋体\\\">个国防特色学科。拥有</span><span style=\\\"font-family:Calibri\\\">93</span><span style=\\\"font-family:宋体\\\">个本科专业，</span><span style=\\\"font-family:Calibri\\\">24</span><span style=\\\"font-family:宋体\\\">个国家级一流本科专业建设点、</span><span style=\\\"font-family:Calibri\\\">8</span><span style=\\\"font-family:宋体\\\">个国家特色专业、</span><span style=\\\"font-family:Calibri\\\">1</span><span style=\\\"font-family:宋体\\\">个国家专业综合改革试点专业、</span><span style=\\\"font-family:Calibri\\\">28</span><span style=\\\"font-family:宋体\\\">个省级一流专业、</span><span style=\\\"font-family:Calibri\\\">17</span><span style=\\\"font-family:宋体\\\">个省级特色专业。</span></span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"> </span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"><span style=\\\"font-family:宋体\\\">学校现有教职工</span><span style=\\\"font-family:Calibri\\\">2759</span><span style=\\\"font-family:宋体\\\">人。专任教师</span><span style=\\\"font-family:Calibri\\\">1814</span><span style=\\\"font-family:宋体\\\">人，正高职称</span><span style=\\\"font-family:Calibri\\\">346</span><span style=\\\"font-family:宋体\\\">人，博士学位教师占比约</span><span style=\\\"font-family:Calibri\\\">70%</span><span style=\\\"font-family:宋体\\\">。拥有特聘院士</span><span style=\\\"font-family:Calibri\\\">2</span><span style=\\\"font-family:宋体\\\">人，在聘国家高层次人才计划入选者及相当层次人才</span><span style=\\\"font-family:Calibri\\\">11</span><span style=\\\"font-family:宋体\\\">人，省级高层次人才计划入选者及相当层次人才</span><span style=\\\"font-family:Calibri\\\">106</span><span style=\\\"font-family:宋体\\\">人；首届国家卓越工程师、时代楷模、国家级教学名师、全国“最美教师”、全国模范教师、全国优秀教师等荣誉称号获得者</span><span style=\\\"font-family:Calibri\\\">10</span><span style=\\\"font-family:宋体\\\">余人；全国高校黄大年式教师团队</span><span style=\\\"font-family:Calibri\\\">2</span><span style=\\\"font-family:宋体\\\">个。</span></span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"> </span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"><span style=\\\"font-family:宋体\\\">学校是教育部本科教学工作水平评估</span><span style=\\\"font-family:宋体\\\">“优秀”高校、教育部“卓越工程师教育培养计划”高校、全国首批创新创业典型经验高校、首批国家级创新创业教育实践基地建设单位、全国毕业生就业典型经验高校，本科招生第一批次覆盖全国。现有全日制在校本科生</span><span style=\\\"font-family:Calibri\\\">37367</span><span style=\\\"font-family:宋体\\\">人、在校研究生</span><span style=\\\"font-family:Calibri\\\">6815</span><span style=\\\"font-family:宋体\\\">人，另有潇湘学院（独立学院）学生</span><span style=\\\"font-family:Calibri\\\">4346</span><span style=\\\"font-family:宋体\\\">人。拥有</span><span style=\\\"font-family:Calibri\\\">1</span><span style=\\\"font-family:宋体\\\">个国家级教学团队、</span><span style=\\\"font-family:Calibri\\\">16</span><span style=\\\"font-family:宋体\\\">个省级教学团队。拥有</span><span style=\\\"font-family:Calibri\\\">2</span><span style=\\\"font-family:宋体\\\">个国家级实验教学示范中心、</span><span style=\\\"font-family:Calibri\\\">1</span><span style=\\\"font-family:宋体\\\">个国家级虚拟仿真实验教学中心、</span><span style=\\\"font-family:Calibri\\\">1</span><span style=\\\"font-family:宋体\\\">个教育部“卓越计划”校外实践教育基地、</span><span style=\\\"font-family:Calibri\\\">93</span><span style=\\\"font-family:宋体\\\">个省级实践教学平台，</span><span style=\\\"font-family:Calibri\\\">1</span><span style=\\\"font-family:宋体\\\">个国家级新工科研究与实践项目，</span><span style=\\\"font-family:Calibri\\\">2</span><span style=\\\"font-family:宋体\\\">个国家级新文科研究与实践项目，</span><span style=\\\"font-family:Calibri\\\">8</span><span style=\\\"font-family:宋体\\\">门国家级一流课程，</span><span style=\\\"font-family:Calibri\\\">112</span><span style=\\\"font-family:宋体\\\">门省级一流课程，</span><span style=\\\"font-family:Calibri\\\">74</span><span style=\\\"font-family:宋体\\\">门省级优秀课程、重点课程和精品课程。“十二五”以来，获国家级教学成果奖</span><span style=\\\"font-family:Calibri\\\">2</span><span style=\\\"font-family:宋体\\\">项，省部级教学成果奖</span><span style=\\\"font-family:Calibri\\\">88</span><span style=\\\"font-family:宋体\\\">项。</span></span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"> </span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"><span style=\\\"font-family:宋体\\\">学校有</span><span style=\\\"font-family:Calibri\\\">45</span><span style=\\\"font-family:宋体\\\">个国家、省部级自科类科技创新平台，</span><span style=\\\"font-family:Calibri\\\">19</span><span style=\\\"font-family:宋体\\\">个省级社科类研究基地。“十二五”以来，承担“</span><span style=\\\"font-family:Calibri\\\">863</span><span style=\\\"font-family:宋体\\\">计划”项目、“</span><span style=\\\"font-family:Calibri\\\">973</span><span style=\\\"font-family:宋体\\\">计划”项目、国家重点研发项目、国家自然科学基金项目、国家社会科学基金项目等国家计划项目</span><span style=\\\"font-family:Calibri\\\">988</span><span style=\\\"font-family:宋体\\\">项。荣获国家技术发明二等奖等国家和省部级科研成果奖</span><span style=\\\"font-family:Calibri\\\">225</span><span style=\\\"font-family:宋体\\\">项，获得国家授权专利、软件著作权等</span><span style=\\\"font-family:Calibri\\\">3786</span><span style=\\\"font-family:宋体\\\">项，转化科技成果</span><span style=\\\"font-family:Calibri\\\">234</span><span style=\\\"font-family:宋体\\\">项。《湖南科技大学学报（社会科学版）》是</span><span style=\\\"font-family:Calibri\\\">CSSCI</span><span style=\\\"font-family:宋体\\\">来源期刊、全国中文核心期刊、中国人文社会科学核心期刊、</span><span style=\\\"font-family:Calibri\\\">RCCSE</span><span style=\\\"font-family:宋体\\\">中国核心学术期刊、全国高校权威社科期刊。《湖南科技大学学报（自然科学版）》是全国中文核心期刊、中国科技精品期刊、教育部优秀科技期刊、中国高校优秀科技期刊，入选我国地学领域和煤炭领域高质量科技期刊分级目录</span><span style=\\\"font-family:Calibri\\\">T2</span><span style=\\\"font-family:宋体\\\">级。学校万步炎教授带领团队全力突破关键核心技术难题，持续研发“海牛”系列钻机系统，一次次刷新海底钻机钻深纪录，推动我国海洋资源探采装备实现从无到有、从落后到领跑的飞跃，为我国海洋矿产勘探技术和装备研发作出了开创性贡献。</span></span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"> </span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"><span style=\\\"font-family:宋体\\\">学校与美国、英国、俄罗斯、加拿大、瑞士、澳大利亚、德国、意大利、瑞典、西班牙、奥地利、爱尔兰、日本、韩国等</span><span style=\\\"font-family:Calibri\\\">30</span><span style=\\\"font-family:宋体\\\">多个国家和地区的</span><span style=\\\"font-family:Calibri\\\">90</span><span style=\\\"font-family:宋体\\\">多所高校建立了良好的合作关系，已招收</span><span style=\\\"font-family:Calibri\\\">30</span><span style=\\\"font-family:宋体\\\">多个国家的国际学生及香港、澳门和台湾地区的学生来校学习。</span></span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\"> </span></p><p style=\\\"text-indent: 2em;\\\"><span style=\\\";font-family:宋体;font-size:14px\\\">   <span style=\\\"font-family:宋体\\\">立足新时代，奋进新征程。学校坚持以习近平新时代中国特色社会主义思想为指导，始终秉承</span><span style=\\\"font-family:宋体\\\">“唯实惟新，至诚致志”校训精神，大力实施“</span><span style=\\\"font-family:Calibri\\\">353</span><span style=\\\"font-family:宋体\\\">”战略，深入推进“双一流”建设，加快建设特色鲜明、国内一流、国际有影响的高水平综合性大学，为全面建成社会主义现代化强国、全面推进中华民族伟大复兴贡献力量。</span></span></p><p><br/></p>\"\n" +
                "    },\n" +
                "    \"planRemark\": [\n" +
                "        {\n" +
                "            \"createTime\": \"2025-05-13 10:58:00\",\n" +
                "            \"name\": \"湖南科技大学2025年全日制普通本科招生章程\",\n" +
                "            \"id\": \"1930229067062620162\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2024-05-13 15:05:00\",\n" +
                "            \"name\": \"湖南科技大学2024年普通本科招生章程\",\n" +
                "            \"id\": \"1904828171088093208\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2023-05-06 18:23:00\",\n" +
                "            \"name\": \"湖南科技大学2023年全日制普通本科招生章程\",\n" +
                "            \"id\": \"1904828171088093209\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2022-12-01 15:17:06\",\n" +
                "            \"name\": \"湖南科技大学2022年艺术类专业招生简章\",\n" +
                "            \"id\": \"1904828171088093210\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2022-04-30 09:47:00\",\n" +
                "            \"name\": \"湖南科技大学2022年全日制普通本科招生章程\",\n" +
                "            \"id\": \"1904828171088093211\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2022-03-24 14:15:33\",\n" +
                "            \"name\": \"湖南科技大学2022年“专升本”招生简章\",\n" +
                "            \"id\": \"1904828171088093212\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2022-02-10 14:11:39\",\n" +
                "            \"name\": \"湖南科技大学2022年高水平运动队招生简章\",\n" +
                "            \"id\": \"1904828171088093213\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2022-02-10 14:10:22\",\n" +
                "            \"name\": \"湖南科技大学2022年运动训练专业招生简章\",\n" +
                "            \"id\": \"1904828171088093214\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2021-05-26 18:56:34\",\n" +
                "            \"name\": \"湖南科技大学2021年全日制普通本科招生章程\",\n" +
                "            \"id\": \"1904828171096481793\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2020-06-07 18:10:21\",\n" +
                "            \"name\": \"湖南科技大学2020年全日制普通本科招生章程\",\n" +
                "            \"id\": \"1904828171096481794\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2020-01-13 11:49:43\",\n" +
                "            \"name\": \"2019年湖南科技大学招生简章\",\n" +
                "            \"id\": \"1904828171096481795\"\n" +
                "        },\n" +
                "        {\n" +
                "            \"createTime\": \"2019-06-04 19:19:40\",\n" +
                "            \"name\": \"湖南科技大学2019年全日制普通本科招生章程\",\n" +
                "            \"id\": \"1904828171096481796\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"schoolRankList\": [\n" +
                "        {\n" +
                "            \"year\": 2025,\n" +
                "            \"type\": \"校友会\",\n" +
                "            \"value\": 261\n" +
                "        },\n" +
                "        {\n" +
                "            \"year\": 2025,\n" +
                "            \"type\": \"QS\",\n" +
                "            \"value\": 0\n" +
                "        },\n" +
                "        {\n" +
                "            \"year\": 2024,\n" +
                "            \"type\": \"软科\",\n" +
                "            \"value\": 184\n" +
                "        },\n" +
                "        {\n" +
                "            \"year\": 2023,\n" +
                "            \"type\": \"USNews\",\n" +
                "            \"value\": 123\n" +
                "        }\n" +
                "    ],\n" +
                "    \"schoolRankHistory\": {\n" +
                "        \"校友会\": [\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333319\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2025,\n" +
                "                \"value\": 261,\n" +
                "                \"type\": \"校友会\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333320\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2024,\n" +
                "                \"value\": 236,\n" +
                "                \"type\": \"校友会\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333321\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2023,\n" +
                "                \"value\": 231,\n" +
                "                \"type\": \"校友会\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333322\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2022,\n" +
                "                \"value\": 191,\n" +
                "                \"type\": \"校友会\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333323\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2021,\n" +
                "                \"value\": 184,\n" +
                "                \"type\": \"校友会\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"软科\": [\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333324\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2024,\n" +
                "                \"value\": 184,\n" +
                "                \"type\": \"软科\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333325\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2023,\n" +
                "                \"value\": 188,\n" +
                "                \"type\": \"软科\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333326\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2022,\n" +
                "                \"value\": 192,\n" +
                "                \"type\": \"软科\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333327\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2021,\n" +
                "                \"value\": 188,\n" +
                "                \"type\": \"软科\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333328\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2020,\n" +
                "                \"value\": 173,\n" +
                "                \"type\": \"软科\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"QS\": [\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333329\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2025,\n" +
                "                \"value\": 0,\n" +
                "                \"type\": \"QS\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333330\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2024,\n" +
                "                \"value\": 0,\n" +
                "                \"type\": \"QS\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333331\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2023,\n" +
                "                \"value\": 0,\n" +
                "                \"type\": \"QS\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333332\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2022,\n" +
                "                \"value\": 0,\n" +
                "                \"type\": \"QS\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333333\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2021,\n" +
                "                \"value\": 0,\n" +
                "                \"type\": \"QS\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"USNews\": [\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333334\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2023,\n" +
                "                \"value\": 123,\n" +
                "                \"type\": \"USNews\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333335\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2022,\n" +
                "                \"value\": 101,\n" +
                "                \"type\": \"USNews\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333336\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2021,\n" +
                "                \"value\": 121,\n" +
                "                \"type\": \"USNews\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333337\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2020,\n" +
                "                \"value\": 0,\n" +
                "                \"type\": \"USNews\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": \"1905530210856333338\",\n" +
                "                \"schoolId\": \"388\",\n" +
                "                \"year\": 2019,\n" +
                "                \"value\": 0,\n" +
                "                \"type\": \"USNews\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"schoolRate\": {\n" +
                "        \"memberScore\": \"550\",\n" +
                "        \"memberProvince\": \"湖南\",\n" +
                "        \"memberSubject\": \"物生地\",\n" +
                "        \"lqYear\": 2025,\n" +
                "        \"year\": 2025,\n" +
                "        \"type\": null,\n" +
                "        \"count\": null,\n" +
                "        \"enrollmentNum\": null,\n" +
                "        \"remark\": null,\n" +
                "        \"batchNo\": \"\",\n" +
                "        \"isCheck\": null,\n" +
                "        \"isShow\": true,\n" +
                "        \"hisList\": [],\n" +
                "        \"rateRemark\": null,\n" +
                "        \"rankRemark\": \"-\",\n" +
                "        \"sameRemark\": \"-\",\n" +
                "        \"rate\": null,\n" +
                "        \"rateName\": \"-\",\n" +
                "        \"schoolRank\": null,\n" +
                "        \"schoolScore\": null,\n" +
                "        \"schoolRateList\": [\n" +
                "            {\n" +
                "                \"specialNum\": \"123\",\n" +
                "                \"rate\": 99,\n" +
                "                \"rateName\": \"保\",\n" +
                "                \"rateRemark\": \"极低风险\",\n" +
                "                \"schoolRank\": 63627,\n" +
                "                \"schoolScore\": 527,\n" +
                "                \"batchNo\": \"本科批\",\n" +
                "                \"rankRemark\": \"高18685名\",\n" +
                "                \"sameRemark\": \"高23分\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"specialNum\": \"128\",\n" +
                "                \"rate\": 65,\n" +
                "                \"rateName\": \"稳\",\n" +
                "                \"rateRemark\": \"中低风险\",\n" +
                "                \"schoolRank\": 53361,\n" +
                "                \"schoolScore\": 539,\n" +
                "                \"batchNo\": \"本科批\",\n" +
                "                \"rankRemark\": \"高8419名\",\n" +
                "                \"sameRemark\": \"高11分\"\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"schoolMydList\": {\n" +
                "        \"id\": \"1906974077719740418\",\n" +
                "        \"schoolId\": \"388\",\n" +
                "        \"strength\": 4.2,\n" +
                "        \"configuration\": 4.4,\n" +
                "        \"campusLife\": 4,\n" +
                "        \"development\": 3.5,\n" +
                "        \"teachers\": 4,\n" +
                "        \"salary\": 4\n" +
                "    },\n" +
                "    \"schoolSetting\": {\n" +
                "        \"id_0\": [\n" +
                "            {\n" +
                "                \"gtId\": \"3957\",\n" +
                "                \"name\": \"商学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 10\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3960\",\n" +
                "                \"name\": \"法学与公共管理学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 2\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3964\",\n" +
                "                \"name\": \"马克思主义学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3961\",\n" +
                "                \"name\": \"教育学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 4\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3956\",\n" +
                "                \"name\": \"体育学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 2\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3955\",\n" +
                "                \"name\": \"人文学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 5\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3958\",\n" +
                "                \"name\": \"外国语学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 4\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3951\",\n" +
                "                \"name\": \"数学与计算科学学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 3\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3953\",\n" +
                "                \"name\": \"物理与电子科学学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 4\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3950\",\n" +
                "                \"name\": \"化学化工学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 6\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3947\",\n" +
                "                \"name\": \"资源环境与安全工程学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 8\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3959\",\n" +
                "                \"name\": \"生命科学学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 3\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3949\",\n" +
                "                \"name\": \"土木工程学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 4\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3946\",\n" +
                "                \"name\": \"机电工程学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 5\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3963\",\n" +
                "                \"name\": \"材料科学与工程学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 2\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3954\",\n" +
                "                \"name\": \"建筑与艺术设计学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 8\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3952\",\n" +
                "                \"name\": \"信息与电气工程学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 5\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3948\",\n" +
                "                \"name\": \"计算机科学与工程学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 5\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"3962\",\n" +
                "                \"name\": \"艺术学院\",\n" +
                "                \"parentId\": 0,\n" +
                "                \"count\": 5\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3957\": [\n" +
                "            {\n" +
                "                \"gtId\": \"237\",\n" +
                "                \"name\": \"经济学\",\n" +
                "                \"parentId\": 3957\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"249\",\n" +
                "                \"name\": \"金融工程\",\n" +
                "                \"parentId\": 3957\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"258\",\n" +
                "                \"name\": \"国际经济与贸易\",\n" +
                "                \"parentId\": 3957\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"840\",\n" +
                "                \"name\": \"工商管理\",\n" +
                "                \"parentId\": 3957\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"841\",\n" +
                "                \"name\": \"市场营销\",\n" +
                "                \"parentId\": 3957\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"842\",\n" +
                "                \"name\": \"会计学\",\n" +
                "                \"parentId\": 3957\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"843\",\n" +
                "                \"name\": \"财务管理\",\n" +
                "                \"parentId\": 3957\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"845\",\n" +
                "                \"name\": \"人力资源管理\",\n" +
                "                \"parentId\": 3957\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"881\",\n" +
                "                \"name\": \"电子商务\",\n" +
                "                \"parentId\": 3957\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"884\",\n" +
                "                \"name\": \"旅游管理\",\n" +
                "                \"parentId\": 3957\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3960\": [\n" +
                "            {\n" +
                "                \"gtId\": \"260\",\n" +
                "                \"name\": \"法学\",\n" +
                "                \"parentId\": 3960\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"857\",\n" +
                "                \"name\": \"公共事业管理\",\n" +
                "                \"parentId\": 3960\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3964\": [\n" +
                "            {\n" +
                "                \"gtId\": \"282\",\n" +
                "                \"name\": \"思想政治教育\",\n" +
                "                \"parentId\": 3964\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3961\": [\n" +
                "            {\n" +
                "                \"gtId\": \"304\",\n" +
                "                \"name\": \"教育学\",\n" +
                "                \"parentId\": 3961\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"307\",\n" +
                "                \"name\": \"教育技术学\",\n" +
                "                \"parentId\": 3961\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"310\",\n" +
                "                \"name\": \"小学教育\",\n" +
                "                \"parentId\": 3961\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"498\",\n" +
                "                \"name\": \"应用心理学\",\n" +
                "                \"parentId\": 3961\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3956\": [\n" +
                "            {\n" +
                "                \"gtId\": \"316\",\n" +
                "                \"name\": \"体育教育\",\n" +
                "                \"parentId\": 3956\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"318\",\n" +
                "                \"name\": \"社会体育指导与管理\",\n" +
                "                \"parentId\": 3956\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3955\": [\n" +
                "            {\n" +
                "                \"gtId\": \"329\",\n" +
                "                \"name\": \"汉语言文学\",\n" +
                "                \"parentId\": 3955\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"330\",\n" +
                "                \"name\": \"汉语言\",\n" +
                "                \"parentId\": 3955\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"442\",\n" +
                "                \"name\": \"新闻学\",\n" +
                "                \"parentId\": 3955\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"444\",\n" +
                "                \"name\": \"广告学\",\n" +
                "                \"parentId\": 3955\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"452\",\n" +
                "                \"name\": \"历史学\",\n" +
                "                \"parentId\": 3955\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3958\": [\n" +
                "            {\n" +
                "                \"gtId\": \"331\",\n" +
                "                \"name\": \"汉语国际教育\",\n" +
                "                \"parentId\": 3958\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"339\",\n" +
                "                \"name\": \"英语\",\n" +
                "                \"parentId\": 3958\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"345\",\n" +
                "                \"name\": \"日语\",\n" +
                "                \"parentId\": 3958\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"399\",\n" +
                "                \"name\": \"翻译\",\n" +
                "                \"parentId\": 3958\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3951\": [\n" +
                "            {\n" +
                "                \"gtId\": \"459\",\n" +
                "                \"name\": \"数学与应用数学\",\n" +
                "                \"parentId\": 3951\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"460\",\n" +
                "                \"name\": \"信息与计算科学\",\n" +
                "                \"parentId\": 3951\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"500\",\n" +
                "                \"name\": \"应用统计学\",\n" +
                "                \"parentId\": 3951\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3953\": [\n" +
                "            {\n" +
                "                \"gtId\": \"463\",\n" +
                "                \"name\": \"物理学\",\n" +
                "                \"parentId\": 3953\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"553\",\n" +
                "                \"name\": \"光电信息科学与工程\",\n" +
                "                \"parentId\": 3953\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"562\",\n" +
                "                \"name\": \"电子信息科学与技术\",\n" +
                "                \"parentId\": 3953\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"564\",\n" +
                "                \"name\": \"应用电子技术教育\",\n" +
                "                \"parentId\": 3953\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3950\": [\n" +
                "            {\n" +
                "                \"gtId\": \"468\",\n" +
                "                \"name\": \"化学\",\n" +
                "                \"parentId\": 3950\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"469\",\n" +
                "                \"name\": \"应用化学\",\n" +
                "                \"parentId\": 3950\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"611\",\n" +
                "                \"name\": \"化学工程与工艺\",\n" +
                "                \"parentId\": 3950\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"612\",\n" +
                "                \"name\": \"制药工程\",\n" +
                "                \"parentId\": 3950\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"614\",\n" +
                "                \"name\": \"能源化学工程\",\n" +
                "                \"parentId\": 3950\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"687\",\n" +
                "                \"name\": \"环境工程\",\n" +
                "                \"parentId\": 3950\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3947\": [\n" +
                "            {\n" +
                "                \"gtId\": \"474\",\n" +
                "                \"name\": \"地理科学\",\n" +
                "                \"parentId\": 3947\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"475\",\n" +
                "                \"name\": \"自然地理与资源环境\",\n" +
                "                \"parentId\": 3947\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"477\",\n" +
                "                \"name\": \"地理信息科学\",\n" +
                "                \"parentId\": 3947\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"606\",\n" +
                "                \"name\": \"测绘工程\",\n" +
                "                \"parentId\": 3947\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"620\",\n" +
                "                \"name\": \"勘查技术与工程\",\n" +
                "                \"parentId\": 3947\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"621\",\n" +
                "                \"name\": \"资源勘查工程\",\n" +
                "                \"parentId\": 3947\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"624\",\n" +
                "                \"name\": \"采矿工程\",\n" +
                "                \"parentId\": 3947\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"716\",\n" +
                "                \"name\": \"安全工程\",\n" +
                "                \"parentId\": 3947\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3959\": [\n" +
                "            {\n" +
                "                \"gtId\": \"491\",\n" +
                "                \"name\": \"生物科学\",\n" +
                "                \"parentId\": 3959\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"492\",\n" +
                "                \"name\": \"生物技术\",\n" +
                "                \"parentId\": 3959\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"719\",\n" +
                "                \"name\": \"生物工程\",\n" +
                "                \"parentId\": 3959\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3949\": [\n" +
                "            {\n" +
                "                \"gtId\": \"502\",\n" +
                "                \"name\": \"工程力学\",\n" +
                "                \"parentId\": 3949\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"592\",\n" +
                "                \"name\": \"建筑环境与能源应用工程\",\n" +
                "                \"parentId\": 3949\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"593\",\n" +
                "                \"name\": \"给排水科学与工程\",\n" +
                "                \"parentId\": 3949\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"831\",\n" +
                "                \"name\": \"工程管理\",\n" +
                "                \"parentId\": 3949\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3946\": [\n" +
                "            {\n" +
                "                \"gtId\": \"504\",\n" +
                "                \"name\": \"机械设计制造及其自动化\",\n" +
                "                \"parentId\": 3946\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"506\",\n" +
                "                \"name\": \"机械电子工程\",\n" +
                "                \"parentId\": 3946\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"509\",\n" +
                "                \"name\": \"车辆工程\",\n" +
                "                \"parentId\": 3946\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"519\",\n" +
                "                \"name\": \"测控技术与仪器\",\n" +
                "                \"parentId\": 3946\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"878\",\n" +
                "                \"name\": \"工业工程\",\n" +
                "                \"parentId\": 3946\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3963\": [\n" +
                "            {\n" +
                "                \"gtId\": \"505\",\n" +
                "                \"name\": \"材料成型及控制工程\",\n" +
                "                \"parentId\": 3963\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"522\",\n" +
                "                \"name\": \"材料科学与工程\",\n" +
                "                \"parentId\": 3963\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3954\": [\n" +
                "            {\n" +
                "                \"gtId\": \"507\",\n" +
                "                \"name\": \"工业设计\",\n" +
                "                \"parentId\": 3954\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"709\",\n" +
                "                \"name\": \"建筑学\",\n" +
                "                \"parentId\": 3954\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"710\",\n" +
                "                \"name\": \"城乡规划\",\n" +
                "                \"parentId\": 3954\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"711\",\n" +
                "                \"name\": \"风景园林\",\n" +
                "                \"parentId\": 3954\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"762\",\n" +
                "                \"name\": \"园林\",\n" +
                "                \"parentId\": 3954\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"925\",\n" +
                "                \"name\": \"视觉传达设计\",\n" +
                "                \"parentId\": 3954\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"926\",\n" +
                "                \"name\": \"环境设计\",\n" +
                "                \"parentId\": 3954\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"927\",\n" +
                "                \"name\": \"产品设计\",\n" +
                "                \"parentId\": 3954\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3952\": [\n" +
                "            {\n" +
                "                \"gtId\": \"543\",\n" +
                "                \"name\": \"电气工程及其自动化\",\n" +
                "                \"parentId\": 3952\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"549\",\n" +
                "                \"name\": \"电子信息工程\",\n" +
                "                \"parentId\": 3952\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"551\",\n" +
                "                \"name\": \"通信工程\",\n" +
                "                \"parentId\": 3952\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"567\",\n" +
                "                \"name\": \"自动化\",\n" +
                "                \"parentId\": 3952\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"569\",\n" +
                "                \"name\": \"机器人工程\",\n" +
                "                \"parentId\": 3952\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3948\": [\n" +
                "            {\n" +
                "                \"gtId\": \"574\",\n" +
                "                \"name\": \"计算机科学与技术\",\n" +
                "                \"parentId\": 3948\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"575\",\n" +
                "                \"name\": \"软件工程\",\n" +
                "                \"parentId\": 3948\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"577\",\n" +
                "                \"name\": \"信息安全\",\n" +
                "                \"parentId\": 3948\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"578\",\n" +
                "                \"name\": \"物联网工程\",\n" +
                "                \"parentId\": 3948\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"583\",\n" +
                "                \"name\": \"数据科学与大数据技术\",\n" +
                "                \"parentId\": 3948\n" +
                "            }\n" +
                "        ],\n" +
                "        \"id_3962\": [\n" +
                "            {\n" +
                "                \"gtId\": \"891\",\n" +
                "                \"name\": \"音乐学\",\n" +
                "                \"parentId\": 3962\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"893\",\n" +
                "                \"name\": \"舞蹈表演\",\n" +
                "                \"parentId\": 3962\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"914\",\n" +
                "                \"name\": \"美术学\",\n" +
                "                \"parentId\": 3962\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"915\",\n" +
                "                \"name\": \"绘画\",\n" +
                "                \"parentId\": 3962\n" +
                "            },\n" +
                "            {\n" +
                "                \"gtId\": \"916\",\n" +
                "                \"name\": \"雕塑\",\n" +
                "                \"parentId\": 3962\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"configDetail\": {\n" +
                "        \"schoolName\": \"校本部\",\n" +
                "        \"houseList\": [\n" +
                "            \"4人间\",\n" +
                "            \"6人间\",\n" +
                "            \"8人间\"\n" +
                "        ],\n" +
                "        \"dormitoryList\": [],\n" +
                "        \"configurationList\": [\n" +
                "            \"2个食堂\",\n" +
                "            \"独立卫浴\",\n" +
                "            \"校园网\",\n" +
                "            \"热水供应\"\n" +
                "        ],\n" +
                "        \"canteen\": \"学校认真贯彻落实食品安全法律法规，坚持以父母心办食堂，目前拥有10个学生食堂，食堂卫生状况好，饭菜具有南北风味、品种多样、价格合理，中国八大菜系任您品尝。\",\n" +
                "        \"dormitory\": \"学校是湖南省学生公寓管理工作先进单位、湖南省高校学生床上用品质量管理工作先进单位。拥有省级标准化学生宿舍，学生住宿由学校统一安排，实施标准化管理。学生公寓上床下桌，独立的洗漱间和卫生间。宿舍收费标准600-1200元/人/年不等，空调全部安装到位。\",\n" +
                "        \"sport\": null,\n" +
                "        \"library\": null,\n" +
                "        \"scholarship\": \"  <p>  </p>          综合奖学金评定的等级、比例及金额       等级 国家级 校级       国家奖学金 国家励志奖学金 特等 一等 二等 三等       比例 - - 1.5‰ 5% 8% 15%       奖励金额（元） 8000 5000 3000 1500 1000 500                     专项奖学金评定类别、等级及金额     等级 特等奖 一等奖 二等奖 三等奖     类别 A B A B A B A B     一类（元） 5000 3000 3500 2000 2500 1000 1500 600     二类（元） 2000 1500 1200 1000 800 600 500 300                  先进集体奖项、比例及奖励金额   奖项名称 模范班集体 优秀班集体 先进党支部 五四红旗团支部 优秀学生分会 十佳学生社团 十佳科技创新团队 优秀志愿团 百优宿舍 文明宿舍          奖励金额(元) 1000 800 800 800 800 800 800 800 500 300        <p></p> \",\n" +
                "        \"rescueMethod\": \"   <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">    我校高度重视家庭经济困难学生的资助和帮扶工作，积极探索大学生资助工作的新思路、新途径和新方法，完善了“奖、贷、助、补、减”家庭经济困难学生资助体系，及时解决了家庭经济困难学生的实际问题，确保贫困学生不因家庭经济困难而辍学。家庭经济困难的在校学生依其表现除可享受奖学金外，还可通过以下渠道获得资助：</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">奖：二年级以上（含二年级）特别优秀的在校学生可以申请国家奖学金（8000元/人·年）；二年级以上（含二年级）品学兼优的在校家庭经济困难学生可以申请国家励志奖学金（5000元/人·年，资助面平均约占在校生的3%）。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\"> </p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">贷：学校利用开发性金融为学生办理国家助学贷款业务，在校家庭经济困难学生可以申请国家助学贷款解决学费和住宿费问题（学生也可持有关材料到所属县（市、区）教育局学生资助管理部门申请办理生源地国家助学贷款）。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\"> </p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">助：在校家庭经济困难学生可以申请国家助学金，国家助学金资助面平均约占在校生总数的20%，资助标准分三个等级，分别为3000元/人·年、2000元/人·年、1000元/人·年。学校为家庭经济特别困难的学生设立了多种形式的勤工助学岗位，各学院成立了各种扶贫助学基金会，共同帮助家庭经济困难学生顺利完成学业。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\"> </p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">补：学校对家庭经济特别困难的学生给予多途径地帮扶和补助。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\"> </p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">减：学校对家庭经济困难极大的毕业学生依据其实际情况减免部分学费。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 20pt; mso-line-height-rule: exactly\\\"/> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 20pt; mso-line-height-rule: exactly\\\"/>  \"\n" +
                "    },\n" +
                "    \"configDetailAll\": {\n" +
                "        \"backgroundImage\": \"https://cdn.example/0000/schoolImg/湖南科技大学.jpg\",\n" +
                "        \"fgList\": [\n" +
                "            \"https://static-data.gaokao.cn/upload/school/201906/1559832798_1710_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/201906/1559832798_9789_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/201906/1559832798_7702_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/202019/1592571622_9453_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/201906/1559832798_5331_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/202119/1618818810_8920_thumb.jpg\"\n" +
                "        ],\n" +
                "        \"imageList\": [\n" +
                "            \"https://static-data.gaokao.cn/upload/school/201906/1559832798_1710_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/201906/1559832798_9789_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/201906/1559832798_7702_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/202019/1592571622_9453_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/201906/1559832798_5331_thumb.jpg\",\n" +
                "            \"https://static-data.gaokao.cn/upload/school/202119/1618818810_8920_thumb.jpg\"\n" +
                "        ],\n" +
                "        \"schoolName\": \"校本部\",\n" +
                "        \"houseList\": [\n" +
                "            \"4人间\",\n" +
                "            \"6人间\",\n" +
                "            \"8人间\"\n" +
                "        ],\n" +
                "        \"dormitoryList\": [],\n" +
                "        \"configurationList\": [\n" +
                "            \"2个食堂\",\n" +
                "            \"独立卫浴\",\n" +
                "            \"校园网\",\n" +
                "            \"热水供应\"\n" +
                "        ],\n" +
                "        \"canteen\": \"学校认真贯彻落实食品安全法律法规，坚持以父母心办食堂，目前拥有10个学生食堂，食堂卫生状况好，饭菜具有南北风味、品种多样、价格合理，中国八大菜系任您品尝。\",\n" +
                "        \"dormitory\": \"学校是湖南省学生公寓管理工作先进单位、湖南省高校学生床上用品质量管理工作先进单位。拥有省级标准化学生宿舍，学生住宿由学校统一安排，实施标准化管理。学生公寓上床下桌，独立的洗漱间和卫生间。宿舍收费标准600-1200元/人/年不等，空调全部安装到位。\",\n" +
                "        \"sport\": null,\n" +
                "        \"library\": null,\n" +
                "        \"scholarship\": \"  <p>  </p>          综合奖学金评定的等级、比例及金额       等级 国家级 校级       国家奖学金 国家励志奖学金 特等 一等 二等 三等       比例 - - 1.5‰ 5% 8% 15%       奖励金额（元） 8000 5000 3000 1500 1000 500                     专项奖学金评定类别、等级及金额     等级 特等奖 一等奖 二等奖 三等奖     类别 A B A B A B A B     一类（元） 5000 3000 3500 2000 2500 1000 1500 600     二类（元） 2000 1500 1200 1000 800 600 500 300                  先进集体奖项、比例及奖励金额   奖项名称 模范班集体 优秀班集体 先进党支部 五四红旗团支部 优秀学生分会 十佳学生社团 十佳科技创新团队 优秀志愿团 百优宿舍 文明宿舍          奖励金额(元) 1000 800 800 800 800 800 800 800 500 300        <p></p> \",\n" +
                "        \"rescueMethod\": \"   <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">    我校高度重视家庭经济困难学生的资助和帮扶工作，积极探索大学生资助工作的新思路、新途径和新方法，完善了“奖、贷、助、补、减”家庭经济困难学生资助体系，及时解决了家庭经济困难学生的实际问题，确保贫困学生不因家庭经济困难而辍学。家庭经济困难的在校学生依其表现除可享受奖学金外，还可通过以下渠道获得资助：</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">奖：二年级以上（含二年级）特别优秀的在校学生可以申请国家奖学金（8000元/人·年）；二年级以上（含二年级）品学兼优的在校家庭经济困难学生可以申请国家励志奖学金（5000元/人·年，资助面平均约占在校生的3%）。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\"> </p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">贷：学校利用开发性金融为学生办理国家助学贷款业务，在校家庭经济困难学生可以申请国家助学贷款解决学费和住宿费问题（学生也可持有关材料到所属县（市、区）教育局学生资助管理部门申请办理生源地国家助学贷款）。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\"> </p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">助：在校家庭经济困难学生可以申请国家助学金，国家助学金资助面平均约占在校生总数的20%，资助标准分三个等级，分别为3000元/人·年、2000元/人·年、1000元/人·年。学校为家庭经济特别困难的学生设立了多种形式的勤工助学岗位，各学院成立了各种扶贫助学基金会，共同帮助家庭经济困难学生顺利完成学业。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\"> </p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">补：学校对家庭经济特别困难的学生给予多途径地帮扶和补助。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\"> </p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 150%\\\">减：学校对家庭经济困难极大的毕业学生依据其实际情况减免部分学费。</p> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 20pt; mso-line-height-rule: exactly\\\"/> <p class=\\\"MsoNormal\\\" style=\\\"MARGIN: 0cm 0cm 0pt; LINE-HEIGHT: 20pt; mso-line-height-rule: exactly\\\"/>  \"\n" +
                "    },\n" +
                "    \"dateTime\": \"2026-01-13 09:37:35\"\n" +
                "}"
    // The !! turns a null return from GsonUtils.fromJson into a NullPointerException at this line,
    // so the declared non-null return type holds. The class literal tells the parser which type to
    // build. Fields of that class with no matching key, and keys with no matching field, are left
    // to how GsonUtils handles them.
    return GsonUtils.fromJson(
        json,
        GetSchoolDetailNewResult::class.java
    )!!
}
