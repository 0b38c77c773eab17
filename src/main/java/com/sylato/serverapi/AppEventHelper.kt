/*
 * Turns each typed app event into a report by pairing it with a fixed, short event id and handing
 * the event's ToLogParams() list to the shared AppEventReporter.defaultOne. Every function here
 * has the same shape, so the only per-event decision is which id string gets sent. Callers pick
 * the function that matches the event type they hold. Nothing is sent synchronously and nothing
 * comes back: the report is queued, and the reporter's default callback swallows any failure, so
 * these calls cannot tell whether a report arrived.
 */
package com.sylato.serverapi

import com.sylato.serverapi.type.UbiaAppEvent_AccessDeviceError
import com.sylato.serverapi.type.UbiaAppEvent_AddDeviceFail
import com.sylato.serverapi.type.UbiaAppEvent_Card4gPackageEmpty
import com.sylato.serverapi.type.UbiaAppEvent_ChooseLightState
import com.sylato.serverapi.type.UbiaAppEvent_IMConnectFailed
import com.sylato.serverapi.type.UbiaAppEvent_IMGetMessageFail
import com.sylato.serverapi.type.UbiaAppEvent_IMLoginFail
import com.sylato.serverapi.type.UbiaAppEvent_IMLogoutFail
import com.sylato.serverapi.type.UbiaAppEvent_IMSdkInitFail
import com.sylato.serverapi.type.UbiaAppEvent_IMSdkUninitFail
import com.sylato.serverapi.type.UbiaAppEvent_IMSendMessageFail
import com.sylato.serverapi.type.UbiaAppEvent_IMUserTokenExpired
import com.sylato.serverapi.type.UbiaAppEvent_IntrusivePopupWindow
import com.sylato.serverapi.type.UbiaAppEvent_LiveEnd
import com.sylato.serverapi.type.UbiaAppEvent_P4PMgmtExitError
import com.sylato.serverapi.type.UbiaAppEvent_P4PMgmtInitError
import com.sylato.serverapi.type.UbiaAppEvent_TFCardException

/**
 * Holds no state; all entry points live on the companion, so callers invoke them without an
 * instance.
 */
class AppEventHelper {
    companion object {
        /**
         * ToLogParams() is read as alternating keys and values, so a list like [code, 3, step,
         * pair] becomes code=3&step=pair on the URL. A list of odd length makes onEvent skip the
         * request, and that failure is discarded.
         */
        fun onEvent_AddDeviceFail(event: UbiaAppEvent_AddDeviceFail) {
            AppEventReporter.defaultOne.onEvent("add_dev_fail", event.ToLogParams())
        }

        fun onEvent_AccessDeviceError(event: UbiaAppEvent_AccessDeviceError) {
            AppEventReporter.defaultOne.onEvent("dev_p4p_err", event.ToLogParams())
        }

        fun onEvent_IMSdkInitFail(event: UbiaAppEvent_IMSdkInitFail) {
            AppEventReporter.defaultOne.onEvent("imsdk_init_fail", event.ToLogParams())
        }

        fun onEvent_IMSdkUninitFail(event: UbiaAppEvent_IMSdkUninitFail) {
            AppEventReporter.defaultOne.onEvent("imsdk_uninit_fail", event.ToLogParams())
        }

        fun onEvent_IMLoginFail(event: UbiaAppEvent_IMLoginFail) {
            AppEventReporter.defaultOne.onEvent("im_login_fail", event.ToLogParams())
        }

        fun onEvent_IMLogoutFail(event: UbiaAppEvent_IMLogoutFail) {
            AppEventReporter.defaultOne.onEvent("im_logout_fail", event.ToLogParams())
        }

        fun onEvent_IMConnectFailed(event: UbiaAppEvent_IMConnectFailed) {
            AppEventReporter.defaultOne.onEvent("im_connect_fail", event.ToLogParams())
        }

        fun onEvent_IMUserTokenExpired(event: UbiaAppEvent_IMUserTokenExpired) {
            AppEventReporter.defaultOne.onEvent("im_token_expired", event.ToLogParams())
        }

        fun onEvent_IMSendMessageFail(event: UbiaAppEvent_IMSendMessageFail) {
            AppEventReporter.defaultOne.onEvent("im_sendmsg_fail", event.ToLogParams())
        }

        fun onEvent_IMGetMessageFail(event: UbiaAppEvent_IMGetMessageFail) {
            AppEventReporter.defaultOne.onEvent("im_getmsg_fail", event.ToLogParams())
        }

        /**
         * Event ids are plain literals with no shared constant, so a typo here goes unnoticed at
         * compile time and is sent as written.
         */
        fun onEvent_P4PMgmtInitError(event: UbiaAppEvent_P4PMgmtInitError) {
            AppEventReporter.defaultOne.onEvent("p4p_mgmt_init_err", event.ToLogParams())
        }
        fun onEvent_P4PMgmtExitError(event: UbiaAppEvent_P4PMgmtExitError) {
            AppEventReporter.defaultOne.onEvent("p4p_mgmt_exit_err", event.ToLogParams())
        }
        fun onEvent_IntrusivePopupWindow(event: UbiaAppEvent_IntrusivePopupWindow) {
            AppEventReporter.defaultOne.onEvent("popup_window", event.ToLogParams())
        }
        fun onEvent_LiveEnd(event: UbiaAppEvent_LiveEnd) {
            AppEventReporter.defaultOne.onEvent("live_end", event.ToLogParams())
        }
        fun onEvent_TFCardException(event: UbiaAppEvent_TFCardException) {
            AppEventReporter.defaultOne.onEvent("tfcard_err", event.ToLogParams())
        }
        fun onEvent_Card4gPackageEmpty(event: UbiaAppEvent_Card4gPackageEmpty) {
            AppEventReporter.defaultOne.onEvent("cardpkg_err", event.ToLogParams())
        }
        /**
         * A new event type follows the same pattern: import the type, add a wrapper with its own
         * id, and keep its ToLogParams() returning an even-length list.
         */
        fun onEvent_ChooseLightState(event: UbiaAppEvent_ChooseLightState) {
            AppEventReporter.defaultOne.onEvent("choose_light_state", event.ToLogParams())
        }
    }
}
