package net.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.calnovan.StringUtils;
import net.interfaces.InterfaceTV;

/**
 * The person's fields: CAM_PFS_* values and AGR_PFS_* lists of HashMap rows. The special
 * conditions are the rows under AGR_PFS_COL_PRO.
 */
public class InfoPfs extends java.util.HashMap {

  private transient InterfaceTV oTV;

  public void setInterfaceTV(InterfaceTV oTV) {
    this.oTV = oTV;
  }

  /** The special-condition rows, an empty list when there are none. */
  public List getCondicionesEspeciales() {
    List condiciones = (List) get("AGR_PFS_COL_PRO");
    if (condiciones == null) {
      return new ArrayList();
    }
    return condiciones;
  }

  public boolean getConfidencialidad() {
    return "S".equals(get("CAM_PFS_IND_CONF"));
  }

  /** The nationality is one of TBXCPAIS-PARACEE. */
  public boolean esCEE() {
    return oTV.getElementos("TBXCPAIS-PARACEE", null).containsKey(get("CAM_PFS_NAC"));
  }

  /** A given nationality, not Spanish and not CEE, needs an administrative authorisation. */
  public boolean requiereAutAdmin() {
    String sNacionalidad = (String) get("CAM_PFS_NAC");
    return StringUtils.isNotEmpty(sNacionalidad) && !sNacionalidad.equals("724") && !esCEE();
  }

  /** Some row not deleted has a code that is not "S" in CONDESPE-INDCCONF. */
  public boolean tieneCondicionesEspeciales_No_Protegidas() {
    Map parametros = oTV.getElementos("CONDESPE-INDCCONF", null);
    List condiciones = UtilesInfo.obtenerItemsNoBorradosYSinEstado(getCondicionesEspeciales());
    for (int i = 0; i < condiciones.size(); i++) {
      Map fila = (Map) condiciones.get(i);
      if (!"S".equals(parametros.get(fila.get("CAM_PFS_COD_COL_PRO")))) {
        return true;
      }
    }
    return false;
  }
}
