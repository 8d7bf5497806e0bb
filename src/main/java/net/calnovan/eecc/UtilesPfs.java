package net.calnovan.eecc;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.interfaces.InterfaceAmbitoGeografico;
import net.interfaces.InterfaceGenericaEntidades;
import net.interfaces.InterfaceInfoProceso;
import net.interfaces.InterfaceTV;
import net.intermediacion.clases.fecha.Fecha;
import net.intermediacion.clases.fecha.FechaException;
import net.obj.InfoDem;
import net.obj.InfoError;
import net.obj.InfoPfs;
import net.obj.UtilesInfo;
import net.calnovan.Debug;
import net.calnovan.DeepClone;
import net.calnovan.StringUtils;
import net.calnovan.dem.UtilesDem;

/**
 * Static helpers that validate and compare person data held in InfoPfs. The valida* methods report
 * problems by adding codes to the process error or warning map and returning false. Most keep
 * checking after a failure, so one call collects every error instead of stopping at the first.
 */
public class UtilesPfs implements InterfaceGenericaEntidades {
	
    /**
     * Obtiene el codigo de provincia de residencia o notificacion
     * en funcion del municipio que tenga informado.
     * 
     * @param  oInfoPfs HashMap con los datos a buscar
     * @param  getResidencia boolean provincia de residencia o noti
     * @return String 
     */
	public static String extractProvinciaFromMunicipi (InfoPfs oInfoPfs, boolean getResidencia){
		String auxMuni = null;
		String auxProv = null;

		if(getResidencia){
		    auxMuni= (String)oInfoPfs.get("CAM_PFS_MUN_RES");
		    auxProv = (String) oInfoPfs.get("CAM_PFS_PRO_RES");
		}else{
		    auxMuni = (String)oInfoPfs.get("CAM_PFS_MUN_NOT");
		    auxProv = (String)oInfoPfs.get("CAM_PFS_PRO_NOT");
		}
		
		if(auxMuni != null && !auxMuni.equals("")){
		    // A non-empty municipality overrides the stored province code with its first two
		    // characters; for example "08019" gives "08". Such a municipality must have at least
		    // two characters. Otherwise the stored province is returned, possibly null.
		    auxProv = auxMuni.substring(0,2);
		}
		
		return auxProv;
	}
	

    /**
     * Comprova que una cadena sigui numerica
     * 
     * @param  cadena
     * @return boolean si es numeric 
     */
    public static boolean isNumeric(String cadena){
		try {
		    // A null string, decimals and values beyond int range all throw NumberFormatException
		    // and give false.
		    Integer.parseInt(cadena);
		    return true;
		} catch (NumberFormatException nfe){
		    return false;
		}
    }

    /**
     * Retorna la descripcio de la provincia.
     * 
     * @param oTV interfaz con los datos a buscar
     * @param pCode String con el codigo de la provincia
     * @return String con la descripcion
     */
	public static String getProvinciaDescriptinFromCode(InterfaceTV oTV, String pCode){
		
		String provRet = null;
		// The level argument 1 is the same one used for province codes elsewhere in this class.
		InterfaceAmbitoGeografico oAmbGeogAux = oTV.getInfoAmbito(pCode, 1);
		Debug.mensaje(UtilesPfs.class, "PCA: CODI PROV: " + pCode);
		provRet = oAmbGeogAux.getProvincia();
		
		return provRet;
	}
	
    /**
     * Para poder comparar los datos de una gestion lo que se hace
     * es filtrar los campos que se refieran a la persona a la que
     * se ha de inscribir en un objeto nuevo que posteriormente se 
     * compara con otro objeto InfoPfs que es el que se quiere 
     * comparar. Esta filtracion se hace por los campos del prefijo
     * CAM_PFS o AGR_PFS ya que son los campos que afectan a la Pfs
     * y pueden ser interes en la comparacion posterior.
     * 
     * @param  source objeto a filtrar los campos
     * @return objeto InfoPfs filtrado
     */
	public static InfoPfs filterFieldsPF(InfoPfs source) {
		
		InfoPfs infoPfs = new InfoPfs();
		
		Set firstSet = source.keySet();
        for(Iterator itera=firstSet.iterator();itera.hasNext();)
        {
            String key = (String) itera.next();
            // Keys must be Strings. Only keys starting with CAM_PFS or AGR_PFS are kept, and the
            // value objects are the same ones held by source.
            if(!key.startsWith("CAM_PFS") && !key.startsWith("AGR_PFS")){
            	continue;
            }
            
        	infoPfs.put(key, source.get(key));
        }
		
		return infoPfs;
	}

    /**
     * Compara todos los atributos de los dos objetos InfoPfs que se 
     * le pasan por parametros. Al comparar se tienen en cuenta 
     * tanto los arrays (condiciones especiales y los agregados) u 
     * objetos HashMap como los campoS normales (String).
     * 
     * @param first objeto 1 a comparar
     * @param second objeto 2 a comparar
     * @return boolean si és igual o no
     */
    public static boolean areEquals(InfoPfs first, InfoPfs second) {

        InfoPfs pf1 = (InfoPfs) DeepClone.clone(first);
        InfoPfs pf2 = (InfoPfs) DeepClone.clone(second);
        
        // Filtering happens after cloning, so only person fields are compared and the caller's
        // objects are not modified here.
        pf1 = filterFieldsPF(pf1);
        pf2 = filterFieldsPF(pf2);
        
        Set firstSet = pf1.keySet();
        for(Iterator itera=firstSet.iterator();itera.hasNext();)
        {
            String key1 = (String) itera.next();
            Object val1 = pf1.get(key1);
            
            // Keys present only in second are never looked at, and keys present only in first are
            // skipped. The comparison reaches false only on a shared key with different values.
            if(pf2.containsKey(key1)){
            	Object val2 = pf2.get(key1);
            	
            	if(!isEqualTo(val1, val2)){
            		return false;
            	}
            }	
        }
        
    	return true;
    }

    /**
     * Comprova si dos objetos son iguals
     * 
     * @param val1 objeto 1
     * @param val2 objeto 2
     * @return boolean si son iguals
     */
	private static boolean isEqualTo(Object val1, Object val2) {
        
		// Arrays
		if(val1 instanceof List && val2 instanceof List){
			List lVal1 = (List) val1;
			List lVal2 = (List) val2;

			// Lists match when the first contains every element of the second. Extra elements in
			// the first list do not make them differ.
			return lVal1.containsAll(lVal2);
		}
		// Objects
		if(val1 instanceof Map && val2 instanceof Map){
			Map mVal1 = (Map) val1;
			Map mVal2 = (Map) val2;
			
			return mVal1.equals(mVal2);
		}
		// Default to String
		
		try{
	        String sVal1; 
			// A null value is compared as the text "null", so two nulls match.
			if(val1 == null){
				sVal1 = "null";
			}else{
				sVal1 = (String) val1;
			}
	        String sVal2; 
			if(val2 == null){
				sVal2 = "null";
			}else{
				sVal2 = (String) val2;
			}

			// Strings are compared ignoring case.
			return sVal1.equalsIgnoreCase(sVal2);
		}catch (Exception e) {
			// Mismatched kinds, such as a List against a String, fail the cast and are treated as
			// different.
			return false;
		}
	}

	/**
     * Validar numero de cargas familiares.
     * 
     *
     * @param infoProceso
     * @param sIndicadorCargas
     * @param sDescripcionCargas
     *
     * @return true: si se han informado los datos de cargas o exactamente
     * false: si no se han informado los datos de cargas o no están informados coherentemente 
     */
    public static boolean validaCargasFamiliaresPfs(InterfaceInfoProceso infoProceso, String sIndicadorCargas, String sDescripcionCargas) {
    	// Indicator "S" requires a description. Any other value, including null, forbids one. Both
    	// errors go on the description field.
    	boolean bRetorno = true;
    	InfoError infoError = infoProceso.getMapaMsgErrores();

        // Comprobar que Cargas Familiares esten bien informados.
    	if (sIndicadorCargas != null && sIndicadorCargas.equals("S")) {
    	    // Debe estar informada la descripción
    	    if (sDescripcionCargas == null || sDescripcionCargas.equals("")) {	    	    	
    	    	infoError.addError("CAM_PFS_DES_CAR_FAM", "ERPFS0029");
    	    	bRetorno = false;
    	    }
    	} else { 
    	    // No deben estar informados las descripción
    	    if (sDescripcionCargas != null && !sDescripcionCargas.equals("")) {
    	    	infoError.addError("CAM_PFS_DES_CAR_FAM", "ERPFS0030");
    	    	bRetorno = false;
    	    }
    	}
		return bRetorno;
    }

    /**
     * Validaciones de los campos del domicilio de notificación.
     * 
     *
     * @param infoProceso
     * @param infoPfs
     *
     * @return true: si se han superado satisfactoriamente todas las validaciones
     * false: en caso contrario 
     */
    public static boolean validaDomicilioNotificacionPfs(InterfaceInfoProceso infoProceso, InfoPfs infoPfs, InfoDem infoDem) {
    	
        if (Debug.isMensajeEnabled()) {
            Debug.mensaje("infoDem", infoDem);
        }
    	
    	boolean bResultado = true;
        InfoError infoError = infoProceso.getMapaMsgErrores();
        
    	// VALIDAR FECHA DE CADUCIDAD
	    String sPais= (String) infoPfs.get("CAM_PFS_PAI_NOT");
	    String sFechaCaducidad = (String) infoPfs.get("CAM_PFS_FEC_CAD_DOM_NOT");
    	// Only a non-empty expiry date is checked. A date before now and a date Fecha cannot parse
    	// both report ERPFS0031, so the user sees one message either way.
    	if (sFechaCaducidad != null && !sFechaCaducidad.equals("")) {
    		try {
				Fecha fechaSistema = new Fecha();
				Fecha fechaCaducidad = new Fecha(sFechaCaducidad);
				
				// Fecha Caducidad no debe ser menor que la del Sistema
				if (fechaSistema.comparaFechas(fechaCaducidad) > 0) {
					infoError.addError("CAM_PFS_FEC_CAD_DOM_NOT", "ERPFS0031");
			    	bResultado = false;
				}
    		} catch (Exception e) {
			    if (Debug.isErrorEnabled()) {
			        Debug.error(e, "validaDomicilioNotificacionPfs(InterfaceInfoProceso infoProceso, InfoPfs infoPfs, InfoDem infoDem). Excepción.\n sFechaCaducidad:" + sFechaCaducidad);
			    }

    	    	infoError.addError("CAM_PFS_FEC_CAD_DOM_NOT", "ERPFS0031");
		    	bResultado = false;
    		}
    	}
    	
    	//validaciones formatos
    	
    	//No puede ser 0(cero) en formulario de alta y en formulario de modificación.
    	String numViaNot = (String)infoPfs.get("CAM_PFS_NUM_VIA_NOT");
    	Debug.mensaje("Número de Via......"+numViaNot);
		// Only the exact text "0" after trimming is rejected here. The residence check also
		// rejects "00" through "0000".
		if(numViaNot!=null && "0".equals(numViaNot.trim())) {
			infoError.addError("CAM_PFS_NUM_VIA_NOT", "ERPFS0098");
	    	bResultado = false;
		}

	    // ARRAY DE CAMPOS DE DOMICILIO NACIONAL
	    String[] arrayDomRes =    {	"CAM_PFS_TIP_VIA_NOT",	"CAM_PFS_NOM_VIA_NOT",		"CAM_PFS_NUM_VIA_NOT",		
	    											"CAM_PFS_BIS_DUP_NOT",	"CAM_PFS_ESC_NOT",			"CAM_PFS_PIS_NOT",			
	    											"CAM_PFS_LET_NUM_PUE_NOT","CAM_PFS_PRO_NOT",			"CAM_PFS_ISL_NOT",			
	    											"CAM_PFS_ENT_SUP_NOT",	"CAM_PFS_MUN_NOT",			"CAM_PFS_LOC_NOT",			
	    											"CAM_PFS_ENT_SNG_NOT",	"CAM_PFS_CPS_NOT",			
	    											"CAM_PFS_AP_CORREOS",		"CAM_PFS_CP_APD_NOT",		"CAM_PFS_MUN_APD_NOT"
	    										};
	    
	    
	    // ARRAY DE CAMPOS DE DOMICILIO EXTRANGERO
	    String[] arrayDomResExt = {	"CAM_PFS_DOM_NOT_EXT_1",	"CAM_PFS_DOM_NOT_EXT_2",		"CAM_PFS_CPS_NOT_EXT"	};
	 
	    // COMPROBACION DE LOS CAMPOS QUE NO CORRESPONDEN AL PAIS
	    if (sPais != null && !sPais.equals("")) {	    		
	    	// Country "724" and any other non-empty country are mutually exclusive address forms.
	    	// Fields of the other form must be empty, and each filled one gets its own error. An
	    	// empty or null country skips every address check below.
	    	if (!sPais.equals("724")) {
		    	for (int i = 0; i < arrayDomRes.length; i++) {
			    	String sCampo = arrayDomRes[i];		    	
			    	if (infoPfs.get(sCampo) != null && !infoPfs.get(sCampo).equals("")) {
			    		infoError.addError(sCampo, "ERPFS0014");	    		
				    	bResultado = false;
			    	}
			    }
		    } else {
		    	for (int i = 0; i < arrayDomResExt.length; i++) {
			    	String sCampo = arrayDomResExt[i];		    	
			    	if (infoPfs.get(sCampo) != null && !infoPfs.get(sCampo).equals("")) {
			    		infoError.addError(sCampo, "ERPFS0015");	    		
				    	bResultado = false;
			    	}
			    }
		    }
    	
		    // COMPROBACION DE LOS CAMPOS OBLIGATORIOS --> AL MENOS UNO
		    if (sPais.equals("724")) {
		    	boolean bEspRelleno = false;
		    	for (int i = 0; i < arrayDomRes.length; i++)
		    	{
		    		String sCampo = arrayDomRes[i];		    	
			    	if (infoPfs.get(sCampo) != null && !infoPfs.get(sCampo).equals("")) {
			    		bEspRelleno = true;	    		
				    }
			    }
		    	
		    	// ERPFS0016 is added here without a field, because no single field is to blame
		    	// when all national fields are empty.
		    	if (bEspRelleno == false)
			    {
			    	infoError.addError("ERPFS0016");
			    	bResultado = false;	    		
			    }
		    	
		    	// The six mandatory street fields are checked only while bResultado is still true.
		    	// Any earlier failure in this method (expiry date, street number "0", fields not
		    	// matching the country, or no national field at all) suppresses these per-field
		    	// errors. A filled CAM_PFS_AP_CORREOS also exempts them.
		    	if (bResultado == true && (infoPfs.get("CAM_PFS_AP_CORREOS") == null || infoPfs.get("CAM_PFS_AP_CORREOS").equals("")))
		    	{
			    	String[] arrayCampos = {"CAM_PFS_TIP_VIA_NOT", "CAM_PFS_NOM_VIA_NOT", "CAM_PFS_NUM_VIA_NOT", "CAM_PFS_PRO_NOT", "CAM_PFS_MUN_NOT",	"CAM_PFS_CPS_NOT" };
			    	
			    	for (int i = 0; i < arrayCampos.length; i++)
			    	{
				    	if (infoPfs.get(arrayCampos[i]) == null || infoPfs.get(arrayCampos[i]).equals(""))
				    	{
				    		infoError.addError(arrayCampos[i], "ERPFS0016");
					    	bResultado = false;
				    	}
			    	}
		    	}   	
		    } else {
		    	String[] arrayCampos = {"CAM_PFS_DOM_NOT_EXT_1", "CAM_PFS_CPS_NOT_EXT"};
		    	
		    	for (int i = 0; i < arrayCampos.length; i++)	    	{
			    	if (infoPfs.get(arrayCampos[i]) == null || infoPfs.get(arrayCampos[i]).equals(""))
			    	{
			    		infoError.addError(arrayCampos[i], "ERPFS0017");
				    	bResultado = false;
			    	}
		    	}
		    }
	    }

    	return bResultado;
	}

