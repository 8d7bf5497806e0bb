/*
 * Drives the person validators in UtilesPfs through a Llamador stub whose error and warning
 * collectors are read back as "FIELD CODE" strings. Each case starts from
 * Llamador.personaCorrecta() and overlays the fields it tests, or first turns the person into a
 * foreign resident. The per-validator helpers reset the collector before one call, so each
 * assertion sees only that call's output. Some tests set code tables, valores, modulo or proceso
 * on the stub beforehand, and the tests that change system properties restore them in finally
 * blocks. Most date checks get a fixed reference date, while hoyMas builds dates from the real
 * clock for the checks that read today.
 */
package net.calnovan.eecc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import net.calnovan.Llamador;
import net.obj.InfoDem;
import net.obj.InfoError;
import net.obj.InfoPfs;

public class UtilesPfsTest {

  /**
   * A new stub per test method under JUnit 4, so code tables, valores, proceso and modulo set in
   * one test do not reach another.
   */
  private Llamador llamador = new Llamador();

  /**
   * Shifts today by the days first, then by the years, and formats the result as dd/MM/yyyy. For
   * example, hoyMas(1, -18) is eighteen years before tomorrow, so a person born then turns 18
   * tomorrow.
   */
  private static String hoyMas(int dias, int agnos) {
    return LocalDate.now().plusDays(dias).plusYears(agnos).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
  }

  /**
   * Overlays field/value pairs on a complete person, so each case differs from a passing record
   * only in the fields it names.
   */
  private static InfoPfs persona(String[] camposYValores) {
    InfoPfs persona = Llamador.personaCorrecta();
    persona.putAll(Llamador.fila(camposYValores));
    return persona;
  }

  /**
   * Removes all six national residence fields and adds a foreign country, address line and postal
   * code. The extra pairs are applied last, so a case can put a national field back, as the
   * CAM_PFS_MUN_RES case does.
   */
  private static InfoPfs extranjero(String[] camposYValores) {
    InfoPfs persona = Llamador.personaCorrecta();
    String[] nacionales = {"CAM_PFS_TIP_VIA_RES", "CAM_PFS_NOM_VIA_RES", "CAM_PFS_NUM_VIA_RES", "CAM_PFS_PRO_RES",
        "CAM_PFS_MUN_RES", "CAM_PFS_CPS_RES"};
    for (int i = 0; i < nacionales.length; i++) {
      persona.remove(nacionales[i]);
    }
    persona.putAll(Llamador.fila(new String[] {"CAM_PFS_PAI_RES", "250", "CAM_PFS_DOM_RES_EXT_1", "12 rue de la Paix",
        "CAM_PFS_CPS_RES_EXT", "75002"}));
    persona.putAll(Llamador.fila(camposYValores));
    return persona;
  }

  private static InfoDem demanda(String[] camposYValores) {
    InfoDem demanda = new InfoDem();
    demanda.putAll(Llamador.fila(camposYValores));
    return demanda;
  }

  /**
   * Turns code/state pairs into AGR_PFS_COL_PRO rows. The array must have even length, or the last
   * i + 1 throws ArrayIndexOutOfBoundsException.
   */
  private static List condiciones(String[] codigosYEstados) {
    List filas = new ArrayList();
    for (int i = 0; i < codigosYEstados.length; i += 2) {
      filas.add(Llamador.fila(new String[] {"CAM_PFS_COD_COL_PRO", codigosYEstados[i], "CAM_ESTADO", codigosYEstados[i + 1]}));
    }
    return filas;
  }

  /**
   * Like the helpers that follow, this resets the collector, makes one call and returns what was
   * recorded, without using the validator's return value.
   */
  private List residencia(InfoPfs persona, InfoDem demanda) {
    llamador.errores = new InfoError();
    UtilesPfs.validaDomicilioResidenciaPfs(llamador, persona, demanda);
    return llamador.errores();
  }

  private List notificacion(String[] camposYValores) {
    llamador.errores = new InfoError();
    UtilesPfs.validaDomicilioNotificacionPfs(llamador, persona(camposYValores), null);
    return llamador.errores();
  }

  /**
   * Fixes the reference date, so each end-date case is judged against the same day.
   */
  private List minusvalia(String indicador, String grado, String fin, String anterior) {
    llamador.errores = new InfoError();
    UtilesPfs.validaMinusvaliaPfs(llamador, indicador, grado, fin, anterior, "17/12/2026");
    return llamador.errores();
  }

  private List nacionalidad(String nacionalidad, String tipo, boolean esCEE, InfoDem demanda) {
    llamador.errores = new InfoError();
    UtilesPfs.validaNacionalidadPfs(llamador, nacionalidad, tipo, esCEE, demanda);
    return llamador.errores();
  }

