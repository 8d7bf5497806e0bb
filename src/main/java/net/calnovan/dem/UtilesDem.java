package net.calnovan.dem;

import net.calnovan.StringUtils;
import net.interfaces.InterfaceInfoProceso;

/**
 * Checks of the demand against the person.
 */
public class UtilesDem {

  /**
   * When both academic levels are given and differ, ERDEM0001 is recorded on campo and the
   * result is false.
   */
  public static boolean validaNivelFormativoPfs(InterfaceInfoProceso infoProceso, String campo, String nivelPfs, String nivelDem) {
    if (StringUtils.isNotEmpty(nivelPfs) && StringUtils.isNotEmpty(nivelDem) && !nivelPfs.equals(nivelDem)) {
      infoProceso.getMapaMsgErrores().addError(campo, "ERDEM0001");
      return false;
    }
    return true;
  }
}
