/*
 * Login window that hashes the typed password, authenticates against a remote simulation service,
 * and hands the returned session ID to the owning MainFrame. The constructor builds and shows the
 * form. It then uses the parent's mode to bind either the distributed or the parallel service stub
 * to the given address. The Login handler digests the password and calls authenticate on the bound
 * stub, for either a new or an existing session. It then passes the existing-session flag and the
 * ID back to the parent and closes the window. Small adapter classes route the button and radio
 * events into the handler methods here.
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
import java.awt.event.ActionEvent;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import java.util.Base64;

public class AuthenticateFrame extends JFrame {
    /**
     * Mode codes compared against parentFrame.getMode(). Because they are final ints with constant
     * initializers, they can serve as switch case labels. Any other mode value leaves both stubs
     * null.
     */
    private final int MODE_DISTRIBUTED = 1;
    private final int MODE_PARALLEL = 2;
    /**
     * Stays -1 until authenticate returns, and this value is what gets handed to the parent after
     * a login.
     */
    int sessionID = -1;
    String serviceAddress = null;
    /**
     * Stub for the distributed service, set only when the parent reports MODE_DISTRIBUTED and
     * otherwise left null.
     */
    CDppPortType cdppPortType = null;
    CDppPortTypeService cdppService = null;

    /**
     * Stub for the parallel service, set only when the parent reports MODE_PARALLEL.
     */
    PCDppPortType pcdppPortType = null;
    PCDppPortTypeService pcdppService = null;

    MainFrame parentFrame = null;
    /**
     * Created anew on each Login click rather than at construction.
     */
    MessageDigest messageDigest;

    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    JButton jButtonLogin = new JButton();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JFormattedTextField jFTUsername = new JFormattedTextField();
    JButton jButtonCancel = new JButton();
    JPasswordField jPasswordField = new JPasswordField();
    JPanel jPanel2 = new JPanel();
    JRadioButton jRBNewSession = new JRadioButton();
    XYLayout xYLayout2 = new XYLayout();
    JRadioButton jRBExsisting = new JRadioButton();
    JTextField jTFSessionID = new JTextField();
    ButtonGroup buttonGroup1 = new ButtonGroup();

    public AuthenticateFrame(MainFrame frame, String serviceAddress) {
        try {
            this.parentFrame = frame;
            this.serviceAddress = serviceAddress;
            // jbInit runs first, so the window is already visible when the stub is created. A
            // malformed address or a failed lookup lands in the catch, which shows the message and
            // disposes the frame.
            jbInit();

            switch( parentFrame.getMode() ) {
                case MODE_DISTRIBUTED:
		cdppService = new CDppPortTypeServiceLocator();
		cdppPortType =
                        cdppService.getCDppPortType(new java.net.URL(serviceAddress));
		break;
                case MODE_PARALLEL:
		pcdppService = new PCDppPortTypeServiceLocator();
		pcdppPortType =
                        pcdppService.getPCDppPortType(new java.net.URL(serviceAddress));
		break;
	    default:
		break;
	    }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            JOptionPane.showMessageDialog(this, exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            this.dispose();
        }
    }
    /**
     * Lays out the fixed-size form with XYLayout absolute positions and wires each control to its
     * adapter class.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(borderLayout1);
        this.setSize(new Dimension(293, 194));
        this.setDefaultLookAndFeelDecorated(true);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Centers the window on screen; this comes after setSize, so the 293 by 194 size is the
        // one being centered.
        this.setLocationRelativeTo(null);
        this.setResizable(false);
        this.setTitle("Login");
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        xYLayout1.setWidth(293);
        xYLayout1.setHeight(120);
        jPanel1.setLayout(xYLayout1);
        // Tab order runs username, password, Login, Cancel, built from this chain of
        // setNextFocusableComponent calls and the ones below.
        jButtonLogin.setNextFocusableComponent(jButtonCancel);
        jButtonLogin.setText("Login");
        jButtonLogin.addActionListener(new AuthenticateFrame_jButtonLogin_actionAdapter(this));
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
        jLabel1.setForeground(Color.blue);
        jLabel1.setToolTipText("");
        jLabel1.setText("Username");
        jLabel2.setFont(new Font("Dialog", Font.BOLD, 12));
        jLabel2.setForeground(Color.blue);
        jLabel2.setText("Password");
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new AuthenticateFrame_jButtonCancel_actionAdapter(this));
        jFTUsername.setNextFocusableComponent(jPasswordField);
        jPasswordField.setNextFocusableComponent(jButtonLogin);
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(xYLayout2);
        jRBNewSession.setFont(new Font("Dialog", Font.BOLD, 12));
        jRBNewSession.setForeground(Color.blue);
        // New Session starts selected, which is why the session ID field is disabled further down.
        jRBNewSession.setSelected(true);
        jRBNewSession.setText("New Session");
        jRBNewSession.addActionListener(new AuthenticateFrame_jRBNewSession_actionAdapter(this));
        jRBExsisting.setFont(new Font("Dialog", Font.BOLD, 12));
        jRBExsisting.setForeground(Color.blue);
        jRBExsisting.setText("Exsisting Session");
        jRBExsisting.addActionListener(new AuthenticateFrame_jRBExsisting_actionAdapter(this));
        jTFSessionID.setEnabled(false);
        jTFSessionID.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));

        this.getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPasswordField, new XYConstraints(73, 48, 117, 23));
        jPanel1.add(jLabel1, new XYConstraints(4, 19, 65, 23));
        jPanel1.add(jFTUsername, new XYConstraints(73, 20, 117, 23));
        jPanel1.add(jLabel2, new XYConstraints(4, 44, 66, 25));
        jPanel1.add(jButtonLogin, new XYConstraints(193, 20, 76, 24));
        jPanel1.add(jButtonCancel, new XYConstraints(193, 48, 76, 24));
        jPanel1.add(jPanel2, new XYConstraints(5, 82, 265, 72));
        jPanel2.add(jRBNewSession, new XYConstraints(6, 7, -1, -1));
        jPanel2.add(jRBExsisting, new XYConstraints(6, 31, -1, -1));
        jPanel2.add(jTFSessionID, new XYConstraints(142, 35, 112, -1));
        // The frame is shown here, before the constructor creates the service stub. The radio
        // buttons join buttonGroup1 afterwards, and that group makes them mutually exclusive.
        this.setVisible(true);
        buttonGroup1.add(jRBExsisting);
        buttonGroup1.add(jRBNewSession);
    }
    /**
     * Closes without calling the parent, so the parent's session ID and existing-session flag are
     * left untouched.
     */
    public void jButtonCancel_actionPerformed(ActionEvent e) {
        this.setVisible(false);
        this.dispose();
    }
    /**
     * On any caught exception the window stays open. A remote failure or a bad session ID shows a
     * dialog, while a missing digest algorithm or encoding only prints a stack trace.
     */
    public void jButtonLogin_actionPerformed(ActionEvent e) {
        try {
            String password = "";
            // Rebuilds the password as a String one character at a time. An empty field yields an
            // empty string, which is still hashed and sent.
            for (int i = 0; i < jPasswordField.getPassword().length; i++) {
                password = password + jPasswordField.getPassword()[i];
            }
            // The service expects the Base64-encoded SHA digest of the password
            messageDigest = MessageDigest.getInstance("SHA");
            // The password is encoded as UTF-8 before hashing, so non-ASCII characters give the
            // same bytes on any platform default charset.
            messageDigest.update(password.getBytes("UTF-8"));
            byte raw[] = messageDigest.digest();
            // "SHA" selects SHA-1, so raw is 20 bytes. Base64 turns those into six full 3-byte
            // groups plus one 2-byte group, 7 quads in all, giving 28 characters that end in one
            // '='.
            String hashPassword = Base64.getEncoder().encodeToString(raw);
            if(jRBNewSession.isSelected()){
                switch( parentFrame.getMode() ) {
                    case MODE_DISTRIBUTED:
                // A new session passes false and -1 as the last two arguments, and the returned
                // value becomes the session ID.
                sessionID = this.cdppPortType.authenticate(jFTUsername.getText(), hashPassword, false, -1);
                break;
                    case MODE_PARALLEL:
                sessionID = this.pcdppPortType.authenticate(jFTUsername.getText(), hashPassword, false, -1);
                break;
                // In any other mode no call is made and sessionID keeps its previous value, which
                // is still sent to the parent below.
                default:
                break;
            }
            parentFrame.isExsistingSession(false);
            }else if(jRBExsisting.isSelected()){
                switch( parentFrame.getMode() ) {
                    case MODE_DISTRIBUTED:
                    // Integer.parseInt throws NumberFormatException for an empty or non-numeric ID
                    // such as "" or "12a", which the catch below answers with a prompt. The parse
                    // happens only in the two known modes.
                    sessionID = this.cdppPortType.authenticate(jFTUsername.getText(), hashPassword, true, Integer.parseInt(jTFSessionID.getText()));
                    break;
                        case MODE_PARALLEL:
                    sessionID = this.pcdppPortType.authenticate(jFTUsername.getText(), hashPassword, true, Integer.parseInt(jTFSessionID.getText()));
                    break;
                    default:
                    break;
                }
                parentFrame.isExsistingSession(true);
            }
            // Reached only when no exception was thrown above. The existing-session flag has
            // already been set on the parent before the ID is passed.
            parentFrame.setSessionID(sessionID);
            this.setVisible(false);
            this.dispose();
        }
        catch (RemoteException excep) {
            // The frame stays open after a remote error so the user can correct the input and
            // retry.
            excep.printStackTrace();
            JOptionPane.showMessageDialog(this, excep.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }catch (NumberFormatException excep) {
            // Only the session ID parse can raise this here, and the window stays open for a
            // corrected ID.
            JOptionPane.showMessageDialog(this, "Please enter the ID of the existing session.", "Error", JOptionPane.ERROR_MESSAGE);
        }catch (NoSuchAlgorithmException exp) {
            exp.printStackTrace();
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
    }
    public void jRBExsisting_actionPerformed(ActionEvent e) {
        // Enables the ID field only while Existing Session is selected; selecting New Session
        // disables it again.
        if(jRBExsisting.isSelected()){
            jTFSessionID.setEnabled(true);
        }
    }
    public void jRBNewSession_actionPerformed(ActionEvent e) {
        if(jRBNewSession.isSelected()){
            jTFSessionID.setEnabled(false);
        }
    }
}
