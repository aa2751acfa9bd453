/*
 * Builds an always-on-top progress window: a bold heading, a framed panel holding an operation
 * label and a smaller counter label, and an orange progress bar. It has no logic of its own.
 * lbCurrentOp, pbProgress and tbbytecounter are static and package-visible, so other classes in
 * the package update the display through them while work runs. Because closing is disabled, the
 * code that shows the window also has to dispose of it.
 */
package com.ralsabex.foxproprogrammer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Window;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

public class UIStatusBarOverlay extends JFrame {

    public UIStatusBarOverlay() {
        initComponents();
        repaint();
    }

    private void initComponents() {

        pnlParent = new JPanel();
        pbProgress = new JProgressBar();
        pnlStatusText = new JPanel();
        lbCurrentOp = new JLabel();
        tbbytecounter = new JLabel();
        lbheading = new JLabel();

        // The close control does nothing, so the user cannot dismiss the window mid-operation;
        // whoever opened it has to call dispose or setVisible(false).
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Operation in Progress");
        // Kept above other windows while work runs, and the 719 by 185 minimum stops the later
        // pack() from sizing it below that.
        setAlwaysOnTop(true);
        setMinimumSize(new Dimension(719, 185));
        setResizable(false);
        setType(Window.Type.UTILITY);

        // A rounded, 1-pixel black frame around all the content.
        pnlParent.setBorder(new LineBorder(new Color(0, 0, 0), 1, true));

        pbProgress.setForeground(new Color(255, 153, 51));

        pnlStatusText.setBackground(new Color(247, 245, 245));
        pnlStatusText.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));

        lbCurrentOp.setFont(new Font("SansSerif", Font.PLAIN, 12));
        lbCurrentOp.setText("Pending operation...");
        lbCurrentOp.setToolTipText("");

        // Smaller font for a secondary line; the label starts with no text until other code sets
        // it.
        tbbytecounter.setFont(new Font("SansSerif", Font.PLAIN, 10));

        GroupLayout pnlStatusTextLayout = new GroupLayout(pnlStatusText);
        pnlStatusText.setLayout(pnlStatusTextLayout);
        // Both labels share one left-aligned column, and the flexible right gap lets the panel be
        // wider than its text.
        pnlStatusTextLayout.setHorizontalGroup(
            pnlStatusTextLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlStatusTextLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlStatusTextLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lbCurrentOp)
                    .addComponent(tbbytecounter))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // 21 pixels above the operation label, with the counter directly below it and the
        // remaining height at the bottom.
        pnlStatusTextLayout.setVerticalGroup(
            pnlStatusTextLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlStatusTextLayout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(lbCurrentOp)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tbbytecounter)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        lbheading.setFont(new Font("SansSerif", Font.BOLD, 14));
        lbheading.setText("Operation in Progress - Please be Patient");

        GroupLayout pnlParentLayout = new GroupLayout(pnlParent);
        pnlParent.setLayout(pnlParentLayout);
        // The non-resizable parallel group gives the status panel the group's width, which is at
        // least the bar's 680-pixel preferred width. The heading sits 208 pixels from the left
        // with at least 215 pixels to its right.
        pnlParentLayout.setHorizontalGroup(
            pnlParentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlParentLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pnlParentLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(pnlStatusText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pbProgress, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE))
                .addGap(23, 23, 23))
            .addGroup(pnlParentLayout.createSequentialGroup()
                .addGap(208, 208, 208)
                .addComponent(lbheading)
                .addContainerGap(215, Short.MAX_VALUE))
        );
        // A flexible gap on top pushes the heading, the status panel and the 26-pixel bar to the
        // bottom, 30 pixels above the frame edge.
        pnlParentLayout.setVerticalGroup(
            pnlParentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlParentLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lbheading)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlStatusText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pbProgress, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                .addGap(30, 30, 30))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlParent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The outer panel fills the width but keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(pnlParent, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Standalone entry point for viewing the window alone; a failure to set Nimbus is logged and
     * the default look and feel stays.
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
            Logger.getLogger(UIStatusBarOverlay.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(UIStatusBarOverlay.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(UIStatusBarOverlay.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(UIStatusBarOverlay.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Created and shown on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new UIStatusBarOverlay().setVisible(true);
            }
        });
    }
    // Variables declaration
    static JLabel lbCurrentOp;
    private JLabel lbheading;
    static JProgressBar pbProgress;
    private JPanel pnlParent;
    private JPanel pnlStatusText;
    static JLabel tbbytecounter;
    // End of variables declaration
}
