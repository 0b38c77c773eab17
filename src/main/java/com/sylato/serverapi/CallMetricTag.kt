/*
 * A mutable holder set as a request tag, through which CallMetricCollector publishes itself.
 */
package com.sylato.serverapi

class CallMetricTag(var value: CallMetricCollector? = null)
