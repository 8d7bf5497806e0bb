package net.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * The employer's fields (CAM_EPR_*, CAM_AGN_*, and lists of HashMap rows), and the return codes
 * the record carries.
 */
public class InfoEpr extends java.util.HashMap {

  private List errores = new ArrayList();

  /** The authorisation rows, under AGR_EPR_AMB_ACT; null when absent. */
  public List getAutorizacionesContratosCesion() {
    return (List) get("AGR_EPR_AMB_ACT");
  }

  /** The return codes on the record, empty when none. */
  public List getErrores() {
    return errores;
  }
}
