@file:Suppress("DEPRECATION_ERROR")

package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * HTTP 结果缓存管理器（进程级单例）
 *
 * ## 用途
 *
 * 按 apiPath 维度做自动缓存 + in-flight 并发去重，
 * 避免相同的只读查询重复发起 HTTP 请求。
 *
 * ## 核心去重机制（自动，无需配置）
 *
 * 1. **In-flight 并发共享（RxJava Observable.cache()）**：
 *    当多个线程在 HTTP 响应返回之前同时发起相同 apiPath + loginToken + paramsJson 请求时，
 *    只有第一个真正发 HTTP，后续请求共享同一个 Observable 流的结果。
 *
 * 2. **错峰结果去重（固定窗口 DEDUP_RESULT_TTL_MS）**：
 *    第一个请求成功后，将结果缓存 DEDUP_RESULT_TTL_MS 毫秒。
 *    在此时间窗口内，相同参数的新请求直接返回缓存结果（HTTP header 带 X-Apisdk-Cache-Hit: 1）。
 *
 * ## 扩展缓存（显式注册，按需开启）
 *
 * 可以注册 apiPath + TTL，在 TTL 内多次调用均返回缓存值，仅第一次真正发 HTTP。
 *
 * ## 失效触发
 *
 * - 上层显式调用 [invalidatePath] 或 [clearCache] 使缓存失效
 *
 * ## 限制
 *
 * - 仅缓存成功响应，且响应文本不超过 [MAX_CACHE_BODY_LENGTH]
 */
object ApiCacheManager {

  // ==========================================
  // 配置
  // ==========================================

  /**
   * 全局开关。
   *
   * false 时所有请求直接走原始发送路径（memo 层也不介入）。
   */
  @Volatile
  var enabled: Boolean = true

  /**
   * 错峰结果去重窗口（毫秒）。
   */
  const val DEDUP_RESULT_TTL_MS = 800L

  /**
   * 缓存响应文本长度上限（字符数）。
   *
   * 超过此长度的响应不缓存，
   * 直接返回结果但 storeOnSuccess 跳过。
   */
  const val MAX_CACHE_BODY_LENGTH = 12_288

  // ==========================================
  // JSON media type（replay 响应时复用）
  // ==========================================

  private val MEDIA_JSON = MediaType.parse("application/json; charset=utf-8")

  // ==========================================
  // 缓存数据结构
  // ==========================================

  /**
   * 结果级缓存（错峰去重窗口）。key = apiPath。
   *
   * 第一次成功响应后写入，TTL = [DEDUP_RESULT_TTL_MS]。
   */
  private val resultDedup = ConcurrentHashMap<String, ResultEntry>()

  /**
   * 显式注册 TTL 缓存。key = apiPath。
   * 按注册的 ttl 值决定存活时长，存活期内所有相同 apiPath + params 请求直接返回缓存结果。
   */
  private val ttlCache = ConcurrentHashMap<String, TtlEntry>()

  /**
   * 已注册的 TTL 集合（apiPath → ttl millis）。
   */
  private val ttlRegistry = ConcurrentHashMap<String, Long>()

  /**
   * In-flight 共享 Observable（RxJava .cache() 机制）。key = apiPath + loginToken + paramsJson。
   *
   * 多个线程同时请求相同参数时，共享同一个 Observable，只有第一个触发 HTTP 请求。
   * 请求完成后从此 map 移除（通过 doOnTerminate），确保后续错峰请求能走结果去重窗口。
   */
  private val inFlight = ConcurrentHashMap<String, Observable<BaseResponse<*>>>()

  // ==========================================
  // 公开 API
  // ==========================================

  /**
   * 注册 apiPath 的 TTL 缓存。
   *
   * 在 TTL（毫秒）内，相同 apiPath + loginToken + paramsJson 的请求直接返回上次成功结果。
   *
   * @param apiPath 接口路径
   * @param ttlMillis 缓存有效期（毫秒）
   */
  fun registerTtl(apiPath: String, ttlMillis: Long) {
    ttlRegistry[apiPath] = ttlMillis
  }

  /**
   * 注销 apiPath 的 TTL 缓存。
   */
  fun unregisterTtl(apiPath: String) {
    ttlRegistry.remove(apiPath)
  }

  /**
   * 清空全部结果缓存（错峰去重 + TTL）。
   */
  fun clearCache() {
    resultDedup.clear()
    ttlCache.clear()
  }

  /**
   * 使指定 apiPath 的错峰去重窗口缓存失效。
   */
  fun invalidatePath(apiPath: String) {
    resultDedup.remove(apiPath)
  }

  /**
   * 判断 apiPath 是否为可缓存的查询类请求。
   *
   * 条件：路径以 `/api/pub/qry/` 或 `/api/user/qry/` 开头。
   */
  fun isQueryPath(path: String): Boolean {
    return path.startsWith("/api/pub/qry/") || path.startsWith("/api/user/qry/")
  }

  // ==========================================
  // 内部结果缓存数据结构
  // ==========================================

