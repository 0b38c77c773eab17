/*
 * Builds absolute links to web pages for payment, help, coupon, service catalogue and legal
 * documents. Each base template is chosen from an environment and region that initialize stores in
 * one volatile field. Each public page property reads that configuration on every access, so any
 * builder that uses a page property fails with IllegalStateException until initialize has run. A
 * build method fills the template's placeholders with slash-free, URI-escaped path segments
 * through buildUri, then gives an ordered list of query items to appendQuery, which form-encodes
 * them and adds them after any query already present. The append methods skip the template and add
 * items to a link the caller supplies, and isUbiaDomain only checks a host against two fixed
 * domains.
 */
package com.sylato.serverapi

import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

object UbiaH5Links {

    /**
     * Templates without braces are complete pages, so their builders pass no path replacements and
     * only add query items. Each PROD/DEV and CN/UNI variant is picked by the matching getter
     * below.
     */
    const val PROD_CN_PAYMENT_PAGE = "https://pay.appvendor.example/cn/pay"
    const val PROD_CN_PAYMENT_PAGE_V2 = "https://pay.appvendor.example/cn/pay_v2"
    const val PROD_UNI_PAYMENT_PAGE = "https://pay.appvendor.example/payment_type.html"
    const val PROD_UNI_PAYMENT_PAGE_V2 = "https://pay.appvendor.example/payment_type_v2.html"
    const val DEV_CN_PAYMENT_PAGE = "https://dev.appvendor.example/pay/cn/pay"
    const val DEV_CN_PAYMENT_PAGE_V2 = "https://dev.appvendor.example/pay/cn/pay_v2"
    const val DEV_UNI_PAYMENT_PAGE = "https://dev.appvendor.example/pay/payment_type.html"
    const val DEV_UNI_PAYMENT_PAGE_V2 = "https://dev.appvendor.example/pay/payment_type_v2.html"

    const val PROD_ICCID_ORDER_PAGE = "https://pay.appvendor.example/iccid/order"
    const val DEV_ICCID_ORDER_PAGE = "https://pay.appvendor.example/iccid/order"

    const val PROD_ACTIVATE_CLOUD_SERVICE_PAGE = "https://pay.appvendor.example/activate_cloud_service.html"
    const val DEV_ACTIVATE_CLOUD_SERVICE_PAGE = "https://pay.appvendor.example/activate_cloud_service.html"

    /**
     * "{lang}" is a required segment; "{group?}" and "{doc?}" are optional and are written with
     * their leading slash so buildUri can remove the slash together with the placeholder.
     */
    const val PROD_CN_FAQ_PAGE = "https://portal-cn.appvendor.example/h5page/{lang}/help-center/{group?}/{doc?}"
    const val PROD_UNI_FAQ_PAGE = "https://portal-uni.appvendor.example/h5page/{lang}/help-center/{group?}/{doc?}"
    const val DEV_FAQ_PAGE = "https://dev.appvendor.example/app-page-h5/{lang}/help-center/{group?}/{doc?}"

    const val PROD_CN_PURCHASABLE_SERVICE_LIST_PAGE =
        "https://portal-cn.appvendor.example/h5page/{lang}/purchasable-services/level/{level}/list"
    const val PROD_UNI_PURCHASABLE_SERVICE_LIST_PAGE =
        "https://portal-uni.appvendor.example/h5page/{lang}/purchasable-services/level/{level}/list"
    const val DEV_PURCHASABLE_SERVICE_LIST_PAGE =
        "https://dev.appvendor.example/app-page-h5/{lang}/purchasable-services/level/{level}/list"

    const val PROD_CN_PURCHASABLE_SERVICE_GRID_PAGE =
        "https://portal-cn.appvendor.example/h5page/{lang}/purchasable-services/level/{level}/grid"
    const val PROD_UNI_PURCHASABLE_SERVICE_GRID_PAGE =
        "https://portal-uni.appvendor.example/h5page/{lang}/purchasable-services/level/{level}/grid"
    const val DEV_PURCHASABLE_SERVICE_GRID_PAGE =
        "https://dev.appvendor.example/app-page-h5/{lang}/purchasable-services/level/{level}/grid"

    const val PROD_CN_COUPON_CLAIM_PAGE = "https://portal-cn.appvendor.example/h5page/{lang}/coupon/claim"
    const val PROD_UNI_COUPON_CLAIM_PAGE = "https://portal-uni.appvendor.example/h5page/{lang}/coupon/claim"
    const val DEV_COUPON_CLAIM_PAGE = "https://dev.appvendor.example/app-page-h5/{lang}/coupon/claim"

    /**
     * "{appName}" comes before "{lang}" here, so the coupon transfer builder must supply both, and
     * the getter for this page ignores the region.
     */
    const val PROD_COUPON_TRANSFER_PAGE = "https://applink.appvendor.example/{appName}/h5page/{lang}/coupon/transfer"
    const val DEV_COUPON_TRANSFER_PAGE = "https://applink.appvendor.example/{appName}/h5page/{lang}/coupon/transfer"

