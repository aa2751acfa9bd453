/*
 * Works out the program's working folders from the host operating system, creates them, and builds
 * the list of local sound files that the connected device can play. setstHostOSIDFull and
 * setstHostOSIDMin must run before getLocalConfig, because it picks a branch by comparing those
 * strings exactly. getLocalConfig sets stHostDIR_Sounds, which getFilesByExtension then reads.
 * getHostSoundFiles rebuilds the shared static list from scratch, calls getFilesByExtension once
 * per accepted extension to fill it, sorts it, and pushes it into the main window's list box.
 */
package com.ralsabex.foxproprogrammer;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.filechooser.FileSystemView;

import org.json.simple.parser.ParseException;

public class Host {
	
	/**
	 * Matched exactly and case-sensitively against names such as "Windows 10" or "macOS", so a
	 * value like "windows 10" is treated as unsupported.
	 */
	static String stHostOSIDFull = null;
	public static void setstHostOSIDFull(String stData) {
		stHostOSIDFull = stData;
	}
	/**
	 * Only the value "Lin" is tested, and only after the full ID has matched no Windows name.
	 */
	static String stHostOSIDMin = null;
	static String stHostDIR_Home;
	static String stHostDIR_Sounds;
	static String stHostDIR_Backup;
	static String stHostDIR_Logging;
	public static void setstHostOSIDMin(String stData) {
		stHostOSIDMin = stData;
	}
	public static void setstHostDIR_Sounds(String stData) {
		stHostDIR_Sounds = stData;
	}
	static String stHostFile_Log = "fppu.log";
	
	/**
	 * Any nonzero value makes getLocalConfig do nothing, so directories set earlier keep their
	 * values.
	 */
	static int itHostDirChange = 0;
	
	/**
	 * The final ArrayList of sound files available on local host.
	 */
	static ArrayList aHostDIR_Files_Sounds = new ArrayList();
	
	/**
	 * Swaps in a new empty list rather than null, so later add calls on it still work.
	 */
	public static void setaHostDIR_Files_Sounds_null() {
		aHostDIR_Files_Sounds = new ArrayList();
	}
	
