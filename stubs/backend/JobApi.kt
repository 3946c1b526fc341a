// Part of the backend stand-in (see BackendServer.kt): the jobs area (就业, scApi/employment/*).
// The jobs tab config (salary/rating ranks, enterprises, industry research, selected careers), the
// first careers, more jobs (by industry, sorted, paged), the three-level job list, a job's detail
// with monthly salaries per city derived from its yearly and city salaries (data/jobs.json) and its
// openings at the enterprises (data/enterprises.json), salary by city and by experience, job
// comparison and same careers, enterprises (list, detail, openings with city/type/identity
// filters) and the national exam figures by year and by category (data/exams.json).
package stubs.backend

import com.google.gson.JsonObject
import kotlin.math.roundToInt

/**
 * Serves the jobs, enterprise and exam routes from the jobs, enterprises and exams records, which
 * the getters re-map from Data's cached files on each access, and returns linked maps to the
 * Router. scoreOf derives a job's rank among all jobs and its 0–100 marks from salary, city
 * spread, growth, openings and path length. monthly spreads the last two yearly salaries over
 * twelve months, scaled by a city's factor. Detail, comparison and experience salaries build on
 * monthly and scoreOf, so they need a non-empty salaryYears array. Enterprise routes filter and
 * page each enterprise's jobList, and exam routes read national exams and their children by
 * parentId.
 */
object JobApi {

    private val jobs: List<JsonObject> get() = Data.records("jobs")
    private val enterprises: List<JsonObject> get() = Data.records("enterprises")
    private val exams: List<JsonObject> get() = Data.records("exams")

    private val firstTierCities = listOf("北京", "上海", "广州", "深圳")
    private val cityProvinces = mapOf(
        "北京" to "北京", "上海" to "上海", "广州" to "广东", "深圳" to "广东", "杭州" to "浙江", "苏州" to "江苏",
        "南京" to "江苏", "成都" to "四川", "武汉" to "湖北", "沈阳" to "辽宁", "合肥" to "安徽",
    )
    private const val NATIONWIDE = "全国"

    /** exams.json statsType to the numeric statsType the app reads (and sends as exam/compare/job's type). */
    private val examTypes = mapOf("国考" to 1, "学历" to 2, "政治面貌" to 3, "专业" to 4, "地区" to 5, "省考" to 6, "系统" to 7, "事业单位" to 8, "职位" to 9)

    /** Openings' listing date (the data set has none of its own). */
    private const val OPENING_TIME = "2025-09-01 10:00:00"

