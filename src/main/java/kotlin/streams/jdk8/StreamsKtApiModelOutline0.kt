package kotlin.streams.jdk8

import java.util.concurrent.CompletableFuture

object StreamsKtApiModelOutline0 {
    @JvmStatic
    val newFuture: CompletableFuture<Any>
        get() {
            // Each read returns a new, not yet completed future.
            return CompletableFuture()
        }

    @JvmStatic
    fun doNothing() {
    }

    // Looks up the per-class value held by the coroutine constructor cache.
    @JvmStatic
    fun getCached(classValue: ClassValue<*>, type: Class<*>): Any? {
        // ClassValue computes the value on the first lookup for each class and returns that stored
        // value afterwards.
        return classValue[type]
    }
}
