// Part of the backend stand-in (see BackendServer.kt): the majors filter tree that the score and
// preference pages lead to (ApiCollege.getSpecialList, scApi/special/list2): for a batch (0: any), its
// disciplines (parentId = the batch), their categories and the categories' majors from
// data/majors.json, one list per discipline; name narrows the majors. The other lists the
// preference guide reads are served beside it: getSpecialBlueList and specialSearch by
// SpecialApi.kt, getJobList by the jobs area.
package stubs.backend

import com.google.gson.JsonObject

object PreferGuideApi {

    /** batchNo as the app sends it to the majors' levelName (as in SpecialApi). */
    private val levels = mapOf("1" to "本科", "2" to "专科", "3" to "职业本科")

    private val majors: List<JsonObject> get() = Data.obj("majors").getAsJsonArray("majors").map { it.asJsonObject }
    private val categories: List<JsonObject> get() = Data.obj("majors").getAsJsonArray("categories").map { it.asJsonObject }

    fun register(r: Router) {
        r.get("scApi/special/list2") { c ->
            val batch = c.param("batchNo", "batchId")?.trim().orEmpty()
            val name = c.param("name")?.trim().orEmpty()
            if (batch.isEmpty()) tree(name) else byDiscipline(batch, name)
        }
    }

    /**
     * Without a batch (the professional ranking tab): the whole tree, each list keyed "id_<parentId>":
     * the levels under "id_0", then each level's disciplines, categories and majors.
     */
    private fun tree(name: String): Map<String, List<Map<String, Any?>>> {
        val result = linkedMapOf<String, MutableList<Map<String, Any?>>>()
        levelNames.forEach { (batch, levelName) ->
            result.getOrPut("id_0") { mutableListOf() } += filter(batch, "", 1, batch, levelName, "0")
            byDiscipline(batch, name).values.flatten().forEach { result.getOrPut("id_${it["parentId"]}") { mutableListOf() } += it }
        }
        return result
    }

    /** A level's name as the levels list shows it. */
    private val levelNames = mapOf("1" to "本科", "2" to "专科（高职）", "3" to "职业本科")

    /** For a batch (0: all batches): its disciplines, each with its categories and majors, keyed by discipline name. */
    private fun byDiscipline(batch: String, name: String): Map<String, List<Map<String, Any?>>> {
        val level = if (batch == "0") null else levels[batch] ?: throw ApiError(FAIL, "批次不正确")
        val found = majors.filter { (level == null || it.str("levelName") == level) && (name.isEmpty() || it.str("name").contains(name)) }
        val cats = categories.filter { cat -> found.any { it.str("parentId") == cat.str("id") } }
        val result = linkedMapOf<String, List<Map<String, Any?>>>()
        cats.map { it.str("parentName") }.distinct().forEachIndexed { i, discipline ->
            val inDiscipline = cats.filter { it.str("parentName") == discipline }
            val discId = "$batch-$i"
            // A discipline's and a category's code are the leading digits their majors share.
            val discCode = found.first { m -> inDiscipline.any { it.str("id") == m.str("parentId") } }.str("code").take(2)
            val list = mutableListOf(filter(batch, discCode, 2, discId, discipline, batch))
            inDiscipline.forEach { cat ->
                val inCat = found.filter { it.str("parentId") == cat.str("id") }
                list += filter(batch, inCat.first().str("code").take(4), 3, cat.str("id"), cat.str("name"), discId)
                inCat.forEach { list += filter(batch, it.str("code"), 4, it.str("id"), it.str("name"), cat.str("id")) }
            }
            result[discipline] = list
        }
        return result
    }

    /** One SpecialFilterCloud (also the hot majors' entries in SpecialApi). */
    fun filter(batchNo: String, code: String, grade: Int, id: String, name: String, parentId: String) =
        linkedMapOf("batchNo" to batchNo, "code" to code, "grade" to grade, "id" to id, "name" to name, "parentId" to parentId)
}
