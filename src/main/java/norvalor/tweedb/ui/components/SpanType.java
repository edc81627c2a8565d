/*
 * The four kinds of clickable span, each mapped to one listener callback.
 */
package norvalor.tweedb.ui.components;

public enum SpanType{HASHTAG,CASHTAG,LINK,MENTION}
