/*
 * The text overload of log discards its input; the throwable overload turns the stack trace into
 * text and forwards it there.
 */
package norvalor.common.util;

import android.util.Log;

public class Logger {

	public static void log(String tag, String text) {
		// Logging is disabled.
	}

    public static void log(String tag, Throwable throwable) {
        log(tag, Log.getStackTraceString(throwable));
    }



}
