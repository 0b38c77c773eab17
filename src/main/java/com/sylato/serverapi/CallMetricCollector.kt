/*
 * Records per-phase timestamps, failure flags and connection details for one OkHttp call as its
 * EventListener. OkHttp invokes each callback as the call passes through DNS, connect, TLS,
 * request and response. Each callback stores System.currentTimeMillis() into its field, and 0
 * means that phase was never reached. callStart hands this collector to the request's
 * CallMetricTag, which is how other code reaches these fields. The fields are plain vars with no
 * synchronization.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sylato.serverapi

import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.TlsVersion

class CallMetricCollector(call: Call):EventListener() {
	/**
	 * Stamped at construction rather than in callStart.
	 */
	internal val callBeginMillisecs = System.currentTimeMillis()
	internal var dnsBeginMillisecs:Long = 0
	internal var dnsEndMillisecs:Long = 0
	internal var connectBeginMillisecs:Long = 0
	internal var connectEndMillisecs:Long = 0
	internal var secureConnectBeginMillisecs:Long = 0
	internal var secureConnectEndMillisecs:Long = 0
	internal var connectionAcquiredMillisecs:Long = 0
	internal var requestBeginMillisecs:Long = 0
	internal var requestEndMillisecs:Long = 0
	internal var responseBeginMillisecs:Long = 0
	internal var responseEndMillisecs:Long = 0
	internal var callEndMillisecs:Long = 0
	internal var isCanceled = false
	internal var isCallFailed = false
	internal var isConnectFailed = false
	internal var isRequestFailed = false
	internal var isResponseFailed = false
	internal var useProxy = false
	internal var redierctCount = 0
	internal var tlsVersion = ""
	internal var cipherSuite = ""
	internal var protocolName = ""
	internal var requestBodyBytes:Long = 0
	internal var responseBodyBytes:Long = 0
	/**
	 * Read once from the call's request at construction, so later redirects do not change it.
	 */
	internal val url = call.request().url().toString()

	override fun callStart(call: Call) {
		val metricTag = call.request().tag(CallMetricTag::class.java)
		// Without a CallMetricTag on the request, metrics are still collected but nothing exposes
		// them.
		if (metricTag != null) {
			metricTag.value = this
		}
	}

	override fun callEnd(call: Call) {
		callEndMillisecs = System.currentTimeMillis()
	}

	override fun callFailed(call: Call, ioe: IOException) {
		// A set request end or response begin time marks the failure as happening after the
		// request was fully sent.
		if (requestEndMillisecs > 0 || responseBeginMillisecs > 0) {
			isResponseFailed = true
		} else if (requestBeginMillisecs > 0) {
			isRequestFailed = true
		}
		// A timeout also throws InterruptedIOException, but it counts as a call failure unless the
		// call was canceled.
		if (ioe is InterruptedIOException && call.isCanceled()) {
			isCanceled = true
		} else {
			isCallFailed = true
		}
	}

	override fun connectEnd(
		call: Call, inetSocketAddress: InetSocketAddress,
		proxy: Proxy, protocol: Protocol?
	) {
		connectEndMillisecs = System.currentTimeMillis()
	}

	override fun connectFailed(
		call: Call, inetSocketAddress: InetSocketAddress,
		proxy: Proxy, protocol: Protocol?, ioe: IOException
	) {
		isConnectFailed = true
	}

	override fun connectStart(
		call: Call, inetSocketAddress: InetSocketAddress,
		proxy: Proxy
	) {
		connectBeginMillisecs = System.currentTimeMillis()
		// Set by any HTTP or SOCKS proxy and never reset, so one proxied attempt marks the whole
		// call.
		if (proxy.type() != Proxy.Type.DIRECT) {
			useProxy = true
		}
	}

	override fun connectionAcquired(
		call: Call,
		connection: Connection
	) {
		// A second acquisition within the same call means a redirect
		if (connectionAcquiredMillisecs > 0) {
			redierctCount++
		}
		// Overwritten on each acquisition, so it holds the latest one. For example, a third
		// acquisition leaves redierctCount at 2.
		connectionAcquiredMillisecs = System.currentTimeMillis()
	}

	override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
		dnsEndMillisecs = System.currentTimeMillis()
	}

	override fun dnsStart(call: Call, domainName: String) {
		dnsBeginMillisecs = System.currentTimeMillis()
	}

	override fun requestBodyEnd(call: Call, byteCount: Long) {
		requestEndMillisecs = System.currentTimeMillis()
		// Stays 0 for requests without a body, since OkHttp skips body events then.
		requestBodyBytes = byteCount
	}

	override fun requestHeadersStart(call: Call) {
		requestBeginMillisecs = System.currentTimeMillis()
	}

	override fun responseBodyEnd(call: Call, byteCount: Long) {
		responseEndMillisecs = System.currentTimeMillis()
		responseBodyBytes = byteCount
	}

	override fun responseHeadersStart(call: Call) {
		responseBeginMillisecs = System.currentTimeMillis()
	}

	override fun secureConnectEnd(call: Call, handshake: Handshake?) {
		secureConnectEndMillisecs = System.currentTimeMillis()
		// A null handshake leaves tlsVersion and cipherSuite as empty strings.
		handshake?.let {
			tlsVersion = formatTlsVersion(it.tlsVersion())
			cipherSuite = it.cipherSuite().javaName()
		}
	}

	private fun formatTlsVersion(tlsVersion: okhttp3.TlsVersion): String {

		// Shortens known versions, so TLS_1_2 becomes "1.2". Anything else falls back to its Java
		// name.
		return when (tlsVersion) {
			okhttp3.TlsVersion.TLS_1_3 -> {
				"1.3"
			}
			okhttp3.TlsVersion.TLS_1_2 -> {
				"1.2"
			}
			okhttp3.TlsVersion.TLS_1_1 -> {
				"1.1"
			}
			okhttp3.TlsVersion.TLS_1_0 -> {
				"1.0"
			}
			else -> tlsVersion.javaName()
		}
	}

	override fun secureConnectStart(call: Call) {
		secureConnectBeginMillisecs = System.currentTimeMillis()
	}

	override fun connectionReleased(call: Call, connection: Connection) {
		// Protocol.toString gives names such as "h2" or "http/1.1". The last released connection
		// wins.
		protocolName = connection.protocol().toString()
	}
}
