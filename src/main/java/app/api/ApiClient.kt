package app.api

import ah.Interceptor
import ah.OkHttpClient
import ah.Response
import ah.x_2
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import ka.GsonBuilder
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import pm.Retrofit
import qm.GsonConverterFactory
import rm.SimpleXmlConverterFactory
import uc.g_2

class ApiClient {

	companion object {

		/**
		 * One cached instance: baseUrl, userId and projectId from the first getService call stay
		 * in force until reset() or resetApiService().
		 */
		private var apiService: Retrofit? = null
		private var httpClient: x_2? = null

		private fun createHeaderInterceptor(userId: Int, projectId: Int): Interceptor {
			return Interceptor { chain -> addHeaders(userId,projectId, chain) }
		}

		private fun addHeaders(userId: Int, projectId: Int, chain: Interceptor.Chain): Response {
			// Every request gets these four headers, with the ids captured when the client was
			// built.
			val original = chain.c()
			val headers  = original.j().k()
				.b("UserId", userId.toString())
				.b("ProjectId", projectId.toString())
				.b("PackageName", "com.example.manager")
				.b("VersionInfo", "1.0.3")
				.c()
			val request = original.h().g(headers).a()
			return chain.proceed(request)
		}

		fun reset() {
			apiService = null
			httpClient = null
		}

		fun resetApiService() {
			apiService=null
		}

		private fun createClient(userId: Int, projectId: Int): OkHttpClient {
			val builder = OkHttpClient.Builder()
			builder.J(60, TimeUnit.MINUTES)
			builder.d(30, TimeUnit.SECONDS)
			// Kept across resetApiService(), so the next client reuses the same httpClient; only
			// reset() drops it.
			if (httpClient == null){
				httpClient = x_2(CookieManager())
			}
			builder.e(httpClient!!)
			builder.a(createHeaderInterceptor(userId,projectId))
			builder.K(false)
			builder.c(null)
			return builder.b()
		}

		fun getService(baseUrl:String,userId:Int,projectId:Int): Retrofit {
			// Locking on the class makes two first calls build only one instance.
			synchronized(ApiClient::class.java) {
				if (apiService == null) {
					val builder = Retrofit.Builder()
						.baseUrl(baseUrl)
						.addConverterFactory(GsonConverterFactory.create(GsonBuilder().d().b()))
						.addConverterFactory(SimpleXmlConverterFactory.f(Persister(AnnotationStrategy())))
						.a(g_2.d())
						.client(createClient(userId,projectId))
						.e()
					apiService = builder
				}
			}
			return apiService!!
		}

	}
}