    fun register(r: Router) {
        // ApiCollege.getEmploymentIndexConfig: the jobs tab's sections, all computed from the data set.
        r.get("scApi/employment/indexConfig") { _ ->
            linkedMapOf(
                "banner" to emptyList<Any>(),
                "ranking" to linkedMapOf(
                    "salaryList" to jobs.sortedByDescending { it.int("salaryAvg") }.take(10).map { jobItem(it, withScoreObject = false) },
                    "ratingList" to jobs.sortedByDescending { it.get("score").asDouble }.take(10).map { jobItem(it, withScoreObject = false) },
                    "enterprise" to enterprises.mapIndexed { i, e -> employmentEnterprise(e, i) },
                ),
                "research" to research(),
                "careerSelection" to jobs.sortedByDescending { it.get("score").asDouble }.take(6).map { j ->
                    linkedMapOf(
                        "suite" to j.str("firstName"), "name" to j.str("name"), "description" to j.str("highlights"),
                        "remark" to j.str("description"), "id" to j.str("id"), "salary" to "¥${j.int("salaryAvg")}/月",
                    )
                },
            )
        }

        // ApiCollege.getAllFirstCareer: the industries (first careers) with their jobs' average salary.
        r.get("scApi/employment/getAllFirstCareer") { _ ->
            jobs.groupBy { it.str("firstId") }.map { (id, list) ->
                linkedMapOf("id" to id, "name" to list.first().str("firstName"), "parentId" to "0", "level" to 1,
                    "salaryAvg" to list.map { it.int("salaryAvg") }.average().roundToInt().toDouble())
            }
        }

        // ApiCollege.moreJob: jobs of one industry (firstId; empty = all), by salary or score, one page.
        r.get("scApi/employment/moreJob") { c ->
            val industry = c.param("industry")?.trim().orEmpty()
            val found = jobs.filter { industry.isEmpty() || it.str("firstId") == industry }
            val sorted = when (c.param("sort")?.trim().orEmpty().ifEmpty { "salary" }) {
                "salary" -> found.sortedByDescending { it.int("salaryAvg") }
                "score" -> found.sortedByDescending { it.get("score").asDouble }
                else -> throw ApiError(FAIL, "排序方式不正确")
            }
            page(sorted, c.int("pageNum", 1), c.int("pageSize", 10)).map { jobItem(it, withScoreObject = false) }
        }

        // ApiCollege.getJobList: industry -> category -> jobs, and every job.
        r.get("scApi/employment/jobList") { _ ->
            val tree = linkedMapOf<String, LinkedHashMap<String, MutableList<Map<String, Any?>>>>()
            jobs.forEach { j ->
                tree.getOrPut(j.str("firstName")) { linkedMapOf() }.getOrPut(j.str("secondName")) { mutableListOf() } += jobItem(j, withScoreObject = true)
            }
            linkedMapOf("jobList" to tree, "careers" to jobs.map { jobItem(it, withScoreObject = true) })
        }

        // ApiCollege.getJobDetail (occupationId).
        r.get("scApi/employment/jobDetail") { c -> jobDetail(job(c.require("occupationId", "职业ID"))) }

        // ApiCollege.getAllCity / getAllCityYear: the cities whose salaries can be shown (1) or not (0).
        r.get("scApi/employment/salaryChange/getAllCity") { c -> cityLists(job(c.require("id", "职业ID"))) }
        r.get("scApi/employment/salaryYear/getAllCity") { c -> cityLists(job(c.require("id", "职业ID"))) }

        // ApiCollege.getJobSalaryChange (id, city): the city's monthly medians; remark is the latest month.
        r.get("scApi/employment/jobSalaryChange") { c ->
            val j = job(c.require("id", "职业ID"))
            val series = monthly(j, c.require("city", "城市"))
            linkedMapOf("cityStatistics" to series, "name" to j.str("name"), "remark" to series.lastOrNull())
        }

        // ApiCollege.getJobSalaryYear (id, city): salary by years of experience in the city.
        r.get("scApi/employment/jobSalaryYear") { c ->
            val j = job(c.require("id", "职业ID"))
            val city = c.require("city", "城市")
            if (city != NATIONWIDE && citySalary(j, city) == null) throw ApiError(FAIL, "该城市暂无薪资数据")
            linkedMapOf("salary_years" to salaryYears(j, city))
        }

        // ApiCollege.getSameCareer (id): the other jobs of its category (else of its industry), by score.
        r.get("scApi/employment/jobCompare/getSameCareer") { c ->
            val j = job(c.require("id", "职业ID"))
            val others = jobs.filter { it.str("id") != j.str("id") }
            others.filter { it.str("secondId") == j.str("secondId") }
                .ifEmpty { others.filter { it.str("firstId") == j.str("firstId") } }
                .sortedByDescending { it.get("score").asDouble }
                .map { o ->
                    linkedMapOf("id" to o.str("id"), "name" to o.str("name"), "parentId" to o.str("parentId"), "level" to o.int("level"),
                        "salaryAvg" to o.int("salaryAvg").toDouble(), "firstName" to o.str("firstName"), "secondName" to o.str("secondName"),
                        "shortName" to o.str("shortName"), "highlights" to o.str("highlights"), "score" to o.get("score").asDouble)
                }
        }

        // ApiCollege.jobCompare (id1, id2): both jobs' figures, each tagged where it leads the other.
        r.get("scApi/employment/jobCompare") { c ->
            val a = job(c.require("id1", "职业ID"))
            val b = job(c.require("id2", "职业ID"))
            val fa = compareFigures(a)
            val fb = compareFigures(b)
            listOf(compareResult(fa, fb), compareResult(fb, fa))
        }

        // ApiCollege.getMoreEnterprise: enterprises by industry, "全部" first.
        r.get("scApi/employment/enterprise/more") { _ ->
            val result = linkedMapOf<String, List<Map<String, Any?>>>("全部" to enterprises.map { enterpriseItem(it) })
            enterprises.groupBy { it.str("industryType") }.forEach { (industry, list) -> result[industry] = list.map { enterpriseItem(it) } }
            result
        }

        // ApiCollege.getEnterpriseDetail (id).
        r.get("scApi/employment/enterprise/detail") { c ->
            val e = enterprise(c)
            val openings = openings(e)
            linkedMapOf(
                "id" to e.str("id"), "name" to e.str("name"), "logoUrl" to e.str("logo").ifEmpty { null }, "city" to e.str("city"),
                "industryType" to e.str("industryType"), "staffScale" to e.str("staffScale"),
                "label" to e.getAsJsonArray("label")?.map { it.asString }.orEmpty(),
                "relatedProducts" to e.getAsJsonArray("relatedProducts")?.map { p ->
                    p.asJsonObject.let { linkedMapOf("name" to it.str("name"), "description" to it.str("description"), "logoUrl" to it.strOrNull("logoUrl")) }
                }.orEmpty(),
                "positionTypeDist" to dist(openings) { positionType(it) },
                "positionCityDist" to dist(openings) { it.str("city") },
                "description" to e.str("description"), "sort" to enterprises.indexOf(e) + 1, "createTime" to OPENING_TIME,
            )
        }

        // ApiCollege.getEnterpriseJobList (id, pageSize, pageNum): a page of openings and the filter options.
        r.get("scApi/employment/enterprise/job/list") { c ->
            val e = enterprise(c)
            val openings = openings(e)
            linkedMapOf(
                "total" to openings.size,
                "list" to page(openings, c.int("pageNum", 1), c.int("pageSize", 20)).map { opening(e, it) },
                "city" to openings.map { it.str("city") }.distinct(),
                "positionType" to openings.map { positionType(it) }.distinct(),
                "identity" to openings.map { it.str("identityType") }.distinct(),
            )
        }

        // ApiCollege.getEnterpriseJobPage: openings filtered by city, position type and identity (empty = any), one page.
        r.get("scApi/employment/enterprise/job/page") { c ->
            val e = enterprise(c)
            val city = c.param("city")?.trim().orEmpty()
            val type = c.param("positionType")?.trim().orEmpty()
            val identity = c.param("identityType")?.trim().orEmpty()
            val found = openings(e).filter {
                (city.isEmpty() || it.str("city") == city) && (type.isEmpty() || positionType(it) == type) &&
                    (identity.isEmpty() || it.str("identityType") == identity)
            }
            linkedMapOf("total" to found.size, "list" to page(found, c.int("pageNum", 1), c.int("pageSize", 10)).map { opening(e, it) })
        }

        // ApiCollege.getExamCompare: the national exam by year, newest first.
        r.get("scApi/employment/exam/compare") { _ -> nationalExams().map { examItem(it) } }

        // ApiCollege.getExamCompareHot: the newest national exam's categories with the most applicants.
        r.get("scApi/employment/exam/compare/hot") { _ ->
            val latest = nationalExams().firstOrNull()
            fun hot(type: String) = latest?.let { children(it, type) }.orEmpty().sortedByDescending { it.get("applyTotal").asLong }.take(5).map { examItem(it) }
            linkedMapOf("hot_region" to hot("地区"), "hot_professional" to hot("专业"), "hot_system" to hot("系统"))
        }

        // ApiCollege.getExamCompareDetail: the newest national exam by education and by political status.
        r.get("scApi/employment/exam/compare/detail") { _ ->
            val latest = nationalExams().firstOrNull()
            linkedMapOf(
                "educational" to latest?.let { children(it, "学历") }.orEmpty().map { examItem(it) },
                "political" to latest?.let { children(it, "政治面貌") }.orEmpty().map { examItem(it) },
            )
        }

        // ApiCollege.getExamCompareJob (year, type, pageSize, pageNum): one year's categories of a type, by applicants.
        r.get("scApi/employment/exam/compare/job") { c ->
            val year = c.int("year", 0)
            val code = c.int("type", 0)
            val type = examTypes.entries.firstOrNull { it.value == code && it.value !in setOf(1, 6, 8) }?.key
                ?: throw ApiError(FAIL, "类型不正确")
            val found = nationalExams().firstOrNull { it.int("year") == year }?.let { children(it, type) }.orEmpty()
                .sortedByDescending { it.get("applyTotal").asLong }
            linkedMapOf("total" to found.size, "list" to page(found, c.int("pageNum", 1), c.int("pageSize", 20)).map { examItem(it) })
        }
    }

