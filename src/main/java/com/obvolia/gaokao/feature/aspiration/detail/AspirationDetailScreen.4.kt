/*
 * Draws one school entry of an aspiration list as a Compose card, built entirely from the
 * SchoolInAspiration passed in plus the position values index and count. The card stacks, top to
 * bottom, a header with a position badge, name and rate badge, a tag row, a row with enrollment
 * code, plan and subject requirement, the school's specialties, an action row with delete and move
 * buttons, and a thick bottom divider. isSimpleMode picks between two layouts: a compact specialty
 * panel where tapping the name opens details, or a full layout with a "详情" link and a
 * per-specialty admission history table. The item keeps no state of its own beyond remembered
 * interaction sources; every user action is reported through a callback, and the caller owns
 * deletion and reordering and must recompose with the new index.
 */
package com.obvolia.gaokao.feature.aspiration.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import com.mj.data.college.model.result.SchoolInAspiration
import com.mj.data.college.util.addZeroIfLessThan10
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.home.widget.HardRateSmall
import com.obvolia.gaokao.main.home.widget.HardRateSmall4Special
import com.obvolia.gaokao.main.home.widget.LowerScoreWithMyHistoryScore
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.ui.theme.color999999
import com.obvolia.gaokao.widget.container.GradientBackgroundContainer

/**
 * Stateless list item. index is the zero-based position of this school among count items: it is
 * shown as index + 1 and compared with count to enable the move arrows, so count must be the total
 * number of schools in the list. The detail and delete callbacks always receive the same school
 * object that was passed in, even though their parameter type allows null. onMoveUp and onMoveDown
 * receive this item's index, not a target index, so the caller decides where the item goes.
 */
