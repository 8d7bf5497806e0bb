/*
 * Static validation rules for InfoEpr records and related personal data: identity numbers with
 * their check letters, address and contact fields, authorisation-scope rows, Social Security
 * numbers and numeric formats. Coded values such as street types, municipalities or postcodes are
 * checked against lookup tables read through InterfaceTV, always via validaLista. Methods that
 * take an InterfaceInfoProceso get the lookup service and the InfoError collector from it and add
 * field-keyed error codes there; the rest only return a boolean. validaEpr checks a whole record:
 * it reads fields by CAM_ keys and calls validaIdEpr, validaDomicilioEpr, validaAmbitosActuacion
 * and the phone and e-mail checks. Static state is limited to szClassName and the SI_EPR_AGENCIA
 * key map.
 */
package net.calnovan.eecc;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.interfaces.InterfaceEmpresario;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoEpr;
import net.obj.InfoError;
import net.obj.UtilesInfo;
import net.calnovan.Debug;
import net.calnovan.comunes.UtilesReglas;
import net.calnovan.comunes.ValidaReglas;

/**
 * Every member is static, so callers use the class without an instance; invalid input yields
 * false, and methods given an InterfaceInfoProceso or InfoError also record error codes keyed by
 * field name.
 */
public class UtilesEpr implements InterfaceEmpresario {

	/**
	 * Prefix of the trace text logged on entry to and exit from validaSMS.
	 */
	private static String szClassName = "UtilesEpr";
  
	/**
	 * Returns true as soon as an entry of the record's error list equals tipoCodeRetorno, and
	 * false when none does or the list is empty.
	 */
	public static boolean isNoExisteCodeRetorno(InfoEpr oInfoEpr, String tipoCodeRetorno){
	  
		List errores = oInfoEpr.getErrores();

		for(int i=0;i<errores.size();i++){
		    
			if(errores.get(i).equals(tipoCodeRetorno)){
				return true;
			}
		}
		return false;
	}
	  
	/**
	 * Maps nine source field keys to CAM_ field keys; public, static and mutable, and filled once
	 * by the static block below when the class loads.
	 */
	public static Map SI_EPR_AGENCIA = new HashMap();
	
	static {
		SI_EPR_AGENCIA.put("AGE_NUM","CAM_AGN_COD");
		SI_EPR_AGENCIA.put("EMA_NIF", "CAM_EPR_IDE");
		SI_EPR_AGENCIA.put("AGE_NOM","CAM_AGN_NOM");
		SI_EPR_AGENCIA.put("AGE_AUT_FEC","CAM_AGN_FEC_INI_AUT");
		SI_EPR_AGENCIA.put("AGE_AUT_FEC_FIN", "CAM_AGN_FEC_FIN_AUT");
		SI_EPR_AGENCIA.put("CON_VIG_FEC_INI","CAM_CNV_FEC_INI");
		SI_EPR_AGENCIA.put("CON_VIG_FEC_FIN", "CAM_CNV_FEC_FIN");
		SI_EPR_AGENCIA.put("CON_SEC","CAM_CONV_ID");
		SI_EPR_AGENCIA.put("CON_COD", "CAM_CNV_COD");
	}

  /**
   * Checks the authorisation-scope rows and stops at the first problem, adding one error code and
   * returning false. Rows whose CAM_ESTADO is "2" are ignored throughout. When sETT is "S" in any
   * case, at least one live row is required, and each live row needs a start date. For each live
   * row the checks run in this order: date parsing, overlap with an earlier row of the same scope,
   * authorisation number present and well formed, ETT start date, then start not after end.
   */
  public static boolean validaAmbitosActuacion(InterfaceInfoProceso infoProceso, List listaAmbitosActuacion, String sETT) {
    InfoError infoError = infoProceso.getMapaMsgErrores();
    InterfaceTV oTV   = infoProceso.getInterfaceTV();
    
    
    // Scans for a row not marked "2". A null or empty list leaves the flag false, so with sETT =
    // "S" such a list yields EREPR0016 on CAM_EPR_ETT.
    if (sETT != null && sETT.equalsIgnoreCase("S")) {
      boolean tieneItemsNoBorrados = false;
      
      if (listaAmbitosActuacion == null || listaAmbitosActuacion.size() == 0) { 
        tieneItemsNoBorrados = false;
      }
      else {
        for (int i = 0; i < listaAmbitosActuacion.size(); i++) {
          Map mapItem = (Map) listaAmbitosActuacion.get(i);
          String sEstado = (String) mapItem.get("CAM_ESTADO");
          if (sEstado == null || !sEstado.equalsIgnoreCase("2")) {
            tieneItemsNoBorrados = true;
            break;
          }
        }
      }
      
      if (!tieneItemsNoBorrados) {
        infoError.addError("CAM_EPR_ETT","EREPR0016");
        return false;
      }
    }
    else if (listaAmbitosActuacion == null) {
      // Without ETT a null list is valid. With ETT a null list has already returned false above,
      // so the loop below never reads a null list.
      return true;
    }
    
    for (int i = 0; i < listaAmbitosActuacion.size(); i++) {
      // One-element parameter list holding the zero-based row index, attached to every error for
      // this row; e.g. the third row reports "2".
      List list = new ArrayList();
      list.add(String.valueOf(i));
      
      Map mapItem = (Map) listaAmbitosActuacion.get(i);
      String sEstado = (String) mapItem.get("CAM_ESTADO");
      
      // Estado "2" marca un elemento borrado, que no se valida
      if (sEstado == null || !sEstado.equalsIgnoreCase("2")) {
        String sAmbito = (String) mapItem.get("CAM_EPR_AMB_ACT");
        String sNumAutorizacion = (String) mapItem.get("CAM_EPR_NUM_AUT");
        String sFechaIni = (String) mapItem.get("CAM_EPR_FEC_INI_AUT");
        String sFechaFin = (String) mapItem.get("CAM_EPR_FEC_FIN_AUT");
        
        Fecha fechaIni = null;
        Fecha fechaFin = null;
        // Blank or null dates become null instead of failing. A non-empty date that Fecha cannot
        // parse reports EREPR0000 with the row index and ends the validation.
        try {
          fechaIni = (sFechaIni != null && !sFechaIni.equals(""))?new Fecha(sFechaIni):null;
          fechaFin = (sFechaFin != null && !sFechaFin.equals(""))?new Fecha(sFechaFin):null;
        }
        catch(FechaException e) {
          if (Debug.isErrorEnabled()) {
            Debug.error(e,"validaAmbitosActuacion(InterfaceInfoProceso infoProceso, List listaAmbitosActuacion, String sETT). Excepción(1).\n mapItem:"+mapItem);
          }
          infoError.addError("EREPR0000",list);
          return false;
        }
        
        if (sAmbito != null && !sAmbito.equals("")) {
          // Only earlier items (j < i) are compared, so each pair is checked once. Deleted earlier
          // items are skipped too
          for (int j = 0; j < i; j++) {
            if ("2".equalsIgnoreCase((String) ((Map) listaAmbitosActuacion.get(j)).get("CAM_ESTADO"))) {
              continue;
            }
            String sFechaIniAux = (String) ((Map) listaAmbitosActuacion.get(j)).get("CAM_EPR_FEC_INI_AUT");
            String sFechaFinAux = (String) ((Map) listaAmbitosActuacion.get(j)).get("CAM_EPR_FEC_FIN_AUT");
            
            Fecha fechaIniAux = null;
            Fecha fechaFinAux = null;
            try {
              fechaIniAux = (sFechaIniAux != null && !sFechaIniAux.equals(""))?new Fecha(sFechaIniAux):null;
              fechaFinAux = (sFechaFinAux != null && !sFechaFinAux.equals(""))?new Fecha(sFechaFinAux):null;
            }
            catch(FechaException e) {
              if (Debug.isErrorEnabled()) {
                Debug.error(e,"validaAmbitosActuacion(InterfaceInfoProceso infoProceso, List listaAmbitosActuacion, String sETT). Excepción(2).\n sFechaIniAux:"+sFechaIniAux+"\n sFechaFinAux:"+sFechaFinAux);
              }
              infoError.addError("EREPR0000",list);
              return false;
            }
            
            String sAmbitoAux = (String) ((Map) listaAmbitosActuacion.get(j)).get("CAM_EPR_AMB_ACT");
            
            // An earlier row with no scope is never compared. The current scope is known to be
            // non-empty here, so the equals call cannot meet null.
            if (sAmbitoAux != null) {
              if (sAmbito.equals(sAmbitoAux)) {
                // Rows with the same scope fail with EREPR0002 when seSolapanPeriodos reports an
                // overlap; null dates are passed to that helper unchanged.
                if (UtilesReglas.seSolapanPeriodos(fechaIni,fechaFin, fechaIniAux, fechaFinAux)) {
                  infoError.addError("EREPR0002",list);
                  return false;
                }
              }
            }
          }
        }

        // A row with a scope must carry an authorisation number. This check and the format check
        // below both report EREPR0003.
        if (sAmbito != null && !sAmbito.equals("")) {
          if (sNumAutorizacion == null || sNumAutorizacion.equals("")) {
            infoError.addError("EREPR0003",list);
            return false;
          }
        }
        
        // Runs for every live row, including one without a scope. An empty number passes, but a
        // number given without a matching scope fails, because its two-character prefix cannot
        // equal sAmbito.
        if (!validaNumeroAutorizacion(oTV, sAmbito, sNumAutorizacion, fechaIni)) {
          infoError.addError("EREPR0003",list);
          return false;
        }
        
        // ETT records need a start date on every live row (EREPR0004); other records may leave it
        // empty.
        if (sETT != null && sETT.equalsIgnoreCase("S") && fechaIni == null) {
          infoError.addError("EREPR0004",list);
          return false;
        }
        
        try {
          // The order is checked only when both dates exist. A positive comparaFechas result
          // (start after end) gives EREPR0005.
          if (fechaIni != null && fechaFin != null && fechaIni.comparaFechas(fechaFin) > 0) {
            infoError.addError("EREPR0005",list);
            return false;
          }
        }
        catch(FechaException e) {
          if (Debug.isErrorEnabled()) {
            Debug.error(e,"validaAmbitosActuacion(InterfaceInfoProceso infoProceso, List listaAmbitosActuacion, String sETT). Excepción(3).\n fechaIni:"+fechaIni+"\n fechaFin:"+fechaFin);
          }
          infoError.addError("EREPR0000",list);
          return false;
        }
      }
    }
       
    return true;
  }
  
