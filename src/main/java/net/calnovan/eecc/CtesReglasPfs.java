package net.calnovan.eecc;

/**
 * TABLA_CONSULTAS below holds the same value as in CtesReglasEpr. Several CMD_ names and values
 * here repeat those of CtesReglasEpl.
 */
public interface CtesReglasPfs {

  /**
   * Same letter as LETRA_NIF_NO_IDENT. It also means something different from the "G" legal form
   * in CtesReglasEpr, where physical persons are "Z". Compare a legal form only with the constant
   * from the matching interface.
   */
  public static final String FORMA_JURIDICA_PERSONA_FISICA_Y_OTRAS = "G";
  public static final String FORMA_JURIDICA_EURES = "X";

  /** Letra inicial del identificador para una tipologia DNI */
  public static final String LETRA_NIF_DNI = "D";
  /** Letra inicial del identificador para una tipologia NIE */
  public static final String LETRA_NIF_NIE = "E";
  /** Longitud del NIE */
  public static final int LONGITUD_NIE = 7;
  /** Letra inicial del identificador para tipologia NO nie i que es un EEE */
  public static final String LETRA_NIF_NO_NIE_EEE = "U";
  /** Letra inicial del identificador para tipologia NO nie i que no es un EEE */
  public static final String LETRA_NIF_NO_NIE_NO_EEE = "W";
  /** Letra inicial del identificador para una demanda no iidentificada */
  public static final String LETRA_NIF_NO_IDENT = "G";
  /** Letra inicial del identificador historico*/
  public static final String LETRA_NIF_HISTORICO = "H";
  /** Letra inicial de identificador agrupado*/
  public static final String LETRA_NIF_AGRUPADO = "A";

  /**
   * Operation codes are strings: "0" for an identifier change and "1" for a grouping. Compare them
   * with equals, not by parsing.
   */
  public static final String OPERACION_CAMBIO_IDENTIFICADOR = "0";

  public static final String OPE_AGRUPACION = "1";

  /** Edad minima para ser demandante de empleo */
  public static final int EDAD_MINIMA_DEMANDA_EMPLEO = 16;

  /** Edad de jubilacion */
  public static final int EDAD_JUBILACION = 65;

  /** Numero limite anios fecha nac para excepcion calculo EdadMinima */
  public static final int FECHA_NACIMIENTO_LIMITE = 1900;

  /** Grado minimo minusvalia */
  public static final double GRADO_MINUSVALIA_MINIMO = 33; // %

  /** Edad que se considera una persona menor de edad */
  public static final int MENOR_EDAD = 18;

  /** Tipos de autorizacion permesos a una demanda. Se utilizan para controlar accesos */
  public static final String TIPO_AUTORIZACION_ADM_F1 = "F1";
  public static final String TIPO_AUTORIZACION_ADM_F2 = "F2";
  public static final String TIPO_AUTORIZACION_ADM_F3 = "F3";
  public static final String TIPO_AUTORIZACION_ADM_F4 = "F4";
  /**
   * The last code ends in the digit zero, not the letter O.
   */
  public static final String TIPO_AUTORIZACION_ADM_T0 = "T0";

