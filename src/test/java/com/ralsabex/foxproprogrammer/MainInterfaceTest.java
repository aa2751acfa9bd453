/*
 * Boots the main window against stubbed caller folders under /media and a FOXPRO folder in the
 * user's home, then checks what the window shows and what its buttons write. stubCaller builds an
 * XWAVE_X2S caller with two sounds and a settings file holding channel 3; the TX1000 and FX3 tests
 * make their own caller folders through Fixtures.caller. Replies to the dialogs go through answer,
 * whose returned text is matched against the expected message, and files the program writes are
 * checked with read. After each test every caller folder and the home Sounds folder are removed,
 * but other files written into the home FOXPRO folder stay.
 */
package com.ralsabex.foxproprogrammer;

import static com.ralsabex.foxproprogrammer.Fixtures.answer;
import static com.ralsabex.foxproprogrammer.Fixtures.boot;
import static com.ralsabex.foxproprogrammer.Fixtures.button;
import static com.ralsabex.foxproprogrammer.Fixtures.delete;
import static com.ralsabex.foxproprogrammer.Fixtures.find;
import static com.ralsabex.foxproprogrammer.Fixtures.press;
import static com.ralsabex.foxproprogrammer.Fixtures.read;
import static com.ralsabex.foxproprogrammer.Fixtures.settle;
import static com.ralsabex.foxproprogrammer.Fixtures.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The main window: boot, its buttons and the TX1000 update. */
class MainInterfaceTest {

    private final File volume = new File("/media/XWAVE_X2S");
    /**
     * The channel is the ADDR value and lines end in CR LF; the save test expects the VOL line and
     * these endings to survive.
     */
    private final File settings = new File(volume, "settings/settings.dat");
    /**
     * The host side, whose Sounds folder fills the host sound list.
     */
    private final File home = new File(System.getProperty("user.home"), "FOXPRO");

    @AfterEach
    void removeCaller() throws IOException {
        delete(volume);
        delete(new File("/media/TX1000"));
        delete(new File("/media/FX3"));
        delete(new File(home, "Sounds"));
    }

    private void stubCaller() throws IOException {
        Fixtures.wav(new File(volume, "Sounds/000 Yip.wav"), 0.5);
        Fixtures.wav(new File(volume, "Sounds/001 Bark.wav"), 0.5);
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), "ADDR 3\r\nVOL 20\r\n".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void bootFindsTheCallerAndFillsTheWindow() throws Exception {
        stubCaller();
        Fixtures.wav(new File(home, "Sounds/Howl.wav"), 0.5);
        MainInterface window = boot();
        // The window names the caller it found by its volume folder name in a label.
        assertTrue(find(window, JLabel.class, l -> l.getText().contains("XWAVE_X2S")) != null);
        // The device list keeps the caller's files in name order, so index 1 is the 001 sound.
        assertEquals("001 Bark.wav", MainInterface.lbDeviceSoundFiles.getModel().getElementAt(1));
        assertEquals("Howl.wav", MainInterface.lbHostSoundFiles.getModel().getElementAt(0));
        assertTrue(MainInterface.bnFoxcastEditor.isEnabled());
        assertTrue(Global.bootStatus);
        window.dispose();
    }

    @Test
    void withoutCallerTheCallerListIsEmptyAndFoxcastOff() throws Exception {
        MainInterface window = boot();
        assertFalse(Global.blSoftValidDevice);
        assertTrue(find(window, JLabel.class, l -> "No caller found".equals(l.getText())) != null);
        assertEquals(0, MainInterface.lbDeviceSoundFiles.getModel().getSize());
        assertFalse(MainInterface.bnFoxcastEditor.isEnabled());
        window.dispose();
    }

    @Test
    void overlayShowsEachBootStep() throws Exception {
        final List<Object> steps = new ArrayList<>();
        final MainInterface[] window = new MainInterface[1];
        // The window is built before the listener is added and booted only afterwards, so every
        // status text the boot sets is recorded, not just the last one.
        EventQueue.invokeAndWait(() -> window[0] = new MainInterface());
        UIStatusBarOverlay.lbCurrentOp.addPropertyChangeListener("text", e -> steps.add(e.getNewValue()));
        stubCaller();
        Fixtures.reset();
        EventQueue.invokeAndWait(window[0]::boot);
        assertTrue(steps.contains("Looking for a caller..."), steps.toString());
        assertTrue(steps.contains("Reading the caller's sounds..."), steps.toString());
        // Ready must be the final text, with the progress bar full at 100.
        assertEquals("Ready", steps.get(steps.size() - 1));
        assertEquals(100, UIStatusBarOverlay.pbProgress.getValue());
        window[0].dispose();
    }

