// Part of the backend stand-in (see BackendServer.kt): the rank centre (scApi/rankingList/*).
// School rankings per ranking source, year, batch, level and region with each school's trend;
// major rankings (the schools offering a major); occupation compensation and rating from
// data/jobs.json; hotspots (data/articles.json by reads); the filter options of the rank tabs and
// of the index tabs; school, major, career and region indexes with their details, and the exam
// index (candidates, admission figures) from data/rank.json, plans.json and the rank tables.
// Figures that change by day or source are derived from the records and the request (a fixed
// hash), so the same request always gets the same answer.
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlin.math.roundToInt

object RankApi {

    private val schools get() = Data.records("schools")
    private val jobs get() = Data.records("jobs")
    private val articles get() = Data.records("articles")
    private val plans get() = Data.records("plans")
    private val majors: List<JsonObject> get() = Data.obj("majors").getAsJsonArray("majors").map { it.asJsonObject }
    private val categories: List<JsonObject> get() = Data.obj("majors").getAsJsonArray("categories").map { it.asJsonObject }
    private val rank: JsonObject get() = Data.obj("rank")

    /** Years the rankings cover, newest first. */
    private val years = listOf(2025, 2024, 2023)

    /** Ranking sources (软科, 武书连, 校友会, QS): the app sends the tab index + 1 as type. */
    private val sources = listOf("1", "2", "3", "4")

    private val dateFormat = DateTimeFormatter.ofPattern("yyyy-M-d")

    /** A fixed number in [-spread, spread] for [key]. */
    private fun jitter(key: String, spread: Int): Int = abs(key.hashCode() % (2 * spread + 1)) - spread

    /** [base] moved by up to [pct] percent, fixed per [key]. */
    private fun vary(key: String, base: Int, pct: Int): Int = (base * (100 + jitter(key, pct)) / 100.0).roundToInt()

    private fun date(c: Call): LocalDate =
        c.param("date")?.trim()?.takeIf { it.isNotEmpty() }?.let {
            runCatching { LocalDate.parse(it, dateFormat) }.getOrElse { throw ApiError(FAIL, "日期格式不正确") }
        } ?: LocalDate.now()

    private fun fmt(d: LocalDate) = d.format(dateFormat)

    // ---- school rankings ----------------------------------------------------------------------

    /** Batch codes of the filter: 1 公办本科, 2 民办本科, 3 专科. */
    private fun batchOf(s: JsonObject): Int = when {
        s.str("levelLabel").contains("专科") -> 3
        s.str("schoolNature") == "民办" -> 2
        else -> 1
    }

    /** Schools of a batch ranked by [source] in [year]: the base ranking (or heat for 专科) moved per source and year. */
    private fun ranked(source: String, year: Int, batch: Int): List<JsonObject> =
        schools.filter { batchOf(it) == batch }.sortedBy { s ->
            val base = if (s.int("ranking") > 0) s.int("ranking") else 1000 - s.int("hot") / 100
            base + jitter("$source-$year-${s.str("schoolId")}", 12)
        }

    private fun levelMatches(s: JsonObject, level: String?) = level.isNullOrBlank() || level == "总榜" || s.str("schoolType") == level

    private fun rankNum(source: String, year: Int, s: JsonObject, level: String? = null): Int =
        ranked(source, year, batchOf(s)).filter { levelMatches(it, level) }.indexOfFirst { it.str("schoolId") == s.str("schoolId") } + 1

    private fun schoolRankFilter(): Map<String, Any?> {
        val rankTypeYears = linkedMapOf<String, List<Int>>()
        val typeYearBatches = linkedMapOf<String, List<Int>>()
        val levels = linkedMapOf<String, List<String>>()
        val provinces = linkedMapOf<String, List<String>>()
        for (t in sources) {
            rankTypeYears[t] = years
            for (y in years) {
                val batches = schools.map { batchOf(it) }.distinct().sorted()
                typeYearBatches["${t}_$y"] = batches
                for (b in batches) {
                    val inBatch = schools.filter { batchOf(it) == b }
                    val lv = listOf("总榜") + inBatch.map { it.str("schoolType") }.distinct()
                    levels["${t}_${y}_$b"] = lv
                    provinces["${t}_${y}_$b"] = inBatch.map { it.str("province") }.distinct()
                    lv.forEach { l -> provinces["${t}_${y}_${b}_$l"] = inBatch.filter { levelMatches(it, l) }.map { it.str("province") }.distinct() }
                }
            }
        }
        return linkedMapOf("typeYearBatches" to typeYearBatches, "typeYearBatchLevelProvinces" to provinces,
            "rankTypeYears" to rankTypeYears, "typeYearBatchLevels" to levels)
    }

