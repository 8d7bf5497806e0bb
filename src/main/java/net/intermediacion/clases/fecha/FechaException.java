package net.intermediacion.clases.fecha;

/**
 * A date that cannot be read or compared.
 */
public class FechaException extends Exception {

  public FechaException(String mensaje) {
    super(mensaje);
  }
}
