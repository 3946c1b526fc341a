// Part of the backend stand-in (see BackendServer.kt): membership and orders. Member cards come from
// data/member_cards.json (filtered by type); createMemberCardOrder stores an unpaid order for the
// user (Store.orders) and answers the payment request the app hands to Alipay (responseBody) or
// WeChat Pay (appid ... sign), made up here since no payment provider can be reached; getOne and the
// order list report each order as stored: unpaid (status 1) until a test calls
// BackendServer.markPaid, which then grants the card's VIP type and end date to the user.
package stubs.backend

import com.google.gson.JsonObject
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

object MemberApi {

    /** Order status codes the app reads: 1 待支付, 4 已完成. */
    private const val UNPAID = 1
    private const val PAID = 4

    private val cards: List<JsonObject> by lazy { Data.records("member_cards") }

    /** Pay type each order was created with ("wx" or "alipay"), by order id. */
    private val payTypes = ConcurrentHashMap<String, String>()

    private fun card(id: String?): JsonObject? = cards.firstOrNull { it.str("id") == id }

    fun register(r: Router) {
        // A test's markPaid grants what the order bought.
        Store.paidListeners.add { order -> grant(order) }

        // ApiCollege.memberCardList (type): the cards of that type, in MemberCardCloud's form.
        r.get("scApi/memberCard/list") { c ->
            val type = c.param("type") ?: "2"
            cards.filter { it.str("type") == type }.map { cardJson(it) }
        }

        // ApiCollege.createMemberCardOrder (CreateMemberCardOrderReq: id, payType ""/"alipay"):
        // CreateMemberCardOrderResult with the new unpaid order as orderMain.
        r.post("scApi/orderMain/createMemberCardOrder") { c ->
            val u = c.user()
            val card = card(c.require("id", "会员卡ID")) ?: throw ApiError(FAIL, "会员卡不存在")
            val payType = when (c.param("payType").orEmpty()) {
                "", "wx" -> "wx"
                "alipay" -> "alipay"
                else -> throw ApiError(FAIL, "不支持的支付方式")
            }
            val order = Store.Order(Store.nextId(), u.id, card.str("id"), card.get("price").asDouble, now())
            Store.orders[order.id] = order
            payTypes[order.id] = payType
            val result = linkedMapOf<String, Any?>()
            if (payType == "alipay") {
                result["responseBody"] = alipayOrderString(order, card)
            } else {
                val fields = sortedMapOf(
                    "appid" to "wx_stand_in_app",
                    "noncestr" to Store.nextId().takeLast(16),
                    "package" to "Sign=WXPay",
                    "partnerid" to "stand_in_mch",
                    "prepayid" to "wx_prepay_${order.id}",
                    "timestamp" to (System.currentTimeMillis() / 1000).toString(),
                )
                result.putAll(fields)
                // WeChat Pay signs these key-sorted fields with the merchant's secret key, but
                // this sign is a plain SHA-256 hex digest of the joined fields with no key at all.
                result["sign"] = sha256(fields.entries.joinToString("&") { "${it.key}=${it.value}" })
            }
            result["orderMain"] = orderJson(order)
            result
        }

        // ApiCollege.getOrder (id): the user's order in GetOrderResult's form, status as stored.
        r.get("scApi/orderMain/getOne") { c ->
            val u = c.user()
            val order = Store.orders[c.require("id", "订单ID")]?.takeIf { it.userId == u.id }
                ?: throw ApiError(FAIL, "订单不存在")
            orderJson(order)
        }

        // ApiCollege.getOrderList (OrderListReq: pageNo, pageSize, orderStatus, commentStatus): the
        // user's orders, newest first, filtered by status and comment status.
        r.get("scApi/orderMain/list") { c ->
            val u = c.user()
            val status = c.param("orderStatus")?.takeIf { it.isNotEmpty() }
            val commentStatus = c.param("commentStatus")?.takeIf { it.isNotEmpty() }
            val mine = Store.orders.values.filter { it.userId == u.id }
                .sortedByDescending { it.id.toLong() }
                .map { orderJson(it) }
                .filter { status == null || it["status"].toString() == status }
                .filter { commentStatus == null || it["commentStatus"].toString() == commentStatus }
            page(mine, c.int("pageNo", 1), c.int("pageSize", 10))
        }
    }

    private fun cardJson(card: JsonObject): Map<String, Any?> = linkedMapOf(
        "id" to card.get("id").asLong,
        "thirdId" to card.str("thirdId"),
        "name" to card.str("name"),
        "label" to card.str("label"),
        "gaokaoName" to card.str("gaokaoName"),
        "price" to card.get("price").asDouble,
        "resPrice" to card.get("resPrice").asDouble,
        "endDate" to card.str("endDate"),
    )

    /** An order in the form OrderItemCloud and GetOrderResult read. */
    private fun orderJson(order: Store.Order): Map<String, Any?> {
        val card = card(order.cardId)
        val amount: Number = if (order.amount % 1.0 == 0.0) order.amount.toInt() else order.amount
        return linkedMapOf(
            "id" to order.id,
            "memberId" to order.userId,
            "orderName" to card?.let { "${it.str("name")}-${it.str("gaokaoName")}" },
            "orderCode" to order.id,
            "amount" to amount,
            "payAmount" to amount,
            "discountPrice" to 0,
            "payType" to payTypes[order.id],
            "payTime" to order.payTime,
            "busType" to 1,
            "orderType" to 1,
            "channel" to "android",
            "status" to if (order.paid) PAID else UNPAID,
            "commentStatus" to 0,
            "orderRemark" to card?.let { gson.toJson(cardJson(it)) },
            "createTime" to order.createTime,
            "updateTime" to order.payTime,
        )
    }

    /** The order string the Alipay SDK's payV2 takes, built from the order (signed with a made-up key). */
    private fun alipayOrderString(order: Store.Order, card: JsonObject): String {
        val bizContent = gson.toJson(linkedMapOf(
            "out_trade_no" to order.id,
            "total_amount" to "%.2f".format(order.amount),
            "subject" to "${card.str("name")}-${card.str("gaokaoName")}",
            "product_code" to "QUICK_MSECURITY_PAY",
        ))
        val fields = sortedMapOf(
            "app_id" to "stand_in_app",
            "biz_content" to bizContent,
            "charset" to "utf-8",
            "method" to "alipay.trade.app.pay",
            "sign_type" to "RSA2",
            "timestamp" to order.createTime,
            "version" to "1.0",
        )
        val unsigned = fields.entries.joinToString("&") { "${it.key}=${it.value}" }
        val encoded = fields.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, StandardCharsets.UTF_8)}" }
        // Alipay's RSA2 sign type means a SHA256withRSA signature made with the merchant's private
        // key and Base64-encoded. This sign is only an unkeyed SHA-256 hex digest of the
        // key-sorted, unencoded field string.
        return "$encoded&sign=${sha256(unsigned)}"
    }

    private fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(StandardCharsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /** What a paid order buys: the card's VIP type (never lowering the user's) and its end date. */
    private fun grant(order: Store.Order) {
        val card = card(order.cardId) ?: return
        val user = Store.users.values.firstOrNull { it.id == order.userId } ?: return
        val vipType = card.int("vipType")
        if (vipType > 0 && vipType >= user.vipType) {
            user.vipType = vipType
            user.endVipDate = card.str("endDate")
        }
        user.updateTime = now()
    }
}