    /**
     * Validaciones de los campos del domicilio de residencia.
     * 
     *
     * @param infoProceso
     * @param infoPfs
     * @param infoDem nullable
     *
     * @return true: si se han superado satisfactoriamente todas las validaciones
     * false: en caso contrario 
     */
    public static boolean validaDomicilioResidenciaPfs(InterfaceInfoProceso infoProceso, InfoPfs infoPfs, InfoDem infoDem) {

	    InfoError infoError = infoProceso.getMapaMsgErrores();
        InterfaceTV oTV = infoProceso.getInterfaceTV();
	    boolean bResultado = true;
	    boolean bProvincia = true;
	    boolean bMunicipio = true;
	    
	    // DATOS NECESARIOS PARA LA VALIDACION DEL DOMICILIO DE RESIDENCIA
	    String sPais = 		(String) infoPfs.get("CAM_PFS_PAI_RES");
	    String sProvincia = (String) infoPfs.get("CAM_PFS_PRO_RES");
	    String sMunicipio =	(String) infoPfs.get("CAM_PFS_MUN_RES");
	    String sCodiPostal =(String) infoPfs.get("CAM_PFS_CPS_RES");
	    
	    //validaciones formatos
	    
    	//No puede ser 0(cero) en formulario de alta y en formulario de modificación.
    	String numViaRes = (String)infoPfs.get("CAM_PFS_NUM_VIA_RES");
    	Debug.mensaje("Número de Via......"+numViaRes);
    	
		// Zero street numbers written with up to four digits are rejected after trimming. Other
		// numeric forms pass.
		if(numViaRes!=null && ("0".equals(numViaRes.trim()) || "00".equals(numViaRes.trim()) ||  "000".equals(numViaRes.trim()) || "0000".equals(numViaRes.trim()) )) {
			infoError.addError("CAM_PFS_NUM_VIA_RES", "ERPFS0098");
	    	bResultado = false;
		}

	    // ARRAY DE CAMPOS DE DOMICILIO NACIONAL
	    String[] arrayDomRes =    {	"CAM_PFS_TIP_VIA_RES",	"CAM_PFS_NOM_VIA_RES",		"CAM_PFS_NUM_VIA_RES",		
    											"CAM_PFS_BIS_DUP_RES",	"CAM_PFS_ESC_RES",			"CAM_PFS_PIS_RES",			
    											"CAM_PFS_LET_NUM_PUE_RES","CAM_PFS_PRO_RES",			"CAM_PFS_ISL_RES",			
    											"CAM_PFS_ENT_SUP_RES",	"CAM_PFS_MUN_RES",			"CAM_PFS_LOC_RES",			
    											"CAM_PFS_ENT_SNG_RES",	"CAM_PFS_CPS_RES"};
	    
	    
	    // ARRAY DE CAMPOS DE DOMICILIO EXTRANGERO
	    String[] arrayDomResExt = {	"CAM_PFS_DOM_RES_EXT_1",	"CAM_PFS_DOM_RES_EXT_2",		"CAM_PFS_CPS_RES_EXT"	};
	 
	    // COMPROBACION DE LOS CAMPOS DE DOMICILIO DE RESIDENCIA
	    if (sPais != null && !sPais.equals("")) {	    		
	    	if (!sPais.equals("724")) {
		    	for (int i = 0; i < arrayDomRes.length; i++) {
			    	String sCampo = arrayDomRes[i];		    	
			    	if (infoPfs.get(sCampo) != null && !infoPfs.get(sCampo).equals("")) {
			    		infoError.addError(sCampo, "ERPFS0014");	    		
				    	bResultado = false;
			    	}
			    }
		    } else {
		    	for (int i = 0; i < arrayDomResExt.length; i++) {
			    	String sCampo = arrayDomResExt[i];		    	
			    	if (infoPfs.get(sCampo) != null && !infoPfs.get(sCampo).equals("")) {
			    		infoError.addError(sCampo, "ERPFS0015");	    		
				    	bResultado = false;
			    	}
			    }
		    }
	    
		    // COMPROBACION DE LOS CAMPOS OBLIGATORIOS DEL DOMICILIO
		    if (sPais.equals("724")) {
		    	// For country "724" all six street fields are mandatory, with no post-office-box
		    	// exemption as in the notification address.
		    	String[] arrayCampos = {"CAM_PFS_TIP_VIA_RES", "CAM_PFS_NOM_VIA_RES", "CAM_PFS_NUM_VIA_RES", "CAM_PFS_PRO_RES", "CAM_PFS_MUN_RES",	"CAM_PFS_CPS_RES" };
		    	
		    	for (int i = 0; i < arrayCampos.length; i++)
		    	{
			    	if (infoPfs.get(arrayCampos[i]) == null || infoPfs.get(arrayCampos[i]).equals(""))
			    	{
			    		infoError.addError(arrayCampos[i], "ERPFS0016");
				    	bResultado = false;
			    	}
		    	}
		    }	else {
		    	String[] arrayCampos = {"CAM_PFS_DOM_RES_EXT_1", "CAM_PFS_CPS_RES_EXT"};
		    	for (int i = 0; i < arrayCampos.length; i++) {
			    	if (infoPfs.get(arrayCampos[i]) == null || infoPfs.get(arrayCampos[i]).equals(""))
			    	{
			    		infoError.addError(arrayCampos[i], "ERPFS0017");
				    	bResultado = false;
			    	}
		    	}
		    }
	    }

	    // COMPROBACION DE QUE EL CODIPOSTAL PERTENEZCA AL MUNICIPIO INSERTADO
	    if (StringUtils.isNotEmpty(sCodiPostal) && StringUtils.isNotEmpty(sMunicipio) && !isCodiPostalDelMunicipi(oTV, sCodiPostal, sMunicipio))
	    {
	    	// This runs for every country, but only when both the postal code and the
	    	// municipality are given; an address abroad has neither.
	    	infoError.addError("CAM_PFS_CPS_RES", "ERISE0075");
		    bResultado = false;
		}
	    
	    if(infoDem!=null)
		{
		
		    // COMPROBACION DE QUE EL PAIS DE RESIDENCIA CORRESPONDA ENTRE LO INFORMADO EN EL DOMICILIO		    
		    // Y LO INFORMADO EN LA DEMANDA
		    if (infoDem.esDemandanteConVoluntadDeRegreso()) {
		    	// A return-intent demandant needs a non-null residence country other than "724".
		    	// Any other demandant may leave it empty, but if it is given it must be "724".
		    	if (sPais == null || sPais.equals("724"))
		    	{
		    		infoError.addError("CAM_PFS_PAI_RES", "ERPFS0018");
		    		bResultado = false;
		    	}
		    } else {
		    	if (sPais != null && !sPais.equals("724")) {
		    		infoError.addError("CAM_PFS_PAI_RES", "ERPFS0019");
		    		bResultado = false;
		    	}
		    }
		    
		    // COMPROBACION DE QUE EL MUNICIPIO INSERTADO CORRESPONDE A LA COMUNIDAD DE LA UAG
		    
		    // Obtenemos la UAG de la demanda
		    String sUAG = (String) infoDem.get("CAM_DEM_UAG_INS");

		    // The community check needs both province and municipality to be non-empty.
		    if (sProvincia != null && !sProvincia.equals("") && bProvincia && sMunicipio != null && !sMunicipio.equals("") && bMunicipio) {
		    	
		    	// si el proceso es traslado no se ha de validar la uag a nivel municipio
		    	if(infoProceso.getProceso() != null &&
		    			(infoProceso.getProceso().equalsIgnoreCase("TRASLADO_ENTRE_CA") ||
		    			infoProceso.getProceso().equalsIgnoreCase("TRASLLAT_ENTRE_CA_AGRUPACIO"))){
		    		
			    	// Transfer processes compare with the community from the system property
			    	// sicas.codigo.comunidad, by passing a null UAG, instead of with the demand's
			    	// UAG.
			    	if(!esMunicipioEnComunidad(oTV, sMunicipio, null)){
			    		
			    		infoError.addError("CAM_PFS_MUN_RES", "ERPFS0077");
					    bResultado = false;
			    	}
		    		
		    	}else{
		    		if(!esMunicipioEnComunidad(oTV, sMunicipio, sUAG)){
				    	// La UAG informada es distinta a la que corresponde
				    	infoError.addError("CAM_PFS_MUN_RES", "ERPFS0020");
				    	bResultado = false;
					}
		    	}
		    }
		}
	    return bResultado;
	}

    /**
     * Comprobar la validez del e-mail.
     * 
     *
     * @param infoProceso
     * @param sEmail
     *
     * @return true: si el email es correcto
     * false: en caso contrario
     */
    public static boolean validaEMailPfs(InterfaceInfoProceso infoProceso, String sEmail) {
    	
        boolean bResultado = true;
        InfoError infoError = infoProceso.getMapaMsgErrores();
		
        // An empty or null e-mail is valid; only a filled one must match validaEmail.
        if ((sEmail != null && !sEmail.equals("")) && (!validaEmail(sEmail))) {    	
	    	bResultado = false;
	    	infoError.addError("CAM_PFS_COR_ELE", "ERPFS0045");
        }
        return bResultado;
    }

    /**
     * Comprobar que la fecha de nacimiento cumpla con los siguientes
     * requisitos:
     * <p> - Debe estar informada
     * <p> - El año no puede ser menor a 1900
     * <p> - No puede ser posterior a la fecha actual del sistema
     * <p> - La persona debe tener al menos 16 años
     * 
     * @param infoProceso
     * @param sFechaSistema
     * @param sFechaNacimiento
     * @param sTipoDoc nullable
     * @param infoDem nullable
     *
     * @return true: si la fecha de nacimiento es valida
     * false: en caso contrario
     */
    public static boolean validaFechaNacimientoPfs(InterfaceInfoProceso infoProceso, String sFechaSistema, String sFechaNacimiento, String sTipoDoc, InfoDem infoDem) {
if(Debug.isMensajeEnabled()){
	Debug.mensaje("Inicio: validaFechaNacimientoPfs");
}
        boolean bResultado = true;
        if(Debug.isMensajeEnabled()){
	        Debug.mensaje("sTipoDoc:" + sTipoDoc);
        }
        
        if(Debug.isMensajeEnabled()){
	        Debug.mensaje("infoDem", infoDem);
        }
        InfoError infoError = infoProceso.getMapaMsgErrores();
	    
	    // Validar la fecha de nacimiento de la persona.
	    if (sFechaNacimiento != null && !sFechaNacimiento.equals("")) {
			try {
		            //Comprobar que el de nacimiento no sea menor a 1900 ni posterior a la fecha actual
				if (sFechaNacimiento != null && !sFechaNacimiento.equals("")) {
					Fecha d = new Fecha(sFechaNacimiento);
					Fecha hoy = new Fecha(sFechaSistema);
					// A birth date after the system date is reported first. The year and age
					// checks are not reached, so at most one birth-date error is added.
					if (hoy.comparaFechas(d) < 0) {
						infoError.addError("CAM_PFS_FEC_NAC", "ERPFS0057");
	                    return false;
					}else{
						// Year 1900 itself is accepted.
						if (d.getAgno() < CtesReglasPfs.FECHA_NACIMIENTO_LIMITE) {
			                infoError.addError("CAM_PFS_FEC_NAC", "ERPFS0051");
			                return false;
						}
					}
				}

			} catch (Exception e) {
			    if (Debug.isErrorEnabled()) {
			        Debug.error(e, "validaFechaNacimientoPfs(InterfaceInfoProceso infoProceso, String sFechaSistema, String sFechaNacimiento, String sTipoDoc, InfoDem infoDem). Excepción(1).\n sFechaNacimiento:" + sFechaNacimiento + "\n sFechaSistema:" + sFechaSistema);
			    }
		        // A birth or system date that Fecha cannot parse ends the method with ERPFS0053
		        // and skips the age check.
		        infoError.addError("CAM_PFS_FEC_NAC", "ERPFS0053");
		        return false;
			}
	    }
	    
	    if (sFechaNacimiento != null && !sFechaNacimiento.equals("")) {
			try {
					// Edad minima de 16 años
					if (sFechaNacimiento != null && !sFechaNacimiento.equals("")) {
						// The age is counted at sFechaSistema, not at the current clock, so
						// callers control the reference date.
						if (getEdad(sFechaSistema, sFechaNacimiento) < CtesReglasPfs.EDAD_MINIMA_DEMANDA_EMPLEO) {
	                        infoError.addError("CAM_PFS_FEC_NAC", "ERPFS0091");
	                        return false;
						}
		            }
				
			} catch (Exception e) {
			    if (Debug.isErrorEnabled()) {
			        Debug.error(e, "validaFechaNacimientoPfs(InterfaceInfoProceso infoProceso, String sFechaSistema, String sFechaNacimiento, String sTipoDoc, InfoDem infoDem). Excepción(2).\n sFechaNacimiento:" + sFechaNacimiento + "\n sFechaSistema:" + sFechaSistema);
			    }
		        infoError.addError("CAM_PFS_FEC_NAC", "ERPFS0053");
		        return false;
			}
	    } else {
	        // A missing birth date is the only path that sets bResultado instead of returning
	        // early.
	        infoError.addError("CAM_PFS_FEC_NAC", "ERPFS0052");
	        bResultado = false;
	    }

	    return bResultado;
    }

    /**
     * Validate id. call validaIdPfs(InterfaceTV oTV, String sTipo, String sNumero, String sLetra)
     *
     * @param oTV
     * @param sTipo
     * @param sNumero
     * @param sLetra
     * @param sNombre
     * @param sApellido
     * @param sNacimiento
     *
     * @return true: cuando contiene un valor correcto.
     * false: en caso contrario
     */
    public static boolean validaIdPfs(InterfaceTV oTV, String sTipo, String sNumero, String sLetra, String sNombre, String sApellido, String sNacimiento) {
    	// Any of type, number or letter being null fails without reaching the per-type checks.
    	if (sTipo == null || sNumero == null || sLetra == null) {
    		return false;
    	}
    	
    	// Types "U" and "W" must have exactly 8 characters before delegating. The four-argument
    	// overload checks the same length again. Name, surname and birth date take no part in the
    	// result.
    	if (sTipo.equals("U") || sTipo.equals("W")) {
    		if (sNumero.length() != 8) {
    			return false; 
    		}

    		// The same delegation is used for every type.
    		return validaIdPfs(oTV, sTipo, sNumero, sLetra); 
    	} else {
    		return validaIdPfs(oTV, sTipo, sNumero, sLetra);
    	}    	
    }


    /**
     * Comprobar la validez del identificador (caso excepcional si es Pasaporte).
     * 
     *
     * @param oTV
     * @param sTipo
     * @param sNumero
     * @param sLetra
     *
     * @return true: cuando contiene un valor correcto.
     * false: en caso contrario
     */
    public static boolean validaIdPfs(InterfaceTV oTV, String sTipo, String sNumero, String sLetra) {
    	boolean bCorrecto = true;
    	// An empty letter marks the id invalid, but the number is still parsed so that the
    	// exception is logged.
    	if (sLetra == null || sLetra.equals("")) {
    	    bCorrecto = false;
    	}
    	
    	if (sTipo != null && !sTipo.equals("")) {
    	    try {
    	    	BigInteger bi = null;
        	    // For "E" the first character is a letter and is skipped before parsing. A null or
        	    // empty number throws inside the try and counts as invalid.
        	    if (sTipo.equals("E")) {
	        	    bi = new BigInteger(sNumero.substring(1,sNumero.length()));
        	    } else {
        	    	bi = new BigInteger(sNumero);
        	    }
	    	    if(Debug.isMensajeEnabled()){
	    	        Debug.mensaje("bi", bi);
	    	    }
    	    } catch (Exception e) {
    		    	if (Debug.isErrorEnabled()) {
    		    		Debug.error(e, "validaIdPfs(InterfaceTV oTV, String sTipo, String sNumero, String sLetra). Excepción.\n sNumero:" + sNumero + "\n sTipo:" + sTipo);
    		    	}
    	    	bCorrecto = false;
    	    }
    	}
    	else {
    		bCorrecto = false;    		
    	}
    	
    	// Each type branch runs only if the letter and numeric checks above passed. Types "D" and
    	// "A" need exactly 8 digits, and the letter is checked with validaLetraNIF.
    	if (bCorrecto == true && (sTipo.equals("D") || sTipo.equals("A"))) {
    		// Debe ser DNI. Provar de convertir el Id a un número y calcular la letra.
    		if (sNumero.length() != 8) {
    			bCorrecto = false;
    		} else {
	    		bCorrecto = validaLetraNIF(sNumero,sLetra);
    		}
    		
		} else if (bCorrecto == true && (sTipo.equals("E"))) {
    		// Debe ser NIE. Es como el DNI pero primero hay que reemplazar la
		    // primera letra por 0,1 o 2 segun la inicial. La X se convierte en
		    // 0, Y en 1 y Z en 2.
			
			String sPrimer = sNumero.substring(0, 1);
			
			// The number keeps its leading letter; validaLetraNIF maps it to a digit before
			// computing the check letter.
			if (!isLetterCorrect(sPrimer, sNumero.substring(1)) || sNumero.length() != 8) {
				bCorrecto = false;
			} else {
		    	bCorrecto = validaLetraNIF(sNumero, sLetra);
			}
			
		} else if (bCorrecto == true && (sTipo.equals("U") || sTipo.equals("W"))) {
    		// Los tres primeros caracteres deben estar en la tabla THTIDEXT-CORRENUM
			if (sNumero.length() != 8) {
				bCorrecto = false;
			} else {
				// The first three characters must be a value, not a key, of the THTIDEXT-CORRENUM
				// table.
				String sValor = sNumero.substring(0,3);

				Map hValores = oTV.getElementos("THTIDEXT-CORRENUM", null);
				if (!hValores.containsValue(sValor)) {
					bCorrecto = false;
				} else {
			    	bCorrecto = validaLetraNIF(sNumero, sLetra);
				}		    	
			}
			
    	} else if (bCorrecto == true && (sTipo.equals("G"))) {
    		// Debe tener 10 posiciones y letra de control correcta
			if (sNumero.length() != 10) {
				bCorrecto = false;
			} else {
		    	bCorrecto = validaLetraNIF(sNumero, sLetra);
			}
    	
    	} else if (bCorrecto == true && (sTipo.equals("H"))) {
    		// Debe ser pasaporte. No se puede calcular ninguna letra respecto al número del id.
    		bCorrecto = true;

    	} else {
    		// Any type not listed above, or any earlier failure, ends as invalid. Type "H" is
    		// accepted after the numeric check alone.
    		bCorrecto = false;
    	}    		

	    return bCorrecto;    	
    }

