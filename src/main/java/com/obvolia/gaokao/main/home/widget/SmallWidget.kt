/*
 * Turns a percentage string into a color, a pale shade and a short or long label, using four
 * shared bands (0–1, 2–30, 31–79, 80–100), and draws rate badges from them. Each of the three
 * badge composables adds a missing percent sign for display. Each then fills its remembered state
 * holders from the band helpers on every composition, before laying out its Box. A separate
 * composable compares two whole-number score strings and shows the gap with an arrow image and
 * colored text, or a neutral dash. Preview functions call each badge and the comparison with
 * sample values.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R

/**
 * Strips every percent sign and parses the rest as an Int. Anything that is not a whole number,
 * such as "12.5%" or an empty string, becomes 0 and so lands in the lowest band. Values above 100
 * or below 0 fall to the else branch, which gives the same color as the 31–79 band. Example: "45%"
 * parses to 45, which is the third band.
 */
@Composable
fun getColorByRate(rate: String): Color {
    val sRate = rate.replace("%", "").toIntOrNull() ?: 0
    return when (sRate) {
        in 0..1 -> Color(0xFFD32F2F)
        in 2..30 -> Color(0xFFFE5745)
        in 31..79 -> Color(0xFF0078FE)
        in 80..100 -> Color(0xFF18C5A7)
        else -> {
            Color(0xFF0078FE)
        }
    }
}

/**
 * Uses the same parsing and bands as getColorByRate but returns a pale shade for each band. The
 * ranges of all four helpers must stay in step so that a badge's background, text color and label
 * agree.
 */
@Composable
fun getColorLightByRate(rate: String): Color {
    val sRate = rate.replace("%", "").toIntOrNull() ?: 0
    return when (sRate) {
        in 0..1 -> Color(0xFFF8EDED)
        in 2..30 -> Color(0xFFFFF3F2)
        in 31..79 -> Color(0xFFEEF6FF)
        in 80..100 -> Color(0xFFECFAF8)
        else -> {
            Color(0xFFEEF6FF)
        }
    }
}

/**
 * Returns a one-character band label. Unlike the color helpers, out-of-range values give "-"
 * rather than the third band's label, so "150%" yields "-" drawn with the third band's color.
 */
@Composable
fun getTextSimpleByRate(rate: String): String {
    val sRate = rate.replace("%", "").toIntOrNull() ?: 0
    return when (sRate) {
        in 0..1 -> "难"
        in 2..30 -> "冲"
        in 31..79 -> "稳"
        in 80..100 -> "保"
        else -> "-"
    }
}

/**
 * Longer label with the same bands and the same "-" fallback for values outside 0–100.
 */
@Composable
fun getTextByRate(rate: String): String {
    val sRate = rate.replace("%", "").toIntOrNull() ?: 0
    return when (sRate) {
        in 0..1 -> "难录取"
        in 2..30 -> "可冲刺"
        in 31..79 -> "较稳妥"
        in 80..100 -> "可保底"
        else -> "-"
    }
}

/**
 * Draws a 44×50 dp badge with the rate stacked over its one-character label, in white on the band
 * color.
 */
