/*
 * Holds drawable resource ids as int constants for the promo package. The four admob_ entries are
 * the promo images that PromoApp binds to its apps and that PromoBanner.rotateApp sets on its
 * image view, while the common_signin_btn and ic_plusone entries are listed alongside them.
 */
package norvalor.promo;

/**
 * Drawable resource ids used by the promo banners.
 *
 */
public final class ResourceIds
{

    /**
     * These are literal numbers rather than references looked up by name, so each one must stay
     * equal to the id of its resource in the packaged app; a mismatch points at a different or
     * missing drawable.
     */
    public static final int common_signin_btn_icon_dark = 2130837632;

    public static final int common_signin_btn_icon_disabled_dark = 2130837633;

    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837634;

    public static final int common_signin_btn_icon_disabled_focus_light = 2130837635;

    public static final int common_signin_btn_icon_disabled_light = 2130837636;

    public static final int common_signin_btn_icon_focus_dark = 2130837637;

    public static final int common_signin_btn_icon_focus_light = 2130837638;

    public static final int common_signin_btn_icon_light = 2130837639;

    public static final int common_signin_btn_icon_normal_dark = 2130837640;

    public static final int common_signin_btn_icon_normal_light = 2130837641;

    public static final int common_signin_btn_icon_pressed_dark = 2130837642;

    public static final int common_signin_btn_icon_pressed_light = 2130837643;

    public static final int common_signin_btn_text_dark = 2130837644;

    public static final int common_signin_btn_text_disabled_dark = 2130837645;

    public static final int common_signin_btn_text_disabled_focus_dark = 2130837646;

    public static final int common_signin_btn_text_disabled_focus_light = 2130837647;

    public static final int common_signin_btn_text_disabled_light = 2130837648;

    public static final int common_signin_btn_text_focus_dark = 2130837649;

    public static final int common_signin_btn_text_focus_light = 2130837650;

    public static final int common_signin_btn_text_light = 2130837651;

    public static final int common_signin_btn_text_normal_dark = 2130837652;

    public static final int common_signin_btn_text_normal_light = 2130837653;

    public static final int common_signin_btn_text_pressed_dark = 2130837654;

    public static final int common_signin_btn_text_pressed_light = 2130837655;

    /**
     * Each admob_ id is passed to a PromoApp constant's constructor and later to
     * ImageView.setImageResource, so it must name a drawable for that promo image to appear.
     */
    public static final int admob_ararauna = 2130837622;

    public static final int admob_cperdidas = 2130837623;

    public static final int admob_minerush = 2130837624;

    public static final int admob_teatimer         = 2130837625;
    /**
     * Kept as plain constants like the rest; nothing in this class ties them to any view or app.
     */
    public static final int ic_plusone_medium_off_client = 2130837666;
    public static final int ic_plusone_small_off_client  = 2130837667;
    public static final int ic_plusone_standard_off_client = 2130837668;

    public static final int ic_plusone_tall_off_client = 2130837669;                 
}