	/**
	 * Only the first character is checked, against X, Y or Z ignoring case. The second argument is
	 * not read.
	 */
	private static boolean isLetterCorrect(String sPrimer, String sNumero) {
	    	
	    	// Solo se aceptan X, Y y Z.
			if (!sPrimer.equalsIgnoreCase("X") && !sPrimer.equalsIgnoreCase("Y") && !sPrimer.equalsIgnoreCase("Z"))
				return false;

		return true;
	}

    /**
     * Validar el indicador y grado de discapacidad y la fecha de fin de la discapacidad.
     *
     * @param infoProceso
     * @param sIdMinusvaliaPantalla
     * @param sGradoMinusvalia
     * @param sFechaFinDiscapacidad
     * @param sFechaAnterior
     * @param sFechaSistema
     *
     * @return true: si los datos de discapacidad son correctos
     * false: en caso contrario
     */
    public static boolean validaMinusvaliaPfs(InterfaceInfoProceso infoProceso, String sIdMinusvaliaPantalla, String sGradoMinusvalia,
    		String sFechaFinDiscapacidad, String sFechaAnterior, String sFechaSistema) {
    	boolean bResultado = true;
    	boolean haCambiadoFecha = false;
    	InfoError infoError = infoProceso.getMapaMsgErrores();

    	if (sIdMinusvaliaPantalla != null && !sIdMinusvaliaPantalla.equals("")) {
    		// The grade is required only when the indicator is exactly "S". A null or empty
    		// indicator skips the grade checks here, and the block at the end then forbids a
    		// grade.
    		if (sIdMinusvaliaPantalla.equals("S") && (sGradoMinusvalia == null || sGradoMinusvalia.equals(""))) {
    			// Con discapacidad el grado es obligatorio
    			infoError.addError("CAM_PFS_GRA_MIN", "ERPFS0032");
    			bResultado = false;
    		} else if (sIdMinusvaliaPantalla.equals("S")) {
    			try {
    				// The format check runs before the range check. A grade with more than two
    				// integer digits or more than two decimals reports ERPFS0035, not a range
    				// error.
    				if (!validaFormatoDecimal(sGradoMinusvalia, 2, 2)) {
    					infoError.addError("CAM_PFS_GRA_MIN", "ERPFS0035");
    					bResultado = false;
    				} else {
    					// The separator from the property locates the integer part, which is
    					// logged, and is read as '.' when the grade is parsed below.
    					String caracterDecimal = System.getProperty("sicas.web.decimal");
    					if (caracterDecimal == null || caracterDecimal.equals("")) {
    						caracterDecimal = ".";
    					}
    					int posPunto = sGradoMinusvalia.indexOf(caracterDecimal);
    					String entero;
    					if (posPunto != -1) {
    						entero = sGradoMinusvalia.substring(0, posPunto);
    					} else {
    						entero = sGradoMinusvalia;
    					}
    					if (Debug.isMensajeEnabled()) {
    						Debug.mensaje("entero:" + entero);
    					}

    					// El grado debe estar entre 33 y 100 (no incluido)
    					double dValor = Double.parseDouble(sGradoMinusvalia.replace(caracterDecimal, "."));
    					// The accepted range is 33 <= grade < 100. For example, "33" passes and
    					// "32.99" gives ERPFS0033.
    					if (dValor < CtesReglasPfs.GRADO_MINUSVALIA_MINIMO) {
    						infoError.addError("CAM_PFS_GRA_MIN", "ERPFS0033");
    						bResultado = false;
    					} else if (dValor >= 100.0) {
    						infoError.addError("CAM_PFS_GRA_MIN", "ERPFS0034");
    						bResultado = false;
    					}
    				}
    			} catch (Exception e) {
    				if (Debug.isErrorEnabled()) {
    					Debug.error(e, "validaMinusvaliaPfs(InterfaceInfoProceso infoProceso, String sIdMinusvaliaPantalla, String sGradoMinusvalia, String sFechaFinDiscapacidad, String sFechaAnterior, String sFechaSistema). Excepción(1).\n sIdMinusvaliaPantalla:" + sIdMinusvaliaPantalla + "\n sGradoMinusvalia:" + sGradoMinusvalia + "\n sFechaFinDiscapacidad:" + sFechaFinDiscapacidad + "\n sFechaAnterior:" + sFechaAnterior + "\n sFechaSistema:" + sFechaSistema);
    				}
    				infoError.addError("CAM_PFS_GRA_MIN", "ERPFS0035");
    				bResultado = false;
    			}
    		}
    	}

    	// A null previous date counts as a change. So on a first save any non-empty end date is
    	// compared with the system date.
    	if (sFechaFinDiscapacidad != null) {
    		haCambiadoFecha = !sFechaFinDiscapacidad.equals(sFechaAnterior);
    	}

    	// Si la fecha de fin ha cambiado debe ser posterior a la del sistema
    	if (sFechaFinDiscapacidad != null && !sFechaFinDiscapacidad.equals("") && haCambiadoFecha) {
    		try {
    			Fecha fechaFinDiscapacidad = new Fecha(sFechaFinDiscapacidad);
    			Fecha fechaSistema = new Fecha(sFechaSistema);
    			// The end date must be strictly after the system date; the same day is rejected.
    			if (fechaFinDiscapacidad.comparaFechas(fechaSistema) <= 0) {
    				infoError.addError("CAM_PFS_FEC_FIN_DIS", "ERPFS0036");
    				bResultado = false;
    			}
    		} catch (Exception e) {
    			if (Debug.isErrorEnabled()) {
    				Debug.error(e, "validaMinusvaliaPfs(InterfaceInfoProceso infoProceso, String sIdMinusvaliaPantalla, String sGradoMinusvalia, String sFechaFinDiscapacidad, String sFechaAnterior, String sFechaSistema). Excepción(2).\n sIdMinusvaliaPantalla:" + sIdMinusvaliaPantalla + "\n sGradoMinusvalia:" + sGradoMinusvalia + "\n sFechaFinDiscapacidad:" + sFechaFinDiscapacidad + "\n sFechaAnterior:" + sFechaAnterior + "\n sFechaSistema:" + sFechaSistema);
    			}
    			infoError.addError("CAM_PFS_FEC_FIN_DIS", "ERPFS0036");
    			bResultado = false;
    		}
    	}

    	// Sin discapacidad no se pueden informar grado ni fecha de fin
    	if (sGradoMinusvalia != null && !sGradoMinusvalia.equals("")
    			&& (sIdMinusvaliaPantalla == null || !sIdMinusvaliaPantalla.equals("S"))) {
    		// These two checks run whatever happened above. Without indicator "S", a filled grade
    		// and a filled end date each add ERPFS0037.
    		infoError.addError("CAM_PFS_GRA_MIN", "ERPFS0037");
    		bResultado = false;
    	}
    	if (sFechaFinDiscapacidad != null && !sFechaFinDiscapacidad.equals("")
    			&& (sIdMinusvaliaPantalla == null || !sIdMinusvaliaPantalla.equals("S"))) {
    		infoError.addError("CAM_PFS_FEC_FIN_DIS", "ERPFS0037");
    		bResultado = false;
    	}
    	return bResultado;
    }

    /**
     * Validar la nacionalidad respecto al tipo de documento.
     *
     * @param infoProceso
     * @param sNacionalidad
     * @param sTipoDoc
     * @param esCEE
     * @param infoDem nullable
     *
     * @return true: si la nacionalidad es coherente
     * false: en caso contrario
     */
    public static boolean validaNacionalidadPfs(InterfaceInfoProceso infoProceso, String sNacionalidad, String sTipoDoc, boolean esCEE, InfoDem infoDem) {
    	boolean bResultado = true;
    	InfoError infoError = infoProceso.getMapaMsgErrores();

    	// A null document type fails without adding any error message.
    	if (sTipoDoc == null) {
    		return false;
    	}

    	// getModulo() must not be null. In module "CTO" an empty nationality adds ERPFS0038, and
    	// for a type other than "G" it also adds ERPFS0085 below.
    	if ((sNacionalidad == null || sNacionalidad.equals("")) && infoProceso.getModulo().equals("CTO")) {
    		infoError.addError("CAM_PFS_NAC", "ERPFS0038");
    		bResultado = false;
    	}
    	if (!sTipoDoc.equals("G") && (sNacionalidad == null || sNacionalidad.equals(""))) {
    		ArrayList valores = new ArrayList();
    		valores.add(0, sTipoDoc);
    		infoError.addError("CAM_PFS_NAC", "ERPFS0085", valores);
    		bResultado = false;
    	}
    	// DNI solo para nacionalidad española
    	if (sTipoDoc.equals("D") && (sNacionalidad == null || !sNacionalidad.equals("724"))) {
    		// The document type is passed as message parameter 0 so the text can name it.
    		ArrayList valores = new ArrayList();
    		valores.add(0, sTipoDoc);
    		infoError.addError("CAM_PFS_NAC", "ERPFS0086", valores);
    		bResultado = false;
    	}
    	// NIE no admite nacionalidad española
    	if (sTipoDoc.equals("E") && sNacionalidad != null && sNacionalidad.equals("724")) {
    		ArrayList valores = new ArrayList();
    		valores.add(0, sTipoDoc);
    		infoError.addError("CAM_PFS_NAC", "ERPFS0087", valores);
    		bResultado = false;
    	}
    	// "U" is allowed only when esCEE is true, and "W" only when it is false.
    	if (!esCEE && sTipoDoc.equals("U")) {
    		ArrayList valores = new ArrayList();
    		valores.add(0, sTipoDoc);
    		infoError.addError("CAM_PFS_NAC", "ERPFS0088", valores);
    		bResultado = false;
    	}
    	if (esCEE && sTipoDoc.equals("W")) {
    		ArrayList valores = new ArrayList();
    		valores.add(0, sTipoDoc);
    		infoError.addError("CAM_PFS_NAC", "ERPFS0089", valores);
    		bResultado = false;
    	}
    	// A return-intent demandant needs a nationality that esPaisUE accepts.
    	if (infoDem != null && infoDem.esDemandanteConVoluntadDeRegreso()
    			&& (sNacionalidad == null || !esPaisUE(sNacionalidad, infoProceso))) {
    		infoError.addError("CAM_PFS_FEC_NAC", "ERPFS0007");
    		bResultado = false;
    	}
    	return bResultado;
    }

    /**
     * Comprueba si el pais esta en la tabla de paises CEE o es el codigo 191.
     */
    private static boolean esPaisUE(String pais, InterfaceInfoProceso infoProceso) {
    	InterfaceTV oTV = infoProceso.getInterfaceTV();
    	// Only the keys of TBXCPAIS-PARACEE are tested. Code "191" is accepted even when it is not
    	// in that table.
    	Set paisesCEE = oTV.getElementos("TBXCPAIS-PARACEE", null).keySet();
    	if (paisesCEE.contains(pais)) {
    		return true;
    	}
    	if ("191".equals(pais)) {
    		return true;
    	}
    	return false;
    }

    /**
     * Validar el numero de la seguridad social si esta informada alguna de sus partes.
     *
     * @param infoProceso
     * @param sProvinciaSS
     * @param sNumeroSS
     * @param sDigitoSS
     * @param infoDem nullable
     *
     * @return true: si el numero es correcto o no esta informado
     * false: en caso contrario
     */
    public static boolean validaNumeroSSPfs(InterfaceInfoProceso infoProceso, String sProvinciaSS, String sNumeroSS, String sDigitoSS, InfoDem infoDem) {
    	boolean bResultado = true;
    	InfoError infoError = infoProceso.getMapaMsgErrores();
    	InterfaceTV oTV = infoProceso.getInterfaceTV();

    	// All three parts empty means the number was not given, which is valid. Any part filled
    	// requires all three to pass, and the error always goes on the province field.
    	boolean bInformado = (sProvinciaSS != null && !sProvinciaSS.equals(""))
    			|| (sNumeroSS != null && !sNumeroSS.equals(""))
    			|| (sDigitoSS != null && !sDigitoSS.equals(""));

    	if (bInformado && !validaNumeroSeguridadSocial(oTV, sProvinciaSS, sNumeroSS, sDigitoSS)) {
    		infoError.addError("CAM_PFS_SSO_PRO", "ERPFS0039");
    		bResultado = false;
    	}
    	return bResultado;
    }

