/*
 * Linear scan for the first Settings whose key equals name; returns null when nothing matches or
 * the list is empty.
 */
package norvalor.tweedb.util;

import norvalor.tweetdb.Settings;

import java.util.List;

public class SettingsFinder
{
	public static Settings findByName(List<Settings> settings, String name)
	{
		Settings setting = null;
		for (int index = 0; index < settings.size(); index++)
		{
			setting = settings.get(index);
			if (name.equals(setting.getKey()))
			{
				break;
			}
			else
			{
				// Cleared so that a miss on the last entry returns null.
				setting = null;
			}
		}
		return setting;
	}

}
