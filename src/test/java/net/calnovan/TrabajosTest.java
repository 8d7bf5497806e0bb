/*
 * Exercises each public job of the validation library through Llamador. Where UtilesReglas,
 * ValidaReglas, UtilesPfs, UtilesEpr and UtilesEpl overlap, the same check is called through each
 * of them, and every test asserts both the boolean result and the messages left in Llamador's
 * error and warning lists. JUnit 4 creates a new TrabajosTest for every test method, so each test
 * starts with a fresh Llamador and empty lists. Message assertions compare whole lists, so they
 * fix both the codes and their order.
 */
package net.calnovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import net.calnovan.comunes.UtilesReglas;
import net.calnovan.comunes.ValidaReglas;
import net.calnovan.eecc.UtilesEpl;
import net.calnovan.eecc.UtilesEpr;
import net.calnovan.eecc.UtilesPfs;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.obj.InfoDem;
import net.obj.InfoEpr;
import net.obj.InfoError;
import net.obj.InfoPfs;

/**
 * One short test for each job of the library, as a caller runs it.
 */
public class TrabajosTest {

  /**
   * The same object as llamador, typed as InterfaceTV so that calls through tv pick the overloads
   * that take code tables only.
   */
  private Llamador llamador = new Llamador();
  private InterfaceTV tv = llamador;

  @Test
  public void j01ControlCIF() {
    // In B6543210 the digits 6543210 give an odd-place sum of 3+8+4+0 = 15 (6, 4, 2 and 0 doubled,
    // with digits summed) and an even-place sum of 5+3+1 = 9. The total of 24 leaves control 10−4
    // = 6, and 6 in JABCDEFGHI is F.
    assertEquals("F", UtilesReglas.calculaLetraCIF("B6543210", true));
    assertEquals("6", UtilesReglas.calculaLetraCIF("B6543210", false));
    assertTrue(ValidaReglas.validaCIF("B6543210F"));
    // E differs from the control letter F worked out above.
    assertFalse(ValidaReglas.validaCIF("B6543210E"));
    // These are B6543210's digits without the B, ending in its control digit 6 or its control
    // letter F.
    assertTrue(ValidaReglas.validaIdOtros(llamador, "65432106"));
    assertTrue(UtilesEpr.validaIdOtros(llamador, "6543210F"));
  }

  @Test
  public void j02IdentificadorEmpresario() {
    // 47110815 mod 23 is 7, and position 7 of TRWAGMYFPDXBNJZSQVHLCKE is F, so 47110815F is a
    // valid NIF and 47110815A is not.
    assertTrue(ValidaReglas.validaIdEpr(llamador, "47110815F", false));
    // X counts as 0, and 1234567 mod 23 is 19; position 19 of the letter table is L.
    assertTrue(UtilesEpr.validaIdEpr(tv, "X1234567L"));
    assertTrue(UtilesEpr.validaIdEpr(tv, "+6543210F"));
    assertFalse(UtilesEpr.validaIdEpr(tv, "*6543210F", false));
    assertFalse(UtilesEpr.validaIdEpr(tv, "47110815A"));
    // The InterfaceTV overloads return false without recording messages, so the list is still
    // empty.
    assertEquals(Arrays.asList(), llamador.errores());
    // The cast selects the InterfaceInfoProceso overload, which records messages. Llamador
    // implements both interfaces, so an uncast call could not choose between them.
    assertFalse(UtilesEpr.validaIdEpr((InterfaceInfoProceso) llamador, "47110815A"));
    assertFalse(UtilesEpr.validaIdEpr((InterfaceInfoProceso) llamador, "*6543210F", false));
    InfoEpr empresario = new InfoEpr();
    empresario.put("CAM_EPR_IDE_EPR_PRI", "B6543210G");
    // The record holds only CAM_EPR_IDE_EPR_PRI, with control letter G where B6543210 needs F.
    assertFalse(UtilesEpr.validaCambioId(llamador, empresario));
    // All three messages go on CAM_EPR_IDE, even though the value checked here came from another
    // field.
    assertEquals(Arrays.asList("CAM_EPR_IDE EREPR0006", "CAM_EPR_IDE EREPR0006", "CAM_EPR_IDE EREPR0006"), llamador.errores());
  }