    /**
     * Validar los datos de la autorizacion administrativa (permiso de trabajo).
     *
     * @param infoProceso
     * @param infoPfs
     *
     * @return true: si los datos son correctos
     * false: en caso contrario o si no hay tipo de documento
     */
    public static boolean validaPermisoTrabajoPfs(InterfaceInfoProceso infoProceso, InfoPfs infoPfs) {
    	boolean bRetorno = true;
    	String permiso = null;
    	String permanente = null;
    	InfoError infoError = infoProceso.getMapaMsgErrores();
    	InfoError infoAdv = infoProceso.getMapaMsgAdvertencias();
    	InterfaceTV oTV = infoProceso.getInterfaceTV();
    	infoPfs.setInterfaceTV(oTV);
    	String sTipoDoc = (String) infoPfs.get("CAM_PFS_TIP_DOC");
    	String sNacionalidad = (String) infoPfs.get("CAM_PFS_NAC");
    	infoPfs.esCEE();
    	boolean reqAutAdm = infoPfs.requiereAutAdmin();

    	// An empty document type returns false without an error message, after the TV interface
    	// has been set on infoPfs.
    	if (sTipoDoc == null || sTipoDoc.equals("")) {
    		return false;
    	}

    	// The mandatory list always starts with the type and gains the expiry date only for
    	// non-permanent permits. Both loops below rely on this list.
    	ArrayList arrayPerTraObligatorio = new ArrayList();
    	arrayPerTraObligatorio.add("CAM_PFS_TIP_AUT_ADM");
    	String[] arrayPerTraCompleto = {"CAM_PFS_TIP_AUT_ADM", "CAM_PFS_NUM_AUT_ADM", "CAM_PFS_FEC_CAD_AUT_ADM",
    			"CAM_PFS_OCU_AUT_ADM", "CAM_PFS_SEC_AUT_ADM", "CAM_PFS_AUT_AMB_TER_MUN", "CAM_PFS_AUT_AMB_TER_PRO",
    			"CAM_PFS_AUT_AMB_TER_ISL", "CAM_PFS_AUT_AMB_TER_COM", "CAM_PFS_FEC_PRE_REN_AUT_ADM",
    			"CAM_PFS_FEC_SOL_REN_AUT_ADM", "CAM_PFS_CA_AUT_ADM"};

    	// Si el permiso no es permanente la fecha de caducidad es obligatoria
    	permiso = (String) infoPfs.get("CAM_PFS_TIP_AUT_ADM");
    	if (permiso != null && !permiso.equals("")) {
    		// The permit type is looked up including expired codes. The expiry date becomes
    		// mandatory only when the lookup returns "N".
    		permanente = oTV.getElementoConCaducados("TIPPRMTRA-PERMANEN", null, permiso, null);
    		if (permanente.equals("N")) {
    			arrayPerTraObligatorio.add("CAM_PFS_FEC_CAD_AUT_ADM");
    		}
    	}

    	// Missing mandatory fields are errors here only for types "W" and "E" when the person
    	// requires an administrative authorisation.
    	if ((sTipoDoc.equals("W") || sTipoDoc.equals("E")) && reqAutAdm) {
    		for (int i = 0; i < arrayPerTraObligatorio.size(); i++) {
    			String sCampo = (String) arrayPerTraObligatorio.get(i);
    			if (infoPfs.get(sCampo) == null || infoPfs.get(sCampo).equals("")) {
    				infoError.addError(sCampo, "ERPFS0041");
    				bRetorno = false;
    			}
    		}
    	}

    	// For "W" only permit types "F1" and "F2" are allowed. Only a null type is exempt, so an
    	// empty string also reports ERPFS0100.
    	if (sTipoDoc.equals("W") && infoPfs.get("CAM_PFS_TIP_AUT_ADM") != null
    			&& !infoPfs.get("CAM_PFS_TIP_AUT_ADM").equals("F1")
    			&& !infoPfs.get("CAM_PFS_TIP_AUT_ADM").equals("F2")) {
    		infoError.addError("CAM_PFS_TIP_AUT_ADM", "ERPFS0100");
    		bRetorno = false;
    	}

    	// Si hay algun dato de la autorizacion deben estar los obligatorios
    	for (int i = 0; i < arrayPerTraCompleto.length; i++) {
    		String sCampo = arrayPerTraCompleto[i];
    		if (infoPfs.get(sCampo) != null && !infoPfs.get(sCampo).equals("")) {
    			// The outer loop repeats this for every filled field, so addError can be called
    			// with the same missing field once per filled field. The break limits it to the
    			// first missing field each time.
    			for (int j = 0; j < arrayPerTraObligatorio.size(); j++) {
    				String sCampoAux = (String) arrayPerTraObligatorio.get(j);
    				if (infoPfs.get(sCampoAux) == null || infoPfs.get(sCampoAux).equals("")) {
    					infoError.addError(sCampoAux, "ERPFS0042");
    					bRetorno = false;
    					break;
    				}
    			}
    		}
    	}

    	// Con nacionalidad española no se informa la autorizacion
    	if (sNacionalidad != null && sNacionalidad.equals("724")) {
    		// With nationality "724" at most one ERPFS0043 is added, on the first filled field
    		// found.
    		for (int i = 0; i < arrayPerTraCompleto.length; i++) {
    			String sCampo = arrayPerTraCompleto[i];
    			if (infoPfs.get(sCampo) != null && !infoPfs.get(sCampo).equals("")) {
    				infoError.addError(sCampo, "ERPFS0043");
    				bRetorno = false;
    				break;
    			}
    		}
    	}

    	String sSector = (String) infoPfs.get("CAM_PFS_SEC_AUT_ADM");
    	String sOcupacion = (String) infoPfs.get("CAM_PFS_OCU_AUT_ADM");
    	String tipo = (String) infoPfs.get("CAM_PFS_TIP_AUT_ADM");
    	// Sector and occupation are mutually exclusive.
    	if (sSector != null && !sSector.equals("") && sOcupacion != null && !sOcupacion.equals("")) {
    		infoError.addError("CAM_PFS_SEC_AUT_ADM", "ERPFS0044");
    		bRetorno = false;
    	}

    	// Solo puede haber un ambito territorial informado
    	String sAmbProv = (String) infoPfs.get("CAM_PFS_AUT_AMB_TER_PRO");
    	String sAmbIsla = (String) infoPfs.get("CAM_PFS_AUT_AMB_TER_ISL");
    	String sAmbMuni = (String) infoPfs.get("CAM_PFS_AUT_AMB_TER_MUN");
    	String sAmbComa = (String) infoPfs.get("CAM_PFS_AUT_AMB_TER_COM");
    	String sAmbComu = (String) infoPfs.get("CAM_PFS_CA_AUT_ADM");
    	if (Debug.isMensajeEnabled()) {
    		Debug.mensaje("********* 6     : " + bRetorno);
    	}
    	// At most one of the five territorial scopes may be filled. Two or more report on
    	// CAM_PFS_CA_AUT_ADM whichever ones are filled.
    	int count = 0;
    	if (sAmbProv != null && !sAmbProv.equals("")) {
    		count++;
    	}
    	if (sAmbIsla != null && !sAmbIsla.equals("")) {
    		count++;
    	}
    	if (sAmbMuni != null && !sAmbMuni.equals("")) {
    		count++;
    	}
    	if (sAmbComa != null && !sAmbComa.equals("")) {
    		count++;
    	}
    	if (sAmbComu != null && !sAmbComu.equals("")) {
    		count++;
    	}
    	if (count > 1) {
    		infoError.addError("CAM_PFS_CA_AUT_ADM", "ERPFS0099");
    		bRetorno = false;
    	}

    	// validaLista also accepts codes that are only present as expired.
    	if (tipo != null && !tipo.equals("") && !validaLista(oTV, "TIPPRMTRA", tipo)) {
    		infoError.addError("CAM_PFS_TIP_AUT_ADM", "ERPFS0002");
    		bRetorno = false;
    	}

    	String caduca = (String) infoPfs.get("CAM_PFS_FEC_CAD_AUT_ADM");
    	if (Debug.isMensajeEnabled()) {
    		Debug.mensaje("********* 7     : " + bRetorno);
    	}
    	// All renewal-date checks depend on a non-empty expiry date. Without one, request and
    	// planned renewal dates are not checked at all.
    	if (caduca != null && !caduca.equals("")) {
    		try {
    			if (Debug.isMensajeEnabled()) {
    				Debug.mensaje("evaluarCadAutAdm " + bRetorno);
    			}
    			// The server date is truncated to midnight so the day comparisons below ignore the
    			// time of day.
    			Fecha fechaSistema = new Fecha(infoProceso.getFechaServidor());
    			fechaSistema.ponerHoraMinutoSegundo(0, 0, 0);

    			// Advertencia si la autorizacion caduca dentro del plazo de aviso
    			String sPlazoCad = oTV.getValor("AVS_REN_AUT_ADM");
    			if (infoPfs != null && sPlazoCad != null && !sPlazoCad.equals("")) {
    				String s_fecCadAutAdm = (String) infoPfs.get("CAM_PFS_FEC_CAD_AUT_ADM");
    				if (Debug.isMensajeEnabled()) {
    					Debug.mensaje("********* evaluarCadAutAdm sPlazoCad      : " + sPlazoCad);
    				}
    				if (Debug.isMensajeEnabled()) {
    					Debug.mensaje("********* evaluarCadAutAdm s_fecCadAutAdm : " + s_fecCadAutAdm);
    				}
    				Fecha f_fecCadAutAdm = new Fecha(s_fecCadAutAdm);
    				// With AVS_REN_AUT_ADM = 30, the warning appears from 30 days before expiry
    				// onward, including after expiry. A non-numeric parameter throws into the
    				// catch below.
    				f_fecCadAutAdm.sumaDias(-Integer.parseInt(sPlazoCad));
    				if (Debug.isMensajeEnabled()) {
    					Debug.mensaje("********* evaluarCadAutAdm f_fecCadAutAdm : " + f_fecCadAutAdm.toString());
    				}
    				if (fechaSistema.comparaFechas(f_fecCadAutAdm) >= 0) {
    					String s_nom = (String) infoPfs.get("CAM_PFS_NOM");
    					String s_ape1 = (String) infoPfs.get("CAM_PFS_APE_1");
    					String s_ape2 = (String) infoPfs.get("CAM_PFS_APE_2");
    					if (s_ape2 == null) {
    						s_ape2 = "";
    					}
    					String s_dni_t = (String) infoPfs.get("CAM_PFS_TIP_DOC");
    					String s_dni_n = (String) infoPfs.get("CAM_PFS_NUM_DOC");
    					String s_dni_l = (String) infoPfs.get("CAM_PFS_LET_DOC");
    					ArrayList valores = new ArrayList();
    					valores.add(0, s_nom + " " + s_ape1 + " " + s_ape2);
    					valores.add(1, s_dni_t + " " + s_dni_n + " " + s_dni_l);
    					valores.add(2, infoPfs.get("CAM_PFS_FEC_CAD_AUT_ADM"));
    					// This is a warning, not an error, so bRetorno is unchanged. Values: 0
    					// full name, 1 document, 2 expiry date.
    					infoAdv.addError("ARPFS0007", valores);
    					if (Debug.isMensajeEnabled()) {
    						Debug.mensaje("********* evaluarCadAutAdm addError('ARPFS0007')");
    					}
    				}
    			}

    			// La fecha de solicitud de renovacion debe estar entre caducidad - 61 y caducidad + 92 dias
    			if (Debug.isMensajeEnabled()) {
    				Debug.mensaje("evaluarFecSolReno " + bRetorno);
    			}
    			String s_fecSoliReno = (String) infoPfs.get("CAM_PFS_FEC_SOL_REN_AUT_ADM");
    			if (s_fecSoliReno != null && !s_fecSoliReno.equals("")) {
    				if (Debug.isMensajeEnabled()) {
    					Debug.mensaje("**************** Fecha de solicitud de la renovación " + s_fecSoliReno);
    				}
    				Fecha f_fecSoliReno = new Fecha(s_fecSoliReno);
    				f_fecSoliReno.ponerHoraMinutoSegundo(0, 0, 0);
    				String s_fecCadAutAdm = (String) infoPfs.get("CAM_PFS_FEC_CAD_AUT_ADM");
    				Fecha f_fecCadAutAdm = new Fecha(s_fecCadAutAdm);
    				// The allowed request window is from expiry minus 61 days to expiry plus 92
    				// days, both ends included.
    				f_fecCadAutAdm.sumaDias(-61);
    				if (Debug.isMensajeEnabled()) {
    					Debug.mensaje("**************** Fecha caducidad - 61 días " + f_fecCadAutAdm);
    				}
    				if (f_fecSoliReno.comparaFechas(f_fecCadAutAdm) < 0) {
    					if (Debug.isMensajeEnabled()) {
    						Debug.mensaje(" Error: La fecha de solicitud de renovación no puede ser 61  días anterior a la fecha de caducidad ");
    					}
    					infoError.addError("CAM_PFS_FEC_SOL_REN_AUT_ADM", "ERPFS0104");
    					bRetorno = false;
    				}
    				f_fecCadAutAdm = new Fecha(s_fecCadAutAdm);
    				// A fresh Fecha is built because sumaDias changed the previous object in
    				// place.
    				f_fecCadAutAdm.sumaDias(92);
    				if (Debug.isMensajeEnabled()) {
    					Debug.mensaje("**************** Fecha caducidad + 92 días " + f_fecCadAutAdm);
    				}
    				if (f_fecSoliReno.comparaFechas(f_fecCadAutAdm) > 0) {
    					if (Debug.isMensajeEnabled()) {
    						Debug.mensaje(" Error: La fecha de solicitud de renovación no puede ser 92  días posterior a la fecha de caducidad ");
    					}
    					infoError.addError("CAM_PFS_FEC_SOL_REN_AUT_ADM", "ERPFS0105");
    					bRetorno = false;
    				}
    			}

    			// Validacion de la fecha prevista de renovacion
    			if (Debug.isMensajeEnabled()) {
    				Debug.mensaje("evaluarFecPrevReno " + bRetorno);
    			}
    			String s_fecPrevReno = (String) infoPfs.get("CAM_PFS_FEC_PRE_REN_AUT_ADM");
    			if (s_fecPrevReno != null && !s_fecPrevReno.equals("")) {
    				if (Debug.isMensajeEnabled()) {
    					Debug.mensaje("**************** Fecha prevista de la renovación " + s_fecPrevReno);
    				}
    				String s_fecCadAutAdm = (String) infoPfs.get("CAM_PFS_FEC_CAD_AUT_ADM");
    				Fecha f_fecCadAutAdm = new Fecha(s_fecCadAutAdm);
    				Fecha f_fecPrevReno = new Fecha(s_fecPrevReno);
    				// The planned date may equal the expiry date but not come before it.
    				if (f_fecPrevReno.comparaFechas(f_fecCadAutAdm) < 0) {
    					if (Debug.isMensajeEnabled()) {
    						Debug.mensaje(" Error: La fecha prevista de renovación no puede ser anterior a la fecha de fin de vigencia ");
    					}
    					infoError.addError("CAM_PFS_FEC_PRE_REN_AUT_ADM", "ERPFS0108");
    					bRetorno = false;
    				}
    				String sMaxReno = oTV.getValor("DIES_MAX_RENO_AUT");
    				if (sMaxReno != null && !sMaxReno.equals("")) {
    					if (Debug.isMensajeEnabled()) {
    						Debug.mensaje("**************** Parámetro DIES_MAX_RENO_AUT " + sMaxReno);
    					}
    					// The upper limit is expiry plus DIES_MAX_RENO_AUT days, checked only when
    					// the parameter is set.
    					f_fecCadAutAdm.sumaDias(Integer.parseInt(sMaxReno));
    					if (Debug.isMensajeEnabled()) {
    						Debug.mensaje("**************** Fecha de caducidad + DIES_MAX_RENO_AUT " + f_fecCadAutAdm);
    					}
    					if (f_fecPrevReno.comparaFechas(f_fecCadAutAdm) > 0) {
    						if (Debug.isMensajeEnabled()) {
    							Debug.mensaje(" Error: La fecha prevista de renovación no puede ser posterior a al fecha de caducidad mas el parámetro maximo de dias de caducidad ");
    						}
    						infoError.addError("CAM_PFS_FEC_PRE_REN_AUT_ADM", "ERPFS0106");
    						bRetorno = false;
    					}
    				}
    				// When a request date exists, the planned date must be at least
    				// DIES_SOLI_RENO_AUT days after it.
    				if (s_fecSoliReno != null && !s_fecSoliReno.equals("")) {
    					Fecha f_fechSoliReno = new Fecha(s_fecSoliReno);
    					f_fecPrevReno = new Fecha(s_fecPrevReno);
    					String sCaduReno = oTV.getValor("DIES_SOLI_RENO_AUT");
    					if (sCaduReno != null && !sCaduReno.equals("")) {
    						if (Debug.isMensajeEnabled()) {
    							Debug.mensaje("**************** Parámetro DIES_SOLI_RENO_AUT " + sCaduReno);
    						}
    						f_fechSoliReno.sumaDias(Integer.parseInt(sCaduReno));
    						if (Debug.isMensajeEnabled()) {
    							Debug.mensaje("**************** Fecha de solicitud + DIES_SOLI_RENO_AUT " + f_fechSoliReno);
    						}
    						if (f_fecPrevReno.comparaFechas(f_fechSoliReno) < 0) {
    							if (Debug.isMensajeEnabled()) {
    								Debug.mensaje(" Error: La fecha prevista de renovación no puede ser menos a la fecha de solicitud mas el perido de renovación ");
    							}
    							infoError.addError("CAM_PFS_FEC_PRE_REN_AUT_ADM", "ERPFS0107");
    							bRetorno = false;
    						}
    					}
    				}
    			}
    		} catch (Exception e) {
    			// Exceptions here are only logged and bRetorno keeps its value. An unparseable
    			// date or parameter therefore skips the remaining date checks without an error.
    			if (Debug.isErrorEnabled()) {
    				Debug.error("Error al validar extranjeros", e);
    			}
    		}
    	}
    	return bRetorno;
    }

