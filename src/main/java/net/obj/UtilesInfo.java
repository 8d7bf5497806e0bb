package net.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers over texts and lists of HashMap rows.
 */
public class UtilesInfo {

  /** The letters of the text, leaving out the words that are keys of particulas. */
  public static String soloLetrasValidas(String texto, Map particulas) {
    StringBuilder letras = new StringBuilder();
    String[] palabras = texto.split("\\s+");
    for (int i = 0; i < palabras.length; i++) {
      if (!particulas.containsKey(palabras[i])) {
        for (int j = 0; j < palabras[i].length(); j++) {
          if (Character.isLetter(palabras[i].charAt(j))) {
            letras.append(palabras[i].charAt(j));
          }
        }
      }
    }
    return letras.toString();
  }

  /** The rows whose CAM_ESTADO is set and not "2". */
  public static List obtenerItemsNoBorrados(List filas) {
    return filtraBorrados(filas, false);
  }

  /** The rows whose CAM_ESTADO is not "2", rows without one included. */
  public static List obtenerItemsNoBorradosYSinEstado(List filas) {
    return filtraBorrados(filas, true);
  }

  private static List filtraBorrados(List filas, boolean admiteSinEstado) {
    List resultado = new ArrayList();
    for (int i = 0; filas != null && i < filas.size(); i++) {
      Object estado = ((Map) filas.get(i)).get("CAM_ESTADO");
      if (estado == null ? admiteSinEstado : !estado.equals("2")) {
        resultado.add(filas.get(i));
      }
    }
    return resultado;
  }

  /** Some row has campo equal to valor. */
  public static boolean contieneValor(List filas, String valor, String campo) {
    for (int i = 0; filas != null && i < filas.size(); i++) {
      if (valor.equals(((Map) filas.get(i)).get(campo))) {
        return true;
      }
    }
    return false;
  }
}
