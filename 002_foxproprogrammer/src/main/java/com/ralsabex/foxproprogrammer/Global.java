package com.ralsabex.foxproprogrammer;

import java.io.File;
import java.util.ArrayList;

/**
 * Process-wide application state held in static fields with plain getters and setters. Nothing
 * here is synchronized and only audioPlaying is volatile, so a field written on one thread has no
 * visibility guarantee on another.
 */
public class Global {

    //---------------------------------------------------------------------------//
    // GLOBAL VALUES                                                             //
    //---------------------------------------------------------------------------//
    static String stSoftVersion = "2.1.36";
    static String stSoftUpdate = "04/15/2022";
    static String flSettings = "settings.dat";
    static boolean blSpecialBuild = true;
    static String urlJavaDownload = "http://www.oracle.com/technetwork/java/javase/downloads/jre8-downloads-2133155.html";
    
   
    static boolean updateCheckStatus = false;
    
       public static void setUpdateCheckStatus(boolean bompus){
       updateCheckStatus = bompus;
   }
    
    public static boolean getUpdateCheckStatus(){
        return updateCheckStatus;
    }
    
    static int inRadioChannel;
    
    public static void setRadioChannel (int stoneCold){
        Global.inRadioChannel = stoneCold;
    }
    
        
    public static int getRadioChannel(){
        return inRadioChannel;
    }

    
    
    /**
     * Raw list: any element type can be added, and readers must cast what they take out.
     */
    static ArrayList arSettings = new ArrayList();
    
    //Download helper
    static int apiDownloadCode = 0;
    public static int getApiCode() {
    return apiDownloadCode;
    }
public static void setApiCode(int TommyKnocker) {
    apiDownloadCode = TommyKnocker;
}

private static boolean bProductionCSV = false;

    public static void setbProductionCSV (boolean b) {
        bProductionCSV = b;
    }
    
  public static boolean getbProductionCSV() {
    return bProductionCSV;
  }
  
  static String plAudioFile;
    public static void setplAudioFile(String newAudioFile) {
    plAudioFile = newAudioFile;
}
    public static String getplAudioFile() {
        return plAudioFile; 
    }
    
    //Thread coordination and management
    static volatile boolean audioPlaying = false;
    /**
     * Volatile so a playback thread sees a change made on another thread. A set followed by a
     * later read is still two separate steps, not one atomic check-and-set.
     */
    public static void setAudioPlaying(boolean bAudioPlaying) {
        audioPlaying = bAudioPlaying;
    }
    public static boolean getAudioPlaying() {
        return audioPlaying;
    }
 
    /**
     * Public and unguarded. The setter keeps the caller's array itself, so later writes to that
     * array show up here too.
     */
    public static byte[] fFile = null;
    public static void setfFile(byte[] fFile) {
        Global.fFile = fFile;
    }
    public static byte[] getfFile() {
        return fFile;
    }
    
    static boolean saveSPUsername = false;
    public static void setsaveSPUsername(boolean sspUsername) {
        saveSPUsername = sspUsername;
    }
    public static boolean getsaveSPUsername() {
        return saveSPUsername;
    }
    
    /**
     * Stays null until set, so readers must handle null.
     */
    static String saveSPUsernameVal = null;
    public static void setsaveSPUsernameVal(String ssspUsername) {
        saveSPUsernameVal = ssspUsername;
    }
    public static String getsaveSPUsernameVal() {
        return saveSPUsernameVal;
    }
    
    //Should we check for core updates?
    static boolean checkForUpdates = false;
    public static void setcheckForUpdates(boolean bCheckforUpdates) {
        checkForUpdates = bCheckforUpdates;
    }
    public static boolean getcheckForUpdates() {
        return checkForUpdates;
    }
    
    //Last Host sounds directory   
    static String lastHostSoundsDir = null;
    public static void setlastHostSoundsDir(String llastHostSoundsDir) {
        lastHostSoundsDir = llastHostSoundsDir;
    }
    public static String getlastHostSoundsDir() {
        return lastHostSoundsDir;
    }
    
