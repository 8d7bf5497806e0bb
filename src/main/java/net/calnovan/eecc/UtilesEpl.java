/*
 * Validates the three parts of a cotizacion account and checks that an EPL data map carries all
 * three. validaCuentaCotizacion accepts an all-zero provisional account outright. Otherwise it
 * checks regime and province against code lists through the supplied InterfaceTV via validaLista,
 * and checks the sequential number with esNumero, whose accepted decimal separator comes from the
 * system property sicas.web.decimal.
 */
package net.calnovan.eecc;

import java.util.HashMap;

import net.interfaces.InterfaceTV;

public class UtilesEpl {

  public static boolean validaCuentaCotizacion(InterfaceTV oTV, String sRegimenCotizacion, String sProvinciaCotizacion,
      String sNumeroSecuencial) {
    // All three checks run even after one fails, so both list lookups reach oTV whenever the
    // account is not provisional.
    boolean bCorrecto = true;

    if (esCuentaCotizacionProvisional(sRegimenCotizacion, sProvinciaCotizacion, sNumeroSecuencial)) {
      return true;
    }

    if (!validaLista(oTV, "TCHRGCOT", sRegimenCotizacion, null)) {
      bCorrecto = false;
    }
    if (!validaLista(oTV, "TCFPROSS", sProvinciaCotizacion, null)) {
      bCorrecto = false;
    }
    // The sequential number may contain one decimal separator; with the property set to a comma,
    // 0012,5 passes.
    if (!esNumero(sNumeroSecuencial)) {
      bCorrecto = false;
    }
    return bCorrecto;
  }

  // La cuenta provisional es la formada solo por ceros (0000 / 00 / 0000000)
  public static boolean esCuentaCotizacionProvisional(String sRegimenCotizacion, String sProvinciaCotizacion,
      String sNumeroSecuencial) {
    // The initial value is always overwritten. Any null argument returns false, and matching is
    // exact, so a regime of 000 is not provisional.
    boolean bRetorno = true;
    if (sRegimenCotizacion != null &&
        sProvinciaCotizacion != null &&
        sNumeroSecuencial != null) {
      if (sRegimenCotizacion.equals("0000") &&
          sProvinciaCotizacion.equals("00") &&
          sNumeroSecuencial.equals("0000000")) {
        bRetorno = true;
      }
      else {
        bRetorno = false;
      }

    }
    else {
      return false;
    }
    return bRetorno;
  }

  public static boolean validaLista(InterfaceTV oTV, String defCod, String codigo, String camId) {
    // A code is valid if getElemento finds it or, only when that returns null, esCodigoCaducado
    // returns non-null; the second call receives null instead of camId.
    if (oTV.getElemento(defCod, codigo, camId) == null && oTV.esCodigoCaducado(defCod, codigo, null) == null) {
      return false;
    }
    return true;
  }

  public static boolean compruebaCamposEpl(HashMap datos) {
    // Only presence is checked: an empty string counts as present, and a null map throws
    // NullPointerException.
    if (null != datos.get("CAM_EPL_REG_COT") &&
        null != datos.get("CAM_EPL_PRO_COT") &&
        null != datos.get("CAM_EPL_NUM_SEC")) {
      return true;
    }
    return false;
  }

  // Admite digitos y como mucho un separador decimal, el de la propiedad sicas.web.decimal
  public static boolean esNumero(String sValor) {
    boolean separadorDecimalPuesto = false;
    if (sValor == null || sValor.equals("")) {
      return false;
    }
    for (int i = 0; i < sValor.length(); i++) {
      if (!Character.isDigit(sValor.charAt(i))) {
        // If the property is unset or longer than one character, no one-character substring equals
        // it, so only all-digit strings pass. Character.isDigit also accepts non-ASCII Unicode
        // digits.
        if (!sValor.substring(i, i + 1).equals(System.getProperty("sicas.web.decimal"))) {
          return false;
        }
        if (separadorDecimalPuesto) {
          return false;
        }
        // A lone separator with no digits, such as a single comma under a comma property, still
        // returns true.
        separadorDecimalPuesto = true;
      }
    }
    return true;
  }
}