  public static final String CMD_ALTA = "ALTA";
  public static final String CMD_ALTA_Y_DUPLICIDADES = "ALTA_Y_DUPLICIDADES";
  public static final String CMD_DUPLICIDADES = "DUPLICIDADES";
  public static final String CMD_MODIFICACION = "MODIFICACION";
  public static final String CMD_CONSULTA = "CONSULTA";
  public static final String CMD_CONSULTA_NOMBRE_APELLIDOS = "CONSULTA_NOMBRE_APELLIDOS";
  public static final String CMD_CONSULTA_DUPLICADOS = "CONSULTA_DUPLICADOS";
  public static final String CMD_CONSULTA_HISTORIAL_CAMBIOS = "CONSULTA_HISTORIAL_CAMBIOS";
  public static final String CMD_CONSULTA_RELACIONES_ID = "CONSULTA_RELACIONES_ID";
  public static final String CMD_CONSULTA_LOCAL_POR_CODIGO = "CONSULTA_LOCAL_POR_COD";
  public static final String CMD_ACTIVACION = "ACTIVACION";
  public static final String CMD_DESACTIVACION = "DESACTIVACION";
  public static final String CMD_BORRADO = "BORRADO";
  public static final String CMD_CAMBIO_ID = "CAMBIO_ID";
  public static final String CMD_CONSULTA_INFORME_POR_ID = "INFORME_POR_ID";
  public static final String CMD_CONSULTA_INFORME_POR_NOM_APE = "INFORME_POR_NOM_APE";
  public static final String CMD_ALTA_AUTO_PFS = "ALTA_AUTO_PFS";
  public static final String CMD_MODIFICACION_AUTO_PFS = "MODIFICACION_AUTO_PFS";
  public static final String CMD_CONSULTA_HISTORICO_CAMBIOS_PFS = "HISTORICO_CAMBIOS_PFS";
  public static final String CMD_CONSULTA_PROTEGIDA = "CONSULTA_PROTEGIDA";
  /**
   * This is an alias, not a separate command. It holds the value of CMD_CONSULTA_PROTEGIDA, so a
   * dispatcher cannot tell the two apart, and changing that constant changes this one. Both cannot
   * be case labels in the same switch.
   */
  public static final String CMD_CONSULTA_HIST_PROTEGITS = CMD_CONSULTA_PROTEGIDA;
  public static final String CMD_CONSULTA_LOCAL = "CONSULTA_LOCAL";
  public static final String CMD_CONSULTA_SEPE = "CONSULTA_SEPE";
  public static final String CMD_MODIFICACION_MASIVA = "MODIFICACION_MASIVA_PFS";

  public static final String CMD_CONSULTA_NOM_APE_SEPE = "CONSULTA_NOMBRE_APELLIDOS_SEPE";
  public static final String CMD_CONSULTA_NOM_APE_LEER_FICHERO = "CONSULTA_NOMBRE_APELLIDOS_LEER_FICHERO";
  public static final String CMD_BORRADO_NOM_APE_SEPE = "BORRADO_NOMBRE_APELLIDOS_SEPE";
  public static final String CMD_CONSULTA_INFORME_POR_NOM_APE_SEPE  = "INFORME_POR_NOM_APE_SEPE";
  public static final String CMD_BORRADO_INFORME_NOM_APE_SEPE = "BORRADO_INFORME_NOMBRE_APELLIDOS_SEPE";
  /**
   * This is a literal copy of the CMD_CONSULTA_NOM_APE_LEER_FICHERO value, not a reference to it.
   * Editing that constant leaves this one unchanged. While the two match, a dispatcher treats them
   * as one command, and one switch cannot list both.
   */
  public static final String CMD_INFORME_NOM_APE_LEER_FICHERO  = "CONSULTA_NOMBRE_APELLIDOS_LEER_FICHERO";

  public static final String CMD_CONSULTA_LLI_PFS_TUT = "CONSULTA_LLISTA_PFS_TUTOR";

  /** Comunicacion con PGJ */
  public static final String CMD_CONSULTA_LLI_DIS_PGJ = "CONSULTA_DISCREPANCIES_PGJ";
  public static final String CMD_CONSULTA_PFS_I_DMD = "CONSULTA_PFS_I_DEMANDA_PGJ";
  public static final String CMD_SINCRONIZA_DIS_PGJ = "SINCRONIZA_DISCREPANCIES_PGJ";

  public static final String CMD_CONSULTA_IND_HIST = "CONSULTA_INDICADORS_HIST_PFS";
  public static final String CMD_CONSULTA_IPF_ANTIC_EN_DATA = "CONSULTA_IPF_ANTIC_EN_DATA";

  public static final String SEXO_HOMBRE = "1"; // Codigo del sexo Hombre
  public static final String SEXO_MUJER = "2"; // Codigo del sexo Mujer

  /** Campo PFS indicador para saber si es consulta para CAF */
  public static final String POR_CAF = "CAM_PFS_IND_CAF";

  /** Nombre del campo con el codigo del grupo en el comunicador si el usario existe. */
  public static final String EXISTE_GRUPO_COMUNICACIONES = "EXISTE_GRUPO";

  /** Nombre de la tabla donde se pidio la informacion */
  public static final String TABLA_INFORMACION = "INFO_PFS";

  /** Nombre de la tabla donde se pidio la informacion */
  public static final String TABLA_CONSULTAS = "INFO_CONS";

  /** Nombre de la tabla de informacion de resultado de la consulta de nombre y apellidos contra en SEPE. */
  public static final String TABLA_INFORMACION_S = "INFO_PFS_SEPE";


