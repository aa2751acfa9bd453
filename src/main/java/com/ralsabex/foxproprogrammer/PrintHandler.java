/*
 * Renders a sound list onto printed pages through the Java printing API. The print system calls
 * print once or more for each page index, and each call re-reads the whole stored text from the
 * start. The layout is picked from the volume label held in Device. XR6, FX3 and SC3 get a boxed
 * card with a name column, an index column and a certification block. A long list of other labels
 * get a plain multi-column list, 400 lines to a page. The stored line count decides only how many
 * pages exist; the text decides what is drawn.
 */
package com.ralsabex.foxproprogrammer;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the text and line count fixed at construction, while print keeps all layout state in local
 * variables, so repeated calls for the same page index draw the same output.
 */
public class PrintHandler implements Printable{
    
    /**
     * Newline-separated sound names, one list entry per line; each is cut to 20 characters when
     * drawn.
     */
    private final String printData;
    /**
     * Line count given by the caller and used only to pick the page count; it is not checked
     * against the number of lines in printData.
     */
    private final int printLines;
    
    public PrintHandler (String printDataIn, int printLinesIn){
        super();
        this.printData = printDataIn;
        this.printLines = printLinesIn;
    }
    
    @Override
    public int print(Graphics g, PageFormat pf, int page) throws PrinterException{
        
        // Page count comes from printLinesIn, not from the text: up to 400 gives 1 page, 401 to
        // 800 gives 2, above 800 gives 3. The list layout puts 400 lines on each page, so lines
        // from index 1200 on are counted but drawn on no page.
        int total_pages = 1; 
        if (printLines > 400 && printLines <= 800){
            total_pages = 2; 
        }
        if (printLines > 800){
            total_pages = 3;
        }
        
        // Page indexes start at 0, and any index at or beyond the page count returns NO_SUCH_PAGE,
        // which tells the print system the job is finished.
        if (page < total_pages){
            Graphics2D g2d = (Graphics2D)g;
            int x = (int) pf.getImageableX();
            int y = (int) pf.getImageableY();
            // Moving the origin to the corner of the imageable area makes every coordinate below
            // relative to the printable region rather than the paper edge.
            g2d.translate(x, y);
            Font font = new Font("SansSerif", Font.BOLD, 6);
            g2d.setFont(font);
            FontMetrics metrics = g.getFontMetrics(font);
            // Line spacing comes from this 6-point font and is kept even where a later branch
            // switches to another 6-point font.
            int lineHeight = metrics.getHeight();
            BufferedReader br = new BufferedReader(new StringReader(printData));
            String line;
            int r = 25; //column base for the XR6 sound index column
            int s = 25; //vertical position of the current line
            String fp_unit_id = Device.stDeviceFullIdentifier; 
            
            int columnLengthCounter = 0; //Column length counter
            int columnLocationPlacement = 23; //Horizontal position of the current column
            int fileCounter = 0; //Check to see what the page number is later
            int divisionWidth = 0; //Width of the sound name rectangle
            int divisionHeight = 0; //Height of the sound name rectangle
            // Only the XR6 branch sets and advances this vertical position for the index column.
            int indexLinePlacement = 0;
            int counter_a = 0;  //counter for FX3 and SC3 devices that determines when file list should switch to the next column
            int colLocPlacement = 33;  //res/position for SC/FX. 
            int nameColumnPlacement=11; //used to place the sound names on the next column
            int indexColumnBase=34; //used to place the sound indexes on the next column
            
            // For XR6 the first name is drawn at y=25 and the first index nine units lower at
            // y=34, with the index column at x = 34*5 = 170.
            if ("XR6".equals(Device.stDeviceVolumeLabel)) {
                divisionWidth = 134;
                divisionHeight = 190;
                r = 34;
                indexLinePlacement = s + 9;
            }
            if ("FX3".equals(Device.stDeviceVolumeLabel) || "SC3".equals(Device.stDeviceVolumeLabel)) {
                
                divisionWidth = 134;
                divisionHeight = 190;
                s = 25;
            }
            
            try {
                
                while((line = br.readLine()) != null){
                     
                    // Long names are cut to their first 20 characters so they fit the narrow
                    // columns.
                    if (line.length() > 20)
                    line = line.substring(0, 20);
                    if ("XR6".contains(Device.stDeviceVolumeLabel)){
                    // Both rectangles are redrawn at the same place for every line, so they look
                    // as if drawn once; when the text has no lines they are not drawn at all.
                    g2d.drawRect(10, 10, divisionWidth,divisionHeight);
                    g2d.drawString(line, 46, s);
                    g2d.drawRect(165, 10, 163, 147);
                    // Each entry appears twice, once in the name box at x=46 and once in the index
                    // box, and both positions step down by one lineHeight.
                    g2d.drawString(line, r * 5, indexLinePlacement);
                    indexLinePlacement = indexLinePlacement + lineHeight;
                    s += lineHeight;
                    }
                    if ("SC3".contains(Device.stDeviceVolumeLabel) || "FX3".contains(Device.stDeviceVolumeLabel)){
                        font = new Font("Arial", Font.BOLD, 6);
                        g2d.setFont(font);
                      
                        // After 16 entries both y positions return to the top so the next entries
                        // form a second column; for example the 17th entry (counter_a 16) goes to
                        // x=76 for the name and x = 50*5 = 250 for the index. Entries after the
                        // 32nd keep going down that second column.
                        if (counter_a==16){
                        s=25;
                        colLocPlacement = 33;
                        }
                        
                        if (counter_a>=16){ //Sound names for the next column
                            nameColumnPlacement=76;
                            indexColumnBase=50;
                        }
                        
                        g2d.drawRect (10, 10, divisionWidth,divisionHeight);
                        g2d.drawString(line, nameColumnPlacement, s);
                        g2d.drawRect (164, 10, 163,147);
                        g2d.drawString(line, indexColumnBase * 5, colLocPlacement);
                        counter_a++;
                        s=s + lineHeight;
                        colLocPlacement=colLocPlacement + lineHeight;
                    }
                    // Labels in this group share the paged list layout: 80 lines per column and
                    // five columns per page, starting at y=15.
                    if (   "FRS".equals(Device.stDeviceVolumeLabel) ||
                           "CA1".contains(Device.stDeviceVolumeLabel) ||
                           "NX3".contains(Device.stDeviceVolumeLabel) ||
                           "NX4".contains(Device.stDeviceVolumeLabel) ||
                           "FX5".contains(Device.stDeviceVolumeLabel) ||
                           "SC5".contains(Device.stDeviceVolumeLabel) ||
                           "X1A".contains(Device.stDeviceVolumeLabel) || 
                           "X1B".contains(Device.stDeviceVolumeLabel) ||
                           "X1C".contains(Device.stDeviceVolumeLabel) ||
                           "HF1".contains(Device.stDeviceVolumeLabel) ||
                           "GX7".contains(Device.stDeviceVolumeLabel) ||
                           "SHK".contains(Device.stDeviceVolumeLabel) ||
                           "TRK".contains(Device.stDeviceVolumeLabel) ||
                           "KR2".contains(Device.stDeviceVolumeLabel) ||
                           "WF1".contains(Device.stDeviceVolumeLabel) ||
                           "FUR".contains(Device.stDeviceVolumeLabel) ||
                           "PB1".contains(Device.stDeviceVolumeLabel) ||
                           "PB2".contains(Device.stDeviceVolumeLabel) ||
                           "CSA".contains(Device.stDeviceVolumeLabel) ||
                           "CSB".contains(Device.stDeviceVolumeLabel) ||
                           "CSC".contains(Device.stDeviceVolumeLabel) ||
                           "SP1".contains(Device.stDeviceVolumeLabel) ||
                           "SPF".contains(Device.stDeviceVolumeLabel) ||
                           "CAB1".contains(Device.stDeviceVolumeLabel) ||
                           "SC6".contains(Device.stDeviceVolumeLabel) ||
                           "TRK".contains(Device.stDeviceVolumeLabel) ||
                           "SCP".contains(Device.stDeviceVolumeLabel) ||
                           "FUSION".contains(Device.stDeviceVolumeLabel) ||
                           "XFIRE".contains(Device.stDeviceVolumeLabel) ||
                           "PB3".contains(Device.stDeviceVolumeLabel) ||
                           "SHKWV1".contains(Device.stDeviceVolumeLabel) ||
                           "IF1".contains(Device.stDeviceVolumeLabel) ||
                           "BS1".contains(Device.stDeviceVolumeLabel) ||
                           "PATRIOT".contains(Device.stDeviceVolumeLabel) ||
                           "HAMMERJACK".contains(Device.stDeviceVolumeLabel) ||
                           "BUCKPRO".contains(Device.stDeviceVolumeLabel) ||
                           "MELKPRO".contains(Device.stDeviceVolumeLabel) ||
                           "FX7".contains(Device.stDeviceVolumeLabel) ||
                           "XWAVE_X2S".contains(Device.stDeviceVolumeLabel) ||
                           "XONE".contains(Device.stDeviceVolumeLabel) ||
                           "X24".contains(Device.stDeviceVolumeLabel) ||
                           "XWAVE".contains(Device.stDeviceVolumeLabel) ||
                           "X2S".contains(Device.stDeviceVolumeLabel) ||
                           "HammerJack2".contains(Device.stDeviceVolumeLabel) ||
                           "HAMMERJACK2".contains(Device.stDeviceVolumeLabel) ||
                           "HIJACK".contains(Device.stDeviceVolumeLabel) ||
                           "TURKEYPRO".contains(Device.stDeviceVolumeLabel)){
                    
                    // These three resets put the first line of each page's 400-line slice at the
                    // top-left point x=20, y=15; lines before the slice are counted but not drawn.
                    if (page == 0 && fileCounter == 0){
                        columnLengthCounter = 0;
                        s=15;
                        columnLocationPlacement = 20;
                    }
                    
                    if (page == 1 && fileCounter == 400){
                        columnLengthCounter = 0;
                        s=15;
                        columnLocationPlacement = 20;
                    }
                    
                    if (page == 2 && fileCounter == 800){
                        columnLengthCounter = 0;
                        s=15;
                        columnLocationPlacement = 20;
                    }
                    
                    // Every 80 lines the column moves 90 units right, giving x = 20, 110, 200, 290
                    // and 380 for the five columns of a page.
                    if (columnLengthCounter == 80){
                        s = 15;
                        columnLocationPlacement = columnLocationPlacement + 90;
                        columnLengthCounter = 0;
                    }
                    
                    // Each page draws only its own range of fileCounter: 0 to 399 on page 0, 400
                    // to 799 on page 1 and 800 to 1199 on page 2.
                    if (page == 0 && fileCounter < 400){
                        g2d.drawString(line, columnLocationPlacement, s);
                    }
                    
                    if (page == 1 && fileCounter >= 400 && fileCounter < 800){
                        g2d.drawString(line, columnLocationPlacement, s);
                    }
                    
                    if (page == 2 && fileCounter >= 800 && fileCounter < 1200){
                        g2d.drawString(line, columnLocationPlacement, s);
                    }
                    // Position and counters advance for every line whether drawn or not, which is
                    // how later pages find where their slice begins.
                    s += lineHeight;
                    columnLengthCounter++;
                    fileCounter++;
                    
                }
                }
                    //Device certification text
                    String fp_a = "CALLERWORKS";
                    String fp_b = "www.callerworks.example";
                    String fp_tx5lr = "FCC ID: C6MTX5LR";
                    String fp_fcca = "This device complies with Part 15 of the FCC Rules.";
                    String fp_fccb = "Operation is subject to the following two conditions.";
                    String fp_fccc = "1) This device may not cause harmful interference.";
                    String fp_fccd = "2) This device must accept any interference received, including";
                    String fp_fcce = "   interference that may cause undersired operation.";
                    String fp_cs = "C B A  Channel Select";
                    
                    // Only the card layouts get this block, drawn once after all lines at fixed
                    // coordinates in four font sizes, plus the unit identifier in 12-point bold at
                    // the top of the index box.
                    if ("XR6".equals(Device.stDeviceVolumeLabel) || "FX3".equals(Device.stDeviceVolumeLabel) || "SC3".equals(Device.stDeviceVolumeLabel)) {
                        font = new Font("Arial", Font.BOLD, 9);
                        g2d.setFont(font);
                        g2d.drawString(fp_a, 58, 157);
                        font = new Font("Arial", Font.BOLD, 7);
                        g2d.setFont(font);
                        g2d.drawString(fp_b, 44, 165);
                        g2d.drawString(fp_tx5lr, 44, 174);
                        font = new Font("Arial", Font.PLAIN, 4);
                        g2d.setFont(font);
                        g2d.drawString(fp_fcca, 22, 180);
                        g2d.drawString(fp_fccb, 22, 184);
                        g2d.drawString(fp_fccc, 22, 188);
                        g2d.drawString(fp_fccd, 22, 192);
                        g2d.drawString(fp_fcce, 24, 196);
                        font = new Font("Arial", Font.BOLD, 12);
                        g2d.setFont(font);
                        // The identifier was read from Device at the start of this call, so it
                        // reflects that field's value when the page is rendered.
                        g2d.drawString(fp_unit_id, 210, 23);
                        
                    }
                    // FX3 and SC3 alone add the channel-select label, placed near the top of the
                    // name box.
                    if ("FX3".contains(Device.stDeviceVolumeLabel) || "SC3".contains(Device.stDeviceVolumeLabel)) {
                      
                        font = new Font("Arial", Font.BOLD, 7);
                        g2d.setFont(font);
                        g2d.drawString(fp_cs, 35, 18);
                        
                    }
                }  catch (IOException ex) {
                // A read error stops drawing for this page and is written to the program log; if
                // that write also fails, the second error goes to the standard Java logger
                // instead.
                try {
                    Internal.writeLog("Error Code: 696F040 - error printing sound list. Stack trace: " + ex); 
                } catch (IOException ex1) {
                    Logger.getLogger(PrintHandler.class.getName()).log(Level.SEVERE, null, ex1);
                }
            }
            // PAGE_EXISTS is returned even after a logged read error, so the page prints with
            // whatever was drawn before the failure.
            return PAGE_EXISTS;}
            else
            return NO_SUCH_PAGE;
    }

}
