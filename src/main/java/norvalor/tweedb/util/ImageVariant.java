/*
 * Image size variants. replaceVariantSuffix swaps "_normal" for "_" plus the variant's suffix;
 * ORIGINAL's empty suffix removes it.
 */
package norvalor.tweedb.util;

public enum ImageVariant
{
	BIGGER("bigger"), NORMAL("normal"), MINI("mini"), ORIGINAL("");
	private String suffix;
	
	
	private ImageVariant(String suffix)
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
