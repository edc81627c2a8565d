/*
 * An EditText that shows a leading "@" compound drawable in its own text size and colour. The
 * drawable is rebuilt at construction and on every text-size change, so the "@" scales with the
 * text.
 */
package norvalor.tweedb.ui.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import norvalor.tweedb.util.AppUtils;

public class MentionEditText extends EditText {

    public MentionEditText(final Context context) {
        super(context);
        init();
    }

    public MentionEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        updateMentionDrawable();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        updateMentionDrawable();
    }

    private void updateMentionDrawable() {
        // The text colour is read only here, so a later colour change reaches the "@" only after
        // the next size change.
        Drawable drawable = new MentionDrawable(this, "@", getTextSize(), getCurrentTextColor());
        setCompoundDrawables(drawable, null, null, null);
        // Leaves a 5 dp gap between the "@" and the text.
        setCompoundDrawablePadding(AppUtils.dpToPxResources(5, getResources()));
    }

    private void init() {
        updateMentionDrawable();
    }
}
