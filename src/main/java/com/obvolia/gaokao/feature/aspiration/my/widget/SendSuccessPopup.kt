/*
 * Shows a bottom-sheet popup confirming that a file is being sent to the user's email, with an
 * icon, a centered message and one acknowledgment button. SendSuccessPopup hosts
 * SendSuccessPopupContent inside a ModalBottomSheet and passes the same onDismiss to both. The
 * caller owns sheetState and decides when the popup is shown. Closing the sheet by gesture and
 * pressing the button both end in that one callback.
 */
package com.obvolia.gaokao.feature.aspiration.my.widget

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.button.LoginButton
import com.obvolia.gaokao.widget.container.GradientBackgroundContainer

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SendSuccessPopup(sheetState: SheetState, onDismiss:()-> Unit) {

    // ModalBottomSheet calls onDismissRequest when the user swipes the sheet down, taps the scrim
    // or presses back. The top corners are rounded to match the sheet's top edge.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color(0xFFFFFFFF)
    ) {
        SendSuccessPopupContent(
            onDismiss = onDismiss
        )
    }
}

@Composable
fun SendSuccessPopupContent(
    onDismiss:()-> Unit
) {

    GradientBackgroundContainer(
        colors = listOf(Color(0xFFE6F1FF), Color(0xFFFFFFFF))
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .padding(bottom = 32.dp + getBottomNavigationBarHeight()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Box(
                modifier = Modifier
                    .padding(
                        top = 50.dp,
                        bottom = 22.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Box(modifier = Modifier)
                Image(
                    painter = painterResource(R.drawable.my_aspiration_email_send_success_icon),
                    contentDescription = "发送成功图标",
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            Text(
                text = "文件正在发送中，预计5分钟后到达您的邮箱，请您留意查收。",
                modifier = Modifier
                    .padding(bottom = 32.dp)
                    .width(245.dp),
                style = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            )


            // The button only calls onDismiss and does not touch sheetState, so the caller's
            // callback must hide the sheet itself.
            LoginButton(
                text = "我知道了",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                height = 43.dp,
                backgroundColor = Color(0xFF0078FE),
                textColor = Color(0xFFFFFFFF),
                cornerRadius = 6.dp,
                onClick = onDismiss
            )
        }

    }
}

@PreviewLightDark
@Composable
fun SendSuccessPopupContentPreview() {
    // The preview renders only the content, without the sheet, so it needs no SheetState; the
    // empty lambda makes the button do nothing.
    SendSuccessPopupContent(onDismiss = {})
}
