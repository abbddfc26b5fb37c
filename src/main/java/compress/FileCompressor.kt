package compress

import android.content.Context
import constraint.Compression
import constraint.default
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

object FileCompressor {
    suspend fun compress(
        context: Context,
        imageFile: File,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        configure: (Compression.() -> Unit) = { default() },
    ): File = withContext(coroutineContext) {
        // Without a configure argument, default() supplies the constraints.
        val builder = Compression().also(configure)

        // Constraints then work on a copy returned by copyToCache, not on imageFile.
        var cacheFile = copyToCache(context, imageFile)

        // Each constraint is applied repeatedly until the file satisfies it
        builder.constraints.forEach {
            // satisfy must eventually make isSatisfied true, or this loop never ends.
            while (!it.isSatisfied(cacheFile)) {
                cacheFile = it.satisfy(cacheFile)
            }
        }

        return@withContext cacheFile
    }
}
