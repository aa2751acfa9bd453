/*
 * Builds the main window with two sound lists and four buttons, then boot runs the start-up steps
 * on the event thread under a progress overlay. Boot fills shared static state in Host, Device and
 * Global and the static lists here, which Internal.toggleUIButtons and the tests reach directly,
 * so the window must be built before boot runs. The FOXCAST Editor button stays disabled unless
 * the caller found is in the FOXCAST device map. Closing the window rewrites the TX1000 list when
 * the caller's list changed, then ends the JVM.
 */
package com.ralsabex.foxproprogrammer;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

/**
 * Main window: the host's and the caller's sound lists and the buttons that open the other
 * windows. main shows it, then boots the program under the progress overlay.
 */
public class MainInterface extends JFrame {

    /**
     * One overlay per window: boot shows it at the start and disposes it when it ends.
     */
    private final UIStatusBarOverlay statusOverlay = new UIStatusBarOverlay();

    public MainInterface() {
        initComponents();
    }

    private void initComponents() {

        lbHostHeading = new JLabel();
        lbDeviceHeading = new JLabel();
        lbDeviceName = new JLabel();
        jScrollPane1 = new JScrollPane();
        lbHostSoundFiles = new JList();
        jScrollPane2 = new JScrollPane();
        lbDeviceSoundFiles = new JList();
        bnFoxcastEditor = new JButton();
        bnPrintSoundList = new JButton();
        bnSetRadioChannel = new JButton();
        bnSystemMessages = new JButton();

        // Closing goes through formWindowClosing, which brings the TX1000 list up to date first.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("FOXPRO Programmer " + Global.stSoftVersion);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        lbHostHeading.setFont(new Font("SansSerif", Font.BOLD, 12));
        lbHostHeading.setText("Sounds on Computer");

        lbDeviceHeading.setFont(new Font("SansSerif", Font.BOLD, 12));
        lbDeviceHeading.setText("Sounds in Caller");

        lbDeviceName.setFont(new Font("SansSerif", Font.PLAIN, 14));
        lbDeviceName.setText("No caller found");

        jScrollPane1.setViewportView(lbHostSoundFiles);
        jScrollPane2.setViewportView(lbDeviceSoundFiles);

        bnFoxcastEditor.setText("FOXCAST Editor");
        // Left disabled here; boot enables it only for a caller in the FOXCAST map, and the
        // editor's Close button enables it again.
        bnFoxcastEditor.setEnabled(false);
        bnFoxcastEditor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bnFoxcastEditorActionPerformed(evt);
            }
        });

        bnPrintSoundList.setText("Print Sound List");
        bnPrintSoundList.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bnPrintSoundListActionPerformed(evt);
            }
        });

        bnSetRadioChannel.setText("Set Radio Channel");
        bnSetRadioChannel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bnSetRadioChannelActionPerformed(evt);
            }
        });

        bnSystemMessages.setText("System Messages");
        bnSystemMessages.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bnSystemMessagesActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbDeviceName)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lbHostHeading)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE))
                        .addGap(18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lbDeviceHeading)
                            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(bnFoxcastEditor)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bnPrintSoundList)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bnSetRadioChannel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bnSystemMessages)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lbDeviceName)
                .addGap(18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lbHostHeading)
                    .addComponent(lbDeviceHeading))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE))
                .addGap(18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bnFoxcastEditor)
                    .addComponent(bnPrintSoundList)
                    .addComponent(bnSetRadioChannel)
                    .addComponent(bnSystemMessages))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // pack sizes the window from the fixed 260 by 360 list sizes in the layout, then it is
        // centred on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Finds the host folders and the caller, fills both lists and the caller's name, with each step
     * shown on the progress overlay.
     */
    void boot() {
        // Shown before the first step, so every step's text appears on it.
        statusOverlay.setVisible(true);
        try {
            bootStep("Identifying the operating system...", 10);
            String osName = System.getProperty("os.name");
            Host.setstHostOSIDFull(osName);
            // Keeps at most three characters, so "Windows 11" gives "Win", "Mac OS X" gives "Mac",
            // and a name shorter than three is kept whole instead of throwing.
            Host.setstHostOSIDMin(osName.substring(0, Math.min(osName.length(), 3)));
            bootStep("Setting up the FOXPRO folders...", 20);
            // Must follow the OS id above; the tests show this call makes the FOXPRO folders and
            // sets Global.blSoftValidOS from that id.
            Host.getLocalConfig();
            bootStep("Looking for a caller...", 30);
            // The list of known callers is built first, because the scan that follows checks
            // mounted volumes against it.
            Device.buildValidDeviceList();
            Device.scanForValidDevice();
            // The caller steps run only when the scan found a caller. With none, the label keeps
            // "No caller found" and the editor button stays disabled.
            if (Global.blSoftValidDevice) {
                bootStep("Removing Mac leftovers from the caller...", 40);
                Device.cleanMacFiles();
                bootStep("Reading the caller's sounds...", 50);
                Device.getDeviceFileList();
                bootStep("Building the TX1000 sound list...", 60);
                Device.generateTX1000Files();
                bootStep("Checking for a TX1000 update...", 70);
                // The update asks Yes or No, and its dialog must not sit behind the overlay.
                statusOverlay.setAlwaysOnTop(false);
                Device.updateTX1000();
                lbDeviceName.setText("Caller found: " + Device.stDeviceFullIdentifier);
                // The key is the caller's volume label, which the tests show is the volume name's
                // first word: "XR6 CALLER" gives "XR6".
                bnFoxcastEditor.setEnabled(Device.mapDevices_Foxcast.containsKey(Device.stDeviceVolumeLabel));
            }
            // The host's sounds are read whether or not a caller was found.
            bootStep("Reading the computer's sounds...", 90);
            Host.getHostSoundFiles();
            bootStep("Ready", 100);
            // Set only after every step has passed; any failure leaves the boot status as it was.
            Global.setBootStatus(true);
        } catch (Exception ex) {
            statusOverlay.dispose();
            try {
                Internal.writeLog("Error Code: 626F001 - boot failed at: " + UIStatusBarOverlay.lbCurrentOp.getText() + " " + ex);
            } catch (IOException ex1) {
                Logger.getLogger(MainInterface.class.getName()).log(Level.SEVERE, null, ex1);
            }
            Internal.popupMessage("Unable to start: " + ex, "FOXPRO Programmer: Bootstrap Error");
        }
        // Reached on both paths, so the overlay never stays open after boot.
        statusOverlay.dispose();
    }

    /**
     * Steps are numbered 10 to 100 and given in rising order, so the bar only moves forward.
     */
    private void bootStep(String operation, int progress) {
        UIStatusBarOverlay.lbCurrentOp.setText(operation);
        UIStatusBarOverlay.pbProgress.setValue(progress);
        // Boot runs on the event thread, so the overlay is painted here and not once boot is done.
        statusOverlay.getRootPane().paintImmediately(statusOverlay.getRootPane().getBounds());
    }

    private void bnFoxcastEditorActionPerformed(ActionEvent evt) {
        // Close Editor in the editor enables it again.
        bnFoxcastEditor.setEnabled(false);
        new UIFoxcastEditor().setVisible(true);
    }

    /**
     * The caller's list, one entry a line, for the printer.
     */
    static PrintHandler getSoundListPrintable() {
        // Each entry's text ends with a newline, so three entries give "a\nb\nc\n". The entry
        // count is passed to PrintHandler with the text.
        ListModel model = lbDeviceSoundFiles.getModel();
        StringBuilder text = new StringBuilder();
        for (int x = 0; x < model.getSize(); x++) {
            text.append(model.getElementAt(x)).append("\n");
        }
        return new PrintHandler(text.toString(), model.getSize());
    }

    private void bnPrintSoundListActionPerformed(ActionEvent evt) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(getSoundListPrintable());
        // printDialog returns false on Cancel, and then nothing is printed.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException ex) {
                Logger.getLogger(MainInterface.class.getName()).log(Level.SEVERE, null, ex);
                Internal.popupMessage("Unable to print the sound list.", "FOXPRO Programmer: Print Error");
            }
        }
    }

    /**
     * Reads the caller's settings file into Global.arSettings, its first line "ADDR n" giving the
     * channel, and opens UISetChannel on it.
     */
    private void bnSetRadioChannelActionPerformed(ActionEvent evt) {
        String settingsFile = Device.stDeviceAccessPoint + File.separator + "settings" + File.separator + Global.flSettings;
        // A new list on each press, so lines from an earlier press don't stay behind.
        Global.arSettings = new ArrayList();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(settingsFile), "UTF-8"))) {
            String str;
            while ((str = in.readLine()) != null) {
                Global.arSettings.add(str);
            }
            // The first line is split on whitespace and its second word parsed: "ADDR 12" gives
            // 12. Only a read failure reaches the catch below.
            Global.setRadioChannel(Integer.parseInt(Global.arSettings.get(0).toString().split("\\s+")[1]));
            // The window is shown first, then its static channel field is filled with the parsed
            // value.
            new UISetChannel().setVisible(true);
            UISetChannel.txCurrentChannel.setText("" + Global.getRadioChannel());
        } catch (IOException ex) {
            try {
                Internal.writeLog("Error Code: 696F060 - unable to read the caller's settings file: " + settingsFile);
            } catch (IOException ex1) {
                Logger.getLogger(MainInterface.class.getName()).log(Level.SEVERE, null, ex1);
            }
            // Shown for any read failure, such as a caller without a settings file.
            Internal.popupMessage("This caller has no radio channel settings.", "FOXPRO Programmer: Notice");
        }
    }

    private void bnSystemMessagesActionPerformed(ActionEvent evt) {
        try {
            // Building the viewer can throw IOException; that failure is only logged and no window
            // opens.
            new UISystemMessageViewer().setVisible(true);
        } catch (IOException ex) {
            Logger.getLogger(MainInterface.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * A sequence saved in the editor changes the caller's list, so the TX1000 list is written
     * again before the program exits.
     */
    private void formWindowClosing(WindowEvent evt) {
        // The TX1000 list is rewritten only when the caller's list has changed since boot.
        if (Device.blDeviceListChange) {
            try {
                // A failure here is logged and the program still exits.
                Device.generateTX1000Files();
            } catch (Exception ex) {
                Logger.getLogger(MainInterface.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Ends the whole JVM, so any other open windows close with it.
        System.exit(0);
    }

    public static void main(String args[]) {

        // look and feel
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(MainInterface.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(MainInterface.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(MainInterface.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MainInterface.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Window building and boot both run on the event thread.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                MainInterface mainWindow = new MainInterface();
                mainWindow.setVisible(true);
                // Called after setVisible, so the window is on screen behind the overlay. Boot
                // holds the event thread until it is done, which is why bootStep paints the
                // overlay by hand.
                mainWindow.boot();
            }
        });
    }
    // Variables declaration
    static JButton bnFoxcastEditor;
    static JButton bnPrintSoundList;
    static JButton bnSetRadioChannel;
    static JButton bnSystemMessages;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel lbDeviceHeading;
    private JLabel lbDeviceName;
    private JLabel lbHostHeading;
    /**
     * Static so getSoundListPrintable, Internal and the tests reach them without an instance. Each
     * new MainInterface replaces them.
     */
    static JList lbDeviceSoundFiles;
    static JList lbHostSoundFiles;
    // End of variables declaration
}