    const val PROD_CN_DISCOUNT_INFO_MODAL_PAGE =
        "https://portal-cn.appvendor.example/h5page/{lang}/app-modal/discount-info"
    const val PROD_UNI_DISCOUNT_INFO_MODAL_PAGE =
        "https://portal-uni.appvendor.example/h5page/{lang}/app-modal/discount-info"
    const val DEV_DISCOUNT_INFO_MODAL_PAGE =
        "https://dev.appvendor.example/app-page-h5/{lang}/app-modal/discount-info"

    /**
     * "{cnSuffix}" sits inside a file name rather than forming a whole segment, so builders fill
     * it with "-cn" or an empty string instead of dropping it.
     */
    const val PROD_CLOUD_SERVICE_AGREEMENT =
        "https://doc.appvendor.example/pages/ubox/cloudservice{cnSuffix}.html"
    const val DEV_CLOUD_SERVICE_AGREEMENT =
        "https://doc.appvendor.example/pages/ubox/cloudservice{cnSuffix}.html"

    const val PROD_CLOUD_SERVICE_RENEW_AGREEMENT =
        "https://doc.appvendor.example/pages/ubox/cloudservice-renew{cnSuffix}.html"
    const val DEV_CLOUD_SERVICE_RENEW_AGREEMENT =
        "https://doc.appvendor.example/pages/ubox/cloudservice-renew{cnSuffix}.html"

    const val PROD_PRIVACY_POLICY =
        "https://doc.appvendor.example/pages/{app}/privacy-policy{cnSuffix}.html"
    const val DEV_PRIVACY_POLICY =
        "https://doc.appvendor.example/pages/{app}/privacy-policy{cnSuffix}.html"

    const val PROD_TERMS_OF_SERVICE =
        "http://doc.appvendor.example/pages/uboxpro/term-of-service{cnSuffix}.html"
    const val DEV_TERMS_OF_SERVICE =
        "http://doc.appvendor.example/pages/uboxpro/term-of-service{cnSuffix}.html"

    /**
     * The two suffix placeholders are adjacent, so their order in the template fixes the file
     * name, for example "data-policy-ios-cn.html" when both flags are set.
     */
    const val PROD_DATA_POLICY =
        "https://doc.appvendor.example/pages/{app}/data-policy{iosSuffix}{cnSuffix}.html"
    const val DEV_DATA_POLICY =
        "https://doc.appvendor.example/pages/{app}/data-policy{iosSuffix}{cnSuffix}.html"

    const val PROD_LEGACY_FAQ_PAGE =
        "https://doc.appvendor.example/pages/{app}/qa{iosSuffix}{cnSuffix}.html"
    const val DEV_LEGACY_FAQ_PAGE =
        "https://doc.appvendor.example/pages/{app}/qa{iosSuffix}{cnSuffix}.html"

    /**
     * Environment and region are held in one immutable object, so a reader always gets a matching
     * pair and never a new environment with an old region.
     */
    private data class Configuration(
        val environment: UbiaH5Environment,
        val region: UbiaH5Region,
    )

    /**
     * Volatile so that a value set by initialize on one thread is seen by getters called on other
     * threads. It stays null until the first initialize call.
     */
    @Volatile
    private var configuration: Configuration? = null

    /**
     * Can be called again at any time; the new pair replaces the old one, and only links built
     * afterwards use it. Links already returned are unchanged.
     */
    @JvmStatic
    @JvmName("initialize")
    fun initialize(
        environment: UbiaH5Environment,
        region: UbiaH5Region,
    ) {
        configuration = Configuration(environment, region)
    }

    /**
     * Every page getter funnels through here, and Kotlin's error() throws IllegalStateException,
     * which is why the build methods declare that exception.
     */
    private fun requireConfiguration(): Configuration =
        configuration ?: error("必须先调用 UbiaH5Links.initialize(environment, region)")

    /**
     * Computed on each access, not cached, so it follows the latest initialize call. Both
     * environment and region select the template, giving four possible pages.
     */
    @JvmStatic
    val PAYMENT_PAGE: String
        get() = requireConfiguration().let { config ->
            when (config.environment) {
                UbiaH5Environment.PROD -> when (config.region) {
                    UbiaH5Region.CN -> PROD_CN_PAYMENT_PAGE
                    UbiaH5Region.UNI -> PROD_UNI_PAYMENT_PAGE
                }

                UbiaH5Environment.DEV -> when (config.region) {
                    UbiaH5Region.CN -> DEV_CN_PAYMENT_PAGE
                    UbiaH5Region.UNI -> DEV_UNI_PAYMENT_PAGE
                }
            }
        }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPaymentPageUri(
        token: String,
        orderIdV2: String,
        app: String,
        system: String,
        version: String,
        uuid: String,
        countryCode: String,
        subscription: Boolean,
        useGooglePay: Boolean = false,
        storefront: String? = null,
        externalPurchaseToken: String? = null,
    ): URI {
        // The payment template has no placeholders, so buildUri only checks that no braces remain
        // and appends the query.
        val pathReplacements = emptyList<PathReplacement>()
        val queryItems = mutableListOf<QueryItem>()
        // Required values are always added in this fixed order, even when empty; an empty token
        // becomes "token=" in the query.
        queryItems += QueryItem("token", token)
        queryItems += QueryItem("order_id_v2", orderIdV2)
        queryItems += QueryItem("app", app)
        queryItems += QueryItem("system", system)
        queryItems += QueryItem("ver", version)
        queryItems += QueryItem("uuid", uuid)
        // pay_ver is sent as "2" on this first-version page as well as on the V2 page.
        queryItems += QueryItem("pay_ver", "2")
        queryItems += QueryItem("rg", countryCode)
        // Boolean flags are only sent when true, as "1"; a false flag leaves the name out entirely
        // rather than sending "0".
        if (subscription) {
            queryItems += QueryItem("sub", "1")
        }
        if (useGooglePay) {
            queryItems += QueryItem("useGooglePay", "1")
        }
        // A null or empty storefront is left out, so the query never contains "storefront=" with
        // no value.
        storefront
            ?.takeIf { it.isNotEmpty() }
            ?.let { queryItems += QueryItem("storefront", it) }
        externalPurchaseToken
            ?.takeIf { it.isNotEmpty() }
            ?.let { queryItems += QueryItem("external_purchase_token", it) }
        // Reading PAYMENT_PAGE here is what throws IllegalStateException if initialize has not
        // been called. Example: token "abc", order "9", subscription true gives a query beginning
        // "token=abc&order_id_v2=9" and containing "pay_ver=2&rg=…&sub=1".
        return buildUri(PAYMENT_PAGE, pathReplacements, queryItems)
    }

