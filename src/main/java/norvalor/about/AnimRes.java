package norvalor.about;

/**
 * Animation resource ids used by the about screen.
 *
 */
public final class AnimRes
{
    /**
     * These constants are inlined and must match the built animation resources.
     */
    public static final int scale_anim                   = 2130968576;
    public static final int translate_animation          = 2130968577;
    public static final int vertical_translate_animation = 2130968578;
}
