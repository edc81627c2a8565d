/*
 * OK-button handler for showConfirm: runs the action if one was given, otherwise dismisses the
 * dialog itself.
 */
package norvalor.tweedb.util;

import android.content.DialogInterface;

final class RunOrDismissListener implements DialogInterface.OnClickListener
{
	final Runnable action;


	RunOrDismissListener(Runnable action)
	{
		this.action = action;
	}


	public void onClick(DialogInterface dialog, int which)
	{
		if (action != null)
		{
			action.run();
		}
		else
		{
			dialog.dismiss();
		}
	}
}
