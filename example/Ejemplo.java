/*
 * Runs the validation library on a hard-coded person and employer, first as given and then with
 * the phone number spoiled, and prints each boolean result next to the errors recorded. Ejemplo
 * acts as both the code-table source and the process context, so the library reads its tables,
 * geography and messages from the same object. A fresh Ejemplo is made before every check because
 * messages accumulate in the instance's InfoError and would otherwise carry over into the next
 * printed list.
 */
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calnovan.eecc.UtilesEpr;
import net.calnovan.eecc.UtilesPfs;
import net.interfaces.InterfaceAmbitoGeografico;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;
import net.obj.InfoEpr;
import net.obj.InfoError;
import net.obj.InfoPfs;

/**
 * The caller's part: small in-memory code tables, geography and process context. It validates
 * one person and one employer, each with good data and then with a bad phone number.
 * Run after a compile: java -cp target/classes example/Ejemplo.java
 */
public class Ejemplo implements InterfaceTV, InterfaceInfoProceso {

  /**
   * Maps a table name to a map of code to value. getElementos answers from it, and an unknown
   * table gives an empty map rather than null.
   */
  private Map tablas = new HashMap();
  /**
   * Receives the messages the checks record; main prints it after each call.
   */
  private InfoError errores = new InfoError();
  private InfoError advertencias = new InfoError();

  public static void main(String[] args) {
    InfoPfs persona = new InfoPfs();
    persona.put("CAM_PFS_TIP_DOC", "D");
    persona.put("CAM_PFS_NUM_DOC", "47110815");
    persona.put("CAM_PFS_LET_DOC", "F");
    persona.put("CAM_PFS_NOM", "Ana");
    persona.put("CAM_PFS_APE_1", "Puig");
    persona.put("CAM_PFS_APE_2", "Soler");
    persona.put("CAM_PFS_NAC", "724");
    persona.put("CAM_PFS_FEC_NAC", "15/03/1990");
    persona.put("CAM_PFS_PAI_RES", "724");
    persona.put("CAM_PFS_TIP_VIA_RES", "CL");
    persona.put("CAM_PFS_NOM_VIA_RES", "Major");
    persona.put("CAM_PFS_NUM_VIA_RES", "10");
    persona.put("CAM_PFS_PRO_RES", "08");
    persona.put("CAM_PFS_MUN_RES", "08019");
    persona.put("CAM_PFS_CPS_RES", "08001");
    persona.put("CAM_PFS_TLF_CON_1", "612345678");
    persona.put("CAM_PFS_COR_ELE", "ana.puig@correu.cat");

    InfoEpr empresario = new InfoEpr();
    empresario.put("CAM_EPR_IDE", "B65432106");
    empresario.put("CAM_EPR_RAZ_SOC", "Tallers Puig SL");
    empresario.put("CAM_EPR_TIP_VIA", "CL");
    empresario.put("CAM_EPR_NOM_VIA", "Major");
    empresario.put("CAM_EPR_NUM_VIA", "12");
    empresario.put("CAM_EPR_MUN", "08019");
    empresario.put("CAM_EPR_COD_POS", "08001");
    empresario.put("CAM_EPR_TEL", "934567890");

    Ejemplo proceso = new Ejemplo();
    System.out.println("Persona correcta: " + UtilesPfs.validaPfs(proceso, persona, null, null) + " " + proceso.errores);
    // Nine digits become five, so only the phone field changes between the two runs; the same
    // person map is reused.
    persona.put("CAM_PFS_TLF_CON_1", "12345");
    proceso = new Ejemplo();
    System.out.println("Persona con telefono erroneo: " + UtilesPfs.validaPfs(proceso, persona, null, null) + " " + proceso.errores);

    proceso = new Ejemplo();
    System.out.println("Empresario correcto: " + UtilesEpr.validaEpr(proceso, empresario) + " " + proceso.errores);
    // The employer follows the same pattern: only CAM_EPR_TEL changes, to a short value with a
    // dash.
    empresario.put("CAM_EPR_TEL", "93-456");
    proceso = new Ejemplo();
    System.out.println("Empresario con telefono erroneo: " + UtilesEpr.validaEpr(proceso, empresario) + " " + proceso.errores);
  }

  private Ejemplo() {
    // Only the codes this example's data uses are loaded: via CL, municipality 08019 and postal
    // code 08001.
    tabla("TDGTPVIA", "CL", "Carrer");
    tabla("TDPMUNIC", "08019", "Barcelona");
    tabla("TAPCOPOS", "08001", "08001");
  }

  /**
   * Each call puts a new map under defCod, so calling it twice for one table keeps only the last
   * code; the constructor uses three different tables.
   */
  private void tabla(String defCod, String codigo, String valor) {
    tablas.put(defCod, new HashMap());
    ((Map) tablas.get(defCod)).put(codigo, valor);
  }

  public Map getElementos(String defCod, String camId) {
    return tablas.containsKey(defCod) ? (Map) tablas.get(defCod) : new HashMap();
  }

  public String getElemento(String defCod, String codigo, String camId) {
    return (String) getElementos(defCod, camId).get(codigo);
  }

  /**
   * Null means that no code counts as expired here.
   */
  public String esCodigoCaducado(String defCod, String codigo, String camId) {
    return null;
  }

  /**
   * filtro is ignored and expired codes are not treated apart, so this gives the same answer as
   * getElemento.
   */
  public String getElementoConCaducados(String defCod, String filtro, String codigo, String camId) {
    return getElemento(defCod, codigo, camId);
  }

  /**
   * Every code and level gets the same Barcelona answer. getCodProvincia takes the first two
   * characters of codigo, so a code shorter than two characters throws when that method is called.
   */
  public InterfaceAmbitoGeografico getInfoAmbito(final String codigo, int nivel) {
    return new InterfaceAmbitoGeografico() {
      public String getProvincia() { return "Barcelona"; }
      public String getCodProvincia() { return codigo.substring(0, 2); }
      public String getCodCCAA() { return "09"; }
      public List getCodMunicipios() { return Arrays.asList(new String[] {"08019"}); }
    };
  }

  /**
   * No parameter is set, so every lookup gives null.
   */
  public String getValor(String parametro) {
    return null;
  }

  public InterfaceTV getInterfaceTV() {
    return this;
  }

  public InfoError getMapaMsgErrores() {
    return errores;
  }

  public InfoError getMapaMsgAdvertencias() {
    return advertencias;
  }

  public String getProceso() {
    return "ALTA";
  }

  public String getModulo() {
    return "CTO";
  }

  /**
   * A fixed date keeps the age and date checks independent of the real clock.
   */
  public String getFechaServidor() {
    return "17/12/2026";
  }
}
