package com.ralsabex.foxproprogrammer;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.simple.parser.ParseException;

/**
 * Host OS identity and the local folder paths, all held in static fields.
 */
public class Host {

    //---------------------------------------------------------------------------//
    // Host Values                                                               //
    //---------------------------------------------------------------------------//
    static String stHostOSIDFull = null;
    public static void setstHostOSIDFull(String stHostOSIDFullG) {
        stHostOSIDFull = stHostOSIDFullG;
    }
    
    static String stHostOSIDMin = null;
    
    static String stHostDIR_Home;
    static String stHostDIR_Sounds;
    static String stHostDIR_Backup;
    static String stHostDIR_Logging;
    
    public static void setstHostOSIDMin(String newMin) {
        stHostOSIDMin = newMin;
    }
    
    public static void setstHostDIR_Sounds(String stHostObj) {
        stHostDIR_Sounds = stHostObj;
    }
    
    static String stHostFile_Log = "fppu.log";
    
    //Flag to let system to know the application has already looked for and confirmed the
    //application directory structure
    static int itHostDirChange = 0;

    //ArrayList for all host files
    static ArrayList aHostDIR_Files_Sounds = new ArrayList();
    
    /**
     * Despite the name, this installs a new empty list rather than null, so callers can add to it
     * without a null check.
     */
    public static void setaHostDIR_Files_Sounds_null() {
        aHostDIR_Files_Sounds = new ArrayList();
    }

    //---------------------------------------------------------------------------//
    // Which OS are we on? What are the host folders?                            //
    //---------------------------------------------------------------------------//
    public static void getLocalConfig() throws IOException, ParseException {
        // Paths are set and folders created only while itHostDirChange is 0. Otherwise the call
        // changes nothing.
        if (itHostDirChange == 0) {
            //Windows
                if ("Windows 10".equals(Host.stHostOSIDFull) ||
                    "Windows 8.1".equals(Host.stHostOSIDFull) ||
                    "Windows 8".equals(Host.stHostOSIDFull) ||
                    "Windows 7".equals(Host.stHostOSIDFull) ||
                    "Vista".equals(Host.stHostOSIDFull)) {
                    // Windows names are matched exactly against the full OS id. A name not in this
                    // list falls through to the later checks and can end as an invalid OS.
                    String stPre = System.getProperty("user.home") + File.separator + "Documents";
                    Host.stHostDIR_Home = stPre + File.separator + "CALLERWORKS";
                    Host.stHostDIR_Sounds = stPre + File.separator + "CALLERWORKS" + File.separator + "Sounds";
                    Host.stHostDIR_Backup = stPre + File.separator + "CALLERWORKS" + File.separator + "Backup";
                    Host.stHostDIR_Logging = stPre + File.separator + "CALLERWORKS" + File.separator + "jeconfig";
                    Internal.createDIRIfNeeded(stHostDIR_Home);
                    Internal.createDIRIfNeeded(stHostDIR_Sounds);
                    Internal.createDIRIfNeeded(stHostDIR_Backup);
                    Internal.createDIRIfNeeded(stHostDIR_Logging);
                    Global.blSoftValidOS = true;
                } else
                if ("Windows XP".equals(Host.stHostOSIDFull)) {
                    // Here user documents sit under "My Documents" rather than "Documents". The
                    // folder layout beneath is the same.
                    String stPre = System.getProperty("user.home") + File.separator + "My Documents";
                    Host.stHostDIR_Home = stPre + File.separator + "CALLERWORKS";
                    Host.stHostDIR_Sounds = stPre + File.separator + "CALLERWORKS" + File.separator + "Sounds";
                    Host.stHostDIR_Backup = stPre + File.separator + "CALLERWORKS" + File.separator + "Backup";
                    Host.stHostDIR_Logging = stPre + File.separator + "CALLERWORKS" + File.separator + "jeconfig";
                    Internal.createDIRIfNeeded(Host.stHostDIR_Home);
                    Internal.createDIRIfNeeded(Host.stHostDIR_Sounds);
                    Internal.createDIRIfNeeded(Host.stHostDIR_Backup);
                    Internal.createDIRIfNeeded(stHostDIR_Logging);
                    Global.blSoftValidOS = true;
                } else
                //Are we on a Linux platform? It makes a difference
                if ("Lin".equals(Host.stHostOSIDMin)) {
                    // Linux is matched on the short id, not the full name, and its folders go
                    // directly under the home directory.
                    String stPre = System.getProperty("user.home");
                    Host.stHostDIR_Home = stPre + File.separator + "CALLERWORKS";
                    Host.stHostDIR_Sounds = stPre + File.separator + "CALLERWORKS" + File.separator + "Sounds";
                    Host.stHostDIR_Backup = stPre + File.separator + "CALLERWORKS" + File.separator + "Backup";
                    Host.stHostDIR_Logging = stPre + File.separator + "CALLERWORKS" + File.separator + "jeconfig";
                    Internal.createDIRIfNeeded(Host.stHostDIR_Home);
                    Internal.createDIRIfNeeded(Host.stHostDIR_Sounds);
                    Internal.createDIRIfNeeded(Host.stHostDIR_Backup);
                    Internal.createDIRIfNeeded(Host.stHostDIR_Logging);
                    Global.blSoftValidOS = true;
                } else
                //Are we on a MAC platform? It makes a difference
                if ("Mac OS X".equals(Host.stHostOSIDFull)) {
                    String stPre = System.getProperty("user.home") + File.separator + "Documents";
                    Host.stHostDIR_Home = stPre + File.separator + "CALLERWORKS";
                    Host.stHostDIR_Sounds = stPre + File.separator + "CALLERWORKS" + File.separator + "Sounds";
                    Host.stHostDIR_Backup = stPre + File.separator + "CALLERWORKS" + File.separator + "Backup";
                    Host.stHostDIR_Logging = stPre + File.separator + "CALLERWORKS" + File.separator + "jeconfig";
                    Internal.createDIRIfNeeded(Host.stHostDIR_Home);
                    Internal.createDIRIfNeeded(Host.stHostDIR_Sounds);
                    Internal.createDIRIfNeeded(Host.stHostDIR_Backup);
                    Internal.createDIRIfNeeded(stHostDIR_Logging);
                    Global.blSoftValidOS = true;
                } else {
                // Any other OS only clears blSoftValidOS. The directory fields keep whatever they
                // held before, possibly null.
                Global.blSoftValidOS = false; //Invalid OS        
            }
        }
    }

