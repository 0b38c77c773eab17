/*
 * Per-attempt timeouts in seconds for RetryInterceptor. The array's size also caps the number of
 * attempts.
 */
package com.sylato.serverapi

class RetryInterceptorOption(val timeoutSeconds:Array<Int>)