  /**
   * Checks the identifier stored under CAM_EPR_IDE_EPR_PRI with the two-argument validaIdEpr, so
   * '*' and '+' identifiers are allowed. A failure is recorded as EREPR0006 against CAM_EPR_IDE,
   * not against the key that was read.
   */
  public static boolean validaCambioId(InterfaceInfoProceso infoProceso, InfoEpr infoEpr) {
    InterfaceTV oTV   = infoProceso.getInterfaceTV();
    InfoError infoError = infoProceso.getMapaMsgErrores();
    
    String sIdentificador = (String) infoEpr.get("CAM_EPR_IDE_EPR_PRI");
    
    if (!validaIdEpr(oTV, sIdentificador)) {
      infoError.addError("CAM_EPR_IDE","EREPR0006");
      return false;
    }
    
    return true;
  }
  
  /**
   * Checks each supplied address part against its lookup table and skips null or empty parts. It
   * stops at the first failure with EREPR0007 on that part's field. The street name is only
   * logged.
   */
  public static boolean validaDomicilioEpr(
      InterfaceInfoProceso infoProceso,
      String sTipoVia,
      String sNombreVia,
      String sNumeroVia,
      String sBisDup,
      String sMunicipio,
      String sLocalidad,
      String sEntSing,
      String sCodPostal) {
    
    InfoError infoError = infoProceso.getMapaMsgErrores();
    InterfaceTV oTV   = infoProceso.getInterfaceTV();
    
    if (sTipoVia != null && !sTipoVia.equals("")) {
      if (!validaLista(oTV,"TDGTPVIA",sTipoVia)) {
        infoError.addError("CAM_EPR_TIP_VIA","EREPR0007");
        return false;
      }
    }
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje("sNombreVia:"+sNombreVia);
    }
    
    // A null street number passes, but one made only of spaces is rejected with EREPR0008. Any
    // non-blank text is accepted with no numeric check.
    if (sNumeroVia != null && sNumeroVia.trim().equals("")) {
      infoError.addError("CAM_EPR_NUM_VIA","EREPR0008");
      return false;
    }
    if (sBisDup != null && !sBisDup.equals("")) {
      if (!validaLista(oTV,"TAGBISDU",sBisDup)) {
        infoError.addError("CAM_EPR_BIS_DUP","EREPR0007");
        return false;
      }
    }
    if (sMunicipio != null && !sMunicipio.equals("")) {
      if (!validaLista(oTV,"TDPMUNIC",sMunicipio)) {
        infoError.addError("CAM_EPR_MUN","EREPR0007");
        return false;
      }
    }
    if (sLocalidad != null && !sLocalidad.equals("")) {
      if (!validaLista(oTV,"SLOCALTC",sLocalidad)) {
        infoError.addError("CAM_EPR_LOC","EREPR0007");
        return false;
      }
    }
    if (sEntSing != null && !sEntSing.equals("")) {
      if (!validaLista(oTV,"SENTISTC",sEntSing)) {
        infoError.addError("CAM_EPR_ENT_SIN","EREPR0007");
        return false;
      }
    }
    if (sCodPostal != null && !sCodPostal.equals("")) {
      if (!validaLista(oTV,"TAPCOPOS",sCodPostal)) {
        infoError.addError("CAM_EPR_COD_POS","EREPR0007");
        return false;
      }
    }
    
