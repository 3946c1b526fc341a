// Part of the backend stand-in (see BackendServer.kt): the user's exam score and subjects, and the
// one-score-per-section tables (一分一段) of data/score_rank.json: rank of a score, equal scores of
// other years, the table itself and its chart.
package stubs.backend

object ScoreApi {

    private val firstNames = mapOf("1" to "物", "2" to "史", "3" to "文", "4" to "理")
    private val secondNames = mapOf("1" to "物", "2" to "史", "3" to "化", "4" to "生", "5" to "地", "6" to "政", "7" to "技")

    fun register(r: Router) {
        // ApiCollege.saveScore (member/saveScoreNew, SaveScoreReq). A province alone may be saved first.
        r.post("scApi/member/saveScoreNew") { c ->
            val user = c.user()
            val province = Data.province(c.require("province", "报考省份", "provinceId"))
                ?: throw ApiError(FAIL, "报考省份不存在")
            val scoreText = c.param("score")?.trim().orEmpty()
            val first = codes(c.param("firstSubject", "subject1"))
            val second = codes(c.param("secondSubject", "subject2"))
            val scoreType = c.param("scoreType", "subject3")?.trim().orEmpty()
            synchronized(user) {
                if (user.province.isNotEmpty() && user.province != province.code) {
                    if (user.provinceChangesLeft <= 0) throw ApiError(FAIL, "高考省份修改次数已用完")
                    user.provinceChangesLeft--
                    user.score = 0; user.rankNum = 0; user.batchName = ""
                    user.firstSubject = ""; user.secondSubject = ""; user.scoreType = ""
                }
                user.province = province.code
                user.userProvince = province.name
                if (scoreText.isNotEmpty()) {
                    val score = scoreText.toIntOrNull() ?: throw ApiError(FAIL, "成绩格式不正确")
                    checkSubjects(province, first, second, scoreType)
                    val max = if (scoreType == "专科") 450 else province.maxScore
                    if (score !in 0..max) throw ApiError(FAIL, "高考成绩应在0到${max}之间")
                    val subject = Data.tableSubject(province, first.firstOrNull())
                    val table = Data.latestTable(province.code, subject)
                    val given = c.param("rankNum", "rank")?.trim()?.toIntOrNull()
                    user.score = score
                    user.rankNum = table?.rankOf(score) ?: given ?: 0
                    user.firstSubject = first.joinToString(",")
                    user.secondSubject = second.joinToString(",")
                    user.scoreType = scoreType
                    user.batchName = batchOf(province, subject, score, scoreType)
                }
                user.updateTime = now()
            }
            "保存成功"
        }

        // ApiCollege.getRank: the rank of a score in the newest table of the province.
        r.get("scApi/scoreRank/getRankNew") { c ->
            val province = Data.province(c.require("province", "省份", "provinceId")) ?: throw ApiError(FAIL, "省份不存在")
            val score = c.require("score", "成绩").toIntOrNull() ?: throw ApiError(FAIL, "成绩格式不正确")
            val subject = Data.tableSubject(province, c.param("firstSubject", "subject1"))
            val table = Data.latestTable(province.code, subject)
                ?: throw ApiError(FAIL, "暂无${province.name}${subject}一分一段数据")
            mapOf("rankNum" to table.rankOf(score).toString())
        }

        // ApiCollege.scoreFloat: the score range around the user's score and the ranks at its ends.
        r.get("scApi/schoolEnrollment/scoreFloatNew") { c ->
            val user = c.user()
            if (user.score <= 0) throw ApiError(FAIL, "请先填写高考成绩")
            val province = Data.province(user.province) ?: throw ApiError(FAIL, "请先选择高考省份")
            val table = Data.latestTable(province.code, Data.tableSubject(province, user.firstSubject))
            val max = if (user.scoreType == "专科") 450 else province.maxScore
            val low = maxOf(0, user.score - 30)
            val high = minOf(max, user.score + 20)
            linkedMapOf(
                "minStart" to low,
                "minEnd" to high,
                "maxStart" to table?.rankOf(high),
                "maxEnd" to table?.rankOf(low),
            )
        }

        // ApiCollege.getMyScore: the user's equal score (同位分) in each year of the tables.
        r.get("scApi/matchSchool/myScore") { c ->
            val user = c.user()
            val province = Data.province(user.province)
            if (user.score <= 0 || user.rankNum <= 0 || province == null) return@get emptyList<Any>()
            val subject = Data.tableSubject(province, user.firstSubject)
            Data.rankTables.filter { it.province == province.code && it.subject == subject }
                .sortedByDescending { it.year }
                .map { t -> linkedMapOf("rankNum" to user.rankNum, "score" to t.scoreOf(user.rankNum), "year" to t.year) }
        }

        // ApiCollege.scoreRankSelection1: the provinces, years and subjects the tables cover.
        r.get("scApi/selection/scoreRankSelection1") { _ ->
            val tables = Data.rankTables
            val provinces = tables.map { it.province }.distinct().sortedBy { it.toInt() }
            linkedMapOf(
                "province" to provinces.map { it.toInt() },
                "year" to provinces.associateWith { p ->
                    tables.filter { it.province == p }.map { it.year }.distinct().sortedDescending().map { it.toString() }
                },
                "subjectMap" to tables.groupBy { "${it.province}_${it.year}" }.mapValues { (_, ts) -> ts.map { it.subject } },
            )
        }

        // ApiCollege.scoreRankList: the whole table, in 50-point sections.
        r.get("scApi/scoreRank/list") { c ->
            val t = table(c)
            val sections = LinkedHashMap<String, MutableList<Map<String, Any?>>>()
            for (s in t.top downTo t.bottom) {
                val from = s / 50 * 50
                val name = "$from-${if (from + 49 >= t.top) t.top else from + 49}"
                sections.getOrPut(name) { ArrayList() }.add(linkedMapOf(
                    "score" to s,
                    "max_rank" to t.maxRank(s),
                    "min_rank" to t.minRank(s),
                    "rank_num" to t.count(s),
                    "score_str" to if (s == t.top) "${s}及以上" else s.toString(),
                ))
            }
            linkedMapOf("sectionList" to sections, "section" to sections.keys.toList(), "dateTime" to now())
        }

        // ApiCollege.scoreRankSearch: a score's place in one year, and its equal scores in the other years.
        r.get("scApi/scoreRank/search") { c ->
            val t = table(c)
            val score = c.require("score", "分数").toIntOrNull() ?: throw ApiError(FAIL, "分数格式不正确")
            if (score < 0 || score > (Data.province(t.province)?.maxScore ?: 750)) throw ApiError(FAIL, "分数超出范围")
            val rank = t.rankOf(score)
            val his = Data.rankTables
                .filter { it.province == t.province && it.subject == t.subject && it.year != t.year }
                .sortedByDescending { it.year }
                .map { o -> val s = o.scoreOf(rank); linkedMapOf("maxRank" to o.maxRank(s), "minRank" to o.minRank(s), "score" to s, "year" to o.year) }
            linkedMapOf(
                "dateTime" to now(),
                "sectionVo" to linkedMapOf("maxRank" to t.maxRank(score), "minRank" to t.minRank(score),
                    "rankNum" to t.count(score), "score" to score, "year" to t.year),
                "hisList" to his,
            )
        }

        // ApiCollege.scoreRankChart: candidates per 10-point band and the running total.
        r.get("scApi/scoreRank/scoreRankSearch") { c ->
            val t = table(c)
            (t.top downTo t.bottom).groupBy { it / 10 * 10 }.map { (from, scores) ->
                linkedMapOf(
                    "scoreEnd" to from.toString(),
                    "rankNum" to scores.sumOf { t.count(it) }.toString(),
                    "totalNum" to t.maxRank(scores.minOrNull() ?: from).toString(),
                )
            }
        }
    }

