/*
 * Static helpers used across the app for text, dates, image URLs, dialogs and colors. The only
 * shared state is the GMT calendar, which isSameDay locks while it sets and reads it. The dialog
 * helpers hand their button behaviour to this package's listener classes. latestRetweetId relies
 * on RetweetComparator.
 */
package norvalor.tweedb.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;

import norvalor.tweedb.R;
import norvalor.tweetdb.Retweet;

import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.IError;
import com.norvalor.io.twitter.model.TwitterError;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AppUtils
{
	/**
	 * Mutable and shared by all callers, so it is only used inside isSameDay's synchronized block.
	 */
	private static final Calendar gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	/**
	 * One comparator instance, reused by latestRetweetId.
	 */
	private static final Comparator<Retweet> retweetOrder = new RetweetComparator();


	/**
	 * The returned Date is an absolute instant; the GMT zone affects only calendar field reads,
	 * not getTime().
	 */
	public static Date nowGmt()
	{
		return Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTime();
	}


	/**
	 * Null counts as blank, and so do whitespace-only strings, because trim() strips them before
	 * the comparison with "".
	 */
	public static boolean isBlank(String s)
	{
		return s == null || "".equals(s.trim());
	}


	public static boolean isNotBlank(String s)
	{
		return s != null && !"".equals(s.trim());
	}


	/**
	 * A null collection counts as empty.
	 */
	public static boolean isEmpty(Collection<?> s)
	{
		return s == null || s.size() == 0;
	}


	public static boolean isNotEmpty(Collection<?> s)
	{
		return s != null && s.size() > 0;
	}


	/**
	 * Returns -1 for a null or empty list. Otherwise it returns the id of the retweet with the
	 * highest tweet id, so list order does not matter.
	 */
	public static long latestRetweetId(List<Retweet> retweets)
	{
		return AppUtils.isEmpty(retweets) ? -1 : Collections.max(retweets, retweetOrder).getTweetId();
	}


	public static String toMention(String name)
	{
		return TextUtils.isEmpty(name) ? null : String.format("@%s", name);
	}


	public static String toHashtag(String hashtag)
	{
		return TextUtils.isEmpty(hashtag) ? null : String.format("#%s", hashtag);
	}


	/**
	 * This numeric form has no empty check: 42 becomes "#42".
	 */
	public static String hashtagOf(long x)
	{
		return String.format("#%d", x);
	}


	/**
	 * Only the last "_normal" is rewritten. With BIGGER, "a/pic_normal.png" becomes
	 * "a/pic_bigger.png"; with ORIGINAL, whose suffix is empty and gets no underscore, it becomes
	 * "a/pic.png". URLs without "_normal" come back unchanged, and null or blank ones come back as
	 * an empty string.
	 */
	public static String replaceVariantSuffix(String url, ImageVariant imageVariant)
	{
		String newUrl = "";
		if (isNotBlank(url))
		{
			newUrl = url;
			StringBuilder sb = new StringBuilder(url);
			String oldSuffix = "_" + ImageVariant.NORMAL.getSuffix();
			if (url.contains(oldSuffix))
			{
				String newSuffix = imageVariant == ImageVariant.ORIGINAL ? imageVariant.getSuffix() : "_" + imageVariant.getSuffix();

				int index = url.lastIndexOf(oldSuffix);
				sb.replace(index, index + oldSuffix.length(), newSuffix);
				newUrl = sb.toString();
			}
		}
		return newUrl;
	}


	public static String replaceImageHost(String url, ImageHost imageHost)
	{
		// Null and empty URLs are returned as given; unlike replaceVariantSuffix, a
		// whitespace-only URL is still processed.
		if (url != null && !"".equals(url))
		{
			ImageHost[] hosts = ImageHost.values();
			// For "a/web_retina/x" and IPAD, the loop reaches WEB_RETINA before WEB and yields
			// "a/ipad/x".
			for (int i = hosts.length - 1; i >= 0; i--)
			{
				ImageHost host = hosts[i];
				// Hosts are tried in reverse enum order, so a retina name is found before the plain
				// name inside it; every occurrence of the first match is replaced.
				if (url.contains(host.getSuffix()))
				{
					url = url.replace(host.getSuffix(), imageHost.getSuffix());
					return url;
				}
			}
			// When no known host is in the URL, the requested host is appended as a new path
			// segment: with MOBILE, "a/b" becomes "a/b/mobile".
			if (!url.endsWith("/"))
			{
				url = url.concat("/");
			}
			url = url.concat(imageHost.getSuffix());
		}
		return url;
	}


	/**
	 * applyDimension scales by the display density, and the cast truncates. At density 1.5, 10 dp
	 * gives 15 px and 3 dp gives 4 px (from 4.5).
	 */
	public static int dpToPxResources(int dp, Resources resources)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}


	/**
	 * Same conversion, reading the display metrics from the activity's resources.
	 */
	public static int dpToPxActivity(int dp, Activity activity)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
	}


	/**
	 * rounds the real number to 1 significant digit.
	 */
	public static double roundToSignificant(double n)
	{
		// Zero and negative inputs skip every branch and return 0.
		double round = 0;
		if (n > 0)
		{
			if (n < 1)
			{
				double v = n * 10;
				int exponent = -1;

				// Scales up until one digit is left of the point. For 0.034, v becomes 3.4 and the
				// exponent -2, so the result is 3 × 10^-2 = 0.03.
				while (v < 1)
				{
					v = v * 10;
					exponent--;
				}
				round = Math.round(v) * Math.pow(10, exponent);
			}
			else if (n < 10)
			{
				// Values from 1 to under 10 round to the nearest whole number, so 7.6 becomes 8.
				round = Math.round(n);
			}
			else
			{
				// The cast drops the fraction before any rounding takes place.
				int v = (int) n;
				int tens = v / 10; //divide by the next tens. 
				int s = 10;

				// keeps the two leading digits in v
				while (tens / 10 >= 1)
				{
					v = tens;
					tens /= 10;
					s *= 10;
				}
				// s is the place value of the first kept digit. 3456 leaves v at 34 and s at 1000,
				// giving 1000 × round(3.4) = 3000. For 96 the result is 10 × round(9.6) = 100,
				// which carries into a new digit.
				round = s * Math.round(v / 10.0);
			}
		}
		return round;
	}


	/**
	 * Is same day? setting both times to GMT.
	 */
	public static boolean isSameDay(Date d1, Date d2)
	{
		// If either date is null, the result is false.
		boolean isSame = false;

		synchronized (gmtCalendar)
		{
			if (d1 != null && d2 != null)
			{
				// Both dates go through the same GMT calendar, so the day boundary is midnight
				// GMT, whatever the device zone.
				gmtCalendar.setTime(d1);
				int y1 = gmtCalendar.get(Calendar.YEAR);
				int m1 = gmtCalendar.get(Calendar.MONTH);
				int d1d = gmtCalendar.get(Calendar.DAY_OF_MONTH);

				gmtCalendar.setTime(d2);
				int y2 = gmtCalendar.get(Calendar.YEAR);
				int m2 = gmtCalendar.get(Calendar.MONTH);
				int d2d = gmtCalendar.get(Calendar.DAY_OF_MONTH);
				isSame = y1 == y2 && m1 == m2 && d1d == d2d;
			}
		}

		return isSame;
	}


	/**
	 * d must not be null. Each band is picked from the raw millisecond difference, while the shown
	 * count comes from truncating divisions, so counts round down. 50 minutes reads as one hour,
	 * 100 minutes as 1 hour through hours_ago, and 40 days as one month.
	 */
	public static String timeAgo(Context context, Date d)
	{
		Date now = new Date();
		long diffInMillis = now.getTime() - d.getTime();
		long second = 1000;
		long minute = 60 * second;
		long hour = 60 * minute;
		long day = 24 * hour;

		String timeAgo = "";
		if (diffInMillis < minute)
		{
			long s = toSeconds(diffInMillis);
			// The string is chosen by the count: singular for exactly 1, plural otherwise,
			// including 0 seconds.
			if (s == 1)
			{
				timeAgo = String.format(context.getString(R.string.second_ago), s);
			}
			else
			{
				timeAgo = String.format(context.getString(R.string.seconds_ago), s);
			}
		}
		else if (diffInMillis < 2 * minute)
		{
			timeAgo = String.format(context.getString(R.string.minute_ago), 1);
		}
		//45 minutes
		else if (diffInMillis < 45 * minute)
		{
			timeAgo = String.format(context.getString(R.string.minutes_ago), toMinutes(diffInMillis));
		}
		//90 minutes
		else if (diffInMillis < 90 * minute)
		{
			timeAgo = String.format(context.getString(R.string.hour_ago), 1);
		}
		//24 hour
		else if (diffInMillis < 24 * hour)
		{
			timeAgo = String.format(context.getString(R.string.hours_ago), toHours(diffInMillis));
		}
		//48 hour
		else if (diffInMillis < 2 * day)
		{
			timeAgo = context.getString(R.string.yesterday);
		}
		//30 days
		else if (diffInMillis < 30 * day)
		{
			long days = toDays(diffInMillis);
			if (days == 1)
			{
				timeAgo = String.format(context.getString(R.string.day_ago), 1);
			}
			else
			{
				timeAgo = String.format(context.getString(R.string.days_ago), days);
			}
		}
		//336 days
		else if (diffInMillis < 336 * day)
		{
			long months = toMonths(diffInMillis);
			if (months == 1)
			{
				timeAgo = String.format(context.getString(R.string.month_ago), 1);
			}
			else
			{
				timeAgo = String.format(context.getString(R.string.months_ago), months);
			}
		}
		else
		{
			// A year here is 12 months of 30 days, 360 days in all. From 336 to 359 days the year
			// count is 0, so the text falls back to months: 350 days shows 11 months.
			long years = toYears(diffInMillis);
			if (years > 0)
			{
				if (years == 1)
				{
					timeAgo = String.format(context.getString(R.string.year_ago), 1);
				}
				else
				{
					timeAgo = String.format(context.getString(R.string.years_ago), years);
				}
			}
			else
			{
				timeAgo = String.format(context.getString(R.string.months_ago), toMonths(diffInMillis));
			}
		}
		return timeAgo;
	}


	/**
	 * Every unit helper takes the millisecond difference, whatever its parameter name, and divides
	 * the previous helper's truncated result. 90 seconds gives 1 minute, and 1 day 23 hours gives
	 * 1 day.
	 */
	private static long toSeconds(long diffInMilliSeconds)
	{
		return diffInMilliSeconds / 1000;
	}


	private static long toMinutes(long diffInMinutes)
	{
		return toSeconds(diffInMinutes) / 60;
	}


	private static long toHours(long diffInHours)
	{
		return toMinutes(diffInHours) / 60;
	}


	private static long toDays(long diffInDays)
	{
		return toHours(diffInDays) / 24;
	}


	private static long toMonths(long diffInMonths)
	{
		return toDays(diffInMonths) / 30;
	}


	private static long toYears(long diffInYears)
	{
		return toMonths(diffInYears) / 12;
	}


	/**
	 * True only for a TwitterErrorRequestException that carries a TwitterError with code 88. Any
	 * other throwable gives false, and so do null and other error types.
	 */
	public static boolean isRateLimited(Throwable e)
	{
		if (e instanceof TwitterErrorRequestException)
		{
			IError err = ((TwitterErrorRequestException) e).getError();
			if (err != null && err instanceof TwitterError)
			{
				return 88 == ((TwitterError) err).getCode();
			}
		}
		return false;
	}


	/**
	 * A single OK button that only dismisses the dialog.
	 */
	public static void showAlert(Context context, String title, String message)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setPositiveButton(R.string.ok, new DismissListener());
		alertDialog.show();
	}


	/**
	 * The dialog is dismissed before the action runs; with a null action the button only
	 * dismisses.
	 */
	public static void showAlertWithAction(Context context, String title, String message, final Runnable action)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setPositiveButton(R.string.ok, new DismissThenRunListener(action));
		alertDialog.show();
	}


	/**
	 * Each button runs its own Runnable, or only dismisses when that Runnable is null.
	 */
	public static void showConfirm(Context context, String title, String message, final Runnable action, final Runnable cancel)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setPositiveButton(R.string.ok, new RunOrDismissListener(action));
		alertDialog.setNegativeButton(R.string.cancel, new RunOrDismissCancelListener(cancel));
		alertDialog.show();
	}


	/**
	 * determines if the color is light or dark.
	 * 
	 * @param c the color.
	 */
	public static boolean isDarkColor(int c)
	{
		// relative luminance below one half counts as dark
		double r = (double) Color.red(c) / 255;
		double g = (double) Color.green(c) / 255;
		double b = (double) Color.blue(c) / 255;

		// Pure red scores 0.2126 and counts as dark, while pure green scores 0.7152 and counts as
		// light. Alpha is ignored.
		return (0.2126 * r + 0.7152 * g + 0.0722 * b < 0.5);

	}


	/**
	 * Sets the flag under a fixed key in the default preferences; commit() writes it before
	 * returning.
	 */
	public static void markAdsRemoved(Context appContext)
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
		editor.putBoolean("norvalor.tweedb.remove_ads", true);
		editor.commit();
	}

}
