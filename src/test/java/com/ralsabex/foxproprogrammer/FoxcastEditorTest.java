/*
 * Drives the FOXCAST editor, opened through the main window's button on a stubbed FUSION caller,
 * through its buttons and dialogs. Each test issues commands through command and addSound, which
 * press a button and then reply in order to the dialogs that follow. The tests then check the
 * sequence text, the estimated length field and the .seq files written to the caller's Sounds
 * folder. Editor state is read, and sometimes set, through static fields of UIFoxcastEditor and
 * MainInterface, so every test boots a fresh window and ends by closing the editor and deleting
 * the whole volume.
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
import static com.ralsabex.foxproprogrammer.Fixtures.wav;
import static com.ralsabex.foxproprogrammer.Fixtures.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The FOXCAST editor as the main window's button opens it, on a FUSION caller. */
class FoxcastEditorTest {

    /**
     * Built by the wav calls in openEditor and removed whole in closeEditor.
     */
    private final File volume = new File("/media/FUSION");
    private final File sounds = new File(volume, "Sounds");
    private MainInterface main;
    private UIFoxcastEditor editor;

    @BeforeEach
    void openEditor() throws Exception {
        // The three-digit prefix is the sound number a sequence refers to, so list index 2 is
        // sound 3, not sound 2; the durations in seconds feed the length estimate.
        wav(new File(sounds, "000 Yip.wav"), 1.0);
        wav(new File(sounds, "001 Bark.wav"), 2.0);
        wav(new File(sounds, "003 Howl.wav"), 1.5);
        main = boot();
        // The click runs on the event thread, as a real click would, and window then fetches the
        // editor frame it opened.
        EventQueue.invokeAndWait(MainInterface.bnFoxcastEditor::doClick);
        editor = window(UIFoxcastEditor.class);
    }

    @AfterEach
    void closeEditor() throws Exception {
        EventQueue.invokeAndWait(button(editor, "Close Editor")::doClick);
        // The main window's FOXCAST button is disabled while the editor is open, as the first test
        // checks, and closing must enable it again.
        assertTrue(MainInterface.bnFoxcastEditor.isEnabled());
        main.dispose();
        delete(volume);
    }

    /**
     * Replies go to the dialogs in the order they appear, so a command that asks nothing, such as
     * Open Sequence, gets no answers.
     */
    private void command(String name, String... answers) throws Exception {
        press(button(editor, name));
        for (String a : answers) {
            answer(a);
        }
        settle();
    }

    private void addSound(int index, String repeat) throws Exception {
        // The predicate accepts any JList, so this relies on the editor holding just the one sound
        // list.
        JList sounds = find(editor, JList.class, l -> true);
        EventQueue.invokeAndWait(() -> sounds.setSelectedIndex(index));
        command("Add Sound", repeat);
    }

