/*
 * Declares an empty class in the event package, with no fields, methods or handlers.
 */
package net.tortevia.theshadow.event;

public class ModCommonEvents {




}
