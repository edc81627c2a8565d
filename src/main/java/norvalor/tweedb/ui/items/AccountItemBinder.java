/*
 * Builds and fills list rows for stored accounts. createView inflates the row layout. bindView
 * then fills it from an Account and an optional Users profile, using a holder cached in the view's
 * tag so the three child lookups run once per view. isHolder lets an adapter check whether a
 * recycled view was bound by this binder before reusing it.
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
import norvalor.tweetdb.Account;
import norvalor.tweetdb.Users;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AccountItemBinder extends ViewInflater {

    public static View createView(Context context, ViewGroup parent) {
        return inflateView(context, parent, "AccountListItem", R.layout.item_account);
    }

    public static void bindView(View view, Account account, Users users) {
        AccountItemHolder accountItemHolder = getHolder(view);
        // Without a profile, the row falls back to the account's numeric user id: id 42 goes to
        // toHashtag as "42". The name and avatar are cleared so a recycled row shows nothing
        // stale.
        if (users!=null) {
            accountItemHolder.screenNameView.setText(AppUtils.toMention(users.getScreenName()));
            accountItemHolder.nameView.setText(users.getName());
            String url = AppUtils.replaceVariantSuffix(users.getProfileImageUrl(), ImageVariant.BIGGER);
            ImageLoader.getInstance().displayImage(url, accountItemHolder.avatarView);
        }else{
            accountItemHolder.screenNameView.setText(AppUtils.toHashtag("" + account.getUserId()));
            accountItemHolder.nameView.setText("");
            accountItemHolder.avatarView.setImageBitmap(null);
        }

    }

    private static AccountItemHolder getHolder(View view) {
        AccountItemHolder accountItemHolder;
        // A tag left by another binder fails this check, and a fresh holder replaces it.
        if (view.getTag() instanceof AccountItemHolder) {
            accountItemHolder = (AccountItemHolder) view.getTag();
        } else {
            accountItemHolder = new AccountItemHolder();
            accountItemHolder.avatarView = (ImageView) view.findViewById(R.id.avatarImageView);
            accountItemHolder.screenNameView = (TextView) view.findViewById(R.id.screenNameTextView);
            accountItemHolder.nameView = (TextView) view.findViewById(R.id.nameTextView);
            view.setTag(accountItemHolder);
        }
        return accountItemHolder;
    }

    public static boolean isHolder(View view) {
        return view != null && view.getTag() instanceof AccountItemHolder;
    }
}
