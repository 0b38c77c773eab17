/*
 * Sends fire-and-forget analytics reports as HTTP GET requests to a log endpoint, encoding every
 * value as a URL query parameter. Each entry point builds a URL from the API_URL system property
 * plus "/ok" and stamps it with the same common fields: random id, timestamp, event name, and app,
 * OS, user and locale data read from ApiService.defaultOne. It then appends its own parameters and
 * enqueues the request asynchronously. Generic events, API failures and sampled API timing metrics
 * all share this path; unless a callback is given, each reply is closed and each failure dropped.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sylato.serverapi

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

import okio.Timeout

import kotlin.random.Random

class AppEventReporter {
    companion object {
        val defaultOne = AppEventReporter()
    }

    /**
     * Probability of sending a metric report: Random.nextDouble() draws from [0, 1), so a draw of
     * 0.10 is sent and 0.40 is skipped, giving about 15 of every 100 calls.
     */
    private val metricSampleRatio = 0.15

    /** For reports nobody waits on: drops the failure, closes the reply. */
    private val nothingCallback = object : Callback {
        override fun onFailure(call: Call, e: IOException) {}

        override fun onResponse(call: Call, response: Response) {
            response.close()
        }
    }

    private fun addEventCommonFields(urlBuilder: HttpUrl.Builder, event: String) {
        urlBuilder.addQueryParameter("v", "1")
        // nextInt excludes its upper bound, so the value is always seven digits, from 1000000 to
        // 9999999.
        urlBuilder.addQueryParameter("t", Random.nextInt(1000 * 1000, 10 * 1000 * 1000).toString()) // random id
        urlBuilder.addQueryParameter("f", "url")
        urlBuilder.addQueryParameter("_s", "app")
        urlBuilder.addQueryParameter("_t", System.currentTimeMillis().toString())
        urlBuilder.addQueryParameter("_e", event)
        urlBuilder.addQueryParameter("_p", "android")
        urlBuilder.addQueryParameter("_a", ApiService.defaultOne.appName.lowercase())
        urlBuilder.addQueryParameter("_v", ApiService.defaultOne.appVersion)
        urlBuilder.addQueryParameter("_osv", ApiService.defaultOne.osVersion)
        urlBuilder.addQueryParameter("_uuid", ApiService.defaultOne.userId)
        urlBuilder.addQueryParameter("_ln", ApiService.defaultOne.systemLanguage)
        urlBuilder.addQueryParameter("_rg", ApiService.defaultOne.systemCountryRegion)
    }

    /**
     * With no callback given, nothingCallback is used so the Response still gets closed.
     */
    private fun sendReportRequest(url : HttpUrl, callback: Callback? = null) {
        val request : Request = Request.Builder().url(url).get().build()
        val newCallback = if (callback != null) callback else nothingCallback
        httpClient.newCall(request).enqueue(newCallback)
    }

    /**
     * Goes through nothingCallback, so an odd-length list is dropped without any sign to the
     * caller.
     */
    fun onEvent(eventId: String, paramValues: List<String>) {
        this.onEvent(eventId, paramValues, nothingCallback)
    }

    fun onEventQueryDedupHit(apiPath: String) {
        this.onEvent("query_dedup", listOf("_api", apiPath))
    }

    fun onEvent(eventId: String, paramValues: List<String>, callback: Callback) {
        // The !! throws when API_URL holds something HttpUrl cannot parse; without the property,
        // the built-in host is used.
        val urlBuilder = HttpUrl.parse(System.getProperty("API_URL", "https://log.reports.example") + "/ok")!!.newBuilder()
        addEventCommonFields(urlBuilder, eventId)
        // Parameters must come in key/value pairs; an odd count is reported to the callback with a
        // placeholder Call, and no request is sent.
        if (paramValues.size % 2 != 0) {
            // The placeholder Call throws from request(), execute() and timeout(), so a callback's
            // onFailure must not read the request from it.
            callback.onFailure(object : Call {
                override fun request(): Request {
                    throw UnsupportedOperationException()
                }

                override fun execute(): Response {
                    throw UnsupportedOperationException()
                }

                override fun enqueue(responseCallback: Callback) {}

                override fun cancel() {}

                override fun isExecuted(): Boolean {
                    return false
                }

                override fun isCanceled(): Boolean {
                    return false
                }

                override fun timeout(): Timeout {
                    throw UnsupportedOperationException()
                }

                override fun clone(): Call {
                    return this
                }
            }, IOException("paramValues size must be even"))
            return
        }
        // Steps by two: index i is the key and i + 1 its value, so ["_api", "/a"] adds _api=/a.
        for (i in paramValues.indices step 2) {
            urlBuilder.addQueryParameter(paramValues[i], paramValues[i + 1])
        }
        val url = urlBuilder.build()
        sendReportRequest(url, callback)
    }

    fun doReportApiFailed(apiErr: ApiException, callback: Callback? = null) {
        val urlBuilder = HttpUrl.parse(System.getProperty("API_URL", "https://log.reports.example") + "/ok")!!.newBuilder()
        addEventCommonFields(urlBuilder, "apifail")
        urlBuilder.addQueryParameter("_api", apiErr.url)
        urlBuilder.addQueryParameter("err_level", getApiErrLevel(apiErr))
        urlBuilder.addQueryParameter("api_err_code", getApiErrCode(apiErr))
        urlBuilder.addQueryParameter("err_desc", getApiErrDesc(apiErr))
        val url = urlBuilder.build()
        sendReportRequest(url, callback)
    }

    /**
     * Used only by onEventApiFailed; development mode and ApiErrException errors are filtered out,
     * so only other ApiException kinds are counted.
     */
    private fun needReportApiFailed(apiError: ApiException): Boolean {
        if (ApiServiceBase.developmentMode) {
            // 开发模式下不统计
            return false
        }
        if (apiError is ApiErrException) {
            // 错误码不为 OK 的情况不统计
            return false
        }
        return true
    }

    private fun getApiErrDesc(apiErr: ApiException): String {
        var s = apiErr.message ?: ""
        // Caps the description at 500 characters plus "...": a 620-character message becomes 503
        // characters, while 500 or fewer pass unchanged. A null message becomes an empty string.
        if (s.length > 500) {
            s = s.substring(0, 500)
            s += "..."
        }
        return s
    }

    private fun getApiErrLevel(apiError: ApiException): String {
        return apiError.errorLevel
    }

    private fun getApiErrCode(apiError: ApiException): String {
        // Only ApiErrException carries a code; any other ApiException, or a null code, yields an
        // empty string, and a code of 42 becomes "42".
        val apiErr = apiError as? ApiErrException
        val errorCode = apiErr?.errorCode
        return if (errorCode != null) "" + errorCode else ""
    }

    private fun shouldSkipMetricReport(url: String): Boolean {
        return Random.nextDouble() >= metricSampleRatio
    }

    fun onEventApiFailed(apiErr: ApiException) {
        if (this.needReportApiFailed(apiErr)) {
            this.doReportApiFailed(apiErr)
        }
    }

    fun onEventApiErrorUpload(apiErr: ApiException, callback: Callback? = null) {
        if (ApiServiceBase.developmentMode) {
            // 开发模式下不统计
            return
        }
        if (!(HttpUrl.parse(apiErr.url)?.encodedPath() ?: apiErr.url).startsWith("/api/")) {
            // 不是 /api/ 开头的 URL 暂时不报
            return
        }
        this.doReportApiFailed(apiErr, callback)
    }

    internal fun onEventApiMetric(metric: CallMetricCollector) {
        if (shouldSkipMetricReport(metric.url)) {
            return
        }
        val urlBuilder = HttpUrl.parse(System.getProperty("API_URL", "https://log.reports.example") + "/ok")!!.newBuilder()
        addEventCommonFields(urlBuilder, "apimetric")
        urlBuilder.addQueryParameter("_api", metric.url)
        urlBuilder.addQueryParameter("lib", "okh")

        if (metric.isCallFailed) { urlBuilder.addQueryParameter("is_fail", "1") }
        if (metric.redierctCount > 0) { urlBuilder.addQueryParameter("redir_cnt", "" + metric.redierctCount) }
        if (metric.useProxy) { urlBuilder.addQueryParameter("is_proxy", "1") }
        if (metric.isConnectFailed) { urlBuilder.addQueryParameter("is_conn_fail", "1") }
        if (metric.isRequestFailed) { urlBuilder.addQueryParameter("is_req_fail", "1") }
        if (metric.isResponseFailed) { urlBuilder.addQueryParameter("is_resp_fail", "1") }
        if (metric.isCanceled) { urlBuilder.addQueryParameter("is_cancel", "1") }

        // Every time below is an offset from the call's start, so task_use_ms is the total
        // duration in milliseconds.
        val baseTime = metric.callBeginMillisecs
        urlBuilder.addQueryParameter("task_begin", "" + baseTime)
        urlBuilder.addQueryParameter("task_use_ms", "" + (metric.callEndMillisecs - baseTime))
        urlBuilder.addQueryParameter("conn_got", "" + (metric.connectionAcquiredMillisecs - baseTime))
        // A connection acquired with no connect phase recorded is flagged as reused.
        if (metric.connectionAcquiredMillisecs > 0 && metric.connectBeginMillisecs == 0L) {
            urlBuilder.addQueryParameter("is_conn_reuse", "1")
        }

        // Phases with a zero begin time were never recorded and are left out; with base 1000, a
        // dns begin of 1005 and end of 1030 give dns_begin=5 and dns_end=30.
        fun addTimeRange(key: String, beginTime: Long, endTime: Long) {
            if (beginTime > 0) {
                urlBuilder.addQueryParameter(key + "_begin", "" + (beginTime - baseTime))
                urlBuilder.addQueryParameter(key + "_end", "" + (endTime - baseTime))
            }
        }

        addTimeRange("dns", metric.dnsBeginMillisecs, metric.dnsEndMillisecs)
        addTimeRange("conn", metric.connectBeginMillisecs, metric.connectEndMillisecs)
        addTimeRange("s_conn", metric.secureConnectBeginMillisecs, metric.secureConnectEndMillisecs)
        addTimeRange("req", metric.requestBeginMillisecs, metric.requestEndMillisecs)
        addTimeRange("resp", metric.responseBeginMillisecs, metric.responseEndMillisecs)

        // Byte counts and TLS or protocol strings are added only when non-zero or non-empty,
        // keeping the URL short.
        if (metric.requestBodyBytes > 0) { urlBuilder.addQueryParameter("req_body_bytes", "" + metric.requestBodyBytes) }
        if (metric.responseBodyBytes > 0) { urlBuilder.addQueryParameter("resp_body_bytes", "" + metric.responseBodyBytes) }

        if (metric.tlsVersion != "") { urlBuilder.addQueryParameter("tls_ver_s", metric.tlsVersion) }
        if (metric.cipherSuite != "") { urlBuilder.addQueryParameter("tls_cipher_suite", metric.cipherSuite) }
        if (metric.protocolName != "") { urlBuilder.addQueryParameter("proto_s", metric.protocolName) }

        val metricUrl = urlBuilder.build()
        // Sent with no callback, so the reply is closed and any failure ignored.
        sendReportRequest(metricUrl)
    }
}
