// Part of the backend stand-in (see BackendServer.kt): the member's volunteer preferences (batch,
// cities, schools, majors, careers), one record per user, and the choices offered for them.
package stubs.backend

object PreferenceApi {

    /** MemberPreferenceReq / MemberPreferenceResult keys (careers travel as "careeReq"). */
    private val textKeys = listOf("batchName", "cityReq", "cityMore", "schoolReq", "schoolMore", "aspirationReq", "sensitivity")
    private val listKeys = listOf("majorReq", "careeReq")

    fun register(r: Router) {
        r.post("scApi/memberPreference/add") { c ->
            val user = c.user()
            synchronized(user) {
                if (user.preference != null) throw ApiError(FAIL, "偏好已存在，请修改偏好")
                val pref = linkedMapOf<String, Any?>("id" to Store.nextId())
                merge(pref, c)
                user.preference = pref
                pref["id"] as String
            }
        }

        r.post("scApi/memberPreference/update") { c ->
            val user = c.user()
            synchronized(user) {
                val pref = user.preference ?: throw ApiError(FAIL, "偏好不存在，请先添加偏好")
                val id = c.param("id")?.trim()
                if (!id.isNullOrEmpty() && id != pref["id"]) throw ApiError(FAIL, "偏好不存在")
                merge(pref, c)
                "修改成功"
            }
        }

        // null result while the user has saved none
        r.get("scApi/memberPreference/query") { c -> c.user().preference?.let { LinkedHashMap(it) } }

        // GetMemberPreferenceConfigResult: the careers of data/jobs.json and the major categories of data/majors.json
        r.get("scApi/memberPreference/config") { _ ->
            linkedMapOf(
                "careers" to Data.records("jobs").map { linkedMapOf("id" to it.str("id"), "name" to it.str("name")) },
                "majors" to Data.obj("majors").getAsJsonArray("categories").map { it.asJsonObject }
                    .map { linkedMapOf("id" to it.str("id"), "name" to it.str("name")) },
            )
        }
    }

    /** Copies the fields the request gives (non-null) into the stored record. */
    private fun merge(pref: MutableMap<String, Any?>, c: Call) {
        if (c.json == null) throw ApiError(FAIL, "请求体不能为空")
        textKeys.forEach { k -> c.jsonField(k)?.let { pref[k] = it.asString } }
        listKeys.forEach { k ->
            c.jsonField(k)?.let { e ->
                if (!e.isJsonArray) throw ApiError(FAIL, "${k}格式不正确")
                pref[k] = e.asJsonArray.map { item ->
                    val o = item.asJsonObject
                    linkedMapOf("id" to o.strOrNull("id"), "name" to o.strOrNull("name"))
                }
            }
        }
    }
}
