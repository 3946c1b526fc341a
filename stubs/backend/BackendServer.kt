// Stand-in for the app's backend (the server behind ApiCollege, the version-check config URL and
// the SMS gateway), which can't be had here: a small HTTP server on 127.0.0.1 that answers from the
// data set under stubs/backend/data and keeps what users save in memory for the server's life.
package stubs.backend

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackendServer {

    /** The request header the app sends its login token in (optionally as "Bearer <token>"). */
    const val TOKEN_HEADER = "Authorization"

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Base URL of the running server, e.g. http://127.0.0.1:40123/ */
    @Volatile
    var baseUrl: String? = null
        private set

    /**
     * Starts the server on 127.0.0.1 (port 0 picks a free port) and returns its base URL, ending
     * in "/". A second call while running returns the same URL.
     */
    @Synchronized
    fun start(port: Int = 0): String {
        baseUrl?.let { return it }
        val router = Router()
        // One line per area; each file registers the endpoints of its area.
        UserApi.register(router)
        ScoreApi.register(router)
        PreferenceApi.register(router)
        DictApi.register(router)
        AspirationApi.register(router)
        VolunteerApi.register(router)
        SchoolApi.register(router)
        MineApi.register(router)
        SpecialApi.register(router)
        PaperApi.register(router)
        AiApi.register(router)
        RankApi.register(router)
        MemberApi.register(router)
        ScoreLineApi.register(router)
        JobApi.register(router)
        PreferGuideApi.register(router)
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { exchange -> router.handle(exchange) }
        http.start()
        server = http
        executor = pool
        val url = "http://127.0.0.1:${http.address.port}/"
        baseUrl = url
        log("listening on $url (data: ${Data.dir})")
        return url
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        baseUrl = null
        Store.clear()
    }

    /** The code the SMS stand-in last sent to [phone], or null (what a user reads off the phone). */
    fun smsCode(phone: String): String? = Store.smsCodes[phone]?.code

    /** Marks an order paid: only a test's own call may do this; the server never does by itself. */
    fun markPaid(orderId: String): Boolean = Store.markPaid(orderId)

    internal fun log(message: String) = println("[backend] $message")
}
