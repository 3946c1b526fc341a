// Part of the backend stand-in (see BackendServer.kt): the school area (scApi/school/*, school
// collection scApi/collect, enrolment plans scApi/schoolEnrollment/*, the plan look-up's province
// and year choices, articles scApi/informationInfo/get, subject assessments scApi/school/schoolSpecialConfig,
// college and major scores over the years and the score analysis), answered from schools.json, plans.json,
// school_scores.json, school_subjects.json and articles.json. Collected schools are kept per user.
package stubs.backend

import com.google.gson.JsonObject

object SchoolApi {

    /** Collected school ids by user id. */

    private val schools get() = Data.records("schools")
    private val plans get() = Data.records("plans")
    private val articles get() = Data.records("articles")
    private val newsTypes = listOf("资讯", "政策", "指南")

    private val scores get() = Data.records("school_scores")

    /** The school's rows of school_scores.json for a province, subject and batch (empty = any). */
    private fun scoreRows(s: JsonObject, province: String?, subject: String?, batch: String?) = scores.filter {
        it.str("schoolId") == s.str("schoolId") &&
            (province.isNullOrEmpty() || it.str("province") == province) &&
            (subject.isNullOrEmpty() || it.str("subject") == subject) &&
            (batch.isNullOrEmpty() || it.str("batchName") == batch)
    }

    /** The plans of the same school, province, year, subject and batch as a school_scores row. */
    private fun planRows(s: JsonObject, row: JsonObject) = plans.filter {
        it.str("schoolId") == s.str("schoolId") && it.str("province") == row.str("province") &&
            it.int("year") == row.int("year") && it.str("subject") == row.str("subject") && it.str("batchName") == row.str("batchName")
    }

    /** The school's plans for the chosen province, year, subject, batch and one more field (empty = any). */
    private fun chosenPlans(s: JsonObject, province: String?, year: String?, subject: String?, batch: String?, last: Pair<String, String?>) = plans.filter {
        it.str("schoolId") == s.str("schoolId") && (province.isNullOrEmpty() || it.str("province") == province) &&
            (year?.toIntOrNull() == null || it.int("year") == year.toInt()) && (subject.isNullOrEmpty() || it.str("subject") == subject) &&
            (batch.isNullOrEmpty() || it.str("batchName") == batch) && (last.second.isNullOrEmpty() || it.str(last.first) == last.second)
    }

    fun school(id: String?): JsonObject? = schools.firstOrNull { it.str("schoolId") == id }

    private fun requireSchool(c: Call): JsonObject =
        school(c.require("schoolId", "院校ID")) ?: throw ApiError(FAIL, "院校不存在")

    /** 本科 schools are batch "1", 专科 ones "2". */
    private fun batchNo(s: JsonObject) = if (s.str("levelLabel").contains("专科")) "2" else "1"

    private fun csv(v: String?): List<String> = v?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    /** SchoolCloud4Search / GetSchoolHeadResult fields. */
    private fun card(s: JsonObject): MutableMap<String, Any?> = linkedMapOf(
        "id" to s.str("schoolId"),
        "name" to s.str("schoolName"),
        "badgeUrl" to s.str("badgeUrl"),
        "province" to s.str("province"),
        "city" to s.str("city"),
        "type" to s.str("schoolType"),
        "nature" to s.str("schoolNature"),
        "code" to s.str("schoolCode"),
        "levelLabel" to s.str("schoolLabel"),
        "batchName" to s.str("levelLabel"),
        "belong" to s.str("belong"),
    )

    /** HotSchoolItem / GetSchoolRank2Item fields: a card with its place in the list. */
    private fun ranked(s: JsonObject, rank: Int) = card(s).apply {
        put("rankNum", rank.toString())
        put("specialNum", s.str("specialNum"))
        put("sort", rank.toString())
    }

