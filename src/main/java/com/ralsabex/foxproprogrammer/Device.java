/*
 * Detects which supported device volume is attached, lists its sound files into slot-numbered
 * display rows, removes macOS metadata from it, and moves sound-list and category files between
 * the host and a "TX1000" volume. buildValidDeviceList must run first, because it fills the
 * per-label tables that every other method reads; their keys are the first word of a volume label.
 * scanForValidDevice then sets the shared static fields stDeviceVolumeLabel, stDeviceMountPoint,
 * stDeviceAccessPoint and itDeviceFileCountMax, and the Global.blSoftValidDevice flag, for the
 * first matching volume. getDeviceFileList and getFilesByExtension read those fields to fill the
 * static file lists and the accepted count that generateTX1000Files writes out, while
 * cleanMacFiles and updateTX1000 act on the same paths.
 */
package com.ralsabex.foxproprogrammer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

import org.json.simple.parser.ParseException;

/**
 * All state is static, so one device is tracked per process and each scan or listing overwrites
 * what the previous one left. Nothing here is synchronised, so every caller shares these fields
 * unguarded.
 */
public class Device {
    
    //<editor-fold defaultstate="collapsed" desc="DEVICE Global Variable Period Declarations">
    //
    // DEVICE Global Variable Declarations
    //
    static Boolean blDeviceListChange = false;
    /**
     * Only ever raises the flag to true; no member shown clears it or reads it.
     */
    static public void set_blDeviceListChange(){ blDeviceListChange = true; };
    
    /**
     * Number of sound files that getDeviceFileList accepted into a slot. It is reset to 0 at the
     * start of each listing, and generateTX1000Files uses it both as a gate and as the count in
     * its header line.
     */
    static int itDeviceFileCount = 0;
    public static void set_itDeviceFileCount(int number_set){ itDeviceFileCount = number_set; };
    
    /**
     * Slot limit for the detected label, copied from mapDevices_FileLimits by the scan. For a
     * limit of 200, the display list has rows "000" to "199" and only prefixes 0 to 199 are
     * accepted. A limit of 0 gives no rows at all.
     */
    static int itDeviceFileCountMax = 0;
    public static void set_itDeviceFileCountMax(int number_set){ itDeviceFileCountMax = number_set; };
    
    /**
     * Directory that sound files are listed from: the volume root, plus the label's
     * mapDevices_MountPoint sub-directory when it has one, e.g. "/Volumes/XWAVE/Sounds".
     */
    static String stDeviceMountPoint = null;
    public static void set_stDeviceMountPoint(String string_set){ stDeviceMountPoint = string_set; };
    
    /**
     * First whitespace-separated word of the matched volume name; it is the key into every
     * mapDevices_ table, so it must match a key exactly, letter case included.
     */
    static String stDeviceVolumeLabel = null;
    public static void set_stDeviceVolumeLabel(String string_set){ stDeviceVolumeLabel = string_set; };
    
    /**
     * Display name looked up from mapDevices_valid; several labels can share one name, as "SHKWV1"
     * and "SHK" do.
     */
    static String stDeviceFullIdentifier = null;
    public static void set_stDeviceFullIdentifier(String string_set){ stDeviceFullIdentifier = string_set; };
    
    /**
     * Root of the matched volume, kept without the sub-directory, so that cleanMacFiles can reach
     * metadata stored at the top of the volume.
     */
    static String stDeviceAccessPoint = null;
    public static void set_stDeviceAccessPoint(String string_set){ stDeviceAccessPoint = string_set; };
    
    /**
     * Maps each label to its display name. Its key set alone decides which volumes the scan
     * accepts.
     */
    static HashMap<String,String> mapDevices_valid = new HashMap<String,String>();
    /**
     * Maps a label to the sub-directory name appended to the mount point. Labels absent here keep
     * their sound files at the volume root.
     */
    static HashMap<String,String> mapDevices_MountPoint = new HashMap<String,String>();
    
    /**
     * Maps a label to an integer value filled in buildValidDeviceList; no method shown here reads
     * it.
     */
    static HashMap<String,Integer> mapDevices_Foxcast = new HashMap<String,Integer>();
    /**
     * Maps a label to true for models with categories; only the presence of the key carries
     * meaning.
     */
    static HashMap<String,Boolean> mapDevices_Categories = new HashMap<String,Boolean>();
    
     /* Parallel sound and sequence map keys. Unlike categories, these are used as simple existance checks */
    static HashMap<String,Boolean> mapDevices_24B = new HashMap<String,Boolean>();
    static HashMap<String,Boolean> mapDevices_FLAC = new HashMap<String,Boolean>();
    static HashMap<String,Boolean> mapDevices_OGG = new HashMap<String,Boolean>();
    /**
     * A label present in this table makes getDeviceFileList enumerate MP3, FXP and WAV files for
     * that device.
     */
    static HashMap<String,Boolean> mapDevices_FXP = new HashMap<String,Boolean>();
    static HashMap<String,Boolean> mapDevices_16B = new HashMap<String,Boolean>();
    
    /**
     * Maps a label to its slot limit. Every label in mapDevices_valid has an entry here, which the
     * scan relies on because it unboxes the value into an int; a missing key would throw a
     * NullPointerException there.
     */
    static HashMap<String,Integer> mapDevices_FileLimits = new HashMap<String,Integer>();
    
    /**
     * Raw file names that getFilesByExtension collects for every extension except ".seq". The list
     * stays in per-call order until getDeviceFileList sorts it as a whole.
     */
    static ArrayList arDeviceDIR_Files_Sounds = new ArrayList();
    static ArrayList arErrorCollector = new ArrayList();
    static boolean insertError = false;
    /**
     * Replaces the list rather than clearing it, so any code still holding the old list keeps its
     * entries.
     */
    public static void setnull_arDeviceDIR_Files_Sounds(){ arDeviceDIR_Files_Sounds = new ArrayList(); };
    /**
     * File names from getFilesByExtension(".seq"); only generateTX1000Files requests that
     * extension, so this list stays empty after a plain listing.
     */
    static ArrayList arDeviceDIR_Files_Sequences = new ArrayList();
    /**
     * The sound files that getDeviceFileList accepted for a slot, in the order of the sorted list.
     */
    static ArrayList arDeviceDIR_Files_Accepted = new ArrayList();
    
    //</editor-fold default state="collapsed" >
    
