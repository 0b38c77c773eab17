package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AppGetEsimDeleteProfileListReplyData
import com.sylato.serverapi.type.UbiaApiType_AppGetEsimDeleteProfileListRequest
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesDevNoAddReplyData
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesDevNoAddRequest
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesReplyData
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesRequest
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesV3Request
import com.sylato.serverapi.type.UbiaApiType_GetCardFlowPackagesV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCardFlowPackagesV3Request
import com.sylato.serverapi.type.UbiaApiType_GetCouponDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCouponDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetCouponInfosReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCouponInfosRequest
import com.sylato.serverapi.type.UbiaApiType_GetEventNotificationReplyData
import com.sylato.serverapi.type.UbiaApiType_GetEventNotificationRequest
import com.sylato.serverapi.type.UbiaApiType_GetFirstChargeReplyData
import com.sylato.serverapi.type.UbiaApiType_GetFirstChargeRequest
import com.sylato.serverapi.type.UbiaApiType_GetIosSubscriptionInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetIosSubscriptionInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetMigrateProductReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMigrateProductRequest
import com.sylato.serverapi.type.UbiaApiType_GetNotificationDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetNotificationDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusReplyData
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusRequest
import com.sylato.serverapi.type.UbiaApiType_GetOrderSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_GetOrderSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_GetSubscriptionIosDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_GetSubscriptionIosDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsRequest
import com.sylato.serverapi.type.UbiaApiType_GetUserOrdersReplyData
import com.sylato.serverapi.type.UbiaApiType_GetUserOrdersRequest
import com.sylato.serverapi.type.UbiaApiType_ListUserCouponsReplyData
import com.sylato.serverapi.type.UbiaApiType_ListUserCouponsRequest
import io.reactivex.Observable

class ApiService: ApiServiceBase() {
    
