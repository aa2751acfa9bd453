package com.ralsabex.foxproprogrammer;

import java.io.File;
import java.util.ArrayList;

/**
 * Global variables for the application
 *
 */
public class Global {
	//start section: misc static variables
	static String stSoftVersion = "2.1.43"; //version code
	/**
	 * Flag only; no code in this class reads it beyond its declaration.
	 */
	static boolean blSpecialBuild = true; //special build flag
	static boolean updateCheckStatus = false;
	
	public static void setUpdateCheckStatus(boolean bool) {
		updateCheckStatus = bool;
	}
	
	public static boolean getUpdateCheckStatus() {
		return updateCheckStatus;
	}
	static String flSettings = "settings.dat";//settings file name
	static String stSoftUpdate = "1/31/2024"; //update datestamp
	static int inRadioChannel; //current radio channel
	public static void setRadioChannel(int i) {
		inRadioChannel = i;
	}
	public static int getRadioChannel() {
		return inRadioChannel;
	}
	/**
	 * Raw list, so any element type can be added and readers must cast what they take out.
	 */
	static ArrayList arSettings = new ArrayList(); //list for settings
	static String urlJavaDownload = "http://www.oracle.com/technetwork/java/javase/downloads/jre8-downloads-2133155.html";
	static int apiDownloadCode = 0;
	
	public static int getApiCode() {
		return apiDownloadCode;
	}
	
	public static void setApiCode(int i) {
		apiDownloadCode = i;
	}
	private static boolean bProductionCSV = false;
	//end section: misc static variables
	static String plAudioFile;	
	/**
	 * bProductionCSV is private and reached only through these accessors, while most other fields
	 * here are package-visible and can be written directly.
	 */
	public static void setbProductionCSV(boolean bool) {
		bProductionCSV = bool;
	}
	public static boolean getbProductionCSV() {
		return bProductionCSV;
	}
	//start section: adjustable preferences
	/**
	 * Set audio file to play by filename
	 * @param str file name
	 */
	public static void setplAudioFile(String str) {
		plAudioFile = str;
	}
	public static String getplAudioFile() {
		return plAudioFile;
	}
	
	/**
	 * Volatile so a write on one thread is seen by reads on another without locking; a check
	 * followed by a set is still not atomic.
	 */
	static volatile boolean audioPlaying = false;
	public static void setAudioPlaying(boolean bool) {
		audioPlaying = bool;
	}
	public static boolean getAudioPlaying() {
		return audioPlaying;
	}
	//end section: adjustable preferences
	
	//start section: preferences as defined by settings
	/**
	 * File data as byte array
	 */
	public static byte[] fFile = null;
	/**
	 * Stores the caller's array itself, not a copy, so later changes to that array show through
	 * getfFile; null is accepted.
	 */
	public static void setfFile(byte[] fFileData) {
		fFile = fFileData;
	}
	public static byte[] getfFile() {
		return fFile;
	}
	/**
	 * Save SP username
	 */
	static boolean saveSPUsername = false;
	public static void setsaveSPUsername(boolean bool) {
		saveSPUsername = bool;
	}
	public static boolean getsaveSPUsername() {
		return saveSPUsername;
	}
	/**
	 * SP username string value
	 */
	static String saveSPUsernameVal = null;
	/**
	 * Null until set, so getsaveSPUsernameVal callers must allow for no saved name.
	 */
	public static void setsaveSPUsernameVal(String stringData) {
		saveSPUsernameVal = stringData;
	}
	public static String getsaveSPUsernameVal() {
		return saveSPUsernameVal;
	}
	/**
	 * Check for software updates
	 */
	static boolean checkForUpdates = false;
	public static void setcheckForUpdates(boolean bool) {
		checkForUpdates = bool;
	}
	public static boolean getcheckForUpdates() {
		return checkForUpdates;
	}
	/**
	 * Last used computer sounds directory
	 */
	static String lastHostSoundsDir = null;
	/**
	 * Null until set, so callers must handle no remembered directory.
	 */
	public static void setlastHostSoundsDir(String stringData) {
		lastHostSoundsDir = stringData;
	}
	public static String getlastHostSoundsDir() {
		return lastHostSoundsDir;
	}
	/**
	 * Retain last sounds directory value
	 */
	