    public static void scanForValidDevice() throws IOException, ParseException{
        
        //<editor-fold defaultstate="collapsed" desc="Microsoft Windows Sources">
        
             if (!(Host.stHostOSIDMin.isEmpty() || null == Host.stHostOSIDMin))
             {
             // Host.stHostOSIDMin picks the probing strategy. Each branch stops at the first
             // volume whose first name word is a known label, so with two supported devices
             // attached only the first one found is used.
             switch (Host.stHostOSIDMin) {
                 case "Win":
                     
                     // On Windows each root is a drive, and its system display name carries the
                     // volume label. For example, "XWAVE (E:)" splits on whitespace into ["XWAVE",
                     // "(E:)"], and the first word is tested.
                     FileSystemView fsv = FileSystemView.getFileSystemView();
                     File[] paths;
                     paths = File.listRoots();

                     // Roots are tried in the order File.listRoots returns them, and the method
                     // returns on the first match.
                     for(File path:paths){

                         String[] thisVolLabel = fsv.getSystemDisplayName(path).split("\\s+"); // split the volume label into array to remove the drive letter info
                         /* if thisVolLabel is in our list, note the values and set blSoftValidDevice as true */
                         if (mapDevices_valid.containsKey(thisVolLabel[0]))
                         {
                             /* Set the static data */ 
                             stDeviceVolumeLabel = thisVolLabel[0];
                             
                             // The limit is read as soon as the label matches; the unboxing relies
                             // on the label having an entry in mapDevices_FileLimits.
                             itDeviceFileCountMax = mapDevices_FileLimits.get(thisVolLabel[0]);
                             
                             stDeviceFullIdentifier = mapDevices_valid.get(stDeviceVolumeLabel);
                             // For example, the root "E:\" gives both the mount point and the
                             // access point "E:\" before any sub-directory is appended.
                             stDeviceMountPoint = path.toString();
                             stDeviceAccessPoint = path.toString();
                             
                             Global.blSoftValidDevice = true;
                             
                             // For "XWAVE" the mount point becomes "E:\" + "Sounds" = "E:\Sounds".
                             // A Windows root string already ends in a separator, so none is
                             // added.
                             if (mapDevices_MountPoint.containsKey(stDeviceVolumeLabel)) 
                             { 
                                 stDeviceMountPoint = stDeviceMountPoint + mapDevices_MountPoint.get(stDeviceVolumeLabel);
                                 // The sub-directory is created when absent so that later listings
                                 // have a directory to read. An IOException from this call
                                 // propagates to the caller of the scan.
                                 Internal.createDIRIfNeeded(stDeviceMountPoint);
                             }
                             // Returning here leaves blSoftValidDevice true; without the return,
                             // the next non-matching root would reset it to false.
                             return;
                         }
                         else 
                         {
                             // Cleared on every non-matching root, so after the loop the flag is
                             // false unless a matching root returned early.
                             Global.blSoftValidDevice = false;
                         }
                     }
                     // Reached only when no root matched.
                     break;
                 case "Mac":
                     // On macOS, mounted volumes appear as directories under /Volumes; when the
                     // first root is "/", the concatenation below gives "/Volumes".
                     fsv = FileSystemView.getFileSystemView();
                     final File[] roots = fsv.getRoots();
                     File volumes = new File(roots[0] + "Volumes"); // assuming the first drive is your system drive
                     // The loop relies on /Volumes being readable, because listFiles returns null
                     // otherwise.
                     File[] files = volumes.listFiles();
                     for (final File f:files)
                     {

                             // Here the name is the mount directory's own name; "XWAVE 1" would
                             // also split to the key "XWAVE".
                             String[] thisVolLabel = f.getName().split("\\s+"); // split the volume label into array to remove the drive letter info
                             String thisPath = f.getPath();

                             /* if thisVolLabel is in our list, note the values and set blSoftValidDevice as true */
                             if (mapDevices_valid.containsKey(thisVolLabel[0]))
                             {
                                /* Set the static data */ 
                                 stDeviceVolumeLabel = thisVolLabel[0];
                                 
                                 itDeviceFileCountMax = mapDevices_FileLimits.get(thisVolLabel[0]);
                                 stDeviceFullIdentifier = mapDevices_valid.get(stDeviceVolumeLabel);
                                 // getPath has no trailing separator, so one is added:
                                 // "/Volumes/XWAVE" becomes "/Volumes/XWAVE/".
                                 stDeviceMountPoint = thisPath + "/";
                                 Global.blSoftValidDevice = true;
                                 // Copied before the sub-directory is appended, so that the access
                                 // point stays at the volume root.
                                 stDeviceAccessPoint = stDeviceMountPoint;
                                 
                                 if (mapDevices_MountPoint.containsKey(stDeviceVolumeLabel)) 
                                 { 
                                     /* We only need this mount point update to take place once, otherwise it's a concatenated mess */ 
                                     stDeviceMountPoint = stDeviceMountPoint + mapDevices_MountPoint.get(stDeviceVolumeLabel);                            
                                     // Unlike in the other branches, a failure to create the
                                     // directory is logged rather than thrown, and the
                                     // write-failure check below decides whether the device counts
                                     // as valid.
                                     try {Internal.createDIRIfNeeded(stDeviceMountPoint);} catch (IOException ex) { Internal.writeLog("Unable to create base directories: " + ex.toString()); }
                                     
                                     // Global.blWriteDirFail is read right after
                                     // createDIRIfNeeded, so when that flag is set the device is
                                     // rejected even though its label matched.
                                     if (Global.blWriteDirFail == true)
                                     {
                                           // Only the log wording differs between the exact "Mac
                                           // OS X" host id and other host ids; both paths clear
                                           // blSoftValidDevice.
                                           if ("Mac OS X".equals(Host.stHostOSIDFull))
                                           {
                                                Internal.writeLog("Mac OS X Error: Unable to write to device. This may be cause by a duplicate/invalid mount point. Will try again to confirm...");
                                                Internal.writeLog("Data: Device Label: " + stDeviceVolumeLabel + " Mount Point: " + stDeviceMountPoint);
                                           }
                                           else
                                           {
                                                Internal.writeLog("Data: Device Label: " + stDeviceVolumeLabel + " Mount Point: " + stDeviceMountPoint);
                                                Internal.writeLog("Write Error (PASS1): Unable to write to the connected device. Make sure that the disk isn't write protected. ");
                                           }
                                         Global.blSoftValidDevice = false;
                                     }
                                 }
                                 // Returns on the first matching volume whether or not the write
                                 // check passed, so later volumes are never tried.
                                 return;
                             }
                     }
                    break;
                 case "Lin":
                     // Two candidate directories are probed in turn: index 0 is /media and index 1
                     // is the per-user media directory under /var/run/media.
                     int sourceCount = 2;
                     fsv = FileSystemView.getFileSystemView();
                     final File[] gotroot = fsv.getRoots();
                     volumes = new File(gotroot[0] + "media"); // assuming the first drive is your system drive
                     for(int i = 0; i < sourceCount; i++)
                     {  
                         /* Look in the /media mount point first, then in the per-user /var/run/media/<user> mount point */
                         if (i == 0)
                         {
                            volumes = new File(gotroot[0] + "media"); 
                         }
                         else if (i == 1)
                         {
                            // With a root of "/" and user "u", this yields "//var/run/media/u",
                            // and java.io.File collapses the doubled separator.
                            volumes = new File(gotroot[0] + "/var/run/media/" + System.getProperty("user.name")); 
                         }
                         // When the directory is missing or unreadable this is null, and the check
                         // below then skips that source.
                         files = volumes.listFiles();
                         
                         if (files != null && files.length > 0){ 
                             // Only entries whose File.length exceeds 1 reach the label test; the
                             // File API leaves that value unspecified for directories.
                             for (final File f:files)
                             {

                                 /* Looks like we have a device */
                                 if (f.length() > 1)
                                 {
                                     // Each entry is a mount directory, so its name is the volume
                                     // label, e.g. "XWAVE".
                                     String[] thisVolLabel = f.getName().split("\\s+"); // split the volume label into array to remove the drive letter info
                                     String thisPath = f.getPath();

                                     /* if thisVolLabel is in our list, note the values and set blSoftValidDevice as true */
                                     if (mapDevices_valid.containsKey(thisVolLabel[0]))
                                     {
                                        /* Set the static data */ 
                                         stDeviceVolumeLabel = thisVolLabel[0];
                                         itDeviceFileCountMax = mapDevices_FileLimits.get(thisVolLabel[0]);
                                         stDeviceFullIdentifier = mapDevices_valid.get(stDeviceVolumeLabel);
                                         // The same trailing-separator rule as in the macOS branch
                                         // applies: "/media/XWAVE" becomes "/media/XWAVE/".
                                         stDeviceMountPoint = thisPath + "/";
                                         Global.blSoftValidDevice = true;

                                         stDeviceAccessPoint = stDeviceMountPoint;
                                         if (mapDevices_MountPoint.containsKey(stDeviceVolumeLabel)) 
                                         { 
                                             stDeviceMountPoint = stDeviceMountPoint + mapDevices_MountPoint.get(stDeviceVolumeLabel);                            
                                             // Here a directory-creation failure propagates as an
                                             // IOException, unlike in the macOS branch.
                                             Internal.createDIRIfNeeded(stDeviceMountPoint);
                                         }
                                         // The return also ends the outer source loop, so the
                                         // per-user directory is only probed when /media had no
                                         // match.
                                         return; 
                                     }
                                 }
                             }
                         }
                     }
                    // Reached when neither source matched; this branch never sets
                    // blSoftValidDevice, so the flag keeps its earlier value.
                    break;
                 default:
                     // Any id other than "Win", "Mac" or "Lin" shows an error popup and leaves
                     // every device field unchanged.
                     Internal.popupMessage("Unable to determine host OS!", "Bootstrap Error");
                     break;
             }
             }
             
        //</editor-fold default state="collapsed" >
        
    }
    
