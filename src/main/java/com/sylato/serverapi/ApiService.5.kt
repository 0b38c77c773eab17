package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AppConfirmEsimEventNotifyReplyData
import com.sylato.serverapi.type.UbiaApiType_AppConfirmEsimEventNotifyRequest
import com.sylato.serverapi.type.UbiaApiType_AppUpdateDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_AppUpdateDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_CancelOrderReplyData
import com.sylato.serverapi.type.UbiaApiType_CancelOrderRequest
import com.sylato.serverapi.type.UbiaApiType_CancelSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_CancelSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceUnshareReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceUnshareRequest
import com.sylato.serverapi.type.UbiaApiType_DowngradeIosSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_DowngradeIosSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_MapMarkerDeleteReplyData
import com.sylato.serverapi.type.UbiaApiType_MapMarkerDeleteRequest
import com.sylato.serverapi.type.UbiaApiType_MapMarkerListReplyData
import com.sylato.serverapi.type.UbiaApiType_MapMarkerListRequest
import com.sylato.serverapi.type.UbiaApiType_MapMarkerSaveReplyData
import com.sylato.serverapi.type.UbiaApiType_MapMarkerSaveRequest
import com.sylato.serverapi.type.UbiaApiType_MarkAllMessagesReadReplyData
import com.sylato.serverapi.type.UbiaApiType_MarkAllMessagesReadRequest
import com.sylato.serverapi.type.UbiaApiType_MarkMessagesReadReplyData
import com.sylato.serverapi.type.UbiaApiType_MarkMessagesReadRequest
import com.sylato.serverapi.type.UbiaApiType_MarkMessagesReadThroughReplyData
import com.sylato.serverapi.type.UbiaApiType_MarkMessagesReadThroughRequest
import com.sylato.serverapi.type.UbiaApiType_NotifyOrderPayResultReplyData
import com.sylato.serverapi.type.UbiaApiType_NotifyOrderPayResultReq
import com.sylato.serverapi.type.UbiaApiType_PushChannelUpdateV4ReplyData
import com.sylato.serverapi.type.UbiaApiType_PushChannelUpdateV4Req
import com.sylato.serverapi.type.UbiaApiType_SaveAppleCTCExternalPurchaseTokensReplyData
import com.sylato.serverapi.type.UbiaApiType_SaveAppleCTCExternalPurchaseTokensRequest
import com.sylato.serverapi.type.UbiaApiType_TryFixForAdd4gDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_TryFixForAdd4gDeviceRequest

import io.reactivex.Observable

// Call wrappers that serialize a request to JSON and send it to one API endpoint each,
// with or without a request context. moshi, makeApiUrl, makeRequest and callApi come from ApiServiceBase.
class ApiService : ApiServiceBase() {

