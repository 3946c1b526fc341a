// Part of the backend stand-in (see BackendServer.kt): what users save, kept in memory for the
// server's life (users by phone, tokens, SMS codes, preferences, orders).
package stubs.backend

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object Store {

    class User(val id: String, val phone: String, val createTime: String) {
        @Volatile var nickname: String = "用户" + phone.takeLast(4)
        @Volatile var avatar: String = ""
        @Volatile var vipType: Int = 0
        @Volatile var endVipDate: String? = null
        /** Province code ("13"), its name, score and rank as saved (0 = none). */
        @Volatile var province: String = ""
        @Volatile var userProvince: String = ""
        @Volatile var score: Int = 0
        @Volatile var rankNum: Int = 0
        /** Subject codes as SaveScoreReq sends them: first "1"/"2", second "3,4" etc., scoreType 本科/专科. */
        @Volatile var firstSubject: String = ""
        @Volatile var secondSubject: String = ""
        @Volatile var scoreType: String = ""
        @Volatile var batchName: String = ""
        /** Times the exam province may still be changed. */
        @Volatile var provinceChangesLeft: Int = 2
        @Volatile var updateTime: String = createTime
        /** Saved preference (MemberPreferenceResult's fields), null until added. */
        @Volatile var preference: MutableMap<String, Any?>? = null
    }

    class SmsCode(val code: String, val sentAt: Long)

    class Order(val id: String, val userId: String, val cardId: String?, val amount: Double, val createTime: String) {
        @Volatile var paid: Boolean = false
        @Volatile var payTime: String? = null
    }

    val users = ConcurrentHashMap<String, User>()          // by phone
    val tokens = ConcurrentHashMap<String, String>()       // token -> phone
    val smsCodes = ConcurrentHashMap<String, SmsCode>()    // phone -> last code sent
    val orders = ConcurrentHashMap<String, Order>()        // by order id
    /** Called once when a test marks an order paid (the orders area grants what was bought). */
    val paidListeners = CopyOnWriteArrayList<(Order) -> Unit>()

    private val ids = AtomicLong(1_900_000_000_000_000_000L)
    val random = SecureRandom()

    fun nextId(): String = ids.incrementAndGet().toString()

    fun userByToken(token: String): User? = tokens[token]?.let { users[it] }

    fun newToken(phone: String): String {
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        val token = bytes.joinToString("") { "%02x".format(it) }
        tokens[token] = phone
        return token
    }

    fun removeUser(user: User) {
        users.remove(user.phone)
        tokens.entries.removeIf { it.value == user.phone }
        smsCodes.remove(user.phone)
    }

    fun markPaid(orderId: String): Boolean {
        val order = orders[orderId] ?: return false
        synchronized(order) {
            if (!order.paid) {
                order.paid = true
                order.payTime = now()
                paidListeners.forEach { it(order) }
            }
        }
        return true
    }

    fun clear() {
        users.clear(); tokens.clear(); smsCodes.clear(); orders.clear(); paidListeners.clear()
    }
}