    return true;
  }
  
  /**
   * Same as the three-argument form, with '*' and '+' identifiers allowed.
   */
  public static boolean validaEpr(InterfaceInfoProceso infoProceso, InfoEpr infoEpr) {
    return validaEpr(infoProceso, infoEpr, true);
  }
  
  /**
   * Validates a whole record and collects errors instead of stopping at the first, so one call can
   * add several codes. It returns false if any check failed. The exception is the
   * CAM_EPR_FEC_CAL_IME date check, which returns at once on failure, so the agency checks after
   * it are skipped.
   */
  public static boolean validaEpr(InterfaceInfoProceso infoProceso, InfoEpr infoEpr, boolean admiteEURESMigrados) {
    
    boolean bResultado = true;
    InterfaceTV oTV   = infoProceso.getInterfaceTV();
    InfoError infoError = infoProceso.getMapaMsgErrores();
    
    String id = (String) infoEpr.get("CAM_EPR_IDE");
    
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje("Procedemos a validar los datos del Empresario:"+id);
    }
    String id_nuevo = (String) infoEpr.get("CAM_EPR_IDE_NUE");
    
    String razonSocial = (String) infoEpr.get("CAM_EPR_RAZ_SOC");
    
    String sTipoVia = (String) infoEpr.get("CAM_EPR_TIP_VIA");
    String sNombreVia = (String) infoEpr.get("CAM_EPR_NOM_VIA");
    String sNumeroVia = (String) infoEpr.get("CAM_EPR_NUM_VIA");
    String sBisDup = (String) infoEpr.get("CAM_EPR_BIS_DUP");
    String sMunicipio = (String) infoEpr.get("CAM_EPR_MUN");
    String sLocalidad = (String) infoEpr.get("CAM_EPR_LOC");
    String sEntSing = (String) infoEpr.get("CAM_EPR_ENT_SIN");
    String sCodPostal = (String) infoEpr.get("CAM_EPR_COD_POS");
    
    String sTelefono = (String) infoEpr.get("CAM_EPR_TEL");
    String sFax = (String) infoEpr.get("CAM_EPR_FAX");
    String sEmail = (String) infoEpr.get("CAM_EPR_COR_ELE");
    
    String sETT = (String) infoEpr.get("CAM_EPR_ETT");
    
    // Scope rows are passed on unfiltered, because validaAmbitosActuacion skips rows in state "2"
    // itself.
    List listaAmbitosActuacion = infoEpr.getAutorizacionesContratosCesion();
    ArrayList centresTreb = (ArrayList) infoEpr.get("AGR_AGN_CEN_TRE");
    // The work-centre rows are replaced by the list UtilesInfo.obtenerItemsNoBorrados returns, and
    // only that result feeds the agency check below. The cast requires that result to be an
    // ArrayList.
    centresTreb = (ArrayList) UtilesInfo.obtenerItemsNoBorrados(centresTreb);
    
    String sAgnEmail = (String) infoEpr.get("CAM_AGN_MAIL");
    String sAgnTelefono = (String) infoEpr.get("CAM_AGN_TEL");
    String sAgnFax = (String) infoEpr.get("CAM_AGN_FAX");
    String sEsAgn  = (String) infoEpr.get("CAM_AGN_CHK_CON");
    
    
    // Identity checks are skipped for the ALTA_EPR_EURES process, and also when getProceso() is
    // null, because the null test guards the whole block.
    if (infoProceso.getProceso() != null && !infoProceso.getProceso().equals("ALTA_EPR_EURES")) {
      if (!validaIdEpr(oTV, id, admiteEURESMigrados)) {
        bResultado = false;
        infoError.addError("CAM_EPR_IDE","EREPR0006");
      }
     
      // A replacement identifier, when present, is validated with false for admiteIdOtros, so '*'
      // and '+' forms are refused.
      if(id_nuevo != null) {
        if (!validaIdEpr(oTV, id_nuevo, false)) {
          bResultado = false;
          infoError.addError("CAM_EPR_IDE_NUE","EREPR0006");
        }
      }
    }
    
    
    // On ALTA, name, street type, street name, municipality and postcode are mandatory, each
    // reported as IREPR0014. isEmpty does not trim, so a value made of spaces counts as given.
    if ("ALTA".equals(infoProceso.getProceso())) {
      if (razonSocial == null || razonSocial.isEmpty()) {
        bResultado = false;
        infoError.addError("CAM_EPR_RAZ_SOC","IREPR0014");
      }
      if (sTipoVia == null || sTipoVia.isEmpty()) {
        bResultado = false;
        infoError.addError("CAM_EPR_TIP_VIA","IREPR0014");
      }
      if (sNombreVia == null || sNombreVia.isEmpty()) {
        bResultado = false;
        infoError.addError("CAM_EPR_NOM_VIA","IREPR0014");
      }
      if (sMunicipio == null || sMunicipio.isEmpty()) {
        bResultado = false;
        infoError.addError("CAM_EPR_MUN","IREPR0014");
      }
      if (sCodPostal == null || sCodPostal.isEmpty()) {
        bResultado = false;
        infoError.addError("CAM_EPR_COD_POS","IREPR0014");
      }
    }
    
    
    // The address helper stops at its first failing part, so this adds at most one address error
    // even when several parts are wrong.
    if (!validaDomicilioEpr(
        infoProceso,
        sTipoVia,
        sNombreVia,
        sNumeroVia,
        sBisDup,
        sMunicipio,
        sLocalidad,
        sEntSing,
        sCodPostal
    )) {
      bResultado = false;
    }
    
    if (sTelefono != null && !sTelefono.equals("")) {
      if (!validaTelefono(sTelefono)) {
        bResultado = false;
        infoError.addError("CAM_EPR_TEL","EREPR0009");
      }
    }
    
    if (sFax != null && !sFax.equals("")) {
      if (!validaTelefono(sFax)) {
        bResultado = false;
        infoError.addError("CAM_EPR_FAX","EREPR0010");
      }
    }
    
    if (sEmail != null && !sEmail.equals("")) {
      if (!validaEmail(sEmail)) {
        bResultado = false;
        infoError.addError("CAM_EPR_COR_ELE","EREPR0011");
      }
    }
    
    // The scope rows add at most one error, from the first row that fails.
    if (!validaAmbitosActuacion(infoProceso,listaAmbitosActuacion,sETT)) {
      bResultado = false;
    }
    
    // The date must not be later than the server date. An unparsable value or server date gives
    // the same EREPR0013, and both paths return immediately.
    String sFecha = (String) infoEpr.get("CAM_EPR_FEC_CAL_IME");
    if (sFecha != null) {
      try {
        Fecha fechaActual = new Fecha(infoProceso.getFechaServidor());
        Fecha fecha = new  Fecha(sFecha);
        if (fecha.comparaFechas(fechaActual) > 0 ) {
          infoError.addError("CAM_EPR_FEC_CAL_IME","EREPR0013");
          return false;   
        }
      }
      catch(Exception e) {
        if (Debug.isErrorEnabled()) {
          Debug.error(e,"validaEpr(InterfaceInfoProceso infoProceso, InfoEpr infoEpr, boolean admiteEURESMigrados). Excepción.\n sFecha:"+sFecha);
        }
        infoError.addError("CAM_EPR_FEC_CAL_IME","EREPR0013");
        return false;
      }
    }
   
    // When CAM_AGN_CHK_CON is exactly "S" (case-sensitive here, unlike sETT), at least one work
    // centre must remain after filtering. A null list and an empty list both give ERADM0342.
    if(sEsAgn != null && "S".equals(sEsAgn)){
      if(centresTreb==null){
        infoError.addError("AGR_AGN_CEN_TRE","ERADM0342");
        bResultado = false;  
      }else if(centresTreb.isEmpty()){
        infoError.addError("AGR_AGN_CEN_TRE","ERADM0342");
        bResultado = false;  
      }
    }
   
    
    
    // Agency phone, fax and e-mail reuse the company error codes but are keyed by their own
    // CAM_AGN_ fields.
    if(sAgnTelefono != null && !sAgnTelefono.equals("")) {
      if(!validaTelefono(sAgnTelefono)) {
        bResultado = false;
        infoError.addError("CAM_AGN_TEL", "EREPR0009");
      }
    }
    
    if(sAgnFax != null && !sAgnFax.equals("")) {
      if(!validaTelefono(sAgnFax)) {
        bResultado = false;
        infoError.addError("CAM_AGN_FAX","EREPR0010");
      }
    }
    
    if(sAgnEmail != null && !sAgnEmail.equals("")) {
      if(!UtilesPfs.validaEmail(sAgnEmail)) {
        bResultado = false;
        infoError.addError("CAM_AGN_MAIL","EREPR0011");
      }
    }
    
    
    
    return bResultado;
  }
  
  
  /**
   * Validates with '*' and '+' identifiers allowed.
   */
  public static boolean validaIdEpr(InterfaceTV oTV, String sIdentificador) {
    return validaIdEpr(oTV, sIdentificador, true);
  }

  /**
   * Dispatches on the first character. A digit, or an upper-case X, Y or Z, splits the id into
   * number and final check letter, validated as type "D" or "E". '*' or '+' sends the rest to
   * validaIdOtros when admiteIdOtros is true and is rejected otherwise. Any other first character
   * sends the whole id to ValidaReglas.validaCIF. Null or empty input returns false, and any
   * exception is logged as a warning and returns false.
   */
  public static boolean validaIdEpr(InterfaceTV oTV, String sIdentificador, boolean admiteIdOtros) {
    boolean bCorrecto = true;
    try {
      if (sIdentificador != null && !sIdentificador.isEmpty()) {
        String sLetra  = sIdentificador.substring(0,1);
        // Digito inicial: DNI; X/Y/Z: NIE; '*' o '+': otros; resto: CIF
        if (Character.isDigit(sLetra.charAt(0))) {
          // E.g. "12345678Z" becomes type "D", number "12345678" and letter "Z". The four-argument
          // overload then checks the length and the letter.
          bCorrecto = validaIdEpr(oTV, "D", sIdentificador.substring(0,sIdentificador.length()-1), sIdentificador.substring(sIdentificador.length()-1,sIdentificador.length()));
        }
        else {
          if(sLetra.equals("X") || sLetra.equals("Y") || sLetra.equals("Z")) {
            bCorrecto = validaIdEpr(oTV, "E", sIdentificador.substring(0,sIdentificador.length()-1), sIdentificador.substring(sIdentificador.length()-1,sIdentificador.length()));
          }
          else {
            if (sLetra.equals("*") || sLetra.equals("+")) {
              if(admiteIdOtros) {
                if (Debug.isMensajeEnabled()) { Debug.mensaje(">>> DRC: Validacion NIF Otros. NIF a validar: " + sIdentificador); }
                // The '*' or '+' prefix is dropped before the CIF-based check.
                bCorrecto = validaIdOtros(oTV, sIdentificador.substring(1,sIdentificador.length()));
                if (Debug.isMensajeEnabled()) { Debug.mensaje(">>> DRC: Validacion NIF Otros. Supera la validación? " + bCorrecto); }
              }
              else {
                bCorrecto = false;
              }
            }
            else {
              bCorrecto = ValidaReglas.validaCIF(sIdentificador);
            }
          }
        }
      }
      else {
        bCorrecto = false;
      }
    }
    catch(Exception e) {
      if (Debug.isErrorEnabled()){
        Debug.warning(e,"validaIdEpr(InterfaceTV oTV, String sIdentificador, boolean admiteIdOtros). Excepción.\n sIdentificador:"+sIdentificador+"\n admiteIdOtros:"+admiteIdOtros);
      }
      bCorrecto = false;
    }
    
    return bCorrecto;
  }
  

  private static boolean isLetterCorrect(String sPrimer, String sNumero) {
    
    return (sPrimer.equalsIgnoreCase("X") || sPrimer.equalsIgnoreCase("Y") || sPrimer.equalsIgnoreCase("Z"));    
  }
 
  /**
   * Validates a document already split into type, digits and check letter. A missing letter or
   * type, or digits BigInteger cannot parse, make it false. Then, by type: "D" and "A" need 8
   * characters; "E" needs an X/Y/Z first character and 8 characters; "U" and "W" need 8 characters
   * whose first three appear among the values of THTIDEXT-CORRENUM; "G" needs 10 characters. Each
   * of these then checks the letter with validaLetraNIF. "H" passes, and every other type fails.
   */
  public static boolean validaIdEpr(InterfaceTV oTV, String sTipo, String sNumero, String sLetra) {
    boolean bCorrecto = true;
    
    // A missing letter only clears the flag. The parse below still runs, but every type branch
    // requires bCorrecto, so the call ends in the final else with false.
    if (sLetra == null || sLetra.equals("")) {
      bCorrecto = false;
    }
    
    if (sTipo != null && !sTipo.equals("")) {
      try {
        BigInteger bi = null;
        // For type "E" the first character is left out of the parse, because the branch below
        // requires it to be X, Y or Z. For every other type the whole number must parse, which
        // rejects letters and empty input.
        if (sTipo.equals("E")) {
          bi = new BigInteger(sNumero.substring(1,sNumero.length()));
        } else {
          bi = new BigInteger(sNumero);
        }
     
        
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje("bi",bi);
        }
        
      }
      catch(Exception e) {
        if (Debug.isErrorEnabled()) {
          Debug.error(e,"validaIdEpr(InterfaceTV oTV, String sTipo, String sNumero, String sLetra). Excepción.\n sNumero:"+sNumero+"\n sTipo:"+sTipo);
        }
        
        bCorrecto = false;
      }
    }
    else {
      bCorrecto = false;
    }
    
    
    if (bCorrecto && (sTipo.equals("D") || sTipo.equals("A"))) {
    	
      if (sNumero.length() != 8) {
        bCorrecto = false;
      }
      else {
        bCorrecto = validaLetraNIF(sNumero, sLetra);
      }
    }
    else if (bCorrecto && sTipo.equals("E")) {
    	
      // E.g. "X1234567" with letter "L": the first character is X and the length is 8, then
      // validaLetraNIF maps X to 0, so 1234567 mod 23 = 19, which selects 'L'.
      String sPrimer = sNumero.substring(0, 1);
      if(!isLetterCorrect(sPrimer,sNumero.substring(1)) || sNumero.length() != 8) {
        Debug.mensaje(UtilesEpr.class,"--> NO LETTER CORRECT");
        bCorrecto = false;
      }
      else {
        bCorrecto = validaLetraNIF(sNumero, sLetra);
        Debug.mensaje(UtilesEpr.class,"--> DESPRES validacio - " + bCorrecto);
      }
    }
    else if (bCorrecto && (sTipo.equals("U") || sTipo.equals("W"))) {
    	
      if (sNumero.length() != 8) {
        bCorrecto = false;
      }
      else {
        // The first three digits must equal a value, not a key, of the THTIDEXT-CORRENUM table.
        // All 8 digits are then checked against the letter.
        String sValor = sNumero.substring(0,3);
        Map hValores = oTV.getElementos("THTIDEXT-CORRENUM",null);
        
        if (!hValores.containsValue(sValor)) {
          bCorrecto = false;
        }
        else {
          bCorrecto = validaLetraNIF(sNumero,sLetra);
        }
      }
    }
    else if (bCorrecto && sTipo.equals("H")) {   	
    	// Type "H" needs only a parseable number and a non-empty letter, with no length or letter
    	// check.
    	bCorrecto = true;
    }
    else if (bCorrecto && sTipo.equals("G")) {    	
      // Type "G" takes 10 digits; the letter is still the value mod 23.
      if (sNumero.length() != 10) {
        bCorrecto = false;
      }
      else {
        bCorrecto = validaLetraNIF(sNumero, sLetra);
      }
    }
    else {
      // Unknown types, and any earlier failure, end here as invalid.
      bCorrecto = false;
    }
    
    return bCorrecto;
  }
  
  
  
  /**
   * Process-level check with '*' and '+' identifiers allowed.
   */
  public static boolean validaIdEpr(InterfaceInfoProceso infoProceso, String sIdentificador) {
    return validaIdEpr(infoProceso, sIdentificador, true);
  }

  /**
   * On failure it adds EREPR0006 for CAM_EPR_IDE to the process errors. The boolean is passed on
   * as admiteIdOtros.
   */
  public static boolean validaIdEpr(InterfaceInfoProceso infoProceso, String sIdentificador, boolean admiteEURESMigrados) {
    
    boolean bResultado = true;
    InterfaceTV oTV   = infoProceso.getInterfaceTV();
    InfoError infoError = infoProceso.getMapaMsgErrores();
    
    if (!validaIdEpr(oTV, sIdentificador, admiteEURESMigrados)) {
      bResultado = false;
      infoError.addError("CAM_EPR_IDE","EREPR0006");
    }
    
    return bResultado;
  }
  
  /**
   * An empty or null number is accepted; callers decide whether it is mandatory. A given number
   * must pass UtilesReglas.esEntero and be exactly 9 characters long. It must also begin with the
   * two characters of sAmbito, and that prefix must be a code in TFFAUETT. E.g. scope "12" with
   * "123456789" passes the prefix test, while "133456789" fails it.
   */
  private static boolean validaNumeroAutorizacion(InterfaceTV oTV, String sAmbito, String sNumero, Fecha fechaIni) {
    if(sNumero != null && !sNumero.equals("")) {
      if (!UtilesReglas.esEntero(sNumero)) {
        return false;
      }
      
      if(sNumero.length() != 9) {
        return false;
      }
      
      // Los dos primeros digitos deben coincidir con el ambito de actuacion
      String sAmbitoNumero = sNumero.substring(0,2);
      if (!sAmbitoNumero.equals(sAmbito)) return false;
      
      if (!validaLista(oTV, "TFFAUETT",sAmbitoNumero)) return false;
      
      // With a start date, the year must print with at least four characters, so a year such as
      // 999 fails.
      if (fechaIni != null) {
        String sAgno = String.valueOf(fechaIni.getAgno());
        if (sAgno.length() < 4) return false;
      }
    }
    return true;
  }
  
  /**
   * Checks a work-centre entry's e-mail and phone when present. Both are always checked, and each
   * failure adds its own error, keyed by CAM_EPR_COR_ELE and CAM_EPR_TEL instead of the centre
   * keys that were read.
   */
  public static boolean validaCentreTreballAgencia(InterfaceInfoProceso infoProceso,Map infoDlg) {
    boolean bResultado = true;
    InfoError infoError = infoProceso.getMapaMsgErrores();
    String sTelefono = (String)infoDlg.get("CAM_CEN_TRE_TEL");
    String sEmail = (String)infoDlg.get("CAM_CEN_TRE_MAIL");
    
    if (sEmail != null && !sEmail.equals("")) {
      if (!UtilesPfs.validaEmail(sEmail)) {
        bResultado = false;
        infoError.addError("CAM_EPR_COR_ELE","EREPR0011");
      }
    }
    
    if (sTelefono != null && !sTelefono.equals("")) {
      if (!validaTelefono(sTelefono)) {
        bResultado = false;
        infoError.addError("CAM_EPR_TEL","EREPR0009");
      }
    }
    
    return bResultado;
    
  }
 
  
  
  
  

  /**
   * Same table checks as validaDomicilioEpr, but no errors are recorded and it returns false at
   * the first bad part. Here a non-empty street number must also pass UtilesReglas.esEntero.
   */
  public static boolean validaDomicilio(
      InterfaceTV oTV,
      String sTipoVia,
      String sNombreVia,
      String sNumeroVia,
      String sBisDup,
      String sMunicipio,
      String sLocalidad,
      String sEntSing,
      String sCodPostal
      ) {
    
    if (sTipoVia != null && !sTipoVia.equals("")) {
      if (!validaLista(oTV,"TDGTPVIA",sTipoVia)) {
        return false;
      }
    }
    if (Debug.isMensajeEnabled()) {
      Debug.mensaje("sNombreVia:"+sNombreVia);
    }
    if (sNumeroVia != null && !sNumeroVia.equals("")) {
      if (!UtilesReglas.esEntero(sNumeroVia)) {
        return false;
      }
    }
    if (sBisDup != null && !sBisDup.equals("")) {
      if (!validaLista(oTV,"TAGBISDU",sBisDup)) {
        return false;
      }
    }
    if (sMunicipio != null && !sMunicipio.equals("")) {
      if (!validaLista(oTV,"TDPMUNIC",sMunicipio)) {
        return false;
      }
    }
    if (sLocalidad != null && !sLocalidad.equals("")) {
      if (!validaLista(oTV,"SLOCALTC",sLocalidad)) {
        return false;
      }
    }
    if (sEntSing != null && !sEntSing.equals("")) {
      if (!validaLista(oTV,"SENTISTC",sEntSing)) {
        return false;
      }
    }
    if (sCodPostal != null && !sCodPostal.equals("")) {
      if (!validaLista(oTV,"TAPCOPOS",sCodPostal)) {
        return false;
      }
    }
    
    return true;
  }
  
  
  /**
   * Delegates to UtilesPfs.validaEmail, which validaEpr and validaCentreTreballAgencia also call
   * directly.
   */
  public static boolean validaEmail(String sEmail) {
    return UtilesPfs.validaEmail(sEmail);
  }
  
  
  /**
   * An empty birth date is valid. Otherwise both dates are parsed, and a birth date that compares
   * after the system date fails. The birth year must also be at least
   * CtesReglasPfs.FECHA_NACIMIENTO_LIMITE. Any parse or runtime failure is logged and returns
   * false.
   */
  public static boolean validaFechaNacimiento(String sFechaSistema, String sFechaNacimiento) {
    try {
      
      if (sFechaNacimiento == null || sFechaNacimiento.equals("")) return true;
      
      Fecha d = new Fecha(sFechaNacimiento);
      Fecha hoy = new Fecha(sFechaSistema);
      
      if (hoy.comparaFechas(d) < 0) {
        return false;
      }
      else {
        
        if (d.getAgno() >= CtesReglasPfs.FECHA_NACIMIENTO_LIMITE) {
          return true;
        }
        else {
          return false;
        }
      }
      
    } catch (FechaException e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(e,"validaFechaNacimiento(String sFechaSistema, String sFechaNacimiento). Excepción(1).\n sFechaSistema:"+sFechaSistema+"\n sFechaNacimiento:"+sFechaNacimiento);
      }
      
      return false;
    }
    catch(Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(e,"validaFechaNacimiento(String sFechaSistema, String sFechaNacimiento). Excepción(2).\n sFechaSistema:"+sFechaSistema+"\n sFechaNacimiento:"+sFechaNacimiento);
      }
      
      return false;
    }
  }
  
  
  /**
   * Checks that sNumero has at most numMaxDigitosEnteros characters before the decimal separator
   * and numMaxDigitosDecimales after it, and that each part parses as an int. Null is valid. E.g.
   * with limits 3 and 2, "123.45" and "12." pass, while "1234.5", "1.234" and ".5" fail; the last
   * fails because the empty integer part cannot be parsed.
   */
  public static boolean validaFormatoDecimal(String sNumero,
      int numMaxDigitosEnteros,
      int numMaxDigitosDecimales) {
    
    boolean resultado = true;
    
    if (sNumero != null) {
      
      // The separator comes from the sicas.web.decimal system property, with "." when it is unset
      // or empty.
      String caracterDecimal = System.getProperty("sicas.web.decimal");
      if (caracterDecimal == null || caracterDecimal.equals("")) {
        caracterDecimal = ".";
      }
      
      int posPunto = sNumero.indexOf(caracterDecimal);
      // Separator followed by more text: lengths are compared first, then both parts are parsed.
      // Only the first separator splits, so "1.2.3" fails on the decimal part. A leading minus
      // counts as a character, and parts too large for an int fail the parse.
      if (posPunto != -1 && posPunto + 1 < sNumero.length()) {
        String entero = sNumero.substring(0,posPunto);
        String decimal = sNumero.substring(posPunto+1);
        
        try {
          if (entero.length() > numMaxDigitosEnteros ||
              decimal.length() > numMaxDigitosDecimales) {
            resultado = false;
          }
          else {
            int intEntero = Integer.parseInt(entero);
            if (Debug.isMensajeEnabled()) {
              Debug.mensaje("intEntero:"+intEntero);
            }
            
            int intDecimal = Integer.parseInt(decimal);
            if (Debug.isMensajeEnabled()) {
              Debug.mensaje("intDecimal:"+intDecimal);
            }
          }
        } catch (Exception e) {
          if (Debug.isErrorEnabled()) {
            Debug.error(e,"validaFormatoDecimal(String sNumero, int numMaxDigitosEnteros, int numMaxDigitosDecimales). Excepción(1).\n sNumero:"+sNumero+"\n numMaxDigitosEnteros:"+numMaxDigitosEnteros+"\n numMaxDigitosDecimales:"+numMaxDigitosDecimales+"\n entero:"+entero+"\n decimal:"+decimal);
          }
          
          resultado = false;
        }
      }
      else {
        // Separador decimal al final del numero
        if (posPunto != -1 && posPunto + 1 == sNumero.length()) {
          String entero = sNumero.substring(0,posPunto);
          try {
            if (entero.length() > numMaxDigitosEnteros) {
              resultado = false;
            }
            else {
              int intEntero = Integer.parseInt(entero);
              if (Debug.isMensajeEnabled()) {
                Debug.mensaje("intEntero:"+intEntero);
              }
            }
          } catch (Exception e) {
            if (Debug.isErrorEnabled()) {
              Debug.error(e,"validaFormatoDecimal(String sNumero, int numMaxDigitosEnteros, int numMaxDigitosDecimales). Excepción(2).\n sNumero:"+sNumero+"\n numMaxDigitosEnteros:"+numMaxDigitosEnteros+"\n numMaxDigitosDecimales:"+numMaxDigitosDecimales+"\n entero:"+entero);
            }
            
            resultado = false;
          }
        }
        else {
          try {
            // No separator: the whole string is the integer part, and the decimal limit is not
            // used.
            if (sNumero.length() > numMaxDigitosEnteros) {
              resultado = false;
            }
            else {
              int intEntero = Integer.parseInt(sNumero);
              if (Debug.isMensajeEnabled()) {
                Debug.mensaje("intEntero:"+intEntero);
              }
            }
          } catch (Exception e) {
            if (Debug.isErrorEnabled()) {
              Debug.error(e,"validaFormatoDecimal(String sNumero, int numMaxDigitosEnteros, int numMaxDigitosDecimales). Excepción(3).\n sNumero:"+sNumero+"\n numMaxDigitosEnteros:"+numMaxDigitosEnteros+"\n numMaxDigitosDecimales:"+numMaxDigitosDecimales);
            }
            
            resultado = false;
          }
        }
      }
    }
    
    return resultado;
  }
  
  
  /**
   * Valid when the activity code is in TABCCNAE and sNumero parses as an Integer. A null,
   * non-numeric or out-of-range number fails, with the parse error logged.
   */
  public static boolean validaIdEURES(
      InterfaceTV oTV,
      String sActividadEconomica,
      String sNumero) {
    
    if (!validaLista(oTV,"TABCCNAE",sActividadEconomica)) return false;
    
    try {
      Integer iNumero = new Integer(sNumero);
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje("iNumero:",iNumero);
      }
    }
    catch(NumberFormatException e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(e,"validaIdEURES(InterfaceTV oTV, String sActividadEconomica, String sNumero). Excepción.\n sNumero:"+sNumero);
      }
      
      return false;
    }
  
    return true;
  }
  
  /**
   * Prefixes "A" to the identifier body and applies the CIF rules; e.g. body "1234567X" is checked
   * as "A1234567X".
   */
  public static boolean validaIdOtros(
      InterfaceTV oTV,String idOtros) {
    
    return ValidaReglas.validaCIF("A" + idOtros);
    
  }
  
  /**
   * Null means no language and is valid. Any other value, including an empty string, must be a
   * code in IDIOMAS_SICAS.
   */
  public static boolean validaIdiomaComunicacion(InterfaceTV oTV, String sIdioma) {
    if(sIdioma != null) {
      if(!validaLista(oTV, "IDIOMAS_SICAS", sIdioma)) {
        return false;
      }
      else {
        return true;
      }
    }
    else {
      return true;
    }
  }
  
  
  /**
   * True when validaLista finds every code for def_cod and cam_id; it stops at the first miss. An
   * empty list is valid, and elements must be Strings.
   */
  public static boolean validaIteraLista(InterfaceTV oTV,String def_cod, ArrayList codigos, String cam_id) {
    for (int i = 0; i < codigos.size(); i++) {
      if (!validaLista(oTV,def_cod,(String) codigos.get(i),cam_id)) return false;
    }
    
    return true;
  }
  
  
  /**
   * Same as the four-argument form, with a null cam_id.
   */
  public static boolean validaIteraLista(InterfaceTV oTV,String def_cod, ArrayList codigos) {
    for (int i = 0; i < codigos.size(); i++) {
      if (!validaLista(oTV,def_cod,(String) codigos.get(i))) return false;
    }
    
    return true;
  }

  /**
   * The number mod 23 selects a character of the letter table, which must equal the first
   * character of sLetra exactly, so a lower-case letter fails. NIE bodies have their leading X, Y
   * or Z replaced first. A null number, or one BigInteger cannot parse, fails; a null letter
   * passes once the number parses.
   */
  public static boolean validaLetraNIF(String sNumero, String sLetra) {
    
    // La letra inicial de un NIE se sustituye por su digito equivalente (X=0, Y=1, Z=2)
    if((sNumero != null) && (sNumero.substring(0,1).equalsIgnoreCase("X"))) {
     sNumero = "0" + sNumero.substring(1);
    }
    else if((sNumero != null) && (sNumero.substring(0,1).equalsIgnoreCase("Y"))) {
     sNumero = "1" + sNumero.substring(1);
    }
    else if((sNumero != null) && (sNumero.substring(0,1).equalsIgnoreCase("Z"))) {
      sNumero = "2" + sNumero.substring(1);
    }
    
    if (sNumero == null) return false;
    
    BigInteger bi;
    
    try {
      bi = new BigInteger(sNumero);
    }
    catch(NumberFormatException e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(e,"validaLetraNIF(String sNumero, String sLetra). Excepción.\n sNumero:"+sNumero);
      }
      return false;
    }
    
    if (sLetra == null) return true;
    
    // E.g. 12345678 mod 23 = 14, and position 14 of the table is 'Z'. BigInteger.mod always
    // returns 0 to 22 here, so the index stays inside the table.
    int iVal = bi.mod(new BigInteger("23")).intValue();
    String sLetrasNif = "TRWAGMYFPDXBNJZSQVHLCKEU";
    
    if (sLetrasNif.charAt(iVal) == sLetra.charAt(0)) {
      return true;
    } else {
      return false;
    }
  }
  
  
  /**
   * A code is valid when getElemento finds it, or when esCodigoCaducado returns a non-null result
   * for it, so codes known only to that second lookup are accepted too.
   */
  public static boolean validaLista(InterfaceTV oTV,String def_cod, String codigo, String cam_id) {
    if (oTV.getElemento(def_cod,codigo,cam_id) == null && 
        oTV.esCodigoCaducado(def_cod, codigo, null)==null) return false;
    
    return true;
  }
  
  public static boolean validaLista(InterfaceTV oTV,String def_cod, String codigo) {  
    return validaLista(oTV, def_cod, codigo, null);
  }
  
  /**
   * Rebuilds the expected number from personal data and compares it with sNumeroNIE exactly. The
   * first part is the THTIDEXT-CORRENUM entry for the initials of name and surname, taken after
   * soloLetrasValidas filters them with the TDQPACAF particle table. The second part is the last
   * two digits of the birth year and the day of the year, padded to three digits. Any exception
   * returns false, e.g. a null name, a name that filters to nothing, or an unparsable date.
   */
  public static boolean validaNIE(InterfaceTV oTV, String sNumeroNIE, String sNombre, String sApellido, String sNacimiento) {
    String sNumero = null;
    String sParte1 = null;
    String sParte2 = null;
    String sVal1 = null;
    String sVal2 = null;
    
    try {
      Map particulas = oTV.getElementos("TDQPACAF", null);
      
      String nombreValido = UtilesInfo.soloLetrasValidas(sNombre.toUpperCase(), particulas);
      String apellidoValido = UtilesInfo.soloLetrasValidas(sApellido.toUpperCase(), particulas);
      
      sVal1 = nombreValido.substring(0,1).toUpperCase();
      sVal2 = apellidoValido.substring(0,1).toUpperCase();
      
      String cadena = UtilesInfo.soloLetrasValidas(sVal1+sVal2, new HashMap());
      
      // An initial equal to "/" is added before (name) or after (surname) the pair from the second
      // filtering pass, which runs with an empty particle map.
      if (sVal1 != null && sVal1.equals("/")) {
        cadena = sVal1+cadena;
      }
      if (sVal2 != null && sVal2.equals("/")) {
        cadena = cadena+sVal2;
      }
      
      // The two-letter key is looked up in THTIDEXT-CORRENUM, and the value found starts the
      // expected number.
      sParte1 = oTV.getElemento("THTIDEXT-CORRENUM", cadena.toUpperCase(),null);
      
      // Segunda parte: dos ultimas cifras del año y dia del año con tres cifras
      Fecha oFecha = new Fecha(sNacimiento);
      String sValAux = "";
      
      sVal1 = String.valueOf(oFecha.getAgno());
      sVal2 = String.valueOf(oFecha.getDiaAgno());
      
      sVal1 = sVal1.substring(sVal1.length()-2,sVal1.length());
      
      // E.g. a birth on day 45 of 1985 gives "85" plus "045", so "85045" follows the table value.
      for(int i=0; i< 3-sVal2.length(); i++) {
        sValAux = sValAux + "0";
      }
      
      sVal2 = sValAux + sVal2;
      sParte2 = sVal1+sVal2;
      
      sNumero = sParte1 + sParte2;
      
      if(sNumero.equals(sNumeroNIE)) {
        return true;
      }
      else {
    	  return false;
      }
      
    } catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(e,"validaNIE(InterfaceTV oTV, String sNumeroNIE, String sNombre, String sApellido, String sNacimiento). Excepción.\n sNumeroNIE:"+sNumeroNIE+"\n sNombre:"+sNombre+"\n sApellido:"+sApellido+"\n sNacimiento:"+sNacimiento);
      }
      
      return false;
    }
  }


  /**
   * Validates a Social Security number given as province, body and control. All three are
   * required, the province must be in TCFPROSS, and the body must parse as a non-zero Integer. A
   * body starting with '0' or '1' is checked mod 97 as the comment below describes, and a body
   * starting with any other digit fails. Exceptions, such as a non-numeric control, return false.
   */
  public static boolean validaNumeroSeguridadSocial(InterfaceTV oTV, String sProvincia, String sNumero, String sControl) {
    
    if (sProvincia == null || sNumero == null || sControl == null) return false;
    
    try {
      if (!validaLista(oTV,"TCFPROSS", sProvincia)) return false;
      
      // The Integer parse also caps the body at Integer.MAX_VALUE; a longer or non-numeric body
      // throws and ends in the catch.
      Integer numSS = new Integer(sNumero);
      if (numSS.intValue() == 0) {
        if (Debug.isMensajeEnabled()) { Debug.mensaje("Número de la SS todo a 0"); }
        return false;
      }
      
      // El digito de control es el resto modulo 97 de provincia + numero
      if (sNumero.charAt(0) == "0".charAt(0)) {
        // A leading '0' is dropped before concatenating. E.g. province "12" and body "01234567"
        // give 121234567 mod 97 = 87, so the control must be 87.
        BigInteger bi = new BigInteger(sProvincia.concat(sNumero.substring(1)));
        bi = bi.mod(new BigInteger("97"));
        // The control is compared as a number, so "087" and "87" both match a remainder of 87.
        if (!bi.equals(new BigInteger(sControl))) return false;
        
        return true;
      } else if (sNumero.charAt(0) == "1".charAt(0)) {
        // A body starting with '1' is concatenated whole, with no digit dropped.
        BigInteger bi = new BigInteger(sProvincia.concat(sNumero));
        bi = bi.mod(new BigInteger("97"));

        if(bi.equals(new BigInteger(sControl))) {
          return true;
        }
        else {
          return false;
        }
      }
      else {
        return false;
      }
    } catch (Exception e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(e,"validaNumeroSeguridadSocial(InterfaceTV oTV, String sProvincia, String sNumero, String sControl). Excepción.\n sProvincia:"+sProvincia+"\n sNumero:"+sNumero+"\n sControl:"+sControl);
      }
      
      return false;
    }
  }
  
  
  /**
   * Optional: null or empty passes; otherwise the code must be in TCMCSEXO.
   */
  public static boolean validaSexo(InterfaceTV oTV, String sSexo) {
    if (sSexo != null && !sSexo.equals("")) {
      if (!validaLista(oTV,"TCMCSEXO",sSexo)) return false;
    }
    
    return true;
  }
  
  
  /**
   * Accepts any string BigInteger can parse: digits of any length with an optional sign, and no
   * format rule. sTelefono must not be null, since BigInteger throws NullPointerException for it
   * and only NumberFormatException is caught here.
   */
  public static boolean validaTelefono(String sTelefono) {
    try {
      BigInteger bi = new BigInteger(sTelefono);
      if (Debug.isMensajeEnabled()) {
        Debug.mensaje("bi",bi);
      }
      return true;
    } catch(NumberFormatException e) {
      if (Debug.isErrorEnabled()) {
        Debug.error(e,"validaTelefono(String sTelefono). Excepción.\n sTelefono:"+sTelefono);
      }
      
      return false;
    }
  }
 
  /**
   * A +34 or +0034 prefix is removed, and any other number starting with '+' is accepted as it is.
   * What remains must be 9 digits beginning with 6, 7, 8 or 9. E.g. "+34612345678" reduces to
   * "612345678" and passes, while "512345678" fails on its first digit. sTelefono must not be
   * null.
   */
  public static boolean validaTelefonoContacto(String sTelefono) {
	  if (sTelefono.startsWith("+34")) {
		  sTelefono = sTelefono.substring(3);
	  } else if (sTelefono.startsWith("+0034")) {
		  sTelefono = sTelefono.substring(5);
	  } else if (sTelefono.startsWith("+")) {
		  return true;
	  }
	  if (sTelefono.length() != 9) {
		  return false;
	  }
	  if (!sTelefono.startsWith("6") && !sTelefono.startsWith("7") 
			  && !sTelefono.startsWith("8") && !sTelefono.startsWith("9")) {
		  return false;}
	  try {
	      BigInteger bi = new BigInteger(sTelefono);
	      if (Debug.isMensajeEnabled()) {
	        Debug.mensaje("bi",bi);
	      }
	      return true;
	    } catch(NumberFormatException e) {
	      if (Debug.isErrorEnabled()) {
	        Debug.error(e,"validaTelefonoContacto(String sTelefono). Excepción.\n sTelefono:"+sTelefono);
	      }
	      
	      return false;
	    }
  }
  
  /**
   * Checks a mobile number, adding codes under CAM_PFS_SMS; null or empty is valid. It does not
   * stop early: a non-numeric value gets ERPFS0112 and then still the length check (ERPFS0113) or
   * the first-digit check (ERPFS0114), so one call can add two codes.
   */
  public static boolean validaSMS(String szSMS, InfoError infoError) {
    String szTrace = szClassName + ".validaSMS";
    String szMsgLog = "Entrant al metode: " + szTrace;
    if (Debug.isMensajeEnabled()) Debug.mensaje(szMsgLog);
    
    boolean bResultado = true;
    if (szSMS != null && !szSMS.equals("")) {
      // Trimming comes after the empty test, so " 612345678 " passes, and a value made only of
      // spaces becomes "" and gets both ERPFS0112 and ERPFS0113.
      szSMS = szSMS.trim();
      try {
        BigInteger bi = new BigInteger(szSMS);
        if (Debug.isMensajeEnabled()) {
          Debug.mensaje("bi",bi);
        }
      }
      catch(NumberFormatException e) {
        szMsgLog = "El numero de telefon mobil ha de ser numeric. SMS: " + szSMS;
        if (Debug.isMensajeEnabled()) Debug.mensaje(e, szMsgLog);
        infoError.addError("CAM_PFS_SMS", "ERPFS0112");
        bResultado = false;
      }
    
      if (szSMS.length() != 9) {
        szMsgLog = "El numero de telefon mobil ha de tenir, nou posicions. SMS: " + szSMS;
        if (Debug.isMensajeEnabled()) Debug.mensaje(szMsgLog);
        infoError.addError("CAM_PFS_SMS", "ERPFS0113");
        bResultado = false;
      }
      else if (szSMS.charAt(0) != '6' && szSMS.charAt(0) != '7') {
        szMsgLog = "El numero de telefon mobil ha de tenir un '6' o un '7' a la posicio 9 començant per la dreta. SMS: " + szSMS;
        if (Debug.isMensajeEnabled()) Debug.mensaje(szMsgLog);
        infoError.addError("CAM_PFS_SMS", "ERPFS0114" );
        bResultado = false;
      }
    }

    szMsgLog = "Sortint del metode: " + szTrace;
    if (Debug.isMensajeEnabled()) Debug.mensaje(szMsgLog);
    return bResultado;    
  }
  

  /**
   * True only when CAM_EPR_IDE holds a non-null value; its content is not checked.
   */
  public static boolean compruebaCamposEpr(HashMap datos ) {
    
    if ( null != datos.get("CAM_EPR_IDE") ) {
      return true;
    }
    
    return false;
  }

  
  /**
   * Builds a one-line address: the TDGTPVIA description of the street type, the name, then the
   * number, followed by bis/dup, staircase, floor and door when present. A null lookup result,
   * name or number appears as the text "null". E.g. type description "Plaza", name "Mayor", number
   * "3" and floor "2" give "Plaza Mayor, 3, 2".
   */
  public static String getAdrecaCentreTreball(InterfaceTV tv, Map datos) {
    String direccion = "";
    direccion +=  tv.getElemento("TDGTPVIA", (String)datos.get("CAM_AGN_TIP_VIA") , null);
    direccion += " " + datos.get("CAM_AGN_NOM_VIA");
    direccion += ", " + datos.get("CAM_AGN_NUM_VIA");
    
    if(datos.get("CAM_AGN_BIS_DUP")!=null){
      direccion += ", " + tv.getElemento("TAGBISDU",(String)datos.get("CAM_AGN_BIS_DUP"),null);
    }
    
    if(datos.get("CAM_AGN_ESC")!=null){
      direccion += ", " + datos.get("CAM_AGN_ESC");
    }
    if(datos.get("CAM_AGN_PIS")!=null){
      direccion += ", " + datos.get("CAM_AGN_PIS");
    }
    if(datos.get("CAM_AGN_LET_NUM_PUE")!=null){
      direccion += ", " + datos.get("CAM_AGN_LET_NUM_PUE");
    }
   
    return direccion;
  }
  
  
  /**
   * Writes the built address into CAM_CEN_TRE_DIR of each row of AGR_AGN_CEN_TRE, changing those
   * maps in place and regardless of row state. It does nothing when tv or the record is null, the
   * record is empty, or the list is absent or empty.
   */
  public static void setAdrecaCentreTreball(InterfaceTV tv, Map infoEpr) {
    if (infoEpr==null || infoEpr.isEmpty() || tv==null) return;
    
    if (infoEpr.get("AGR_AGN_CEN_TRE")!= null && !((List)infoEpr.get("AGR_AGN_CEN_TRE")).isEmpty()) {
      
      List tabla = (List) infoEpr.get("AGR_AGN_CEN_TRE");
      
      for (int i = 0;i < tabla.size(); i++) {
        ((Map) tabla.get(i)).put("CAM_CEN_TRE_DIR", getAdrecaCentreTreball(tv, (Map) tabla.get(i)));  
      }
    }
  }
}
