/*
 * Static helpers that forward to standard calls: reading a ClassValue entry for a class, creating
 * an incomplete CompletableFuture, and returning an UncheckedIOException's cause.
 */
package okhttp3

import java.io.IOException
import java.util.concurrent.CompletableFuture
import org.jsoup.UncheckedIOException

// Contents for a synthesized outline class.
object HeadersExternalSyntheticApiModelOutline0 {
    /**
     * ClassValue.get computes the value for that class on first request and returns the cached
     * value afterwards.
     */
    @JvmStatic
    fun lookupCachedConstructor(classValue: ClassValue<*>, type: Class<*>): Any? = classValue.get(type)
    @JvmStatic
    fun newCompletableFuture(): CompletableFuture<Any?> = CompletableFuture()
    @JvmStatic
    fun unwrapIoCause(e: UncheckedIOException): IOException? = e.cause
}
