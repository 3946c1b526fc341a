package com.obvolia.gaokao.main.paper.detailpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvolia.gaokao.R

//反馈按钮内容
val feedbackButtonContent: @Composable RowScope.() -> Unit = {
    Text("反馈", color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center)
}

/**
 * 版权声明：资料的来源与使用说明，关闭按钮和反馈（联系客服投诉）按钮。
 */
@Composable
fun CopyrightStatement(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onSubmitComplaintClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().padding(20.dp)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "版权声明",
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.align(Alignment.Center)
            )
            Image(
                painter = painterResource(R.drawable.score_input_close_icon),
                contentDescription = "关闭",
                modifier = Modifier.align(Alignment.CenterEnd).clickable(onClick = onCloseClick)
            )
        }
        Text(
            text = "本平台所提供的试卷、资料均来源于网络公开渠道及合作方授权，仅供学生个人学习、研究使用，" +
                "不得用于任何商业用途。资料的版权归原作者或原权利人所有。\n\n" +
                "如您认为平台中的某份资料侵犯了您的合法权益，请点击下方“反馈”按钮联系客服并提供权属证明，" +
                "我们核实后将及时删除或处理相关资料。",
            color = Color(0xFF62748E),
            fontSize = 14.sp,
            lineHeight = 22.sp,
            modifier = Modifier
                .weight(1f)
                .padding(top = 20.dp)
                .verticalScroll(rememberScrollState())
        )
        Button(
            onClick = onSubmitComplaintClick,
            modifier = Modifier.fillMaxWidth().height(44.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF155DFC)),
            content = feedbackButtonContent
        )
    }
}
