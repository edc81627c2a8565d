/*
 * Holds integer view ids passed to findViewById; each value must match an id in the packaged
 * layouts, since findViewById returns null for an id it cannot find.
 */
package norvalor.about;

/**
 * View resource ids used by the about screen.
 *
 */
public final class ViewIds
{
    /**
     * These nine are the views AboutActivity.bindViews looks up, in the same order; rootLayout
     * takes the background and bannersLinearLayout receives the ad banners.
     */
    public static final int rootLayout                  = 2131296314;
    public static final int logoImageView               = 2131296315;
    public static final int developersTextView          = 2131296316;
    public static final int topSeparatorView            = 2131296317;
    public static final int developersScrollView        = 2131296318;
    public static final int developersLinearLayout      = 2131296319;
    public static final int adsTextView                 = 2131296320;
    public static final int bottomSeparatorView         = 2131296321;
    public static final int bannersLinearLayout         = 2131296322;

    public static final int avatarImageView             = 2131296325;

    public static final int buttonsDownload             = 2131296378;
    public static final int playStoreImageView          = 2131296379;
    public static final int itunesImageView             = 2131296380;
    public static final int appworldImageView           = 2131296381;
    public static final int titleTextView               = 2131296382;
    public static final int subTitleTextView            = 2131296383;
}