	//set up local directories for the host operating system
	public static void getLocalConfig() throws IOException, ParseException {
		if(itHostDirChange == 0) {
			//only can run on specific operating systems
			if("Windows 11".equals(stHostOSIDFull)||"Windows".equals(stHostOSIDFull)||"Windows 10".equals(stHostOSIDFull)||"Windows 8.1".equals(stHostOSIDFull)||"Windows 8".equals(stHostOSIDFull)||"Windows 7".equals(stHostOSIDFull)||"Vista".equals(stHostOSIDFull)){
			    // All supported branches build the same layout under the default directory:
			    // FOXPRO, with Sounds, Backup and jeconfig inside it. For example, a default
			    // directory of C:\Users\x\Documents gives C:\Users\x\Documents\FOXPRO\Sounds.
			    FileSystemView fileSystemView = FileSystemView.getFileSystemView();
	            //get Documents folder
	            String documentsDir = fileSystemView.getDefaultDirectory().getPath();
	            stHostDIR_Home = documentsDir + File.separator + "FOXPRO";
	            stHostDIR_Sounds = documentsDir + File.separator + "FOXPRO" + File.separator + "Sounds";
	            stHostDIR_Backup = documentsDir + File.separator + "FOXPRO" + File.separator + "Backup";
	            stHostDIR_Logging = documentsDir + File.separator + "FOXPRO" + File.separator + "jeconfig";
	            //attempt to create directory
	            Internal.createDIRIfNeeded(stHostDIR_Home);
	            Internal.createDIRIfNeeded(stHostDIR_Sounds);
	            Internal.createDIRIfNeeded(stHostDIR_Backup);
	            Internal.createDIRIfNeeded(stHostDIR_Logging);
	            // Set only after the directory calls return, so an IOException thrown by them
	            // leaves the flag at its earlier value.
	            Global.blSoftValidOS = true;
			}else if("Windows XP".equals(stHostOSIDFull)){
				FileSystemView fileSystemView = FileSystemView.getFileSystemView();
				String documentsDir = fileSystemView.getDefaultDirectory().getPath();
	            stHostDIR_Home = documentsDir + File.separator + "FOXPRO";
	            stHostDIR_Sounds = documentsDir + File.separator + "FOXPRO" + File.separator + "Sounds";
	            stHostDIR_Backup = documentsDir + File.separator + "FOXPRO" + File.separator + "Backup";
	            stHostDIR_Logging= documentsDir + File.separator + "FOXPRO" + File.separator + "jeconfig";
	            //attempt to create directory
	            Internal.createDIRIfNeeded(stHostDIR_Home);
	            Internal.createDIRIfNeeded(stHostDIR_Sounds);
	            Internal.createDIRIfNeeded(stHostDIR_Backup);
	            Internal.createDIRIfNeeded(stHostDIR_Logging);
	            Global.blSoftValidOS = true;
			}else{
				if("Lin".equals(stHostOSIDMin)) {
					FileSystemView fileSystemView = FileSystemView.getFileSystemView();
					String documentsDir = fileSystemView.getDefaultDirectory().getPath();
		            stHostDIR_Home = documentsDir + File.separator + "FOXPRO";
		            stHostDIR_Sounds = documentsDir + File.separator + "FOXPRO" + File.separator + "Sounds";
		            stHostDIR_Backup = documentsDir + File.separator + "FOXPRO" + File.separator + "Backup";
		            stHostDIR_Logging= documentsDir + File.separator + "FOXPRO" + File.separator + "jeconfig";
		            //attempt to create directory
		            Internal.createDIRIfNeeded(stHostDIR_Home);
		            Internal.createDIRIfNeeded(stHostDIR_Sounds);
		            Internal.createDIRIfNeeded(stHostDIR_Backup);
		            Internal.createDIRIfNeeded(stHostDIR_Logging);
		            Global.blSoftValidOS = true;
				}else{
					if("Mac OS X".equals(stHostOSIDFull)||"OS X".equals(stHostOSIDFull)||"macOS".equals(stHostOSIDFull)) {
						FileSystemView fileSystemView = FileSystemView.getFileSystemView();
						String documentsDir = fileSystemView.getDefaultDirectory().getPath();
			            stHostDIR_Home = documentsDir + File.separator + "FOXPRO";
			            stHostDIR_Sounds = documentsDir + File.separator + "FOXPRO" + File.separator + "Sounds";
			            stHostDIR_Backup = documentsDir + File.separator + "FOXPRO" + File.separator + "Backup";
			            stHostDIR_Logging= documentsDir + File.separator + "FOXPRO" + File.separator + "jeconfig";
			            //attempt to create directory
			            Internal.createDIRIfNeeded(stHostDIR_Home);
			            Internal.createDIRIfNeeded(stHostDIR_Sounds);
			            Internal.createDIRIfNeeded(stHostDIR_Backup);
			            Internal.createDIRIfNeeded(stHostDIR_Logging);
			            Global.blSoftValidOS = true;
					}else {
						// No directory fields are assigned here, so they stay null unless they
						// were set earlier.
						Global.blSoftValidOS = false;
					}
				}
			}
		}
	}
	/**
	 * Compile the list of audio files in the host sounds directory that the current device supports
	 * and show it in the host sound file list box.
	 */
	public static void getHostSoundFiles() {
		//clear if anything was left over
		aHostDIR_Files_Sounds = new ArrayList();
		
		//many possible sound file extensions
		//filter supported file types
		if (Device.mapDevices_FXP.containsKey(Device.stDeviceVolumeLabel)) {
			// endsWith is case-sensitive, so each casing needs its own call. Only the casings
			// listed here are matched: all 4 for mp3 and all 8 for fxp and wav, but just two each
			// for the formats below. A name ends in exactly one casing, so no file is added twice.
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
		// The map checks are independent, so a volume label found in several maps collects every
		// matching format.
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
		//sort, otherwise in wrong order when viewing compiled list
		Collections.sort(aHostDIR_Files_Sounds);
		//clear out old values
		MainInterface.lbHostSoundFiles.setListData(new Object[0]);
		// Clears and repaints before the new data is set, so no stale entries stay visible.
		MainInterface.lbHostSoundFiles.repaint();
		//set the list box
		MainInterface.lbHostSoundFiles.setListData(aHostDIR_Files_Sounds.toArray());
	}
	
	/**
	 * Add file names from the host sounds directory that end with the given extension.
	 * @param extension
	 */
	public static void getFilesByExtension(final String extension) {
		// A null stHostDIR_Sounds makes the File constructor throw NullPointerException, so
		// getLocalConfig or setstHostDIR_Sounds must have run first.
		File fDirectory = new File(stHostDIR_Sounds);
		File[] files = fDirectory.listFiles(new FilenameFilter() { 

		@Override
		public boolean accept(File dir, String name) {

		      return name.endsWith(extension);

		   }

		});
		//directory missing or unreadable
		if (files == null) {
			// listFiles returns null when the path is not a directory or cannot be read. Returning
			// here adds nothing for this extension.
			return;
		}
		// Sorting by File path only orders this batch; getHostSoundFiles sorts the whole list
		// again afterwards.
		Arrays.sort(files);
		for (File thisFile : files) {
			// Only the bare file name is stored, without the sounds directory path.
			aHostDIR_Files_Sounds.add(thisFile.getName());
		}
	}
}
