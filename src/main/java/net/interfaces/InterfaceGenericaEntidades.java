package net.interfaces;

/**
 * Marks the entity rules. Nothing is called through it.
 */
public interface InterfaceGenericaEntidades {
}
