package com.sylato.serverapi

import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AiSearchSuggestionsReplyData
import com.sylato.serverapi.type.UbiaApiType_AiSearchSuggestionsRequest
import com.sylato.serverapi.type.UbiaApiType_AppOnSwitchForegroundAggregateReplyData
import com.sylato.serverapi.type.UbiaApiType_AppOnSwitchForegroundAggregateRequest
import com.sylato.serverapi.type.UbiaApiType_AuthInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_AuthInfoRequest
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReq
import com.sylato.serverapi.type.UbiaApiType_CardServicesReplyData
import com.sylato.serverapi.type.UbiaApiType_CardServicesRequest
import com.sylato.serverapi.type.UbiaApiType_CloudListRefreshReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudListRefreshRequest
import com.sylato.serverapi.type.UbiaApiType_CloudListReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudListRequest
import com.sylato.serverapi.type.UbiaApiType_CloudListV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudListV2Request
import com.sylato.serverapi.type.UbiaApiType_CloudVideoFilterOptionsReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudVideoFilterOptionsRequest
import com.sylato.serverapi.type.UbiaApiType_EventCalendarReplyData
import com.sylato.serverapi.type.UbiaApiType_EventCalendarRequest
import com.sylato.serverapi.type.UbiaApiType_EventCalendarV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_EventCalendarV2Request
import com.sylato.serverapi.type.UbiaApiType_FriendsReplyData
import com.sylato.serverapi.type.UbiaApiType_FriendsRequest
import com.sylato.serverapi.type.UbiaApiType_GetAddressListRequest
import com.sylato.serverapi.type.UbiaApiType_GetCloudVideoUrlReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCloudVideoUrlRequest
import com.sylato.serverapi.type.UbiaApiType_GetCurrentUserReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCurrentUserRequest
import com.sylato.serverapi.type.UbiaApiType_GetUserDynConfigReplyData
import com.sylato.serverapi.type.UbiaApiType_GetUserDynConfigRequest
import com.sylato.serverapi.type.UbiaApiType_OnlineServiceReplyData
import com.sylato.serverapi.type.UbiaApiType_OnlineServiceRequest
import com.sylato.serverapi.type.UbiaApiType_OrdersAndSubscriptionsRequest
import com.sylato.serverapi.type.UbiaApiType_OrdersAndSubscriptionsRequestReplyData
import com.sylato.serverapi.type.UbiaApiType_SearchDeviceVideoReplyData
import com.sylato.serverapi.type.UbiaApiType_SearchDeviceVideoRequest
import com.sylato.serverapi.type.UbiaApiType_UserAddressInfosReplyData

import io.reactivex.Observable

/**
 * Issues the account, aggregate, cloud video, card and event-calendar API calls.
 * Each endpoint has a plain overload and an "Ex" overload that takes an
 * optional request context.
 */
class ApiService : ApiServiceBase() {

    /**
     * Equivalent to callGetUserDynConfigEx with no request context; every plain overload in this
     * class delegates the same way, so behaviour changes belong in the Ex variant.
     */
    fun callGetUserDynConfig(request: UbiaApiType_GetUserDynConfigRequest): Observable<BaseResponse<UbiaApiType_GetUserDynConfigReplyData.Data>> {
        return callGetUserDynConfigEx(request, null)
    }

