/*
 * Shows the bundled help page in a WebView on a transparent background. The page is the Spanish
 * one when the default locale's language is "es" and the general one in every other case,
 * including an empty language. On API 14 and up the WebView is drawn with a software layer.
 */
package norvalor.tweedb.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.base.BaseFragment;

import java.util.Locale;

public class HelpFragment extends BaseFragment {

    /**
     * Set on each onCreateView, and it is only valid while the view exists.
     */
    private WebView webView;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a parent container nothing is inflated and the fragment has no view.
        if(container == null) {
            return null;
        }
        View result = inflater.inflate(R.layout.fragment_help, container, false);
        webView = (WebView) result.findViewById(R.id.webView);

        // make this the window background colour
        webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Getting default languaje
        String lang = Locale.getDefault().getLanguage();


        // load web view with attach html file
        if(!TextUtils.isEmpty(lang)) {
            // The language is lower-cased before the comparison. For example, es_ES and es_MX both
            // give "es" and load help-es.html, while "en" loads help.html.
            if(lang.toLowerCase(Locale.getDefault()).equals("es")) {
                webView.loadUrl("file:///android_asset/help/help-es.html");
            } else {
                webView.loadUrl("file:///android_asset/help/help.html");
            }
        } else {
            webView.loadUrl("file:///android_asset/help/help.html");
        }
        // setLayerType exists only from API 14, which is why the method carries
        // SuppressLint("NewApi"). Older versions skip this call.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return result;
    }
}
