// Part of the backend stand-in (see BackendServer.kt): the 2026 volunteer tables (志愿表) and the
// school/major matching they are filled from (scApi/aspiration2026/*, scApi/matchSchool2026/*,
// scApi/aspiration/export), plus the AI admission-analysis streams (ai/business/*/analysis/stream),
// answered as plain server-sent events built from the data set and the user's score.
package stubs.backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object VolunteerApi {

    /** One saved major of a table: enroll id "<schoolId>-<specialId>" and its adjustment flag. */
    class Entry(val enrollId: String, val acceptAdjustment: Int)

    class Table(val id: String, val userId: String, val createTime: String) {
        @Volatile var name: String = ""
        @Volatile var updateTime: String = createTime
        @Volatile var entries: List<Entry> = emptyList()
        /** The user's score, rank, province and subjects when the table was saved. */
        @Volatile var score: Int = 0
        @Volatile var rankNum: Int = 0
        @Volatile var province: String = ""
        @Volatile var subject: String = ""
    }

    /** Tables by id, for every user. */
    val tables = ConcurrentHashMap<String, Table>()

    fun register(r: Router) {
        r.get("scApi/aspiration2026/list") { c ->
            val user = c.user()
            val mine = tables.values.filter { it.userId == user.id }.sortedByDescending { it.updateTime }
            page(mine, c.int("pageNum", 1), c.int("pageSize", 20)).map { listItem(it) }
        }
        r.delete("scApi/aspiration2026/delete") { c ->
            val table = ownTable(c, c.require("aspirationId", "志愿表ID"))
            tables.remove(table.id)
            "删除成功"
        }
        r.get("scApi/aspiration2026/getById") { c -> detail(ownTable(c, c.require("aspirationId", "志愿表ID"))) }
        r.post("scApi/aspiration2026/save") { c -> save(c) }
        r.get("scApi/aspiration/export") { c ->
            // The same path serves the aspiration tables' CSV, opened in the browser.
            if (!tables.containsKey(c.require("memberAspirationId", "志愿表ID"))) return@get AspirationApi.export(c)
            val table = ownTable(c, c.require("memberAspirationId", "志愿表ID"))
            "${BackendServer.baseUrl ?: "/"}scApi/aspiration/exportFile/${table.id}.csv"
        }
        r.getUnder("scApi/aspiration/exportFile/") { c ->
            val id = c.path.substringAfterLast('/').removeSuffix(".csv")
            val table = tables[id] ?: throw ApiError(404, "文件不存在")
            val lines = listOf("序号,院校,专业,调剂,录取概率") + table.entries.mapIndexedNotNull { i, e ->
                val plan = plan(e.enrollId, table.province, table.subject) ?: return@mapIndexedNotNull null
                val school = school(plan.str("schoolId"))
                "${i + 1},${school?.str("schoolName") ?: ""},${plan.str("specialName")},${if (e.acceptAdjustment == 1) "是" else "否"},${risk(table.score, plan.int("lowerScore")).second}"
            }
            Raw(lines.joinToString("\n"), "text/csv;charset=UTF-8")
        }
        // ApiCollege.getMatchSchoolFilterParam: the filter choices the simulation offers, from the schools data.
        r.get("scApi/matchSchool/findParam") { c ->
            c.user()
            val schools = Data.records("schools")
            fun items(values: List<String>) = values.filter { it.isNotEmpty() }.distinct().map { linkedMapOf("name" to it, "value" to it) }
            val regions = schools.distinctBy { it.str("provinceCode") }.map { linkedMapOf("name" to it.str("province"), "value" to it.str("provinceCode")) }
            linkedMapOf(
                "hotRegionList" to regions, "groupRegionList" to linkedMapOf("全部" to regions), "groupKeys" to listOf("全部"),
                "schoolLabelList" to items(schools.flatMap { it.str("schoolLabel").split(',') }),
                "schoolNatureList" to items(schools.map { it.str("schoolNature") }),
                "schoolTypeList" to items(schools.map { it.str("schoolType") }),
                "belongList" to items(schools.map { it.str("belong") }),
                "schoolLevelList" to items(schools.map { it.str("levelLabel") }),
                "groupNumMax" to 96,
            )
        }
        r.post("scApi/matchSchool2026/matchingSchool") { c ->
            val docs = matchDocs(c)
            page(docs, c.int("pageNo", 1), c.int("pageSize", 5))
        }
        r.post("scApi/matchSchool2026/matchingCount") { c ->
            val docs = matchDocs(c, ignoreRisk = true)
            linkedMapOf(
                "total" to docs.size,
                "chong" to docs.count { (it["rateType"] as String) == "冲" },
                "wen" to docs.count { (it["rateType"] as String) == "稳" },
                "bao" to docs.count { (it["rateType"] as String) == "保" },
            )
        }
        r.post("scApi/matchSchool2026/matchingSchoolDoc") { c ->
            val user = c.user()
            val docId = c.require("docId", "院校ID")
            doc(user, docId, selectedIn(c.param("aspirationId"), user)) ?: throw ApiError(FAIL, "院校不存在")
        }
        r.post("scApi/matchSchool2026/matchingSchoolDocByEnrollId") { c ->
            val user = c.user()
            val plan = plan(c.require("enrollId", "专业ID"), user.province, user.firstSubject) ?: throw ApiError(FAIL, "专业不存在")
            doc(user, plan.str("schoolId"), selectedIn(c.param("aspirationId"), user)) ?: throw ApiError(FAIL, "院校不存在")
        }
        r.get("scApi/matchSchool2026/majorGroupDetail") { c ->
            val user = c.user()
            val docId = c.param("id") ?: c.param("enrollId")?.let { plan(it, user.province, user.firstSubject)?.str("schoolId") } ?: throw ApiError(FAIL, "院校ID不能为空")
            val doc = doc(user, docId, selectedIn(c.param("aspirationId"), user)) ?: throw ApiError(FAIL, "院校不存在")
            val history = schoolHistory(docId, user)
            val plans = plansOf(docId, user.province, user.firstSubject)
            linkedMapOf(
                "schoolScore" to doc,
                "admissionAnalysis" to linkedMapOf(
                    "riskLevel" to doc["rateType"],
                    "admissionRate" to (doc["rate"] as String).removeSuffix("%"), // the screen adds the "%"
                    "thresholdConclusion" to "你的分数${user.score}分，该院校去年最低分${doc["lowerScore"]}分",
                ),
                "enrollmentList" to history.map { linkedMapOf("year" to it.int("year"), "num" to it.int("enrollmentNum")) },
                "schoolScoreList" to history.map { linkedMapOf("year" to it.int("year"), "num" to it.int("lowerScore")) },
                "specialList" to history.map { h -> linkedMapOf("year" to h.int("year"), "num" to plans.count { it.int("year") == h.int("year") }) },
            )
        }
        r.get("scApi/matchSchool2026/majorDetail") { c ->
            val user = c.user()
            val plan = plan(c.require("id", "专业ID"), user.province, user.firstSubject) ?: throw ApiError(FAIL, "专业不存在")
            val doc = doc(user, plan.str("schoolId"), selectedIn(c.param("aspirationId"), user)) ?: throw ApiError(FAIL, "院校不存在")
            val (rateType, rate) = risk(user.score, plan.int("lowerScore"))
            linkedMapOf(
                "schoolScoreEsDto" to LinkedHashMap(doc).apply { put("special", special(plan, user)); put("rate", rate); put("rateType", rateType) },
                "analysisResult" to linkedMapOf(
                    "thresholdConclusion" to "你的分数${user.score}分，该专业去年最低分${plan.int("lowerScore")}分（位次${plan.int("lowerRank")}）",
                    "selectionLabel" to "选科要求：${plan.str("xkstr")}",
                    "thresholdLabel" to rateType,
                    "planLabels" to listOf("计划${plan.int("planNum")}人", "学制${plan.str("limitYear")}", "学费${plan.str("tuitionFee")}元"),
                ),
                "specialAiInterpretion" to linkedMapOf("majorName" to plan.str("specialName")),
            )
        }
        r.get("ai/business/major/analysis/stream") { c ->
            val user = c.user()
            val plan = plan(c.require("id", "专业ID"), user.province, user.firstSubject) ?: throw ApiError(FAIL, "专业不存在")
            val school = school(plan.str("schoolId"))
            val (rateType, rate) = risk(user.score, plan.int("lowerScore"))
            sse(listOf(
                "${school?.str("schoolName") ?: ""}${plan.str("specialName")}：",
                "去年在本省最低录取分${plan.int("lowerScore")}分、位次${plan.int("lowerRank")}，计划招生${plan.int("planNum")}人。",
                "你的分数${user.score}分，与最低分相差${user.score - plan.int("lowerScore")}分，录取概率约$rate，属于「$rateType」档。",
                strategy(rateType),
            ))
        }
        r.post("ai/business/major-group/analysis/stream") { c ->
            val user = c.user()
            val docId = c.require("id", "院校ID")
            val doc = doc(user, docId, emptySet()) ?: throw ApiError(FAIL, "院校不存在")
            sse(listOf(
                "${doc["schoolName"]}：",
                "去年在本省最低录取分${doc["lowerScore"]}分，共${(doc["specials"] as List<*>).size}个专业招生。",
                "你的分数${user.score}分，录取概率约${doc["rate"]}，属于「${doc["rateType"]}」档。",
                strategy(doc["rateType"] as String),
            ))
        }
    }

    // ---- tables ---------------------------------------------------------------------------------

    private fun ownTable(c: Call, id: String): Table {
        val user = c.user()
        val table = tables[id]
        if (table == null || table.userId != user.id) throw ApiError(FAIL, "志愿表不存在")
        return table
    }

    private fun save(c: Call): String {
        val user = c.user()
        if (user.score <= 0) throw ApiError(FAIL, "请先填写高考成绩")
        val items = c.jsonField("specialIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        val entries = items.mapNotNull { o ->
            val id = o.strOrNull("specialId")?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            if (plan(id, user.province, user.firstSubject) == null) throw ApiError(FAIL, "专业不存在: $id")
            Entry(id, o.get("acceptAdjustment")?.takeIf { !it.isJsonNull }?.asInt ?: 1)
        }.distinctBy { it.enrollId }
        val id = c.param("aspirationId", "id")?.takeIf { it.isNotEmpty() }
        val table = if (id != null) ownTable(c, id) else {
            val mine = tables.values.count { it.userId == user.id }
            Table(Store.nextId(), user.id, now()).also { it.name = "我的志愿表${mine + 1}" }
        }
        synchronized(table) {
            c.param("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { table.name = it }
            table.entries = entries
            table.score = user.score
            table.rankNum = user.rankNum
            table.province = user.province
            table.subject = user.firstSubject
            table.updateTime = now()
        }
        tables[table.id] = table
        return table.id
    }

    private fun counts(table: Table): Map<String, Int> {
        val types = table.entries.mapNotNull { plan(it.enrollId, table.province, table.subject) }.map { risk(table.score, it.int("lowerScore")).first }
        return mapOf("冲" to types.count { it == "冲" }, "稳" to types.count { it == "稳" }, "保" to types.count { it == "保" })
    }

    private fun header(table: Table): LinkedHashMap<String, Any?> {
        val n = counts(table)
        return linkedMapOf(
            "id" to table.id, "memberId" to table.userId, "name" to table.name, "score" to table.score,
            "localProvince" to (Data.province(table.province)?.name ?: table.province),
            "batchNo" to "本科批", "rankNum" to table.rankNum,
            "createTime" to table.createTime, "updateTime" to table.updateTime,
            "aspirationType" to 1, "year" to 2026, "maxAccount" to 96, "totalAccount" to table.entries.size,
            "chongAccount" to n["冲"], "wenAccount" to n["稳"], "baoAccount" to n["保"],
            "evaluationStatus" to 0, "status" to 1,
        )
    }

    private fun listItem(table: Table) = header(table)

    private fun detail(table: Table): Map<String, Any?> {
        val user = Store.users.values.firstOrNull { it.id == table.userId }
        val selected = table.entries.map { it.enrollId }.toSet()
        // One entry per school (院校专业组), in the order its first major was saved: its saved majors
        // are the group's `specials`, as the detail, its fillable-major sheet and the editor read them.
        val schoolScores = table.entries.groupBy { plan(it.enrollId, table.province, table.subject)?.str("schoolId") }.mapNotNull { (schoolId, entries) ->
            val doc = user?.let { u -> schoolId?.let { doc(u, it, selected) } } ?: return@mapNotNull null
            val specials = entries.mapNotNull { e -> plan(e.enrollId, table.province, table.subject)?.let { special(it, user) } }
            LinkedHashMap(doc).apply {
                put("specials", specials)
                put("selectedSpecials", specials)
                put("acceptAdjustment", entries.first().acceptAdjustment)
            }
        }
        return header(table).apply { put("schoolScores", schoolScores); put("selectedSubject", user?.let { ScoreApi.subjectDisplay(it) }) }
    }

    private fun selectedIn(aspirationId: String?, user: Store.User): Set<String> =
        aspirationId?.let { tables[it] }?.takeIf { it.userId == user.id }?.entries?.map { it.enrollId }?.toSet() ?: emptySet()

    // ---- matching -------------------------------------------------------------------------------

    private fun school(id: String): JsonObject? = Data.records("schools").firstOrNull { it.str("schoolId") == id }

    /** A plan row by enroll id "<schoolId>-<specialId>": the one the matching shows in [province] (as [plansOf] picks it). */
    private fun plan(enrollId: String, province: String, firstSubject: String): JsonObject? =
        plansOf(enrollId.substringBefore('-'), province, firstSubject).firstOrNull { it.str("specialId") == enrollId.substringAfter('-', "") }

    /** The newest year's plan rows of a school in [province] (any province when it has none), of the user's subject type. */
    private fun plansOf(schoolId: String, province: String, firstSubject: String): List<JsonObject> =
        Data.newestPlans(Data.records("plans").filter { it.str("schoolId") == schoolId }, province, firstSubject)

    private fun schoolHistory(schoolId: String, user: Store.User): List<JsonObject> {
        val rows = Data.records("school_scores").filter { it.str("schoolId") == schoolId }.groupBy { it.str("province") }
        // else one province's rows: the school's own where it has them, so each year shows once
        val local = rows[user.province] ?: rows[school(schoolId)?.str("provinceCode")] ?: rows.values.firstOrNull().orEmpty()
        return Data.ofSubject(local, user.province, user.firstSubject).sortedBy { it.int("year") }
    }

    /** Risk band and admission chance of [score] against a lowest admitted score. */
    private fun risk(score: Int, lowerScore: Int): Pair<String, String> {
        val diff = score - lowerScore
        val type = when {
            diff < -15 -> "难"
            diff < 0 -> "冲"
            diff < 15 -> "稳"
            else -> "保"
        }
        // The chance here is a fixed linear rule, not a model of real admissions. It is 50% plus 3
        // points per score point above the lowest admitted score, clamped to 1–99%. For example,
        // 10 above gives 80% (稳), 5 below gives 35% (冲), and 20 below gives 1% (难).
        val rate = (50 + diff * 3).coerceIn(1, 99)
        return type to "$rate%"
    }

    private fun special(plan: JsonObject, user: Store.User): Map<String, Any?> {
        val (rateType, rate) = risk(user.score, plan.int("lowerScore"))
        return linkedMapOf(
            "id" to "${plan.str("schoolId")}-${plan.str("specialId")}", "spId" to plan.str("specialId"),
            "spName" to plan.str("specialName"), "year" to plan.int("year"), "xkSimple" to plan.str("xkstr"),
            "enrollmentNum" to plan.int("planNum").toString(), "rate" to rate, "rateType" to rateType,
            "limitYear" to plan.str("limitYear"), "tuitionFee" to plan.str("tuitionFee"), "score" to plan.int("lowerScore"),
            "his" to listOf(linkedMapOf("year" to plan.int("year"), "lowerScore" to plan.int("lowerScore").toString(),
                "lowerRank" to plan.int("lowerRank").toString(), "enrollmentNum" to plan.int("planNum").toString())),
            "match" to true,
        )
    }

    /** A school as the app's MatchSchoolItem reads it, in major-group form (all its majors). */
    private fun doc(user: Store.User, schoolId: String, selected: Set<String>): LinkedHashMap<String, Any?>? {
        val school = school(schoolId) ?: return null
        val plans = plansOf(schoolId, user.province, user.firstSubject)
        if (plans.isEmpty()) return null
        val lower = plans.minOf { it.int("lowerScore") }
        val (rateType, rate) = risk(user.score, lower)
        // One row per major: a school may list a major once per subject type (物理类/历史类).
        val specials = plans.map { special(it, user) }.distinctBy { it["id"] }
        val history = schoolHistory(schoolId, user)
        return linkedMapOf(
            "docId" to schoolId, "schoolId" to schoolId, "schoolName" to school.str("schoolName"),
            "schoolCode" to school.str("schoolCode"), "province" to school.str("province"), "city" to school.str("city"),
            "schoolType" to school.str("schoolType"), "schoolNature" to school.str("schoolNature"),
            "schoolLabel" to school.str("schoolLabel"), "schoolRank" to school.int("ranking").toString(),
            "year" to plans.first().int("year"), "subject" to plans.first().str("subject"), "batchNo" to plans.first().str("batchName"),
            "xkSimple" to plans.map { it.str("xkstr") }.distinct().joinToString("/"),
            "specialNum" to "01", "rate" to rate, "rateType" to rateType, "enrollmentNum" to plans.sumOf { it.int("planNum") },
            "localProvince" to (Data.province(user.province)?.name ?: user.province), "lowerScore" to lower,
            "lowerRank" to plans.maxOf { it.int("lowerRank") }.toString(), "score" to user.score,
            "matchSpecialCount" to specials.size, "notMatchSpecialCount" to 0,
            "his" to history.map { linkedMapOf("year" to it.int("year"), "lowerScore" to it.int("lowerScore").toString(),
                "lowerRank" to it.int("lowerRank").toString(), "enrollmentNum" to it.int("enrollmentNum").toString()) },
            "specials" to specials, "notMatchSpecials" to emptyList<Any>(),
            "selectedSpecials" to specials.filter { it["id"] in selected },
        )
    }

    /** Schools matched for the user's score by the request's filters (school ids, province, type, nature, risk band). */
    private fun matchDocs(c: Call, ignoreRisk: Boolean = false): List<LinkedHashMap<String, Any?>> {
        val user = c.user()
        if (user.score <= 0) throw ApiError(FAIL, "请先填写高考成绩")
        val ids = c.param("schoolId")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val provinces = c.param("province")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val types = c.param("type")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val natures = c.param("nature")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        // findType is the tab code the app sends (chong/wen/bao), or empty for all.
        val band = if (ignoreRisk) "" else c.param("findType")?.trim().orEmpty()
            .let { mapOf("chong" to "冲", "wen" to "稳", "bao" to "保")[it] ?: it }
        val selected = selectedIn(c.param("aspirationId"), user)
        // matchingFindType is the main tab: 1 school first (one row per school), 2 major first and
        // 3 career first (one row per major, its `special`, filtered by specialNames / jobs).
        val byMajor = c.int("matchingFindType", 1) in 2..3
        val majors = c.param("specialNames")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val jobs = c.param("jobs")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        return Data.records("schools").asSequence()
            .filter { ids.isEmpty() || it.str("schoolId") in ids }
            .filter { s -> provinces.isEmpty() || provinces.any { it == s.str("province") || it == s.str("provinceCode") } }
            .filter { types.isEmpty() || it.str("schoolType") in types }
            .filter { natures.isEmpty() || it.str("schoolNature") in natures }
            .mapNotNull { doc(user, it.str("schoolId"), selected) }
            .flatMap { d -> if (!byMajor) sequenceOf(d) else (d["specials"] as List<*>).asSequence().map { majorRow(d, it as Map<*, *>) } }
            .filter { d -> !byMajor || majors.isEmpty() || (d["special"] as Map<*, *>)["spName"] in majors }
            .filter { d -> !byMajor || jobs.isEmpty() || ((d["special"] as Map<*, *>)["careers"] as List<*>).any { (it as Map<*, *>)["name"] in jobs } }
            .filter { it["rateType"] != "难" }
            .filter { band.isEmpty() || band == it["rateType"] }
            .sortedBy { it["lowerScore"] as Int }.toList().reversed()
    }

    /** A school doc narrowed to one of its majors, as the major-first and career-first tabs read it. */
    private fun majorRow(doc: Map<String, Any?>, special: Map<*, *>): LinkedHashMap<String, Any?> {
        val careers = Data.records("jobs").filter { j -> j.getAsJsonArray("majors")?.any { it.asString == special["spId"] } == true }
            .map { linkedMapOf("name" to it.str("name"), "rate" to "${it.int("salaryAvg")}元/月", "grade" to "高相关") }
        return LinkedHashMap(doc).apply {
            put("special", LinkedHashMap(special.mapKeys { it.key as String }).apply { put("careers", careers) })
            put("rate", special["rate"]); put("rateType", special["rateType"]); put("lowerScore", special["score"])
        }
    }

    // ---- AI analysis stream ---------------------------------------------------------------------

    private fun strategy(rateType: String): String = when (rateType) {
        "冲" -> "建议作为冲刺志愿放在前段，同时勾选服从调剂以提高录取机会。"
        "稳" -> "建议作为稳妥志愿放在中段，可结合专业兴趣排序。"
        "保" -> "建议作为保底志愿放在后段，确保有学可上。"
        else -> "录取难度较大，建议谨慎填报。"
    }

    /** The answer as server-sent events: one JSON chunk {content, finish} per sentence, then [DONE]. */
    private fun sse(sentences: List<String>): Raw {
        // All events are built into one string and returned as a single response. They are not
        // pushed one by one as they are produced, so a client sees every sentence arrive together.
        val body = StringBuilder()
        sentences.forEachIndexed { i, s ->
            body.append("data: ").append(gson.toJson(linkedMapOf("content" to s, "finish" to (i == sentences.lastIndex)))).append("\n\n")
        }
        body.append("data: [DONE]\n\n")
        return Raw(body.toString(), "text/event-stream;charset=UTF-8")
    }
}
