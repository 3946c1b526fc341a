/*
 * Defines school feature categories, each carrying the string code it is sent as.
 */
package com.obvolia.gaokao.main.home.subpage

/**
 * 院校特色类型，type 为对应的类型编码
 */
enum class FeatureSchoolType(val type:String) {
    FEATURE("1"),
    KEY("2"),
    DOCTOR("3");
}
