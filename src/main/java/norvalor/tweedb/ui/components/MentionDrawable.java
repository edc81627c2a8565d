/*
 * Draws a short text, such as "@", as a drawable in a given colour and size. The drawable is sized
 * to the text's measured bounds so it can sit beside an edit field's text.
 */
package norvalor.tweedb.ui.components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class MentionDrawable extends Drawable {

    final MentionEditText editText;
    private Rect textBounds = new Rect();
    private final Paint paint;
    private final String mentionText;

    public MentionDrawable(MentionEditText editText, final String mentionText, float textSize, final int color) {
        super();
        this.editText = editText;
        this.mentionText = mentionText;
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Filled glyphs, as the field's own text is drawn.
        paint.setStyle(Paint.Style.FILL);
        updateTextSize(textSize);
    }

    public void updateTextSize(float textSize) {
        paint.setTextSize(textSize);
        paint.getTextBounds(mentionText, 0, mentionText.length(), textBounds);
        // The bounds take the text's width and height, so they must be recomputed whenever the
        // size changes.
        setBounds(0, textBounds.height(), textBounds.width(), 0);
    }

    @Override
    public void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        // Subtracting the glyph's own centre centres the ink. For example, a bounds width of 20
        // and glyph bounds 2..22 give x = 10 - 12 = -2. The baseline is at y 0.
        canvas.drawText(mentionText, bounds.centerX() - textBounds.centerX(), 0, paint);
    }

    @Override
    public void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Only the glyphs are drawn, so what lies behind shows around them.
        return PixelFormat.TRANSLUCENT;
    }
}
