/*
 * Drives a desktop client for a remote simulation service. The user picks a session type, logs on,
 * uploads model files, starts a run, watches its status and downloads its results. The session
 * type sets mode, and every remote call reads mode to choose between the distributed stub and the
 * parallel stub; it also picks which address the combo box shows. Logging on builds the stub and
 * opens an authentication window, but only setSessionID marks the frame as logged on. Uploads must
 * come before Start, which arms a Swing timer whose StatusMonitor polls the status into
 * simulationStatus, the value that gates the retrieval buttons.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import SimulationService.pstubs.PCDppPortType;
import SimulationService.pstubs.PCDppPortTypeService;
import SimulationService.pstubs.PCDppPortTypeServiceLocator;
import SimulationService.stubs.CDppPortType;
import SimulationService.stubs.CDppPortTypeService;
import SimulationService.stubs.CDppPortTypeServiceLocator;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * One frame holds all session state in plain fields. Each listener registered in jbInit is given
 * this frame. Action listeners and the Swing timer both run on the event thread, so these fields
 * are read and written from that single thread without locking.
 */
public class MainFrame extends JFrame 
{
  
  //Stub Mode
  private final int MODE_DISTRIBUTED = 1;
  private final int MODE_PARALLEL    = 2;
  /**
   * Starts as distributed, matching the radio button selected in jbInit. The two radio handlers
   * are the only other places that write it.
   */
  private int       mode             = MODE_DISTRIBUTED;
  
  //File table in the files directories panel
  int       tableIndex             = 0; // # of elements on the table
  /**
   * Column titles of the DEVS model table: model name, then the full header path, then the full
   * source path.
   */
  Object[]  tableHeader            = new Object[]{"Model Name", "Header File", "CPP File"}; //Table header array
  /**
   * Backing array of the DEVS model table. A JTable built from arrays reads its cells straight
   * from them, so writing a row here and calling repaint makes it show. The 10 rows cap how many
   * models are listed.
   */
  Object[][] tableData             = new Object[10][3]; // Table data array
  /**
   * Filled from the file.separator system property in the constructor. Each upload handler cuts
   * the chosen path after the last occurrence of this separator to get the short name it sends.
   * When this is null, a backslash is used instead.
   */
  String    fileSeparator          = null;
  
  /**
   * Stays -1 until a parallel start asks the user for a node count.
   */
  private int   numberOfNodes         = -1;

  
  //Flag to figure out if user continues in an existing session (case true)
  //or starts a new one (case false).
  private boolean isExsistingSession = false; 
  /**
   * Holds the last status string read from the server. Before any start, the retrieval handlers
   * see the initial IDLE. Elsewhere only COMPILING, RUNNING and DONE lead to any action.
   */
  private String  simulationStatus   = "IDLE"; 
  
  //Flag to prevent any directive action before starting the SS
  private boolean simulationStarted  = false;
  private boolean simulationRunning  = false;
  
  /**
   * Local save targets for downloaded results. Each one is the path picked in a save dialog with
   * that result's fixed extension appended.
   */
  private String  savedLogFileName           = null; 
  private String  savedSessionLogFileName    = null; 
  private String  savedParsingInfoFileName   = null; 
  private String  savedOutputFileName        = null; 
  /**
   * Polling timer created by each start. The start handler stops any earlier timer before
   * replacing it, so two monitors never poll at once.
   */
  private Timer   statusTimer                = null;
  
  // Web service stubs
  private CDppPortType         cdppPortType  = null;
  /**
   * Locators and the port-type stubs they produce. Every remote call goes through one of the two
   * stubs, and each stub stays null until a logon in its mode builds it from the chosen address.
   */
  private CDppPortTypeService  cdppService   = null;
  private PCDppPortType        pcdppPortType = null;
  private PCDppPortTypeService pcdppService  = null;
  
  // Model Files Names & Flags
  private String  maFileName            = null;
  /**
   * Full local paths picked in the select dialogs. Null means nothing has been picked yet, and the
   * matching set handler then shows a message instead of uploading.
   */
  private String  gcFileName            = null;
  private String  partitionFileName     = null;
  private String  supportFileName       = null;
  private String  eventFileName         = null;
  private String  devsHFileName         = null;
  private String  devsCPPFileName       = null;
  
  /**
   * Raised after an upload call returns. Start checks only the MA flag, plus the grid
   * configuration flag in distributed mode or the partition flag in parallel mode.
   */
  private boolean isMAFileSet           = false;
  private boolean isEventFileSet        = false;
  private boolean isGCFileSet           = false;
  private boolean isSupportFileSet      = false;
  private boolean isPartitionFileSet    = false;
  private boolean isDEVSModelSet        = false;
  
  // Session Instance Stuff
  private String serviceAddress         = null;
  /**
   * -1 means there is no session. setSessionID ignores -1, and log-off writes it back.
   */
  private int    sessionID              = -1;
  /**
   * Only setSessionID sets this to true. Every upload, start, stop and retrieve handler refuses to
   * act while it is false.
   */
  private boolean isLoggedOn            = false;
  
  /**
   * Assigned on each logon attempt. Window closing checks that it is non-null before it disposes
   * the window and logs off.
   */
  private JFrame authenticateFrame      = null;
  /**
   * Created the first time the Users button is pressed and then reused. Log-off sets it back to
   * null, so the next session gets a new window built with the new session ID.
   */
  private JFrame userFrame              = null;
  
  JPanel contentPane;
  BorderLayout borderLayout1     = new BorderLayout();
  JMenuBar jMenuBar1             = new JMenuBar();
  JMenu jMenuFile                = new JMenu();
  JMenuItem jMenuFileExit        = new JMenuItem();
  JMenu jMenuHelp                = new JMenu();
  JMenuItem jMenuHelpAbout       = new JMenuItem();
  JToolBar jToolBar              = new JToolBar();
  JButton jButtonLogin           = new JButton();
  JButton jButtonLogoff          = new JButton();
  JButton jButtonRetrieveLog     = new JButton();
  JLabel statusBar               = new JLabel();
  JPanel jPanel1                 = new JPanel();
  JPanel jPanel2                 = new JPanel();
  JPanel jPanel3                 = new JPanel();
  JPanel jPanel4                 = new JPanel();
  JPanel jPanel5                 = new JPanel();
  JPanel jPanel6                 = new JPanel();
  TitledBorder titledBorder1     = new TitledBorder("");
  Border border1                 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
  Border border2                 = new TitledBorder(border1,"Status");
  Border border3                 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
  Border border4                 = new TitledBorder(border3,"Status");
  Border border5                 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
  Border border6                 = new TitledBorder(border5,"Status");
  ButtonGroup buttonGroup1       = new ButtonGroup();
  JRadioButton jRBDistributed    = new JRadioButton();
  JRadioButton jRBParallel       = new JRadioButton();      
  TitledBorder titledBorder2     = new TitledBorder("");
  Border border7                 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
  Border border8                 = new TitledBorder(border7,"Session Options");
  JProgressBar jProgressBar1     = new JProgressBar();
  /**
   * Absolute layouts: each component is placed at the x, y, width and height given in its
   * XYConstraints.
   */
  XYLayout xYLayout1             = new XYLayout();
  JLabel jLabel1                 = new JLabel();
  XYLayout xYLayout2             = new XYLayout();
  XYLayout xYLayout3             = new XYLayout();
  JLabel jLabel2                 = new JLabel();
  XYLayout xYLayout4             = new XYLayout();
  JComboBox jComboServiceAddress = new JComboBox();
  Border border9                 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
  Border border10                = new TitledBorder(border9,"Session Type");
  JLabel jLabelMA                = new JLabel();
  XYLayout xYLayout5             = new XYLayout();
  JLabel jLabelGC                = new JLabel();
  JLabel jLabelPartition         = new JLabel();
  /**
   * The path text fields are read-only and only display a choice. The path actually uploaded comes
   * from the matching file-name field, which is set at the same moment.
   */
  JFormattedTextField jFTextMA   = new JFormattedTextField();
  JFormattedTextField jFormattedTextField3              = new JFormattedTextField();
  JFormattedTextField jFTextGC                          = new JFormattedTextField();
  JFormattedTextField jFTextPartition                   = new JFormattedTextField();
  JButton jButtonSetMA           = new JButton();
  JButton jButtonSelectMA        = new JButton();
  JButton jButtonSelectGC        = new JButton();
  JButton jButtonSetGC           = new JButton();
  JButton jButtonSelectPartition = new JButton();
  JButton jButtonSetPartition    = new JButton();
  JButton jButtonSelectInc       = new JButton();
  JButton jButtonSetInc          = new JButton();
  /**
   * Path of the include file picked most recently. Each Set press uploads just this one file, so
   * several include files are sent one at a time.
   */
  private String incFileName            = null;
  private boolean   isIncFileSet        = false;
  JFormattedTextField jFTextInc    = new JFormattedTextField();
  /**
   * Count of include rows written so far, capped at the 20 rows of tableDataInc.
   */
  int       tableIndexInc          = 0; // # of elements on the table
  Object[]  tableHeaderInc         = new Object[]{"Include File Name"}; //Table header array
  /**
   * 20 rows by 3 columns, but the table has only one header. So only column 0 is displayed,
   * holding the include name without its extension.
   */
  Object[][] tableDataInc          = new Object[20][3]; // Table data array
  JLabel jLabelInc                 = new JLabel();
  JScrollPane jScrollPaneInc       = new JScrollPane();
  /**
   * Built on the arrays above, so it shows later writes to them after a repaint.
   */
  JTable     jTableInc             = new JTable(tableDataInc,tableHeaderInc);
  TitledBorder titledBorderInc     = new TitledBorder("");
  /**
   * One filter shared by every dialog of the shared chooser. Extensions pile up through
   * addExtension, so the handlers clear it once their dialog closes.
   */
  CDppFileFilter fileFilter        = new CDppFileFilter();
  /**
   * Save target for the temporary MA file, with .ma appended to the chosen path.
   */
  private String savedTmpFileName            = null;
  
  JButton jButtonRetrieveTmp      = new JButton();
  /**
   * Shared chooser for every open and save dialog. Its current directory and the title and mode
   * set by one handler carry over to the next dialog that does not set them again.
   */
  JFileChooser jFileChooser1       = new JFileChooser();
  JLabel jLabel3                   = new JLabel();
  XYLayout xYLayout6               = new XYLayout();
  JLabel jLabel4                   = new JLabel();
  JLabel jLabel5                   = new JLabel();
  JFormattedTextField jFTextEvent               = new JFormattedTextField();
  JFormattedTextField jFTextSupport             = new JFormattedTextField();
  JFormattedTextField jFormattedTextField5      = new JFormattedTextField();
  JFormattedTextField jFormattedTextField6      = new JFormattedTextField();
  JFormattedTextField jFTextH                   = new JFormattedTextField();
  JFormattedTextField jFTextCPP                 = new JFormattedTextField();
  JLabel jLabel6                   = new JLabel();
  JButton jButtonSelectEvent       = new JButton();
  JButton jButtonSetEvent          = new JButton();
  JButton jButtonSelectSupport     = new JButton();
  JButton jButtonSetSupport        = new JButton();
  JButton jButtonSelectH           = new JButton();
  JButton jButtonSetDEVS           = new JButton();
  JButton jButtonSelectCPP         = new JButton();
  JLabel jLabelSessionID = new JLabel();
  TitledBorder titledBorder3 = new TitledBorder("");
  JButton jButtonRetrieveSessionLog = new JButton();
  JButton jButtonRetrieveParsingInfo = new JButton();
  JButton jButtonExit = new JButton();
  JButton jButtonStart = new JButton();
  JButton jButtonStop = new JButton();
  /**
   * Polling period in milliseconds for StatusMonitor. It is parsed only when Start is pressed, and
   * jbInit gives it a default of 500.
   */
  JTextField jTextInterval = new JTextField();
  TitledBorder titledBorder4 = new TitledBorder("");
  /**
   * When ticked, Start sends the text of jTextSimTime as the execution time. The text is passed on
   * as typed and is not parsed here.
   */
  JCheckBox jCheckBoxSimTime = new JCheckBox();
  /**
   * When ticked, Start asks the server to enable parsing info before starting. This is what the
   * parsing info download later retrieves.
   */
  JCheckBox jCheckBoxParsing = new JCheckBox();
  JTextField jTextSimTime = new JTextField();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Built on tableHeader and tableData, so rows written by the DEVS set handler appear once the
   * table repaints.
   */
  JTable      jTable1      = new JTable(tableData,tableHeader);
  TitledBorder titledBorder5 = new TitledBorder("");
  JButton jButtonUsers = new JButton();
  JButton jButtonOutput = new JButton();
  boolean packFrame = false;
  
