package com.sylato.serverapi

import com.squareup.moshi.JsonAdapter
import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AddCustomerServiceFeedbackReplyData
import com.sylato.serverapi.type.UbiaApiType_AddCustomerServiceFeedbackRequest
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesV3Request
import com.sylato.serverapi.type.UbiaApiType_GetAppUserGroupReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAppUserGroupRequest
import com.sylato.serverapi.type.UbiaApiType_GetAppUserGroupsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAppUserGroupsRequest
import com.sylato.serverapi.type.UbiaApiType_GetAppUserOpenIMTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAppUserOpenIMTokenRequest
import com.sylato.serverapi.type.UbiaApiType_GetAppUserSessionReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAppUserSessionRequest
import com.sylato.serverapi.type.UbiaApiType_GetGroupsInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGroupsInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetImFileUrlReplyData
import com.sylato.serverapi.type.UbiaApiType_GetImFileUrlRequest
import com.sylato.serverapi.type.UbiaApiType_GetIssueTypeAndDevLightStateReplyData
import com.sylato.serverapi.type.UbiaApiType_GetIssueTypeAndDevLightStateRequest
import com.sylato.serverapi.type.UbiaApiType_GetNotificationsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetNotificationsRequest
import com.sylato.serverapi.type.UbiaApiType_GetPurchaseExtraConditionReplyData
import com.sylato.serverapi.type.UbiaApiType_GetPurchaseExtraConditionRequest
import com.sylato.serverapi.type.UbiaApiType_GetResourceTextReplyData
import com.sylato.serverapi.type.UbiaApiType_GetResourceTextRequest
import com.sylato.serverapi.type.UbiaApiType_GetWeatherInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetWeatherInfoRequest
import com.sylato.serverapi.type.UbiaApiType_ProductPurchasableReplyData
import com.sylato.serverapi.type.UbiaApiType_ProductPurchasableRequest
import com.sylato.serverapi.type.UbiaApiType_PutImFileReplyData
import com.sylato.serverapi.type.UbiaApiType_PutImFileRequest
import com.sylato.serverapi.type.UbiaApiType_RateCustomerServiceResponseReplyData
import com.sylato.serverapi.type.UbiaApiType_RateCustomerServiceResponseRequest
import com.sylato.serverapi.type.UbiaApiType_ServiceTrialReplyData
import com.sylato.serverapi.type.UbiaApiType_ServiceTrialRequest
import com.sylato.serverapi.type.UbiaApiType_UpdateSubscriptionIosDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateSubscriptionIosDeviceRequest

import io.reactivex.Observable

// Request methods for the customer-support, purchase, notification, group, weather and
// subscription endpoints, each with a plain and a context-taking variant, plus the
// companion object holding the default instance.
class ApiService: ApiServiceBase {

    /**
     * Unlike the other endpoints, this one has only the context-taking form. Callers without a
     * context must pass null themselves, which matches what the plain wrappers do for the other
     * endpoints.
     */
    fun callCardPackageServicesV3Ex(request: UbiaApiType_CardPackageServicesV3Request, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_CardPackageServicesV3ReplyData.Data>> {
        // The adapter is looked up from getMoshi() on every call instead of being cached in a
        // field. Any adapter configuration therefore follows whatever getMoshi() returns at the
        // time of the call.
        val adapter: JsonAdapter<UbiaApiType_CardPackageServicesV3Request> = getMoshi().adapter(UbiaApiType_CardPackageServicesV3Request::class.java)
        // Paths containing "/qry/" are used here for lookups. Paths without that segment further
        // down are used for calls that change state, such as trials, subscription updates,
        // feedback, file uploads and ratings.
        val urlString = makeApiUrl("/api/user/qry/purchase/card_package_services/v3")
        // The request is serialized here, before any network work is set up. A serialization
        // failure therefore throws from this method directly and is not delivered through the
        // returned Observable.
        val json = adapter.toJson(request)

        // The reply class given here must be the Data type nested in the matching ReplyData. If a
        // different class is passed, the body is decoded into the wrong shape, because the generic
        // type of the Observable does not check it.
        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_CardPackageServicesV3ReplyData.Data::class.java)

    }

