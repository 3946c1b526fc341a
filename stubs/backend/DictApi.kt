// Part of the backend stand-in (see BackendServer.kt): the system dictionaries of data/dict.json
// (school types, natures, labels, batches, advice types) and the system config values of
// data/config.json, such as the version-check record MainActivity's VersionUpdateDialog fetches.
package stubs.backend

object DictApi {

    fun register(r: Router) {
        // ApiCollege.getDictData / getAdviceTypeList: [{key, value}] of one dictionary type
        r.get("system/dict/data/keyValue") { c ->
            val type = c.require("dictType", "字典类型")
            val dict = Data.obj("dict")
            if (!dict.has(type)) return@get emptyList<Any>()
            dict.getAsJsonArray(type).map { it.asJsonObject }.map { linkedMapOf("key" to it.str("key"), "value" to it.str("value")) }
        }

        // system/dict/data/getValue/<dictType>/<key>: the value as a JSON string (VersionRepository parses it again)
        r.getUnder("system/dict/data/getValue/") { c ->
            val rest = c.path.removePrefix("system/dict/data/getValue/")
            val type = rest.substringBefore('/')
            val key = rest.substringAfter('/', "")
            if (type.isEmpty() || key.isEmpty()) throw ApiError(FAIL, "配置键不能为空")
            val value = Data.obj("config").getAsJsonObject(type)?.get(key) ?: throw ApiError(FAIL, "配置不存在: $type/$key")
            if (value.isJsonPrimitive) value.asString else gson.toJson(value)
        }
    }
}
