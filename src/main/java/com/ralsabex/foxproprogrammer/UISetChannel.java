/*
 * Lets the user pick a new radio channel and writes it to the device's settings file. The Save
 * handler takes the allowed range from Device.stDeviceVolumeLabel and parses txNewChannel. It then
 * replaces the first entry of the shared Global.arSettings list with an "ADDR n" line and rewrites
 * settings/settings.dat under Device.stDeviceAccessPoint from that list. The list must already
 * hold the loaded settings, with the channel line at index 0, before Save is pressed. main opens
 * the window on its own on the Swing event thread.
 */
package com.ralsabex.foxproprogrammer;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class UISetChannel extends JFrame {

    public UISetChannel() {
        initComponents();
    }

    private void initComponents() {

        lbHeader = new JLabel();
        txCurrentChannel = new JTextField();
        txNewChannel = new JTextField();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jToggleButton1 = new JToggleButton();
        jButton1 = new JButton();

        // Fixed size, and the layout below depends on the sizes packed from it, so making it
        // resizable would need the groups revisited.
        setResizable(false);
        setType(Window.Type.UTILITY);

        lbHeader.setFont(new Font("Tahoma", Font.PLAIN, 18));
        lbHeader.setText("Set Radio Channel");

        // Read-only display; the Save handler never reads it back and asks
        // Global.getRadioChannel() for the current channel instead.
        txCurrentChannel.setEditable(false);
        txCurrentChannel.setFont(new Font("Tahoma", Font.PLAIN, 14));

        txNewChannel.setFont(new Font("Tahoma", Font.PLAIN, 14));

        jLabel1.setText("New Radio Channel:");

        jLabel2.setText("Current Radio Channel:");

        // A toggle button, so each click also flips its selected state; the action listener fires
        // on every click either way, and nothing here reads that state.
        jToggleButton1.setText("Save");
        jToggleButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });

        // Cancel only disposes the window, leaving Global.arSettings and the settings file
        // untouched.
        jButton1.setText("Cancel");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Two columns: the labels with Save under them, and the two 83-pixel text fields 18 pixels
        // to their right. The header is 49 pixels in, and Cancel is pushed to the right edge with
        // a 29-pixel margin by a flexible leading gap.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(49)
                        .addComponent(lbHeader))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel2)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jToggleButton1)
                                .addComponent(jLabel1)))
                        .addGap(18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txNewChannel, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txCurrentChannel, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton1)
                .addGap(29))
        );
        // Rows from top to bottom: header, current channel, new channel, then Save and Cancel on
        // one baseline; both text fields are held at 30 pixels high.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(7)
                .addComponent(lbHeader)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txCurrentChannel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txNewChannel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jToggleButton1))
                .addGap(12))
        );
        pack();
        // A null reference component centres the packed window on the screen.
        setLocationRelativeTo(null);
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Checks the entered channel against the range for the connected device, then rewrites the
     * whole settings file with a new "ADDR" line. The window closes on every path except a value
     * out of range or not a number, and a failed write, which leave it open for another try.
     */
    private void jToggleButton1ActionPerformed(ActionEvent evt) {
        // Used only to spot an unchanged value; the text shown in txCurrentChannel plays no part
        // in this decision.
        int channelCurrent = Global.getRadioChannel();
        int chanMin = 0;
        // Both stay 0 when the label matches none of the listed devices, so then only 0 passes the
        // range check.
        int chanMax = 0;
        // determine valid channel range based on device type
        if ("X2S".equals(Device.stDeviceVolumeLabel) || "XWAVE_X2S".equals(Device.stDeviceVolumeLabel) || "HIJACK".equals(Device.stDeviceVolumeLabel)) {
            // 16 channels (0 through 15)
            chanMin = 0;
            chanMax = 15;
        } else if ("HAMMERJACK2".equals(Device.stDeviceVolumeLabel)) {
            // 3 channels (1 through 3)
            chanMin = 1;
            chanMax = 3;
        }
        // validate the user-entered value
        String c = txNewChannel.getText();
        int channelNew;
        try {
            // Integer.parseInt rejects empty text, surrounding spaces and decimals, and all of
            // these go to the message below. A sign is accepted, so "-1" parses and is then
            // stopped by the range check.
            channelNew = Integer.parseInt(c);
        } catch (NumberFormatException ex) {
            Internal.popupMessage("The value entered must be between " + chanMin + " and " + chanMax + ".", "FOXPRO Programmer: Invalid Value");
            return;
        }
        // Example: on a HAMMERJACK2 the range is 1..3, so entering 4 shows "between 1 and 3" and
        // returns with the window still open, while 0 on an X2S passes.
        if (channelNew > chanMax || channelNew < chanMin) {
            Internal.popupMessage("The value entered must be between " + chanMin + " and " + chanMax + ".", "FOXPRO Programmer: Invalid Value");
            return;
        }
        // An unchanged channel closes the window without rewriting the file.
        if (channelNew == channelCurrent) {
            dispose();
        } else {
            // change the channel line in the settings array
            String newChannelLine = "ADDR " + channelNew;
            // Index 0 is taken to be the channel line; an empty list throws
            // IndexOutOfBoundsException here, before any file is touched.
            Global.arSettings.set(0, newChannelLine);
            // remove the existing settings file
            String settingsFile = Device.stDeviceAccessPoint + File.separator + "settings" + File.separator + "settings.dat";
            File inSettingsFile = new File(settingsFile);
            // The boolean result of delete is not checked; the FileOutputStream below creates the
            // file or truncates it in either case.
            inSettingsFile.delete();
            // create the new settings file and put the settings array into that file
            String newContent = "";
            // Each entry gets CRLF after it, including the last; for example, ["ADDR 5", "line2"]
            // becomes "ADDR 5\r\nline2\r\n".
            for (int x = 0; x < Global.arSettings.size(); x++) {
                newContent += Global.arSettings.get(x).toString() + "\r\n";
            }
            // Passing a CharsetEncoder rather than a Charset means malformed text, such as a lone
            // surrogate, raises a CharacterCodingException, which is an IOException, instead of
            // being replaced. That exception lands in the IOException catch below.
            try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(inSettingsFile), Charset.forName("UTF-8").newEncoder())) {
                out.write(newContent);
                // Closing here flushes the text before the success message appears; the later
                // try-with-resources close has no effect on a writer that is already closed.
                out.close();
                Internal.popupMessage("Channel updated successfully!", "FOXPRO Programmer: Notice");
                // Reached only after a successful write, so code that later reads
                // Global.arSettings sees an empty list until it is filled again.
                Global.arSettings = new ArrayList<>();
            } catch (FileNotFoundException ex) {
                // FileOutputStream throws FileNotFoundException when the file cannot be opened for
                // writing, for example when the settings folder is missing or read-only.
                Logger.getLogger(UISetChannel.class.getName()).log(Level.SEVERE, null, ex);
                // The old file may be gone already; the settings stay in Global.arSettings for Save.
                Internal.popupMessage("Unable to save the channel on the caller. Make sure that it is connected and isn't write protected, then Save again.", "FOXPRO Programmer: Write Error");
                return;
            } catch (IOException ex) {
                Logger.getLogger(UISetChannel.class.getName()).log(Level.SEVERE, null, ex);
                Internal.popupMessage("Unable to save the channel on the caller. Make sure that it is connected and isn't write protected, then Save again.", "FOXPRO Programmer: Write Error");
                return;
            }
        }
        dispose();
    }

    /**
     * Standalone entry point: it switches to Nimbus when that look and feel is installed and
     * otherwise keeps the default. Any failure is only logged, and the window still opens.
     */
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
            Logger.getLogger(UISetChannel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(UISetChannel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(UISetChannel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(UISetChannel.class.getName()).log(Level.SEVERE, null, ex);
        }


        // Builds and shows the window on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new UISetChannel().setVisible(true);
            }
        });
    }
    // Variables declaration
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JToggleButton jToggleButton1;
    private JLabel lbHeader;
    /**
     * Public and static, so other classes can reach this field without an instance; each new
     * UISetChannel replaces it, so it refers to the most recently built window.
     */
    public static JTextField txCurrentChannel;
    private JTextField txNewChannel;
    // End of variables declaration
}
