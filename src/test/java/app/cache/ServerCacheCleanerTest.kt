package app.cache

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerCacheCleanerTest {

    @Test
    fun rememberedLoginsKeepTheLatestPasswordUntilTheServerIsLeft() {
        val logins = ServerCacheCleaner(RuntimeEnvironment.getApplication())
        logins.saveCredentials("demo", "old")
        logins.saveCredentials("demo", "new")
        logins.saveCredentials("admin", "pw")
        assertEquals(listOf("admin" to "pw", "demo" to "new"), logins.loadCredentials().map { it.getUserName() to it.getPassword() })
        logins.clear()
        assertEquals(0, logins.loadCredentials().size)
    }
}