    // ---- jobs ------------------------------------------------------------------------------------

    private fun job(id: String): JsonObject = jobs.firstOrNull { it.str("id") == id } ?: throw ApiError(FAIL, "职业不存在")

    private fun salaryYears(j: JsonObject): List<Pair<Int, Int>> =
        j.getAsJsonArray("salaryYears").map { it.asJsonObject.let { y -> y.int("year") to y.int("salary") } }.sortedBy { it.first }

    private fun citySalary(j: JsonObject, city: String): Int? =
        j.getAsJsonArray("salaryCities").map { it.asJsonObject }.firstOrNull { it.str("city") == city }?.int("salary")

    private fun cities(j: JsonObject): List<String> = j.getAsJsonArray("salaryCities").map { it.asJsonObject.str("city") }

    /** Growth over the data's years, in percent. */
    private fun growth(j: JsonObject): Double {
        val years = salaryYears(j)
        return (years.last().second - years.first().second) * 100.0 / years.first().second
    }

    /** The job's openings at every enterprise. */
    private fun jobOpenings(j: JsonObject): List<Pair<JsonObject, JsonObject>> =
        enterprises.flatMap { e -> openings(e).filter { it.str("jobId") == j.str("id") }.map { e to it } }

    /** ComprehensiveScore's fields: the score and rank among all jobs, and 0–100 marks from the data. */
    private fun scoreOf(j: JsonObject): Map<String, Any?> {
        val maxSalary = jobs.maxOf { it.int("salaryAvg") }
        val maxDemand = jobs.maxOf { o -> jobOpenings(o).sumOf { it.second.int("recruitNum") } }.coerceAtLeast(1)
        val salaries = j.getAsJsonArray("salaryCities").map { it.asJsonObject.int("salary") }
        val spread = if (salaries.isEmpty()) 0.0 else (salaries.max() - salaries.min()) * 100.0 / j.int("salaryAvg")
        val path = j.getAsJsonArray("developmentPath")?.size() ?: 0
        return linkedMapOf(
            "score" to j.get("score").asDouble,
            "rank" to jobs.sortedByDescending { it.get("score").asDouble }.indexOfFirst { it.str("id") == j.str("id") } + 1,
            "salaryLevel" to (j.int("salaryAvg") * 100.0 / maxSalary).roundToInt(),
            "regionalBalance" to (100 - spread).roundToInt().coerceIn(0, 100),
            "salaryGrowth" to (50 + growth(j)).roundToInt().coerceIn(0, 100),
            "experienceValue" to when (j.str("education")) { "硕士" -> 85; "本科" -> 75; else -> 65 },
            "demandPopularity" to (jobOpenings(j).sumOf { it.second.int("recruitNum") } * 100.0 / maxDemand).roundToInt(),
            "promotionGradient" to (path * 15 + (j.get("score").asDouble - 60).roundToInt()).coerceIn(0, 100),
        )
    }

