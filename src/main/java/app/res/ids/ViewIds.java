/*
 * Holds integer view and destination IDs as public static fields, grouped by blank lines into
 * dialogs, auth fragments, actions, form fields and validation rows. None of the fields is final,
 * so none is a compile-time constant. They cannot serve as switch case labels, their reads are not
 * inlined, and any code can reassign them. Every ID is a plain int, so the compiler will not stop
 * a view ID being passed where a layout, drawable, dimension or flow ID from the sibling classes
 * is expected.
 */
package app.res.ids;

/**
 * Resource IDs for R.id
 */
public final class ViewIds {
    /**
     * Username dialog entries: the fragment, required-text label and screen-name input layout. The
     * next group holds its title, input, save and cancel button.
     */
    public static int usernameDialogFragment = 2131429180;
    public static int tvRequiredText = 2131429122;
    public static int tilScreenName = 2131429017;

    public static int tvTitle = 2131429139;
    public static int tiScreenName = 2131429011;
    public static int btnSave = 2131427642;
    public static int btnCancel = 2131427594;

    /**
     * The notice centre dialog ID here is 2131428624, which differs from
     * LayoutIds.dialog_notice_centre (2131624027). The two refer to different resources and are
     * not interchangeable.
     */
    public static int noticeCentreDialogFragment = 2131428624;
    public static int clHeader = 2131427747;

    public static int ivLogo = 2131428211;
    /**
     * Four action fields named after the account-created, login, register and forgot-password
     * destinations that have their own fragment fields below.
     */
    public static int actionAccountCreated = 2131427393;
    public static int actionLoginEmail = 2131427421;
    public static int actionRegisterEmail = 2131427426;
    public static int actionForgotPassword = 2131427400;

    public static int btnSignIn = 2131427646;
    public static int btnGoogleLogin = 2131427623;
    public static int tvMessage = 2131429102;
    public static int pbSocialNetworks = 2131428693;
    public static int pbLoading = 2131428690;

    /**
     * These fragment IDs are not layout IDs. For example, forgotPasswordFragment is 2131428050,
     * while LayoutIds.fragment_forgot_password is 2131624064.
     */
    public static int emailVerificationFragment = 2131427926;
    public static int updatePasswordFragment = 2131429175;
    public static int loginEmailFragment = 2131428410;
    public static int registerEmail = 2131428759;
    public static int accountCreatedFragment = 2131427390;
    public static int forgotPasswordFragment = 2131428050;

    public static int tiEmail = 2131429010;
    public static int btnCreate = 2131427600;
    public static int evEmail = 2131427944;
    public static int evPassword = 2131427945;
    public static int btnForgotPassword = 2131427620;

    /**
     * Deleted-account notification dialog entries: title, text, close button and cancel icon.
     */
    public static int deletedAccountNotificationDialog = 2131427867;
    public static int tvDeletedDialogTitle = 2131429080;
    public static int tvDeletedDialogText = 2131429079;
    public static int btnDeletedDialogClose = 2131427605;
    public static int ivDeletedDialogCancelButton = 2131428199;

    /**
     * Delete-account dialog, forgot password success and error fragments, and the reset password
     * form.
     */
    public static int deleteAccountDialogFragment = 2131427866;
    public static int forgotPasswordSuccessFragment = 2131428051;
    public static int forgotPasswordErrorFragment = 2131428049;
    public static int resetPasswordForm = 2131428763;

    /**
     * Auth entry and container fragments, followed by the three email verification fragment IDs
     * for the initial and error cases.
     */
    public static int fragmentAuthEntry = 2131428055;
    public static int authContainerFragment = 2131427527;
    public static int emailVerificationInitialFragment = 2131427927;
    public static int emailVerificationErrorWithTwoButtonsFragment = 2131427925;
    public static int emailVerificationErrorWithSingleButtonFragment = 2131427924;

    /**
     * authFlow, nestedAuthFlow and nestedEmailVerification differ in value from FlowIds.auth_flow,
     * nested_auth_flow and nested_email_verification. Code that needs the flow resource reads
     * FlowIds, not these fields.
     */
    public static int actionErrorWithSingleButton = 2131427398;
    public static int actionErrorWithTwoButtons = 2131427399;
    public static int authFlow = 2131427528;
    public static int nestedEmailVerification = 2131428603;
    public static int emailVerificationAccountCreatedFragment = 2131427923;
    public static int actionForgotPasswordError = 2131427401;
    public static int actionForgotPasswordSuccess = 2131427402;
    public static int nestedAuthFlow = 2131428601;

    public static int nswAccountCreated = 2131428634;

