/*
 * Retries a request after 5xx responses or IOExceptions. Each attempt gets its own connect, read
 * and write timeout from the option array. Attempts stop at the array length or at five, whichever
 * is smaller.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sylato.serverapi

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * HTTP 錯誤重試
 */
class RetryInterceptor(private val option:RetryInterceptorOption,
					   private val developmentMode:Boolean):Interceptor {
	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val maxRetry = 5
		var response:Response? = null
		var i = 0
		while (i < option.timeoutSeconds.size && i < maxRetry) {
			try {
				val timeoutSec = if (i >= 0 && i <= option.timeoutSeconds.lastIndex) {
					option.timeoutSeconds[i]
				} else {
					-1
				}
				// Non-positive entries fall back to 15 seconds, so [0, 30] gives 15 and then 30.
				val timeout = if (timeoutSec > 0) {
					timeoutSec
				} else {
					15
				}
				// Closes the previous 5xx response so its connection is released before retrying.
				response?.close()
				response = chain.withReadTimeout(timeout, TimeUnit.SECONDS)
					.withWriteTimeout(timeout, TimeUnit.SECONDS)
					.withConnectTimeout(timeout, TimeUnit.SECONDS)
					.proceed(request)
				if (response.isSuccessful) {
					return response
				}
				if (response.code() < 500) {
					return response
				}
				if (developmentMode) {
					println("API auto retry on error: $i, ${request.url()}")
				}
			} catch(ex:IOException) {
				// Earlier IOExceptions are swallowed, and only the final attempt rethrows.
				if (i == option.timeoutSeconds.size - 1 || i == maxRetry - 1) {
					throw ex
				}
			}

			i++
		}
		// Reached with null when timeoutSeconds is empty.
		if (response == null) {
			throw IOException("Max retries reached without success")
		}
		return response
	}
}
