/*
 * Holds integer identifiers for the digest screen's views, covering loading, welcome, summary,
 * teaser list, error and toolbar. The five teaser positions each have three parallel fields: an
 * index container, a background image and an index label, numbered 1 to 5. There is no array
 * joining them, so code handling position n must pick the three fields with the same number
 * itself. Several teaser fields and root match the values of their namesakes in feed.Ids and
 * puzzle.Ids.
 */
package welverix;

public final class Ids {

    public static int appbar = 0x7f0b00b1;

    /**
     * These two button fields, the teaser label fields and lblTitle hold the same values as the
     * feed.Ids fields of the same names.
     */
    public static int btnTeaserComment = 0x7f0b0142;

    public static int btnTeaserSavedArticles = 0x7f0b0143;

    public static int btnTryAgain = 0x7f0b0146;

    public static int clWelveRixTeaser = 0x7f0b01a8;

    /**
     * The five containers run on consecutive values, 0x7f0b01b0 to 0x7f0b01b4. The same pattern
     * holds for the background and index-label sets, but the fields are still referenced by name.
     */
    public static int clTeaser1IndexContainer = 0x7f0b01b0;

    public static int clTeaser2IndexContainer = 0x7f0b01b1;

    public static int clTeaser3IndexContainer = 0x7f0b01b2;

    public static int clTeaser4IndexContainer = 0x7f0b01b3;

    public static int clTeaser5IndexContainer = 0x7f0b01b4;

    public static int clTeaserTag = 0x7f0b01b5;

    public static int general_error_title = 0x7f0b02ee;

    public static int ivBackArrow = 0x7f0b035c;

    public static int ivWelveRixErrorImage = 0x7f0b0375;

    public static int ivReadCheckbox = 0x7f0b037e;

    public static int ivSummaryImage = 0x7f0b0383;

    public static int ivTeaser1IndexBackground = 0x7f0b0384;

    public static int ivTeaser2IndexBackground = 0x7f0b0385;

    public static int ivTeaser3IndexBackground = 0x7f0b0386;

    public static int ivTeaser4IndexBackground = 0x7f0b0387;

    public static int ivTeaser5IndexBackground = 0x7f0b0388;

    public static int lavWelveRixLoading = 0x7f0b039e;

    public static int lblGreeting = 0x7f0b03d4;

    public static int lblTeaserCommentsCount = 0x7f0b03f2;

    public static int lblTeaserHeadline = 0x7f0b03f3;

    public static int lblTeaserLeadText = 0x7f0b03f4;

    public static int lblTeaserTag = 0x7f0b03f6;

    public static int lblTitle = 0x7f0b03f8;

    public static int llBottomGroup = 0x7f0b0412;

    public static int llLoadindView = 0x7f0b041b;

    public static int llSummaryView = 0x7f0b0431;

    public static int llWelcomeView = 0x7f0b0435;

    public static int newsDigestfragment = 0x7f0b0502;

    /**
     * root equals puzzle.Ids.root, 0x7f0b05a9.
     */
    public static int root = 0x7f0b05a9;

    public static int rvWelveRix = 0x7f0b05b9;

    public static int toolbarWelveRix = 0x7f0b06aa;

    public static int tvErrorDescription = 0x7f0b06e0;

    public static int tvErrorTitle = 0x7f0b06e2;

    public static int tvReadStatus = 0x7f0b0700;

    public static int tvSummaryText = 0x7f0b070c;

    public static int tvTeaser1Index = 0x7f0b070d;

    public static int tvTeaser2Index = 0x7f0b070e;

    public static int tvTeaser3Index = 0x7f0b070f;

    public static int tvTeaser4Index = 0x7f0b0710;

    public static int tvTeaser5Index = 0x7f0b0711;

    public static int tvWelcome = 0x7f0b0716;

    public static int vCenter = 0x7f0b073d;

    public static int vError = 0x7f0b073e;
}
