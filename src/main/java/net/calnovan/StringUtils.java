/*
 * Null-tolerant string tests: null and the empty string both count as empty, and two nulls count
 * as equal.
 */
package net.calnovan;

public class StringUtils {

  /** Null or "". */
  public static boolean isEmpty(String s) {
    return s == null || s.equals("");
  }

  public static boolean isNotEmpty(String s) {
    return !isEmpty(s);
  }

  /** Both null, or equal. */
  public static boolean areStringsEqual(String s1, String s2) {
    return s1 == null ? s2 == null : s1.equals(s2);
  }
}