    private fun table(c: Call): Data.RankTable {
        val province = Data.province(c.require("province", "省份")) ?: throw ApiError(FAIL, "省份不存在")
        val year = c.require("year", "年份").toIntOrNull() ?: throw ApiError(FAIL, "年份格式不正确")
        val subject = c.require("subject", "科目")
        return Data.rankTable(province.code, year, subject)
            ?: throw ApiError(FAIL, "暂无${province.name}${year}年${subject}一分一段数据")
    }

    private fun codes(text: String?): List<String> =
        text.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** The subject choice each subject mode of the app asks for. */
    private fun checkSubjects(p: Data.Province, first: List<String>, second: List<String>, scoreType: String) {
        val ok = when (p.subjectMode) {
            1 -> first.size == 1 && first[0] in setOf("1", "2") &&
                second.size == 2 && second.toSet().size == 2 && second.all { it in setOf("3", "4", "5", "6") }
            2, 3, 5 -> second.size == 3 && second.toSet().size == 3 &&
                second.all { it in secondNames.keys && (it != "7" || p.subjectMode == 5) } &&
                (p.subjectMode != 2 || scoreType in setOf("本科", "专科"))
            4 -> first.size == 1 && first[0] in setOf("3", "4")
            else -> false
        }
        if (!ok) throw ApiError(FAIL, "请选择正确的科目")
    }

    /** The highest batch of the newest year whose line the score reaches; "" below every line. */
    private fun batchOf(p: Data.Province, subject: String, score: Int, scoreType: String): String {
        if (scoreType == "专科") return "专科批"
        val lines = p.json?.getAsJsonArray("lines")?.map { it.asJsonObject }
            ?.filter { it.str("subject") == subject && it.str("batchName") in setOf("本科批", "专科批") }
            ?: return ""
        val year = lines.maxOfOrNull { it.int("year") } ?: return ""
        return lines.filter { it.int("year") == year && score >= it.int("score") }
            .maxByOrNull { it.int("score") }?.str("batchName") ?: ""
    }

    /** "物/化/生": the short names of the user's subjects. */
    fun subjectDisplay(u: Store.User): String {
        val names = codes(u.firstSubject).mapNotNull { firstNames[it] } +
            codes(u.secondSubject).mapNotNull { secondNames[it] }
        return names.distinct().joinToString("/")
    }
}
