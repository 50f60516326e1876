package app.animation.shape;

import app.model.content.ShapeData;

/**
 * Content that modifies shape data.
 */
public interface PathModifier extends Content {
    /**
     * May return new shape data rather than changing the argument.
     */
    ShapeData modifyPath(ShapeData shapeData);
}
