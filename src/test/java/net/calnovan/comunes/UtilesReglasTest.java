/*
 * Checks the static helpers in UtilesReglas against fixed inputs. They compute control letters,
 * test whether two date periods with optional open ends overlap, parse integers, read one column
 * from child-table rows and read a switch from a system property. The two private helpers turn
 * dd/MM/yyyy strings into Fecha objects, so each overlap case fits on one line.
 */
package net.calnovan.comunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import net.intermediacion.clases.fecha.Fecha;

public class UtilesReglasTest {

  /**
   * Passes null through unchanged, so the overlap cases can write an open start or end of a period
   * as null.
   */
  private static Fecha f(String fecha) throws Exception {
    return fecha == null ? null : new Fecha(fecha);
  }

  private static boolean solapan(String ini1, String fin1, String ini2, String fin2) throws Exception {
    return UtilesReglas.seSolapanPeriodos(f(ini1), f(fin1), f(ini2), f(fin2));
  }

  @Test
  public void calculaLetraCIFSegunTipo() {
    // The expected letters are fixed outputs for these exact inputs. Null is expected both for a K
    // prefix and for a body of only six characters.
    assertEquals("F", UtilesReglas.calculaLetraCIF("+6543210", false));
    assertEquals("G", UtilesReglas.calculaLetraCIF("Q0812345", false));
    assertEquals("J", UtilesReglas.calculaLetraCIF("A0000000", true));
    assertNull(UtilesReglas.calculaLetraCIF("K0812345", true));
    assertNull(UtilesReglas.calculaLetraCIF("B65432", true));
  }

  @Test
  public void periodosConExtremosAbiertos() throws Exception {
    // A null end makes the second period open-ended. A period that starts after the first one ends
    // gives false, and one that starts inside it gives true.
    assertFalse(solapan("01/01/2026", "10/01/2026", "20/01/2026", null));
    assertTrue(solapan("01/01/2026", "10/01/2026", "05/01/2026", null));
    assertFalse(solapan("20/01/2026", null, "01/01/2026", "10/01/2026"));
    assertFalse(solapan(null, "10/01/2026", "20/01/2026", "30/01/2026"));
    // The first period ends on the same day the second starts, and that shared boundary day counts
    // as an overlap.
    assertTrue(solapan(null, "10/01/2026", "10/01/2026", "30/01/2026"));
    assertFalse(solapan("20/01/2026", "30/01/2026", null, "10/01/2026"));
    assertTrue(solapan("20/01/2026", null, "01/01/2026", null));
    // The first period's start is after its end, yet the result is true against a range lying
    // between those two dates.
    assertTrue(solapan("10/01/2026", "01/01/2026", "05/01/2026", "06/01/2026"));
  }

  @Test
  public void enterosYTablasHijas() {
    // This is one more than Integer.MAX_VALUE (2147483647), so the overflowing value must be
    // reported as not an integer.
    assertFalse(UtilesReglas.esEntero("2147483648"));
    assertFalse(UtilesReglas.esEntero(null));
    assertNull(UtilesReglas.getCampoTablaHija(null, "CAM_A"));
    // Two input rows, one null and one an empty map, yield a one-element list holding null, so the
    // output length need not match the input length.
    assertEquals(Arrays.asList((Object) null), UtilesReglas.getCampoTablaHija(Arrays.asList(null, new HashMap()), "CAM_A"));
  }

  @Test
  public void conexionTuxedoSegunPropiedad() {
    // The property is JVM-wide. Clearing it before the last assertion also checks that an unset
    // property reads as false, and leaves it unset for later tests.
    System.setProperty("sicas.factoria.dao.tuxedo", "ACTIVA");
    assertTrue(UtilesReglas.conexionTuxedo());
    System.setProperty("sicas.factoria.dao.tuxedo", "desactiva");
    assertFalse(UtilesReglas.conexionTuxedo());
    System.clearProperty("sicas.factoria.dao.tuxedo");
    assertFalse(UtilesReglas.conexionTuxedo());
  }
}
