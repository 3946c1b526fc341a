// Part of the backend stand-in (see BackendServer.kt): the majors area (查专业, 专业详情). Majors
// by batch as a category tree, hot majors, search by name, a major's top block, overview, the
// schools that offer it (data/schools.json majorIds, filtered, sorted, paged), its employment
// figures from the careers of data/jobs.json and the enterprises hiring them, and the majors a
// user collects (per user, toggled by scApi/special).
package stubs.backend

import com.google.gson.JsonObject
import kotlin.math.roundToInt

object SpecialApi {


    /** batchNo/batchId as the app sends it (SpecialFindViewModel.getBatchId) to the majors' levelName; 0 is any batch. */
    private val levels = mapOf("1" to "本科", "2" to "专科", "3" to "职业本科")

    private val majors: List<JsonObject> get() = Data.obj("majors").getAsJsonArray("majors").map { it.asJsonObject }
    private val categories: List<JsonObject> get() = Data.obj("majors").getAsJsonArray("categories").map { it.asJsonObject }

    fun register(r: Router) {
        // ApiCollege.getHotSpecialBlue (GetHotSpecialListReq): the batch's majors by popularity (rate), top 10.
        r.get("scApi/special/hotSpecialBlue") { c ->
            hotMajors(c.param("batchNo", "batchId")).map { itemCloud(it) }
        }

        // ApiCollege.getHotSpecialList (GetHotSpecialFilterListReq): the same top 10 as filter-tree major
        // entries (SpecialFilterCloud, grade 4 under their category), for the majors popup's 热门 tab.
        r.get("scApi/home/specialHot") { c ->
            val batch = c.param("batchId", "batchNo")?.trim().orEmpty()
            hotMajors(batch).map { PreferGuideApi.filter(batch, it.str("code"), 4, it.str("id"), it.str("name"), it.str("parentId")) }
        }

        // ApiCollege.getSpecialBlueList (GetSpecialListReq): the batch's tree as one flat list per
        // discipline: root (parentId 0) -> disciplines -> categories -> majors; name narrows the majors.
        r.get("scApi/special/blueList") { c ->
            val batch = c.param("batchNo", "batchId")?.trim().orEmpty().ifEmpty { "1" }
            val level = level(batch) ?: throw ApiError(FAIL, "批次不正确")
            val name = c.param("name")?.trim().orEmpty()
            val found = majorsOf(level).filter { name.isEmpty() || it.str("name").contains(name) }
            val cats = categories.filter { cat -> found.any { it.str("parentId") == cat.str("id") } }
            val rootId = "b$batch"
            val result = linkedMapOf<String, List<Map<String, Any?>>>()
            result["0"] = listOf(node(rootId, level, "0"))
            cats.map { it.str("parentName") }.distinct().forEachIndexed { i, discipline ->
                val discId = "$rootId-$i"
                val list = mutableListOf(node(discId, discipline, rootId))
                cats.filter { it.str("parentName") == discipline }.forEach { cat ->
                    list += node(cat.str("id"), cat.str("name"), discId)
                    found.filter { it.str("parentId") == cat.str("id") }.forEach { list += itemCloud(it) }
                }
                result[discipline] = list
            }
            result
        }

        // ApiCollege.specialSearch (SpecialSearchReq): majors whose name holds the text, in the batch.
        r.get("scApi/home/specialSearch") { c ->
            val name = c.param("name", "specialName")?.trim().orEmpty()
            if (name.isEmpty()) return@get emptyList<Any>()
            majorsOf(level(c.param("batchId", "batchNo"))).filter { it.str("name").contains(name) }.map { m ->
                val cat = category(m)
                linkedMapOf("name" to m.str("name"), "id" to m.str("id"),
                    "threeName" to cat?.str("name"), "secondName" to cat?.str("parentName"))
            }
        }

        // ApiCollege.getSpecialDetailTop: name, code, years, degree, path and whether the user collected it.
        r.get("scApi/special/detailTop") { c ->
            val m = major(c)
            val cat = category(m)
            val user = c.userOrNull()
            linkedMapOf(
                "isCollect" to (user != null && MineApi.isSpecialCollected(user, m.str("id"))),
                "specialId" to m.str("id"), "specialCode" to m.str("code"), "limitYear" to m.str("limitYear"),
                "degree" to m.str("degree"), "name" to m.str("name"), "threeName" to cat?.str("name"),
                "SecondName" to cat?.str("parentName"), "firstName" to m.str("levelName"),
                "salaryAvg" to m.str("salaryavg"), "dateTime" to now(),
            )
        }

        // ApiCollege.getSpecialDetailZy: overview (intro, ratios, satisfaction, careers, near majors, schools).
        r.get("scApi/special/detailZy") { c ->
            val m = major(c)
            val cat = category(m)
            val id = m.str("id")
            val jobs = jobsOf(id)
            val jobTotal = jobs.sumOf { it.get("score").asDouble }.takeIf { it > 0 } ?: 1.0
            val (man, woman) = ratio(m.str("sexRate"))
            val science = cat?.str("parentName") in setOf("工学", "理学", "医学", "农学", "电子与信息大类", "交通运输大类", "医药卫生大类")
            val schools = schoolsOf(id)
            linkedMapOf(
                "isWhat" to m.str("intro"), "name" to m.str("name"),
                "threeName" to cat?.str("name"), "SecondName" to cat?.str("parentName"),
                "jobList" to jobs.map { j ->
                    val ratio = (j.get("score").asDouble * 1000 / jobTotal).roundToInt() / 10.0
                    linkedMapOf("jobName" to j.str("name"), "ratioStr" to "$ratio%", "ratio" to ratio)
                },
                "specialNear" to majors.filter { it.str("parentId") == m.str("parentId") && it.str("id") != id }.map { it.str("name") },
                "specialPostgraduate" to majors.filter { o -> o.str("id") != id && category(o)?.str("parentName") == cat?.str("parentName") }
                    .map { it.str("name") },
                "specialDetail" to linkedMapOf(
                    "isWhat" to m.str("intro"), "learnWhat" to null, "trainingObjectives" to m.str("intro"),
                    "sexRate" to m.str("sexRate"), "subjectRate" to if (science) "15:85" else "55:45",
                    "sexMan" to man, "sexWoman" to woman,
                    "wkRate" to if (science) 15.0 else 55.0, "lkRate" to if (science) 85.0 else 45.0,
                    "capacityList" to null, "num" to schools.size * 120,
                ),
                "specialMydScore" to m.int("rate") / 20.0,
                "specialList" to listOf(linkedMapOf("name" to "综合满意度", "type" to 1, "score" to m.int("rate") / 20.0)),
                "specialSchool" to schools.sortedBy { it.int("ranking") }.take(5).mapIndexed { i, s -> schoolCloud(s, i, stringCount = true) },
                "dateTime" to now(),
            )
        }

        // ApiCollege.getSpecialDetailSchool (GetSpecialDetailSchoolReq): the schools offering it,
        // filtered by province/type/levelLabel/nature/batchNo, sorted by sortType, one page.
        r.get("scApi/special/detailSchool") { c ->
            val m = major(c)
            val provinces = codes(c.param("province"))
            val types = codes(c.param("type"))
            val labels = codes(c.param("levelLabel"))
            val natures = codes(c.param("nature"))
            val batches = codes(c.param("batchNo"))
            var found = schoolsOf(m.str("id")).filter { s ->
                (provinces.isEmpty() || s.str("provinceCode") in provinces || s.str("province") in provinces) &&
                    (types.isEmpty() || types.any { s.str("schoolType").contains(it) }) &&
                    (labels.isEmpty() || labels.any { it in s.str("schoolLabel").split(",") }) &&
                    (natures.isEmpty() || s.str("schoolNature") in natures) &&
                    (batches.isEmpty() || batches.any { s.str("levelLabel").contains(it) || it in s.str("schoolLabel").split(",") })
            }.sortedBy { it.int("ranking") }
            val ranked = found.mapIndexed { i, s -> s to i }
            val sorted = when (c.param("sortType")?.trim().orEmpty().ifEmpty { "0" }) {
                "0", "1" -> ranked
                "2" -> ranked.sortedBy { rankScoreOrder.indexOf(rankScore(it.first)) }
                else -> throw ApiError(FAIL, "排序方式不正确")
            }
            found = sorted.map { it.first }
            val pageNo = c.int("pageNo", 1, "current")
            val pageSize = c.int("pageSize", 10, "limit")
            linkedMapOf(
                "count" to found.size,
                "list" to page(sorted, pageNo, pageSize).map { (s, i) -> schoolCloud(s, i, stringCount = false) },
                "dateTime" to now(),
            )
        }

        // ApiCollege.getSpecialDetailJob: employment figures from the careers this major leads to.
        r.get("scApi/special/detailJob") { c ->
            val m = major(c)
            val cat = category(m)
            val jobs = jobsOf(m.str("id"))
            val salary = m.int("salaryAvg")
            val sameCategory = majors.filter { it.str("parentId") == m.str("parentId") }
            val years = jobs.flatMap { it.getAsJsonArray("salaryYears").map { y -> y.asJsonObject } }
                .groupBy { it.int("year") }.toSortedMap()
                .map { (year, list) -> linkedMapOf("value1" to list.size, "year" to year.toString(), "value" to list.map { it.int("salary") }.average().roundToInt()) }
            val growth = if (years.size >= 2) (years.last()["value"] as Int - years.first()["value"] as Int) * 100.0 / (years.first()["value"] as Int) else 0.0
            val cities = jobs.flatMap { it.getAsJsonArray("salaryCities").map { y -> y.asJsonObject } }.groupBy { it.str("city") }
            val cityTotal = cities.values.sumOf { it.size }.coerceAtLeast(1)
            val provinceList = cities.map { (city, list) -> linkedMapOf("area" to city, "rate" to (list.size * 1000f / cityTotal).roundToInt() / 10f) }
                .sortedByDescending { it["rate"] as Float }
            val industries = jobs.groupBy { it.str("firstName") }.map { (name, list) -> linkedMapOf("num" to list.size, "name" to name) }
                .sortedByDescending { it["num"] as Int }
            val hiring = Data.records("enterprises").filter { e ->
                e.getAsJsonArray("jobList").any { j -> jobs.any { it.str("id") == j.asJsonObject.str("jobId") } }
            }
            val qy = hiring.groupBy { it.str("staffScale") }.map { (scale, list) -> linkedMapOf("name" to scale, "rate" to (list.size * 1000f / hiring.size).roundToInt() / 10f) }
                .sortedByDescending { it["rate"] as Float }
            val score = if (jobs.isEmpty()) 0f else jobs.map { it.get("score").asFloat }.average().toFloat()
            val sp = (salary / 200f).coerceAtMost(100f)
            val ql = (50f + growth.toFloat() * 2).coerceIn(0f, 100f)
            val wd = if (jobs.isEmpty()) 0f else jobs.map { it.str("comprehensiveScore").toFloatOrNull() ?: 0f }.average().toFloat()
            val fb = (cities.size * 15f).coerceAtMost(100f)
            val xzjz = round2((sp + ql) / 2)
            val kcxx = round2((wd + score) / 2)
            val qyph = round2(fb)
            val total = jobs.sumOf { it.get("score").asDouble }.takeIf { it > 0 } ?: 1.0
            linkedMapOf(
                "jyJkScore" to round2((xzjz + kcxx + qyph) / 3), "xzjzScore" to xzjz, "kcxxScore" to kcxx, "qyphScore" to qyph,
                "specialDetail" to linkedMapOf(
                    "xzjzSp" to round2(sp), "xzjzQl" to round2(ql), "xzjzYj" to round2((sp + ql) / 2),
                    "kcxxWd" to round2(wd), "kcxxXl" to round2(if (m.str("levelName") == "本科") 80f else 60f),
                    "kcxxJh" to round2(fb), "kcxxTd" to round2(score),
                    "qyphFb" to round2(fb), "qyphJj" to round2(100f - fb / 2),
                    "specialDetailOne" to linkedMapOf("threeName" to m.str("name"), "secondName" to cat?.str("name"), "firstName" to cat?.str("parentName")),
                ),
                "specialJobYear" to years, "specialJobProvince" to provinceList, "jobFb" to industries, "qyList" to qy,
                "salaryavg" to m.str("salaryavg"), "salaryavgRate" to "${(growth * 10).roundToInt() / 10.0}%",
                "majorsalaryavg" to sameCategory.map { it.int("salaryAvg") }.average().roundToInt().toString(),
                "provinceMax" to provinceList.firstOrNull()?.get("area"), "provinceMaxValue" to provinceList.firstOrNull()?.get("rate"),
                "jobMax" to jobs.maxByOrNull { it.int("salaryAvg") }?.str("name"), "jobMaxValue" to jobs.maxOfOrNull { it.int("salaryAvg") },
                "jobFbMax" to industries.firstOrNull()?.get("name"), "jobFbMaxValue" to industries.firstOrNull()?.get("num"),
                "qyMax" to qy.firstOrNull()?.get("name"), "qyMaxValue" to qy.firstOrNull()?.get("rate"),
                "jobFx" to jobs.map { j ->
                    val ratio = (j.get("score").asDouble * 100 / total).roundToInt()
                    linkedMapOf("jobName" to j.str("name"), "ratioStr" to "$ratio%", "jobCode" to j.str("id"), "ratio" to ratio)
                },
                "dateTime" to now(),
            )
        }

        // ApiCollege.getSpecialDetailJobFx (majorCode = a career's jobCode): its salary by year, the
        // places open at the enterprises hiring it, and its education requirement.
        r.get("scApi/special/detailJobFx") { c ->
            val code = c.require("majorCode", "岗位代码")
            val job = Data.records("jobs").firstOrNull { it.str("id") == code } ?: throw ApiError(FAIL, "岗位不存在")
            val openings = Data.records("enterprises").flatMap { e -> e.getAsJsonArray("jobList").map { it.asJsonObject } }
                .filter { it.str("jobId") == code }
            linkedMapOf(
                "salaryList" to job.getAsJsonArray("salaryYears").map { y -> y.asJsonObject.let { linkedMapOf("month" to it.int("year"), "num" to it.int("salary").toFloat()) } },
                "enterList" to openings.mapIndexed { i, o -> linkedMapOf("month" to i + 1, "num" to o.int("recruitNum").toFloat()) },
                "eduList" to openings.groupBy { it.str("education").ifEmpty { job.str("education") } }
                    .map { (edu, list) -> linkedMapOf("name" to edu, "num" to (list.size * 1000f / openings.size).roundToInt() / 10f) }
                    .ifEmpty { listOf(linkedMapOf("name" to job.str("education"), "num" to 100f)) },
                "dateTime" to now(),
            )
        }
    }

