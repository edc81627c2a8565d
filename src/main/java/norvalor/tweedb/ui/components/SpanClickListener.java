/*
 * Callbacks that a highlighted text view calls when one of its four span kinds is tapped.
 */
package norvalor.tweedb.ui.components;

public interface SpanClickListener {
    void onHashtagClick(CharSequence text);
    void onCashtagClick(CharSequence text);
    void onLinkClick(CharSequence url);
    void onMentionClick(CharSequence text);
}
