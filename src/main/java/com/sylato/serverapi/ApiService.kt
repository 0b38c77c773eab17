/*
 * Wraps server endpoints in typed Kotlin methods that each return an RxJava Observable of
 * BaseResponse holding the endpoint's reply Data type. Each endpoint follows one path: the Ex form
 * gets a Moshi adapter for the request class, turns the request into a JSON string, resolves a
 * fixed path with makeApiUrl, builds a request from URL, JSON and an optional ApiRequestContext
 * with makeRequest, and hands that request to callApi with the reply Data class. The plain form of
 * each endpoint only forwards to its Ex form with a null context. A shared instance lives in the
 * companion object. Separately, callApiRaw runs one request synchronously on httpClient, logs it,
 * and returns either the raw body string or an error BaseResponse when the status is outside 2xx
 * or there is no body.
 */
package com.sylato.serverapi

import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.sylato.serverapi.type.BaseResponse
import com.sylato.serverapi.type.UbiaApiType_AccountLinkReplyData
import com.sylato.serverapi.type.UbiaApiType_AccountLinkRequest
import com.sylato.serverapi.type.UbiaApiType_ActivatePrepaidServiceReplyData
import com.sylato.serverapi.type.UbiaApiType_ActivatePrepaidServiceRequest
import com.sylato.serverapi.type.UbiaApiType_AddAppFeedbackReplyData
import com.sylato.serverapi.type.UbiaApiType_AddAppFeedbackRequest
import com.sylato.serverapi.type.UbiaApiType_AddCustomerServiceFeedbackReplyData
import com.sylato.serverapi.type.UbiaApiType_AddCustomerServiceFeedbackRequest
import com.sylato.serverapi.type.UbiaApiType_AddLocationReplyData
import com.sylato.serverapi.type.UbiaApiType_AddLocationRequest
import com.sylato.serverapi.type.UbiaApiType_AddSharedDeviceReply
import com.sylato.serverapi.type.UbiaApiType_AddSharedDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_AiSearchSuggestionsReplyData
import com.sylato.serverapi.type.UbiaApiType_AiSearchSuggestionsRequest
import com.sylato.serverapi.type.UbiaApiType_AlexaAccountStatusReplyData
import com.sylato.serverapi.type.UbiaApiType_AlexaAccountStatusRequest
import com.sylato.serverapi.type.UbiaApiType_AppConfirmEsimEventNotifyReplyData
import com.sylato.serverapi.type.UbiaApiType_AppConfirmEsimEventNotifyRequest
import com.sylato.serverapi.type.UbiaApiType_AppGetEsimDeleteProfileListReplyData
import com.sylato.serverapi.type.UbiaApiType_AppGetEsimDeleteProfileListRequest
import com.sylato.serverapi.type.UbiaApiType_AppOnSwitchForegroundAggregateReplyData
import com.sylato.serverapi.type.UbiaApiType_AppOnSwitchForegroundAggregateRequest
import com.sylato.serverapi.type.UbiaApiType_AppUpdateDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_AppUpdateDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_AppVersionReplyData
import com.sylato.serverapi.type.UbiaApiType_AppVersionRequest
import com.sylato.serverapi.type.UbiaApiType_AppVersionUpgradeCheckReplyData
import com.sylato.serverapi.type.UbiaApiType_AppVersionUpgradeCheckRequest
import com.sylato.serverapi.type.UbiaApiType_AuthEmailReplyData
import com.sylato.serverapi.type.UbiaApiType_AuthEmailRequest
import com.sylato.serverapi.type.UbiaApiType_AuthInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_AuthInfoRequest
import com.sylato.serverapi.type.UbiaApiType_BindOpenAuthReplyData
import com.sylato.serverapi.type.UbiaApiType_BindOpenAuthRequest
import com.sylato.serverapi.type.UbiaApiType_CancelOrderReplyData
import com.sylato.serverapi.type.UbiaApiType_CancelOrderRequest
import com.sylato.serverapi.type.UbiaApiType_CancelSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_CancelSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_CaptchaCreateReplyData
import com.sylato.serverapi.type.UbiaApiType_CaptchaCreateRequest
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_Card4gInfoReq
import com.sylato.serverapi.type.UbiaApiType_Card4gOrderCreateDevNoaddReplyData
import com.sylato.serverapi.type.UbiaApiType_Card4gOrderCreateDevNoaddRequest
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesDevNoAddReplyData
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesDevNoAddRequest
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesReplyData
import com.sylato.serverapi.type.UbiaApiType_Card4gPackagesRequest
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesReplyData
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesRequest
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_CardPackageServicesV3Request
import com.sylato.serverapi.type.UbiaApiType_CardServicesReplyData
import com.sylato.serverapi.type.UbiaApiType_CardServicesRequest
import com.sylato.serverapi.type.UbiaApiType_CardUnlockReplyData
import com.sylato.serverapi.type.UbiaApiType_CardUnlockRequest
import com.sylato.serverapi.type.UbiaApiType_ChangeIapSubscriptionServiceReplyData
import com.sylato.serverapi.type.UbiaApiType_ChangeIapSubscriptionServiceRequest
import com.sylato.serverapi.type.UbiaApiType_ChangeNoticeTypeReplyData
import com.sylato.serverapi.type.UbiaApiType_ChangeNoticeTypeRequest
import com.sylato.serverapi.type.UbiaApiType_CheckVersioReplyData
import com.sylato.serverapi.type.UbiaApiType_CheckVersionRequest
import com.sylato.serverapi.type.UbiaApiType_CheckVersionV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_CheckVersionV3Request
import com.sylato.serverapi.type.UbiaApiType_ClaimCouponReplyData
import com.sylato.serverapi.type.UbiaApiType_ClaimCouponRequest
import com.sylato.serverapi.type.UbiaApiType_ClaimLifetimePlanReply
import com.sylato.serverapi.type.UbiaApiType_ClaimLifetimePlanRequest
import com.sylato.serverapi.type.UbiaApiType_CloudAIDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudAIDetailRequest
import com.sylato.serverapi.type.UbiaApiType_CloudListRefreshReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudListRefreshRequest
import com.sylato.serverapi.type.UbiaApiType_CloudListReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudListRequest
import com.sylato.serverapi.type.UbiaApiType_CloudListV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudListV2Request
import com.sylato.serverapi.type.UbiaApiType_CloudSnapshotImagesReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudSnapshotImagesRequest
import com.sylato.serverapi.type.UbiaApiType_CloudVideoFilterOptionsReplyData
import com.sylato.serverapi.type.UbiaApiType_CloudVideoFilterOptionsRequest
import com.sylato.serverapi.type.UbiaApiType_ConfirmPetAvatarReplyData
import com.sylato.serverapi.type.UbiaApiType_ConfirmPetAvatarRequest
import com.sylato.serverapi.type.UbiaApiType_ConfirmPtzSnapReplyData
import com.sylato.serverapi.type.UbiaApiType_ConfirmPtzSnapRequest
import com.sylato.serverapi.type.UbiaApiType_CreateByIccidReplyData
import com.sylato.serverapi.type.UbiaApiType_CreateByIccidRequest
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV2Request
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_CreateCardFlowOrderV3Request
import com.sylato.serverapi.type.UbiaApiType_CreateOrderV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_CreateOrderV2Request
import com.sylato.serverapi.type.UbiaApiType_CustomerSupportInfoV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_CustomerSupportInfoV2Request
import com.sylato.serverapi.type.UbiaApiType_DelLocationReplyData
import com.sylato.serverapi.type.UbiaApiType_DelLocationRequest
import com.sylato.serverapi.type.UbiaApiType_DelPtzSnapReplyData
import com.sylato.serverapi.type.UbiaApiType_DelPtzSnapRequest
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoReplyData
import com.sylato.serverapi.type.UbiaApiType_DeleteCloudVideoRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceAddTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAddTokenRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceAddV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAddV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceAlexaReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAlexaRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceAlexaUstReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAlexaUstRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceAnalyticsAnimalActivityReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceAnalyticsAnimalActivityRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceDelV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceDelV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceExtraUpdateReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceExtraUpdateRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceListOrderingReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceListOrderingRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceListV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceListV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceServicesReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceServicesRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceShareDoV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceShareDoV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceShareUpdateV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceSharesV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceSharesV2Request
import com.sylato.serverapi.type.UbiaApiType_DeviceTempTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceTempTokenRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceUnshareReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceUnshareRequest
import com.sylato.serverapi.type.UbiaApiType_DeviceUpdateReplyData
import com.sylato.serverapi.type.UbiaApiType_DeviceUpdateRequest
import com.sylato.serverapi.type.UbiaApiType_DowngradeIosSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_DowngradeIosSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_EventActionReplyData
import com.sylato.serverapi.type.UbiaApiType_EventActionRequest
import com.sylato.serverapi.type.UbiaApiType_EventCalendarReplyData
import com.sylato.serverapi.type.UbiaApiType_EventCalendarRequest
import com.sylato.serverapi.type.UbiaApiType_EventCalendarV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_EventCalendarV2Request
import com.sylato.serverapi.type.UbiaApiType_ExtNoticeSettingReplyData
import com.sylato.serverapi.type.UbiaApiType_ExtNoticeSettingRequest
import com.sylato.serverapi.type.UbiaApiType_ExtraInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_ExtraInfoRequest
import com.sylato.serverapi.type.UbiaApiType_FriendReplyData
import com.sylato.serverapi.type.UbiaApiType_FriendRequest
import com.sylato.serverapi.type.UbiaApiType_FriendsReplyData
import com.sylato.serverapi.type.UbiaApiType_FriendsRequest
import com.sylato.serverapi.type.UbiaApiType_GetAddressListRequest
import com.sylato.serverapi.type.UbiaApiType_GetAllSharePermissionsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAllSharePermissionsRequest
import com.sylato.serverapi.type.UbiaApiType_GetAnnouncementDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAnnouncementDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetAppUserGroupReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAppUserGroupRequest
import com.sylato.serverapi.type.UbiaApiType_GetAppUserGroupsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAppUserGroupsRequest
import com.sylato.serverapi.type.UbiaApiType_GetAppUserOpenIMTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAppUserOpenIMTokenRequest
import com.sylato.serverapi.type.UbiaApiType_GetAppUserSessionReplyData
import com.sylato.serverapi.type.UbiaApiType_GetAppUserSessionRequest
import com.sylato.serverapi.type.UbiaApiType_GetCardFlowPackagesV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCardFlowPackagesV3Request
import com.sylato.serverapi.type.UbiaApiType_GetCloudVideoUrlReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCloudVideoUrlRequest
import com.sylato.serverapi.type.UbiaApiType_GetCouponDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCouponDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetCouponInfosReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCouponInfosRequest
import com.sylato.serverapi.type.UbiaApiType_GetCurrentUserReplyData
import com.sylato.serverapi.type.UbiaApiType_GetCurrentUserRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceActivityDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceActivityDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceActivityListReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceActivityListRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddHelpDocReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddHelpDocRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddUsageRegionTipReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceAddUsageRegionTipRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceBindingInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceBindingInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceDiagnoseHelpDocReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceDiagnoseHelpDocRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceFamilyLocationsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceFamilyLocationsRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceInfoForPetReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceInfoForPetRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceMapObservationReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceMapObservationRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceTrackDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceTrackDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceTrackListReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceTrackListRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWeatherInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWeatherInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWeatherListReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWeatherListRequest
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWebRTCTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDeviceWebRTCTokenRequest
import com.sylato.serverapi.type.UbiaApiType_GetDevicesDynamicInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDevicesDynamicInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetDevicesInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetDevicesInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetEventNotificationReplyData
import com.sylato.serverapi.type.UbiaApiType_GetEventNotificationRequest
import com.sylato.serverapi.type.UbiaApiType_GetFirstChargeReplyData
import com.sylato.serverapi.type.UbiaApiType_GetFirstChargeRequest
import com.sylato.serverapi.type.UbiaApiType_GetGroupsInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGroupsInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetGroupsUserUnreadCountReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGroupsUserUnreadCountRequest
import com.sylato.serverapi.type.UbiaApiType_GetGuestIMInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGuestIMInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetGuestImFileUrlReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGuestImFileUrlRequest
import com.sylato.serverapi.type.UbiaApiType_GetGuestSessionReplyData
import com.sylato.serverapi.type.UbiaApiType_GetGuestSessionRequest
import com.sylato.serverapi.type.UbiaApiType_GetImFileUrlReplyData
import com.sylato.serverapi.type.UbiaApiType_GetImFileUrlRequest
import com.sylato.serverapi.type.UbiaApiType_GetInfoForDeviceAddReplyData
import com.sylato.serverapi.type.UbiaApiType_GetInfoForDeviceAddRequest
import com.sylato.serverapi.type.UbiaApiType_GetIosSubscriptionInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetIosSubscriptionInfoRequest
import com.sylato.serverapi.type.UbiaApiType_GetIssueTypeAndDevLightStateReplyData
import com.sylato.serverapi.type.UbiaApiType_GetIssueTypeAndDevLightStateRequest
import com.sylato.serverapi.type.UbiaApiType_GetLocationCodesReplyData
import com.sylato.serverapi.type.UbiaApiType_GetLocationCodesRequest
import com.sylato.serverapi.type.UbiaApiType_GetMessageCalendarReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMessageCalendarRequest
import com.sylato.serverapi.type.UbiaApiType_GetMessageExistsAfterReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMessageExistsAfterRequest
import com.sylato.serverapi.type.UbiaApiType_GetMessageReadProgressReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMessageReadProgressRequest
import com.sylato.serverapi.type.UbiaApiType_GetMessageUnreadStatusReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMessageUnreadStatusRequest
import com.sylato.serverapi.type.UbiaApiType_GetMigrateProductReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMigrateProductRequest
import com.sylato.serverapi.type.UbiaApiType_GetMultiLanguageContentsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetMultiLanguageContentsRequest
import com.sylato.serverapi.type.UbiaApiType_GetNotificationDetailReplyData
import com.sylato.serverapi.type.UbiaApiType_GetNotificationDetailRequest
import com.sylato.serverapi.type.UbiaApiType_GetNotificationsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetNotificationsRequest
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusReplyData
import com.sylato.serverapi.type.UbiaApiType_GetOrderPaymentStatusRequest
import com.sylato.serverapi.type.UbiaApiType_GetOrderSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_GetOrderSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_GetPtzSnapReplyData
import com.sylato.serverapi.type.UbiaApiType_GetPtzSnapRequest
import com.sylato.serverapi.type.UbiaApiType_GetPurchaseExtraConditionReplyData
import com.sylato.serverapi.type.UbiaApiType_GetPurchaseExtraConditionRequest
import com.sylato.serverapi.type.UbiaApiType_GetResourceTextReplyData
import com.sylato.serverapi.type.UbiaApiType_GetResourceTextRequest
import com.sylato.serverapi.type.UbiaApiType_GetStaffAvatarUrlReplyData
import com.sylato.serverapi.type.UbiaApiType_GetStaffAvatarUrlRequest
import com.sylato.serverapi.type.UbiaApiType_GetSubscriptionIosDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_GetSubscriptionIosDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_GetSystemNotificationListReplyData
import com.sylato.serverapi.type.UbiaApiType_GetSystemNotificationListRequest
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenReplyData
import com.sylato.serverapi.type.UbiaApiType_GetTemporaryTokenRequest
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsReplyData
import com.sylato.serverapi.type.UbiaApiType_GetUsableCouponsRequest
import com.sylato.serverapi.type.UbiaApiType_GetUserDynConfigReplyData
import com.sylato.serverapi.type.UbiaApiType_GetUserDynConfigRequest
import com.sylato.serverapi.type.UbiaApiType_GetUserOrdersReplyData
import com.sylato.serverapi.type.UbiaApiType_GetUserOrdersRequest
import com.sylato.serverapi.type.UbiaApiType_GetWeatherInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_GetWeatherInfoRequest
import com.sylato.serverapi.type.UbiaApiType_IapValidReplyData
import com.sylato.serverapi.type.UbiaApiType_IapValidRequest
import com.sylato.serverapi.type.UbiaApiType_Ip2RegionParseRequest
import com.sylato.serverapi.type.UbiaApiType_Ip2RegionReplyData
import com.sylato.serverapi.type.UbiaApiType_Ip2RegionRequest
import com.sylato.serverapi.type.UbiaApiType_IsRegisteredAccountReplyData
import com.sylato.serverapi.type.UbiaApiType_IsRegisteredAccountRequest
import com.sylato.serverapi.type.UbiaApiType_ListUserCouponsReplyData
import com.sylato.serverapi.type.UbiaApiType_ListUserCouponsRequest
import com.sylato.serverapi.type.UbiaApiType_LoginOpenAuthReplyData
import com.sylato.serverapi.type.UbiaApiType_LoginOpenAuthRequest
import com.sylato.serverapi.type.UbiaApiType_LoginV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_LoginV3Request
import com.sylato.serverapi.type.UbiaApiType_LogoutReplyData
import com.sylato.serverapi.type.UbiaApiType_LogoutRequest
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
import com.sylato.serverapi.type.UbiaApiType_MigrateCloudServiceProductReplyData
import com.sylato.serverapi.type.UbiaApiType_MigrateCloudServiceProductRequest
import com.sylato.serverapi.type.UbiaApiType_ModifyPwdReplyData
import com.sylato.serverapi.type.UbiaApiType_ModifyPwdRequest
import com.sylato.serverapi.type.UbiaApiType_NewShare2DBarcodeReply
import com.sylato.serverapi.type.UbiaApiType_NewShare2DBarcodeRequest
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingReplyData
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingRequest
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_NoticeSettingV2Request
import com.sylato.serverapi.type.UbiaApiType_NotifyOrderPayResultReplyData
import com.sylato.serverapi.type.UbiaApiType_NotifyOrderPayResultReq
import com.sylato.serverapi.type.UbiaApiType_OnlineServiceReplyData
import com.sylato.serverapi.type.UbiaApiType_OnlineServiceRequest
import com.sylato.serverapi.type.UbiaApiType_OrdersAndSubscriptionsRequest
import com.sylato.serverapi.type.UbiaApiType_OrdersAndSubscriptionsRequestReplyData
import com.sylato.serverapi.type.UbiaApiType_ProductPurchasableReplyData
import com.sylato.serverapi.type.UbiaApiType_ProductPurchasableRequest
import com.sylato.serverapi.type.UbiaApiType_PushChannelUpdateV4ReplyData
import com.sylato.serverapi.type.UbiaApiType_PushChannelUpdateV4Req
import com.sylato.serverapi.type.UbiaApiType_PutCloudEventTagReplyData
import com.sylato.serverapi.type.UbiaApiType_PutCloudEventTagRequest
import com.sylato.serverapi.type.UbiaApiType_PutGuestImFileReplyData
import com.sylato.serverapi.type.UbiaApiType_PutGuestImFileRequest
import com.sylato.serverapi.type.UbiaApiType_PutImFileReplyData
import com.sylato.serverapi.type.UbiaApiType_PutImFileRequest
import com.sylato.serverapi.type.UbiaApiType_PutPetAvatarReplyData
import com.sylato.serverapi.type.UbiaApiType_PutPetAvatarRequest
import com.sylato.serverapi.type.UbiaApiType_PutPtzSnapReplyData
import com.sylato.serverapi.type.UbiaApiType_PutPtzSnapRequest
import com.sylato.serverapi.type.UbiaApiType_PutUserAvatarReplyData
import com.sylato.serverapi.type.UbiaApiType_PutUserAvatarRequest
import com.sylato.serverapi.type.UbiaApiType_QueryDeviceBindIssueReplyData
import com.sylato.serverapi.type.UbiaApiType_QueryDeviceBindIssueRequest
import com.sylato.serverapi.type.UbiaApiType_RateCustomerServiceResponseReplyData
import com.sylato.serverapi.type.UbiaApiType_RateCustomerServiceResponseRequest
import com.sylato.serverapi.type.UbiaApiType_ReactivateSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_ReactivateSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_RefreshDeviceTrackListReplyData
import com.sylato.serverapi.type.UbiaApiType_RefreshDeviceTrackListRequest
import com.sylato.serverapi.type.UbiaApiType_RegisterV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_RegisterV2Request
import com.sylato.serverapi.type.UbiaApiType_RegisterV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_RegisterV3Request
import com.sylato.serverapi.type.UbiaApiType_RemoveSubscriptionDevicesReplyData
import com.sylato.serverapi.type.UbiaApiType_RemoveSubscriptionDevicesRequest
import com.sylato.serverapi.type.UbiaApiType_ResetPwdReplyData
import com.sylato.serverapi.type.UbiaApiType_ResetPwdRequest
import com.sylato.serverapi.type.UbiaApiType_RevokeV3ReplyData
import com.sylato.serverapi.type.UbiaApiType_RevokeV3Request
import com.sylato.serverapi.type.UbiaApiType_SaveAppleCTCExternalPurchaseTokensReplyData
import com.sylato.serverapi.type.UbiaApiType_SaveAppleCTCExternalPurchaseTokensRequest
import com.sylato.serverapi.type.UbiaApiType_SaveAppleIapReceiptReplyData
import com.sylato.serverapi.type.UbiaApiType_SaveAppleIapReceiptRequest
import com.sylato.serverapi.type.UbiaApiType_SearchDeviceVideoReplyData
import com.sylato.serverapi.type.UbiaApiType_SearchDeviceVideoRequest
import com.sylato.serverapi.type.UbiaApiType_SendCodeReplyData
import com.sylato.serverapi.type.UbiaApiType_SendCodeRequest
import com.sylato.serverapi.type.UbiaApiType_ServiceTrialReplyData
import com.sylato.serverapi.type.UbiaApiType_ServiceTrialRequest
import com.sylato.serverapi.type.UbiaApiType_ShareDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_ShareDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_ShareInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_ShareInfoRequest
import com.sylato.serverapi.type.UbiaApiType_ShareInfoV2ReplyData
import com.sylato.serverapi.type.UbiaApiType_ShareInfoV2Request
import com.sylato.serverapi.type.UbiaApiType_SuspendSubscriptionReplyData
import com.sylato.serverapi.type.UbiaApiType_SuspendSubscriptionRequest
import com.sylato.serverapi.type.UbiaApiType_SyncCardFlowPackageReplyData
import com.sylato.serverapi.type.UbiaApiType_SyncCardFlowPackageRequest
import com.sylato.serverapi.type.UbiaApiType_TogglePushingReplyData
import com.sylato.serverapi.type.UbiaApiType_TogglePushingRequest
import com.sylato.serverapi.type.UbiaApiType_TryActivateEsimKeepalivePackageReplyData
import com.sylato.serverapi.type.UbiaApiType_TryActivateEsimKeepalivePackageRequest
import com.sylato.serverapi.type.UbiaApiType_TryFixForAdd4gDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_TryFixForAdd4gDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_UpdateExtraInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateExtraInfoRequest
import com.sylato.serverapi.type.UbiaApiType_UpdateFriendRemarkReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateFriendRemarkRequest
import com.sylato.serverapi.type.UbiaApiType_UpdateSubscriptionBillingPaymentReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateSubscriptionBillingPaymentRequest
import com.sylato.serverapi.type.UbiaApiType_UpdateSubscriptionIosDeviceReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateSubscriptionIosDeviceRequest
import com.sylato.serverapi.type.UbiaApiType_UpdateUserInfoReplyData
import com.sylato.serverapi.type.UbiaApiType_UpdateUserInfoRequest
import com.sylato.serverapi.type.UbiaApiType_UpgradeOrderReplyData
import com.sylato.serverapi.type.UbiaApiType_UpgradeOrderRequest
import com.sylato.serverapi.type.UbiaApiType_UserAddressInfosReplyData
import com.sylato.serverapi.type.UbiaApiType_ValidCodeReplyData
import com.sylato.serverapi.type.UbiaApiType_ValidCodeRequest
import com.sylato.serverapi.type.UbiaApiType_VerifyGooglePlayPurchaseReplyData
import com.sylato.serverapi.type.UbiaApiType_VerifyGooglePlayPurchaseRequest

