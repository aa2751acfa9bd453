/*
 * Shows a file chooser opened in the caller's sounds folder and filtered to .seq files. Choosing
 * Open reads the file as UTF-8 into the FOXCAST editor's static fields and works out whether the
 * sequence ends. Cancel, or a file that can't be read, only closes the window after the error is
 * reported. The chooser's action listener is the only way out: fcBrowserActionPerformed handles
 * both buttons and disposes the frame either way.
 */
package com.ralsabex.foxproprogrammer;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File browser for Global.itBrowseForType 2: picks a sequence file on the caller and loads it into
 * the FOXCAST editor.
 */
public class BrowseFSDialog_files extends JFrame {

    public BrowseFSDialog_files() {
        initComponents();
    }

    private void initComponents() {

        // The start folder is read from Device.stDeviceMountPoint once, when the window is built,
        // so later changes to that field don't move an open chooser.
        fcBrowser = new JFileChooser(Device.stDeviceMountPoint);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Open Sequence");

        // Only .seq files are listed at first, and the extension matches in any case. The
        // chooser's accept-all filter is still offered, so another file can be picked.
        fcBrowser.setFileFilter(new FileNameExtensionFilter("FOXCAST Sequences (*.seq)", "seq"));
        // A JFileChooser used as a plain component fires an action event for both Open and Cancel.
        // The handler tells them apart by the event's command.
        fcBrowser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fcBrowserActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(fcBrowser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(fcBrowser, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Open puts the sequence in the editor as a loaded, modified one, so Save offers its name;
     * Cancel only closes.
     */
    private void fcBrowserActionPerformed(ActionEvent evt) {
        // Only APPROVE_SELECTION loads a file; CANCEL_SELECTION goes straight to dispose.
        if (JFileChooser.APPROVE_SELECTION.equals(evt.getActionCommand())) {
            File sequence = fcBrowser.getSelectedFile();
            try {
                // The whole file is read before any editor field is touched, so a missing or
                // unreadable file throws here and leaves the editor as it was.
                String text = new String(Files.readAllBytes(sequence.toPath()), "UTF-8");
                UIFoxcastEditor.taSequence.setText(text);
                UIFoxcastEditor.tbSequenceName.setText(sequence.getPath());
                UIFoxcastEditor.userLoadedSequence = true;
                UIFoxcastEditor.sequenceModified = true;
                // trim drops trailing blank lines so the last element is the last command:
                // "A\nB\nR\n\n" gives "R". The second trim removes a leftover "\r" from Windows
                // line endings. An empty file splits to one empty line.
                String[] lines = text.trim().split("\\n");
                String lastLine = lines[lines.length - 1].trim();
                // The sequence counts as ended only when its last line is exactly R, Q or J.
                // Anything else, an empty file included, gives false.
                UIFoxcastEditor.sequenceEnded = "R".equals(lastLine) || "Q".equals(lastLine) || "J".equals(lastLine);
                // Called after the text and flags are set, so the length is taken from the newly
                // loaded sequence.
                UIFoxcastEditor.getSequenceLength();
            } catch (IOException ex) {
                Logger.getLogger(BrowseFSDialog_files.class.getName()).log(Level.SEVERE, null, ex);
                Internal.popupMessage("Unable to open the sequence " + sequence.getName() + ".", "FOXCAST Editor: Error");
            }
        }
        // Reached after success, failure and Cancel alike, so the window always closes once the
        // chooser is answered.
        dispose();
    }

    /**
     * Shows the chooser on its own, with Nimbus when it is installed; a look-and-feel failure is
     * logged and the default look is kept.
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
            Logger.getLogger(BrowseFSDialog_files.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(BrowseFSDialog_files.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(BrowseFSDialog_files.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(BrowseFSDialog_files.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new BrowseFSDialog_files().setVisible(true);
            }
        });
    }
    // Variables declaration
    private JFileChooser fcBrowser;
    // End of variables declaration
}
