package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AuthInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_AuthInfoRequest
import com.sylato.serverapi.type.UbiaApiType_Card4gOrderCreateDevNoaddReplyData
import com.sylato.serverapi.type.UbiaApiType_Card4gOrderCreateDevNoaddRequest
import com.sylato.serverapi.type.UbiaApiType_ChangeIapSubscriptionServiceReplyData
import com.sylato.serverapi.type.UbiaApiType_ChangeIapSubscriptionServiceRequest
import com.sylato.serverapi.type.UbiaApiType_ChangeNoticeTypeReplyData
import com.sylato.serverapi.type.UbiaApiType_ChangeNoticeTypeRequest
import com.sylato.serverapi.type.UbiaApiType_ClaimCouponReplyData
import com.sylato.serverapi.type.UbiaApiType_ClaimCouponRequest
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV3Request
import com.sylato.serverapi.type.UbiaApiType_CreateOrderV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_CreateOrderV2Request
import com.sylato.serverapi.type.UbiaApiType_MigrateCloudServiceProductReplyData
import com.sylato.serverapi.type.UbiaApiType_MigrateCloudServiceProductRequest
import com.sylato.serverapi.type.UbiaApiType_PutPtzSnapReplyData
import com.sylato.serverapi.type.UbiaApiType_PutPtzSnapRequest
import com.sylato.serverapi.type.UbiaApiType_ReactivateSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_ReactivateSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_RemoveSubscriptionDevicesReplyData
import com.sylato.serverapi.type.UbiaApiType_RemoveSubscriptionDevicesRequest
import com.sylato.serverapi.type.UbiaApiType_SaveAppleIapReceiptReplyData
import com.sylato.serverapi.type.UbiaApiType_SaveAppleIapReceiptRequest
import com.sylato.serverapi.type.UbiaApiType_SuspendSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_SuspendSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_SyncCardFlowPackageReplyData
import com.sylato.serverapi.type.UbiaApiType_SyncCardFlowPackageRequest
import com.sylato.serverapi.type.UbiaApiType_TogglePushingReplyData
import com.sylato.serverapi.type.UbiaApiType_TogglePushingRequest
import com.sylato.serverapi.type.UbiaApiType_UpdateSubscriptionBillingPaymentReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateSubscriptionBillingPaymentRequest
import com.sylato.serverapi.type.UbiaApiType_UpgradeOrderReplyData
import com.sylato.serverapi.type.UbiaApiType_UpgradeOrderRequest
import com.sylato.serverapi.type.UbiaApiType_VerifyGooglePlayPurchaseReplyData
import com.sylato.serverapi.type.UbiaApiType_VerifyGooglePlayPurchaseRequest
import io.reactivex.Observable

// Wrappers that send individual order, subscription, push and device requests to the server.
// Each wrapper serialises its request and forwards it to the shared call path.
class ApiService : ApiServiceBase() {

    // region API call wrappers
    fun callCreateCardflowOrderV3(request: UbiaApiType_CreateCardFlowOrderV3Request): Observable<BaseResponse<UbiaApiType_CreateCardFlowOrderV3ReplyData.Data>> {
        // Passing null means no per-request context; whatever makeRequest does by default applies.
        return callCreateCardflowOrderV3Ex(request, null)
    }