  /////////////////////////////////////////////////////////////////////////////
  //                           Constructor
  /////////////////////////////////////////////////////////////////////////////
  
  /**Construct the frame (no argument constructor)*/
  public MainFrame() 
    {
      // The separator is read before jbInit, so it is in place before any handler can run. Any
      // exception thrown in jbInit is only printed, and the constructor still returns normally.
      try 
      {
        this.fileSeparator = System.getProperty("file.separator");        
        this.setDefaultLookAndFeelDecorated(true);
        // With this setting the close box only runs the registered window listeners and does not
        // hide the frame. The File menu item and the Exit button end the program through
        // System.exit.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.jbInit();
      }
      catch(Exception exception) 
      {
        exception.printStackTrace();
      }
    }
  
  /////////////////////////////////////////////////////////////////////////////
  //                Helping Class & Inner Classes
  /////////////////////////////////////////////////////////////////////////////
   
  // Simulation Status Monitor (inner class), stops its timer when the simulation is done
  class StatusMonitor implements ActionListener
  {
    /**
     * Runs on every timer tick. It fetches the status of the current session from the stub of the
     * current mode, clears the status bar and updates the progress text. Only DONE stops the
     * timer, so COMPILING and RUNNING keep the polling going. Any other value leaves the progress
     * text unchanged until a later tick brings a known one.
     */
    public void actionPerformed(ActionEvent evt)
    {
      try
      {
        switch( mode )
        {
          case MODE_DISTRIBUTED: simulationStatus = cdppPortType.getStatus( sessionID ); break;
          case MODE_PARALLEL: simulationStatus = pcdppPortType.getStatus( sessionID ); break;
          default: break;
        }
        
        // Clears the message left by the last upload or start on every tick, so stale server
        // replies do not stay visible during a run.
        statusBar.setText("");
        if ( simulationStatus.equals("COMPILING") )
          jProgressBar1.setString("The code is being compiled");
        else if ( simulationStatus.equals("RUNNING") )
          jProgressBar1.setString("The simulation is running");
        else if ( simulationStatus.equals("DONE") )
        {
          jProgressBar1.setString("The simulation is over");
          // Stopping the timer here ends the polling. The timer object stays in statusTimer, and
          // the stop and start handlers stopping it again has no effect.
          statusTimer.stop();
          jProgressBar1.setEnabled(false);
          // Leaves indeterminate mode so the bar stops animating once the run is over.
          jProgressBar1.setIndeterminate(false);
        } //end of if  
       }//end of try block
      catch(Exception excep)
      {
        // A failing status call, or a null status reaching equals, is only printed. The timer
        // keeps running and tries again at the next tick.
        excep.printStackTrace();
      } //end of catch block
    }//end of actionPerformed method
  }//end of inner class StatusMonitor
  
  /**
   * Marks the frame as logged on for a real session. A call with -1 changes nothing. The session
   * type radios are disabled so mode cannot switch to the other stub while this session is open;
   * log-off enables them again.
   */
  public void setSessionID(int id)
  {
    if ( id != -1 )
    {
      this.sessionID = id;
      // Shows the ID inside the titled Session ID label of the options panel.
      this.jLabelSessionID.setText(Integer.toString(id));
      isLoggedOn = true;
      jRBDistributed.setEnabled(false);
      jRBParallel.setEnabled(false);
    }
  } //end of setSession method
 
  /**
   * When true, the retrieval buttons skip the status checks and download at once. simulationStatus
   * only reflects runs started from this frame.
   */
  public boolean isExsistingSession()
  {
    return this.isExsistingSession;
  } //end of getter method
  
  /**
   * Setter for the flag that lets retrieval bypass the IDLE, RUNNING and DONE checks.
   */
  public void isExsistingSession(boolean isExsisting)
  {
    this.isExsistingSession = isExsisting;
  } //end of setter method 
  
  /**
   * Null until a logon in distributed mode builds the stub from the chosen address.
   */
  public CDppPortType getCDppPortType()
  {
    return this.cdppPortType;
  } //end of CDppPortType getter method
  
  /**
   * Null until a logon in parallel mode builds the stub from the chosen address.
   */
  public PCDppPortType getPCDppPortType()
  {
    return this.pcdppPortType;
  } //end of PCDppPortType getter method
  
/////////////////////////////////////////////////////////////////////////////
//                          Getters
/////////////////////////////////////////////////////////////////////////////
  
  
  /**
   * Return the mode in which the client can operate
   * 
   * @return the mode in which the client can operate
   */
  public int getMode() 
  {
    // Returns MODE_DISTRIBUTED (1) or MODE_PARALLEL (2), the only two values mode can hold.
    return mode;
  } // end of getMode method
  
