// Part of the backend stand-in (see BackendServer.kt): dispatches a request by method + path to the
// handler an area file registered, reads its query, JSON/form body and token, and wraps the answer
// in the envelope BaseResponse reads: {success, code, message, msg, result}, code 200 = success.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A refused request: answered with HTTP 200 and this code/message in the envelope. */
class ApiError(val code: Int, message: String) : Exception(message)

/** Handler code a failed request gets: RemoteDataSource shows the server's message only for 500. */
const val FAIL = 500

/** Code for a token the server does not know (expired): ErrorHandlingInterceptor logs the user out. */
const val TOKEN_EXPIRED = 510

/** A handler's answer sent as it is, without the envelope (e.g. common/uploadOss): a String, bytes, or an object as JSON. */
class Raw(val body: Any?, val contentType: String = "application/json;charset=UTF-8", val status: Int = 200)

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

class Call(
    val method: String,
    /** Path without the leading "/", e.g. scApi/member/info */
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
    val contentType: String,
) {
    val bodyText: String by lazy { String(body, StandardCharsets.UTF_8) }

    /** The body as a JSON object, or null when it is none. */
    val json: JsonObject? by lazy {
        val text = bodyText.trim()
        if (!text.startsWith("{")) null
        else runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { throw ApiError(FAIL, "请求体不是有效的JSON") }
    }

    private val form: Map<String, String> by lazy {
        if (contentType.startsWith("application/x-www-form-urlencoded")) parseQuery(bodyText) else emptyMap()
    }

    /** The login token from the [BackendServer.TOKEN_HEADER] header, without a "Bearer " prefix. */
    val token: String? by lazy {
        headers[BackendServer.TOKEN_HEADER.lowercase()]?.trim()?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
    }

    /** A request field from the query, the JSON body or the form body; the first of [names] present. */
    fun param(vararg names: String): String? {
        for (name in names) {
            query[name]?.let { return it }
            json?.get(name)?.let { e ->
                if (!e.isJsonNull) return if (e.isJsonPrimitive) e.asString else e.toString()
            }
            form[name]?.let { return it }
        }
        return null
    }

    fun jsonField(name: String): JsonElement? = json?.get(name)?.takeIf { !it.isJsonNull }

    /** A field that must be given and not blank; [label] names it in the refusal. */
    fun require(name: String, label: String = name, vararg aliases: String): String =
        param(name, *aliases)?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(FAIL, "${label}不能为空")

    fun int(name: String, default: Int, vararg aliases: String): Int {
        val v = param(name, *aliases)?.trim()
        if (v.isNullOrEmpty()) return default
        // GsonUtils.toQueryMap sends whole numbers as "20.0".
        return v.toIntOrNull() ?: v.toDoubleOrNull()?.takeIf { it % 1.0 == 0.0 }?.toInt() ?: throw ApiError(FAIL, "参数${name}格式不正确")
    }

    /** The logged-in user; refused without a token or with one the server does not know. */
    fun user(): Store.User {
        val t = token ?: throw ApiError(FAIL, "Token为空")
        return Store.userByToken(t) ?: throw ApiError(TOKEN_EXPIRED, "登录已过期，请重新登录")
    }

    /** The user when a known token is sent, else null (endpoints that also answer guests). */
    fun userOrNull(): Store.User? = token?.let { Store.userByToken(it) }
}

class Router {
    private val routes = HashMap<String, (Call) -> Any?>()
    private val prefixes = ArrayList<Pair<String, (Call) -> Any?>>()

    fun get(path: String, handler: (Call) -> Any?) = add("GET", path, handler)
    fun post(path: String, handler: (Call) -> Any?) = add("POST", path, handler)
    fun delete(path: String, handler: (Call) -> Any?) = add("DELETE", path, handler)

    /** A handler for every path under [prefix] (e.g. "system/dict/data/getValue/"). */
    fun getUnder(prefix: String, handler: (Call) -> Any?) {
        prefixes.add("GET ${prefix.trimStart('/')}" to handler)
    }

