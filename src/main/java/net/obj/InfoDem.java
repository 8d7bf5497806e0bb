package net.obj;

/**
 * The demand's fields (CAM_DEM_*).
 */
public class InfoDem extends java.util.HashMap {

  /** The demandant means to return from abroad: CAM_DEM_IND_VOL_REG is "S". */
  public boolean esDemandanteConVoluntadDeRegreso() {
    return "S".equals(get("CAM_DEM_IND_VOL_REG"));
  }
}
