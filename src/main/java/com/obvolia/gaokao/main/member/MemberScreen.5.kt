/*
 * Chooses a membership purchase entrance from an integer type and forwards the matching selection
 * index, card list and callbacks to it, drawing nothing when that card list is empty.
 */
package com.obvolia.gaokao.main.member

import androidx.compose.runtime.Composable
import com.mj.data.college.model.MemberCardCloud

// Picks the VIP or super-VIP purchase entrance by type and passes the selections through.
@Composable
fun PayEntrance(
    type: Int = 2,
    vipSelected: Int = 0,
    superVipSelected: Int = 0,
    vipCards: List<MemberCardCloud> = emptyList(),
    superVipCards: List<MemberCardCloud> = emptyList(),
    onVipSelected: (Int) -> Unit = {},
    onSuperVipSelected: (Int) -> Unit = {},
    onCardClick: (MemberCardCloud) -> Unit = {},
    agreed: Boolean = false,
    onBuyClick: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // Type 2, the default, and any value other than 1 (for example 0 or 3) lead to the super-VIP
    // entrance, while 1 leads to the VIP entrance; the raw type is passed on as well.
    when (type) {
        2 -> {
            // An empty card list skips the call, so nothing is drawn for this type.
            if (superVipCards.isNotEmpty())
                SuperVipPayEntrance(
                    superVipSelected,
                    superVipCards,
                    onSuperVipSelected,
                    onCardClick,
                    type,
                    agreed,
                    onBuyClick,
                    onDismiss
                )
        }
        1 -> {
            if (vipCards.isNotEmpty())
                VipPayEntrance(
                    vipSelected,
                    vipCards,
                    onVipSelected,
                    onCardClick,
                    type,
                    agreed,
                    onBuyClick,
                    onDismiss
                )
        }
        else -> {
            // Unlike the type 2 branch, this call passes neither agreed nor onBuyClick, and hands
            // onDismiss over as onAgreementClick instead.
            if (superVipCards.isNotEmpty())
                SuperVipPayEntrance(
                    superVipSelected,
                    superVipCards,
                    onSuperVipSelected,
                    onCardClick,
                    type,
                    onAgreementClick = onDismiss
                )
        }
    }
}