  //Component initialization
  private void jbInit() throws Exception  
    {
      // Registers the shared filter once. After that, the select and retrieve handlers only change
      // its description and extensions.
      jFileChooser1.addChoosableFileFilter(fileFilter); //To the select only CD++ files
      titledBorder5 = new TitledBorder(BorderFactory.createLineBorder(Color.white,2),"DEVS Model Files (The file name should match the model name)");
      
      // Toolbar images are loaded through the class loader, so the images folder must be on the
      // classpath. If one is not found, getResource returns null and ImageIcon throws, which stops
      // the rest of this method.
      ClassLoader cl  = this.getClass().getClassLoader();
      
      // Replaces the border6 set up at field creation with an untitled etched border for the
      // options panel.
      border6        = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151)),"");
      titledBorder4  = new TitledBorder("Session ID");
      // The frame's content pane is used as a JPanel so borders and layouts can be set on it
      // directly.
      contentPane    = (JPanel) this.getContentPane();
      
      contentPane.setLayout( this.borderLayout1 );
      this.setResizable(false);
      // Fixed 558 by 700 size with resizing turned off. The absolute coordinates below fit this
      // size, for example jPanel1's children span 550 pixels wide.
      this.setSize(new Dimension(558, 700));
      this.setTitle("Simulation Service Client");
      this.addWindowListener(new MainFrame_this_windowAdapter(this));
      statusBar.setFont(new Font("Dialog", Font.BOLD, 12));
      statusBar.setForeground(UIManager.getColor("windowText"));
      statusBar.setBorder(BorderFactory.createEtchedBorder());
      statusBar.setText(" ");
      jMenuFile.setText("File");
      jMenuFileExit.setText("Exit");
      jMenuFileExit.addActionListener(new MainFrame_jMenuFileExit_ActionAdapter(this));
      jMenuHelp.setText("Help");
      jMenuHelpAbout.setText("About");
      jMenuHelpAbout.addActionListener(new MainFrame_jMenuHelpAbout_ActionAdapter(this));
      jPanel1.setLayout(xYLayout3);
      jPanel2.setBorder(BorderFactory.createEtchedBorder());
      jPanel2.setLayout(xYLayout4);
      jPanel3.setBorder(BorderFactory.createEtchedBorder());
      jPanel3.setLayout(xYLayout5);
      jPanel4.setBorder(BorderFactory.createEtchedBorder());
      jPanel4.setLayout(xYLayout6);
      jPanel6.setBorder(border10);
      jPanel6.setLayout(xYLayout2);
      jPanel5.setBorder(border6);
      jPanel5.setLayout(xYLayout1);
      jRBDistributed.setFont(new Font("Dialog", Font.BOLD, 12));
      jRBDistributed.setToolTipText("");
      // Distributed starts selected so the radios match the initial mode. The partition buttons
      // below start disabled for the same reason.
      jRBDistributed.setSelected(true);
      jRBDistributed.setText("Distributed-SOAP");
      jRBDistributed.addActionListener(new MainFrame_jRBDistributed_actionAdapter(this));
      jRBParallel.setFont(new Font("Dialog", Font.BOLD, 12));
      jRBParallel.setText("Parallel-MPI");
      jRBParallel.addActionListener(new MainFrame_jRBParallel_actionAdapter(this));
      jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
      jLabel1.setToolTipText("");
      jLabel1.setText("Interval (m. seconds)");
      jLabel2.setText("Server Address");
      jComboServiceAddress.setBackground(Color.white);
      jComboServiceAddress.setFont(new Font("Dialog", Font.BOLD, 11));
      jComboServiceAddress.setForeground(Color.blue);
      jComboServiceAddress.setBorder(BorderFactory.createEtchedBorder());
      // The combo box is editable, so at logon a typed address is used exactly as entered instead
      // of one of the two listed entries.
      jComboServiceAddress.setEditable(true);
      jLabelMA.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabelMA.setText("MA File");
      jLabelGC.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabelGC.setText("Grid Config. File");
      jLabelPartition.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabelPartition.setText("Partition File");
      jFTextMA.setForeground(Color.blue);
      jFTextMA.setEditable(false);
      jFormattedTextField3.setText("jFormattedTextField3");
      jFTextGC.setForeground(Color.blue);
      jFTextGC.setEditable(false);
      jFTextPartition.setForeground(Color.blue);
      jFTextPartition.setEditable(false);
      jButtonSetMA.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSetMA.setText("Set");
      jButtonSetMA.addActionListener(new MainFrame_jButtonSetMA_actionAdapter(this));
      jButtonSelectMA.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSelectMA.setText("Select");
      jButtonSelectMA.addActionListener(new MainFrame_jButtonSelectMA_actionAdapter(this));
      jButtonSelectGC.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSelectGC.setText("Select");
      jButtonSelectGC.addActionListener(new MainFrame_jButtonSelectGC_actionAdapter(this));
      jButtonSetGC.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSetGC.setText("Set");
      jButtonSetGC.addActionListener(new MainFrame_jButtonSetGC_actionAdapter(this));
      
      // Partition upload is only offered in parallel mode. jRBParallel_actionPerformed enables
      // these buttons and jRBDistributed_actionPerformed disables them again.
      jButtonSetPartition.setEnabled(false);
      jButtonSetPartition.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSetPartition.setText("Set");
      jButtonSetPartition.addActionListener(new MainFrame_jButtonSetPartition_actionAdapter(this));
      jButtonSelectPartition.setEnabled(false);
      jButtonSelectPartition.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSelectPartition.setText("Select");
      jLabel3.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabel3.setText("Event File");
      jLabel4.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabel4.setText("Support File");
      jLabel5.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabel5.setText("DEVS Model (.h)");
      jFTextEvent.setForeground(Color.blue);
      jFTextEvent.setEditable(false);
      jFTextEvent.setText("");
      jFTextSupport.setForeground(Color.blue);
      jFTextSupport.setEditable(false);
      jFormattedTextField5.setEditable(false);
      jButtonSelectPartition.addActionListener(new MainFrame_jButtonSelectPartition_actionAdapter(this));
      jFormattedTextField6.setEnabled(false);
      jFTextH.setForeground(Color.blue);
      jFTextH.setEditable(false);
      jFTextCPP.setForeground(Color.blue);
      jFTextCPP.setEditable(false);
      jLabel6.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabel6.setToolTipText("");
      jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
      jLabel6.setText("                  (.cpp)");
      jButtonSelectEvent.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSelectEvent.setText("Select");
      jButtonSelectEvent.addActionListener(new MainFrame_jButtonSelectEvent_actionAdapter(this));
      jButtonSetEvent.setFont(new Font("Tahoma", Font.BOLD, 11));
      jButtonSetEvent.setText("Set");
      jButtonSetEvent.addActionListener(new MainFrame_jButtonSetEvent_actionAdapter(this));
      jButtonSelectSupport.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSelectSupport.setText("Select");
      jButtonSelectSupport.addActionListener(new MainFrame_jButtonSelectSupport_actionAdapter(this));
      jButtonSetSupport.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSetSupport.setText("Set");
      jButtonSetSupport.addActionListener(new MainFrame_jButtonSetSupport_actionAdapter(this));
      jButtonSelectH.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSelectH.setText("Select");
      jButtonSelectH.addActionListener(new MainFrame_jButtonSelectH_actionAdapter(this));
      jButtonSetDEVS.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSetDEVS.setText("Set");
      jButtonSetDEVS.addActionListener(new MainFrame_jButtonSetDEVS_actionAdapter(this));
      jButtonSelectCPP.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSelectCPP.setText("Select");
      jButtonSelectCPP.addActionListener(new MainFrame_jButtonSelectCPP_actionAdapter(this));
      jLabelSessionID.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabelSessionID.setForeground(Color.blue);
      jLabelSessionID.setBorder(titledBorder4);
      jLabelSessionID.setToolTipText("");
      jLabelSessionID.setHorizontalAlignment(SwingConstants.CENTER);
      jLabelSessionID.setText("           ");
      jButtonRetrieveSessionLog.setBorder(BorderFactory.createEtchedBorder());
      jButtonRetrieveSessionLog.setToolTipText("Retrieve Session Log");
      jButtonRetrieveSessionLog.setIcon(new ImageIcon(cl.getResource("images/sessionLog.gif") ));
      jButtonRetrieveSessionLog.addActionListener(new MainFrame_jButtonRetrieveSessionLog_actionAdapter(this));
      jButtonLogoff.addActionListener(new MainFrame_jButtonLogoff_actionAdapter(this));
      jButtonRetrieveParsingInfo.setBorder(BorderFactory.createEtchedBorder());
      jButtonRetrieveParsingInfo.setToolTipText("Retrieve Parsing Info. File");
      jButtonRetrieveParsingInfo.setIcon(new ImageIcon(cl.getResource("images/parsing.gif") ));
      jButtonRetrieveParsingInfo.addActionListener(new MainFrame_jButtonRetrieveParsingInfo_actionAdapter(this));
      jButtonExit.setBorder(BorderFactory.createEtchedBorder());
      jButtonExit.setToolTipText("Exit");
      jButtonExit.setIcon(new ImageIcon(cl.getResource("images/exit.gif") ));
      jButtonExit.addActionListener(new MainFrame_jButtonExit_actionAdapter(this));
      jButtonLogin.addActionListener(new MainFrame_jButtonLogin_actionAdapter(this));
      jButtonStop.setBorder(BorderFactory.createEtchedBorder());
      jButtonStop.setToolTipText("Stop Simulation");
      jButtonStop.setIcon(new ImageIcon(cl.getResource("images/stop.gif") ));
      jButtonStop.addActionListener(new MainFrame_jButtonStop_actionAdapter(this));
      jButtonStart.setBorder(BorderFactory.createEtchedBorder());
      jButtonStart.setToolTipText("Start Simulation");
      jButtonStart.setIcon(new ImageIcon(cl.getResource("images/start.gif") ));
      jButtonStart.addActionListener(new MainFrame_jButtonStart_actionAdapter(this));
      jProgressBar1.setFont(new Font("Tahoma", Font.BOLD, 11));
      jProgressBar1.setForeground(Color.blue);
      jTextInterval.setFont(new Font("Tahoma", Font.BOLD, 11));
      jTextInterval.setForeground(Color.blue);
      // Default polling period of 500 ms, parsed by the start handler.
      jTextInterval.setText("500");
      jCheckBoxSimTime.setFont(new Font("Tahoma", Font.BOLD, 11));
      jCheckBoxSimTime.setText("Set Execution Time");
      jCheckBoxSimTime.addActionListener(new MainFrame_jCheckBoxSimTime_actionAdapter(this));
      jCheckBoxParsing.setFont(new Font("Tahoma", Font.BOLD, 11));
      jCheckBoxParsing.setText("Generate Parsing Info.");
      // Stays disabled until the execution-time check box is ticked. Its handler toggles this
      // field.
      jTextSimTime.setEnabled(false);
      jTextSimTime.setFont(new Font("Tahoma", Font.BOLD, 11));
      jTextSimTime.setForeground(Color.blue);
      jButtonLogin.setBorder(BorderFactory.createEtchedBorder());
      
      jButtonRetrieveLog.setBorder(BorderFactory.createEtchedBorder());
      jButtonRetrieveLog.addActionListener(new MainFrame_jButtonRetrieveLog_actionAdapter(this));
      jButtonLogoff.setBorder(BorderFactory.createEtchedBorder());
      
      jTable1.setPreferredScrollableViewportSize(new Dimension(200,40));
      // Adds a focus listener so the table redraws from tableData when focus leaves it.
      jTable1.addFocusListener(new MainFrame_jTable1_focusAdapter(this));
      jTable1.setForeground(Color.blue);
      jTable1.setBorder(BorderFactory.createEtchedBorder());
      TableColumn column = null;  
      // The two path columns get 200 pixels each. None of the three columns can be resized by the
      // user.
      column = jTable1.getColumnModel().getColumn(1);  
      column.setPreferredWidth(200);  
      column.setResizable(false);  
      column = jTable1.getColumnModel().getColumn(2);  
      column.setPreferredWidth(200);  
      column.setResizable(false);
      
      column = jTable1.getColumnModel().getColumn(0);  
      column.setResizable(false);

      jScrollPane1.setBorder(titledBorder5);
      jButtonUsers.addActionListener(new MainFrame_jButtonUsers_actionAdapter(this));
      jButtonUsers.setBorder(BorderFactory.createEtchedBorder());
      jButtonUsers.setIcon(new ImageIcon(cl.getResource("images/users.gif") ));
      jButtonOutput.setBorder(BorderFactory.createEtchedBorder());
      jButtonOutput.setToolTipText("Retrieve Output File");
      jButtonOutput.setIcon(new ImageIcon(cl.getResource("images/output.gif") ));
      jButtonOutput.addActionListener(new MainFrame_jButtonOutput_actionAdapter(this));
      jMenuBar1.add(jMenuFile);
      jMenuFile.add(jMenuFileExit);
      jMenuBar1.add(jMenuHelp);
      jMenuHelp.add(jMenuHelpAbout);
      // The menu bar holds File with Exit and Help with About.
      this.setJMenuBar(jMenuBar1);
      
      
      jButtonLogin.setIcon(new ImageIcon(cl.getResource("images/login.gif") ));
      jButtonLogin.setToolTipText("Log On");
      jButtonLogoff.setIcon(new ImageIcon(cl.getResource("images/logoff.gif") ));
      jButtonLogoff.setToolTipText("Log Off");
      
      jButtonRetrieveLog.setIcon(new ImageIcon(cl.getResource("images/log.gif") ));
      jButtonRetrieveLog.setToolTipText("Retrieve Log Archive");
      // Toolbar order: log on, users, start, stop, the five downloads, log off, exit.
      jToolBar.add(jButtonLogin);
      jToolBar.add(jButtonUsers);
      jToolBar.add(jButtonStart);
      jToolBar.add(jButtonStop);
      jToolBar.add(jButtonRetrieveLog);
      jToolBar.add(jButtonOutput);
      jToolBar.add(jButtonRetrieveSessionLog);
      jToolBar.add(jButtonRetrieveParsingInfo);
      jToolBar.add(jButtonRetrieveTmp);
      jToolBar.add(jButtonLogoff);
      jToolBar.add(jButtonExit);
      contentPane.add(jPanel1, "Center");
      // Each XYConstraints gives x, y, width and height inside its panel. A width or height of -1
      // keeps the component's preferred size in that direction.
      jPanel2.add(jLabel2, new XYConstraints(13, 109, -1, -1));
      buttonGroup1.add(jRBDistributed);
      buttonGroup1.add(jRBParallel);
      jPanel3.add(jLabelMA, new XYConstraints(9, 11, -1, -1));
      jPanel3.add(jLabelGC, new XYConstraints(8, 38, -1, -1));
      jPanel3.add(jLabelPartition, new XYConstraints(7, 63, -1, -1));
      jPanel2.add(jComboServiceAddress, new XYConstraints(105, 105, 422, 23));
      jFTextMA.add(jFormattedTextField3);
      contentPane.add(jToolBar, "North");
      // Vertical stack inside jPanel1: session panel jPanel2 at y 2, MA, grid and partition files
      // at y 145, then event, support, DEVS and include files at y 249.
      jPanel1.add(jPanel3, new XYConstraints(4, 145, 546, 102));
      jPanel4.add(jLabel5, new XYConstraints(6, 74, -1, -1));
      jPanel4.add(jLabel3, new XYConstraints(7, 15, 67, -1));
      jPanel4.add(jLabel4, new XYConstraints(5, 46, -1, -1));
      jFTextSupport.add(jFormattedTextField5);
      jFTextSupport.add(jFormattedTextField6);
      contentPane.add(statusBar, "South");
      jPanel3.add(jButtonSetMA, new XYConstraints(472, 10, 64, -1));
      jPanel3.add(jFTextGC, new XYConstraints(100, 39, 296, 22));
      jPanel3.add(jFTextMA, new XYConstraints(100, 11, 296, 22));
      jPanel3.add(jButtonSetGC, new XYConstraints(472, 38, 64, -1));
      jPanel3.add(jButtonSelectPartition, new XYConstraints(400, 65, -1, 24));
      jPanel3.add(jButtonSetPartition, new XYConstraints(472, 65, 64, 24));
      jPanel4.add(jLabel6, new XYConstraints(6, 101, 89, -1));
      jPanel4.add(jButtonSelectSupport, new XYConstraints(400, 42, -1, 26));
      jPanel4.add(jButtonSetEvent, new XYConstraints(471, 14, 64, 25));
      jPanel4.add(jButtonSelectH, new XYConstraints(400, 70, -1, 26));
      jPanel4.add(jButtonSelectCPP, new XYConstraints(400, 97, -1, 26));
      jPanel4.add(jButtonSelectEvent, new XYConstraints(400, 14, -1, -1));
      jPanel4.add(jFTextSupport, new XYConstraints(101, 44, 295, 21));
      jPanel4.add(jFTextH, new XYConstraints(101, 72, 295, 21));
      jPanel4.add(jFTextCPP, new XYConstraints(101, 100, 295, 21));
      jPanel4.add(jButtonSetDEVS, new XYConstraints(471, 70, 64, 53));
      jPanel3.add(jButtonSelectGC, new XYConstraints(400, 38, -1, -1));
      jPanel3.add(jButtonSelectMA, new XYConstraints(400, 10, -1, -1));
      jPanel3.add(jFTextPartition, new XYConstraints(100, 67, 295, -1));
      jPanel4.add(jButtonSetSupport, new XYConstraints(471, 42, 64, 26));
      // Placing the table in the scroll pane's viewport lets the scroll pane show the column
      // header above the rows.
      jScrollPane1.getViewport().add(jTable1);
      jPanel1.add(jPanel2, new XYConstraints(0, 2, 550, 142));
      jPanel1.add(jPanel4, new XYConstraints(4, 249, 546, 335));
      jPanel4.add(jScrollPane1, new XYConstraints(5, 125, 531, 86));
      jPanel4.add(jFTextEvent, new XYConstraints(101, 14, 296, 22));
      jPanel5.add(jCheckBoxParsing, new XYConstraints(0, 0, 204, -1));
      jPanel5.add(jCheckBoxSimTime, new XYConstraints(0, 27, -1, -1));
      jPanel5.add(jLabel1, new XYConstraints(6, 52, 136, 22));
      jPanel5.add(jTextInterval, new XYConstraints(144, 52, 51, 22));
      jPanel5.add(jProgressBar1, new XYConstraints(197, 51, 175, 23));
      jPanel6.add(jRBDistributed, new XYConstraints(3, 5, 130, 22));
      jPanel6.add(jRBParallel, new XYConstraints(3, 31, 101, 27));
      // The options panel with the check boxes, interval, progress bar and session ID sits to the
      // right of the session type radios at the top.
      jPanel2.add(jPanel5, new XYConstraints(153, 9, 387, 91));
      jPanel2.add(jPanel6, new XYConstraints(2, 2, 144, 100));
      jPanel5.add(jTextSimTime, new XYConstraints(145, 28, 138, -1));
      jPanel5.add(jLabelSessionID, new XYConstraints(289, 2, 83, 47));
      
      jFTextInc.setForeground(Color.blue);
      jFTextInc.setEditable(false);
      
      jLabelInc.setFont(new Font("Dialog", Font.BOLD, 12));
      jLabelInc.setText("Inlude Files (.inc)");
      // The include row starts at y 220, below the DEVS model table, inside jPanel4 which is 335
      // tall.
      jPanel4.add(jLabelInc, new XYConstraints(7, 220, 67, -1));
      jFTextInc.setForeground(Color.blue);
      jFTextInc.setEditable(false);
      jFTextInc.setText("");
      jPanel4.add(jFTextInc, new XYConstraints(101, 220, 296, 22));
      jButtonSelectInc.setFont(new Font("Dialog", Font.BOLD, 11));
      jButtonSelectInc.setText("Select");
      jButtonSelectInc.addActionListener(new MainFrame_jButtonSelectInc_actionAdapter(this));
      
      
      jPanel4.add(jButtonSelectInc, new XYConstraints(400, 220, -1, -1));
      jButtonSetInc.setFont(new Font("Tahoma", Font.BOLD, 11));
      jButtonSetInc.setText("Set");
      jButtonSetInc.addActionListener(new MainFrame_jButtonSetInc_actionAdapter(this));
      jPanel4.add(jButtonSetInc, new XYConstraints(471, 220, 64, 25));
      
      
      jTableInc.setPreferredScrollableViewportSize(new Dimension(200,40));
      jTableInc.addFocusListener(new MainFrame_jTableInc_focusAdapter(this));
      jTableInc.setForeground(Color.blue);
      jTableInc.setBorder(BorderFactory.createEtchedBorder());
      TableColumn columnInc = jTableInc.getColumnModel().getColumn(0);  
      columnInc.setResizable(false);
      titledBorderInc = new TitledBorder(BorderFactory.createLineBorder(Color.white,2),"Include Files");
      jScrollPaneInc.setBorder(titledBorderInc);
      jScrollPaneInc.getViewport().add(jTableInc);
      // The include table goes below the include row at y 245. Its 86-pixel height fits within the
      // 335-pixel panel.
      jPanel4.add(jScrollPaneInc, new XYConstraints(5, 245, 531, 86));
      
      //jButtonRetrieveTmp
      jButtonRetrieveTmp.setToolTipText("Retrieve Temporary MA file");
      jButtonRetrieveTmp.setIcon(new ImageIcon(cl.getResource("images/tmp.gif") ));
      jButtonRetrieveTmp.setBorder(BorderFactory.createEtchedBorder());
      // The temporary MA download button is toggled with the session type: it is enabled in
      // distributed mode and disabled in parallel mode.
      jButtonRetrieveTmp.addActionListener(new MainFrame_jButtonRetrieveTmp_actionAdapter(this));
      
      
      
      // Index 0 must stay the distributed endpoint and index 1 the parallel one, because the radio
      // handlers pick the address by these positions.
      String[] serverAddresses      = new String[]
          {
          "http://simulation-server.example:8080/axis/services/CDppPortType",
          "http://simulation-server.example:8080/axis/services/PCDppPortType" 
        
      }; 
      //Populate the service addresses 
      for ( int i = 0; i < serverAddresses.length; i++ ) 
      {
        // Items are added in array order, which keeps those index positions.
        jComboServiceAddress.addItem( serverAddresses[i] );
      } 
      
      
      
    } //end of jbInit method
      

    