    private fun add(method: String, path: String, handler: (Call) -> Any?) {
        val key = "$method ${path.trim('/')}"
        check(routes.put(key, handler) == null) { "route registered twice: $key" }
    }

    fun handle(exchange: HttpExchange) {
        try {
            val uri = exchange.requestURI
            val path = (uri.rawPath ?: "/").trim('/').let { URLDecoder.decode(it, StandardCharsets.UTF_8) }
            val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to (v.firstOrNull() ?: "") }
            val call = Call(
                method = exchange.requestMethod.uppercase(),
                path = path,
                query = parseQuery(uri.rawQuery),
                headers = headers,
                body = exchange.requestBody.readBytes(),
                contentType = headers["content-type"] ?: "",
            )
            val key = "${call.method} $path"
            val handler = routes[key] ?: prefixes.firstOrNull { key.startsWith(it.first) }?.second
            if (handler == null) {
                BackendServer.log("${call.method} /$path -> 404")
                send(exchange, 404, "application/json;charset=UTF-8", envelope(404, "接口不存在: /$path", null).toByteArray(StandardCharsets.UTF_8))
                return
            }
            val json = "application/json;charset=UTF-8"
            val (status, type, body) = try {
                when (val answer = handler(call)) {
                    is Raw -> Triple(answer.status, answer.contentType, when (val b = answer.body) {
                        is ByteArray -> b
                        is String -> b.toByteArray(StandardCharsets.UTF_8)
                        else -> gson.toJson(b).toByteArray(StandardCharsets.UTF_8)
                    })
                    else -> Triple(200, json, envelope(200, "操作成功", answer).toByteArray(StandardCharsets.UTF_8))
                }
            } catch (e: ApiError) {
                Triple(200, json, envelope(e.code, e.message ?: "请求失败", null).toByteArray(StandardCharsets.UTF_8))
            } catch (e: Exception) {
                e.printStackTrace()
                Triple(200, json, envelope(FAIL, "服务器内部错误: ${e.message}", null).toByteArray(StandardCharsets.UTF_8))
            }
            val shown = if (type.startsWith("application/json")) String(body, StandardCharsets.UTF_8).take(160) else "$type ${body.size} bytes"
            BackendServer.log("${call.method} /$path${uri.rawQuery?.let { "?$it" } ?: ""} -> $status $shown")
            send(exchange, status, type, body)
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { send(exchange, 500, "text/plain", "error".toByteArray()) }
        } finally {
            exchange.close()
        }
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, message: String, result: Any?): String {
        val o = JsonObject()
        o.addProperty("success", code == 200)
        o.addProperty("code", code)
        o.addProperty("message", message)
        o.addProperty("msg", message)
        o.add("result", if (result == null) JsonNull.INSTANCE else gson.toJsonTree(result))
        return gson.toJson(o)
    }
}

fun parseQuery(raw: String?): Map<String, String> {
    if (raw.isNullOrEmpty()) return emptyMap()
    val map = LinkedHashMap<String, String>()
    raw.split("&").filter { it.isNotEmpty() }.forEach { pair ->
        val i = pair.indexOf('=')
        val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), StandardCharsets.UTF_8)
        val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8)
        map.putIfAbsent(k, v)
    }
    return map
}

/** One page of [items]: pageNum starts at 1. */
fun <T> page(items: List<T>, pageNum: Int, pageSize: Int): List<T> {
    if (pageNum < 1 || pageSize < 1) throw ApiError(FAIL, "分页参数不正确")
    val from = (pageNum - 1).toLong() * pageSize
    if (from >= items.size) return emptyList()
    return items.subList(from.toInt(), minOf(items.size, (from + pageSize).toInt()))
}

/** The paged form the app's *PageResult / MsgListResult classes read: records, total, size, current, pages. */
fun <T> pageResult(items: List<T>, pageNum: Int, pageSize: Int): Map<String, Any?> = linkedMapOf(
    "records" to page(items, pageNum, pageSize),
    "total" to items.size,
    "size" to pageSize,
    "current" to pageNum,
    "pages" to (items.size + pageSize - 1) / pageSize,
)
