package com.sylato.serverapi

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient

const val APIHost_Production  = "https://portal.cloud-a.example"
const val APIHost_Development = "https://dev.cloud-a.example"

internal val MediaJSON: MediaType? = MediaType.parse("application/json; charset=utf-8")


/**
 * The factory runs once per call, so the host check is repeated for every request.
 */
val EventListenerFactory : EventListener.Factory = object : EventListener.Factory {
  override fun create(call: Call): EventListener {
    // 仅对应用服务器的调用挂载耗时采集器，其余请求不监听。
    return if (isUbiaApiCall(call.request().url())) CallMetricCollector(call) else EventListener.NONE
  }
}

// 判断 host 是否为应用服务器域名，排除日志上报域名。
private fun isUbiaApiCall(url: HttpUrl): Boolean {
  val host = url.host()
  // Log-reporting hosts are excluded from metrics, so their upload traffic is not recorded as API
  // latency.
  if (host.endsWith(".cloud-a.example")) return !host.equals("log.cloud-a.example")
  if (host.endsWith(".cloud-b.example"))   return !host.equals("log.cloud-b.example")
  return false
}

/**
 * This is a var, so the shared client can be replaced; callTimeout bounds a whole call at 30 s,
 * including retries and redirects.
 */
var httpClient = OkHttpClient.Builder()
            .connectTimeout(6, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .eventListenerFactory(EventListenerFactory)
            .build()