    /* Grab the supported file formats from the connected device and pre-enumerate them to build the display list */
    public static void getDeviceFileList() throws IOException{
   
            /* Our little private method uses this array to hold the file data while working */
            arDeviceDIR_Files_Sequences = new ArrayList();
            // The lists and the count are reset because getFilesByExtension only appends and the
            // count is only raised below; without this, repeated calls would accumulate entries.
            arDeviceDIR_Files_Sounds = new ArrayList();
            arDeviceDIR_Files_Accepted = new ArrayList();
            itDeviceFileCount = 0;
               
            /* MP3 */
            if (mapDevices_FXP.containsKey(stDeviceVolumeLabel))
            {
                /* Extensions may appear in any letter case, so each variant is enumerated */ 
                getFilesByExtension(".mp3");
                // The filter's endsWith test is case-sensitive, so ".mp3" alone would miss "001
                // A.MP3". Each call appends its own sorted batch to the same list.
                getFilesByExtension(".MP3");
                getFilesByExtension(".Mp3");
                getFilesByExtension(".mP3");
                
                /* FXP sequences get grouped with the Sound enumeration */
                getFilesByExtension(".fxp");
                // Every extension except ".seq" lands in arDeviceDIR_Files_Sounds, so FXP files
                // compete with sound files for the same slots.
                getFilesByExtension(".FXP");
                getFilesByExtension(".Fxp");
                getFilesByExtension(".fXp");
                getFilesByExtension(".fxP");
                getFilesByExtension(".fXP");
                getFilesByExtension(".FXp");
                getFilesByExtension(".FxP");
 
                /* WAV */
                getFilesByExtension(".wav");
                // All eight letter-case spellings of ".wav" are listed, as are all spellings of
                // ".fxp" and ".mp3".
                getFilesByExtension(".WAv");
                getFilesByExtension(".WAV");
                getFilesByExtension(".wAv");
                getFilesByExtension(".waV");
                getFilesByExtension(".wAV");
                getFilesByExtension(".Wav");
                getFilesByExtension(".WaV");
            }
            
            // The format tables are independent, so a label found in several of them gets each
            // format's files appended to one list. A label found in none, such as "OCC" or
            // "TX1000", lists nothing.
            if (mapDevices_16B.containsKey(stDeviceVolumeLabel))
            {
                getFilesByExtension(".16b");
                getFilesByExtension(".16B");
            }
            
            if (mapDevices_24B.containsKey(stDeviceVolumeLabel))
            {
                getFilesByExtension(".24b");
                getFilesByExtension(".24B");
            }
            
            if (mapDevices_FLAC.containsKey(stDeviceVolumeLabel))
            {
                // Only the all-lower and all-upper spellings are requested for this format and for
                // OGG below.
                getFilesByExtension(".flac");
                getFilesByExtension(".FLAC");
            }
            
            if (mapDevices_OGG.containsKey(stDeviceVolumeLabel))
            {
                getFilesByExtension(".ogg");
                getFilesByExtension(".OGG");
            }
            
        /* Sort the sound file array in small to large order and template the display list */
        Collections.sort(arDeviceDIR_Files_Sounds);
        // arBuffer holds one display row per slot, each initially its zero-padded number. After
        // the sort above, the raw list is in string order, e.g. "002 A.wav" before "010 B.mp3".
        ArrayList arBuffer = new ArrayList();
        
        /* templateListBuffer */
        int x = 0;
        // y counts accepted files and is copied into itDeviceFileCount on each acceptance.
        int y = 0;
        String prefix;
        
        // Pads to three digits: 7 gives "007", 42 gives "042" and 123 gives "123". No limit in the
        // tables exceeds 1000, so x never reaches four digits.
        while (x < itDeviceFileCountMax){
            if (x < 10){
                prefix = "00" + (x);
            }
            else if (x >= 10 && x < 100){
                prefix = "0" + (x);
            }
            else
            {
                prefix = "" + (x);
            }
            
            // Adding at index x appends, since x always equals the current size. With a limit of 0
            // the loop does not run and the buffer stays empty.
            arBuffer.add(x, prefix);
            x++;
        }
        
        /* sad hack to just sort the list lol */
        Collections.sort(arBuffer);

        /* Okay we're buffered here. Time to get the matching list of files
        and plop them on the display list */
        for (x = 0; x < arDeviceDIR_Files_Sounds.size(); x++)
        {
            // The slot comes from the first three characters: "012 Coyote.mp3" gives "012", then
            // the value 12. "9 Owl.mp3" gives "9 O", which reduces to "9" and is rejected below
            // for having only one digit.
            try{  
                String xSound = (String)arDeviceDIR_Files_Sounds.get(x);
                xSound = xSound.substring(0, Math.min(xSound.length(), 3));
                xSound = xSound.trim();
                // Non-digits are stripped after truncation, so "1a2x.mp3" gives "1a2", then "12",
                // then slot 12. A name with no digit in its first three characters leaves an empty
                // string, which parseInt rejects with NumberFormatException.
                xSound = xSound.replaceAll("[^\\d]", "");
                int sVal = Integer.parseInt(xSound);

                /* Only accept files whose numeric prefix fits within the device's slot range */
                   if (sVal >= 0 && sVal <= (itDeviceFileCountMax) && xSound.length() > 1 && sVal <= (itDeviceFileCountMax-1))
                {
                // Replaces the placeholder row for that slot with the file name. If two files
                // share a prefix, the later one in sorted order keeps the row, while both are
                // still added to the accepted list and counted.
                arBuffer.set(sVal, arDeviceDIR_Files_Sounds.get(x));
                arDeviceDIR_Files_Accepted.add(arDeviceDIR_Files_Sounds.get(x));

                y++;
                // The count is only written when a file is accepted. If nothing is accepted, it
                // stays at the 0 set above.
                itDeviceFileCount = y;
                }
            }
            catch (NumberFormatException e)
            {
                // The file is logged and skipped, and the loop carries on with the next name.
                Internal.writeLog("Error Code: 6D64044 - error enumerating device list.");
            }
        }
        
        /* Sort again after placing the files */
        Collections.sort(arBuffer);
        // The re-sorted buffer mixes placeholders and file names in string order; rows that start
        // with their padded slot number keep slot order, e.g. "011", "012 Coyote.mp3", "013".
        MainInterface.lbDeviceSoundFiles.setListData(new Object[0]); // clear the list model reference

        MainInterface.lbDeviceSoundFiles.repaint();
        // toArray yields a new array, so later changes to arBuffer do not reach the displayed
        // list.
        MainInterface.lbDeviceSoundFiles.setListData(arBuffer.toArray());
    }
    
