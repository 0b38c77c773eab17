/*
 * Builds a JSON POST carrying the api context and turns its reply into a typed result, all over
 * one shared OkHttp client. makeRequest stamps the request with headers, a metric tag and any
 * ApiRequestContext. callApi then sends it directly, or hands query paths to ApiCacheManager keyed
 * by path, login token and body. Every send goes through execute, which adds a retry interceptor
 * only when the context asks for one. Transport, status and parse failures are reported to
 * AppEventReporter before they reach the subscriber.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sylato.serverapi

import android.util.Log
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.sylato.serverapi.type.BaseResponse
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

const val APIHost_Production  = "https://portal.cloud-a.example"
const val APIHost_Development = "https://dev.cloud-a.example"

internal val MediaJSON: MediaType? = MediaType.parse("application/json; charset=utf-8")


val EventListenerFactory : EventListener.Factory = object : EventListener.Factory {
  override fun create(call: Call): EventListener {
    // 仅对应用服务器的调用挂载耗时采集器，其余请求不监听。
    return if (isUbiaApiCall(call.request().url())) CallMetricCollector(call) else EventListener.NONE
  }
}

// 判断 host 是否为应用服务器域名，排除日志上报域名。
private fun isUbiaApiCall(url: HttpUrl): Boolean {
  val host = url.host()
  // A suffix match needs a subdomain, so a bare domain falls through. Each domain's log host is
  // excluded, and any other host gets no metric collector.
  if (host.endsWith(".cloud-a.example")) return !host.equals("log.cloud-a.example")
  if (host.endsWith(".cloud-b.example"))   return !host.equals("log.cloud-b.example")
  return false
}

/**
 * One global client serves all calls, and execute derives a per-request client from it when
 * retries are wanted, so replacing this var changes every later call. Connecting may take 6
 * seconds and the whole call 30.
 */
