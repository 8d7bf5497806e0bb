/*
 * Exercises the ValidaReglas validators for company codes, entrepreneur identifiers, personal
 * documents chosen by a type code, NIF control letters and NIE numbers checked with name initials.
 * One Llamador serves as the caller context. In nieConIniciales a code-table entry is registered
 * on that Llamador before validaNIE runs, so that case relies on the setup coming first.
 */
package net.calnovan.comunes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.calnovan.Llamador;

public class ValidaReglasTest {

  /**
   * JUnit 4 builds a new test instance for each test method, so the code registered in
   * nieConIniciales does not carry over into the other tests.
   */
  private Llamador tv = new Llamador();

  @Test
  public void cifSegunTipo() {
    // Both a lower-case prefix with a lower-case letter and a trailing digit in place of a letter
    // are accepted.
    assertTrue(ValidaReglas.validaCIF("b6543210f"));
    assertTrue(ValidaReglas.validaCIF("B65432106"));
    assertTrue(ValidaReglas.validaCIF("Q0812345G"));
    // This has the same body as the accepted Q case but ends in a digit, so for Q the final
    // character must be the letter. The K prefix and the missing control character are also
    // rejected.
    assertFalse(ValidaReglas.validaCIF("Q08123457"));
    assertFalse(ValidaReglas.validaCIF("K0812345G"));
    assertFalse(ValidaReglas.validaCIF("B6543210"));
  }

  @Test
  public void identificadorEmpresarioSegunPrimerCaracter() {
    assertTrue(ValidaReglas.validaIdEpr(tv, "X1234567L", false));
    assertFalse(ValidaReglas.validaIdEpr(tv, "x1234567L", false));
    // An identifier starting with * passes only when the boolean flag is true, and an empty
    // identifier fails even with the flag set.
    assertTrue(ValidaReglas.validaIdEpr(tv, "*6543210F", true));
    assertFalse(ValidaReglas.validaIdEpr(tv, "*6543210F", false));
    assertTrue(ValidaReglas.validaIdEpr(tv, "B6543210F", false));
    assertFalse(ValidaReglas.validaIdEpr(tv, "", true));
  }

  @Test
  public void documentoPersonaSegunTipo() {
    // Each call pairs a type code with a number and a letter. Type D needs eight digits and a
    // letter. E accepts Y but not A as the first character. W rejects a number starting 9999. G
    // takes ten digits. H and A accept the dash letter, but A still needs an all-digit number, and
    // the unknown type Q fails.
    assertFalse(ValidaReglas.validaIdPfs(tv, "D", "4711081", "F"));
    assertFalse(ValidaReglas.validaIdPfs(tv, "D", "47110815", ""));
    assertTrue(ValidaReglas.validaIdPfs(tv, "E", "Y1234567", "X"));
    assertFalse(ValidaReglas.validaIdPfs(tv, "E", "A1234567", "X"));
    assertTrue(ValidaReglas.validaIdPfs(tv, "W", "01290074", "G"));
    assertFalse(ValidaReglas.validaIdPfs(tv, "W", "99990074", "G"));
    assertTrue(ValidaReglas.validaIdPfs(tv, "G", "3000000000", "Z"));
    assertTrue(ValidaReglas.validaIdPfs(tv, "G", "5000000000", "P"));
    assertTrue(ValidaReglas.validaIdPfs(tv, "H", "123", "-"));
    assertTrue(ValidaReglas.validaIdPfs(tv, "A", "1", "-"));
    assertFalse(ValidaReglas.validaIdPfs(tv, "A", "1A", "-"));
    assertFalse(ValidaReglas.validaIdPfs(tv, "Q", "47110815", "F"));
    // The seven-argument form also takes a first name, a surname and a birth date. Changing only
    // the date by one day, or dropping one digit, turns the result to false, so these extra fields
    // take part in the check.
    assertTrue(ValidaReglas.validaIdPfs(tv, "U", "01290074", "G", "", "Puig", "15/03/1990"));
    assertFalse(ValidaReglas.validaIdPfs(tv, "U", "01290074", "G", "Ana", "Puig", "16/03/1990"));
    assertFalse(ValidaReglas.validaIdPfs(tv, "U", "0129007", "G", "Ana", "Puig", "15/03/1990"));
  }

  @Test
  public void letraNIF() {
    // A null letter is accepted and a lower-case letter matches. A wrong letter fails, and so does
    // a non-digit inside the number.
    assertTrue(ValidaReglas.validaLetraNIF("47110815", null));
    assertTrue(ValidaReglas.validaLetraNIF("47110815", "f"));
    assertFalse(ValidaReglas.validaLetraNIF("47110815", "O"));
    assertFalse(ValidaReglas.validaLetraNIF("4711081A", "F"));
  }

  @Test
  public void nieConIniciales() {
    // Registers value 099 under key /P in THTIDEXT-CORRENUM. The passing call uses "/" as the
    // first name and a number beginning 099. The failing call has a different number and a null
    // birth date.
    tv.codigo("THTIDEXT-CORRENUM", "/P", "099");
    assertTrue(ValidaReglas.validaNIE(tv, "09990074", "/", "Puig", "15/03/1990"));
    assertFalse(ValidaReglas.validaNIE(tv, "01290074", "Ana", "Puig", null));
  }
}