    @Test
    void sequenceIsBuiltSavedOpenedAndSavedBack() throws Exception {
        assertFalse(MainInterface.bnFoxcastEditor.isEnabled());
        command("Add Volume", "20");
        addSound(1, "3");
        command("Add Pause", "5");
        command("Add Long Pause", "2");
        command("Decoy Toggle", "Set Decoy On");
        command("End Sequence", "Quit");
        // 3 x 2 s of sound, 5 s of pause and 2 minutes of long pause
        assertEquals("2 min. 11 sec.", UIFoxcastEditor.tbEstSequenceLength.getText());
        press(button(editor, "Save"));
        answer("S00 Hunt");
        assertTrue(answer("OK").contains("saved successfully"));
        settle();
        // Each command becomes one line: Add Sound writes the sound number and then the repeat
        // count, Set Decoy On writes D 1, and Quit ends the sequence with a bare Q.
        assertEquals("V 20\nS 1 3\nP 5\nH 2\nD 1\nQ", read(new File(sounds, "S00 Hunt.seq")));

        // A sequence written straight to disk tests loading a file the editor did not make.
        File stored = new File(sounds, "S01 Stand.seq");
        Files.write(stored.toPath(), "V 10\nS 3 1\nJ".getBytes(StandardCharsets.UTF_8));
        command("Open Sequence");
        BrowseFSDialog_files browser = window(BrowseFSDialog_files.class);
        JFileChooser chooser = find(browser, JFileChooser.class, c -> true);
        EventQueue.invokeAndWait(() -> {
            chooser.setSelectedFile(stored);
            chooser.approveSelection();
        });
        assertEquals("V 10\nS 3 1\nJ", UIFoxcastEditor.taSequence.getText());
        // S 3 1 is one play of 003 Howl, so the estimate is 1.5 seconds with no minutes part.
        assertEquals("1.5 seconds", UIFoxcastEditor.tbEstSequenceLength.getText());
        UIFoxcastEditor.taSequence.setText("V 10\nS 0 2\nJ");
        press(button(editor, "Save"));
        // Saving a loaded sequence still asks for a name; the reply here is the loaded file's own
        // name.
        assertTrue(answer("S01 Stand.seq").contains("name for the sequence"));
        answer("OK");
        settle();
        assertEquals("V 10\nS 0 2\nJ", read(stored));
        // The save went to the loaded file's full path, not to a relative file in the working
        // directory.
        assertFalse(new File("S01 Stand.seq").exists());
    }

    @Test
    void aSaveThatFailsIsTold() throws Exception {
        command("Add Volume", "20");
        command("End Sequence", "Quit");
        File busy = new File(sounds, "S02 Busy.seq");
        // A non-empty directory sits where the .seq file would go, so writing it fails without any
        // change to permissions.
        new File(busy, "lock").mkdirs();
        press(button(editor, "Save"));
        answer("S02 Busy");
        assertTrue(answer("OK").contains("Unable to save"));
        settle();
        // and so for a loaded sequence saved back
        UIFoxcastEditor.userLoadedSequence = true;
        UIFoxcastEditor.tbSequenceName.setText(busy.getPath());
        press(button(editor, "Save"));
        answer("S02 Busy.seq");
        assertTrue(answer("OK").contains("Unable to save"));
        settle();
    }

    @Test
    void closingTheWindowIsLikeCloseEditor() throws Exception {
        command("Add Volume", "20");
        command("End Sequence", "Quit");
        // The frame's close event, not the Close Editor button, must give the same clean-up:
        // button enabled, ended flag cleared and window disposed.
        EventQueue.invokeAndWait(() -> editor.dispatchEvent(new WindowEvent(editor, WindowEvent.WINDOW_CLOSING)));
        assertTrue(MainInterface.bnFoxcastEditor.isEnabled());
        assertFalse(UIFoxcastEditor.sequenceEnded);
        assertFalse(editor.isDisplayable());
    }

    @Test
    void commandsOutOfOrderAreRefused() throws Exception {
        command("Add Volume", "20");
        press(button(editor, "Add FOXPITCH"));
        assertTrue(answer("OK").contains("Cannot insert Fox Pitch"));
        command("Start Loop", "10");
        press(button(editor, "Start Loop"));
        assertTrue(answer("OK").contains("A loop is already open"));
        press(button(editor, "Save"));
        assertTrue(answer("OK").contains("has not been ended"));
        settle();
        // The refused commands add nothing: only the volume line and the open loop remain, and the
        // refused save writes no file.
        assertEquals("V 20\nL 10 ; Start of Loop\n", UIFoxcastEditor.taSequence.getText());
        assertFalse(new File(sounds, "S00 Hunt.seq").exists());
    }

    @Test
    void lengthFollowsSoundNumbersAndCountsWholeMinutes() throws Exception {
        command("Add Volume", "20");
        addSound(2, "1");
        assertEquals("1.5 seconds", UIFoxcastEditor.tbEstSequenceLength.getText());
        // 3725 s is 62 × 60 + 5, so minutes are not folded into hours.
        UIFoxcastEditor.setLengthValue(3725);
        assertEquals("62 min. 5 sec.", UIFoxcastEditor.tbEstSequenceLength.getText());
    }
}