@Composable
fun SchoolListItem(
    isSimpleMode: Boolean = false,
    index:Int,
    count:Int,
    school: SchoolInAspiration,
    onDetailClick: (schoolData: SchoolInAspiration?) -> Unit,
    onDelSchoolClick: (schoolData: SchoolInAspiration?) -> Unit,
    onMoveUp: (index:Int) -> Unit,
    onMoveDown: (index:Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box layers the gradient band under the content. Both start 10dp below the top, so the
    // first 10dp shows the plain white background and the gradient sits behind the header area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        //设置渐变背景
        GradientBackgroundContainer(
            listOf(Color(0xFFE5F1FF).copy(alpha = 0.5f), Color(0xFFFFFFFF), Color(0xFFFFFFFF)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .height(94.dp)
        ) {

        }

        // The top padding of 10dp matches the gradient's top padding, so the header lines up with
        // the 94dp gradient band. Any content taller than that band continues over plain white.
        Column (
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
        ){
            // The 14dp padding applies only to the header, tag and code rows. The specialty blocks
            // and the action row add their own 14dp horizontal padding so their edges line up with
            // these rows.
            Column(
                Modifier
                    .padding(14.dp)
            ) {
                // The weighted spacer further down takes all the leftover width in this row, so
                // the rate badge ends up at the right edge whatever the horizontal arrangement
                // says.
                Row(
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // min(16.dp, 16.dp) is simply 16dp. Two-digit positions such as 10 (index
                        // 9) have to fit in the same 16dp square at 12sp bold.
                        Box(
                            modifier = Modifier
                                .size(min(16.dp, 16.dp))
                                .border(0.6.dp, Color(0xFF0078FE), RoundedCornerShape(2.dp))
                                .background(Color.White, RoundedCornerShape(2.dp))
                                .align(Alignment.CenterVertically),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Converts the zero-based index to a one-based label, so index 0 shows
                            // "1".
                            Text(
                                text = "${index + 1}",
                                style = TextStyle(color = Color(0xFF0078FE), fontSize = 12.sp, fontWeight = FontWeight.Bold),
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }

                        Spacer(modifier = Modifier.width(8.dp))

                        //院校名称 + [specialNum]（可选）
                        Text(
                            text = with(school) {
                                // Builds the title from schoolName, or an empty string when it is
                                // null, and appends the special number in brackets only when it is
                                // neither blank nor the literal text "null". Example: name A with
                                // specialNum 03 gives "A [03]"; with specialNum "null" it gives
                                // just "A".
                                buildString {
                                    append(schoolName ?: "")
                                    if (!specialNum.isNullOrBlank() && specialNum != "null") {
                                        append(" [$specialNum]")
                                    }
                                }
                            },
                            style = TextStyle(color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold),
                            modifier = Modifier
                                .pointerInput(school, isSimpleMode) {
                                    // The gesture detector is keyed on school and isSimpleMode, so
                                    // it restarts when either one changes and never acts on a
                                    // stale mode. A tap opens details only in simple mode. In full
                                    // mode the name ignores taps and the "详情" text handles them
                                    // instead.
                                    detectTapGestures(
                                        onTap = {
                                            if (isSimpleMode) {
                                                onDetailClick(school)
                                            }
                                        }
                                    )
                                }
                        )
                    }
                    // Fixed gap between the name group and the detail affordance.
                    Spacer(modifier = Modifier.width(5.dp))
                    // Full mode shows a tappable "详情" link. Simple mode shows an arrow image that
                    // has no click handler of its own, because in that mode the name is the tap
                    // target.
                    if (!isSimpleMode) {
                        Text(
                            text = "详情",
                            modifier = Modifier.pointerInput(school) {
                                detectTapGestures(
                                    onTap = {
                                        onDetailClick(school)
                                    }
                                )
                            },
                            maxLines = 1,
                            style = TextStyle(
                                color = com.obvolia.gaokao.ui.theme.color999999,
                                fontSize = 12.sp,
                            )
                        )
                    } else {
                        // The arrow is a visual hint only and carries an empty content
                        // description.
                        Image(painter = painterResource(R.drawable.shape_arrow_right_black), contentDescription = "")
                    }
                    // A second fixed gap after the affordance, placed before the flexible spacer.
                    Spacer(modifier = Modifier.width(5.dp))
                    // The weighted spacer absorbs all remaining row width and pushes the rate
                    // badge to the far end of the header.
                    Spacer(modifier = Modifier.weight(1f))//占位符
                    // The school-level rate badge is drawn only when rate is present and not
                    // empty. Otherwise the header simply ends after the spacer.
                    school.rate?.let { rate ->
                        if (rate.isNotEmpty()) {
                            // HardRateSmall receives the rate value unchanged.
                            HardRateSmall(rate)
                        }
                    }
                }

                // Gap between the header and the tag row.
                Spacer(modifier = Modifier.height(8.dp))
                //标签
                Row(
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Joins province, nature and type with single spaces into one text.
                    Text(text = "${school.province} ${school.schoolNature} ${school.schoolType}",
                        style = TextStyle(
                            color = com.obvolia.gaokao.ui.theme.color333333,
                            fontSize = 12.sp,
                        )
                    )

                    // Gaps of 8dp on both sides of the separator keep the fixed attributes apart
                    // from the label list.
                    Spacer(modifier = Modifier.width(8.dp))
                    // Divides the fixed attributes on the left from the free-form labels on the
                    // right.
                    Text(text = "|",
                        style = TextStyle(
                            color = com.obvolia.gaokao.ui.theme.color999999,
                            fontSize = 12.sp,
                        )
                    )

                    // This spacer and the "|" separator are drawn even when schoolLabel is null,
                    // in which case nothing follows them.
                    Spacer(modifier = Modifier.width(8.dp))
                    // schoolLabel is a comma-separated string, and each piece becomes its own
                    // Text. A null schoolLabel draws no labels, and an empty string splits into a
                    // single empty label.
                    school.schoolLabel?.split(",")?.let { labels ->
                        labels.forEachIndexed { labelIndex, label ->
                            if (labelIndex > 0) {
                                // Spacing goes only between labels, never before the first.
                                // Example: "a,b,c" renders three texts separated by two 4dp gaps.
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            // Labels are shown exactly as split, with no trimming of surrounding
                            // spaces.
                            Text(text = label,
                                style = TextStyle(
                                    color = color999999,
                                    fontSize = 12.sp,
                                )
                            )
                        }
                    }
                }

                // Gap before the code, plan and subject row.
                Spacer(modifier = Modifier.height(8.dp))
                // Label and value pairs sit side by side: a grey label followed by a dark value
                // that starts with a leading space.
                Row(
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Grey label; its value follows in the next Text.
                    Text(text = "招生代码",
                        style = TextStyle(
                            color = com.obvolia.gaokao.ui.theme.color999999,
                            fontSize = 12.sp,
                        )
                    )
                    // The leading space in the template separates the value from its label, since
                    // no spacer sits between them.
                    Text(text = " ${school.schoolCode}",
                        style = TextStyle(
                            color = com.obvolia.gaokao.ui.theme.color333333,
                            fontSize = 12.sp,
                        )
                    )

                    // Gap of 16dp between the code pair and the plan pair.
                    Spacer(modifier = Modifier.width(16.dp))
                    // A null year falls back to "-", giving "-年计划".
                    Text(
                        text = "${school.year ?: "-"}年计划",
                        style = TextStyle(
                            color = com.obvolia.gaokao.ui.theme.color999999,
                            fontSize = 12.sp,
                        )
                    )
                    // The enrollment count is followed by the "人" suffix.
                    Text(
                        text = " ${school.enrollmentNum}人",
                        style = TextStyle(
                            color = com.obvolia.gaokao.ui.theme.color333333,
                            fontSize = 12.sp,
                        )
                    )
                    if (!school.xkstr.isNullOrBlank() && school.xkstr != "null") { //排除空值和字符串"null"
                        // The 16dp gap sits inside the condition, so hiding the subject
                        // requirement leaves no stray gap at the end of the row.
                        Spacer(modifier = Modifier.width(16.dp))
                        // Grey label for the subject requirement.
                        Text(
                            text = "选科",
                            style = TextStyle(
                                color = com.obvolia.gaokao.ui.theme.color999999,
                                fontSize = 12.sp,
                            )
                        )
                        // The subject requirement value is shown exactly as received, after the
                        // blank and "null" checks above.
                        Text(
                            text = " ${school.xkstr}",
                            style = TextStyle(
                                color = com.obvolia.gaokao.ui.theme.color333333,
                                fontSize = 12.sp,
                            )
                        )
                    }
                }
            }

            //专业of志愿
            school.specialList?.let { specialList ->
                if (specialList.isNotEmpty()) {
                    // Both layouts are reached only when specialList is non-null and non-empty.
                    // Simple mode draws every specialty inside one shared rounded panel. Full
                    // mode, in the else branch, gives each specialty its own panel with a history
                    // table.
                    if (isSimpleMode) {
                        // The padding, background and padding order produces a 14dp outer margin,
                        // then the rounded light background, then 10dp by 14dp of inner spacing.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 14.dp)
                                .background(Color(0xFFFBFBFB), RoundedCornerShape(5.dp)) // 添加背景色和圆角
                                .padding(horizontal = 10.dp, vertical = 14.dp)
                        ) {
                            // Inside this lambda, index is the specialty's position and hides the
                            // function's index parameter. The school position is not reachable
                            // here.
                            specialList.forEachIndexed { index, schoolItem ->
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    // 左侧：序号 + 专业名称
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.weight(1f)
                                    ) {
                                        // The one-based specialty position, index + 1, is
                                        // formatted by addZeroIfLessThan10.
                                        Text(
                                            text = addZeroIfLessThan10(index + 1),
                                            style = TextStyle(
                                                color = Color(0xFF0078FE),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                        // Gap between the specialty number and its name.
                                        Spacer(modifier = Modifier.width(6.dp))
                                        // A null specialty name shows "-".
                                        Text(
                                            text = schoolItem.specialName ?: "-",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                    // In simple mode the specialty badge is drawn whenever rate is
                                    // non-null, including when it is empty. The full layout also
                                    // requires the rate to be non-empty.
                                    schoolItem.rate?.let { rate ->
                                        HardRateSmall4Special(rate)
                                    }
                                }
                                // Gap between the specialty title row and its detail row.
                                Spacer(modifier = Modifier.height(14.dp))
                                // Four label and value groups are separated by three equal
                                // weighted spacers. The first group sits at the start, the last at
                                // the end, and the free width is shared evenly between them.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Each group keeps its label and value together, so only the
                                    // spacers between groups stretch.
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            text = "专业代码",
                                            style = TextStyle(
                                                color = color999999,
                                                fontSize = 12.sp,
                                            )
                                        )
                                        // Fixed 4dp gap between a label and its value, used by
                                        // every group in this row.
                                        Spacer(modifier = Modifier.width(4.dp))
                                        // A null specialty code leaves the value empty while the
                                        // label stays.
                                        Text(
                                            text = schoolItem.specialCode ?: "",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                    // First of three equal weights that spread the four groups
                                    // across the row.
                                    Spacer(modifier = Modifier.weight(1f))
                                    // Plan group: year label and planned count.
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // A null year shows "-" before "年计划".
                                        Text(
                                            text = "${schoolItem.year ?: "-"}年计划",
                                            style = TextStyle(
                                                color = color999999,
                                                fontSize = 12.sp,
                                            )
                                        )
                                        Spacer(modifier = Modifier.width(4.dp))
                                        // The planned count appears without the "人" suffix used at
                                        // school level. A null count shows nothing.
                                        Text(
                                            text = schoolItem.enrollmentNum ?: "",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                    // Second equal weight, between the plan group and the length
                                    // group.
                                    Spacer(modifier = Modifier.weight(1f))
                                    // Length-of-study group.
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            text = "学制",
                                            style = TextStyle(
                                                color = color999999,
                                                fontSize = 12.sp,
                                            )
                                        )
                                        // Gap between the "学制" label and its value.
                                        Spacer(modifier = Modifier.width(4.dp))
                                        // A null study length leaves an empty value.
                                        Text(
                                            text = schoolItem.limitYear ?: "",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                    // Third equal weight, between the length group and the fee
                                    // group.
                                    Spacer(modifier = Modifier.weight(1f))
                                    // Tuition group.
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            text = "学费",
                                            style = TextStyle(
                                                color = color999999,
                                                fontSize = 12.sp,
                                            )
                                        )
                                        // Gap between the "学费" label and its value.
                                        Spacer(modifier = Modifier.width(4.dp))
                                        // The tuition fee is inserted into the template after a
                                        // "¥" prefix, with no fallback value applied here.
                                        Text(
                                            text = "¥${schoolItem.tuitionFee}",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                }
                                // Dividers go only between entries, never after the last one. With
                                // three specialties, dividers follow entries 0 and 1 only. The
                                // divider's 14dp vertical padding also provides the spacing
                                // between entries.
                                if (index != specialList.size - 1) {
                                    // A thin light divider whose own padding doubles as the gap
                                    // between specialties.
                                    HorizontalDivider(
                                        modifier = Modifier.padding(vertical = 14.dp),
                                        thickness = 1.dp,
                                        color = Color(0xFFF2F2F2)
                                    )
                                }
                            }
                        }
                        // Separates the simple-mode panel from the action row below.
                        Spacer(modifier = Modifier.height(10.dp))
                    } else {

                    // 【非简洁模式】
                    specialList.forEachIndexed { index, schoolItem ->
                        Column(
                            Modifier
                                .padding(horizontal = 14.dp)
                        ) {
                            // Each specialty gets its own rounded light panel inside a 14dp side
                            // margin. The 14dp spacer at the end of the outer Column separates one
                            // panel from the next.
                            Column(
                                Modifier
                                    .background(Color(0xFFFBFBFB), RoundedCornerShape(5.dp))
                                    .padding(horizontal = 10.dp, vertical = 14.dp)
                            ) {
                                // Title row: the number and name take the weighted width, and the
                                // badge keeps its natural size at the end.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.SpaceBetween
                                ) {
                                    // The weight lets a long specialty name wrap or shrink without
                                    // pushing the badge off the row.
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.weight(1f)
                                    ) {
                                        // The one-based specialty number, formatted the same way
                                        // as in simple mode.
                                        Text(
                                            text = addZeroIfLessThan10(index + 1),
                                            style = TextStyle(
                                                color = Color(0xFF0078FE),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                        // Gap between the number and the name.
                                        Spacer(modifier = Modifier.width(6.dp))
                                        // A null name shows "-".
                                        Text(
                                            text = schoolItem.specialName ?: "-",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                    // Unlike simple mode, an empty rate string draws no badge
                                    // here.
                                    schoolItem.rate?.let { rate ->
                                        if (rate.isNotEmpty()) {
                                            // HardRateSmall4Special receives the rate value
                                            // unchanged.
                                            HardRateSmall4Special(rate)
                                        }
                                    }
                                }
                                // Gap of 13dp between the title and the summary columns.
                                Spacer(modifier = Modifier.height(13.dp))
                                // Four columns, each with a label above its value, separated by
                                // fixed 30dp gaps rather than weights. The row's width therefore
                                // depends on the content, and the columns do not stretch to fill
                                // the panel.
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Code column.
                                    Column {
                                        Text(
                                            text = "专业代码",
                                            style = TextStyle(
                                                color = com.obvolia.gaokao.ui.theme.color999999,
                                                fontSize = 12.sp,
                                            )
                                        )
                                        // Vertical gap of 9dp between a label and its value,
                                        // repeated in all four columns.
                                        Spacer(modifier = Modifier.height(9.dp))
                                        // A null specialty code shows as empty.
                                        Text(
                                            text = schoolItem.specialCode ?: "",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                    // Fixed gap before the plan column.
                                    Spacer(modifier = Modifier.width(30.dp))
                                    // Plan column: year label over planned count.
                                    Column {
                                        // A null year falls back to "-".
                                        Text(
                                            text = "${schoolItem.year ?: "-"}年计划",
                                            style = TextStyle(
                                                color = color999999,
                                                fontSize = 12.sp,
                                            )
                                        )
                                        // Label-to-value gap in the plan column.
                                        Spacer(modifier = Modifier.height(9.dp))
                                        // A null planned count shows as empty, with no "人" suffix.
                                        Text(
                                            text = schoolItem.enrollmentNum ?: "",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                    // Fixed gap before the study-length column.
                                    Spacer(modifier = Modifier.width(30.dp))
                                    // Study-length column.
                                    Column {
                                        Text(
                                            text = "学制",
                                            style = TextStyle(
                                                color = color999999,
                                                fontSize = 12.sp,
                                            )
                                        )
                                        // Label-to-value gap in the study-length column.
                                        Spacer(modifier = Modifier.height(9.dp))
                                        // A null study length shows as empty.
                                        Text(
                                            text = schoolItem.limitYear ?: "",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                    // Fixed gap before the tuition column.
                                    Spacer(modifier = Modifier.width(30.dp))
                                    // Tuition column.
                                    Column {
                                        Text(
                                            text = "学费",
                                            style = TextStyle(
                                                color = color999999,
                                                fontSize = 12.sp,
                                            )
                                        )
                                        // Label-to-value gap in the tuition column.
                                        Spacer(modifier = Modifier.height(9.dp))
                                        // Same "¥" template as the simple layout.
                                        Text(
                                            text = "¥${schoolItem.tuitionFee}",
                                            style = TextStyle(
                                                color = Color(0xFF333333),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        )
                                    }
                                }
                                // The spacing above and below the divider separates the summary
                                // columns from the history table.
                                Spacer(modifier = Modifier.height(12.dp))
                                // Thin divider between the summary columns and the admission
                                // history.
                                HorizontalDivider(thickness = 1.dp, color = Color(0xFFF2F2F2))
                                // Gap below the divider, before the table header.
                                Spacer(modifier = Modifier.height(12.dp))
                                //历年录取表头
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The header widths 50, 50, 60 and 70dp must match the widths
                                    // of the data cells below, or the columns stop lining up. The
                                    // last column has no fixed width and takes whatever space
                                    // remains.
                                    Text(
                                        text = "年份",
                                        modifier = Modifier.width(50.dp),
                                        style = TextStyle(color = color999999, fontSize = 12.sp)
                                    )
                                    // Same 50dp width as the enrollment cell in each history row.
                                    Text(
                                        text = "录取",
                                        modifier = Modifier.width(50.dp),
                                        style = TextStyle(color = color999999, fontSize = 12.sp)
                                    )
                                    // Same 60dp width as the lowerScore cell.
                                    Text(
                                        text = "最低分",
                                        modifier = Modifier.width(60.dp),
                                        style = TextStyle(color = color999999, fontSize = 12.sp)
                                    )
                                    // Same 70dp width as the rankNum cell.
                                    Text(
                                        text = "最低位次",
                                        modifier = Modifier.width(70.dp),
                                        style = TextStyle(color = color999999, fontSize = 12.sp)
                                    )
                                    // Unbounded last column, which in the data rows also holds the
                                    // comparison widget.
                                    Text(
                                        text = "等效分",
                                        style = TextStyle(color = color999999, fontSize = 12.sp)
                                    )
                                }
                                // Gap between the table header and the first history row.
                                Spacer(modifier = Modifier.height(15.dp))
                                // Each history entry draws one row followed by a 15dp spacer. When
                                // enrollmentHisList is null, only the header is drawn. Rows keep
                                // the order of the list.
                                schoolItem.enrollmentHisList?.let { historyList ->
                                    historyList.forEach { history ->
                                        Row(
                                            modifier = Modifier.fillMaxWidth(),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // The year goes through a template, so a null year
                                            // becomes "-" and any other value becomes its text
                                            // form.
                                            Text(
                                                text = "${history.year ?: "-"}",
                                                modifier = Modifier.width(50.dp),
                                                style = TextStyle(color = color333333, fontSize = 12.sp)
                                            )
                                            // A missing enrollment count shows "-".
                                            Text(
                                                text = history.enrollmentNum ?: "-",
                                                modifier = Modifier.width(50.dp),
                                                style = TextStyle(color = color333333, fontSize = 12.sp)
                                            )
                                            // A missing minimum score shows "-".
                                            Text(
                                                text = history.lowerScore ?: "-",
                                                modifier = Modifier.width(60.dp),
                                                style = TextStyle(color = color333333, fontSize = 12.sp)
                                            )
                                            // A missing minimum rank shows "-".
                                            Text(
                                                text = history.rankNum ?: "-",
                                                modifier = Modifier.width(70.dp),
                                                style = TextStyle(color = color333333, fontSize = 12.sp)
                                            )
                                            // Groups the history score text with its comparison
                                            // marker so they stay together in the last column.
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                // historyScore falls back to "-" and is converted
                                                // with toString before display. The 5dp end padding
                                                // separates it from the comparison marker.
                                                Text(
                                                    text = (history.historyScore ?: "-").toString(),
                                                    modifier = Modifier.padding(end = 5.dp),
                                                    style = TextStyle(color = color333333, fontSize = 12.sp)
                                                )
                                                // The comparison widget appears only when both the
                                                // minimum score and historyScore are present. It
                                                // receives both values as text, with historyScore
                                                // passed through toString.
                                                if (history.lowerScore != null && history.historyScore != null) {
                                                    // The two scores are handed to the widget as
                                                    // strings, so any comparison between them happens
                                                    // inside LowerScoreWithMyHistoryScore.
                                                    LowerScoreWithMyHistoryScore(
                                                        history.lowerScore ?: "0",
                                                        (history.historyScore ?: 0).toString(),
                                                        Modifier.align(Alignment.CenterVertically)
                                                    )
                                                }
                                            }
                                        }
                                        // Gap of 15dp below every history row, including the last
                                        // one in the panel.
                                        Spacer(modifier = Modifier.height(15.dp))
                                    }
                                }
                            }
                            // Separates this specialty's panel from the next panel, or from the
                            // action row after the last one.
                            Spacer(modifier = Modifier.height(14.dp))
                        }
                    }
                    }
                }
            }

            //删除、上移、下移
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The delete control has no ripple because indication is null. The remembered
                // interaction source survives recompositions instead of being recreated on each
                // one. The tap only reports the school; removing it from the list is up to the
                // caller.
                Row(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The callback receives the school that was bound to this item.
                        onDelSchoolClick(school)
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The delete icon carries the content description "删除" for accessibility.
                    Image(
                        painter = painterResource(R.drawable.aspiration_preview_delete_gray),
                        contentDescription = "删除",
                        modifier = Modifier
                    )
                }
                // Fixed gap between the delete control and the move-up arrow.
                Spacer(modifier = Modifier.width(20.dp))
                // Moving up is possible for every item except the first. When canMoveUp is false,
                // the arrow is tinted the lighter grey and its click is disabled, so the first
                // item (index 0) never calls onMoveUp.
                val canMoveUp = index > 0
                Image(
                    painter = painterResource(R.drawable.shape_arrow_up),
                    contentDescription = "上移",
                    colorFilter = ColorFilter.tint(Color(if (canMoveUp) 0xFFA4A4A4 else 0xFFE9E9E9)),
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = canMoveUp
                        ) {
                            // Reports the current position. The caller swaps the items and
                            // recomposes this item with its new index, which also refreshes the
                            // arrow states.
                            onMoveUp(index)
                        }
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                )
                // Fixed gap between the two arrows.
                Spacer(modifier = Modifier.width(20.dp))
                // Moving down is allowed only before the last position. With count 5, index 4 is
                // disabled. With count 1, both arrows are disabled.
                val canMoveDown = index < count - 1
                Image(
                    painter = painterResource(R.drawable.shape_arrow_down),
                    contentDescription = "下移",
                    colorFilter = ColorFilter.tint(Color(if (canMoveDown) 0xFFA4A4A4 else 0xFFE9E9E9)),
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = canMoveDown
                        ) {
                            // Reports the current position. The caller performs the move.
                            onMoveDown(index)
                        }
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                )
            }
            // Bottom spacing above the 5dp separator.
            Spacer(modifier = Modifier.height(10.dp))
            // The thick light divider marks the boundary between this school and the next item in
            // the list.
            HorizontalDivider(thickness = 5.dp, color = Color(0xFFF9F9F9))
        }
    }
}