var httpClient = OkHttpClient.Builder()
            .connectTimeout(6, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .eventListenerFactory(EventListenerFactory)
            .build()

/**
 * What every API client shares: the base URL, the api context sent with each call (app, version,
 * OS, region, language, user, login token), building the JSON POST and turning the reply into a
 * BaseResponse. Query paths go through ApiCacheManager.
 */
open class ApiServiceBase {
    companion object {
        /** Scheme and host of the API server, without the /api suffix. */
        var globalBaseApi: String = APIHost_Production
        var developmentMode = false
    }

    val moshi: Moshi = Moshi.Builder().build()

    var osVersion = ""
    var appName = ""
    var appVersion = ""
    var model = ""
    var systemLanguage = ""
    var systemCountryRegion = ""
    var userId = ""
    // This changes only through updateApiContextLoginInfo. It is sent as a header and is also part
    // of the cache key in callApi, so cached results are matched per token.
    var loginToken = ""
        private set
    var userAgent = ""
        private set

    // Nulls become empty strings before the user agent is built; for example Foo, 2.1, 13 and X
    // give Foo/2.1(Android-13 X). Until this runs, userAgent is empty.
    fun initApiContext(osVersion: String?, appName: String?, appVersion: String?, model: String?) {
        this.osVersion = osVersion ?: ""
        this.appName = appName ?: ""
        this.appVersion = appVersion ?: ""
        this.model = model ?: ""
        userAgent = "${this.appName}/${this.appVersion}(Android-${this.osVersion} ${this.model})"
    }

    fun updateApiContextLangAndRegion(lang: String?, region: String?) {
        systemLanguage = lang ?: ""
        systemCountryRegion = region ?: ""
    }

    fun updateApiContextLoginInfo(token: String?, userId: String?) {
        loginToken = token ?: ""
        this.userId = userId ?: ""
    }

    // This is plain concatenation with the companion value shared by all instances, so path must
    // bring its own leading slash.
    fun makeApiUrl(path: String): String {
        return globalBaseApi + path
    }

    /**
     * A JSON POST carrying the api context in X-UbiaAPI-CallContext (plus the context's own
     * entries) and the login token, when there is one, in X-Ubia-Auth-UserToken.
     */
    fun makeRequest(url: String, body: String, context: ApiRequestContext?): Request {
        // The fixed keys come first, then the context's extra entries in the map's own order, each
        // as &key=value.
        val callContext = StringBuilder("source=app&app=$appName&ver=$appVersion&osver=$osVersion" +
                "&region=$systemCountryRegion&os=android&uuid=$userId&lang=$systemLanguage")
        context?.moreApiContext?.forEach { (k, v) -> callContext.append('&').append(k).append('=').append(v) }
        val builder = Request.Builder().url(url)
            .header("User-Agent", userAgent)
            .header("X-UbiaAPI-CallContext", callContext.toString())
            .post(body.toRequestBody(MediaJSON))
            .tag(CallMetricTag::class.java, CallMetricTag())
        // An empty token leaves the auth header out rather than sending it blank.
        if (loginToken.isNotEmpty()) {
            builder.header("X-Ubia-Auth-UserToken", loginToken)
        }
        // execute reads this tag back to decide whether to retry.
        if (context != null) {
            builder.tag(ApiRequestContext::class.java, context)
        }
        return builder.build()
    }

    /** Sends the request when subscribed; queries share in-flight calls and recent results. */
    fun <T> callApi(request: Request, cls: Class<T>): Observable<BaseResponse<T>> {
        val path = request.url.encodedPath
        if (!ApiCacheManager.isQueryPath(path)) {
            return fetch(request, cls)
        }
        // The body is copied out as text to form the params part of the cache key. Two POSTs with
        // the same path, token and body inside the dedup window share one reply.
        val buffer = Buffer()
        request.body?.writeTo(buffer)
        return ApiCacheManager.callWithCache(path, loginToken, buffer.readUtf8(), request.url.toString()) {
            fetch(request, cls)
        }
    }

    /**
     * Reads {"code","msg","data"} from the body, data as cls. A failed transport is an error
     * (LibraryException), a bad body too (BodyParseException); an HTTP status outside 2xx is a
     * BaseResponse with code -1.
     */
    private fun <T> fetch(request: Request, cls: Class<T>): Observable<BaseResponse<T>> {
        // Nothing is sent until subscription, and each new subscriber sends again; sharing is left
        // to ApiCacheManager.
        return Observable.fromCallable {
            val response = execute(request)
            val result: BaseResponse<T>
            response.use {
                if (!response.isSuccessful) {
                    LogErrorResponse(request, response)
                    result = BaseResponse(null, createServerErrorEventArgs(request, response))
                } else {
                    result = parseResponse(request.url.toString(), response.body?.string() ?: "", cls)
                }
            }
            result.response = response
            // A missing or unparsable Date header gives 0, which ApiCacheManager treats as having
            // no server time.
            result.serverTimestamp = response.headers.getDate("Date")?.time ?: 0
            // A metric is reported only when the request has a CallMetricTag whose value is set.
            request.tag(CallMetricTag::class.java)?.value?.let { AppEventReporter.defaultOne.onEventApiMetric(it) }
            result
        }
    }

    /** The whole body as cls (String: the text itself); an HTTP status outside 2xx is an HttpException. */
    fun <T> makeObservable(request: Request, cls: Class<T>): Observable<T> {
        // Unlike callApi, this has no cache, envelope, server time or metric, and a non-2xx status
        // is thrown instead of emitted.
        return Observable.fromCallable {
            execute(request).use { response ->
                if (!response.isSuccessful) {
                    LogErrorResponse(request, response)
                    throw createServerErrorEventArgs(request, response)
                }
                val text = response.body?.string() ?: ""
                // A JSON null body makes the adapter return null, which becomes a
                // BodyParseException; malformed JSON throws from Moshi itself.
                if (cls == String::class.java) cls.cast(text)
                else moshi.adapter(cls).fromJson(text) ?: throw BodyParseException(request.url.toString(), text)
            }
        }
    }

    private fun execute(request: Request): Response {
        // The tag exists only when makeRequest was given a context, and a null retryOption uses
        // the shared client unchanged.
        val retryOption = request.tag(ApiRequestContext::class.java)?.retryOption
        val client = if (retryOption == null) httpClient
            else httpClient.newBuilder().addInterceptor(RetryInterceptor(retryOption, developmentMode)).build()
        try {
            return client.newCall(request).execute()
        } catch (e: IOException) {
            val error = LibraryException(request.url.toString(), e)
            AppEventReporter.defaultOne.onEventApiFailed(error)
            throw error
        }
    }

    private fun <T> parseResponse(url: String, text: String, cls: Class<T>): BaseResponse<T> {
        // The result is created with the raw text before parsing, and fields absent from the body
        // keep whatever BaseResponse starts with.
        val result = BaseResponse<T>(text, null)
        try {
            val reader = JsonReader.of(Buffer().writeUtf8(text))
            reader.beginObject()
            while (reader.hasNext()) {
                // Keys may come in any order, unknown keys are skipped, and a null msg is stored
                // as an empty string.
                when (reader.nextName()) {
                    "code" -> result.code = reader.nextInt()
                    "msg" -> result.msg = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() ?: "" else reader.nextString()
                    "data" -> result.data = moshi.adapter(cls).fromJson(reader)
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        } catch (e: Exception) {
            val error = BodyParseException(url, text)
            AppEventReporter.defaultOne.onEventApiFailed(error)
            throw error
        }
        return result
    }

    // fetch and makeObservable both call this before building their own HttpException, so the
    // reported error and the returned or thrown one are separate instances.
    fun LogErrorResponse(request: Request, response: Response) {
        Log.e("ApiServiceBase", "${request.url} status=${response.code} ${response.message}")
        AppEventReporter.defaultOne.onEventApiFailed(createServerErrorEventArgs(request, response))
    }

    fun createServerErrorEventArgs(request: Request, response: Response): ApiException {
        return HttpException(request.url.toString(), response.code, response.message)
    }
}