import io.reactivex.Observable
import okhttp3.Request

/**
 * Inherits moshi, httpClient, makeApiUrl, makeRequest, callApi, makeObservable, LogErrorResponse
 * and createServerErrorEventArgs from ApiServiceBase; nothing in this class defines them. All but
 * one endpoint come as a pair, a plain method and an Ex method taking ApiRequestContext?. The
 * exception is callDeviceCheckVersionV3Ex, which has only the Ex form. Methods keep no per-call
 * state, so the only shared fields are the logging constants and usePubKey.
 */
class ApiService: ApiServiceBase() {
    /**
     * The companion holds the single ready-made instance, so callers can reach the endpoints
     * through ApiService.defaultOne without building a service themselves.
     */
    companion object {
        /**
         * Evaluated once, when the companion is initialized, by calling
         * ApiServiceFactory.create(). If that factory throws, the class fails to initialize and
         * every later access to defaultOne fails as well. The value is a val, so the instance
         * cannot be swapped at runtime.
         */
        val defaultOne: ApiService = ApiServiceFactory.create();
    }

    
    /**
     * captcha_create 
     */
    fun callCaptchaCreate(request: UbiaApiType_CaptchaCreateRequest):
        Observable<BaseResponse<UbiaApiType_CaptchaCreateReplyData.Data>> {
        // Passes null for the context, so no per-call ApiRequestContext reaches makeRequest;
        // callers that need one must call callCaptchaCreateEx directly.
        return callCaptchaCreateEx(request, null)
    }

    /**
     * captcha_create 
     */
    fun callCaptchaCreateEx(request: UbiaApiType_CaptchaCreateRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CaptchaCreateReplyData.Data>> {
        // The adapter lookup runs on the calling thread as soon as the method is called. If Moshi
        // cannot build an adapter for the request class, it throws IllegalArgumentException here,
        // before any Observable exists, so that error does not arrive through the stream.
        val adapter = moshi.adapter(UbiaApiType_CaptchaCreateRequest::class.java)
        // The path is a fixed literal; makeApiUrl turns it into the full URL. Changing only this
        // string moves the call to another endpoint, while the request and reply types stay as
        // they are.
        val url = makeApiUrl("/api/pub/account/captcha")
        val body = adapter.toJson(request)
        // This local val shadows the parameter named request. The JSON body was taken from the
        // parameter on the line above, so toJson has to stay before this line; after it, request
        // names the built HTTP request, and adapter.toJson(request) would no longer compile.
        val request = makeRequest(url, body, context)
        // The Class argument fixes the Observable's element type to BaseResponse of
        // UbiaApiType_CaptchaCreateReplyData.Data; passing another endpoint's Data class here
        // would compile only if the declared return type were changed too.
        return callApi(request, UbiaApiType_CaptchaCreateReplyData.Data::class.java)
    }
    
    /**
     * login_v3 登录
     */
    fun callLoginV3(request: UbiaApiType_LoginV3Request):
        Observable<BaseResponse<UbiaApiType_LoginV3ReplyData.Data>> {
        // Forwards with a null context; the Ex form below does all of the work.
        return callLoginV3Ex(request, null)
    }

    /**
     * login_v3 登录
     */
    fun callLoginV3Ex(request: UbiaApiType_LoginV3Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_LoginV3ReplyData.Data>> {
        // Same adapter-per-call pattern as the other endpoints. Each call asks moshi again; no
        // adapter is held in a field.
        val adapter = moshi.adapter(UbiaApiType_LoginV3Request::class.java)
        // The login call uses the versioned path ending in /v3; the request and reply types carry
        // the same V3 suffix, so changing the path version alone leaves the types behind.
        val url = makeApiUrl("/api/pub/account/login/v3")
        val body = adapter.toJson(request)
        // Shadows the request parameter; the body string was already produced from the parameter.
        val request = makeRequest(url, body, context)
        // The result type is bound to UbiaApiType_LoginV3ReplyData.Data through the Class
        // argument.
        return callApi(request, UbiaApiType_LoginV3ReplyData.Data::class.java)
    }
    
    /**
     * login_openauth 第3方登录
     */
    fun callLoginWithOpenauth(request: UbiaApiType_LoginOpenAuthRequest):
        Observable<BaseResponse<UbiaApiType_LoginOpenAuthReplyData.Data>> {
        // The public name callLoginWithOpenauth does not match the login_openauth path literally;
        // search for the path string, not the method name, when tracing server routes.
        return callLoginWithOpenauthEx(request, null)
    }

    /**
     * login_openauth 第3方登录
     */
    fun callLoginWithOpenauthEx(request: UbiaApiType_LoginOpenAuthRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_LoginOpenAuthReplyData.Data>> {
        // The adapter is typed to UbiaApiType_LoginOpenAuthRequest, so only fields Moshi can see
        // on that class end up in the JSON body.
        val adapter = moshi.adapter(UbiaApiType_LoginOpenAuthRequest::class.java)
        // Path segment login_openauth sits under the same account prefix as the captcha and login
        // calls above.
        val url = makeApiUrl("/api/pub/account/login_openauth")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Emits BaseResponse of UbiaApiType_LoginOpenAuthReplyData.Data via callApi.
        return callApi(request, UbiaApiType_LoginOpenAuthReplyData.Data::class.java)
    }
    
    /**
     * new_temp_token 获取临时令牌
     */
    fun callGetTemporaryToken(request: UbiaApiType_GetTemporaryTokenRequest):
        Observable<BaseResponse<UbiaApiType_GetTemporaryTokenReplyData.Data>> {
        // Null-context shortcut for callGetTemporaryTokenEx.
        return callGetTemporaryTokenEx(request, null)
    }

    /**
     * new_temp_token 获取临时令牌
     */
    fun callGetTemporaryTokenEx(request: UbiaApiType_GetTemporaryTokenRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_GetTemporaryTokenReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetTemporaryTokenRequest::class.java)
        // The path segment is new_temp_token, while the method and types say GetTemporaryToken;
        // both names refer to the same call here.
        val url = makeApiUrl("/api/pub/account/new_temp_token")
        val body = adapter.toJson(request)
        // The local request replaces the parameter name from here on; only the JSON string carries
        // the caller's data forward.
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_GetTemporaryTokenReplyData.Data.
        return callApi(request, UbiaApiType_GetTemporaryTokenReplyData.Data::class.java)
    }
    
    /**
     * register_v2 注册
     */
    fun callRegisterV2(request: UbiaApiType_RegisterV2Request):
        Observable<BaseResponse<UbiaApiType_RegisterV2ReplyData.Data>> {
        // Null-context shortcut for callRegisterV2Ex.
        return callRegisterV2Ex(request, null)
    }

    /**
     * register_v2 注册
     */
    fun callRegisterV2Ex(request: UbiaApiType_RegisterV2Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_RegisterV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_RegisterV2Request::class.java)
        // Register has two versions in this class, /register/v2 here and /register/v3 below, each
        // with its own request and reply types; they are not interchangeable.
        val url = makeApiUrl("/api/pub/account/register/v2")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // The reply type is RegisterV2ReplyData.Data, distinct from the V3 reply type used by
        // callRegisterV3Ex.
        return callApi(request, UbiaApiType_RegisterV2ReplyData.Data::class.java)
    }
    
    /**
     * register_v3 注册
     */
    fun callRegisterV3(request: UbiaApiType_RegisterV3Request):
        Observable<BaseResponse<UbiaApiType_RegisterV3ReplyData.Data>> {
        // Null-context shortcut for callRegisterV3Ex.
        return callRegisterV3Ex(request, null)
    }

    /**
     * register_v3 注册
     */
    fun callRegisterV3Ex(request: UbiaApiType_RegisterV3Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_RegisterV3ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_RegisterV3Request::class.java)
        // The V3 register path; it differs from the V2 method only in this literal and in the
        // request and reply types.
        val url = makeApiUrl("/api/pub/account/register/v3")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_RegisterV3ReplyData.Data.
        return callApi(request, UbiaApiType_RegisterV3ReplyData.Data::class.java)
    }
    
    /**
     * reset_pwd 重设密码
     */
    fun callResetPwd(request: UbiaApiType_ResetPwdRequest):
        Observable<BaseResponse<UbiaApiType_ResetPwdReplyData.Data>> {
        // Null-context shortcut for callResetPwdEx.
        return callResetPwdEx(request, null)
    }

    /**
     * reset_pwd 重设密码
     */
    fun callResetPwdEx(request: UbiaApiType_ResetPwdRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_ResetPwdReplyData.Data>> {
        // Request type UbiaApiType_ResetPwdRequest is serialized as is; any check of the password
        // fields has to happen in the caller or on the server, since nothing here inspects them.
        val adapter = moshi.adapter(UbiaApiType_ResetPwdRequest::class.java)
        val url = makeApiUrl("/api/pub/account/reset_pwd")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_ResetPwdReplyData.Data.
        return callApi(request, UbiaApiType_ResetPwdReplyData.Data::class.java)
    }
    
    /**
     * send_code send code
     */
    fun callSendCode(request: UbiaApiType_SendCodeRequest):
        Observable<BaseResponse<UbiaApiType_SendCodeReplyData.Data>> {
        // Null-context shortcut for callSendCodeEx.
        return callSendCodeEx(request, null)
    }

    /**
     * send_code send code
     */
    fun callSendCodeEx(request: UbiaApiType_SendCodeRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_SendCodeReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_SendCodeRequest::class.java)
        // send_code and valid_code, the next pair, share the account prefix; this method sends
        // only the send_code call and does not chain into the validation call.
        val url = makeApiUrl("/api/pub/account/send_code")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_SendCodeReplyData.Data.
        return callApi(request, UbiaApiType_SendCodeReplyData.Data::class.java)
    }
    
    /**
     * valid_code 验证验证码
     */
    fun callValidCode(request: UbiaApiType_ValidCodeRequest):
        Observable<BaseResponse<UbiaApiType_ValidCodeReplyData.Data>> {
        // Null-context shortcut for callValidCodeEx.
        return callValidCodeEx(request, null)
    }

