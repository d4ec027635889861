package com.selbetor.colorphone.remote

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.media.IpHostnameVerifier
import com.google.gson.Gson
import com.selbetor.colorphone.Application
import com.selbetor.colorphone.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SharedRemoteClient {
    private const val BASE_URL = "https://203.0.113.10:9443/"
    private const val USER_AGENT = "colorphone-android-v1"

    /** The server's address: the setting colorphone.server, by default the app's own server. */
    @JvmStatic
    val serverUrl: String get() = System.getProperty("colorphone.server", BASE_URL)!!

    /**
     * Built on first access only; the access_token is read for each request.
     */
    val retrofit by lazy(::createRetrofit)

    /**
     * Application.instance must already be set or the !! throws.
     */
    private val sp get() = PreferenceManager.getDefaultSharedPreferences(Application.instance!!.applicationContext)!!

    /** The pinned server certificate and its trust manager, shared by the main and the refresh client. */
    private fun OkHttpClient.Builder.pinned(): OkHttpClient.Builder {
        // Load CAs from an InputStream
        // (could be from a resource or ByteArrayInputStream or ...)
        val cf: CertificateFactory = CertificateFactory.getInstance("X.509")
        val caInput =
            Application.instance!!.applicationContext.resources.openRawResource(R.raw.cp_certificate)
        // use closes the raw resource stream even if parsing the certificate throws.
        val ca: X509Certificate = caInput.use { `is` ->
            cf.generateCertificate(`is`) as X509Certificate
        }

// Create a KeyStore containing our trusted CAs
        val keyStoreType = KeyStore.getDefaultType()
        // A KeyStore must be loaded before entries can be set; load(null, null) makes an empty
        // one.
        val keyStore: KeyStore = KeyStore.getInstance(keyStoreType).apply {
            load(null, null)
            setCertificateEntry("ca", ca)
        }

// Create a TrustManager that trusts the CAs in our KeyStore
        val tmfAlgorithm: String = TrustManagerFactory.getDefaultAlgorithm()
        val tmf: TrustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm).apply {
            init(keyStore)
        }
        // Passed to OkHttp together with the socket factory; both come from the same factory, so
        // they trust the same CA.
        val trustManager = tmf.trustManagers[0] as X509TrustManager

// Create an SSLContext that uses our TrustManager
        val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
            init(null, tmf.trustManagers, null)
        }
        return hostnameVerifier(IpHostnameVerifier())
                .sslSocketFactory(
                    sslContext.socketFactory,
                    trustManager
                )
    }

    private fun createRetrofit(): Retrofit {
        val client =
            OkHttpClient.Builder()
                .pinned()
                .addInterceptor(UserAgentInterceptor(USER_AGENT))
                .addInterceptor(TokenInterceptor { sp.getString("access_token", "")!! })
                .addInterceptor(ExpiredInterceptor())
                .callTimeout(5, TimeUnit.SECONDS)
                .build()

        return Retrofit
            .Builder()
            .client(client)
            .baseUrl(serverUrl)
            // Replies reach the screens on the main thread, as Retrofit does on Android by default.
            .callbackExecutor(ContextCompat.getMainExecutor(Application.instance!!))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // CallAdapterFactory for synchronized calls
            .addConverterFactory(
                GsonConverterFactory.create(
                    Gson()
                )
            )
            .build()
    }

    class ExpiredInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)

            // Only a 401 carrying this exact header value triggers a refresh; any other 401 is
            // returned as is.
            return if (response.code == 401 && response.header(
                    "X-Auth-Token",
                    ""
                ) == "access_token_expired") {
                // The expired reply is closed before the request is sent again.
                response.close()
                refreshTokenAndProceed(request, chain)
            } else response
        }
    }

    /**
     * The token is read for each request.
     */
    class TokenInterceptor(private val token: () -> String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .header("Authorization", "Bearer ${token()}")
                .build()
            return chain.proceed(request)
        }
    }

    class UserAgentInterceptor(private val userAgent: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()
            return chain.proceed(request)
        }
    }

    /**
     * 不支持重入
     */
    private fun refreshTokenAndProceed(
        request: Request,
        chain: Interceptor.Chain
    ): Response {
        val refreshToken = sp.getString("refresh_token", "")!!
        val refreshTokenClient =
            OkHttpClient.Builder()
                .pinned()
                .addInterceptor(UserAgentInterceptor(USER_AGENT))
                .addInterceptor(TokenInterceptor { refreshToken })
                .build()
        val refreshTokenRetrofit = Retrofit
            .Builder()
            .client(refreshTokenClient)
            .baseUrl(serverUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // CallAdapterFactory for synchronized calls
            .addConverterFactory(
                GsonConverterFactory.create(
                    Gson()
                )
            )
            .build()
        // Runs synchronously on the interceptor's thread; body() is null for an unsuccessful
        // response.
        val tokenResponse = refreshTokenRetrofit.create(RemoteInterface::class.java)
            .refreshToken()
            .execute()
            .body()
        // Without both tokens nothing is stored, and the original request is retried unchanged.
        if (tokenResponse?.accessToken == null || tokenResponse.refreshToken == null) return chain.proceed(request)
        // Both tokens are stored before the status is checked.
        sp.edit {
            putString("access_token", tokenResponse.accessToken!!)
            putString("refresh_token", tokenResponse.refreshToken!!)
        }
        // On any status other than 200, the original request is retried unchanged.
        return if (tokenResponse.status.toInt() == 200) {
            chain.proceed(
                request.newBuilder().header("Authorization", "Bearer " + tokenResponse.accessToken!!).build()
            )
        } else {
            chain.proceed(request)
        }
    }
}
