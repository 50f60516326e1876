/*
 * Draws a stroked shape. Cap, join, miter limit, opacity, width and dash settings go to
 * BaseStrokeContent, while this class adds an animated stroke color and an optional color filter
 * fed by a value callback. Both animations are registered with the owning layer and report their
 * updates to this object. Each draw copies the current color, and the filter when one is set, into
 * the shared paint and then hands off to the base draw. Hidden strokes draw nothing.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeStroke;

public class StrokeContent extends BaseStrokeContent {
    /**
     * Kept so that color filter animations can be added to and removed from the layer after
     * construction.
     */
    private final com.airbnb.lottie.model.layer.BaseLayer baseLayer;

    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    /**
     * Null until a COLOR_FILTER callback is set; each later COLOR_FILTER call replaces it or sets
     * it back to null.
     */
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    private final String name;
    private final boolean hidden;

    public StrokeContent(
            LottieDrawable lottieDrawable,
            com.airbnb.lottie.model.layer.BaseLayer layer,
            ShapeStroke stroke) {
        super(
                lottieDrawable,
                layer,
                stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(),
                stroke.getOpacity(),
                stroke.getWidth(),
                stroke.getLineDashPattern(),
                stroke.getDashOffset());
        baseLayer = layer;
        name = stroke.getName();
        hidden = stroke.isHidden();
        colorAnimation = stroke.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // The base class sees every property first; only COLOR and COLOR_FILTER get extra handling
        // here. The generic casts below are unchecked, so they cannot fail at this point.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old filter animation goes to baseLayer.removeAnimation before it is replaced, so each callback
            // change handles the previous one.
            if (colorFilterAnimation != null) {
                baseLayer.removeAnimation(colorFilterAnimation);
            }
            // A null callback only removes the old animation, so from then on draw no longer sets
            // a filter from it.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                baseLayer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Returning early leaves paint untouched, so neither the color nor the filter is updated
        // for a hidden stroke.
        if (hidden) {
            return;
        }

        // The cast requires colorAnimation to be a ColorKeyframeAnimation, and getIntValue reads
        // the current color as an int.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