    /**
     * Variant that lets the caller attach an ApiRequestContext to the request; the plain wrapper
     * above always passes null here. Every Ex method follows the same three steps: build an
     * adapter for the exact request class, serialise the request to a JSON string, then hand the
     * URL, body and context to makeRequest and callApi.
     */
    fun callCreateCardflowOrderV3Ex(
        request: UbiaApiType_CreateCardFlowOrderV3Request,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_CreateCardFlowOrderV3ReplyData.Data>> {
        // The adapter is looked up by the concrete request class on every call, so the JSON field
        // names come from that class, not from any shared base type. Swapping in a subclass here
        // would drop its extra fields.
        val requestAdapter = moshi.adapter(UbiaApiType_CreateCardFlowOrderV3Request::class.java)
        // The path is relative; makeApiUrl supplies the rest. Endpoint versions in the path (v3
        // here, v2 elsewhere) must match the request and reply types passed alongside, since
        // changing one without the other sends a body the server reads under a different schema.
        val url = makeApiUrl("/api/user/order/card4g_order_add/v3")
        val requestData = requestAdapter.toJson(request)
        // The reply class given here decides how the response data is parsed and must be the
        // nested Data type of the matching reply, or the Observable's declared element type would
        // not match what callApi builds.
        return callApi(makeRequest(url, requestData, context), UbiaApiType_CreateCardFlowOrderV3ReplyData.Data::class.java)
    }

    fun callCard4gOrderCreateDevNoadd(request: UbiaApiType_Card4gOrderCreateDevNoaddRequest): Observable<BaseResponse<UbiaApiType_Card4gOrderCreateDevNoaddReplyData.Data>> {
        return callCard4gOrderCreateDevNoaddEx(request, null)
    }

    fun callCard4gOrderCreateDevNoaddEx(
        request: UbiaApiType_Card4gOrderCreateDevNoaddRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_Card4gOrderCreateDevNoaddReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_Card4gOrderCreateDevNoaddRequest::class.java)
        // This order path has no version suffix, unlike the card order path in
        // callCreateCardflowOrderV3Ex; the two are separate endpoints, not versions of one.
        val url = makeApiUrl("/api/user/order/card4g_order_create_dev_noadd")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_Card4gOrderCreateDevNoaddReplyData.Data::class.java)
    }

    fun callSyncCardFlowPackage(request: UbiaApiType_SyncCardFlowPackageRequest): Observable<BaseResponse<UbiaApiType_SyncCardFlowPackageReplyData.Data>> {
        return callSyncCardFlowPackageEx(request, null)
    }

    fun callSyncCardFlowPackageEx(
        request: UbiaApiType_SyncCardFlowPackageRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_SyncCardFlowPackageReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_SyncCardFlowPackageRequest::class.java)
        val url = makeApiUrl("/api/user/order/card4g_package_sync")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_SyncCardFlowPackageReplyData.Data::class.java)
    }

    fun callChangeIapSubscriptionService(request: UbiaApiType_ChangeIapSubscriptionServiceRequest): Observable<BaseResponse<UbiaApiType_ChangeIapSubscriptionServiceReplyData.Data>> {
        return callChangeIapSubscriptionServiceEx(request, null)
    }

    fun callChangeIapSubscriptionServiceEx(
        request: UbiaApiType_ChangeIapSubscriptionServiceRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_ChangeIapSubscriptionServiceReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_ChangeIapSubscriptionServiceRequest::class.java)
        val url = makeApiUrl("/api/user/order/change_iap_subscription_service")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_ChangeIapSubscriptionServiceReplyData.Data::class.java)
    }

    fun callClaimCoupon(request: UbiaApiType_ClaimCouponRequest): Observable<BaseResponse<UbiaApiType_ClaimCouponReplyData.Data>> {
        return callClaimCouponEx(request, null)
    }

    fun callClaimCouponEx(
        request: UbiaApiType_ClaimCouponRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_ClaimCouponReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_ClaimCouponRequest::class.java)
        val url = makeApiUrl("/api/user/order/coupons/claim")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_ClaimCouponReplyData.Data::class.java)
    }

    fun callVerifyGooglePlayPurchase(request: UbiaApiType_VerifyGooglePlayPurchaseRequest): Observable<BaseResponse<UbiaApiType_VerifyGooglePlayPurchaseReplyData.Data>> {
        return callVerifyGooglePlayPurchaseEx(request, null)
    }

    fun callVerifyGooglePlayPurchaseEx(
        request: UbiaApiType_VerifyGooglePlayPurchaseRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_VerifyGooglePlayPurchaseReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_VerifyGooglePlayPurchaseRequest::class.java)
        // Google Play purchase check. The request is only serialised and posted here; any
        // verification happens on the server.
        val url = makeApiUrl("/api/user/order/google_play/purchases/verify")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_VerifyGooglePlayPurchaseReplyData.Data::class.java)
    }

    fun callMigrateCloudServiceProduct(request: UbiaApiType_MigrateCloudServiceProductRequest): Observable<BaseResponse<UbiaApiType_MigrateCloudServiceProductReplyData.Data>> {
        return callMigrateCloudServiceProductEx(request, null)
    }

    fun callMigrateCloudServiceProductEx(
        request: UbiaApiType_MigrateCloudServiceProductRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_MigrateCloudServiceProductReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_MigrateCloudServiceProductRequest::class.java)
        val url = makeApiUrl("/api/user/order/migrate_cloud_service_product")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_MigrateCloudServiceProductReplyData.Data::class.java)
    }

    fun callCreateOrderV2(request: UbiaApiType_CreateOrderV2Request): Observable<BaseResponse<UbiaApiType_CreateOrderV2ReplyData.Data>> {
        return callCreateOrderV2Ex(request, null)
    }

    fun callCreateOrderV2Ex(
        request: UbiaApiType_CreateOrderV2Request,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_CreateOrderV2ReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_CreateOrderV2Request::class.java)
        // Version 2 of the order-add path, paired with the V2 request and reply types.
        val url = makeApiUrl("/api/user/order/order_add/v2")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_CreateOrderV2ReplyData.Data::class.java)
    }

    fun callReactivateSubscription(request: UbiaApiType_ReactivateSubscriptionRequest): Observable<BaseResponse<UbiaApiType_ReactivateSubscriptionReplyData.Data>> {
        return callReactivateSubscriptionEx(request, null)
    }

    fun callReactivateSubscriptionEx(
        request: UbiaApiType_ReactivateSubscriptionRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_ReactivateSubscriptionReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_ReactivateSubscriptionRequest::class.java)
        val url = makeApiUrl("/api/user/order/reactivate_subscription")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_ReactivateSubscriptionReplyData.Data::class.java)
    }

    fun callRemoveSubscriptionDevices(request: UbiaApiType_RemoveSubscriptionDevicesRequest): Observable<BaseResponse<UbiaApiType_RemoveSubscriptionDevicesReplyData.Data>> {
        return callRemoveSubscriptionDevicesEx(request, null)
    }

    fun callRemoveSubscriptionDevicesEx(
        request: UbiaApiType_RemoveSubscriptionDevicesRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_RemoveSubscriptionDevicesReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_RemoveSubscriptionDevicesRequest::class.java)
        val url = makeApiUrl("/api/user/order/remove_subscription_devices")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_RemoveSubscriptionDevicesReplyData.Data::class.java)
    }

    fun callSaveAppleIapReceipt(request: UbiaApiType_SaveAppleIapReceiptRequest): Observable<BaseResponse<UbiaApiType_SaveAppleIapReceiptReplyData.Data>> {
        return callSaveAppleIapReceiptEx(request, null)
    }

    fun callSaveAppleIapReceiptEx(
        request: UbiaApiType_SaveAppleIapReceiptRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_SaveAppleIapReceiptReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_SaveAppleIapReceiptRequest::class.java)
        // Apple receipt storage goes through the same order path prefix as the Google Play check.
        val url = makeApiUrl("/api/user/order/save_apple_iap_receipt")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_SaveAppleIapReceiptReplyData.Data::class.java)
    }

    fun callSuspendSubscription(request: UbiaApiType_SuspendSubscriptionRequest): Observable<BaseResponse<UbiaApiType_SuspendSubscriptionReplyData.Data>> {
        return callSuspendSubscriptionEx(request, null)
    }

    fun callSuspendSubscriptionEx(
        request: UbiaApiType_SuspendSubscriptionRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_SuspendSubscriptionReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_SuspendSubscriptionRequest::class.java)
        val url = makeApiUrl("/api/user/order/suspend_subscription")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_SuspendSubscriptionReplyData.Data::class.java)
    }

    fun callUpdateSubscriptionBillingPayment(request: UbiaApiType_UpdateSubscriptionBillingPaymentRequest): Observable<BaseResponse<UbiaApiType_UpdateSubscriptionBillingPaymentReplyData.Data>> {
        return callUpdateSubscriptionBillingPaymentEx(request, null)
    }

    fun callUpdateSubscriptionBillingPaymentEx(
        request: UbiaApiType_UpdateSubscriptionBillingPaymentRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_UpdateSubscriptionBillingPaymentReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_UpdateSubscriptionBillingPaymentRequest::class.java)
        val url = makeApiUrl("/api/user/order/update_subscription_billing_payment")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_UpdateSubscriptionBillingPaymentReplyData.Data::class.java)
    }

    fun callUpgradeOrder(request: UbiaApiType_UpgradeOrderRequest): Observable<BaseResponse<UbiaApiType_UpgradeOrderReplyData.Data>> {
        return callUpgradeOrderEx(request, null)
    }

    fun callUpgradeOrderEx(
        request: UbiaApiType_UpgradeOrderRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_UpgradeOrderReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_UpgradeOrderRequest::class.java)
        // The path carries v2 while the request and reply type names carry no version; keep this
        // pairing as it is when editing either side.
        val url = makeApiUrl("/api/user/order/upgrade_order/v2")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_UpgradeOrderReplyData.Data::class.java)
    }

    fun callChangeNoticeType(request: UbiaApiType_ChangeNoticeTypeRequest): Observable<BaseResponse<UbiaApiType_ChangeNoticeTypeReplyData.Data>> {
        return callChangeNoticeTypeEx(request, null)
    }

    fun callChangeNoticeTypeEx(
        request: UbiaApiType_ChangeNoticeTypeRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_ChangeNoticeTypeReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_ChangeNoticeTypeRequest::class.java)
        // Push settings live under /api/user/push rather than /api/user/order, so these two
        // wrappers share a different path prefix from the ones above.
        val url = makeApiUrl("/api/user/push/change_notice_type")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_ChangeNoticeTypeReplyData.Data::class.java)
    }

    /**
     * Same wrapper shape as the others: null context, delegating to the Ex variant.
     */
    fun callTogglePushNotice(request: UbiaApiType_TogglePushingRequest): Observable<BaseResponse<UbiaApiType_TogglePushingReplyData.Data>> {
        return callTogglePushNoticeEx(request, null)
    }

    fun callTogglePushNoticeEx(
        request: UbiaApiType_TogglePushingRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_TogglePushingReplyData.Data>> {
        // The method name says TogglePushNotice while the request, reply types and path say
        // toggle_pushing; callers search by the method name, the server by the path.
        val requestAdapter = moshi.adapter(UbiaApiType_TogglePushingRequest::class.java)
        val url = makeApiUrl("/api/user/push/toggle_pushing")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_TogglePushingReplyData.Data::class.java)
    }

    fun callPutPtzSnap(request: UbiaApiType_PutPtzSnapRequest): Observable<BaseResponse<UbiaApiType_PutPtzSnapReplyData.Data>> {
        return callPutPtzSnapEx(request, null)
    }

    fun callPutPtzSnapEx(
        request: UbiaApiType_PutPtzSnapRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_PutPtzSnapReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_PutPtzSnapRequest::class.java)
        // This path sits directly under /api/user with no order or push segment.
        val url = makeApiUrl("/api/user/put_ptz_snap")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_PutPtzSnapReplyData.Data::class.java)
    }

    /**
     * Only the plain wrapper is defined in this class; it forwards with a null context to
     * callAuthInfoEx, which must exist on the class or its base for this to compile.
     */
    fun callAuthInfo(request: UbiaApiType_AuthInfoRequest): Observable<BaseResponse<UbiaApiType_AuthInfoReplyData.Data>> {
        return callAuthInfoEx(request, null)
    }
    // endregion API call wrappers

}
