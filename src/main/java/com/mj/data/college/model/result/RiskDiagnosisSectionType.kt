/*
 * Names the four section kinds of a risk diagnosis report.
 */
package com.mj.data.college.model.result

enum class RiskDiagnosisSectionType {
    RISK_LEVEL,
    DETAILED_ANALYSIS,
    ADJUSTMENT_SUGGESTIONS,
    RISK_WARNING
}