    private val rankScoreOrder = listOf("A+", "A", "A-", "B+")

    private fun level(batch: String?): String? = batch?.trim()?.takeIf { it.isNotEmpty() && it != "0" }?.let { levels[it] ?: throw ApiError(FAIL, "批次不正确") }

    private fun majorsOf(level: String?): List<JsonObject> = majors.filter { level == null || it.str("levelName") == level }

    /** The batch's ten most popular majors (by rate). */
    private fun hotMajors(batch: String?): List<JsonObject> = majorsOf(level(batch)).sortedByDescending { it.int("rate") }.take(10)

    private fun major(c: Call): JsonObject {
        val id = c.require("specialId", "专业ID")
        return majors.firstOrNull { it.str("id") == id } ?: throw ApiError(FAIL, "专业不存在")
    }

    private fun category(m: JsonObject): JsonObject? = categories.firstOrNull { it.str("id") == m.str("parentId") }

    private fun jobsOf(majorId: String): List<JsonObject> =
        Data.records("jobs").filter { j -> j.getAsJsonArray("majors")?.any { it.asString == majorId } == true }

    private fun schoolsOf(majorId: String): List<JsonObject> =
        Data.records("schools").filter { s -> s.getAsJsonArray("majorIds")?.any { it.asString == majorId } == true }

