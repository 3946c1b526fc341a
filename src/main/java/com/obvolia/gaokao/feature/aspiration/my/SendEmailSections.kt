/*
 * Stateless pieces of the send-to-e-mail page: the table summary card, section titles, the address
 * field, loading and empty states for the send records, and a note about the attachment. Only
 * SendEmailInputSection reads state, the emailText of SendEmailUiState, and it reports edits and
 * the Done key back through callbacks. The other pieces draw fixed text or their parameters.
 */
package com.obvolia.gaokao.feature.aspiration.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The parts of the send-to-e-mail page that SendEmailScreenContent lays out in its list.

/**
 * The aspiration table being sent: name, then "already/all" count, batch, subjects and score, then
 * the creation time.
 */
@Composable
fun AspirationInfoItem(
    createTime: String,
    aspirationName: String,
    batchNo: String,
    simpleSub: String,
    score: String,
    alreadyCount: String,
    allCount: String
) {
    // Modifier order matters here: the outer padding sets the card apart from the page, the
    // background fills the remaining area, and the inner padding insets the text.
    Column(
        modifier = Modifier
            .padding(14.dp)
            .fillMaxWidth()
            .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
            .padding(14.dp)
    ) {
        Text(
            text = aspirationName,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
        )
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Example: alreadyCount 12 and allCount 96 show as 12/96; every value is shown as
            // passed, without formatting.
            Text("$alreadyCount/$allCount", style = SendEmailLabelStyle)
            Text(batchNo, style = SendEmailLabelStyle)
            Text(simpleSub, style = SendEmailLabelStyle)
            // The 分 suffix is added here, so score must be the bare number; for example, 580 shows
            // as 580分.
            Text("${score}分", style = SendEmailLabelStyle)
        }
        Row(modifier = Modifier.padding(top = 10.dp)) {
            Text("创建时间：", style = SendEmailHintStyle)
            Text(createTime, style = SendEmailLabelStyle)
        }
    }
}

/**
 * Dark style for the values inside the card.
 */
private val SendEmailLabelStyle = TextStyle(fontSize = 12.sp, color = Color(0xFF333333))
/**
 * Grey style shared by the creation-time label, the empty-records text and the closing note.
 */
private val SendEmailHintStyle = TextStyle(fontSize = 12.sp, color = Color(0xFF999999))

@Composable
fun SendEmailSection1() {
    // Title above the address field.
    Text(
        text = "发送至邮箱",
        modifier = Modifier.padding(horizontal = 14.dp),
        style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
    )
}

/** The address field; the keyboard's Done action calls onDoneKeyboardAction. */
@Composable
fun SendEmailInputSection(
    uiState: SendEmailUiState,
    onDoneKeyboardAction: () -> Unit,
    onEmailTextChange: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .padding(14.dp)
            .fillMaxWidth()
            .background(Color(0xFFF7F8FC), RoundedCornerShape(6.dp))
            .padding(horizontal = 14.dp, vertical = 13.dp)
    ) {
        // The hint is a separate Text stacked under the field in the same Box, and it shows only
        // while emailText is empty.
        if (uiState.emailText.isEmpty()) {
            Text("请输入邮箱地址", style = TextStyle(fontSize = 14.sp, color = Color(0xFF999999)))
        }
        // The field displays only uiState.emailText, so typed text appears only after the caller
        // updates state from onEmailTextChange.
        BasicTextField(
            value = uiState.emailText,
            onValueChange = onEmailTextChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            textStyle = TextStyle(fontSize = 14.sp, color = Color(0xFF333333)),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDoneKeyboardAction() })
        )
    }
}

@Composable
fun SendEmailSection3() {
    // Heading of the send records list.
    Text(
        text = "发送记录",
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp),
        style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
    )
}

/** Shown while the send records load. */
@Composable
fun SendEmailSection4() {
    // The spinner is centred in a full-width band, so the list keeps some height while the records
    // load.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color(0xFF0078FE), strokeWidth = 2.dp)
    }
}

/** Shown when there are no send records. */
@Composable
fun SendEmailSection5() {
    // Uses the same vertical padding as SendEmailSection4.
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp), contentAlignment = Alignment.Center) {
        Text("暂无发送记录", style = SendEmailHintStyle)
    }
}

@Composable
fun SendEmailSection6() {
    // Closing note that the table arrives as an Excel attachment.
    Text(
        text = "志愿表将以Excel附件的形式发送至您填写的邮箱，请注意查收。",
        modifier = Modifier.padding(14.dp),
        style = SendEmailHintStyle
    )
}