    /**
     * Every Ex method follows the same three steps: build a Moshi adapter for the request class,
     * serialize the request to a JSON string, and post it through makeRequest to the path resolved
     * by makeApiUrl. The reply's Data class goes to callApi so the body can be decoded into
     * BaseResponse<Data>. If a request class is changed without updating its adapter-visible
     * fields, the JSON sent changes with it.
     */
    fun callAppGetEsimDeleteProfileListEx(request: UbiaApiType_AppGetEsimDeleteProfileListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AppGetEsimDeleteProfileListReplyData.Data>> {
        // A new adapter is requested on every call rather than held in a field.
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_AppGetEsimDeleteProfileListRequest::class.java)
        // Paths are given with a leading slash and resolved by makeApiUrl, so the host and any
        // base prefix are not repeated here.
        val urlString = makeApiUrl("/api/user/qry/noti/device/get_esim_delete_profile_list")
        val requestBody = jsonRequestAdapter.toJson(request)
        // The class passed to callApi must match the type argument of the returned Observable. A
        // mismatch still compiles only if callApi is generic over it, and would decode into the
        // wrong shape.
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_AppGetEsimDeleteProfileListReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper always passes a null context, so the request is built without any per-call
     * ApiRequestContext. Callers that need one must use the Ex variant.
     */
    fun callGetNotificationDetail(request: UbiaApiType_GetNotificationDetailRequest): Observable<BaseResponse<UbiaApiType_GetNotificationDetailReplyData.Data>> {
        return callGetNotificationDetailEx(request, null)
    }
    
    fun callGetNotificationDetailEx(request: UbiaApiType_GetNotificationDetailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetNotificationDetailReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetNotificationDetailRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/notification/detail")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetNotificationDetailReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetEventNotification(request: UbiaApiType_GetEventNotificationRequest): Observable<BaseResponse<UbiaApiType_GetEventNotificationReplyData.Data>> {
        return callGetEventNotificationEx(request, null)
    }
    
    fun callGetEventNotificationEx(request: UbiaApiType_GetEventNotificationRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetEventNotificationReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetEventNotificationRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/notification/get")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetEventNotificationReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetCouponDetail(request: UbiaApiType_GetCouponDetailRequest): Observable<BaseResponse<UbiaApiType_GetCouponDetailReplyData.Data>> {
        return callGetCouponDetailEx(request, null)
    }
    
    fun callGetCouponDetailEx(request: UbiaApiType_GetCouponDetailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetCouponDetailReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetCouponDetailRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/coupons/detail")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetCouponDetailReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetCouponInfos(request: UbiaApiType_GetCouponInfosRequest): Observable<BaseResponse<UbiaApiType_GetCouponInfosReplyData.Data>> {
        return callGetCouponInfosEx(request, null)
    }
    
    fun callGetCouponInfosEx(request: UbiaApiType_GetCouponInfosRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetCouponInfosReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetCouponInfosRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/coupons/info")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetCouponInfosReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callListUserCoupons(request: UbiaApiType_ListUserCouponsRequest): Observable<BaseResponse<UbiaApiType_ListUserCouponsReplyData.Data>> {
        return callListUserCouponsEx(request, null)
    }
    
    fun callListUserCouponsEx(request: UbiaApiType_ListUserCouponsRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ListUserCouponsReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_ListUserCouponsRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/coupons/list")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_ListUserCouponsReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetUsableCoupons(request: UbiaApiType_GetUsableCouponsRequest): Observable<BaseResponse<UbiaApiType_GetUsableCouponsReplyData.Data>> {
        return callGetUsableCouponsEx(request, null)
    }
    
    fun callGetUsableCouponsEx(request: UbiaApiType_GetUsableCouponsRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetUsableCouponsReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetUsableCouponsRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/coupons/usable")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetUsableCouponsReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetFirstCharge(request: UbiaApiType_GetFirstChargeRequest): Observable<BaseResponse<UbiaApiType_GetFirstChargeReplyData.Data>> {
        return callGetFirstChargeEx(request, null)
    }
    
    fun callGetFirstChargeEx(request: UbiaApiType_GetFirstChargeRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetFirstChargeReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetFirstChargeRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/first/charge")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetFirstChargeReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetSubscriptionIosDevice(request: UbiaApiType_GetSubscriptionIosDeviceRequest): Observable<BaseResponse<UbiaApiType_GetSubscriptionIosDeviceReplyData.Data>> {
        return callGetSubscriptionIosDeviceEx(request, null)
    }
    
    fun callGetSubscriptionIosDeviceEx(request: UbiaApiType_GetSubscriptionIosDeviceRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetSubscriptionIosDeviceReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetSubscriptionIosDeviceRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/get_ios_subscription_device")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetSubscriptionIosDeviceReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetIosSubscriptionInfo(request: UbiaApiType_GetIosSubscriptionInfoRequest): Observable<BaseResponse<UbiaApiType_GetIosSubscriptionInfoReplyData.Data>> {
        return callGetIosSubscriptionInfoEx(request, null)
    }
    
    fun callGetIosSubscriptionInfoEx(request: UbiaApiType_GetIosSubscriptionInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetIosSubscriptionInfoReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetIosSubscriptionInfoRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/get_ios_subscription_info")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetIosSubscriptionInfoReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetUserOrders(request: UbiaApiType_GetUserOrdersRequest): Observable<BaseResponse<UbiaApiType_GetUserOrdersReplyData.Data>> {
        return callGetUserOrdersEx(request, null)
    }
    
    fun callGetUserOrdersEx(request: UbiaApiType_GetUserOrdersRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetUserOrdersReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetUserOrdersRequest::class.java)
        // This call targets the v2 path of the order list while the method name carries no
        // version, so a change in the server version is made here, not in the name.
        val urlString = makeApiUrl("/api/user/qry/order/list/v2")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetUserOrdersReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetMigrateProduct(request: UbiaApiType_GetMigrateProductRequest): Observable<BaseResponse<UbiaApiType_GetMigrateProductReplyData.Data>> {
        return callGetMigrateProductEx(request, null)
    }
    
    fun callGetMigrateProductEx(request: UbiaApiType_GetMigrateProductRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetMigrateProductReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetMigrateProductRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/migrate/product")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetMigrateProductReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetOrderPaymentStatus(request: UbiaApiType_GetOrderPaymentStatusRequest): Observable<BaseResponse<UbiaApiType_GetOrderPaymentStatusReplyData.Data>> {
        return callGetOrderPaymentStatusEx(request, null)
    }
    
    fun callGetOrderPaymentStatusEx(request: UbiaApiType_GetOrderPaymentStatusRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetOrderPaymentStatusReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetOrderPaymentStatusRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/payment/status")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetOrderPaymentStatusReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callGetOrderSubscription(request: UbiaApiType_GetOrderSubscriptionRequest): Observable<BaseResponse<UbiaApiType_GetOrderSubscriptionReplyData.Data>> {
        return callGetOrderSubscriptionEx(request, null)
    }
    
    fun callGetOrderSubscriptionEx(request: UbiaApiType_GetOrderSubscriptionRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetOrderSubscriptionReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetOrderSubscriptionRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/subscription/list")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetOrderSubscriptionReplyData.Data::class.java
        )
    }
    
