/*
 * Shows the host's log file in a scrolling text area and lets the user delete it. The constructor
 * builds the components, then reads the file named by Host.stHostDIR_Logging and
 * Host.stHostFile_Log into taSystemMsgs line by line. Clear All deletes that same file and empties
 * the area, and Close disposes the window. main opens the viewer on its own on the event thread.
 */
package com.ralsabex.foxproprogrammer;

import java.awt.Button;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public class UISystemMessageViewer extends JFrame {

    public UISystemMessageViewer() throws IOException {
        initComponents();
        // The Clear All handler rebuilds this path from the same two Host fields; changing one
        // place without the other would show one file and delete a different one.
        String logFile = Host.stHostDIR_Logging + File.separator + Host.stHostFile_Log;
        String str;
        // Read as UTF-8. readLine strips each line ending and the loop adds "\n", so "a\r\nb" is
        // shown as "a\nb\n".
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(logFile), "UTF-8"))) {
            while ((str = in.readLine()) != null) {
                taSystemMsgs.append(str + "\n");
            }
        } catch (IOException e) {
            // A missing or unreadable file is reported through Internal.writeLog. The window still
            // opens, showing whatever lines were appended before the failure, possibly none.
            Internal.writeLog("Error Code: 696F053 - unable to access the system message file.");
        }
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        taSystemMsgs = new JTextArea();
        btClose = new JButton();
        lbHeader = new JLabel();
        // An AWT Button, unlike the Swing controls around it, so its caption is set with setLabel
        // rather than setText.
        btClearAllMessages = new Button();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("System Generated Messages");
        // With no decorations there is no title bar to show the title or a close box, so the Close
        // button is the on-screen way out; DISPOSE_ON_CLOSE still applies to a system close
        // request.
        setUndecorated(true);
        setResizable(false);
        setType(Window.Type.UTILITY);

        jPanel1.setBackground(new Color(213, 213, 213));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        // 20 columns by 5 rows is only the area's own preferred size; the scroll pane's fixed 455
        // by 213 size decides how much is visible.
        taSystemMsgs.setColumns(20);
        taSystemMsgs.setFont(new Font("SansSerif", Font.PLAIN, 10));
        taSystemMsgs.setRows(5);
        jScrollPane1.setViewportView(taSystemMsgs);

        btClose.setText("Close");
        btClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btCloseActionPerformed(evt);
            }
        });

        lbHeader.setFont(new Font("SansSerif", Font.BOLD, 18));
        lbHeader.setText("System Generated Messages");

        btClearAllMessages.setFont(new Font("Tahoma", Font.PLAIN, 11));
        btClearAllMessages.setLabel("Clear All");
        btClearAllMessages.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btClearAllMessagesActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane is pinned right at 455 pixels with a flexible gap of up to 10 on its
        // left. The header starts 110 pixels in, and Clear All and Close sit at opposite ends of
        // one row.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(0, 10, Short.MAX_VALUE)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 455, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(110, 110, 110)
                        .addComponent(lbHeader)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(btClearAllMessages, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btClose)))
                .addContainerGap())
        );
        // From the top: a flexible gap that absorbs spare height, the header, 18 pixels, the
        // 213-pixel scroll pane, the button row, then a 42-pixel bottom margin.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lbHeader)
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(btClose)
                    .addComponent(btClearAllMessages, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(42, 42, 42))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        // The panel keeps its preferred width and a fixed height of 314 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 314, GroupLayout.PREFERRED_SIZE)
        );

        pack();
        setLocationRelativeTo(null);
    }

    private void btCloseActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * When the file is absent nothing changes, and the text area keeps its contents; setText(null)
     * below empties the area.
     */
    private void btClearAllMessagesActionPerformed(ActionEvent evt) {
        File f = new File(Host.stHostDIR_Logging + File.separator + Host.stHostFile_Log);
        if (f.exists()) {
            f.delete();
            taSystemMsgs.setText(null);
        }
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
            Logger.getLogger(UISystemMessageViewer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(UISystemMessageViewer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(UISystemMessageViewer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(UISystemMessageViewer.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The constructor declares IOException, so the launch catches it here; failures while
        // reading the log are already caught inside the constructor.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    new UISystemMessageViewer().setVisible(true);
                } catch (IOException ex) {
                    Logger.getLogger(UISystemMessageViewer.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }
    // Variables declaration
    private Button btClearAllMessages;
    private JButton btClose;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JLabel lbHeader;
    private JTextArea taSystemMsgs;
    // End of variables declaration
}
