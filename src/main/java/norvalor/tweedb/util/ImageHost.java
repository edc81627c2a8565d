package norvalor.tweedb.util;

public enum ImageHost
{
	/**
	 * replaceImageHost tries these in reverse declaration order, so each retina host must come
	 * after its plain host.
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