    fun callGetPurchaseExtraCondition(request: UbiaApiType_GetPurchaseExtraConditionRequest):
            Observable<BaseResponse<UbiaApiType_GetPurchaseExtraConditionReplyData.Data>> {
        // The plain form always passes a null context. Behaviour differs from the Ex form only in
        // whatever callApi and makeRequest do when no context is given.
        return callGetPurchaseExtraConditionEx(request, null)
    }

    fun callGetPurchaseExtraConditionEx(request: UbiaApiType_GetPurchaseExtraConditionRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetPurchaseExtraConditionReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetPurchaseExtraConditionRequest> = getMoshi().adapter(UbiaApiType_GetPurchaseExtraConditionRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/purchase/extra_condition")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetPurchaseExtraConditionReplyData.Data::class.java)
    }

    fun callGetProductPurchasable(request: UbiaApiType_ProductPurchasableRequest):
            Observable<BaseResponse<UbiaApiType_ProductPurchasableReplyData.Data>> {
        // The trailing semicolon is harmless in Kotlin and changes nothing.
        return callGetProductPurchasableEx(request, null);
    }

    fun callGetProductPurchasableEx(request: UbiaApiType_ProductPurchasableRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_ProductPurchasableReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_ProductPurchasableRequest> = getMoshi().adapter(UbiaApiType_ProductPurchasableRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/purchase/product_list")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_ProductPurchasableReplyData.Data::class.java)
    }

    fun callGetNotifications(request: UbiaApiType_GetNotificationsRequest):
            Observable<BaseResponse<UbiaApiType_GetNotificationsReplyData.Data>> {
        return callGetNotificationsEx(request, null)
    }

    fun callGetNotificationsEx(request: UbiaApiType_GetNotificationsRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetNotificationsReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetNotificationsRequest> = getMoshi().adapter(UbiaApiType_GetNotificationsRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/push/get_notifications")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetNotificationsReplyData.Data::class.java)
    }

    fun callGetResourceText(request: UbiaApiType_GetResourceTextRequest):
            Observable<BaseResponse<UbiaApiType_GetResourceTextReplyData.Data>> {
        return callGetResourceTextEx(request, null)
    }

    fun callGetResourceTextEx(request: UbiaApiType_GetResourceTextRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetResourceTextReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetResourceTextRequest> = getMoshi().adapter(UbiaApiType_GetResourceTextRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/resource/text")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetResourceTextReplyData.Data::class.java)
    }

    fun callGetImFileUrl(request: UbiaApiType_GetImFileUrlRequest):
            Observable<BaseResponse<UbiaApiType_GetImFileUrlReplyData.Data>> {
        return callGetImFileUrlEx(request, null)
    }

    fun callGetImFileUrlEx(request: UbiaApiType_GetImFileUrlRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetImFileUrlReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetImFileUrlRequest> = getMoshi().adapter(UbiaApiType_GetImFileUrlRequest::class.java)
        // This and the next four support endpoints fetch file links, issue types and group data
        // for the in-app messaging feature. All of them are read-only "/qry/" paths.
        val urlString = makeApiUrl("/api/user/qry/usersupport/get_im_file_url")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetImFileUrlReplyData.Data::class.java)
    }

    fun callGetIssueTypeAndDevLightState(request: UbiaApiType_GetIssueTypeAndDevLightStateRequest):
            Observable<BaseResponse<UbiaApiType_GetIssueTypeAndDevLightStateReplyData.Data>> {
        return callGetIssueTypeAndDevLightStateEx(request, null)
    }

    fun callGetIssueTypeAndDevLightStateEx(request: UbiaApiType_GetIssueTypeAndDevLightStateRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetIssueTypeAndDevLightStateReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetIssueTypeAndDevLightStateRequest> = getMoshi().adapter(UbiaApiType_GetIssueTypeAndDevLightStateRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/usersupport/get_issue_type_and_dev_light_state")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetIssueTypeAndDevLightStateReplyData.Data::class.java)
    }

    fun callGetIMGroupsInfo(request: UbiaApiType_GetGroupsInfoRequest):
            Observable<BaseResponse<UbiaApiType_GetGroupsInfoReplyData.Data>> {
        return callGetIMGroupsInfoEx(request, null)
    }

    fun callGetIMGroupsInfoEx(request: UbiaApiType_GetGroupsInfoRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetGroupsInfoReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetGroupsInfoRequest> = getMoshi().adapter(UbiaApiType_GetGroupsInfoRequest::class.java)
        // Group info uses the "im_groups_info" path, while the user's own group or groups use
        // "my_im_group" and "my_im_groups". The singular and plural names map to different request
        // and reply types, so they must not be swapped.
        val urlString = makeApiUrl("/api/user/qry/usersupport/im_groups_info")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetGroupsInfoReplyData.Data::class.java)

    }

    fun callGetIMGroup(request: UbiaApiType_GetAppUserGroupRequest):
            Observable<BaseResponse<UbiaApiType_GetAppUserGroupReplyData.Data>> {
        return callGetIMGroupEx(request, null)
    }

    fun callGetIMGroupEx(request: UbiaApiType_GetAppUserGroupRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetAppUserGroupReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetAppUserGroupRequest> = getMoshi().adapter(UbiaApiType_GetAppUserGroupRequest::class.java)
        // The singular "my_im_group" endpoint returns the GetAppUserGroup reply. The plural form a
        // few methods below returns GetAppUserGroups. Keep each path paired with its own request
        // type.
        val urlString = makeApiUrl("/api/user/qry/usersupport/my_im_group")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetAppUserGroupReplyData.Data::class.java)

    }

    fun callGetAppUserGroups(request: UbiaApiType_GetAppUserGroupsRequest):
            Observable<BaseResponse<UbiaApiType_GetAppUserGroupsReplyData.Data>> {
        return callGetAppUserGroupsEx(request, null)
    }

    fun callGetAppUserGroupsEx(request: UbiaApiType_GetAppUserGroupsRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetAppUserGroupsReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetAppUserGroupsRequest> = getMoshi().adapter(UbiaApiType_GetAppUserGroupsRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/usersupport/my_im_groups")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetAppUserGroupsReplyData.Data::class.java)

    }

    fun callGetWeatherInfo(request: UbiaApiType_GetWeatherInfoRequest):
            Observable<BaseResponse<UbiaApiType_GetWeatherInfoReplyData.Data>> {
        return callGetWeatherInfoEx(request, null)
    }

    fun callGetWeatherInfoEx(request: UbiaApiType_GetWeatherInfoRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetWeatherInfoReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetWeatherInfoRequest> = getMoshi().adapter(UbiaApiType_GetWeatherInfoRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/weather/info")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetWeatherInfoReplyData.Data::class.java)
    }

    fun callServiceTrial(request: UbiaApiType_ServiceTrialRequest):
            Observable<BaseResponse<UbiaApiType_ServiceTrialReplyData.Data>> {
        return callServiceTrialEx(request, null)
    }

    fun callServiceTrialEx(request: UbiaApiType_ServiceTrialRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_ServiceTrialReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_ServiceTrialRequest> = getMoshi().adapter(UbiaApiType_ServiceTrialRequest::class.java)
        // The service trial is a state-changing call under "/api/user/" without the "qry" segment.
        // Retrying the returned Observable repeats the request to the server.
        val urlString = makeApiUrl("/api/user/service_trial")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_ServiceTrialReplyData.Data::class.java)
    }

    fun callUpdateSubscriptionIosDevice(request: UbiaApiType_UpdateSubscriptionIosDeviceRequest):
            Observable<BaseResponse<UbiaApiType_UpdateSubscriptionIosDeviceReplyData.Data>> {
        return callUpdateSubscriptionIosDeviceEx(request, null)
    }

    fun callUpdateSubscriptionIosDeviceEx(request: UbiaApiType_UpdateSubscriptionIosDeviceRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_UpdateSubscriptionIosDeviceReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_UpdateSubscriptionIosDeviceRequest> = getMoshi().adapter(UbiaApiType_UpdateSubscriptionIosDeviceRequest::class.java)
        // The path and the type name both refer to an iOS device, even though this is Kotlin
        // client code. Use the name as it stands, and keep the request type and the path matched.
        val urlString = makeApiUrl("/api/user/update_subscription_ios_device")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_UpdateSubscriptionIosDeviceReplyData.Data::class.java)
    }

    fun callAddCustomerServiceFeedback(request: UbiaApiType_AddCustomerServiceFeedbackRequest):
            Observable<BaseResponse<UbiaApiType_AddCustomerServiceFeedbackReplyData.Data>> {
        return callAddCustomerServiceFeedbackEx(request, null)
    }

    fun callAddCustomerServiceFeedbackEx(request: UbiaApiType_AddCustomerServiceFeedbackRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_AddCustomerServiceFeedbackReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_AddCustomerServiceFeedbackRequest> = getMoshi().adapter(UbiaApiType_AddCustomerServiceFeedbackRequest::class.java)
        // Submitting feedback is not a lookup. Subscribing to the returned Observable more than
        // once may send the feedback more than once.
        val urlString = makeApiUrl("/api/user/usersupport/add_customer_service_feedback")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_AddCustomerServiceFeedbackReplyData.Data::class.java)
    }

    fun callGetIMSession(request: UbiaApiType_GetAppUserSessionRequest):
            Observable<BaseResponse<UbiaApiType_GetAppUserSessionReplyData.Data>> {
        return callGetIMSessionEx(request, null)
    }

    fun callGetIMSessionEx(request: UbiaApiType_GetAppUserSessionRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetAppUserSessionReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetAppUserSessionRequest> = getMoshi().adapter(UbiaApiType_GetAppUserSessionRequest::class.java)
        // The session and token calls below both sit under the user support path without "qry".
        // Each one is still a separate request with its own reply type.
        val urlString = makeApiUrl("/api/user/usersupport/get_app_user_im_session")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetAppUserSessionReplyData.Data::class.java)

    }

