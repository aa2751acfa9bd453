package com.ralsabex.foxproprogrammer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.jaudiotagger.audio.AudioFileIO;

/**
 * Shared helpers: the log file, message popups, folder and file work on the host and the caller,
 * the main window's buttons and the play length of a sound file.
 */
public class Internal {

    /**
     * Held here so the level set below stays on jaudiotagger's logger, which would otherwise
     * report every file it reads.
     */
    private static final Logger audioLogger = Logger.getLogger("org.jaudiotagger");
    static {
        audioLogger.setLevel(Level.OFF);
    }

    /**
     * Appends a dated line to the log file that UISystemMessageViewer shows.
     */
    public static void writeLog(String message) throws IOException {
        File logFile = new File(Host.stHostDIR_Logging + File.separator + Host.stHostFile_Log);
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(logFile, true), Charset.forName("UTF-8"))) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + message + "\n");
        }
    }

    public static void popupMessage(String message, String title) {
        JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Makes the folder and its parents when missing. A folder that can't be made sets
     * Global.blWriteDirFail and is logged.
     */
    public static void createDIRIfNeeded(String path) throws IOException {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Global.setblWriteDirFail(true);
            writeLog("Error Code: 696F010 - unable to create directory: " + path);
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteRecursive(File f) throws FileNotFoundException {
        if (!f.exists()) {
            throw new FileNotFoundException(f.getAbsolutePath());
        }
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        f.delete();
    }

    public static void removeRecursive(Path path) throws IOException {
        deleteRecursive(path.toFile());
    }

    /**
     * Enables or disables the main window's buttons.
     */
    public static void toggleUIButtons(boolean enabled) {
        MainInterface.bnFoxcastEditor.setEnabled(enabled);
        MainInterface.bnPrintSoundList.setEnabled(enabled);
        MainInterface.bnSetRadioChannel.setEnabled(enabled);
        MainInterface.bnSystemMessages.setEnabled(enabled);
    }

    /**
     * Play length of a sound file in seconds. A file that can't be read, the caller's own formats
     * among them, is logged and counts 0.
     */
    public static double getFileInfoAlt(String path) throws IOException {
        try {
            return AudioFileIO.read(new File(path)).getAudioHeader().getPreciseTrackLength();
        } catch (Exception ex) {
            writeLog("Error Code: 696F020 - unable to read the length of: " + path);
            return 0;
        }
    }
}
