package norvalor.promo;

/**
 * These apps are placed within another apps, when the main banner is not shown.
 * They exclude the host app (an app will never show an advertisement
 * of itself within the application).
 *
 */
public enum PromoApp 
{
    /**
     * Declaration order sets the rotation order in PromoBanner. Reordering changes which app
     * follows which.
     */
    CPERDIDAS(ResourceIds.admob_cperdidas, "http://links.example/h95h", "codewisers.cperdidas"),
    TEA_TIMER(ResourceIds.admob_teatimer, "http://links.example/kx0y", "norvalor.teatimer"),
    MINE_RUSH(ResourceIds.admob_minerush, "http://links.example/h95l", "norvalor.minerush"),
    ARARAUNA(ResourceIds.admob_ararauna, "http://links.example/m4uq", "norvalor.tweedb");
    
    /**
     * Drawable id that PromoBanner passes to setImageResource.
     */
    private int imageResId;
    
    private String url;

    private String packageName;
    
    private PromoApp(int imageResId, String url, String packageName)
    {
        this.imageResId = imageResId;
        this.url = url;
        // Host exclusion compares this package string, not the constant name.
        this.packageName = packageName;
    }

    public String getUrl()
    {
        return this.url;
    }

    public int getImageResId()
    {
        return this.imageResId;
    }
    
    public String getPackageName()
    {
        return this.packageName;
    }

}
