package net.calnovan.comunes;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.calnovan.Debug;

/**
 * Clase utilidades java. SÃ³lo debe poseer llamadas a atributos y mÃ©todos
 * statics que no pertenezcan a ninguna factorÃ­a ni conexiÃ³n.
 *  
 */
public class UtilesReglas {

  /**
   * Devuelve si se va a coger el bean con conexión vía TUXEDO según la
   * propiedad del sistema sicas.factoria.dao.tuxedo. Si la propiedad no existe
   * o no vale "activa" se devuelve false.
   * @return true-> LLamada al interface TUXEDO, false-> llamada directa
   */

  public static boolean conexionTuxedo() {
    boolean bResultado = false;

    String sConexion = System.getProperty("sicas.factoria.dao.tuxedo");
    if (sConexion == null) {
      return false;
    }
    else if (sConexion.equalsIgnoreCase("activa")) {
      bResultado = true;
    }
    else if (sConexion.equalsIgnoreCase("desactiva")) {
      bResultado = false;
    }
    return bResultado;
  }

  /**
   * Devuelve una lista (List) con los valores para una clave de la tabla hija
   * de otra tabla correspondiente a una lista hash.
   * @param lista que contiene un array de HashMap
   * @param campo que contiene la clave de la tabla hija
   * @return lista con los valores de la tabla hija correspondiente a la clave pasada
   */
  public static List getCampoTablaHija(List lista, String campo) {

    // A null list gives null, not an empty list.
    if (lista == null) {
      return null;
    }

    List listaResultado = new ArrayList();

    for (int i = 0; i < lista.size(); i++) {
      // Each element must be a Map or null; any other type throws ClassCastException. Null
      // elements are skipped, so the result can be shorter than the input. A map without the key
      // still adds a null entry.
      Map mapa = (Map) lista.get(i);
      if (mapa != null) {
        listaResultado.add(mapa.get(campo));
      }
    }
    return listaResultado;
  }