    /**
     * Java callers see only this full signature because the Kotlin default values are not exported
     * as overloads. toASCIIString percent-encodes any non-ASCII character left in the path.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPaymentPageString(
        token: String,
        orderIdV2: String,
        app: String,
        system: String,
        version: String,
        uuid: String,
        countryCode: String,
        subscription: Boolean,
        useGooglePay: Boolean = false,
        storefront: String? = null,
        externalPurchaseToken: String? = null,
    ): String = buildPaymentPageUri(
        token = token,
        orderIdV2 = orderIdV2,
        app = app,
        system = system,
        version = version,
        uuid = uuid,
        countryCode = countryCode,
        subscription = subscription,
        useGooglePay = useGooglePay,
        storefront = storefront,
        externalPurchaseToken = externalPurchaseToken
    ).toASCIIString()

    /**
     * Same four-way choice as PAYMENT_PAGE, but over the V2 templates.
     */
    @JvmStatic
    val PAYMENT_PAGE_V2: String
        get() = requireConfiguration().let { config ->
            when (config.environment) {
                UbiaH5Environment.PROD -> when (config.region) {
                    UbiaH5Region.CN -> PROD_CN_PAYMENT_PAGE_V2
                    UbiaH5Region.UNI -> PROD_UNI_PAYMENT_PAGE_V2
                }

                UbiaH5Environment.DEV -> when (config.region) {
                    UbiaH5Region.CN -> DEV_CN_PAYMENT_PAGE_V2
                    UbiaH5Region.UNI -> DEV_UNI_PAYMENT_PAGE_V2
                }
            }
        }