  private class ResultEntry(
      val loginToken: String,
      val paramsJson: String,
      val response: BaseResponse<*>,
      val timestampMs: Long,
      /**
       * 发起这次请求的原始 URL（含 query 参数）。命中缓存回放时用于构造 simulated response 的 request。
       */
      val requestUrl: String,
  )

  private class TtlEntry(
      val loginToken: String,
      val paramsJson: String,
      val response: BaseResponse<*>,
      val timestampMs: Long,
      val requestUrl: String,
  )

  // ==========================================
  // 缓存 key 计算
  // ==========================================

  /** 计算请求摘要 key（用于 in-flight 共享）：path + loginToken + paramsJson */
  private fun digest(path: String, loginToken: String, paramsJson: String): String =
      path + "\u0000" + loginToken + "\u0000" + paramsJson

  // ==========================================
  // 核心方法：callWithCache
  // ==========================================

  /**
   * 带缓存/去重的 HTTP 调用入口。
   *
   * @param apiPath        接口路径（如 `/api/pub/qry/storage`）
   * @param loginToken     当前登录 token（作为 key 的一部分，避免跨账号串缓存）
   * @param paramsJson     参数 JSON 字符串（确保输入有序后再调用此处）
   * @param requestUrl     发起请求的原始 URL（包含 query 参数）。命中缓存时用于构造一个带
   *                       有效 `Response.request.url` 的 simulated response
   * @param upstreamFactory 惰性工厂：仅在第一次真正发 HTTP 时调用，后续复用已有 Observable
   * @return BaseResponse Observable（可能是真实 HTTP 流，也可能是缓存数据流）
   */
  @Suppress("UNCHECKED_CAST")
  fun <T> callWithCache(
      apiPath: String,
      loginToken: String,
      paramsJson: String,
      requestUrl: String,
      upstreamFactory: () -> Observable<BaseResponse<T>>,
  ): Observable<BaseResponse<T>> {
    // When disabled the upstream runs directly, so neither the in-flight map nor either result
    // cache is read or written.
    if (!enabled) return upstreamFactory()

    val now = System.currentTimeMillis()
    // The NUL separators keep distinct triples apart, e.g. path "a" + token "bc" never collides
    // with path "ab" + token "c".
    val memoKey = digest(apiPath, loginToken, paramsJson)

    // --- 1. 错峰结果去重：相同请求在窗口内直接复用 ---
    val dedupEntry = resultDedup[apiPath]
    // Only one entry exists per apiPath, so a call with different token or params evicts the entry
    // for the previous caller.
    if (dedupEntry != null) {
      val age = now - dedupEntry.timestampMs
      // Age is measured from the store time; with an 800 ms window, an entry stored at t=1000
      // serves calls up to t=1799.
      if (age < DEDUP_RESULT_TTL_MS &&
          dedupEntry.loginToken == loginToken &&
          dedupEntry.paramsJson == paramsJson) {
        reportDedupHit(apiPath)
        // Each hit gets its own copy with a simulated okhttp Response, so callers never share the
        // stored object's response field.
        return Observable.just(refreshed(dedupEntry.response, age, dedupEntry.requestUrl)) as Observable<BaseResponse<T>>
      } else {
        // 窗口过期或参数不同，清除旧条目
        resultDedup.remove(apiPath)
      }
    }

    // --- 2. TTL 缓存：已注册 apiPath 且在有效期内 ---
    val ttlMs = ttlRegistry[apiPath]
    // An entry left in ttlCache after unregisterTtl is never read, because this lookup requires a
    // registry entry first.
    if (ttlMs != null) {
      val ttlEntry = ttlCache[apiPath]
      if (ttlEntry != null) {
        val age = now - ttlEntry.timestampMs
        // The registered TTL is read on every call, so changing it with registerTtl also changes
        // how long existing entries stay valid.
        if (age < ttlMs &&
            ttlEntry.loginToken == loginToken &&
            ttlEntry.paramsJson == paramsJson) {
          return Observable.just(refreshed(ttlEntry.response, age, ttlEntry.requestUrl)) as Observable<BaseResponse<T>>
        } else {
          ttlCache.remove(apiPath)
        }
      }
    }

    // --- 3. In-flight 并发共享：多个线程同时发相同请求，共享一个 HTTP 流 ---
    val hasTtl = ttlMs != null
    // defer keeps upstreamFactory from running until subscription, so a losing putIfAbsent caller
    // never starts an HTTP request.
    val shared = Observable.defer { upstreamFactory() }
        .doOnNext { resp -> storeOnSuccess(resp, apiPath, loginToken, paramsJson, hasTtl, requestUrl) }
        .doOnTerminate { inFlight.remove(memoKey) }
        .cache()

    // putIfAbsent is atomic, so of several concurrent callers with the same memoKey exactly one
    // installs its stream and the rest share it.
    val existing = inFlight.putIfAbsent(memoKey, shared as Observable<BaseResponse<*>>)
    if (existing != null) {
      reportDedupHit(apiPath)
      // The existing stream is cached, so a late subscriber receives the same replayed emissions
      // and terminal event.
      return existing as Observable<BaseResponse<T>>
    }
    // doOnTerminate removes the key on both completion and error, so a failed request is never
    // replayed to later callers.
    return shared
  }

