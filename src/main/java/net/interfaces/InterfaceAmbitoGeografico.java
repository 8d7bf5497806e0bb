package net.interfaces;

import java.util.List;

/**
 * Geographic data of one code, given by InterfaceTV.getInfoAmbito. The caller implements it.
 */
public interface InterfaceAmbitoGeografico {

  /** Description of the province. */
  public String getProvincia();

  public String getCodProvincia();

  public String getCodCCAA();

  /** The municipality codes of a postal code. */
  public List getCodMunicipios();
}
