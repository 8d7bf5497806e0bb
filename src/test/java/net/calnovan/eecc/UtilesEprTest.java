/*
 * Tests the UtilesEpr validators for entrepreneur identifiers, activity-scope rows, whole
 * entrepreneur records, addresses, decimals, phones, social-security numbers and birth dates. A
 * single Llamador stub collects the errors. The helpers reset its collector, run one validation
 * and return the recorded entries as "FIELD CODE" strings, or as bare codes when no field is
 * given. Some tests first register code-table entries or a process name on the stub. The tests
 * that switch the decimal separator through a system property restore it in a finally block.
 */
package net.calnovan.eecc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import net.calnovan.Llamador;
import net.interfaces.InterfaceTV;
import net.obj.InfoEpr;
import net.obj.InfoError;

public class UtilesEprTest {

  /**
   * The same object is held twice. The concrete type is used to set up the stub and read errors,
   * and the interface view is used for validators that take InterfaceTV.
   */
  private Llamador llamador = new Llamador();
  private InterfaceTV tv = llamador;

  /**
   * Builds one scope row holding the area, the authorisation number and the start and end dates,
   * with the keys validaAmbitosActuacion reads.
   */
  private static Map ambito(String ambito, String numero, String ini, String fin) {
    return Llamador.fila(new String[] {"CAM_EPR_AMB_ACT", ambito, "CAM_EPR_NUM_AUT", numero, "CAM_EPR_FEC_INI_AUT", ini,
        "CAM_EPR_FEC_FIN_AUT", fin});
  }

  /**
   * Resets the collector, asserts that the validation fails and returns only this call's errors. A
   * null array becomes a null list, which exercises the no-rows path.
   */
  private List ambitos(String sETT, Map[] filas) {
    llamador.errores = new InfoError();
    assertFalse(UtilesEpr.validaAmbitosActuacion(llamador, filas == null ? null : Arrays.asList(filas), sETT));
    return llamador.errores();
  }

  /**
   * Fills every field whose absence yields IREPR0014 in empresarioEnAltaYAgencia, so the later
   * cases fail only on the fields they change.
   */
  private static InfoEpr empresario() {
    InfoEpr empresario = new InfoEpr();
    empresario.putAll(Llamador.fila(new String[] {"CAM_EPR_IDE", "B65432106", "CAM_EPR_RAZ_SOC", "Tallers Puig SL",
        "CAM_EPR_TIP_VIA", "CL", "CAM_EPR_NOM_VIA", "Major", "CAM_EPR_MUN", "08019", "CAM_EPR_COD_POS", "08001"}));
    return empresario;
  }

  @Test
  public void documentoSegunTipo() {
    // Type A accepts the number with F, but D rejects a lower-case f. For type E, eight characters
    // pass and nine fail.
    assertTrue(UtilesEpr.validaIdEpr(tv, "A", "47110815", "F"));
    assertFalse(UtilesEpr.validaIdEpr(tv, "D", "47110815", "f"));
    assertTrue(UtilesEpr.validaIdEpr(tv, "E", "Z1234567", "R"));
    assertFalse(UtilesEpr.validaIdEpr(tv, "E", "X12345678", "L"));
    assertTrue(UtilesEpr.validaIdEpr(tv, "U", "01290074", "G"));
    assertTrue(UtilesEpr.validaIdEpr(tv, "H", "5", "-"));
    assertTrue(UtilesEpr.validaIdEpr(tv, "G", "3000000000", "Z"));
    assertTrue(UtilesEpr.validaIdEpr(tv, "G", "5000000000", "P"));
    assertFalse(UtilesEpr.validaIdEpr(tv, "Q", "47110815", "F"));
  }

