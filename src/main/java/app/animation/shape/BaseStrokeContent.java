/*
 * Draws the stroked outline of a Lottie shape. The constructor turns each animatable value into a
 * keyframe animation, hands it to the layer and listens to it, so every value change invalidates
 * the drawable. setContents then takes the individually applied trims from the contents before it
 * and the paths from the contents after it. draw reads the animations' current values into the
 * paint and strokes each path; until setContents has added paths, draw strokes nothing.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Strokes the paths that follow it with an animated opacity, width and dash pattern; trims set to
 * "Individually" before it cut each path on its own. Subclasses set the paint's colour.
 */
public abstract class BaseStrokeContent implements Content, BaseKeyframeAnimation.AnimationListener {
    private final LottieDrawable lottieDrawable;
    /**
     * Protected so that subclasses can set the colour; the style, cap, join and miter limit are
     * fixed once in the constructor.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final BaseKeyframeAnimation<?, Integer> opacityAnimation;
    private final BaseKeyframeAnimation<?, Float> widthAnimation;
    private final List<BaseKeyframeAnimation<?, Float>> dashPatternAnimations = new ArrayList<>();
    private final BaseKeyframeAnimation<?, Float> dashOffsetAnimation;

    private final List<PathContent> paths = new ArrayList<>();
    private final MergePaths trims = new MergePaths();
    /**
     * A scratch path that every draw reuses: each source path is copied into it before it is
     * transformed and trimmed, so the contents' own paths stay untouched.
     */
    private final Path path = new Path();

    BaseStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, Paint.Cap cap, Paint.Join join,
                      float miterLimit, AnimatableIntegerValue opacity, AnimatableFloatValue width,
                      List<AnimatableFloatValue> dashPattern, AnimatableFloatValue dashOffset) {
        this.lottieDrawable = lottieDrawable;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(miterLimit);

        opacityAnimation = opacity.createAnimation();
        widthAnimation = width.createAnimation();
        // A missing dash offset stays null, and draw then uses an offset of 0.
        dashOffsetAnimation = dashOffset == null ? null : dashOffset.createAnimation();
        for (AnimatableFloatValue dash : dashPattern) {
            dashPatternAnimations.add(dash.createAnimation());
        }

        List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>(dashPatternAnimations);
        animations.add(opacityAnimation);
        animations.add(widthAnimation);
        if (dashOffsetAnimation != null) {
            animations.add(dashOffsetAnimation);
        }
        for (BaseKeyframeAnimation<?, ?> animation : animations) {
            // Each animation is added to the layer, which moves its progress as the animation
            // plays, and the listener makes onValueChanged run on every change.
            layer.addAnimation(animation);
            animation.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        for (Content content : contentsBefore) {
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).getType() == ShapeTrimPath.Type.INDIVIDUALLY) {
                trims.add((TrimPathContent) content);
                ((TrimPathContent) content).addListener(this);
            }
        }
        // Only path contents are kept, in the order they appear; any other content after this
        // stroke is ignored. Both lists are appended to on each call, never replaced.
        for (Content content : contentsAfter) {
            if (content instanceof PathContent) {
                paths.add((PathContent) content);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Only opacity and stroke width accept callbacks, and any other property is ignored
        // without an error. The casts are unchecked, so a callback of the wrong value type fails
        // only when the animation reads it.
        if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.STROKE_WIDTH) {
            widthAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

    /**
     * Opacity is a percentage, scaled by the parent's alpha; width and dashes scale with the matrix.
     */
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // An opacity of 50 under a parent alpha of 255 gives 255 × 0.5 = 127.5, which is cut to
        // 127. An opacity of 100 under a parent alpha of 128 gives 128.
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        float scale = Utils.getScale(parentMatrix);
        paint.setStrokeWidth(widthAnimation.getValue() * scale);
        // A width of zero or less, such as a width animated down to 0, draws nothing.
        if (paint.getStrokeWidth() <= 0) {
            return;
        }
        if (dashPatternAnimations.isEmpty()) {
            paint.setPathEffect(null);
        } else {
            // DashPathEffect needs an even number of intervals, so an odd pattern is used twice:
            // the index modulo the pattern's size turns [4, 2, 1] into [4, 2, 1, 4, 2, 1].
            float[] intervals = new float[dashPatternAnimations.size() % 2 == 0
                    ? dashPatternAnimations.size() : dashPatternAnimations.size() * 2];
            for (int i = 0; i < intervals.length; i++) {
                // A zero interval is drawn as a hair so that round caps still show a dot.
                intervals[i] = Math.max(0.01f, dashPatternAnimations.get(i % dashPatternAnimations.size()).getValue() * scale);
            }
            float offset = dashOffsetAnimation == null ? 0f : dashOffsetAnimation.getValue() * scale;
            paint.setPathEffect(new DashPathEffect(intervals, offset));
        }
        // Each path is moved into canvas space before it is trimmed, matching the dash lengths,
        // which were scaled by the same matrix.
        for (PathContent pathContent : paths) {
            path.set(pathContent.getPath());
            path.transform(parentMatrix);
            trims.apply(path);
            canvas.drawPath(path, paint);
        }
    }
}