    /**
     * Builds the same query, in the same order, as buildPaymentPageUri; only the base page
     * differs, so a change to one parameter list has to be made in both.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPaymentPageV2Uri(
        token: String,
        orderIdV2: String,
        app: String,
        system: String,
        version: String,
        uuid: String,
        countryCode: String,
        subscription: Boolean,
        useGooglePay: Boolean = false,
        storefront: String? = null,
        externalPurchaseToken: String? = null,
    ): URI {
        val pathReplacements = emptyList<PathReplacement>()
        val queryItems = mutableListOf<QueryItem>()
        queryItems += QueryItem("token", token)
        queryItems += QueryItem("order_id_v2", orderIdV2)
        queryItems += QueryItem("app", app)
        queryItems += QueryItem("system", system)
        queryItems += QueryItem("ver", version)
        queryItems += QueryItem("uuid", uuid)
        queryItems += QueryItem("pay_ver", "2")
        queryItems += QueryItem("rg", countryCode)
        if (subscription) {
            queryItems += QueryItem("sub", "1")
        }
        if (useGooglePay) {
            queryItems += QueryItem("useGooglePay", "1")
        }
        storefront
            ?.takeIf { it.isNotEmpty() }
            ?.let { queryItems += QueryItem("storefront", it) }
        externalPurchaseToken
            ?.takeIf { it.isNotEmpty() }
            ?.let { queryItems += QueryItem("external_purchase_token", it) }
        return buildUri(PAYMENT_PAGE_V2, pathReplacements, queryItems)
    }

    /**
     * String form of buildPaymentPageV2Uri with identical defaults.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPaymentPageV2String(
        token: String,
        orderIdV2: String,
        app: String,
        system: String,
        version: String,
        uuid: String,
        countryCode: String,
        subscription: Boolean,
        useGooglePay: Boolean = false,
        storefront: String? = null,
        externalPurchaseToken: String? = null,
    ): String = buildPaymentPageV2Uri(
        token = token,
        orderIdV2 = orderIdV2,
        app = app,
        system = system,
        version = version,
        uuid = uuid,
        countryCode = countryCode,
        subscription = subscription,
        useGooglePay = useGooglePay,
        storefront = storefront,
        externalPurchaseToken = externalPurchaseToken
    ).toASCIIString()

    /**
     * Only the environment selects this page; the region is never read.
     */
    @JvmStatic
    val ICCID_ORDER_PAGE: String
        get() = when (requireConfiguration().environment) {
            UbiaH5Environment.PROD -> PROD_ICCID_ORDER_PAGE
            UbiaH5Environment.DEV -> DEV_ICCID_ORDER_PAGE
        }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildIccidOrderPageUri(iccid: String? = null): URI {
        val pathReplacements = emptyList<PathReplacement>()
        val queryItems = mutableListOf<QueryItem>()
        // With iccid null or empty the list stays empty, and appendQuery returns the bare page
        // without a '?'.
        iccid
            ?.takeIf { it.isNotEmpty() }
            ?.let { queryItems += QueryItem("iccid", it) }
        return buildUri(ICCID_ORDER_PAGE, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildIccidOrderPageString(iccid: String? = null): String =
        buildIccidOrderPageUri(iccid).toASCIIString()

    /**
     * Chosen by environment only, like the ICCID page.
     */
    @JvmStatic
    val ACTIVATE_CLOUD_SERVICE_PAGE: String
        get() = when (requireConfiguration().environment) {
            UbiaH5Environment.PROD -> PROD_ACTIVATE_CLOUD_SERVICE_PAGE
            UbiaH5Environment.DEV -> DEV_ACTIVATE_CLOUD_SERVICE_PAGE
        }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildActivateCloudServicePageUri(code: String): URI {
        val pathReplacements = emptyList<PathReplacement>()
        val queryItems = mutableListOf<QueryItem>()
        // The code is always appended, so an empty code still yields "code=".
        queryItems += QueryItem("code", code)
        return buildUri(ACTIVATE_CLOUD_SERVICE_PAGE, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildActivateCloudServicePageString(code: String): String =
        buildActivateCloudServicePageUri(code).toASCIIString()

    /**
     * The region only matters in PROD; every DEV configuration shares one template.
     */
    @JvmStatic
    val FAQ_PAGE: String
        get() = requireConfiguration().let { config ->
            when (config.environment) {
                UbiaH5Environment.PROD -> when (config.region) {
                    UbiaH5Region.CN -> PROD_CN_FAQ_PAGE
                    UbiaH5Region.UNI -> PROD_UNI_FAQ_PAGE
                }

                UbiaH5Environment.DEV -> DEV_FAQ_PAGE
            }
        }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildFaqPageUri(
        lang: String,
        group: String? = null,
        doc: String? = null,
        theme: String? = null,
        app: String? = null,
    ): URI {
        // The doc segment follows group in the template. Without this check, a doc given alone
        // would take the group's place, for example "/help-center/mydoc", and be read as a group.
        require(doc == null || group != null) {
            "参数 doc 存在时必须同时提供 group"
        }
        // Example: lang "en", group "device", doc null gives a path ending
        // "/en/help-center/device". With both null it ends "/en/help-center". An empty group is
        // not dropped and leaves an empty segment.
        val pathReplacements = listOf(
            PathReplacement("lang", lang),
            PathReplacement("group", group, optional = true),
            PathReplacement("doc", doc, optional = true),
        )
        val queryItems = mutableListOf<QueryItem>()
        // theme and app are optional query items and are skipped when null or empty.
        theme?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("theme", it) }
        app?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("app", it) }
        return buildUri(FAQ_PAGE, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildFaqPageString(
        lang: String,
        group: String? = null,
        doc: String? = null,
        theme: String? = null,
        app: String? = null,
    ): String = buildFaqPageUri(lang, group, doc, theme, app).toASCIIString()

    /**
     * PROD uses the region, and DEV has a single template, as with the FAQ page.
     */
    @JvmStatic
    val PURCHASABLE_SERVICE_LIST_PAGE: String
        get() = requireConfiguration().let { config ->
            when (config.environment) {
                UbiaH5Environment.PROD -> when (config.region) {
                    UbiaH5Region.CN -> PROD_CN_PURCHASABLE_SERVICE_LIST_PAGE
                    UbiaH5Region.UNI -> PROD_UNI_PURCHASABLE_SERVICE_LIST_PAGE
                }

                UbiaH5Environment.DEV -> DEV_PURCHASABLE_SERVICE_LIST_PAGE
            }
        }

    /**
     * lang and level are required path segments; a slash in either throws
     * IllegalArgumentException. The four optional strings are passed through unchanged as query
     * values.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPurchasableServiceListPageUri(
        lang: String,
        level: String,
        theme: String? = null,
        app: String? = null,
        hideAIService: String? = null,
        showBirdOrAnimal: String? = null,
    ): URI {
        val pathReplacements = listOf(
            PathReplacement("lang", lang),
            PathReplacement("level", level),
        )
        val queryItems = mutableListOf<QueryItem>()
        // Items are added in this order and only when non-empty, so a call with only hideAIService
        // "1" produces the single query "hideAIService=1".
        theme?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("theme", it) }
        app?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("app", it) }
        hideAIService?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("hideAIService", it) }
        showBirdOrAnimal?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("showBirdOrAnimal", it) }
        return buildUri(PURCHASABLE_SERVICE_LIST_PAGE, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPurchasableServiceListPageString(
        lang: String,
        level: String,
        theme: String? = null,
        app: String? = null,
        hideAIService: String? = null,
        showBirdOrAnimal: String? = null,
    ): String = buildPurchasableServiceListPageUri(lang, level, theme, app, hideAIService, showBirdOrAnimal).toASCIIString()

    /**
     * Same selection rule as the list page, over the grid templates.
     */
    @JvmStatic
    val PURCHASABLE_SERVICE_GRID_PAGE: String
        get() = requireConfiguration().let { config ->
            when (config.environment) {
                UbiaH5Environment.PROD -> when (config.region) {
                    UbiaH5Region.CN -> PROD_CN_PURCHASABLE_SERVICE_GRID_PAGE
                    UbiaH5Region.UNI -> PROD_UNI_PURCHASABLE_SERVICE_GRID_PAGE
                }

                UbiaH5Environment.DEV -> DEV_PURCHASABLE_SERVICE_GRID_PAGE
            }
        }

    /**
     * Identical to the list builder apart from the template, so changes to one parameter list have
     * to be made in both.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPurchasableServiceGridPageUri(
        lang: String,
        level: String,
        theme: String? = null,
        app: String? = null,
        hideAIService: String? = null,
        showBirdOrAnimal: String? = null,
    ): URI {
        val pathReplacements = listOf(
            PathReplacement("lang", lang),
            PathReplacement("level", level),
        )
        val queryItems = mutableListOf<QueryItem>()
        theme?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("theme", it) }
        app?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("app", it) }
        hideAIService?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("hideAIService", it) }
        showBirdOrAnimal?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("showBirdOrAnimal", it) }
        return buildUri(PURCHASABLE_SERVICE_GRID_PAGE, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPurchasableServiceGridPageString(
        lang: String,
        level: String,
        theme: String? = null,
        app: String? = null,
        hideAIService: String? = null,
        showBirdOrAnimal: String? = null,
    ): String = buildPurchasableServiceGridPageUri(lang, level, theme, app, hideAIService, showBirdOrAnimal).toASCIIString()

    /**
     * The region is used in PROD only; DEV has one template.
     */
    @JvmStatic
    val COUPON_CLAIM_PAGE: String
        get() = requireConfiguration().let { config ->
            when (config.environment) {
                UbiaH5Environment.PROD -> when (config.region) {
                    UbiaH5Region.CN -> PROD_CN_COUPON_CLAIM_PAGE
                    UbiaH5Region.UNI -> PROD_UNI_COUPON_CLAIM_PAGE
                }

                UbiaH5Environment.DEV -> DEV_COUPON_CLAIM_PAGE
            }
        }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildCouponClaimPageUri(lang: String): URI {
        // lang is the only placeholder. The query list is empty, so the result has no '?'.
        val pathReplacements = listOf(PathReplacement("lang", lang))
        val queryItems = mutableListOf<QueryItem>()
        return buildUri(COUPON_CLAIM_PAGE, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildCouponClaimPageString(lang: String): String =
        buildCouponClaimPageUri(lang).toASCIIString()

    /**
     * The region is not consulted; only the environment picks the template.
     */
    @JvmStatic
    val COUPON_TRANSFER_PAGE: String
        get() = when (requireConfiguration().environment) {
            UbiaH5Environment.PROD -> PROD_COUPON_TRANSFER_PAGE
            UbiaH5Environment.DEV -> DEV_COUPON_TRANSFER_PAGE
        }

    /**
     * appName fills the first path segment and lang the second, and both must be free of slashes.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildCouponTransferPageUri(
        appName: String,
        lang: String,
        couponId: String,
        targetApp: String,
        targetUserId: String,
        jumpLink: String,
        iosSupportVersion: String? = null,
        androidSupportVersion: String? = null,
    ): URI {
        val pathReplacements = listOf(
            PathReplacement("appName", appName),
            PathReplacement("lang", lang),
        )
        val queryItems = mutableListOf<QueryItem>()
        // event is fixed to "coupon" and always comes first in the query.
        queryItems += QueryItem("event", "coupon")
        queryItems += QueryItem("coupon_id", couponId)
        queryItems += QueryItem("target_app", targetApp)
        queryItems += QueryItem("target_user_id", targetUserId)
        // The two support versions are skipped when null or empty.
        iosSupportVersion?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("ios_support_version", it) }
        androidSupportVersion?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("android_support_version", it) }
        // jump_link is always last. Because it is form-encoded, a full link keeps its own
        // separators escaped, for example "a?b=c&d" becomes "a%3Fb%3Dc%26d", so it stays one
        // parameter.
        queryItems += QueryItem("jump_link", jumpLink)
        return buildUri(COUPON_TRANSFER_PAGE, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildCouponTransferPageString(
        appName: String,
        lang: String,
        couponId: String,
        targetApp: String,
        targetUserId: String,
        jumpLink: String,
        iosSupportVersion: String? = null,
        androidSupportVersion: String? = null,
    ): String = buildCouponTransferPageUri(
        appName = appName,
        lang = lang,
        couponId = couponId,
        targetApp = targetApp,
        targetUserId = targetUserId,
        jumpLink = jumpLink,
        iosSupportVersion = iosSupportVersion,
        androidSupportVersion = androidSupportVersion
    ).toASCIIString()

    /**
     * The region is used in PROD only. The template still carries a "{lang}" placeholder that this
     * object does not fill.
     */
    @JvmStatic
    val DISCOUNT_INFO_MODAL_PAGE: String
        get() = requireConfiguration().let { config ->
            when (config.environment) {
                UbiaH5Environment.PROD -> when (config.region) {
                    UbiaH5Region.CN -> PROD_CN_DISCOUNT_INFO_MODAL_PAGE
                    UbiaH5Region.UNI -> PROD_UNI_DISCOUNT_INFO_MODAL_PAGE
                }

                UbiaH5Environment.DEV -> DEV_DISCOUNT_INFO_MODAL_PAGE
            }
        }

    /**
     * Works on any absolute link the caller passes, not on DISCOUNT_INFO_MODAL_PAGE, so it does
     * not need initialize. A template still containing braces fails URI parsing and surfaces as
     * IllegalArgumentException.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, URISyntaxException::class)
    fun appendDiscountInfoModalPageUri(
        link: String,
        system: String,
        token: String,
        version: String,
        uuid: String,
        theme: String? = null,
        app: String? = null,
    ): URI {
        // Rejects a link that lacks a scheme or a host before any query is added.
        val uri = parseAbsoluteUri(link)
        val queryItems = mutableListOf<QueryItem>()
        queryItems += QueryItem("system", system)
        queryItems += QueryItem("token", token)
        queryItems += QueryItem("ver", version)
        queryItems += QueryItem("uuid", uuid)
        // Example: link ".../discount-info?id=5" with system "android" becomes
        // "?id=5&system=android&token=…". Existing items are kept, and a name already present is
        // repeated, not replaced.
        theme?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("theme", it) }
        app?.takeIf { it.isNotEmpty() }?.let { queryItems += QueryItem("app", it) }
        return appendQuery(uri, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, URISyntaxException::class)
    fun appendDiscountInfoModalPageString(
        link: String,
        system: String,
        token: String,
        version: String,
        uuid: String,
        theme: String? = null,
        app: String? = null,
    ): String = appendDiscountInfoModalPageUri(link, system, token, version, uuid, theme, app).toASCIIString()

    /**
     * The environment alone selects the agreement template.
     */
    @JvmStatic
    val CLOUD_SERVICE_AGREEMENT: String
        get() = when (requireConfiguration().environment) {
            UbiaH5Environment.PROD -> PROD_CLOUD_SERVICE_AGREEMENT
            UbiaH5Environment.DEV -> DEV_CLOUD_SERVICE_AGREEMENT
        }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildCloudServiceAgreementUri(chinese: Boolean): URI {
        // The suffix is always supplied, so the placeholder is replaced even when empty. With
        // chinese false the file name becomes "cloudservice.html", and with true
        // "cloudservice-cn.html".
        val pathReplacements = listOf(
            PathReplacement("cnSuffix", if (chinese) "-cn" else ""),
        )
        val queryItems = mutableListOf<QueryItem>()
        // The list is empty, so the document link is returned without a query.
        return buildUri(CLOUD_SERVICE_AGREEMENT, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildCloudServiceAgreementString(chinese: Boolean): String =
        buildCloudServiceAgreementUri(chinese).toASCIIString()

    /**
     * The environment alone selects the renewal agreement template.
     */
    @JvmStatic
    val CLOUD_SERVICE_RENEW_AGREEMENT: String
        get() = when (requireConfiguration().environment) {
            UbiaH5Environment.PROD -> PROD_CLOUD_SERVICE_RENEW_AGREEMENT
            UbiaH5Environment.DEV -> DEV_CLOUD_SERVICE_RENEW_AGREEMENT
        }

    /**
     * Fills only the suffix, as the agreement builder does, giving "cloudservice-renew-cn.html"
     * when chinese is true.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildCloudServiceRenewAgreementUri(chinese: Boolean): URI {
        val pathReplacements = listOf(
            PathReplacement("cnSuffix", if (chinese) "-cn" else ""),
        )
        val queryItems = mutableListOf<QueryItem>()
        return buildUri(CLOUD_SERVICE_RENEW_AGREEMENT, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildCloudServiceRenewAgreementString(chinese: Boolean): String =
        buildCloudServiceRenewAgreementUri(chinese).toASCIIString()

    /**
     * The environment alone selects the privacy policy template.
     */
    @JvmStatic
    val PRIVACY_POLICY: String
        get() = when (requireConfiguration().environment) {
            UbiaH5Environment.PROD -> PROD_PRIVACY_POLICY
            UbiaH5Environment.DEV -> DEV_PRIVACY_POLICY
        }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPrivacyPolicyUri(
        app: String,
        chinese: Boolean,
    ): URI {
        // app is a path segment here, so an app name containing a slash throws
        // IllegalArgumentException before the suffix is applied.
        val pathReplacements = listOf(
            PathReplacement("app", app),
            PathReplacement("cnSuffix", if (chinese) "-cn" else ""),
        )
        val queryItems = mutableListOf<QueryItem>()

        return buildUri(PRIVACY_POLICY, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildPrivacyPolicyString(
        app: String,
        chinese: Boolean,
    ): String = buildPrivacyPolicyUri(app, chinese).toASCIIString()

    /**
     * The environment alone selects this template.
     */
    @JvmStatic
    val TERMS_OF_SERVICE: String
        get() = when (requireConfiguration().environment) {
            UbiaH5Environment.PROD -> PROD_TERMS_OF_SERVICE
            UbiaH5Environment.DEV -> DEV_TERMS_OF_SERVICE
        }

    /**
     * Only the suffix is filled; the app part of this template is fixed.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildTermsOfServiceUri(chinese: Boolean): URI {
        val pathReplacements = listOf(
            PathReplacement("cnSuffix", if (chinese) "-cn" else ""),
        )
        val queryItems = mutableListOf<QueryItem>()

        return buildUri(TERMS_OF_SERVICE, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildTermsOfServiceString(chinese: Boolean): String =
        buildTermsOfServiceUri(chinese).toASCIIString()

    /**
     * The environment alone selects this template.
     */
    @JvmStatic
    val DATA_POLICY: String
        get() = when (requireConfiguration().environment) {
            UbiaH5Environment.PROD -> PROD_DATA_POLICY
            UbiaH5Environment.DEV -> DEV_DATA_POLICY
        }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildDataPolicyUri(
        app: String,
        ios: Boolean,
        chinese: Boolean,
    ): URI {
        // Replacement order does not matter for the result, because each placeholder name is
        // distinct. The file name is data-policy, then "-ios", then "-cn", in the template's
        // order.
        val pathReplacements = listOf(
            PathReplacement("app", app),
            PathReplacement("iosSuffix", if (ios) "-ios" else ""),
            PathReplacement("cnSuffix", if (chinese) "-cn" else ""),
        )
        val queryItems = mutableListOf<QueryItem>()
        return buildUri(DATA_POLICY, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildDataPolicyString(
        app: String,
        ios: Boolean,
        chinese: Boolean,
    ): String = buildDataPolicyUri(app, ios, chinese).toASCIIString()

    /**
     * The environment alone selects this template.
     */
    @JvmStatic
    val LEGACY_FAQ_PAGE: String
        get() = when (requireConfiguration().environment) {
            UbiaH5Environment.PROD -> PROD_LEGACY_FAQ_PAGE
            UbiaH5Environment.DEV -> DEV_LEGACY_FAQ_PAGE
        }

    /**
     * Same placeholders and suffix rules as buildDataPolicyUri, applied to the older help
     * document; for example ios false and chinese true gives "qa-cn.html".
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildLegacyFaqPageUri(
        app: String,
        ios: Boolean,
        chinese: Boolean,
    ): URI {
        val pathReplacements = listOf(
            PathReplacement("app", app),
            PathReplacement("iosSuffix", if (ios) "-ios" else ""),
            PathReplacement("cnSuffix", if (chinese) "-cn" else ""),
        )
        val queryItems = mutableListOf<QueryItem>()
        return buildUri(LEGACY_FAQ_PAGE, pathReplacements, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, IllegalStateException::class, URISyntaxException::class)
    fun buildLegacyFaqPageString(
        app: String,
        ios: Boolean,
        chinese: Boolean,
    ): String = buildLegacyFaqPageUri(app, ios, chinese).toASCIIString()

    /**
     * Like the discount appender, this adds to a caller-supplied absolute link and never reads the
     * configuration.
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, URISyntaxException::class)
    fun appendCouponAccessUri(
        link: String,
        lang: String,
        token: String,
        app: String,
        system: String,
        version: String,
        uuid: String,
    ): URI {
        val uri = parseAbsoluteUri(link)
        val queryItems = mutableListOf<QueryItem>()
        // Here lang is sent as a query value rather than as a path segment. All six items are
        // always added, even when empty.
        queryItems += QueryItem("lang", lang)
        queryItems += QueryItem("token", token)
        queryItems += QueryItem("app", app)
        queryItems += QueryItem("system", system)
        queryItems += QueryItem("ver", version)
        queryItems += QueryItem("uuid", uuid)
        return appendQuery(uri, queryItems)
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, URISyntaxException::class)
    fun appendCouponAccessString(
        link: String,
        lang: String,
        token: String,
        app: String,
        system: String,
        version: String,
        uuid: String,
    ): String = appendCouponAccessUri(link, lang, token, app, system, version, uuid).toASCIIString()

    /**
     * A URI with no host, such as a relative one, returns false. The host is lowercased with
     * Locale.ROOT and trailing dots are removed, so an upper-case host ending in "." is still
     * matched.
     */
    @JvmStatic
    fun isUbiaDomain(uri: URI): Boolean {
        val host = uri.host?.lowercase(Locale.ROOT)?.trimEnd('.') ?: return false
        // Matches either domain exactly or any subdomain. The suffix test needs the leading dot,
        // so a host that merely ends with the same letters, without a dot before them, does not
        // match.
        return host == "appvendor.example" || host.endsWith(".appvendor.example") ||
            host == "appvendor-alt.example" || host.endsWith(".appvendor-alt.example")
    }

    /**
     * Parsing failures are turned into false instead of being thrown, so any malformed string
     * counts as outside the domains.
     */
    @JvmStatic
    fun isUbiaDomain(url: String): Boolean =
        try {
            isUbiaDomain(URI(url))
        } catch (e: Exception) {
            false
        }

    /**
     * token is the placeholder name without braces. optional marks placeholders written as
     * "/{name?}" in the template. A null value is only allowed when optional is true.
     */
    private data class PathReplacement(
        val token: String,
        val value: String?,
        val optional: Boolean = false,
    )

    /**
     * Both parts hold raw text; escaping happens only in appendQuery.
     */
    private data class QueryItem(
        val name: String,
        val value: String,
    )

    /**
     * Shared by every build method, which reach it only through a page property.
     */
    private fun buildUri(
        template: String,
        pathReplacements: List<PathReplacement>,
        queryItems: List<QueryItem>,
    ): URI {
        /**
         * Replacements are applied in list order, and String.replace changes every occurrence.
         * Encoded values cannot contain braces, so a value never creates a new placeholder for a
         * later step.
         */
        val path = pathReplacements.fold(template) { currentPath, replacement ->
            val value = replacement.value
            if (replacement.optional) {
                // An optional segment is dropped together with its leading slash when no value is given.
                val token = "/{${replacement.token}?}"
                // A present but empty optional value is not treated as null: it becomes "/"
                // followed by nothing, leaving an empty segment.
                if (value == null) {
                    currentPath.replace(token, "")
                } else {
                    currentPath.replace(
                        token,
                        "/${encodePathSegment(replacement.token, value)}"
                    )
                }
            } else {
                // A required placeholder with a null value throws IllegalArgumentException here.
                // An optional-style "{x?}" is not matched by this plain "{x}" search.
                currentPath.replace(
                    "{${replacement.token}}",
                    encodePathSegment(
                        replacement.token,
                        value ?: throw IllegalArgumentException("缺少路径参数 ${replacement.token}")
                    )
                )
            }
        }
        /**
         * Catches placeholders that no replacement covered, such as a missing "{lang}" or a
         * "{group?}" passed without optional, and reports the partly filled path.
         */
        require('{' !in path && '}' !in path) {
            "URL 模板仍包含未处理的路径参数: $path"
        }
        /**
         * The filled template must still parse as an absolute URI with a host before the query is
         * added.
         */
        return appendQuery(parseAbsoluteUri(path), queryItems)
    }

    /**
     * Used on both filled templates and links supplied by callers.
     */
    private fun parseAbsoluteUri(value: String): URI {
        // Any parse failure, including URISyntaxException, is rethrown as IllegalArgumentException
        // with the original as cause.
        val uri = try {
            URI(value)
        } catch (e: Exception) {
            throw IllegalArgumentException("URL 格式非法: $value", e)
        }
        // A relative link, or one whose authority java.net.URI cannot read as a server host, has a
        // null host and is rejected here.
        require(uri.isAbsolute && !uri.host.isNullOrEmpty()) {
            "URL 必须包含 scheme 和 host: $value"
        }
        return uri
    }

    /**
     * Rejects a slash, which would split one value into two segments. Every other character is
     * escaped by URI's multi-argument constructor, so '?', '#', '{', '%' and spaces become
     * percent-escapes, while non-ASCII letters stay as they are until toASCIIString.
     */
    private fun encodePathSegment(name: String, value: String): String {
        require('/' !in value) {
            "路径参数 $name 不能包含斜杠"
        }
        // The temporary leading slash keeps a value containing a colon, such as "a:b", from being
        // parsed as a scheme. An empty value yields "/", which becomes "" after the prefix is
        // removed.
        return URI(null, null, "/$value", null).rawPath
            .removePrefix("/")
    }

    private fun validateInteger(
        name: String,
        value: Int,
        minimum: Int? = null,
        maximum: Int? = null,
    ): String {
        minimum?.let { require(value >= it) { "参数 $name 不能小于 $it" } }
        maximum?.let { require(value <= it) { "参数 $name 不能大于 $it" } }
        return value.toString()
    }

    /**
     * Returns the same URI object when there is nothing to add, so an existing query, even an
     * empty "?", is left as it was.
     */
    private fun appendQuery(uri: URI, items: List<QueryItem>): URI {
        if (items.isEmpty()) return uri
        // Items keep list order, and names are not deduplicated.
        val encodedQuery = items.joinToString("&") { item ->
            "${encodeQueryComponent(item.name)}=${encodeQueryComponent(item.value)}"
        }
        // Keep any existing query and append the new items after it.
        val query = listOfNotNull(
            uri.rawQuery?.takeIf { it.isNotEmpty() },
            encodedQuery,
        ).joinToString("&")
        return URI(
            buildString {
                append(uri.scheme)
                append("://")
                append(uri.rawAuthority)
                append(uri.rawPath)
                append('?')
                append(query)
                // A fragment is kept and placed after the new query, since the query must come
                // before '#'.
                uri.rawFragment?.let { fragment ->
                    append('#')
                    append(fragment)
                }
            }
        )
    }

    // URLEncoder produces form encoding; spaces are turned into %20 instead of '+'.
    private fun encodeQueryComponent(value: String): String =
        URLEncoder.encode(value, StandardCharsets.UTF_8.name()).replace("+", "%20")
}