  private List permiso(InfoPfs persona) {
    llamador.errores = new InfoError();
    UtilesPfs.validaPermisoTrabajoPfs(llamador, persona);
    return llamador.errores();
  }

  /**
   * Fixes the reference date and document type D, so only the birth date varies between cases.
   */
  private List nacimiento(String fecha) {
    llamador.errores = new InfoError();
    UtilesPfs.validaFechaNacimientoPfs(llamador, "17/12/2026", fecha, "D", null);
    return llamador.errores();
  }

  /**
   * Resets advertencias rather than errores, because this check reports its findings as warnings.
   */
  private List confidencialidad(InfoPfs persona, InfoPfs anterior) {
    llamador.advertencias = new InfoError();
    UtilesPfs.validaInscripcionConfidencialesDem(llamador, persona, anterior);
    return llamador.advertencias();
  }

  /**
   * Builds one state-3 row for collective 43 with the given date. Every call through this helper
   * must return false, and only the bare codes are compared.
   */
  private List col43(InfoPfs persona, String fechaColectivo) {
    InfoError error = new InfoError();
    HashMap registro = Llamador.fila(new String[] {"CAM_ESTADO", "3", "CAM_DEM_COD_COL_ESP", "43", "CAM_DEM_FEC_COL_ESP", fechaColectivo});
    assertFalse(UtilesPfs.validacionsCol43(new ArrayList(Arrays.asList(registro)), persona, error));
    return Llamador.codigos(error);
  }

  @Test
  public void documentoSegunTipo() {
    // Type G needs ten digits, so nine fail. Type A rejects a lower-case letter, E accepts a
    // lower-case y prefix, and W rejects a number starting 9999. The long forms reject a short U
    // number and a null D letter.
    assertTrue(UtilesPfs.validaIdPfs(llamador, "G", "3000000000", "Z"));
    assertTrue(UtilesPfs.validaIdPfs(llamador, "G", "5000000000", "P"));
    assertFalse(UtilesPfs.validaIdPfs(llamador, "G", "300000000", "Z"));
    assertTrue(UtilesPfs.validaIdPfs(llamador, "A", "47110815", "F"));
    assertFalse(UtilesPfs.validaIdPfs(llamador, "A", "47110815", "f"));
    assertTrue(UtilesPfs.validaIdPfs(llamador, "E", "y1234567", "X"));
    assertFalse(UtilesPfs.validaIdPfs(llamador, "E", "A1234567", "X"));
    assertFalse(UtilesPfs.validaIdPfs(llamador, "W", "99990074", "G"));
    assertTrue(UtilesPfs.validaIdPfs(llamador, "H", "123", "-"));
    assertFalse(UtilesPfs.validaIdPfs(llamador, "Q", "47110815", "F"));
    assertFalse(UtilesPfs.validaIdPfs(llamador, "U", "0129007", "G", "Ana", "Puig", "15/03/1990"));
    assertFalse(UtilesPfs.validaIdPfs(llamador, "D", "47110815", null, "Ana", "Puig", "15/03/1990"));
  }

  @Test
  public void personaSegunProcesoYDemanda() {
    // A ten-digit G document makes an otherwise complete person valid with no demand.
    assertTrue(UtilesPfs.validaPfs(llamador, persona(new String[] {"CAM_PFS_TIP_DOC", "G", "CAM_PFS_NUM_DOC", "3000000000",
        "CAM_PFS_LET_DOC", "Z"}), null, null));
    // With letter G on the default document, academic level 30 against the demand's level 40,
    // channel 3 with no SMS, and this preferred name, validation fails. It yields four errors in
    // the asserted order, the first of them unkeyed.
    InfoPfs persona = persona(new String[] {"CAM_PFS_LET_DOC", "G", "CAM_PFS_NIV_ACA", "30", "CAM_PFS_MIT_COM_PRF", "3",
        "CAM_PFS_NOM_SEN", "Anna"});
    assertFalse(UtilesPfs.validaPfs(llamador, persona, null, demanda(new String[] {"CAM_DEM_NIV_FOR_INT", "40", "CAM_DEM_UAG_INS", "0108001"})));
    assertEquals(Arrays.asList("ERPFS0023", "CAM_PFS_NIV_ACA ERDEM0001", "CAM_PFS_SMS ERPFS0111", "CAM_PFS_NOM_SEN ERPFS0272"),
        llamador.errores());
    llamador.errores = new InfoError();
    // Under MODIFICACION, with an SMS and a sex value added, validation passes. The preferred name
    // now raises warning ARPFS0015 instead of ERPFS0272.
    llamador.proceso = "MODIFICACION";
    persona.putAll(Llamador.fila(new String[] {"CAM_PFS_SMS", "612345678", "CAM_PFS_SEX_SEN", "2"}));
    assertTrue(UtilesPfs.validaPfs(llamador, persona, null, null));
    assertEquals(Arrays.asList("CAM_PFS_NOM_SEN ARPFS0015"), llamador.advertencias());
  }