    fun register(r: Router) {
        r.get("scApi/school/hotRank") { c ->
            val size = c.int("pageSize", 10)
            val hot = schools.sortedByDescending { it.int("hot") }
            val list = page(hot, c.int("pageNo", 1), size).mapIndexed { i, s -> ranked(s, (c.int("pageNo", 1) - 1) * size + i + 1) }
            mapOf("hotSchool" to list, "hotSpecial" to emptyList<Any>())
        }
        r.get("scApi/school/search") { c ->
            val name = c.param("schoolName")?.trim().orEmpty()
            val provinces = csv(c.param("province"))
            val types = csv(c.param("type"))
            val natures = csv(c.param("nature"))
            val batches = csv(c.param("batchNo"))
            val labels = csv(c.param("levelLabel"))
            val city = c.param("city")?.trim().orEmpty()
            val found = schools.filter { s ->
                (name.isEmpty() || s.str("schoolName").contains(name)) &&
                    (provinces.isEmpty() || s.str("provinceCode") in provinces || s.str("province") in provinces) &&
                    (types.isEmpty() || s.str("schoolType") in types) &&
                    (natures.isEmpty() || s.str("schoolNature") in natures) &&
                    (batches.isEmpty() || batchNo(s) in batches) &&
                    (labels.isEmpty() || labels.any { it in csv(s.str("schoolLabel")) }) &&
                    (city.isEmpty() || s.str("city") == city)
            }.sortedBy { it.int("ranking") }
            page(found, c.int("pageNo", 1), c.int("pageSize", 10)).map { card(it) }
        }
        r.get("scApi/school/schoolHeard") { c ->
            val s = requireSchool(c)
            card(s).apply {
                put("backgroundImage", "")
                put("check", c.userOrNull()?.let { MineApi.isSchoolCollected(it, s.str("schoolId")) } ?: false)
            }
        }
        r.get("scApi/school/schoolDetailNew") { c -> detail(requireSchool(c)) }
        r.get("scApi/school/schoolSpecialSelect") { c ->
            val s = requireSchool(c)
            plans.filter { it.str("schoolId") == s.str("schoolId") }.map { it.str("specialName") }.distinct()
        }
        r.get("scApi/school/schoolSpecialDetail") { c ->
            val s = requireSchool(c)
            val typeName = c.param("typeName")?.trim().orEmpty()
            val specials = plans.filter { it.str("schoolId") == s.str("schoolId") }
                .filter { typeName.isEmpty() || it.str("specialName") == typeName }
                .distinctBy { it.str("specialId") }
            page(specials, c.int("pageNo", 1), c.int("pageSize", 99)).mapIndexed { i, p ->
                linkedMapOf(
                    "name" to p.str("specialName"),
                    "isFeature" to if (i == 0) "国家特色专业" else "",
                    "isDoubleFirst" to if (csv(s.str("schoolLabel")).contains("双一流") && i < 2) "一流专业" else "",
                    "rankScore" to (90 - i * 3).toString(),
                    "limitYear" to p.str("limitYear"),
                    "batchName" to p.str("batchName"),
                    "sort" to p.int("planNum").toString(),
                    "zytjRank" to String.format("%.2f", 5.0 - i * 0.1),
                    "zytjCount" to (p.int("planNum") / 2).toString(),
                )
            }
        }
        // ApiCollege.getSchoolRank2 (type): 1 985, 2 211, 3 双一流, 4 教育部直属, 5-10 本科 by ranking
        // (软科, 校友会, QS, US, 泰晤士, 综合), 11 高职高专, 12 民办, 13 独立学院.
        r.get("scApi/school/rank2") { c ->
            val size = c.int("pageSize", 20)
            val type = c.param("type")?.trim().orEmpty().ifEmpty { "10" }
            val ranked = schools.filter { s ->
                when (type) {
                    "1", "2", "3" -> listOf("985", "211", "双一流")[type.toInt() - 1] in csv(s.str("schoolLabel"))
                    "4" -> s.str("belong") == "教育部"
                    "11" -> batchNo(s) == "2"
                    "12" -> s.str("schoolNature") == "民办"
                    "13" -> s.str("schoolNature") == "独立学院"
                    else -> batchNo(s) == "1"
                }
            }.sortedBy { it.int("ranking") }
            page(ranked, c.int("pageNo", 1), size).mapIndexed { i, s -> ranked(s, (c.int("pageNo", 1) - 1) * size + i + 1) }
        }
        r.get("scApi/selection/provinceScoreSelection") {
            val byProvince = plans.groupBy { it.str("province") }
            mapOf(
                "province" to byProvince.keys.mapNotNull { it.toIntOrNull() }.sorted(),
                "year" to byProvince.mapValues { (_, ps) -> ps.map { it.int("year").toString() }.distinct().sortedDescending() },
                "subjectMap" to plans.groupBy { "${it.str("province")}_${it.int("year")}" }.mapValues { (_, ps) -> ps.map { it.str("subject") }.distinct() },
            )
        }
        r.get("scApi/schoolEnrollment/plan") { c ->
            val province = c.require("schoolProvince", "省份")
            val year = c.param("year")?.toIntOrNull()
            val batch = c.param("batchNo")?.trim().orEmpty()
            val name = c.param("schoolName")?.trim().orEmpty()
            val bySchool = plans.filter { it.str("province") == province && (year == null || it.int("year") == year) }
                .groupBy { it.str("schoolId") }
            val rows = bySchool.mapNotNull { (id, ps) ->
                val s = school(id) ?: return@mapNotNull null
                if (name.isNotEmpty() && !s.str("schoolName").contains(name)) return@mapNotNull null
                if (batch.isNotEmpty() && batchNo(s) != batch) return@mapNotNull null
                card(s).apply {
                    put("enrollmentNum", ps.sumOf { it.int("planNum") })
                    put("specialNum", ps.map { it.str("specialId") }.distinct().size)
                    put("year", ps.maxOf { it.int("year") })
                }
            }.sortedBy { school(it["id"] as String)?.int("ranking") ?: 0 }
            page(rows, c.int("pageNo", 1), c.int("pageSize", 10))
        }
        r.get("scApi/schoolEnrollment/planOther") { c ->
            val vip = c.userOrNull()?.vipType ?: 0
            mapOf("vipType" to vip, "vip0" to 3, "vip1" to 20, "vip2" to 999, "totalComments" to plans.size)
        }
        r.get("scApi/selection/SpecialPlanSelectionRed") { c ->
            val s = requireSchool(c)
            val ps = plans.filter { it.str("schoolId") == s.str("schoolId") }
            fun key(p: JsonObject, depth: Int) = listOf(p.str("province"), p.int("year").toString(), p.str("subject"), p.str("batchName")).take(depth).joinToString("_")
            linkedMapOf(
                "province" to ps.map { it.str("province") }.distinct(),
                "year" to ps.groupBy { key(it, 1) }.mapValues { (_, v) -> v.map { it.int("year").toString() }.distinct().sortedDescending() },
                "type" to ps.groupBy { key(it, 2) }.mapValues { (_, v) -> v.map { it.str("subject") }.distinct() },
                "batch" to ps.groupBy { key(it, 3) }.mapValues { (_, v) -> v.map { it.str("batchName") }.distinct() },
                // One group per batch: every major of the school in it; its code "" asks for all.
                "special" to ps.groupBy { key(it, 4) }.mapValues { listOf("") },
            )
        }
        r.get("scApi/school/schoolDetailSpecialPlanRed") { c ->
            val ps = chosenPlans(requireSchool(c), c.param("province"), c.param("year"), c.param("firstSubject"), c.param("batchName"), "specialId" to c.param("specialId"))
            linkedMapOf(
                "list" to ps.map { p ->
                    linkedMapOf(
                        "lowerScore" to p.int("lowerScore").toString(), "spName" to p.str("specialName"),
                        "spCode" to p.str("specialId"), "tuitionFee" to p.str("tuitionFee"),
                        "enrollmentNum" to p.int("planNum"), "rankNum" to p.int("lowerRank").toString(),
                        "spLowerScore" to p.int("lowerScore").toString(), "spLowerRank" to p.int("lowerRank").toString(),
                        "proscore" to "", "limitYear" to p.str("limitYear"), "xkInfo" to p.str("xkstr"),
                        "xkSimple" to p.str("xkstr"), "remark" to "", "lineSub" to "",
                    )
                },
                "specialNum" to ps.size,
                "enrollmentNum" to ps.sumOf { it.int("planNum") },
                "dateTime" to now(),
            )
        }
        r.get("scApi/informationInfo/get") { c ->
            val id = c.require("id", "资讯ID")
            val a = articles.firstOrNull { it.str("id") == id } ?: throw ApiError(FAIL, "资讯不存在")
            linkedMapOf(
                "id" to a.str("id"), "title" to a.str("title"), "type" to a.str("type"),
                "comeFrom" to a.str("author"), "num" to (a.int("viewNum") + 1).toString(),
                "content" to a.str("content"), "createTime" to a.str("createTime"),
            )
        }
        // ApiCollege.getInformationInfoList (InformationInfoListReq): articles newest first, type
        // 1/2/3 = 资讯/政策/指南, 6 = 招生信息 (the articles on 招生: the province heat tab's list; empty = all,
        // another number = none), title keyword, paged by pageNo/pageSize.
        r.get("scApi/informationInfo/list") { c ->
            val type = c.param("type")?.trim()?.toIntOrNull()
            val keyword = c.param("keyword")?.trim().orEmpty()
            val list = articles.filter {
                (type == null || it.str("type") == newsTypes.getOrNull(type - 1) || type == 6 && "招生" in it.str("title")) &&
                    it.str("title").contains(keyword)
            }
                .sortedByDescending { it.str("createTime") }
                .map { linkedMapOf("id" to it.str("id"), "title" to it.str("title"), "img" to it.str("img"), "type" to it.str("type"),
                    "num" to it.int("viewNum"), "comeFrom" to it.str("author"), "createTime" to it.str("createTime")) }
            pageResult(list, c.int("pageNo", 1), c.int("pageSize", 10))
        }
        // ApiCollege.getInformationList1 (pageNum, pageSize): every article, newest first.
        r.get("scApi/informationInfo/list1") { c ->
            val list = articles.sortedByDescending { it.str("createTime") }
                .map { linkedMapOf("id" to it.str("id"), "title" to it.str("title"), "img" to it.str("img"),
                    "comeFrom" to it.str("author"), "num" to it.int("viewNum"), "createTime" to it.str("createTime")) }
            pageResult(list, c.int("pageNum", 1), c.int("pageSize", 10))
        }
        // ApiCollege.getProvinceGuide: the guide of the given province or else the user's, from its
        // batch lines and the articles about it.
        r.get("scApi/informationInfo/getProvinceGuide") { c ->
            val code = c.param("province")?.trim().orEmpty().ifEmpty { c.userOrNull()?.province.orEmpty() }
            val province = Data.province(code) ?: return@get null
            val p = province.json ?: return@get null
            val year = p.getAsJsonArray("lines").maxOfOrNull { it.asJsonObject.int("year") }
            val lines = p.getAsJsonArray("lines").map { it.asJsonObject }.filter { it.int("year") == year }
            val about = articles.filter { it.str("province") == province.code }
            linkedMapOf(
                "id" to province.code, "province" to province.name,
                "policyContent" to about.filter { it.str("type") == "政策" }.joinToString("") { it.str("content") },
                "enrollmentContent" to about.filter { it.str("type") != "政策" }.joinToString("") { it.str("content") },
                "castContent" to lines.joinToString("") { "<p>${year}年${it.str("subject")}${it.str("batchName")}：${it.int("score")}分</p>" },
                "createBy" to "", "createTime" to about.minOfOrNull { it.str("createTime") }, "updateBy" to "", "updateTime" to null,
            )
        }
        // The home tab's province heat (scApi/homeBlue/*), for the user's province (a guest: 北京).
        // schoolScaleListTop5: the schools enrolling most in the last two years' plans (all), and
        // those whose plan grew (up) or shrank (down) most; num/count = the two years' plan totals.
        r.get("scApi/homeBlue/schoolScaleListTop5") { c ->
            val code = c.userOrNull()?.province?.takeIf { it.isNotEmpty() } ?: "11"
            val own = plans.filter { it.str("province") == code }
            val years = own.map { it.int("year") }.distinct().sortedDescending()
            val (y1, y2) = (years.getOrNull(0) ?: 0) to (years.getOrNull(1) ?: 0)
            val items = own.groupBy { it.str("schoolId") }.mapNotNull { (id, ps) ->
                val sc = school(id) ?: return@mapNotNull null
                val n1 = ps.filter { it.int("year") == y1 }.sumOf { it.int("planNum") }
                val n2 = ps.filter { it.int("year") == y2 }.sumOf { it.int("planNum") }
                card(sc).apply {
                    put("num", n1); put("count", n2); put("count1", n1 - n2)
                    put("specialCount", ps.filter { it.int("year") == y1 }.map { it.str("specialId") }.distinct().size)
                }
            }
            fun top(l: List<MutableMap<String, Any?>>) = l.take(5).mapIndexed { i, m -> m.apply { put("sort", i + 1) } }
            linkedMapOf(
                "year1" to y1, "year2" to y2, "name" to Data.province(code)?.name, "subjectType" to own.firstOrNull()?.str("subject"),
                "dateTime" to now(),
                "all" to top(items.sortedByDescending { it["num"] as Int }.map { LinkedHashMap(it) }),
                "up" to top(items.filter { (it["count1"] as Int) > 0 }.sortedByDescending { it["count1"] as Int }.map { LinkedHashMap(it) }),
                "down" to top(items.filter { (it["count1"] as Int) < 0 }.sortedBy { it["count1"] as Int }.map { LinkedHashMap(it) }),
            )
        }
        // discoverSchool (province, pageNo, pageSize): schools admitting in the province, by heat,
        // with their latest lowest score and rank and the last two years' plan totals.
        r.get("scApi/homeBlue/discoverSchool") { c ->
            val code = c.require("province", "省份")
            val list = schools.sortedByDescending { it.int("hot") }.mapNotNull { sc ->
                val rows = scoreRows(sc, code, null, null).sortedByDescending { it.int("year") }
                val latest = rows.firstOrNull() ?: return@mapNotNull null
                val planYears = plans.filter { it.str("schoolId") == sc.str("schoolId") && it.str("province") == code }
                    .groupBy { it.int("year") }.toSortedMap(reverseOrder()).entries.toList()
                card(sc).apply {
                    put("scoreYear", latest.int("year")); put("score", latest.int("lowerScore")); put("minRank", latest.int("lowerRank"))
                    put("specialNum", sc.str("specialNum"))
                    planYears.getOrNull(0)?.let { put("planYear1", it.key); put("planNum1", it.value.sumOf { p -> p.int("planNum") }) }
                    planYears.getOrNull(1)?.let { put("planYear2", it.key); put("planNum2", it.value.sumOf { p -> p.int("planNum") }) }
                }
            }
            page(list, c.int("pageNo", 1), c.int("pageSize", 10))
        }
        // featureSchoolList (type 1 特色 = 双一流, 2 重点 = 985/211, 3 博士点 = doctoral), with each
        // school's latest lowest score in the user's province (a guest: 北京).
        r.get("scApi/homeBlue/featureSchoolList") { c ->
            val code = c.userOrNull()?.province?.takeIf { it.isNotEmpty() } ?: "11"
            val picked = when (c.require("type", "榜单类型")) {
                "1" -> schools.filter { "双一流" in csv(it.str("schoolLabel")) }
                "2" -> schools.filter { csv(it.str("schoolLabel")).any { l -> l == "985" || l == "211" } }
                "3" -> schools.filter { it.get("doctoral")?.asBoolean == true }
                else -> throw ApiError(FAIL, "榜单类型不正确")
            }
            val list = picked.sortedBy { it.int("ranking") }.map { sc ->
                val latest = scoreRows(sc, code, null, null).maxByOrNull { it.int("year") }
                linkedMapOf("id" to sc.str("schoolId"), "name" to sc.str("schoolName"), "type" to sc.str("schoolType"),
                    "levelLabel" to sc.str("schoolLabel"), "nature" to sc.str("schoolNature"), "batchName" to sc.str("levelLabel"),
                    "province" to sc.str("province"), "subjectType" to latest?.str("subject"), "score" to latest?.int("lowerScore")?.toString())
            }
            page(list, c.int("pageNum", 1), c.int("pageSize", 30))
        }
        r.get("scApi/school/schoolPlanRemarkDetail") { c ->
            val id = c.require("id", "简章ID")
            articles.firstOrNull { it.str("id") == id }?.str("content") ?: throw ApiError(FAIL, "简章不存在")
        }
        // 学科评估 / 双一流学科 / 特色专业 (type 1/2/3), from school_subjects.json; type 1 filters by
        // round (typeNum, default the latest) and grade (rankScore, "全部" or empty for all).
        r.get("scApi/school/schoolSpecialConfig") { c ->
            val s = requireSchool(c)
            val sub = Data.records("school_subjects").firstOrNull { it.str("schoolId") == s.str("schoolId") }
            when (c.param("type")?.trim().orEmpty().ifEmpty { "1" }) {
                "1" -> {
                    val rounds = sub?.getAsJsonObject("assessments")
                    val types = rounds?.keySet()?.toList().orEmpty()
                    val round = c.param("typeNum")?.trim().orEmpty().ifEmpty { types.firstOrNull().orEmpty() }
                    val all = rounds?.getAsJsonArray(round)?.map { it.asJsonObject }.orEmpty()
                    val grade = c.param("rankScore")?.trim().orEmpty()
                    val list = all.filter { grade.isEmpty() || grade == "全部" || it.str("rankScore") == grade }
                    val grades = all.groupBy { it.str("rankScore") }.toSortedMap()
                    linkedMapOf(
                        "count" to list.size,
                        "list" to list.map { linkedMapOf("name" to it.str("name"), "rankScore" to it.str("rankScore")) },
                        "selectTypeList" to types,
                        "selectRankList" to listOf(linkedMapOf("count" to all.size, "rankScore" to "全部")) +
                            grades.map { (g, v) -> linkedMapOf("count" to v.size, "rankScore" to g) },
                        "dateTime" to now(),
                    )
                }
                else -> {
                    val key = if (c.param("type")?.trim() == "2") "doubleFirst" else "feature"
                    val list = sub?.getAsJsonArray(key)?.map { it.asString }.orEmpty()
                    linkedMapOf("count" to list.size, "list" to list, "selectTypeList" to emptyList<String>(),
                        "selectRankList" to emptyList<Any>(), "dateTime" to now())
                }
            }
        }
        // Choices of the college score tab and the score analysis: provinces, subjects by
        // province, batches by "province_subject", from the school's rows in school_scores.json.
        r.get("scApi/selection/SchoolScoreSelectionRed1") { c ->
            val s = requireSchool(c)
            val rows = scores.filter { it.str("schoolId") == s.str("schoolId") }
            linkedMapOf(
                "province" to rows.map { it.str("province") }.distinct(),
                "type" to rows.groupBy { it.str("province") }.mapValues { (_, v) -> v.map { it.str("subject") }.distinct() },
                "batch" to rows.groupBy { it.str("province") + "_" + it.str("subject") }.mapValues { (_, v) -> v.map { it.str("batchName") }.distinct() },
                "dateTime" to now(),
            )
        }
        // The school's admission line per year for the chosen province, subject and batch.
        r.get("scApi/school/schoolOverYearRankRed") { c ->
            val s = requireSchool(c)
            val rows = scoreRows(s, c.param("province"), c.param("firstSubject"), c.param("batchNo")).sortedByDescending { it.int("year") }
            page(rows, c.int("pageNo", 1), c.int("pageSize", 199)).map { row ->
                val ps = planRows(s, row)
                linkedMapOf(
                    "batchNo" to row.str("batchName"), "enrollmentNum" to row.int("enrollmentNum"),
                    "enrollmentType" to "普通类", "rankNum" to row.int("lowerRank").toString(),
                    "minScore" to row.int("lowerScore").toString(), "specialNum" to ps.size.toString(),
                    "xkInfo" to ps.map { it.str("xkstr") }.distinct().joinToString("/"), "gkYear" to row.int("year"),
                    "maxScore" to row.int("maxScore").toString(), "enterNum" to row.int("enrollmentNum").toString(),
                )
            }
        }
        // Choices of the major score tab: years by province, subjects by "province_year", batches by
        // "province_year_subject", groups (one per subject requirement) by "…_batch", and the
        // group's requirement by "…_group".
        r.get("scApi/selection/SpecialRankSelectionRed") { c ->
            val s = requireSchool(c)
            val ps = plans.filter { it.str("schoolId") == s.str("schoolId") }
            fun key(p: JsonObject, depth: Int) = listOf(p.str("province"), p.int("year").toString(), p.str("subject"), p.str("batchName"), p.str("xkstr")).take(depth).joinToString("_")
            linkedMapOf(
                "province" to ps.map { it.str("province") }.distinct(),
                "year" to ps.groupBy { key(it, 1) }.mapValues { (_, v) -> v.map { it.int("year").toString() }.distinct().sortedDescending() },
                "type" to ps.groupBy { key(it, 2) }.mapValues { (_, v) -> v.map { it.str("subject") }.distinct() },
                "batch" to ps.groupBy { key(it, 3) }.mapValues { (_, v) -> v.map { it.str("batchName") }.distinct() },
                "special" to ps.groupBy { key(it, 4) }.mapValues { (_, v) -> v.map { it.str("xkstr") }.distinct() },
                "subject" to ps.groupBy { key(it, 5) }.mapValues { (_, v) -> v.map { it.str("xkstr") }.distinct() },
            )
        }
        // The majors' admission lines for the chosen province, year, subject, batch and group.
        r.get("scApi/school/schoolSpecialRankDetailRed") { c ->
            val ps = chosenPlans(requireSchool(c), c.param("provinceName"), c.param("year"), c.param("type"), c.param("batchName"), "xkstr" to c.param("specialNum"))
                .sortedByDescending { it.int("lowerScore") }
            // The data set keeps each major's lowest line only; highest and average stay empty.
            page(ps, c.int("pageNo", 1), c.int("pageSize", 199)).map { p ->
                linkedMapOf(
                    "average" to null, "max" to null, "min" to p.int("lowerScore").toString(),
                    "minSection" to p.int("lowerRank").toString(), "enrollmentNum" to p.int("planNum").toString(),
                    "enterNum" to null, "specialId" to p.str("specialId"), "spname" to p.str("specialName"),
                    "year" to p.int("year").toString(), "rankNum" to p.int("lowerRank").toString(), "remark" to p.str("xkstr"),
                )
            }
        }
        // Score analysis over the years for the chosen province, subject and batch.
        r.get("scApi/school/schoolEnrollmentHisDetail") { c ->
            val s = requireSchool(c)
            val rows = scoreRows(s, c.param("province"), c.param("firstSubject"), c.param("batchName")).sortedBy { it.int("year") }
            val ps = rows.flatMap { planRows(s, it) }
            val years = rows.map { it.int("year") }.distinct().sortedDescending()
            val year1 = years.getOrNull(0)
            val year2 = years.getOrNull(1)
            fun perYear(f: (List<JsonObject>) -> Any?) = ps.groupBy { it.int("year") }.toSortedMap().map { (y, v) -> linkedMapOf("year" to y, "num" to f(v)) }
            linkedMapOf(
                "count" to ps.size,
                "specialList" to perYear { v -> v.map { it.str("specialId") }.distinct().size },
                "enrollmentList" to perYear { v -> v.sumOf { it.int("planNum") } },
                "lqList" to rows.map { linkedMapOf("year" to it.int("year"), "num" to it.int("enrollmentNum")) },
                "schoolScoreList" to rows.map { linkedMapOf("year" to it.int("year"), "num" to it.int("lowerScore")) },
                "schoolRankNumList" to rows.map { linkedMapOf("year" to it.int("year"), "num" to it.int("lowerRank").toString()) },
                "enrollmentScaleList" to ps.groupBy { it.str("specialId") }.map { (_, v) ->
                    val p1 = v.firstOrNull { it.int("year") == year1 }
                    val p2 = v.firstOrNull { it.int("year") == year2 }
                    linkedMapOf(
                        "spName" to v.first().str("specialName"), "batchNo" to v.first().str("batchName"), "subjectType" to v.first().str("subject"),
                        "num1" to p1?.int("planNum"), "year1" to year1, "remark1" to p1?.str("xkstr"),
                        "num2" to p2?.int("planNum"), "year2" to year2, "remark2" to p2?.str("xkstr"),
                    )
                },
                "year" to year1?.toString(),
                "schoolName" to s.str("schoolName"),
                "year1" to year1, "year2" to year2,
                "dateTime" to now(),
            )
        }
    }

