package norvalor.about;

/**
 * Layout resource ids used by the about screen.
 *
 */
public final class LayoutIds
{
    /**
     * Passed to setContentView. It must hold every view that bindViews looks up.
     */
    public static final int activity_about               = 2130903061;
    public static final int item_banner                  = 2130903081;
    public static final int item_developer               = 2130903082;
}
