/*
 * Builds a Swing window for composing a FOXCAST command sequence as plain text, one command per
 * line such as V 30, S 12 2, P 10 or L 5, and for writing that text to a .seq file under the
 * caller's mount point. Each command button prompts the user, checks the entry, and appends a line
 * to the shared text area. Static flags record whether a volume or pause was added, whether a loop
 * is open and whether the sequence was ended, and they decide which buttons may still append. The
 * constructor shows or hides device-specific buttons by looking up Device.stDeviceVolumeLabel in
 * static label sets. After sound and pause lines, getSequenceLength parses the whole text again to
 * refresh the estimated length. Save needs the sequence to be modified and ended, and Clear and
 * Close reset the flags.
 */
package com.ralsabex.foxproprogrammer;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * FOXCAST Controller Programmer Editor
 *
 */
public final class UIFoxcastEditor extends javax.swing.JFrame {
    /**
     * Used as a set of device volume labels: every value is null and only containsKey is read. The
     * constructor uses it to show or hide Add Long Pause. Because the map is static it outlives
     * each editor, and putting the same keys again on later constructions leaves it unchanged.
     */
    private static final HashMap<String, String> map_longpause = new HashMap<>();
    /**
     * Label set for Set AUX Line, checked the same way as the long-pause set.
     */
    private static final HashMap<String, String> map_auxline = new HashMap<>();
    /**
     * Label set for Add FOXPITCH, checked the same way as the long-pause set.
     */
    private static final HashMap<String, String> map_foxpitch = new HashMap<>();
    /**
     * Label set for FOXMOTION Toggle, checked the same way as the long-pause set.
     */
    private static final HashMap<String, String> map_foxmotion = new HashMap<>();
    /**
     * Label set that controls Start Loop and End Loop together.
     */
    private static final HashMap<String, String> map_loops = new HashMap<>();
    /**
     * Nothing in this class assigns this field, so it stays null. The option dialogs therefore get
     * a null parent component, and JOptionPane places them on its default frame.
     */
    private Component frame;
    /**
     * Holds a code for the last command button that wrote a line or tried to: V, S, P, D, A, LS,
     * LE or ES. Its only reader is the check for "S" that FOXPITCH and FOXMOTION make. It is null
     * in a new editor and after Clear.
     */
    private String lastCommand = null;
    
    /**
     * Editor State: 0 = empty, 1 = not empty
     */
    private static int editorState = 0;
    /**
     * Creates new form UIFoxcastEditor
     */
    public UIFoxcastEditor() {
        // Must run first, because it creates every component the rest of the constructor touches.
        // That includes the static taSequence, tbSequenceName and tbEstSequenceLength, which each
        // new editor replaces.
        initComponents();
        
        // Fills the left list from Device's sound list. Add Sound later parses the first three
        // characters of the chosen entry as the sound number.
        lbDeviceFiles.setListData(Device.arDeviceDIR_Files_Sounds.toArray());
           
        // Long Pause
        map_longpause.put("FUSION", null);
        // Button visibility depends only on the label held at construction. The label must equal a
        // key exactly, case included, and a later change of label does not update an open editor.
        if(map_longpause.containsKey(Device.stDeviceVolumeLabel))
            bnAddLongPause.setVisible(true);
        else
            bnAddLongPause.setVisible(false);

        // AUX LINE
        map_auxline.put("FUSION", null);
        map_auxline.put("HAMMERJACK", null);
        // HAMMERJACK is in the AUX and loop sets but in neither the FOXPITCH nor the FOXMOTION
        // set, so that device sees a different group of buttons.
        if(map_auxline.containsKey(Device.stDeviceVolumeLabel))
            bnSetAux.setVisible(true);
        else
            bnSetAux.setVisible(false);
        
        // Loops
        map_loops.put("FUSION", null);
        map_loops.put("HAMMERJACK", null);
        // Both loop buttons are shown or hidden together, so a loop can be closed on any device
        // where one can be opened.
        if(map_loops.containsKey(Device.stDeviceVolumeLabel)) {
            bnLoopstart.setVisible(true);
            // End Loop stays visible here but refuses to act until Start Loop has set loopEnded to
            // false.
            bnEndloop.setVisible(true);
        } else {
            bnLoopstart.setVisible(false);
            bnEndloop.setVisible(false);
        }
        
        // FOX_PITCH
        map_foxpitch.put("FUSION", null);
        map_foxpitch.put("SHKWV1", null);
        map_foxpitch.put("XWAVE", null);
        map_foxpitch.put("XWAVE_X2S", null);
        map_foxpitch.put("TRK", null);
        map_foxpitch.put("SC6", null);
        map_foxpitch.put("CSC", null);
        map_foxpitch.put("KR2", null);
        // The FOXPITCH and FOXMOTION sets hold the same eight labels, so those two buttons always
        // appear or disappear together.
        if(map_foxpitch.containsKey(Device.stDeviceVolumeLabel))
            bnFoxpitch.setVisible(true);
        else
            bnFoxpitch.setVisible(false);

        // FOX_MOTION
        map_foxmotion.put("FUSION", null);
        map_foxmotion.put("SHKWV1", null);
        map_foxmotion.put("XWAVE", null);
        map_foxmotion.put("XWAVE_X2S", null);
        map_foxmotion.put("TRK", null);
        map_foxmotion.put("SC6", null);
        map_foxmotion.put("CSC", null);
        map_foxmotion.put("KR2", null);
        // FUSION is put a second time. A HashMap keeps a single entry per key, so the set still
        // has eight labels.
        map_foxmotion.put("FUSION", null);
        if(map_foxmotion.containsKey(Device.stDeviceVolumeLabel))
            bnFoxmotion.setVisible(true);
        else
            bnFoxmotion.setVisible(false);

        // Sets the browse type to 2, the same value Open Sequence sets before it opens its file
        // dialog.
        Global.setitBrowseForType(2);
    }

    /**
     * These static flags are shared by every editor instance and by the static helpers.
     * firstVolumeAdded gates Add Sound. Both first flags together gate Decoy Toggle through
     * checkState. sequenceModified, together with editorState, gates Save. sequenceEnded makes
     * every append button except End Sequence show the ended message.
     */
    static Boolean firstVolumeAdded = false, firstPauseAdded = false, sequenceModified = false, sequenceEnded = false;
    /**
     * Start Loop, End Loop, Clear and Close always set these two flags to opposite values.
     * Starting from false and true, at most one loop can be open at a time.
     */
    static Boolean loopOpened = false, loopEnded = true;
    /**
     * Picks Save's naming branch. When true, the name field's text is offered for reuse. When
     * false, a new bare name is asked for and joined to the mount point. This class only ever sets
     * it to false.
     */
    static Boolean userLoadedSequence = false;
    
