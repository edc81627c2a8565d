/*
 * Draws a horizontally scrollable chart of per-group net values (added total minus removed total),
 * with a grid, bars, a trend line, vertex markers, y-axis labels and first and last date labels.
 * setContents stores the groups and computeRange derives the values and their range. onMeasure
 * passes the size to computeLayout, which sizes the cells, places the baseline and the scroll
 * offset, and creates the paints and fade bitmaps; onDraw reads all of these, so a layout pass
 * must come before the first draw. Touch moves shift offsetX directly. A release fast enough
 * starts a thread in run that moves offsetX by the velocity every 40 ms, slows it down and clamps
 * it, so offsetX and velocity are written by both the UI thread and that thread.
 */
package norvalor.tweedb.ui.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import norvalor.tweedb.R;
import norvalor.tweedb.ui.base.BaseActivity;
import norvalor.tweedb.util.AppUtils;
import norvalor.tweetdb.TweeGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GraphicFollowersView extends View implements Runnable {

	/**
	 * Starting grid size, replaced on the first layout pass; rowCount is a float so cellHeight
	 * keeps fractional pixels.
	 */
	private static int columnCount = 8;
	private static float rowCount = 6.5f;

	/**
	 * Non-null from startAnimation until stopAnimation, so a second fling does not start another
	 * thread while one is registered.
	 */
	private Thread animationThread = null;
	/**
	 * Wall-clock milliseconds of the last frame run applied; a new frame is applied only once more
	 * than 40 ms have passed.
	 */
	private long lastFrameTime = 0;

	private BaseActivity activity;

	private Paint backgroundPaint;
	private Paint dateTextPaint;
	private Paint gridPaint;
	private Paint axisTextPaint;
	private Paint labelBackgroundPaint;
	private Paint negativeTextPaint;
	private Paint positiveTextPaint;
	private Paint smallTextPaint;
	private Paint outlinePaint;
	private Paint trendLinePaint;
	private Paint negativeBarPaint;
	private Paint positiveBarPaint;
	private Paint whiteFillPaint;
	private Paint fillStrokePaint;
	private List<TweeGroup> groups;
	/**
	 * Net value per group, parallel to groups, rebuilt by computeRange; maxValue and minValue
	 * start at 0, so maxValue is at least 0 and minValue at most 0.
	 */
	private int[] values;
	private int groupCount;
	private int maxValue = 0;
	private int minValue = 0;

	/**
	 * X pixel of the left edge of group 0's column; group n spans offsetX + n * cellWidth to one
	 * cell further, and the value is negative once the chart is scrolled left.
	 */
	private float offsetX;
	/**
	 * Y pixel of value 0; positive values are drawn above it.
	 */
	private float baselineY;
	private float cellHeight;
	private float cellWidth;

	/**
	 * Scroll speed in pixels per millisecond, set on release and multiplied by 40 in each
	 * animation frame.
	 */
	private float velocity;
	/**
	 * A value of -1 means no pending press; during a drag it holds the previous x so each move
	 * adds only the change, and drawBars resets it after using a press to flip inverted.
	 */
	private float touchDownX = -1;
	private float touchDownY = -1;
	/**
	 * The two most recent move samples, compared on release to estimate the fling speed.
	 */
	private float previousX;
	private float lastX;
	private long previousTime;
	private long lastTime;
	private float density;
	private float releaseX = -1;
	private float releaseY = -1;
	private boolean settling = false;
	/**
	 * Largest added total or absolute removed total among groups with any activity; bar heights
	 * are scaled so this magnitude spans one cell.
	 */
	private int maxAbsValue = 0;

	private boolean frameToggle = false;
	private float scrollAccumulator = 0;
	private int selectedIndex = -1;

	private Drawable vertexDrawable;
	private Drawable selectedVertexDrawable;
	private Path basePath;
	/**
	 * Reused for each frame's trend line and reset before it is rebuilt.
	 */
	private Path linePath;

	private int viewWidth, viewHeight;
	private boolean stopRequested = false;
	/**
	 * Flipped each time drawBars finds a press on the baseline band or on the centre bar.
	 */
	private boolean inverted = true;

	private int marginLeft;
	private int labelPadding;
	private int labelVerticalPadding;
	private float labelTopOffset;
	/**
	 * Width of the widest y-axis label, so every label is right-aligned to the same edge.
	 */
	private float maxLabelWidth;
	/**
	 * Day and month only, with the default locale.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", Locale.getDefault());

	/**
	 * Reused by the label drawing so onDraw creates no rectangles per frame.
	 */
	private RectF scratchRect = new RectF();
	private Date scratchDate = new Date();




	/**
	 * The context is cast to BaseActivity, so creating this view from any other context throws
	 * ClassCastException; each constructor then loads the drawables and the paths.
	 */
	public GraphicFollowersView(Context context) {
    	super(context); 
    	activity = (BaseActivity) context;
    	loadDrawables();
	}
	
	public GraphicFollowersView(Context context, AttributeSet attrs) {
		super(context, attrs);
        activity = (BaseActivity) context;
		loadDrawables();
	}
	
	public GraphicFollowersView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        activity = (BaseActivity) context;
		loadDrawables();
	}

	/**
	 * Clears the stop flag before the thread starts, so run enters its loop even after an earlier
	 * stop.
	 */
	private void startAnimation() {
		if (animationThread == null) {
			stopRequested = false;
			animationThread = new Thread(this);
			animationThread.start();
		}
	}

	/**
	 * run checks the flag on each pass and leaves its loop; clearing the reference lets the next
	 * fling start a new thread at once.
	 */
	public void stopAnimation() {
		stopRequested = true;
		animationThread = null;
	}

	/**
	 * Reads the screen density used for text sizes and fling speeds, and creates the two paths
	 * once for the life of the view.
	 */
	public void loadDrawables() {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		vertexDrawable = activity.getResources().getDrawable(R.drawable.graphic_vertex);
		selectedVertexDrawable = activity.getResources().getDrawable(R.drawable.graphic_vertex_selected);
		basePath = new Path();
		linePath = new Path();
	}

	/**
	 * False until computeLayout has run; after that computeRange relays the view itself when the
	 * contents change.
	 */
	private boolean needsRebuild = false;

    private Rect textBounds = new Rect();

    /**
     * Called from computeLayout on each size change, recreating every paint; text sizes scale with
     * density, so at density 2 the 13-unit date text is 26 px.
     */
    private void initPaints() {
        // get the screen resolution
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(R.color.grey_back));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(getResources().getColor(R.color.darked_white));

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(getResources().getColor(R.color.darked_blue));
        outlinePaint.setStrokeWidth(2);

        dateTextPaint = new Paint();
        dateTextPaint.setAntiAlias(true);
        dateTextPaint.setTextSize(13 * density);
        dateTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dateTextPaint.setColor(getResources().getColor(R.color.darked_white));

        trendLinePaint = new Paint();
        trendLinePaint.setAntiAlias(true);
        trendLinePaint.setStyle(Paint.Style.STROKE);
        trendLinePaint.setStrokeWidth(2);
        trendLinePaint.setColor(getResources().getColor(R.color.darked_blue));

        axisTextPaint = new Paint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setTextSize(13 * density);
        axisTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        axisTextPaint.setColor(getResources().getColor(R.color.grey_back));

        labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setAntiAlias(true);
        labelBackgroundPaint.setStyle(Paint.Style.FILL);
        labelBackgroundPaint.setColor(getResources().getColor(R.color.darked_white));

        negativeTextPaint = new Paint();
        negativeTextPaint.setAntiAlias(true);
        negativeTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        negativeTextPaint.setStrokeWidth(1);
        negativeTextPaint.setTextSize(16 * density);
        negativeTextPaint.setColor(getResources().getColor(R.color.darked_red));

        positiveTextPaint = new Paint();
        positiveTextPaint.setAntiAlias(true);
        positiveTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        positiveTextPaint.setStrokeWidth(1);
        positiveTextPaint.setTextSize(16 * density);
        positiveTextPaint.setColor(getResources().getColor(R.color.darked_green));

        smallTextPaint = new Paint();
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        smallTextPaint.setStrokeWidth(1);
        smallTextPaint.setTextSize(11 * density);
        smallTextPaint.setColor(getResources().getColor(R.color.darked_white));

        whiteFillPaint = new Paint();
        whiteFillPaint.setAntiAlias(true);
        whiteFillPaint.setStyle(Paint.Style.FILL);
        whiteFillPaint.setColor(getResources().getColor(R.color.darked_white));

        negativeBarPaint = new Paint();
        negativeBarPaint.setAntiAlias(true);
        negativeBarPaint.setStyle(Paint.Style.FILL);
        negativeBarPaint.setColor(getResources().getColor(R.color.darked_red));

        positiveBarPaint = new Paint();
        positiveBarPaint.setAntiAlias(true);
        positiveBarPaint.setStyle(Paint.Style.FILL);
        positiveBarPaint.setColor(getResources().getColor(R.color.darked_green));

        fillStrokePaint = new Paint();
        fillStrokePaint.setAntiAlias(true);
        fillStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	
	/**
	 * A null list is ignored and the previous contents stay; otherwise groupCount takes the list
	 * size at this call.
	 */
	public void setContents(List<TweeGroup> groups) {
		if (groups != null) {
			this.groups = groups;
			this.groupCount = this.groups.size();
			computeRange();
		}
	}

	/**
	 * Net value is added total minus removed total; for example values 3, -1 and 4 give maxValue 4
	 * and minValue -1. If every group has both totals at zero, maxAbsValue stays 0.
	 */
	private void computeRange() {
		// calculate range of values and min.max values, from 0 so that earlier contents don't count
		values = new int[groupCount];
		maxValue = minValue = maxAbsValue = 0;
		for(int n=0;n<groupCount;n++) {
            TweeGroup group = groups.get(n);
            values[n] = group.getAddedTotal() - group.getRemovedTotal();

			if (values[n] > maxValue) maxValue = values[n];
			if (values[n] < minValue) minValue = values[n];

			if (group.getAddedTotal() > 0 ||
					group.getRemovedTotal() > 0) {
				maxAbsValue = Math.max(maxAbsValue, group.getAddedTotal());
				maxAbsValue = Math.max(maxAbsValue, Math.abs(group.getRemovedTotal()));
			}
		}

		// The fade bitmaps depend on the value range. needsRebuild is set only after a layout
		// pass, so before that they wait for computeLayout. After it, the view is laid out again
		// for the new range, which raises the baseline for a new lowest value and builds them.
		rightFadeBitmap = null;
		leftFadeBitmap = null;
		if (needsRebuild) {
			int width = viewWidth;
			// Zeroing the stored width makes computeLayout see a changed size and run its full
			// body.
			viewWidth = 0;
			computeLayout(width, viewHeight);
		}
	}

	/**
	 * Layout is computed only when both sizes are positive; the spec sizes are used whatever the
	 * measure mode.
	 */
	@Override 
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (width > 0 && height > 0) {
			computeLayout(width, height);
		}
	}

	/**
	 * Everything here is skipped when the size is unchanged, so repeated measure passes cost
	 * nothing.
	 */
	private void computeLayout(int width, int height) {
		if (viewWidth != width || viewHeight != height) {
			needsRebuild = true;

			viewWidth = width;
			viewHeight = height;
            // columnCount and rowCount are static, so each layout pass overwrites them for every
            // instance of this view; both come from 40dp cells, rounded up, so each is at least 1.
            columnCount = (int)FloatMath.ceil(width / (float)AppUtils.dpToPxActivity(40, activity));
            rowCount = (int)FloatMath.ceil(height / (float)AppUtils.dpToPxActivity(40, activity));
            // Integer division, so cellWidth is a whole number of pixels; with a width of 1080 and
            // 120-pixel cells, columnCount is 9 and cellWidth is 120.
            cellWidth = viewWidth / columnCount;
			cellHeight = viewHeight / rowCount;
			// Places the last group one cell in from the right edge; for example 1080 - 120 - 10 *
			// 120 = -240, so group 9 starts at 840. This runs only when the size or the contents
			// change, so groupCount must already be set.
			offsetX = viewWidth - cellWidth - groupCount * cellWidth;
			// Sets the baseline one and a quarter cells above the bottom; for a height of 780 and
			// a cellHeight of 120 that is 780 - 120 - 30 = 630.
			baselineY = viewHeight - cellHeight - cellHeight / 4f;
			Log.d("AccountGraphicComponent", "Ori y :" + baselineY);

            initPaints();

            // Pixels per value unit chosen so the value range fills rowCount - 2 rows.
            double yScale = (double) ((rowCount - 2) * cellHeight) / (maxValue - minValue);
            double majorTickIntervalY = cellHeight / AppUtils.roundToSignificant(cellHeight / yScale);
            // Because maxValue is at least 0 and minValue at most 0, equal values mean both are 0,
            // the one case where the range divides by zero; then one cell spans 2.5 units, so
            // labels read 0, 2, 5, 7 after truncation.
            if (maxValue == minValue && maxValue == 0) {
                majorTickIntervalY = cellHeight / 2.5;
            }
            // minValue times the tick interval is how far below the baseline the lowest point
            // falls; if that passes the bottom edge, the baseline moves up by that depth.
            if (baselineY + Math.abs(minValue * majorTickIntervalY) > viewHeight) {
                baselineY -= (int) Math.abs(minValue * majorTickIntervalY);
            }

            // Runs after the baseline adjustment because the bitmap heights are measured from the
            // final baseline.
            buildFadeBitmaps();

			maxLabelWidth = 0;

			// Walks the same label positions as drawYLabels, up from the baseline with positive n
			// and then down with negative n, to find the widest text.
			int n = 0,y=(int)baselineY;
			while (y > 0) {
				String text = Integer.toString((int)(n * (cellHeight / majorTickIntervalY)));
				float textWidth = axisTextPaint.measureText(text);
				if (maxLabelWidth < textWidth) maxLabelWidth = textWidth;
				y -= cellHeight;
				n++;
			}
			n = 0;
			y = (int)baselineY;
			while (y < viewHeight) {
				String text = Integer.toString((int)(n * (cellHeight / majorTickIntervalY)));
				float textWidth = axisTextPaint.measureText(text);
				if (maxLabelWidth < textWidth) maxLabelWidth = textWidth;
				y += cellHeight;
				n--;
			}

            marginLeft = AppUtils.dpToPxActivity(23, activity);
            labelPadding = AppUtils.dpToPxActivity(6, activity);
            labelVerticalPadding = AppUtils.dpToPxActivity(4, activity);
            // Integer division, so an odd padding loses its half pixel.
            labelTopOffset = labelVerticalPadding / 2;
		}
	}

	private Bitmap leftFadeBitmap, rightFadeBitmap;

	/**
	 * Builds two bitmaps, each one cell wide and reaching from the height of one data value down
	 * to the bottom. Each is filled with a vertical gradient rectangle, then masked with DST_IN by
	 * a horizontal alpha gradient: the left bitmap fades from opaque to clear going right, and the
	 * right bitmap the other way. The left one is measured from the last value, the right one from
	 * the first.
	 */
	private void buildFadeBitmaps() {
		double yScale = (double) ((rowCount - 2) * cellHeight) / (maxValue - minValue);
		double majorTickIntervalY = cellHeight / AppUtils.roundToSignificant(cellHeight / yScale);

		int lastValue = (groupCount > 0 ? values[groupCount - 1] : 0);
		Paint fade = new Paint();
		fade.setAntiAlias(true);
		fade.setStyle(Paint.Style.FILL_AND_STROKE);
		LinearGradient gradient = new LinearGradient(0, 0, 0, -(float)((double)maxValue * majorTickIntervalY - (double)lastValue * majorTickIntervalY) +
				(float)(viewHeight - (baselineY - (float) (maxValue * majorTickIntervalY))), 0xDDB5E5F9, 0x77FFFFFF, Shader.TileMode.REPEAT);
		fade.setShader(gradient);

		leftFadeBitmap = Bitmap.createBitmap((int)cellWidth, (int)(viewHeight - (baselineY - (int)((double)lastValue * majorTickIntervalY))), Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(leftFadeBitmap);
		// The rectangle starts above the bitmap by the pixel distance between maxValue and
		// lastValue, so it spans from the height of maxValue down to the bottom, and the bitmap
		// shows only the part below lastValue.
		bitmapCanvas.drawRect(0, -(float)((double)maxValue * majorTickIntervalY - (double)lastValue * majorTickIntervalY),
				cellWidth, -(float)((double)maxValue * majorTickIntervalY - (double)lastValue * majorTickIntervalY) +
                (float)(viewHeight - (baselineY - (float) ((double)maxValue * majorTickIntervalY))), fade);


		Paint mask = new Paint();
		mask.setShader(new LinearGradient(0, 0, cellWidth, 0, 0xffffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN keeps the pixels already drawn and scales their alpha by the mask's alpha.
		mask.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.DST_IN) );
		bitmapCanvas.drawRect(0, 0, cellWidth, (int)(viewHeight - (baselineY - (int)((double)lastValue * majorTickIntervalY))), mask);

		int firstValue = (groupCount > 0 ? values[0] : 0);
		fade = new Paint();
		fade.setAntiAlias(true);
		fade.setStyle(Paint.Style.FILL_AND_STROKE);
		gradient = new LinearGradient(0, 0, 0, -(float)((double)maxValue * majorTickIntervalY - (double)firstValue * majorTickIntervalY) +
				(float)(viewHeight - (baselineY - (float) ((double)maxValue * majorTickIntervalY))), 0xDDB5E5F9, 0x77FFFFFF, Shader.TileMode.REPEAT);
		fade.setShader(gradient);

		rightFadeBitmap = Bitmap.createBitmap((int)cellWidth, (int)(viewHeight - (baselineY - (int)((double)firstValue * majorTickIntervalY))), Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(rightFadeBitmap);
		bitmapCanvas.drawRect(0, -(float)((double)maxValue * majorTickIntervalY - (double)firstValue * majorTickIntervalY),
				cellWidth, -(float)((double)maxValue * majorTickIntervalY - (double)firstValue * majorTickIntervalY) +
                (float)(viewHeight - (baselineY - (float) ((double)maxValue * majorTickIntervalY))), fade);

		mask = new Paint();
		mask.setShader(new LinearGradient(0, 0, cellWidth, 0, 0x00ffffff, 0xffffffff, Shader.TileMode.CLAMP));
		mask.setXfermode( new PorterDuffXfermode(PorterDuff.Mode.DST_IN) );
		bitmapCanvas.drawRect(0, 0, cellWidth, (int)(viewHeight - (baselineY - (int)((double)firstValue * majorTickIntervalY))), mask);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The scale is recomputed on each frame with the same formula as computeLayout, so labels
		// and points stay consistent with the baseline.
		double yScale = (double) ((rowCount - 2) * cellHeight) / (maxValue - minValue);
		double majorTickIntervalY = cellHeight / AppUtils.roundToSignificant(cellHeight / yScale);

		if (maxValue == minValue && maxValue == 0) {
			majorTickIntervalY = cellHeight / 2.5;
		}

		// clear area
		canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);

		// draw grid
		for(int y=(int)baselineY;y>0;y-=cellHeight) {
			canvas.drawLine(0, y, viewWidth, y, gridPaint);
		}

		// With no groups the offset is reset and vertical lines fall at whole multiples of
		// cellWidth from the left edge.
		if (groupCount <= 0) {
			offsetX = 0;
			float x = offsetX - cellWidth * columnCount;
			while (x <= viewWidth) {
				x += cellWidth;
				if (x >= 0 && x <= viewWidth) {
					canvas.drawLine(x, 0, x, viewHeight, gridPaint);
				}
			}
		}
		else {
			String firstDate = null, lastDate = null;
			// n counts columns from the far-left start of the loop; with a width of 1080 and
			// cellWidth 120, n starts at -9 while x starts 9 cells left of offsetX, so when
			// columnCount is 9, n is the group index whose column begins at x.
			int n = (int)(0 - viewWidth / cellWidth);
			for(float x = offsetX - cellWidth * columnCount;x <= viewWidth;x += cellWidth, n++) {
				if (x >= 0 && x <= viewWidth) {
					canvas.drawLine(x, 0, x, viewHeight, gridPaint);
				}
				// show first date label
				if (n==0 || (n > 0 && n < groupCount && x >= 0 && x - cellWidth < 0)) {
                    TweeGroup group = groups.get(n);
                    if (group != null) {
                        firstDate = dateFormat.format(group.getDate().getTime()).toUpperCase(Locale.getDefault());
                    }
				}

				// show last date label
				if (n==groupCount-1 || (n < groupCount - 1 && x <= viewWidth && x + cellWidth > viewWidth)) {
                    TweeGroup group = groups.get(n);
                    if (group != null) {
                        lastDate = dateFormat.format(group.getDate().getTime()).toUpperCase(Locale.getDefault());
                    }
				}
			}

			// Drawing order sets the layering: bars, then the line over them, markers over the
			// line, and labels on top.
			drawBars(canvas);
			drawTrendLine(canvas, majorTickIntervalY);
			drawVertices(canvas, majorTickIntervalY);
			drawYLabels(canvas, majorTickIntervalY);
			drawDateLabels(canvas, firstDate, lastDate);
		}
	}

    /**
     * The first date sits one and a half cells from the left and the last is right-aligned half a
     * cell from the right edge. Each is drawn as a rounded rect in labelBackgroundPaint, then one
     * a pixel smaller in backgroundPaint, leaving a one-pixel border, then the text.
     */
    private void drawDateLabels(Canvas canvas, String firstDate, String lastDate) {
        float x1 = cellWidth + cellWidth / 2;
        float y1 = viewHeight - dateTextPaint.getTextSize() - 8;
        int labelWidth = lastDate == null ? 0 : (int) dateTextPaint.measureText(lastDate);
        float x2 = viewWidth - cellWidth / 2 - labelWidth;
        float y2 = viewHeight - dateTextPaint.getTextSize() - 8;
        if (firstDate != null) {
            scratchRect.set(x1 - 9, y1 - dateTextPaint.getTextSize() - 7, x1+dateTextPaint.measureText(firstDate) + 9, y1+11);
            canvas.drawRoundRect(scratchRect, 2, 2, labelBackgroundPaint);
            scratchRect.set(x1 - 8, y1 - dateTextPaint.getTextSize() - 6, x1+dateTextPaint.measureText(firstDate) + 8, y1+10);
            canvas.drawRoundRect(scratchRect, 2, 2, backgroundPaint);
            canvas.drawText(firstDate, x1, y1, dateTextPaint);
        }
        if (lastDate != null) {
            scratchRect.set(x2 - 9, y2 - dateTextPaint.getTextSize() - 7, x2+dateTextPaint.measureText(lastDate) + 9, y2+11);
            canvas.drawRoundRect(scratchRect, 2, 2, labelBackgroundPaint);
            scratchRect.set(x2 - 8, y2 - dateTextPaint.getTextSize() - 6, x2+dateTextPaint.measureText(lastDate) + 8, y2+10);
            canvas.drawRoundRect(scratchRect, 2, 2, backgroundPaint);
            canvas.drawText(lastDate, x2, y2, dateTextPaint);
        }
    }

    /**
     * Labels go up from the baseline with rising n and down with falling n; the baseline is
     * labelled 0 by both loops.
     */
    private void drawYLabels(Canvas canvas, double majorTickIntervalY) {
        int n = 0;
        int y = (int)baselineY;
        while (y > 0) {
            drawYLabel(canvas, majorTickIntervalY, y, n);
            y -= cellHeight;
            n++;
        }
        n=0;
        y = (int)baselineY;
        while (y < viewHeight) {
            drawYLabel(canvas, majorTickIntervalY, y, n);
            y += cellHeight;
            n--;
        }
    }

    /**
     * The label is n times the units per cell, truncated; with 2.5 units per cell, n = -1 gives
     * -2. A label whose box would cross the top or bottom edge is not drawn.
     */
    private void drawYLabel(Canvas canvas, double majorTickIntervalY, int y, int n) {
        String text = Integer.toString((int) (n * (cellHeight / majorTickIntervalY)));

        // draw y axis size values
        axisTextPaint.getTextBounds(text, 0, text.length(), textBounds);
        float width = textBounds.width();
        float height = textBounds.height();
        height = height / 2;
        scratchRect.set(marginLeft - labelPadding, y-height - labelTopOffset, maxLabelWidth + marginLeft + labelPadding, y+height + labelVerticalPadding);
        if (!(scratchRect.top < 0f) && !(scratchRect.bottom > viewHeight)) {
            canvas.drawRoundRect(scratchRect, 3, 3, labelBackgroundPaint);
            canvas.drawText(text, maxLabelWidth - width + marginLeft + labelPadding / 2, y + height, axisTextPaint);
        }
    }

    /**
     * startX is the index one before the first group whose column can be on screen, never below 0;
     * for offsetX -600 and cellWidth 120 it is 4. Points sit at column centres, at baselineY minus
     * value times the tick interval; the path starts with moveTo at group 0 or at the point just
     * off the left edge, and every other point is joined with lineTo.
     */
    private void drawTrendLine(Canvas canvas, double majorTickIntervalY) {
		// draw line
		basePath.reset();
		linePath.reset();
		int startX = (int)(-offsetX / cellWidth) - 1;
		if (startX < 0) startX = 0;
		for (float x = offsetX + startX * cellWidth + cellWidth / 2; x <= viewWidth + cellWidth && startX < groupCount; x += cellWidth, startX++) {
			if ((x <= 0 && x+cellWidth > 0) || (x >= 0 && startX==0)) {
				if (startX==0) {
					linePath.moveTo(x, baselineY - (int) (values[startX] * majorTickIntervalY));
					linePath.lineTo(x, baselineY - (int) (values[startX] * majorTickIntervalY));
				}
				else {
					linePath.moveTo(x, baselineY - (int) (values[startX] * majorTickIntervalY));
				}
			}
			else {
				linePath.lineTo(x, baselineY - (int) (values[startX] * majorTickIntervalY));
			}
		}
		if (groupCount > 1) { // is not possible to draw a path representing a single line
			canvas.drawPath(linePath, trendLinePaint);
		}
	}

	/**
	 * Walks from group 0 on each frame and draws a marker centred on each point within one marker
	 * width of the visible area.
	 */
	private void drawVertices(Canvas canvas, double majorTickIntervalY) {
		// draw vertices
        int vertexWidth = vertexDrawable.getIntrinsicWidth();
        int vertexHeight = vertexDrawable.getIntrinsicHeight();
		int n = 0;
		for (float x = offsetX + cellWidth / 2; x <= viewWidth + vertexWidth && n < groupCount; x += cellWidth, n++) {
			if (x >= 0 - vertexWidth && x <= viewWidth + vertexWidth) {
				int y = (int)(baselineY - (double)values[n] * majorTickIntervalY);
				vertexDrawable.setBounds((int) (x - vertexWidth / 2), y - vertexHeight / 2,
						(int) (vertexWidth / 2 + x), y + vertexHeight / 2);
				vertexDrawable.draw(canvas);
			}
		}
	}

	/**
	 * A pending press within half a cell of the baseline flips inverted and is consumed before any
	 * bar is drawn.
	 */
	private void drawBars(Canvas canvas) {
		if (touchDownX != -1 && touchDownY != -1) {
			if (touchDownY < baselineY + cellHeight / 2
					&& touchDownY > baselineY - cellHeight / 2) {
				inverted = !inverted;
				touchDownX = -1;
				touchDownY = -1;
			}
		}

		// draw bars
		float backX = offsetX;
		// Index of the group whose column lies under the horizontal middle of the view.
		int centerIndex = (int)(((viewWidth / 2) - offsetX) / cellWidth);
		for (int n = 0; backX <= viewWidth+cellWidth && n < groupCount; backX += cellWidth, n++) {
			if (backX >= 0 - cellWidth && backX <= viewWidth) {
				TweeGroup group = groups.get(n);
				if (group != null) {
					int x1 = (int)(offsetX + n * cellWidth);
					int x2 = (int)(x1 + cellWidth);
					int y1 = (int)baselineY, y2 = (int)baselineY;

					int netValue = group.getAddedTotal() - group.getRemovedTotal();
					// Groups with no added or removed totals get no bar, which also keeps the
					// division by maxAbsValue from running when it is 0.
					boolean painted = group.getAddedTotal() > 0 || group.getRemovedTotal() > 0;

					Paint drawPaint = (netValue >= 0 ? positiveBarPaint: negativeBarPaint);

                    if (painted)
                        y2 = (int) (baselineY - netValue * cellHeight / maxAbsValue);
                    if (y2 == y1) {
                        if (painted)
                            canvas.drawRect(x1, baselineY - 1, x2, baselineY + 1, drawPaint);
                    } else {
                        canvas.drawRect(x1, Math.min(y2, y1), x2, Math.max(y2, y1), drawPaint);
                        Log.d("AccountGraphicComponent", "0:" + x1 + ", 1: " + Math.min(y2, y1) + ", 2: " + x2 + ", 3: " + Math.max(y2, y1));
                        // A press inside the centre bar flips inverted and is consumed, so one
                        // press flips it once.
                        if (n == centerIndex && touchDownX >= x1 && touchDownX <= x2 &&
                                touchDownY >= Math.min(y2, y1) && touchDownY <= Math.max(y2, y1)) {
                            inverted = !inverted;
                            touchDownX = -1;
                            touchDownY = -1;
                        }
                    }
				}
			}
		}
	}

	/**
	 * Clears the settling flag and asks the UI thread to redraw, since this runs on the animation
	 * thread.
	 */
	private void finishAnimation() {
		settling = false;
		postInvalidate();
	}

	/**
	 * Release, cancel and outside events turn the last two move samples into a speed in pixels per
	 * millisecond, limited to density; at density 2 the limit is 2 and any speed of 0.16 or less
	 * stops the scroll instead of starting a fling.
	 */
	@Override 
	public boolean onTouchEvent(MotionEvent event) { 
		boolean processed = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			long deltaTime = lastTime - previousTime;
			// Two moves in the same millisecond would otherwise divide by zero.
			if (deltaTime == 0) deltaTime = 1;
			float deltaX = (lastX - previousX) / deltaTime;
			// A previousX of -1 means no move arrived since the press, so there is no fling.
			if (previousX == -1) {
				deltaX = 0;
			}
			float maxSpeed = 1.0f * density;
			float minSpeed = 0.08f * density; // cut as minimal speed
			if (deltaX > maxSpeed) deltaX = maxSpeed;
			else if (deltaX < -maxSpeed) deltaX = -maxSpeed;
			if (Math.abs(deltaX) > minSpeed) {
				velocity = deltaX;
				startAnimation();
			}
			else {
				velocity = 0;
			}
			releaseX = event.getX();
			releaseY = event.getY();
			touchDownX = -1;
			touchDownY = -1;

			invalidate();
			processed = true;
			break;
		// Zeroing the velocity stops a running fling; run then ends its thread on the next frame.
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			velocity = 0;
			previousX = -1;

			invalidate();
			processed = true;
			break;
		case MotionEvent.ACTION_MOVE:
			previousX = lastX;
			previousTime = lastTime;
			lastX = event.getX();
			lastTime = System.currentTimeMillis();

			if (touchDownX != -1) {
				// Adds the movement since the previous event, truncated to whole pixels, then
				// keeps the chart inside its scroll limits.
				offsetX += (int)((lastX - touchDownX));
				velocity = 0;
				clampOffset();
			}
			touchDownX = lastX;
			invalidate();
			processed = true;
			break;
		}
		if (!processed) return super.onTouchEvent(event);
		return true;
	}

	/**
	 * Keeps group 0's left edge no further right than the middle and the last group's left edge no
	 * further left; for a width of 1080, cellWidth 120 and 10 groups, offsetX stays between -540
	 * and 540. Nothing is clamped without groups.
	 */
	private void clampOffset() {
		if (groupCount > 0) {
			if (offsetX > viewWidth / 2) {
				offsetX = (viewWidth / 2);
				velocity = 0;
			} else if (offsetX + (groupCount - 1) * cellWidth < viewWidth / 2) {
				offsetX = (viewWidth / 2) - (groupCount - 1) * cellWidth;
				velocity = 0;
			}
		}
	}

	/**
	 * Net value of group 0; 0 when the list is missing, empty or starts with a null.
	 */
	public double getInitialBalance() {
		if (groups != null && groups.size() > 0) {
			TweeGroup group = groups.get(0);
			if (group != null) {
                return group.getAddedTotal() - group.getRemovedTotal();
			}
		}
		return 0;
	}

	/**
	 * Timestamp of group 0 whatever the scroll position; 0 when there is none.
	 */
	public long getFirstDayDisplayed() {
		if (groups != null && groups.size() > 0) {
			TweeGroup group = groups.get(0);
			if (group != null) {
                return (group.getDate().getTime());
			}
		}
		return 0;
	}

	/**
	 * Timestamp of the final group whatever the scroll position; 0 when there is none.
	 */
	public long getLastDayDisplayed() {
		if (groups != null && groups.size() > 0) {
			TweeGroup group = groups.get(groups.size() - 1);
			if (group != null) {
                return group.getDate().getTime();
			}
		}
		return 0;
	}

	/**
	 * Each 40 ms frame moves offsetX by velocity times 40 and cuts the speed by 0.04 times
	 * density; at density 2, a speed of 2 falls by 0.08 per frame and reaches 0 after about 25
	 * frames. Once the speed is 0 and settling is false, the loop stops itself, then asks for a
	 * final redraw.
	 */
	@Override
	public void run() {
		int deltaTime = 40;
		float step = 0.001f * density * deltaTime;
		while (!stopRequested) {
			long frameTime = System.currentTimeMillis();
			if (frameTime - lastFrameTime > deltaTime) {
				lastFrameTime = System.currentTimeMillis();
				offsetX += velocity * deltaTime;
				clampOffset();

				if (Math.abs(velocity) > step) {
					if (velocity > 0) {
						velocity -= step;
					} else {
						velocity += step;
					}
				} else {
					velocity = 0;
				}
				if (frameToggle) {
					scrollAccumulator += 30;
				}
				frameToggle = !frameToggle;
				postInvalidate();
				if (velocity == 0) {
					if (!settling) {
						stopAnimation();
					}
				}
				else {
					// Sleeps only for what is left of the 40 ms frame after the work just done.
					long waitTime = deltaTime - (System.currentTimeMillis() - lastFrameTime);
					if (waitTime > 0) {
						try {
							Thread.sleep(waitTime);
						} catch (InterruptedException ignored) {
						}
					}
				}
			}
		}
		finishAnimation();
		postInvalidate();
	}
}