  public static final String CAM_SELECCION_CCAA = "CAM_PFS_SEL_CA";
  public static final String CAM_SELECCION_CAF = "CAM_PFS_SEL_CAF";

  /**
   * Nationality codes are compared as three-character strings, so "0604" or " 604" does not match.
   */
  public static final String NACIONALIDAD_PERUANA = "604";
  public static final String NACIONALIDAD_CHILENA = "152";

  public static final String DLG_COLLECTIUS_PROTEGITS = "dlgagrpfscolpro";
  /**
   * A fixed count, not derived from the COLEC_PROT_ codes below; adding a code does not change it.
   */
  public static final int NUM_OCURRENCIAS_COL_PRO = 8;

  /** codigos colectivos protegidos */
  public static final String COLEC_PROT_VVG = "01";
  /**
   * "A1" is alphanumeric, so these codes must stay strings. Parsing them as numbers fails on "A1"
   * and drops the leading zero of "01".
   */
  public static final String COLEC_PROT_VVG_PENDENT_ACREDITACIO = "A1";
  public static final String COLEC_PROT_VICTIMA_TERRORISME = "02";
  public static final String COLEC_PROT_PENDENT_DEFINIR = "99";
  public static final String COLEC_PROT_PLA_GARANTI_JUVENIL = "03";
  public static final String COLEC_COVID19 = "04";
  
  /**
   * Like the condicio especial pair further down, the _ID variant adds "iden" to the base name.
   */
  public static final String HISTORIALES_ID = "pfshistiden";
  public static final String HISTORIALES = "pfshist";

  //HISTORIAL ACCESOS AUDITORIA
  public static final int NUM_PFS_BLOQUE_AUDIT_CONSU = 500;

  /**
   * Grouping commands have no CMD_ prefix, and their values equal their names.
   */
  public static final String CONSULTA_AGRUS = "CONSULTA_AGRUS";
  public static final String CONSULTA_AGRU_PFS = "CONSULTA_AGRU_PFS";
  public static final String VALIDA_AGRU_PFS = "VALIDA_AGRU_PFS";
  public static final String INICIA_AGRU_PFS = "INICIA_AGRU_PFS";
  public static final String VALIDA_ANULACION_AGRU_PFS = "VALIDA_ANULACION_AGRU_PFS";
  public static final String ANULA_AGRU = "ANULA_AGRU";
  public static final String MODI_AGRU_NO_ANUL = "MODI_AGRU_NO_ANUL";
  public static final String FUSIO_DADES = "FUSIO_DADES";
  public static final String ACTUALIZA_AGRU_PFS = "ACTUALIZA_AGRU_PFS";


  // Seleccion por condicion especial
  public static final String CONSULTA_CONDICIO_ESPECIAL_DATA_ID = "pfscondespdataiden";
  public static final String CONSULTA_CONDICIO_ESPECIAL_DATA = "pfscondespdata";

  /** Consulta de la condicion especial y su fecha */
  public static final String CMD_CONSULTA_CONDICIO_ESPECIAL_DATA = "CONSULTA_CONDICIO_ESPECIAL_DATA";
  /** Campo con el resultado de la consulta, si se consulta por indicador genrico Si/No */
  public static final String CAMPO_PF_CONDICIO_ESPECIAL_DATA_RESULTAT_INDICADOR_SI_NO = "CAMPO_PF_CONDICIO_ESPECIAL_DATA_RESULTAT_INDICADOR_SI_NO";
  /** Campo con el resultado de la consulta, si se consulta por la condicion especial concreta, la condicion que se ha consultado */
  public static final String CAMPO_PF_CONDICIO_ESPECIAL_DATA_RESULTAT_DADES = "CAMPO_PF_CONDICIO_ESPECIAL_DATA_RESULTAT_DADES";
  /** Aviso no se ha obtenido ningun resultado para una consulta de condicion especial */
  public static final String AVISO_CONSULTA_CONDICIO_ESPECIAL_SIN_RESULTADOS = "ARADM0001";
  /** Error para cuando la peticion no contiene un id_tutor y este es obligatorio. */
  public static final String ERROR_CONSULTA_CONDICIO_ESPECIAL_TUTOR_OBLIGATORIO = "ERDEM0565";
  /** Error en caso si se produce algun problema o error al realizar la consulta de condicion especial y datos obligatorios */
  public static final String ERROR_CONSULTA_CONDICIO_ESPECIAL_DATOS = "ERPFS0049";

}
