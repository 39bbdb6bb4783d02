/*
 * Draws a circular gauge: a background arc of arcAngle degrees centred on the top of the view, a
 * second arc over it whose sweep is progress/max of that angle, and up to three text blocks (main
 * text with suffix, bottom text, prefix text). The constructor fills every field from styled
 * attributes, falling back to the defaults it sets first. Each setter stores its value and calls
 * invalidate, which rebuilds both paints before the redraw. onMeasure must run before onDraw,
 * because it sets the arc bounds and arcOffset that drawing reads. The main settings survive
 * recreation through a Bundle under fixed string keys.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import unnamed.Dimens;

public class CircularProgressBarBattery extends View {
    public final float defaultArcAngle;
    public final int defaultUnfinishedColor;
    public final int defaultTextColor;
    public final String defaultSuffixText;
    public final int defaultMax;
    public final int minimumSize;

    public final float defaultSuffixTextSize;
    public float defaultTextSize;
    public final float defaultSuffixTextPadding;
    public final float defaultBottomTextSize;

    public final float defaultStrokeWidth;
    public final int emptyColor;
    public Paint textPaint;
    public Paint arcPaint;
    public RectF arcBounds = new RectF();
    public float suffixTextPadding;
    public float bottomTextSize;
    public String bottomText;

    public float textSize;
    /**
     * -1 is the colour int 0xFFFFFFFF, opaque white; bottomTextColor and prefixTextColor have no
     * styled attribute and change only through their setters.
     */
    public int textColor = -1;
    public int bottomTextColor = -1;
    public int prefixTextColor = -1;
    /**
     * When set through setProgress this is wrapped against max; onDraw turns it into the finished
     * sweep.
     */
    public int progress = 0;
    public int max;
    public String text = "";
    public int finishedStrokeColor;
    public int unfinishedStrokeColor;
    public String suffixText = "";
    public String prefixText = "";
    /**
     * The Suffix text size.
     */
    public float suffixTextSize;
    /**
     * The Stroke width.
     */
    public float strokeWidth;
    /**
     * The Arc angle.
     */
    public float arcAngle;
    /**
     * Distance between the bottom of the circle and the two ends of the arc, computed in onMeasure
     * and used in onDraw to raise the bottom and prefix text; it is 0 when arcAngle is 360.
     */
    public float arcOffset;

    /**
     * Applied only to the main text in onDraw.
     */
    public Typeface typeface;

    public CircularProgressBarBattery(Context context) {
        this(context, null);
    }

    public CircularProgressBarBattery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are assigned first because loadAttributes falls back to them, and initPainters runs
     * last so the paints use the loaded text size and stroke width.
     */
    public CircularProgressBarBattery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyColor = Color.WHITE;
        defaultUnfinishedColor = Color.rgb(72, 106, 176);
        defaultTextColor = Color.rgb(66, 145, 241);

        defaultMax = 100;

        defaultArcAngle = 360;
        // Overwritten by the 40sp value a few lines below before loadAttributes reads it, so 40sp
        // is the effective default.
        defaultTextSize = Dimens.sp(getResources(),18);
        minimumSize = (int) Dimens.dp(getResources(),80);


        defaultTextSize = Dimens.sp(getResources(),40);
        defaultSuffixTextSize = Dimens.sp(getResources(),16);
        defaultSuffixTextPadding = Dimens.dp(getResources(),0);
        defaultSuffixText = "";
        defaultBottomTextSize = Dimens.sp(getResources(),16);

        defaultStrokeWidth = Dimens.dp(getResources(),4);

        // retrieve the styled attributes if provided
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.view_ArcProgress,
                defStyleAttr, 0
        );

        // The TypedArray is read fully here and recycled right after; it must not be touched once
        // recycled.
        loadAttributes(attributes);

        attributes.recycle();

        // Built from the light font in the app's assets, then given the NORMAL style.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_light.ttf");
        typeface = Typeface.create(typeface, Typeface.NORMAL);

        initPainters();
    }

    /**
     * Load attributes.
     *
     * @param attributes the attributes
     */
    public void loadAttributes(TypedArray attributes) {
        // Each getter returns its second argument when the attribute is absent, which is how unset
        // attributes take the constructor defaults.
        finishedStrokeColor = attributes.getColor(R.styleable.view_ArcProgress_arc_finished_color, Color.WHITE);
        unfinishedStrokeColor = attributes.getColor(R.styleable.view_ArcProgress_arc_unfinished_color, defaultUnfinishedColor);
        textColor = attributes.getColor(R.styleable.view_ArcProgress_arc_text_color, defaultTextColor);
        textSize = attributes.getDimension(R.styleable.view_ArcProgress_arc_text_size, defaultTextSize);
        arcAngle = attributes.getDimension(R.styleable.view_ArcProgress_arc_angle, defaultArcAngle);
        // setMax runs before setProgress so the loaded progress is wrapped against the loaded max
        // rather than the earlier one.
        setMax(attributes.getInt(R.styleable.view_ArcProgress_arc_max, defaultMax));
        setProgress(attributes.getInt(R.styleable.view_ArcProgress_arc_progress, 0));
        strokeWidth = attributes.getDimension(R.styleable.view_ArcProgress_arc_stroke_width, defaultStrokeWidth);
        suffixTextSize = attributes.getDimension(R.styleable.view_ArcProgress_arc_suffix_text_size, defaultSuffixTextSize);
        // A missing or empty string falls back: the suffix to defaultSuffixText, the prefix to an
        // empty string.
        suffixText = TextUtils.isEmpty(attributes.getString(R.styleable.view_ArcProgress_arc_suffix_text)) ? defaultSuffixText : attributes.getString(R.styleable.view_ArcProgress_arc_suffix_text);
        prefixText = TextUtils.isEmpty(attributes.getString(R.styleable.view_ArcProgress_arc_prefix_text)) ? "" : attributes.getString(R.styleable.view_ArcProgress_arc_prefix_text);
        suffixTextPadding = attributes.getDimension(R.styleable.view_ArcProgress_arc_suffix_text_padding, defaultSuffixTextPadding);
        bottomTextSize = attributes.getDimension(R.styleable.view_ArcProgress_arc_bottom_text_size, defaultBottomTextSize);
        // Stays null when the attribute is absent; onDraw then skips the bottom text.
        bottomText = attributes.getString(R.styleable.view_ArcProgress_arc_bottom_text);
    }

    public String getBottomText() {
        return bottomText;
    }

    public float getBottomTextSize() {
        return bottomTextSize;
    }

    /**
     * Gets finished stroke color.
     *
     * @return the finished stroke color
     */
    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public int getMax() {
        return max;
    }

    /**
     * Gets prefix text.
     *
     * @return the prefix text
     */
    public String getPrefixText() {
        return prefixText;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Both suggested minimums are the 80dp minimumSize.
     */
    @Override
    public int getSuggestedMinimumHeight() {
        return minimumSize;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return minimumSize;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Gets suffix text.
     *
     * @return the suffix text
     */
    public String getSuffixText() {
        return suffixText;
    }

    /**
     * Rebuilding the paints on every invalidate means a setter that changes textSize or
     * strokeWidth takes effect on the next draw with no other call; each invalidate creates a new
     * pair of Paint objects.
     */
    @Override
    public void invalidate() {
        initPainters();

        super.invalidate();
    }

    public float getSuffixTextPadding() {
        return suffixTextPadding;
    }

    public float getSuffixTextSize() {
        return suffixTextSize;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Canvas angles run clockwise from 3 o'clock, so 270 is 12 o'clock, and subtracting half
        // the sweep centres the arc on the top. For arcAngle 270 the start is 135 degrees; for 360
        // it is 90.
        final float startAngle = 270 - arcAngle / 2f;
        // The float cast stops integer division from truncating: progress 40, max 100, arcAngle
        // 360 gives 0.4 * 360 = 144 degrees.
        final float finishedSweepAngle = progress / (float) getMax() * arcAngle;

        // The full background arc is drawn first so the finished arc lies over it from the same
        // start angle.
        arcPaint.setColor(unfinishedStrokeColor);
        canvas.drawArc(arcBounds, startAngle, arcAngle, false, arcPaint);
        arcPaint.setColor(finishedStrokeColor);
        canvas.drawArc(arcBounds, startAngle, finishedSweepAngle, false, arcPaint);

        // String.valueOf turns a null text into the four-letter string "null", so the emptiness
        // check below skips only an empty string.
        String text = String.valueOf(getText());
        if (!TextUtils.isEmpty(text)) {
            textPaint.setColor(textColor);
            // The main text is drawn at half of textSize.
            textPaint.setTextSize(textSize / 2);
            // descent plus ascent is negative because ascent is negative and larger; subtracting
            // half of it in the next line centres the text on height/2.6, e.g. on y = 100 for a
            // height of 260.
            float textHeight = textPaint.descent() + textPaint.ascent();
            float textBaseline = ((getHeight() / 1.3f) - textHeight) / 2.0f;
            if (typeface != null) {
                textPaint.setTypeface(typeface);
            }
            canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2.0f, textBaseline, textPaint);

            textPaint.setTextSize(suffixTextSize);
            float suffixHeight = textPaint.descent() + textPaint.ascent();
            // The suffix starts at width/2.2 plus the measured text width and padding; textHeight
            // - suffixHeight is negative when the suffix is smaller, which raises its baseline
            // toward the top of the main text.
            canvas.drawText(suffixText, (getWidth() / 2.2f) + textPaint.measureText(text) + suffixTextPadding, textBaseline + textHeight - suffixHeight, textPaint);
        }

        if (!TextUtils.isEmpty(getBottomText())) {
            textPaint.setTextSize(bottomTextSize/2);
            textPaint.setColor(bottomTextColor);
            // Subtracting half of descent+ascent centres the bottom text on the line height/1.5 -
            // arcOffset.
            final float bottomTextBaseline = getHeight() / 1.5f- arcOffset- (textPaint.descent() + textPaint.ascent()) / 2.0f ;
            canvas.drawText(getBottomText(), (getWidth() - textPaint.measureText(getBottomText())) / 2.0f, bottomTextBaseline, textPaint);
        }

        if (!TextUtils.isEmpty(getPrefixText())) {
            textPaint.setTextSize(suffixTextSize);
            textPaint.setColor(prefixTextColor);
            // The prefix uses the suffix text size and is centred on height/2 minus three
            // arcOffsets.
            final float baseline = getHeight()/ 2- arcOffset*3 - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(getPrefixText(), (getWidth() - textPaint.measureText(getPrefixText())) / 2.0f, baseline, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A stroke is drawn centred on its path, so insetting the bounds by half the stroke width
        // keeps the whole arc inside the view.
        arcBounds.set(strokeWidth / 2f, strokeWidth / 2f, MeasureSpec.getSize(widthMeasureSpec) - strokeWidth / 2f, MeasureSpec.getSize(heightMeasureSpec) - strokeWidth / 2f);

        // The radius comes from the width alone, and the angle is half of the gap left by the arc.
        // With width 200 and arcAngle 270 the half-gap is 45 degrees and arcOffset = 100 * (1 -
        // cos 45°) ≈ 29.3.
        float radius = MeasureSpec.getSize(widthMeasureSpec) / 2f;
        float angle = (360 - arcAngle) / 2f;
        arcOffset = radius * (float)(1 - Math.cos(angle / 180 * Math.PI));

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only the Bundle built by onSaveInstanceState carries these keys; any other state goes
        // straight to the superclass.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;

            strokeWidth = bundle.getFloat("stroke_width");
            suffixTextSize = bundle.getFloat("suffix_text_size");
            suffixTextPadding = bundle.getFloat("suffix_text_padding");
            bottomTextSize = bundle.getFloat("bottom_text_size");
            bottomText = bundle.getString("bottom_text");
            textSize = bundle.getFloat("text_size");
            textColor = bundle.getInt("text_color");
            // Same order as loadAttributes: max before progress, so progress is wrapped against
            // the restored max.
            setMax(bundle.getInt("max"));
            setProgress(bundle.getInt("progress"));
            finishedStrokeColor = bundle.getInt("finished_stroke_color");
            unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");
            suffixText = bundle.getString("suffix");
            arcAngle = bundle.getFloat("arc_angle");

            // The restored stroke width and text size live in the paints, so they are rebuilt
            // here.
            initPainters();
            // The superclass state was nested under "saved_instance" and is unwrapped before being
            // handed back.
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // The superclass state is nested so restore can return it; every key written here must
        // match the key read in onRestoreInstanceState.
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putFloat("stroke_width", getStrokeWidth());
        bundle.putFloat("suffix_text_size", getSuffixTextSize());
        bundle.putFloat("suffix_text_padding", getSuffixTextPadding());
        bundle.putFloat("bottom_text_size", getBottomTextSize());
        bundle.putString("bottom_text", getBottomText());
        bundle.putFloat("text_size", getTextSize());
        bundle.putInt("text_color", getTextColor());
        bundle.putInt("progress", getProgress());
        bundle.putInt("max", getMax());
        bundle.putInt("finished_stroke_color", getFinishedStrokeColor());
        bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());
        bundle.putFloat("arc_angle", getArcAngle());
        bundle.putString("suffix", getSuffixText());
        return bundle;
    }

    /**
     * Init painters.
     */
    public void initPainters() {
        // Colours set here are provisional: onDraw sets the arc colour before each arc and the
        // text colour and size before each text block. The arc paint is a round-capped stroke of
        // strokeWidth.
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setColor(defaultUnfinishedColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setArcAngle(float arcAngle) {
        this.arcAngle = arcAngle;
        invalidate();
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
        invalidate();
    }

    public void setBottomTextSize(float bottomTextSize) {
        this.bottomTextSize = bottomTextSize;
        invalidate();
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    /**
     * Values of zero or less are ignored and the previous max is kept, so this setter never stores
     * a non-positive max.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        invalidate();
    }

    public void setPrefixTextColor(int prefixTextColor) {
        this.prefixTextColor = prefixTextColor;
        invalidate();
    }

    /**
     * Only values above max are wrapped: with max 100, 250 becomes 50, while 100 stays 100 and
     * negative values are kept as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    public void setSuffixTextPadding(float suffixTextPadding) {
        this.suffixTextPadding = suffixTextPadding;
        invalidate();
    }

    public void setSuffixTextSize(float suffixTextSize) {
        this.suffixTextSize = suffixTextSize;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    public float getArcAngle() {
        return arcAngle;
    }
}
