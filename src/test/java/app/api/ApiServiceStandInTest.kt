package app.api

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import server.StandInServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The app's ApiClient and ApiService against the backend stand-in on a free loopback port. */
class ApiServiceStandInTest {

    private lateinit var server: HttpServer
    private lateinit var api: ApiService

    @Before
    fun startStandIn() {
        server = StandInServer.start(0)
        ApiClient.reset()
        api = ApiClient.getService(StandInServer.baseUrl(server), 0, 46).create(ApiService::class.java)
    }

    @After
    fun stopStandIn() {
        ApiClient.reset()
        server.stop(0)
    }

    private fun logIn(password: String) = runBlocking {
        api.doLogin("admin", password, "", "", true, 46, "1.0.3", "com.welratec.manager", "android", "Login", "0", "Detail", "", 0)
    }

    @Test
    fun logInIsAcceptedWithTheUsersPasswordAndRefusedWithAnother() {
        val accepted = logIn("admin123")
        assertEquals("SUCCESS", accepted.getResult())
        val bean = accepted.getData()!![0]
        assertEquals(101, bean.userid)
        assertEquals("admin", bean.username)
        assertTrue(bean.screeninfo!!.contains("2326"))
        assertEquals("en-US", accepted.getLangCode())

        val refused = logIn("admin")
        assertEquals("FAIL", refused.getResult())
        assertEquals("Invalid user name or password", refused.getMessage())
        assertNull(refused.getData())
    }

    @Test
    fun alertSummaryCountsOnlyTheAlertsWithinTheDateRange() {
        fun day(offset: Long) = LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        fun cards(from: Long, to: Long) = runBlocking {
            api.getCardViewAlertData(101, day(from) + " 00:00:00", day(to) + " 23:59:59", "501", "Overview", "", "2326", "Overview", 0)
        }.getData()!!.associate { it.alertType to it.totalAlert }

        assertEquals(mapOf("Overspeed" to "1", "Harsh Braking" to "1"), cards(-2, -1))
        assertEquals(mapOf("Harsh Braking" to "1"), cards(-1, -1))
    }
}