    /** JobItem / MoreJobResult / EmploymentRankingItem's fields; comprehensiveScore is the score object as JSON text. */
    private fun jobItem(j: JsonObject, withScoreObject: Boolean): Map<String, Any?> {
        val score = scoreOf(j)
        return linkedMapOf(
            "id" to j.str("id"), "name" to j.str("name"), "parentId" to j.str("parentId"), "level" to j.int("level"),
            "salaryAvg" to j.int("salaryAvg").toDouble(), "firstName" to j.str("firstName"), "secondName" to j.str("secondName"),
            "shortName" to j.str("shortName"), "firstId" to j.str("firstId"), "secondId" to j.str("secondId"),
            "highlights" to j.str("highlights"), "comprehensiveScore" to gson.toJson(score),
            "comprehensiveScore1" to if (withScoreObject) score else null, "score" to j.get("score").asDouble,
        )
    }

    /** Industry research: industries by salary growth (potential), by salary (high paying) and the slower-growing rest. */
    private fun research(): Map<String, Any?> {
        val industries = jobs.groupBy { it.str("firstId") }.map { (id, list) ->
            val openings = list.flatMap { jobOpenings(it) }
            Triple(id, list, openings)
        }
        fun item(suite: String, t: Triple<String, List<JsonObject>, List<Pair<JsonObject, JsonObject>>>) = linkedMapOf(
            "suite" to suite, "name" to t.second.first().str("firstName"),
            "scale" to "${t.third.map { it.first.str("id") }.distinct().size}家企业 ${t.third.sumOf { it.second.int("recruitNum") }}个岗位",
            "avgSalary" to "${t.second.map { it.int("salaryAvg") }.average().roundToInt()}元/月", "id" to t.first,
        )
        val byGrowth = industries.sortedByDescending { t -> t.second.map { growth(it) }.average() }
        val half = (industries.size + 1) / 2
        return linkedMapOf(
            "potentialList" to byGrowth.take(half).map { item("潜力行业", it) },
            "highPayingList" to industries.sortedByDescending { t -> t.second.map { it.int("salaryAvg") }.average() }.take(half).map { item("高薪行业", it) },
            "traditionalList" to byGrowth.drop(half).map { item("传统行业", it) },
        )
    }

    /** A city's factor on the job's national salary: its city salary over the average. */
    private fun factor(j: JsonObject, city: String): Double? =
        if (city == NATIONWIDE) 1.0 else citySalary(j, city)?.let { it.toDouble() / j.int("salaryAvg") }