    /**
     * The school's institutes as the detail reads them: "id_0" lists one institute per category of
     * the majors it offers (gtId = the category id), "id_<gtId>" that institute's majors.
     */
    private fun setting(s: JsonObject): Map<String, List<Map<String, Any?>>> {
        val all = Data.obj("majors").getAsJsonArray("majors").map { it.asJsonObject }.associateBy { it.str("id") }
        val groups = s.getAsJsonArray("majorIds")?.mapNotNull { all[it.asString] }.orEmpty().groupBy { it.str("parentId") }
        val out = linkedMapOf<String, List<Map<String, Any?>>>("id_0" to groups.map { (gt, ms) ->
            linkedMapOf("gtId" to gt, "name" to ms.first().str("parentName"), "parentId" to 0, "count" to ms.size)
        })
        groups.forEach { (gt, ms) ->
            out["id_$gt"] = ms.map { linkedMapOf("gtId" to it.str("id"), "name" to it.str("name"), "parentId" to gt.toInt(), "count" to 1) }
        }
        return out
    }

    /** GetSchoolDetailNewResult: intro, facts, brochures, rankings, campus life. */
    private fun detail(s: JsonObject): Map<String, Any?> {
        val id = s.str("schoolId")
        val brochures = articles.filter { it.str("type") == "招生简章" || it.str("title").contains(s.str("schoolName")) }
        return linkedMapOf(
            "dateTime" to now(),
            "content" to linkedMapOf(
                "content" to s.str("intro"),
                "masterNum" to 0, "doctorNum" to 0,
                "subjectNum" to s.str("specialNum").toIntOrNull(),
                "areaNum" to s.str("area").filter { it.isDigit() }.toIntOrNull(),
                "createDate" to s.int("foundYear"),
                "type" to s.str("schoolType"), "batchName" to s.str("levelLabel"), "belong" to s.str("belong"),
            ),
            "schoolDetail" to linkedMapOf(
                "schoolSite" to s.str("website"),
                "addressList" to listOf(s.str("address")),
                "contentDetail" to s.str("intro"),
            ),
            "planRemark" to brochures.map { linkedMapOf("createTime" to it.str("createTime"), "name" to it.str("title"), "id" to it.str("id")) },
            "schoolRankList" to listOf(
                linkedMapOf("year" to 2025, "type" to "软科", "value" to s.int("ranking")),
                linkedMapOf("year" to 2025, "type" to "校友会", "value" to s.int("ranking") + 1),
            ),
            "schoolSetting" to setting(s),
            "configDetail" to linkedMapOf(
                "schoolName" to s.str("schoolName"),
                "imageList" to emptyList<String>(),
                "canteen" to "${s.str("schoolName")}设有多个学生食堂。",
                "dormitory" to "本科生4人间，配有空调和独立卫浴。",
                "library" to "图书馆藏书丰富，提供自习座位。",
                "sport" to "体育馆、田径场与游泳馆向学生开放。",
                "scholarship" to "设国家奖学金、国家励志奖学金及校级奖学金。",
                "rescueMethod" to "国家助学贷款、勤工助学与困难补助。",
            ),
            "schoolId" to id,
        )
    }
}