    /**
     * Appends to the static lists the names of entries directly in stDeviceMountPoint that end
     * with the exact, case-sensitive extension, sorted in File order. Names go to the sequence
     * list for ".seq" and to the sound list otherwise. stDeviceMountPoint must name a readable
     * directory, since listFiles returns null otherwise. Nothing is cleared here, so callers reset
     * the lists first.
     */
    public static void getFilesByExtension(final String extension) {
        File fDirectory = new File(stDeviceMountPoint);
        // The filter sees only names, so a sub-directory named e.g. "x.mp3" is listed too.
        File[] files = fDirectory.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(extension);
            }
        });
        // File ordering compares path strings; on Microsoft Windows the comparison ignores letter
        // case, and on other systems it does not.
        Arrays.sort(files);
            
        // The exact string ".seq" is the only route into the sequence list; a call with ".SEQ"
        // would add its names to the sounds.
        if (".seq".equals(extension)) 
        {
           for (File thisFile : files) {
               arDeviceDIR_Files_Sequences.add(thisFile.getName());
           }
        }
        else
        {
           for (File thisFile : files) {
               arDeviceDIR_Files_Sounds.add(thisFile.getName());
           }
        }
    }
    
    /**
     * Fills the static label tables. Keys must equal the first word of a volume label exactly,
     * letter case included. Calling the method again re-puts the same entries and changes nothing.
     * It must run before scanForValidDevice, which accepts no volume while mapDevices_valid is
     * empty.
     */
    public static void buildValidDeviceList()
    {
        /* This is our list of valid device labels */
        
        /* === BEGIN LIST === */
        
        mapDevices_valid.put("XR6", "XR6");
        mapDevices_valid.put("NX3", "NX3");
        mapDevices_valid.put("NX4", "NX4");
        mapDevices_valid.put("FX3", "FX3");
        mapDevices_valid.put("FX5", "FX5");
        mapDevices_valid.put("SP1", "Spitfire");
        mapDevices_valid.put("SF1", "Spitfire");
        mapDevices_valid.put("X1A", "Scorpion X1A");
        mapDevices_valid.put("X1B", "Scorpion X1B");
        mapDevices_valid.put("X1C", "Scorpion X1C");
        mapDevices_valid.put("WF1", "Wildfire");
        mapDevices_valid.put("HF1", "Hellfire");
        mapDevices_valid.put("FRS", "Firestorm");
        mapDevices_valid.put("OCC", "OCC");
        
        mapDevices_valid.put("SCP", "Snow Crow Pro 2");
        mapDevices_valid.put("SC3", "Snow Crow Pro");
        mapDevices_valid.put("SC5", "Snow Crow Pro SC5");
        mapDevices_valid.put("SC6", "Super Snow Crow Pro");
        mapDevices_valid.put("GX7", "Fury GX7");
        mapDevices_valid.put("FUR", "Fury 2");

        mapDevices_valid.put("PB1", "Prairie Blaster 1");
        mapDevices_valid.put("PB2", "Prairie Blaster 2");
        mapDevices_valid.put("PB3", "Prairie Blaster 3");
        mapDevices_valid.put("CSA", "CS24");
        mapDevices_valid.put("KRA", "Krakatoa 1");
        mapDevices_valid.put("CSB", "CS24B");
        mapDevices_valid.put("CSC", "CS24C");
        mapDevices_valid.put("KR2", "Krakatoa 2");
        mapDevices_valid.put("TRK", "Truck Pro");
        
        mapDevices_valid.put("XFIRE", "Crossfire");
        mapDevices_valid.put("SHKWV1", "Shockwave"); // same as below, apparently some are shipped with the volume label as "SHKWV1"
        mapDevices_valid.put("SHK", "Shockwave");
        mapDevices_valid.put("XWAVE", "XWAVE");
        mapDevices_valid.put("XWAVE_X2S", "XWAVE_X2S");
        mapDevices_valid.put("X24", "X24");
        mapDevices_valid.put("X2S", "X2S");
        mapDevices_valid.put("XONE", "XONE");
        mapDevices_valid.put("X1", "X1"); // same as XONE devices, volume label says "X1"
        mapDevices_valid.put("FUSION", "Fusion");
        mapDevices_valid.put("TX1000", "TX1000");
        mapDevices_valid.put("CA1", "Cabela's CA1");
        
        mapDevices_valid.put("CAB1", "Cabela's Outfitter Series");
        
        mapDevices_valid.put("IF1", "Inferno");
        mapDevices_valid.put("BS1", "Banshee");
        
        mapDevices_valid.put("HAMMERJACK", "Hammer Jack");
         mapDevices_valid.put("FX7", "FX7");
        mapDevices_valid.put("PATRIOT", "Patriot");
        mapDevices_valid.put("SNOWPRO", "Snow Pro");
        mapDevices_valid.put("SNCM", "Snow Commando");
        mapDevices_valid.put("BUCKPRO", "BuckPro");
        mapDevices_valid.put("TURKEYPRO", "TurkeyPro");
        mapDevices_valid.put("MELKPRO", "MooseElkPro");
        mapDevices_valid.put("HIJACK", "HiJack");
        
        mapDevices_valid.put("HAMMERJACK2", "HammerJack2");
        
        /* === END LIST === */
        
        /*+====================*/
        /* FOXCAST ENABLED    */
        /*= = = = = = = = = = =*/
        
        mapDevices_Foxcast.put("SHKWV1", 20); 
        mapDevices_Foxcast.put("XWAVE", 20);
        mapDevices_Foxcast.put("XWAVE_X2S", 20);
        mapDevices_Foxcast.put("X2S", 20); 
        mapDevices_Foxcast.put("X24", 20); 
        mapDevices_Foxcast.put("FUSION", 25);
        mapDevices_Foxcast.put("SHK", 20);
        mapDevices_Foxcast.put("TRK", 20);
        mapDevices_Foxcast.put("PB3", 20);
        mapDevices_Foxcast.put("SC6", 20);
        mapDevices_Foxcast.put("GX7", 10);
        mapDevices_Foxcast.put("SCP", 10);
        mapDevices_Foxcast.put("KRA", 10);
        mapDevices_Foxcast.put("FUR", 10);
        mapDevices_Foxcast.put("XFIRE", 10);
        mapDevices_Foxcast.put("CSA", 10);
        mapDevices_Foxcast.put("CSB", 10);
        mapDevices_Foxcast.put("CSC", 20);
        mapDevices_Foxcast.put("KR2", 10);
        mapDevices_Foxcast.put("PB1", 10);
        mapDevices_Foxcast.put("PB2", 10);
        mapDevices_Foxcast.put("HAMMERJACK", 10);
        mapDevices_Foxcast.put("FX7", 10);
        mapDevices_Foxcast.put("HAMMERJACK2", 10);
        mapDevices_Foxcast.put("X1", 10);
        mapDevices_Foxcast.put("XONE", 10);
        mapDevices_Foxcast.put("HIJACK", 10);
        
        /*+====================*/
        /* CATEGORY ENABLED   */
        /*= = = = = = = = = = =*/
        
        /* These models support categories */
        mapDevices_Categories.put("SHK", true);
        mapDevices_Categories.put("XWAVE", true);
        mapDevices_Categories.put("XWAVE_X2S", true);
        mapDevices_Categories.put("X2S", true);
        mapDevices_Categories.put("X24", true);
        mapDevices_Categories.put("XONE", true);
        mapDevices_Categories.put("X1", true);
        mapDevices_Categories.put("FUSION", true);
        mapDevices_Categories.put("SHKWV1", true); // shockwave can sometimes show the volume label as this
        mapDevices_Categories.put("TRK", true);
        mapDevices_Categories.put("SC6", true);
        mapDevices_Categories.put("CSC", true);
        mapDevices_Categories.put("PB3", true);
        // Putting "SHK" a second time leaves a single true entry for it.
        mapDevices_Categories.put("SHK", true);
        mapDevices_Categories.put("KR2", true);
        mapDevices_Categories.put("IF1", true);
        mapDevices_Categories.put("BS1", true);
        mapDevices_Categories.put("HAMMERJACK", true);
        mapDevices_Categories.put("PATRIOT", true);
        mapDevices_Categories.put("SNOWPRO", true);
        mapDevices_Categories.put("SNCM", true);
        mapDevices_Categories.put("BUCKPRO", true);
        mapDevices_Categories.put("TURKEYPRO", true);
        mapDevices_Categories.put("MELKPRO", true);
        mapDevices_Categories.put("FX7", true);
        mapDevices_Categories.put("HIJACK", true);
        mapDevices_Categories.put("HAMMERJACK2", true);
        
        /*+====================*/
        /* FILELIMITS         */
        /*= = = = = = = = = = =*/
        
        /* Maximum number of sound slots per device */
        mapDevices_FileLimits.put("SHKWV1", 1000);
        mapDevices_FileLimits.put("SHK", 1000);
        mapDevices_FileLimits.put("XWAVE", 1000);
        mapDevices_FileLimits.put("XWAVE_X2S", 1000);
        mapDevices_FileLimits.put("X24", 1000);
        mapDevices_FileLimits.put("X2S", 1000);
        mapDevices_FileLimits.put("TRK", 1000);
        mapDevices_FileLimits.put("PB3", 1000);
        mapDevices_FileLimits.put("CSC", 1000);
        mapDevices_FileLimits.put("KR2", 1000);
        mapDevices_FileLimits.put("FUSION", 1000);
        mapDevices_FileLimits.put("PB1", 500);
        mapDevices_FileLimits.put("PB2", 500);
        mapDevices_FileLimits.put("FUR", 500);
        mapDevices_FileLimits.put("XFIRE", 500);
        mapDevices_FileLimits.put("GX7", 500);
        mapDevices_FileLimits.put("CSB", 500);
        mapDevices_FileLimits.put("CSA", 500);
        mapDevices_FileLimits.put("X1C", 200);
        mapDevices_FileLimits.put("X1B", 200);
        mapDevices_FileLimits.put("X1A", 200);
        mapDevices_FileLimits.put("HF1", 200);
        mapDevices_FileLimits.put("WF1", 200);
        mapDevices_FileLimits.put("FX5", 200);
        mapDevices_FileLimits.put("SC5", 200);
        mapDevices_FileLimits.put("SC6", 1000);
        mapDevices_FileLimits.put("FRS", 200);
        mapDevices_FileLimits.put("FX3", 32);
        mapDevices_FileLimits.put("NX3", 32);
        mapDevices_FileLimits.put("NX4", 200);
        mapDevices_FileLimits.put("SC3", 32);

        mapDevices_FileLimits.put("SCP", 500);
        mapDevices_FileLimits.put("SP1", 24);
        mapDevices_FileLimits.put("SF1", 24);
        mapDevices_FileLimits.put("KRA", 500);
        mapDevices_FileLimits.put("XR6", 16);
        // A limit of 0 yields an empty display list and no accepted file in getDeviceFileList, so
        // itDeviceFileCount stays 0 for this label.
        mapDevices_FileLimits.put("TX1000", 0);
        // OCC is in no sound format table, so it has no sounds to place either.
        mapDevices_FileLimits.put("OCC", 0);
        mapDevices_FileLimits.put("CA1", 100);
        mapDevices_FileLimits.put("CAB1", 35);
        
        mapDevices_FileLimits.put("IF1", 200);
        mapDevices_FileLimits.put("BS1", 200);
        mapDevices_FileLimits.put("HAMMERJACK", 300);
        mapDevices_FileLimits.put("PATRIOT", 300);
        mapDevices_FileLimits.put("XONE", 300);
        mapDevices_FileLimits.put("X1", 300);
        mapDevices_FileLimits.put("BUCKPRO", 300);
        mapDevices_FileLimits.put("TURKEYPRO", 300);
        mapDevices_FileLimits.put("SNOWPRO", 300);
        mapDevices_FileLimits.put("SNCM", 300);
        mapDevices_FileLimits.put("MELKPRO", 300);
        mapDevices_FileLimits.put("FX7", 300);
        mapDevices_FileLimits.put("HIJACK", 1000);
        mapDevices_FileLimits.put("HAMMERJACK2", 400);
        
        /*+====================*/
        /* 24B ENABLED        */
        /*= = = = = = = = = = =*/
        mapDevices_24B.put("SHKWV1", true);
        mapDevices_24B.put("XWAVE", true);
        mapDevices_24B.put("XWAVE_X2S", true);
        mapDevices_24B.put("X24", true);
        mapDevices_24B.put("X2S", true);
        mapDevices_24B.put("FUSION", true);
        mapDevices_24B.put("SHK", true);
        mapDevices_24B.put("CSA", true);
        mapDevices_24B.put("CSC", true);
        mapDevices_24B.put("CSB", true);
        mapDevices_24B.put("GX7", true);
        mapDevices_24B.put("FUR", true);
        mapDevices_24B.put("XFIRE", true);
        mapDevices_24B.put("PB1", true);
        mapDevices_24B.put("PB2", true);
        mapDevices_24B.put("PB3", true);
        mapDevices_24B.put("TRK", true);
        mapDevices_24B.put("KR2", true);
        mapDevices_24B.put("KRA", true);
        mapDevices_24B.put("SCP", true);
        mapDevices_24B.put("SC6", true);
        
        /*+====================*/
        /* FLAC ENABLED       */
        /*= = = = = = = = = = =*/
        mapDevices_FLAC.put("SHKWV1", true);
        mapDevices_FLAC.put("FUSION", true);
        mapDevices_FLAC.put("PB3", true);
        mapDevices_FLAC.put("SC6", true);
        mapDevices_FLAC.put("TRK", true);
        mapDevices_FLAC.put("FRS", true);
        mapDevices_FLAC.put("HF1", true);
        mapDevices_FLAC.put("X1B", true);
        mapDevices_FLAC.put("HAMMERJACK", true);
        mapDevices_FLAC.put("FX7", true);
        
        /*+====================*/
        /* OGG ENABLED        */
        /*= = = = = = = = = = =*/
        mapDevices_OGG.put("HAMMERJACK", true);
        mapDevices_OGG.put("FX7", true);
        mapDevices_OGG.put("FRS", true);
        mapDevices_OGG.put("HF1", true);
        mapDevices_OGG.put("X1B", true);
        
        /*+====================*/
        /* 16B ENABLED        */
        /*= = = = = = = = = = =*/
        mapDevices_16B.put("HAMMERJACK", true);
        mapDevices_16B.put("FX7", true);
        mapDevices_16B.put("PATRIOT", true);
        mapDevices_16B.put("XONE", true);
        mapDevices_16B.put("X1", true);
        mapDevices_16B.put("SNOWPRO", true);
        mapDevices_16B.put("SNCM", true);
        mapDevices_16B.put("BUCKPRO", true);
        mapDevices_16B.put("TURKEYPRO", true);
        mapDevices_16B.put("MELKPRO", true);
        mapDevices_16B.put("HAMMERJACK2", true);
        mapDevices_16B.put("HIJACK", true);
        
        /*+====================*/
        /* FXP ENABLED        */
        /*= = = = = = = = = = =*/ 
        
        /* Devices in this list get MP3, FXP and WAV files enumerated */
        mapDevices_FXP.put("SHKWV1", true);
        mapDevices_FXP.put("XWAVE", true);
        mapDevices_FXP.put("XWAVE_X2S", true);
        mapDevices_FXP.put("X24", true);
        mapDevices_FXP.put("X2S", true);
        mapDevices_FXP.put("XONE", true);
        mapDevices_FXP.put("X1", true);
        mapDevices_FXP.put("XFIRE", true); 
        mapDevices_FXP.put("SHK", true);
        mapDevices_FXP.put("CSC", true);
        mapDevices_FXP.put("KRA", true);
        mapDevices_FXP.put("FUSION", true);
        mapDevices_FXP.put("KR2", true);
        mapDevices_FXP.put("PB3", true);
        mapDevices_FXP.put("TRK", true);
        mapDevices_FXP.put("SC6", true);
        mapDevices_FXP.put("FRS", true);
        mapDevices_FXP.put("NX4", true);
        mapDevices_FXP.put("IF1", true);
        mapDevices_FXP.put("BS1", true);
        mapDevices_FXP.put("HAMMERJACK", true);
        mapDevices_FXP.put("PATRIOT", true);
        mapDevices_FXP.put("SNOWPRO", true);
        mapDevices_FXP.put("SNCM", true);
        mapDevices_FXP.put("BUCKPRO", true);
        mapDevices_FXP.put("TURKEYPRO", true);
        mapDevices_FXP.put("MELKPRO", true);
        mapDevices_FXP.put("FX7", true);
        mapDevices_FXP.put("HAMMERJACK2", true);
        mapDevices_FXP.put("HIJACK", true);
        
        mapDevices_FXP.put("PB1", true);
        mapDevices_FXP.put("PB2", true);
        mapDevices_FXP.put("SCP", true);
        mapDevices_FXP.put("X1A", true);
        mapDevices_FXP.put("GX7", true);
        
        mapDevices_FXP.put("NX3", true); 
        mapDevices_FXP.put("FX5", true); 
        mapDevices_FXP.put("SC5", true);
        mapDevices_FXP.put("SC3", true);
        mapDevices_FXP.put("FX3", true); 
        mapDevices_FXP.put("SP1", true);
        mapDevices_FXP.put("SF1", true);
        mapDevices_FXP.put("XR6", true);
        mapDevices_FXP.put("CA1", true);
        mapDevices_FXP.put("CSA", true); 
        mapDevices_FXP.put("CSB", true);
        mapDevices_FXP.put("FUR", true);
        mapDevices_FXP.put("HF1", true); 
        mapDevices_FXP.put("WF1", true);
        mapDevices_FXP.put("CAB1", true);
        mapDevices_FXP.put("X1B", true);
        mapDevices_FXP.put("X1C", true);
        
        /*+====================*/
        /* MOUNT POINTS       */
        /*= = = = = = = = = = =*/
        
        /* Devices whose sound files live in a sub-directory of the volume */
        mapDevices_MountPoint.put("SHKWV1", "Sounds");
        // For these labels, the sound listing and the first AppleDouble pass in cleanMacFiles use
        // "<volume>/Sounds", while the second pass and the metadata checks use the volume root.
        mapDevices_MountPoint.put("XWAVE", "Sounds");
        mapDevices_MountPoint.put("XWAVE_X2S", "Sounds");
        mapDevices_MountPoint.put("SHK", "Sounds");
        mapDevices_MountPoint.put("TRK", "Sounds");
        mapDevices_MountPoint.put("SC6", "Sounds");
        mapDevices_MountPoint.put("FUSION", "Sounds");
        mapDevices_MountPoint.put("PB3", "Sounds");
    }
    
    /* Removes the metadata files and directories macOS leaves on the connected device */
    
    public static void cleanMacFiles() throws IOException, InterruptedException, ParseException{
        
        // Every path is built from stDeviceAccessPoint or stDeviceMountPoint, so the scan must
        // have run first; the blSoftValidDevice guard below skips all deletion otherwise.
        File f;
        // Ensure the device is a valid FOXPRO device before proceeding, otherwise we'll delete stuff on user folders lol
         if (Global.blSoftValidDevice){

            /* Remove Spotlight Directory */
             f = new File(stDeviceAccessPoint + File.separator + ".Spotlight-V100");
            // Paths join the access point and File.separator, e.g. "/Volumes/XWAVE/" + "/" +
            // ".Spotlight-V100", and java.io.File collapses the doubled separator.
            if (f.exists()){
                Internal.writeLog("Notice: Found Mac Spotlight Directory: " + f.getAbsolutePath());
                
                // File.delete removes a directory only when it is empty, so a populated metadata
                // directory returns false and falls through to the second pass.
                if (f.isDirectory()) {
                    f.setWritable(true);
                    Boolean state = false;
                    
                    try {
                        // File.delete reports most failures by returning false; this catch covers
                        // a thrown exception such as a SecurityException.
                        state = f.delete();
                    } catch (Exception ex){
                        Internal.writeLog("Failure: Unable to remove the Spotlight Directory: " + f.getAbsolutePath() + " System Error: " + ex.toString());
                    }

                     if (!state){
                         // Only FileNotFoundException is caught here; any other checked exception
                         // passes to the caller, which the throws clause allows.
                         try{
                         Internal.writeLog("Notice: Attempting to remove the Spotlight directory, secondary pass: " + f.getAbsolutePath());
                         // On a "Mac" host, rm -rf runs first and waitFor blocks until it ends;
                         // removeRecursive then runs on every host, whatever rm did.
                         if ("Mac".equals(Host.stHostOSIDMin)){
                             final Process r = Runtime.getRuntime().exec(new String[] {"rm", "-rf", f.getPath()});
                             r.waitFor();
                         }
                         Path p = f.getAbsoluteFile().toPath();
                         Internal.removeRecursive(p);
                         } catch (FileNotFoundException ex) { Internal.writeLog("Failure: Unable to delete the Spotlight Directory, second pass. System Error: " + ex.toString());}
                     }
                }
                else
                {
                    // A plain file of that name is deleted directly, with no second pass.
                    Boolean state = f.delete();
                    // if it can't delete, give back the error. NBD
                    
                    if (state == false){
                        Internal.writeLog("Failure: Unable to delete Spotlight Directory: " + f.getAbsolutePath());
                    }
                }
             }

             /* Remove File System Directory */
             f = new File(stDeviceAccessPoint + File.separator + ".fseventsd");
            if (f.exists()){
                /* Delete it as a directory, falling back to a recursive delete, or as a plain file */
                if (f.isDirectory()) {
                    Internal.writeLog("Notice: Found File System Events Directory: " + f.getAbsolutePath());
                    // A single delete is tried first, which is enough for an empty directory,
                    // before falling back to the recursive helper.
                    Boolean state = f.delete();
                    if (state == false){
                         try{
                            Internal.deleteRecursive(f);
                        } catch (FileNotFoundException ex) { Internal.writeLog("Notice: Unable to remove the File System Events Directory: " + f.getAbsolutePath() + " System Error: " + ex.toString()); }
                    }
                }
                else
                {
                    Boolean state = f.delete();

                    if (state == false){
                        Internal.writeLog("Notice: Unable to remove the File System Events Directory (second pass): " + f.getAbsolutePath());
                    }
                }
             }
          
             /* Remove Trashes Directory */ 
             f = new File(stDeviceAccessPoint + File.separator + ".Trashes");
            if (f.exists()){
                /* Delete it as a directory, falling back to a recursive delete, or as a plain file */
                if (f.isDirectory()) {
                    Internal.writeLog("Notice: Found Trashes Directory: " + f.getAbsolutePath());
                    Boolean state = f.delete();
                    if (state == false){
                         try{
                            // As in the other passes, only FileNotFoundException is caught, and
                            // the failure is logged.
                            Internal.deleteRecursive(f);
                        } catch (FileNotFoundException ex) { Internal.writeLog("Notice: Unable to remove the Trashes Directory (first pass): " + f.getAbsolutePath() + " System Error: " + ex.toString()); }
                    }
                }
                else
                {
                    Boolean state = f.delete();
                    if (state == false){
                        Internal.writeLog("Notice: Unable to remove the Trashes Directory (second pass): " + f.getAbsolutePath());
                    }
                }
             }
             
            /* Remove Secondary Trashes Directory */ 
             f = new File(stDeviceAccessPoint + File.separator + "._.Trashes");
            if (f.exists()){
                /* Delete it as a directory, falling back to a recursive delete, or as a plain file */
                if (f.isDirectory()) {
                    Internal.writeLog("Notice: Found Secondary Trashes Directory: " + f.getAbsolutePath());
                    Boolean state = f.delete();
                    if (state == false){
                         try{
                            Internal.deleteRecursive(f);
                        } catch (FileNotFoundException ex) { Internal.writeLog("Error Code: 6D64045 - error erasing files on mac clean. File: " + f); }
                    }
                } 
                else 
                {
                    Boolean state = f.delete();
                    if (state == false){
                        Internal.writeLog("Error Code: 6D64045 - error erasing files on mac clean. File: " + f);
                    }
                }
             }

          // Runs only on a "Mac" host and for a label with a positive slot limit, so "TX1000" and
          // "OCC" volumes are skipped.
          if ("Mac".equals(Host.stHostOSIDMin) && itDeviceFileCountMax > 0)
              {   
                  // First pass: probe inside SD card
                    /* Delete the AppleDouble ("._") files in the device's sound directory */
                    Internal.writeLog("Notice: Found Additional Mac Artifacts, attempting to delete");

                    // When the label has no sub-directory mapping, stDeviceMountPoint equals the
                    // access point and both passes scan the same directory. The second pass lists
                    // the directory afresh, so files removed here are not seen again.
                    f = new File(stDeviceMountPoint + File.separator);
                    // listFiles gives only the top level, so "._" entries inside nested
                    // directories are left in place.
                    ArrayList<File> files = new ArrayList<File>(Arrays.asList(f.listFiles()));

                    for (int o=0; o<files.size(); o++){

                        String tmp = files.get(o).getName();
                        // Taking at most two characters keeps substring in range for one-character
                        // names. "._012 A.mp3" gives "._" and is deleted, while "012 A.mp3" gives
                        // "01" and is kept.
                        tmp = tmp.substring(0, Math.min(tmp.length(), 2));

                        if ("._".equals(tmp))
                        {
                            f = files.get(o);
                            // Entries starting with "._" are deleted whether they are files or
                            // directories; a non-empty directory stays, because delete only
                            // removes empty ones.
                            if (f.exists()){
                                try{
                                f.delete();
                                } catch (Exception ex){
                                    Internal.writeLog("Notice: Unable to delete: " + f.toString() + " System Error: " + ex.toString());
                                }
                            }
                        }
                    }
              }
        
          // Repeats the pass on stDeviceAccessPoint, the volume root, which differs from the first
          // pass only for labels whose sounds live in a sub-directory.
          if ("Mac".equals(Host.stHostOSIDMin) && itDeviceFileCountMax > 0)
              {   
                  // Second pass: Probe outside of SD card
                    /* Delete the AppleDouble ("._") files in the device's root directory */
                    Internal.writeLog("Notice: Found Additional Mac Artifacts, attempting to delete");

                    f = new File(stDeviceAccessPoint + File.separator);
                    ArrayList<File> files = new ArrayList<File>(Arrays.asList(f.listFiles()));

                    for (int o=0; o<files.size(); o++){

                        String tmp = files.get(o).getName();
                        tmp = tmp.substring(0, Math.min(tmp.length(), 2));

                        if ("._".equals(tmp))
                        {
                            f = files.get(o);
                            if (f.exists()){
                                try{
                                f.delete();
                                } catch (Exception ex){
                                    Internal.writeLog("Notice: Unable to delete: " + f.toString() + " System Error: " + ex.toString());
                                }
                            }
                        }
                    }
              }
         }
    }
   
    /**
     * Builds snd_list.fls in the host home directory from the device's accepted sounds and its
     * ".seq" files, and copies the device's categories.txt to the host; these are the same host
     * files that updateTX1000 copies to a device. It only acts when getDeviceFileList accepted at
     * least one file, which needs a slot limit of at least 1 for the current label. For two sounds
     * and one sequence, the file holds the lines "V2 2 1", "012 A", "015 B", "FILELIST END", "S",
     * "SEQLIST END", with each name's last four characters removed.
     */
    public static void generateTX1000Files() throws IOException, ParseException {
        
        // This first listing only decides whether anything is written at all.
        getDeviceFileList();
        
        if (itDeviceFileCount > 0)
        {
                /* These are the hostfiles. What we write with this stuff */
                File fsoundListFLS_host = new File(Host.stHostDIR_Home + File.separator + "snd_list.fls");
                File fcategories_host = new File(Host.stHostDIR_Home + File.separator + "categories.txt");

                /* These are the TX1000files. What we read with this stuff */
                File fcategories_device = new File(stDeviceMountPoint + File.separator + "categories.txt");

                /* These things just don't change as far as we can tell, so building them static is a-okay */
                String end_files_marker = "FILELIST END\n";
                String end_seqs_marker = "SEQLIST END\n";

                /* Re-enumerate the sounds and add the sequence files */
                getDeviceFileList();
                // getDeviceFileList resets the sequence list, so the ".seq" names must be added
                // after it; with the two calls swapped, zero sequences would be written.
                getFilesByExtension(".seq");

                if (fcategories_device.exists())
                {
                        try {
                                // Copied to the host before the sound list is rewritten; a failed
                                // copy is logged, and the sound list is still written.
                                Internal.copyFile(fcategories_device, fcategories_host);
                        } catch (IOException ex) { 
                                Internal.writeLog("Error Code: 736C034 - error generating TX1000 update file (categories)");
                        }
                }
                /* Remove any existing host sound list before writing a new one */
        if (fsoundListFLS_host.exists())
        {
                // If the delete fails, the append-mode stream below writes the new list after the
                // old contents.
                if (!fsoundListFLS_host.delete()){
                Internal.writeLog(" -- error deleting existing sound_list.fls file!");
                }
        }           
            
            OutputStreamWriter out = null;

            try{
                // Append mode only matters when the delete above failed; otherwise the file is
                // new. The encoder from newEncoder reports malformed input, such as an unpaired
                // surrogate, by throwing rather than replacing it, and that exception is an
                // IOException caught below.
                out = new OutputStreamWriter(new FileOutputStream(fsoundListFLS_host, true),
                Charset.forName("UTF-8").newEncoder());
                // For 12 accepted sounds and 3 sequences, the header line is "V2 12 3".
                String stPreamble = "V2 " + itDeviceFileCount + " " + arDeviceDIR_Files_Sequences.size() + "\n";
                out.write(stPreamble);

                int x;
                // Takes the itDeviceFileCount names that getDeviceFileList accepted, in the order
                // of the sorted raw list, not the slot buffer; files it left out are not named.
                for (x = 0; x < itDeviceFileCount; x++)
                {
                    // Reads the accepted list by index, so itDeviceFileCount must not exceed its
                    // size; getDeviceFileList adds to the list and raises the count together.
                    String this_sound = arDeviceDIR_Files_Accepted.get(x).toString();
                    this_sound = this_sound.substring(0, (this_sound.length()-4)); // strip the file extension
                    out.write(this_sound + "\n");
                }

                out.write(end_files_marker);

                for (x = 0; x < arDeviceDIR_Files_Sequences.size(); x++)
                {
                    String this_seq = arDeviceDIR_Files_Sequences.get(x).toString();
                    // Sequence names end in ".seq", so dropping four characters stays in range:
                    // "song.seq" becomes "song".
                    this_seq = this_seq.substring(0, (this_seq.length()-4)); // strip the file extension
                    out.write(this_seq + "\n");
                }

                out.write(end_seqs_marker);
                // Closing flushes the encoder's buffered output. The later close in the finally
                // block has no effect, since closing an already closed stream does nothing.
                out.close(); 
            
            } catch (IOException ex) {
                Internal.writeLog("Error Code: 736C034 - error generating TX1000 update file (sound list)");
                if (out != null) {
                    // The stream is closed before the delete below, so this stream no longer holds
                    // the file open.
                    out.close();
                }
                // A list cut short is not left to be copied onto a TX1000.
                fsoundListFLS_host.delete();
            } finally {
                if (out != null) {
                    out.close();
                }
            }
      }  
   }
    
    /* Offers to copy the pending sound list and categories from the host to a connected TX1000 */
    public static void updateTX1000() throws IOException, ParseException {
        
    // Acts only when the scanned label is exactly "TX1000"; for any other label the method does
    // nothing, and the UI is left alone.
    if ("TX1000".equals(stDeviceVolumeLabel))
    {
        Internal.toggleUIButtons(false); // the last thing we need now is someone hitting the update button when they're trying to turn their radio on.

            /* These are the hostfiles. What we write with this stuff */
            File fsoundListFLS_host = new File(Host.stHostDIR_Home + File.separator + "snd_list.fls");
            // The host files are the ones generateTX1000Files writes; the device files sit in the
            // device's mount point.
            File fcategories_host = new File(Host.stHostDIR_Home + File.separator + "categories.txt");

            /* These are the TX1000files. What we read and write with this stuff */
            File fsoundListFLS_device = new File(stDeviceMountPoint + File.separator + "snd_list.fls");
            File fcategories_device = new File(stDeviceMountPoint + File.separator + "categories.txt");

            // No prompt appears unless a host sound list exists; a categories file on its own is
            // never offered.
            if (fsoundListFLS_host.exists())
            {
                         Object[] options = {"Yes", "No"};
                         // showOptionDialog returns the chosen option's index: 0 for "Yes", 1 for
                         // "No", or -1 when the dialog is closed. "No" is the default button.
                         int n = JOptionPane.showOptionDialog(null,
                         "A TX1000 sound list & categories update is available. Would\n" +
                         "you like to transfer it now?",
                         "FOXPRO Programmer: TX1000 Update Pending",
                         JOptionPane.YES_NO_CANCEL_OPTION,
                         JOptionPane.WARNING_MESSAGE,
                         null,
                         options,
                         options[1]);

                    // Only 0 performs the copy; 1 and -1 both reach the else branch, which still
                    // sets blTX1000Transfer.
                    if ( n == 0 ) // 0 == YES
                    {
                            // true means user wants to do the device update
                            Global.blTX1000Transfer = true;
                            // Starts true and is cleared by either failed copy, which chooses
                            // between the two closing popups.
                            Boolean copied = true;

                            try {
                              // A failed delete is only logged; copyFile is still attempted, and
                              // its result decides the outcome.
                              if (fsoundListFLS_device.exists())
                              {
                              Boolean state = fsoundListFLS_device.delete();
                              if (state == false) {
                                  Internal.writeLog("Error Code: 696F033 - failure writing sound_list.fls to TX1000.");
                              }
                               }
                                // An IOException here marks the update as failed, but the
                                // categories copy below is still attempted.
                                Internal.copyFile(fsoundListFLS_host, fsoundListFLS_device);
                                } catch (IOException ex) { 
                                Internal.writeLog("Error Code: 696F033 - failure writing sound_list.fls to TX1000.");
                                copied = false;
                            }

                            // Categories are copied only when the host has them; a missing host
                            // file does not count as a failure.
                            if (fcategories_host.exists())
                            {
                               try {
                                  if (fcategories_device.exists())
                                  {
                                  Boolean state = fcategories_device.delete();
                                  if (state == false) {
                                      Internal.writeLog("Error Code: 696F033 - failure writing categories.txt to TX1000.");
                                  }
                                   }
                                    Internal.copyFile(fcategories_host, fcategories_device);
                               } catch (IOException ex) { 
                                Internal.writeLog("Error Code: 696F033 - failure writing categories.txt to TX1000.");
                                copied = false;
                               }
                          }
                             // Shown after both copy attempts, success only when neither copy failed.
                             if (copied) {
                             Internal.popupMessage("TX1000 updated successfully! Close the utility and safely remove the TX1000 from\n" +
                             "your computer.", "FOXPRO Programmer: TX1000 Update Complete");
                             } else {
                             Internal.popupMessage("Unable to update the TX1000. Make sure that it is connected and isn't write protected.", "FOXPRO Programmer: TX1000 Update Error");
                             }
                    }
                    else // 1 == NO
                    {
                         // We're going to conitiue and allow the process to terminate normally, despite the fact the user said no
                         Global.blTX1000Transfer = true;
                    }
            } // end sounds LS file check
        } // end TX1000 detect for list update / export prompt
    }
}