    /** CityStatistic rows: the newest year's 12 months, the median moving from last year's salary to this year's. */
    private fun monthly(j: JsonObject, city: String): List<Map<String, Any?>> {
        val f = factor(j, city) ?: return emptyList()
        val years = salaryYears(j)
        val (year, salary) = years.last()
        val before = years.getOrNull(years.size - 2)?.second ?: salary
        val industry = jobs.filter { it.str("firstId") == j.str("firstId") }.map { it.int("salaryAvg") }.average() / j.int("salaryAvg")
        var previous = before * f
        return (1..12).map { m ->
            val median = (before + (salary - before) * m / 12.0) * f
            val row = linkedMapOf<String, Any?>(
                "id" to "${j.str("id")}-$city-$year$m", "level1Id" to j.str("firstId"), "level2Id" to j.str("secondId"),
                "level3Id" to j.str("id"), "year" to year, "month" to m, "city" to city,
                "salaryMedian" to median.roundToInt().toDouble(), "momGrowth" to ((median - previous) / previous * 10000).roundToInt() / 10000.0,
                "avgSalary" to round2(median * industry),
            )
            previous = median
            row
        }
    }

    private fun cityLists(j: JsonObject): Map<String, Any?> {
        val own = cities(j).toSet()
        val all = jobs.flatMap { cities(it) }.distinct()
        return linkedMapOf(
            "firstCityNameList" to firstTierCities.associateWith { if (it in own) 1 else 0 },
            "otherCityNameList" to all.filter { it !in firstTierCities }.associateWith { if (it in own) 1 else 0 },
        )
    }

    /** SalaryYears: the city's salary by years of experience, and the rise between the ranges in percent. */
    private fun salaryYears(j: JsonObject, city: String): Map<String, Any?> {
        val base = (monthly(j, city).lastOrNull()?.get("salaryMedian") as? Double) ?: 0.0
        val p = 1 + (j.get("score").asDouble - 70) / 100
        val values = listOf(base * 0.62, base * 0.84, base, base * (1 + 0.2 * p), base * (1 + 0.5 * p)).map { it.roundToInt().toDouble() }
        val ratios = (1 until values.size).map { round2((values[it] - values[it - 1]) * 100 / values[it - 1]) }
        val ranges = listOf("1-3年", "3-5年", "5-10年", "10年以上")
        val max = ratios.indices.maxByOrNull { ratios[it] } ?: 0
        val years = salaryYears(j)
        val last = years.last().second
        val before = years.getOrNull(years.size - 2)?.second ?: last
        return linkedMapOf(
            "id" to "${j.str("id")}-$city", "careerId" to j.str("id"), "city" to city,
            "years1" to values[0], "years13" to values[1], "years35" to values[2], "years510" to values[3], "years10" to values[4],
            "yearGrowth" to round2((last - before) * 100.0 / before),
            "years_1_3_ratio" to ratios[0], "years_3_5_ratio" to ratios[1], "years_5_10_ratio" to ratios[2], "years_10_ratio" to ratios[3],
            "maxRange" to ranges[max], "maxRatio" to ratios[max],
        )
    }

    private fun companyComposition(j: JsonObject): Map<String, Any?> {
        val openings = jobOpenings(j)
        val companies = openings.map { it.first }.distinctBy { it.str("id") }
        return linkedMapOf(
            "companyCount" to companies.size.toString(),
            "demandCount" to openings.sumOf { it.second.int("recruitNum") }.toString(),
            "rate" to companies.groupBy { it.str("nature") }.map { (nature, list) ->
                linkedMapOf("name" to nature, "ratio" to round1(list.size * 100.0 / companies.size))
            },
        )
    }

    private fun irreplaceable(score: Map<String, Any?>): Map<String, Any?> {
        val parts = listOf("promotionGradient", "salaryLevel", "experienceValue", "regionalBalance").map { score[it] as Int }
        return linkedMapOf(
            "score" to round1(parts.average()), "taskStructuredLevel" to parts[0], "innovationDemandIntensity" to parts[1],
            "socialComplexity" to parts[2], "environmentalAdaptability" to parts[3],
        )
    }