    /**
     * Validacion completa de los datos de la persona.
     *
     * @param infoProceso
     * @param infoPfs
     * @param infoPfsAnterior nullable
     * @param infoDem nullable
     *
     * @return true: si se han superado todas las validaciones
     * false: en caso contrario
     */
    public static boolean validaPfs(InterfaceInfoProceso infoProceso, InfoPfs infoPfs, InfoPfs infoPfsAnterior, InfoDem infoDem) {
    	boolean bResultado = true;
    	InterfaceTV oTV = infoProceso.getInterfaceTV();
    	InfoError infoError = infoProceso.getMapaMsgErrores();
    	infoPfs.setInterfaceTV(oTV);
    	String sFechaSistema = infoProceso.getFechaServidor();

    	String sTipoDoc = (String) infoPfs.get("CAM_PFS_TIP_DOC");
    	String sNumeroDoc = (String) infoPfs.get("CAM_PFS_NUM_DOC");
    	String sLetraDoc = (String) infoPfs.get("CAM_PFS_LET_DOC");
    	String sNacionalidad = (String) infoPfs.get("CAM_PFS_NAC");
    	String sNombre = (String) infoPfs.get("CAM_PFS_NOM");
    	String sApellido1 = (String) infoPfs.get("CAM_PFS_APE_1");
    	String sApellido2 = (String) infoPfs.get("CAM_PFS_APE_2");
    	String sFechaNacimiento = (String) infoPfs.get("CAM_PFS_FEC_NAC");
    	String sProvinciaSS = (String) infoPfs.get("CAM_PFS_SSO_PRO");
    	String sNumeroSS = (String) infoPfs.get("CAM_PFS_SSO_NUM");
    	String sDigitoSS = (String) infoPfs.get("CAM_PFS_SSO_DIG");
    	String sTelefono1 = (String) infoPfs.get("CAM_PFS_TLF_CON_1");
    	String sTelefono2 = (String) infoPfs.get("CAM_PFS_TLF_CON_2");
    	String sTelefono3 = (String) infoPfs.get("CAM_PFS_TLF_CON_3");
    	String sTelefono4 = (String) infoPfs.get("CAM_PFS_TLF_CON_4");
    	String sSMS = (String) infoPfs.get("CAM_PFS_SMS");
    	String sIndMsj1 = (String) infoPfs.get("CAM_PFS_IND_MEN_TLF_1");
    	String sIndMsj2 = (String) infoPfs.get("CAM_PFS_IND_MEN_TLF_2");
    	String sIndMsj3 = (String) infoPfs.get("CAM_PFS_IND_MEN_TLF_3");
    	String sIndMsj4 = (String) infoPfs.get("CAM_PFS_IND_MEN_TLF_4");
    	String sEmail = (String) infoPfs.get("CAM_PFS_COR_ELE");
    	String sNoInfEmail = (String) infoPfs.get("CAM_PFS_COR_ELE_NO_INF");
    	String sIdMinusvalia = (String) infoPfs.get("CAM_PFS_IND_MIN");
    	String sGradoMinusvalia = (String) infoPfs.get("CAM_PFS_GRA_MIN");
    	String sFechaFinDiscapacidad = (String) infoPfs.get("CAM_PFS_FEC_FIN_DIS");
    	String sIndicadorCargas = (String) infoPfs.get("CAM_PFS_IND_CAR_FAM");
    	String sDescripcionCargas = (String) infoPfs.get("CAM_PFS_DES_CAR_FAM");
    	String sSexo = (String) infoPfs.get("CAM_PFS_SEX");
    	String sNivelAcademico = (String) infoPfs.get("CAM_PFS_NIV_ACA");
    	List alCondicionesEspeciales = infoPfs.getCondicionesEspeciales();
    	String sIndConfidencialidad = (String) infoPfs.get("CAM_PFS_IND_CONF");

    	String sFechaMinAnterior = null;
    	if (infoPfsAnterior != null) {
    		sFechaMinAnterior = (String) infoPfsAnterior.get("CAM_PFS_FEC_FIN_DIS");
    	}
    	boolean esCEE = infoPfs.esCEE();

    	// En modificacion no se valida el identificador
    	if (!infoProceso.getProceso().equals("MODIFICACION")
    			&& !validaIdPfs(oTV, sTipoDoc, sNumeroDoc, sLetraDoc, sNombre, sApellido1, sFechaNacimiento)) {
    		// Only the exact process "MODIFICACION" skips the document check;
    		// "MODIFICACION_RESTRICTIVA_PFS" still runs it. getProceso() must not return null
    		// here.
    		infoError.addError("ERPFS0023");
    		bResultado = false;
    	}

    	// The second-surname check only adds a warning, so its outcome never changes bResultado.
    	validaSegundoApellidoPfs(infoProceso, sApellido2, sNacionalidad);

    	// Every sub-validation runs even after an earlier one fails, so the error map collects all
    	// problems in one pass. Reordering these calls changes only the order in which errors are
    	// added.
    	if (!validaNumeroSSPfs(infoProceso, sProvinciaSS, sNumeroSS, sDigitoSS, infoDem)) {
    		bResultado = false;
    	}
    	if (!validaFechaNacimientoPfs(infoProceso, sFechaSistema, sFechaNacimiento, sTipoDoc, infoDem)) {
    		bResultado = false;
    	}
    	if (!validaNacionalidadPfs(infoProceso, sNacionalidad, sTipoDoc, esCEE, infoDem)) {
    		bResultado = false;
    	}
    	if (!validaDomicilioResidenciaPfs(infoProceso, infoPfs, infoDem)) {
    		bResultado = false;
    	}
    	if (!validaDomicilioNotificacionPfs(infoProceso, infoPfs, infoDem)) {
    		bResultado = false;
    	}
    	if (!validaTelefonosPfs(infoProceso, sTelefono1, sTelefono2, sTelefono3, sTelefono4, sIndMsj1, sIndMsj2, sIndMsj3, sIndMsj4)) {
    		bResultado = false;
    	}
    	if (!validaSMS(infoProceso, sSMS)) {
    		bResultado = false;
    	}
    	if (!validaEMailPfs(infoProceso, sEmail)) {
    		bResultado = false;
    	}
    	if (!validaMinusvaliaPfs(infoProceso, sIdMinusvalia, sGradoMinusvalia, sFechaFinDiscapacidad, sFechaMinAnterior, sFechaSistema)) {
    		bResultado = false;
    	}
    	if (!validaCargasFamiliaresPfs(infoProceso, sIndicadorCargas, sDescripcionCargas)) {
    		bResultado = false;
    	}
    	if (!validaPermisoTrabajoPfs(infoProceso, infoPfs)) {
    		bResultado = false;
    	}

    	// The academic level is checked against the demand only when a demand is supplied.
    	if (infoDem != null) {
    		String sNivelAcademicoDem = (String) infoDem.get("CAM_DEM_NIV_FOR_INT");
    		if (!UtilesDem.validaNivelFormativoPfs(infoProceso, "CAM_PFS_NIV_ACA", sNivelAcademico, sNivelAcademicoDem)) {
    			bResultado = false;
    		}
    	}

    	// Medio de comunicacion preferente: 1 correo, 2 SMS, 3 ambos
    	String szCorreuElectronic = (String) infoPfs.get("CAM_PFS_COR_ELE");
    	String szSMS = (String) infoPfs.get("CAM_PFS_SMS");
    	String szMitjaComunicacioPreferent = (String) infoPfs.get("CAM_PFS_MIT_COM_PRF");
    	// This repeats the rule in validaMitjaComunicaciPreferent, but attaches each error to its
    	// field. A null preference skips the check, and values other than "1", "2" and "3" require
    	// nothing.
    	if (szMitjaComunicacioPreferent != null) {
    		if (szMitjaComunicacioPreferent.equals("3")) {
    			if (szCorreuElectronic == null || szCorreuElectronic.equals("")) {
    				infoError.addError("CAM_PFS_COR_ELE", "ERPFS0110");
    				bResultado = false;
    			}
    			if (szSMS == null || szSMS.equals("")) {
    				infoError.addError("CAM_PFS_SMS", "ERPFS0111");
    				bResultado = false;
    			}
    		} else if (szMitjaComunicacioPreferent.equals("1")) {
    			if (szCorreuElectronic == null || szCorreuElectronic.equals("")) {
    				infoError.addError("CAM_PFS_COR_ELE", "ERPFS0110");
    				bResultado = false;
    			}
    		} else if (szMitjaComunicacioPreferent.equals("2") && (szSMS == null || szSMS.equals(""))) {
    			infoError.addError("CAM_PFS_SMS", "ERPFS0111");
    			bResultado = false;
    		}
    	}

    	if (!validaIndicadorConfidencialidad(infoProceso, alCondicionesEspeciales, sIndConfidencialidad)) {
    		bResultado = false;
    	}
    	if (!validaColectivosEspeciales(infoProceso, alCondicionesEspeciales, sSexo)) {
    		bResultado = false;
    	}
    	if (!validaCompatibilidadCondEspConfidencialidad(infoPfs, infoProceso.getInterfaceTV(), infoProceso.getMapaMsgErrores())) {
    		bResultado = false;
    	}
    	if (!validaGestionManualCondicionesEspeciales(infoPfs, infoProceso.getInterfaceTV(), infoProceso.getMapaMsgErrores())) {
    		bResultado = false;
    	}
    	if (!validaNomSentit(infoProceso, (String) infoPfs.get("CAM_PFS_NOM_SEN"), (String) infoPfs.get("CAM_PFS_SEX_SEN"))) {
    		bResultado = false;
    	}
    	return bResultado;
    }

    /**
     * Comprobar que tiene el numero maximo de decimales y enteros.
     * 
     *
     * @param sNumero
     * @param numMaxDigitosEnteros
     * @param numMaxDigitosDecimales
     *
     * @return true: con el numero de enteros y decimales adecuado
     * false: en caso contrario
     */
    public static boolean validaFormatoDecimal(String sNumero, int numMaxDigitosEnteros, int numMaxDigitosDecimales){
    	boolean resultado = true;
    	// A null number is accepted.
    	if (sNumero != null) {
    		String caracterDecimal = System.getProperty("sicas.web.decimal");
    		if (caracterDecimal == null || caracterDecimal.equals("")) {
	    		caracterDecimal = ".";
    		}
    		int posPunto = sNumero.indexOf(caracterDecimal);	    		
    		// Example with separator "." and limits 2 and 2: "45.75" passes, "145" fails on
    		// length, and "4.755" fails on decimals. "1.2.3" splits into "1" and "2.3" and fails
    		// because "2.3" has three characters.
    		if (posPunto != -1 && posPunto+1 < sNumero.length()) {
	    		String entero = sNumero.substring(0, posPunto);
	    		String decimal = sNumero.substring(posPunto+1);
	    		try {
	    			if (entero.length() > numMaxDigitosEnteros || decimal.length() > numMaxDigitosDecimales) {
	    				resultado = false;
	    			} else {
	    				// parseInt accepts a leading sign, so "-5" passes. An empty integer part,
	    				// as in ".5", throws and counts as invalid.
	    				int intEntero = Integer.parseInt(entero);
	    				if(Debug.isMensajeEnabled()){
				    		Debug.mensaje("intEntero:" + intEntero);
				    	}
	    				int intDecimal = Integer.parseInt(decimal);
	    				if(Debug.isMensajeEnabled()){
				    		Debug.mensaje("intDecimal:" + intDecimal);
				    	}
	    			}
	    		}catch(Exception e) {
	    			if(Debug.isErrorEnabled()){
	    				Debug.error(e, "validaFormatoDecimal(String sNumero, int numMaxDigitosEnteros, int numMaxDigitosDecimales). Excepción(1).\n sNumero:" + sNumero+ "\n numMaxDigitosEnteros:" + numMaxDigitosEnteros+ "\n numMaxDigitosDecimales:" + numMaxDigitosDecimales+ "\n entero:" + entero+ "\n decimal:" + decimal);
			    	}
	    			resultado = false;
	    		}
	    	}else{
	    		// A number ending in the separator, such as "12.", is checked as an integer only.
	    		if (posPunto != -1 && posPunto+1 == sNumero.length()) {
	    			// Termina con el separador decimal
	    			String entero = sNumero.substring(0, posPunto);
        			try {
        				if (entero.length() > numMaxDigitosEnteros) {
        					resultado = false;
	    	    		}else{
	    	    			int intEntero = Integer.parseInt(entero);
	        				if(Debug.isMensajeEnabled()){
					    		Debug.mensaje("intEntero:" + intEntero);
					    	}
	    	    		}
        			}catch(Exception e) {
        				if(Debug.isErrorEnabled()){
		    				Debug.error(e, "validaFormatoDecimal(String sNumero, int numMaxDigitosEnteros, int numMaxDigitosDecimales). Excepción(2).\n sNumero:" + sNumero+ "\n numMaxDigitosEnteros:" + numMaxDigitosEnteros+ "\n numMaxDigitosDecimales:" + numMaxDigitosDecimales+ "\n entero:" + entero);
				    	}
        				resultado = false;
	    			}
	    		}else{
	    			try {
		    			if (sNumero.length() > numMaxDigitosEnteros) {
	    					resultado = false;
		    			}else{
		    				int intEntero = Integer.parseInt(sNumero);
		    				if(Debug.isMensajeEnabled()){
					    		Debug.mensaje("intEntero:" + intEntero);
					    	}
		    			}
	    			}catch(Exception e) {
	    				if(Debug.isErrorEnabled()){
		    				Debug.error(e, "validaFormatoDecimal(String sNumero, int numMaxDigitosEnteros, int numMaxDigitosDecimales). Excepción(3).\n sNumero:" + sNumero+ "\n numMaxDigitosEnteros:" + numMaxDigitosEnteros+ "\n numMaxDigitosDecimales:" + numMaxDigitosDecimales);
				    	}
	    				resultado = false;
	    			}
	    		}
	    	}
    	}	    	

    	return resultado;
    }
 
    /**
     * Validate lista by CAM_ID
     * @param oTV
     * @param def_cod
     * @param codigo
     * @param cam_id nullable
     *
     * @return true: si el valor esta en la lista
     * false: en caso contrario
     */
    public static boolean validaLista(InterfaceTV oTV, String def_cod, String codigo, String cam_id){
        // A code is valid if it exists now or if esCodigoCaducado returns a non-null value for it.
        // cam_id only narrows the first lookup.
        if (oTV.getElemento(def_cod, codigo, cam_id) == null &&
        		oTV.esCodigoCaducado(def_cod, codigo, null) == null) {
        	return false;
        }
        return true;
    }
    
    /**
     * Validate lista
     * @param oTV
     * @param def_cod
     * @param codigo
     *
     * @return true: si el valor esta en la lista
     * false: en caso contrario
     */
    public static boolean validaLista(InterfaceTV oTV, String def_cod, String codigo){
        return validaLista(oTV, def_cod, codigo, null);
    }
    
    /**
     * Comprobar el numero de seguridad social.
     * 
     *
     * @param oTV
     * @param sProvincia
     * @param sNumero
     * @param sControl
     *
     * @return true: cuando el numero de seguridad social no falla
     * false: en caso contrario
     */
    public static boolean validaNumeroSeguridadSocial (InterfaceTV oTV, String sProvincia, String sNumero, String sControl){
    	// Any null part fails. validaNumeroSSPfs still calls this when only some parts are filled,
    	// so partial input fails here.
    	if (sProvincia == null || sNumero == null || sControl == null) {
    		return false;
    	}
    	
    	try {
		    if (!validaLista(oTV, "TCFPROSS", sProvincia)) {
		        return false;
		    }
		    
		    // Parsing as Integer rejects non-numeric numbers and values beyond int range through
		    // the catch. A number that is all zeros fails.
		    Integer numSS = new Integer(sNumero);
		    if (numSS.intValue() == 0) {
		        if(Debug.isMensajeEnabled()){
		    		Debug.mensaje("Número de la SS todo a 0");
		    	}
		    	return false;
		    }
		    
		    // Seguridad Social: el control es el resto de dividir entre 97
		    if (sNumero.charAt(0) == "0".charAt(0)) {
		        //Validar que coinciden los últimos dígitos del número de la Seg. Social con el calculado.
		        BigInteger bi = new BigInteger(sProvincia.concat((sNumero.substring(1))));
		        // Example: province "28" and number "01234567" give 281234567 % 97 = 42, so the
		        // control must equal 42. Because it is compared as a BigInteger, "42" and "042"
		        // both match.
		        bi = bi.mod(new BigInteger("97"));
		        if (!bi.equals(new BigInteger(sControl))) {
		            return false;
		        }
	            return true;
		    } else if (sNumero.charAt(0) == "1".charAt(0)) {
		        // Validar que coinciden los últimos dígitos del número de la Seg. Social con el calculado
		        BigInteger bi = new BigInteger(sProvincia.concat(sNumero));
		        // With a leading "1" the whole number is kept after the province.
		        bi = bi.mod(new BigInteger("97"));
		        if (bi.equals(new BigInteger(sControl))) {
		            return true;
		        }
		        return false;
		    }
		    // Numbers that start with any digit other than "0" or "1" fail.
		    return false;
		} catch (Exception e) {
			if (Debug.isErrorEnabled()) {
				Debug.error(e, "validaNumeroSeguridadSocial(InterfaceTV oTV, String sProvincia, String sNumero, String sControl). Excepción.\n sProvincia:" + sProvincia + "\n sNumero:" + sNumero + "\n sControl:" + sControl);
			}
			return false;
		}
    }

