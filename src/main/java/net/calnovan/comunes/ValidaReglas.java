package net.calnovan.comunes;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.UtilesInfo;
import net.calnovan.Debug;

/**
 * Reglas de objectos
 *
 */

public class ValidaReglas {

  /**
   * Devuelve si el NIF/CIF utilizado es ok o no
   * @param oTV InterfaceTV, interface acceso a valor/indic DB
   * @param sIdentificador Número que se ha hecho val_id
   * @param admiteIdOtros si se debería considerar el tipo de identificación 'otros' como válido
   * @return resultado de la validación
   */

  public static boolean validaIdEpr(InterfaceTV oTV, String sIdentificador, boolean admiteIdOtros) {
    boolean bCorrecto = true;

    try {
      // The first character chooses the rule: a digit means NIF (D); an uppercase X, Y or Z means
      // NIE (E); "*" means Otros; anything else is checked as a CIF. For D and E the last
      // character is split off as the control letter. An empty or null identifier throws and ends
      // in false.
      String sLetra = sIdentificador.substring(0, 1);
      if (Character.isDigit(sLetra.charAt(0))) { // D
        bCorrecto =
            validaIdPfs(oTV, "D",
                        sIdentificador.substring(0, sIdentificador.length() - 1),
                        sIdentificador.substring(sIdentificador.length() - 1,
            sIdentificador.length()));
      }
      else if (sLetra.equals("X") || sLetra.equals("Y") || sLetra.equals("Z")) { // E
        bCorrecto =
            validaIdPfs(oTV, "E",
                        sIdentificador.substring(0, sIdentificador.length() - 1),
                        sIdentificador.substring(sIdentificador.length() - 1,
            sIdentificador.length()));
      }
      else if (sLetra.equals("*")) {
        // Identificador de tipo Otros
        if (admiteIdOtros) {
          if (Debug.isMensajeEnabled()) Debug.mensaje(
              ">>> DRC: Validacion NIF Otros. NIF a validar: " +
              sIdentificador);
          bCorrecto =
              validaIdOtros(oTV, sIdentificador.substring(1,
              sIdentificador.length()));
          if (Debug.isMensajeEnabled()) Debug.mensaje(
              ">>> DRC: Validacion NIF Otros. Supera la validación? " +
              bCorrecto);
        }
        else {
          // When Otros is not admitted, a "*" identifier is rejected rather than tried as a CIF.
          bCorrecto = false;
        }
      }
      else {
        bCorrecto = validaCIF(sIdentificador);
      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled())
        Debug.error(e,
                    "validaIdEpr(InterfaceTV oTV, String sIdentificador, boolean admiteIdOtros)." +
                    " Excepción.\n sIdentificador:" + sIdentificador +
                    "\n admiteIdOtros:" + admiteIdOtros
            );
            bCorrecto = false;
    }

    return bCorrecto;
  }

  /**
    * Devuelve el valor de validación en función del tipo de documento, la
    * existencia del campo y la validación del mismo.
    * @param oTV InterfaceTV, interface acceso a valor/indic DB
    * @param sTipo Tipo del documento (Véase valor indic THTIDEXT en DB)
    * @param sNumero Número del documento
    * @param sLetra Letra incluida en el documento
    * @param sNombre String conteniendo el valor del nombre
    * @param sApellido String conteniendo el valor del apellido
    * @param sNacimiento String conteniendo el valor de la fecha de nacimiento
    * @return Resultado de la validación
   */
  public static boolean validaIdPfs(InterfaceTV oTV, String sTipo, String sNumero,
                                    String sLetra, String sNombre, String sApellido,
                                    String sNacimiento) {
    if (sTipo == null || sNumero == null || sLetra == null) {
      return false;
    }
    else if (sTipo.equals("U") || sTipo.equals("W")) {
      // The check against name, surname and birth date runs only when all three are non-empty;
      // otherwise the four-argument check is used. On that full path the letter is never examined.
      if (sNumero.length() != 8) {
        return false;
      }
      else if (sNombre == null || sNombre.equals("") ||
               sApellido == null || sApellido.equals("") ||
               sNacimiento == null || sNacimiento.equals("")) {
        return validaIdPfs(oTV, sTipo, sNumero, sLetra);
      }
      else {
        return validaNIE(oTV, sNumero, sNombre, sApellido, sNacimiento);
      }
    }
    else {
      return validaIdPfs(oTV, sTipo, sNumero, sLetra);
    }
  }

