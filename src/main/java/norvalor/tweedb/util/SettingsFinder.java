package norvalor.tweedb.util;

import norvalor.tweetdb.Settings;

import java.util.List;

public class SettingsFinder
{
	/**
	 * Returns the first entry whose key equals name, or null; name must be non-null.
	 */
	public static Settings findByName(List<Settings> settings, String name)
	{
		Settings fs = null;
		for (int index = 0; index < settings.size(); index++)
		{
			fs = settings.get(index);
			if (name.equals(fs.getKey()))
			{
				break;
			}
			else
			{
				fs = null;
			}
		}
		return fs;
	}

}
