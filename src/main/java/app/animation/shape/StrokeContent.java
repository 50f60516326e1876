package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import app.animation.keyframe.BaseKeyframeAnimation;
import app.animation.keyframe.ColorKeyframeAnimation;
import app.animation.keyframe.ValueCallbackKeyframeAnimation;
import app.value.ValueCallback;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.h0_2;
import com.airbnb.lottie.model.content.ShapeStroke;

/**
 * Adds an animated colour and an optional colour filter on top of the base stroke drawing.
 */
public class StrokeContent extends BaseStrokeContent {
    private final com.airbnb.lottie.model.layer.a_2 baseLayer;

    private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    private final String name;
    private final boolean hidden;

    public StrokeContent(
            LottieDrawable lottieDrawable,
            com.airbnb.lottie.model.layer.a_2 layer,
            ShapeStroke stroke) {
        // Arguments are passed positionally, so their order must match the super constructor's
        // parameter order.
        super(
                lottieDrawable,
                layer,
                stroke.b().a(),
                stroke.e().a(),
                stroke.g(),
                stroke.i(),
                stroke.j(),
                stroke.f(),
                stroke.d());
        baseLayer = layer;
        name = stroke.h();
        hidden = stroke.k();
        colorAnimation = stroke.c().a();
        colorAnimation.addUpdateListener(this);
        layer.i(colorAnimation);
    }

    /**
     * The base class handles its own properties first. The two checks below only add the colour
     * and colour-filter cases.
     */
    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == h0_2.b) {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == h0_2.K) {
            // The old filter animation goes to baseLayer.G before it is replaced, so each callback
            // change handles the previous one.
            if (colorFilterAnimation != null) {
                baseLayer.G(colorFilterAnimation);
            }
            // A null callback removes the filter. Draw then leaves the paint's current colour
            // filter in place.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>((ValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                baseLayer.i(colorAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Hidden strokes skip the paint updates as well as the base draw.
        if (hidden) {
            return;
        }

        // Assumes the colour animation is a ColorKeyframeAnimation; any other type fails here with
        // ClassCastException.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getColor());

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