    private fun jobDetail(j: JsonObject): Map<String, Any?> {
        val score = scoreOf(j)
        val openings = jobOpenings(j).map { it.second }
        val recruit = openings.sumOf { it.int("recruitNum") }.coerceAtLeast(1)
        val statistics = linkedMapOf<String, List<Map<String, Any?>>>()
        (listOf(NATIONWIDE) + cities(j)).forEach { statistics[it] = monthly(j, it) }
        val latest = cities(j).map { monthly(j, it).last() }.sortedByDescending { it["salaryMedian"] as Double }
        val (first, other) = latest.partition { it["city"] in firstTierCities }
        val byProvince = openings.groupBy { cityProvinces[it.str("city")] ?: it.str("city") }
            .map { (name, list) -> name to list.sumOf { it.int("recruitNum") } * 100.0 / recruit }.sortedByDescending { it.second }
        val majors = Data.obj("majors").getAsJsonArray("majors").map { it.asJsonObject }
        val own = j.getAsJsonArray("majors").map { it.asString }.mapNotNull { id -> majors.firstOrNull { it.str("id") == id } }
        val majorWeight = own.sumOf { it.int("rate") }.coerceAtLeast(1)
        val mids = openings.map { (it.int("salaryMin") + it.int("salaryMax")) / 2 to it.int("recruitNum") }
        val bands = listOf(0 to 8000, 8000 to 12000, 12000 to 16000, 16000 to 20000, 20000 to 30000, 30000 to 0)
        val bandRates = bands.map { (lo, hi) -> (lo to hi) to mids.filter { it.first >= lo && (hi == 0 || it.first < hi) }.sumOf { it.second } * 100.0 / recruit }
            .filter { it.second > 0 }
        val topBand = bandRates.maxByOrNull { it.second }?.first
        fun bandName(b: Pair<Int, Int>) = if (b.second == 0) "${b.first / 1000}k以上" else "${b.first / 1000}k-${b.second / 1000}k"
        val sameIndustry = jobs.filter { it.str("firstId") == j.str("firstId") && it.str("id") != j.str("id") }
        val higher = sameIndustry.filter { it.int("salaryAvg") > j.int("salaryAvg") }.sortedBy { it.int("salaryAvg") }
        return linkedMapOf(
            "otherGrowthPath" to higher.map { o ->
                val rise = (o.int("salaryAvg") - j.int("salaryAvg")) * 100.0 / j.int("salaryAvg")
                linkedMapOf("id" to o.str("id"), "name" to o.str("name"), "remark" to null,
                    "successFlag" to if (rise < 30) "较高" else "一般", "avgMonths" to (12 + rise / 2).roundToInt().toString(),
                    "choiceRatio" to String.format("%.2f", 100.0 / (higher.size + 1)))
            },
            "provinceRatio" to linkedMapOf(
                "provinceRatio" to byProvince.map { linkedMapOf("name" to it.first, "ratio" to round1(it.second)) },
                "provinceRatioSum" to round1(openings.filter { it.str("city") in firstTierCities }.sumOf { it.int("recruitNum") } * 100.0 / recruit),
            ),
            "cityStatistics" to statistics,
            "developmentPath" to strings(j, "developmentPath"),
            "description" to j.str("description"),
            "jobContent" to strings(j, "jobContent"),
            "abilityRequirement" to strings(j, "abilityRequirement"),
            "classification" to sameIndustry.map { linkedMapOf("id" to it.str("id"), "name" to it.str("name"), "remark" to it.str("description")) },
            "careeInfo" to linkedMapOf(
                "firstName" to j.str("firstName"), "secondName" to j.str("secondName"), "shortName" to j.str("shortName"),
                "firstId" to j.str("firstId"), "secondId" to j.str("secondId"), "parentId" to j.str("parentId"), "level" to j.int("level"),
                "highlights" to j.str("highlights"), "score" to j.get("score").asString, "name" to j.str("name"),
                "salaryAvg" to j.int("salaryAvg").toDouble(), "id" to j.str("id"),
            ),
            "campusSalaryDistribution" to linkedMapOf(
                "minSalary" to openings.minOfOrNull { it.int("salaryMin") }?.toString(),
                "maxSalary" to openings.maxOfOrNull { it.int("salaryMax") }?.toString(),
                "maxRateSalaryStart" to topBand?.first?.toString(), "maxRateSalaryEnd" to topBand?.second?.takeIf { it > 0 }?.toString(),
                "rate" to bandRates.map { linkedMapOf("name" to bandName(it.first), "ratio" to round1(it.second)) },
            ),
            "irreplaceableIndex" to irreplaceable(score),
            "score" to j.get("score").asDouble,
            "specialRatio" to own.map { linkedMapOf("id" to it.str("id"), "name" to it.str("name"), "ratio" to round1(it.int("rate") * 100.0 / majorWeight)) },
            "highlights" to j.str("highlights"),
            "citySalaryDistribution" to linkedMapOf(
                "ohterAverage" to other.map { it["salaryMedian"] as Double }.takeIf { it.isNotEmpty() }?.average()?.let { round2(it) },
                "citySalaryDistribution" to latest,
                "firstAverage" to first.map { it["salaryMedian"] as Double }.takeIf { it.isNotEmpty() }?.average()?.let { round2(it) },
            ),
            "comprehensiveScore" to score,
            "educationRatio" to openings.groupBy { it.str("education") }
                .map { (edu, list) -> edu to list.sumOf { it.int("recruitNum") } * 100.0 / recruit }.sortedByDescending { it.second }
                .let { list -> linkedMapOf("educationRemark" to list.firstOrNull()?.first?.let { "${it}及以上" },
                    "educationRatio" to list.map { linkedMapOf("name" to "${it.first}及以上", "ratio" to round1(it.second)) }) },
            "companyComposition" to companyComposition(j),
        )
    }

