/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package norvalor.tweedb.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
