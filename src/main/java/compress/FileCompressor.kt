package compress

import android.content.Context
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.default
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
        // Without a configure argument, default() supplies the constraints. Compressor works on a
        // copy of imageFile in the cache and applies each constraint until the file satisfies it.
        Compressor.compress(context, imageFile, coroutineContext, configure)
    }
}