  /**
   * Devuelve el valor de validación incluida la verificación de la longitud
   * y validación del número enviado.
   * @param oTV InterfaceTV, interface acceso a valor/indic DB
   * @param sNumero Número que se ha hecho val_id
   * @param sTipo Tipo del identificador (Véase valor indic THTIDEXT en BBDD)
   *        (D:NIF, E:NIE, G:CIB, U:CIE, W:TIE, A:OTROS, H:Clave espan, Solo en menu prin
   * @param sLetra String con la letra que va para NIFs (puede ser blancos o nulos o vacios)
   * @return boolean
   */

  public static boolean validaIdPfs(InterfaceTV oTV, String sTipo, String sNumero,
                             String sLetra) {
    boolean bCorrecto = true;

    // A missing letter does not return at once. It leaves bCorrecto false, so every type branch
    // below falls through to false.
    if (sLetra == null || sLetra.equals("")) {
      bCorrecto = false;
    }

    if (sTipo == null || sTipo.equals("")) {
      bCorrecto = false;
    }
    else {
      try {
        BigInteger bi = null;
        if (sTipo.equals("E")) {
          // The number must parse as an integer; for type E the leading X, Y or Z is skipped
          // first. A null number throws here and is caught, giving false.
          bi = new BigInteger(sNumero.substring(1, sNumero.length()));
        }
        else {
          bi = new BigInteger(sNumero);
        }
        if (Debug.isMensajeEnabled()) Debug.mensaje("bi", bi);
      }
      catch (Exception e) {
        bCorrecto = false;
      }
    }

    if (bCorrecto && sTipo.equals("D")) { // NIF
      if (sNumero.length() != 8) {
        bCorrecto = false;
      } else {
        bCorrecto = validaLetraNIF(sNumero, sLetra);
      }
    }
    else if (bCorrecto && sTipo.equals("E")) { // NIE
      String sPrimer = sNumero.substring(0, 1);
      // A NIE has eight characters including the prefix.
      if ((!sPrimer.equalsIgnoreCase("X") &&
           !sPrimer.equalsIgnoreCase("Y") &&
           !sPrimer.equalsIgnoreCase("Z")) ||
          (sNumero.length() != 8)) {
        bCorrecto = false;
      }
      else {
        // The X, Y or Z prefix is replaced by the digit 0, 1 or 2, and the letter is dropped,
        // leaving eight digits for the letter check. Example: "Y1234567" becomes "11234567";
        // 11234567 mod 23 = 10, so the letter must be "X".
        if (sPrimer.equalsIgnoreCase("X")) {
          sNumero = "X0" + sNumero.substring(1);
        }
        else if (sPrimer.equalsIgnoreCase("Y")) {
          sNumero = "Y1" + sNumero.substring(1);
        }
        else if (sPrimer.equalsIgnoreCase("Z")) {
          sNumero = "Z2" + sNumero.substring(1);
        }
        bCorrecto = validaLetraNIF(sNumero.substring(1, sNumero.length()),
                                   sLetra);
      }
    }
    else if (bCorrecto && (sTipo.equals("U") || sTipo.equals("W"))) { // CIE / TIE
      if (sNumero.length() != 8) {
        bCorrecto = false;
      } else {

        // The first three characters must appear among the values, not the keys, of
        // THTIDEXT-CORRENUM. Among these types, only here is oTV used.
        String sValor = sNumero.substring(0, 3);
        Map hValores = oTV.getElementos("THTIDEXT-CORRENUM", null);
        if (!hValores.containsValue(sValor)) {
          bCorrecto = false;
        }
        else {
          bCorrecto = validaLetraNIF(sNumero, sLetra);
        }
      }
    }
    else if (bCorrecto && sTipo.equals("G")) { // CIB
      // A CIB has ten characters.
      if (sNumero.length() != 10) {
        bCorrecto = false;
      }
      else if (bCorrecto) {
        bCorrecto = validaLetraNIF(sNumero, sLetra);
      }
    }
    else if (bCorrecto && sTipo.equals("H")) {
      // Types H and A accept any number that parsed; no letter is checked.
      bCorrecto = true;
    }
    else if (bCorrecto && sTipo.equals("A")) { // CIF Otros
      bCorrecto = true;
    }
    else {
      bCorrecto = false;
    }
    return bCorrecto;
  }

  /**
   * Validación de NIF Otros. El sistema le hace validar como si fuera un CIF
   * @param oTV InterfaceTV, interface acceso a tabla indic
   * @param idOtros String con NIF a validar
   * @return boolean Resultado de la validación
   */
  public static boolean validaIdOtros(InterfaceTV oTV, String idOtros) {
    // Otros is checked as a type A CIF, so idOtros must be seven digits plus a control character,
    // given as a letter or a digit.
    return validaCIF("A" + idOtros);
  }

