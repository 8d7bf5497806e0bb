/*
 * Wraps a LocalDateTime, parses the two slash-separated forms by string length, and turns parse
 * failures into the checked FechaException. Short dates land at midnight, so comparaFechas on two
 * short dates compares days, while a long date's time of day also takes part.
 */
package net.intermediacion.clases.fecha;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/**
 * A date with time of day. It reads dd/MM/yyyy or dd/MM/yyyy HH:mm:ss strictly; sumaDias,
 * sumaAgnos and ponerHoraMinutoSegundo change the object.
 */
public class Fecha {

  /**
   * uuuu is the proleptic year, which STRICT resolution needs; with yyyy and no era the parse
   * fails. STRICT also rejects impossible days, so 31/02/2026 throws instead of becoming 28/02.
   */
  private static final DateTimeFormatter FORMATO_CORTO =
      DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
  private static final DateTimeFormatter FORMATO_LARGO =
      DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);

  private LocalDateTime fecha;

  /** Today at 00:00:00. */
  public Fecha() {
    // Uses the system clock and default time zone.
    fecha = LocalDate.now().atStartOfDay();
  }

  public Fecha(String sFecha) throws FechaException {
    if (sFecha == null) {
      throw new FechaException("Fecha nula");
    }
    try {
      // Exactly ten characters means dd/MM/yyyy. Any other length is tried as the long form, so
      // 01/02/2026 10:00 fails.
      if (sFecha.length() == 10) {
        fecha = LocalDate.parse(sFecha, FORMATO_CORTO).atStartOfDay();
      }
      else {
        fecha = LocalDateTime.parse(sFecha, FORMATO_LARGO);
      }
    }
    catch (DateTimeParseException e) {
      // The parse exception is not chained; only the input is kept in the message.
      throw new FechaException("Fecha no valida: " + sFecha);
    }
  }

  /** Less than 0, 0 or more than 0 as this date is before, equal to or after the other. */
  public int comparaFechas(Fecha otra) throws FechaException {
    if (otra == null) {
      throw new FechaException("Fecha nula");
    }
    return fecha.compareTo(otra.fecha);
  }

  public int getAgno() {
    return fecha.getYear();
  }

  public int getMes() {
    return fecha.getMonthValue();
  }

  public int getDia() {
    return fecha.getDayOfMonth();
  }

  public int getDiaAgno() {
    return fecha.getDayOfYear();
  }

  /**
   * Tests only the year passed in, not this object's date.
   */
  public boolean esBisiesto(int agno) {
    return Year.isLeap(agno);
  }

  public void sumaDias(int dias) {
    fecha = fecha.plusDays(dias);
  }

  /**
   * Negative values move back; 29/02 plus one year becomes 28/02.
   */
  public void sumaAgnos(int agnos) {
    fecha = fecha.plusYears(agnos);
  }

  public void ponerHoraMinutoSegundo(int hora, int minuto, int segundo) {
    // Out-of-range values such as hour 24 throw DateTimeException. Nanoseconds are cleared so
    // toString and comparisons see whole seconds.
    fecha = fecha.withHour(hora).withMinute(minuto).withSecond(segundo).withNano(0);
  }

  /** dd/MM/yyyy */
  public String getFechaCorta() {
    return fecha.format(FORMATO_CORTO);
  }

  public String toString() {
    return fecha.format(FORMATO_LARGO);
  }
}