  @Test
  public void domicilioResidencia() {
    // The foreign baseline passes with no demand and with voluntary-return flag S. An empty demand
    // gives ERPFS0019 on the country, so the presence of a demand alone changes the outcome.
    assertEquals(Arrays.asList(), residencia(extranjero(new String[0]), null));
    assertEquals(Arrays.asList(), residencia(extranjero(new String[0]), demanda(new String[] {"CAM_DEM_IND_VOL_REG", "S"})));
    assertEquals(Arrays.asList("CAM_PFS_PAI_RES ERPFS0019"), residencia(extranjero(new String[0]), demanda(new String[0])));
    // Putting a national municipality back on a foreign resident yields ERPFS0014.
    assertEquals(Arrays.asList("CAM_PFS_MUN_RES ERPFS0014"), residencia(extranjero(new String[] {"CAM_PFS_MUN_RES", "08019"}), null));
    // A blank foreign address line and a blank foreign postal code each give ERPFS0017.
    assertEquals(Arrays.asList("CAM_PFS_DOM_RES_EXT_1 ERPFS0017", "CAM_PFS_CPS_RES_EXT ERPFS0017"),
        residencia(extranjero(new String[] {"CAM_PFS_DOM_RES_EXT_1", "", "CAM_PFS_CPS_RES_EXT", ""}), null));
    // For a national resident, street number 000 gives ERPFS0098, and a foreign postal code gives
    // ERPFS0015.
    assertEquals(Arrays.asList("CAM_PFS_NUM_VIA_RES ERPFS0098", "CAM_PFS_CPS_RES_EXT ERPFS0015"),
        residencia(persona(new String[] {"CAM_PFS_NUM_VIA_RES", "000", "CAM_PFS_CPS_RES_EXT", "75002"}), null));
    InfoPfs sinVia = persona(new String[0]);
    sinVia.remove("CAM_PFS_TIP_VIA_RES");
    assertEquals(Arrays.asList("CAM_PFS_TIP_VIA_RES ERPFS0016"), residencia(sinVia, null));
    // Registers 08002 in the stub's ambito table. Using it as the residence postal code then
    // yields ERISE0075.
    llamador.ambito("08002", 7, null, null, null, new String[0]);
    assertEquals(Arrays.asList("CAM_PFS_CPS_RES ERISE0075"), residencia(persona(new String[] {"CAM_PFS_CPS_RES", "08002"}), null));
    // Flag S on a national resident gives ERPFS0018 on the country. An office code of 0128001
    // instead of 0108001 gives ERPFS0020 on the municipality.
    assertEquals(Arrays.asList("CAM_PFS_PAI_RES ERPFS0018"),
        residencia(persona(new String[0]), demanda(new String[] {"CAM_DEM_IND_VOL_REG", "S", "CAM_DEM_UAG_INS", "0108001"})));
    assertEquals(Arrays.asList("CAM_PFS_MUN_RES ERPFS0020"),
        residencia(persona(new String[0]), demanda(new String[] {"CAM_DEM_UAG_INS", "0128001"})));
    // TRASLADO_ENTRE_CA together with community property 13 yields ERPFS0077. The property is
    // cleared in finally, while proceso stays set only for the rest of this test.
    llamador.proceso = "TRASLADO_ENTRE_CA";
    System.setProperty("sicas.codigo.comunidad", "13");
    try {
      assertEquals(Arrays.asList("CAM_PFS_MUN_RES ERPFS0077"),
          residencia(persona(new String[0]), demanda(new String[] {"CAM_DEM_UAG_INS", "0108001"})));
    }
    finally {
      System.clearProperty("sicas.codigo.comunidad");
    }
  }