    private fun node(id: String, name: String, parentId: String): Map<String, Any?> =
        linkedMapOf("id" to id, "name" to name, "parentId" to parentId)

    /** SpecialItemCloud's fields. */
    private fun itemCloud(m: JsonObject): Map<String, Any?> = linkedMapOf(
        "id" to m.str("id"), "name" to m.str("name"), "limitYear" to m.str("limitYear"), "degree" to m.str("degree"),
        "sexRate" to m.str("sexRate"), "parentId" to m.str("parentId"), "salaryavg" to m.str("salaryavg"), "code" to m.str("code"),
    )

    /** 学科评估 from the school's ranking. */
    private fun rankScore(s: JsonObject): String = when (s.int("ranking")) {
        in 0..3 -> "A+"; in 4..6 -> "A"; in 7..9 -> "A-"; else -> "B+"
    }

    /** SpecialSchoolCloud (count Int) / GetSpecialDetailZyResult.SpecialSchoolItem (count String); [index] is its place. */
    private fun schoolCloud(s: JsonObject, index: Int, stringCount: Boolean): Map<String, Any?> {
        val count = s.int("hot") / 100
        return linkedMapOf(
            "id" to s.str("schoolId"), "name" to s.str("schoolName"), "badgeUrl" to s.str("badgeUrl"),
            "province" to s.str("province"), "city" to s.str("city"), "type" to s.str("schoolType"),
            "code" to s.str("schoolCode"), "levelLabel" to s.str("schoolLabel"), "batchName" to s.str("levelLabel"),
            "nature" to s.str("schoolNature"), "sort" to (index + 1).toString(),
            "rank" to ((100 - s.int("ranking")).coerceAtLeast(0) / 20.0 * 10).roundToInt() / 10.0,
            "count" to if (stringCount) count.toString() else count, "rankScore" to rankScore(s),
        )
    }

    /** "72:28" to 72.0 and 28.0. */
    private fun ratio(text: String): Pair<Double, Double> {
        val parts = text.split(":").mapNotNull { it.trim().toDoubleOrNull() }
        return if (parts.size == 2) parts[0] to parts[1] else 0.0 to 0.0
    }

    private fun codes(text: String?): List<String> = text.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }

    private fun round2(v: Float): Float = (v * 100).roundToInt() / 100f

}
