/*
 * Shows a modal consent Dialog with a title, an annotated paragraph that carries two tappable
 * links, and exit and agree buttons. The links only call onUserAgreement and onPrivacyPolicy and
 * leave the dialog up, and the buttons only call onExit and onAgree. Nothing here hides the
 * dialog, so the caller decides when it goes away by no longer composing it.
 */
package com.obvolia.gaokao.feature.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.obvolia.gaokao.ui.theme.blueMain

/**
 * 隐私政策弹窗
 * 未同意前不可关闭，只能同意或退出
 *
 * @param onAgree 同意
 * @param onExit 不同意并退出
 * @param onUserAgreement 打开用户协议
 * @param onPrivacyPolicy 打开隐私政策
 */
@Composable
fun PrivacyPolicyDialog(
    onAgree: () -> Unit,
    onExit: () -> Unit,
    onUserAgreement: () -> Unit,
    onPrivacyPolicy: () -> Unit
) {
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // Both links share this style, so they show in blueMain against the default text colour.
        val linkStyles = TextLinkStyles(style = SpanStyle(color = blueMain))
        // The paragraph is rebuilt on each composition, so the link actions always call the
        // callbacks passed in most recently.
        val content = buildAnnotatedString {
            append("欢迎使用本应用！我们依据相关法律法规制定了")
            // The tag names the span. The Text handles clicks through the link annotation and
            // calls the matching callback.
            withLink(LinkAnnotation.Clickable("userAgreement", linkStyles) { onUserAgreement() }) {
                append("《用户协议》")
            }
            append("和")
            withLink(LinkAnnotation.Clickable("privacyPolicy", linkStyles) { onPrivacyPolicy() }) {
                append("《隐私政策》")
            }
            append("，请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意上述协议。")
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "用户协议与隐私政策",
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = content, fontSize = 14.sp, lineHeight = 22.sp)
            Spacer(modifier = Modifier.height(20.dp))
            // Both buttons take weight 1f, so they split the width evenly with a 12 dp gap, exit
            // first and agree second.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                OutlinedButton(onClick = onExit, modifier = Modifier.weight(1f)) {
                    Text("不同意并退出")
                }
                Button(
                    onClick = onAgree,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = blueMain)
                ) {
                    Text("同意")
                }
            }
        }
    }
}
