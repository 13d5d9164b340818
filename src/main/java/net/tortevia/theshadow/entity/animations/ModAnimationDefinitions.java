/*
 * Declares an empty class with no fields, methods or animation data.
 */
package net.tortevia.theshadow.entity.animations;

public class ModAnimationDefinitions {
}
