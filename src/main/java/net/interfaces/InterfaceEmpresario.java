package net.interfaces;

/**
 * Marks the employer rules. Nothing is called through it.
 */
public interface InterfaceEmpresario {
}