    //---------------------------------------------------------------------------//
    // Get all the host sound files and load them into an arraylist              //
    //---------------------------------------------------------------------------//
    public static void getHostSoundFiles() {
        //Clear the value first
        Host.aHostDIR_Files_Sounds = new ArrayList();
        // String.endsWith is case-sensitive, so each case spelling of an extension needs its own
        // call. A device label found in none of the maps leaves the list empty.
        if (Device.mapDevices_FXP.containsKey(Device.stDeviceVolumeLabel)) {         
            getFilesByExtension(".mp3");
            getFilesByExtension(".MP3");
            getFilesByExtension(".Mp3");
            getFilesByExtension(".mP3");
            getFilesByExtension(".fxp");
            getFilesByExtension(".FXP");
            getFilesByExtension(".Fxp");
            getFilesByExtension(".fXp");
            getFilesByExtension(".fxP");
            getFilesByExtension(".fXP");
            getFilesByExtension(".FXp");
            getFilesByExtension(".FxP");
            getFilesByExtension(".wav");
            getFilesByExtension(".WAv");
            getFilesByExtension(".WAV");
            getFilesByExtension(".wAv");
            getFilesByExtension(".waV");
            getFilesByExtension(".wAV");
            getFilesByExtension(".Wav");
            getFilesByExtension(".WaV");
        }
        if (Device.mapDevices_24B.containsKey(Device.stDeviceVolumeLabel)) {
            getFilesByExtension(".24b");
            getFilesByExtension(".24B");
        }
        if (Device.mapDevices_FLAC.containsKey(Device.stDeviceVolumeLabel)) {
            getFilesByExtension(".flac");
            getFilesByExtension(".FLAC");
        }
        if (Device.mapDevices_16B.containsKey(Device.stDeviceVolumeLabel)) {
            getFilesByExtension(".16b");
            getFilesByExtension(".16B");
        }
        if (Device.mapDevices_OGG.containsKey(Device.stDeviceVolumeLabel)) {
            getFilesByExtension(".ogg");
            getFilesByExtension(".OGG");
        }
        // Sorts the names merged from all extension calls by String order. That order compares
        // char codes, so "Z.mp3" comes before "a.mp3".
        Collections.sort(aHostDIR_Files_Sounds); 
        MainInterface.lbHostSoundFiles.setListData(new Object[0]);
        MainInterface.lbHostSoundFiles.repaint();
        MainInterface.lbHostSoundFiles.setListData(Host.aHostDIR_Files_Sounds.toArray());
    }

    //---------------------------------------------------------------------------//
    // Do the actual sorting in the folders                                      //
    //---------------------------------------------------------------------------//
    public static void getFilesByExtension(String extension) {
        // Precondition: getLocalConfig must have set stHostDIR_Sounds first, since new File(null)
        // throws NullPointerException.
        File fDirectory = new File(stHostDIR_Sounds);
        // The filter tests only the name, so a subfolder whose name ends with the extension is
        // listed too.
        File[] files = fDirectory.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(extension);
            }
        });
        //Directory missing or unreadable
        if (files == null) {
            return;
        }
        // File ordering depends on the file system; on Windows it ignores case.
        Arrays.sort(files);
        for (File thisFile : files) {
            // Appends bare names without paths and never clears. getHostSoundFiles resets the list
            // before its calls.
            aHostDIR_Files_Sounds.add(thisFile.getName());
        }
    }
}
