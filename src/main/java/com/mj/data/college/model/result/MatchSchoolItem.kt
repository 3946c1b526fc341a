/*
 * Maps a Provider's rateType text to a RiskLevel, and parses a rate such as "85%" into 85, falling
 * back to 0 when missing or non-numeric.
 */
package com.mj.data.college.model.result

/**
 * 显示风险等级
 */
val Provider.displayRiskLevel: RiskLevel
    get() = when {
        // Branches are tried in order, so rateType containing several markers, such as "难冲",
        // resolves to NAN.
        rateType?.contains("难") == true -> RiskLevel.NAN
        rateType?.contains("冲") == true -> RiskLevel.CHONG
        rateType?.contains("稳") == true -> RiskLevel.WEN
        rateType?.contains("保") == true -> RiskLevel.BAO
        else -> RiskLevel.UNKNOWN
    }

/**
 * 显示风险百分比
 */
val Provider.displayRiskPercent: Int
    get() = rate?.replace("%", "")?.toIntOrNull() ?: 0