    @Test
    void yesCopiesTheListOntoTheTx1000() throws Exception {
        File tx1000 = Fixtures.caller("TX1000");
        home.mkdirs();
        // A minimal sound list with empty file and sequence sections, which the update must copy
        // unchanged.
        Files.write(new File(home, "snd_list.fls").toPath(), "V2 0 0\nFILELIST END\nSEQLIST END\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(home, "categories.txt").toPath(), "Coyote\n".getBytes(StandardCharsets.UTF_8));
        MainInterface window = boot();
        // Booting with a TX1000 present offers the update at once; Yes accepts it and a success
        // note follows.
        assertTrue(answer("Yes").contains("TX1000 sound list"));
        assertTrue(answer("OK").contains("TX1000 updated successfully"));
        settle();
        window.dispose();
        assertEquals("V2 0 0\nFILELIST END\nSEQLIST END\n", read(new File(tx1000, "snd_list.fls")));
        assertTrue(new File(tx1000, "categories.txt").exists());
    }

    @Test
    void aFailedCopyOntoTheTx1000IsTold() throws Exception {
        // A non-empty directory named like the list file makes the copy onto the TX1000 fail.
        new File(Fixtures.caller("TX1000"), "snd_list.fls/lock").mkdirs();
        home.mkdirs();
        Files.write(new File(home, "snd_list.fls").toPath(), "V2 0 0\nFILELIST END\nSEQLIST END\n".getBytes(StandardCharsets.UTF_8));
        MainInterface window = boot();
        answer("Yes");
        assertTrue(answer("OK").contains("Unable to update the TX1000"));
        settle();
        window.dispose();
    }

    @Test
    void soundCardPrintsTheCallersNames() throws Exception {
        stubCaller();
        boot().dispose();
        Printable card = MainInterface.getSoundListPrintable();
        // A white letter page in points; the default PageFormat starts its printable area 72
        // points in, so 92 in the scan below is 72 + 20.
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 612, 792);
        g.setColor(java.awt.Color.BLACK);
        PageFormat format = new PageFormat();
        assertEquals(Printable.PAGE_EXISTS, card.print(g, format, 0));
        // Page index 3 must report no page.
        assertEquals(Printable.NO_SUCH_PAGE, card.print(g, format, 3));
        int ink = 0;
        // the first column, from x 20 and y 15 inside the margins
        for (int x = 92; x < 160; x++) {
            for (int y = 80; y < 100; y++) {
                ink += page.getRGB(x, y) == java.awt.Color.WHITE.getRGB() ? 0 : 1;
            }
        }
        // More than 20 dark pixels in that patch means text was drawn there; the glyphs themselves
        // are not checked.
        assertTrue(ink > 20, "ink " + ink);
    }

    @Test
    void radioChannelIsReadAndSavedWithinItsRange() throws Exception {
        stubCaller();
        MainInterface window = boot();
        EventQueue.invokeAndWait(MainInterface.bnSetRadioChannel::doClick);
        UISetChannel setChannel = window(UISetChannel.class);
        // The current channel shows the ADDR value 3 from the stubbed settings.
        assertEquals("3", UISetChannel.txCurrentChannel.getText());
        // The new channel is the text field that accepts input.
        JTextField newChannel = find(setChannel, JTextField.class, JTextField::isEditable);

        // A value above 15 and a non-number are both refused with the same range note.
        for (String wrong : new String[] {"16", "abc"}) {
            newChannel.setText(wrong);
            press(button(setChannel, "Save"));
            assertTrue(answer("OK").contains("between 0 and 15"), wrong);
            settle();
        }
        // The refused values leave the settings file exactly as it was stubbed.
        assertEquals("ADDR 3\r\nVOL 20\r\n", read(settings));

        // a settings file that can't be written is told, and the window stays for another Save
        delete(settings);
        new File(settings, "lock").mkdirs();
        newChannel.setText("7");
        press(button(setChannel, "Save"));
        assertTrue(answer("OK").contains("Unable to save the channel"));
        settle();
        // After a failed write the dialog stays open, so the 7 still in the field can be saved
        // again once the block is gone.
        assertTrue(setChannel.isShowing());
        delete(settings);
        press(button(setChannel, "Save"));
        assertTrue(answer("OK").contains("Channel updated"));
        settle();
        // Only the ADDR line changes; the VOL line and the CR LF endings are kept.
        assertEquals("ADDR 7\r\nVOL 20\r\n", read(settings));
        window.dispose();
    }

    @Test
    void callerWithoutSettingsIsTold() throws Exception {
        // An FX3 caller folder with no settings file in it.
        Fixtures.caller("FX3");
        MainInterface window = boot();
        press(MainInterface.bnSetRadioChannel);
        assertTrue(answer("OK").contains("no radio channel settings"));
        settle();
        // The refusal is also written to the log in the home FOXPRO folder, which must contain
        // this fixed code.
        assertTrue(read(new File(home, "jeconfig/fppu.log")).contains("696F060"));
        window.dispose();
    }
}