    /**
     * Same steps as every wrapper here: the request is serialized with the adapter for its own
     * declared class, so body fields follow that class's Moshi mapping, and the reply is decoded
     * as the matching ReplyData.Data class inside BaseResponse. Passing a null context builds the
     * request exactly as the context-free overload does.
     */
    fun callDeviceShareUpdateV2Ex(request: UbiaApiType_DeviceShareUpdateV2Request, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_DeviceShareUpdateV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceShareUpdateV2Request::class.java)
        // The path is relative; makeApiUrl joins it to the base URL, so it must keep its leading
        // slash and match the server route exactly, including the version suffix.
        val url = makeApiUrl("/api/user/device/share_update/v2")
        val body = adapter.toJson(request)
        // The order matters: the body is fully serialized before the HTTP request is built, so a
        // serialization failure surfaces here, synchronously, rather than through the returned
        // Observable.
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_DeviceShareUpdateV2ReplyData.Data::class.java)
    }

    /**
     * Convenience overload: same call with no request context. Each plain callX in this class
     * delegates to its callXEx with null, so behaviour changes belong in the Ex variant.
     */
    fun callTryFixForAdd4gDevice(request: UbiaApiType_TryFixForAdd4gDeviceRequest) : Observable<BaseResponse<UbiaApiType_TryFixForAdd4gDeviceReplyData.Data>> {
        return callTryFixForAdd4gDeviceEx(request, null)
    }

    fun callTryFixForAdd4gDeviceEx(request: UbiaApiType_TryFixForAdd4gDeviceRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_TryFixForAdd4gDeviceReplyData.Data>> {
        // A fresh adapter lookup on each call; Moshi caches adapters per type, so repeated calls
        // do not rebuild reflection data.
        val adapter = moshi.adapter(UbiaApiType_TryFixForAdd4gDeviceRequest::class.java)
        // The route name includes "4g"; the server path and the Kotlin name differ in spelling, so
        // search by the path string when tracing it.
        val url = makeApiUrl("/api/user/device/try_fix_for_add_4g_device")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_TryFixForAdd4gDeviceReplyData.Data::class.java)
    }

    fun callDeviceUnshare(request: UbiaApiType_DeviceUnshareRequest) : Observable<BaseResponse<UbiaApiType_DeviceUnshareReplyData.Data>> {
        return callDeviceUnshareEx(request, null)
    }

    fun callDeviceUnshareEx(request: UbiaApiType_DeviceUnshareRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_DeviceUnshareReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceUnshareRequest::class.java)
        // Unshare and share_update/v2 sit under the same device route prefix; both take their own
        // request classes, which cannot be swapped.
        val url = makeApiUrl("/api/user/device/unshare")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_DeviceUnshareReplyData.Data::class.java)
    }

    fun callDowngradeIosSubscription(request: UbiaApiType_DowngradeIosSubscriptionRequest) : Observable<BaseResponse<UbiaApiType_DowngradeIosSubscriptionReplyData.Data>> {
        return callDowngradeIosSubscriptionEx(request, null)
    }

    fun callDowngradeIosSubscriptionEx(request: UbiaApiType_DowngradeIosSubscriptionRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_DowngradeIosSubscriptionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DowngradeIosSubscriptionRequest::class.java)
        // The path has no version suffix, unlike share_update/v2 and card4g_order_add/v2.
        val url = makeApiUrl("/api/user/downgrade_ios_subscription")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_DowngradeIosSubscriptionReplyData.Data::class.java)
    }

    fun callMapMarkerDelete(request: UbiaApiType_MapMarkerDeleteRequest) : Observable<BaseResponse<UbiaApiType_MapMarkerDeleteReplyData.Data>> {
        return callMapMarkerDeleteEx(request, null)
    }

    fun callMapMarkerDeleteEx(request: UbiaApiType_MapMarkerDeleteRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MapMarkerDeleteReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MapMarkerDeleteRequest::class.java)
        // The server path uses "del" while the method says Delete; keep the path string as the
        // server expects it.
        val url = makeApiUrl("/api/user/map/marker/del")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MapMarkerDeleteReplyData.Data::class.java)
    }

    fun callMapMarkerList(request: UbiaApiType_MapMarkerListRequest) : Observable<BaseResponse<UbiaApiType_MapMarkerListReplyData.Data>> {
        return callMapMarkerListEx(request, null)
    }

    fun callMapMarkerListEx(request: UbiaApiType_MapMarkerListRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MapMarkerListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MapMarkerListRequest::class.java)
        val url = makeApiUrl("/api/user/map/marker/list")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MapMarkerListReplyData.Data::class.java)
    }

    fun callMapMarkerSave(request: UbiaApiType_MapMarkerSaveRequest) : Observable<BaseResponse<UbiaApiType_MapMarkerSaveReplyData.Data>> {
        return callMapMarkerSaveEx(request, null)
    }

    fun callMapMarkerSaveEx(request: UbiaApiType_MapMarkerSaveRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MapMarkerSaveReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MapMarkerSaveRequest::class.java)
        val url = makeApiUrl("/api/user/map/marker/save")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MapMarkerSaveReplyData.Data::class.java)
    }

    fun callMarkAllMessagesRead(request: UbiaApiType_MarkAllMessagesReadRequest) : Observable<BaseResponse<UbiaApiType_MarkAllMessagesReadReplyData.Data>> {
        return callMarkAllMessagesReadEx(request, null)
    }

    fun callMarkAllMessagesReadEx(request: UbiaApiType_MarkAllMessagesReadRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MarkAllMessagesReadReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MarkAllMessagesReadRequest::class.java)
        // There are three read-marking routes: mark_all_read, mark_read and mark_read_through.
        // Each has its own request class, and the three are not interchangeable.
        val url = makeApiUrl("/api/user/message/mark_all_read")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MarkAllMessagesReadReplyData.Data::class.java)
    }

    fun callMarkMessagesRead(request: UbiaApiType_MarkMessagesReadRequest) : Observable<BaseResponse<UbiaApiType_MarkMessagesReadReplyData.Data>> {
        return callMarkMessagesReadEx(request, null)
    }

    fun callMarkMessagesReadEx(request: UbiaApiType_MarkMessagesReadRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MarkMessagesReadReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MarkMessagesReadRequest::class.java)
        val url = makeApiUrl("/api/user/message/mark_read")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MarkMessagesReadReplyData.Data::class.java)
    }

    fun callMarkMessagesReadThrough(request: UbiaApiType_MarkMessagesReadThroughRequest) : Observable<BaseResponse<UbiaApiType_MarkMessagesReadThroughReplyData.Data>> {
        return callMarkMessagesReadThroughEx(request, null)
    }

    fun callMarkMessagesReadThroughEx(request: UbiaApiType_MarkMessagesReadThroughRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MarkMessagesReadThroughReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MarkMessagesReadThroughRequest::class.java)
        // The read_through variant posts to its own route; it does not reuse mark_read with extra
        // fields.
        val url = makeApiUrl("/api/user/message/mark_read_through")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MarkMessagesReadThroughReplyData.Data::class.java)
    }

    fun callAppConfirmEsimEventNotify(request: UbiaApiType_AppConfirmEsimEventNotifyRequest) : Observable<BaseResponse<UbiaApiType_AppConfirmEsimEventNotifyReplyData.Data>> {
        return callAppConfirmEsimEventNotifyEx(request, null)
    }

    fun callAppConfirmEsimEventNotifyEx(request: UbiaApiType_AppConfirmEsimEventNotifyRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_AppConfirmEsimEventNotifyReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AppConfirmEsimEventNotifyRequest::class.java)
        // Routes under /noti/ report app-side events to the server. The reply type still follows
        // the same BaseResponse<Data> shape as the other calls.
        val url = makeApiUrl("/api/user/noti/device/confirm_esim_event_notify")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_AppConfirmEsimEventNotifyReplyData.Data::class.java)
    }

    fun callAppUpdateDevice(request: UbiaApiType_AppUpdateDeviceRequest) : Observable<BaseResponse<UbiaApiType_AppUpdateDeviceReplyData.Data>> {
        return callAppUpdateDeviceEx(request, null)
    }

    fun callAppUpdateDeviceEx(request: UbiaApiType_AppUpdateDeviceRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_AppUpdateDeviceReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AppUpdateDeviceRequest::class.java)
        val url = makeApiUrl("/api/user/noti/device/info_changed")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_AppUpdateDeviceReplyData.Data::class.java)
    }

    /**
     * The method name is spelled "Resul" while the types say NotifyOrderPayResult. Callers depend
     * on this exact name, so renaming it breaks them.
     */
    fun callAppEventOrderPayResul(request: UbiaApiType_NotifyOrderPayResultReq) : Observable<BaseResponse<UbiaApiType_NotifyOrderPayResultReplyData.Data>> {
        return callAppEventOrderPayResulEx(request, null)
    }

    fun callAppEventOrderPayResulEx(request: UbiaApiType_NotifyOrderPayResultReq, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_NotifyOrderPayResultReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_NotifyOrderPayResultReq::class.java)
        // The endpoint is pay_result, although the Kotlin names say EventOrderPayResul.
        val url = makeApiUrl("/api/user/noti/order/pay_result")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_NotifyOrderPayResultReplyData.Data::class.java)
    }

    fun callPushChannelUpdateV4(request: UbiaApiType_PushChannelUpdateV4Req) : Observable<BaseResponse<UbiaApiType_PushChannelUpdateV4ReplyData.Data>> {
        return callPushChannelUpdateV4Ex(request, null)
    }

    /**
     * The request type is named Req here, not Request, matching the imported class; the route is
     * channel_updated with no version in the path, even though the types carry V4.
     */
    fun callPushChannelUpdateV4Ex(request: UbiaApiType_PushChannelUpdateV4Req, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_PushChannelUpdateV4ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_PushChannelUpdateV4Req::class.java)
        val url = makeApiUrl("/api/user/noti/push/channel_updated")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_PushChannelUpdateV4ReplyData.Data::class.java)
    }

    fun callSaveAppleCTCExternalPurchaseTokens(request: UbiaApiType_SaveAppleCTCExternalPurchaseTokensRequest) : Observable<BaseResponse<UbiaApiType_SaveAppleCTCExternalPurchaseTokensReplyData.Data>> {
        return callSaveAppleCTCExternalPurchaseTokensEx(request, null)
    }

    fun callSaveAppleCTCExternalPurchaseTokensEx(request: UbiaApiType_SaveAppleCTCExternalPurchaseTokensRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_SaveAppleCTCExternalPurchaseTokensReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_SaveAppleCTCExternalPurchaseTokensRequest::class.java)
        // Purchase tokens are sent as ordinary JSON through the same makeRequest path as every
        // other call; no separate handling is applied here.
        val url = makeApiUrl("/api/user/order/apple_ctc_external_purchase_tokens")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_SaveAppleCTCExternalPurchaseTokensReplyData.Data::class.java)
    }

    fun callCancelOrder(request: UbiaApiType_CancelOrderRequest) : Observable<BaseResponse<UbiaApiType_CancelOrderReplyData.Data>> {
        return callCancelOrderEx(request, null)
    }

    fun callCancelOrderEx(request: UbiaApiType_CancelOrderRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_CancelOrderReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CancelOrderRequest::class.java)
        val url = makeApiUrl("/api/user/order/cancel")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_CancelOrderReplyData.Data::class.java)
    }

    fun callCancelSubscription(request: UbiaApiType_CancelSubscriptionRequest) : Observable<BaseResponse<UbiaApiType_CancelSubscriptionReplyData.Data>> {
        return callCancelSubscriptionEx(request, null)
    }

    fun callCancelSubscriptionEx(request: UbiaApiType_CancelSubscriptionRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_CancelSubscriptionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CancelSubscriptionRequest::class.java)
        val url = makeApiUrl("/api/user/order/cancel_subscription")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_CancelSubscriptionReplyData.Data::class.java)
    }

    /**
     * The method is spelled "Cardflow" while the types use "CardFlow", and both names must stay as
     * they are. The route card4g_order_add/v2 differs from both.
     */
    fun callCreateCardflowOrderV2(request: UbiaApiType_CreateCardFlowOrderV2Request) : Observable<BaseResponse<UbiaApiType_CreateCardFlowOrderV2ReplyData.Data>> {
        return callCreateCardflowOrderV2Ex(request, null)
    }

    fun callCreateCardflowOrderV2Ex(request: UbiaApiType_CreateCardFlowOrderV2Request, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_CreateCardFlowOrderV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CreateCardFlowOrderV2Request::class.java)
        // The versioned path must match the V2 request and reply types; pointing it at a different
        // version would decode replies against the wrong Data class.
        val url = makeApiUrl("/api/user/order/card4g_order_add/v2")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_CreateCardFlowOrderV2ReplyData.Data::class.java)
    }

}