@Composable
fun HardRate(rate: String) {
    val rBackgroundColor = remember { mutableStateOf(Color.White) }
    val rTextSimple = remember { mutableStateOf("稳") }

    // Appends "%" only when it is absent, so both "20" and "20%" display as "20%". The raw rate is
    // still passed to the helpers, which strip the sign themselves.
    var rateTrim = if (rate.contains("%")) {
        rate
    } else {
        "$rate%"
    }

    // Both state holders are overwritten on every composition from the current rate, so their
    // remembered initial values never reach the layout and the badge follows the latest argument.
    rBackgroundColor.value = getColorByRate(rate)

    rTextSimple.value = getTextSimpleByRate(rate)

    Box(
        modifier = Modifier
            .width(44.dp)
            .height(50.dp)
            .background(rBackgroundColor.value, RoundedCornerShape(5.dp)),
        contentAlignment = Alignment.Center
    ) {
        Column {
            Text(
                text = rateTrim,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
            Spacer(Modifier.height(3.dp))
            Text(
                text = rTextSimple.value,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
        }
    }
}
/**
 * Draws a 70×24 dp badge with the rate and label side by side. Callers can change the font size
 * and chain extra modifiers, which are applied before the fixed size and background.
 */
@Composable
fun HardRateSmall(rate: String,fontSize: TextUnit=12.sp,modifier: Modifier=Modifier) {
    val rBackgroundColor = remember { mutableStateOf(Color.White) }
    val rTextSimple = remember { mutableStateOf("稳") }

    val rateTrim = if (rate.contains("%")) {
        rate
    } else {
        "$rate%"
    }

    rBackgroundColor.value = getColorByRate(rate)

    rTextSimple.value = getTextSimpleByRate(rate)

    Box(
        modifier = modifier
            .width(70.dp)
            .height(24.dp)
            .background(rBackgroundColor.value, RoundedCornerShape(5.dp)),
        contentAlignment = Alignment.Center
    ) {
        Row{
            // The trailing space separates the rate from the label inside the Row.
            Text(
                text = "$rateTrim ",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = fontSize
            )
            Spacer(Modifier.height(3.dp))
            Text(
                text = rTextSimple.value,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = fontSize
            )
        }
    }
}

/**
 * Inverted variant: the pale band shade is the background and the strong band color is used for
 * both texts, with a fixed 12 sp font.
 */
@Composable
fun HardRateSmall4Special(rate: String,modifier: Modifier=Modifier) {
    val rBackgroundColor = remember { mutableStateOf(Color.White) }
    val rTextSimple = remember { mutableStateOf("稳") }
    val rTextColor = remember { mutableStateOf(Color.White) }

    val rateTrim = if (rate.contains("%")) {
        rate
    } else {
        "$rate%"
    }

    rBackgroundColor.value = getColorLightByRate(rate)

    rTextSimple.value = getTextSimpleByRate(rate)

    // The text color comes from the strong palette so it stands out against the pale background
    // set above.
    rTextColor.value = getColorByRate(rate)

    Box(
        modifier = modifier
            .width(70.dp)
            .height(24.dp)
            .background(rBackgroundColor.value, RoundedCornerShape(5.dp)),
        contentAlignment = Alignment.Center
    ) {
        Row{
            Text(
                text = "$rateTrim ",
                modifier = Modifier.align(Alignment.CenterVertically),
                color = rTextColor.value,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(3.dp))
            Text(
                text = rTextSimple.value,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = rTextColor.value,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp
            )
        }
    }
}



/**
 * Renders each badge with one sample per band (1, 20, 50, 80 and 99 percent) so all four colors
 * and labels can be compared.
 */
@Preview
@Composable
fun HardRatePreview() {
    Column{
        Text("HardRate")
        Spacer(Modifier.height(5.dp))
        HardRate("1%")
        Spacer(Modifier.height(5.dp))
        HardRate("20%")
        Spacer(Modifier.height(5.dp))
        HardRate("50%")
        Spacer(Modifier.height(5.dp))
        HardRate("80%")
        Spacer(Modifier.height(5.dp))
        HardRate("99%")

        Spacer(Modifier.height(10.dp))
        Text("HardRateSmall")
        Spacer(Modifier.height(5.dp))
        HardRateSmall("1%")
        Spacer(Modifier.height(5.dp))
        HardRateSmall("20%")
        Spacer(Modifier.height(5.dp))
        HardRateSmall("50%")
        Spacer(Modifier.height(5.dp))
        HardRateSmall("80%")
        Spacer(Modifier.height(5.dp))
        HardRateSmall("99%")

        Text("HardRateSmall4Special")
        Spacer(Modifier.height(5.dp))
        HardRateSmall4Special("1%")
        Spacer(Modifier.height(5.dp))
        HardRateSmall4Special("20%")
        Spacer(Modifier.height(5.dp))
        HardRateSmall4Special("50%")
        Spacer(Modifier.height(5.dp))
        HardRateSmall4Special("80%")
        Spacer(Modifier.height(5.dp))
        HardRateSmall4Special("99%")
    }
}



/**
 * Shows how lowerScore compares with myHistoryScore. Both strings must parse as whole numbers;
 * otherwise nothing is drawn. The three conditions below are mutually exclusive, so exactly one
 * Row appears when both parse.
 */
@Composable
fun LowerScoreWithMyHistoryScore(lowerScore: String, myHistoryScore: String,modifier: Modifier=Modifier) {
    val lower = lowerScore.toIntOrNull()
    val myHistory = myHistoryScore.toIntOrNull()
    if (lower != null && myHistory != null) {
        // Example: lower "20" and history "10" give the upward red triangle and a difference of 10
        // in the message.
        if (lower > myHistory) {
            Row(modifier) {
                Image(
                    painter = painterResource(R.drawable.shape_triangle_up_red),
                    contentDescription = "比我高",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "比我高" + (lower - myHistory) + "分",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color(0xFFFE5745), fontSize = 10.sp
                )
            }

        }
        // The difference is computed as myHistory minus lower so the number shown stays positive.
        if (lower < myHistory) {

            Row(modifier) {
                Image(
                    painter = painterResource(R.drawable.shape_triangle_down_green),
                    contentDescription = "比我低",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "比我低" + (myHistory - lower) + "分",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color(0xFF18C5A7), fontSize = 10.sp
                )
            }

        }
        // The dash takes the image's place in an 8 dp centered cell.
        if (lower == myHistory) {
            Row(modifier) {
                Text(
                    text = "-",
                    modifier = Modifier.width(8.dp),
                    color = Color(0xFF333333), textAlign = TextAlign.Center
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "持平",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color(0xFF333333), fontSize = 10.sp
                )
            }

        }
    }
}

/**
 * Covers the higher, lower and equal cases in that order.
 */
@Preview
@Composable
fun LowerScoreWithMyHistoryScorePreview() {
    Column {
        LowerScoreWithMyHistoryScore("20", "10")
        Spacer(Modifier.height(5.dp))
        LowerScoreWithMyHistoryScore("10", "20")
        Spacer(Modifier.height(5.dp))
        LowerScoreWithMyHistoryScore("20", "20")
    }
}
