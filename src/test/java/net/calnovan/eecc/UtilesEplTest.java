/*
 * Checks the account validation and provisional-account test in UtilesEpl, plus a numeric check
 * whose accepted decimal separator comes from a system property.
 */
package net.calnovan.eecc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.calnovan.Llamador;

public class UtilesEplTest {

  @Test
  public void cuentaCotizacion() {
    Llamador tv = new Llamador();
    // Adds TCHRGCOT/0611 to the stub's caducados list before the calls that use code 0611. The
    // first of those calls still passes.
    tv.caducados.add("TCHRGCOT/0611");
    assertTrue(UtilesEpl.validaCuentaCotizacion(tv, "0611", "08", "1234567"));
    assertFalse(UtilesEpl.validaCuentaCotizacion(tv, "0611", "08", null));
    // All-zero parts pass validaCuentaCotizacion, while esCuentaCotizacionProvisional with a null
    // third part gives false.
    assertTrue(UtilesEpl.validaCuentaCotizacion(tv, "0000", "00", "0000000"));
    assertFalse(UtilesEpl.esCuentaCotizacionProvisional("0000", "00", null));
    assertTrue(UtilesEpl.compruebaCamposEpl(Llamador.fila(new String[] {"CAM_EPL_REG_COT", "", "CAM_EPL_PRO_COT", "",
        "CAM_EPL_NUM_SEC", ""})));
  }

  @Test
  public void numeroSegunSeparador() {
    assertTrue(UtilesEpl.esNumero("12"));
    assertFalse(UtilesEpl.esNumero("12,5"));
    // The property is set inside try and cleared in finally, so the comma separator cannot leak
    // into later tests even if an assertion fails. With a comma, one comma passes and two fail.
    System.setProperty("sicas.web.decimal", ",");
    try {
      assertTrue(UtilesEpl.esNumero("12,5"));
      assertFalse(UtilesEpl.esNumero("1,2,3"));
    }
    finally {
      System.clearProperty("sicas.web.decimal");
    }
  }
}