  @Test
  public void j03DocumentoPersona() {
    // With document type D, F passes and G fails, matching the NIF letter worked out above.
    assertTrue(ValidaReglas.validaIdPfs(llamador, "D", "47110815", "F"));
    assertFalse(UtilesPfs.validaIdPfs(llamador, "D", "47110815", "G"));
    // Type U is checked with name, first surname and birth date; the expected result holds with G
    // and with - as the letter.
    assertTrue(UtilesPfs.validaIdPfs(llamador, "U", "01290074", "G", "Ana", "Puig", "15/03/1990"));
    assertTrue(ValidaReglas.validaIdPfs(llamador, "U", "01290074", "-", "Ana", "Puig", "15/03/1990"));
    assertTrue(ValidaReglas.validaLetraNIF("47110815", "F"));
    assertTrue(UtilesEpr.validaLetraNIF("X1234567", "L"));
    assertFalse(UtilesPfs.validaLetraNIF("47110815", "L"));
    assertTrue(ValidaReglas.validaNIE(llamador, "01290074", "Ana", "Puig", "15/03/1990"));
    // The surname with the particles "de la" is expected to pass with the same data as plain Puig.
    assertTrue(UtilesEpr.validaNIE(llamador, "01290074", "Ana", "de la Puig", "15/03/1990"));
  }

  @Test
  public void j04SolapePeriodos() throws Exception {
    // Both periods include 10/01/2026, so a shared end day counts as overlap; ending on 09/01
    // leaves the periods apart.
    assertTrue(UtilesReglas.seSolapanPeriodos(new Fecha("01/01/2026"), new Fecha("10/01/2026"),
        new Fecha("10/01/2026"), new Fecha("20/01/2026")));
    assertFalse(UtilesReglas.seSolapanPeriodos(new Fecha("01/01/2026"), new Fecha("09/01/2026"),
        new Fecha("10/01/2026"), new Fecha("20/01/2026")));
  }

  @Test
  public void j05NumerosYTextos() {
    assertTrue(UtilesReglas.esEntero("42"));
    assertFalse(UtilesReglas.esEntero("4.2"));
    List filas = Arrays.asList(Llamador.fila(new String[] {"CAM_A", "1"}), Llamador.fila(new String[] {"CAM_A", "2"}));
    // The values of CAM_A come back in row order.
    assertEquals(Arrays.asList("1", "2"), UtilesReglas.getCampoTablaHija(filas, "CAM_A"));
    // The property is set only around the call and cleared at once, so no other test sees it.
    System.setProperty("sicas.factoria.dao.tuxedo", "activa");
    assertTrue(UtilesReglas.conexionTuxedo());
    System.clearProperty("sicas.factoria.dao.tuxedo");
    assertTrue(UtilesPfs.isNumeric("123"));
    assertFalse(UtilesEpl.esNumero("12.5"));
    assertTrue(UtilesEpr.validaFormatoDecimal("123.45", 3, 2));
    assertFalse(UtilesPfs.validaFormatoDecimal("145", 2, 2));
  }

  @Test
  public void j06ListasDeCodigos() {
    assertTrue(ValidaReglas.validaLista(llamador, "TCMCSEXO", "1"));
    // Code 3 is absent from TCMCSEXO, which holds only 1 and 2.
    assertFalse(UtilesEpl.validaLista(llamador, "TCMCSEXO", "3", null));
    assertTrue(UtilesPfs.validaLista(llamador, "TDGTPVIA", "CL"));
    assertTrue(UtilesEpr.validaLista(llamador, "TCMCSEXO", "2"));
    assertTrue(UtilesEpr.validaIteraLista(llamador, "TCMCSEXO", new ArrayList(Arrays.asList("1", "2"))));
    // One unknown code, 9, is enough to fail the whole list.
    assertFalse(UtilesEpr.validaIteraLista(llamador, "TCMCSEXO", new ArrayList(Arrays.asList("1", "9")), null));
    assertTrue(UtilesEpr.validaIdiomaComunicacion(llamador, null));
    assertFalse(UtilesEpr.validaIdiomaComunicacion(llamador, "ca"));
    // The activity table is added only here, before the two EURES checks that use code 4520. The
    // second check differs only in 1A, which is not all digits.
    llamador.codigo("TABCCNAE", "4520", "Reparacio");
    assertTrue(UtilesEpr.validaIdEURES(llamador, "4520", "17"));
    assertFalse(UtilesEpr.validaIdEURES(llamador, "4520", "1A"));
    assertTrue(UtilesEpr.validaSexo(llamador, ""));
    assertFalse(UtilesPfs.validaSexo(llamador, "X"));
    assertFalse(UtilesPfs.validaSexoPfs(llamador, "X"));
    // After all these calls the list holds a single message, on CAM_PFS_SEX.
    assertEquals(Arrays.asList("CAM_PFS_SEX ERPFS0002"), llamador.errores());
  }

