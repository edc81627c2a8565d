/*
 * Tap handler that opens FullScreenAvatarActivity with a fixed image url passed under the
 * "TAG_URL" extra. It does nothing when that url is blank.
 */
package norvalor.tweedb.ui.items;

import android.content.Intent;
import android.view.View;

import norvalor.tweedb.ui.FullScreenAvatarActivity;
import norvalor.tweedb.util.AppUtils;

final class UrlClickListener implements View.OnClickListener {
    final String url;

    UrlClickListener(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNotBlank(url)) {
            Intent intent = new Intent(v.getContext(), FullScreenAvatarActivity.class);
            intent.putExtra("TAG_URL", url);
            v.getContext().startActivity(intent);
        }
    }
}
