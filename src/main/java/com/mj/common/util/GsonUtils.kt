/*
 * Provides one shared, lazily built Gson instance and helpers that convert between objects and
 * JSON text. The instance registers lenient readers for Double, Float and Int that turn strings,
 * empty strings, arrays and unreadable values into a number or null, so one malformed field does
 * not fail the whole parse. The four from* helpers return null for null or empty input and for any
 * exception, which they only print. toQueryMap and toQueryMapWithEmpty serialize an object and
 * read it back as a map, then turn each value into a string.
 */
package com.mj.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

/**
 * Gson 封装
 */
object GsonUtils {

    /**
     * 专门处理 Double 类型的 TypeAdapter
     * 增强容错：String -> Number, Empty String -> null, Array -> null, Error -> null/skip
     */
    private val doubleTypeAdapter = object : TypeAdapter<Double>() {
        // A null value is written as JSON null by the writer.
        override fun write(out: JsonWriter?, value: Double?) {
            out?.value(value)
        }

        override fun read(reader: JsonReader): Double? {
            // Peeking does not consume, so each branch below consumes exactly one complete value
            // and the reader always ends at the next token.
            val token = reader.peek()
            when (token) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }
                JsonToken.STRING -> {
                    val str = reader.nextString()
                    return if (str.isNullOrEmpty()) null else str.toDoubleOrNull()
                }
                JsonToken.BEGIN_ARRAY -> {
                    // The whole array, nested values included, is consumed and discarded, so the
                    // following field is read from the right position.
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                    reader.endArray()
                    return null
                }
                else -> {
                    try {
                        // Covers numbers plus tokens such as booleans or objects, on which
                        // nextDouble throws; the catch then skips that value and yields null, so
                        // "price": true does not abort the parse.
                        return reader.nextDouble()
                    } catch (ignored: Exception) {
                        reader.skipValue()
                        return null
                    }
                }
            }
        }
    }

    /**
     * 专门处理 Float 类型的 TypeAdapter
     * 增强容错：String -> Number, Empty String -> null, Array -> null, Error -> null/skip
     */
    private val floatTypeAdapter = object : TypeAdapter<Float>() {
        override fun write(out: JsonWriter?, value: Float?) {
            out?.value(value)
        }

        override fun read(reader: JsonReader): Float? {
            val token = reader.peek()
            when (token) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }
                JsonToken.STRING -> {
                    val str = reader.nextString()
                    return if (str.isNullOrEmpty()) null else str.toFloatOrNull()
                }
                JsonToken.BEGIN_ARRAY -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                    reader.endArray()
                    return null
                }
                else -> {
                    try {
                        // Reads as a double and narrows, so extra precision is rounded and a value
                        // such as 1e40 becomes infinity.
                        return reader.nextDouble().toFloat()
                    } catch (ignored: Exception) {
                        reader.skipValue()
                        return null
                    }
                }
            }
        }
    }

    /**
     * 专门处理 Int 类型的 TypeAdapter
     * 增强容错：String -> Number, Empty String -> null, Array -> null, Error -> null/skip
     */
    private val intTypeAdapter = object : TypeAdapter<Int>() {
        override fun write(out: JsonWriter?, value: Int?) {
            out?.value(value)
        }

        override fun read(reader: JsonReader): Int? {
            val token = reader.peek()
            when (token) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }
                JsonToken.STRING -> {
                    val str = reader.nextString()
                    // toIntOrNull rejects fractions, so the string "3.0" gives null even though
                    // the number 3.0 is accepted below.
                    return if (str.isNullOrEmpty()) null else str.toIntOrNull()
                }
                JsonToken.BEGIN_ARRAY -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                    reader.endArray()
                    return null
                }
                else -> {
                    try {
                        // nextInt accepts 3.0 as 3 but throws on 3.5 or a value outside Int range;
                        // that value is then skipped and read as null.
                        return reader.nextInt()
                    } catch (ignored: Exception) {
                        reader.skipValue()
                        return null
                    }
                }
            }
        }
    }

    /**
     * Built once on first use; lazy's default synchronized mode means concurrent first calls still
     * share one instance. Each adapter is registered for both the boxed and the primitive class,
     * so fields declared as Double? and as Double (a primitive on the JVM) are both read
     * leniently.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            // 关闭 HTML 转义（不转义 < >、= 等）
            .disableHtmlEscaping()
            // 注册自定义 Double 解析器
            .registerTypeAdapter(Double::class.javaObjectType, doubleTypeAdapter)
            .registerTypeAdapter(Double::class.javaPrimitiveType, doubleTypeAdapter)
            // 注册自定义 Float 解析器
            .registerTypeAdapter(Float::class.javaObjectType, floatTypeAdapter)
            .registerTypeAdapter(Float::class.javaPrimitiveType, floatTypeAdapter)
            // 注册自定义 Int 解析器
            .registerTypeAdapter(Int::class.javaObjectType, intTypeAdapter)
            .registerTypeAdapter(Int::class.javaPrimitiveType, intTypeAdapter)
            .create()
    }

    /** 对象 -> JSON 字符串 */
    fun toJson(obj: Any?): String {
        // A null object yields an empty string rather than the text "null".
        return obj?.let {
            gson.toJson(it)
        } ?: ""
    }

    /** JSON 字符串 -> 对象（指定 Class） */
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        // Null or empty input and any parse failure all return null, so callers cannot tell bad
        // JSON from no JSON.
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** JSON 字符串 -> List<T>（如 List<User>） */
    fun <T> fromJsonToList(json: String?, clazz: Class<T>): List<T>? {
        if (json.isNullOrEmpty()) return null
        // Class<T> carries no element type, so List<clazz> is built at runtime; without it the
        // elements would come back as Gson's generic maps instead of clazz instances.
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        return try {
            gson.fromJson<List<T>>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** JSON 字符串 -> Map<String, Any> */
    fun fromJsonToMap(json: String?): Map<String, Any?>? {
        if (json.isNullOrEmpty()) return null
        // Values follow Gson's default mapping for Any: nested objects become maps, arrays become
        // lists and numbers become Double, so an id of 5 reads back as 5.0.
        val type = object : TypeToken<Map<String, Any>?>() {}.type
        return try {
            gson.fromJson<Map<String, Any>?>(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 用对象的所有属性（通过 JSON）生成非空字符串 Map
     * 过滤 null 与空字符串
     */
    inline fun <reified T> toQueryMap(obj: T): Map<String, String> {
        // The object goes through Map<String, Any?>, so numbers become Double; whole values are
        // written without a fraction, so a field page = 1 yields "1". A nested object is turned
        // into map text such as "{a=1.0}".
        val json = gson.toJson(obj)
        val type  = object : TypeToken<Map<String, Any?>>() {}.type
        val rawMap  = gson.fromJson<Map<String, Any?>>(json, type)
        // serializeNulls keeps null fields in the JSON, so this filter is what removes them; 0 and
        // false stay because only null and "" are dropped.
        val nonEmptyMap  = rawMap.filterValues { it != null && it != "" }   // 去 null / 空串
        // 2.5 gives "2.5" through the template; BigDecimal's plain string also avoids exponent
        // form, so 1.0E7 becomes "10000000" instead of "1.0E7".
        return nonEmptyMap.mapValues { (_, v) ->
            if (v is Double && v % 1.0 == 0.0) BigDecimal(v).toPlainString() else "$v"
        }
    }

    /** 同 toQueryMap，但不过滤 null 与空字符串（null 值转为 "null"） */
    inline fun <reified T> toQueryMapWithEmpty(obj: T): Map<String, String> {
        val json = gson.toJson(obj)
        val type  = object : TypeToken<Map<String, Any?>>() {}.type
        val rawMap  = gson.fromJson<Map<String, Any?>>(json, type)
        // Unlike toQueryMap, whole numbers keep their fraction, so page = 1 yields "1.0", and a
        // nested object is turned into its map text.
        return rawMap.mapValues { (_, v) -> "$v" }
    }

    /**
     * JSON 字符串 -> 泛型（支持 List<User> 等完整类型信息）
     * 用法：fromJsonToGeneric<List<User>>(json, object : TypeToken<List<User>>() {})
     */
    fun <T> fromJsonToGeneric(json: String?, typeToken: TypeToken<T>): T? {
        if (json.isNullOrEmpty()) return null
        return try {
            // The TypeToken subclass keeps the full generic type, so element and nested types are
            // restored exactly; failures return null as in fromJson.
            gson.fromJson<T>(json, typeToken.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