  @Test
  public void domicilioNotificacion() {
    // Country 724 with nothing else gives an unkeyed ERPFS0016, and a PO box alone is enough to
    // pass. A street type alone yields ERPFS0016 on each of the five other street fields.
    assertEquals(Arrays.asList("ERPFS0016"), notificacion(new String[] {"CAM_PFS_PAI_NOT", "724"}));
    assertEquals(Arrays.asList(), notificacion(new String[] {"CAM_PFS_PAI_NOT", "724", "CAM_PFS_AP_CORREOS", "123"}));
    assertEquals(Arrays.asList("CAM_PFS_NOM_VIA_NOT ERPFS0016", "CAM_PFS_NUM_VIA_NOT ERPFS0016", "CAM_PFS_PRO_NOT ERPFS0016",
        "CAM_PFS_MUN_NOT ERPFS0016", "CAM_PFS_CPS_NOT ERPFS0016"),
        notificacion(new String[] {"CAM_PFS_PAI_NOT", "724", "CAM_PFS_TIP_VIA_NOT", "CL"}));
    // With a foreign country, an expiry of yesterday gives ERPFS0031, number " 0" gives both
    // ERPFS0098 and ERPFS0014, and the missing foreign address fields give ERPFS0017 each.
    assertEquals(Arrays.asList("CAM_PFS_FEC_CAD_DOM_NOT ERPFS0031", "CAM_PFS_NUM_VIA_NOT ERPFS0098",
        "CAM_PFS_NUM_VIA_NOT ERPFS0014", "CAM_PFS_DOM_NOT_EXT_1 ERPFS0017", "CAM_PFS_CPS_NOT_EXT ERPFS0017"),
        notificacion(new String[] {"CAM_PFS_PAI_NOT", "250", "CAM_PFS_FEC_CAD_DOM_NOT", hoyMas(-1, 0), "CAM_PFS_NUM_VIA_NOT", " 0"}));
  }

  @Test
  public void minusvaliaEnSusLimites() {
    // The grade bounds are inclusive 33 to 99.99. For example, 32.99 gives ERPFS0033, 100 gives
    // ERPFS0035 and an empty grade gives ERPFS0032.
    assertEquals(Arrays.asList(), minusvalia("S", "33", null, null));
    assertEquals(Arrays.asList(), minusvalia("S", "99.99", "18/12/2026", null));
    assertEquals(Arrays.asList("CAM_PFS_GRA_MIN ERPFS0033"), minusvalia("S", "32.99", null, null));
    assertEquals(Arrays.asList("CAM_PFS_GRA_MIN ERPFS0035"), minusvalia("S", "100", null, null));
    assertEquals(Arrays.asList("CAM_PFS_GRA_MIN ERPFS0032"), minusvalia("S", "", null, null));
    // An end date equal to the reference day gives ERPFS0036, but passes when the previous end
    // date is that same day. With indicator N, both the grade and the end date give ERPFS0037.
    assertEquals(Arrays.asList("CAM_PFS_FEC_FIN_DIS ERPFS0036"), minusvalia("S", "45", "17/12/2026", null));
    assertEquals(Arrays.asList(), minusvalia("S", "45", "17/12/2026", "17/12/2026"));
    assertEquals(Arrays.asList("CAM_PFS_GRA_MIN ERPFS0037", "CAM_PFS_FEC_FIN_DIS ERPFS0037"), minusvalia("N", "45", "01/01/2027", "01/01/2027"));
    // With a comma separator, 45,5 is accepted and 32,5 still falls below the lower bound.
    System.setProperty("sicas.web.decimal", ",");
    try {
      assertEquals(Arrays.asList(), minusvalia("S", "45,5", null, null));
      assertEquals(Arrays.asList("CAM_PFS_GRA_MIN ERPFS0033"), minusvalia("S", "32,5", null, null));
    }
    finally {
      System.clearProperty("sicas.web.decimal");
    }
  }

  @Test
  public void nacionalidadSegunDocumento() {
    // Each case pairs a nationality with a document type and the EU flag, and yields its own code
    // from ERPFS0086 to ERPFS0089. The first message carries the type D as its value. An empty
    // nationality yields ERPFS0038 and then ERPFS0085.
    assertEquals(Arrays.asList("CAM_PFS_NAC ERPFS0086"), nacionalidad("250", "D", true, null));
    assertEquals(Arrays.asList("D"), ((Map) llamador.errores.getMensajes().get(0)).get("VALORES"));
    assertEquals(Arrays.asList("CAM_PFS_NAC ERPFS0087"), nacionalidad("724", "E", false, null));
    assertEquals(Arrays.asList("CAM_PFS_NAC ERPFS0088"), nacionalidad("840", "U", false, null));
    assertEquals(Arrays.asList("CAM_PFS_NAC ERPFS0089"), nacionalidad("250", "W", true, null));
    assertEquals(Arrays.asList("CAM_PFS_NAC ERPFS0038", "CAM_PFS_NAC ERPFS0085"), nacionalidad("", "E", false, null));
    // Setting modulo to DEM lets a null nationality pass with type G. With a return-flag demand,
    // 191/U/EU passes, while 840/W/non-EU reports ERPFS0007 on the birth date field.
    llamador.modulo = "DEM";
    assertEquals(Arrays.asList(), nacionalidad(null, "G", false, null));
    InfoDem regreso = demanda(new String[] {"CAM_DEM_IND_VOL_REG", "S"});
    assertEquals(Arrays.asList(), nacionalidad("191", "U", true, regreso));
    assertEquals(Arrays.asList("CAM_PFS_FEC_NAC ERPFS0007"), nacionalidad("840", "W", false, regreso));
  }

