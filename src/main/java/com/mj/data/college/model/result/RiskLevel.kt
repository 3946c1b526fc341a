/*
 * Pairs each risk label with a main color and a second color, both stored as Long.
 */
package com.mj.data.college.model.result

enum class RiskLevel(val label: String, val color: Long, val secondColor: Long) {
    NAN("难", 0xFF314158L, 0xFFE6ECF5L),
    CHONG("冲", 0xFFFB2C36L, 0xFFFEF2F2L),
    WEN("稳", 0xFF155DFCL, 0xFFEFF6FFL),
    BAO("保", 0xFF00BC7DL, 0xFFECFDF5L),
    UNKNOWN("-", 0xFF00BC7DL, 0xFFECFDF5L);

    companion object {
        /**
         * Matching is exact on the label string. Null, an empty string or any other text yields
         * UNKNOWN, which reuses BAO's colors.
         */
        fun fromLabel(label: String?): RiskLevel {
            return when (label) {
                "难" -> NAN
                "冲" -> CHONG
                "稳" -> WEN
                "保" -> BAO
                else -> UNKNOWN
            }
        }
    }
}
