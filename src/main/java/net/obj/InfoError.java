package net.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Messages recorded by the checks, in the order added. Each message is a HashMap with its field
 * (CAMPO, null for the forms without one), its code (CODIGO) and its values (VALORES, or null).
 */
public class InfoError {

  private List mensajes = new ArrayList();

  public void addError(String codigo) {
    addError(null, codigo, null);
  }

  public void addError(String campo, String codigo) {
    addError(campo, codigo, null);
  }

  public void addError(String codigo, List valores) {
    addError(null, codigo, valores);
  }

  public void addError(String campo, String codigo, List valores) {
    HashMap mensaje = new HashMap();
    mensaje.put("CAMPO", campo);
    mensaje.put("CODIGO", codigo);
    mensaje.put("VALORES", valores);
    mensajes.add(mensaje);
  }

  /** The messages, in the order added. */
  public List getMensajes() {
    return mensajes;
  }

  public String toString() {
    return mensajes.toString();
  }
}
