/*
 * Shows a fixed user agreement as one scrolling block of text under a page header with a back
 * button. UserAgreementScreen turns the navigation actions into a remembered back callback and
 * passes it to UserAgreementScreenContent. The content function takes nothing but that callback,
 * so it can render without navigation or a view model. Pressing back calls backToLastPage with
 * null.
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader

@Composable
fun UserAgreementScreen(
    model: UserAgreementViewModel = hiltViewModel(),
    navActions: AppNavigationActions
) {
    // remember keyed on navActions keeps the same lambda across recompositions; a new lambda is
    // built only when a different navActions instance arrives.
    val onBackClick = remember(navActions) { { navActions.backToLastPage(null) } }

    UserAgreementScreenContent(
        onBackClick = onBackClick
    )
}


/**
 * Holds no state of its own; the empty default for onBackClick lets the preview call it with no
 * arguments, and back taps then do nothing.
 */
@Composable
fun UserAgreementScreenContent(
    onBackClick: () -> Unit = {}
) {
    ScreenContainer {
        // The whole agreement is one concatenated literal in which a blank line, "\n\n", ends each
        // numbered section, so changing the wording means editing this string directly.
        val text =
            "用户协议\n\n" +
                    "请你务必审慎阅读、充分理解协议中相关条款内容。你一旦注册我们的应用，即视为你已了解并完全同意本协议各项内容，包括我们对使用协议随时所做的任何修改。如你不同意本协议及/或随时对其的修改，请你立即停止注册及使用我们所提供的全部服务。\n" +
                    "1.注册\n" +
                    "1.1注册资格用户须具有法定的相应权利能力和行为能力的自然人、法人或其他组织，能够独立承担法律责任。您完成注册程序或其他本APP平台同意的方式实际使用本平台服务时，即视为您确认自己具备主体资格，能够独立承担法律责任。若因您不具备主体资格，而导致的一切后果，由您及您的监护人自行承担。\n" +
                    "1.2用户在本软件进行浏览等活动时，涉及用户真实姓名/名称、通信地址、联系电话、电子邮箱等隐私信息的，本软件将予以严格保密，除非得到用户的授权或法律另有规定，本软件不会向外界披露用户隐私信息。\n\n" +
                    "2.账户\n" +
                    "2.1您注册成功后，即成为本APP平台的会员，将持有本APP平台唯一编号的账户信息，您可以根据本站规定改变您的密码。\n" +
                    "2.2您设置的姓名为真实姓名，不得侵犯或涉嫌侵犯他人合法权益。否则，本APP有权终止向您提供服务，注销您的账户。账户注销后，相应的会员名将开放给任意用户注册登记使用。\n\n" +
                    "3.用户管理\n" +
                    "您可以在任何时候通过使用您的本软件的注册用户名和密码，查询，补充或更正您的本软件帐户中的个人信息，或要求删除您的本软件帐户中的个人信息。您在本软件的帐户可以被删除，但这样会导致您不能够登录本软件及使用本软件的任何服务。若发现任何非法使用用户帐号或存在安全漏洞的情况，请立即通知本站并向公安机关报案。因用户未妥善保管其帐号名称及密码而导致第三人使用帐号而给用户造成的损失，由用户自行承担\n" +
                    "用户在注册及使用时应承诺遵守法律法规、社会主义制度、国家利益、公民合法权益、公共秩序、社会道德风尚和信息真实性等七条底线，且用户对其发布的内容（包括但不限于文字、图片等）时，不得有以下情形：\n" +
                    "（1）违反宪法或法律法规规定的；\n" +
                    "（2）危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；\n" +
                    "（3）损害国家荣誉和利益的，损害公共利益的；\n" +
                    "（4）煽动民族仇恨、民族歧视，破坏民族团结的；\n" +
                    "（5）破坏国家宗教政策，宣扬邪教和封建迷信的；\n" +
                    "（6）散布谣言，扰乱社会秩序，破坏社会稳定的；\n" +
                    "（7）散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的\n" +
                    "（8）侮辱或者诽谤他人，侵害他人合法权益的；\n" +
                    "（9）含有法律、行政法规禁止的其他内容的其他规定的。用户以虚假信息骗取帐号名称注册，或其帐号头像、简介等注册信息存在违法和不良信息的，本公司有权采取通知限期改正、暂停使用、注销登记等措施。注册帐号仅限于用户本人使用，严禁将您的帐号允许第三人使用，否则用户应承担由此产生的全部责任，并与实际使用人承担连带责任。\n\n" +
                    "4.用户隐私制度\n" +
                    "我们会在您自愿的前提下收集您的个人信息并将这些信息进行整合，包括但不限于注册帐号时的相关信息和活动报名信息等。尊重用户个人隐私是我们的一项基本政策。所以，我们不会公开或向任何第三方透露用户的注册资料以及用户因享受本软件服务而提供的任何信息，但以下情形除外：\n" +
                    "（1）事先获得用户的明确授权或许可；\n" +
                    "（2）遵守有关法律规定，包括在国家有关机关查询时，提供用户的注册信息、用户在本站发布的信息内容及其发布时间、互联网地址或者域名等\n" +
                    "（3）在紧急情况下竭力维护用户个人和社会大众的隐私安全；\n" +
                    "（4）根据本条款相关规定或者认为必要的其他情形。我们可能会与第三方合作向用户提供相关的网络服务，在此情况下，如该第三方同意承担与我们同等的保护用户隐私的责任，则可将用户信息提供给该第三方。\n\n" +
                    "5、免责条款\n" +
                    "本协议是你与我们APP之间的关系，均适用中华人民共和国法律。你与本软件就本服务、本协议或其他有关事项发生的争议，应首先友好协商解决，协商不成时应提请我们软件运营者所在地有管辖权的人民法院通过诉讼解决。本协议的最终解释权归本公司所有。"
        // The header sits above the list and does not scroll with the text.
        Column(modifier = Modifier.fillMaxSize()) {
            PageHeader(
                showBackground = false,
                title = "用户协议",
                onBackClick = onBackClick
            )
            // Padding is applied before fillMaxSize, so the bottom space from
            // getBottomNavigationBarHeight is reserved first and the list fills whatever height
            // remains.
            LazyColumn(
                modifier = Modifier
                    .padding(bottom = getBottomNavigationBarHeight())
                    .fillMaxSize()
            ) {
                // There is only one item, so LazyColumn gives scrolling but no lazy loading, and
                // the full text is composed at once.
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

/**
 * Renders only the content function, avoiding the hiltViewModel and navigation parameters that the
 * outer screen needs.
 */
@Preview
@Composable
fun UserAgreementScreenPreview() {
    UserAgreementScreenContent()
}