    /**
     * A null context is accepted and passed through to makeRequest unchanged; the plain overload
     * relies on that.
     */
    fun callGetUserDynConfigEx(
        request: UbiaApiType_GetUserDynConfigRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_GetUserDynConfigReplyData.Data>> {
        // Every Ex method follows the same order: pick the Moshi adapter for the request class,
        // build the full URL from the relative path, serialize the request to JSON, wrap URL, body
        // and context into an HTTP request, then hand it to callApi with the reply Data class. The
        // adapter must match the request type exactly, because Moshi serializes by the declared
        // class; passing a subclass instance would drop fields the adapter does not know about.
        val jsonAdapter = moshi.adapter(UbiaApiType_GetUserDynConfigRequest::class.java)
        // Paths are relative and joined to the base URL by makeApiUrl, so they keep their leading
        // slash and carry no host.
        val path = "/api/user/qry/account/my_dyn_config"
        val urlPath = makeApiUrl(path)
        // The request is always sent as a JSON body, even for these query ("qry") paths; nothing
        // goes into the query string.
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        // The reply class passed here is the inner Data type, not BaseResponse itself; callApi
        // wraps it, so it must match the generic type in the return signature or the cast fails at
        // parse time.
        return callApi(httpRequest, UbiaApiType_GetUserDynConfigReplyData.Data::class.java)
    }

    fun callGetCurrentUser(request: UbiaApiType_GetCurrentUserRequest): Observable<BaseResponse<UbiaApiType_GetCurrentUserReplyData.Data>> {
        return callGetCurrentUserEx(request, null)
    }

    fun callGetCurrentUserEx(
        request: UbiaApiType_GetCurrentUserRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_GetCurrentUserReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_GetCurrentUserRequest::class.java)
        val path = "/api/user/qry/account/myinfo"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_GetCurrentUserReplyData.Data::class.java)
    }

    fun callAppOnSwitchForegroundAggregate(request: UbiaApiType_AppOnSwitchForegroundAggregateRequest): Observable<BaseResponse<UbiaApiType_AppOnSwitchForegroundAggregateReplyData.Data>> {
        return callAppOnSwitchForegroundAggregateEx(request, null)
    }

    /**
     * Aggregate endpoint: one round trip that returns several pieces of data together, so its
     * reply type differs from the per-feature replies.
     */
    fun callAppOnSwitchForegroundAggregateEx(
        request: UbiaApiType_AppOnSwitchForegroundAggregateRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_AppOnSwitchForegroundAggregateReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_AppOnSwitchForegroundAggregateRequest::class.java)
        val path = "/api/user/qry/aggregate/app_on_switch_foreground"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_AppOnSwitchForegroundAggregateReplyData.Data::class.java)
    }

    fun callOrdersAndSubscriptions(request: UbiaApiType_OrdersAndSubscriptionsRequest): Observable<BaseResponse<UbiaApiType_OrdersAndSubscriptionsRequestReplyData.Data>> {
        return callOrdersAndSubscriptionsEx(request, null)
    }

    /**
     * The reply type here is named OrdersAndSubscriptionsRequestReplyData, with "Request" in the
     * middle, unlike the other reply types; it is used as it stands.
     */
    fun callOrdersAndSubscriptionsEx(
        request: UbiaApiType_OrdersAndSubscriptionsRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_OrdersAndSubscriptionsRequestReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_OrdersAndSubscriptionsRequest::class.java)
        val path = "/api/user/qry/aggregate/orders_and_subscriptions"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_OrdersAndSubscriptionsRequestReplyData.Data::class.java)
    }

    fun callCard4gInfo(request: UbiaApiType_Card4gInfoReq): Observable<BaseResponse<UbiaApiType_Card4gInfoReplyData.Data>> {
        return callCard4gInfoEx(request, null)
    }

    /**
     * The request type here ends in Req rather than Request; its name is used as it stands.
     */
    fun callCard4gInfoEx(
        request: UbiaApiType_Card4gInfoReq,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_Card4gInfoReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_Card4gInfoReq::class.java)
        // This card call goes to the v2 path although the method name carries no version suffix,
        // while the event calendar and cloud list calls keep separate V1 and V2 methods.
        val path = "/api/user/qry/card/card4g_info/v2"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_Card4gInfoReplyData.Data::class.java)
    }
    fun callCardServices(request: UbiaApiType_CardServicesRequest): Observable<BaseResponse<UbiaApiType_CardServicesReplyData.Data>> {
        return callCardServicesEx(request, null)
    }

    fun callCardServicesEx(
        request: UbiaApiType_CardServicesRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_CardServicesReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_CardServicesRequest::class.java)
        val path = "/api/user/qry/card/card_services"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_CardServicesReplyData.Data::class.java)
    }
    fun callAiSearchSuggestions(request: UbiaApiType_AiSearchSuggestionsRequest): Observable<BaseResponse<UbiaApiType_AiSearchSuggestionsReplyData.Data>> {
        return callAiSearchSuggestionsEx(request, null)
    }

    fun callAiSearchSuggestionsEx(
        request: UbiaApiType_AiSearchSuggestionsRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_AiSearchSuggestionsReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_AiSearchSuggestionsRequest::class.java)
        val path = "/api/user/qry/cloudvideo/ai_search_suggestions"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_AiSearchSuggestionsReplyData.Data::class.java)
    }

    fun callEventCalendar(request: UbiaApiType_EventCalendarRequest): Observable<BaseResponse<UbiaApiType_EventCalendarReplyData.Data>> {
        return callEventCalendarEx(request, null)
    }

    fun callEventCalendarEx(
        request: UbiaApiType_EventCalendarRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_EventCalendarReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_EventCalendarRequest::class.java)
        val path = "/api/user/qry/cloudvideo/event_calendar"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_EventCalendarReplyData.Data::class.java)
    }

    fun callEventCalendarV2(request: UbiaApiType_EventCalendarV2Request): Observable<BaseResponse<UbiaApiType_EventCalendarV2ReplyData.Data>> =
        callEventCalendarV2Ex(request, null)

    /**
     * Kept beside callEventCalendarEx rather than replacing it: the two hit different paths and
     * use different request and reply types, so callers pick the version explicitly.
     */
    fun callEventCalendarV2Ex(
        request: UbiaApiType_EventCalendarV2Request,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_EventCalendarV2ReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_EventCalendarV2Request::class.java)
        val path = "/api/user/qry/cloudvideo/event_calendar/v2"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_EventCalendarV2ReplyData.Data::class.java)
    }

    /**
     * The method is named for cloud events but posts to the cloudvideo filter_options path with
     * the CloudVideoFilterOptions types.
     */
    fun callCloudEventFilterOptions(request: UbiaApiType_CloudVideoFilterOptionsRequest): Observable<BaseResponse<UbiaApiType_CloudVideoFilterOptionsReplyData.Data>> =
        callCloudEventFilterOptionsEx(request, null)

    fun callCloudEventFilterOptionsEx(
        request: UbiaApiType_CloudVideoFilterOptionsRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_CloudVideoFilterOptionsReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_CloudVideoFilterOptionsRequest::class.java)
        val path = "/api/user/qry/cloudvideo/filter_options"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_CloudVideoFilterOptionsReplyData.Data::class.java)
    }

    fun callGetCloudVideoUrl(request: UbiaApiType_GetCloudVideoUrlRequest): Observable<BaseResponse<UbiaApiType_GetCloudVideoUrlReplyData.Data>> =
        callGetCloudVideoUrlEx(request, null)

    fun callGetCloudVideoUrlEx(
        request: UbiaApiType_GetCloudVideoUrlRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_GetCloudVideoUrlReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_GetCloudVideoUrlRequest::class.java)
        val path = "/api/user/qry/cloudvideo/get_video_url"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_GetCloudVideoUrlReplyData.Data::class.java)
    }

    fun callGetCloudList(request: UbiaApiType_CloudListRequest): Observable<BaseResponse<UbiaApiType_CloudListReplyData.Data>> =
        callGetCloudListEx(request, null)

    fun callGetCloudListEx(
        request: UbiaApiType_CloudListRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_CloudListReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_CloudListRequest::class.java)
        val path = "/api/user/qry/cloudvideo/list"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_CloudListReplyData.Data::class.java)
    }

    fun callGetCloudListV2(request: UbiaApiType_CloudListV2Request): Observable<BaseResponse<UbiaApiType_CloudListV2ReplyData.Data>> =
        callGetCloudListV2Ex(request, null)

    /**
     * Separate from callGetCloudListEx: the v2 path takes its own request and reply types, so a V1
     * request cannot be sent here.
     */
    fun callGetCloudListV2Ex(
        request: UbiaApiType_CloudListV2Request,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_CloudListV2ReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_CloudListV2Request::class.java)
        val path = "/api/user/qry/cloudvideo/list/v2"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_CloudListV2ReplyData.Data::class.java)
    }

    fun callCloudListRefresh(request: UbiaApiType_CloudListRefreshRequest): Observable<BaseResponse<UbiaApiType_CloudListRefreshReplyData.Data>> =
        callCloudListRefreshEx(request, null)

    /**
     * Posts to list_refresh, a path distinct from list and list/v2, with its own request and reply
     * types.
     */
    fun callCloudListRefreshEx(
        request: UbiaApiType_CloudListRefreshRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_CloudListRefreshReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_CloudListRefreshRequest::class.java)
        val path = "/api/user/qry/cloudvideo/list_refresh"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_CloudListRefreshReplyData.Data::class.java)
    }

    fun callSearchDeviceVideo(request: UbiaApiType_SearchDeviceVideoRequest): Observable<BaseResponse<UbiaApiType_SearchDeviceVideoReplyData.Data>> =
        callSearchDeviceVideoEx(request, null)

    /**
     * The method name says device video search, while the path is the cloudvideo search_by_text
     * endpoint.
     */
    fun callSearchDeviceVideoEx(
        request: UbiaApiType_SearchDeviceVideoRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_SearchDeviceVideoReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_SearchDeviceVideoRequest::class.java)
        val path = "/api/user/qry/cloudvideo/search_by_text"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_SearchDeviceVideoReplyData.Data::class.java)
    }

    /**
     * Only the Ex form exists for this endpoint, so callers must pass a context or an explicit
     * null.
     */
    fun callAuthInfoEx(
        request: UbiaApiType_AuthInfoRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_AuthInfoReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_AuthInfoRequest::class.java)
        val path = "/api/user/qry/account/authinfo"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_AuthInfoReplyData.Data::class.java)
    }

    fun callEmailUserCandidates(request: UbiaApiType_OnlineServiceRequest): Observable<BaseResponse<UbiaApiType_OnlineServiceReplyData.Data>> =
        callEmailUserCandidatesEx(request, null)

    /**
     * The request and reply types are the OnlineService ones even though the path is
     * email_user_candidates; the adapter is built for OnlineServiceRequest, so any request sent
     * here must be that class.
     */
    fun callEmailUserCandidatesEx(
        request: UbiaApiType_OnlineServiceRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_OnlineServiceReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_OnlineServiceRequest::class.java)
        val path = "/api/user/qry/account/email_user_candidates"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_OnlineServiceReplyData.Data::class.java)
    }

    fun callFriends(request: UbiaApiType_FriendsRequest): Observable<BaseResponse<UbiaApiType_FriendsReplyData.Data>> =
        callFriendsEx(request, null)

    fun callFriendsEx(
        request: UbiaApiType_FriendsRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_FriendsReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_FriendsRequest::class.java)
        val path = "/api/user/qry/account/friends"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_FriendsReplyData.Data::class.java)
    }

    fun callGetUserLocations(request: UbiaApiType_GetAddressListRequest): Observable<BaseResponse<UbiaApiType_UserAddressInfosReplyData.Data>> =
        callGetUserLocationsEx(request, null)

    /**
     * The request type is GetAddressListRequest and the reply is UserAddressInfosReplyData, both
     * posted to the account locations path; the method name follows the path, not the types.
     */
    fun callGetUserLocationsEx(
        request: UbiaApiType_GetAddressListRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_UserAddressInfosReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_GetAddressListRequest::class.java)
        val path = "/api/user/qry/account/locations"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_UserAddressInfosReplyData.Data::class.java)
    }

}
