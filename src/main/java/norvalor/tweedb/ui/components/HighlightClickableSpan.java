/*
 * A clickable text span that, when tapped, hands its stored text to the SpanClickListener held by
 * its owning TwitterHighlightedTextView, choosing the callback by its SpanType. The listener is
 * read from the view at click time, so a listener set after the span was built still receives the
 * click.
 */
package norvalor.tweedb.ui.components;

import android.text.style.ClickableSpan;
import android.view.View;

public class HighlightClickableSpan extends ClickableSpan {
    final TwitterHighlightedTextView textView;
    private CharSequence text;
    private SpanType spanType;

    public HighlightClickableSpan(TwitterHighlightedTextView textView, CharSequence text, SpanType spanType) {
        super();
        this.textView = textView;
        this.text = text;
        this.spanType = spanType;
    }

    @Override
    public void onClick(View widget) {
        // Without a listener the tap does nothing, because the span has no action of its own.
        if (textView.getListener()!=null) {
            switch (spanType){
                case HASHTAG:
                    textView.getListener().onHashtagClick(text);
                    break;
                case CASHTAG:
                    textView.getListener().onCashtagClick(text);
                    break;
                case LINK:
                    textView.getListener().onLinkClick(text);
                    break;
                case MENTION:
                    textView.getListener().onMentionClick(text);
                    break;
            }
        }
    }
}
