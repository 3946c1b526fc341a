package com.obvolia.gaokao.widget.container

/**
 * The last three fields are text, not numbers, and default to "-" when absent.
 */
data class EnrollmentPlanTableItem(
    val zhuan_ye_dai_ma: String = "",
    val xuan_ke_yao_qiu: String = "",
    val jihua_25: String = "-",
    val jihua_24: String = "-",
    val kuo_suo_zhao: String = "-",
)
