/*
 * Static front for logging: each method forwards to one java.util.logging Logger at SEVERE,
 * WARNING or FINE. The two Enabled methods let callers skip building a message the logger would
 * drop.
 */
package net.calnovan;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace of the rules, handed on to java.util.logging under the logger "net.calnovan": errors
 * SEVERE, warnings WARNING, messages FINE.
 */
public class Debug {

  private static final Logger LOGGER = Logger.getLogger("net.calnovan");

  public static boolean isErrorEnabled() {
    return LOGGER.isLoggable(Level.SEVERE);
  }

  public static boolean isMensajeEnabled() {
    return LOGGER.isLoggable(Level.FINE);
  }

  public static void error(String mensaje) {
    LOGGER.severe(mensaje);
  }

  public static void error(String mensaje, Object valor) {
    // The message and value are concatenated before the level is checked, so a guard with
    // isErrorEnabled avoids that work.
    LOGGER.log(Level.SEVERE, mensaje + " " + valor);
  }

  public static void error(Throwable e, String mensaje) {
    LOGGER.log(Level.SEVERE, mensaje, e);
  }

  public static void warning(Throwable e, String mensaje) {
    LOGGER.log(Level.WARNING, mensaje, e);
  }

  public static void mensaje(String mensaje) {
    LOGGER.fine(mensaje);
  }

  public static void mensaje(String mensaje, Object valor) {
    LOGGER.log(Level.FINE, mensaje + " " + valor);
  }

  public static void mensaje(Throwable e, String mensaje) {
    LOGGER.log(Level.FINE, mensaje, e);
  }

  /**
   * Prefixes the class's full name; a null clase throws NullPointerException.
   */
  public static void mensaje(Class clase, String mensaje) {
    LOGGER.log(Level.FINE, clase.getName() + ": " + mensaje);
  }
}
