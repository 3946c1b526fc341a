// Part of the backend stand-in (see BackendServer.kt): aspiration tables (志愿表). Matches schools by
// the user's score from data/school_scores.json and data/plans.json (filters, 冲/稳/保, pages,
// counts), and keeps each user's saved tables in memory: list, detail, rename, delete, remove a
// major group, export as a CSV file, and send by e-mail (the send is recorded, nothing is mailed).
package stubs.backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object AspirationApi {

    /** One saved table: the major ids in the user's order, grouped by school + group number when read. */
    class Table(val id: String, var name: String, val batchNo: String, val specialIds: List<String>, val createTime: String)

    private val tables = ConcurrentHashMap<String, CopyOnWriteArrayList<Table>>()      // by user id
    private val mails = ConcurrentHashMap<String, CopyOnWriteArrayList<Map<String, Any?>>>() // by user id

    private val schools: Map<String, JsonObject> by lazy { Data.records("schools").associateBy { it.str("schoolId") } }

    /** The export address the app opens in the browser: the table as a CSV file (VolunteerApi routes the path). */
    fun export(c: Call): Any {
        val id = c.require("memberAspirationId", "志愿表")
        val (u, t) = tables.entries.firstNotNullOfOrNull { (uid, l) -> l.firstOrNull { it.id == id }?.let { uid to it } }
            ?: throw ApiError(FAIL, "志愿表不存在")
        val user = Store.users.values.firstOrNull { it.id == u }
        val csv = StringBuilder("序号,院校,专业组,专业,最低分,最低位次\n")
        t.specialIds.mapNotNull { plan(it) }.forEachIndexed { i, p ->
            csv.append("${i + 1},${schools[p.str("schoolId")]?.str("schoolName")},${groupOf(p)},${p.str("specialName")},${p.int("lowerScore")},${p.int("lowerRank")}\n")
        }
        BackendServer.log("export ${t.name} for ${user?.phone}")
        return Raw(csv.toString(), "text/csv;charset=UTF-8")
    }

    fun register(r: Router) {
        // ApiCollege.matchIndex2026: the user's score, rank and the batches the score reaches.
        r.post("scApi/matchSchool2026/matchIndex") { c ->
            val u = c.user()
            val (p, subject) = scoreOf(u)
            val lines = p.json?.getAsJsonArray("lines")?.map { it.asJsonObject }?.filter { it.str("subject") == subject }.orEmpty()
            val year = lines.maxOfOrNull { it.int("year") } ?: 0
            val wanted = c.param("batchName")?.takeIf { it.isNotBlank() } ?: u.batchName
            linkedMapOf(
                "province" to p.name, "score" to u.score, "lowerRank" to u.rankNum,
                "selectSubject" to ScoreApi.subjectDisplay(u), "batchName" to wanted.ifBlank { null },
                "minStart" to maxOf(0, u.score - 30), "minEnd" to u.score + 20,
                "maxStart" to maxOf(0, u.score - 100), "maxEnd" to minOf(p.maxScore, u.score + 60),
                "batchList" to lines.filter { it.int("year") == year }.sortedByDescending { it.int("score") }.map { l ->
                    linkedMapOf("batchName" to l.str("batchName"), "year" to year, "score" to l.int("score"),
                        "matchingCount" to rows(u, l.str("batchName")).size,
                        "status" to if (u.score >= l.int("score")) 1 else 2)
                },
            )
        }

        // ApiCollege.matchSchoolList / matchSchoolList4SpecialOrJob (MatchSchoolListReq): one page of schools.
        for (path in listOf("scApi/matchSchool/matchingRed", "scApi/matchSchool/matchingSpecialRed")) r.post(path) { c ->
            val u = c.user()
            val found = match(c, u).let { all -> c.param("findType").orEmpty().let { t -> if (t.isEmpty()) all else all.filter { kind(u, it) == t } } }
            val items = page(found, c.int("pageNo", 1), c.int("pageSize", 10))
            linkedMapOf("size" to found.size, "list" to items.map { schoolCloud(u, it, c.param("strSpecial").orEmpty()) },
                "dateTime" to now(), "isVip" to u.vipType.toString())
        }

        // ApiCollege.matchSchoolCount / matchSchoolCount4SpecialOrJob: how many matches are 冲, 稳 and 保.
        for (path in listOf("scApi/matchSchool/matchingCountRed", "scApi/matchSchool/matchingSpecialCountRed")) r.post(path) { c ->
            val u = c.user()
            val kinds = match(c, u).map { kind(u, it) }
            linkedMapOf("isVip" to u.vipType, "all" to kinds.size, "chong" to kinds.count { it == "chong" },
                "wen" to kinds.count { it == "wen" }, "bao" to kinds.count { it == "bao" }, "dateTime" to now())
        }

        // ApiCollege.provinceBatchCount: how many schools each batch of the user's province may hold.
        r.get("scApi/matchSchool/provinceBatchCount") { c ->
            val u = c.user()
            val (p, subject) = scoreOf(u)
            p.json?.getAsJsonArray("lines")?.map { it.asJsonObject }?.filter { it.str("subject") == subject }
                ?.distinctBy { it.str("batchName") }?.mapIndexed { i, l ->
                    linkedMapOf("id" to (i + 1).toString(), "province" to p.name, "batch" to l.str("batchName"), "year" to l.int("year"),
                        "count" to maxCount(l.str("batchName")), "wen" to 0, "chong" to 0, "bao" to 0,
                        "remark" to "", "createTime" to now())
                }.orEmpty()
        }

        // ApiCollege.getSchoolSameSelect: the provinces whose schools the user's score matches, most first.
        r.get("scApi/school/schoolSameSelect") { c ->
            val u = c.user()
            val byProvince = rows(u, u.batchName).groupBy { schools[it.str("schoolId")]?.str("provinceCode").orEmpty() }
            linkedMapOf("list" to byProvince.entries.sortedByDescending { it.value.size }.map { (code, list) ->
                linkedMapOf("province" to code, "provinceName" to Data.province(code)?.name, "count" to list.size)
            }, "remark" to "", "dateTime" to now())
        }

        // ApiCollege.saveAspiration (SaveAspirationReq): a new table, or the table `id` replaced.
        r.post("scApi/aspiration/saveRedNew") { c ->
            val u = c.user()
            val ids = c.require("specialId", "志愿专业").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            val list = tables.getOrPut(u.id) { CopyOnWriteArrayList() }
            val old = c.param("id")?.let { id -> list.firstOrNull { it.id == id } }
            val t = Table(old?.id ?: Store.nextId(), c.param("name")?.ifBlank { null } ?: old?.name ?: "我的志愿",
                c.param("batchNo")?.ifBlank { null } ?: u.batchName, ids, old?.createTime ?: now())
            if (old != null) list[list.indexOf(old)] = t else list.add(0, t)
            t.id
        }

        // ApiCollege.listRead: the user's tables, newest first.
        r.get("scApi/aspiration/listRead") { c ->
            val u = c.user()
            tables[u.id].orEmpty().map { t -> val d = detail(u, t)
                linkedMapOf("isFlag" to false, "wen" to d["wen"], "chong" to d["chong"], "bao" to d["bao"], "aspName" to t.name,
                    "localProvince" to u.userProvince, "score" to u.score, "simpleSub" to ScoreApi.subjectDisplay(u),
                    "rankNum" to u.rankNum, "aspirationId" to t.id, "createTime" to t.createTime, "allCount" to d["allCount"],
                    "batchNo" to t.batchNo, "isExpire" to false, "alreadyCount" to d["alreadyCount"])
            }
        }

        r.post("scApi/aspiration/del") { c -> val u = c.user(); table(u, c.require("id", "志愿表")); tables[u.id]?.removeIf { it.id == c.param("id") }; "删除成功" }

        r.get("scApi/aspiration/enrollmentDetailRed") { c -> val u = c.user(); detail(u, table(u, c.require("memberAspirationId", "志愿表"))) }

        r.post("scApi/aspiration/update") { c ->
            val u = c.user()
            table(u, c.require("id", "志愿表")).name = c.require("name", "志愿表名称")
            "修改成功"
        }

        // Removes one school's major group (or all its groups without specialNum) from a table.
        r.post("scApi/aspiration/delSpecialGroup") { c ->
            val u = c.user()
            val t = table(u, c.require("memberAspirationId", "志愿表"))
            val schoolId = c.require("schoolId", "学校")
            val num = c.param("specialNum")
            val keep = t.specialIds.filterNot { id -> plan(id)?.let { it.str("schoolId") == schoolId && (num == null || groupOf(it) == num) } == true }
            val list = tables.getValue(u.id)
            list[list.indexOf(t)] = Table(t.id, t.name, t.batchNo, keep, t.createTime)
            "删除成功"
        }

        // ApiCollege.getMajorList / getHotMajorList (GetMajorListReq): the career (职业) library. type 2: each
        // first-level category as "id_name" with its own entry (parentCode "0") and its careers; type 1: the hot
        // careers, best scored first.
        r.get("scApi/major/listBlue") { c ->
            val jobs = Data.records("jobs")
            if (c.param("type") == "1") linkedMapOf("list" to jobs.sortedByDescending { it.get("score")?.asDouble ?: 0.0 }.take(10)
                .mapIndexed { i, j -> linkedMapOf("id" to j.str("id"), "majorName" to j.str("name"), "majorCode" to j.str("id"),
                    "salary" to j.int("salaryAvg").toString(), "sort" to i + 1) }, "dateTime" to now())
            else linkedMapOf("list" to jobs.groupBy { it.str("firstId") }.entries.associate { (id, l) ->
                "${id}_${l.first().str("firstName")}" to listOf(linkedMapOf<String, Any?>("name" to l.first().str("firstName"), "code" to id, "parentCode" to "0")) +
                    l.map { j -> linkedMapOf("name" to j.str("name"), "code" to j.str("id"), "parentCode" to id, "rate" to j.int("score"),
                        "salaryAvg" to j.int("salaryAvg"), "monthAvg" to j.int("salaryAvg")) }
            }, "dateTime" to now())
        }

        // ApiCollege.majorSearch (MajorSearchReq): careers whose name holds the text, paged.
        r.get("scApi/major/listSearch") { c ->
            val name = c.param("name").orEmpty().trim()
            val found = if (name.isEmpty()) emptyList() else Data.records("jobs").filter { it.str("name").contains(name) }
            page(found, c.int("pageNo", 1), c.int("pageSize", 100)).map { j ->
                linkedMapOf("name" to j.str("name"), "code" to j.str("id"), "parentName" to j.str("firstName")) }
        }

        // ApiCollege.getSchoolDetailBlue (GetSchoolDetailReq): a school's facts and the user's chance there in the
        // batch, from its newest admission line and its major groups.
        r.get("scApi/matchSchool/schoolDetailBlue") { c ->
            val u = c.user()
            val s = schools[c.require("schoolId", "学校")] ?: throw ApiError(FAIL, "学校不存在")
            val (p, subject) = scoreOf(u)
            val batch = c.param("batchName").orEmpty()
            val lines = Data.records("school_scores").filter { it.str("schoolId") == s.str("schoolId") && it.str("province") == p.code &&
                it.str("subject") == subject && (batch.isBlank() || it.str("batchName") == batch) }.sortedByDescending { it.int("year") }
            val row = lines.firstOrNull()
            val majors = row?.let { r0 -> Data.records("plans").filter { it.str("schoolId") == r0.str("schoolId") && it.str("province") == p.code &&
                it.str("subject") == subject && it.int("year") == r0.int("year") && it.str("batchName") == r0.str("batchName") } }.orEmpty()
            val his = lines.map { l -> linkedMapOf("year" to l.int("year"), "subject" to subject, "enrollmentNum" to l.int("enrollmentNum").toString(),
                "lowerScore" to l.int("lowerScore").toString(), "rankNum" to l.int("lowerRank").toString(), "maxScore" to l.int("maxScore").toString(),
                "rankStr" to (u.rankNum - l.int("lowerRank")).let { if (it > 0) "低$it" else "高${-it}" },
                "scoreStr" to (u.score - l.int("lowerScore")).let { if (it >= 0) "高$it" else "低${-it}" }, "historyScore" to l.int("avgScore").toString()) }
            fun item(m: JsonObject) = linkedMapOf("spName" to m.str("specialName"), "remark" to "", "score" to m.int("lowerScore"),
                "rankNum" to m.int("lowerRank").toString(), "year" to m.int("year"), "spRank" to "", "spLevel" to "",
                "rate1" to rate(u, m.int("lowerScore")).trimEnd('%').toInt(), "rate" to rate(u, m.int("lowerScore")),
                "rateName" to rateName(u, m.int("lowerScore")), "isShow" to true, "enrollmentNum" to m.int("planNum"),
                "enrollmentValue" to m.int("planNum"), "type" to "")
            val low = row?.int("lowerScore") ?: 0
            val groups = majors.groupBy { groupOf(it) }.map { (num, ms) -> val gl = ms.minOf { it.int("lowerScore") }
                linkedMapOf("specialNum" to num, "rate" to rate(u, gl).trimEnd('%').toInt(), "rateName" to rateName(u, gl), "rateRemark" to "",
                    "remark" to "", "specialList" to ms.map { item(it) }, "isCheck" to false, "enrollmentNum" to ms.sumOf { it.int("planNum") },
                    "type" to "", "count" to ms.size, "hisList" to his, "schoolRank" to row?.int("lowerRank"), "schoolScore" to gl,
                    "rankRemark" to "", "sameRemark" to "") }
            linkedMapOf(
                "schoolInfo" to linkedMapOf("id" to s.str("schoolId"), "name" to s.str("schoolName"), "otherName" to s.str("schoolName"),
                    "badgeUrl" to s.str("badgeUrl"), "province" to s.str("province"), "city" to s.str("city"), "type" to s.str("schoolType"),
                    "code" to s.str("schoolCode"), "levelLabel" to s.str("levelLabel"), "batchName" to (row?.str("batchName") ?: batch),
                    "belong" to s.str("belong"), "nature" to s.str("schoolNature"), "sort" to 0),
                "schoolRate" to linkedMapOf("memberScore" to u.score.toString(), "memberProvince" to p.name, "memberSubject" to ScoreApi.subjectDisplay(u),
                    "rankNum" to u.rankNum.toString(), "lqYear" to row?.int("year"), "year" to row?.int("year"), "type" to "",
                    "count" to majors.size, "enrollmentNum" to row?.int("enrollmentNum"), "specialList" to majors.map { item(it) }, "remark" to "",
                    "isCheck" to false, "isShow" to true, "hisList" to his, "rateRemark" to "", "rankRemark" to "", "sameRemark" to "",
                    "rate" to if (row == null) null else rate(u, low).trimEnd('%').toInt(), "rateName" to if (row == null) null else rateName(u, low),
                    "schoolRank" to row?.int("lowerRank"), "schoolScore" to row?.int("lowerScore"), "schoolRateList" to groups),
            )
        }

        // ApiCollege.getSpecialDetailBlue (GetSpecialDetailReq): one major of a school's plan (the id a matched
        // school's specialList gives), its admission history there, and its salary from the major library.
        r.get("scApi/matchSchool/specialDetailBlue") { c ->
            val u = c.user()
            val m = plan(c.require("enrollmentId", "专业")) ?: throw ApiError(FAIL, "专业不存在")
            val s = schools[m.str("schoolId")]
            val hist = Data.records("plans").filter { it.str("schoolId") == m.str("schoolId") && it.str("specialId") == m.str("specialId") &&
                it.str("province") == m.str("province") && it.str("subject") == m.str("subject") }.sortedByDescending { it.int("year") }
            val prev = hist.firstOrNull { it.int("year") < m.int("year") }
            val major = Data.obj("majors").getAsJsonArray("majors").map { it.asJsonObject }.firstOrNull { it.str("id") == m.str("specialId") }
            linkedMapOf("enrollmentNum" to m.int("planNum"), "year" to m.int("year"), "enrollmentNum1" to prev?.int("planNum"), "year1" to prev?.int("year"),
                "enrollmentValue" to m.int("planNum") - (prev?.int("planNum") ?: m.int("planNum")),
                "memberScore" to u.score.toString(), "memberProvince" to Data.province(u.province)?.name,
                "memberSubject" to ScoreApi.subjectDisplay(u), "rankNum" to u.rankNum.toString(),
                "specialDetail" to linkedMapOf("id" to key(m), "code" to m.str("specialId"), "schoolId" to m.str("schoolId"),
                    "schoolName" to s?.str("schoolName"), "schoolCode" to s?.str("schoolCode"), "schoolArea" to s?.str("province"),
                    "spName" to m.str("specialName"), "spCode" to (major?.str("code") ?: m.str("specialId")), "subjectType" to m.str("subject"),
                    "score" to m.int("lowerScore"), "tuitionFee" to m.str("tuitionFee"), "enrollmentNum" to m.int("planNum"),
                    "lowerScore" to m.int("lowerScore").toString(), "rankNum" to m.int("lowerRank"), "year" to m.int("year"),
                    "localProvince" to Data.province(m.str("province"))?.name, "batchNo" to m.str("batchName"), "specialNum" to groupOf(m),
                    "spLowerScore" to m.int("lowerScore"), "spLowerRank" to m.int("lowerRank"), "xkSimple" to m.str("xkstr"),
                    "limitYear" to m.str("limitYear"), "spId" to m.str("specialId"), "levelName" to major?.str("levelName"),
                    "spEnrollmentCode" to groupOf(m)),
                "specialHistory" to hist.map { h -> linkedMapOf("lowerScore" to h.int("lowerScore"), "lowerRank" to h.int("lowerRank"),
                    "enrollmentNum" to h.int("planNum"), "year" to h.int("year"), "score" to h.int("lowerScore")) },
                "salaryavg" to major?.str("salaryavg"), "specialJobYear" to emptyList<Any>(), "jobFx" to emptyList<Any>(), "dateTime" to now())
        }

        // ApiCollege.matchSchoolSpecial (MatchSchoolSpecialReq): one major group of a school as matched for the
        // user, its majors sorted by sortName (lowerScore / enrollmentNum / rate) and sortOrder.
        r.get("scApi/matchSchool/MatchSchoolSpecial") { c ->
            val u = c.user()
            val s = schools.values.firstOrNull { it.str("schoolCode") == c.require("schoolCode", "学校") } ?: throw ApiError(FAIL, "学校不存在")
            val num = c.param("specialNum").orEmpty()
            val row = rows(u, "").firstOrNull { it.str("schoolId") == s.str("schoolId") } ?: return@get emptyList<Any>()
            val cloud = schoolCloud(u, row, "")
            @Suppress("UNCHECKED_CAST") val majors = (cloud["specialList"] as List<Map<String, Any?>>).filter { num.isEmpty() || it["enrollmentCode"] == num }
            val sorted = when (c.param("sortName")) {
                "enrollmentNum" -> majors.sortedBy { (it["enrollmentNum"] as String).toInt() }
                "rate" -> majors.sortedBy { (it["rate"] as String).trimEnd('%').toInt() }
                else -> majors.sortedBy { (it["lowerScore"] as String).toInt() }
            }.let { if (c.param("sortOrder").equals("asc", true)) it else it.reversed() }
            listOf(cloud + mapOf("specialNum" to num.ifEmpty { "01" }, "specialList" to sorted))
        }

        // ApiCollege.getSendEmailList: the user's sends, newest first, paged.
        r.get("scApi/home/aspirationList") { c -> page(mails[c.user().id].orEmpty(), c.int("pageNo", 1), c.int("pageSize", 10)) }

        // ApiCollege.sendEmail: records a send of a table to an address (the mail stand-in).
        r.post("scApi/home/saveAspiration") { c ->
            val u = c.user()
            val t = table(u, c.require("aspirationId", "志愿表"))
            val email = c.require("email", "邮箱")
            if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) throw ApiError(FAIL, "邮箱格式不正确")
            mails.getOrPut(u.id) { CopyOnWriteArrayList() }.add(0, linkedMapOf("aspirationName" to t.name,
                "num" to c.param("num").orEmpty(), "batchName" to t.batchNo, "subject" to ScoreApi.subjectDisplay(u),
                "score" to u.score, "createTime" to now(), "email" to email, "status" to 1))
            BackendServer.log("mail ${t.name} to $email")
            "发送成功"
        }
    }

    private fun scoreOf(u: Store.User): Pair<Data.Province, String> {
        val p = Data.province(u.province) ?: throw ApiError(FAIL, "请先选择高考省份")
        if (u.score <= 0) throw ApiError(FAIL, "请先填写高考成绩")
        return p to Data.tableSubject(p, u.firstSubject)
    }

    /** The newest admission line of each school in the user's province, subject and batch. */
    private fun rows(u: Store.User, batch: String): List<JsonObject> {
        val (p, subject) = scoreOf(u)
        val all = Data.records("school_scores").filter { it.str("province") == p.code && it.str("subject") == subject &&
            (batch.isBlank() || it.str("batchName") == batch) }
        return all.groupBy { it.str("schoolId") }.values.map { l -> l.maxBy { it.int("year") } }
    }

    private fun kind(u: Store.User, row: JsonObject): String {
        val diff = u.score - row.int("lowerScore")
        return when { diff < 0 -> "chong"; diff <= 15 -> "wen"; else -> "bao" }
    }

    private fun codes(c: Call, name: String) = c.param(name).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** The schools the request's filters and score range keep, highest line first (or by sortName). */
    private fun match(c: Call, u: Store.User): List<JsonObject> {
        val start = c.param("startScore")?.toIntOrNull() ?: (u.score - 30)
        val end = c.param("endScore")?.toIntOrNull() ?: (u.score + 20)
        val provinces = codes(c, "province"); val types = codes(c, "type"); val natures = codes(c, "nature")
        val labels = codes(c, "levelLabel"); val batches = codes(c, "schoolBatch")
        val specials = codes(c, "strSpecial") + codes(c, "specialIds")
        val plans by lazy { Data.records("plans") }
        val list = rows(u, c.param("batch").orEmpty()).filter { row ->
            val s = schools[row.str("schoolId")] ?: return@filter false
            val labelsOf = s.str("schoolLabel").split(',')
            row.int("lowerScore") in start..end &&
                (provinces.isEmpty() || s.str("provinceCode") in provinces) &&
                (types.isEmpty() || s.str("schoolType") in types) &&
                (natures.isEmpty() || s.str("schoolNature") in natures) &&
                (labels.isEmpty() || labels.any { it in labelsOf }) &&
                (batches.isEmpty() || row.str("batchName") in batches) &&
                (specials.isEmpty() || plans.any { it.str("schoolId") == row.str("schoolId") && specials.any { n -> it.str("specialName").contains(n) } })
        }
        val asc = c.param("sortOrder").equals("asc", true)
        return list.sortedBy { it.int("lowerScore") }.let { if (asc) it else it.reversed() }
    }

    /** How many schools (major groups) a table of [batch] may hold. */
    private fun maxCount(batch: String) = if (batch == "本科批") 45 else 30

    private fun rate(u: Store.User, lowerScore: Int): String = (50 + (u.score - lowerScore) * 3).coerceIn(1, 99).toString() + "%"

    private fun rateName(u: Store.User, lowerScore: Int) = when { u.score < lowerScore -> "冲"; u.score - lowerScore <= 15 -> "稳"; else -> "保" }

    private fun plan(specialId: String): JsonObject? = Data.records("plans").lastOrNull { key(it) == specialId }

    /** A plan row's id: school, major and year, so each year's row is one major the app can pick. */
    private fun key(p: JsonObject) = "${p.str("schoolId")}-${p.str("specialId")}-${p.int("year")}-${p.str("province")}-${p.str("subject")}"

    /** The major group (专业组) a plan row belongs to: the first subject requirement's group of its school. */
    private fun groupOf(p: JsonObject) = if (p.str("xkstr").contains("历史")) "02" else "01"

    private fun specialCloud(u: Store.User, p: JsonObject): Map<String, Any?> = linkedMapOf(
        "id" to key(p), "specialName" to p.str("specialName"), "specialCode" to p.str("specialId"), "xkSimple" to p.str("xkstr"),
        "spId" to p.str("specialId"), "spCode" to p.str("specialId"), "enrollmentNum" to p.int("planNum").toString(),
        "enrollmentCode" to groupOf(p), "lowerScore" to p.int("lowerScore").toString(), "rankNum" to p.int("lowerRank").toString(),
        "subject" to p.str("subject"), "limitYear" to p.str("limitYear"), "batchNo" to p.str("batchName"),
        "tuitionFee" to p.str("tuitionFee"), "year" to p.int("year"), "remark" to "", "rate" to rate(u, p.int("lowerScore")),
        "rate1" to null, "xkstr" to p.str("xkstr"), "type" to "", "rateName" to rateName(u, p.int("lowerScore")),
        "rateRemark" to "", "enrollmentHisList" to emptyList<Any>())

    private fun schoolCloud(u: Store.User, row: JsonObject, special: String): Map<String, Any?> {
        val s = schools.getValue(row.str("schoolId"))
        val majors = Data.records("plans").filter { it.str("schoolId") == row.str("schoolId") && it.str("province") == row.str("province") &&
            it.str("subject") == row.str("subject") && it.int("year") == row.int("year") && (special.isEmpty() || special.split(',').any { n -> it.str("specialName").contains(n) }) }
        return linkedMapOf(
            "schoolId" to s.str("schoolId"), "schoolName" to s.str("schoolName"), "badgeUrl" to s.str("badgeUrl"),
            "schoolRank" to s.str("levelLabel"), "specialNum" to "01", "province" to s.str("province"), "schoolType" to s.str("schoolType"),
            "schoolCode" to s.str("schoolCode"), "schoolLabel" to s.str("schoolLabel"), "schoolNature" to s.str("schoolNature"),
            "year" to row.int("year"), "localProvince" to Data.province(u.province)?.name, "subject" to row.str("subject"),
            "enrollmentNum" to row.int("enrollmentNum").toString(), "rate" to rate(u, row.int("lowerScore")), "xkstr" to "",
            "rateName" to rateName(u, row.int("lowerScore")), "lowerScore" to row.int("lowerScore").toString(),
            "lowerRank" to row.int("lowerRank").toString(), "rateRemark" to "", "batchNo" to row.str("batchName"), "remark" to "",
            "specialList" to majors.map { specialCloud(u, it) }, "enrollmentHisList" to emptyList<Any>(),
        )
    }

    private fun table(u: Store.User, id: String): Table =
        tables[u.id]?.firstOrNull { it.id == id } ?: throw ApiError(FAIL, "志愿表不存在")

    /** AspirationDetailResult: the table's schools in the user's order, each with its chosen majors. */
    private fun detail(u: Store.User, t: Table): Map<String, Any?> {
        val chosen = t.specialIds.mapNotNull { plan(it) }
        val groups = LinkedHashMap<String, MutableList<JsonObject>>()
        chosen.forEach { groups.getOrPut("${it.str("schoolId")}|${groupOf(it)}") { ArrayList() }.add(it) }
        val list = groups.map { (k, ps) ->
            val s = schools[k.substringBefore('|')]
            val low = ps.minOf { it.int("lowerScore") }
            linkedMapOf("schoolId" to s?.str("schoolId"), "schoolName" to s?.str("schoolName"), "schoolCode" to s?.str("schoolCode"),
                "specialList" to ps.map { specialCloud(u, it) }, "rate" to rate(u, low), "specialNum" to k.substringAfter('|'),
                "schoolRank" to s?.str("levelLabel"), "schoolType" to s?.str("schoolType"), "province" to s?.str("province"),
                "schoolNature" to s?.str("schoolNature"), "badgeUrl" to s?.str("badgeUrl"), "schoolLabel" to s?.str("schoolLabel"),
                "year" to ps.first().int("year"), "localProvince" to u.userProvince, "enrollmentNum" to ps.sumOf { it.int("planNum") }.toString(),
                "xkstr" to ps.first().str("xkstr"), "rateName" to rateName(u, low), "lowerScore" to low.toString(),
                "lowerRank" to ps.maxOf { it.int("lowerRank") }.toString(), "rateRemark" to "", "remark" to "", "enrollmentHisList" to emptyList<Any>())
        }
        val names = list.map { it["rateName"] }
        return linkedMapOf("aspirationId" to t.id, "aspName" to t.name, "batchNo" to t.batchNo, "score" to u.score, "dateTime" to now(),
            "simpleSub" to ScoreApi.subjectDisplay(u), "list" to list, "alreadyCount" to list.size,
            "allCount" to maxCount(t.batchNo), "chong" to names.count { it == "冲" }, "wen" to names.count { it == "稳" },
            "bao" to names.count { it == "保" }, "localProvince" to u.userProvince, "rankNum" to u.rankNum)
    }
}
