/*
 * Gson adapter that writes an AiQueryType as its integer code and reads integers back through
 * AiQueryType.fromType, so unknown codes become NORMAL.
 */
package com.obvolia.gaokao.main.ai.detail

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * AiQueryType 的 Gson 适配器
 * 将枚举序列化为 type 值，而不是 name
 */
class AiQueryTypeAdapter : TypeAdapter<AiQueryType>() {

    override fun write(out: JsonWriter?, value: AiQueryType?) {
        out?.value(value?.type)
    }

    override fun read(reader: JsonReader?): AiQueryType {
        return reader?.nextInt()?.let { AiQueryType.fromType(it) } ?: AiQueryType.NORMAL
    }
}
