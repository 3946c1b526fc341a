/*
 * Three filter choices for the school scale list; ProvinceHeatUiState starts with UP.
 */
package com.obvolia.gaokao.main.home.subpage

enum class SchoolScaleFilterType {
    ALL, UP, DOWN
}