    /**
     * Deep link, scroll and container entries, plus the close button of the login dialog group.
     */
    public static int deepLink = 2131427864;
    public static int svAuth = 2131428925;
    public static int btnClose = 2131427595;
    public static int clContent = 2131427746;
    public static int svView = 2131428927;
    public static int nsvLoginDialog = 2131428633;

    public static int ivSuccess = 2131428226;
    public static int ivBackArrow = 2131428188;
    public static int tvSubtitle = 2131429131;
    public static int tvDescription = 2131429081;
    public static int btnDone = 2131427607;

    public static int nsvForgotPasswordError = 2131428631;
    public static int btnResend = 2131427639;

    /**
     * Error area with its button, text and retry button, then the login logo, registration fields,
     * form and login group. The delete dialog buttons start the next run of fields.
     */
    public static int llError = 2131428372;
    public static int btnError = 2131427611;
    public static int tvError = 2131429087;
    public static int btnRetry = 2131427641;
    public static int ivLoginLogo = 2131428210;
    public static int llRegistrationFields = 2131428395;
    public static int tvRedirectFromLinking = 2131429121;
    public static int llForm = 2131428375;
    public static int llLoginGroup = 2131428381;
    public static int btnDeleteDialogCancel = 2131427602;
    public static int btnDeleteDialogDelete = 2131427603;
    public static int ivDeleteDialogCancelButton = 2131428198;

    /**
     * Delete dialog title, warning icon, warning text and body text. They are separate from the
     * deleted-account notification fields above.
     */
    public static int tvDeleteDialogTitle = 2131429077;
    public static int ivWarningDialog = 2131428236;
    public static int tvDeleteDialogWarning = 2131429078;
    public static int tvDeleteDialogText = 2131429076;

    /**
     * Value list and pager entries, reset and update-password buttons, and register spinner fields
     * with hint, chooser and error text.
     */
    public static int tlValues = 2131429031;
    public static int vpValues = 2131429228;
    public static int btnReset = 2131427640;
    public static int btnUpdatePassword = 2131427655;
    public static int spinnerRegisterField = 2131428875;
    public static int tvHint = 2131429095;
    public static int lblValueTitle = 2131428348;
    public static int lblValueSubtitle = 2131428347;
    public static int ivChooser = 2131428191;
    public static int groupRegister = 2131428103;
    public static int groupDone = 2131428101;
    public static int tvSpinnerError = 2131429125;
    public static int fcvRegisterEmailFragment = 2131428010;
    public static int fcvEmailVerificationFragment = 2131428009;
    /**
     * Root view IDs for four email verification layouts. They match LayoutIds' variants by name
     * only, not by value.
     */
    public static int trinity_mirror_email_verification_error_two_buttons_root = 2131429058;
    public static int trinity_mirror_email_verification_single_button_root = 2131429060;
    public static int trinity_mirror_email_verification_success_root = 2131429061;
    public static int trinity_mirror_email_verification_initial_root = 2131429059;
    public static int fcvBottomSheetNavHost = 2131428007;
    public static int tilRegisterField = 2131429016;
    public static int spBottom = 2131428864;
    public static int spPwdBottom = 2131428865;
    public static int rvValues = 2131428799;

    public static int ivValueImage = 2131428235;
    public static int tvChooser = 2131429074;
    public static int tvDoneTitle = 2131429083;
    public static int llErrorView = 2131428373;
    public static int llSuccessView = 2131428400;
    public static int llWarning = 2131428403;
    /**
     * Four numbered password validation rows are separate fields, not an array. Code that walks
     * them has to name each field.
     */
    public static int tvPwdValidation1 = 2131429116;
    public static int tvPwdValidation2 = 2131429117;
    public static int tvPwdValidation3 = 2131429118;
    public static int tvPwdValidation4 = 2131429119;
    public static int errorView = 2131427937;
    public static int successView = 2131428922;

    /**
     * No-connection view, left and right error buttons, the validation container, top views, the
     * expand icon and subscription terms.
     */
    public static int gevNoConnection = 2131428084;
    public static int btnErrorLeft = 2131427613;
    public static int btnErrorRight = 2131427614;
    public static int llPwdValidation = 2131428393;
    public static int viewRoundedTop = 2131429214;
    public static int viewExpandedTop = 2131429210;
    public static int ivExpand = 2131428202;
    public static int tvSubscriptionTerms = 2131429130;

    /**
     * Header, close icon, the email, password and confirm-password input layouts, and the email,
     * error and header text views.
     */
    public static int ivClose = 2131428192;
    public static int llHeader = 2131428376;
    public static int tilConfirmPassword = 2131429013;
    public static int tilEmail = 2131429014;
    public static int tilPassword = 2131429015;
    public static int tvEmail = 2131429084;
    public static int tvErrorText = 2131429089;
    public static int tvErrorTitle = 2131429090;
    public static int tvHeaderTitle = 2131429094;
}