  @Test
  public void j07CuentaCotizacion() {
    // Regime 0111 is added to TCHRGCOT. The same account fails with province 99, which Llamador
    // does not register in TCFPROSS.
    llamador.codigo("TCHRGCOT", "0111", "General");
    assertTrue(UtilesEpl.validaCuentaCotizacion(llamador, "0111", "08", "1234567"));
    assertFalse(UtilesEpl.validaCuentaCotizacion(llamador, "0111", "99", "1234567"));
    // All-zero parts are expected to count as provisional.
    assertTrue(UtilesEpl.esCuentaCotizacionProvisional("0000", "00", "0000000"));
    HashMap datos = Llamador.fila(new String[] {"CAM_EPL_REG_COT", "0111", "CAM_EPL_PRO_COT", "08"});
    // The row has a regime and a province but no account number, and the check is expected to
    // fail.
    assertFalse(UtilesEpl.compruebaCamposEpl(datos));
  }

  @Test
  public void j08NumeroSeguridadSocial() {
    // 8 × 10,000,000 + 1234567 = 81234567, which leaves 74 mod 97; control 74 passes and 75 fails.
    assertTrue(UtilesEpr.validaNumeroSeguridadSocial(llamador, "08", "01234567", "74"));
    assertFalse(UtilesPfs.validaNumeroSeguridadSocial(llamador, "08", "01234567", "75"));
    assertFalse(UtilesPfs.validaNumeroSSPfs(llamador, "08", "01234567", "75", null));
    // The list then holds a single message, on CAM_PFS_SSO_PRO.
    assertEquals(Arrays.asList("CAM_PFS_SSO_PRO ERPFS0039"), llamador.errores());
  }

  @Test
  public void j09RegistroEmpresario() {
    InfoEpr empresario = new InfoEpr();
    empresario.putAll(Llamador.fila(new String[] {"CAM_EPR_IDE", "B65432106", "CAM_EPR_RAZ_SOC", "Tallers Puig SL",
        "CAM_EPR_TIP_VIA", "CL", "CAM_EPR_NOM_VIA", "Major", "CAM_EPR_NUM_VIA", "12", "CAM_EPR_MUN", "08019",
        "CAM_EPR_COD_POS", "08001", "CAM_EPR_TEL", "934567890", "CAM_EPR_COR_ELE", "info@tallers.cat"}));
    // A full employer record whose via, municipality and postal code are all in Llamador's tables
    // passes with no message.
    assertTrue(UtilesEpr.validaEpr(llamador, empresario));
    assertEquals(Arrays.asList(), llamador.errores());
    // 08999 is not in TDPMUNIC, and the check leaves one message, on CAM_EPR_MUN.
    empresario.put("CAM_EPR_MUN", "08999");
    assertFalse(UtilesEpr.validaEpr(llamador, empresario, false));
    assertEquals(Arrays.asList("CAM_EPR_MUN EREPR0007"), llamador.errores());
    assertFalse(UtilesEpr.validaDomicilio(llamador, "CL", "Major", "12", null, "08999", null, null, null));
    // compruebaCamposEpr still returns true with the unknown municipality.
    assertTrue(UtilesEpr.compruebaCamposEpr(empresario));
    // The code is placed in the list that getErrores returns before the check looks for it.
    empresario.getErrores().add("NO_EXISTE");
    assertTrue(UtilesEpr.isNoExisteCodeRetorno(empresario, "NO_EXISTE"));
  }

  @Test
  public void j10AdrecaCentreTreball() {
    Map centre = Llamador.fila(new String[] {"CAM_AGN_TIP_VIA", "CL", "CAM_AGN_NOM_VIA", "Major", "CAM_AGN_NUM_VIA", "12",
        "CAM_AGN_BIS_DUP", "B", "CAM_AGN_PIS", "3"});
    // TDGTPVIA turns CL into Carrer and TAGBISDU turns B into bis. The parts are joined with a
    // comma and a space in the order via, number, bis, floor.
    assertEquals("Carrer Major, 12, bis, 3", UtilesEpr.getAdrecaCentreTreball(llamador, centre));
    Map empresario = new HashMap();
    empresario.put("AGR_AGN_CEN_TRE", new ArrayList(Arrays.asList(centre)));
    // The address is written back into the row held in AGR_AGN_CEN_TRE, so the assertion reads the
    // same map instance under CAM_CEN_TRE_DIR.
    UtilesEpr.setAdrecaCentreTreball(llamador, empresario);
    assertEquals("Carrer Major, 12, bis, 3", centre.get("CAM_CEN_TRE_DIR"));
  }

