/*
 * Creates section header rows from the friendship header layout and fills only its date text view,
 * with any text such as a letter. The view is looked up once and cached in the row's tag through a
 * holder. isHolder tells an adapter whether a recycled view belongs to this binder.
 */
package norvalor.tweedb.ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.base.ViewInflater;

public class LetterHeaderItemBinder extends ViewInflater {

    public static View createView(Context context, ViewGroup parent) {
        return inflateView(context,parent,"LetterHeaderFriendshipItem",R.layout.item_header_friendship);
    }

    public static void bindText(View view, String text) {
        LetterHeaderHolder holder = getHolder(view);
        holder.dateView.setText(text);
    }


    private static LetterHeaderHolder getHolder(View view) {
        LetterHeaderHolder holder;
        if (view.getTag() instanceof LetterHeaderHolder) {
            holder = (LetterHeaderHolder) view.getTag();
        } else {
            holder = new LetterHeaderHolder();
            holder.dateView = (TextView) view.findViewById(R.id.dateTimeTextView);
            view.setTag(holder);
        }
        return holder;
    }

    public static boolean isHolder(View v) {
        return v!=null && v.getTag() instanceof LetterHeaderHolder;
    }
}