    fun callGetIMToken(request: UbiaApiType_GetAppUserOpenIMTokenRequest):
            Observable<BaseResponse<UbiaApiType_GetAppUserOpenIMTokenReplyData.Data>> {
        return callGetIMTokenEx(request, null)
    }

    fun callGetIMTokenEx(request: UbiaApiType_GetAppUserOpenIMTokenRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetAppUserOpenIMTokenReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetAppUserOpenIMTokenRequest> = getMoshi().adapter(UbiaApiType_GetAppUserOpenIMTokenRequest::class.java)
        // The token reply type is named after OpenIM, while the method itself is named
        // callGetIMToken. Search for both names when changing either one.
        val urlString = makeApiUrl("/api/user/usersupport/get_app_user_im_token")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetAppUserOpenIMTokenReplyData.Data::class.java)

    }

    fun callPutImFile(request: UbiaApiType_PutImFileRequest):
            Observable<BaseResponse<UbiaApiType_PutImFileReplyData.Data>> {
        return callPutImFileEx(request, null)
    }

    fun callPutImFileEx(request: UbiaApiType_PutImFileRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_PutImFileReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_PutImFileRequest> = getMoshi().adapter(UbiaApiType_PutImFileRequest::class.java)
        // The upload goes through the same JSON request builder as every other endpoint. Any file
        // content must already be encoded inside the request object before this call is made.
        val urlString = makeApiUrl("/api/user/usersupport/put_im_file")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_PutImFileReplyData.Data::class.java)
    }

    fun callRateCustomerServiceResponse(request: UbiaApiType_RateCustomerServiceResponseRequest):
            Observable<BaseResponse<UbiaApiType_RateCustomerServiceResponseReplyData.Data>> {
        return callRateCustomerServiceResponseEx(request, null)
    }

    fun callRateCustomerServiceResponseEx(request: UbiaApiType_RateCustomerServiceResponseRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_RateCustomerServiceResponseReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_RateCustomerServiceResponseRequest> = getMoshi().adapter(UbiaApiType_RateCustomerServiceResponseRequest::class.java)
        // Rating a response changes server state. As with feedback, every subscription to the
        // returned Observable sends a new request.
        val urlString = makeApiUrl("/api/user/usersupport/rate_response")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_RateCustomerServiceResponseReplyData.Data::class.java)

    }

    companion object {
        /**
         * The shared instance comes from ApiServiceFactory rather than a constructor call, so
         * every caller that uses defaultOne gets the same object and whatever setup the factory
         * applies. It is built the first time the companion object is touched, not on each access.
         */
        val defaultOne: ApiService = ApiServiceFactory.create();
    }

}
