/*
 * Builds one shared Retrofit instance and hands the same object to every caller until it is
 * cleared. The instance is created lazily under a lock on the class, with an OkHttp client that
 * adds user, project, package and version headers to each request and stores cookies in a shared
 * jar. Once built, getService ignores the baseUrl, userId and projectId it is given.
 * resetApiService forces a rebuild that keeps the existing cookies, while reset also discards the
 * cookie jar.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.JavaNetCookieJar
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import com.google.gson.GsonBuilder
import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ApiClient {

	companion object {

		/**
		 * Null means the next getService call builds a new instance from the arguments passed at
		 * that time.
		 */
		private var retrofit: Retrofit? = null
		private var cookieJar: JavaNetCookieJar? = null

		private fun createHeaderInterceptor(userId: Int, projectId: Int): Interceptor {
			// The ids are captured when the client is created, so new ids only take effect after a
			// reset and a fresh getService call.
			return Interceptor { chain -> addHeaders(userId,projectId, chain) }
		}

		private fun addHeaders(userId: Int, projectId: Int, chain: Interceptor.Chain): Response {
			val original = chain.request()
			// Headers.Builder.add appends, so any header the request already has under one of
			// these names is kept next to the new one.
			val headers  = original.headers.newBuilder()
				.add("UserId", userId.toString())
				.add("ProjectId", projectId.toString())
				.add("PackageName", "com.example.manager")
				.add("VersionInfo", "1.0.3")
				.build()
			val request = original.newBuilder().headers(headers).build()
			return chain.proceed(request)
		}

		/**
		 * Clears both fields, so the next client gets an empty CookieManager and cookies from
		 * earlier sessions are gone.
		 */
		fun reset() {
			retrofit = null
			cookieJar = null
		}

		fun resetApiService() {
			retrofit=null
		}

		private fun createClient(userId: Int, projectId: Int): OkHttpClient {
			val builder = OkHttpClient.Builder()
			// Long reads are allowed for up to 60 minutes, but opening a connection fails after 30
			// seconds.
			builder.readTimeout(60, TimeUnit.MINUTES)
			builder.connectTimeout(30, TimeUnit.SECONDS)
			// Kept across resetApiService(), so the next client reuses the same cookieJar; only
			// reset() drops it.
			if (cookieJar == null){
				cookieJar = JavaNetCookieJar(CookieManager())
			}
			builder.cookieJar(cookieJar!!)
			builder.addInterceptor(createHeaderInterceptor(userId,projectId))
			// Failed connections are not retried and responses are not cached, so each call goes
			// to the network once.
			builder.retryOnConnectionFailure(false)
			builder.cache(null)
			return builder.build()
		}

		fun getService(baseUrl:String,userId:Int,projectId:Int): Retrofit {
			// Reading and setting retrofit happen inside one lock, so concurrent first calls build
			// only a single instance.
			return synchronized(ApiClient::class.java) {
				val current = retrofit
				if (current == null) {
					// Retrofit asks converter factories in the order they were added, so the
					// lenient Gson converter is consulted before the XML one.
					val created = Retrofit.Builder()
						.baseUrl(baseUrl)
						.addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
						.addConverterFactory(SimpleXmlConverterFactory.create(Persister(AnnotationStrategy())))
						.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
						.client(createClient(userId,projectId))
						.build()
					retrofit = created
					created
				} else current
			}
		}

	}
}