    /**
     * valid_code 验证验证码
     */
    fun callValidCodeEx(request: UbiaApiType_ValidCodeRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_ValidCodeReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ValidCodeRequest::class.java)
        // The validation path; nothing here links the code being checked to an earlier
        // callSendCode, so the caller supplies whatever the request type holds.
        val url = makeApiUrl("/api/pub/account/valid_code")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_ValidCodeReplyData.Data.
        return callApi(request, UbiaApiType_ValidCodeReplyData.Data::class.java)
    }
    
    /**
     * activate_prepaid_service 激活预付费服务
     */
    fun callActivatePrepaidService(request: UbiaApiType_ActivatePrepaidServiceRequest):
        Observable<BaseResponse<UbiaApiType_ActivatePrepaidServiceReplyData.Data>> {
        // Null-context shortcut for callActivatePrepaidServiceEx.
        return callActivatePrepaidServiceEx(request, null)
    }

    /**
     * activate_prepaid_service 激活预付费服务
     */
    fun callActivatePrepaidServiceEx(request: UbiaApiType_ActivatePrepaidServiceRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_ActivatePrepaidServiceReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ActivatePrepaidServiceRequest::class.java)
        // Unlike the account calls above, this path sits under the barcode segment.
        val url = makeApiUrl("/api/pub/barcode/activate_prepaid_service")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_ActivatePrepaidServiceReplyData.Data.
        return callApi(request, UbiaApiType_ActivatePrepaidServiceReplyData.Data::class.java)
    }
    
    /**
     * create_by_iccid 
     */
    fun callCreateByIccid(request: UbiaApiType_CreateByIccidRequest):
        Observable<BaseResponse<UbiaApiType_CreateByIccidReplyData.Data>> {
        // Null-context shortcut for callCreateByIccidEx.
        return callCreateByIccidEx(request, null)
    }

    /**
     * create_by_iccid 
     */
    fun callCreateByIccidEx(request: UbiaApiType_CreateByIccidRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CreateByIccidReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CreateByIccidRequest::class.java)
        // Path under the order segment; the request type name refers to iccid, matching the path's
        // create_by_iccid.
        val url = makeApiUrl("/api/pub/order/create_by_iccid")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_CreateByIccidReplyData.Data.
        return callApi(request, UbiaApiType_CreateByIccidReplyData.Data::class.java)
    }
    
    /**
     * iap_valid ios内购验证接口
     */
    fun callAppleInAppPurchaseValidate(request: UbiaApiType_IapValidRequest):
        Observable<BaseResponse<UbiaApiType_IapValidReplyData.Data>> {
        // The method name says AppleInAppPurchaseValidate, while the request type and path use
        // iap_valid; both refer to this one call.
        return callAppleInAppPurchaseValidateEx(request, null)
    }

    /**
     * iap_valid ios内购验证接口
     */
    fun callAppleInAppPurchaseValidateEx(request: UbiaApiType_IapValidRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_IapValidReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_IapValidRequest::class.java)
        // Path under the pay segment.
        val url = makeApiUrl("/api/pub/pay/iap_valid")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_IapValidReplyData.Data.
        return callApi(request, UbiaApiType_IapValidReplyData.Data::class.java)
    }
    
    /**
     * is_registered 检测账号是否已经注册过
     */
    fun callIsRegisteredAccount(request: UbiaApiType_IsRegisteredAccountRequest):
        Observable<BaseResponse<UbiaApiType_IsRegisteredAccountReplyData.Data>> {
        // Null-context shortcut for callIsRegisteredAccountEx.
        return callIsRegisteredAccountEx(request, null)
    }

    /**
     * is_registered 检测账号是否已经注册过
     */
    fun callIsRegisteredAccountEx(request: UbiaApiType_IsRegisteredAccountRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_IsRegisteredAccountReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_IsRegisteredAccountRequest::class.java)
        // This path adds a qry segment after pub; from here on, several calls use the qry prefix,
        // and all of them are built the same way as the others.
        val url = makeApiUrl("/api/pub/qry/account/is_registered")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_IsRegisteredAccountReplyData.Data.
        return callApi(request, UbiaApiType_IsRegisteredAccountReplyData.Data::class.java)
    }
    
    /**
     * customer_support_info_v2 
     */
    fun callCustomerSupportInfoV2(request: UbiaApiType_CustomerSupportInfoV2Request):
        Observable<BaseResponse<UbiaApiType_CustomerSupportInfoV2ReplyData.Data>> {
        // Null-context shortcut for callCustomerSupportInfoV2Ex.
        return callCustomerSupportInfoV2Ex(request, null)
    }

    /**
     * customer_support_info_v2 
     */
    fun callCustomerSupportInfoV2Ex(request: UbiaApiType_CustomerSupportInfoV2Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CustomerSupportInfoV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CustomerSupportInfoV2Request::class.java)
        // The /v2 suffix appears in the path and in the type names; both must change together if
        // the version moves.
        val url = makeApiUrl("/api/pub/qry/app/customer_support_info/v2")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_CustomerSupportInfoV2ReplyData.Data.
        return callApi(request, UbiaApiType_CustomerSupportInfoV2ReplyData.Data::class.java)
    }
    
    /**
     * get_multi_language_contents 获取多语言内容
     */
    fun callGetMultiLanguageContents(request: UbiaApiType_GetMultiLanguageContentsRequest):
        Observable<BaseResponse<UbiaApiType_GetMultiLanguageContentsReplyData.Data>> {
        // Null-context shortcut for callGetMultiLanguageContentsEx.
        return callGetMultiLanguageContentsEx(request, null)
    }

    /**
     * get_multi_language_contents 获取多语言内容
     */
    fun callGetMultiLanguageContentsEx(request: UbiaApiType_GetMultiLanguageContentsRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_GetMultiLanguageContentsReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMultiLanguageContentsRequest::class.java)
        // Path under the qry/app prefix, as are the version_check and version_info calls that
        // follow.
        val url = makeApiUrl("/api/pub/qry/app/get_multi_language_contents")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_GetMultiLanguageContentsReplyData.Data.
        return callApi(request, UbiaApiType_GetMultiLanguageContentsReplyData.Data::class.java)
    }
    
    /**
     * version_check 
     */
    fun callAppVersionUpgradeCheck(request: UbiaApiType_AppVersionUpgradeCheckRequest):
        Observable<BaseResponse<UbiaApiType_AppVersionUpgradeCheckReplyData.Data>> {
        // Null-context shortcut for callAppVersionUpgradeCheckEx.
        return callAppVersionUpgradeCheckEx(request, null)
    }

    /**
     * version_check 
     */
    fun callAppVersionUpgradeCheckEx(request: UbiaApiType_AppVersionUpgradeCheckRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_AppVersionUpgradeCheckReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AppVersionUpgradeCheckRequest::class.java)
        // Path version_check; the method name uses AppVersionUpgradeCheck for the same call.
        val url = makeApiUrl("/api/pub/qry/app/version_check")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_AppVersionUpgradeCheckReplyData.Data.
        return callApi(request, UbiaApiType_AppVersionUpgradeCheckReplyData.Data::class.java)
    }
    
    /**
     * version_info 获取app最新版本接口
     */
    fun callAppVersion(request: UbiaApiType_AppVersionRequest):
        Observable<BaseResponse<UbiaApiType_AppVersionReplyData.Data>> {
        // Null-context shortcut for callAppVersionEx.
        return callAppVersionEx(request, null)
    }

    /**
     * version_info 获取app最新版本接口
     */
    fun callAppVersionEx(request: UbiaApiType_AppVersionRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_AppVersionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AppVersionRequest::class.java)
        // version_info path; callCheckVersionV3Ex below targets the neighbouring version_info_adv
        // path with different types.
        val url = makeApiUrl("/api/pub/qry/app/version_info")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_AppVersionReplyData.Data.
        return callApi(request, UbiaApiType_AppVersionReplyData.Data::class.java)
    }
    
    /**
     * ai_detail 云录像AI检测获取接口
     */
    fun callCloudAIDetail(request: UbiaApiType_CloudAIDetailRequest):
        Observable<BaseResponse<UbiaApiType_CloudAIDetailReplyData.Data>> {
        // Null-context shortcut for callCloudAIDetailEx.
        return callCloudAIDetailEx(request, null)
    }

    /**
     * ai_detail 云录像AI检测获取接口
     */
    fun callCloudAIDetailEx(request: UbiaApiType_CloudAIDetailRequest, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CloudAIDetailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CloudAIDetailRequest::class.java)
        // This cloudvideo path is under the pub/qry prefix, while the other cloudvideo queries
        // further down use user/qry.
        val url = makeApiUrl("/api/pub/qry/cloudvideo/ai_detail")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_CloudAIDetailReplyData.Data.
        return callApi(request, UbiaApiType_CloudAIDetailReplyData.Data::class.java)
    }
    
    /**
     * check_version_v3 获取app最新版本接口
     */
    fun callCheckVersionV3(request: UbiaApiType_CheckVersionV3Request):
        Observable<BaseResponse<UbiaApiType_CheckVersionV3ReplyData.Data>> {
        // Null-context shortcut for callCheckVersionV3Ex.
        return callCheckVersionV3Ex(request, null)
    }

    /**
     * check_version_v3 获取app最新版本接口
     */
    fun callCheckVersionV3Ex(request: UbiaApiType_CheckVersionV3Request, context: ApiRequestContext?):
    Observable<BaseResponse<UbiaApiType_CheckVersionV3ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CheckVersionV3Request::class.java)
        // The method is named CheckVersionV3, but the path is version_info_adv. The same request
        // and reply types are reused by callDeviceCheckVersionV3Ex with the device
        // check_version/v3 path.
        val url = makeApiUrl("/api/pub/qry/app/version_info_adv")
        val body = adapter.toJson(request)
        val request = makeRequest(url, body, context)
        // Typed to UbiaApiType_CheckVersionV3ReplyData.Data, the same reply type
        // callDeviceCheckVersionV3Ex uses.
        return callApi(request, UbiaApiType_CheckVersionV3ReplyData.Data::class.java)
    }
    

    /**
     * Prefix for every log tag built by BuildTag.
     */
    private val TAG = "ApiService"
    /**
     * A constant true: the request and response logging in callApiRaw always runs. Turning it off
     * silences only those informational lines, not the LogErrorResponse calls.
     */
    private val LOG_MSG = true

    /**
     * Joins the class tag and a sub-tag with a dot, for example "callApiRaw" becomes
     * "ApiService.callApiRaw". A null tag is rendered by the string template as the text null,
     * giving "ApiService.null".
     */
    private fun BuildTag(tag: String?): String {
        return "$TAG.$tag"
    }


    /**
     * Public, mutable and true by default; any code holding the instance can change it, including
     * the shared defaultOne.
     */
    var usePubKey = true


    /**
     * Declares Exception so Java callers must handle it. OkHttp's execute() throws IOException on
     * connection failure, timeout or cancellation, and that exception leaves this method directly
     * rather than being turned into an error BaseResponse.
     */
    @Throws(Exception::class)
    protected fun callApiRaw(request: Request, context: ApiRequestContext?): BaseResponse<String> {
        // Logs the request line, the origin and Content-Type headers and the body length only,
        // never the body content itself.
        if (LOG_MSG) {
            Log.i(BuildTag("callApiRaw"), "---Request---")
            Log.i(BuildTag("callApiRaw"), request.toString())
            // Request.headers(name) returns a list, so the value is logged in list form, for
            // example origin=[] when the header is absent or a one-element list when present.
            Log.i(BuildTag("callApiRaw"), "origin="+request.headers("origin"))
            Log.i(BuildTag("callApiRaw"), "Content-Type="+request.headers("Content-Type"))

            // Body is null for requests built without one, such as a plain GET; the branch below
            // logs that instead of calling contentLength on null.
            val requestBody = request.body
            if (requestBody != null) {
                // RequestBody.contentLength() returns -1 when the length is not known in advance,
                // so -1 here does not mean an empty body.
                Log.i(BuildTag("callApiRaw"), "body length = " + requestBody.contentLength())
            } else {
                Log.i(BuildTag("callApiRaw"), "body = [null]")
            }
        }

        // execute() is synchronous and blocks the calling thread until the response arrives; on
        // Android, calling this on the main thread raises NetworkOnMainThreadException, so callers
        // must be on a background thread.
        val response = httpClient.newCall(request).execute()
        val statusCode = response.code

        // Only 2xx counts as success. For example 200 and 204 pass, while 199, 302 that was not
        // followed, 404 and 500 all take this branch, and the body of a non-2xx response is never
        // read.
        if (statusCode < 200 || statusCode >= 300) {
            LogErrorResponse(request, response)
            // Errors become a value rather than an exception: the data slot is null and the second
            // slot carries event args built from the request and the response. Callers detect
            // failure by the null data and non-null args.
            return BaseResponse(null, createServerErrorEventArgs(request, response))
        }

        // Starts null so the check below can tell "no body" apart from a body that was read.
        var result: String? = null
        val responseBody = response.body
        if (responseBody != null) {
            // string() reads the entire body into memory and decodes it as text; it can be called
            // only once per response, so the body must not be read anywhere else first.
            result=responseBody.string()
        }

        // result is null only when response.body was null. A body of zero length still yields a
        // string and returns as a success.
        if (result == null) {
            LogErrorResponse(request, response)
            return BaseResponse(null, createServerErrorEventArgs(request, response))
        }

        if (LOG_MSG) {
            Log.i(BuildTag("callApiRaw"), "---Respond---")
            // Logs String.length, which counts UTF-16 chars, so multi-byte text gives a number
            // different from the byte length on the wire.
            Log.i(BuildTag("callApiRaw"), "length = " + result.length)
        }

        // Success: the raw body string in the data slot and null for the error args. No JSON
        // parsing happens here; the caller decodes the string.
        return BaseResponse(result, null)
    }

    /**
     * Delegates to makeObservable with String as the element class, so the stream's items are
     * strings, not decoded Data objects. The context parameter is not passed on.
     */
    protected fun callApi4Array(request: Request, context: ApiRequestContext?): Observable<String> {
        return makeObservable(request, String::class.java)
    }


    /**
     * Only an Ex form exists for this endpoint, so callers always pass the context argument, null
     * being accepted. It reuses the CheckVersionV3 request and reply types of callCheckVersionV3Ex
     * but targets the device check_version/v3 path under pub/qry instead of version_info_adv.
     */
    fun callDeviceCheckVersionV3Ex(request: UbiaApiType_CheckVersionV3Request, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_CheckVersionV3ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CheckVersionV3Request::class.java)
        // Same path tail as callCheckVersionEx below, which uses user/qry and different request
        // and reply types; the two are separate calls.
        val url = makeApiUrl("/api/pub/qry/device/check_version/v3")
        val body = adapter.toJson(request)
        // makeRequest and callApi are chained in one expression; there is no local request
        // variable, so nothing is shadowed here.
        return callApi(makeRequest(url, body, context), UbiaApiType_CheckVersionV3ReplyData.Data::class.java)
    }


    /**
     * Null-context shortcut; callGetAllSharePermissionsEx does the serialization.
     */
    fun callGetAllSharePermissions(request: UbiaApiType_GetAllSharePermissionsRequest): Observable<BaseResponse<UbiaApiType_GetAllSharePermissionsReplyData.Data>> {
        return callGetAllSharePermissionsEx(request, null)
    }

    /**
     * Serializes the share-permissions request with a fresh adapter, targets share_permissions
     * under pub/qry/device and returns callApi's stream typed to
     * GetAllSharePermissionsReplyData.Data.
     */
    fun callGetAllSharePermissionsEx(request: UbiaApiType_GetAllSharePermissionsRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetAllSharePermissionsReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetAllSharePermissionsRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/device/share_permissions")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetAllSharePermissionsReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetLocationCodesEx.
     */
    fun callGetLocationCodes(request: UbiaApiType_GetLocationCodesRequest): Observable<BaseResponse<UbiaApiType_GetLocationCodesReplyData.Data>> {
        return callGetLocationCodesEx(request, null)
    }

    /**
     * Builds the location-codes call under pub/qry/location; the request is turned into JSON
     * before the URL and context go into makeRequest.
     */
    fun callGetLocationCodesEx(request: UbiaApiType_GetLocationCodesRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetLocationCodesReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetLocationCodesRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/location/get_location_codes")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetLocationCodesReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callIp2RegionEx.
     */
    fun callIp2Region(request: UbiaApiType_Ip2RegionRequest): Observable<BaseResponse<UbiaApiType_Ip2RegionReplyData.Data>> {
        return callIp2RegionEx(request, null)
    }

    /**
     * Sends the Ip2Region request to the ip2region path. Its reply type, Ip2RegionReplyData.Data,
     * is also used by callIp2RegionParseEx, so both calls emit the same Data class.
     */
    fun callIp2RegionEx(request: UbiaApiType_Ip2RegionRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_Ip2RegionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_Ip2RegionRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/location/ip2region")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_Ip2RegionReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callIp2RegionParseEx.
     */
    fun callIp2RegionParse(request: UbiaApiType_Ip2RegionParseRequest): Observable<BaseResponse<UbiaApiType_Ip2RegionReplyData.Data>> {
        return callIp2RegionParseEx(request, null)
    }

    /**
     * Uses its own Ip2RegionParseRequest type but returns the same Ip2RegionReplyData.Data as
     * callIp2RegionEx; only the request type and the ip2region_parse path differ.
     */
    fun callIp2RegionParseEx(request: UbiaApiType_Ip2RegionParseRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_Ip2RegionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_Ip2RegionParseRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/location/ip2region_parse")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_Ip2RegionReplyData.Data::class.java)
    }


    /**
     * Null-context shortcut for callGetAnnouncementDetailEx.
     */
    fun callGetAnnouncementDetail(request: UbiaApiType_GetAnnouncementDetailRequest): Observable<BaseResponse<UbiaApiType_GetAnnouncementDetailReplyData.Data>> {
        return callGetAnnouncementDetailEx(request, null)
    }

    /**
     * Targets announcement_detail under pub/qry/message, with GetAnnouncementDetailReplyData.Data
     * as the element type.
     */
    fun callGetAnnouncementDetailEx(request: UbiaApiType_GetAnnouncementDetailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetAnnouncementDetailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetAnnouncementDetailRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/message/announcement_detail")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetAnnouncementDetailReplyData.Data::class.java)
    }


    /**
     * Null-context shortcut for callCard4gPackagesEx.
     */
    fun callCard4gPackages(request: UbiaApiType_Card4gPackagesRequest): Observable<BaseResponse<UbiaApiType_Card4gPackagesReplyData.Data>> {
        return callCard4gPackagesEx(request, null)
    }

    /**
     * Sends to pub/qry/purchase/card4g_packages. Other 4G package lists further down,
     * callGet4GPackagesPurchasableV3Ex and callCard4gPackagesDevNoAddEx, use user/qry paths and
     * their own types.
     */
    fun callCard4gPackagesEx(request: UbiaApiType_Card4gPackagesRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_Card4gPackagesReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_Card4gPackagesRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/purchase/card4g_packages")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_Card4gPackagesReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetGuestImFileUrlEx.
     */
    fun callGetGuestImFileUrl(request: UbiaApiType_GetGuestImFileUrlRequest): Observable<BaseResponse<UbiaApiType_GetGuestImFileUrlReplyData.Data>> {
        return callGetGuestImFileUrlEx(request, null)
    }

    /**
     * Guest variant under pub/qry/usersupport; callGetImFileUrlEx near the end is the user/qry
     * counterpart with different request and reply types.
     */
    fun callGetGuestImFileUrlEx(request: UbiaApiType_GetGuestImFileUrlRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetGuestImFileUrlReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetGuestImFileUrlRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/usersupport/get_guest_im_file_url")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetGuestImFileUrlReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetGroupsUserUnreadCountEx.
     */
    fun callGetGroupsUserUnreadCount(request: UbiaApiType_GetGroupsUserUnreadCountRequest): Observable<BaseResponse<UbiaApiType_GetGroupsUserUnreadCountReplyData.Data>> {
        return callGetGroupsUserUnreadCountEx(request, null)
    }

    /**
     * The method name says GroupsUserUnreadCount, while the path is
     * get_im_groups_user_unread_count under pub/qry/usersupport.
     */
    fun callGetGroupsUserUnreadCountEx(request: UbiaApiType_GetGroupsUserUnreadCountRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetGroupsUserUnreadCountReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetGroupsUserUnreadCountRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/usersupport/get_im_groups_user_unread_count")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetGroupsUserUnreadCountReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetStaffAvatarUrlEx.
     */
    fun callGetStaffAvatarUrl(request: UbiaApiType_GetStaffAvatarUrlRequest): Observable<BaseResponse<UbiaApiType_GetStaffAvatarUrlReplyData.Data>> {
        return callGetStaffAvatarUrlEx(request, null)
    }

    /**
     * Returns GetStaffAvatarUrlReplyData.Data from get_staff_avatar_url under pub/qry/usersupport.
     */
    fun callGetStaffAvatarUrlEx(request: UbiaApiType_GetStaffAvatarUrlRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetStaffAvatarUrlReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetStaffAvatarUrlRequest::class.java)
        val url = makeApiUrl("/api/pub/qry/usersupport/get_staff_avatar_url")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetStaffAvatarUrlReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetGuestIMInfoEx.
     */
    fun callGetGuestIMInfo(request: UbiaApiType_GetGuestIMInfoRequest): Observable<BaseResponse<UbiaApiType_GetGuestIMInfoReplyData.Data>> {
        return callGetGuestIMInfoEx(request, null)
    }

    /**
     * This and the next three guest calls use pub/usersupport without the qry segment; only the
     * path literal differs from the query-style calls.
     */
    fun callGetGuestIMInfoEx(request: UbiaApiType_GetGuestIMInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetGuestIMInfoReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetGuestIMInfoRequest::class.java)
        val url = makeApiUrl("/api/pub/usersupport/get_guest_im_info")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetGuestIMInfoReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetGuestSessionEx.
     */
    fun callGetGuestSession(request: UbiaApiType_GetGuestSessionRequest): Observable<BaseResponse<UbiaApiType_GetGuestSessionReplyData.Data>> {
        return callGetGuestSessionEx(request, null)
    }

    /**
     * Targets get_guest_session; callGetIMSessionEx near the end is the user-side counterpart with
     * its own types.
     */
    fun callGetGuestSessionEx(request: UbiaApiType_GetGuestSessionRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetGuestSessionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetGuestSessionRequest::class.java)
        val url = makeApiUrl("/api/pub/usersupport/get_guest_session")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_GetGuestSessionReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callPutGuestImFileEx.
     */
    fun callPutGuestImFile(request: UbiaApiType_PutGuestImFileRequest): Observable<BaseResponse<UbiaApiType_PutGuestImFileReplyData.Data>> {
        return callPutGuestImFileEx(request, null)
    }

    /**
     * Serializes the put-file request for the guest path put_guest_im_file; this method sends only
     * that request, and any file transfer based on the reply is left to the caller.
     */
    fun callPutGuestImFileEx(request: UbiaApiType_PutGuestImFileRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_PutGuestImFileReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_PutGuestImFileRequest::class.java)
        val url = makeApiUrl("/api/pub/usersupport/put_guest_im_file")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_PutGuestImFileReplyData.Data::class.java)
    }

    /**
     * The Pub in the name marks the pub path; callRateCustomerServiceResponse at the end of the
     * class takes the same request type to the user path.
     */
    fun callPubRateCustomerServiceResponse(request: UbiaApiType_RateCustomerServiceResponseRequest): Observable<BaseResponse<UbiaApiType_RateCustomerServiceResponseReplyData.Data>> {
        return callPubRateCustomerServiceResponseEx(request, null)
    }

    /**
     * Same request and reply types as callRateCustomerServiceResponseEx; the only difference is
     * pub/usersupport/rate_response here against user/usersupport/rate_response there.
     */
    fun callPubRateCustomerServiceResponseEx(request: UbiaApiType_RateCustomerServiceResponseRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_RateCustomerServiceResponseReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_RateCustomerServiceResponseRequest::class.java)
        val url = makeApiUrl("/api/pub/usersupport/rate_response")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_RateCustomerServiceResponseReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callAccountLinkEx; from here the paths move under the user prefix.
     */
    fun callAccountLink (request: UbiaApiType_AccountLinkRequest): Observable<BaseResponse<UbiaApiType_AccountLinkReplyData.Data>> {
        return callAccountLinkEx(request, null)
    }

    /**
     * Sends the account-link request to user/account/account_link and returns
     * AccountLinkReplyData.Data.
     */
    fun callAccountLinkEx(request: UbiaApiType_AccountLinkRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AccountLinkReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AccountLinkRequest::class.java)
        val url = makeApiUrl("/api/user/account/account_link")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_AccountLinkReplyData.Data::class.java)
    }

    /**
     * The method is named AddUserLocation, while the request type is AddLocationRequest; both
     * refer to add_location.
     */
    fun callAddUserLocation (request: UbiaApiType_AddLocationRequest): Observable<BaseResponse<UbiaApiType_AddLocationReplyData.Data>> {
        return callAddUserLocationEx(request, null)
    }

    /**
     * Posts to user/account/add_location; callDeleteUserLocationEx and callGetUserLocationsEx work
     * with the same location data through their own paths.
     */
    fun callAddUserLocationEx(request: UbiaApiType_AddLocationRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AddLocationReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AddLocationRequest::class.java)
        val url = makeApiUrl("/api/user/account/add_location")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_AddLocationReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callAlexaAccountStatusEx.
     */
    fun callAlexaAccountStatus (request: UbiaApiType_AlexaAccountStatusRequest): Observable<BaseResponse<UbiaApiType_AlexaAccountStatusReplyData.Data>> {
        return callAlexaAccountStatusEx(request, null)
    }

    /**
     * Targets alexa_account_status under user/account, typed to AlexaAccountStatusReplyData.Data.
     */
    fun callAlexaAccountStatusEx(request: UbiaApiType_AlexaAccountStatusRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AlexaAccountStatusReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AlexaAccountStatusRequest::class.java)
        val url = makeApiUrl("/api/user/account/alexa_account_status")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_AlexaAccountStatusReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callAuthEmailEx.
     */
    fun callAuthEmail (request: UbiaApiType_AuthEmailRequest): Observable<BaseResponse<UbiaApiType_AuthEmailReplyData.Data>> {
        return callAuthEmailEx(request, null)
    }

    /**
     * Targets user/account/auth_email and returns AuthEmailReplyData.Data.
     */
    fun callAuthEmailEx(request: UbiaApiType_AuthEmailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AuthEmailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AuthEmailRequest::class.java)
        val url = makeApiUrl("/api/user/account/auth_email")
        val body = adapter.toJson(request)
        return callApi(makeRequest(url, body, context), UbiaApiType_AuthEmailReplyData.Data::class.java)
    }



    /**
     * Null-context shortcut for callBindOpenAuthAccountEx.
     */
    fun callBindOpenAuthAccount (request: UbiaApiType_BindOpenAuthRequest): Observable<BaseResponse<UbiaApiType_BindOpenAuthReplyData.Data>> {
        return callBindOpenAuthAccountEx(request, null)
    }


    // API call wrappers: each serialises a request with Moshi and posts it to one server path.
    /**
     * 绑定OpenAuth平台登录账号
     * /user/account/bind_open_auth
     */
    public fun callBindOpenAuthAccountEx(request: UbiaApiType_BindOpenAuthRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_BindOpenAuthReplyData.Data>> {
        // Copies the inherited moshi into a local; this method and the ones after it in this style
        // read it once per call, with no caching across calls.
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_BindOpenAuthRequest::class.java)

        // Binding path under user/account; login through the same provider uses the separate pub
        // login_openauth path of callLoginWithOpenauthEx.
        val url = makeApiUrl("/api/user/account/bind_open_auth")
        val requestBody = adapter.toJson(request)
        // The local is named rx, but it holds the request from makeRequest, not an Observable; the
        // Observable is created by callApi on the next line.
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_BindOpenAuthReplyData.Data::class.java)
    }

    /**
     * 删除用户位置
     * /user/account/del_location
     */
    public fun callDeleteUserLocation(request: UbiaApiType_DelLocationRequest): Observable<BaseResponse<UbiaApiType_DelLocationReplyData.Data>> {
        // Null-context shortcut for callDeleteUserLocationEx.
        return callDeleteUserLocationEx(request, null)
    }
    /**
     * Same shape as the bind call: local moshi copy, adapter, JSON body, makeRequest, then callApi
     * typed to DelLocationReplyData.Data for del_location.
     */
    public fun callDeleteUserLocationEx(request: UbiaApiType_DelLocationRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DelLocationReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_DelLocationRequest::class.java)

        val url = makeApiUrl("/api/user/account/del_location")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_DelLocationReplyData.Data::class.java)
    }

    /**
     * 获取用户app额外信息
     * /user/account/extra_info
     */
    public fun callExtraInfo(request: UbiaApiType_ExtraInfoRequest): Observable<BaseResponse<UbiaApiType_ExtraInfoReplyData.Data>> {
        // Null-context shortcut for callExtraInfoEx.
        return callExtraInfoEx(request, null)
    }
    /**
     * Reads from user/account/extra_info; callUpdateExtraInfoEx writes through update_extra_info
     * with a different request type.
     */
    public fun callExtraInfoEx(request: UbiaApiType_ExtraInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ExtraInfoReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_ExtraInfoRequest::class.java)

        val url = makeApiUrl("/api/user/account/extra_info")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_ExtraInfoReplyData.Data::class.java)
    }

    /**
     * 好友操作
     * /user/account/friend
     */
    public fun callFriend(request: UbiaApiType_FriendRequest): Observable<BaseResponse<UbiaApiType_FriendReplyData.Data>> {
        // Null-context shortcut for callFriendEx.
        return callFriendEx(request, null)
    }
    /**
     * One path, user/account/friend, serves the friend request; whatever action it carries is in
     * the request fields, not in the URL.
     */
    public fun callFriendEx(request: UbiaApiType_FriendRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_FriendReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_FriendRequest::class.java)

        val url = makeApiUrl("/api/user/account/friend")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_FriendReplyData.Data::class.java)
    }

    /**
     * 用户退出登录
     * /user/account/logout/v2
     */
    public fun callLogout(request: UbiaApiType_LogoutRequest): Observable<BaseResponse<UbiaApiType_LogoutReplyData.Data>> {
        // Null-context shortcut for callLogoutEx.
        return callLogoutEx(request, null)
    }
    /**
     * Uses logout/v2 while the method and types have no version suffix; the version lives only in
     * the path string.
     */
    public fun callLogoutEx(request: UbiaApiType_LogoutRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_LogoutReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_LogoutRequest::class.java)

        val url = makeApiUrl("/api/user/account/logout/v2")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_LogoutReplyData.Data::class.java)
    }

    /**
     * 修改用户密码
     * /user/account/modify_pwd
     */
    public fun callModifyPwd(request: UbiaApiType_ModifyPwdRequest): Observable<BaseResponse<UbiaApiType_ModifyPwdReplyData.Data>> {
        // Null-context shortcut for callModifyPwdEx.
        return callModifyPwdEx(request, null)
    }
    /**
     * Sends the request to user/account/modify_pwd; unlike callResetPwdEx, this goes under the
     * user prefix rather than pub.
     */
    public fun callModifyPwdEx(request: UbiaApiType_ModifyPwdRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ModifyPwdReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_ModifyPwdRequest::class.java)

        val url = makeApiUrl("/api/user/account/modify_pwd")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_ModifyPwdReplyData.Data::class.java)
    }

    /**
     * 获取用户头像上传的URL
     * /user/account/put_avatar
     */
    public fun callGetUserAvatarPutUrl(request: UbiaApiType_PutUserAvatarRequest): Observable<BaseResponse<UbiaApiType_PutUserAvatarReplyData.Data>> {
        // Named GetUserAvatarPutUrl, while the request type is PutUserAvatarRequest and the path
        // is put_avatar; the name describes the reply, the path the action.
        return callGetUserAvatarPutUrlEx(request, null)
    }
    /**
     * Returns PutUserAvatarReplyData.Data; any upload based on that reply is done by the caller,
     * not here.
     */
    public fun callGetUserAvatarPutUrlEx(request: UbiaApiType_PutUserAvatarRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_PutUserAvatarReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_PutUserAvatarRequest::class.java)

        val url = makeApiUrl("/api/user/account/put_avatar")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_PutUserAvatarReplyData.Data::class.java)
    }

    /**
     * 注销用户账号
     * /user/account/revoke/v3
     */
    public fun callRevokeV3(request: UbiaApiType_RevokeV3Request): Observable<BaseResponse<UbiaApiType_RevokeV3ReplyData.Data>> {
        // Null-context shortcut for callRevokeV3Ex.
        return callRevokeV3Ex(request, null)
    }
    /**
     * Targets revoke/v3 under user/account with V3 request and reply types.
     */
    public fun callRevokeV3Ex(request: UbiaApiType_RevokeV3Request, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_RevokeV3ReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_RevokeV3Request::class.java)

        val url = makeApiUrl("/api/user/account/revoke/v3")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_RevokeV3ReplyData.Data::class.java)
    }

    /**
     * 更新用户app额外信息
     * /user/account/update_extra_info
     */
    public fun callUpdateExtraInfo(request: UbiaApiType_UpdateExtraInfoRequest): Observable<BaseResponse<UbiaApiType_UpdateExtraInfoReplyData.Data>> {
        // Null-context shortcut for callUpdateExtraInfoEx.
        return callUpdateExtraInfoEx(request, null)
    }
    /**
     * Write counterpart of callExtraInfoEx, sending UpdateExtraInfoRequest to update_extra_info.
     */
    public fun callUpdateExtraInfoEx(request: UbiaApiType_UpdateExtraInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_UpdateExtraInfoReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_UpdateExtraInfoRequest::class.java)

        val url = makeApiUrl("/api/user/account/update_extra_info")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_UpdateExtraInfoReplyData.Data::class.java)
    }

    /**
     * 修改好友备注
     * /user/account/update_friend_remark
     */
    public fun callUpdateFriendRemark(request: UbiaApiType_UpdateFriendRemarkRequest): Observable<BaseResponse<UbiaApiType_UpdateFriendRemarkReplyData.Data>> {
        // Null-context shortcut for callUpdateFriendRemarkEx.
        return callUpdateFriendRemarkEx(request, null)
    }
    /**
     * Posts to update_friend_remark; a separate path from the general friend call.
     */
    public fun callUpdateFriendRemarkEx(request: UbiaApiType_UpdateFriendRemarkRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_UpdateFriendRemarkReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_UpdateFriendRemarkRequest::class.java)

        val url = makeApiUrl("/api/user/account/update_friend_remark")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_UpdateFriendRemarkReplyData.Data::class.java)
    }

    /**
     * 修改用户属性
     * /user/account/update_user_info
     */
    public fun callUpdateAccountInfo(request: UbiaApiType_UpdateUserInfoRequest): Observable<BaseResponse<UbiaApiType_UpdateUserInfoReplyData.Data>> {
        // Named UpdateAccountInfo, while the types are UpdateUserInfo and the path is
        // update_user_info.
        return callUpdateAccountInfoEx(request, null)
    }
    /**
     * Serializes UpdateUserInfoRequest and returns UpdateUserInfoReplyData.Data.
     */
    public fun callUpdateAccountInfoEx(request: UbiaApiType_UpdateUserInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_UpdateUserInfoReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_UpdateUserInfoRequest::class.java)

        val url = makeApiUrl("/api/user/account/update_user_info")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_UpdateUserInfoReplyData.Data::class.java)
    }

    /**
     * 添加app反馈
     * /user/add_app_feedback
     */
    public fun callAddAppFeedback(request: UbiaApiType_AddAppFeedbackRequest): Observable<BaseResponse<UbiaApiType_AddAppFeedbackReplyData.Data>> {
        // Null-context shortcut for callAddAppFeedbackEx.
        return callAddAppFeedbackEx(request, null)
    }
    /**
     * Path user/add_app_feedback sits directly under user with no account segment;
     * callAddCustomerServiceFeedbackEx below uses its own path and types.
     */
    public fun callAddAppFeedbackEx(request: UbiaApiType_AddAppFeedbackRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AddAppFeedbackReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_AddAppFeedbackRequest::class.java)

        val url = makeApiUrl("/api/user/add_app_feedback")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_AddAppFeedbackReplyData.Data::class.java)
    }

    /**
     * 领取终身套餐
     * /user/card/claim_lifetime_plan
     */
    public fun callClaimLifetimePlan(request: UbiaApiType_ClaimLifetimePlanRequest): Observable<BaseResponse<UbiaApiType_ClaimLifetimePlanReply.Data>> {
        // Reply type here is ClaimLifetimePlanReply, without the Data suffix used by most reply
        // types.
        return callClaimLifetimePlanEx(request, null)
    }
    /**
     * Targets user/card/claim_lifetime_plan; the emitted element is ClaimLifetimePlanReply.Data.
     */
    public fun callClaimLifetimePlanEx(request: UbiaApiType_ClaimLifetimePlanRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ClaimLifetimePlanReply.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_ClaimLifetimePlanRequest::class.java)

        val url = makeApiUrl("/api/user/card/claim_lifetime_plan")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_ClaimLifetimePlanReply.Data::class.java)
    }

    /**
     * 解锁卡
     * /user/card/unlock
     */
    public fun callCardUnlock(request: UbiaApiType_CardUnlockRequest): Observable<BaseResponse<UbiaApiType_CardUnlockReplyData.Data>> {
        // Null-context shortcut for callCardUnlockEx.
        return callCardUnlockEx(request, null)
    }
    /**
     * Sends CardUnlockRequest to user/card/unlock.
     */
    public fun callCardUnlockEx(request: UbiaApiType_CardUnlockRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_CardUnlockReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_CardUnlockRequest::class.java)

        val url = makeApiUrl("/api/user/card/unlock")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_CardUnlockReplyData.Data::class.java)
    }

    /**
     * 删除云存储视频
     * /user/cloudvideo/delete
     */
    public fun callDeleteCloudVideo(request: UbiaApiType_DeleteCloudVideoRequest): Observable<BaseResponse<UbiaApiType_DeleteCloudVideoReplyData.Data>> {
        // Null-context shortcut for callDeleteCloudVideoEx.
        return callDeleteCloudVideoEx(request, null)
    }
    /**
     * Targets user/cloudvideo/delete; which videos are affected is decided by the request fields
     * and the server, not checked here.
     */
    public fun callDeleteCloudVideoEx(request: UbiaApiType_DeleteCloudVideoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeleteCloudVideoReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_DeleteCloudVideoRequest::class.java)

        val url = makeApiUrl("/api/user/cloudvideo/delete")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_DeleteCloudVideoReplyData.Data::class.java)
    }

    /**
     * 云存储事件操作
     * /user/cloudvideo/event_do/v2
     */
    public fun callEventAction(request: UbiaApiType_EventActionRequest): Observable<BaseResponse<UbiaApiType_EventActionReplyData.Data>> {
        // Null-context shortcut for callEventActionEx.
        return callEventActionEx(request, null)
    }
    /**
     * The path is event_do/v2, while the method and types are named EventAction with no version
     * suffix.
     */
    public fun callEventActionEx(request: UbiaApiType_EventActionRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_EventActionReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_EventActionRequest::class.java)

        val url = makeApiUrl("/api/user/cloudvideo/event_do/v2")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_EventActionReplyData.Data::class.java)
    }

    /**
     * 更新云视屏给tag标签
     * /user/cloudvideo/put_event_tag
     */
    public fun callPutCloudEventTag(request: UbiaApiType_PutCloudEventTagRequest): Observable<BaseResponse<UbiaApiType_PutCloudEventTagReplyData.Data>> {
        // Null-context shortcut for callPutCloudEventTagEx.
        return callPutCloudEventTagEx(request, null)
    }
    /**
     * Sends PutCloudEventTagRequest to user/cloudvideo/put_event_tag.
     */
    public fun callPutCloudEventTagEx(request: UbiaApiType_PutCloudEventTagRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_PutCloudEventTagReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_PutCloudEventTagRequest::class.java)

        val url = makeApiUrl("/api/user/cloudvideo/put_event_tag")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_PutCloudEventTagReplyData.Data::class.java)
    }

    /**
     * 确认PTZ快照
     * /user/confirm_ptz_snap
     */
    public fun callConfirmPtzSnap(request: UbiaApiType_ConfirmPtzSnapRequest): Observable<BaseResponse<UbiaApiType_ConfirmPtzSnapReplyData.Data>> {
        // Null-context shortcut for callConfirmPtzSnapEx.
        return callConfirmPtzSnapEx(request, null)
    }
    /**
     * Confirm step of the PTZ snapshot set: callPutPtzSnapEx, callGetPtzSnapEx and
     * callDeletePtzSnapEx use sibling paths. This method only sends the confirm request and does
     * not call the others.
     */
    public fun callConfirmPtzSnapEx(request: UbiaApiType_ConfirmPtzSnapRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ConfirmPtzSnapReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_ConfirmPtzSnapRequest::class.java)

        val url = makeApiUrl("/api/user/confirm_ptz_snap")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_ConfirmPtzSnapReplyData.Data::class.java)
    }

    /**
     * 删除服务器上一个 PTZ（云台）位置的快照
     * /user/del_ptz_snap
     */
    public fun callDeletePtzSnap(request: UbiaApiType_DelPtzSnapRequest): Observable<BaseResponse<UbiaApiType_DelPtzSnapReplyData.Data>> {
        // Null-context shortcut for callDeletePtzSnapEx.
        return callDeletePtzSnapEx(request, null)
    }
    /**
     * Targets user/del_ptz_snap with DelPtzSnapRequest.
     */
    public fun callDeletePtzSnapEx(request: UbiaApiType_DelPtzSnapRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DelPtzSnapReplyData.Data>> {
        val moshi = this.moshi
        val adapter = moshi.adapter(UbiaApiType_DelPtzSnapRequest::class.java)

        val url = makeApiUrl("/api/user/del_ptz_snap")
        val requestBody = adapter.toJson(request)
        val rx = this.makeRequest(url, requestBody, context)
        return callApi(rx, UbiaApiType_DelPtzSnapReplyData.Data::class.java)
    }

    /**
     * 向用户的分享设备列表添加一个新设备
     */
    public fun callAddSharedDevice(request: UbiaApiType_AddSharedDeviceRequest): Observable<BaseResponse<UbiaApiType_AddSharedDeviceReply.Data>> {
        // Null-context shortcut for callAddSharedDeviceEx.
        return callAddSharedDeviceEx(request, null)
    }

    // API calls for device, share and notice operations. Each call builds a JSON body
    // and sends it through the shared request path.

    fun callAddSharedDeviceEx(request: UbiaApiType_AddSharedDeviceRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AddSharedDeviceReply.Data>> {
        // From here the wrappers drop the local moshi copy and use the inherited field directly;
        // the result is the same.
        val adapter = moshi.adapter(UbiaApiType_AddSharedDeviceRequest::class.java)
        val url = makeApiUrl("/api/user/device/add_shared")
        val body = adapter.toJson(request)
        // The built request is held in a local named impl before being handed to callApi.
        val impl = makeRequest(url, body, context)
        // Reply type is AddSharedDeviceReply, without the Data suffix, emitted as
        // AddSharedDeviceReply.Data.
        return callApi(impl, UbiaApiType_AddSharedDeviceReply.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceAlexaUstEx.
     */
    fun callDeviceAlexaUst(request: UbiaApiType_DeviceAlexaUstRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceAlexaUstReplyData.Data>> {
        return callDeviceAlexaUstEx(request, null)
    }

    /**
     * Path alexa_ust/v2 carries a version the type names lack; callDeviceAlexaEx reads
     * alexa_info/v2 separately.
     */
    fun callDeviceAlexaUstEx(request: UbiaApiType_DeviceAlexaUstRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceAlexaUstReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceAlexaUstRequest::class.java)
        val url = makeApiUrl("/api/user/device/alexa_ust/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceAlexaUstReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callConfirmPetAvatarEx.
     */
    fun callConfirmPetAvatar(request: UbiaApiType_ConfirmPetAvatarRequest
    ): Observable<BaseResponse<UbiaApiType_ConfirmPetAvatarReplyData.Data>> {
        return callConfirmPetAvatarEx(request, null)
    }

    /**
     * Confirm counterpart of callPutPetAvatarEx; the two use separate paths and are not chained
     * here.
     */
    fun callConfirmPetAvatarEx(request: UbiaApiType_ConfirmPetAvatarRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ConfirmPetAvatarReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ConfirmPetAvatarRequest::class.java)
        val url = makeApiUrl("/api/user/device/confirm_pet_avatar")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_ConfirmPetAvatarReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceDelV2Ex.
     */
    fun callDeviceDelV2(request: UbiaApiType_DeviceDelV2Request
    ): Observable<BaseResponse<UbiaApiType_DeviceDelV2ReplyData.Data>> {
        return callDeviceDelV2Ex(request, null)
    }

    /**
     * Targets user/device/del/v2 with V2 request and reply types.
     */
    fun callDeviceDelV2Ex(request: UbiaApiType_DeviceDelV2Request,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceDelV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceDelV2Request::class.java)
        val url = makeApiUrl("/api/user/device/del/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceDelV2ReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceAddV2Ex.
     */
    fun callDeviceAddV2(request: UbiaApiType_DeviceAddV2Request
    ): Observable<BaseResponse<UbiaApiType_DeviceAddV2ReplyData.Data>> {
        return callDeviceAddV2Ex(request, null)
    }

    /**
     * Sends DeviceAddV2Request to device_add/v2. Related add-flow calls, callDeviceAddTokenEx and
     * callDeviceTempTokenEx, are separate methods that callers must sequence themselves.
     */
    fun callDeviceAddV2Ex(request: UbiaApiType_DeviceAddV2Request,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceAddV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceAddV2Request::class.java)
        val url = makeApiUrl("/api/user/device/device_add/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceAddV2ReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceAddTokenEx.
     */
    fun callDeviceAddToken(request: UbiaApiType_DeviceAddTokenRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceAddTokenReplyData.Data>> {
        return callDeviceAddTokenEx(request, null)
    }

    /**
     * Targets user/device/device_add_token and returns DeviceAddTokenReplyData.Data.
     */
    fun callDeviceAddTokenEx(request: UbiaApiType_DeviceAddTokenRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceAddTokenReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceAddTokenRequest::class.java)
        val url = makeApiUrl("/api/user/device/device_add_token")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceAddTokenReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceUpdateEx.
     */
    fun callDeviceUpdate(request: UbiaApiType_DeviceUpdateRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceUpdateReplyData.Data>> {
        return callDeviceUpdateEx(request, null)
    }

    /**
     * Named DeviceUpdate, while the path is device_edit.
     */
    fun callDeviceUpdateEx(request: UbiaApiType_DeviceUpdateRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceUpdateReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceUpdateRequest::class.java)
        val url = makeApiUrl("/api/user/device/device_edit")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceUpdateReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callTryActivateEsimKeepalivePackageEx.
     */
    fun callTryActivateEsimKeepalivePackage(request: UbiaApiType_TryActivateEsimKeepalivePackageRequest
    ): Observable<BaseResponse<UbiaApiType_TryActivateEsimKeepalivePackageReplyData.Data>> {
        return callTryActivateEsimKeepalivePackageEx(request, null)
    }

    /**
     * Path nests esim under device: esim/try_activate_keepalive_package.
     */
    fun callTryActivateEsimKeepalivePackageEx(request: UbiaApiType_TryActivateEsimKeepalivePackageRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_TryActivateEsimKeepalivePackageReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_TryActivateEsimKeepalivePackageRequest::class.java)
        val url = makeApiUrl("/api/user/device/esim/try_activate_keepalive_package")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_TryActivateEsimKeepalivePackageReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callExtNoticeSettingEx.
     */
    fun callExtNoticeSetting(request: UbiaApiType_ExtNoticeSettingRequest
    ): Observable<BaseResponse<UbiaApiType_ExtNoticeSettingReplyData.Data>> {
        return callExtNoticeSettingEx(request, null)
    }

    /**
     * Targets ext_notice_setting, a path separate from notice_setting and notice_setting/v2 below.
     */
    fun callExtNoticeSettingEx(request: UbiaApiType_ExtNoticeSettingRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ExtNoticeSettingReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ExtNoticeSettingRequest::class.java)
        val url = makeApiUrl("/api/user/device/ext_notice_setting")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_ExtNoticeSettingReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceExtraUpdateEx.
     */
    fun callDeviceExtraUpdate(request: UbiaApiType_DeviceExtraUpdateRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceExtraUpdateReplyData.Data>> {
        return callDeviceExtraUpdateEx(request, null)
    }

    /**
     * Sends DeviceExtraUpdateRequest to extra_update/v2.
     */
    fun callDeviceExtraUpdateEx(request: UbiaApiType_DeviceExtraUpdateRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceExtraUpdateReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceExtraUpdateRequest::class.java)
        val url = makeApiUrl("/api/user/device/extra_update/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceExtraUpdateReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceListOrderingEx.
     */
    fun callDeviceListOrdering(request: UbiaApiType_DeviceListOrderingRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceListOrderingReplyData.Data>> {
        return callDeviceListOrderingEx(request, null)
    }

    /**
     * Writes the order to list_ordering; reading the list goes through callGetDeviceListV2Ex on a
     * query path.
     */
    fun callDeviceListOrderingEx(request: UbiaApiType_DeviceListOrderingRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceListOrderingReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceListOrderingRequest::class.java)
        val url = makeApiUrl("/api/user/device/list_ordering")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceListOrderingReplyData.Data::class.java)
    }

    /**
     * Reply type NewShare2DBarcodeReply has no Data suffix in its outer name.
     */
    fun callNewShare2DBarcode(request: UbiaApiType_NewShare2DBarcodeRequest
    ): Observable<BaseResponse<UbiaApiType_NewShare2DBarcodeReply.Data>> {
        return callNewShare2DBarcodeEx(request, null)
    }

    /**
     * Targets new_share_2dbarcode; the element type is NewShare2DBarcodeReply.Data.
     */
    fun callNewShare2DBarcodeEx(request: UbiaApiType_NewShare2DBarcodeRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_NewShare2DBarcodeReply.Data>> {
        val adapter = moshi.adapter(UbiaApiType_NewShare2DBarcodeRequest::class.java)
        val url = makeApiUrl("/api/user/device/new_share_2dbarcode")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_NewShare2DBarcodeReply.Data::class.java)
    }

    /**
     * Null-context shortcut for callNoticeSettingEx.
     */
    fun callNoticeSetting(request: UbiaApiType_NoticeSettingRequest
    ): Observable<BaseResponse<UbiaApiType_NoticeSettingReplyData.Data>> {
        return callNoticeSettingEx(request, null)
    }

    /**
     * Version 1 of the notice setting, at notice_setting; callNoticeSettingV2Ex uses
     * notice_setting/v2 with its own types.
     */
    fun callNoticeSettingEx(request: UbiaApiType_NoticeSettingRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_NoticeSettingReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_NoticeSettingRequest::class.java)
        val url = makeApiUrl("/api/user/device/notice_setting")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_NoticeSettingReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callNoticeSettingV2Ex.
     */
    fun callNoticeSettingV2(request: UbiaApiType_NoticeSettingV2Request
    ): Observable<BaseResponse<UbiaApiType_NoticeSettingV2ReplyData.Data>> {
        return callNoticeSettingV2Ex(request, null)
    }

    /**
     * Sends NoticeSettingV2Request; the V1 and V2 request types are not interchangeable.
     */
    fun callNoticeSettingV2Ex(request: UbiaApiType_NoticeSettingV2Request,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_NoticeSettingV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_NoticeSettingV2Request::class.java)
        val url = makeApiUrl("/api/user/device/notice_setting/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_NoticeSettingV2ReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callPutPetAvatarEx.
     */
    fun callPutPetAvatar(request: UbiaApiType_PutPetAvatarRequest
    ): Observable<BaseResponse<UbiaApiType_PutPetAvatarReplyData.Data>> {
        return callPutPetAvatarEx(request, null)
    }

    /**
     * Targets put_pet_avatar; callConfirmPetAvatarEx is the separate confirm call.
     */
    fun callPutPetAvatarEx(request: UbiaApiType_PutPetAvatarRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_PutPetAvatarReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_PutPetAvatarRequest::class.java)
        val url = makeApiUrl("/api/user/device/put_pet_avatar")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_PutPetAvatarReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callShareDeviceEx.
     */
    fun callShareDevice(request: UbiaApiType_ShareDeviceRequest
    ): Observable<BaseResponse<UbiaApiType_ShareDeviceReplyData.Data>> {
        return callShareDeviceEx(request, null)
    }

    /**
     * Posts to user/device/share; callDeviceShareDoV2Ex, the share_update calls and
     * callDeviceUnshareEx are other paths for sharing.
     */
    fun callShareDeviceEx(request: UbiaApiType_ShareDeviceRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ShareDeviceReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ShareDeviceRequest::class.java)
        val url = makeApiUrl("/api/user/device/share")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_ShareDeviceReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceShareDoV2Ex.
     */
    fun callDeviceShareDoV2(request: UbiaApiType_DeviceShareDoV2Request
    ): Observable<BaseResponse<UbiaApiType_DeviceShareDoV2ReplyData.Data>> {
        return callDeviceShareDoV2Ex(request, null)
    }

    /**
     * Targets share_do/v2 with DeviceShareDoV2 types.
     */
    fun callDeviceShareDoV2Ex(request: UbiaApiType_DeviceShareDoV2Request,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceShareDoV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceShareDoV2Request::class.java)
        val url = makeApiUrl("/api/user/device/share_do/v2")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceShareDoV2ReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceShareUpdateEx.
     */
    fun callDeviceShareUpdate(request: UbiaApiType_DeviceShareUpdateRequest
    ): Observable<BaseResponse<UbiaApiType_DeviceShareUpdateReplyData.Data>> {
        return callDeviceShareUpdateEx(request, null)
    }

    /**
     * Unversioned share_update; the V2 path follows with its own request type.
     */
    fun callDeviceShareUpdateEx(request: UbiaApiType_DeviceShareUpdateRequest,
                          context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceShareUpdateReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceShareUpdateRequest::class.java)
        val url = makeApiUrl("/api/user/device/share_update")
        val body = adapter.toJson(request)
        val impl = makeRequest(url, body, context)
        return callApi(impl, UbiaApiType_DeviceShareUpdateReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceShareUpdateV2Ex.
     */
    fun callDeviceShareUpdateV2(request: UbiaApiType_DeviceShareUpdateV2Request
    ): Observable<BaseResponse<UbiaApiType_DeviceShareUpdateV2ReplyData.Data>> {
        return callDeviceShareUpdateV2Ex(request, null)
    }

    // Call wrappers that serialize a request to JSON and send it to one API endpoint each,
    // with or without a request context. moshi, makeApiUrl, makeRequest and callApi come from ApiServiceBase.

    fun callDeviceShareUpdateV2Ex(request: UbiaApiType_DeviceShareUpdateV2Request, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_DeviceShareUpdateV2ReplyData.Data>> {
        // The adapter is built for the V2 request class, so passing data meant for the V1 method
        // needs a different request object.
        val adapter = moshi.adapter(UbiaApiType_DeviceShareUpdateV2Request::class.java)
        val url = makeApiUrl("/api/user/device/share_update/v2")
        val body = adapter.toJson(request)
        // Held in httpRequest, a name that avoids shadowing the request parameter.
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_DeviceShareUpdateV2ReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callTryFixForAdd4gDeviceEx.
     */
    fun callTryFixForAdd4gDevice(request: UbiaApiType_TryFixForAdd4gDeviceRequest) : Observable<BaseResponse<UbiaApiType_TryFixForAdd4gDeviceReplyData.Data>> {
        return callTryFixForAdd4gDeviceEx(request, null)
    }

    /**
     * Targets try_fix_for_add_4g_device and returns TryFixForAdd4gDeviceReplyData.Data.
     */
    fun callTryFixForAdd4gDeviceEx(request: UbiaApiType_TryFixForAdd4gDeviceRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_TryFixForAdd4gDeviceReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_TryFixForAdd4gDeviceRequest::class.java)
        val url = makeApiUrl("/api/user/device/try_fix_for_add_4g_device")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_TryFixForAdd4gDeviceReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDeviceUnshareEx.
     */
    fun callDeviceUnshare(request: UbiaApiType_DeviceUnshareRequest) : Observable<BaseResponse<UbiaApiType_DeviceUnshareReplyData.Data>> {
        return callDeviceUnshareEx(request, null)
    }

    /**
     * Posts DeviceUnshareRequest to user/device/unshare.
     */
    fun callDeviceUnshareEx(request: UbiaApiType_DeviceUnshareRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_DeviceUnshareReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceUnshareRequest::class.java)
        val url = makeApiUrl("/api/user/device/unshare")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_DeviceUnshareReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callDowngradeIosSubscriptionEx.
     */
    fun callDowngradeIosSubscription(request: UbiaApiType_DowngradeIosSubscriptionRequest) : Observable<BaseResponse<UbiaApiType_DowngradeIosSubscriptionReplyData.Data>> {
        return callDowngradeIosSubscriptionEx(request, null)
    }

    /**
     * Path user/downgrade_ios_subscription sits directly under user, not under order.
     */
    fun callDowngradeIosSubscriptionEx(request: UbiaApiType_DowngradeIosSubscriptionRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_DowngradeIosSubscriptionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DowngradeIosSubscriptionRequest::class.java)
        val url = makeApiUrl("/api/user/downgrade_ios_subscription")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_DowngradeIosSubscriptionReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callMapMarkerDeleteEx.
     */
    fun callMapMarkerDelete(request: UbiaApiType_MapMarkerDeleteRequest) : Observable<BaseResponse<UbiaApiType_MapMarkerDeleteReplyData.Data>> {
        return callMapMarkerDeleteEx(request, null)
    }

    /**
     * The delete path ends in marker/del; list and save are siblings under user/map/marker.
     */
    fun callMapMarkerDeleteEx(request: UbiaApiType_MapMarkerDeleteRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MapMarkerDeleteReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MapMarkerDeleteRequest::class.java)
        val url = makeApiUrl("/api/user/map/marker/del")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MapMarkerDeleteReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callMapMarkerListEx.
     */
    fun callMapMarkerList(request: UbiaApiType_MapMarkerListRequest) : Observable<BaseResponse<UbiaApiType_MapMarkerListReplyData.Data>> {
        return callMapMarkerListEx(request, null)
    }

    /**
     * Reads markers from user/map/marker/list, typed to MapMarkerListReplyData.Data.
     */
    fun callMapMarkerListEx(request: UbiaApiType_MapMarkerListRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MapMarkerListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MapMarkerListRequest::class.java)
        val url = makeApiUrl("/api/user/map/marker/list")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MapMarkerListReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callMapMarkerSaveEx.
     */
    fun callMapMarkerSave(request: UbiaApiType_MapMarkerSaveRequest) : Observable<BaseResponse<UbiaApiType_MapMarkerSaveReplyData.Data>> {
        return callMapMarkerSaveEx(request, null)
    }

    /**
     * Sends MapMarkerSaveRequest to marker/save; whether it creates or updates depends on the
     * request fields and the server.
     */
    fun callMapMarkerSaveEx(request: UbiaApiType_MapMarkerSaveRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MapMarkerSaveReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MapMarkerSaveRequest::class.java)
        val url = makeApiUrl("/api/user/map/marker/save")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MapMarkerSaveReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callMarkAllMessagesReadEx.
     */
    fun callMarkAllMessagesRead(request: UbiaApiType_MarkAllMessagesReadRequest) : Observable<BaseResponse<UbiaApiType_MarkAllMessagesReadReplyData.Data>> {
        return callMarkAllMessagesReadEx(request, null)
    }

    /**
     * Targets mark_all_read, with no per-message list in the URL; scope comes from the request
     * fields.
     */
    fun callMarkAllMessagesReadEx(request: UbiaApiType_MarkAllMessagesReadRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MarkAllMessagesReadReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MarkAllMessagesReadRequest::class.java)
        val url = makeApiUrl("/api/user/message/mark_all_read")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MarkAllMessagesReadReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callMarkMessagesReadEx.
     */
    fun callMarkMessagesRead(request: UbiaApiType_MarkMessagesReadRequest) : Observable<BaseResponse<UbiaApiType_MarkMessagesReadReplyData.Data>> {
        return callMarkMessagesReadEx(request, null)
    }

    /**
     * Targets mark_read, the per-message variant beside mark_all_read and mark_read_through.
     */
    fun callMarkMessagesReadEx(request: UbiaApiType_MarkMessagesReadRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MarkMessagesReadReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MarkMessagesReadRequest::class.java)
        val url = makeApiUrl("/api/user/message/mark_read")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MarkMessagesReadReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callMarkMessagesReadThroughEx.
     */
    fun callMarkMessagesReadThrough(request: UbiaApiType_MarkMessagesReadThroughRequest) : Observable<BaseResponse<UbiaApiType_MarkMessagesReadThroughReplyData.Data>> {
        return callMarkMessagesReadThroughEx(request, null)
    }

    /**
     * Targets mark_read_through; the reading side is callGetMessageReadProgressEx on a query path.
     */
    fun callMarkMessagesReadThroughEx(request: UbiaApiType_MarkMessagesReadThroughRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_MarkMessagesReadThroughReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_MarkMessagesReadThroughRequest::class.java)
        val url = makeApiUrl("/api/user/message/mark_read_through")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_MarkMessagesReadThroughReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callAppConfirmEsimEventNotifyEx.
     */
    fun callAppConfirmEsimEventNotify(request: UbiaApiType_AppConfirmEsimEventNotifyRequest) : Observable<BaseResponse<UbiaApiType_AppConfirmEsimEventNotifyReplyData.Data>> {
        return callAppConfirmEsimEventNotifyEx(request, null)
    }

    /**
     * Path under user/noti/device; the matching query for profiles is
     * callAppGetEsimDeleteProfileListEx.
     */
    fun callAppConfirmEsimEventNotifyEx(request: UbiaApiType_AppConfirmEsimEventNotifyRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_AppConfirmEsimEventNotifyReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AppConfirmEsimEventNotifyRequest::class.java)
        val url = makeApiUrl("/api/user/noti/device/confirm_esim_event_notify")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_AppConfirmEsimEventNotifyReplyData.Data::class.java)
    }

    /**
     * Named AppUpdateDevice, while the path is noti/device/info_changed.
     */
    fun callAppUpdateDevice(request: UbiaApiType_AppUpdateDeviceRequest) : Observable<BaseResponse<UbiaApiType_AppUpdateDeviceReplyData.Data>> {
        return callAppUpdateDeviceEx(request, null)
    }

    /**
     * Sends AppUpdateDeviceRequest and returns AppUpdateDeviceReplyData.Data.
     */
    fun callAppUpdateDeviceEx(request: UbiaApiType_AppUpdateDeviceRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_AppUpdateDeviceReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_AppUpdateDeviceRequest::class.java)
        val url = makeApiUrl("/api/user/noti/device/info_changed")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_AppUpdateDeviceReplyData.Data::class.java)
    }

    /**
     * The name is spelled PayResul and the request type ends in Req; callers must use these exact
     * names.
     */
    fun callAppEventOrderPayResul(request: UbiaApiType_NotifyOrderPayResultReq) : Observable<BaseResponse<UbiaApiType_NotifyOrderPayResultReplyData.Data>> {
        return callAppEventOrderPayResulEx(request, null)
    }

    /**
     * Targets user/noti/order/pay_result with NotifyOrderPayResultReq; callGetOrderPaymentStatusEx
     * is the separate query for the same topic.
     */
    fun callAppEventOrderPayResulEx(request: UbiaApiType_NotifyOrderPayResultReq, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_NotifyOrderPayResultReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_NotifyOrderPayResultReq::class.java)
        val url = makeApiUrl("/api/user/noti/order/pay_result")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_NotifyOrderPayResultReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callPushChannelUpdateV4Ex.
     */
    fun callPushChannelUpdateV4(request: UbiaApiType_PushChannelUpdateV4Req) : Observable<BaseResponse<UbiaApiType_PushChannelUpdateV4ReplyData.Data>> {
        return callPushChannelUpdateV4Ex(request, null)
    }

    /**
     * V4 exists only in the type and method names; the path channel_updated carries no version.
     */
    fun callPushChannelUpdateV4Ex(request: UbiaApiType_PushChannelUpdateV4Req, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_PushChannelUpdateV4ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_PushChannelUpdateV4Req::class.java)
        val url = makeApiUrl("/api/user/noti/push/channel_updated")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_PushChannelUpdateV4ReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callSaveAppleCTCExternalPurchaseTokensEx.
     */
    fun callSaveAppleCTCExternalPurchaseTokens(request: UbiaApiType_SaveAppleCTCExternalPurchaseTokensRequest) : Observable<BaseResponse<UbiaApiType_SaveAppleCTCExternalPurchaseTokensReplyData.Data>> {
        return callSaveAppleCTCExternalPurchaseTokensEx(request, null)
    }

    /**
     * Targets user/order/apple_ctc_external_purchase_tokens.
     */
    fun callSaveAppleCTCExternalPurchaseTokensEx(request: UbiaApiType_SaveAppleCTCExternalPurchaseTokensRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_SaveAppleCTCExternalPurchaseTokensReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_SaveAppleCTCExternalPurchaseTokensRequest::class.java)
        val url = makeApiUrl("/api/user/order/apple_ctc_external_purchase_tokens")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_SaveAppleCTCExternalPurchaseTokensReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callCancelOrderEx.
     */
    fun callCancelOrder(request: UbiaApiType_CancelOrderRequest) : Observable<BaseResponse<UbiaApiType_CancelOrderReplyData.Data>> {
        return callCancelOrderEx(request, null)
    }

    /**
     * Posts CancelOrderRequest to user/order/cancel; cancel_subscription is a separate path.
     */
    fun callCancelOrderEx(request: UbiaApiType_CancelOrderRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_CancelOrderReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CancelOrderRequest::class.java)
        val url = makeApiUrl("/api/user/order/cancel")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_CancelOrderReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callCancelSubscriptionEx.
     */
    fun callCancelSubscription(request: UbiaApiType_CancelSubscriptionRequest) : Observable<BaseResponse<UbiaApiType_CancelSubscriptionReplyData.Data>> {
        return callCancelSubscriptionEx(request, null)
    }

    /**
     * Targets cancel_subscription; suspend and reactivate have their own methods further down.
     */
    fun callCancelSubscriptionEx(request: UbiaApiType_CancelSubscriptionRequest, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_CancelSubscriptionReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CancelSubscriptionRequest::class.java)
        val url = makeApiUrl("/api/user/order/cancel_subscription")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_CancelSubscriptionReplyData.Data::class.java)
    }

    /**
     * Spelled Cardflow in the method name but CardFlow in the types.
     */
    fun callCreateCardflowOrderV2(request: UbiaApiType_CreateCardFlowOrderV2Request) : Observable<BaseResponse<UbiaApiType_CreateCardFlowOrderV2ReplyData.Data>> {
        return callCreateCardflowOrderV2Ex(request, null)
    }

    /**
     * Targets card4g_order_add/v2; the V3 variant below uses a different request type.
     */
    fun callCreateCardflowOrderV2Ex(request: UbiaApiType_CreateCardFlowOrderV2Request, context: ApiRequestContext?) : Observable<BaseResponse<UbiaApiType_CreateCardFlowOrderV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_CreateCardFlowOrderV2Request::class.java)
        val url = makeApiUrl("/api/user/order/card4g_order_add/v2")
        val body = adapter.toJson(request)
        val httpRequest = makeRequest(url, body, context)
        return callApi(httpRequest, UbiaApiType_CreateCardFlowOrderV2ReplyData.Data::class.java)
    }

    // Wrappers that send individual order, subscription, push and device requests to the server.
    // Each wrapper serialises its request and forwards it to the shared call path.

    // region API call wrappers
    fun callCreateCardflowOrderV3(request: UbiaApiType_CreateCardFlowOrderV3Request): Observable<BaseResponse<UbiaApiType_CreateCardFlowOrderV3ReplyData.Data>> {
        // Null-context shortcut for callCreateCardflowOrderV3Ex.
        return callCreateCardflowOrderV3Ex(request, null)
    }

    /**
     * Sends CreateCardFlowOrderV3Request to card4g_order_add/v3; the V2 and V3 request types are
     * not interchangeable.
     */
    fun callCreateCardflowOrderV3Ex(
        request: UbiaApiType_CreateCardFlowOrderV3Request,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_CreateCardFlowOrderV3ReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_CreateCardFlowOrderV3Request::class.java)
        val url = makeApiUrl("/api/user/order/card4g_order_add/v3")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_CreateCardFlowOrderV3ReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callCard4gOrderCreateDevNoaddEx.
     */
    fun callCard4gOrderCreateDevNoadd(request: UbiaApiType_Card4gOrderCreateDevNoaddRequest): Observable<BaseResponse<UbiaApiType_Card4gOrderCreateDevNoaddReplyData.Data>> {
        return callCard4gOrderCreateDevNoaddEx(request, null)
    }

    /**
     * Targets card4g_order_create_dev_noadd; the package list for the same case comes from
     * callCard4gPackagesDevNoAddEx.
     */
    fun callCard4gOrderCreateDevNoaddEx(
        request: UbiaApiType_Card4gOrderCreateDevNoaddRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_Card4gOrderCreateDevNoaddReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_Card4gOrderCreateDevNoaddRequest::class.java)
        val url = makeApiUrl("/api/user/order/card4g_order_create_dev_noadd")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_Card4gOrderCreateDevNoaddReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callSyncCardFlowPackageEx.
     */
    fun callSyncCardFlowPackage(request: UbiaApiType_SyncCardFlowPackageRequest): Observable<BaseResponse<UbiaApiType_SyncCardFlowPackageReplyData.Data>> {
        return callSyncCardFlowPackageEx(request, null)
    }

    /**
     * Posts SyncCardFlowPackageRequest to card4g_package_sync.
     */
    fun callSyncCardFlowPackageEx(
        request: UbiaApiType_SyncCardFlowPackageRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_SyncCardFlowPackageReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_SyncCardFlowPackageRequest::class.java)
        val url = makeApiUrl("/api/user/order/card4g_package_sync")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_SyncCardFlowPackageReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callChangeIapSubscriptionServiceEx.
     */
    fun callChangeIapSubscriptionService(request: UbiaApiType_ChangeIapSubscriptionServiceRequest): Observable<BaseResponse<UbiaApiType_ChangeIapSubscriptionServiceReplyData.Data>> {
        return callChangeIapSubscriptionServiceEx(request, null)
    }

    /**
     * Targets change_iap_subscription_service under user/order.
     */
    fun callChangeIapSubscriptionServiceEx(
        request: UbiaApiType_ChangeIapSubscriptionServiceRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_ChangeIapSubscriptionServiceReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_ChangeIapSubscriptionServiceRequest::class.java)
        val url = makeApiUrl("/api/user/order/change_iap_subscription_service")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_ChangeIapSubscriptionServiceReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callClaimCouponEx.
     */
    fun callClaimCoupon(request: UbiaApiType_ClaimCouponRequest): Observable<BaseResponse<UbiaApiType_ClaimCouponReplyData.Data>> {
        return callClaimCouponEx(request, null)
    }

    /**
     * Path coupons/claim; the read-side coupon calls use user/qry/order/coupons paths.
     */
    fun callClaimCouponEx(
        request: UbiaApiType_ClaimCouponRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_ClaimCouponReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_ClaimCouponRequest::class.java)
        val url = makeApiUrl("/api/user/order/coupons/claim")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_ClaimCouponReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callVerifyGooglePlayPurchaseEx.
     */
    fun callVerifyGooglePlayPurchase(request: UbiaApiType_VerifyGooglePlayPurchaseRequest): Observable<BaseResponse<UbiaApiType_VerifyGooglePlayPurchaseReplyData.Data>> {
        return callVerifyGooglePlayPurchaseEx(request, null)
    }

    /**
     * Targets google_play/purchases/verify. This method only serializes and sends the request; it
     * does not check the purchase itself.
     */
    fun callVerifyGooglePlayPurchaseEx(
        request: UbiaApiType_VerifyGooglePlayPurchaseRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_VerifyGooglePlayPurchaseReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_VerifyGooglePlayPurchaseRequest::class.java)
        val url = makeApiUrl("/api/user/order/google_play/purchases/verify")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_VerifyGooglePlayPurchaseReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callMigrateCloudServiceProductEx.
     */
    fun callMigrateCloudServiceProduct(request: UbiaApiType_MigrateCloudServiceProductRequest): Observable<BaseResponse<UbiaApiType_MigrateCloudServiceProductReplyData.Data>> {
        return callMigrateCloudServiceProductEx(request, null)
    }

    /**
     * Write counterpart of callGetMigrateProductEx, sending to migrate_cloud_service_product.
     */
    fun callMigrateCloudServiceProductEx(
        request: UbiaApiType_MigrateCloudServiceProductRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_MigrateCloudServiceProductReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_MigrateCloudServiceProductRequest::class.java)
        val url = makeApiUrl("/api/user/order/migrate_cloud_service_product")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_MigrateCloudServiceProductReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callCreateOrderV2Ex.
     */
    fun callCreateOrderV2(request: UbiaApiType_CreateOrderV2Request): Observable<BaseResponse<UbiaApiType_CreateOrderV2ReplyData.Data>> {
        return callCreateOrderV2Ex(request, null)
    }

    /**
     * Targets order_add/v2 with V2 types; card orders use the card4g_order_add paths instead.
     */
    fun callCreateOrderV2Ex(
        request: UbiaApiType_CreateOrderV2Request,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_CreateOrderV2ReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_CreateOrderV2Request::class.java)
        val url = makeApiUrl("/api/user/order/order_add/v2")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_CreateOrderV2ReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callReactivateSubscriptionEx.
     */
    fun callReactivateSubscription(request: UbiaApiType_ReactivateSubscriptionRequest): Observable<BaseResponse<UbiaApiType_ReactivateSubscriptionReplyData.Data>> {
        return callReactivateSubscriptionEx(request, null)
    }

    /**
     * Targets reactivate_subscription; suspend_subscription is its opposite path below.
     */
    fun callReactivateSubscriptionEx(
        request: UbiaApiType_ReactivateSubscriptionRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_ReactivateSubscriptionReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_ReactivateSubscriptionRequest::class.java)
        val url = makeApiUrl("/api/user/order/reactivate_subscription")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_ReactivateSubscriptionReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callRemoveSubscriptionDevicesEx.
     */
    fun callRemoveSubscriptionDevices(request: UbiaApiType_RemoveSubscriptionDevicesRequest): Observable<BaseResponse<UbiaApiType_RemoveSubscriptionDevicesReplyData.Data>> {
        return callRemoveSubscriptionDevicesEx(request, null)
    }

    /**
     * Sends RemoveSubscriptionDevicesRequest to remove_subscription_devices.
     */
    fun callRemoveSubscriptionDevicesEx(
        request: UbiaApiType_RemoveSubscriptionDevicesRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_RemoveSubscriptionDevicesReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_RemoveSubscriptionDevicesRequest::class.java)
        val url = makeApiUrl("/api/user/order/remove_subscription_devices")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_RemoveSubscriptionDevicesReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callSaveAppleIapReceiptEx.
     */
    fun callSaveAppleIapReceipt(request: UbiaApiType_SaveAppleIapReceiptRequest): Observable<BaseResponse<UbiaApiType_SaveAppleIapReceiptReplyData.Data>> {
        return callSaveAppleIapReceiptEx(request, null)
    }

    /**
     * Targets save_apple_iap_receipt under user/order, separate from the pub iap_valid call.
     */
    fun callSaveAppleIapReceiptEx(
        request: UbiaApiType_SaveAppleIapReceiptRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_SaveAppleIapReceiptReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_SaveAppleIapReceiptRequest::class.java)
        val url = makeApiUrl("/api/user/order/save_apple_iap_receipt")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_SaveAppleIapReceiptReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callSuspendSubscriptionEx.
     */
    fun callSuspendSubscription(request: UbiaApiType_SuspendSubscriptionRequest): Observable<BaseResponse<UbiaApiType_SuspendSubscriptionReplyData.Data>> {
        return callSuspendSubscriptionEx(request, null)
    }

    /**
     * Targets suspend_subscription.
     */
    fun callSuspendSubscriptionEx(
        request: UbiaApiType_SuspendSubscriptionRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_SuspendSubscriptionReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_SuspendSubscriptionRequest::class.java)
        val url = makeApiUrl("/api/user/order/suspend_subscription")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_SuspendSubscriptionReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callUpdateSubscriptionBillingPaymentEx.
     */
    fun callUpdateSubscriptionBillingPayment(request: UbiaApiType_UpdateSubscriptionBillingPaymentRequest): Observable<BaseResponse<UbiaApiType_UpdateSubscriptionBillingPaymentReplyData.Data>> {
        return callUpdateSubscriptionBillingPaymentEx(request, null)
    }

    /**
     * Targets update_subscription_billing_payment.
     */
    fun callUpdateSubscriptionBillingPaymentEx(
        request: UbiaApiType_UpdateSubscriptionBillingPaymentRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_UpdateSubscriptionBillingPaymentReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_UpdateSubscriptionBillingPaymentRequest::class.java)
        val url = makeApiUrl("/api/user/order/update_subscription_billing_payment")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_UpdateSubscriptionBillingPaymentReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callUpgradeOrderEx.
     */
    fun callUpgradeOrder(request: UbiaApiType_UpgradeOrderRequest): Observable<BaseResponse<UbiaApiType_UpgradeOrderReplyData.Data>> {
        return callUpgradeOrderEx(request, null)
    }

    /**
     * Path upgrade_order/v2, while the types carry no version suffix.
     */
    fun callUpgradeOrderEx(
        request: UbiaApiType_UpgradeOrderRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_UpgradeOrderReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_UpgradeOrderRequest::class.java)
        val url = makeApiUrl("/api/user/order/upgrade_order/v2")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_UpgradeOrderReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callChangeNoticeTypeEx.
     */
    fun callChangeNoticeType(request: UbiaApiType_ChangeNoticeTypeRequest): Observable<BaseResponse<UbiaApiType_ChangeNoticeTypeReplyData.Data>> {
        return callChangeNoticeTypeEx(request, null)
    }

    /**
     * Targets user/push/change_notice_type.
     */
    fun callChangeNoticeTypeEx(
        request: UbiaApiType_ChangeNoticeTypeRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_ChangeNoticeTypeReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_ChangeNoticeTypeRequest::class.java)
        val url = makeApiUrl("/api/user/push/change_notice_type")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_ChangeNoticeTypeReplyData.Data::class.java)
    }

    /**
     * Named TogglePushNotice, while the types are TogglePushing and the path is toggle_pushing.
     */
    fun callTogglePushNotice(request: UbiaApiType_TogglePushingRequest): Observable<BaseResponse<UbiaApiType_TogglePushingReplyData.Data>> {
        return callTogglePushNoticeEx(request, null)
    }

    /**
     * Returns TogglePushingReplyData.Data from user/push/toggle_pushing.
     */
    fun callTogglePushNoticeEx(
        request: UbiaApiType_TogglePushingRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_TogglePushingReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_TogglePushingRequest::class.java)
        val url = makeApiUrl("/api/user/push/toggle_pushing")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_TogglePushingReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callPutPtzSnapEx.
     */
    fun callPutPtzSnap(request: UbiaApiType_PutPtzSnapRequest): Observable<BaseResponse<UbiaApiType_PutPtzSnapReplyData.Data>> {
        return callPutPtzSnapEx(request, null)
    }

    /**
     * Targets user/put_ptz_snap; confirm, get and delete are separate methods.
     */
    fun callPutPtzSnapEx(
        request: UbiaApiType_PutPtzSnapRequest,
        context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_PutPtzSnapReplyData.Data>> {
        val requestAdapter = moshi.adapter(UbiaApiType_PutPtzSnapRequest::class.java)
        val url = makeApiUrl("/api/user/put_ptz_snap")
        val requestData = requestAdapter.toJson(request)
        return callApi(makeRequest(url, requestData, context), UbiaApiType_PutPtzSnapReplyData.Data::class.java)
    }

    /**
     * Forwards to callAuthInfoEx, which is defined further down the class rather than next to this
     * method.
     */
    fun callAuthInfo(request: UbiaApiType_AuthInfoRequest): Observable<BaseResponse<UbiaApiType_AuthInfoReplyData.Data>> {
        return callAuthInfoEx(request, null)
    }
    // endregion API call wrappers

    /*
     * Issues the account, aggregate, cloud video, card and event-calendar API calls.
     * Each endpoint has a plain overload and an "Ex" overload that takes an
     * optional request context.
     */

    fun callGetUserDynConfig(request: UbiaApiType_GetUserDynConfigRequest): Observable<BaseResponse<UbiaApiType_GetUserDynConfigReplyData.Data>> {
        // Null-context shortcut for callGetUserDynConfigEx.
        return callGetUserDynConfigEx(request, null)
    }

    /**
     * From here the path is held in a local before makeApiUrl; the result is the same as passing
     * the literal directly.
     */
    fun callGetUserDynConfigEx(
        request: UbiaApiType_GetUserDynConfigRequest,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_GetUserDynConfigReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_GetUserDynConfigRequest::class.java)
        // Path ends in my_dyn_config under user/qry/account.
        val path = "/api/user/qry/account/my_dyn_config"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_GetUserDynConfigReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetCurrentUserEx.
     */
    fun callGetCurrentUser(request: UbiaApiType_GetCurrentUserRequest): Observable<BaseResponse<UbiaApiType_GetCurrentUserReplyData.Data>> {
        return callGetCurrentUserEx(request, null)
    }

    /**
     * Named GetCurrentUser, while the path is account/myinfo.
     */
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

    /**
     * Null-context shortcut for callAppOnSwitchForegroundAggregateEx.
     */
    fun callAppOnSwitchForegroundAggregate(request: UbiaApiType_AppOnSwitchForegroundAggregateRequest): Observable<BaseResponse<UbiaApiType_AppOnSwitchForegroundAggregateReplyData.Data>> {
        return callAppOnSwitchForegroundAggregateEx(request, null)
    }

    /**
     * One aggregate path, app_on_switch_foreground; what it bundles is defined by the reply type,
     * not by this method.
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

    /**
     * Reply type keeps the word Request in its name: OrdersAndSubscriptionsRequestReplyData.
     */
    fun callOrdersAndSubscriptions(request: UbiaApiType_OrdersAndSubscriptionsRequest): Observable<BaseResponse<UbiaApiType_OrdersAndSubscriptionsRequestReplyData.Data>> {
        return callOrdersAndSubscriptionsEx(request, null)
    }

    /**
     * Targets aggregate/orders_and_subscriptions and emits
     * OrdersAndSubscriptionsRequestReplyData.Data.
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

    /**
     * The request type ends in Req, not Request.
     */
    fun callCard4gInfo(request: UbiaApiType_Card4gInfoReq): Observable<BaseResponse<UbiaApiType_Card4gInfoReplyData.Data>> {
        return callCard4gInfoEx(request, null)
    }

    /**
     * Path card4g_info/v2; the version exists only in the URL.
     */
    fun callCard4gInfoEx(
        request: UbiaApiType_Card4gInfoReq,
        context: ApiRequestContext?,
    ): Observable<BaseResponse<UbiaApiType_Card4gInfoReplyData.Data>> {
        val jsonAdapter = moshi.adapter(UbiaApiType_Card4gInfoReq::class.java)
        val path = "/api/user/qry/card/card4g_info/v2"
        val urlPath = makeApiUrl(path)
        val jsonInput = jsonAdapter.toJson(request)
        val httpRequest = makeRequest(urlPath, jsonInput, context)
        return callApi(httpRequest, UbiaApiType_Card4gInfoReplyData.Data::class.java)
    }
    /**
     * Null-context shortcut for callCardServicesEx.
     */
    fun callCardServices(request: UbiaApiType_CardServicesRequest): Observable<BaseResponse<UbiaApiType_CardServicesReplyData.Data>> {
        return callCardServicesEx(request, null)
    }

    /**
     * Targets user/qry/card/card_services.
     */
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
    /**
     * Null-context shortcut for callAiSearchSuggestionsEx.
     */
    fun callAiSearchSuggestions(request: UbiaApiType_AiSearchSuggestionsRequest): Observable<BaseResponse<UbiaApiType_AiSearchSuggestionsReplyData.Data>> {
        return callAiSearchSuggestionsEx(request, null)
    }

    /**
     * Targets ai_search_suggestions; text search itself goes through callSearchDeviceVideoEx.
     */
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

    /**
     * Null-context shortcut for callEventCalendarEx.
     */
    fun callEventCalendar(request: UbiaApiType_EventCalendarRequest): Observable<BaseResponse<UbiaApiType_EventCalendarReplyData.Data>> {
        return callEventCalendarEx(request, null)
    }

    /**
     * Version 1 of the event calendar; V2 below has its own request and reply types.
     */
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

    /**
     * Expression-bodied shortcut with a null context; the explicit return type keeps the public
     * signature fixed even if the Ex method changes.
     */
    fun callEventCalendarV2(request: UbiaApiType_EventCalendarV2Request): Observable<BaseResponse<UbiaApiType_EventCalendarV2ReplyData.Data>> =
        callEventCalendarV2Ex(request, null)

    /**
     * Targets event_calendar/v2 with V2 types.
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
     * Named CloudEventFilterOptions, while the types are CloudVideoFilterOptions.
     */
    fun callCloudEventFilterOptions(request: UbiaApiType_CloudVideoFilterOptionsRequest): Observable<BaseResponse<UbiaApiType_CloudVideoFilterOptionsReplyData.Data>> =
        callCloudEventFilterOptionsEx(request, null)

    /**
     * Targets cloudvideo/filter_options.
     */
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

    /**
     * Null-context shortcut for callGetCloudVideoUrlEx.
     */
    fun callGetCloudVideoUrl(request: UbiaApiType_GetCloudVideoUrlRequest): Observable<BaseResponse<UbiaApiType_GetCloudVideoUrlReplyData.Data>> =
        callGetCloudVideoUrlEx(request, null)

    /**
     * Targets get_video_url; the reply carries the URL, and this method does not fetch the video
     * itself.
     */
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

    /**
     * Null-context shortcut for callGetCloudListEx.
     */
    fun callGetCloudList(request: UbiaApiType_CloudListRequest): Observable<BaseResponse<UbiaApiType_CloudListReplyData.Data>> =
        callGetCloudListEx(request, null)

    /**
     * Unversioned cloudvideo/list; V2 and list_refresh follow with their own types.
     */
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

    /**
     * Null-context shortcut for callGetCloudListV2Ex.
     */
    fun callGetCloudListV2(request: UbiaApiType_CloudListV2Request): Observable<BaseResponse<UbiaApiType_CloudListV2ReplyData.Data>> =
        callGetCloudListV2Ex(request, null)

    /**
     * Targets cloudvideo/list/v2.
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

    /**
     * Null-context shortcut for callCloudListRefreshEx.
     */
    fun callCloudListRefresh(request: UbiaApiType_CloudListRefreshRequest): Observable<BaseResponse<UbiaApiType_CloudListRefreshReplyData.Data>> =
        callCloudListRefreshEx(request, null)

    /**
     * Targets cloudvideo/list_refresh.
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

    /**
     * Named SearchDeviceVideo, while the path is search_by_text.
     */
    fun callSearchDeviceVideo(request: UbiaApiType_SearchDeviceVideoRequest): Observable<BaseResponse<UbiaApiType_SearchDeviceVideoReplyData.Data>> =
        callSearchDeviceVideoEx(request, null)

    /**
     * Emits SearchDeviceVideoReplyData.Data.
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
     * Ex half of callAuthInfo, whose plain form sits earlier in the class; it targets
     * user/qry/account/authinfo.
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

    /**
     * The method is named EmailUserCandidates, but it reuses the OnlineService request and reply
     * types.
     */
    fun callEmailUserCandidates(request: UbiaApiType_OnlineServiceRequest): Observable<BaseResponse<UbiaApiType_OnlineServiceReplyData.Data>> =
        callEmailUserCandidatesEx(request, null)

    /**
     * Path email_user_candidates, with OnlineServiceReplyData.Data as the element type.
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

    /**
     * Null-context shortcut for callFriendsEx.
     */
    fun callFriends(request: UbiaApiType_FriendsRequest): Observable<BaseResponse<UbiaApiType_FriendsReplyData.Data>> =
        callFriendsEx(request, null)

    /**
     * Read-side friend list at account/friends; friend actions use the account/friend path
     * instead.
     */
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

    /**
     * Named GetUserLocations, with types GetAddressListRequest and UserAddressInfosReplyData.
     */
    fun callGetUserLocations(request: UbiaApiType_GetAddressListRequest): Observable<BaseResponse<UbiaApiType_UserAddressInfosReplyData.Data>> =
        callGetUserLocationsEx(request, null)

    /**
     * Targets account/locations; adding and deleting use add_location and del_location.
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

    // Endpoint wrappers: each serializes its request to JSON and posts it to a user query API.
    fun callGetCloudListSnapshotImages(
        request: UbiaApiType_CloudSnapshotImagesRequest
    ) = callGetCloudListSnapshotImagesEx(request, null)

    /**
     * The plain form above has no declared return type and takes its type from this method, so
     * changing this signature changes that public one too.
     */
    fun callGetCloudListSnapshotImagesEx(
        request: UbiaApiType_CloudSnapshotImagesRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_CloudSnapshotImagesReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_CloudSnapshotImagesRequest::class.java)

        // Targets cloudvideo/snapshot_images.
        val url = makeApiUrl("/api/user/qry/cloudvideo/snapshot_images")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_CloudSnapshotImagesReplyData.Data::class.java
        )
    }

    /**
     * Expression body with an inferred return type, the same as callGetDeviceAddHelpDocEx returns.
     */
    fun callGetDeviceAddHelpDoc(request: UbiaApiType_GetDeviceAddHelpDocRequest) =
        callGetDeviceAddHelpDocEx(request, null)

    /**
     * Targets device/add_help_doc.
     */
    fun callGetDeviceAddHelpDocEx(
        request: UbiaApiType_GetDeviceAddHelpDocRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceAddHelpDocReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetDeviceAddHelpDocRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/add_help_doc")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceAddHelpDocReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDeviceAddUsageRegionTipEx.
     */
    fun callGetDeviceAddUsageRegionTip(request: UbiaApiType_GetDeviceAddUsageRegionTipRequest) =
        callGetDeviceAddUsageRegionTipEx(request, null)

    /**
     * Targets add_usage_region_tip.
     */
    fun callGetDeviceAddUsageRegionTipEx(
        request: UbiaApiType_GetDeviceAddUsageRegionTipRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceAddUsageRegionTipReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDeviceAddUsageRegionTipRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/add_usage_region_tip")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceAddUsageRegionTipReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callDeviceAlexaEx.
     */
    fun callDeviceAlexa(request: UbiaApiType_DeviceAlexaRequest) =
        callDeviceAlexaEx(request, null)

    /**
     * Path alexa_info/v2; the update side is callDeviceAlexaUstEx.
     */
    fun callDeviceAlexaEx(
        request: UbiaApiType_DeviceAlexaRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_DeviceAlexaReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_DeviceAlexaRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/alexa_info/v2")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_DeviceAlexaReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callDeviceAnalyticsAnimalActivityEx.
     */
    fun callDeviceAnalyticsAnimalActivity(request: UbiaApiType_DeviceAnalyticsAnimalActivityRequest) =
        callDeviceAnalyticsAnimalActivityEx(request, null)

    /**
     * Targets device/analytics/animal_activity.
     */
    fun callDeviceAnalyticsAnimalActivityEx(
        request: UbiaApiType_DeviceAnalyticsAnimalActivityRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_DeviceAnalyticsAnimalActivityReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_DeviceAnalyticsAnimalActivityRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/analytics/animal_activity")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_DeviceAnalyticsAnimalActivityReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callQueryDeviceBindIssueEx.
     */
    fun callQueryDeviceBindIssue(request: UbiaApiType_QueryDeviceBindIssueRequest) =
        callQueryDeviceBindIssueEx(request, null)

    /**
     * Targets device/bind_issue.
     */
    fun callQueryDeviceBindIssueEx(
        request: UbiaApiType_QueryDeviceBindIssueRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_QueryDeviceBindIssueReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_QueryDeviceBindIssueRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/bind_issue")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_QueryDeviceBindIssueReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDeviceBindingInfoEx.
     */
    fun callGetDeviceBindingInfo(request: UbiaApiType_GetDeviceBindingInfoRequest) =
        callGetDeviceBindingInfoEx(request, null)

    /**
     * Targets device/binding_info.
     */
    fun callGetDeviceBindingInfoEx(
        request: UbiaApiType_GetDeviceBindingInfoRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceBindingInfoReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetDeviceBindingInfoRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/binding_info")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceBindingInfoReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callCheckVersionEx.
     */
    fun callCheckVersion(request: UbiaApiType_CheckVersionRequest) =
        callCheckVersionEx(request, null)

    /**
     * The reply type is spelled CheckVersioReplyData, without the n. The path is
     * user/qry/device/check_version/v3, the same tail as callDeviceCheckVersionV3Ex, but with
     * different types under a different prefix.
     */
    fun callCheckVersionEx(
        request: UbiaApiType_CheckVersionRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_CheckVersioReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_CheckVersionRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/check_version/v3")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_CheckVersioReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDeviceServicesEx.
     */
    fun callGetDeviceServices(request: UbiaApiType_DeviceServicesRequest) =
        callGetDeviceServicesEx(request, null)

    /**
     * Targets device/device_services.
     */
    fun callGetDeviceServicesEx(
        request: UbiaApiType_DeviceServicesRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_DeviceServicesReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_DeviceServicesRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/device_services")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_DeviceServicesReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDeviceDiagnoseHelpDocEx.
     */
    fun callGetDeviceDiagnoseHelpDoc(request: UbiaApiType_GetDeviceDiagnoseHelpDocRequest) =
        callGetDeviceDiagnoseHelpDocEx(request, null)

    /**
     * Path diag_help_doc.
     */
    fun callGetDeviceDiagnoseHelpDocEx(
        request: UbiaApiType_GetDeviceDiagnoseHelpDocRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceDiagnoseHelpDocReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDeviceDiagnoseHelpDocRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/diag_help_doc")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceDiagnoseHelpDocReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDevicesDynamicInfoEx.
     */
    fun callGetDevicesDynamicInfo(request: UbiaApiType_GetDevicesDynamicInfoRequest) =
        callGetDevicesDynamicInfoEx(request, null)

    /**
     * Targets device/dynamic_info; static details come from callGetDevicesInfoEx.
     */
    fun callGetDevicesDynamicInfoEx(
        request: UbiaApiType_GetDevicesDynamicInfoRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDevicesDynamicInfoReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDevicesDynamicInfoRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/dynamic_info")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDevicesDynamicInfoReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDeviceFamilyLocationsEx.
     */
    fun callGetDeviceFamilyLocations(request: UbiaApiType_GetDeviceFamilyLocationsRequest) =
        callGetDeviceFamilyLocationsEx(request, null)

    /**
     * Targets device/family_locations.
     */
    fun callGetDeviceFamilyLocationsEx(
        request: UbiaApiType_GetDeviceFamilyLocationsRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceFamilyLocationsReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDeviceFamilyLocationsRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/family_locations")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceFamilyLocationsReplyData.Data::class.java
        )
    }

    /**
     * Spelled Webrtc in the method name and WebRTC in the types.
     */
    fun callGetDeviceWebrtcToken(request: UbiaApiType_GetDeviceWebRTCTokenRequest) =
        callGetDeviceWebrtcTokenEx(request, null)

    /**
     * Targets get_webrtc_token.
     */
    fun callGetDeviceWebrtcTokenEx(
        request: UbiaApiType_GetDeviceWebRTCTokenRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceWebRTCTokenReplyData.Data>> {
        val reqJsonAdapter =
            moshi.adapter(UbiaApiType_GetDeviceWebRTCTokenRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/get_webrtc_token")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceWebRTCTokenReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDevicesInfoEx.
     */
    fun callGetDevicesInfo(request: UbiaApiType_GetDevicesInfoRequest) =
        callGetDevicesInfoEx(request, null)

    /**
     * Targets device/info/v2, while the types carry no version suffix.
     */
    fun callGetDevicesInfoEx(
        request: UbiaApiType_GetDevicesInfoRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDevicesInfoReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetDevicesInfoRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/info/v2")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDevicesInfoReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetInfoForDeviceAddEx.
     */
    fun callGetInfoForDeviceAdd(request: UbiaApiType_GetInfoForDeviceAddRequest) =
        callGetInfoForDeviceAddEx(request, null)

    /**
     * Targets device/info_for_add.
     */
    fun callGetInfoForDeviceAddEx(
        request: UbiaApiType_GetInfoForDeviceAddRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetInfoForDeviceAddReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetInfoForDeviceAddRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/info_for_add")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetInfoForDeviceAddReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDeviceInfoForPetEx.
     */
    fun callGetDeviceInfoForPet(request: UbiaApiType_GetDeviceInfoForPetRequest) =
        callGetDeviceInfoForPetEx(request, null)

    /**
     * Targets device/info_for_pet.
     */
    fun callGetDeviceInfoForPetEx(
        request: UbiaApiType_GetDeviceInfoForPetRequest, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_GetDeviceInfoForPetReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_GetDeviceInfoForPetRequest::class.java)

        val url = makeApiUrl("/api/user/qry/device/info_for_pet")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_GetDeviceInfoForPetReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDeviceListV2Ex.
     */
    fun callGetDeviceListV2(request: UbiaApiType_DeviceListV2Request) =
        callGetDeviceListV2Ex(request, null)

    /**
     * Targets device/list/v2; ordering is written through callDeviceListOrderingEx.
     */
    fun callGetDeviceListV2Ex(
        request: UbiaApiType_DeviceListV2Request, context: ApiRequestContext?
    ): Observable<BaseResponse<UbiaApiType_DeviceListV2ReplyData.Data>> {
        val reqJsonAdapter = moshi.adapter(UbiaApiType_DeviceListV2Request::class.java)

        val url = makeApiUrl("/api/user/qry/device/list/v2")
        val requestJson = reqJsonAdapter.toJson(request)
        return callApi(
            makeRequest(url, requestJson, context),
            UbiaApiType_DeviceListV2ReplyData.Data::class.java
        )
    }

    /**
     * Inferred return type follows callGetDeviceMapObservationEx.
     */
    fun callGetDeviceMapObservation(request: UbiaApiType_GetDeviceMapObservationRequest) =
        callGetDeviceMapObservationEx(request, null)

    // Request methods that post a typed request to a user query endpoint and return its observable reply.

    // 获取设备地图观察位置
    fun callGetDeviceMapObservationEx(request: UbiaApiType_GetDeviceMapObservationRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceMapObservationReplyData.Data>> {
        // From here the JSON is held in jData and the built request in req; the flow does not
        // change.
        val adapter = moshi.adapter(UbiaApiType_GetDeviceMapObservationRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/map/observe")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceMapObservationReplyData.Data::class.java)
    }

    // PTZ截图
    fun callGetPtzSnap(request: UbiaApiType_GetPtzSnapRequest): Observable<BaseResponse<UbiaApiType_GetPtzSnapReplyData.Data>> {
        // Null-context shortcut for callGetPtzSnapEx.
        return callGetPtzSnapEx(request, null)
    }

    /**
     * Read side of the PTZ snapshot paths, at device/ptz_snap.
     */
    fun callGetPtzSnapEx(request: UbiaApiType_GetPtzSnapRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetPtzSnapReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetPtzSnapRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/ptz_snap")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetPtzSnapReplyData.Data::class.java)
    }

    // 获取设备临时token
    fun callDeviceTempToken(request: UbiaApiType_DeviceTempTokenRequest): Observable<BaseResponse<UbiaApiType_DeviceTempTokenReplyData.Data>> {
        // Null-context shortcut for callDeviceTempTokenEx.
        return callDeviceTempTokenEx(request, null)
    }

    /**
     * Named DeviceTempToken, while the path is query_add_result under user/qry/device.
     */
    fun callDeviceTempTokenEx(request: UbiaApiType_DeviceTempTokenRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceTempTokenReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceTempTokenRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/query_add_result")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_DeviceTempTokenReplyData.Data::class.java)
    }

    // 获取设备分享信息
    fun callShareInfo(request: UbiaApiType_ShareInfoRequest): Observable<BaseResponse<UbiaApiType_ShareInfoReplyData.Data>> {
        // Null-context shortcut for callShareInfoEx.
        return callShareInfoEx(request, null)
    }

    /**
     * Unversioned share_info; V2 follows with its own types.
     */
    fun callShareInfoEx(request: UbiaApiType_ShareInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ShareInfoReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ShareInfoRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/share_info")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_ShareInfoReplyData.Data::class.java)
    }

    // 获取分享信息 V2
    fun callShareInfoV2(request: UbiaApiType_ShareInfoV2Request): Observable<BaseResponse<UbiaApiType_ShareInfoV2ReplyData.Data>> {
        // Null-context shortcut for callShareInfoV2Ex.
        return callShareInfoV2Ex(request, null)
    }

    /**
     * Targets share_info/v2.
     */
    fun callShareInfoV2Ex(request: UbiaApiType_ShareInfoV2Request, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_ShareInfoV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_ShareInfoV2Request::class.java)
        val url = makeApiUrl("/api/user/qry/device/share_info/v2")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_ShareInfoV2ReplyData.Data::class.java)
    }

    // 获取设备分享列表V2
    fun callDeviceSharesV2(request: UbiaApiType_DeviceSharesV2Request): Observable<BaseResponse<UbiaApiType_DeviceSharesV2ReplyData.Data>> {
        // Null-context shortcut for callDeviceSharesV2Ex.
        return callDeviceSharesV2Ex(request, null)
    }

    /**
     * Targets device/shares/v2.
     */
    fun callDeviceSharesV2Ex(request: UbiaApiType_DeviceSharesV2Request, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_DeviceSharesV2ReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_DeviceSharesV2Request::class.java)
        val url = makeApiUrl("/api/user/qry/device/shares/v2")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_DeviceSharesV2ReplyData.Data::class.java)
    }

    // 获取设备轨迹详情
    fun callGetDeviceTrackDetail(request: UbiaApiType_GetDeviceTrackDetailRequest): Observable<BaseResponse<UbiaApiType_GetDeviceTrackDetailReplyData.Data>> {
        // Null-context shortcut for callGetDeviceTrackDetailEx.
        return callGetDeviceTrackDetailEx(request, null)
    }

    /**
     * Targets device/track/detail.
     */
    fun callGetDeviceTrackDetailEx(request: UbiaApiType_GetDeviceTrackDetailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceTrackDetailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceTrackDetailRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/track/detail")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceTrackDetailReplyData.Data::class.java)
    }

    // 获取设备轨迹列表
    fun callGetDeviceTrackList(request: UbiaApiType_GetDeviceTrackListRequest): Observable<BaseResponse<UbiaApiType_GetDeviceTrackListReplyData.Data>> {
        // Null-context shortcut for callGetDeviceTrackListEx.
        return callGetDeviceTrackListEx(request, null)
    }

    /**
     * Targets device/track/list; callRefreshDeviceTrackListEx uses track_refresh, not a path under
     * track.
     */
    fun callGetDeviceTrackListEx(request: UbiaApiType_GetDeviceTrackListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceTrackListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceTrackListRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/track/list")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceTrackListReplyData.Data::class.java)
    }

    // 刷新设备轨迹列表
    fun callRefreshDeviceTrackList(request: UbiaApiType_RefreshDeviceTrackListRequest): Observable<BaseResponse<UbiaApiType_RefreshDeviceTrackListReplyData.Data>> {
        // Null-context shortcut for callRefreshDeviceTrackListEx.
        return callRefreshDeviceTrackListEx(request, null)
    }

    /**
     * Path track_refresh uses an underscore, unlike the slash-separated track/list.
     */
    fun callRefreshDeviceTrackListEx(request: UbiaApiType_RefreshDeviceTrackListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_RefreshDeviceTrackListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_RefreshDeviceTrackListRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/track_refresh")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_RefreshDeviceTrackListReplyData.Data::class.java)
    }

    // 获取设备天气信息
    fun callGetDeviceWeatherInfo(request: UbiaApiType_GetDeviceWeatherInfoRequest): Observable<BaseResponse<UbiaApiType_GetDeviceWeatherInfoReplyData.Data>> {
        // Null-context shortcut for callGetDeviceWeatherInfoEx.
        return callGetDeviceWeatherInfoEx(request, null)
    }

    /**
     * Targets device/weather/info; callGetWeatherInfoEx near the end uses user/qry/weather/info,
     * which has no device segment.
     */
    fun callGetDeviceWeatherInfoEx(request: UbiaApiType_GetDeviceWeatherInfoRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceWeatherInfoReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceWeatherInfoRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/weather/info")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceWeatherInfoReplyData.Data::class.java)
    }

    // 获取设备天气列表
    fun callGetDeviceWeatherList(request: UbiaApiType_GetDeviceWeatherListRequest): Observable<BaseResponse<UbiaApiType_GetDeviceWeatherListReplyData.Data>> {
        // Null-context shortcut for callGetDeviceWeatherListEx.
        return callGetDeviceWeatherListEx(request, null)
    }

    /**
     * Targets device/weather/list.
     */
    fun callGetDeviceWeatherListEx(request: UbiaApiType_GetDeviceWeatherListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceWeatherListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceWeatherListRequest::class.java)
        val url = makeApiUrl("/api/user/qry/device/weather/list")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceWeatherListReplyData.Data::class.java)
    }

    // 获取消息日历
    fun callGetMessageCalendar(request: UbiaApiType_GetMessageCalendarRequest): Observable<BaseResponse<UbiaApiType_GetMessageCalendarReplyData.Data>> {
        // Null-context shortcut for callGetMessageCalendarEx.
        return callGetMessageCalendarEx(request, null)
    }

    /**
     * Targets message/calendar.
     */
    fun callGetMessageCalendarEx(request: UbiaApiType_GetMessageCalendarRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetMessageCalendarReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMessageCalendarRequest::class.java)
        val url = makeApiUrl("/api/user/qry/message/calendar")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetMessageCalendarReplyData.Data::class.java)
    }

    // 获取设备活动详情
    fun callGetDeviceActivityDetail(request: UbiaApiType_GetDeviceActivityDetailRequest): Observable<BaseResponse<UbiaApiType_GetDeviceActivityDetailReplyData.Data>> {
        // Null-context shortcut for callGetDeviceActivityDetailEx.
        return callGetDeviceActivityDetailEx(request, null)
    }

    /**
     * Targets message/device_activity/detail.
     */
    fun callGetDeviceActivityDetailEx(request: UbiaApiType_GetDeviceActivityDetailRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceActivityDetailReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceActivityDetailRequest::class.java)
        val url = makeApiUrl("/api/user/qry/message/device_activity/detail")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceActivityDetailReplyData.Data::class.java)
    }

    // 获取设备活动列表
    fun callGetDeviceActivityList(request: UbiaApiType_GetDeviceActivityListRequest): Observable<BaseResponse<UbiaApiType_GetDeviceActivityListReplyData.Data>> {
        // Null-context shortcut for callGetDeviceActivityListEx.
        return callGetDeviceActivityListEx(request, null)
    }

    /**
     * Targets message/device_activity/list.
     */
    fun callGetDeviceActivityListEx(request: UbiaApiType_GetDeviceActivityListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetDeviceActivityListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetDeviceActivityListRequest::class.java)
        val url = makeApiUrl("/api/user/qry/message/device_activity/list")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetDeviceActivityListReplyData.Data::class.java)
    }

    // 检查是否存在消息
    fun callGetMessageExistsAfter(request: UbiaApiType_GetMessageExistsAfterRequest): Observable<BaseResponse<UbiaApiType_GetMessageExistsAfterReplyData.Data>> {
        // Null-context shortcut for callGetMessageExistsAfterEx.
        return callGetMessageExistsAfterEx(request, null)
    }

    /**
     * Targets message/exists_after; the reference point comes from the request fields.
     */
    fun callGetMessageExistsAfterEx(request: UbiaApiType_GetMessageExistsAfterRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetMessageExistsAfterReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMessageExistsAfterRequest::class.java)
        val url = makeApiUrl("/api/user/qry/message/exists_after")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetMessageExistsAfterReplyData.Data::class.java)
    }

    // 获取消息阅读进度
    fun callGetMessageReadProgress(request: UbiaApiType_GetMessageReadProgressRequest): Observable<BaseResponse<UbiaApiType_GetMessageReadProgressReplyData.Data>> {
        // Null-context shortcut for callGetMessageReadProgressEx.
        return callGetMessageReadProgressEx(request, null)
    }

    /**
     * Read side of the mark_read calls, at message/read_progress.
     */
    fun callGetMessageReadProgressEx(request: UbiaApiType_GetMessageReadProgressRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetMessageReadProgressReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMessageReadProgressRequest::class.java)
        val url = makeApiUrl("/api/user/qry/message/read_progress")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetMessageReadProgressReplyData.Data::class.java)
    }

    // 获取系统通知列表
    fun callGetSystemNotificationList(request: UbiaApiType_GetSystemNotificationListRequest): Observable<BaseResponse<UbiaApiType_GetSystemNotificationListReplyData.Data>> {
        // Null-context shortcut for callGetSystemNotificationListEx.
        return callGetSystemNotificationListEx(request, null)
    }

    /**
     * Targets message/system_notification/list.
     */
    fun callGetSystemNotificationListEx(request: UbiaApiType_GetSystemNotificationListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetSystemNotificationListReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetSystemNotificationListRequest::class.java)
        val url = makeApiUrl("/api/user/qry/message/system_notification/list")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetSystemNotificationListReplyData.Data::class.java)
    }

    // 获取未读消息状态
    fun callGetMessageUnreadStatus(request: UbiaApiType_GetMessageUnreadStatusRequest): Observable<BaseResponse<UbiaApiType_GetMessageUnreadStatusReplyData.Data>> {
        // Null-context shortcut for callGetMessageUnreadStatusEx.
        return callGetMessageUnreadStatusEx(request, null)
    }

    /**
     * Targets message/unread_status.
     */
    fun callGetMessageUnreadStatusEx(request: UbiaApiType_GetMessageUnreadStatusRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetMessageUnreadStatusReplyData.Data>> {
        val adapter = moshi.adapter(UbiaApiType_GetMessageUnreadStatusRequest::class.java)
        val url = makeApiUrl("/api/user/qry/message/unread_status")
        val jData = adapter.toJson(request)
        val req = makeRequest(url, jData, context)
        return callApi(req, UbiaApiType_GetMessageUnreadStatusReplyData.Data::class.java)
    }

    // 获取需要删除的eSIM配置文件列表
    fun callAppGetEsimDeleteProfileList(request: UbiaApiType_AppGetEsimDeleteProfileListRequest): Observable<BaseResponse<UbiaApiType_AppGetEsimDeleteProfileListReplyData.Data>> {
        // Null-context shortcut for callAppGetEsimDeleteProfileListEx.
        return callAppGetEsimDeleteProfileListEx(request, null)
    }

    
    /**
     * Query path under user/qry/noti/device; confirmation goes through
     * callAppConfirmEsimEventNotifyEx on the user/noti path.
     */
    fun callAppGetEsimDeleteProfileListEx(request: UbiaApiType_AppGetEsimDeleteProfileListRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_AppGetEsimDeleteProfileListReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_AppGetEsimDeleteProfileListRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/noti/device/get_esim_delete_profile_list")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_AppGetEsimDeleteProfileListReplyData.Data::class.java
        )
    }
    
    /**
     * Null-context shortcut for callGetNotificationDetailEx.
     */
    fun callGetNotificationDetail(request: UbiaApiType_GetNotificationDetailRequest): Observable<BaseResponse<UbiaApiType_GetNotificationDetailReplyData.Data>> {
        return callGetNotificationDetailEx(request, null)
    }
    
    /**
     * Targets notification/detail.
     */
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
     * Named GetEventNotification, while the path is notification/get.
     */
    fun callGetEventNotification(request: UbiaApiType_GetEventNotificationRequest): Observable<BaseResponse<UbiaApiType_GetEventNotificationReplyData.Data>> {
        return callGetEventNotificationEx(request, null)
    }
    
    /**
     * Emits GetEventNotificationReplyData.Data.
     */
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
     * Null-context shortcut for callGetCouponDetailEx.
     */
    fun callGetCouponDetail(request: UbiaApiType_GetCouponDetailRequest): Observable<BaseResponse<UbiaApiType_GetCouponDetailReplyData.Data>> {
        return callGetCouponDetailEx(request, null)
    }
    
    /**
     * Targets order/coupons/detail.
     */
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
     * Null-context shortcut for callGetCouponInfosEx.
     */
    fun callGetCouponInfos(request: UbiaApiType_GetCouponInfosRequest): Observable<BaseResponse<UbiaApiType_GetCouponInfosReplyData.Data>> {
        return callGetCouponInfosEx(request, null)
    }
    
    /**
     * Targets coupons/info.
     */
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
     * Null-context shortcut for callListUserCouponsEx.
     */
    fun callListUserCoupons(request: UbiaApiType_ListUserCouponsRequest): Observable<BaseResponse<UbiaApiType_ListUserCouponsReplyData.Data>> {
        return callListUserCouponsEx(request, null)
    }
    
    /**
     * Targets coupons/list.
     */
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
     * Null-context shortcut for callGetUsableCouponsEx.
     */
    fun callGetUsableCoupons(request: UbiaApiType_GetUsableCouponsRequest): Observable<BaseResponse<UbiaApiType_GetUsableCouponsReplyData.Data>> {
        return callGetUsableCouponsEx(request, null)
    }
    
    /**
     * Targets coupons/usable.
     */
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
     * Null-context shortcut for callGetFirstChargeEx.
     */
    fun callGetFirstCharge(request: UbiaApiType_GetFirstChargeRequest): Observable<BaseResponse<UbiaApiType_GetFirstChargeReplyData.Data>> {
        return callGetFirstChargeEx(request, null)
    }
    
    /**
     * Targets order/first/charge.
     */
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
     * Null-context shortcut for callGetSubscriptionIosDeviceEx.
     */
    fun callGetSubscriptionIosDevice(request: UbiaApiType_GetSubscriptionIosDeviceRequest): Observable<BaseResponse<UbiaApiType_GetSubscriptionIosDeviceReplyData.Data>> {
        return callGetSubscriptionIosDeviceEx(request, null)
    }
    
    /**
     * Read side of callUpdateSubscriptionIosDeviceEx, at get_ios_subscription_device.
     */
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
     * Null-context shortcut for callGetIosSubscriptionInfoEx.
     */
    fun callGetIosSubscriptionInfo(request: UbiaApiType_GetIosSubscriptionInfoRequest): Observable<BaseResponse<UbiaApiType_GetIosSubscriptionInfoReplyData.Data>> {
        return callGetIosSubscriptionInfoEx(request, null)
    }
    
    /**
     * Targets get_ios_subscription_info.
     */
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
     * Null-context shortcut for callGetUserOrdersEx.
     */
    fun callGetUserOrders(request: UbiaApiType_GetUserOrdersRequest): Observable<BaseResponse<UbiaApiType_GetUserOrdersReplyData.Data>> {
        return callGetUserOrdersEx(request, null)
    }
    
    /**
     * Targets order/list/v2, while the types are unversioned.
     */
    fun callGetUserOrdersEx(request: UbiaApiType_GetUserOrdersRequest, context: ApiRequestContext?): Observable<BaseResponse<UbiaApiType_GetUserOrdersReplyData.Data>> {
        val jsonRequestAdapter = moshi.adapter(UbiaApiType_GetUserOrdersRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/order/list/v2")
        val requestBody = jsonRequestAdapter.toJson(request)
        return callApi(
            makeRequest(urlString, requestBody, context),
            UbiaApiType_GetUserOrdersReplyData.Data::class.java
        )
    }
    
    /**
     * Null-context shortcut for callGetMigrateProductEx.
     */
    fun callGetMigrateProduct(request: UbiaApiType_GetMigrateProductRequest): Observable<BaseResponse<UbiaApiType_GetMigrateProductReplyData.Data>> {
        return callGetMigrateProductEx(request, null)
    }
    
    /**
     * Read side of callMigrateCloudServiceProductEx, at order/migrate/product.
     */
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
     * Null-context shortcut for callGetOrderPaymentStatusEx.
     */
    fun callGetOrderPaymentStatus(request: UbiaApiType_GetOrderPaymentStatusRequest): Observable<BaseResponse<UbiaApiType_GetOrderPaymentStatusReplyData.Data>> {
        return callGetOrderPaymentStatusEx(request, null)
    }
    
    /**
     * Targets order/payment/status.
     */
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
     * Null-context shortcut for callGetOrderSubscriptionEx.
     */
    fun callGetOrderSubscription(request: UbiaApiType_GetOrderSubscriptionRequest): Observable<BaseResponse<UbiaApiType_GetOrderSubscriptionReplyData.Data>> {
        return callGetOrderSubscriptionEx(request, null)
    }
    
    /**
     * Targets order/subscription/list.
     */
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
     * Named 4GPackagesPurchasableV3, while the types are GetCardFlowPackagesV3.
     */
    fun callGet4GPackagesPurchasableV3(request: UbiaApiType_GetCardFlowPackagesV3Request): Observable<BaseResponse<UbiaApiType_GetCardFlowPackagesV3ReplyData.Data>> {
        return callGet4GPackagesPurchasableV3Ex(request, null)
    }
    
    /**
     * Targets purchase/4g_packages/v3.
     */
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
     * Null-context shortcut for callCard4gPackagesDevNoAddEx.
     */
    fun callCard4gPackagesDevNoAdd(request: UbiaApiType_Card4gPackagesDevNoAddRequest): Observable<BaseResponse<UbiaApiType_Card4gPackagesDevNoAddReplyData.Data>> {
        return callCard4gPackagesDevNoAddEx(request, null)
    }
    
    /**
     * Targets 4g_packages_dev_noadd.
     */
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
     * Null-context shortcut for callCardPackageServicesEx.
     */
    fun callCardPackageServices(request: UbiaApiType_CardPackageServicesRequest): Observable<BaseResponse<UbiaApiType_CardPackageServicesReplyData.Data>> {
        return callCardPackageServicesEx(request, null)
    }
    
    /**
     * Unversioned card_package_services. The V2 method below sends the same request type and
     * expects the same reply type on another path.
     */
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
     * Takes the same CardPackageServicesRequest as the unversioned method; only the path in the Ex
     * form differs.
     */
    fun callCardPackageServicesV2(request: UbiaApiType_CardPackageServicesRequest): Observable<BaseResponse<UbiaApiType_CardPackageServicesReplyData.Data>> {
        return callCardPackageServicesV2Ex(request, null)
    }
    
    /**
     * Targets card_package_services/v2 but reuses the V1 request and reply types, so both versions
     * emit identical Data classes.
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
     * Null-context shortcut for callCardPackageServicesV3Ex, which has its own V3 types.
     */
    fun callCardPackageServicesV3(request: UbiaApiType_CardPackageServicesV3Request): Observable<BaseResponse<UbiaApiType_CardPackageServicesV3ReplyData.Data>> {
        return callCardPackageServicesV3Ex(request, null)
    }
    
    // Request methods for the customer-support, purchase, notification, group, weather and
    // subscription endpoints, each with a plain and a context-taking variant, plus the
    // companion object holding the default instance.

    fun callCardPackageServicesV3Ex(request: UbiaApiType_CardPackageServicesV3Request, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_CardPackageServicesV3ReplyData.Data>> {
        // The adapter is looked up from moshi on every call instead of being cached in a
        // field. Any adapter configuration therefore follows whatever moshi returns at the
        // time of the call.
        val adapter: JsonAdapter<UbiaApiType_CardPackageServicesV3Request> = moshi.adapter(UbiaApiType_CardPackageServicesV3Request::class.java)
        // Path card_package_services/v3.
        val urlString = makeApiUrl("/api/user/qry/purchase/card_package_services/v3")
        val json = adapter.toJson(request)

        // Typed to CardPackageServicesV3ReplyData.Data, unlike the V1 and V2 methods.
        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_CardPackageServicesV3ReplyData.Data::class.java)

    }

    /**
     * Null-context shortcut for callGetPurchaseExtraConditionEx.
     */
    fun callGetPurchaseExtraCondition(request: UbiaApiType_GetPurchaseExtraConditionRequest):
            Observable<BaseResponse<UbiaApiType_GetPurchaseExtraConditionReplyData.Data>> {
        return callGetPurchaseExtraConditionEx(request, null)
    }

    /**
     * Targets purchase/extra_condition.
     */
    fun callGetPurchaseExtraConditionEx(request: UbiaApiType_GetPurchaseExtraConditionRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetPurchaseExtraConditionReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetPurchaseExtraConditionRequest> = moshi.adapter(UbiaApiType_GetPurchaseExtraConditionRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/purchase/extra_condition")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetPurchaseExtraConditionReplyData.Data::class.java)
    }

    /**
     * The trailing semicolon is optional in Kotlin and does not change behaviour.
     */
    fun callGetProductPurchasable(request: UbiaApiType_ProductPurchasableRequest):
            Observable<BaseResponse<UbiaApiType_ProductPurchasableReplyData.Data>> {
        return callGetProductPurchasableEx(request, null);
    }

    /**
     * Named GetProductPurchasable, while the path is purchase/product_list.
     */
    fun callGetProductPurchasableEx(request: UbiaApiType_ProductPurchasableRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_ProductPurchasableReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_ProductPurchasableRequest> = moshi.adapter(UbiaApiType_ProductPurchasableRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/purchase/product_list")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_ProductPurchasableReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetNotificationsEx.
     */
    fun callGetNotifications(request: UbiaApiType_GetNotificationsRequest):
            Observable<BaseResponse<UbiaApiType_GetNotificationsReplyData.Data>> {
        return callGetNotificationsEx(request, null)
    }

    /**
     * Targets push/get_notifications, separate from the notification/... query paths above.
     */
    fun callGetNotificationsEx(request: UbiaApiType_GetNotificationsRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetNotificationsReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetNotificationsRequest> = moshi.adapter(UbiaApiType_GetNotificationsRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/push/get_notifications")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetNotificationsReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetResourceTextEx.
     */
    fun callGetResourceText(request: UbiaApiType_GetResourceTextRequest):
            Observable<BaseResponse<UbiaApiType_GetResourceTextReplyData.Data>> {
        return callGetResourceTextEx(request, null)
    }

    /**
     * Targets resource/text.
     */
    fun callGetResourceTextEx(request: UbiaApiType_GetResourceTextRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetResourceTextReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetResourceTextRequest> = moshi.adapter(UbiaApiType_GetResourceTextRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/resource/text")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetResourceTextReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetImFileUrlEx.
     */
    fun callGetImFileUrl(request: UbiaApiType_GetImFileUrlRequest):
            Observable<BaseResponse<UbiaApiType_GetImFileUrlReplyData.Data>> {
        return callGetImFileUrlEx(request, null)
    }

    /**
     * User-side counterpart of callGetGuestImFileUrlEx, at user/qry/usersupport/get_im_file_url.
     */
    fun callGetImFileUrlEx(request: UbiaApiType_GetImFileUrlRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetImFileUrlReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetImFileUrlRequest> = moshi.adapter(UbiaApiType_GetImFileUrlRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/usersupport/get_im_file_url")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetImFileUrlReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callGetIssueTypeAndDevLightStateEx.
     */
    fun callGetIssueTypeAndDevLightState(request: UbiaApiType_GetIssueTypeAndDevLightStateRequest):
            Observable<BaseResponse<UbiaApiType_GetIssueTypeAndDevLightStateReplyData.Data>> {
        return callGetIssueTypeAndDevLightStateEx(request, null)
    }

    /**
     * Targets get_issue_type_and_dev_light_state.
     */
    fun callGetIssueTypeAndDevLightStateEx(request: UbiaApiType_GetIssueTypeAndDevLightStateRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetIssueTypeAndDevLightStateReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetIssueTypeAndDevLightStateRequest> = moshi.adapter(UbiaApiType_GetIssueTypeAndDevLightStateRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/usersupport/get_issue_type_and_dev_light_state")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetIssueTypeAndDevLightStateReplyData.Data::class.java)
    }

    /**
     * Named GetIMGroupsInfo, while the types are GetGroupsInfo and the path is im_groups_info.
     */
    fun callGetIMGroupsInfo(request: UbiaApiType_GetGroupsInfoRequest):
            Observable<BaseResponse<UbiaApiType_GetGroupsInfoReplyData.Data>> {
        return callGetIMGroupsInfoEx(request, null)
    }

    /**
     * Emits GetGroupsInfoReplyData.Data.
     */
    fun callGetIMGroupsInfoEx(request: UbiaApiType_GetGroupsInfoRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetGroupsInfoReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetGroupsInfoRequest> = moshi.adapter(UbiaApiType_GetGroupsInfoRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/usersupport/im_groups_info")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetGroupsInfoReplyData.Data::class.java)

    }

    /**
     * Named GetIMGroup, while the types are GetAppUserGroup and the path is my_im_group.
     */
    fun callGetIMGroup(request: UbiaApiType_GetAppUserGroupRequest):
            Observable<BaseResponse<UbiaApiType_GetAppUserGroupReplyData.Data>> {
        return callGetIMGroupEx(request, null)
    }

    /**
     * Single-group path; callGetAppUserGroupsEx uses my_im_groups.
     */
    fun callGetIMGroupEx(request: UbiaApiType_GetAppUserGroupRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetAppUserGroupReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetAppUserGroupRequest> = moshi.adapter(UbiaApiType_GetAppUserGroupRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/usersupport/my_im_group")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetAppUserGroupReplyData.Data::class.java)

    }

    /**
     * Null-context shortcut for callGetAppUserGroupsEx.
     */
    fun callGetAppUserGroups(request: UbiaApiType_GetAppUserGroupsRequest):
            Observable<BaseResponse<UbiaApiType_GetAppUserGroupsReplyData.Data>> {
        return callGetAppUserGroupsEx(request, null)
    }

    /**
     * Targets usersupport/my_im_groups.
     */
    fun callGetAppUserGroupsEx(request: UbiaApiType_GetAppUserGroupsRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetAppUserGroupsReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetAppUserGroupsRequest> = moshi.adapter(UbiaApiType_GetAppUserGroupsRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/usersupport/my_im_groups")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetAppUserGroupsReplyData.Data::class.java)

    }

    /**
     * Null-context shortcut for callGetWeatherInfoEx.
     */
    fun callGetWeatherInfo(request: UbiaApiType_GetWeatherInfoRequest):
            Observable<BaseResponse<UbiaApiType_GetWeatherInfoReplyData.Data>> {
        return callGetWeatherInfoEx(request, null)
    }

    /**
     * Targets user/qry/weather/info, not the device weather path.
     */
    fun callGetWeatherInfoEx(request: UbiaApiType_GetWeatherInfoRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetWeatherInfoReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetWeatherInfoRequest> = moshi.adapter(UbiaApiType_GetWeatherInfoRequest::class.java)
        val urlString = makeApiUrl("/api/user/qry/weather/info")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetWeatherInfoReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callServiceTrialEx.
     */
    fun callServiceTrial(request: UbiaApiType_ServiceTrialRequest):
            Observable<BaseResponse<UbiaApiType_ServiceTrialReplyData.Data>> {
        return callServiceTrialEx(request, null)
    }

    /**
     * Path user/service_trial sits directly under user.
     */
    fun callServiceTrialEx(request: UbiaApiType_ServiceTrialRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_ServiceTrialReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_ServiceTrialRequest> = moshi.adapter(UbiaApiType_ServiceTrialRequest::class.java)
        val urlString = makeApiUrl("/api/user/service_trial")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_ServiceTrialReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callUpdateSubscriptionIosDeviceEx.
     */
    fun callUpdateSubscriptionIosDevice(request: UbiaApiType_UpdateSubscriptionIosDeviceRequest):
            Observable<BaseResponse<UbiaApiType_UpdateSubscriptionIosDeviceReplyData.Data>> {
        return callUpdateSubscriptionIosDeviceEx(request, null)
    }

    /**
     * Targets user/update_subscription_ios_device.
     */
    fun callUpdateSubscriptionIosDeviceEx(request: UbiaApiType_UpdateSubscriptionIosDeviceRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_UpdateSubscriptionIosDeviceReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_UpdateSubscriptionIosDeviceRequest> = moshi.adapter(UbiaApiType_UpdateSubscriptionIosDeviceRequest::class.java)
        val urlString = makeApiUrl("/api/user/update_subscription_ios_device")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_UpdateSubscriptionIosDeviceReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut for callAddCustomerServiceFeedbackEx.
     */
    fun callAddCustomerServiceFeedback(request: UbiaApiType_AddCustomerServiceFeedbackRequest):
            Observable<BaseResponse<UbiaApiType_AddCustomerServiceFeedbackReplyData.Data>> {
        return callAddCustomerServiceFeedbackEx(request, null)
    }

    /**
     * Targets usersupport/add_customer_service_feedback.
     */
    fun callAddCustomerServiceFeedbackEx(request: UbiaApiType_AddCustomerServiceFeedbackRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_AddCustomerServiceFeedbackReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_AddCustomerServiceFeedbackRequest> = moshi.adapter(UbiaApiType_AddCustomerServiceFeedbackRequest::class.java)
        val urlString = makeApiUrl("/api/user/usersupport/add_customer_service_feedback")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_AddCustomerServiceFeedbackReplyData.Data::class.java)
    }

    /**
     * Named GetIMSession, while the types are GetAppUserSession and the path is
     * get_app_user_im_session.
     */
    fun callGetIMSession(request: UbiaApiType_GetAppUserSessionRequest):
            Observable<BaseResponse<UbiaApiType_GetAppUserSessionReplyData.Data>> {
        return callGetIMSessionEx(request, null)
    }

    /**
     * User-side counterpart of callGetGuestSessionEx.
     */
    fun callGetIMSessionEx(request: UbiaApiType_GetAppUserSessionRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetAppUserSessionReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetAppUserSessionRequest> = moshi.adapter(UbiaApiType_GetAppUserSessionRequest::class.java)
        val urlString = makeApiUrl("/api/user/usersupport/get_app_user_im_session")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetAppUserSessionReplyData.Data::class.java)

    }

    /**
     * Named GetIMToken, while the types are GetAppUserOpenIMToken.
     */
    fun callGetIMToken(request: UbiaApiType_GetAppUserOpenIMTokenRequest):
            Observable<BaseResponse<UbiaApiType_GetAppUserOpenIMTokenReplyData.Data>> {
        return callGetIMTokenEx(request, null)
    }

    /**
     * Targets get_app_user_im_token.
     */
    fun callGetIMTokenEx(request: UbiaApiType_GetAppUserOpenIMTokenRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_GetAppUserOpenIMTokenReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_GetAppUserOpenIMTokenRequest> = moshi.adapter(UbiaApiType_GetAppUserOpenIMTokenRequest::class.java)
        val urlString = makeApiUrl("/api/user/usersupport/get_app_user_im_token")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_GetAppUserOpenIMTokenReplyData.Data::class.java)

    }

    /**
     * Null-context shortcut for callPutImFileEx.
     */
    fun callPutImFile(request: UbiaApiType_PutImFileRequest):
            Observable<BaseResponse<UbiaApiType_PutImFileReplyData.Data>> {
        return callPutImFileEx(request, null)
    }

    /**
     * User-side counterpart of callPutGuestImFileEx, at usersupport/put_im_file.
     */
    fun callPutImFileEx(request: UbiaApiType_PutImFileRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_PutImFileReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_PutImFileRequest> = moshi.adapter(UbiaApiType_PutImFileRequest::class.java)
        val urlString = makeApiUrl("/api/user/usersupport/put_im_file")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_PutImFileReplyData.Data::class.java)
    }

    /**
     * Null-context shortcut; the pub variant callPubRateCustomerServiceResponse takes the same
     * request type.
     */
    fun callRateCustomerServiceResponse(request: UbiaApiType_RateCustomerServiceResponseRequest):
            Observable<BaseResponse<UbiaApiType_RateCustomerServiceResponseReplyData.Data>> {
        return callRateCustomerServiceResponseEx(request, null)
    }

    /**
     * Same types as callPubRateCustomerServiceResponseEx; only the user prefix in the path
     * differs.
     */
    fun callRateCustomerServiceResponseEx(request: UbiaApiType_RateCustomerServiceResponseRequest, context: ApiRequestContext?):
            Observable<BaseResponse<UbiaApiType_RateCustomerServiceResponseReplyData.Data>> {
        val adapter: JsonAdapter<UbiaApiType_RateCustomerServiceResponseRequest> = moshi.adapter(UbiaApiType_RateCustomerServiceResponseRequest::class.java)
        val urlString = makeApiUrl("/api/user/usersupport/rate_response")
        val json = adapter.toJson(request)

        return callApi(makeRequest(urlString, json, context),
                UbiaApiType_RateCustomerServiceResponseReplyData.Data::class.java)

    }


}
