/*
 * Creates and fills retweet rows, each with a note, a date and an optional avatar. bindView gets
 * the cached holder from the view's tag and sets both texts. It then either loads the avatar at
 * the bigger image variant and makes it open full screen on tap, or clears the image and its click
 * handler when the url is blank.
 */
package norvalor.tweedb.ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.base.ViewInflater;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweedb.util.ImageVariant;

import com.nostra13.universalimageloader.core.ImageLoader;

public class RetweetItemBinder extends ViewInflater {

    public static View createView(Context context, ViewGroup parent) {
        return ViewInflater.inflateView(context, parent, "RetweetItem", R.layout.item_retweet);
    }

    public static void bindView(View view, String retweetNote, String date, String url) {
        RetweetItemHolder holder = getHolder(view);
        holder.textView.setText(retweetNote);
        holder.dateView.setText(date);
        // Both branches reset the image and the listener, because otherwise a recycled row would
        // keep the previous row's avatar and tap target.
        if (AppUtils.isNotBlank(url)) {
            url = AppUtils.replaceVariantSuffix(url, ImageVariant.BIGGER);
            ImageLoader.getInstance().displayImage(url, holder.avatarView);
            // The listener gets the already rewritten url, so the full-screen view opens the
            // bigger variant.
            holder.avatarView.setOnClickListener(new UrlClickListener(url));
        }else{
            holder.avatarView.setImageBitmap(null);
            holder.avatarView.setOnClickListener(null);
        }

    }

    private static RetweetItemHolder getHolder(View view) {
        RetweetItemHolder holder;
        if (view.getTag() instanceof RetweetItemHolder) {
            holder = (RetweetItemHolder) view.getTag();
        } else {
            holder = new RetweetItemHolder();
            holder.textView = (TextView) view.findViewById(R.id.retweetTextView);
            holder.dateView = (TextView) view.findViewById(R.id.dateTextView);
            holder.avatarView = (ImageView) view.findViewById(R.id.retweetAvatarImageView);
            view.setTag(holder);
        }
        return holder;
    }

    public static boolean isHolder(View view) {
        return view != null && view.getTag() instanceof RetweetItemHolder;
    }
}
