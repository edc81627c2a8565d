package norvalor.tweedb.util;

public enum ImageHost
{
	/**
	 * replaceImageHost tries these in declaration order, so reordering changes which host matches.
	 */
	WEB("web"), WEB_RETINA("web_retina"), IPAD("ipad"), IPAD_RETINA("ipad_retina"), MOBILE("mobile"), MOBILE_RETINA("mobile_retina");
	private String suffix;
	
	
	private ImageHost(String suffix)
	{
		this.suffix = suffix;
	}

	
	/**
	 * @return the suffix
	 */
	public String getSuffix()
	{
		return suffix;
	}

}
