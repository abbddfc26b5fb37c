package app.api

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The log-in call as the app makes it: ApiClient's Retrofit service posts doLogin's form to a
 * server on loopback and parses the session it answers.
 */
class LoginCallTest {

    @Test
    fun doLoginPostsItsFormAndParsesTheSession() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        var query = ""
        var form = mapOf<String, String>()
        server.createContext("/") { exchange ->
            query = exchange.requestURI.query
            form = exchange.requestBody.readBytes().decodeToString().split("&").associate {
                val (name, value) = it.split("=", limit = 2)
                name to URLDecoder.decode(value, "UTF-8")
            }
            val answer = """{"RESULT":"SUCCESS","MSG":"Welcome","LNGCODE":"en",
                "DATA":[{"userid":7,"username":"demo","screeninfo":["2323"]}]}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            ApiClient.reset()
            val service = ApiClient.getService("http://127.0.0.1:${server.address.port}/", 7, 46)
                .create(ApiService::class.java)
            val response = runBlocking {
                service.doLogin("demo", "secret", "fcm", "imei-1", true, 46, "1.0.3",
                    "com.welratec.manager", "android", "Login", "0", "Detail", "", 0)
            }

            assertEquals("method=doLogin", query)
            assertEquals(
                setOf("UserName", "Password", "FCMKEY", "MobileIMEI", "insert_fcm", "project_id", "version",
                    "package", "devicetype", "Action", "ScreenId", "ScreenType", "SubAction", "EntityId"),
                form.keys
            )
            assertEquals("demo", form["UserName"])
            assertEquals("secret", form["Password"])
            assertEquals("46", form["project_id"])
            assertEquals("SUCCESS", response.getResult())
            assertEquals("en", response.getLangCode())
            assertEquals(7, response.getData()!![0].userid)
            assertEquals(arrayListOf("2323"), response.getData()!![0].screeninfo)
        } finally {
            server.stop(0)
            ApiClient.reset()
        }
    }
}
