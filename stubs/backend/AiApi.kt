// Part of the backend stand-in (see BackendServer.kt): the AI assistant (ApiCollege's
// https://assistant.example/ai/... endpoints, whose host OkHttpConfig points here): the chat answer
// as server-sent events built from the question and the data set, and the three reports (planning,
// volunteer table, risk diagnosis of a saved table), created as "generating" and ready once polled.
package stubs.backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object AiApi {

    /** One created report; kind is "planning", "volunteer" or "risk". */
    class Report(val id: String, val kind: String, val userId: String, val createTime: String) {
        @Volatile var status: Int = 1          // 1 generating, 2 done, 3 failed
        @Volatile var updateTime: String = createTime
        @Volatile var score: Int = 0
        @Volatile var rank: Int = 0
        @Volatile var province: String = ""
        @Volatile var subject: String = ""
        @Volatile var aspirationId: String? = null
        @Volatile var aspirationName: String? = null
        @Volatile var entries: Int = 0
        @Volatile var counts: Map<String, Int> = emptyMap()
        @Volatile var schools: List<JsonObject> = emptyList()
        /** The plan rows the report chose from: its province's newest year, of the user's subject type. */
        @Volatile var plans: List<JsonObject> = emptyList()
    }

    val reports = ConcurrentHashMap<String, Report>()

    fun register(r: Router) {
        r.get("ai/chat/stream/flux") { c ->
            c.user()
            sse(answer(c.require("message", "问题")))
        }
        r.post("ai/report/create") { c -> create(c, "planning").id }
        r.get("ai/report/getStatus") { c -> status(poll(c, "planning")) }
        r.get("ai/report/getDetail") { c -> planningDetail(ready(c, "planning")) }
        r.post("ai/report/volunteerReport/create") { c -> create(c, "volunteer").id }
        r.get("ai/report/volunteerReport/getStatus") { c -> status(poll(c, "volunteer")) }
        r.get("ai/report/volunteerReport/getDetail") { c -> volunteerDetail(ready(c, "volunteer")) }
        r.post("ai/report/evaluationReport/create") { c -> create(c, "risk").id }
        r.get("ai/report/evaluationReport/getStatus") { c -> riskStatus(poll(c, "risk")) }
        r.get("ai/report/evaluationReport/getDetail") { c -> riskDetail(ready(c, "risk")) }
    }

    // ---- chat -----------------------------------------------------------------------------------

    /** An answer from the data set: schools or majors named in the question, else the batch lines. */
    private fun answer(question: String): List<String> {
        val schools = Data.records("schools").filter { question.contains(it.str("schoolName")) }
        val plans = Data.records("plans")
        val majors = plans.map { it.str("specialName") }.distinct().filter { question.contains(it) }
        val out = ArrayList<String>()
        out.add("关于「$question」：")
        schools.forEach { s ->
            val rows = plans.filter { it.str("schoolId") == s.str("schoolId") }
            out.add("${s.str("schoolName")}位于${s.str("city")}，${s.str("schoolNature")}${s.str("schoolType")}类院校（${s.str("schoolLabel")}），" +
                "数据中共有${rows.size}条招生计划，最低录取分${rows.minOfOrNull { it.int("lowerScore") } ?: 0}分。")
        }
        majors.forEach { m ->
            val rows = plans.filter { it.str("specialName") == m }
            out.add("${m}专业共有${rows.map { it.str("schoolId") }.distinct().size}所院校招生，录取分在" +
                "${rows.minOf { it.int("lowerScore") }}～${rows.maxOf { it.int("lowerScore") }}分之间。")
        }
        if (schools.isEmpty() && majors.isEmpty()) {
            out.add("数据中共有${Data.records("schools").size}所院校、${plans.map { it.str("specialName") }.distinct().size}个专业，" +
                "可以告诉我具体的院校或专业名称，我来为你查询录取情况。")
        }
        out.add("填报时建议按冲、稳、保拉开梯度。")
        return out
    }

    private fun sse(sentences: List<String>): Raw {
        val body = StringBuilder()
        sentences.forEachIndexed { i, s ->
            body.append("data: ").append(gson.toJson(linkedMapOf("content" to s, "finish" to (i == sentences.lastIndex)))).append("\n\n")
        }
        body.append("data: [DONE]\n\n")
        return Raw(body.toString(), "text/event-stream;charset=UTF-8")
    }

    // ---- reports --------------------------------------------------------------------------------

    private fun create(c: Call, kind: String): Report {
        val user = c.user()
        if (user.score <= 0) throw ApiError(FAIL, "请先填写高考成绩")
        if (kind == "risk" && user.vipType != 2) throw ApiError(FAIL, "请先升级会员")
        if (reports.values.any { it.userId == user.id && it.status == 1 }) throw ApiError(FAIL, "当前已有报告正在生成中，请在记录处查看")
        val report = Report(Store.nextId(), kind, user.id, now())
        report.score = user.score
        report.rank = user.rankNum
        report.province = Data.province(user.province)?.name ?: user.userProvince
        report.subject = ScoreApi.subjectDisplay(user)
        val rows = Data.newestPlans(Data.records("plans"), user.province, user.firstSubject)
        report.plans = rows
        if (kind == "risk") {
            val table = VolunteerApi.tables[c.require("aspirationId", "志愿表ID")]
            if (table == null || table.userId != user.id) throw ApiError(FAIL, "志愿表不存在")
            report.aspirationId = table.id
            report.aspirationName = table.name
            report.entries = table.entries.size
            val enrolled = table.entries.map { it.enrollId }.toSet()
            report.schools = rows.filter { "${it.str("schoolId")}-${it.str("specialId")}" in enrolled }
        } else {
            report.schools = rows.filter { Math.abs(user.score - it.int("lowerScore")) <= 30 }
        }
        report.counts = report.schools.groupingBy { tier(report.score, it.int("lowerScore")) }.eachCount()
        reports[report.id] = report
        return report
    }

    /** The caller's report of this kind; polling it finishes a generating one. */
    private fun poll(c: Call, kind: String): Report {
        val report = own(c, kind)
        if (report.status == 1) {
            report.status = 2
            report.updateTime = now()
        }
        return report
    }

    private fun ready(c: Call, kind: String): Report {
        val report = own(c, kind)
        if (report.status != 2) throw ApiError(FAIL, "报告尚未生成完成")
        return report
    }

    private fun own(c: Call, kind: String): Report {
        val user = c.user()
        val report = reports[c.require("id", "报告ID")]
        if (report == null || report.userId != user.id || report.kind != kind) throw ApiError(FAIL, "报告不存在")
        return report
    }

    private fun tier(score: Int, lowerScore: Int): String = when {
        score < lowerScore -> "冲"
        score - lowerScore < 15 -> "稳"
        else -> "保"
    }

    private fun title(r: Report): String = when (r.kind) {
        "planning" -> "你的专属志愿规划分析报告"
        "volunteer" -> "你的专属志愿表方案"
        else -> "${r.aspirationName ?: "志愿表"}风险评估报告"
    }

    private fun riskLevel(r: Report): String = when {
        r.entries == 0 || (r.counts["保"] ?: 0) == 0 -> "进取"
        (r.counts["冲"] ?: 0) > (r.counts["保"] ?: 0) -> "平稳"
        else -> "保守"
    }

    private fun status(r: Report) = linkedMapOf(
        "id" to r.id, "memberId" to r.userId, "title" to title(r), "count" to 6,
        "province" to r.province, "subject" to r.subject, "score" to r.score.toString(), "rank" to r.rank.toString(),
        "status" to r.status, "createTime" to r.createTime, "updateTime" to r.updateTime,
        "chongCount" to (r.counts["冲"] ?: 0), "wenCount" to (r.counts["稳"] ?: 0), "baoCount" to (r.counts["保"] ?: 0),
        "batchName" to "本科批",
    )

    private fun riskStatus(r: Report) = linkedMapOf(
        "id" to r.id, "memberId" to r.userId, "title" to title(r), "provice" to r.province, "subject" to r.subject,
        "score" to r.score, "rank" to r.rank, "batchName" to "本科批", "status" to r.status,
        "createTime" to r.createTime, "updateTime" to r.updateTime,
        "aspirationName" to r.aspirationName, "aspirationId" to r.aspirationId,
        "actCount" to r.entries, "allCount" to 96,
        "chongCount" to (r.counts["冲"] ?: 0), "wenCount" to (r.counts["稳"] ?: 0), "baoCount" to (r.counts["保"] ?: 0),
        "riskLevel" to riskLevel(r), "aiAnalysis" to summary(r),
    )

    private fun summary(r: Report): String =
        "志愿表共填报${r.entries}个志愿，冲${r.counts["冲"] ?: 0}个、稳${r.counts["稳"] ?: 0}个、保${r.counts["保"] ?: 0}个，整体风险等级为${riskLevel(r)}。"

    private fun planningDetail(r: Report) = linkedMapOf(
        "id" to r.id, "memberId" to r.userId, "title" to title(r), "count" to 6,
        "province" to r.province, "subject" to r.subject, "score" to r.score, "rank" to r.rank,
        "status" to r.status, "createTime" to r.createTime, "updateTime" to r.updateTime,
        "schoolRecommend" to r.schools.groupBy { it.str("schoolId") }.map { (id, rows) ->
            val school = Data.records("schools").firstOrNull { it.str("schoolId") == id }
            linkedMapOf("id" to id, "name" to (school?.str("schoolName") ?: ""), "specialNum" to rows.size.toString(),
                "province" to (school?.str("province") ?: ""), "city" to (school?.str("city") ?: ""),
                "nature" to (school?.str("schoolNature") ?: ""), "type" to (school?.str("schoolType") ?: ""),
                "score" to rows.minOf { it.int("lowerScore") }, "minRank" to rows.maxOf { it.int("lowerRank") },
                "planNum2" to r.plans.filter { it.str("schoolId") == id }.sumOf { it.int("planNum") })
        },
    )

    private fun volunteerDetail(r: Report) = linkedMapOf(
        "id" to r.id, "title" to title(r), "member_id" to r.userId, "province" to r.province, "subject" to r.subject,
        "score" to r.score, "rank" to r.rank, "status" to r.status, "type" to 2,
        "chong_count" to (r.counts["冲"] ?: 0), "wen_count" to (r.counts["稳"] ?: 0), "bao_count" to (r.counts["保"] ?: 0),
        "overall_analysis" to "按你的分数${r.score}分，从数据中选出${r.schools.size}个分数相近的专业组成志愿表。",
        // Type 2: one entry per major, its id the enroll id "<schoolId>-<specialId>" that scApi/aspiration2026/save takes.
        "professionalVolunteer" to r.schools.distinctBy { "${it.str("schoolId")}-${it.str("specialId")}" }.map { p ->
            val school = Data.records("schools").firstOrNull { it.str("schoolId") == p.str("schoolId") }
            linkedMapOf("id" to "${p.str("schoolId")}-${p.str("specialId")}", "schoolId" to p.str("schoolId"),
                "schoolName" to (school?.str("schoolName") ?: ""), "spId" to p.str("specialId"), "spName" to p.str("specialName"),
                "levelTag" to tier(r.score, p.int("lowerScore")), "enrollmentNum" to p.int("planNum").toString(),
                "tuitionFee" to p.str("tuitionFee"), "limitYear" to p.str("limitYear"))
        },
        "create_time" to r.createTime, "update_time" to r.updateTime,
    )

    private fun riskDetail(r: Report) = linkedMapOf(
        "id" to r.id, "member_id" to r.userId, "title" to title(r), "province" to r.province, "subject" to r.subject,
        "score" to r.score, "rank" to r.rank, "batch_name" to "本科批", "status" to r.status,
        "aspiration_name" to r.aspirationName, "aspiration_id" to r.aspirationId,
        "act_count" to r.entries, "all_count" to 96,
        "chong_count" to (r.counts["冲"] ?: 0), "wen_count" to (r.counts["稳"] ?: 0), "bao_count" to (r.counts["保"] ?: 0),
        "risk_level" to riskLevel(r),
        "ai_analysis" to linkedMapOf("riskLevelAndCoreConclusion" to linkedMapOf("oneSentenceSummary" to summary(r))),
        "create_time" to r.createTime, "update_time" to r.updateTime,
    )
}