  @Test
  public void j11TelefonosSMSYCorreo() {
    // Nine-digit numbers starting with 9 or 6 pass, and so does a +34 prefix; a number starting
    // with 5 fails.
    assertTrue(UtilesEpr.validaTelefono("934567890"));
    assertTrue(UtilesEpr.validaTelefonoContacto("+34612345678"));
    assertFalse(UtilesPfs.validaTelefonoContacto("512345678"));
    assertTrue(UtilesEpr.validaEmail("ana.puig@correu.cat"));
    assertFalse(UtilesPfs.validaEmail("ana.puig@"));
    // With an InfoError argument, validaSMS writes into that object, and none of its messages
    // reach Llamador's list.
    InfoError error = new InfoError();
    assertFalse(UtilesEpr.validaSMS("812345678", error));
    assertEquals(Arrays.asList("CAM_PFS_SMS ERPFS0114"), Llamador.codigos(error));
    assertFalse(UtilesPfs.validaTelefonosPfs(llamador, "612345678", "12", null, null, null, null, "S", null));
    assertFalse(UtilesPfs.validaSMS(llamador, "61234567"));
    assertFalse(UtilesPfs.validaEMailPfs(llamador, "ana@"));
    assertFalse(UtilesPfs.validaCorreuElectronicPfs(llamador, null, null));
    assertFalse(UtilesPfs.validaMitjaComunicaciPreferent(llamador, true, "2", "ana@correu.cat", ""));
    // Five calls leave six messages, and the last one, ERPFS0111, has no field.
    assertEquals(Arrays.asList("CAM_PFS_TLF_CON_2 ERPFS0021", "CAM_PFS_IND_MEN_TLF_3 ERPFS0022", "CAM_PFS_SMS ERPFS0113",
        "CAM_PFS_COR_ELE ERPFS0045", "CAM_PFS_COR_ELE ERPFS0253", "ERPFS0111"), llamador.errores());
    // Emails that differ only in case give false; phones that differ in one digit give true.
    assertFalse(UtilesPfs.borraFechaValEmail("ANA@correu.cat", "ana@correu.cat"));
    assertTrue(UtilesPfs.borraFechaValSMS("612345678", "612345679"));
  }

  @Test
  public void j12FechasYEdades() throws Exception {
    assertTrue(UtilesEpr.validaFechaNacimiento("17/12/2026", "15/03/1990"));
    // A birth date one day after the server date fails.
    assertFalse(UtilesEpr.validaFechaNacimiento("17/12/2026", "18/12/2026"));
    // 2026 − 1990 = 36, and 15 March has passed by 17 December, so no year is taken off.
    assertEquals(36, UtilesPfs.getEdad("17/12/2026", "15/03/1990"));
    // Someone born 01/01/2012 is 14 on 17/12/2026, and the check records ERPFS0091 on
    // CAM_PFS_FEC_NAC.
    assertFalse(UtilesPfs.validaFechaNacimientoPfs(llamador, "17/12/2026", "01/01/2012", "D", null));
    assertEquals(Arrays.asList("CAM_PFS_FEC_NAC ERPFS0091"), llamador.errores());
    assertTrue(UtilesPfs.validaMayorEdad("15/03/1990"));
    // Today's date as the birth date is under age whatever the clock says.
    assertFalse(UtilesPfs.validaMayorEdad(new Fecha().getFechaCorta()));
  }

  @Test
  public void j13RegistroPersona() {
    InfoPfs persona = Llamador.personaCorrecta();
    assertTrue(UtilesPfs.validaPfs(llamador, persona, null, null));
    assertEquals(Arrays.asList(), llamador.errores());
    assertEquals(Arrays.asList(), llamador.advertencias());
    persona.put("CAM_PFS_TLF_CON_1", "12345");
    persona.remove("CAM_PFS_APE_2");
    // The short phone is an error, while the missing second surname is only a warning; the result
    // is false.
    assertFalse(UtilesPfs.validaPfs(llamador, persona, null, null));
    assertEquals(Arrays.asList("CAM_PFS_TLF_CON_1 ERPFS0021"), llamador.errores());
    assertEquals(Arrays.asList("CAM_PFS_APE_2 ARPFS0000"), llamador.advertencias());
  }

