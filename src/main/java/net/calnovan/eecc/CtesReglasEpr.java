/*
 * Holds string constants for EPR handling: legal-form letters, command names, table and grouping
 * keys, message codes and search-mode keys. Each is an implicitly public static final interface
 * field, read by simple name in implementing classes or qualified elsewhere. Callers see only the
 * values, so two fields with equal values cannot be told apart at run time.
 */
package net.calnovan.eecc;

public interface CtesReglasEpr {
  /**
   * FORMA_JURIDICA_PERSONA_FISICA_Y_OTRAS is Z here but G in CtesReglasPfs. The same simple name
   * therefore gives a different value depending on the qualifying interface, and a class
   * implementing both cannot use it unqualified.
   */
  public static final String FORMA_JURIDICA_PERSONA_FISICA_Y_OTRAS = "Z";
  public static final String FORMA_JURIDICA_ASOCIACIONES_Y_OTROS = "G";
  public static final String FORMA_JURIDICA_EURES = "X";
  public static final String FORMA_JURIDICA_CORPORACION_LOCAL = "P";
  public static final String FORMA_JURIDICA_ORGANISMOS_AUTONOMOS = "Q";
  public static final String FORMA_JURIDICA_ADMINISTRACION = "S"; 
  
  
  public static final String CMD_DAR_ALTA_MANUAL = "ALTA_MANUAL";
  public static final String CMD_EXISTE_EPR = "EXISTE_EPR";
  public static final String CMD_CONSULTA_EPR = "CONSULTA_EPR";
  public static final String CMD_MODIFICACION_EPR = "MODIFICACION_EPR";
  public static final String CMD_CONSULTA_DUPLICIDADES_EPR = "DUPLICIDADES_EPR";
  public static final String CMD_DESACTIVACION_EPR = "DESACTIVACION_EPR";
  public static final String CMD_ACTIVACION_EPR = "ACTIVACION_EPR";
  public static final String CMD_BORRADO_EPR = "BORRADO_EPR";
  /**
   * CtesReglasEpl and CtesReglasPfs declare the same name and value, so only the qualifier tells
   * the three apart.
   */
  public static final String CMD_CONSULTA_INFORME_POR_ID = "INFORME_POR_ID";
  public static final String CMD_CONSULTA_INFORME_EPLS_EPR = "INFORME_EPLS_EPR";
  public static final String CMD_CONSULTA_REMOTA_EPLS_EPR = "CONSULTA_REMOTA_EPLS_EPR";
  public static final String CMD_CERCA_AGN_ERP = "CERCA_AGENCIES_ERP";
  public static final String CMD_CONSULTA_INFORME_EPLS_EPR_LLI = "INFORME_EPLS_EPR_LLI";
  public static final String CMD_INFORME_EPL_EPR_LEER_FICHERO = "INFORME_EPL_EPR_LEER_FICHERO";
  public static final String CMD_BORRADO_INFORME_EPL_EPR_SEPE = "BORRADO_INFORME_EPL_EPR_SEPE";
  /**
   * INFO_CONS is also the value of CtesReglasPfs.TABLA_CONSULTAS, so the two keys are
   * interchangeable as strings.
   */
  public static final String TABLA_CONSULTAS  = "INFO_CONS";
  public static final String AGR_DATOS_DUPLICADOS = "AGR_EPR_DAT_DUP";
  public static final String EXISTE_ANTIGUO = "EXISTE_EPR_ANT";
  public static final String IND_EMPRESARIO_EURES = "+";
  public static final String SEC_EMPRESARI_EURES_GENERIC = "0000";
  public static final String EMPRESARIO_EURES_IDIOMA = "90";
  public static final String ERROR_EMPRESARIO_NO_REAL = "EREPR0043";
  public static final String ADVER_EMPRESARIO_NO_REAL = "AREPR0004";
  
  
  public static final String BUSQUEDA_LISTANIF  = "BUSQUEDA_LISTANIF";
  public static final String BUSQUEDA_GESTIONCC = "BUSQUEDA_GESTIONCC";
  public static final String BUSQUEDA_CC_REMOTO =  "BUSQUEDA_CC_REMOTO";
  public static final String CAMBIO_CC_PROVISIONAL = "CAMBIO_CC_PROVISIONAL";
//  Canvi identificador EPR ini
  public static final String CMD_CONSULTA_CANVIS_ID_EPR = "CONSULTA_CANVIS_ID_EPR";
  /**
   * This table key differs from the command value above only by the TAULA_ prefix, so the two must
   * not be confused when matching text.
   */
  public static final String TAULA_CONSULTA_CANVIS_ID_EPR = "TAULA_CONSULTA_CANVIS_ID_EPR";
//  Canvi identificador EPR fi
  public static final String CMD_ALTA_FEINA_ACTIVA = "ALTA_FA";
  public static final String CMD_ALTA_FEINA_ACTIVA_WS = "ALTA_FA_WS";
  public static final String CMD_MODIFICACION_FEINA_ACTIVA = "MODIF_FA";
  public static final String TAULA_LLISTA_OCUP_ENVIA_ENT = "TAULA_LLISTA_OCUP_ENVIA_ENT";
  public static final String TAULA_LLISTA_OCUP_INCORP = "TAULA_LLISTA_OCUP_INCORP";
  public static final String TAULA_LLISTA_PRACTICA_REBUDA = "TAULA_LLISTA_PRACTICA_REBUDA";
  public static final String TAULA_LLISTA_FORMACIO = "TAULA_LLISTA_FORMACIO";
  public static final String TAULA_ALTA_DONO = "TAULA_ALTA_DONO";
  public static final String RES_SIT_ADMI = "RES_SIT_ADMI";
  public static final String TAULA_SERVEIS_FORM = "TAULA_SERVEIS_FORM";
  public static final String TAULA_LLISTA_CITES = "TAULA_LLISTA_CITES";
    
    /**
     * These two values use lower and mixed case, unlike the upper-case commands. String equality
     * is case-sensitive, so they must be matched exactly as written.
     */
    public static final String INF_CONS_POR_ID = "informe_epr_cons_por_id";
    public static final String INF_CONS_EPL_POR_EPR = "EmpresarioEmpleadoresAsociadosPpal";

     /**
      * Its value, CONSULTA_LLISTAT_EPR, parallels CMD_CONSULTA_LLISTAT_EPL in CtesReglasEpl.
      */
     public static final String CMD_CONSULTA_LLISTA_EMPRESARIS = "CONSULTA_LLISTAT_EPR";
}