  /**
   * Recibe un CIF y calcula la letra que le corresponde a éste.
   * Retorna null si el CIF no es correcto.
   * @param sCIF_sinLetra corresponde al CIF con la letra inicial (y sin letra de control siempre)
   * @param devolverLetra si es true se devuelve el control como letra; si es false,
   *        para los tipos que lo admiten, se devuelve como dígito
   * @return String con la letra correspondiente o null si no es correcta.
   */
  public static String calculaLetraCIF(String sCIF_sinLetra,
                                   boolean devolverLetra) {
    BigInteger bi1 = null;
    BigInteger bi2 = null;
    String sLetrasCIF = "JABCDEFGHI"; /* 0=J 1=A 2=B 3=C 4=D 5=E 6=F 7=G 8=H 9=I */
    String sNumerosCIF = "0123456789";


    try {
      // The checksum starts with the digits at odd positions 1, 3, 5 and 7, joined into one number
      // and doubled as a whole. This gives the same digit sum as doubling each digit separately,
      // because every carry lowers the digit sum by 9. The input needs a type character at index 0
      // and seven digits at 1..7; anything shorter or non-numeric throws and ends in null.
      bi1 = new BigInteger(sCIF_sinLetra.substring(1, 2).concat(sCIF_sinLetra.substring(3, 4).concat(sCIF_sinLetra.substring(5, 6).concat(sCIF_sinLetra.substring(7, 8)))));
      bi1 = bi1.multiply(new BigInteger("2"));

      String sAux = bi1.toString();

      // The doubled value is at most 19998, so padding to five digits guarantees that the five
      // fixed substrings below exist.
      while (sAux.length() < 5) {
        sAux = "0".concat(sAux);
      }

      // The doubled digits are added to the digits at positions 2, 4 and 6. Example: "A1234567"
      // gives 1357 * 2 = 2714, padded to "02714", whose digits sum to 14; adding 2 + 4 + 6 = 12
      // gives 26.
      bi1 = new BigInteger(
            new BigInteger(sAux.substring(0, 1))
            .add(new BigInteger(sAux.substring(1, 2))
            .add(new BigInteger(sAux.substring(2, 3))
            .add(new BigInteger(sAux.substring(3, 4))
            .add(new BigInteger(sAux.substring(4, 5))
            .add(new BigInteger(sCIF_sinLetra.substring(2, 3))
            .add(new BigInteger(sCIF_sinLetra.substring(4, 5))
            .add(new BigInteger(sCIF_sinLetra.substring(6, 7)))))))))
              .toString());

      sAux = bi1.toString();

      // The total is at most 63, so it has one or two digits. The padding makes charAt(1) the
      // units digit.
      if (sAux.length() == 1)
      {
        sAux = "0"+sAux;
      }

      // bi2 becomes the distance up to the next multiple of ten, always 0..9, so it is a valid
      // index into both tables. With 26 it is 30 - 26 = 4; with 20 it is 0.
      if (sAux.charAt(1)== "0".charAt(0))
      {
        bi2 = new BigInteger(sAux.substring(0, 1));
      }
      else
      {
        bi2 = new BigInteger(sAux.substring(0, 1)).add(new BigInteger("1"));
      }

      bi2 = bi2.multiply(new BigInteger("10"));
      bi2 = bi2.subtract(bi1);

      String c=null;

      String t = sCIF_sinLetra.substring(0, 1);
      // "+" always gets the letter form, whatever devolverLetra says.
      if (t.equalsIgnoreCase("+")) {
        c = sLetrasCIF.substring(bi2.intValue(), bi2.intValue() + 1);
        return c;
      }
      else if (t.equalsIgnoreCase("*") || t.equalsIgnoreCase("A") ||
               t.equalsIgnoreCase("B") || t.equalsIgnoreCase("C") ||
               t.equalsIgnoreCase("D") || t.equalsIgnoreCase("E") ||
               t.equalsIgnoreCase("F") || t.equalsIgnoreCase("G") ||
               t.equalsIgnoreCase("H") ||
               t.equalsIgnoreCase("J") || t.equalsIgnoreCase("U") ||
               t.equalsIgnoreCase("V"))
      {
        // For these types, 4 from the example comes back as "D" when devolverLetra is true and as
        // "4" otherwise.
        if (devolverLetra)
        {
          c = sLetrasCIF.substring(bi2.intValue(), bi2.intValue() + 1);
          return c;
        }
        else
        {
          c = sNumerosCIF.substring(bi2.intValue(), bi2.intValue() + 1);
          return c;
        }
      }
      else if (t.equalsIgnoreCase("N") || t.equalsIgnoreCase("P") ||
               t.equalsIgnoreCase("Q") || t.equalsIgnoreCase("R") ||
               t.equalsIgnoreCase("S") || t.equalsIgnoreCase("W"))
      {
        c = sLetrasCIF.substring(bi2.intValue(), bi2.intValue() + 1);
        return c;

      }
      else {

        // An unknown type character gives null, the same as malformed input. Type matching ignores
        // case.
        return null;
      }

    }
    catch (Exception e) {
      if (Debug.isErrorEnabled())
        Debug.error(e,
                    "calculaLetraCIF(String sCIF_sinLetra, boolean devolverLetra). Excepción." +
                    "\n sCIF_sinLetra:" + sCIF_sinLetra +
                    " devolverLetra:" + devolverLetra
            );
            return null;
    }
  }