  @Test
  public void j14Geografia() {
    InfoPfs persona = Llamador.personaCorrecta();
    persona.put("CAM_PFS_PRO_NOT", "28");
    // With true the expected 08 matches residence municipality 08019; with false the expected 28
    // matches CAM_PFS_PRO_NOT.
    assertEquals("08", UtilesPfs.extractProvinciaFromMunicipi(persona, true));
    assertEquals("28", UtilesPfs.extractProvinciaFromMunicipi(persona, false));
    assertEquals("Barcelona", UtilesPfs.getProvinciaDescriptinFromCode(llamador, "08"));
    assertTrue(UtilesPfs.isCodiPostalDelMunicipi(llamador, "08001", "08019"));
    // The two codes differ only in 08 versus 28, and Llamador gives provinces 08 and 28
    // communities 09 and 13.
    assertTrue(UtilesPfs.esMunicipioEnComunidad(llamador, "08019", "0108001"));
    assertFalse(UtilesPfs.esMunicipioEnComunidad(llamador, "08019", "0128001"));
  }

  @Test
  public void j15ComparaPersonas() {
    InfoPfs persona = Llamador.personaCorrecta();
    persona.put("CAM_DEM_UAG_INS", "0108001");
    InfoPfs filtrada = UtilesPfs.filterFieldsPF(persona);
    assertFalse(filtrada.containsKey("CAM_DEM_UAG_INS"));
    // Only CAM_DEM_UAG_INS is dropped; every other field is kept, as the size check shows.
    assertEquals(persona.size() - 1, filtrada.size());
    InfoPfs otra = Llamador.personaCorrecta();
    otra.put("CAM_PFS_NOM", "ANA");
    // Names that differ only in case compare equal; Anna does not.
    assertTrue(UtilesPfs.areEquals(persona, otra));
    otra.put("CAM_PFS_NOM", "Anna");
    assertFalse(UtilesPfs.areEquals(persona, otra));
  }

  @Test
  public void j16ConfidencialidadYCondicionesEspeciales() {
    // Code 01 is marked S in CONDESPE-INDCCONF and listed in CONDESPE-VVG. The person is
    // confidential and has one condition row in state 1.
    llamador.codigo("CONDESPE-INDCCONF", "01", "S").codigo("CONDESPE-VVG", "01", "VVG");
    InfoPfs persona = Llamador.personaCorrecta();
    persona.put("CAM_PFS_IND_CONF", "S");
    List condiciones = new ArrayList(Arrays.asList(Llamador.fila(new String[] {"CAM_PFS_COD_COL_PRO", "01", "CAM_ESTADO", "1"})));
    persona.put("AGR_PFS_COL_PRO", condiciones);
    UtilesPfs.validaInscripcionConfidencialesDem(llamador, persona, null);
    // The only effect asserted is warning ARPFS0008 on CAM_PFS_IND_CONF.
    assertEquals(Arrays.asList("CAM_PFS_IND_CONF ARPFS0008"), llamador.advertencias());
    assertTrue(UtilesPfs.validaIndConfidencialidad(llamador, condiciones, "S"));
    assertTrue(UtilesPfs.validaIndicadorConfidencialidad(llamador, condiciones, "S"));
    assertTrue(UtilesPfs.validaCompatibilidadCondEspConfidencialidad(persona, llamador, llamador.errores));
    assertFalse(UtilesPfs.validaGestionManualCondicionesEspeciales(persona, llamador, llamador.errores));
    llamador.codigo("CONDESPE-INDGAUTO", "01", "S");
    // Once 01 is in CONDESPE-INDGAUTO this check is expected to pass.
    assertTrue(UtilesPfs.validaGestionAutomaticaCondicionesEspeciales(persona, llamador, llamador.errores));
    assertFalse(UtilesPfs.validaColectivosEspeciales(llamador, condiciones, "1"));
    // Errors passed in as llamador.errores land in the same list that llamador.errores() reads.
    assertEquals(Arrays.asList("CAM_PFS_COD_COL_PRO ERPFS0226", "CAM_PFS_IND_CONF ERPFS0134"), llamador.errores());
  }