    /**
     * Comprobar el sexo.
     * 
     *
     * @param oTV
     * @param sSexo
     *
     * @return true: si el sexo es correcto
     * false: en caso contrario
     */
    public static boolean validaSexo(InterfaceTV oTV, String sSexo){
        // An empty sex is valid; only a filled value must be in TCMCSEXO.
        if (sSexo != null && !sSexo.equals("") && !validaLista(oTV, "TCMCSEXO", sSexo)) {
            return false;
        }
        return true;
    }
    
    /**
     * Detecta si el numero de registros no borrados alcanza el maximo.
     * 
     *
     * @param tabla ocurrencias
     * @param maximo numero de ocurrencias
     *
     * @return true: si los registros con estado distinto de "2" son al menos el maximo
     * false: en caso contrario
     */
    public static boolean validaMaximoOcurrencias(List tabla, int maximo){
    	// An empty or null list never reaches the maximum, even when maximo is 0 or less.
    	boolean resultado  = false;
    	if (tabla != null && tabla.size() > 0){
    		int validos = 0;
    		for(int i = 0; i < tabla.size();++i){
    			HashMap registro = (HashMap)tabla.get(i);
    			String estadoRegistro = (String)registro.get("CAM_ESTADO");
    			// Every record needs a non-null CAM_ESTADO. State "2" is left out of the count.
    			if (!estadoRegistro.equals("2"))
    				validos++;	
    		}
    		if (validos >= maximo)
    			resultado = true;
    	}
    	return resultado;
    }
    
    /**
     * Retorna la llista de historics a consultar.
     * 
     *
     * @param mHist
     *
     * @return llista d'historics segons la seleccio
     */
	public static ArrayList historialsAConsultar(HashMap mHist){
		ArrayList llistaHist = new ArrayList();
		if (UtilesPfs.isHistSelected(mHist, "CAM_PFS_SEL_HIST_COND_ESPE")) {
			llistaHist.add("CAM_PFS_SEL_HIST_COND_ESPE");
		}

		if (UtilesPfs.isHistSelected(mHist, "CAM_PFS_SEL_HIST_CONFIDEN")) {
			llistaHist.add("CAM_PFS_SEL_HIST_CONFIDEN");
		}
		
		return llistaHist;
	}
    
    /**
     * Comprova que tiene seleccionado el historial.
     * 
     *
     * @param mHist
     * @param tipHist nom del historic a comprovar
     *
     * @return if està seleccionat per descarregar-se
     */
    public static boolean isHistSelected(HashMap mHist, String tipHist){
    	String histSel = (String)mHist.get(tipHist);
    	if (histSel == null){
    		return false;
    	}
    	
    	// mHist must not be null. Only "S", ignoring case, counts as selected.
    	return histSel.equalsIgnoreCase("S");
    }

    /**
     * El indicador de confidencialidad nomes pot estar informat si hi ha almenys
     * una condicio especial informada. En cas contrari retornara erro.
     * 
     *
     * @param infoProceso
     * @param alCondicionesEspeciales
     * @param sIndConfidencialidad
     *
     * @return true: si el indicador es coherente con las condiciones especiales
     * false: en caso contrario
     */
    public static boolean validaIndicadorConfidencialidad(InterfaceInfoProceso infoProceso, List alCondicionesEspeciales, String sIndConfidencialidad)
    {
		if(Debug.isMensajeEnabled()) {Debug.mensaje("UtilesPfs.validaIndicadorConfidencialidad( " + alCondicionesEspeciales + " , " + sIndConfidencialidad + ")"); }

		// Any non-null indicator counts, even an empty one. Only records in states "0", "1" or "3"
		// count as conditions.
		if(sIndConfidencialidad != null && obtenerEnTabla(alCondicionesEspeciales)==0){
		    InfoError infoError = infoProceso.getMapaMsgErrores();
			infoError.addError("CAM_PFS_IND_CONF", "ERPFS0118");
			
			return false;
		}

        return true;
	}
    
    /**
     * 
     *
     * Validar la información de colectivos especiales para los alta o modificación de la persona
     * 
     *
     * @param infoProceso
     * @param alCondicionesEspeciales
     * @param sSexo
     *
     * @return true: colectivos correctos y compatibles
     * false: incompatibilidad en los colectivos
     */
    public static boolean validaColectivosEspeciales(InterfaceInfoProceso infoProceso, List alCondicionesEspeciales, String sSexo) {
		// No conditions means nothing to check.
		if(alCondicionesEspeciales==null || alCondicionesEspeciales.size()==0) {	    			
			return true;
		}

		boolean hay_01 = UtilesInfo.contieneValor(alCondicionesEspeciales, "01", "CAM_PFS_COD_COL_PRO");
		boolean hay_a1 = UtilesInfo.contieneValor(alCondicionesEspeciales, "A1", "CAM_PFS_COD_COL_PRO");
		
		// Comprobar desempleado solo para mujeres.
		if ((hay_01 || hay_a1) && sSexo != null	&& !sSexo.equals("2")) {
			// A null sex skips this rule. Otherwise "01" and "A1" are allowed only with sex "2".
			// The method returns here, so an incompatibility is not also reported.
			InfoError infoError = infoProceso.getMapaMsgErrores();
			infoError.addError("CAM_PFS_IND_CONF", "ERPFS0134");

			return false;
		}
		
		boolean hay_99 = UtilesInfo.contieneValor(alCondicionesEspeciales, "99", "CAM_PFS_COD_COL_PRO");
		
		// "01" y "A1" son incompatibles entre si, y "Otros colectivos" con cualquiera de ellos.
		if (!(hay_01 && hay_a1) && (!hay_99 || !(hay_01 || hay_a1))) {
	    	// Valid when "01" and "A1" do not appear together and "99" does not appear with either
	    	// of them.
	    	return true;
		}
		
	    InfoError infoError = infoProceso.getMapaMsgErrores();
		infoError.addError("CAM_PFS_IND_CONF", "ERPFS0123");
		
		return false;
	
    }
    
    /**
     * Comprovar que el telefon esta en format correcte
     * S'admeten els telèfons amb prefix internacional (es posen davant del telèfon)
     * +34 +0034 +(qualsevol codi de país) 
     * 
     * @param sTelefono
     * @return true amb format correcte, false amb errors.
     */
    public static boolean validaTelefonoContacto(String sTelefono){
    	
    	// treure's els DDI possibles
    	
    	//prefix +34
    	if(sTelefono.startsWith("+34")){
    		// sTelefono must not be null. After the "+34" or "+0034" prefix is removed, the rest
    		// must pass the national checks below.
    		sTelefono = sTelefono.substring(3);
    		
    	//prefix +0034 	
    	}else if(sTelefono.startsWith("+0034")){
    		sTelefono = sTelefono.substring(5);
    		
    	//qualsevol altre prefix internacional s'accepta directament
    	}else if(sTelefono.startsWith("+")){
    		// Any other international prefix is accepted without checking length or digits.
    		return true;
    	}
    	
    	//validar que la grandaria del telèfon siga la correcta.
    	if(sTelefono.length() != 9){
    		// Example: "+34612345678" becomes "612345678", which has 9 digits and starts with 6,
    		// so it passes.
    		return false;
    	}
 
    	// prefixos de telefon de servei i mobil
		if(	sTelefono.startsWith("6") || sTelefono.startsWith("7") ||
			sTelefono.startsWith("8") || sTelefono.startsWith("9")){

			// validar que es un valor correcte.
			try{
		    	BigInteger bi = new BigInteger(sTelefono);
			    if(Debug.isMensajeEnabled()){
			        Debug.mensaje("bi", bi);
			    }
		    	return true;
	    	} catch (NumberFormatException e) {
		    		if (Debug.isErrorEnabled()) {
		    			Debug.error(e, "validaTelefonoContacto(String sTelefono). Excepción.\n sTelefono:" + sTelefono);
		    		}
	        }
    	}

    	// Reached when the number does not start with 6, 7, 8 or 9, or is not numeric.
    	return false;
    }
    
    /**
     * Comprovar telefon de contacte, format i valors admesos.
     * 
     *
     * @param sTel1 first telefono
     * @param sTel2 second telefono
     * @param sTel3 third telefono
     * @param sTel4 forth telefono
     *
     * @return true si els telèfons informats tenen format correcte i els indicadors de missatge tenen telèfon
     * false en cas contrari
     */
    public static boolean validaTelefonosPfs(InterfaceInfoProceso infoProceso, 
											String sTel1, String sTel2, String sTel3, String sTel4,
        									String sIndMsj1, String sIndMsj2, String sIndMsj3, String sIndMsj4) {
   	 
    	InfoError infoError = infoProceso.getMapaMsgErrores();
    	if(Debug.isMensajeEnabled()){
    		Debug.mensaje("sTel1:"+sTel1);
    	}
        boolean bResultado = true;

		//control de formato de telefonos
        String sTel = null;
        String sInd = null;
        String sCampo = null;
        // The four arrays are parallel; index i of each refers to the same phone slot.
        String[] arrayTels = new String[] {sTel1, sTel2, sTel3, sTel4};
        String[] arrayInds = {sIndMsj1, sIndMsj2, sIndMsj3, sIndMsj4};
        String[] arrayCamposTel = {"CAM_PFS_TLF_CON_1", "CAM_PFS_TLF_CON_2", "CAM_PFS_TLF_CON_3", "CAM_PFS_TLF_CON_4"};
        String[] arrayCamposInd = {"CAM_PFS_IND_MEN_TLF_1", "CAM_PFS_IND_MEN_TLF_2", "CAM_PFS_IND_MEN_TLF_3", "CAM_PFS_IND_MEN_TLF_4"};

        for (int i = 0; i < arrayTels.length; i++) {
        	sTel = arrayTels[i];
        	sCampo = arrayCamposTel[i];
        	
    		if (sTel == null || sTel.equals("")) {
    			continue;
    		}
    		
    		// Phones are trimmed before the format check, so surrounding spaces are allowed.
    		sTel = sTel.trim();
    		if (!validaTelefonoContacto(sTel)) {
	    		infoError.addError(sCampo, "ERPFS0021");
	            bResultado = false;
    		}
        }

        for (int i = 0; i < arrayInds.length; i++) {
        	sInd = arrayInds[i];
        	sTel = arrayTels[i];
        	sCampo = arrayCamposInd[i];

    		if (sInd == null || sInd.equals("")) {
    			continue;
    		}
			// A message indicator is an error only when its own slot has no phone and the
			// indicator is "S" or "1".
			if (!(sTel == null || sTel.equals(""))) {
    			continue;
    		}
			
			if (sInd.equals("S") || sInd.equals("1")) {
				// Mensajes seleccionados pero no hay telefono para el que enviarlos.
    			infoError.addError(sCampo, "ERPFS0022");
                bResultado = false;
    		}
        }
        
        return bResultado;
    }
    
	/**
	 * Empty or null input is valid. A non-numeric value reports ERPFS0112 and still goes through
	 * the length and first-digit checks, so two errors can be added.
	 */
	public static boolean validaSMS(InterfaceInfoProceso infoProceso, String szSMS) {
		String szMsgLog = "Entrant al metode";
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(szMsgLog);
		}
    	InfoError infoError = infoProceso.getMapaMsgErrores();
    	boolean bResultado = true;
    	if(szSMS != null && !szSMS.equals("")) {
    		szSMS =szSMS.trim();
    		try {
    			BigInteger bi = new BigInteger(szSMS);
    			if (Debug.isMensajeEnabled()) {
    				Debug.mensaje("bi", bi);
    			}
    		} catch (NumberFormatException e) {
    			szMsgLog = "El numero de telefon mobil ha de ser numeric. SMS: " + szSMS;
    			if (Debug.isErrorEnabled()) {
    				Debug.error(e, szMsgLog);
    			}
    			infoError.addError("CAM_PFS_SMS", "ERPFS0112");
        		bResultado = false;
    		}

			// After trimming, the mobile number needs exactly 9 characters, the first being 6 or
			// 7.
			if (szSMS.length() != 9) {
    			szMsgLog = "El numero de telefon mobil ha de tenir, nou posicions. SMS: " + szSMS;
    			if (Debug.isErrorEnabled()) {
    				Debug.error(szMsgLog);
    			}
    			infoError.addError("CAM_PFS_SMS", "ERPFS0113");
        		bResultado = false;
    		} else if((szSMS.charAt(0) != '6') && (szSMS.charAt(0) != '7')) {
    			szMsgLog = "El numero de telefon mobil ha de tenir un '6' o un '7' a la posicio 9 començant per la dreta. SMS: " + szSMS;
    			if (Debug.isErrorEnabled()) {
    				Debug.error(szMsgLog);
    			}
    			infoError.addError("CAM_PFS_SMS", "ERPFS0114");
    			bResultado = false;
    		}
    	}

		szMsgLog = "Sortint del metode";
		if (Debug.isMensajeEnabled()) {
			Debug.mensaje(szMsgLog);
		}