  @Test
  public void permisoDeTrabajo() {
    // Registers F1 as a permit type whose flag in TIPPRMTRA-PERMANEN is N, and gives F3 flag S
    // without any TIPPRMTRA entry.
    llamador.codigo("TIPPRMTRA", "F1", "Temporal").codigo("TIPPRMTRA-PERMANEN", "F1", "N").codigo("TIPPRMTRA-PERMANEN", "F3", "S");
    String[] extranjero = {"CAM_PFS_TIP_DOC", "W", "CAM_PFS_NAC", "840"};
    // A W-type person from 840 with no permit type gets ERPFS0041. F1 without an expiry gets
    // ERPFS0041 and ERPFS0042 on the expiry, and F3 gets ERPFS0100 and ERPFS0002 on the type.
    assertEquals(Arrays.asList("CAM_PFS_TIP_AUT_ADM ERPFS0041"), permiso(persona(extranjero)));
    InfoPfs persona = persona(extranjero);
    persona.put("CAM_PFS_TIP_AUT_ADM", "F1");
    assertEquals(Arrays.asList("CAM_PFS_FEC_CAD_AUT_ADM ERPFS0041", "CAM_PFS_FEC_CAD_AUT_ADM ERPFS0042"), permiso(persona));
    persona.put("CAM_PFS_TIP_AUT_ADM", "F3");
    assertEquals(Arrays.asList("CAM_PFS_TIP_AUT_ADM ERPFS0100", "CAM_PFS_TIP_AUT_ADM ERPFS0002"), permiso(persona));
    // A permit number without a type yields ERPFS0042 on the type and ERPFS0043 on the number.
    assertEquals(Arrays.asList("CAM_PFS_TIP_AUT_ADM ERPFS0042", "CAM_PFS_NUM_AUT_ADM ERPFS0043"),
        permiso(persona(new String[] {"CAM_PFS_NUM_AUT_ADM", "123"})));
    persona = persona(new String[] {"CAM_PFS_TIP_DOC", "E", "CAM_PFS_NAC", "840", "CAM_PFS_TIP_AUT_ADM", "F1",
        "CAM_PFS_FEC_CAD_AUT_ADM", "01/06/2026", "CAM_PFS_SEC_AUT_ADM", "A", "CAM_PFS_OCU_AUT_ADM", "B",
        "CAM_PFS_AUT_AMB_TER_PRO", "08", "CAM_PFS_CA_AUT_ADM", "09"});
    // With these sector, occupation and territory values, the sector gets ERPFS0044 and the
    // autonomous-community field gets ERPFS0099.
    assertEquals(Arrays.asList("CAM_PFS_SEC_AUT_ADM ERPFS0044", "CAM_PFS_CA_AUT_ADM ERPFS0099"), permiso(persona));
  }

