/*
 * Boots the program against real folders: FOXPRO under the user's home folder, and callers made as
 * folders under /media, where the Linux scan looks. It checks the host folders, OS support, both
 * sound lists, slot numbering, Mac leftover removal, the TX1000 list, the log viewer and sound
 * prefixes. Each test makes its files before Fixtures.boot, which resets what an earlier boot left
 * and waits on the event thread. removeCaller deletes the caller folders and the host Sounds
 * folder after each test, so no test's files reach the next.
 */
package com.ralsabex.foxproprogrammer;

import static com.ralsabex.foxproprogrammer.Fixtures.boot;
import static com.ralsabex.foxproprogrammer.Fixtures.caller;
import static com.ralsabex.foxproprogrammer.Fixtures.delete;
import static com.ralsabex.foxproprogrammer.Fixtures.find;
import static com.ralsabex.foxproprogrammer.Fixtures.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.ralsabex.foxproprogrammer.resources.FoxproLibraryManifest;

/** What boot does on the host and the caller, and the rules it rests on. */
class BootTest {

    /**
     * The default caller volume; tests that touch it or its Sounds folder make a caller the scan
     * finds.
     */
    private final File volume = new File("/media/XWAVE_X2S");
    private final File sounds = new File(volume, "Sounds");
    /**
     * Host folders are checked here, under the user's home folder.
     */
    private final File home = new File(System.getProperty("user.home"), "FOXPRO");

    /**
     * Deletes only what exists, so tests that made no caller or host sounds pass through cleanly.
     */
    @AfterEach
    void removeCaller() throws IOException {
        delete(volume);
        delete(new File("/media/XR6 CALLER"));
        delete(new File("/media/OCC"));
        delete(new File(home, "Sounds"));
    }

    /**
     * Copies the list model's entries so they can be compared with a plain list.
     */
    private static List<Object> items(JList list) {
        List<Object> items = new ArrayList<>();
        for (int x = 0; x < list.getModel().getSize(); x++) {
            items.add(list.getModel().getElementAt(x));
        }
        return items;
    }

    /**
     * Makes the folder even when no names are given; createNewFile leaves an existing file as it
     * is.
     */
    private static void touch(File dir, String... names) throws IOException {
        dir.mkdirs();
        for (String name : names) {
            new File(dir, name).createNewFile();
        }
    }

    @Test
    void hostFoldersAreMadeUnderTheDefaultFolder() throws Exception {
        boot();
        // jeconfig is also where the log file fppu.log is written, as later tests read it from
        // there.
        for (String folder : new String[] {"Sounds", "Backup", "jeconfig"}) {
            assertTrue(new File(home, folder).isDirectory(), folder);
        }
        assertTrue(Global.blSoftValidOS);
    }

    @Test
    void onlyTheListedSystemsAreSupported() throws Exception {
        // Each name is cut to three letters as boot does, so "Windows 11", "Windows" and "Windows
        // XP" all give "Win". Only "Sun" and "Fre" are expected to be unsupported.
        for (String os : new String[] {"Windows 11", "Windows", "Windows XP", "Vista", "Linux", "Mac OS X", "OS X", "macOS", "SunOS", "FreeBSD"}) {
            Host.setstHostOSIDFull(os);
            Host.setstHostOSIDMin(os.substring(0, 3));
            Host.getLocalConfig();
            assertEquals(!os.equals("SunOS") && !os.equals("FreeBSD"), Global.blSoftValidOS, os);
        }
    }

    @Test
    void hostListHoldsTheSoundsTheCallerPlays() throws Exception {
        // Makes an empty caller folder before the host sounds are written.
        touch(sounds);
        touch(new File(home, "Sounds"), "b.MP3", "a.wav", "c.Fxp", "f.24b", "e.flac", "d.txt");
        boot();
        // Sorted by name with only wav, mp3, fxp and 24b kept, in any case; the flac and txt files
        // are dropped.
        assertEquals(Arrays.asList("a.wav", "b.MP3", "c.Fxp", "f.24b"), items(MainInterface.lbHostSoundFiles));
    }

    @Test
    void callerUnderMediaIsFoundWithItsSoundsFolder() throws Exception {
        // Only the volume exists; the boot makes its Sounds folder, as the last assertion checks.
        caller("XWAVE_X2S");
        boot();
        assertTrue(Global.blSoftValidDevice);
        assertEquals("XWAVE_X2S", Device.stDeviceFullIdentifier);
        // This caller has 1000 slots, numbered 000 to 999.
        assertEquals(1000, Device.itDeviceFileCountMax);
        assertEquals("/media/XWAVE_X2S/", Device.stDeviceAccessPoint);
        assertEquals("/media/XWAVE_X2S/Sounds", Device.stDeviceMountPoint);
        assertTrue(sounds.isDirectory());
    }

    @Test
    void callerWithoutSoundFormatsIsFoundWithNoSlots() throws Exception {
        // A caller boot still accepts, but whose list stays empty.
        caller("OCC");
        boot();
        assertTrue(Global.blSoftValidDevice);
        assertEquals("OCC", Device.stDeviceFullIdentifier);
        assertEquals(0, MainInterface.lbDeviceSoundFiles.getModel().getSize());
    }

    @Test
    void labelIsItsFirstWordAndWithoutMountPointTheRootHoldsTheSounds() throws Exception {
        // The file sits in the volume's root, not in a Sounds folder, and lands in slot 0.
        touch(caller("XR6 CALLER"), "000 Yelp.mp3");
        boot();
        assertEquals("XR6", Device.stDeviceVolumeLabel);
        assertEquals("/media/XR6 CALLER/", Device.stDeviceMountPoint);
        assertEquals("000 Yelp.mp3", MainInterface.lbDeviceSoundFiles.getModel().getElementAt(0));
        // This model has 16 slots.
        assertEquals(16, MainInterface.lbDeviceSoundFiles.getModel().getSize());
    }