		return bResultado;
	}
    
    /**
     * Borra la fecha actual en caso de que se haya modificado el Email
     * 
     *
     * @param eMailNuevo nou correu electronic informat
     * @param eMailAnterior correu electronic anterior informat
     *
     * @return true si hi ha cambi del correu. False si no s'ha modificat
     */
    public static boolean borraFechaValEmail(String eMailNuevo, String eMailAnterior) {
        if(Debug.isMensajeEnabled()) {
       		Debug.mensaje("UtilesPfs.borraFechaValEmail(" + eMailNuevo + "," 
       						+ eMailAnterior + ")");
        }
        // True means the validation date should be cleared. An empty new e-mail, or one that
        // differs from the previous one ignoring case, gives true.
        if (eMailNuevo != null && !eMailNuevo.equals("")) {
            if (!eMailNuevo.equalsIgnoreCase(eMailAnterior)) {
                return true;
            }
            return false;
        }
        return true;
    }
    
    public static boolean borraFechaValSMS(String SMSNuevo, String SMSAnterior) {
        // Returns false only when the new SMS is non-empty and exactly equal to the previous one,
        // case included. An empty new value gives true.
        if (SMSNuevo != null && !SMSNuevo.equals("")) {
            if (SMSNuevo == null || SMSNuevo.equals("") || SMSNuevo.equals(SMSAnterior)) {
                return false;
            }
        }
        return true;
    }    
    
    /**
     * Comprova si el codi postal pertany al municipi.
     * 
     *
     * @param oTV
     * @param _codipostal
     * @param _municipi
     *
     * @return true si el codi postal pertany al municipi
     * false en cas contrari
     */
    public static boolean isCodiPostalDelMunicipi(InterfaceTV oTV, String _codipostal, String _municipi)
    {
        boolean bResultat = false;
        
        // Both arguments must be non-null. Level 7 is used for postal codes, the same way levels 1
        // and 3 are used for provinces and municipalities in this class.
        if(_codipostal == null) return false;
        if(_municipi == null) return false;
        
        //Si el codi postal pertany al municipi
        InterfaceAmbitoGeografico oCodiPostal = oTV.getInfoAmbito(_codipostal, 7);
        
        List municipisCodiPostal = oCodiPostal.getCodMunicipios();
                
        for(int i = 0; i <  municipisCodiPostal.size(); i++)
        {
	        String sMunicipi = (String) municipisCodiPostal.get(i);
	    
	        // Exact string match against every municipality listed for the postal code.
	        if (sMunicipi.equals(_municipi)) {
	            bResultat = true;
	        }
        }
        return bResultat;
    }
    
    /**
     * Comprueba si el municipio pertenece a la comunidad de la UAG indicada o,
     * si no hay UAG, a la comunidad del gestor.
     *
     * @param oTV
     * @param _municipio
     * @param uag nullable
     *
     * @return true si el municipio esta en la comunidad
     * false en caso contrario
     */
    public static boolean esMunicipioEnComunidad(InterfaceTV oTV, String _municipio, String uag)
    {
    	boolean bResultado = true;
    	
        if(_municipio == null) return false;

        // Provincia del municipio
        InterfaceAmbitoGeografico oMunicipio = oTV.getInfoAmbito(_municipio, 3);
        // The municipality's province and then that province's community are looked up. An empty
        // code at either step fails.
        String provincia = oMunicipio.getCodProvincia();
        if (provincia == null || provincia.equals("")) {
        	return false;
        }

        // Comunidad de la provincia
        InterfaceAmbitoGeografico oProvincia = oTV.getInfoAmbito(provincia, 1);
        String comunidad = oProvincia.getCodCCAA();
        if (comunidad == null || comunidad.equals("")) {
        	return false;
        }

        if (uag == null) {
        	// Sin UAG se compara con la comunidad del gestor
        	String comunidadGestor = System.getProperty("sicas.codigo.comunidad");
        	// Without a UAG an empty system property fails.
        	if (comunidadGestor == null || comunidadGestor.equals("")) {
        		return false;
        	}
        	if (comunidad.equals(comunidadGestor)) {
        		bResultado = true;
        	} else {
        		bResultado = false;
        	}
        } else {
        	String comunidadUAG = "";
        	// UAGs shorter than 7 characters fail. substring(2, 4) takes the third and fourth
        	// characters as the province code.
        	if (uag.length() < 7) {
        		bResultado = false;
        	} else {
        		// Las posiciones 3 y 4 de la UAG son la provincia
        		String provinciaUAG = uag.substring(2, 4);
        		if (provinciaUAG == null || provinciaUAG.equals("")) {
        			return false;
        		}
        		InterfaceAmbitoGeografico oProvinciaUAG = oTV.getInfoAmbito(provinciaUAG, 1);
        		comunidadUAG = oProvinciaUAG.getCodCCAA();
        		if (comunidadUAG == null || comunidadUAG.equals("")) {
        			return false;
        		}
        	}
        	if (comunidad.equals(comunidadUAG)) {
        		bResultado = true;
        	} else {
        		bResultado = false;
        	}
        }
        return bResultado;
    }
	
	/**
	 * The whole string must match (matches(), not find()), and CASE_INSENSITIVE also applies to
	 * the final [a-zA-Z] part. sEmail must not be null; validaEMailPfs only calls this with
	 * non-empty text.
	 */
	public static boolean validaEmail(String sEmail){
		// Letras, digitos, ñ y ç; separadores '.', '-' o '_' entre caracteres validos antes de la '@'
		String expression = "[\\w\u00f1\u00d1\u00e7\u00c7]+[[\\._\\-]*[\\w\u00f1\u00d1\u00e7\u00c7]+]*"		+	//pre-@
							"@[\\w\u00f1\u00d1\u00e7\u00c7]+[\\w\u00f1\u00d1\u00e7\u00c7&&[^\\-_]]*[\\.\\-\\w\u00f1\u00d1\u00e7\u00c7&&[^_]]+[a-zA-Z]*";		//post-@
	 	 		 				     	
		CharSequence inputStr = sEmail;

		Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(inputStr);		
		
		return matcher.matches();
	}
    
    /**
     * Calcula la edad a partir de la fecha Nacimiento y la fecha sistema
     * Notas:
     * 1.- Si la fecha de nacimiento o actual no son válidas lanza <code>FechaException</code> 
     * 2.- Si la fecha de nacimiento es dentro del año actual devuelve 0
     *
     * @param sFechaSistema
     * @param sFechaNacimiento
     *
     * @return the edad 
     */
    public static int getEdad(String sFechaSistema, String sFechaNacimiento) throws FechaException
    {
        // Both dates must parse, or FechaException reaches the caller. The age is counted at the
        // system date given, not at today.
        Fecha f = new Fecha(sFechaNacimiento);
        Fecha h = new Fecha(sFechaSistema);
        int a1 = f.getAgno();
        int d1 = f.getDiaAgno();
        int m1 = f.getMes();
        int a2 = h.getAgno();
        int d2 = h.getDiaAgno();
        int m2 = h.getMes();
        
        // años bisiestos
        if(f.esBisiesto(a1) && m1>2) d1--;
        // In a leap year, days after February are shifted back one so that the same calendar date
        // has the same day-of-year in any year.
        if(h.esBisiesto(a2) && m2>2) d2--;
        int iResultado  = a2-a1;
        
        // After the shift 29 February and 1 March are both day 60: on an equal day the birthday is
        // reached unless the birth month is later. Born 29 February, on 1 March of a non-leap year
        // it is reached (on 28 February, day 59, not); born 1 March, on 29 February it is not.
        if(d1 > d2 || (d1 == d2 && m1 > m2))
        {
            iResultado--;
        }
        
        return iResultado;
    }

    /**
     * Calcular la letra del NIF.
     * 
     *
     * @param sNumero
     * @param sLetra
     *
     * @return true: cuando es correcto
     * false: en caso contrario
     */
    public static boolean validaLetraNIF(String sNumero, String sLetra){
    	/*
    	 * Validar la letra del identificador. Aqui es donde se calcula.
    	 * Dado que los extranjeros tienen letras diferentes para el DNI
    	 * las tenemos que convertir a números para poder calcular la letra.
    	 */
    	if (sNumero!=null && sNumero.substring(0,1).equalsIgnoreCase("X")){
    		// X, Y and Z (any case) become 0, 1 and 2 so the number can be parsed.
    		sNumero="0"+sNumero.substring(1);
    	}else if (sNumero!=null && sNumero.substring(0,1).equalsIgnoreCase("Y")){
    		sNumero="1"+sNumero.substring(1);
    	}else if (sNumero!=null && sNumero.substring(0,1).equalsIgnoreCase("Z")){
    		sNumero="2"+sNumero.substring(1);
    	}
    	
        if (sNumero == null) {
            return false;
        }
        
        // Calcular la letra del Identificador
        BigInteger bi=null;
    	try {
        	bi = new BigInteger(sNumero);
        } catch (NumberFormatException e) { //Si contiene algún caracter no numérico
        	if (Debug.isErrorEnabled()) {
	    		Debug.error(e, "validaLetraNIF(String sNumero, String sLetra). Excepción.\n sNumero:" + sNumero);
	    	}
        	return false;
        }

	        // A null letter is accepted once the number parses.
	        if (sLetra==null){
	        	return true;
	        }
        	
        	int iVal = bi.mod(new BigInteger("23")).intValue();
            // Example: 12345678 % 23 = 14, so the letter must be the character at index 14 of the
            // string below. The comparison is case-sensitive against that string.
            String sLetrasNif = "TRWAGMYFPDXBNJZSQVHLCKEU";
            // Si la letra no coincide con la insertada error
            if (!(sLetrasNif.charAt(iVal) == sLetra.charAt(0))) {
                return false;
            }
    	return true;
    }
    
	/**
	 * A sense name needs a sense gender, or the error is added. When both are given, warning
	 * ARPFS0015 is always added.
	 */
	public static boolean validaNomSentit(InterfaceInfoProceso infoProceso, String sNomSentit, String sGenereSentit) {
		boolean bResultado = true;
    	InfoError infoAdvertencia = infoProceso.getMapaMsgAdvertencias();
    	InfoError infoError = infoProceso.getMapaMsgErrores();


    	if(StringUtils.isNotEmpty(sNomSentit)){
    		if(StringUtils.isEmpty(sGenereSentit)){
        		infoError.addError("CAM_PFS_NOM_SEN", "ERPFS0272");
            	bResultado = false;
    		}else{
    			infoAdvertencia.addError("CAM_PFS_NOM_SEN", "ARPFS0015");
    		}
    	}
    	
    	return bResultado;
    }

    /**
     * An empty sex passes; a filled one must be in TCMCSEXO.
     */
    public static boolean validaSexoPfs(InterfaceInfoProceso infoProceso, String sSexo) {
    	boolean bResultado = true;
       	InfoError infoError = infoProceso.getMapaMsgErrores();
        InterfaceTV oTV = infoProceso.getInterfaceTV();
        if (!validaSexo(oTV, sSexo)) {
        	infoError.addError("CAM_PFS_SEX", "ERPFS0002");
        	bResultado = false;
        }
        return bResultado;
    }

    /**
     * This only adds a warning. Nationality "724" with an empty second surname triggers it.
     */
    public static void validaSegundoApellidoPfs(InterfaceInfoProceso infoProceso, String sApellido2, String sNacionalidad) {
    	InfoError infoAdvertencia = infoProceso.getMapaMsgAdvertencias();
    	if(sNacionalidad!= null && sNacionalidad.equals("724")&& ( sApellido2==null || sApellido2.equals(""))){
    		infoAdvertencia.addError("CAM_PFS_APE_2", "ARPFS0000");
    	}
    }

    /**
     * Cuenta los registros de la tabla con estado "0", "1" o "3".
     *
     * @param datos lista de registros, nullable
     * @return numero de registros
     */
    public static int obtenerEnTabla(List datos) {
    	int num = 0;
    	Map hmaux = null;
    	if (datos != null) {
    		for (int i = 0; i < datos.size(); i++) {
    			hmaux = (Map) datos.get(i);
    			Object estado = hmaux.get("CAM_ESTADO");
    			// Only states "0", "1" and "3" are counted. Every item must be a Map.
    			if (estado != null && (estado.equals("0") || estado.equals("1") || estado.equals("3"))) {
    				num++;
    			}
    		}
    	}
    	return num;
    }

    /**
     * sProceso must not be null.
     */
    public static boolean isAltaPfs(String sProceso) {
    	return sProceso.equals("ALTA") || sProceso.equals("ALTA_RESTRICTIVA_PFS");
    }

    public static boolean isModificacionPfs(String sProceso) {
    	return sProceso.equals("MODIFICACION") || sProceso.equals("MODIFICACION_RESTRICTIVA_PFS");
    }

    public static boolean isProcesoRestrictivo(String sProceso) {
    	return sProceso.equals("ALTA_RESTRICTIVA_PFS") || sProceso.equals("MODIFICACION_RESTRICTIVA_PFS");
    }

    /**
     * Si la persona es confidencial debe tener al menos una condicion especial
     * compatible con la confidencialidad (parametro CONDESPE-INDCCONF a "S").
     *
     * @param infoPfs
     * @param itv
     * @param error nullable
     *
     * @return false si es confidencial y no hay ninguna condicion compatible
     */
    public static boolean validaCompatibilidadCondEspConfidencialidad(InfoPfs infoPfs, InterfaceTV itv, InfoError error) {
    	String indConfidencialidad = (String) infoPfs.get("CAM_PFS_IND_CONF");
    	// Only an indicator of exactly "S" is checked; anything else passes.
    	if (!"S".equals(indConfidencialidad)) {
    		return true;
    	}

    	Map parametrosCondEsp = itv.getElementos("CONDESPE-INDCCONF", "");
    	List compatibles = new ArrayList();
    	Iterator it = infoPfs.getCondicionesEspeciales().iterator();
    	while (it.hasNext()) {
    		Map item = (Map) it.next();
    		String codigoCondEsp = (String) item.get("CAM_PFS_COD_COL_PRO");
    		String parametro = (String) parametrosCondEsp.get(codigoCondEsp);
    		// At least one condition code must map to "S" in CONDESPE-INDCCONF. Codes not in the
    		// table count as incompatible.
    		if ("S".equals(parametro)) {
    			compatibles.add(codigoCondEsp);
    		}
    	}

    	if (compatibles.isEmpty()) {
    		if (error != null) {
    			error.addError("CAM_PFS_IND_CONF", "ERPFS0118");
    		}
    		return false;
    	}
    	return true;
    }

    /**
     * Manual and automatic management use the same error code and differ only in the parameter
     * table.
     */
    public static boolean validaGestionManualCondicionesEspeciales(InfoPfs infoPfs, InterfaceTV itv, InfoError error) {
    	return validaGestionCondicionesEspeciales(infoPfs, "CONDESPE-INDGMANU", itv, error, "ERPFS0226");
    }

    public static boolean validaGestionAutomaticaCondicionesEspeciales(InfoPfs infoPfs, InterfaceTV itv, InfoError error) {
    	return validaGestionCondicionesEspeciales(infoPfs, "CONDESPE-INDGAUTO", itv, error, "ERPFS0226");
    }

    /**
     * Las condiciones especiales modificadas (estado distinto de "0") deben
     * tener el parametro indicado a "S".
     */
    private static boolean validaGestionCondicionesEspeciales(InfoPfs infoPfs, String origenDatosParametros, InterfaceTV itv, InfoError error, String err) {
    	Map parametrosCondEsp = itv.getElementos(origenDatosParametros, "");
    	Iterator it = infoPfs.getCondicionesEspeciales().iterator();
    	while (it.hasNext()) {
    		Map item = (Map) it.next();
    		String codigoCondEsp = (String) item.get("CAM_PFS_COD_COL_PRO");
    		String parametro = (String) parametrosCondEsp.get(codigoCondEsp);
    		// Conditions with a null state or state "0" are not checked. The first changed
    		// condition whose code is not "S" in the table adds the error and stops the loop.
    		if (item.get("CAM_ESTADO") != null && !item.get("CAM_ESTADO").equals("0") && !"S".equals(parametro)) {
    			if (error != null) {
    				error.addError("CAM_PFS_COD_COL_PRO", err);
    			}
    			return false;
    		}
    	}
    	return true;
    }

    /**
     * Comprueba que esta informado el documento y no el codigo de persona.
     */
    public static boolean compruebaCamposPfs(HashMap datos) {
    	// Keys holding empty strings still count as present here. Only null values and the absence
    	// of CAM_PFS_COD matter.
    	if (null != datos.get("CAM_PFS_TIP_DOC") && null != datos.get("CAM_PFS_NUM_DOC")
    			&& null != datos.get("CAM_PFS_LET_DOC") && datos.get("CAM_PFS_COD") == null) {
    		return true;
    	}
    	return false;
    }

    /**
     * Comprueba si a fecha de hoy se han cumplido 18 años desde la fecha indicada.
     *
     * @param data fecha de nacimiento
     * @return true si es mayor de edad, false si no lo es o la fecha no es valida
     */
    public static boolean validaMayorEdad(String data) {
    	boolean resp = true;
    	try {
    		Fecha data18 = new Fecha(data);
    		data18.sumaAgnos(CtesReglasPfs.MENOR_EDAD);
    		Fecha fechaProceso = new Fecha();
    		// Reaching the 18th birthday today counts as adult. An unparseable date counts as not
    		// adult.
    		int esMenor = fechaProceso.comparaFechas(data18);
    		if (esMenor < 0) {
    			resp = false;
    		}
    	} catch (Exception e) {
    		if (Debug.isErrorEnabled()) {
    			Debug.error(e, "validaMayorEdad(String data). Excepción.");
    		}
    		resp = false;
    	}
    	return resp;
    }

    /**
     * Debe estar informado el correo o el indicador de no informarlo.
     */
    public static boolean validaCorreuElectronicPfs(InterfaceInfoProceso infoProceso, String sEmail, String sNoEmail) {
    	boolean bResultado = true;
    	InfoError infoError = infoProceso.getMapaMsgErrores();
    	// Only both values null fail; empty strings count as informed.
    	if (sEmail == null && sNoEmail == null) {
    		infoError.addError("CAM_PFS_COR_ELE", "ERPFS0253");
    		bResultado = false;
    	}
    	return bResultado;
    }

    /**
     * Comprueba que el medio de comunicacion preferente (1 correo, 2 SMS, 3 ambos)
     * tenga informados sus datos.
     */
    public static boolean validaMitjaComunicaciPreferent(InterfaceInfoProceso infoProceso, boolean bValido,
    		String szMitjaComunicacioPreferent, String szCorreuElectronic, String szSMS) {
    	InfoError infoError = infoProceso.getMapaMsgErrores();
    	// szMitjaComunicacioPreferent must not be null. Errors are added without a field, and the
    	// result is false if bValido was already false.
    	if (szMitjaComunicacioPreferent.equals("3")) {
    		if (szCorreuElectronic == null || szCorreuElectronic.equals("")) {
    			infoError.addError("ERPFS0110");
    			bValido = false;
    		}
    		if (szSMS == null || szSMS.equals("")) {
    			infoError.addError("ERPFS0111");
    			bValido = false;
    		}
    	} else if (szMitjaComunicacioPreferent.equals("1")) {
    		if (szCorreuElectronic == null || szCorreuElectronic.equals("")) {
    			infoError.addError("ERPFS0110");
    			bValido = false;
    		}
    	} else if (szMitjaComunicacioPreferent.equals("2") && (szSMS == null || szSMS.equals(""))) {
    		infoError.addError("ERPFS0111");
    		bValido = false;
    	}
    	return bValido;
    }
    
    public static void validaInscripcionConfidencialesDem(InterfaceInfoProceso infoProceso, InfoPfs infoPfs, InfoPfs infoPfs_ant){
    	// An empty or null previous record is treated as a new registration.
    	if(infoPfs_ant == null || infoPfs_ant.isEmpty()){
    		validaAltaConConfidencialidadPfs( infoProceso, infoPfs);
    	}else{
    		validaCambioEnConfidencialidadPfs(infoProceso, infoPfs, infoPfs_ant);
    	}
	}
    
    /**
     * Modificación de una persona confidencial o no confidencial.
     * Añade advertencias cuando se marca o desmarca la confidencialidad o cuando
     * cambia la presencia de condiciones especiales no protegidas.
     *  
     * @param infoProceso
     * @param infoPfs
     * @param infoPfs_ant
     */
    public static void validaCambioEnConfidencialidadPfs(InterfaceInfoProceso infoProceso, InfoPfs infoPfs, InfoPfs infoPfs_ant){
    	InfoError infoAdvertencia = infoProceso.getMapaMsgAdvertencias();
    	infoPfs_ant.setInterfaceTV(infoProceso.getInterfaceTV());
    	infoPfs.setInterfaceTV(infoProceso.getInterfaceTV());
    	// Only one warning is added: marking, unmarking, or, if confidentiality did not change, a
    	// change in unprotected special conditions.
    	boolean pfsOrig_Conf = infoPfs_ant.getConfidencialidad();
    	boolean pfs_Conf = infoPfs.getConfidencialidad();

    	//enviar advertencia si cambia el grado de confidencialidad
    	if (pfsOrig_Conf == false && pfs_Conf == true){
    		//Marcar como confidencial
    		infoAdvertencia.addError("CAM_PFS_IND_CONF", "ARPFS0008");
    	}else if(pfsOrig_Conf == true && pfs_Conf == false){
    		//desmarcar como confidencial
    		infoAdvertencia.addError("CAM_PFS_IND_CONF", "ARPFS0009");	
    	}else if(infoPfs_ant.tieneCondicionesEspeciales_No_Protegidas() != infoPfs.tieneCondicionesEspeciales_No_Protegidas()){
    		//modificar el tipo de condicion conservándose la condicion especial (no protegidas)
        	infoAdvertencia.addError("ARPFS0010");
    	}
    	
    }
    
    public static void validaAltaConConfidencialidadPfs(InterfaceInfoProceso infoProceso, InfoPfs infoPfs){
    	InfoError infoAdvertencia = infoProceso.getMapaMsgAdvertencias();
    	infoPfs.setInterfaceTV(infoProceso.getInterfaceTV());
    	if(infoPfs.getConfidencialidad()){
    		//alta nueva con confidencialidad
    		infoAdvertencia.addError("CAM_PFS_IND_CONF", "ARPFS0008");   					    		
    	}else if(infoPfs.tieneCondicionesEspeciales_No_Protegidas()){
    		//alta nueva con condicion especial no protegida
    		infoAdvertencia.addError("ARPFS0010");	
       	}
    }

    	
    /**
     * El indicador de confidencialidad solo se ha de informar si hay
     * al menos una condición especial informada. Si el indicador está informado
     * y ninguna condición está en CONDESPE-VVG se añade un error.
     *
     * @param infoProceso
     * @param alCondicionesEspeciales
     * @param sIndConfidencialidad
     *
     * @return false si no hay condiciones especiales informadas y el indicador de confidencialidad tb
     */
    public static boolean validaIndConfidencialidad(InterfaceInfoProceso infoProceso, List alCondicionesEspeciales, String sIndConfidencialidad){
    
    	if(Debug.isMensajeEnabled()) {
       		Debug.mensaje("UtilesPfs.validaIndConfidencialidad( " + alCondicionesEspeciales + " , " 
       						+ sIndConfidencialidad + ")"); 
    	}

    	// Only the filtered list is used from here on, for both the count check and the
    	// CONDESPE-VVG lookup.
    	List lCondEspeNoBorrados = UtilesInfo.obtenerItemsNoBorradosYSinEstado(alCondicionesEspeciales); 
    	
    	if(!validaIndicadorConfidencialidad(infoProceso, lCondEspeNoBorrados, sIndConfidencialidad)){
    		return false;
    	}
    	
    	boolean encontrado = false;
    	int i = 0;
    	while ((i < lCondEspeNoBorrados.size()) && !encontrado) {
    	    HashMap hCondEspecial = (HashMap)lCondEspeNoBorrados.get(i);
    	    String desc = infoProceso.getInterfaceTV().getElemento("CONDESPE-VVG",(String)hCondEspecial.get("CAM_PFS_COD_COL_PRO"), null);
    	    if(desc != null){
    	    	encontrado = true;
    	    }
    	    i++;
    	}

    	// This adds ERPFS0118 but still returns true below, so callers must read the error map to
    	// see it.
    	if (sIndConfidencialidad != null && encontrado == false) {
    	    InfoError infoError = infoProceso.getMapaMsgErrores();
    	    infoError.addError("CAM_PFS_IND_CONF", "ERPFS0118");
    	}
    	
    	return true;
    }
    