  @Test
  public void renovacionDelPermiso() {
    llamador.codigo("TIPPRMTRA", "F1", "Temporal").codigo("TIPPRMTRA-PERMANEN", "F1", "N");
    InfoPfs persona = persona(new String[] {"CAM_PFS_TIP_DOC", "E", "CAM_PFS_NAC", "840", "CAM_PFS_TIP_AUT_ADM", "F1",
        "CAM_PFS_FEC_CAD_AUT_ADM", "01/06/2026", "CAM_PFS_FEC_SOL_REN_AUT_ADM", "01/04/2026"});
    // Renewal requests are accepted from 61 days before the expiry up to 92 days after it. One day
    // earlier gives ERPFS0104 and one day later gives ERPFS0105.
    assertEquals(Arrays.asList(), permiso(persona));
    persona.put("CAM_PFS_FEC_SOL_REN_AUT_ADM", "31/03/2026");
    assertEquals(Arrays.asList("CAM_PFS_FEC_SOL_REN_AUT_ADM ERPFS0104"), permiso(persona));
    persona.put("CAM_PFS_FEC_SOL_REN_AUT_ADM", "01/09/2026");
    assertEquals(Arrays.asList(), permiso(persona));
    persona.put("CAM_PFS_FEC_SOL_REN_AUT_ADM", "02/09/2026");
    assertEquals(Arrays.asList("CAM_PFS_FEC_SOL_REN_AUT_ADM ERPFS0105"), permiso(persona));

    // With these limits, a request on the expiry day and a presentation one day before the request
    // give ERPFS0108 and ERPFS0107. A presentation 11 days after the request gives ERPFS0106.
    llamador.valores.put("DIES_MAX_RENO_AUT", "10");
    llamador.valores.put("DIES_SOLI_RENO_AUT", "5");
    persona.put("CAM_PFS_FEC_SOL_REN_AUT_ADM", "01/06/2026");
    persona.put("CAM_PFS_FEC_PRE_REN_AUT_ADM", "31/05/2026");
    assertEquals(Arrays.asList("CAM_PFS_FEC_PRE_REN_AUT_ADM ERPFS0108", "CAM_PFS_FEC_PRE_REN_AUT_ADM ERPFS0107"), permiso(persona));
    persona.put("CAM_PFS_FEC_PRE_REN_AUT_ADM", "12/06/2026");
    assertEquals(Arrays.asList("CAM_PFS_FEC_PRE_REN_AUT_ADM ERPFS0106"), permiso(persona));

    // With a 30-day notice value, the first expiry raises ARPFS0007 carrying the full name, the
    // document and the expiry. Moving the expiry one day later raises nothing, so the notice
    // window ends between those two days.
    llamador.valores.put("AVS_REN_AUT_ADM", "30");
    persona = persona(new String[] {"CAM_PFS_TIP_DOC", "E", "CAM_PFS_NAC", "840", "CAM_PFS_TIP_AUT_ADM", "F1",
        "CAM_PFS_FEC_CAD_AUT_ADM", "16/01/2027", "CAM_PFS_NUM_DOC", "X1234567", "CAM_PFS_LET_DOC", "L"});
    permiso(persona);
    assertEquals(Arrays.asList("ARPFS0007"), llamador.advertencias());
    assertEquals(Arrays.asList("Ana Puig Soler", "E X1234567 L", "16/01/2027"), ((Map) llamador.advertencias.getMensajes().get(0)).get("VALORES"));
    llamador.advertencias = new InfoError();
    persona.put("CAM_PFS_FEC_CAD_AUT_ADM", "17/01/2027");
    permiso(persona);
    assertEquals(Arrays.asList(), llamador.advertencias());
  }

  @Test
  public void edadesYFechaDeNacimiento() throws Exception {
    // Ages are counted in whole birthdays. Someone born on 29 February is 17 on 28 February and 18
    // on 1 March of a non-leap year. Someone born on 1 March is still one year younger on a leap
    // 29 February.
    assertEquals(17, UtilesPfs.getEdad("28/02/2018", "29/02/2000"));
    assertEquals(18, UtilesPfs.getEdad("01/03/2018", "29/02/2000"));
    assertEquals(18, UtilesPfs.getEdad("01/03/2018", "01/03/2000"));
    assertEquals(17, UtilesPfs.getEdad("28/02/2020", "01/03/2002"));
    assertEquals(15, UtilesPfs.getEdad("29/02/2028", "01/03/2012"));
    assertEquals(22, UtilesPfs.getEdad("29/02/2028", "01/03/2005"));
    // A birth date in the future gives ERPFS0057 and one before 1900 gives ERPFS0051. A 29
    // February in a non-leap year gives ERPFS0053 and an empty date gives ERPFS0052.
    assertEquals(Arrays.asList("CAM_PFS_FEC_NAC ERPFS0057"), nacimiento("18/12/2026"));
    assertEquals(Arrays.asList("CAM_PFS_FEC_NAC ERPFS0051"), nacimiento("31/12/1899"));
    assertEquals(Arrays.asList("CAM_PFS_FEC_NAC ERPFS0053"), nacimiento("29/02/1990"));
    assertEquals(Arrays.asList("CAM_PFS_FEC_NAC ERPFS0052"), nacimiento(""));
    assertEquals(Arrays.asList(), nacimiento("17/12/2010"));
    // Turning 18 exactly today passes, being one day short fails, and ISO-formatted text fails.
    assertTrue(UtilesPfs.validaMayorEdad(hoyMas(0, -18)));
    assertFalse(UtilesPfs.validaMayorEdad(hoyMas(1, -18)));
    assertFalse(UtilesPfs.validaMayorEdad("1990-03-15"));
  }

  @Test
  public void cargasFamiliares() {
    // Indicator S without a description fails, and a description without an indicator fails. N
    // with null passes. The two failures recorded ERPFS0029 and then ERPFS0030.
    assertFalse(UtilesPfs.validaCargasFamiliaresPfs(llamador, "S", ""));
    assertFalse(UtilesPfs.validaCargasFamiliaresPfs(llamador, null, "Dos fills"));
    assertTrue(UtilesPfs.validaCargasFamiliaresPfs(llamador, "N", null));
    assertEquals(Arrays.asList("CAM_PFS_DES_CAR_FAM ERPFS0029", "CAM_PFS_DES_CAR_FAM ERPFS0030"), llamador.errores());
  }

