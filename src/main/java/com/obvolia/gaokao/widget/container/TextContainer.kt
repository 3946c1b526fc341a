/*
 * Shows a text block capped at maxLines with an ellipsis, and adds a tappable detail label below
 * it once the text is cut off. The first Text reports its layout through onTextLayout, which
 * writes hasVisualOverflow into the remembered hasOverflow state. That write triggers
 * recomposition, and only then does the Column add the spacer and the end-aligned label whose taps
 * call onDetailClick. The preview renders one short and one long sample to show both outcomes.
 */
package com.obvolia.gaokao.widget.container

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TextContainer(
    text: String,
    maxLines: Int = 5,
    onDetailClick:()->Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle(color = Color(0xFF333333), fontSize = 14.sp),
    detailText: String = "详情",
    detailStyle: TextStyle = TextStyle(color = Color(0xFF0078FE), fontSize = 14.sp)
){
    // The detail button is only shown when the text gets cut off
    var hasOverflow by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
    ){
        Text(
            text = text,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { hasOverflow = it.hasVisualOverflow},
            style = style
        )

        if (hasOverflow){
            Spacer(Modifier.height(4.dp))

            Text(
                text = detailText,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 4.dp)
                    .pointerInput(Unit){
                        // Each completed tap on the label invokes the callback.
                        detectTapGestures{ onDetailClick() }
                    },
                style = detailStyle
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun TextContainerPreview(){

    Column(
        modifier = Modifier
            .width(200.dp)
            .padding(16.dp)
    ) {
        TextContainer(
            text = "这是一段短文本，不会被截断",
            onDetailClick = {

            }
        )

        Spacer(Modifier.height(24.dp))

        // This text runs past five lines in the 168dp content area (200dp minus 16dp padding on
        // each side), so this instance shows the ellipsis and the detail label. The short text
        // above fits and shows neither.
        TextContainer(
            text = "这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。当文本超过5行时，应该显示省略号并在省略号后面显示详情按钮。这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。当文本超过5行时，应该显示省略号并在省略号后面显示详情按钮。这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。这是一段超级长的文本，用于测试TextContainer组件的省略号和详情按钮功能。",
            onDetailClick = {

            }
        )

    }
}