    private fun schoolRankItem(s: JsonObject, source: String, year: Int, level: String?): Map<String, Any?> {
        val now = rankNum(source, year, s, level)
        val before = rankNum(source, year - 1, s, level)
        return linkedMapOf(
            "id" to "$source-$year-${s.str("schoolId")}", "schoolId" to s.str("schoolId").toInt(), "year" to year,
            "batchName" to batchOf(s), "rankType" to source.toInt(), "rankLevel" to (level ?: "总榜"),
            "rankNum" to now.toString(), "sort" to now, "trend" to before - now,
            "badgeUrl" to s.str("badgeUrl"), "schoolName" to s.str("schoolName"), "batchName1" to s.str("levelLabel"),
            "nature" to s.str("schoolNature"), "type" to s.str("schoolType"),
        )
    }

    // ---- majors, careers -----------------------------------------------------------------------

    private fun category(m: JsonObject) = categories.firstOrNull { it.str("id") == m.str("parentId") }

    private fun industry(c: Call): String = c.param("industryId")?.trim().orEmpty()

    private fun jobsOf(industryId: String) = jobs.filter { industryId.isEmpty() || it.str("firstId") == industryId }

    private fun salaryIn(j: JsonObject, city: String): Int? =
        if (city.isEmpty() || city == "全国") j.int("salaryAvg")
        else j.getAsJsonArray("salaryCities")?.map { it.asJsonObject }?.firstOrNull { it.str("city") == city }?.int("salary")

    private fun salaryChange(j: JsonObject): Int {
        val ys = j.getAsJsonArray("salaryYears")?.map { it.asJsonObject }?.sortedBy { it.int("year") } ?: return 0
        return if (ys.size < 2) 0 else ys.last().int("salary") - ys[ys.size - 2].int("salary")
    }

    // ---- indexes ---------------------------------------------------------------------------------

    /** A school's heat on [day] (type 1) or over all time (type 2). */
    private fun schoolHeat(s: JsonObject, type: String, day: LocalDate): Int =
        if (type == "2") s.int("hot") else vary("${s.str("schoolId")}-${fmt(day)}", s.int("hot") / 30, 30)

    private fun majorHeat(m: JsonObject, type: String, day: LocalDate): Int {
        val total = m.int("rate") * 400 + m.int("salaryAvg") / 10
        return if (type == "2") total else vary("${m.str("id")}-${fmt(day)}", total / 30, 30)
    }

    private fun careerHeat(j: JsonObject, type: String, day: LocalDate): Int {
        val total = (j.get("score")?.asDouble ?: 0.0).times(500).roundToInt()
        return if (type == "2") total else vary("${j.str("id")}-${fmt(day)}", total / 30, 30)
    }

    /** Records sorted by heat with their place (1-based). */
    private fun <T> places(items: List<T>, heat: (T) -> Int): List<Pair<T, Int>> =
        items.sortedByDescending(heat).mapIndexed { i, t -> t to i + 1 }

    private fun placeOf(items: List<JsonObject>, id: String, idField: String, heat: (JsonObject) -> Int): Int =
        places(items, heat).firstOrNull { it.first.str(idField) == id }?.second ?: 0

    /** The last seven days up to [day]: date, heat and place. */
    private fun trend(items: List<JsonObject>, id: String, idField: String, day: LocalDate, heat: (JsonObject, LocalDate) -> Int): List<Map<String, Any?>> =
        (6 downTo 0).map { back ->
            val d = day.minusDays(back.toLong())
            val item = items.first { it.str(idField) == id }
            linkedMapOf("date" to fmt(d), "count" to heat(item, d), "sort" to placeOf(items, id, idField) { heat(it, d) })
        }

    private fun indexPage(items: List<Map<String, Any?>>, c: Call): Map<String, Any?> =
        linkedMapOf("total" to items.size, "list" to page(items, c.int("pageNum", 1), c.int("pageSize", 10)))

    // ---- exam index ------------------------------------------------------------------------------

    private fun share(province: String): Int =
        rank.getAsJsonObject("provinceShare").get(province)?.asInt ?: rank.get("defaultShare").asInt

