/*
 * Copies an object graph by writing it with Java serialization into memory and reading it back.
 */
package net.calnovan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A deep copy of a serializable object.
 */
public class DeepClone {

  public static Object clone(Object objeto) {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream salida = new ObjectOutputStream(bytes);
      salida.writeObject(objeto);
      // Closing flushes the stream, so the bytes are complete before toByteArray.
      salida.close();
      return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
    catch (Exception e) {
      // Any failure, such as a non-serializable member, becomes an unchecked
      // IllegalArgumentException. Transient fields such as InfoPfs.oTV come back null.
      throw new IllegalArgumentException("No se puede clonar: " + objeto, e);
    }
  }
}