    private fun strings(j: JsonObject, name: String): List<String> = j.getAsJsonArray(name)?.map { it.asString }.orEmpty()

    // ---- job comparison --------------------------------------------------------------------------

    private class Figures(val job: JsonObject, val score: Map<String, Any?>, val national: List<Map<String, Any?>>,
                          val years: Map<String, Any?>, val composition: Map<String, Any?>, val irreplaceable: Map<String, Any?>) {
        val median: Double = round2(national.takeLast(6).map { it["salaryMedian"] as Double }.average())
    }

    private fun compareFigures(j: JsonObject): Figures {
        val score = scoreOf(j)
        return Figures(j, score, monthly(j, NATIONWIDE), salaryYears(j, NATIONWIDE), companyComposition(j), irreplaceable(score))
    }

    private fun citySalaryRow(row: Map<String, Any?>): Map<String, Any?> = linkedMapOf(
        "id" to row["id"], "city" to row["city"], "salaryMedian" to row["salaryMedian"], "momGrowth" to row["momGrowth"],
        "year" to row["year"], "month" to row["month"],
    )

    private fun compareResult(a: Figures, b: Figures): Map<String, Any?> {
        fun more(x: Number?, y: Number?) = (x?.toDouble() ?: 0.0) > (y?.toDouble() ?: 0.0)
        val j = a.job
        return linkedMapOf(
            "avgSalary" to j.int("salaryAvg").toDouble(),
            "avgSalaryTag" to if (j.int("salaryAvg") > b.job.int("salaryAvg")) "平均高" else null,
            "firstCityAvgSalary" to firstTierCities.mapNotNull { monthly(j, it).lastOrNull() }
                .sortedByDescending { it["salaryMedian"] as Double }.map { citySalaryRow(it) },
            "medianSalary" to a.median,
            "medianSalaryTag" to if (a.median > b.median) "中位数高" else null,
            "lastSixMonthMedianSalary" to a.national.takeLast(6).map { citySalaryRow(it) },
            "comprehensiveScore" to a.score,
            "salaryGrowth" to a.years.filterKeys { it in setOf("years1", "years13", "years35", "years510", "years10", "yearGrowth") },
            "salaryGrowthTag" to listOfNotNull(
                "起点高".takeIf { more(a.years["years1"] as Double, b.years["years1"] as Double) },
                "增长快".takeIf { more(a.years["yearGrowth"] as Double, b.years["yearGrowth"] as Double) },
            ),
            "companyComposition" to a.composition,
            "companyCompositionTag" to listOfNotNull(
                "数量多".takeIf { more(a.composition["companyCount"].toString().toInt(), b.composition["companyCount"].toString().toInt()) },
                "需求多".takeIf { more(a.composition["demandCount"].toString().toInt(), b.composition["demandCount"].toString().toInt()) },
            ),
            "irreplaceableIndex" to a.irreplaceable,
            "irreplaceableIndexTag" to if (more(a.irreplaceable["score"] as Double, b.irreplaceable["score"] as Double)) "更难替代" else null,
        )
    }

    // ---- enterprises -----------------------------------------------------------------------------

    private fun enterprise(c: Call): JsonObject {
        val id = c.require("id", "企业ID")
        return enterprises.firstOrNull { it.str("id") == id } ?: throw ApiError(FAIL, "企业不存在")
    }

    private fun openings(e: JsonObject): List<JsonObject> = e.getAsJsonArray("jobList").map { it.asJsonObject }

    /** An opening's position type: its job's category. */
    private fun positionType(o: JsonObject): String = jobs.firstOrNull { it.str("id") == o.str("jobId") }?.str("secondName").orEmpty()

