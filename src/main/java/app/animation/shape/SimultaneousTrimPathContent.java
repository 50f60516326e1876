/*
 * Builds the Android Path for one shape and applies to it every SIMULTANEOUSLY trim that comes
 * before it among its sibling contents. The constructor registers the shape keyframe animation
 * with the layer and listens to it. setContents then gathers those earlier trims into mergePaths
 * and earlier PathModifiers into the animation's modifier list, and listens to the trims as well.
 * Any update from the shape or a trim reaches onValueChanged, which clears the cached-path flag
 * and invalidates the drawable. The next getPath then rebuilds the path; until that happens,
 * getPath returns the cached one.
 */
package app.animation.shape;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements trim path when Trim Paths are set to "Simultaneously".
 */
public class SimultaneousTrimPathContent implements PathContent, BaseKeyframeAnimation.AnimationListener {
    private final String name;
    private final boolean hidden;
    private final LottieDrawable lottieDrawable;

    private final Path path = new Path();
    /**
     * Filled by setContents with the simultaneous trims, and applied to path on each rebuild in
     * getPath.
     */
    private final MergePaths mergePaths = new MergePaths();

    // Set once path holds the current shape; cleared when a value changes.
    private boolean pathDirty;
    private final ShapeKeyframeAnimation shapePathAnimation;

    public SimultaneousTrimPathContent(
            LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.BaseLayer layer, ShapePath shapePath) {
        this.name = shapePath.getName();
        this.hidden = shapePath.isHidden();
        this.lottieDrawable = lottieDrawable;

        shapePathAnimation = shapePath.getShapePath().createAnimation();

        layer.addAnimation(shapePathAnimation);

        shapePathAnimation.addUpdateListener(this);
    }

    /**
     * Clearing pathDirty makes the next getPath rebuild instead of returning the cached path;
     * invalidateSelf asks the drawable to redraw with it.
     */
    private void markDirty() {
        pathDirty = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        markDirty();
    }

    @Override
    public void setContents(List<Content> contentsBefore,
                            List<Content> contentsAfter) {
        // Stays null when no PathModifier comes before this content, so setShapeModifiers receives
        // null rather than an empty list.
        List<ShapeModifierContent> pathModifiers = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            // Only SIMULTANEOUSLY trims are merged here; a TrimPathContent of another type is not
            // a PathModifier, so it matches neither branch and is skipped.
            if (content instanceof TrimPathContent &&
                    ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathContent trimPath = (TrimPathContent) content;
                mergePaths.add(trimPath);
                // Listening to the trim routes changes to its start, end or offset through
                // onValueChanged, so the cached path is rebuilt.
                trimPath.addListener(this);
            } else if (content instanceof PathModifier) {
                if (pathModifiers == null) {
                    pathModifiers = new ArrayList<>();
                }
                pathModifiers.add((PathModifier) content);
            }
        }

        shapePathAnimation.setShapeModifiers(pathModifiers);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathDirty) {
            return path;
        }
        // The reset comes before the hidden and null checks, so both of those cases return an
        // empty path.
        path.reset();

        // A hidden shape caches the empty path, so later calls return at once until a value
        // changes.
        if (hidden) {
            pathDirty = true;
            return path;
        }

        Path shapePath = shapePathAnimation.getValue();
        // With no shape value the empty path is returned but pathDirty stays false, so the next
        // call tries to build the path again.
        if (shapePath == null) {
            return path;
        }

        path.set(shapePath);
        // The fill type is set to EVEN_ODD on every rebuild, after the copy from the animation
        // value and before the trims are applied.
        path.setFillType(Path.FillType.EVEN_ODD);
        mergePaths.apply(path);
        pathDirty = true;
        return path;
    }
}
