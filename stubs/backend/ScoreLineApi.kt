// Part of the backend stand-in (see BackendServer.kt): the provincial control lines (省控线) of
// data/provinces.json with their history, and where candidates of a score range went (同分去向),
// worked out from the admission scores of school_scores.json and plans.json.
package stubs.backend

import com.google.gson.JsonObject

object ScoreLineApi {

    private val schoolScores get() = Data.records("school_scores")
    private val plans get() = Data.records("plans")
    private val schools get() = Data.records("schools")

    fun register(r: Router) {
        // ApiCollege.provinceScoreList (GetProvinceScoreListReq): the batch lines of one province,
        // year and subject, each with the rank its score had in that year's table.
        r.get("scApi/provinceScore/list") { c ->
            val (province, year, subject) = selection(c)
            val table = Data.rankTable(province.code, year, subject)
            lines(province).filter { it.int("year") == year && it.str("subject") == subject }
                .sortedByDescending { it.int("score") }
                .map { l ->
                    linkedMapOf(
                        "score" to l.int("score").toString(),
                        "rankNum" to table?.rankOf(l.int("score"))?.toString(),
                        "name" to l.str("batchName"),
                        "subjectName" to subject,
                    )
                }
        }

        // ApiCollege.provinceScoreHistoryList: each batch's line in every year up to the chosen one,
        // as "years_<batch>" and "scores_<batch>" lists paired by position (oldest first).
        r.get("scApi/provinceScore/HistoryList") { c ->
            val (province, year, subject) = selection(c)
            val own = lines(province).filter { it.str("subject") == subject && it.int("year") <= year }
            val years = own.map { it.int("year") }.distinct().sorted()
            val labels = own.sortedByDescending { it.int("score") }.map { it.str("batchName") }.distinct()
            val labelList = LinkedHashMap<String, List<String?>>()
            for (label in labels) {
                labelList["years_$label"] = years.map { it.toString() }
                labelList["scores_$label"] = years.map { y ->
                    own.firstOrNull { it.int("year") == y && it.str("batchName") == label }?.int("score")?.toString()
                }
            }
            linkedMapOf("labelList" to labelList, "label" to labels)
        }

        // ApiCollege.getSameDetail (GetSameDetailReq): where candidates of the user's province and
        // subject with a score in the chosen range (default: the range of the user's score) went.
        r.post("scApi/school/sameDetail") { c ->
            val user = c.user()
            if (user.score <= 0) throw ApiError(FAIL, "请先填写高考成绩")
            val province = Data.province(user.province) ?: throw ApiError(FAIL, "请先选择高考省份")
            val subject = Data.tableSubject(province, user.firstSubject)
            val own = user.score / 10 * 10
            val ranges = (own + 20 downTo own - 30 step 10).filter { it >= 0 && it <= province.maxScore }
                .map { "$it-${it + 9}" }
            val chosen = c.param("scoreStr")?.trim().orEmpty().ifEmpty { "$own-${own + 9}" }
            val bounds = chosen.split("-").map { it.trim().toIntOrNull() }
            val low = bounds.getOrNull(0)
            val high = bounds.getOrNull(1)
            if (bounds.size != 2 || low == null || high == null || low > high) throw ApiError(FAIL, "分数段格式不正确")
            sameDetail(province.code, subject, low, high) + linkedMapOf("lists" to ranges, "select" to chosen)
        }
    }

    private fun selection(c: Call): Triple<Data.Province, Int, String> {
        val province = Data.province(c.require("province", "省份")) ?: throw ApiError(FAIL, "省份不存在")
        val year = c.require("year", "年份").toIntOrNull() ?: throw ApiError(FAIL, "年份格式不正确")
        val subject = c.require("subjectId", "科目", "subject")
        return Triple(province, year, subject)
    }

    private fun lines(p: Data.Province): List<JsonObject> =
        p.json?.getAsJsonArray("lines")?.map { it.asJsonObject } ?: emptyList()

    /** Admitted candidates of a score span [from, to] that fall in [low, high], taken as spread evenly over the span. */
    private fun share(count: Int, from: Int, to: Int, low: Int, high: Int): Double {
        val overlap = minOf(to, high) - maxOf(from, low) + 1
        return if (overlap <= 0 || to < from) 0.0 else count.toDouble() * overlap / (to - from + 1)
    }

    private fun rate(part: Double, total: Double) = String.format("%.1f", part * 100 / total)

    private fun sameDetail(province: String, subject: String, low: Int, high: Int): Map<String, Any?> {
        val rows = schoolScores.filter { it.str("province") == province && it.str("subject") == subject }
        val year = rows.maxOfOrNull { it.int("year") }
        val admitted = rows.filter { it.int("year") == year }
        val bySchool = admitted.associate { s ->
            s.str("schoolId") to share(s.int("enrollmentNum"), s.int("lowerScore"), s.int("maxScore"), low, high)
        }.filterValues { it > 0 }
        val bySpecial = LinkedHashMap<String, Double>()
        val specialNames = HashMap<String, String>()
        plans.filter { it.str("province") == province && it.str("subject") == subject && it.int("year") == year }
            .forEach { p ->
                val top = admitted.firstOrNull { it.str("schoolId") == p.str("schoolId") }?.int("maxScore") ?: p.int("lowerScore")
                val n = share(p.int("planNum"), p.int("lowerScore"), top, low, high)
                if (n > 0) {
                    bySpecial[p.str("specialId")] = (bySpecial[p.str("specialId")] ?: 0.0) + n
                    specialNames[p.str("specialId")] = p.str("specialName")
                }
            }
        val byProvince = LinkedHashMap<String, Double>()
        bySchool.forEach { (id, n) ->
            val where = schools.firstOrNull { it.str("schoolId") == id }?.str("province") ?: return@forEach
            byProvince[where] = (byProvince[where] ?: 0.0) + n
        }
        val total = bySchool.values.sum()
        val specialTotal = bySpecial.values.sum()

        val schoolList = bySchool.entries.sortedByDescending { it.value }.mapNotNull { (id, n) ->
            val s = schools.firstOrNull { it.str("schoolId") == id } ?: return@mapNotNull null
            linkedMapOf(
                "id" to id,
                "name" to s.str("schoolName"),
                "badgeUrl" to s.str("badgeUrl"),
                "province" to s.str("province"),
                "city" to s.str("city"),
                "type" to s.str("schoolType"),
                "code" to s.str("schoolCode"),
                "levelLabel" to s.str("schoolLabel"),
                "batchName" to s.str("levelLabel"),
                "nature" to s.str("schoolNature"),
                "rankNum" to admitted.first { it.str("schoolId") == id }.int("lowerRank").toString(),
                "rate" to rate(n, total),
            )
        }
        val specialList = bySpecial.entries.sortedByDescending { it.value }.map { (id, n) ->
            linkedMapOf("id" to id, "name" to specialNames[id], "rate" to rate(n, specialTotal))
        }
        val provinceList = byProvince.entries.sortedByDescending { it.value }.map { (name, n) ->
            linkedMapOf("id" to Data.province(name)?.code, "name" to name, "rate" to rate(n, total))
        }
        fun top(list: List<Map<String, Any?>>): Map<String, Any?>? = list.firstOrNull()?.let {
            linkedMapOf("rate" to it["rate"], "name" to it["name"], "id" to (it["id"] as String?)?.toIntOrNull())
        }
        return linkedMapOf(
            "school" to top(schoolList),
            "special" to top(specialList),
            "province" to top(provinceList),
            "schoolList" to schoolList,
            "specialList" to specialList,
            "provinceList" to provinceList,
        )
    }
}