  @Test
  public void ambitosDeActuacion() {
    // Registers area 05. The authorisation numbers starting 05 are accepted, while one starting 06
    // yields EREPR0003 further down.
    llamador.codigo("TFFAUETT", "05", "Catalunya");
    // With flag N and no rows the check passes. With lower-case s and one live row it also passes,
    // so the flag is not required in upper case.
    assertTrue(UtilesEpr.validaAmbitosActuacion(llamador, null, "N"));
    assertTrue(UtilesEpr.validaAmbitosActuacion(llamador, Arrays.asList(ambito("05", "051234567", "01/01/2026", null)), "s"));
    // Flag S with no rows, or with only a row in state 2, yields EREPR0016 on CAM_EPR_ETT. Adding
    // a second live row next to the state-2 row makes the check pass.
    assertEquals(Arrays.asList("CAM_EPR_ETT EREPR0016"), ambitos("S", null));
    Map borrado = ambito("05", "051234567", "01/01/2026", null);
    borrado.put("CAM_ESTADO", "2");
    assertEquals(Arrays.asList("CAM_EPR_ETT EREPR0016"), ambitos("S", new Map[] {borrado}));
    assertTrue(UtilesEpr.validaAmbitosActuacion(llamador, Arrays.asList(borrado, ambito("05", "051234568", "01/01/2026", null)), "s"));
    // Two periods in the same area share a boundary day, which yields EREPR0002, and the message
    // carries the value list ["1"].
    assertEquals(Arrays.asList("EREPR0002"), ambitos(null, new Map[] {ambito("05", "051234567", "01/01/2026", "10/01/2026"),
        ambito("05", "051234568", "10/01/2026", null)}));
    assertEquals(Arrays.asList("1"), ((Map) llamador.errores.getMensajes().get(0)).get("VALORES"));
    // An empty number, or one not matching the area, gives EREPR0003. A missing start under flag S
    // gives EREPR0004, an end before the start gives EREPR0005, and a day 32 gives EREPR0000.
    assertEquals(Arrays.asList("EREPR0003"), ambitos(null, new Map[] {ambito("05", "", null, null)}));
    assertEquals(Arrays.asList("EREPR0003"), ambitos(null, new Map[] {ambito("05", "061234567", null, null)}));
    assertEquals(Arrays.asList("EREPR0004"), ambitos("S", new Map[] {ambito("05", "051234567", null, null)}));
    assertEquals(Arrays.asList("EREPR0005"), ambitos(null, new Map[] {ambito("05", "051234567", "02/01/2026", "01/01/2026")}));
    assertEquals(Arrays.asList("EREPR0000"), ambitos(null, new Map[] {ambito("05", "051234567", "32/01/2026", null)}));
  }

  @Test
  public void empresarioEnAltaYAgencia() {
    // With only the identifier set, each of the five required fields gets IREPR0014, in the order
    // asserted.
    InfoEpr empresario = new InfoEpr();
    empresario.put("CAM_EPR_IDE", "B65432106");
    assertFalse(UtilesEpr.validaEpr(llamador, empresario));
    assertEquals(Arrays.asList("CAM_EPR_RAZ_SOC IREPR0014", "CAM_EPR_TIP_VIA IREPR0014", "CAM_EPR_NOM_VIA IREPR0014",
        "CAM_EPR_MUN IREPR0014", "CAM_EPR_COD_POS IREPR0014"), llamador.errores());

    llamador.errores = new InfoError();
    empresario = empresario();
    // A new identifier starting with * yields EREPR0006. The agency flag S with only a state-2
    // work-centre row yields ERADM0342. A short phone gives EREPR0009 and a mail with nothing
    // after @ gives EREPR0011.
    empresario.put("CAM_EPR_IDE_NUE", "*6543210F");
    empresario.put("CAM_AGN_CHK_CON", "S");
    empresario.put("AGR_AGN_CEN_TRE", new ArrayList(Arrays.asList(Llamador.fila(new String[] {"CAM_ESTADO", "2"}))));
    empresario.put("CAM_AGN_TEL", "93 456");
    empresario.put("CAM_AGN_MAIL", "info@");
    assertFalse(UtilesEpr.validaEpr(llamador, empresario));
    assertEquals(Arrays.asList("CAM_EPR_IDE_NUE EREPR0006", "AGR_AGN_CEN_TRE ERADM0342", "CAM_AGN_TEL EREPR0009",
        "CAM_AGN_MAIL EREPR0011"), llamador.errores());

    llamador.errores = new InfoError();
    // Once this date is set, the expected list holds EREPR0006 and EREPR0013 and no longer lists
    // the agency errors.
    empresario.put("CAM_EPR_FEC_CAL_IME", "18/12/2026");
    assertFalse(UtilesEpr.validaEpr(llamador, empresario));
    assertEquals(Arrays.asList("CAM_EPR_IDE_NUE EREPR0006", "CAM_EPR_FEC_CAL_IME EREPR0013"), llamador.errores());

    llamador.errores = new InfoError();
    // The complete record passes both under ALTA_EPR_EURES and with proceso reset to null.
    llamador.proceso = "ALTA_EPR_EURES";
    empresario = empresario();
    empresario.put("CAM_EPR_IDE", "B65432107");
    assertTrue(UtilesEpr.validaEpr(llamador, empresario));
    llamador.proceso = null;
    assertTrue(UtilesEpr.validaEpr(llamador, empresario));
  }