/////////////////////////////////////////////////////////////////////////////
//                             Actions                        
/////////////////////////////////////////////////////////////////////////////  
  
 
  //File | Exit action performed
  void jMenuFileExit_actionPerformed(ActionEvent actionEvent) 
    {
      // Exits the JVM at once. No log-off call is made on this path.
      System.exit(0);
    } //end of jMenuFileExit_actionPerformed method
  
  //Help | About action performed
  void jMenuHelpAbout_actionPerformed(ActionEvent actionEvent) 
    {
      MainFrame_AboutBox dlg = new MainFrame_AboutBox(this);
      Dimension dlgSize = dlg.getPreferredSize();
      Dimension frmSize = getSize();
      Point loc = getLocation();
      // Centers the dialog over the frame. For example, a 558-wide frame at x 100 and a 300-wide
      // dialog give (558 - 300) / 2 + 100 = 229.
      dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
      // Modal, so show blocks input to this frame until the dialog closes.
      dlg.setModal(true);
      dlg.pack();
      dlg.show();
    } //end of jMenuHelpAbout_actionPerformed method

  //Distributed radio button action performed
  public void jRBDistributed_actionPerformed(ActionEvent e) 
    {
      // Enables the controls used only in distributed mode: grid configuration, DEVS sources and
      // the temporary MA download. It also disables partition upload. Changing the radio does not
      // touch files already picked or flags already set.
      this.jButtonSelectGC.setEnabled(true);
      this.jButtonSetGC.setEnabled(true);
      this.jButtonSelectPartition.setEnabled(false);
      this.jButtonSetPartition.setEnabled(false);
      this.jButtonSelectH.setEnabled(true);
      this.jButtonSelectCPP.setEnabled(true);
      this.jButtonSetDEVS.setEnabled(true);
      this.jButtonRetrieveTmp.setEnabled(true);
      
      // Picks the distributed address by its position in the combo box.
      jComboServiceAddress.setSelectedIndex(0);
      // Later remote calls read mode to choose the stub. Once a session ID is set, these radios
      // are disabled, so this cannot change during a session.
      mode = MODE_DISTRIBUTED;
    } //end of jRBDistributed_actionPerformed method
  
  //Parallel radio button action performed
  public void jRBParallel_actionPerformed(ActionEvent e) 
    {
      // The mirror of the distributed handler: it disables grid configuration, DEVS sources and
      // the temporary MA download, and enables partition upload.
      this.jButtonSelectGC.setEnabled(false);
      this.jButtonSetGC.setEnabled(false);
      this.jButtonSelectPartition.setEnabled(true);
      this.jButtonSetPartition.setEnabled(true);
      this.jButtonSelectH.setEnabled(false);
      this.jButtonSelectCPP.setEnabled(false);
      this.jButtonSetDEVS.setEnabled(false);
      this.jButtonRetrieveTmp.setEnabled(false);
      
      // Picks the parallel address by its position in the combo box.
      jComboServiceAddress.setSelectedIndex(1);
      mode = MODE_PARALLEL;
    } //end of jRBParallel_actionPerformed
  
  //Select MA button click action performed
  public void jButtonSelectMA_actionPerformed(ActionEvent e) 
    {
      // Sets the filter only for this dialog and clears it afterwards, whether or not a file was
      // approved. On cancel, the earlier maFileName and its text stay as they were.
      fileFilter.setDescription("MA files");
      fileFilter.addExtension(".ma");
      jFileChooser1.setDialogTitle("MA File");
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY); //Only files can be selected
      int returnValue = jFileChooser1.showOpenDialog(this);
      if ( returnValue == JFileChooser.APPROVE_OPTION )
      {
        jFTextMA.setText(jFileChooser1.getSelectedFile().getPath());
        // Only the path is stored here. Nothing is uploaded until Set is pressed.
        maFileName = jFileChooser1.getSelectedFile().getPath();
      } //end of outer if
      fileFilter.clear();
    } //end of jButtonSelectMA_actionPerformed method
  
  //Select Include file action performed
  public void jButtonSelectInc_actionPerformed(ActionEvent e) 
    {
      // Same flow as the MA picker with the .inc extension. A new pick replaces the one waiting in
      // incFileName.
      fileFilter.setDescription("includes files");
      fileFilter.addExtension(".inc");
      jFileChooser1.setDialogTitle("Include File");
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY); //Only files can be selected
      int returnValue = jFileChooser1.showOpenDialog(this);
      if ( returnValue == JFileChooser.APPROVE_OPTION )
      {
        jFTextInc.setText(jFileChooser1.getSelectedFile().getPath());
        incFileName = jFileChooser1.getSelectedFile().getPath();
      } //end of outer if
      fileFilter.clear();
    } //end of jButtonSelectInc_actionPerformed method
  
  //Select GC button click action performed
  public void jButtonSelectGC_actionPerformed(ActionEvent e) 
    {
      // The grid configuration picker lists .xml files.
      fileFilter.setDescription("Grid confg file");
      fileFilter.addExtension(".xml");
      jFileChooser1.setDialogTitle("Grid Configuration File");
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY); //Only files can be selected
      int returnValue = jFileChooser1.showOpenDialog(this);
      if ( returnValue == JFileChooser.APPROVE_OPTION )
      {
        jFTextGC.setText(jFileChooser1.getSelectedFile().getPath());
        gcFileName = jFileChooser1.getSelectedFile().getPath();
      } //end of outer if
      fileFilter.clear();
    } //end of jButtonSelectGC_actionPerformed method
  
  //Select Partition button click action performed
  public void jButtonSelectPartition_actionPerformed(ActionEvent e) 
    {
      // Unlike the other pickers, this one and the support picker leave the shared filter
      // untouched.
      jFileChooser1.setDialogTitle("Partiton File");
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY); //Only files can be selected
      
      int returnValue = jFileChooser1.showOpenDialog(this);
      if ( returnValue == JFileChooser.APPROVE_OPTION )
      {
        jFTextPartition.setText(jFileChooser1.getSelectedFile().getPath());
        partitionFileName = jFileChooser1.getSelectedFile().getPath();
      } //end of outer if

    } //end of jButtonSelectPartition_actionPerformed method
  
  //Select Event file action performed
  public void jButtonSelectEvent_actionPerformed(ActionEvent e) 
  {
    fileFilter.setDescription("Event file");
    // The event picker lists .ev files and prints the chosen path to standard output.
    fileFilter.addExtension(".ev");
    jFileChooser1.setDialogTitle("Event File");
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY); //Only files can be selected
    int returnValue = jFileChooser1.showOpenDialog(this);
	
    if ( returnValue == JFileChooser.APPROVE_OPTION )
      {
		 jFTextEvent.setText(jFileChooser1.getSelectedFile().getPath());
         eventFileName = jFileChooser1.getSelectedFile().getPath();
         System.out.println("The selected event file is : " + eventFileName);
       } //end of outer if
    fileFilter.clear();
  } //end of jButtonSelectEvent_actionPerformed method
  
  //Select Support file action performed
  public void jButtonSelectSupport_actionPerformed(ActionEvent e) 
  {
    // Support picker with no filter changes. An approved pick replaces supportFileName.
    jFileChooser1.setDialogTitle("Support File");
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY); //Only files can be selected
    int returnValue = jFileChooser1.showOpenDialog(this);
    
    if( returnValue == JFileChooser.APPROVE_OPTION )
      {
		 jFTextSupport.setText(jFileChooser1.getSelectedFile().getPath());
         supportFileName = jFileChooser1.getSelectedFile().getPath();
       } //end of outer if
  } //end of jButtonSelectSupport_actionPerformed method
  
  //Select Header file action performed
  public void jButtonSelectH_actionPerformed(ActionEvent e) 
  {
    // Three header extensions are allowed for this one dialog. The clear below drops them so the
    // source picker does not inherit them.
    fileFilter.setDescription("Header files");
    fileFilter.addExtension(".hpp");
    fileFilter.addExtension(".h");
    fileFilter.addExtension(".h++");
    jFileChooser1.setDialogTitle("DEVS Header File");
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY); //Only files can be selected
    int returnValue = jFileChooser1.showOpenDialog(this);
    if ( returnValue == JFileChooser.APPROVE_OPTION )
    {
      jFTextH.setText(jFileChooser1.getSelectedFile().getPath());
      devsHFileName = jFileChooser1.getSelectedFile().getPath();
    } //end of outer if
    fileFilter.clear();
  } //end of jButtonSelectH_actionPerformed
  
  //Select DEVS CPP file action performed
  public void jButtonSelectCPP_actionPerformed(ActionEvent e) 
    {
      // The source picker allows .cpp, .c and .c++, and reports the pick in the status bar.
      fileFilter.setDescription("C++ files");
      fileFilter.addExtension(".cpp");
      fileFilter.addExtension(".c");
      fileFilter.addExtension(".c++");
      jFileChooser1.setDialogTitle("DESV CPP File");
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY); //Only files can be selected
      
      int returnValue = jFileChooser1.showOpenDialog(this);
      
      if ( returnValue == JFileChooser.APPROVE_OPTION )
      {
        jFTextCPP.setText(jFileChooser1.getSelectedFile().getPath());
        devsCPPFileName = jFileChooser1.getSelectedFile().getPath();
        this.statusBar.setText("DEVS CPP file was selected...");
      } //end of outer if
      fileFilter.clear();
    } //end of jButtonSelectCPP_actionPerformed
  
  //Set DEVS H & CPP  button click action performed
  public void jButtonSetDEVS_actionPerformed(ActionEvent e) 
  {
    // Uploads the header and source of one DEVS model in a single call. It checks logon first,
    // then that both paths are picked, with a separate message for each missing one. It only uses
    // the distributed stub; its Set button is enabled only in distributed mode.
    if ( isLoggedOn == false )
      {
         JOptionPane.showMessageDialog(this,
                                       "Please log in before performing this step.",
                                       "Error",
                                       JOptionPane.ERROR_MESSAGE);
      } //end of if
    else
      if ( devsHFileName != null && devsCPPFileName != null )
        {  
           String hShortName   = null; //DEVS H file name
           String cppShortName = null; //DEVC CPP file name
           
           if (fileSeparator != null)
             {
                hShortName   = devsHFileName.substring(devsHFileName.lastIndexOf(fileSeparator)+1);
                cppShortName = devsCPPFileName.substring(devsCPPFileName.lastIndexOf(fileSeparator)+1);
             } //end of nested if
           else
             {
                // When the separator property is null, a backslash is assumed as the separator.
                hShortName   = devsHFileName.substring(devsHFileName.lastIndexOf("\\")+1);
                cppShortName = devsCPPFileName.substring(devsCPPFileName.lastIndexOf("\\")+1);
             } //end of nested else
           
           
           //create the DataHandlers for the H and CPP files
           File hFile   = new File(devsHFileName);
           File cppFile = new File(devsCPPFileName);
          
           // FileDataSource only opens the file when its content is read, so an unreadable path
           // shows up during the stub call inside the try below.
           DataHandler dhHFile    = new DataHandler(new FileDataSource(hFile));           
           DataHandler dhCPPFile  = new DataHandler(new FileDataSource(cppFile));           

           try
             {
                // The reply string is shown in the status bar. The argument order puts the source
                // name and data before the header name and data.
                this.statusBar.setText(cdppPortType.setDEVSModel(this.sessionID,cppShortName,dhCPPFile,hShortName,dhHFile));
                isDEVSModelSet = true;
                // Rows fill in order up to the tenth. Further models are still uploaded but are no
                // longer listed.
                if  ( tableIndex < 10 )
                  {
                    // The model column is the header short name without its extension, so
                    // Counter.h gives Counter. The next two columns keep the full local paths.
                    tableData[tableIndex][0] = hShortName.substring(0,hShortName.lastIndexOf("."));
                    tableData[tableIndex][1] = devsHFileName;
                    tableData[tableIndex][2] = devsCPPFileName;
                    tableIndex++;
                    jTable1.repaint();
                  } //end of nested if                
             } //end of try block
           catch(Exception excep)
             {
                excep.printStackTrace();
                // An exception from the call skips the flag and the table update, and its message
                // is shown in a dialog.
                JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
             } //end of catch block
        } //end of outer if 
      else if ( devsHFileName == null && devsCPPFileName == null )
        JOptionPane.showMessageDialog(this,
                                      "Please select the H & CPP files first",
                                      "H & CPP Files Not Selected",
                                      JOptionPane.ERROR_MESSAGE);
             else if ( devsHFileName != null && devsCPPFileName == null ) 
               JOptionPane.showMessageDialog(this,
                                      "Please select the CPP file first",
                                      "CPP File Not Selected",
                                      JOptionPane.ERROR_MESSAGE);
               else if ( devsHFileName == null && devsCPPFileName != null )
                 JOptionPane.showMessageDialog(this,
                                      "Please select the H file first",
                                      "H File Not Selected",
                                      JOptionPane.ERROR_MESSAGE);                      
      
    }  //end of jButtonSetDEVS method
  
  //this window closing action performed
  public void this_windowClosing(WindowEvent e) 
  {
    // Acts only once a logon has been attempted, because authenticateFrame is assigned only at
    // logon. It disposes that window and, if a session is open, logs it off on the stub of the
    // current mode.
    if ( authenticateFrame != null )
      {
         authenticateFrame.setVisible(false);
         authenticateFrame.dispose();
        
         if ( isLoggedOn == true )
         {
           try
           {
              switch ( mode )
              {
                case MODE_DISTRIBUTED: 
                  cdppPortType.logOff(sessionID);
                  break;
                case MODE_PARALLEL   : 
                  pcdppPortType.logOff(sessionID);
                  break;
                default: break;
              }
           } //end of try block
           catch(Exception excep)
           {
             // A failed log-off is only printed, and isLoggedOn stays true.
             excep.printStackTrace();
           } //end of catch block
           
         }  //end of nested if
         
      } //end of outer if
  } // end of this_windowClosing
    
