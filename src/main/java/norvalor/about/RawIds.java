package norvalor.about;

/**
 * Raw resource ids used by the about screen.
 *
 */
public final class RawIds
{
    /**
     * MediaPlayer.create opens this resource once for each effect run.
     */
    public static final int harlemshake = 2131034112;
}