  @Test
  public void domicilios() {
    // All four calls add to the same collector, which has not been reset since the field was
    // created. The combined list shows one field per rejection: street type XX, a blank street
    // number, the postal code in the third call, then the work centre's mail and phone.
    assertFalse(UtilesEpr.validaDomicilioEpr(llamador, "XX", "Major", " ", null, "08999", null, null, null));
    assertFalse(UtilesEpr.validaDomicilioEpr(llamador, "CL", "Major", " ", null, null, null, null, null));
    assertFalse(UtilesEpr.validaDomicilioEpr(llamador, "CL", "Major", "1", "B", null, null, null, "08002"));
    assertFalse(UtilesEpr.validaCentreTreballAgencia(llamador,
        Llamador.fila(new String[] {"CAM_CEN_TRE_TEL", "93-45", "CAM_CEN_TRE_MAIL", "a@"})));
    assertEquals(Arrays.asList("CAM_EPR_TIP_VIA EREPR0007", "CAM_EPR_NUM_VIA EREPR0008", "CAM_EPR_COD_POS EREPR0007",
        "CAM_EPR_COR_ELE EREPR0011", "CAM_EPR_TEL EREPR0009"), llamador.errores());
    // The interface-based variant rejects street number 12A, but accepts a null number with letter
    // B.
    assertFalse(UtilesEpr.validaDomicilio(tv, "CL", "Major", "12A", null, null, null, null, null));
    assertTrue(UtilesEpr.validaDomicilio(tv, "CL", "Major", null, "B", "08019", null, null, "08001"));
  }

  @Test
  public void formatoDecimalSegunSeparador() {
    // A trailing separator passes and a leading one fails, and empty text fails. Four integer
    // digits exceed the limit of 3, and three decimals exceed the limit of 2.
    assertTrue(UtilesEpr.validaFormatoDecimal("12.", 3, 2));
    assertFalse(UtilesEpr.validaFormatoDecimal(".5", 3, 2));
    assertFalse(UtilesEpr.validaFormatoDecimal("", 3, 2));
    assertFalse(UtilesEpr.validaFormatoDecimal("1234.5", 3, 2));
    assertFalse(UtilesEpr.validaFormatoDecimal("1.234", 3, 2));
    System.setProperty("sicas.web.decimal", ",");
    try {
      // With a comma configured, a comma decimal passes and a dot decimal is rejected.
      assertTrue(UtilesEpr.validaFormatoDecimal("12,5", 3, 2));
      assertFalse(UtilesEpr.validaFormatoDecimal("1.5", 3, 2));
    }
    finally {
      System.clearProperty("sicas.web.decimal");
    }
  }

  @Test
  public void telefonosYSMS() {
    // A plus sign with digits, even with a space, is a valid contact phone. Digits with a space
    // but no plus sign fail.
    assertTrue(UtilesEpr.validaTelefonoContacto("+0034612345678"));
    assertTrue(UtilesEpr.validaTelefonoContacto("+44 20"));
    assertFalse(UtilesEpr.validaTelefonoContacto("612 34567"));
    assertFalse(UtilesEpr.validaTelefono("93 456"));
    InfoError error = new InfoError();
    // Surrounding spaces are tolerated. Letters fail and add ERPFS0112 and then ERPFS0113 on
    // CAM_PFS_SMS to the collector passed in.
    assertTrue(UtilesEpr.validaSMS(" 712345678 ", error));
    assertFalse(UtilesEpr.validaSMS("abc", error));
    assertEquals(Arrays.asList("CAM_PFS_SMS ERPFS0112", "CAM_PFS_SMS ERPFS0113"), Llamador.codigos(error));
  }

  @Test
  public void seguridadSocialYFechas() {
    // A valid three-part number passes. An all-zero middle part, province 99 and a middle part
    // starting with 2 all fail.
    assertTrue(UtilesEpr.validaNumeroSeguridadSocial(tv, "28", "10123456", "088"));
    assertFalse(UtilesEpr.validaNumeroSeguridadSocial(tv, "08", "00000000", "0"));
    assertFalse(UtilesEpr.validaNumeroSeguridadSocial(tv, "99", "01234567", "74"));
    assertFalse(UtilesEpr.validaNumeroSeguridadSocial(tv, "08", "21234567", "74"));
    // An empty birth date passes. A date before 1900 fails, and so does ISO yyyy-MM-dd text.
    assertTrue(UtilesEpr.validaFechaNacimiento("17/12/2026", ""));
    assertFalse(UtilesEpr.validaFechaNacimiento("17/12/2026", "31/12/1899"));
    assertFalse(UtilesEpr.validaFechaNacimiento("17/12/2026", "1990-03-15"));
  }
}