  /**
   * Recibe un CIF y valida la correción de éste.
   * Retorna true si el CIF es correcto, si no false.
   * @param sCIF corresponde al CIF con la letra inicial y la letra de control final
   * @return si el CIF es correcto
   */
  public static boolean validaCIF(String sCIF) {
    BigInteger bi1 = null;
    BigInteger bi2 = null;
    String sLetrasCIF = "JABCDEFGHI"; /* 0=J 1=A 2=B 3=C 4=D 5=E 6=F 7=G 8=H 9=I */
    String sNumerosCIF = "0123456789";

    try {
      // This is the same checksum as UtilesReglas.calculaLetraCIF, but it needs nine characters:
      // the type, seven digits, and the control character at index 8.
      bi1 = new BigInteger(sCIF.substring(1, 2).concat(sCIF.substring(3, 4)
          .concat(sCIF.substring(5, 6).concat(sCIF.substring(7, 8)))));
      bi1 = bi1.multiply(new BigInteger("2"));

      String sAux = bi1.toString();

      while (sAux.length() < 5) {
        sAux = "0".concat(sAux);
      }

      bi1 =
          new BigInteger(new BigInteger(sAux.substring(0, 1))
                         .add(new BigInteger(sAux.substring(1, 2))
              .add( new BigInteger(sAux.substring(2, 3))
                   .add(new BigInteger(sAux.substring(3, 4))
            .add(new BigInteger(sAux.substring(4, 5))
                .add(new BigInteger(sCIF.substring(2, 3))
                    .add(new BigInteger(sCIF.substring(4, 5))
                        .add(new BigInteger(sCIF.substring(6,7))))))))).toString());


      sAux = bi1.toString();

      if (sAux.length() == 1) {
        sAux = "0" + sAux;
      }

      if (sAux.charAt(1) == "0".charAt(0)) {
        bi2 = new BigInteger(sAux.substring(0, 1));
      }
      else {
        bi2 = new BigInteger(sAux.substring(0, 1)).add(new BigInteger("1"));
      }

      bi2 = bi2.multiply(new BigInteger("10"));
      bi2 = bi2.subtract(bi1);

      String c = sCIF.substring(8, 9);
      String t = sCIF.substring(0, 1);
      if (t.equalsIgnoreCase("A") ||
          t.equalsIgnoreCase("B") ||
          t.equalsIgnoreCase("C") ||
          t.equalsIgnoreCase("D") ||
          t.equalsIgnoreCase("E") ||
          t.equalsIgnoreCase("F") ||
          t.equalsIgnoreCase("G") ||
          t.equalsIgnoreCase("H") ||
          t.equalsIgnoreCase("J") ||
          t.equalsIgnoreCase("U") ||
          t.equalsIgnoreCase("V"))
      {
        // These types accept either form: for "A1234567", both "D" and "4" pass, and case is
        // ignored.
        if (!c.equalsIgnoreCase( sLetrasCIF.substring(bi2.intValue(), bi2.intValue() + 1)) &&
            !c.equalsIgnoreCase( sNumerosCIF.substring(bi2.intValue(), bi2.intValue() + 1)) ) {
          return  false;
        } else {
          return true;
        }
      }
      else if (t.equalsIgnoreCase("N") ||
               t.equalsIgnoreCase("P") ||
               t.equalsIgnoreCase("Q") ||
               t.equalsIgnoreCase("R") ||
               t.equalsIgnoreCase("S") ||
               t.equalsIgnoreCase("W")) {
        // These types accept only the letter form.
        if (c.equalsIgnoreCase(sLetrasCIF.substring(bi2.intValue(), bi2.intValue()+1))) {
          return true;
        }
        else {
          return false;
        }
      }
      else {
        return false;
      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled())
        Debug.error(e, "validaCIF(String sCIF). Excepción." +
                    "\n sCIF:" + sCIF);
              return false;
    }
  }