    /**
     * Creates every component, registers handlers and lays out the window. The outer panel places
     * components at fixed pixel positions, and the two inner panels use GroupLayout. Each button
     * listener only forwards the event to its handler method below.
     */
    private void initComponents() {
        this.jPanel1 = new javax.swing.JPanel();
        this.jLabel1 = new javax.swing.JLabel();
        this.jScrollPane1 = new javax.swing.JScrollPane();
        this.lbDeviceFiles = new javax.swing.JList();
        this.jPanel2 = new javax.swing.JPanel();
        this.jLabel2 = new javax.swing.JLabel();
        this.bnAddSound = new javax.swing.JButton();
        this.bnAddVolume = new javax.swing.JButton();
        this.bnAddShortPause = new javax.swing.JButton();
        this.bnAddDecoyToggle = new javax.swing.JButton();
        this.bnSetAux = new javax.swing.JButton();
        this.bnFoxpitch = new javax.swing.JButton();
        this.bnFoxmotion = new javax.swing.JButton();
        this.bnAddLongPause = new javax.swing.JButton();
        this.bnLoopstart = new javax.swing.JButton();
        this.bnEndloop = new javax.swing.JButton();
        this.bnEndsequence = new javax.swing.JButton();
        this.jButton1 = new javax.swing.JButton();
        this.jPanel3 = new javax.swing.JPanel();
        this.jLabel3 = new javax.swing.JLabel();
        this.jScrollPane2 = new javax.swing.JScrollPane();
        this.taSequence = new javax.swing.JTextArea();
        this.jButton12 = new javax.swing.JButton();
        this.jButton13 = new javax.swing.JButton();
        this.jButton15 = new javax.swing.JButton();
        this.tbSequenceName = new javax.swing.JTextField();
        this.jLabel8 = new javax.swing.JLabel();
        this.tbEstSequenceLength = new javax.swing.JTextField();
        this.jLabel9 = new javax.swing.JLabel();

        // Closing with the window control does what Close Editor does: the flag reset, the button
        // re-enable and the dispose.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                // Passes null as the event because the Close Editor handler never reads it. This
                // listener runs before the DISPOSE_ON_CLOSE default disposes the window.
                UIFoxcastEditor.this.jButton1ActionPerformed(null);
            }
        });
        this.setTitle("FOXCAST File Editor");
        this.setResizable(false);

        this.jPanel1.setBackground(new java.awt.Color(213, 213, 213));
        // AbsoluteConstraints take x, y, width and height in pixels, and -1 means the component's
        // preferred size.
        this.jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        this.jLabel1.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        this.jLabel1.setText("Sounds in Caller");
        this.jPanel1.add(this.jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(76, 12, -1, -1));

        this.jScrollPane1.setViewportView(this.lbDeviceFiles);

        // The sound list's scroll pane sits at 22,46 and is 235 by 360 pixels, so it ends at x
        // 257, left of the command panel placed at x 293.
        this.jPanel1.add(this.jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(22, 46, 235, 360));

        // jLabel4 is not created in this method. It is a final field with an initializer at its
        // declaration, and instance initializers run before the constructor body calls
        // initComponents, so it already exists here.
        this.jLabel4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralsabex/foxproprogrammer/resources/arrow_right_16.png"))); // NOI18N
        this.jPanel1.add(this.jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(199, 12, -1, -1));

        this.jPanel2.setBackground(new java.awt.Color(213, 213, 213));

        this.jLabel2.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        this.jLabel2.setText("Commands");

        // jLabel5 is also created by its field initializer, for the same reason as jLabel4.
        this.jLabel5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/ralsabex/foxproprogrammer/resources/arrow_right_16.png"))); // NOI18N

        this.bnAddSound.setBackground(java.awt.Color.lightGray);
        this.bnAddSound.setText("Add Sound");
        this.bnAddSound.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnAddSound.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnAddSoundActionPerformed(evt);
            }
        });

        this.bnAddVolume.setBackground(java.awt.Color.lightGray);
        this.bnAddVolume.setText("Add Volume");
        this.bnAddVolume.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnAddVolume.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnAddVolumeActionPerformed(evt);
            }
        });

        this.bnAddShortPause.setBackground(java.awt.Color.lightGray);
        this.bnAddShortPause.setText("Add Pause");
        this.bnAddShortPause.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnAddShortPause.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnAddShortPauseActionPerformed(evt);
            }
        });

        this.bnAddDecoyToggle.setBackground(java.awt.Color.lightGray);
        this.bnAddDecoyToggle.setText("Decoy Toggle");
        this.bnAddDecoyToggle.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnAddDecoyToggle.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnAddDecoyToggleActionPerformed(evt);
            }
        });

        this.bnSetAux.setBackground(java.awt.Color.lightGray);
        this.bnSetAux.setText("Set AUX Line");
        this.bnSetAux.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnSetAux.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnSetAuxActionPerformed(evt);
            }
        });

        this.bnFoxpitch.setBackground(java.awt.Color.lightGray);
        this.bnFoxpitch.setText("Add FOXPITCH");
        this.bnFoxpitch.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnFoxpitch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnFoxpitchActionPerformed(evt);
            }
        });

        this.bnFoxmotion.setBackground(java.awt.Color.lightGray);
        this.bnFoxmotion.setText("FOXMOTION Toggle");
        this.bnFoxmotion.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnFoxmotion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnFoxmotionActionPerformed(evt);
            }
        });

        this.bnAddLongPause.setBackground(java.awt.Color.lightGray);
        this.bnAddLongPause.setText("Add Long Pause");
        this.bnAddLongPause.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnAddLongPause.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnAddLongPauseActionPerformed(evt);
            }
        });

        this.bnLoopstart.setBackground(java.awt.Color.lightGray);
        this.bnLoopstart.setText("Start Loop");
        this.bnLoopstart.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnLoopstart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnLoopstartActionPerformed(evt);
            }
        });

        this.bnEndloop.setBackground(java.awt.Color.lightGray);
        this.bnEndloop.setText("End Loop");
        this.bnEndloop.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnEndloop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnEndloopActionPerformed(evt);
            }
        });

        this.bnEndsequence.setBackground(java.awt.Color.lightGray);
        this.bnEndsequence.setText("End Sequence");
        this.bnEndsequence.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.bnEndsequence.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.bnEndsequenceActionPerformed(evt);
            }
        });

        this.jButton1.setBackground(java.awt.Color.lightGray);
        this.jButton1.setText("Close Editor");
        this.jButton1.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.jButton1ActionPerformed(evt);
            }
        });

        this.jPanel3.setBackground(new java.awt.Color(213, 213, 213));

        this.jLabel3.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        this.jLabel3.setText("Sequence");

        this.taSequence.setColumns(20);
        this.taSequence.setRows(5);
        // The 20 columns and 5 rows only set a preferred size. The vertical group below fixes this
        // scroll pane at 201 pixels high.
        this.jScrollPane2.setViewportView(this.taSequence);

        this.jButton12.setBackground(java.awt.Color.lightGray);
        this.jButton12.setText("Save");
        this.jButton12.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.jButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.jButton12ActionPerformed(evt);
            }
        });

        this.jButton13.setBackground(java.awt.Color.lightGray);
        this.jButton13.setText("Open Sequence");
        this.jButton13.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.jButton13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.jButton13ActionPerformed(evt);
            }
        });

        this.jButton15.setBackground(java.awt.Color.lightGray);
        this.jButton15.setText("Clear");
        this.jButton15.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        this.jButton15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.jButton15ActionPerformed(evt);
            }
        });

        // Read-only. Save fills it after a successful write, Clear and Close empty it, and when
        // userLoadedSequence is true its text is the name Save offers for reuse.
        this.tbSequenceName.setEditable(false);
        // Pressing Enter in the field runs tbSequenceNameActionPerformed, whose body is empty.
        this.tbSequenceName.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                UIFoxcastEditor.this.tbSequenceNameActionPerformed(evt);
            }
        });

        this.jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); // NOI18N
        this.jLabel8.setText("Current Sequence Name");

        this.tbEstSequenceLength.setEditable(false);
        // This initial text has the same form setLengthValue produces for 0.0, so the display does
        // not change style at the first recalculation.
        this.tbEstSequenceLength.setText("0.0 seconds");

        this.jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11)); // NOI18N
        this.jLabel9.setText("Calculated Length:");

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        // Horizontally, the Sequence and Current Sequence Name labels are indented 99 and 60
        // pixels. The text area, the Open/Clear row, the name field, the Save button and the
        // length row share one column with container gaps on each side.
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                           .addGroup(jPanel3Layout.createSequentialGroup()
                                                      .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                 .addGroup(jPanel3Layout.createSequentialGroup()
                                                                            .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                                       .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                                  .addGap(99, 99, 99)
                                                                                                  .addComponent(this.jLabel3))
                                                                                       .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                                  .addGap(60, 60, 60)
                                                                                                  .addComponent(this.jLabel8)))
                                                                            .addGap(0, 0, Short.MAX_VALUE))
                                                                 .addGroup(jPanel3Layout.createSequentialGroup()
                                                                            .addContainerGap()
                                                                            .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                                       .addComponent(this.jScrollPane2)
                                                                                       .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                                  .addComponent(this.jButton13)
                                                                                                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 48, Short.MAX_VALUE)
                                                                                                  .addComponent(this.jButton15,
                                                                                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 109,
                                                                                                                 javax.swing.GroupLayout.PREFERRED_SIZE))
                                                                                       .addComponent(this.tbSequenceName)
                                                                                       .addComponent(this.jButton12,
                                                                                                      javax.swing.GroupLayout.Alignment.TRAILING,
                                                                                                      javax.swing.GroupLayout.PREFERRED_SIZE, 109,
                                                                                                      javax.swing.GroupLayout.PREFERRED_SIZE)
                                                                                       .addGroup(jPanel3Layout.createSequentialGroup()
                                                                                                  .addComponent(this.jLabel9)
                                                                                                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                  .addComponent(this.tbEstSequenceLength,
                                                                                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 108,
                                                                                                                 javax.swing.GroupLayout.PREFERRED_SIZE))))
                                                                 )
                                                      .addContainerGap())
                                          );
        // Vertically, the order is label, text area, Open and Clear on one baseline, Save, the
        // name label and field, then the length row. A stretchable gap above Save takes any extra
        // height.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                         .addGroup(jPanel3Layout.createSequentialGroup()
                                                    .addContainerGap()
                                                    .addComponent(this.jLabel3)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(this.jScrollPane2,
                                                                   javax.swing.GroupLayout.PREFERRED_SIZE, 201,
                                                                   javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addGap(18, 18, 18)
                                                    .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                               .addComponent(this.jButton13)
                                                               .addComponent(this.jButton15))
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(this.jButton12)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(this.jLabel8)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                    .addComponent(this.tbSequenceName, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                   javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                   javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addGap(24, 24, 24)
                                                    .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                               .addComponent(this.jLabel9)
                                                               .addComponent(this.tbEstSequenceLength,
                                                                              javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                              javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                              javax.swing.GroupLayout.PREFERRED_SIZE))
                                                    .addGap(57, 57, 57))
                                        );

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        // The command buttons sit in a non-resizable trailing group and each may grow to
        // Short.MAX_VALUE, so they all take the width of the widest button. jPanel3 follows at its
        // preferred width.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                           .addGroup(jPanel2Layout.createSequentialGroup()
                                                      .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                 .addGroup(jPanel2Layout.createSequentialGroup()
                                                                            .addGap(43, 43, 43)
                                                                            .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                                                                                                         false)
                                                                                       .addComponent(this.bnEndsequence,
                                                                                                      javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      Short.MAX_VALUE)
                                                                                       .addComponent(this.bnEndloop,
                                                                                                      javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      Short.MAX_VALUE)
                                                                                       .addComponent(this.bnLoopstart,
                                                                                                      javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      Short.MAX_VALUE)
                                                                                       .addComponent(this.bnAddSound, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                       .addComponent(this.bnAddVolume,
                                                                                                      javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      Short.MAX_VALUE)
                                                                                       .addComponent(this.bnAddShortPause,
                                                                                                      javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      Short.MAX_VALUE)
                                                                                       .addComponent(this.bnAddDecoyToggle,
                                                                                                      javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      Short.MAX_VALUE)
                                                                                       .addComponent(this.bnSetAux,
                                                                                                      javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      Short.MAX_VALUE)
                                                                                       .addComponent(this.bnAddLongPause,
                                                                                                      javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      Short.MAX_VALUE)
                                                                                       .addComponent(this.bnFoxpitch,
                                                                                                      javax.swing.GroupLayout.Alignment.LEADING,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      Short.MAX_VALUE)
                                                                                       .addComponent(this.bnFoxmotion, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                       .addComponent(this.jButton1, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                                      javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE,
                                                                                             Short.MAX_VALUE))
                                                                 .addGroup(jPanel2Layout.createSequentialGroup()
                                                                            .addGap(58, 58, 58)
                                                                            .addComponent(this.jLabel2)
                                                                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 43, Short.MAX_VALUE)
                                                                            .addComponent(this.jLabel5)
                                                                            .addGap(35, 35, 35)))
                                                      .addComponent(this.jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE,
                                                                     javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                      .addContainerGap())
                                          );
        // Vertically, Add Volume comes before Add Sound, though they were created in the other
        // order. GroupLayout honours visibility by default, so buttons the constructor hid take no
        // space in this column.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                         .addGroup(jPanel2Layout.createSequentialGroup()
                                                    .addContainerGap()
                                                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                               .addComponent(this.jLabel5)
                                                               .addComponent(this.jLabel2))
                                                    .addGap(18, 18, 18)
                                                    .addComponent(this.bnAddVolume)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnAddSound)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnAddShortPause)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnAddLongPause)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnAddDecoyToggle)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnSetAux)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnFoxpitch)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnFoxmotion)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnLoopstart)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnEndloop)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(this.bnEndsequence)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .addComponent(this.jButton1)
                                                    .addGap(32, 32, 32))
                                         .addGroup(jPanel2Layout.createSequentialGroup()
                                                    .addComponent(this.jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, 419,
                                                                   javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addGap(0, 22, Short.MAX_VALUE))
                                        );

        // jPanel2 holds both the command column and the nested sequence panel.
        this.jPanel1.add(this.jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(293, 1, -1, -1));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
             .addComponent(this.jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
           );
        // The content pane's preferred height is 434 pixels, and jPanel1 may stretch from there.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
             .addComponent(this.jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE)
           );

        // pack must come before setLocationRelativeTo. Centring on the screen with a null argument
        // uses the window's current size, which pack has just set.
        this.pack();
        this.setLocationRelativeTo(null);
    }


    /**
     * End the Sequence
     *
     * @param evt
     */
    private void bnEndsequenceActionPerformed(java.awt.event.ActionEvent evt) {
        // Only an exactly empty text is refused. Text holding just a newline or spaces counts as a
        // sequence and can be ended.
        if("".equals(taSequence.getText()))
            Internal.popupMessage("Sequence appears blank. Cannot end a null sequence.",
                                  "FOXCAST Editor: Error");
        else {
            Object[] options = {"Quit", "Repeat", "Jukebox"};
            // Returns 0 for Quit, 1 for Repeat and 2 for Jukebox, with Jukebox highlighted as the
            // default. Closing the dialog returns -1, which falls to the final else and appends J.
            int n = JOptionPane.showOptionDialog(frame,
                                                 "How would you like to end your sequence?",
                                                 "Sequence Ending", JOptionPane.YES_NO_CANCEL_OPTION,
                                                 JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
            if(n == 0) {
                // Quit
                taSequence.append("Q");
                sequenceEnded = true;
            } else if(n == 1) {
                // Repeat
                taSequence.append("R");
                sequenceEnded = true;
            } else {
                // Jukebox
                taSequence.append("J");
                sequenceEnded = true;
            }
            // After ES, FOXPITCH and FOXMOTION are refused. Other append buttons are already
            // blocked by sequenceEnded.
            lastCommand = "ES";
        }
    }                                              

    /**
     * Add Volume
     *
     * @param evt
     */
    private void bnAddVolumeActionPerformed(java.awt.event.ActionEvent evt) {
        // Both first flags become true on the first click. This happens before the ended check and
        // before any entry is read, so even a cancelled or rejected volume lets Add Sound and
        // Decoy Toggle proceed later.
        if(taSequence.getLineCount() < 1 || !firstVolumeAdded)
            firstVolumeAdded = firstPauseAdded = true;

        if(sequenceEnded)
            showEndedMsg();
        else {
                // WRITE VOLUME
            int maxVolumeLevel = 40;
            // The ceiling starts at 40. A label found inside the literal HAMMERJACK2 lowers it to
            // 20, and one found inside HIJACK lowers it to 30. The later test wins if both hold.
            if("HAMMERJACK2".contains(Device.stDeviceVolumeLabel))
                maxVolumeLevel = 20;
            if("HIJACK".contains(Device.stDeviceVolumeLabel))
                maxVolumeLevel = 30;
            // Set before the prompt, so even a cancelled prompt lets Save pass its modified check.
            sequenceModified = true;

            // Cancel returns null, which is not equal to "". Integer.parseInt(null) then throws
            // NumberFormatException, which is caught below and logged like any non-numeric entry.
            // An empty entry is skipped without a log line.
            String vol = JOptionPane.showInputDialog(null, "Enter Volume Level (0-" + maxVolumeLevel + "):");
            String prefix = "V ";
            if(!"".equals(vol)) {
                try {
                    int volumeLevel = Integer.parseInt(vol);
                    // Set once the entry parses, even when the value turns out to be out of range
                    // and nothing is written.
                    lastCommand = "V";
                    // Both bounds are inclusive. With a ceiling of 40, "40" writes "V 40", while
                    // "41" or "-1" shows the message and writes nothing.
                    if(volumeLevel <= maxVolumeLevel && volumeLevel >= 0) {
                        taSequence.setText(taSequence.getText() + prefix + volumeLevel + "\n");
                        // editorState is static and is never set back to 0 in this class, not even
                        // by Clear or Close. Once any volume line is written, Save's modified
                        // check passes from then on.
                        editorState = 1;
                    } else
                        Internal.popupMessage("The maximum volume level value is "
                                                              + maxVolumeLevel + ". Try again.", "FOXPRO Programmer: FOXCAST Error");
                } catch(NumberFormatException ex) {
                    // A parse failure is only written through Internal.writeLog, and the user sees
                    // no message. If that log write itself fails, java.util.logging records it
                    // instead.
                    try {
                        Internal.writeLog("Error Code: 6D74031 - trouble parsing user input.");
                    } catch(IOException ex1) {
                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }
            }
        }
    }                                              

    /**
     * Add Sound
     *
     * @param evt
     */
    private void bnAddSoundActionPerformed(java.awt.event.ActionEvent evt) {
        // The checks run in order: first ended, then the volume flag, then the list selection.
        // Only the first check that fails shows its message.
        if(sequenceEnded)
            showEndedMsg();
        else if(!firstVolumeAdded)
            Internal.popupMessage("Insert a volume command before adding a sound.",
                                  "FOXCAST Editor: Error");
        else {
            // WRITE SOUND
            int[] selectedSounds = lbDeviceFiles.getSelectedIndices();
            // At least one list entry must be selected.
            if(selectedSounds.length < 1)
                Internal.popupMessage("Please select a sound from the list on the left.",
                                      "FOXCAST Editor: Error");
            else {
                // Narrows a multi-selection to its first index, so getSelectedValue below returns
                // that entry and only one sound is added per click.
                lbDeviceFiles.setSelectedIndex(selectedSounds[0]);

                String sound = lbDeviceFiles.getSelectedValue().toString();
                // Takes at most the first three characters, so "012 Elk.wav" gives "012", which
                // parses to 12 and is written as S 12 without the leading zero. A name shorter
                // than three characters is used whole.
                sound = sound.substring(0, Math.min(sound.length(), 3));
                int soundNumber = Integer.parseInt(sound);

                String rpt = JOptionPane.showInputDialog(null, "Enter number of times to repeat this sound:");
                // Cancel returns null, and nothing is written. A literal entry of the word null is
                // skipped the same way.
                if(!"null".equals(rpt) && rpt != null) {
                    int repeatTotal;
                    try {
                        repeatTotal = Integer.parseInt(rpt);
                    } catch(NumberFormatException ex) {
                        // A non-numeric repeat falls back to 1. On a listed device, "abc" for
                        // sound 12 writes "S 12 1".
                        repeatTotal = 1;
                        try {
                            Internal.writeLog("Error Code: 6D74031 - trouble parsing user input.");
                        } catch(IOException ex1) {
                            Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex1);
                        }
                    }
                    String prefix = "S ";
                    // Set as soon as a repeat entry is accepted, even when the loop below writes
                    // no line. It lets FOXPITCH or FOXMOTION follow.
                    lastCommand = "S";

                    // Listed labels get the repeat count on one line: sound 12 repeated 3 times
                    // writes "S 12 3". Any other label gets one "S 12" line per repeat, so 3
                    // writes three lines, and 0 or a negative count writes none.
                    if("SHKWV1".equals(Device.stDeviceVolumeLabel)
                       || "SC6".equals(Device.stDeviceVolumeLabel)
                       || "FUSION".equals(Device.stDeviceVolumeLabel)
                       || "TRK".equals(Device.stDeviceVolumeLabel)
                       || "CSC".equals(Device.stDeviceVolumeLabel)
                       || "KR2".equals(Device.stDeviceVolumeLabel)
                       || "HAMMERJACK2".equals(Device.stDeviceVolumeLabel)
                       || "HammerJack2".equals(Device.stDeviceVolumeLabel)
                       || "HAMMERJACK".equals(Device.stDeviceVolumeLabel)) {
                        String soundFinal = prefix + soundNumber + " " + repeatTotal;
                        taSequence.setText(taSequence.getText() + soundFinal + "\n");
                    } else {
                        for(int x = 0; x < repeatTotal; x++) {
                            taSequence.setText(taSequence.getText() + prefix + soundNumber + "\n");
                        }
                    }
                    try {
                        // Recomputes the estimate from the whole text, not just the new line. An
                        // IOException from reading a file's information is only logged.
                        getSequenceLength();
                    } catch(IOException ex) {
                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }                                          

    /**
     * Add Short Pause
     *
     * @param evt
     */
    private void bnAddShortPauseActionPerformed(java.awt.event.ActionEvent evt) {
        // A pause sets only firstPauseAdded. Decoy Toggle still needs firstVolumeAdded, which only
        // Add Volume sets.
        if(!checkState())
            firstPauseAdded = true;
        if(sequenceEnded)
            showEndedMsg();
        else {
            // WRITE SHORT PAUSE
            sequenceModified = true;
            // Cancel returns null, which passes the empty check. parseInt then throws
            // NumberFormatException, which is caught and logged below.
            String short_pause = JOptionPane.showInputDialog(null, "Enter Pause Length in Seconds (1 - 600):");
            String prefix = "P ";
            if(!"".equals(short_pause)) {
                // Set before the range check, so even a rejected pause makes FOXPITCH and
                // FOXMOTION refuse until another sound is added.
                lastCommand = "P";
                try {
                    int shortPause = Integer.parseInt(short_pause); // to check if value can be parsed
                    // Both bounds are inclusive, 1 through 600.
                    if(shortPause < 1 || shortPause > 600) {
                        Internal.popupMessage("Invalid value entered. Pause values are 1 - 600 only. Try again.", "FOXCAST Editor: Invalid Data");
                        // The return leaves the text unchanged. sequenceModified was already set
                        // above.
                        return;
                    }
                    // "90" writes "P 90", and getSequenceLength counts it as 90 seconds.
                    taSequence.setText(taSequence.getText() + prefix + shortPause + "\n");
                    // Estimated sequence length
                    try {
                        getSequenceLength();
                    } catch(IOException ex) {
                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } catch(NumberFormatException ex) {
                    try {
                        Internal.writeLog("Error Code: 6D74031 - trouble parsing user input.");
                    } catch(IOException ex1) {
                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }
            }
        }
    }                                               

    /**
     * Add Long Pause
     *
     * @param evt
     */
    private void bnAddLongPauseActionPerformed(java.awt.event.ActionEvent evt) {
        // The same flag handling as the short pause: only firstPauseAdded may change here.
        if(!checkState())
            firstPauseAdded = true;
        if(sequenceEnded)
            showEndedMsg();
        else {
            // WRITE LONG PAUSE
            sequenceModified = true;
            // Cancel returns null, which passes the empty check, throws NumberFormatException in
            // parseInt, and is only logged.
            String long_pause = JOptionPane.showInputDialog(null, "Enter Long Pause Length in Minutes (1 - 1440):");
            String prefix = "H ";
            if(!"".equals(long_pause)) {
                try {
                    // Uses the same code P as the short pause, with the same effect on FOXPITCH
                    // and FOXMOTION.
                    lastCommand = "P";
                    int longPause = Integer.parseInt(long_pause);
                    // Any integer that parses is written. "2" writes "H 2", which
                    // getSequenceLength counts as 120 seconds.
                    taSequence.setText(taSequence.getText() + prefix + longPause + "\n");
                    getSequenceLength();
                } catch(NumberFormatException ex) {
                    try {
                        Internal.writeLog("Error Code: 6D74031 - trouble parsing user input.");
                    } catch(IOException ex1) {
                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                } catch(IOException ex) {
                    Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }                                              

    /**
     * Add Decoy Toggle
     * 
     * @param evt 
     */
    private void bnAddDecoyToggleActionPerformed(java.awt.event.ActionEvent evt) {
        // Decoy Toggle needs checkState before the ended check, so the generic message wins when
        // both conditions fail.
        if(!checkState())
            showGenericMsg();
        else {
            if(sequenceEnded)
                showEndedMsg();
            else {
                     // WRITE DECOY TOGGLE
                Object[] options = {"Set Decoy On", "Set Decoy Off", "Cancel"};
                // Index 0 writes "D 1" and index 1 writes "D 0". Cancel, or closing the dialog
                // (-1), writes nothing, yet the lines below still set lastCommand to D and mark
                // the sequence modified.
                int n = JOptionPane.showOptionDialog(frame, "What would you like to do?",
                                                     "Decoy Toggle Command", JOptionPane.YES_NO_CANCEL_OPTION,
                                                     JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
                lastCommand = "D";
                if(n == 0) {
                    // Decoy on
                    taSequence.setText(taSequence.getText() + "D 1\n");
                } else if(n == 1) {
                    // Decoy off
                    taSequence.setText(taSequence.getText() + "D 0\n");
                }
                sequenceModified = true;
            }
        }
    }                                                
    
    /**
     * Set AUX Line
     *
     * @param evt
     */
    private void bnSetAuxActionPerformed(java.awt.event.ActionEvent evt) {
        // Unlike Decoy Toggle, this command does not need checkState, so it can be the first line
        // of a sequence.
        if(sequenceEnded)
            showEndedMsg();
        else {
            // SET AUX
            Object[] options = {"Set Off", "Set On", "Cancel"};
            int n = JOptionPane.showOptionDialog(frame, "What would you like to do?",
                                                 "Set Auxiliary Signal Line", JOptionPane.YES_NO_CANCEL_OPTION,
                                                 JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
            // The first option writes "A 1" and the second writes "A 0". Cancel or closing writes
            // nothing, but sequenceModified and lastCommand A are still set below.
            if(n == 0) {
                taSequence.setText(taSequence.getText() + "A 1\n");
            } else if(n == 1) {
                taSequence.setText(taSequence.getText() + "A 0\n");
            }
            sequenceModified = true;
            lastCommand = "A";
        }
    }                                            

    /**
     * Add Fox Pitch
     *
     * @param evt
     */
    private void bnFoxpitchActionPerformed(java.awt.event.ActionEvent evt) {
        if(sequenceEnded)
            showEndedMsg();
        else {
            // Allowed only directly after a sound. Any command in between, including a volume or a
            // pause, makes this refuse.
            if(!"S".equals(lastCommand)) {
                Internal.popupMessage("Cannot insert Fox Pitch here. This can only be inserted \nimmediate after a sound has been added.",
                                      "FOXCAST Editor: Error");
            } else {               
                // add the command
                String pitch = JOptionPane.showInputDialog(null, "Enter FOXPITCH Value (0 - 19):");
                String prefix = "B ";
                if(!"".equals(pitch)) {
                    // Set before parsing, so a second FOXPITCH, or a FOXMOTION, needs a new sound
                    // even when this entry is cancelled or rejected.
                    lastCommand = "P";
                    try {
                        int pitchVal = Integer.parseInt(pitch); // to check if value can be parsed
                        // Both bounds are inclusive. "7" writes "B 7", and "20" is refused.
                        if(pitchVal <= 19 && pitchVal >= 0)
                            taSequence.setText(taSequence.getText() + prefix + pitchVal + "\n");
                        else
                            Internal.popupMessage("Invalid value entered. Fox Pitch values are 0 - 19 only. Try again.", "FOXCAST Editor: Invalid Data");
                    } catch(NumberFormatException ex) {
                        try {
                            Internal.writeLog("Error Code: 6D74031 - trouble parsing user input.");
                        } catch(IOException ex1) {
                            Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex1);
                        }
                    }
                }
            }
        }
    }                                           

    /**
     * Add Fox Motion Toggle
     *
     * @param evt
     */
    private void bnFoxmotionActionPerformed(java.awt.event.ActionEvent evt) {
        if(sequenceEnded)
            showEndedMsg();
        else {
            // This handler never changes lastCommand, so after an M line a FOXPITCH or another
            // FOXMOTION may still follow the same sound.
            if(!"S".equals(lastCommand)) {
                Internal.popupMessage("Cannot insert Fox Motion here. This can only be inserted \nimmediately after a sound has been added.",
                                      "FOXCAST Editor: Error");
            } else {
                // add the command
                String foxmotion = JOptionPane.showInputDialog(null, "Enter FOXMOTION Value (0 - 4):");
                String prefix = "M ";
                if(!"".equals(foxmotion)) {
                    try {
                        int foxmotionVal = Integer.parseInt(foxmotion);
                        // Both bounds are inclusive. "4" writes "M 4", and "5" shows the message.
                        if(foxmotionVal <= 4 && foxmotionVal >= 0)
                            taSequence.setText(taSequence.getText() + prefix + foxmotionVal + "\n");
                        else
                            Internal.popupMessage("Invalid value added for Fox Motion. Values are 0 - 4. Try again.",
                                                  "FOXCAST Editor: Invalid Data");
                    } catch(NumberFormatException ex) {
                        try {
                            Internal.writeLog("Error Code: 6D74031 - trouble parsing user input.");
                        } catch(IOException ex1) {
                            Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex1);
                        }
                    }
                }
            }
        }
    }                                            

    /**
     * Start Loop
     *
     * @param evt
     */
    private void bnLoopstartActionPerformed(java.awt.event.ActionEvent evt) {
        if(sequenceEnded)
            showEndedMsg();
        else {
            // Loops cannot be nested. A second Start Loop is refused until End Loop runs.
            if(loopOpened) {
                Internal.popupMessage("A loop is already open. Please end the first loop.",
                                      "FOXCAST Editor: Error");
            } else {
                // add the command
                String loop = JOptionPane.showInputDialog(null, "Enter Loop Length (in minutes):");
                String prefix = "L ";
                if(!"".equals(loop)) {
                    // Set even when the entry then fails to parse, so FOXPITCH and FOXMOTION
                    // refuse after any Start Loop attempt.
                    lastCommand = "LS";
                    try {
                        int loopLen = Integer.parseInt(loop);
                        // "5" writes "L 5 ; Start of Loop". getSequenceLength reads only the
                        // second token, so the remark after it is ignored and the line counts as
                        // 300 seconds.
                        taSequence.setText(taSequence.getText() + prefix + loopLen + " ; Start of Loop\n");
                        // The loop flags change only after a successful parse. Cancel, which gives
                        // null, throws in parseInt and leaves the loop closed.
                        loopOpened = true;
                        loopEnded = false;
                    } catch(NumberFormatException ex) {
                        try {
                            Internal.writeLog("Error Code: 6D74031 - trouble parsing user input.");
                        } catch(IOException ex1) {
                            Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex1);
                        }
                    }
                }
            }
        }
    }                                             

    /**
     * End Loop
     *
     * @param evt
     */
    private void bnEndloopActionPerformed(java.awt.event.ActionEvent evt) {
        if(sequenceEnded)
            showEndedMsg();
        else {
            // loopEnded starts true, so End Loop is refused until a Start Loop has succeeded.
            if(loopEnded) {
                Internal.popupMessage("No loop is open. You have to start a loop to end a loop.",
                                      "FOXCAST Editor: Error");
            } else {
                Object[] options = {"End Loop", "Cancel"};
                // Only two buttons appear, because the options array replaces the buttons of the
                // option type. Cancel is the default, and closing returns -1, so only index 0
                // writes.
                int n = JOptionPane.showOptionDialog(frame, "Are you sure you want to end the loop?",
                                                     "End Loop", JOptionPane.YES_NO_CANCEL_OPTION,
                                                     JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
                if(n == 0) {
                    lastCommand = "LE";
                    // getSequenceLength skips this E line, so ending a loop adds no time.
                    taSequence.setText(taSequence.getText() + "E ; End of Loop\n");
                    loopEnded = true;
                    loopOpened = false;
                }
            }
        }
    }                                             

    /**
     * Clear sequence
     *
     * <p>Clear existing sequence.</p>
     *
     * @param evt
     */
    private void jButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        // Resets the same static flags as Close Editor, with the same values, and lastCommand, so
        // FOXPITCH and FOXMOTION need a new sound. editorState is not touched.
        lastCommand = null;
        // setText(null) on a text component empties it, the same as setText("").
        taSequence.setText(null);
        tbSequenceName.setText(null);
        firstVolumeAdded = false;
        firstPauseAdded = false;
        sequenceModified = false;
        sequenceEnded = false;
        loopOpened = false;
        loopEnded = true;
        userLoadedSequence = false;
    }                                              

    /**
     * Save Sequence
     *
     * @param evt
     */
    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        // Runs on every Save click, before any check, even when nothing ends up being saved.
        Device.set_blDeviceListChange();

        // Refuses only when both signals say nothing changed. Since editorState stays 1 after any
        // volume line, this refusal can only happen before the first volume is written.
        if(!sequenceModified && editorState == 0) {
            Internal.popupMessage("The sequence has not been modified. Nothing to save.",
                                  "FOXCAST Editor: Error");
        } else {
            // A line exactly equal to R, Q or J sets sequenceEnded, and the scan never clears it.
            // So text containing one of those letters alone on a line passes, while "Q " with a
            // trailing space does not.
            String[] lines = taSequence.getText().split("\\n");
            for(String line : lines) {
                if("R".equals(line) || "Q".equals(line) || "J".equals(line)) {
                    sequenceEnded = true;
                }
            }

            if(!sequenceEnded) {
                Internal.popupMessage("The sequence has not been ended. End before saving.",
                                      "FOXCAST Editor: Error");
            } else {
                if("".equals(taSequence.getText())) {
                    Internal.popupMessage("The sequence appears to be empty. Nothing to save.",
                                          "FOXCAST Editor: Error");
                } else {
                    String stSequenceName;
                    // Here stSequenceName only marks which branch runs. Any non-null value leads
                    // to the branch that reuses the name field.
                    if(!userLoadedSequence) {
                        stSequenceName = null;
                    } else {
                        stSequenceName = tbSequenceName.toString();
                    }
                    if(stSequenceName != null) {
                       stSequenceName = tbSequenceName.getText();
                       // Keeps the text after the last '/'. "/media/CALLER/S01 Geese.seq" becomes
                       // "S01 Geese.seq", and a name with no '/' gives lastIndexOf -1, so the
                       // whole string is kept.
                       stSequenceName = stSequenceName.substring(stSequenceName.lastIndexOf('/') + 1);                                                                   

                       // The trimmed name is shown as the default entry. Cancel returns null,
                       // which skips the whole write.
                       Object inNewName = JOptionPane.showInputDialog(null, "Please enter a name for the sequence",
                                                                      "FOXCAST Sequence Name",
                                                                      JOptionPane.QUESTION_MESSAGE,
                                                                      null, null, stSequenceName);
                        if(inNewName != null) {
                            stSequenceName = inNewName.toString();
                            // "Geese" becomes "Geese.seq", and "Geese.seq" is left unchanged.
                            if(!stSequenceName.endsWith(".seq"))
                                stSequenceName += ".seq";
                            
                            File f = new File(stSequenceName);
                            // A bare name, as offered on Linux and macOS, goes to the caller.
                            if(f.getParent() == null)
                                f = new File(Device.stDeviceMountPoint, stSequenceName);
                            // An existing file is deleted first. A failed delete is only logged,
                            // and the write still proceeds: FileOutputStream truncates an existing
                            // file it can open.
                            if(f.exists()) {
                                Boolean state = f.delete();
                                if(!state) {
                                    try {
                                        Internal.writeLog("Error Code: 696F031 - cannot delete existing sequence.");
                                    } catch(IOException ex) {
                                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                }
                            }

                            OutputStreamWriter osw = null;
                            try {
                                // Writes exactly the text area's content, encoded as UTF-8, with
                                // no newline added after the final end letter.
                                osw = new OutputStreamWriter(new FileOutputStream(f), Charset.forName("UTF-8").newEncoder());
                                osw.write(taSequence.getText());
                                // The writer is closed here and again in finally. Closing an
                                // already closed writer has no effect, so the second close matters
                                // only when write threw.
                                osw.close();
                            } catch(IOException ex) {
                                System.out.println("Unable to write data to file");
                                Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex);
                                if(osw != null) {
                                    try {
                                        osw.close();
                                    } catch(IOException ex1) {
                                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex1);
                                    }
                                }
                                // Not saved: the user is told, and the name field keeps its value.
                                Internal.popupMessage("Unable to save the sequence " + f.getName() + ".", "FOXCAST Editor: Error");
                                // Returning from inside catch still runs the finally block, and
                                // the success message below is not shown.
                                return;
                            } finally {
                                if(osw != null) {
                                    try {
                                        osw.close();
                                    } catch(IOException ex) {
                                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                }
                            }
                            // The field gets the name as entered, with .seq added. When that name
                            // had no parent it is not the full path that was written.
                            tbSequenceName.setText(stSequenceName);
                            Internal.popupMessage("Sequence saved successfully!", "FOXCAST Editor");
                        }
                    } else {
                        // Cancel returns null, and nothing is saved. "S00 My Sequence" becomes the
                        // mount point, a separator, and "S00 My Sequence.seq".
                        String newName = JOptionPane.showInputDialog(null, "Enter a name for the sequence: (EX: S00 My Sequence.seq)");
                        if(newName != null) {
                            stSequenceName = Device.stDeviceMountPoint + File.separator + newName;
                            // Compares the last four characters of the joined path with ".seq",
                            // adding the extension when they differ.
                            if(!".seq".equals(stSequenceName.substring(stSequenceName.length() - 4)))
                                stSequenceName += ".seq";
                            
                            File f = new File(stSequenceName);
                            // Same delete-then-write handling as the reuse branch: a failed delete
                            // is logged, and FileOutputStream then overwrites.
                            if(f.exists()) {
                                Boolean state = f.delete();
                                if(!state) {
                                    try {
                                        Internal.writeLog("Error Code: 696F031 - cannot delete existing sequence.");
                                    } catch(IOException ex) {
                                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                }
                            }
                            OutputStreamWriter osw = null;
                            try {
                                osw = new OutputStreamWriter(new FileOutputStream(f), Charset.forName("UTF-8").newEncoder());
                                osw.write(taSequence.getText());
                                // Same double close as the other branch. The finally close has an
                                // effect only after a failed write.
                                osw.close();
                            } catch(IOException ex) {
                                System.out.println("Unable to write data to file");
                                Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex);
                                if(osw != null) {
                                    try {
                                        osw.close();
                                    } catch(IOException ex1) {
                                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex1);
                                    }
                                }
                                // Not saved: the user is told, and the name field keeps its value.
                                Internal.popupMessage("Unable to save the sequence " + f.getName() + ".", "FOXCAST Editor: Error");
                                // The finally block still runs after this return.
                                return;
                            } finally {
                                if(osw != null) {
                                    try {
                                        osw.close();
                                    } catch(IOException ex) {
                                        Logger.getLogger(UIFoxcastEditor.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                }
                            }

                            // Stores the full joined path. userLoadedSequence stays false, so the
                            // next Save asks for a new name again instead of reusing this one.
                            tbSequenceName.setText(stSequenceName);
                            Internal.popupMessage("Sequence saved successfully!", "FOXCAST Editor");
                        } // end if
                    } // end seq name Object condition
                } // end if taSequence is empty
            } // end if sequence is ended
        } // end if sequence modified
    }                                         


    /**
     * Open sequence
     *
     * @param evt
     */
    private void jButton13ActionPerformed(java.awt.event.ActionEvent evt) {
        // Sets browse type 2 before building the dialog, matching the value the constructor set.
        Global.setitBrowseForType(2);
        JFrame loadDir = new BrowseFSDialog_files();
        // Shows the file browser frame and returns at once. This method does not load any text
        // itself.
        loadDir.setVisible(true);
    }                                         

    /**
     * Close Editor
     *
     * <p>Clear existing sequence.</p>
     *
     * @param evt
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Re-enables the main window's static editor button before the window goes away.
        MainInterface.bnFoxcastEditor.setEnabled(true);

        // Resets the same static flags as Clear. Because they are static, a later editor would
        // otherwise start with this editor's loop and ended state. lastCommand is an instance
        // field and is left as it is.
        taSequence.setText(null);
        tbSequenceName.setText(null);
        firstVolumeAdded = false;
        firstPauseAdded = false;
        sequenceModified = false;
        sequenceEnded = false;
        loopOpened = false;
        loopEnded = true;
        userLoadedSequence = false;

        // Releases the window. The static component fields still refer to its components until the
        // next editor is built.
        this.dispose();
    }                                        

    private void tbSequenceNameActionPerformed(java.awt.event.ActionEvent evt) {
    }                                              

    /**
     * Check whether both a volume and a pause have been added
     * 
     * @return Boolean - true once both were added
     * 
     */
    public static Boolean checkState() {
        // Both Boolean flags are unboxed. The result is true only when both are true, which after
        // Add Volume is the case straight away.
        return (firstVolumeAdded && firstPauseAdded);
    }
    
    /**
     * Generic Error Message
     */
    public static void showGenericMsg() {
        // Shown by Decoy Toggle when checkState is false.
        Internal.popupMessage("Please add a volume or pause to the sequence\nbefore using this command.",
        "FOXCAST Editor: Error");
    }
    
    /**
     * Sequence Ended Message
     */
    public static void showEndedMsg() {
        // Shown by every append command once sequenceEnded is true.
        Internal.popupMessage("Sequence end command already issued. No more\nediting is allowed.",
        "FOXCAST Editor: Error");
    }
    
    /**
     * Get length of current sequence in the editor
     * 
     * @throws IOException 
     */
    public static void getSequenceLength() throws IOException {
        // Static, so it reads the taSequence of the most recently built editor.
        String[] lines = taSequence.getText().split("\\n");
        double sequenceLength = 0.0D;
        
        // For example, "V 30", "S 3 2", "P 10", "H 2" and "L 5 ; Start of Loop" give twice the
        // length of sound 3, plus 10, 120 and 300 seconds. The V line is ignored.
        for(String line : lines) {// for every line, we find an appended command
            String[] explodedLine = line.split(" ");
            // Lines are split on single spaces, and only the first token chooses the case. V, D,
            // A, B, M, E and the end letters add nothing.
            if("S".equals(explodedLine[0])) {
                System.out.println("*** FOUND SOUND REFERENCE ***");
                if(explodedLine.length > 0) {
                    // Two tokens come from the per-repeat form, written one line per play, so each
                    // line counts the file once.
                    if(explodedLine.length == 2) {
                        // The number written by bnAddSound comes from the file name's first three
                        // characters, so the file is looked up by that number.
                        int soundIndex = Integer.parseInt(explodedLine[1]);
                        // Uses the number written in the line, not a list position, so the result
                        // does not depend on the list's order or on the current selection.
                        Object sound = getSoundByNumber(soundIndex);
                        String pathToFile = Device.stDeviceMountPoint + java.io.File.separatorChar + sound.toString();
                        // Adds Internal.getFileInfoAlt's value for the file's full path.
                        // setLengthValue shows the total as seconds.
                        sequenceLength += Internal.getFileInfoAlt(pathToFile);
                    } else if(explodedLine.length == 3) {
                        int soundIndex = Integer.parseInt(explodedLine[1]);
                        Object sound = getSoundByNumber(soundIndex);
                        String pathToFile = Device.stDeviceMountPoint + java.io.File.separatorChar + sound.toString();
                        // Three tokens come from the one-line form, so the file's value is
                        // multiplied by the repeat count. "S 3 4" counts sound 3 four times.
                        int repeatValue = Integer.parseInt(explodedLine[2]);
                        sequenceLength += Internal.getFileInfoAlt(pathToFile) * repeatValue;
                    }
                }
            }
            if("P".equals(explodedLine[0])) {
                System.out.println("*** FOUND PAUSE REFERENCE ***");
                if(explodedLine.length > 0) {
                    // The second token is taken as whole seconds. "P 45" adds 45.
                    long pauseInSeconds = Long.parseLong(explodedLine[1]);
                    sequenceLength += pauseInSeconds;
                }
            }
            if("H".equals(explodedLine[0])) {
                System.out.println("*** FOUND PAUSE REFERENCE ***");
                if(explodedLine.length > 0) {
                    // Long pauses are in minutes, so "H 3" adds 180 seconds.
                    long pauseInSeconds = Long.parseLong(explodedLine[1]) * 60;
                    sequenceLength += pauseInSeconds;
                }
            }
            if("L".equals(explodedLine[0])) {
                System.out.println("*** FOUND LOOP REFERENCE ***");
                if(explodedLine.length > 0) {
                    // The loop's minutes are counted once as time: "L 5" adds 300 seconds. The
                    // lines inside the loop are counted on their own.
                    long loopInSeconds = Long.parseLong(explodedLine[1]) * 60;
                    sequenceLength += loopInSeconds;
                }
            }
        }
        System.out.println("Total Sequence Length (seconds): " + sequenceLength);
        // Passes the total to setLengthValue to update the text field.
        setLengthValue(sequenceLength);
    }
    
    /**
     * The caller's sound file whose first three characters give this number, as bnAddSound reads
     * them; null when there is none.
     */
    static Object getSoundByNumber(int number) {
        // Searches the list in order, so when two entries share a number the first one wins.
        for(Object sound : Device.arDeviceDIR_Files_Sounds) {
            // "012 Elk.wav" gives prefix "012", which equals 12. A prefix with a non-digit fails
            // the regex and is skipped without parsing, so such names never throw here.
            String prefix = sound.toString().substring(0, Math.min(sound.toString().length(), 3));
            if(prefix.matches("\\d+") && Integer.parseInt(prefix) == number)
                return sound;
        }
        return null;
    }

    /**
     * Sets sequence length text
     * 
     * @param v 
     */
    static void setLengthValue(double v) {
        // Totals up to 60 keep the plain double form, for example "45.5 seconds".
        String message = v + " seconds";
        // Integer division and modulo give the total minutes and the seconds left over. 125.0
        // gives 2 min 5 sec, and 3725.0 gives 62 min 5 sec.
        int mins = (int) v / 60;
        int secs = (int) v % 60;
        // The test is strict, so 60.0 stays "60.0 seconds" and 61.0 becomes "1 min. 1 sec.". The
        // int cast drops fractions, so 125.7 shows as 2 min 5 sec.
        if(v > 60) { // if > 60 seconds
            message = mins + " min. " + secs + " sec.";
        }
        // tbEstSequenceLength is static, so this updates the latest editor's field.
        tbEstSequenceLength.setText(message);
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        try {
            // Uses the Nimbus look and feel when it is installed. Otherwise the default stays and
            // the loop ends without a change.
            for(javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch(ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the editor still opens with the
            // default look.
            java.util.logging.Logger.getLogger(UIFoxcastEditor.class.getName()).log(java.util.logging.Level.SEVERE,
                                                                                    null, ex);
        } catch(IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(UIFoxcastEditor.class.getName()).log(java.util.logging.Level.SEVERE,
                                                                                    null, ex);
        } catch(InstantiationException ex) {
            java.util.logging.Logger.getLogger(UIFoxcastEditor.class.getName()).log(java.util.logging.Level.SEVERE,
                                                                                    null, ex);
        } catch(javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(UIFoxcastEditor.class.getName()).log(java.util.logging.Level.SEVERE,
                                                                                    null, ex);
        }

        // Builds and shows the editor on the event dispatch thread. The constructor reads Device's
        // static sound list and label, so those must be set before this runs.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // Each call builds a new frame that replaces the static component fields.
                new UIFoxcastEditor().setVisible(true);
            }
        });
    }

            // Variables declaration - do not modify                     
        private javax.swing.JButton bnAddDecoyToggle;
        private javax.swing.JButton bnAddLongPause;
        private javax.swing.JButton bnAddShortPause;
        private javax.swing.JButton bnAddSound;
        private javax.swing.JButton bnAddVolume;
        private javax.swing.JButton bnEndloop;
        private javax.swing.JButton bnEndsequence;
        private javax.swing.JButton bnFoxmotion;
        private javax.swing.JButton bnFoxpitch;
        private javax.swing.JButton bnLoopstart;
        private javax.swing.JButton bnSetAux;
        private javax.swing.JButton jButton1;
        private javax.swing.JButton jButton12;
        private javax.swing.JButton jButton13;
        private javax.swing.JButton jButton15;
        private javax.swing.JLabel jLabel1;
        private javax.swing.JLabel jLabel2;
        private javax.swing.JLabel jLabel3;
        /**
         * Final and initialized at its declaration. It is created before initComponents runs and
         * is never replaced.
         */
        private final javax.swing.JLabel jLabel4 = new javax.swing.JLabel();
        /**
         * Same as jLabel4: it exists before initComponents adds its icon.
         */
        private final javax.swing.JLabel jLabel5 = new javax.swing.JLabel();
        private javax.swing.JLabel jLabel8;
        private javax.swing.JLabel jLabel9;
        private javax.swing.JPanel jPanel1;
        private javax.swing.JPanel jPanel2;
        private javax.swing.JPanel jPanel3;
        private javax.swing.JScrollPane jScrollPane1;
        private javax.swing.JScrollPane jScrollPane2;
        /**
         * A raw JList. Add Sound reads entries through toString, and getSoundByNumber does the
         * same on Device's list.
         */
        private javax.swing.JList lbDeviceFiles;
        /**
         * Static, so getSequenceLength can read it. Each editor's initComponents assigns a new
         * text area here, and all static readers see the newest editor's one.
         */
        static javax.swing.JTextArea taSequence;
        /**
         * Static, so setLengthValue can write to it. It is replaced by each new editor.
         */
        static javax.swing.JTextField tbEstSequenceLength;
        /**
         * Static, and replaced by each new editor. Save reads and writes it, and Clear and Close
         * empty it.
         */
        static javax.swing.JTextField tbSequenceName;
        // End of variables declaration                   
}
