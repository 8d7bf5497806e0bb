package net.interfaces;

import java.util.Map;

/**
 * Code tables and parameters. The caller implements it and hands it in through
 * InterfaceInfoProceso or directly to the checks.
 */
public interface InterfaceTV {

  /** The codes of a table mapped to their values. */
  public Map getElementos(String defCod, String camId);

  /** The value of a current code, null when the code is not a current one. */
  public String getElemento(String defCod, String codigo, String camId);

  /** Non-null when the code is in the table as expired. */
  public String esCodigoCaducado(String defCod, String codigo, String camId);

  /** Like getElemento, expired codes included. The library passes filtro as null. */
  public String getElementoConCaducados(String defCod, String filtro, String codigo, String camId);

  /** Geographic data of a code: nivel 1 province, 3 municipality, 7 postal code. */
  public InterfaceAmbitoGeografico getInfoAmbito(String codigo, int nivel);

  /** A parameter such as AVS_REN_AUT_ADM, null when unset. */
  public String getValor(String parametro);
}