    /**
     * The method name says 4G packages while the request and reply types are named
     * CardFlowPackagesV3; both refer to the same v3 endpoint below.
     */
    fun callGet4GPackagesPurchasableV3(request: UbiaApiType_GetCardFlowPackagesV3Request): Observable<BaseResponse<UbiaApiType_GetCardFlowPackagesV3ReplyData.Data>> {
        return callGet4GPackagesPurchasableV3Ex(request, null)
    }
    
    fun callGet4GPackagesPurchasableV3Ex(request: UbiaApiType_GetCardFlowPackagesV3Request, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetCardFlowPackagesV3ReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetCardFlowPackagesV3Request::class.java)
        val urlString = makeApiUrl("/api/user/qry/purchase/4g_packages/v3")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetCardFlowPackagesV3ReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callCard4gPackagesDevNoAdd(request: UbiaApiType_Card4gPackagesDevNoAddRequest): Observable<BaseResponse<UbiaApiType_Card4gPackagesDevNoAddReplyData.Data>> {
        return callCard4gPackagesDevNoAddEx(request, null)
    }
    
    fun callCard4gPackagesDevNoAddEx(request: UbiaApiType_Card4gPackagesDevNoAddRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_Card4gPackagesDevNoAddReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_Card4gPackagesDevNoAddRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/purchase/4g_packages_dev_noadd")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_Card4gPackagesDevNoAddReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callCardPackageServices(request: UbiaApiType_CardPackageServicesRequest): Observable<BaseResponse<UbiaApiType_CardPackageServicesReplyData.Data>> {
        return callCardPackageServicesEx(request, null)
    }
    
    fun callCardPackageServicesEx(request: UbiaApiType_CardPackageServicesRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_CardPackageServicesReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_CardPackageServicesRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/purchase/card_package_services")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_CardPackageServicesReplyData.Data::class.java
        )
    }
    
    /**
     * This wrapper forwards with a null context.
     */
    fun callCardPackageServicesV2(request: UbiaApiType_CardPackageServicesRequest): Observable<BaseResponse<UbiaApiType_CardPackageServicesReplyData.Data>> {
        return callCardPackageServicesV2Ex(request, null)
    }
    
    /**
     * The v2 endpoint reuses the v1 request and reply types, so the two can differ only in path. A
     * field added to UbiaApiType_CardPackageServicesRequest is sent to both endpoints, and the
     * shared reply type must fit both payloads.
     */
    fun callCardPackageServicesV2Ex(request: UbiaApiType_CardPackageServicesRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_CardPackageServicesReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_CardPackageServicesRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/purchase/card_package_services/v2")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_CardPackageServicesReplyData.Data::class.java
        )
    }
    
    /**
     * Unlike v1 and v2, this variant has its own request and reply types, so its JSON shape is
     * separate from the earlier versions. It passes a null context the same way the other plain
     * wrappers do.
     */
    fun callCardPackageServicesV3(request: UbiaApiType_CardPackageServicesV3Request): Observable<BaseResponse<UbiaApiType_CardPackageServicesV3ReplyData.Data>> {
        return callCardPackageServicesV3Ex(request, null)
    }
    
}