  // ==========================================
  // 内部：成功后写入缓存
  // ==========================================

  /**
   * 只缓存成功响应（isSuccess == true 且 body 未过长）。
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T> storeOnSuccess(
      resp: BaseResponse<T>,
      apiPath: String,
      loginToken: String,
      paramsJson: String,
      hasTtl: Boolean,
      requestUrl: String,
  ) {
    if (!resp.isSuccess) return
    // A response with null text is not cached, because a replay would have no body to return.
    val rawText = resp.text ?: return
    // The limit counts characters, not bytes; text of exactly 12,288 characters is still cached.
    if (rawText.length > MAX_CACHE_BODY_LENGTH) return
    val snapshot = snapshot(resp)
    val now = System.currentTimeMillis()
    val capturedUrl = requestUrl
    // Entries are stored for every path that reaches here, not only paths accepted by isQueryPath.
    resultDedup[apiPath] = ResultEntry(
        loginToken = loginToken,
        paramsJson = paramsJson,
        response = snapshot,
        timestampMs = now,
        requestUrl = capturedUrl,
    )
    if (hasTtl) {
      // The same snapshot goes into both maps, so the dedup and TTL entries share one object.
      ttlCache[apiPath] = TtlEntry(
          loginToken = loginToken,
          paramsJson = paramsJson,
          response = snapshot,
          timestampMs = now,
          requestUrl = capturedUrl,
      )
    }
  }

  // ==========================================
  // 内部工具：snapshot / refreshed / simulatedResponse / reportDedupHit
  // ==========================================

  /**
   * 把 BaseResponse 浅拷贝一份，作为缓存条目存储。
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T> snapshot(src: BaseResponse<T>): BaseResponse<T> {
    // data is copied by reference, so cached entries and every hit share the same data object.
    val copy = BaseResponse<T>()
    copy.code = src.code
    copy.msg = src.msg
    copy.data = src.data
    copy.text = src.text
    copy.serverTimestamp = src.serverTimestamp
    return copy
  }

  /**
   * 缓存命中时返回的副本：
   * 1. 把 serverTimestamp 推进 elapsedMs
   * 2. 构造一个带有效 `request.url` 的 simulated okhttp Response
   */
  private fun refreshed(src: BaseResponse<*>, elapsedMs: Long, requestUrl: String): BaseResponse<*> {
    val copy = snapshot(src)
    // A timestamp of 0 or less is left unchanged; otherwise a hit 300 ms after storage reports the
    // server time plus 300 ms.
    if (copy.serverTimestamp > 0 && elapsedMs > 0) {
      copy.serverTimestamp += elapsedMs
    }
    copy.response = simulatedResponse(requestUrl, copy.text, copy.serverTimestamp)
    return copy
  }

  /**
   * 构造一个 *仅供上层读取* 的 simulated okhttp Response：
   * - request（含 url） → `request.url` 拿到原始请求 URL；URL 解析失败时用占位 URL
   * - body → 缓存的响应文本（非 null 时）
   * - code=200
   * - X-Apisdk-Cache-Hit: 1 header → 上游能分辨命中缓存
   * - Date header（serverTimestamp > 0 时）
   */
  private fun simulatedResponse(url: String, bodySource: String?, serverTimestamp: Long): Response {
    val request = try {
      Request.Builder().url(url).build()
    } catch (e: Exception) {
      // A malformed or relative stored URL would make url() throw, so this fixed URL keeps
      // Response.Builder supplied with a request.
      Request.Builder().url("https://api.cloud-a.example/api/fallback_for_cache_hit_url_parse").build()
    }
    val responseHeaders = Headers.Builder()
    responseHeaders.add("X-Apisdk-Cache-Hit", "1")
    if (serverTimestamp > 0) {
      // A new formatter is built per call because SimpleDateFormat is not thread-safe; Locale.US
      // and GMT give the RFC 1123 HTTP date format.
      val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
      sdf.timeZone = TimeZone.getTimeZone("GMT")
      responseHeaders.add("Date", sdf.format(Date(serverTimestamp)))
    }
    return Response.Builder()
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .code(200)
        .message("OK")
        .headers(responseHeaders.build())
        .apply {
          if (bodySource != null) {
            // When the text is null the response is built without a body.
            body(ResponseBody.create(MEDIA_JSON, bodySource))
          }
        }
        .build()
  }

  private fun reportDedupHit(apiPath: String) {
    // Exceptions from the listener or the reporter are swallowed, so reporting can never break a
    // cache hit.
    try {
      dedupEventListener?.invoke(apiPath)
      AppEventReporter.defaultOne.onEventQueryDedupHit(apiPath)
    } catch (ignored: Exception) {
      // ignore
    }
  }

  // ==========================================
  // 测试辅助
  // ==========================================

  /** 内部回调：测试框架用来监听结果去重命中事件 */
  internal var dedupEventListener: ((String) -> Unit)? = null

  /** 测试辅助：重置所有状态 */
  internal fun resetForTest() {
    enabled = true
    dedupEventListener = null
    resultDedup.clear()
    ttlCache.clear()
    ttlRegistry.clear()
    inFlight.clear()
  }
}
