/*
 * A TextView that marks hashtags, cashtags, URLs and mentions in a plain string as coloured
 * clickable spans. setText extracts each kind with the twitter-text Extractor and adds spans in
 * four passes, then hands the spanned text to TextView. The span click listener is held through a
 * getter and setter.
 */
package norvalor.tweedb.ui.components;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import norvalor.tweedb.R;
import norvalor.tweedb.util.AppUtils;

import com.twitter.Extractor;

import java.util.List;

public class TwitterHighlightedTextView extends TextView {

    private Extractor extractor = new Extractor();
    private SpanClickListener listener;

    public TwitterHighlightedTextView(Context context) {
        super(context);
        init(context);
    }

    public TwitterHighlightedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwitterHighlightedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // LinkMovementMethod lets taps reach ClickableSpans; without it the spans only colour the
        // text.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Overloads the String form only; text passed as another CharSequence goes straight to
     * TextView with no spans.
     */
    public void setText(String text) {
        SpannableString spanText = new SpannableString(text);
        List<Extractor.Entity> entities = null;

        // Entities of different kinds that overlap each get their own pair of spans.
        entities = extractor.extractHashtagsWithIndices(text);
        highlight(text, spanText, entities, SpanType.HASHTAG);

        entities = extractor.extractCashtagsWithIndices(text);
        highlight(text, spanText, entities, SpanType.CASHTAG);

        entities = extractor.extractURLsWithIndices(text);
        highlight(text, spanText, entities, SpanType.LINK);

        entities = extractor.extractMentionedScreennamesWithIndices(text);
        highlight(text, spanText, entities, SpanType.MENTION);

        super.setText(spanText);
    }

    private void highlight(String text, SpannableString spanned, List<Extractor.Entity> entities,
                           SpanType spanType) {
        if (!AppUtils.isEmpty(entities)) {
            int highlightColour = getResources().getColor(R.color.darked_blue);
            for (Extractor.Entity entity : entities) {
                // Extractor indices point into the same string, so the subSequence and both spans
                // cover the same characters; for example, "#tag" at 6..10.
                Integer start = entity.getStart();
                Integer end = entity.getEnd();
                CharSequence sequence = text.subSequence(start, end);

                ClickableSpan clickableSpan = new HighlightClickableSpan(this, sequence, spanType);
                // Exclusive-exclusive spans do not grow over text inserted at their edges.
                spanned.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanned.setSpan(new ForegroundColorSpan(highlightColour), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public SpanClickListener getListener() {
        return listener;
    }

    public void setListener(SpanClickListener listener) {
        this.listener = listener;
    }
}
