/*
 * Parses server time strings into milliseconds.
 */
package com.mj.data.college.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 时间工具
 */
object DateTimeUtils {

    /**
     * 服务器时间字符串（yyyy-MM-dd HH:mm:ss）转为毫秒时间戳；无法解析时返回 null
     */
    fun convertToMillis(dateTime: String): Long? {
        return try {
            // A new SimpleDateFormat on each call means no instance of that non-thread-safe class
            // is shared; parsing uses the device's default time zone.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime)?.time
        } catch (e: ParseException) {
            null
        }
    }
}
