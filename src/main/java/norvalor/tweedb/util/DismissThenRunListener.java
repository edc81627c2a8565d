/*
 * Button handler that dismisses the dialog first, then runs the stored action when it is not null.
 */
package norvalor.tweedb.util;

import android.content.DialogInterface;

final class DismissThenRunListener implements DialogInterface.OnClickListener
{
	final Runnable action;


	DismissThenRunListener(Runnable action)
	{
		this.action = action;
	}


	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (action != null)
		{
			action.run();
		}
	}
}