/////////////////////////////////////////////////////////////////////////////
 //                           Buttons 
/////////////////////////////////////////////////////////////////////////////  
  
   //Setting the MA file action performed
   public void jButtonSetMA_actionPerformed(ActionEvent e) 
   {  
     // Every set handler has the same shape: refuse while logged off, refuse when no file is
     // picked, otherwise upload the short name and the content to the stub of the current mode and
     // show the reply in the status bar.
     if ( isLoggedOn == false )
      {
        JOptionPane.showMessageDialog(this,
                                      "Please log in before performing this step.",
                                      "Error",
                                       JOptionPane.ERROR_MESSAGE);
      }  //end of if
     else
       if ( maFileName == null )
        JOptionPane.showMessageDialog(this,
                                      "Please select the MA file first.",
                                      "MA File Not Selected",
                                      JOptionPane.ERROR_MESSAGE);
    
       else
           {
            String maShortName = null; //MA file name
            // Same short-name rule as the DEVS upload: /models/life.ma is sent as life.ma.
            if (fileSeparator != null)
             maShortName = maFileName.substring(maFileName.lastIndexOf(fileSeparator)+1);
            else
             maShortName = maFileName.substring(maFileName.lastIndexOf("\\")+1);
            
            //create the DataHandler for the MA file
            File maFile =  new File(maFileName);         
            // Wraps the local file so the stub can send its content as an attachment-style
            // DataHandler.
            DataHandler maDataHandler    = new DataHandler(new FileDataSource(maFile));
            
             //Setting the MA file
              try
              { 
                switch ( mode )
                {
                  case MODE_DISTRIBUTED :
                    this.statusBar.setText(cdppPortType.setMAFile(this.sessionID,maShortName,maDataHandler));
                    break;
                  case MODE_PARALLEL    : 
                    this.statusBar.setText(pcdppPortType.setMAFile(this.sessionID,maShortName,maDataHandler) );
                    break;
                  default: break;
                }                
                // Raised as soon as the call returns, whatever text the server replied. A thrown
                // exception skips this line, so the flag stays false.
                this.isMAFileSet = true; 
              
             } //end of try block
             catch(Exception excep)
             {
                excep.printStackTrace(); 
                JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
             } //end of catch block
         } //end of else
       
   } //end of jButtonSetMA_actionPerformed method
 
   //Setting the Include file action performed
   public void jButtonSetInc_actionPerformed(ActionEvent e) 
   {  
     // Same flow as the MA upload, for the include file picked last. Each press adds one row to
     // the include table.
     if ( isLoggedOn == false )
      {
        JOptionPane.showMessageDialog(this,
                                      "Please log in before performing this step.",
                                      "Error",
                                       JOptionPane.ERROR_MESSAGE);
      }  //end of if
     else
       if ( incFileName == null )
        JOptionPane.showMessageDialog(this,
                                      "Please select the include file first",
                                      "Include file Not Selected",
                                      JOptionPane.ERROR_MESSAGE);
    
       else
           {
            String incShortName = null; //include file name
            if (fileSeparator != null)
              incShortName = incFileName.substring(incFileName.lastIndexOf(fileSeparator)+1);
            else
              incShortName = incFileName.substring(incFileName.lastIndexOf("\\")+1);
            
            //create the DataHandler for the include file
            File incFile =  new File(incFileName);         
            DataHandler incDataHandler    = new DataHandler(new FileDataSource(incFile));
            
             //Setting the include file
              try
              { 
                switch ( mode )
                {
                  case MODE_DISTRIBUTED :
                    // The include upload goes to the stub of the current mode, because both
                    // service kinds accept include files.
                    this.statusBar.setText(cdppPortType.setIncludeFile(this.sessionID, incShortName, incDataHandler));
                    break;
                  case MODE_PARALLEL    : 
                    this.statusBar.setText(pcdppPortType.setIncludeFile(this.sessionID, incShortName, incDataHandler));
                    break;
                  default: break;
                }
                
                // Set for each include upload. Start does not check it.
                this.isIncFileSet = true; 
                //display the file name in the include file table
                if  ( tableIndexInc < 20 )
                { 
                   // The table shows the include name without its extension, so defs.inc becomes
                   // defs. At most 20 rows are listed.
                   tableDataInc[tableIndexInc][0] = incShortName.substring(0,incShortName.lastIndexOf("."));
                   tableIndexInc++;
                   jTableInc.repaint();
                } //end of nested if
                
             } //end of try block
             catch(Exception excep)
             {
                excep.printStackTrace(); 
                JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
             } //end of catch block
         } //end of else
       
   } //end of jButtonSetInc_actionPerformed method
  
  //Setting the selected GC file action performed
  public void jButtonSetGC_actionPerformed(ActionEvent e) 
  {  
    // Uploads the grid configuration file. Its flag is one of the two that Start needs in
    // distributed mode.
    if ( isLoggedOn == false )
      {
         JOptionPane.showMessageDialog(this,
                                       "Please log in before performing this step.",
                                       "Error",
                                       JOptionPane.ERROR_MESSAGE);
      }  //end of if
    else
      if ( gcFileName == null )
        JOptionPane.showMessageDialog(this,
                                      "Please select the G.C. file first.",
                                      "GC File Not Selected",
                                      JOptionPane.ERROR_MESSAGE);
      
      else
          { 
            String gcShortName = null; //GC file name
            if (fileSeparator != null)
             gcShortName = gcFileName.substring(gcFileName.lastIndexOf(fileSeparator)+1);
            else
              gcShortName = gcFileName.substring(gcFileName.lastIndexOf("\\")+1);
            
            //create the DataHandler for the GC file
            File gcFile =  new File(gcFileName);         
            DataHandler dhGCFile    = new DataHandler(new FileDataSource(gcFile));
            
             //Setting the GC file
             try
             { 
                switch ( mode )
                {
                  case MODE_DISTRIBUTED : 
                    this.statusBar.setText(cdppPortType.setGridConfigFile(this.sessionID,gcShortName,dhGCFile));
                    break;
                  case MODE_PARALLEL    : 
                    this.statusBar.setText(pcdppPortType.setGridConfigFile(this.sessionID,gcShortName,dhGCFile));
                    break;
                  default: break;
                } 
                
                // Checked by Start only in distributed mode, together with the MA flag.
                this.isGCFileSet = true;
             } //end of try block
            catch(Exception excep)
            {
               excep.printStackTrace();
               JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            } //end of catch block

          } //end of else
    
  } //end of jButtonSetGC_actionPerformed method
  
  //Setting the partition file action performed
  public void jButtonSetPartition_actionPerformed(ActionEvent e) 
   {
     // Uploads the partition file. It always goes to the parallel stub, whatever the mode. Its
     // Select and Set buttons are enabled only in parallel mode, and its flag is one of the two
     // that Start needs there.
     if ( isLoggedOn == false )
      {
         JOptionPane.showMessageDialog(this,
                                       "Please log in before performing this step.",
                                       "Error",
                                       JOptionPane.ERROR_MESSAGE);
      }  //end of if
    else
      if ( partitionFileName == null )
        JOptionPane.showMessageDialog(this,
                                      "Please select the Partition file first.",
                                      "Partition File Not Selected",
                                      JOptionPane.ERROR_MESSAGE);
      else
          {
             String partitionShortName = null; //partition file name
            if (fileSeparator != null)
              partitionShortName = partitionFileName.substring(partitionFileName.lastIndexOf(fileSeparator)+1);
            else
              partitionShortName = partitionFileName.substring(partitionFileName.lastIndexOf("\\")+1);
            
            //create the DataHandler for the partition file
            File partitionFile =  new File(partitionFileName);         
            DataHandler dhPartitionFile    = new DataHandler(new FileDataSource(partitionFile));
            
             //Setting the partition file
             try
             {  
                this.statusBar.setText(pcdppPortType.setPartitionFile(this.sessionID,partitionShortName,dhPartitionFile));
                
                // Checked by Start only in parallel mode, together with the MA flag.
                this.isPartitionFileSet = true;
             } //end of try block
             catch(Exception excep)
             {
                excep.printStackTrace();
                JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
             } //end of catch block
          }  //end of else
   } //end of jButtonSetPartition_actionPerformed method
  
  //Setting the event file action performed
  public void jButtonSetEvent_actionPerformed(ActionEvent e) 
  {
    // Uploads the event file to the stub of the current mode. Start does not require this upload.
    if ( isLoggedOn == false )
    {
      JOptionPane.showMessageDialog(this,
                                    "Please log in before performing this step.",
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
    }  //end of if
    else
      if ( eventFileName == null )
        JOptionPane.showMessageDialog(this,
                                      "Please select the Event file first",
                                      "Event File Not Selected",
                                      JOptionPane.ERROR_MESSAGE);
      else
      {
         String eventShortName = null; // event file name
         if (fileSeparator != null)
           eventShortName = eventFileName.substring(eventFileName.lastIndexOf(fileSeparator)+1);
         else
           eventShortName = eventFileName.substring(eventFileName.lastIndexOf("\\")+1);
         
         //create the DataHandler for the event file
         File eventFile   = new File(eventFileName);         
         DataHandler dhEventFile    = new DataHandler(new FileDataSource(eventFile));         
         
         //Setting the event file
         try
         {  
            switch ( mode )
            {
              case MODE_DISTRIBUTED: 
                this.statusBar.setText(cdppPortType.setEventFile(this.sessionID,eventShortName,dhEventFile));
                break;
              case MODE_PARALLEL   : 
                this.statusBar.setText(pcdppPortType.setEventFile(this.sessionID,eventShortName,dhEventFile));
                break;
              default: break;
            }            
            // Set after the call returns. No handler in this frame reads it.
            this.isEventFileSet = true;
         } //end of try block
         catch(Exception excep)
         {
            excep.printStackTrace(); 
            JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
         } //end of catch block
         
      }  //end of else   
  } //end of jButtonSetEvent_actionPerformed method
  
  //Setting the support file action performed
  public void jButtonSetSupport_actionPerformed(ActionEvent e) 
  {
    // Uploads the support file to the stub of the current mode. Like the event file, Start does
    // not require it.
    if ( isLoggedOn == false )
      {
         JOptionPane.showMessageDialog(this,
                                       "Please log in before performing this step.",
                                       "Error",
                                       JOptionPane.ERROR_MESSAGE);
      }  //end of if
    else
      if ( supportFileName == null )
        JOptionPane.showMessageDialog(this,
                                      "Please select the Support file first",
                                      "Support File Not Selected",
                                      JOptionPane.ERROR_MESSAGE);
      
      else
          {
             String supportShortName = null; //support file name
             if (fileSeparator != null)
               supportShortName = supportFileName.substring(supportFileName.lastIndexOf(fileSeparator)+1);
             else
               supportShortName = supportFileName.substring(supportFileName.lastIndexOf("\\")+1);
            
             //create the DataHandler for the support file
             File supportFile =  new File(supportFileName);         
             DataHandler dhSupportFile    = new DataHandler(new FileDataSource(supportFile));
            
             //Setting the support file
             try
             {  
                switch ( mode )
                {
                  case MODE_DISTRIBUTED: 
                    this.statusBar.setText(cdppPortType.setSupportFile(this.sessionID,supportShortName,dhSupportFile));
                    break;
                  case MODE_PARALLEL   : 
                    this.statusBar.setText(pcdppPortType.setSupportFile(this.sessionID,supportShortName,dhSupportFile));
                    break;
                  default: break;
                } 
                
                this.isSupportFileSet = true;
             } //end of try block
             catch(Exception excep)
             {
                excep.printStackTrace(); 
                JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
             } //end of catch block
                
          }  //end of else   
  } //end of jButtonSetSupport_actionPerformed
  
  //Log Off button action performed
  public void jButtonLogoff_actionPerformed(ActionEvent e)
  {
     // Logs the session off on the stub of the current mode, skipping the call if that stub is
     // null. It then resets the session fields and enables the session type radios again. Pressing
     // it while logged off only shows a message.
     if ( isLoggedOn == true )
     {
        try
        {
           switch ( mode )
           {
             case MODE_DISTRIBUTED: 
               if ( cdppPortType != null )
                  cdppPortType.logOff(sessionID);
               break;
             case MODE_PARALLEL   :         
               if ( pcdppPortType != null )
                  pcdppPortType.logOff(sessionID);
               break;
             default: break;
           }
           
          
          // These resets come after the remote call inside the try. If logOff throws, they are
          // skipped and the frame stays logged on with the same session.
          sessionID = -1;
          jLabelSessionID.setText("        ");
          isLoggedOn = false;
          jRBDistributed.setEnabled(true);
          jRBParallel.setEnabled(true);
          // Dropping the reference makes the next Users click build a new window with the new
          // session ID.
          userFrame = null;
          
        } //end of try block
        catch(Exception excep)
        {
           excep.printStackTrace(); 
        } //end of catch block
     } //end of if
     else
     {
          JOptionPane.showMessageDialog(this,
                                      "You are NOT logged on !",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
     }//end of else
  }  //end of jButtonLogoff_actionPerformed method 
  
  //Exit button click action performed
  public void jButtonExit_actionPerformed(ActionEvent e) 
  {  
     // Exits the JVM at once, the same as the File menu item, with no log-off call.
     System.exit(0);
  } //end of jButtonExit_actionPerformed method
  
  //Log on action performed
  public void jButtonLogin_actionPerformed(ActionEvent e) 
  {
    // Allowed only while logged off. It reads the address from the editable combo box, opens the
    // authentication window, then builds the stub for the current mode from that address.
    if ( isLoggedOn == false )
    {
      // Uses toString of the selection, so a typed address is taken as entered. An address that is
      // not a valid URL makes new URL throw below; this is only printed, and the stub field keeps
      // its earlier value.
      serviceAddress = (jComboServiceAddress.getSelectedItem()).toString();
      // The window is given this frame and the address. The frame only counts as logged on once
      // setSessionID receives an ID other than -1.
      authenticateFrame = new AuthenticateFrame( this, serviceAddress );
      switch ( mode )
      {
        case MODE_DISTRIBUTED:
          //create the web service interface stub for distributed service
          cdppService = new CDppPortTypeServiceLocator();
          try
          {
            cdppPortType = cdppService.getCDppPortType(new URL(serviceAddress));
          } //end of try block
          catch(Exception excep)
          {
             excep.printStackTrace();
          } //end of catch block
          break; //end of case of distributed mode
        
        case MODE_PARALLEL:
          //create the web service interface stub for parallel service
          pcdppService = new PCDppPortTypeServiceLocator();
          try
          {
           pcdppPortType = pcdppService.getPCDppPortType(new URL(serviceAddress)); 
          } //end of try block
          catch(Exception excep)
          {
             excep.printStackTrace();           
          } //end of catch block
          break; //end of case of parallel mode

        default: break;  
      } //end of switch statement inside the if statement
            
    } //end of if statement
    else
      JOptionPane.showMessageDialog(this,
                                    "You already logged on, you need to log off first.",
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);
    
  } // end of jButtonLogin_actionPerformed method

  //Start Simulation button click action performed
    public void jButtonStart_actionPerformed(ActionEvent e) 
    {
     // Checks logon and the uploads required for the mode. Then, in order, it parses the interval,
     // optionally enables parsing info and sets the execution time, starts the service, reads the
     // first status and arms the polling timer.
     if ( isLoggedOn == false )
       JOptionPane.showMessageDialog(this,
                                     "Please log in before performing this step.",
                                     "Error",
                                     JOptionPane.ERROR_MESSAGE);
    
     
     else if ( this.mode == MODE_DISTRIBUTED && ( isMAFileSet == false || isGCFileSet == false ) )
       JOptionPane.showMessageDialog(this,
                                    "You need to set the MA and Grid Configuration files before starting the simulation!",
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);

     else if ( this.mode == MODE_PARALLEL && ( isMAFileSet == false || isPartitionFileSet == false ) )
       JOptionPane.showMessageDialog(this,
                                    "You need to set the MA and Partition files before starting the simulation!",
                                    "Error",
                                    JOptionPane.ERROR_MESSAGE);              
     
     else
     {
        try
        {
           // Parsed before any remote call, so a non-numeric interval stops the start with nothing
           // sent. For example, "abc" throws NumberFormatException and shows the whole-numbers
           // dialog.
           int interval = Integer.parseInt(this.jTextInterval.getText());
           
           // The optional settings are sent before the start call, and they use the stub of the
           // current mode.
           if ( jCheckBoxParsing.isSelected() == true )
           {
              System.out.println("Parsing info. is going to be set");
              switch ( mode )
              {
                case MODE_DISTRIBUTED : 
                  cdppPortType.enableParsingInfo( this.sessionID );
                  break;
                case MODE_PARALLEL    : 
                  pcdppPortType.enableParsingInfo( this.sessionID ); 
                  break;
                default: break;
              }
              
           } //end of nested if
           
           if ( jCheckBoxSimTime.isSelected() == true )
           {
              System.out.println("The execution time is going to be set");
              switch ( mode )
              {
                case MODE_DISTRIBUTED : 
                  // The execution time is sent as raw text from the field, with no format check on
                  // this side.
                  cdppPortType.setExecutionTime( this.sessionID, jTextSimTime.getText() );
                  break;
                case MODE_PARALLEL    : 
                  pcdppPortType.setExecutionTime( this.sessionID, jTextSimTime.getText() );
                  break;
                default: break;
              }
               
           } //end of nested if
           
           switch ( mode )
           {
             case MODE_DISTRIBUTED: 
               // The status is read once right after starting, so the progress text is set before
               // the first timer tick.
               this.statusBar.setText(cdppPortType.startSimulationService( this.sessionID ));
               simulationStatus = cdppPortType.getStatus( this.sessionID );
               break;
             case MODE_PARALLEL   : 
               // Asked only in parallel mode. Cancelling returns null and typing "four" gives text
               // parseInt rejects; both end in the whole-numbers dialog before setNumberOfNodes is
               // called.
               numberOfNodes     = Integer.parseInt(JOptionPane.showInputDialog(this,"Enter the number of nodes to be used, plese.","Number of Nodes",
                                                    JOptionPane.QUESTION_MESSAGE));
               // The reply to setting the node count is shown, then replaced right away by the
               // reply to the start call.
               this.statusBar.setText(pcdppPortType.setNumberOfNodes( this.sessionID, numberOfNodes ));
               this.statusBar.setText(pcdppPortType.startSimulationService( this.sessionID ));
               simulationStatus = pcdppPortType.getStatus( this.sessionID );
               break;
             default: break;
           }
           // Recorded only after the start call returns. The stop handler refuses to kill until
           // this is true.
           simulationStarted = true;
           
           
           
           
           this.jProgressBar1.setIndeterminate(true);
           // A first status other than COMPILING or RUNNING leaves the earlier progress text until
           // the monitor reads a value it knows.
           if ( simulationStatus.equals("COMPILING") )
             this.jProgressBar1.setString("The code is being compiled");
           else
             if ( simulationStatus.equals("RUNNING") )
               this.jProgressBar1.setString("The Simulation is running");
           // Turns on painting of the progress string, so the status text set above is visible on
           // the bar.
           jProgressBar1.setStringPainted(true);
           
           
           //Starting the timed monitor that keeps checking on the
           //simulation status
           if ( statusTimer != null )
             statusTimer.stop();
           // A new monitor for each start. javax.swing.Timer calls actionPerformed on the event
           // thread every interval milliseconds, for example every 500 ms with the default.
           statusTimer = new Timer(interval, 
                                   this.new StatusMonitor());
           statusTimer.start();

        } //end of try block
        catch(NumberFormatException excep)
        {
           JOptionPane.showMessageDialog(this,
                                         "The interval and the number of nodes must be whole numbers.",
                                         "Error",
                                         JOptionPane.ERROR_MESSAGE);
        } //end of catch block
        catch(Exception excep)
        {
           // Any other failure, such as a remote error, is only printed. If it happened before the
           // flag above, simulationStarted stays false and no timer is started.
           excep.printStackTrace(); 
        } //end of catch block

     } //end of else
      
    } //end of jButtonStart_actionPerformed method
    
    //Stop Simulation button click action performed
    public void jButtonStop_actionPerformed(ActionEvent e) 
    {
       // Checks in order: logon, then that a start was recorded, then the running flag. Only after
       // those does it kill the run on the stub of the current mode and show the killed state.
       if ( isLoggedOn == false )
        JOptionPane.showMessageDialog(this,
                                      "Please log in before performing this step.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
       else if ( simulationStarted == false )
         JOptionPane.showMessageDialog(this,
                                       "The simulation did NOT start yet.",
                                       "Error",
                                       JOptionPane.ERROR_MESSAGE);
       else if( simulationStarted == true && simulationRunning == true )
         JOptionPane.showMessageDialog(this,
                                       "The simulation is still running.",
                                       "Error",
                                       JOptionPane.ERROR_MESSAGE);
       else if ( simulationStarted == true && simulationRunning == false )
       {
          try
          {
             switch ( mode )
             {
               case MODE_DISTRIBUTED: 
                 cdppPortType.killSimulation( sessionID);
                 break;
               case MODE_PARALLEL   :          
                 pcdppPortType.killSimulation( sessionID );
                 break;
               default: break;
             }
            
            // Stopping the timer first keeps the monitor from overwriting the killed text with
            // later status values.
            this.statusTimer.stop();
            this.statusBar.setText("The simulation has been killed!");   
            this.jProgressBar1.setEnabled(false);
            jProgressBar1.setIndeterminate(false);
            this.jProgressBar1.setString("The simulation has been killed");
            
          } //end of try block
          catch(Exception excep)
          {
            excep.printStackTrace(); 
          } //end of catch block
          
       } //end of else
    } //end of jButtonStop_actionPerformed mathod

    
    //Retriveing the session log action performed
    public void jButtonRetrieveSessionLog_actionPerformed(ActionEvent e) 
    {
      // For a resumed session the log is downloaded at once. Otherwise the last polled status
      // decides: IDLE and RUNNING show a message, DONE downloads, and any other value, such as
      // COMPILING, does nothing.
      if ( isLoggedOn == false )
        JOptionPane.showMessageDialog(this,
                                      "Please log in before performing this step.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
      else
        if ( isExsistingSession() == true )
          this.retrieveSessionLog();
        else if ( simulationStatus.equals("IDLE") )
          JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT start yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
          else if ( simulationStatus.equals("RUNNING") )
            JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT finish yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
            else if ( simulationStatus.equals("DONE") ) 
              this.retrieveSessionLog();
      
    } //end of jButtonRetrieveSessionLog_actionPerformed method
    
    //Retriving the parsing info. file action performed
    public void jButtonRetrieveParsingInfo_actionPerformed(ActionEvent e) 
    { 
      // Same gating as the session log, for the parsing info file. It reads the field directly
      // instead of through the getter.
      if ( isLoggedOn == false )
        JOptionPane.showMessageDialog(this,
                                      "Please log in before performing this step.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
      else
        if ( isExsistingSession == true )
          this.retrieveParsingInfoLog();
        else if ( simulationStatus.equals("IDLE") )
          JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT start yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
          else if ( simulationStatus.equals("RUNNING") )
            JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT finish yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
            else if ( simulationStatus.equals("DONE") ) 
              this.retrieveParsingInfoLog();
    
    } //end of jButtonRetrieveParsingInfo_actionPerformed method
    
    //enable text box for simulation time
    public void jCheckBoxSimTime_actionPerformed(ActionEvent e) 
    {
      // Keeps the execution-time field editable only while the box is ticked. Start reads the box,
      // not the field state.
      if ( jCheckBoxSimTime.isSelected() )
        jTextSimTime.setEnabled(true);
      else
        jTextSimTime.setEnabled(false);
    } //end of jCheckBoxSimTime_actionPerformed
    
    //When focus leaves the table, the table is repainted 
    public void jTable1_focusLost(FocusEvent e) 
    {
      // Redraws the table from its backing array when focus leaves it.
      jTable1.repaint();
    }
    
    //When focus leaves the table, the table is repainted 
    public void jTableInc_focusLost(FocusEvent e) 
    {
      // Same repaint for the include table when focus leaves it.
      jTableInc.repaint();
    }
    
    //Users Button action performed
    public void jButtonUsers_actionPerformed(ActionEvent e) 
    {  
      // Built once and then only shown again. It gets the address and session ID current when it
      // is built, and this handler makes no logon check.
      if ( userFrame == null )
      {
         userFrame = new UserFrame( this, serviceAddress,sessionID);
      }
      else
        userFrame.setVisible(true);
    }  //end of jButtonUsers_actionPerformed method
    
 
    //Output (.out) button click action performed
    public void jButtonOutput_actionPerformed(ActionEvent e) 
    {
      // Same gating as the session log, for the simulation output file.
      if ( isLoggedOn == false )
        JOptionPane.showMessageDialog(this,
                                      "Please log in before performing this step.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
      else 
        if ( isExsistingSession() == true )
          this.retrieveOutputFile();
        else if ( simulationStatus.equals("IDLE") )
          JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT start yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE); 
          else if ( simulationStatus.equals("RUNNING") )
            JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT finish yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
            else if ( simulationStatus.equals("DONE") )
              this.retrieveOutputFile();
         
    } //end of jButtonOutput_actionPerformed method
    
    
    //Log button click action performed
    public void jButtonRetrieveLog_actionPerformed(ActionEvent e) 
    {  
      // Same gating as the session log, for the log archive.
      if ( isLoggedOn == false )
        JOptionPane.showMessageDialog(this,
                                      "Please log in before performing this step.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
      else 
        if ( isExsistingSession() == true )
          this.retrieveLogArchive();
        else if ( simulationStatus.equals("IDLE") )
          JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT start yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE); 
          else if ( simulationStatus.equals("RUNNING") )
            JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT finish yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
            else if ( simulationStatus.equals("DONE") )
              this.retrieveLogArchive();
    }  //end of jButtonRetrieveLog_actionPerformed method
    
    //Retrieving a copy of the Temporary MA file
    public void jButtonRetrieveTmp_actionPerformed(ActionEvent e) 
    {  
      // Same gating as the session log, for the temporary MA file. Its button is disabled in
      // parallel mode.
      if ( isLoggedOn == false )
        JOptionPane.showMessageDialog(this,
                                      "Please log in before performing this step.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
      else 
        if ( isExsistingSession() == true )
          this.retrieveTmpFile();
        else if ( simulationStatus.equals("IDLE") )
          JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT start yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE); 
          else if ( simulationStatus.equals("RUNNING") )
            JOptionPane.showMessageDialog(this,
                                      "The simulation did NOT finish yet.",
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
            else if ( simulationStatus.equals("DONE") )
              this.retrieveTmpFile();
    } //end of jButtonRetrieveTmp_actionPerformed method
    
    
    
//////////////////////////////////////////////////////////////////////////////
//                 Class Helping Methods
/////////////////////////////////////////////////////////////////////////////
    
   //retrieve the log archive
   private void retrieveLogArchive()
   {
      // Clearing first drops any extensions left in the shared filter. Unlike the other download
      // helpers, this one does not copy the file itself: it passes the session, the target path
      // and the stub of the current mode to a SaveMonitor dialog.
      fileFilter.clear();
      fileFilter.setDescription("Log files");
      fileFilter.addExtension(".tar"); 
      if( jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION )
      {
         // .tar is always appended, so choosing run gives run.tar.
         savedLogFileName = jFileChooser1.getSelectedFile().getPath() + ".tar";
         SaveMonitor saveMonitor = null;
         switch ( mode )
         {
           case MODE_DISTRIBUTED: 
             saveMonitor = new SaveMonitor( sessionID, savedLogFileName, cdppPortType);
             break;
           case MODE_PARALLEL   :         
             saveMonitor = new SaveMonitor( sessionID, savedLogFileName, pcdppPortType);
             break;
           default: break;
         }
         
         // pack sizes the dialog before it is shown.
         saveMonitor.pack();
         saveMonitor.setVisible(true);

         fileFilter.clear();
      } //end of if
       
    } //end of retrieveLogArchive method
   
   // retrieve the temporary MA file
   private void retrieveTmpFile()
   {
       // Downloads the temporary MA file. The name of the returned DataHandler is used as a local
       // path. If that file exists, it is copied to the chosen path with .ma appended.
       fileFilter.clear();
       fileFilter.setDescription("Temporary MA file");
       fileFilter.addExtension(".ma");
       jFileChooser1.setDialogTitle("Temporary MA file");
       jFileChooser1.setFileSelectionMode( JFileChooser.FILES_ONLY );
       if ( jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION )
       {
         // .ma is always appended, so choosing step gives step.ma.
         savedTmpFileName = jFileChooser1.getSelectedFile().getPath() + ".ma";
         fileFilter.clear();
         
         // If the named file does not exist, nothing is written and no message is shown.
         DataHandler dhReceivedTmpFile = null;
         try
         {
           // Only the distributed stub is called for this download. The button that leads here is
           // enabled only in distributed mode.
           switch ( mode )
           {
             case MODE_DISTRIBUTED: 
               dhReceivedTmpFile = cdppPortType.retrieveTmpFile(this.sessionID);
               break;
             default: break;
           }
           
           //convert the received DataHandler into a file
           File receivedTmpFile = new File(dhReceivedTmpFile.getName());
           
           //copy the file if it's there
           if ( receivedTmpFile.exists() )
           {
             File savedTmpFile = new File(savedTmpFileName);
             
             //wrap the file into a buffered reader
             try ( BufferedReader in  = new BufferedReader(new FileReader(receivedTmpFile));
             
             //wrap the target file into a buffered writer
             BufferedWriter out = new BufferedWriter(new FileWriter(savedTmpFile)) ) {
             
             // read returns -1 at the end of the stream. Every other value is one char, written
             // back unchanged. FileReader and FileWriter use the platform default charset, so text
             // passes through that charset both ways.
             int c = -1; 
             //copy one character at a time until the EOF is reached
             while ( ( c = in.read()) != -1 ) 
                   out.write((char)c);
             
             //the streams are closed when the copy ends or fails
             }
             
             // Reached only after try-with-resources has closed both streams, so the saved file
             // has been flushed when this message appears.
             this.statusBar.setText("The temporary MA file was retrieved successfully!");

           } //end of outer if
            
         } //end of try block
         catch(Exception excep)
         {
           excep.printStackTrace();
           JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
         } //end of catch block
       } //end of if
   } //end of retreiveTmpFile method
   
   // retrieve the output file
   private void retrieveOutputFile()
   {
       // Same download flow as the temporary MA file, for the output file. It works in both modes,
       // and .out is appended, so results becomes results.out.
       fileFilter.clear();
       fileFilter.setDescription("Output File");
       fileFilter.addExtension(".out");
       jFileChooser1.setDialogTitle("Output File");
       jFileChooser1.setFileSelectionMode( JFileChooser.FILES_ONLY );
       if ( jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION )
       {
         savedOutputFileName = jFileChooser1.getSelectedFile().getPath() + ".out";
         fileFilter.clear();
         
         DataHandler dhReceivedOutputFile = null;
         try
         {
           switch ( mode )
           {
             case MODE_DISTRIBUTED: 
               dhReceivedOutputFile = cdppPortType.retrieveOutputFile(this.sessionID);
               break;
             case MODE_PARALLEL   :         
               // The parallel stub provides the output file as well, so this download works in
               // both modes.
               dhReceivedOutputFile = pcdppPortType.retrieveOutputFile(this.sessionID);
               break;
             default: break;
           }
           //convert the received DataHandler into a file
           File receivedOutputFile = new File(dhReceivedOutputFile.getName());
           
           //copy the file if it's there
           if ( receivedOutputFile.exists() )
           {
             File savedOutputFile = new File(savedOutputFileName);
             
             //wrap the file into a buffered reader
             try ( BufferedReader in  = new BufferedReader(new FileReader(receivedOutputFile));
             
             //wrap the target file into a buffered writer
             BufferedWriter out = new BufferedWriter(new FileWriter(savedOutputFile)) ) {
             
             int c = -1; 
             //copy one character at a time until the EOF is reached
             while ( ( c = in.read()) != -1 ) 
                   out.write((char)c);
             
             //the streams are closed when the copy ends or fails
             }
             
             // Shown only when the handler's name pointed to an existing local file and the copy
             // finished.
             this.statusBar.setText("The output file was retrieved successfully!");

           } //end of outer if
            
         } //end of try block
         catch(Exception excep)
         {
           // A failed call, a null handler reaching getName, or a failed copy ends up here and
           // shows the exception message in a dialog.
           excep.printStackTrace();
           JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
         } //end of catch block
       } //end of if
   } //end of retrieveOutputFile method
   
   //Retrieve the Parsing Info. log
   private void retrieveParsingInfoLog()
   {
       // Same download flow for the parsing info file, with .txt appended. The server only has
       // content for it if parsing info was enabled at start.
       fileFilter.clear();
       fileFilter.setDescription("Parsing Info. File");
       fileFilter.addExtension(".txt");
       jFileChooser1.setDialogTitle("Parsing Info. File");
       jFileChooser1.setFileSelectionMode( JFileChooser.FILES_ONLY );
       if ( jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION )
       {
         savedParsingInfoFileName = jFileChooser1.getSelectedFile().getPath() + ".txt";
         fileFilter.clear();
         
         DataHandler dhReceivedParsingInfoFile = null;
         try
         {
           switch ( mode )
           {
             case MODE_DISTRIBUTED: 
               dhReceivedParsingInfoFile = cdppPortType.retrieveParsingInfoFile(this.sessionID);
               break;
             case MODE_PARALLEL   :         
               dhReceivedParsingInfoFile = pcdppPortType.retrieveParsingInfoFile(this.sessionID);
               break;
             default: break;
           }          
           
           //convert the received DataHandler into a file
           File receivedParsingInfoFile = new File(dhReceivedParsingInfoFile.getName());
           
           //copy the file if it's there
           if ( receivedParsingInfoFile.exists() )
           {
             File savedParsingInfoFile = new File(savedParsingInfoFileName);
             
             //wrap the file into a buffered reader
             try ( BufferedReader in  = new BufferedReader(new FileReader(receivedParsingInfoFile));
             
             //wrap the target file into a buffered writer
             BufferedWriter out = new BufferedWriter(new FileWriter(savedParsingInfoFile)) ) {
             
             int c = -1; 
             //copy one character at a time until the EOF is reached
             while ( ( c = in.read()) != -1 ) 
                   out.write((char)c);
             
             //the streams are closed when the copy ends or fails
             }
             
             // Shown after both streams have closed and the copy is complete.
             this.statusBar.setText("The parsing info. file was retrieved successfully!");

           } //end of outer if
            
         } //end of try block
         catch(Exception excep)
         {
           excep.printStackTrace();
           JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
         } //end of catch block
       } //end of if
   } //end of retrieParsingInfoLog method
   
   //Retrieving the session log
   private void retrieveSessionLog()
   {
       // Same download flow for the session log, with .log appended, so session becomes
       // session.log.
       fileFilter.clear();
       fileFilter.setDescription("Session Log File");
       fileFilter.addExtension(".log");
       jFileChooser1.setDialogTitle("Session Log File");
       jFileChooser1.setFileSelectionMode( JFileChooser.FILES_ONLY );
       if ( jFileChooser1.showSaveDialog(this) == JFileChooser.APPROVE_OPTION )
       {
         savedSessionLogFileName = jFileChooser1.getSelectedFile().getPath() + ".log";
         fileFilter.clear();
         
         DataHandler dhReceivedSessionLogFile = null;
         try
         {  
           
           switch ( mode )
           {
             case MODE_DISTRIBUTED: 
               dhReceivedSessionLogFile = cdppPortType.retrieveSessionLogFile(this.sessionID);
               break;
             case MODE_PARALLEL   :         
               dhReceivedSessionLogFile = pcdppPortType.retrieveSessionLogFile(this.sessionID);
               break;
             default: break;
           }          
           
           //convert the received DataHandler into a file
           File receivedSessionLogFile = new File(dhReceivedSessionLogFile.getName());
           
           //copy the file if it's there
           if ( receivedSessionLogFile.exists() )
           {
             File savedSessionLogFile = new File(savedSessionLogFileName);
             
             //wrap the file into a buffered reader
             try ( BufferedReader in  = new BufferedReader(new FileReader(receivedSessionLogFile));
             
             //wrap the target file into a buffered writer
             BufferedWriter out = new BufferedWriter(new FileWriter(savedSessionLogFile)) ) {
             
             int c = -1; 
             //copy one character at a time until the EOF is reached
             while ( ( c = in.read()) != -1 ) 
                   out.write((char)c);
             
             //the streams are closed when the copy ends or fails
             }
             
             // Shown after both streams have closed and the copy is complete.
             this.statusBar.setText("The session log file was retrieved successfully!");

           } //end of outer if
            
         } //end of try block
         catch(Exception excep)
         {
           excep.printStackTrace();
           JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
         } //end of catch block
       } //end of if
   } //end of retrieveSessionLog method
     
} //end of MainFrame class
