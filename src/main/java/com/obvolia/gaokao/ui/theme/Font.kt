/*
 * Defines Compose font families from bundled font resources. The bold and medium families tag
 * their single file with its matching weight.
 */
package com.obvolia.gaokao.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.obvolia.gaokao.R

/**
 * 阿里妈妈字体
 */
val alimama = FontFamily(
    Font(R.font.alimama)
)

val alimamaBold = FontFamily(
    Font(R.font.alimama_bold, FontWeight.Bold)
)

val alimamaMedium = FontFamily(
    Font(R.font.alimama_medium, FontWeight.Medium)
)