    /** EnterpriseDist: shares (whole percent) of the openings' places by [key], the largest first. */
    private fun dist(openings: List<JsonObject>, key: (JsonObject) -> String): Map<String, Any?> {
        val total = openings.sumOf { it.int("recruitNum") }.coerceAtLeast(1)
        val rate = openings.groupBy(key).map { (name, list) -> linkedMapOf("name" to name, "ratio" to (list.sumOf { it.int("recruitNum") } * 100.0 / total).roundToInt()) }
            .sortedByDescending { it["ratio"] as Int }
        return linkedMapOf("topItem" to rate.firstOrNull()?.get("name"), "topItemRatio" to rate.firstOrNull()?.get("ratio"), "rate" to rate)
    }

    /** EnterpriseJobItem / EnterpriseJobPageItem's fields for one opening. */
    private fun opening(e: JsonObject, o: JsonObject): Map<String, Any?> {
        val j = jobs.firstOrNull { it.str("id") == o.str("jobId") }
        return linkedMapOf(
            "id" to o.str("id"), "enterpriseId" to e.str("id"), "name" to o.str("jobName"), "jobTitle" to o.str("jobName"),
            "salary" to "${o.int("salaryMin") / 1000}-${o.int("salaryMax") / 1000}K", "city" to o.str("city"),
            "positionType" to positionType(o), "identityType" to o.str("identityType"),
            "jobContent" to j?.let { strings(it, "jobContent").joinToString("\n") },
            "requirement" to j?.let { strings(it, "abilityRequirement").joinToString("\n") },
            "experience" to if (o.str("identityType") == "实习生") "在校生" else "应届生", "education" to o.str("education"),
            "tags" to listOfNotNull(o.str("education").ifEmpty { null }) + j?.str("highlights").orEmpty().split("、").filter { it.isNotBlank() },
            "createTime" to OPENING_TIME,
        )
    }

    /** EmploymentEnterpriseItem: labels, products and distributions as text. */
    private fun employmentEnterprise(e: JsonObject, index: Int): Map<String, Any?> {
        val openings = openings(e)
        return linkedMapOf(
            "id" to e.str("id"), "name" to e.str("name"), "logoUrl" to e.str("logo").ifEmpty { null }, "city" to e.str("city"),
            "industryType" to e.str("industryType"), "staffScale" to e.str("staffScale"),
            "label" to e.getAsJsonArray("label")?.joinToString(",") { it.asString },
            "relatedProducts" to e.getAsJsonArray("relatedProducts")?.joinToString(",") { it.asJsonObject.str("name") },
            "positionTypeDist" to dist(openings) { positionType(it) }["topItem"]?.toString(),
            "positionCityDist" to dist(openings) { it.str("city") }["topItem"]?.toString(),
            "description" to e.str("description"), "sort" to index + 1, "createTime" to OPENING_TIME,
        )
    }

    /** EnterpriseItem: the enterprise with its openings. */
    private fun enterpriseItem(e: JsonObject): Map<String, Any?> {
        val openings = openings(e)
        return linkedMapOf(
            "id" to e.str("id"), "name" to e.str("name"), "logo" to e.str("logo").ifEmpty { null }, "city" to e.str("city"),
            "industryType" to e.str("industryType"), "staffScale" to e.str("staffScale"), "description" to e.str("description"),
            "jobCount" to openings.size, "jobList" to openings.map { opening(e, it) },
        )
    }

    // ---- public exams ----------------------------------------------------------------------------

    private fun nationalExams(): List<JsonObject> = exams.filter { it.str("statsType") == "国考" }.sortedByDescending { it.int("year") }

    private fun children(exam: JsonObject, type: String): List<JsonObject> =
        exams.filter { it.str("parentId") == exam.str("id") && it.str("statsType") == type }

    /** GetExamCompareResult / ExamHotItem / ExamCompareDetailItem / ExamCompareJobItem's fields. */
    private fun examItem(x: JsonObject): Map<String, Any?> = linkedMapOf(
        "id" to x.str("id"), "statsName" to x.str("statsName"), "statsType" to examTypes[x.str("statsType")],
        "applyTotal" to x.get("applyTotal").asLong, "recruitTotal" to x.int("recruitTotal"), "positionCount" to x.int("positionCount"),
        "recruitRatio" to x.get("recruitRatio").asDouble.toInt(), "recruitRatioStr" to x.str("recruitRatioStr"),
        "applyRatio" to x.get("applyRatio").asDouble, "year" to x.int("year"),
        "parentId" to x.str("parentId").takeIf { it != "0" }, "hasChild" to if (x.get("hasChild")?.asBoolean == true) 1 else 0,
        "createTime" to x.str("createTime"),
    )

    private fun round1(v: Double): Double = (v * 10).roundToInt() / 10.0
    private fun round2(v: Double): Double = (v * 100).roundToInt() / 100.0
}