  /**
   * Devuelve si el NIE ha sido dado correctamente analizando la información
   * enviada
   * @param oTV InterfaceTV, interface acceso a valor/indic DB
   * @param sNumeroNIE El NIE del cliente para comprobar
   * @param sNombre Nombre del cliente
   * @param sApellido El primer apellido del cliente
   * @param sNacimiento Fecha de nacimiento del cliente
   * @return resultado de la validación
   */
  public static boolean validaNIE(InterfaceTV oTV, String sNumeroNIE,
                                  String sNombre,
                                  String sApellido, String sNacimiento) {
    String sNumero = null;
    String sParte1 = null;
    String sParte2 = null;
    String sVal1 = null;
    String sVal2 = null;

    try {
      // The expected number is built as follows. First comes the THTIDEXT-CORRENUM value for the
      // initials. Then the last two digits of getAgno(), then getDiaAgno() zero-padded to three
      // digits: getAgno() 1987 and getDiaAgno() 45 give "87045". An empty name or surname throws
      // here, and the result is false.
      sVal1 = sNombre.substring(0, 1).toUpperCase();
      sVal2 = sApellido.substring(0, 1).toUpperCase();
      String cadena = UtilesInfo.soloLetrasValidas(sVal1 + sVal2, new HashMap());
      // A "/" initial is reattached on its own side: at the front for the name and at the end for
      // the surname.
      if (sVal1 != null && sVal1.equals("/")) {
        cadena = sVal1 + cadena;
      }
      if (sVal2 != null && sVal2.equals("/")) {
        cadena += sVal2;
      }
      sParte1 = oTV.getElemento("THTIDEXT-CORRENUM", cadena.toUpperCase(), null);

      // Obtener la fecha de nacimiento.
      Fecha oFecha = new Fecha(sNacimiento);
      String sValAux = "";

      sVal1 = String.valueOf(oFecha.getAgno());
      sVal2 = String.valueOf(oFecha.getDiaAgno());
      sVal1 = sVal1.substring(sVal1.length() - 2, sVal1.length());
      for (int i = 0; i < (3 - sVal2.length()); i++) {
        sValAux += "0";
      }
      sVal2 = sValAux + sVal2;
      sParte2 = sVal1 + sVal2;

      sNumero = sParte1 + sParte2;

      // The whole given number must match exactly, case included.
      if (sNumero.equals(sNumeroNIE)) {
        return true;
      } else {
        return false;
      }
    }
    catch (Exception e) {
      if (Debug.isErrorEnabled())
        Debug.error(e,
                    "validaNIE(InterfaceTV oTV, String sNumeroNIE, String sNombre, String sApellido, String sNacimiento)." +
                    " Excepci\u00f3n." +
                    "\n sNumeroNIE:" + sNumeroNIE +
                    "\n sNombre:" + sNombre +
                    "\n sApellido:" + sApellido +
                    "\n sNacimiento:" + sNacimiento
            );
            return false;
    }
  }


  /**
   * Valida la letra de un NIF.
   * @param sNumero Número del NIF
   * @param sLetra Letra del NIF
   * @return validación correcta
   */
  public static boolean validaLetraNIF(String sNumero, String sLetra) {
    if (sNumero == null) {
      return false;
    }

    BigInteger bi;
    try {
      bi = new BigInteger(sNumero);
    }
    catch (NumberFormatException e) {
      if (Debug.isErrorEnabled())
        Debug.error(e,
                    "validaLetraNIF(String sNumero, String sLetra). Excepci\u00f3n." +
                    "\n sNumero:" + sNumero);
            return false;
    }

    if (sLetra == null) {
      // A null letter only requires the number to be numeric.
      return true;
    }

    // The letter must be the one at index (number mod 23); iVal and i are both offset by one.
    // Example: 12345678 mod 23 = 14, which gives "Z".
    int iVal = bi.mod(new BigInteger("23")).intValue();
    iVal = iVal + 1;

    String sLetrasNif = "TRWAGMYFPDXBNJZSQVHLCKEU"; // 0 -> T, 1 -> R, 2 -> W, ...

    for (int i = 0; i < 23; i++) {
      if (sLetra.equalsIgnoreCase(sLetrasNif.substring(i, i + 1))) {
        if (iVal != (i + 1)) {
          return false;
        } else {
          return true;
        }
      }
    }
    // A letter that is not in the table fails.
    return false;
  }

  /**
   * Checks the code with no sub-field.
   */
  public static boolean validaLista(InterfaceTV oTV, String def_cod, String codigo) {
    return validaLista(oTV, def_cod, codigo,null);
  }

  public static boolean validaLista(InterfaceTV oTV, String def_cod, String codigo,String cam_id) {
    // The code is valid when oTV returns an entry for it in the def_cod list.
    if (oTV.getElemento(def_cod, codigo, cam_id) == null) {
      return false;
    } else {
      return true;
    }
  }
}