  @Test
  public void avisosDeConfidencialidad() {
    // Marks code 01 with S in CONDESPE-INDCCONF, while the person rows use code 03 in state 1 or
    // state 2.
    llamador.codigo("CONDESPE-INDCCONF", "01", "S");
    InfoPfs noProtegida = persona(new String[0]);
    noProtegida.put("AGR_PFS_COL_PRO", condiciones(new String[] {"03", "1"}));
    InfoPfs borrada = persona(new String[0]);
    borrada.put("AGR_PFS_COL_PRO", condiciones(new String[] {"03", "2"}));
    InfoPfs confidencial = persona(new String[] {"CAM_PFS_IND_CONF", "S"});
    // Against an empty previous record the live row warns ARPFS0010, while a state-2 row with no
    // previous record warns nothing. Turning the confidential flag on warns ARPFS0008, turning it
    // off warns ARPFS0009, and an unchanged record warns nothing.
    assertEquals(Arrays.asList("ARPFS0010"), confidencialidad(noProtegida, new InfoPfs()));
    assertEquals(Arrays.asList(), confidencialidad(borrada, null));
    assertEquals(Arrays.asList("CAM_PFS_IND_CONF ARPFS0008"), confidencialidad(confidencial, noProtegida));
    assertEquals(Arrays.asList("CAM_PFS_IND_CONF ARPFS0009"), confidencialidad(noProtegida, confidencial));
    assertEquals(Arrays.asList("ARPFS0010"), confidencialidad(borrada, noProtegida));
    assertEquals(Arrays.asList(), confidencialidad(noProtegida, noProtegida));
  }

  @Test
  public void indicadorYCondicionesEspeciales() {
    // Marks 01 as VVG and 03 as manually managed. With flag S, code 01 in state 2 fails, while 03
    // in state 1 and 01 in state 0 pass.
    llamador.codigo("CONDESPE-VVG", "01", "VVG").codigo("CONDESPE-INDGMANU", "03", "S");
    assertFalse(UtilesPfs.validaIndConfidencialidad(llamador, condiciones(new String[] {"01", "2"}), "S"));
    assertTrue(UtilesPfs.validaIndConfidencialidad(llamador, condiciones(new String[] {"03", "1"}), "S"));
    assertTrue(UtilesPfs.validaIndConfidencialidad(llamador, condiciones(new String[] {"01", "0"}), "S"));
    // Null rows with an empty flag fail, and the collector then holds three ERPFS0118 errors,
    // accumulated over the calls above.
    assertFalse(UtilesPfs.validaIndicadorConfidencialidad(llamador, null, ""));
    assertEquals(Arrays.asList("CAM_PFS_IND_CONF ERPFS0118", "CAM_PFS_IND_CONF ERPFS0118", "CAM_PFS_IND_CONF ERPFS0118"),
        llamador.errores());

    llamador.errores = new InfoError();
    // The A1 code combined with state "2" fails whether paired with 01 or with 99.
    assertTrue(UtilesPfs.validaColectivosEspeciales(llamador, condiciones(new String[] {"01", "1"}), null));
    assertTrue(UtilesPfs.validaColectivosEspeciales(llamador, condiciones(new String[] {"99", "1", "03", "1"}), "1"));
    assertFalse(UtilesPfs.validaColectivosEspeciales(llamador, condiciones(new String[] {"01", "1", "A1", "1"}), "2"));
    assertFalse(UtilesPfs.validaColectivosEspeciales(llamador, condiciones(new String[] {"99", "1", "A1", "1"}), "2"));
    InfoPfs persona = persona(new String[] {"CAM_PFS_IND_CONF", "S"});
    persona.put("AGR_PFS_COL_PRO", condiciones(new String[] {"03", "0", "04", "1"}));
    // Flag S with 03 in state 0 and 04 in state 1 fails both checks. Swapping to 04 in state 0 and
    // 03 in state 3 makes the manual-management check pass.
    assertFalse(UtilesPfs.validaCompatibilidadCondEspConfidencialidad(persona, llamador, null));
    assertFalse(UtilesPfs.validaGestionManualCondicionesEspeciales(persona, llamador, llamador.errores));
    persona.put("AGR_PFS_COL_PRO", condiciones(new String[] {"04", "0", "03", "3"}));
    assertTrue(UtilesPfs.validaGestionManualCondicionesEspeciales(persona, llamador, llamador.errores));
    assertEquals(Arrays.asList("CAM_PFS_IND_CONF ERPFS0123", "CAM_PFS_IND_CONF ERPFS0123", "CAM_PFS_COD_COL_PRO ERPFS0226"),
        llamador.errores());
  }

