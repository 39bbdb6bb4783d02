/*
 * Drives a card view's background through a ShadowRoundRectDrawable stored on the CardDelegate.
 * initialize builds and attaches the drawable, and the getters read shadow, radius and minimum
 * size back from it. setMaxElevation, setRadius and onPreventCornerOverlapChanged also recompute
 * the card's padding and minimum size. initStatic writes a helper into a static field of
 * ShadowRoundRectDrawable, so that helper is shared by every such drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;

public class CardViewBackend implements CardBackend {
    public final RectF bounds = new RectF();

    public CardViewBackend() {
    }

    @Override
    public void initStatic() {
        // This is a static assignment, so calling it again replaces the helper for all drawables,
        // not just for one card.
        ShadowRoundRectDrawable.roundRectHelper = new BaseRoundRectHelper(this);
    }

    @Override
    public void setElevation(CardDelegate cardView, float elevation) {
        // Unlike setMaxElevation and setRadius, this does not call updatePadding afterwards.
        getCardBackground(cardView).setShadowSize(elevation);
    }

    @Override
    public ColorStateList getBackgroundColor(CardDelegate cardView) {
        return getCardBackground(cardView).getColor();
    }

    @Override
    public void initialize(CardDelegate cardView, Context context, ColorStateList backgroundColor, float radius,
                  float elevation, float maxElevation) {
        ShadowRoundRectDrawable card = createBackground(context, backgroundColor, radius,
                elevation, maxElevation);
        // The corner-padding flag is copied before the drawable is attached, so the first padding
        // pass below already takes it into account.
        card.setAddPaddingForCorners(cardView.getPreventCornerOverlap());
        // The drawable must be attached before updatePadding, because updatePadding reads it back
        // through getCardBackground.
        cardView.setCardBackground(card);
        updatePadding(cardView);
    }

    @Override
    public float getMinHeight(CardDelegate cardView) {
        return getCardBackground(cardView).getMinHeight();
    }

    @Override
    public void setMaxElevation(CardDelegate cardView, float maxElevation) {
        getCardBackground(cardView).setMaxShadowSize(maxElevation);
        updatePadding(cardView);
    }

    @Override
    public void onCompatPaddingChanged(CardDelegate cardView) {
    }

    @Override
    public void setRadius(CardDelegate cardView, float radius) {
        getCardBackground(cardView).setCornerRadius(radius);
        updatePadding(cardView);
    }

    @Override
    public float getElevation(CardDelegate cardView) {
        return getCardBackground(cardView).getShadowSize();
    }

    @Override
    public float getMaxElevation(CardDelegate cardView) {
        return getCardBackground(cardView).getMaxShadowSize();
    }

    @Override
    public float getMinWidth(CardDelegate cardView) {
        return getCardBackground(cardView).getMinWidth();
    }

    @Override
    public float getRadius(CardDelegate cardView) {
        return getCardBackground(cardView).getCornerRadius();
    }

    @Override
    public void onPreventCornerOverlapChanged(CardDelegate cardView) {
        getCardBackground(cardView).setAddPaddingForCorners(cardView.getPreventCornerOverlap());
        updatePadding(cardView);
    }

    @Override
    public void updatePadding(CardDelegate cardView) {
        Rect shadowPadding = new Rect();
        // The drawable fills a fresh Rect with the space its shadow and corners need on each side,
        // and the result is forwarded as the card's shadow padding.
        getCardBackground(cardView).getMaxShadowAndCornerPadding(shadowPadding);
        // Minimum sizes are rounded up rather than truncated, so the card is never smaller than
        // the drawable; for example, a minimum width of 40.2 becomes 41.
        cardView.setMinWidthHeightInternal((int) Math.ceil(getMinWidth(cardView)),
                (int) Math.ceil(getMinHeight(cardView)));
        cardView.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom);
    }

    public final ShadowRoundRectDrawable getCardBackground(CardDelegate cardView) {
        // The cast assumes initialize installed the background, and any other drawable type throws
        // ClassCastException.
        return (ShadowRoundRectDrawable) cardView.getCardBackground();
    }

    @Override
    public void setBackgroundColor(CardDelegate cardView, ColorStateList colorStateList) {
        getCardBackground(cardView).setColor(colorStateList);
    }

    public final ShadowRoundRectDrawable createBackground(Context context, ColorStateList backgroundColor, float radius,
                                float elevation, float maxElevation) {
        return new ShadowRoundRectDrawable(context.getResources(), backgroundColor, radius,
                elevation, maxElevation);
    }
}
