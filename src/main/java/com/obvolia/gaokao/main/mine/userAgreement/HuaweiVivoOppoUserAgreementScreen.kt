/*
 * Shows the channel membership agreement as one fixed block of text under a header whose back
 * arrow leaves the page. The navigating entry point only builds the back callback and passes it to
 * the stateless content. The preview renders that content with its default no-op callback.
 */
package com.obvolia.gaokao.main.mine.userAgreement

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader

/**
 * 会员服务协议（华为、vivo、OPPO渠道），opened from the member popup's agreement link.
 */
@Composable
fun HuaweiVivoOppoUserAgreementScreen(
    navActions: AppNavigationActions
) {
    // Keyed on navActions, so the content gets the same lambda on every recomposition and only
    // gets a new one if the navigation object changes. backToLastPage receives null here rather
    // than an activity.
    val onBackClick = remember(navActions) { { navActions.backToLastPage(null) } }

    HuaweiVivoOppoUserAgreementScreenContent(
        onBackClick = onBackClick
    )
}

/**
 * Stateless content, so the preview can render it without navigation.
 */
@Composable
fun HuaweiVivoOppoUserAgreementScreenContent(
    onBackClick: () -> Unit = {}
) {
    ScreenContainer {
        // Single \n ends a clause and double \n separates numbered sections.
        val text =
            "会员服务协议\n\n" +
                    "欢迎你使用本应用的会员服务。开通会员前，请你仔细阅读本协议。你点击同意并完成支付，即视为你已阅读并同意本协议的全部内容。\n\n" +
                    "1.会员服务\n" +
                    "1.1会员服务是本应用在普通功能之外向你提供的付费增值服务，具体权益以开通页面展示的内容为准。\n" +
                    "1.2会员权益仅限开通账号本人使用，不得转让、出借或出售。\n\n" +
                    "2.开通与支付\n" +
                    "2.1你可以通过本应用支持的支付方式开通会员，会员自支付成功之时起生效，有效期以开通页面展示的为准。\n" +
                    "2.2通过华为、vivo、OPPO应用市场下载的版本，支付及退款按各渠道的规则办理。\n" +
                    "2.3会员属于虚拟服务，开通后除法律另有规定外不予退款。\n\n" +
                    "3.账号与使用规范\n" +
                    "3.1你应妥善保管账号，因保管不善造成的损失由你自行承担。\n" +
                    "3.2你不得利用会员服务从事违法活动，不得以任何方式批量获取、传播本应用的数据；违反的，本应用有权暂停或终止你的会员服务。\n\n" +
                    "4.服务变更与终止\n" +
                    "4.1本应用可以根据运营需要调整会员权益，调整前会在应用内公告。\n" +
                    "4.2你注销账号的，会员权益随账号一并终止。\n\n" +
                    "5.其他\n" +
                    "本协议适用中华人民共和国法律。因本协议产生的争议，双方应友好协商解决；协商不成的，可向本应用运营者所在地有管辖权的人民法院提起诉讼。"
        Column(modifier = Modifier.fillMaxSize()) {
            PageHeader(
                showBackground = false,
                title = "会员服务协议",
                onBackClick = onBackClick
            )
            // The whole agreement is a single lazy item, so it scrolls as one block. The bottom
            // padding equal to the navigation bar height keeps the last clause above the system
            // bar.
            LazyColumn(
                modifier = Modifier
                    .padding(bottom = getBottomNavigationBarHeight())
                    .fillMaxSize()
            ) {
                item {
                    Text(
                        text = text,
                        modifier = Modifier
                            .padding(14.dp)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun HuaweiVivoOppoUserAgreementScreenPreview() {
    HuaweiVivoOppoUserAgreementScreenContent()
}