  @Test
  public void j17Colectivo43() {
    InfoPfs persona = Llamador.personaCorrecta();
    HashMap registro = Llamador.fila(new String[] {"CAM_ESTADO", "3", "CAM_DEM_COD_COL_ESP", "43"});
    // A state-3 record with collective 43 passes for the standard person, both on its own and
    // inside a list.
    assertTrue(UtilesPfs.validacions43(registro, persona, llamador.errores));
    assertTrue(UtilesPfs.validacionsCol43(new ArrayList(Arrays.asList(registro)), persona, llamador.errores));
    persona.put("CAM_PFS_TIP_DOC", "H");
    // With document type H the same record fails with ERDEM0609, recorded without a field.
    assertFalse(UtilesPfs.validacions43(registro, persona, llamador.errores));
    assertEquals(Arrays.asList("ERDEM0609"), llamador.errores());
  }

  @Test
  public void j18DatosImpresion() {
    InfoDem demanda = new InfoDem();
    demanda.putAll(Llamador.fila(new String[] {"CAM_DEM_COD_SIT_ACT", "A", "CAM_DEM_FEC_INI_SIT_LAB", "01/02/2026 10:00:00",
        "CAM_DEM_FEC_INI_SAD", "02/02/2026", "CAM_DEM_FEC_INI_CAU_SAD", "03/02/2026"}));
    HashMap entidad = Llamador.fila(new String[] {"CAM_SEG_ETG_MUN_COD", "08019", "CAM_SEG_EGR_NOM", "Joan"});
    Map datos = new HashMap();
    Map parametros = new HashMap();
    System.setProperty("sicas.usuario.entidadGestora", "SOC");
    // The property is set only during the call; its value SOC is expected in CAM_SEG_ETG_COD.
    UtilesPfs.setDatosPers(demanda, Llamador.personaCorrecta(), true, entidad, datos, parametros, "17/12/2026");
    System.clearProperty("sicas.usuario.entidadGestora");
    assertEquals("Ana", datos.get("CAM_PFS_NOM"));
    // The start date and time is cut to its date part.
    assertEquals("01/02/2026", datos.get("CAM_DEM_FEC_INI_SIT_LAB"));
    assertEquals("SOC", datos.get("CAM_SEG_ETG_COD"));
    assertEquals("08019", datos.get("CAM_SEG_ETG_MUN_COD"));
    assertEquals("Joan", datos.get("CAM_SEG_EGR_NOM"));
    assertEquals("0", parametros.get("TXT_IND_HIS_DEM"));
    // TXT_ANO_SYS follows the clock's year, not the 17/12/2026 passed in.
    assertEquals(String.valueOf(new Fecha().getAgno()), parametros.get("TXT_ANO_SYS"));
  }

  @Test
  public void j19TablasYProcesos() {
    List filas = Arrays.asList(Llamador.fila(new String[] {"CAM_ESTADO", "1"}), Llamador.fila(new String[] {"CAM_ESTADO", "2"}),
        Llamador.fila(new String[] {"CAM_ESTADO", "3"}));
    assertTrue(UtilesPfs.validaMaximoOcurrencias(filas, 2));
    assertFalse(UtilesPfs.validaMaximoOcurrencias(filas, 3));
    // Two of the three rows have a state other than 2, and obtenerEnTabla is expected to give 2.
    assertEquals(2, UtilesPfs.obtenerEnTabla(filas));
    HashMap historiales = Llamador.fila(new String[] {"CAM_PFS_SEL_HIST_CONFIDEN", "s", "CAM_PFS_SEL_HIST_COND_ESPE", "N"});
    // A lower-case s selects a history; N does not.
    assertEquals(Arrays.asList("CAM_PFS_SEL_HIST_CONFIDEN"), UtilesPfs.historialsAConsultar(historiales));
    assertFalse(UtilesPfs.isHistSelected(historiales, "CAM_PFS_SEL_HIST_COND_ESPE"));
    // The process names are told apart by the string given: ALTA_RESTRICTIVA_PFS counts as an
    // alta, and plain ALTA is not restrictive.
    assertTrue(UtilesPfs.isAltaPfs("ALTA_RESTRICTIVA_PFS"));
    assertTrue(UtilesPfs.isModificacionPfs("MODIFICACION"));
    assertFalse(UtilesPfs.isProcesoRestrictivo("ALTA"));
    assertTrue(UtilesPfs.compruebaCamposPfs(Llamador.personaCorrecta()));
  }
}