  /**
   * Recibe dos periodos de fechas y determina si se solapan éstos.
   * En caso afirmativo retorna true, si no false.
   * Si hay una fecha nula, sólo se mirará en sus extremos (se considerarán a
   * -infinito y/o +infinito).
   * Si una fecha nula se encuentra en un extremo, no se tiene en cuenta la otra.
   * @param fecIni1 Fecha inicio del periodo 1
   * @param fecFin1 Fecha fin del periodo 1
   * @param fecIni2  Fecha inicio del periodo 2
   * @param fecFin2  Fecha fin del periodo 2
   * @return si se solapan los periodos
   */
  public static boolean seSolapanPeriodos(Fecha fecIni1,
                                        Fecha fecFin1,
                                        Fecha fecIni2,
                                        Fecha fecFin2) {
    Fecha fechaIni1 = fecIni1;
    Fecha fechaFin1 = fecFin1;
    Fecha fechaIni2 = fecIni2;
    Fecha fechaFin2 = fecFin2;
    // An inverted period (start after end) is swapped first, so order within a pair does not
    // matter. A null start means minus infinity and a null end means plus infinity.
    try {

      // Ordeno las fechas
      if (fechaIni1 != null && fechaFin1 != null &&
              fechaIni1.comparaFechas(fechaFin1)>0) {
        Fecha fechaAux = fechaIni1;
        fechaIni1 = fechaFin1;
        fechaFin1 = fechaAux;
      }
      if (fechaIni2 != null && fechaFin2 != null &&
              fechaIni2.comparaFechas(fechaFin2)>0) {
        Fecha fechaAux = fechaIni2;
        fechaIni2 = fechaFin2;
        fechaFin2 = fechaAux;
      }
      if (fechaIni1 == null) {
        if (fechaFin1 == null) {       // Periodo 1 sin límites = siempre cruza
          return true;
        }
        else {
          if (fechaIni2 == null) { // Ambos sin inicio = siempre cruza
            return true;
          }
          else if (fechaFin1.comparaFechas(fechaIni2)>=0) {
            return true;
          }
          else {
            return false;
          }
        }
      }
      else if (fechaFin1 == null) {
        if (fechaFin2 == null) { // Ambos sin fin = siempre cruza
          return true;
        }
        else {
          if (fechaIni1.comparaFechas(fechaFin2)<=0) {
            return true;
          }
          else {
            return false;
          }
        }
      }
      if (fechaIni2 == null) {
        if (fechaFin2 == null) {  // Periodo 2 sin límites = siempre cruza
          return true;
        }
        else if (fechaIni1 == null) {
          return true;
        }
        else if (fechaFin2.comparaFechas(fechaIni1)>=0) {
          return true;
        }
        else {
          return false;
        }
      }
      else if (fechaFin2 == null) {
        if (fechaFin1 == null) { // Ambos sin fin = siempre cruza
          return true;
        }
        else if ((fechaIni2.comparaFechas(fechaFin1))<=0) {
          return true;
        }
        else {
          return false;
        }
      }

      if (fechaIni1.comparaFechas(fechaIni2) == 0) {
        return true;
      }
      if (fechaFin1.comparaFechas(fechaFin2) == 0) {
        return true;
      }
      // Example: days 1-10 and 10-20 overlap because fin1 >= ini2; days 1-9 and 10-20 do not.
      if ((fechaIni1.comparaFechas(fechaIni2) < 0) &&
          (fechaFin1.comparaFechas(fechaIni2) >= 0)) {
        return true;
      }
      if ((fechaIni2.comparaFechas(fechaIni1) < 0) &&
          (fechaFin2.comparaFechas(fechaIni1) >= 0)) {
        return true;
      }
      else {

        return false;
      }

    }
    catch (FechaException e) {
      if (Debug.isErrorEnabled())
              Debug.error(e,
              "seSolapanPeriodos(Fecha fecIni1, Fecha fecFin1, "
              + "Fecha fecIni2, Fecha fecFin2)."
              + " Excepción."
              + "\n fecIni1:" + fecIni1
              + "\n fecFin1:" + fecFin1
                      + "\n fecIni2:" + fecIni2
                      + "\n fecFin2:" + fecFin2
          );
      // A comparison failure answers true, so an undecidable case is treated as overlapping.
      return true;
    }
  }

  /**
   * Recibe una cadena y comprueba si es un número entero.
   * En caso afirmativo retorna true, si no false.
   * @param sNumero Cadena a evaluar
   * @return si la cadena es un número entero
   */
  public static boolean esEntero(String sNumero) {
    try {
      // Only values in int range pass. "2147483648", " 5", "" and null all give false.
      Integer.valueOf(sNumero);
    }
    catch (Exception e) {
      // This logs at message level, not error, because false is an ordinary answer.
      if (Debug.isMensajeEnabled())
        Debug.mensaje(e, "esEntero(String sNumero). Excepción." +
                      "\n sNumero:" + sNumero);
      return false;
    }
    return true;
  }
}