    @Test
    void numberedFilesTakeTheirSlotsAndOthersAreLeftOut() throws Exception {
        // Only names starting with three digits and a space take a slot: "5 Short.wav" and
        // "Loose.wav" are left out, and the count is 3.
        touch(sounds, "007 Howl.Wav", "002 Bark.mp3", "000 Yip.wav", "Loose.wav", "5 Short.wav");
        boot();
        List<Object> slots = items(MainInterface.lbDeviceSoundFiles);
        assertEquals(1000, slots.size());
        // Empty slots show only their three-digit number.
        assertEquals(Arrays.asList("000 Yip.wav", "001", "002 Bark.mp3", "003"), slots.subList(0, 4));
        assertEquals("005", slots.get(5));
        assertEquals("007 Howl.Wav", slots.get(7));
        assertFalse(slots.contains("Loose.wav"));
        assertEquals(3, Device.itDeviceFileCount);
        // Leaving files out puts code 6D64044 in the host log.
        assertTrue(read(new File(home, "jeconfig/fppu.log")).contains("6D64044"));
        // read again once the numbered files are gone, the count goes with them
        for (String name : new String[] {"007 Howl.Wav", "002 Bark.mp3", "000 Yip.wav"}) {
            new File(sounds, name).delete();
        }
        // Run on the event thread as boot runs it. The count falls to 0 instead of keeping the 3
        // from boot.
        EventQueue.invokeAndWait(() -> {
            try {
                Device.getDeviceFileList();
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // With the three numbered files deleted, the count drops from 3 to 0.
        assertEquals(0, Device.itDeviceFileCount);
    }

    @Test
    void macLeftoversAreRemovedFromTheCaller() throws Exception {
        // Each Mac folder holds a file, so its removal must take the contents too.
        touch(new File(volume, ".Trashes"), "501");
        touch(new File(volume, ".fseventsd"), "fseventsd-uuid");
        touch(new File(volume, ".Spotlight-V100"), "Store-V2");
        touch(volume, "._.Trashes");
        touch(sounds, "000 Yip.wav");
        boot();
        for (String leftover : new String[] {".Trashes", ".fseventsd", ".Spotlight-V100", "._.Trashes"}) {
            assertFalse(new File(volume, leftover).exists(), leftover);
        }
        // Only the leftovers go; the sound in the Sounds folder stays.
        assertTrue(new File(sounds, "000 Yip.wav").exists());
    }

    @Test
    void tx1000ListIsWrittenToTheHost() throws Exception {
        // "!Intro.wav" has no slot number and is left out; the .seq file goes to the sequence
        // list.
        touch(sounds, "!Intro.wav", "000 Yip.wav", "001 Bark.wav", "003 Howl.mp3", "S00 Hunt.seq");
        Files.write(new File(sounds, "categories.txt").toPath(), "Coyote\n".getBytes(StandardCharsets.UTF_8));
        boot();
        // The names lose their extensions, and each list ends with its END line. In the header, 3
        // and 1 match the numbered sounds and sequences here.
        assertEquals("V2 3 1\n000 Yip\n001 Bark\n003 Howl\nFILELIST END\nS00 Hunt\nSEQLIST END\n",
                read(new File(home, "snd_list.fls")));
        // The caller's categories file is copied to the host unchanged.
        assertEquals("Coyote\n", read(new File(home, "categories.txt")));
    }

    @Test
    void logLinesShowInTheViewerUntilClearAll() throws Exception {
        boot();
        // Written after boot, which made the jeconfig folder the log lives in.
        Internal.writeLog("Notice: a line for the viewer");
        final UISystemMessageViewer[] viewer = new UISystemMessageViewer[1];
        // The viewer is a Swing window, so it is built on the event thread.
        EventQueue.invokeAndWait(() -> {
            try {
                viewer[0] = new UISystemMessageViewer();
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        });
        JTextArea text = find(viewer[0], JTextArea.class, t -> true);
        assertTrue(text.getText().contains("Notice: a line for the viewer"));
        // Clear All is an AWT Button, found by its label, and its listener runs on the event
        // thread.
        Button clearAll = find(viewer[0], Button.class, b -> "Clear All".equals(b.getLabel()));
        EventQueue.invokeAndWait(() -> clearAll.getActionListeners()[0].actionPerformed(
                new ActionEvent(clearAll, ActionEvent.ACTION_PERFORMED, "Clear All")));
        // Clearing deletes the log file and empties the text shown.
        assertFalse(new File(home, "jeconfig/fppu.log").exists());
        assertEquals("", text.getText());
        viewer[0].dispose();
    }

    @Test
    void soundNamesGetTheirCategoryPrefix() {
        // A known name gets its four-character prefix ending in a space, and an unknown one gets
        // "xxx ". The trailing space in "Elk Calf Dist " is part of the name looked up.
        assertEquals("mcp ", FoxproLibraryManifest.getPrefix("MFK Birthday Pup"));
        assertEquals("bbb ", FoxproLibraryManifest.getPrefix("Coy Pup Brawl"));
        assertEquals("rrr ", FoxproLibraryManifest.getPrefix("Elk Calf Dist "));
        assertEquals("xxx ", FoxproLibraryManifest.getPrefix("No Such Sound"));
    }
}