    //Save Host sounds directory?
    public static boolean lastHostSoundsDirSave = false;
    public static void setlastHostSoundsDirSave(boolean llastHostSoundsDirSave) {
        lastHostSoundsDirSave = llastHostSoundsDirSave;
    }
    public static boolean getlastHostSoundsDirSave() {
        return lastHostSoundsDirSave;
    }
    
    //Send error report?
    static boolean sendErrorReports = false;
    public static void setSendErrorReport(boolean bsendErrorReports) {
        sendErrorReports = bsendErrorReports;
    }
    public static boolean getSendErrorReport() {
        return sendErrorReports;
    }
    
    //Error report submission values
    public static String oeid;
    public static void setOEID(String oeoid) {
        oeid = oeoid;
    }
    
    public static String getOEID() {
        return oeid;
    }
    
    //Let's check to see if we've actually been booted up or not
    static boolean bootStatus = false;
    public static void setBootStatus(boolean bbootStatus) {
        bootStatus = bbootStatus;
    }
    
    //Set when writing to the device failed
    static boolean blWriteDirFail = false;
    public static void setblWriteDirFail (boolean blTFerror) {
        blWriteDirFail = blTFerror;
    }
    
    static String stSoftVersionFromServer = null;
    public static void setstSoftVersionFromServer (String newVersion) {
        stSoftVersionFromServer = newVersion;
    }
    
    /**
     * Boxed Boolean, like the other bl flags below. A null passed to a setter is stored as is, and
     * unboxing it in a condition throws NullPointerException.
     */
    static Boolean blTX1000Transfer = false; //Doing a transfer to a TX1000e?
    
    public static void setblTX1000Transfer (Boolean state) {
        blTX1000Transfer = state;
    }

    static Boolean blSoftAppendNumbers = false; //Append numbers to sound names?
    
    public static void setblSoftAppendNumbers (Boolean state) {
        blSoftAppendNumbers = state;
    }
    
    //---------------------------------------------------------------------------//
    // GLOBAL STATE BOOLEANS AND DIALOG CHOICES                                  //
    //---------------------------------------------------------------------------//
    static Boolean blSoftCSVActive = false;
    static Boolean blSoftAutoSortActive = false;
    static Boolean blSoftValidOS = false;
    static Boolean blSoftValidDevice = false;
    
    //Active scanner
    static Boolean blActiveScan = false;
    static int itActiveScanTimeout = 500;
    
    //Import dialog options
    static int itBrowseForType = 0;
    
    static Boolean blBackupAddText = false;
    public static void setblSoftValidDevice (Boolean state) {
        blSoftValidDevice = state;
    }
    
    static Boolean blDeviceHasError = false;
    public static void setblDeviceHasError (Boolean state) {
        blDeviceHasError = state;
    }
    
    static Boolean blDeviceError_OverLimit = false; //Does device have more sounds than it allows?
    public static void setblDeviceError_OverLimit (Boolean state) {
        blDeviceError_OverLimit = state;
    }
    
    //---------------------------------------------------------------------------//
    // GLOBAL OBJECTS AND BUNDLES OF CODIFIED JOY                                //
    //---------------------------------------------------------------------------//
    static File fZipFile = null; //Archive file to import as backup and array from zip
    
    public static void setfZipFile (File newZip) {
        fZipFile = newZip;
    }
    
    static File fArbitraryFile = null; //Arbitrary file to import as a sound
    
    public static void setArbitraryFile (File newFile) {
        fArbitraryFile = newFile;
    }
    
    //Are we importing multiple files from a bulk-add dialog?
    static Boolean blImportMultiple = false;
    
    public static void setImportMultiple (Boolean state) {
        blImportMultiple = state;
    }
    
    //Bundle of imports
    static ArrayList arImports = new ArrayList();
    
    public static void setitBrowseForType (int newC) {
        itBrowseForType = newC;
    }
    
    static String stSequenceTemp = null;
    
    static String stTempPath = null;
    
    public static void setstTempPath (String url) {
        stTempPath = url;
    }
    
    static Boolean blIncomingDrop = false;
    
    public static void setIncomingDrop (Boolean state) {
        blIncomingDrop = state;
    }
}