public static boolean validacionsCol43(ArrayList agrColectivos, InfoPfs _infoPfs, InfoError infoError){
		
		boolean res = true;
	
	    for (int i=0; i<agrColectivos.size(); i++)
	    {
	        HashMap registro =  (HashMap)agrColectivos.get(i);
	        String estat = (String) registro.get("CAM_ESTADO");
	        String colectiu = (String) registro.get("CAM_DEM_COD_COL_ESP");
	        // Every record needs non-null CAM_ESTADO and CAM_DEM_COD_COL_ESP values; only
	        // records in state "3" with collective "43" are checked.
	        if(estat.equals("3") && colectiu.equals("43")){
	        	// Any record that fails makes the result false; its errors go to infoError.
	        	if (!validacions43(registro, _infoPfs, infoError)) {
	        		res = false;
	        	}
	        }
	    }

		return res;
	}
	
	public static boolean validacions43(HashMap registro, InfoPfs _infoPfs, InfoError infoError) {
		boolean res = true;
		
		if(registro != null && !registro.isEmpty() && StringUtils.areStringsEqual("43",(String)registro.get("CAM_DEM_COD_COL_ESP"))){
			
			String dataColectiu = null;
			
			String sTel1 = (String) _infoPfs.get("CAM_PFS_TLF_CON_1");
			String sTel2 = (String) _infoPfs.get("CAM_PFS_TLF_CON_2");
			String sTel3 = (String) _infoPfs.get("CAM_PFS_TLF_CON_3");
			String sTel4 = (String) _infoPfs.get("CAM_PFS_TLF_CON_4");
			String sEmail =	(String) _infoPfs.get("CAM_PFS_COR_ELE");
			String sFechaNacimiento = 	(String) _infoPfs.get("CAM_PFS_FEC_NAC");
			
			// A mobile is any filled contact phone starting with 6 or 7. One of the four is
			// enough.
			boolean hayTlMovil = false;
			if(sTel1 != null && !sTel1.equals("") && (sTel1.startsWith("6") || sTel1.startsWith("7")))
			{
				hayTlMovil = true;
			}
			if(sTel2 != null && !sTel2.equals("") && (sTel2.startsWith("6") || sTel2.startsWith("7")))
			{
				hayTlMovil = true;
			}
			if(sTel3 != null && !sTel3.equals("") && (sTel3.startsWith("6") || sTel3.startsWith("7")))
			{
				hayTlMovil = true;
			}
			if(sTel4 != null && !sTel4.equals("") && (sTel4.startsWith("6") || sTel4.startsWith("7")))
			{
				hayTlMovil = true;
			}

	        dataColectiu = (String) registro.get("CAM_DEM_FEC_COL_ESP");
	    	if(!hayTlMovil)
			{
				infoError.addError("ERPFS0263");
				res = false;
			}
	    	if(sEmail == null || sEmail.equals(""))
			{
				infoError.addError("ERDEM0594");
				res = false;
			}
	    	if(dataColectiu != null && !dataColectiu.equals("")){
	    		int edat = 0;
				try {
					// The age is taken at the collective start date. If either date cannot be
					// parsed, edat stays 0 and the age rule passes.
					edat = getEdad(dataColectiu, sFechaNacimiento);
				} catch (FechaException e) {
					if(Debug.isErrorEnabled()) Debug.error("UtilesPfs.validacions43 ERROR: " + e.toString());
				}
				// Up to 29 years at the start date is allowed.
				if(edat > 29){
					infoError.addError("ERDEM0593");
					res = false;
				}
	    	}
	    	if(dataColectiu != null && !dataColectiu.equals("")){
				Fecha fechaSistema = new Fecha();
				Fecha fechaColectivo = null;
				try {
					fechaColectivo = new Fecha(dataColectiu);
				} catch (FechaException e) {
					if(Debug.isErrorEnabled()){
						Debug.error(e, "validacionsCol43. Excepción al comparar fecha inicio colectivo." + dataColectiu);
					}
					// An unparseable start date ends the method with false and adds no error.
					// Checks not yet run, including the document type, are skipped.
					return false;
				}
				try {
					// The start date must be strictly before today.
					if(fechaColectivo.comparaFechas(fechaSistema) >= 0){
						infoError.addError("ERDEM0599");
						res = false;
					}
				} catch (FechaException e) {
					if(Debug.isErrorEnabled()){
						Debug.error(e, "validacionsCol43. Excepción al comparar fecha inicio colectivo." + dataColectiu);
					}
					return false;
				}
			}

	    	// Document types "U", "W", "G" and "H" are rejected for this collective.
	    	String sTipDoc = (String)_infoPfs.get("CAM_PFS_TIP_DOC");
	    	if(StringUtils.areStringsEqual(sTipDoc, "U") || StringUtils.areStringsEqual(sTipDoc, "W") 
	    			|| StringUtils.areStringsEqual(sTipDoc, "G") || StringUtils.areStringsEqual(sTipDoc, "H"))
			{
				infoError.addError("ERDEM0609");
				res = false;
			}
		}
		
		return res;
	}
    	
    /** 
     * Datos de la agrupación para impresión
     * <p> Datos de la persona, datos de la entidad y datos del agente de empleo para crear XML-agrupaciones 
     * 
     * @param oInfoDem datos de la demanda
     * @param oInfoPfs datos de la persona
     * @param inscritaCA si está inscrita en CA
     * @param oInfoEntidad datos del centro de gestion
     * @param mDatos mapa de datos a rellenar
     * @param mParametros mapa de parametros a rellenar
     * @param fechaServidor fecha del servidor
     */
    public static void setDatosPers(InfoDem oInfoDem, InfoPfs oInfoPfs, boolean inscritaCA, HashMap oInfoEntidad,
    		Map mDatos, Map mParametros, String fechaServidor) {

        // Everything runs in one try block. If one step throws (for example, a demand date that
        // Fecha cannot parse), the entries after it are not filled, the ones before stay in the
        // maps, and the error is only logged.
        try {
            // Datos Personales
        	
            mDatos.put("CAM_PFS_NOM", oInfoPfs.get("CAM_PFS_NOM"));
            mDatos.put("CAM_PFS_APE_1", oInfoPfs.get("CAM_PFS_APE_1"));
            mDatos.put("CAM_PFS_APE_2", oInfoPfs.get("CAM_PFS_APE_2"));
            mDatos.put("CAM_PFS_TIP_DOC", oInfoPfs.get("CAM_PFS_TIP_DOC"));
            mDatos.put("CAM_PFS_LET_DOC", oInfoPfs.get("CAM_PFS_LET_DOC"));
            mDatos.put("CAM_PFS_NUM_DOC", oInfoPfs.get("CAM_PFS_NUM_DOC"));
            mDatos.put("CAM_PFS_NOM_VIS", oInfoPfs.get("CAM_PFS_NOM_VIS"));

            // Datos de la Demanda
            mDatos.put("CAM_DEM_COD_SIT_ACT", oInfoDem.get("CAM_DEM_COD_SIT_ACT"));
            mDatos.put("CAM_DEM_COD_SIT_LAB_ACT", oInfoDem.get("CAM_DEM_COD_SIT_LAB_ACT"));
            
            mDatos.put("CAM_DEM_FEC_INI_SIT_LAB",new Fecha((String)oInfoDem.get("CAM_DEM_FEC_INI_SIT_LAB")).getFechaCorta());
            mDatos.put("CAM_DEM_FEC_INI_SAD", new Fecha((String)oInfoDem.get("CAM_DEM_FEC_INI_SAD")).getFechaCorta());
            mDatos.put("CAM_DEM_CAU_SIT_ACT", oInfoDem.get("CAM_DEM_CAU_SIT_ACT"));
            mDatos.put("CAM_DEM_FEC_INI_CAU_SAD", new Fecha((String)oInfoDem.get("CAM_DEM_FEC_INI_CAU_SAD")).getFechaCorta());

            String entidadGestora = System.getProperty("sicas.usuario.entidadGestora");
            mDatos.put("CAM_SEG_COD_ETG_USR", entidadGestora);
            mDatos.put("CAM_SEG_ETG_COD", entidadGestora);
            
            mDatos.put("CAM_SEG_ETG_VIA_COD", oInfoEntidad.get("CAM_SEG_ETG_VIA_COD"));
            mDatos.put("CAM_SEG_ETG_DIR_NOM_VIA", oInfoEntidad.get("CAM_SEG_ETG_DIR_NOM_VIA"));
            mDatos.put("CAM_SEG_ETG_DIR_NUM_VIA", oInfoEntidad.get("CAM_SEG_ETG_DIR_NUM_VIA"));
            mDatos.put("CAM_SEG_ETG_BIS_DUP_COD", oInfoEntidad.get("CAM_SEG_ETG_BIS_DUP_COD"));
            mDatos.put("CAM_SEG_ETG_DIR_ESC", oInfoEntidad.get("CAM_SEG_ETG_DIR_ESC"));
            mDatos.put("CAM_SEG_ETG_DIR_PIS", oInfoEntidad.get("CAM_SEG_ETG_DIR_PIS"));
            mDatos.put("CAM_SEG_ETG_DIR_LET_NUM_PUE", oInfoEntidad.get("CAM_SEG_ETG_DIR_LET_NUM_PUE"));
            mDatos.put("CAM_SEG_ETG_LOC_COD", oInfoEntidad.get("CAM_SEG_ETG_LOC_COD"));
            mDatos.put("CAM_SEG_ETG_ENT_SUP_COD", oInfoEntidad.get("CAM_SEG_ETG_ENT_SUP_COD"));
            mDatos.put("CAM_SEG_ETG_MUN_COD", oInfoEntidad.get("CAM_SEG_ETG_MUN_COD"));
            mDatos.put("CAM_SEG_ETG_ISL_COD", oInfoEntidad.get("CAM_SEG_ETG_ISL_COD"));
            mDatos.put("CAM_SEG_ETG_PRO_COD", oInfoEntidad.get("CAM_SEG_ETG_PRO_COD"));
            mDatos.put("CAM_SEG_ETG_CPS_COD", oInfoEntidad.get("CAM_SEG_ETG_CPS_COD"));

            // Datos para el texto dinamico
            if(inscritaCA) {
            	// "0" when the person is registered in the CA, "1" otherwise.
            	mParametros.put("TXT_IND_HIS_DEM", "0");
            } else {
            	mParametros.put("TXT_IND_HIS_DEM", "1");
            }

            // Fecha del sistema
            Fecha fSys = new Fecha();
            mParametros.put("TXT_DIA_SYS", fSys.getDia()+"");
            mParametros.put("TXT_ANO_SYS", fSys.getAgno()+"");
            
            mParametros.put("Fecha",fechaServidor);
            
            mDatos.put("CAM_DEM_MES_SYS", fSys.getMes()+"");
            // The numeric month comes from the current date, but its description is read from the
            // person record, so the two can disagree if MES_DATA_SIST was set elsewhere.
            String mes = (String)oInfoPfs.get("MES_DATA_SIST");
            mDatos.put("DES_CAM_DEM_MES_SYS",mes);
            
			mDatos.put("CAM_SEG_EGR_NOM", oInfoEntidad.get("CAM_SEG_EGR_NOM"));
			mDatos.put("CAM_SEG_EGR_APE_1", oInfoEntidad.get("CAM_SEG_EGR_APE_1"));
			mDatos.put("CAM_SEG_EGR_APE_2", oInfoEntidad.get("CAM_SEG_EGR_APE_2"));

        } catch(Exception e) {
            if (Debug.isErrorEnabled()) {
                Debug.error(e, "setDatosPers(InfoDem _oInfoDem, InfoPfs _infoPfs, boolean inscritaCA, HashMap oInfoEntidad). Excepción.\n _oInfoDem:" + oInfoDem + "\n _infoPfs:" + oInfoPfs + "\n inscritaCA:" + inscritaCA + "\n oInfoEntidad:" + oInfoEntidad);
            }
        }
    }

}