    private fun series(name: String): List<Pair<Int, Int>> =
        rank.getAsJsonArray(name).map { it.asJsonArray.let { p -> p[0].asInt to p[1].asInt } }

    fun register(r: Router) {
        // ApiCollege.getRankingListFilterOptions: the choices of the school, major and salary tabs.
        r.get("scApi/rankingList/filterOptions") { _ ->
            val first = rank.getAsJsonArray("firstCities").map { it.asString }
            val cities = jobs.flatMap { j -> j.getAsJsonArray("salaryCities")?.map { it.asJsonObject.str("city") } ?: emptyList() }.distinct()
            val offered = schools.flatMap { s -> s.getAsJsonArray("majorIds")?.map { it.asString } ?: emptyList() }.distinct()
            linkedMapOf(
                "salaryFilter" to linkedMapOf("otherCityNameList" to cities.filter { it !in first }, "firstCityNameList" to first),
                "marjorFilter" to linkedMapOf("yearList" to years,
                    "yearMajorsMap" to years.associate { y -> y.toString() to offered.mapNotNull { it.toIntOrNull() } }),
                "schoolFilter" to schoolRankFilter(),
            )
        }

        // ApiCollege.getSchoolRankList (GetSchoolRankListReq): year, type (source), batchName,
        // rankLevel (school type or 总榜), area (province, empty = all), paged.
        r.get("scApi/rankingList/school") { c ->
            val year = c.int("year", years.first())
            val source = c.param("type")?.trim().orEmpty().ifEmpty { "1" }
            if (source !in sources) throw ApiError(FAIL, "榜单类型不正确")
            val batch = c.int("batchName", 1)
            val level = c.param("rankLevel")?.trim()
            val area = c.param("area")?.trim().orEmpty()
            val list = ranked(source, year, batch).filter { levelMatches(it, level) }
                .filter { area.isEmpty() || area == "全国" || it.str("province") == area }
                .map { schoolRankItem(it, source, year, level) }
            linkedMapOf("total" to list.size, "list" to page(list, c.int("pageNum", 1), c.int("pageSize", 10)))
        }

        // ApiCollege.getSchoolTrend (GetSchoolTrendReq): the school's place in the source's 总榜 over five years.
        r.get("scApi/rankingList/school/trend") { c ->
            val s = SchoolApi.school(c.require("schoolId", "院校ID")) ?: throw ApiError(FAIL, "院校不存在")
            val source = c.param("type")?.trim().orEmpty().ifEmpty { "1" }
            val year = c.int("year", years.first())
            val now = rankNum(source, year, s)
            linkedMapOf(
                "year" to year, "rank" to now.toString(), "trend" to rankNum(source, year - 1, s) - now,
                "list" to (year - 4..year).map { y -> linkedMapOf("year" to y.toString(), "value" to rankNum(source, y, s).toString()) },
                "remark" to "排名为${s.str("schoolName")}在该榜单${s.str("levelLabel")}院校中的名次",
            )
        }

        // ApiCollege.getMajorRankList (GetMajorRankListReq): the schools offering the major, by strength.
        r.get("scApi/rankingList/major") { c ->
            val majorId = c.require("majorId", "专业")
            val year = c.int("year", years.first())
            val m = majors.firstOrNull { it.str("id") == majorId }
            fun strength(s: JsonObject, y: Int) = 1000 - s.int("ranking") * 3 + s.int("hot") / 1000 + jitter("$majorId-$y-${s.str("schoolId")}", 20)
            val offering = schools.filter { s -> s.getAsJsonArray("majorIds")?.any { it.asString == majorId } == true }
            val before = offering.sortedByDescending { strength(it, year - 1) }.map { it.str("schoolId") }
            val list = offering.sortedByDescending { strength(it, year) }.mapIndexed { i, s ->
                linkedMapOf(
                    "id" to "$majorId-$year-${s.str("schoolId")}", "majorId" to majorId, "majorName" to m?.str("name"),
                    "schoolId" to s.str("schoolId").toInt(), "score" to String.format("%.1f", strength(s, year) / 10.0),
                    "grade" to when { i == 0 -> "A+"; i < 3 -> "A"; i < 6 -> "B+"; else -> "B" },
                    "rankNum" to i + 1, "year" to year, "trend" to before.indexOf(s.str("schoolId")) - i,
                    "badgeUrl" to s.str("badgeUrl"), "schoolName" to s.str("schoolName"), "batchName1" to s.str("levelLabel"),
                    "nature" to s.str("schoolNature"), "type" to s.str("schoolType"),
                )
            }
            page(list, c.int("pageNum", 1), c.int("pageSize", 10))
        }

        // ApiCollege.getProfessionalCompensation: careers of the industry (firstId) by pay in the city.
        r.get("scApi/rankingList/professional/compensation") { c ->
            val city = c.param("city")?.trim().orEmpty()
            val list = jobsOf(industry(c)).mapNotNull { j -> salaryIn(j, city)?.let { j to it } }
                .sortedByDescending { it.second }.mapIndexed { i, (j, salary) ->
                    linkedMapOf(
                        "id" to j.str("id"), "name" to j.str("name"), "parentId" to j.str("parentId"), "level" to j.int("level"),
                        "salaryAvg" to salary, "rank" to i + 1, "trend" to salaryChange(j),
                        "firstName" to j.str("firstName"), "secondName" to j.str("secondName"),
                        "firstId" to j.str("firstId"), "secondId" to j.str("secondId"), "salaryMedian" to salary * 9 / 10,
                    )
                }
            page(list, c.int("pageNum", 1), c.int("pageSize", 10))
        }

        // ApiCollege.getProfessionalRating: careers of the industry by their score.
        r.get("scApi/rankingList/professional/score") { c ->
            val list = jobsOf(industry(c)).sortedByDescending { it.get("score")?.asDouble ?: 0.0 }.mapIndexed { i, j ->
                linkedMapOf("id" to j.str("id"), "name" to j.str("name"), "score" to j.str("score"),
                    "rank" to (i + 1).toString(), "salaryAvg" to j.int("salaryAvg"))
            }
            page(list, c.int("pageNum", 1), c.int("pageSize", 10))
        }

        // ApiCollege.getHotspot: articles by reads, paged; the heat rank opens one with informationInfo/get.
        r.get("scApi/rankingList/Hotspot") { c ->
            val list = articles.sortedByDescending { it.int("viewNum") }.mapIndexed { i, a ->
                linkedMapOf(
                    "id" to a.str("id"), "title" to a.str("title"), "img" to a.str("img"), "type" to a.str("type"),
                    "content" to a.str("content"), "status" to "0", "num" to a.int("viewNum"), "comeFrom" to a.str("author"),
                    "sort" to i + 1, "createBy" to a.str("author"), "createTime" to a.str("createTime"),
                    "updateBy" to a.str("author"), "updateTime" to a.str("createTime"), "remark" to null,
                )
            }
            linkedMapOf("total" to list.size, "list" to page(list, c.int("pageNum", 1), c.int("pageSize", 10)))
        }

        // ApiCollege.getIndexFilterOptions: the first day of the school/major indexes, the region index years.
        r.get("scApi/rankingList/index/filterOptions") { _ ->
            val start = rank.get("indexStart").asString
            linkedMapOf("schoolStartTime" to start, "areaYears" to years.take(2), "specialStartTime" to start)
        }

        // ApiCollege.getSchoolIndex: schools by heat on the day (type 1) or all time (type 2), in a province or 全国.
        r.get("scApi/rankingList/index/school") { c ->
            val type = c.param("type")?.trim().orEmpty().ifEmpty { "1" }
            val day = date(c)
            val province = c.param("province")?.trim().orEmpty()
            val inArea = schools.filter { province.isEmpty() || province == "全国" || it.str("province") == province }
            val list = places(inArea) { schoolHeat(it, type, day) }.map { (s, place) ->
                val count = schoolHeat(s, type, day)
                val last = placeOf(inArea, s.str("schoolId"), "schoolId") { schoolHeat(it, type, day.minusDays(1)) }
                linkedMapOf(
                    "id" to s.str("schoolId").toLong(), "schoolName" to s.str("schoolName"), "schoolId" to s.str("schoolId"),
                    "province" to s.str("province"), "badgeUrl" to s.str("badgeUrl"), "count" to count, "city" to s.str("city"),
                    "sort" to place, "lastSort" to last, "schoolLabel" to s.str("schoolLabel"), "batchName1" to s.str("levelLabel"),
                    "nature" to s.str("schoolNature"), "type" to s.str("schoolType"),
                    "attentionIndex" to count * 40 / 100, "searchIndex" to count * 35 / 100, "fillIndex" to count - count * 75 / 100,
                    "trend" to last - place, "score" to count, "remark" to null,
                )
            }
            indexPage(list, c)
        }

        // ApiCollege.getSchoolIndexDetail: the school's heat, change, place, last seven days and the provinces its searches come from.
        r.get("scApi/rankingList/index/school/detail") { c ->
            val id = c.require("schoolId", "院校ID")
            val s = SchoolApi.school(id) ?: throw ApiError(FAIL, "院校不存在")
            val type = c.param("type")?.trim().orEmpty().ifEmpty { "1" }
            val day = date(c)
            val province = c.param("province")?.trim().orEmpty()
            val inArea = schools.filter { province.isEmpty() || province == "全国" || it.str("province") == province }.ifEmpty { listOf(s) }
            val count = schoolHeat(s, type, day)
            linkedMapOf(
                "time" to fmt(day), "province" to province.ifEmpty { "全国" }, "schoolName" to s.str("schoolName"),
                "index" to count, "change" to count - schoolHeat(s, type, day.minusDays(1)),
                "sort" to placeOf(inArea, id, "schoolId") { schoolHeat(it, type, day) },
                "tendList" to trend(inArea, id, "schoolId", day) { x, d -> schoolHeat(x, type, d) },
                "areaList" to Data.provinces.values.map { p ->
                    val weight = if (p.name == s.str("province")) 30 else 5 + abs(jitter("${p.name}-$id", 4))
                    linkedMapOf("province" to p.name, "count" to count * weight / 100)
                }.sortedByDescending { it["count"] as Int }.take(10),
            )
        }

        // ApiCollege.getSpecialIndex: majors by heat on the day or all time.
        r.get("scApi/rankingList/index/special") { c ->
            val type = c.param("type")?.trim().orEmpty().ifEmpty { "1" }
            val day = date(c)
            val list = places(majors) { majorHeat(it, type, day) }.map { (m, place) ->
                val count = majorHeat(m, type, day)
                val last = placeOf(majors, m.str("id"), "id") { majorHeat(it, type, day.minusDays(1)) }
                val cat = category(m)
                linkedMapOf(
                    "firstName" to cat?.str("parentName"), "twoName" to cat?.str("name"), "trend" to last - place,
                    "gzData" to count * 45 / 100, "count" to count, "specialName" to m.str("name"), "threeName" to m.str("name"),
                    "sort" to place, "searchData" to count * 55 / 100, "jkData" to m.int("rate").toDouble(), "specialId" to m.str("id"),
                )
            }
            indexPage(list, c)
        }

        // ApiCollege.getSpecialIndexDetail: the major's heat, change, place and last seven days.
        r.get("scApi/rankingList/index/special/detail") { c ->
            val id = c.require("specialId", "专业ID")
            val m = majors.firstOrNull { it.str("id") == id } ?: throw ApiError(FAIL, "专业不存在")
            val type = c.param("type")?.trim().orEmpty().ifEmpty { "1" }
            val day = date(c)
            val place = placeOf(majors, id, "id") { majorHeat(it, type, day) }
            linkedMapOf(
                "time" to fmt(day), "specialName" to m.str("name"), "index" to majorHeat(m, type, day),
                "change" to majorHeat(m, type, day) - majorHeat(m, type, day.minusDays(1)), "sort" to place,
                "trend" to placeOf(majors, id, "id") { majorHeat(it, type, day.minusDays(1)) } - place,
                "tendList" to trend(majors, id, "id", day) { x, d -> majorHeat(x, type, d) },
            )
        }

        // ApiCollege.getCareerIndex: careers by heat on the day and all time.
        r.get("scApi/rankingList/index/career") { c ->
            val type = c.param("type")?.trim().orEmpty().ifEmpty { "1" }
            val day = date(c)
            val list = places(jobs) { careerHeat(it, type, day) }.map { (j, place) ->
                val now = careerHeat(j, "1", day)
                val total = careerHeat(j, "2", day)
                linkedMapOf(
                    "id" to j.str("id"), "careerName" to j.str("name"), "careerId" to j.str("id"), "careerParentName" to j.str("firstName"),
                    "countTotal" to total, "countNow" to now, "createTime" to fmt(day),
                    "sortNow" to place, "sortTotal" to placeOf(jobs, j.str("id"), "id") { careerHeat(it, "2", day) },
                    "gkCount" to total * 6 / 10, "ssCount" to total - total * 6 / 10, "gkCountNow" to now * 6 / 10, "ssCountToal" to total - total * 6 / 10,
                )
            }
            indexPage(list, c)
        }

        // ApiCollege.getCareerIndexDetail: the career's heat, place and last seven days.
        r.get("scApi/rankingList/index/career/detail") { c ->
            val id = c.require("careerId", "职业ID")
            val j = jobs.firstOrNull { it.str("id") == id } ?: throw ApiError(FAIL, "职业不存在")
            val type = c.param("type")?.trim().orEmpty().ifEmpty { "1" }
            val day = date(c)
            val place = placeOf(jobs, id, "id") { careerHeat(it, type, day) }
            linkedMapOf(
                "time" to fmt(day), "index" to careerHeat(j, type, day), "sort" to place,
                "trend" to placeOf(jobs, id, "id") { careerHeat(it, type, day.minusDays(1)) } - place,
                "tendList" to trend(jobs, id, "id", day) { x, d -> careerHeat(x, type, d) },
            )
        }

        // ApiCollege.getProvinceIndex: where a province's candidates aim, by share; their own province weighs most.
        r.get("scApi/rankingList/province") { c ->
            val from = Data.province(c.param("province")?.trim())?.name ?: "全国"
            val year = c.int("year", years.first())
            val weights = Data.provinces.values.map { p ->
                val local = if (p.name == from) 3000 else 0
                p.name to local + schools.filter { it.str("province") == p.name }.sumOf { it.int("hot") } / 50 + 300 + jitter("$from-$year-${p.name}", 200)
            }.sortedByDescending { it.second }
            val total = weights.sumOf { it.second }.toDouble()
            weights.map { (name, w) ->
                val rate = (w * 10000 / total).roundToInt() / 100.0
                linkedMapOf("province" to name, "count" to w, "rate" to rate, "rateStr" to "$rate%")
            }
        }

        // ApiCollege.getExamIndex: a province's candidates per year and its admission figures
        // (plans from plans.json, candidates over each batch line from the rank tables).
        r.get("scApi/rankingList/provinceList") { c ->
            val p = Data.province(c.param("province")?.trim()?.takeIf { it.isNotEmpty() } ?: "北京") ?: throw ApiError(FAIL, "省份不存在")
            val share = share(p.name)
            val qs = series("candidates").map { (y, n) -> linkedMapOf("year" to y, "num" to (n * share / 100.0).roundToInt() / 10.0) }
            val detail = p.json
            val lines = detail?.getAsJsonArray("lines")?.map { it.asJsonObject } ?: emptyList()
            val lineYears = lines.map { it.int("year") }.distinct().sortedDescending()
            val eduList = (detail?.getAsJsonArray("batches")?.map { it.asString } ?: emptyList()).map { batch ->
                linkedMapOf(
                    "name" to batch, "remark" to "计划数为各院校在${p.name}的招生计划合计", "remark1" to "上线人数为达到批次线的考生数",
                    "list" to lineYears.map { y ->
                        val planned = plans.filter { it.str("province") == p.code && it.int("year") == y && it.str("batchName") == batch }.sumOf { it.int("planNum") }
                        val online = lines.filter { it.int("year") == y && it.str("batchName") == batch }
                            .sumOf { l -> Data.rankTable(p.code, y, l.str("subject"))?.maxRank(l.int("score")) ?: 0 }
                        linkedMapOf("id" to "${p.code}-$y-$batch", "localProvince" to p.name, "year" to y, "subjectType" to null,
                            "batchNo" to batch, "num" to planned, "totalNum" to online, "enrollmentType" to null)
                    },
                )
            }
            linkedMapOf(
                "qs" to linkedMapOf("province" to p.name, "remark" to "${p.name}历年高考报名人数（万人）", "list" to qs),
                "zl" to linkedMapOf("province" to p.name, "enrollmentYear" to (lineYears.firstOrNull()?.toString() ?: ""), "eduList" to eduList),
            )
        }

        // ApiCollege.getExamDetail: candidates and college graduates nationwide per year.
        r.get("scApi/rankingList/detail") { _ ->
            val gk = series("candidates")
            linkedMapOf("rs" to linkedMapOf(
                "year" to gk.last().first,
                "gkList" to gk.map { (y, n) -> linkedMapOf("year" to y, "num" to n) },
                "byList" to series("graduates").map { (y, n) -> linkedMapOf("year" to y, "num" to n) },
            ))
        }
    }
}
