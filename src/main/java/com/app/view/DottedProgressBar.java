/*
 * Draws two vertical columns of dots, the first placed at the top-padding offset from the left
 * edge and the second 30 to 40 pixels further right. onMeasure fixes a narrow width, keeps the
 * given height and computes how many dots fit and the offset that centres them; onDraw lays out
 * both columns from those values. When inactive dots are a drawable, their alpha fades with
 * distance from an active index: above it in the first column, below it in the second. Active dots
 * are drawn only while hasActiveDot is true, and the constructor sets it false. Static helpers
 * read and write the indices, count, speed, handler and runnable of a given view.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.DotJumpRunnable;

public class DottedProgressBar extends View {

    // Colors for active and inactive dots
    public int activeColor;
    public int inactiveColor;

    // Drawables for active and inactive dots

    public Drawable activeDrawable;
    public Drawable inactiveDrawable;

    // Size of the dots
    public final float dotSize;

    // Gap between dots
    public final float dotSpacing;

    // Position of active dot
    public int activeDotIndex;

    /**
     * Active index for the second column; onMeasure resets it to dotCount, one past the last dot.
     */
    public int reverseDotIndex;

    // Offset that centers the dots in the available height
    public int dotOffset;

    // Number of dots
    public int dotCount;

    // Paint object for drawing
    public Paint paint;

    // Jumping speed for active dot
    public final int jumpingSpeed;

    /**
     * Pick between drawing one shared drawable and a filled circle of the colour, for each kind of
     * dot; the constructor sets them from the attribute's value type.
     */
    public boolean activeIsDrawable = false;
    public boolean inactiveIsDrawable = false;

    // Indicates active dot required or not
    public boolean hasActiveDot;

    /**
     * Built with this view at field initialisation, before the constructor body runs.
     */
    public Runnable jumpRunnable = new DotJumpRunnable(this);

    /**
     * Created in the constructor with no looper argument, so it uses the looper of the thread that
     * builds the view.
     */
    public Handler handler;

    public DottedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DottedProgressBar,
                0, 0);
        hasActiveDot = false;
        handler = new Handler();

        try {
            // One TypedValue is reused for both attributes; each getValue overwrites it.
            TypedValue typedValue = new TypedValue();
            attributes.getValue(R.styleable.DottedProgressBar_activeDot, typedValue);
            // A colour literal arrives as one of the colour int types; a drawable reference
            // resolves to a file path string, so TYPE_STRING is loaded as a drawable through its
            // resourceId. Any other type leaves the fields at their defaults.
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {

                activeIsDrawable = false;

                activeColor = typedValue.data;
            } else if (typedValue.type == TypedValue.TYPE_STRING) {
                activeIsDrawable = true;
                activeDrawable = getResources().getDrawable(typedValue.resourceId);
            }

            attributes.getValue(R.styleable.DottedProgressBar_inactiveDot, typedValue);
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                inactiveIsDrawable = false;


                inactiveColor = typedValue.data;
            } else if (typedValue.type == TypedValue.TYPE_STRING) {
                inactiveIsDrawable = true;

                inactiveDrawable = getResources().getDrawable(typedValue.resourceId);
            }

            // getDimensionPixelSize converts the attribute to whole pixels; the fallbacks 5 and 10
            // are already in pixels.
            dotSize = attributes.getDimensionPixelSize(R.styleable.DottedProgressBar_dotSize, 5);
            dotSpacing = attributes.getDimensionPixelSize(R.styleable.DottedProgressBar_spacing, 10);
            activeDotIndex = attributes.getInteger(R.styleable.DottedProgressBar_activeDotIndex, 0);
            jumpingSpeed = attributes.getInt(R.styleable.DottedProgressBar_jumpingSpeed, 500);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * These static helpers take the view as an argument and touch its fields directly.
     */
    public static int getDotCount(DottedProgressBar bar) {
        return bar.dotCount;
    }

    public static int getActiveDotIndex(DottedProgressBar bar) {
        return bar.activeDotIndex;
    }

    public static int getReverseDotIndex(DottedProgressBar bar) {
        return bar.reverseDotIndex;
    }

    public static Runnable getJumpRunnable(DottedProgressBar bar) {
        return bar.jumpRunnable;
    }

    public static int getJumpingSpeed(DottedProgressBar bar) {
        return bar.jumpingSpeed;
    }

    public static Handler getJumpHandler(DottedProgressBar bar) {
        return bar.handler;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // First column: each dot i from 0 to dotCount-1 sits at y = paddingTop + dotOffset +
        // spacing/2 + i*(spacing+size). With paddingTop 0, dotOffset 5, size 5 and spacing 10, dot
        // 0 starts at 10 and dot 1 at 25.
        for (int i = 0; i < dotCount; i++) {
            int dotY = (int) ((float) getPaddingTop() + dotOffset + (dotSpacing / 2) + i * (dotSpacing + dotSize));
            // One drawable serves every dot, so its bounds and alpha are set again before each
            // draw.
            if (inactiveIsDrawable) {
                inactiveDrawable.setBounds(getPaddingTop(), dotY, getPaddingTop() + (int) dotSize, (int) (dotY + dotSize));
                setFadeAlpha(i, activeDotIndex, inactiveDrawable);

                inactiveDrawable.draw(canvas);
            } else {
                paint.setColor(inactiveColor);
                // The circle centre is half a dot in from the dot's corner in both directions.
                canvas.drawCircle((float) getPaddingTop() + dotSize / 2, (float) dotY + dotSize / 2, dotSize / 2, this.paint);
            }

        }

        // Drawn after all inactive dots so it lies over the inactive dot at the same index.
        if (hasActiveDot) {
            // Drawing active dot
            int drawY = (int) ((float) getPaddingTop() + (float) dotOffset + dotSpacing / 2 + (float) activeDotIndex * (dotSpacing + dotSize));
            if (activeIsDrawable) {
                activeDrawable.setBounds(getPaddingTop(), drawY, getPaddingTop() + (int) dotSize, (int) ((float) drawY + dotSize));

                activeDrawable.draw(canvas);
            } else {
                paint.setColor(activeColor);
                canvas.drawCircle((float) getPaddingTop() + dotSize / 2, (float) drawY + dotSize / 2, dotSize / 2, this.paint);
            }
        }

        // Second column: same rows, with drawables shifted 30 pixels right and circles centred 40
        // pixels right, and fades taken from reverseDotIndex.
        for (int i = 0; i < dotCount; i++) {
            int dotY = (int) ((float) getPaddingTop() + dotOffset + (dotSpacing / 2) + i * (dotSpacing + dotSize));
            if (inactiveIsDrawable) {
                inactiveDrawable.setBounds(getPaddingTop() + 30, dotY, getPaddingTop() + 30 + (int) dotSize, (int) (dotY + dotSize));
                setFadeAlphaReverse(i, reverseDotIndex, inactiveDrawable);

                inactiveDrawable.draw(canvas);
            } else {
                paint.setColor(inactiveColor);
                canvas.drawCircle((float) getPaddingTop() + 40, (float) dotY + dotSize / 2, dotSize / 2, this.paint);
            }

        }

        if (hasActiveDot) {
            // Drawing active dot
            int drawY = (int) ((float) getPaddingTop() + (float) dotOffset + dotSpacing / 2 + (float) reverseDotIndex * (dotSpacing + dotSize));
            if (activeIsDrawable) {
                activeDrawable.setBounds(getPaddingTop() + 30, drawY, getPaddingTop() + 30 + (int) dotSize, (int) (drawY + dotSize));

                activeDrawable.draw(canvas);
            } else {
                paint.setColor(activeColor);
                canvas.drawCircle((float) getPaddingTop() + 40, (float) drawY + dotSize / 2, dotSize / 2, this.paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int widthWithoutPadding = desiredWidth - getPaddingLeft() - getPaddingRight();
        final int heightWithoutPadding = desiredHeight - getPaddingTop() - getPaddingBottom();

        // Width is the vertical paddings plus one dot plus 40 pixels for the second column;
        // paddings of 0 and dotSize 5 give 45.
        int dotWidth = getPaddingTop() + getPaddingBottom() + (int) dotSize;

        dotWidth += 40;
        // super.onMeasure runs, but its result is replaced by the next call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(dotWidth, desiredHeight);

        // The count depends on the height, so it and reverseDotIndex are refreshed on every
        // measure; the reset puts the second column's active index one past the last dot.
        dotCount = computeDotCount(heightWithoutPadding);
        reverseDotIndex = dotCount;
    }


    /**
     * Sets alpha from how far the dot is below activeIndex: distance 1 or 2 gives 240, 3 to 9 give
     * 220, 200, 180, 160, 140, 120, 100, 10 to 12 give 60, 40, 20, and 13 or more gives 0. The dot
     * at activeIndex, and every dot when activeIndex is 0, gets 0. Dots above activeIndex keep the
     * alpha the shared drawable last had. Example: activeIndex 5, value 2 is 3 away and gets 220.
     */
    public void setFadeAlpha(int value, int activeIndex, Drawable drawable) {
        if (value != activeIndex) {
            if (activeIndex == 0) {
                drawable.setAlpha(0);
                return;
            }
            if (value < activeIndex) {
                if (value == activeIndex - 1) {
                    drawable.setAlpha(240);
                    return;
                }
                if (value == activeIndex - 2) {
                    drawable.setAlpha(240);

                    return;
                }
                if (value == activeIndex - 3) {
                    drawable.setAlpha(220);

                    return;
                }

                if (value == activeIndex - 4) {
                    drawable.setAlpha(200);

                    return;
                }
                if (value == activeIndex - 5) {
                    drawable.setAlpha(180);

                    return;
                }
                if (value == activeIndex - 6) {
                    drawable.setAlpha(160);

                    return;
                }

                if (value == activeIndex - 7) {
                    drawable.setAlpha(140);

                    return;
                }

                if (value == activeIndex - 8) {
                    drawable.setAlpha(120);

                    return;
                }

                if (value == activeIndex - 9) {
                    drawable.setAlpha(100);

                    return;
                }
                if (value == activeIndex - 10) {
                    drawable.setAlpha(60);

                    return;
                }

                if (value == activeIndex - 11) {
                    drawable.setAlpha(40);

                    return;
                }

                if (value == activeIndex - 12) {
                    drawable.setAlpha(20);

                    return;
                }
                if (value == activeIndex - 13) {
                    drawable.setAlpha(0);

                    return;
                }
                drawable.setAlpha(0);

                return;

            }

        } else {
            drawable.setAlpha(0);
        }

    }

    /**
     * This mirrors setFadeAlpha for dots after activeIndex with the same distance table, where
     * 13 or more gives 0. Dots before activeIndex are not touched.
     */
    public void setFadeAlphaReverse(int value, int activeIndex, Drawable drawable) {
        // The dot at activeIndex, and every dot when activeIndex is 0, gets 0. Example:
        // activeIndex 3, value 7 is 4 past it and gets 200.
        if (value != activeIndex) {
            if (activeIndex == 0) {
                drawable.setAlpha(0);
                return;
            }
            if (value > activeIndex) {
                if (value == activeIndex + 1) {
                    drawable.setAlpha(240);
                    return;
                }
                if (value == activeIndex + 2) {
                    drawable.setAlpha(240);

                    return;
                }
                if (value == activeIndex + 3) {
                    drawable.setAlpha(220);

                    return;
                }

                if (value == activeIndex + 4) {
                    drawable.setAlpha(200);

                    return;
                }
                if (value == activeIndex + 5) {
                    drawable.setAlpha(180);

                    return;
                }
                if (value == activeIndex + 6) {
                    drawable.setAlpha(160);

                    return;
                }

                if (value == activeIndex + 7) {
                    drawable.setAlpha(140);

                    return;
                }

                if (value == activeIndex + 8) {
                    drawable.setAlpha(120);

                    return;
                }

                if (value == activeIndex + 9) {
                    drawable.setAlpha(100);

                    return;
                }
                if (value == activeIndex + 10) {
                    drawable.setAlpha(60);

                    return;
                }

                if (value == activeIndex + 11) {
                    drawable.setAlpha(40);

                    return;
                }

                if (value == activeIndex + 12) {
                    drawable.setAlpha(20);

                    return;
                }
                if (value == activeIndex + 13) {
                    drawable.setAlpha(0);

                    return;
                }

                if (value == activeIndex + 14) {
                    drawable.setAlpha(0);

                    return;
                }
                if (value == activeIndex + 15) {
                    drawable.setAlpha(0);
                    return;
                }
                drawable.setAlpha(0);

            }

        } else {
            drawable.setAlpha(0);
        }

    }

    /**
     * Returns the index it stored, so a caller can assign and use it in one expression.
     */
    public static int setActiveDotIndex(DottedProgressBar bar, int index) {
        bar.activeDotIndex = index;
        return index;
    }

    /**
     * Returns the index it stored, like setActiveDotIndex.
     */
    public static int setReverseDotIndex(DottedProgressBar bar, int index) {
        bar.reverseDotIndex = index;
        return index;
    }

    /**
     * Compute dot count using container height and size of each dots.
     *
     * @param containerHeight height available for the dots
     * @return number of dots that fit
     */
    public final int computeDotCount(int containerHeight) {
        // Each dot takes dotSize + dotSpacing; besides returning how many whole slots fit, this
        // stores half the leftover in dotOffset, which onDraw adds to centre the column. Example:
        // height 100, size 5, spacing 10 gives 6 dots with 10 left over, so dotOffset is 5.
        dotOffset = (int) (containerHeight % (dotSize + dotSpacing) / 2);
        return (int) (containerHeight / (dotSize + dotSpacing));
    }
}