	public static boolean lastHostSoundsDirSave = false;
	public static void setlastHostSoundsDirSave(boolean bool) {			
		lastHostSoundsDirSave = bool;			
	}
	public static boolean getlastHostSoundsDirSave() {
			return lastHostSoundsDirSave;
	}
	/**
	 * Send error reports
	 */
	static boolean sendErrorReports = false;
	public static void setSendErrorReport(boolean bool) {
		sendErrorReports = bool;
	}
	public static boolean getSendErrorReport() {
		return sendErrorReports;
	}
	/**
	 * Set OEID value
	 * @param str OEID value
	 */
	public static String oeid;
	public static void setOEID(String str) {
		oeid = str;
	}
	public static String getOEID() {
		return oeid;
	}
	
	//end section: preferences as defined by settings
	
	//start section: run time status objects
	static boolean bootStatus = false;
	public static void setBootStatus(boolean bool) {
		bootStatus = bool;
	}
	static boolean blWriteDirFail = false;
	public static void setblWriteDirFail(boolean value) {
		blWriteDirFail = value;
	}
	
	//set version update string from server
	static String stSoftVersionFromServer = null;
	public static void setstSoftVersionFromServer(String stData) {
		stSoftVersionFromServer = stData;
	}
	
	/**
	 * Boxed Boolean, so the setter can store null; code that unboxes this field in a condition
	 * would then throw NullPointerException. The same holds for the other Boolean fields below.
	 */
	static Boolean blTX1000Transfer = false;
	public static void setblTX1000Transfer(Boolean bool) {
		blTX1000Transfer = bool;
	}
	
	static Boolean blSoftAppendNumbers = false;
	public static void setblSoftAppendNumbers(Boolean bool) {
		blSoftAppendNumbers = bool;
	}
	
	static Boolean blSoftCSVActive = false;
	static Boolean blSoftAutoSortActive = false;
	
	/**
	 * Written directly by Host.getLocalConfig, not through a setter; it stays false until that
	 * method runs on a supported system.
	 */
	static Boolean blSoftValidOS = false;
	static Boolean blSoftValidDevice = false;
	static Boolean blActiveScan = false;
	static int itActiveScanTimeout = 500;
	static int itBrowseForType = 0;
	static Boolean blBackupAddText = false;
	static Boolean blDeviceHasError = false;
	public static void setblDeviceHasError(Boolean bool) {
		blDeviceHasError = bool;
	}
	static Boolean blDeviceError_OverLimit = false;
	public static void setblDeviceError_OverLimit(Boolean bool) {
		blDeviceError_OverLimit = bool;
	}
	
	static File fZipFile = null;
	static File fArbitraryFile = null;
	static Boolean blImportMultiple = false;
	static ArrayList arImports = new ArrayList();
	static String stSequenceTemp = null;
	static String stTempPath = null;
	public static void setstTempPath(String stringData) {
		stTempPath = stringData;
	}
	
	/**
	 * from Drop Target
	 * @param bool incoming drop state
	 */
	static Boolean blIncomingDrop = false;
	public static void setIncomingDrop(Boolean bool) {
		blIncomingDrop = bool;
	}
	
	//set static variable, true when multiple import is to be called
	public static void setImportMultiple(Boolean bool) {
		blImportMultiple = bool;
	}
	//set reference to zip file
	public static void setfZipFile(File sourceFile) {
		fZipFile = sourceFile;
	}
	//set reference to import source file
	public static void setArbitraryFile(File sourceFile) {
		fArbitraryFile = sourceFile;
	}
	
	/****
	 * File browser type
	 * @param n browser type
	 */
	public static void setitBrowseForType(int n) {
		itBrowseForType = n;
	}
	
	/**
	 * Accepts null like the other Boolean setters.
	 */
	public static void setblSoftValidDevice(Boolean bool) {
		blSoftValidDevice = bool;
	}
	//end section: run time status objects
}
