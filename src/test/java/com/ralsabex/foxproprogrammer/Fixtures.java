package com.ralsabex.foxproprogrammer;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Callers as folders under /media, where the Linux scan looks, the boot, and a hand on the
 * windows and dialogs the way a user works them.
 */
final class Fixtures {

    static File caller(String label) {
        File volume = new File("/media", label);
        volume.mkdirs();
        return volume;
    }

    static void delete(File f) throws IOException {
        if (f.exists()) {
            try (Stream<Path> paths = Files.walk(f.toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** Empties what an earlier boot in this JVM left, as a fresh start of the program would. */
    static void reset() {
        Global.blSoftValidDevice = false;
        Device.stDeviceVolumeLabel = null;
        Device.itDeviceFileCount = 0;
    }

    /**
     * Boots on the event thread as main does, after reset; returns once boot is done or waits in
     * a dialog.
     */
    static MainInterface boot() throws Exception {
        reset();
        final MainInterface[] window = new MainInterface[1];
        EventQueue.invokeLater(() -> {
            window[0] = new MainInterface();
            window[0].boot();
        });
        settle();
        return window[0];
    }

    /** A mono 8 kHz WAV file of the given length. */
    static File wav(File f, double seconds) throws IOException {
        f.getParentFile().mkdirs();
        byte[] samples = new byte[(int) (8000 * seconds)];
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length),
                AudioFileFormat.Type.WAVE, f);
        return f;
    }

    static <T extends Component> T find(Container in, Class<T> type, Predicate<T> test) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AbstractButton button(Container in, String text) {
        return find(in, AbstractButton.class, b -> text.equals(b.getText()));
    }

    static <T extends Window> T window(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    /** Presses a button on the event thread without waiting, as the dialog it opens would block. */
    static void press(AbstractButton b) {
        EventQueue.invokeLater(b::doClick);
    }

    static void settle() throws Exception {
        EventQueue.invokeAndWait(() -> { });
    }

    /**
     * Waits for the open dialog and answers it: the text typed into an input dialog, or the
     * button of that name; returns the dialog's message.
     */
    static String answer(String choice) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                JOptionPane pane = w instanceof JDialog && w.isShowing()
                        ? find((JDialog) w, JOptionPane.class, p -> true) : null;
                if (pane != null) {
                    EventQueue.invokeAndWait(() -> {
                        Object value = JOptionPane.OK_OPTION;
                        if (pane.getWantsInput()) {
                            pane.setInputValue(choice);
                        }
                        for (Object option : pane.getOptions() == null ? new Object[0] : pane.getOptions()) {
                            if (option.equals(choice)) {
                                value = option;
                            }
                        }
                        pane.setValue(value);
                    });
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(50);
        }
        fail("no dialog opened");
        return null;
    }
}
