/*
 * Shows a small progress window while a session's log file is fetched from a simulation web
 * service stub and copied to a chosen local path. Each constructor stores the session, target path
 * and one of two stubs, sets the mode, builds the window and starts a SwingWorker at once. The
 * worker asks the stub for a DataHandler, treats its name as a local file and copies that file to
 * fileName. Progress-bar updates and the error dialog are posted to the event thread with
 * invokeLater, and the window disposes itself on success or failure.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import SimulationService.pstubs.PCDppPortType;
import SimulationService.stubs.CDppPortType;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;

import javax.activation.DataHandler;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

public class SaveMonitor extends JFrame {

    /**
     * The mode picks which stub the worker calls: 1 uses cdppPortType, 2 uses pcdppPortType; each
     * constructor overwrites the default.
     */
    private final int MODE_DISTRIBUTED = 1;
    private final int MODE_PARALLEL = 2;
    private int mode = MODE_DISTRIBUTED;

    public String fileName = null;
    public int sessionID;

    public CDppPortType cdppPortType = null;
    public PCDppPortType pcdppPortType = null;

    XYLayout xYLayout1 = new XYLayout();
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    XYLayout xYLayout4 = new XYLayout();

    JProgressBar jProgressBarMonitor = new JProgressBar();

    /**
     * Runs off the event thread, so every Swing call inside it is wrapped in invokeLater.
     */
    SwingWorker<Void,Void> fileSaver = new SwingWorker<Void, Void> (){
        @Override
        public Void doInBackground(){
            SwingUtilities.invokeLater(new Runnable(){ public void run(){ savingStarted(); } });

            DataHandler dhReceivedLogFile = null;
            try{

                // Only the stub matching the mode is used; the other field stays null.
                switch (mode){
                    case MODE_DISTRIBUTED: dhReceivedLogFile = cdppPortType.retrieveLogFile(sessionID);
                                    break;
                    case MODE_PARALLEL: dhReceivedLogFile = pcdppPortType.retrieveLogFiles(sessionID);
                                    break;
                    default: break;
                }

                
                // The handler's name is used as a path on this machine, so the copy only works if
                // the returned file is reachable locally.
                File receivedLogFile = new File(dhReceivedLogFile.getName());
                if(receivedLogFile.exists()){
                    File savedLogFile = new File(fileName);
                    // The files are closed when the copy ends or fails.
                    try (BufferedReader in = new BufferedReader(new FileReader(receivedLogFile));
                         BufferedWriter out = new BufferedWriter(new FileWriter(savedLogFile))) {
        // Read character by character
                    int c = -1;
                    // FileReader and FileWriter use the platform default charset, and the
                    // buffering keeps per-character reads and writes from reaching the disk one by
                    // one.
                    while((c = in.read())!=-1){
                        out.write((char)c);
                    }
                    }
                }
                else throw new FileNotFoundException(receivedLogFile.getPath());
                dhReceivedLogFile = null;
                // Queued only after the copy loop and its resources have closed, so the window
                // disposes once the target file is complete.
                SwingUtilities.invokeLater(new Runnable(){ public void run(){ savingStopped(); } });
            }
            catch(final Exception excep){
                excep.printStackTrace();
                SwingUtilities.invokeLater(new Runnable(){
                    public void run(){
                        JOptionPane.showMessageDialog(SaveMonitor.this, "The log file was NOT saved: " + excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                        SaveMonitor.this.dispose();
                    }
                });
            }
            return null;
        }
    };

    /**
     * All fields are set before execute because the worker thread reads them; the window is built
     * but never made visible here.
     */
    public SaveMonitor(int sessionID, String fileName, CDppPortType cdppPortType) {
        this.sessionID = sessionID;
        this.fileName = fileName;

        this.cdppPortType = cdppPortType;
        mode = MODE_DISTRIBUTED;

        jbInit();
        fileSaver.execute();
    }

    /**
     * Same order as the other constructor, but for the parallel service and mode 2.
     */
    public SaveMonitor(int sessionID, String fileName, PCDppPortType pcdppPortType) {
        this.sessionID = sessionID;
        this.fileName = fileName;

        this.pcdppPortType = pcdppPortType;
        mode = MODE_PARALLEL;

        jbInit();
        fileSaver.execute();
    }

    /**
     * Makes the bar spin with a message while the copy is running.
     */
    public void savingStarted(){
        jProgressBarMonitor.setEnabled(true);
        jProgressBarMonitor.setStringPainted(true);
        jProgressBarMonitor.setString("Saving the  log file!");
        jProgressBarMonitor.setIndeterminate(true);
    }

    /**
     * Also disposes the frame, so the "saved" text set here is not shown for long, and string
     * painting is turned off.
     */
    public void savingStopped(){
        jProgressBarMonitor.setEnabled(false);
        jProgressBarMonitor.setStringPainted(false);
        jProgressBarMonitor.setString("The log file was saved!");
        jProgressBarMonitor.setIndeterminate(false);
        this.dispose();
    }

    /**
     * Lays out the window twice: the try block sets size, position, close behaviour and a first
     * layout, then the lines after the catch swap in another layout and re-add the panel and bar,
     * and Swing's add moves an already added component, so the second placement is the one that
     * takes effect.
     */
    private void jbInit() {

        try{
            // This static setting applies only to frames created afterwards, not to this one.
            this.setDefaultLookAndFeelDecorated(true);
            this.setSize(new Dimension(160, 45));

            // A null argument centres the window on the screen, using the size set just before.
            this.setLocationRelativeTo(null);
            this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

            jProgressBarMonitor.setIndeterminate(true);
            jProgressBarMonitor.setStringPainted(true);
            jProgressBarMonitor.setString("");

            this.getContentPane().setLayout(xYLayout1);
            jPanel1.setBorder(BorderFactory.createEtchedBorder());
            jPanel1.setLayout(xYLayout2);
            xYLayout1.setWidth(261);
            xYLayout1.setHeight(79);

            this.setResizable(false);
            this.getContentPane().add(jPanel1, new XYConstraints(5, 5, 251, 69));
            // The window listener clears the progress bar when the user closes the window.
            this.addWindowListener(new SaveMonitor_this_windowAdapter(this));
            jPanel1.add(jProgressBarMonitor, new XYConstraints(48, 20, 145, 24));
        }
        catch(Exception excep){
            excep.printStackTrace();
        }

        // Runs even if the try block failed, so the panel and bar still end up on screen.
        this.getContentPane().setLayout(xYLayout4);
        jPanel1.setLayout(xYLayout3);
        xYLayout4.setWidth(276);
        xYLayout4.setHeight(81);
        this.getContentPane().add(jPanel1, new XYConstraints(2, 2, 271, 77));
        jPanel1.add(jProgressBarMonitor, new XYConstraints(36, 24, 188, 26));
    }

   /**
    * Only stops the bar's animation; the worker is not cancelled, so the copy keeps running after
    * the window closes.
    */
   public void this_windowClosing(WindowEvent e) {
       jProgressBarMonitor.setString("");
       jProgressBarMonitor.setIndeterminate(false);
   }
}
