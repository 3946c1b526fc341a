/*
 * Shows a two-row form: an editable exam score row and a read-only rank row. ScoreInputWrapper
 * builds both rows. The caller owns both values. Edits to the score go out through onScoreInput,
 * and the field only changes when the caller passes the new score back in. ScoreInputItem draws
 * one row: a label, a right-aligned text field with a placeholder hint, an optional clear button
 * and a bottom divider. An effect keyed on the score closes the soft keyboard once the number
 * grows large enough.
 */
package com.obvolia.gaokao.main.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obvolia.gaokao.R
import com.obvolia.gaokao.widget.loading.LoadingStateView

@Composable
fun ScoreInputWrapper(
    loading: Boolean = false,
    myScore: String,
    myRank: String,
    onScoreInput: (String) -> Unit,
) {
    // The controller can be null when no soft keyboard is available, so the hide call below uses a
    // safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Hide the keyboard once a three-digit score has been entered
    LaunchedEffect(myScore) {
        // The effect reruns on each new score string. toIntOrNull gives null for "" or "6a", so
        // those never close the keyboard. "99" leaves it open, and "100" closes it.
        val value = myScore.toIntOrNull()
        if (value != null && value > 99) {
            keyboardController?.hide()
        }
    }

    Column(
        Modifier,
        Arrangement.Top,
        Alignment.Start
    ) {
        // The clear button appears only while the score is non-empty, so clearing "520" to ""
        // removes the button on the next recomposition.
        ScoreInputItem("我的成绩", myScore, "填写后可任意修改", {
            onScoreInput(it)
        }, false, false, myScore.isNotEmpty())
        // The rank row has a no-op change handler and is read-only. While loading is true, a
        // spinner replaces its text field.
        ScoreInputItem("我的位次", myRank, "基于填写的成绩自动计算", {}, true, loading)
    }
}

/**
 * Draws one labelled row. value, hint and readOnly go to the text field, loading swaps the field
 * for a spinner, and showClear adds the clear button when the row is editable.
 */
@Composable
fun ScoreInputItem(
    label: String,
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    readOnly: Boolean = false,
    loading: Boolean = false,
    showClear: Boolean = false,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = label, color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(14.dp))
            // Weight 1 gives the field all the width left between the fixed-width label and the
            // optional clear button.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                if (loading) {
                    LoadingStateView(
                        isLoading = true,
                        loadingSize = 20.dp,
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd,
                        loadingColor = MaterialTheme.colorScheme.primary,
                    ) {}
                } else {
                    // KeyboardType.Number only picks the keyboard layout, and nothing here filters
                    // the text before it reaches onValueChange. An empty read-only field uses the
                    // same gray as the hint.
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = readOnly,
                        textStyle = TextStyle(
                            color = if (readOnly && value.isEmpty()) Color(0xFF999999) else Color(0xFF333333),
                            fontSize = 16.sp,
                            textAlign = TextAlign.End
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterEnd) {
                                // The hint sits in the same end-aligned Box as the real text and
                                // is drawn only while value is empty, so it acts as a placeholder.
                                if (value.isEmpty()) Text(
                                    hint,
                                    color = Color(0xFF999999),
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.End
                                )
                                innerTextField()
                            }
                        }
                    )
                }
            }
            // Read-only rows never show the button, even when showClear is true. A tap sends ""
            // through onValueChange, which the score row forwards to onScoreInput.
            if (showClear && !readOnly) {
                Spacer(Modifier.width(10.dp))
                Box(
                    modifier = Modifier
                        .size(15.dp)
                        .background(Color(0xFF94A3B8), CircleShape)
                        .clickable { onValueChange("") },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.shape_close_gray),
                        contentDescription = "清除",
                        modifier = Modifier.size(6.dp),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        }
        // Each row ends with its own divider, so stacked rows are separated without extra spacing.
        HorizontalDivider(thickness = 1.dp, color = Color(0xFFF2F2F2))
    }
}
