/*
 * Holds optional extra call-context entries and retry settings for one request.
 */
package com.sylato.serverapi

class ApiRequestContext(
        val moreApiContext:Map<String, String>? = null,
        val retryOption: RetryInterceptorOption? = null,
)
