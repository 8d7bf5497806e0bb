package net.interfaces;

import net.obj.InfoError;

/**
 * The caller's process context: its code tables, where errors and warnings are recorded, and
 * the process, module and server date. The caller implements it.
 */
public interface InterfaceInfoProceso {

  public InterfaceTV getInterfaceTV();

  public InfoError getMapaMsgErrores();

  public InfoError getMapaMsgAdvertencias();

  public String getProceso();

  public String getModulo();

  /** The server date, in a form that Fecha reads. */
  public String getFechaServidor();
}
