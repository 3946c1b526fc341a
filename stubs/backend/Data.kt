// Part of the backend stand-in (see BackendServer.kt): reads the made-up data set under
// stubs/backend/data (JSON files, one per kind of record) once, on first use.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object Data {

    /** The data folder: system property gaokao.backend.data, else stubs/backend/data under the working directory or a parent. */
    val dir: File by lazy {
        System.getProperty("gaokao.backend.data")?.let { return@lazy File(it) }
        var d: File? = File("").absoluteFile
        while (d != null) {
            val f = File(d, "stubs/backend/data")
            if (f.isDirectory) return@lazy f
            d = d.parentFile
        }
        error("stubs/backend/data not found from ${File("").absolutePath}; set -Dgaokao.backend.data")
    }

    private val files = ConcurrentHashMap<String, JsonElement>()

    /** The parsed content of data/<name>.json. */
    fun file(name: String): JsonElement = files.getOrPut(name) {
        File(dir, "$name.json").reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }
    }

    fun obj(name: String): JsonObject = file(name).asJsonObject
    fun array(name: String): JsonArray = file(name).asJsonArray

    /** The records of data/<name>.json (an array of objects). */
    fun records(name: String): List<JsonObject> = array(name).map { it.asJsonObject }

    // ---- provinces ------------------------------------------------------------------------------

    class Province(val code: String, val name: String, val subjectMode: Int, val maxScore: Int, val json: JsonObject?)

    /** All 31 provinces by code; those with data carry their detail record (subjects, batch lines). */
    val provinces: Map<String, Province> by lazy {
        val o = obj("provinces")
        val details = o.getAsJsonArray("detail").associate { it.asJsonObject.str("code") to it.asJsonObject }
        o.getAsJsonArray("all").map { it.asJsonObject }.associate { p ->
            val code = p.str("code")
            code to Province(code, p.str("name"), p.int("subjectMode"), if (p.str("name") == "海南") 900 else 750, details[code])
        }
    }

    fun province(codeOrName: String?): Province? =
        codeOrName?.let { c -> provinces[c] ?: provinces.values.firstOrNull { it.name == c } }

    // ---- one score per section (一分一段) -----------------------------------------------------------

    /**
     * One table: counts[i] candidates scored exactly top - i, for scores top down to top - counts.size + 1.
     */
    class RankTable(val province: String, val year: Int, val subject: String, val top: Int, val counts: IntArray) {
        val bottom get() = top - counts.size + 1
        private val cumulative = IntArray(counts.size).also { c -> var s = 0; counts.forEachIndexed { i, n -> s += n; c[i] = s } }
        val total get() = cumulative.last()

        /** Candidates with exactly [score]. */
        fun count(score: Int): Int = if (score > top || score < bottom) 0 else counts[top - score]

        /** Candidates with [score] or more: the rank of the last candidate at that score. */
        fun maxRank(score: Int): Int = when {
            score > top -> 0
            score < bottom -> total
            else -> cumulative[top - score]
        }

        /** The best rank at [score]. */
        fun minRank(score: Int): Int = maxRank(score) - count(score) + 1

        /** The rank a candidate with [score] gets: its section's last place, at least 1. */
        fun rankOf(score: Int): Int = maxOf(1, maxRank(score))

        /** The equal score of [rank]: the highest score whose section reaches down to [rank]. */
        fun scoreOf(rank: Int): Int {
            if (rank <= 0) return top
            for (s in top downTo bottom) if (maxRank(s) >= rank) return s
            return bottom
        }
    }

    val rankTables: List<RankTable> by lazy {
        records("score_rank").map { t ->
            RankTable(t.str("province"), t.int("year"), t.str("subject"), t.int("top"),
                t.getAsJsonArray("counts").map { it.asInt }.toIntArray())
        }
    }

    fun rankTable(province: String, year: Int, subject: String): RankTable? =
        rankTables.firstOrNull { it.province == province && it.year == year && it.subject == subject }

    /** Table subject a user's first-subject code reads in [province]: 物理类/历史类 in 3+1+2 provinces, else 综合. */
    fun tableSubject(province: Province, firstSubject: String?): String = when (province.subjectMode) {
        1, 4 -> when (firstSubject?.substringBefore(',')?.trim()) {
            "1" -> "物理类"; "2" -> "历史类"; "3" -> "文科"; "4" -> "理科"
            else -> throw ApiError(FAIL, "请选择首选科目")
        }
        else -> "综合"
    }

    /** [rows] of the subject type a [firstSubject] code reads in [province] (all of them when none is). */
    fun ofSubject(rows: List<JsonObject>, province: String, firstSubject: String): List<JsonObject> {
        val subject = province(province)?.let { tableSubject(it, firstSubject) }
        return rows.filter { it.str("subject") == subject }.ifEmpty { rows }
    }

    /** The newest year's plan rows among [rows] in [province] (any province's when it has none), of the user's subject type. */
    fun newestPlans(rows: List<JsonObject>, province: String, firstSubject: String): List<JsonObject> {
        val local = ofSubject(rows.filter { it.str("province") == province }.ifEmpty { rows }, province, firstSubject)
        val year = local.maxOfOrNull { it.int("year") } ?: return emptyList()
        return local.filter { it.int("year") == year }
    }

    /** The newest table of [province] for [subject]. */
    fun latestTable(province: String, subject: String): RankTable? =
        rankTables.filter { it.province == province && it.subject == subject }.maxByOrNull { it.year }
}

fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
fun JsonObject.strOrNull(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
fun JsonObject.int(name: String): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0
