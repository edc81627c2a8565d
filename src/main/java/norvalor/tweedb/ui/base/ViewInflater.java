package norvalor.tweedb.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewInflater {

    public static View inflateView(Context context, ViewGroup parent, String tag, int resource) {
        // With false, the parent supplies layout params but the view is not attached; the caller
        // adds it.
        View view = LayoutInflater.from(context).inflate(resource, parent, false);
        
        if (view != null) {
            view.setTag(tag);
        }

        return view;
    }

}
