/*
 * Turns a RevenueCat purchase error code into a localized title and message for display. The
 * single function reads two string resources for each code and wraps them in an ErrorInfo. It
 * keeps no state and needs no call order. Most codes share one generic title and differ only in
 * their message. A few codes, such as cancellation, a pending operation or an unavailable product,
 * get their own title. Every string is read through the passed Resources, so the result follows
 * that object's current locale and configuration.
 */
package dalnevan

import android.content.res.Resources
import com.revenuecat.purchases.PurchasesErrorCode
import app.subscription.SubscriptionStringIds

/**
 * Each enum constant has its own branch, so a result is always built. A resource id with no
 * matching string makes getString throw Resources.NotFoundException rather than fall back to a
 * default.
 */
fun fromErrorCode(errorCode: PurchasesErrorCode, res: Resources): ErrorInfo {
    // Both values are declared without initializers, so the compiler checks that every branch
    // assigns both. If the library adds an error code, this function stops compiling until a
    // branch for it is added.
    val title: String
    val errorText: String
    when (errorCode) {
        // Unknown and most technical failures below pair the generic title with a message resource
        // specific to the code.
        PurchasesErrorCode.UnknownError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_unknown_error)
        }
        // Cancellation reads its own title resource rather than the generic error title.
        PurchasesErrorCode.PurchaseCancelledError -> {
            title = res.getString(SubscriptionStringIds.sub_cancel_purchase_title)
            errorText = res.getString(SubscriptionStringIds.sub_cancelled)
        }
        PurchasesErrorCode.StoreProblemError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_store_problem)
        }
        // This not-allowed title is shared with IneligibleError further down, so changing the
        // resource affects both codes.
        PurchasesErrorCode.PurchaseNotAllowedError -> {
            title = res.getString(SubscriptionStringIds.sub_subscribe_not_allowed_title)
            errorText = res.getString(SubscriptionStringIds.sub_not_allowed)
        }
        PurchasesErrorCode.PurchaseInvalidError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_invalid_error)
        }
        // Unavailable and already-purchased products each read a dedicated title resource.
        PurchasesErrorCode.ProductNotAvailableForPurchaseError -> {
            title = res.getString(SubscriptionStringIds.sub_subscribe_no_available_title)
            errorText = res.getString(SubscriptionStringIds.sub_not_available)
        }
        PurchasesErrorCode.ProductAlreadyPurchasedError -> {
            title = res.getString(SubscriptionStringIds.sub_subscribe_already_subscribed_title)
            errorText = res.getString(SubscriptionStringIds.sub_already_purchased)
        }
        // One resource id is read for both the title and the message of this code.
        PurchasesErrorCode.ReceiptAlreadyInUseError -> {
            title = res.getString(SubscriptionStringIds.sub_already_in_use)
            errorText = res.getString(SubscriptionStringIds.sub_already_in_use)
        }
        PurchasesErrorCode.InvalidReceiptError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_receipt_invalid)
        }
        PurchasesErrorCode.MissingReceiptFileError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_receipt_missing)
        }
        PurchasesErrorCode.NetworkError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_network_error)
        }
        PurchasesErrorCode.InvalidCredentialsError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_credential_error)
        }
        PurchasesErrorCode.UnexpectedBackendResponseError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_unexpected_response)
        }
        PurchasesErrorCode.InvalidAppUserIdError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_invalid_used_id)
        }
        // The wait title is shared with PaymentPendingError below.
        PurchasesErrorCode.OperationAlreadyInProgressError -> {
            title = res.getString(SubscriptionStringIds.sub_subscribe_wait_title)
            errorText = res.getString(SubscriptionStringIds.sub_operation_in_progress)
        }
        PurchasesErrorCode.UnknownBackendError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_unknown_backend_error)
        }
        PurchasesErrorCode.InvalidAppleSubscriptionKeyError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_invalid_apple_key)
        }
        PurchasesErrorCode.IneligibleError -> {
            title = res.getString(SubscriptionStringIds.sub_subscribe_not_allowed_title)
            errorText = res.getString(SubscriptionStringIds.sub_ineligible_error)
        }
        // This is the only code that uses the cant-continue title.
        PurchasesErrorCode.InsufficientPermissionsError -> {
            title = res.getString(SubscriptionStringIds.sub_subscribe_cant_continue_title)
            errorText = res.getString(SubscriptionStringIds.sub_insufficient_permission)
        }
        PurchasesErrorCode.PaymentPendingError -> {
            title = res.getString(SubscriptionStringIds.sub_subscribe_wait_title)
            errorText = res.getString(SubscriptionStringIds.sub_payment_pending)
        }
        PurchasesErrorCode.InvalidSubscriberAttributesError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_invalid_subscriber)
        }
        PurchasesErrorCode.LogOutWithAnonymousUserError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_logout_anonymous_user)
        }
        PurchasesErrorCode.ConfigurationError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_config_error)
        }
        PurchasesErrorCode.UnsupportedError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_unsupported)
        }
        PurchasesErrorCode.EmptySubscriberAttributesError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_subscriber_attr_error)
        }
        PurchasesErrorCode.CustomerInfoError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_customer_info_error)
        }
        PurchasesErrorCode.SignatureVerificationError -> {
            title = res.getString(SubscriptionStringIds.sub_generic_error_title)
            errorText = res.getString(SubscriptionStringIds.sub_verification_error)
        }
    }
    // Both values are definitely assigned here because every branch above sets them.
    return ErrorInfo(title, errorText)
}
