/*
 * Declares content that maps one ShapeData to another; SimultaneousTrimPathContent collects such
 * contents from earlier siblings and hands them to its shape animation as modifiers.
 */
package app.animation.shape;

import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.model.content.ShapeData;

/**
 * Content that modifies shape data.
 */
public interface PathModifier extends ShapeModifierContent {
    ShapeData modifyShape(ShapeData shapeData);
}