  @Test
  public void colectivo43() {
    // A phone with an empty mail and a null date give ERPFS0263 and ERDEM0594. Thirty years and
    // one day of age with today's date give ERDEM0593 and ERDEM0599.
    assertEquals(Arrays.asList("ERPFS0263", "ERDEM0594"),
        col43(persona(new String[] {"CAM_PFS_TLF_CON_1", "934567890", "CAM_PFS_COR_ELE", ""}), null));
    assertEquals(Arrays.asList("ERDEM0593", "ERDEM0599"), col43(persona(new String[] {"CAM_PFS_FEC_NAC", hoyMas(-1, -30)}), hoyMas(0, 0)));
    // An impossible month 13 still returns false, though no code is recorded. A W document with
    // this birth date gives ERDEM0609.
    assertEquals(Arrays.asList(), col43(persona(new String[] {"CAM_PFS_TIP_DOC", "U"}), "31/13/2026"));
    assertEquals(Arrays.asList("ERDEM0609"), col43(persona(new String[] {"CAM_PFS_TIP_DOC", "W", "CAM_PFS_FEC_NAC", "01/01/2005"}), hoyMas(-1, 0)));
    // A row in state 1 is not checked as collective 43, so the validation passes.
    HashMap otroEstado = Llamador.fila(new String[] {"CAM_ESTADO", "1", "CAM_DEM_COD_COL_ESP", "43"});
    assertTrue(UtilesPfs.validacionsCol43(new ArrayList(Arrays.asList(otroEstado)), persona(new String[] {"CAM_PFS_TIP_DOC", "W"}),
        new InfoError()));
  }

  @Test
  public void comparacionDePersonas() {
    InfoPfs primera = persona(new String[0]);
    InfoPfs segunda = persona(new String[0]);
    primera.put("AGR_PFS_COL_PRO", condiciones(new String[] {"01", "1", "03", "1"}));
    segunda.put("AGR_PFS_COL_PRO", condiciones(new String[] {"01", "1"}));
    segunda.put("CAM_PFS_SMS", "612345678");
    // The result depends on argument order. It is true with the longer condition list first and
    // false when reversed, even though the second record also carries an SMS.
    assertTrue(UtilesPfs.areEquals(primera, segunda));
    assertFalse(UtilesPfs.areEquals(segunda, primera));
    // Null surnames on both sides compare equal. A list in place of the mail on one side makes
    // them unequal.
    primera.put("CAM_PFS_APE_2", null);
    segunda.put("CAM_PFS_APE_2", null);
    assertTrue(UtilesPfs.areEquals(primera, segunda));
    segunda.put("CAM_PFS_COR_ELE", new ArrayList());
    assertFalse(UtilesPfs.areEquals(primera, segunda));
  }

  @Test
  public void datosDeImpresionConFechaErronea() {
    InfoDem demanda = demanda(new String[] {"CAM_DEM_FEC_INI_SIT_LAB", "01/02/2026", "CAM_DEM_FEC_INI_SAD", "2026-02-02"});
    Map datos = new HashMap();
    Map parametros = new HashMap();
    // A dd/MM/yyyy date is copied into datos, an ISO-formatted one is left out, and parametros
    // stays empty.
    UtilesPfs.setDatosPers(demanda, persona(new String[0]), false, new HashMap(), datos, parametros, "17/12/2026");
    assertEquals("01/02/2026", datos.get("CAM_DEM_FEC_INI_SIT_LAB"));
    assertFalse(datos.containsKey("CAM_DEM_FEC_INI_SAD"));
    assertTrue(parametros.isEmpty());
  }

  @Test
  public void geografiaYTablasSinDatos() {
    // A null postal code fails. Municipality 08019 counts as inside community 09 only while that
    // property is set, and a code of 010800 fails. An empty list with a maximum of 0 fails.
    assertFalse(UtilesPfs.isCodiPostalDelMunicipi(llamador, null, "08019"));
    System.setProperty("sicas.codigo.comunidad", "09");
    try {
      assertTrue(UtilesPfs.esMunicipioEnComunidad(llamador, "08019", null));
    }
    finally {
      System.clearProperty("sicas.codigo.comunidad");
    }
    assertFalse(UtilesPfs.esMunicipioEnComunidad(llamador, "08019", null));
    assertFalse(UtilesPfs.esMunicipioEnComunidad(llamador, "08019", "010800"));
    assertFalse(UtilesPfs.validaMaximoOcurrencias(new ArrayList(), 0));
  }
}
