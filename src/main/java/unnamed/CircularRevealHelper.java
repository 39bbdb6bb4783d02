package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;
import com.google.android.material.math.MathUtils;

/**
 * A helper class to Material Circular Reveal animation. This class abstracts away the strategies to running Material
 * Circular Reveal animations below API level 21.
 */
public class CircularRevealHelper {
    /**
     * The CircularRevealHelper source will implement this interface to provide Material Circular Reveal hooks to the source.
     */
    public interface RevealDelegate {
        /** A method that draws content to a canvas. */
        void drawContent(Canvas canvas);

        /** A method that returns whether or not the content is opaque. */
        boolean isOpaque();
    }

    /** The strategy that specifies the platform specific behavior for the Circular Reveal strategy. */
    public static int strategy;

    static {
        // 2: draw the content directly, 1: clip the content to a path, 0: draw a cached bitmap
        int sdkInt = Build.VERSION.SDK_INT;
        // The choice is made once per process from the SDK level: 2 on API 21 and up, 1 on API 18
        // to 20, 0 below that.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            strategy = 2;
        } else if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            strategy = 1;
        } else {
            strategy = 0;
        }
    }

    public final View view;
    public final RevealDelegate delegate;

    public Drawable overlayDrawable;

    public RevealInfo revealInfo;

    public final Paint bitmapPaint;
    public final Paint borderPaint;
    public final Path clipPath;

    public boolean buildingCache;
    public boolean cacheReady;

    /**
     * The delegate must itself be a View, or the cast throws ClassCastException.
     * setWillNotDraw(false) makes the view's draw run even when it has no background.
     */
    public CircularRevealHelper(RevealDelegate delegate) {
        this.delegate = delegate;
        view = (View) delegate;
        view.setWillNotDraw(false);
        clipPath = new Path();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    /**
     * Only strategy 0 keeps a cache. While buildingCache is set, border and overlay are
     * suppressed, so they are not baked into the bitmap. cacheReady is false, so the view draws
     * its full content.
     */
    public void buildCircularRevealCache() {
        if (strategy == 0) {
            buildingCache = true;
            cacheReady = false;
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            // If the drawing cache yields nothing, the view is drawn into a fresh bitmap. A view
            // of zero width or height gets no bitmap and no shader.
            if (bitmap == null && view.getWidth() != 0 && view.getHeight() != 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            }
            if (bitmap != null) {
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                bitmapPaint.setShader(shader);
            }
            buildingCache = false;
            cacheReady = true;
        }
    }

    /**
     * Clearing cacheReady makes isRevealing false under strategy 0, so after the invalidate the
     * content is drawn directly.
     */
    public void destroyCircularRevealCache() {
        if (strategy == 0) {
            cacheReady = false;
            view.destroyDrawingCache();
            bitmapPaint.setShader(null);
            view.invalidate();
        }
    }

    /**
     * Returns whether or not the content is opaque or not.
     *
     * @return The opaque status of the content.
     */
    public boolean isOpaque() {
        // While revealing, the area outside the circle stays undrawn, so the content is never
        // reported opaque then.
        return delegate.isOpaque() && !isRevealing();
    }

    /**
     * Determines whether the reveal should be drawn.
     *
     * @return Whether the reveal should be drawn.
     */
    public final boolean isRevealing() {
        // The reveal is finished when there is no info or it is invalid. Strategy 0 also needs a
        // ready cache before it draws a circle.
        boolean finished = revealInfo == null || revealInfo.isInvalid();
        if (strategy == 0) {
            return !finished && cacheReady;
        } else {
            return !finished;
        }
    }

    /**
     * The overlay is skipped while the cache is being built, so it never ends up inside the cached
     * bitmap.
     */
    public final boolean canDrawOverlay() {
        return !buildingCache && overlayDrawable != null && revealInfo != null;
    }

    /**
     * The border shows only when its color has non-zero alpha. The default is transparent, so no
     * border is drawn until a color is set.
     */
    public final boolean isBorderVisible() {
        return !buildingCache && Color.alpha(borderPaint.getColor()) != 0;
    }

    /**
     * Sets the reveal info for the delegate view..
     *
     * @param revealInfo
     *          The {@link RevealInfo} to set to the Material Circular Reveal animation or null if no reveal is to be drawn.
     */
    public void setRevealInfo(RevealInfo revealInfo) {
        if (revealInfo == null) {
            this.revealInfo = null;
        } else {
            // One RevealInfo instance is created on first use and later updated with set, rather
            // than holding the caller's instance.
            if (this.revealInfo == null) {
                this.revealInfo = new RevealInfo(revealInfo);
            } else {
                this.revealInfo.set(revealInfo);
            }
            // A radius that reaches the furthest corner is stored as Float.MAX_VALUE.
            if (MathUtils.geq(revealInfo.radius, calculateMaxRadius(revealInfo), 1e-4f)) {
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }
        // Rebuilds the clip path for strategy 1 and invalidates the view under every strategy,
        // including when the info is cleared.
        updateClipPath();
    }

    /**
     * @return A copy of the RevealInfo, or null if there is none. An invalid radius in the copy is replaced by the
     *     radius required to fill the view.
     */
    public RevealInfo copyRevealInfo() {
        if (revealInfo == null) {
            return null;
        }
        // The caller gets a separate instance, so changing it leaves the helper's state alone.
        RevealInfo revealInfoCopy = new RevealInfo(revealInfo);
        if (revealInfoCopy.isInvalid()) {
            // Calculate the radius required to fill the view based on the size.
            revealInfoCopy.radius = calculateMaxRadius(revealInfoCopy);
        }
        return revealInfoCopy;
    }

    /**
     * Sets the overlay drawable to be displayed.
     *
     * @param drawable
     *          The overlay drawable.
     */
    public void setOverlayDrawable(Drawable drawable) {
        overlayDrawable = drawable;
        view.invalidate();
    }

    /**
     * Sets the reveal border color.
     *
     * @param color The color be set for the border.
     */
    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        view.invalidate();
    }

    /**
     * @return the reveal border color.
     */
    public int getBorderColor() {
        return borderPaint.getColor();
    }

    public final void updateClipPath() {
        if (strategy == 1) {
            // rewind empties the path but keeps its storage. With null info the path stays empty.
            clipPath.rewind();
            if (revealInfo != null) {
                clipPath.addCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, Path.Direction.CW);
            }
        }
        view.invalidate();
    }

    public final void drawOverlay(Canvas canvas) {
        if (canDrawOverlay()) {
            Rect bounds = overlayDrawable.getBounds();
            // Centers the overlay on the reveal center. Example: 48x48 bounds at center (100,200)
            // gives a translation of (76,176). The canvas is translated back afterwards.
            float offsetX = revealInfo.centerX - bounds.width() / 2f;
            float offsetY = revealInfo.centerY - bounds.height() / 2f;
            canvas.translate(offsetX, offsetY);
            overlayDrawable.draw(canvas);
            canvas.translate(-offsetX, -offsetY);
        }
    }

    /**
     * Uses the view's current size, so it is 0 before layout.
     */
    public final float calculateMaxRadius(RevealInfo revealInfo) {
        return MathUtils.distanceToFurthestCorner(revealInfo.centerX, revealInfo.centerY, 0, 0, view.getWidth(), view.getHeight());
    }

    /**
     * Draws a Circular Reveal on a given Canvas.
     *
     * @param canvas
     *          The canvas to draw the reveal on.
     */
    public void draw(Canvas canvas) {
        // Outside a reveal, the whole content is drawn with the border as a full rectangle.
        if (!isRevealing()) {
            delegate.drawContent(canvas);
            if (isBorderVisible()) {
                canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), borderPaint);
            }
        } else {
            switch (strategy) {
                case 0:
                    // Strategy 0 paints the cached bitmap through a circle. The shader clamps at
                    // the bitmap edges.
                    canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, bitmapPaint);
                    if (isBorderVisible()) {
                        canvas.drawCircle(revealInfo.centerX, revealInfo.centerY, revealInfo.radius, borderPaint);
                    }
                    break;
                case 1:
                    // save and restoreToCount keep the circular clip from leaking into the overlay
                    // drawn afterwards.
                    int count = canvas.save();
                    canvas.clipPath(clipPath);
                    delegate.drawContent(canvas);
                    if (isBorderVisible()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), borderPaint);
                    }
                    canvas.restoreToCount(count);
                    break;
                case 2:
                    // Strategy 2 draws the content here without any clipping.
                    delegate.drawContent(canvas);
                    if (isBorderVisible()) {
                        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), borderPaint);
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy " + strategy);
            }
        }
        // The overlay is drawn last in every branch, so it sits above content and border.
        drawOverlay(canvas);
    }
}
