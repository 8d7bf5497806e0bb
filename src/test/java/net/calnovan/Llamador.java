/*
 * Test double that plays both the code-table source and the process context. Every piece is kept
 * in public maps and fields, so a test can add codes, expired codes, parameters or geography
 * before calling the library. Codes and ambitos are registered through chained codigo calls and
 * through ambito, and lookups read them back with the same keys. Messages land in errores and
 * advertencias and are read as short strings through codigos.
 */
package net.calnovan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.interfaces.InterfaceAmbitoGeografico;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;
import net.obj.InfoError;
import net.obj.InfoPfs;

/**
 * The caller's parts for the tests: code tables, geography and process context, backed by maps.
 */
public class Llamador implements InterfaceTV, InterfaceInfoProceso {

  /**
   * Maps a table name to a map of code to value; codigo fills it.
   */
  public Map tablas = new HashMap();
  /**
   * Entries take the form defCod/codigo, as esCodigoCaducado builds them, for example TCMCSEXO/3.
   */
  public Set caducados = new HashSet();
  public Map valores = new HashMap();
  /**
   * Keyed nivel/codigo, for example 7/08001 for the postal code and 1/08 for the province.
   */
  public Map ambitos = new HashMap();
  public InfoError errores = new InfoError();
  public InfoError advertencias = new InfoError();
  /**
   * Defaults returned by the process getters; a test may overwrite them.
   */
  public String proceso = "ALTA";
  public String modulo = "CTO";
  public String fechaServidor = "17/12/2026";

  public Llamador() {
    // The two TCFPROSS calls and the two TCMCSEXO calls each add to one map, since codigo creates
    // a table's map only when it is absent.
    codigo("TDGTPVIA", "CL", "Carrer").codigo("TAGBISDU", "B", "bis").codigo("TDPMUNIC", "08019", "Barcelona");
    codigo("TAPCOPOS", "08001", "08001").codigo("TCFPROSS", "08", "Barcelona").codigo("TCFPROSS", "28", "Madrid");
    codigo("TCMCSEXO", "1", "Home").codigo("TCMCSEXO", "2", "Dona").codigo("THTIDEXT-CORRENUM", "AP", "012");
    codigo("TBXCPAIS-PARACEE", "250", "Franca").codigo("TDQPACAF", "DE", "de").codigo("TDQPACAF", "LA", "la");
    // Postal code 08001 lists municipality 08019. The ambito for 08019 gives province 08, and the
    // ambito for 08 gives the description Barcelona and community 09. Province 28 gives Madrid and
    // community 13.
    ambito("08001", 7, null, null, null, new String[] {"08019"});
    ambito("08019", 3, null, "08", null, null);
    ambito("08", 1, "Barcelona", "08", "09", null);
    ambito("28", 1, "Madrid", "28", "13", null);
  }

  /**
   * Returns this so calls chain; repeating a code in one table replaces its value.
   */
  public Llamador codigo(String defCod, String codigo, String valor) {
    if (!tablas.containsKey(defCod)) {
      tablas.put(defCod, new HashMap());
    }
    ((Map) tablas.get(defCod)).put(codigo, valor);
    return this;
  }

  /**
   * The getters return null arguments as null, except municipios, which becomes an empty list.
   */
  public void ambito(String codigo, int nivel, final String provincia, final String codProvincia, final String codCCAA,
      final String[] municipios) {
    ambitos.put(nivel + "/" + codigo, new InterfaceAmbitoGeografico() {
      public String getProvincia() { return provincia; }
      public String getCodProvincia() { return codProvincia; }
      public String getCodCCAA() { return codCCAA; }
      public List getCodMunicipios() { return municipios == null ? new ArrayList() : Arrays.asList(municipios); }
    });
  }

  /** Each message as "CAMPO CODIGO", or "CODIGO" when it has no field. */
  public static List codigos(InfoError info) {
    List resultado = new ArrayList();
    for (int i = 0; i < info.getMensajes().size(); i++) {
      Map mensaje = (Map) info.getMensajes().get(i);
      // A message with field CAM_PFS_SEX and code ERPFS0002 becomes "CAM_PFS_SEX ERPFS0002"; one
      // without a field is just its code, as in "ERPFS0111".
      resultado.add(mensaje.get("CAMPO") == null ? mensaje.get("CODIGO") : mensaje.get("CAMPO") + " " + mensaje.get("CODIGO"));
    }
    return resultado;
  }

  public List errores() {
    return codigos(errores);
  }

  public List advertencias() {
    return codigos(advertencias);
  }

  /** A Spanish person living in Barcelona that every check accepts. */
  public static InfoPfs personaCorrecta() {
    InfoPfs persona = new InfoPfs();
    // Field and value alternate, so the array length must be even.
    String[] campos = {"CAM_PFS_TIP_DOC", "D", "CAM_PFS_NUM_DOC", "47110815", "CAM_PFS_LET_DOC", "F",
        "CAM_PFS_NOM", "Ana", "CAM_PFS_APE_1", "Puig", "CAM_PFS_APE_2", "Soler", "CAM_PFS_NAC", "724",
        "CAM_PFS_FEC_NAC", "15/03/1990", "CAM_PFS_PAI_RES", "724", "CAM_PFS_TIP_VIA_RES", "CL",
        "CAM_PFS_NOM_VIA_RES", "Major", "CAM_PFS_NUM_VIA_RES", "10", "CAM_PFS_PRO_RES", "08",
        "CAM_PFS_MUN_RES", "08019", "CAM_PFS_CPS_RES", "08001", "CAM_PFS_TLF_CON_1", "612345678",
        "CAM_PFS_COR_ELE", "ana.puig@correu.cat"};
    for (int i = 0; i < campos.length; i += 2) {
      persona.put(campos[i], campos[i + 1]);
    }
    return persona;
  }

  /** A row of a list, from field and value pairs. */
  public static HashMap fila(String[] camposYValores) {
    HashMap fila = new HashMap();
    // An odd length throws ArrayIndexOutOfBoundsException when the last field has no value.
    for (int i = 0; i < camposYValores.length; i += 2) {
      fila.put(camposYValores[i], camposYValores[i + 1]);
    }
    return fila;
  }

  public Map getElementos(String defCod, String camId) {
    // An unknown table gives a new empty map, not null, so callers can call containsKey or get on
    // the result.
    return tablas.containsKey(defCod) ? (Map) tablas.get(defCod) : new HashMap();
  }

  public String getElemento(String defCod, String codigo, String camId) {
    return (String) getElementos(defCod, camId).get(codigo);
  }

  public String esCodigoCaducado(String defCod, String codigo, String camId) {
    // Any non-null result means expired; "S" is only the marker used.
    return caducados.contains(defCod + "/" + codigo) ? "S" : null;
  }

  public String getElementoConCaducados(String defCod, String filtro, String codigo, String camId) {
    // filtro is ignored, and expired codes are resolved like current ones.
    return getElemento(defCod, codigo, camId);
  }

  public InterfaceAmbitoGeografico getInfoAmbito(String codigo, int nivel) {
    // Returns null when the code was not registered at that level.
    return (InterfaceAmbitoGeografico) ambitos.get(nivel + "/" + codigo);
  }

  public String getValor(String parametro) {
    return (String) valores.get(parametro);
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
    return proceso;
  }

  public String getModulo() {
    return modulo;
  }

  public String getFechaServidor() {
    return fechaServidor;
  }
}
