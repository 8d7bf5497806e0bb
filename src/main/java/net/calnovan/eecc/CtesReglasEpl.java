/*
 * Holds shared string constants for EPL handling: one-letter origin identifiers and the command
 * names that select an operation. As interface fields they are implicitly public, static and
 * final, so any class implementing the interface reads them by simple name. Only the string value
 * reaches code that compares commands, so renaming a field changes nothing at run time but
 * changing a value does.
 */
package net.calnovan.eecc;

public interface CtesReglasEpl {
  
  /**
   * TGSS has a second code, N, for its deactivated variant, so an equality test against
   * ID_PROCEDENCIA_TGSS alone does not match N.
   */
  public static final String ID_PROCEDENCIA_TGSS = "G";
  public static final String ID_PROCEDENCIA_TGSS_DESACTIVA = "N";
  
  public static final String ID_PROCEDENCIA_EURES = "U";
  
  public static final String ID_PROCEDENCIA_SERVICIO_PUBLICO_EMPLEO = "S";

  /**
   * CMD_ALTA through CMD_BORRADO have the same names and values in CtesReglasPfs, so a class
   * implementing both interfaces must qualify them, or the simple name fails to compile as
   * ambiguous.
   */
  public static final String CMD_ALTA = "ALTA";  
  public static final String CMD_MODIFICACION = "MODIFICACION";
  public static final String CMD_CONSULTA = "CONSULTA";
  public static final String CMD_ACTIVACION = "ACTIVACION";
  public static final String CMD_DESACTIVACION = "DESACTIVACION";
  public static final String CMD_BORRADO = "BORRADO";
  public static final String CMD_ALTA_EPL_Y_EPR = "ALTA_EPL_Y_EPR";
  public static final String CMD_CONSULTA_EPL_Y_EPR = "CONSULTA_EPL_Y_EPR";
  public static final String CMD_CONSULTA_DOMICILIO_EPR = "CONSULTA_DOMICILIO_EPR";
  /**
   * CtesReglasEpr and CtesReglasPfs declare this same name and value, so it needs the same
   * qualification.
   */
  public static final String CMD_CONSULTA_INFORME_POR_ID = "INFORME_POR_ID";
  /**
   * The value is ACTIVACION_CONJUNTA, not the field name, so code matching on the text must use
   * that value.
   */
  public static final String CMD_ACTIVACION_EPR_Y_EPL = "ACTIVACION_CONJUNTA";
  public static final String CMD_EPL_IEL_ACTUAL_EN_DATA = "EPL_IEL_ACTUAL_EN_DATA";
  
  public static final String CMD_CONSULTA_CANVIS_ID_EPL = "CONSULTA_CANVIS_ID_EPL";
  
  public static final String CMD_ALTA_EPL_FEINA = "ALTA_EPL_FEINA";
  
  
  public static final String CMD_EXISTE_ACTUACION = "EXISTE_ACTUACION";
  public static final String CMD_ALTA_ACTUACION = "ALTA_ACTUACION";
  public static final String CMD_CONSULTA_ACTUACION = "CONSULTA_ACTUACION";
  public static final String CMD_CONSULTA_LISTA_ACTUACIONES = "CONSULTA_LISTA_ACTUACIONES";
  public static final String CMD_MODIFICACION_ACTUACION = "MODIFICACION_ACTUACION";
  public static final String CMD_ELIMINACION_ACTUACION = "ELIMINACION_ACTUACION";
  
  public static final String CMD_EXISTE_CONTACTO = "EXISTE_CONTACTO";
  public static final String CMD_ALTA_CONTACTO = "ALTA_CONTACTO";
  public static final String CMD_CONSULTA_CONTACTO = "CONSULTA_CONTACTO";
  public static final String CMD_CONSULTA_LISTA_CONTACTOS = "CONSULTA_LISTA_CONTACTO";
  public static final String CMD_MODIFICACION_CONTACTO = "MODIFICACION_CONTACTO";
  public static final String CMD_ELIMINACION_CONTACTO = "ELIMINACION_CONTACTO";
  
  public static final String CMD_CONSULTA_LLISTAT_EPL = "CONSULTA_LLISTAT_EPL";
  
  public static final String CMD_CONSULTA_HISTORICO_OFERTAS = "CONSULTA_HISTORICO_OFERTAS";
  public static final String CMD_CONSULTA_HISTORICO_ACTUACIONES = "CONSULTA_HISTORICO_ACTUACIONES";
  
  public static final String CMD_HISTORIZAR_ACTUACIONES = "HISTORIZAR_ACTUACIONES";
  
}
