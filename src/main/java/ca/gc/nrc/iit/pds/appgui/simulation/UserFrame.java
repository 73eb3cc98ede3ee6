/*
 * A Swing window for adding, updating and deleting user accounts through a remote simulation
 * service. The constructor takes one of two service stubs from the parent frame according to its
 * mode, then builds and shows the form. Add and Update hash the typed password, turn the role
 * choice into "user" or "admin", and send the username, hash, role and session ID through that
 * stub; Delete sends only the session ID and username. Each reply string from the service is shown
 * in the status bar, and a remote failure opens an error dialog instead.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import SimulationService.pstubs.PCDppPortType;
import SimulationService.stubs.CDppPortType;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import java.util.Base64;

public class UserFrame extends JFrame{

	/**
	 * Mode codes compared with parentFrame.getMode(): 1 selects the distributed stub, 2 the
	 * parallel one, and any other value selects neither.
	 */
	private final int MODE_DISTRIBUTED = 1;
	private final int MODE_PARALLEL = 2;	
	private String serviceAddress = null;
	private MainFrame parentFrame = null;
	
	/**
	 * Only the stub that matches the mode is set in the constructor and the other stays null, so
	 * every handler switches on the mode again before making a call.
	 */
	private CDppPortType cdppPortType = null;
	private PCDppPortType pcdppPortType = null;
	
	/**
	 * Given by the caller and sent unchanged with every add, update and delete request.
	 */
	private int sessionID = -1;
	/**
	 * Role string sent to the service. Add and Update set it from the combo box, and it keeps its
	 * last value if the selection matches neither label.
	 */
	private String userRole = "user";

	/**
	 * Replaced by a fresh instance on each Add or Update, so no digest state carries over from one
	 * click to the next.
	 */
	MessageDigest messageDigest = null;	
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JLabel jLabelUsername = new JLabel();
    JLabel jLabelPassword = new JLabel();
    JFormattedTextField jFTUsername = new JFormattedTextField();
    JPasswordField jPasswordField = new JPasswordField();
    JButton jButtonUpdate = new JButton();
    JButton jButtonAdd = new JButton();
    JButton jButtonDelete = new JButton();
    JComboBox jComboBoxUserTypes = new JComboBox();
    JLabel jLabelRole = new JLabel();
    JButton jButtonCancel = new JButton();
    JLabel statusBar = new JLabel();


	public UserFrame(MainFrame parentFrame, String serviceAddress, int sessionID) {
		super();
		this.sessionID = sessionID;
		this.parentFrame = parentFrame;
		this.serviceAddress = serviceAddress;
		
		// If the mode is neither 1 nor 2, no stub is stored and the button handlers later make no
		// remote call.
		switch (this.parentFrame.getMode()){
			case MODE_DISTRIBUTED:
				cdppPortType = this.parentFrame.getCDppPortType();
				break;
			case MODE_PARALLEL:
				pcdppPortType = this.parentFrame.getPCDppPortType(); 
				break;
		}
		
		// jbInit also makes the window visible, so the frame is showing once the constructor
		// returns. An exception in it is only printed, and the frame stays as far as setup got.
		try {
	      jbInit();
	    }
	    catch(Exception exception) {
	      exception.printStackTrace();
	    }		
	}
	
	/**
	 * Places the fixed-size form with absolute XYLayout positions, fills the role box with its two
	 * labels and shows the window centred on screen.
	 */
	private void jbInit() throws Exception{

		getContentPane().setLayout( borderLayout1);
		jPanel1.setLayout(xYLayout1);
		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		setResizable(false);

		setTitle("Users");
		jLabelUsername.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		jLabelUsername.setForeground(Color.blue);
		jLabelUsername.setText("Username");
		jLabelPassword.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		jLabelPassword.setForeground(Color.blue);
		jLabelPassword.setText("Password");
		jButtonUpdate.setText("Update");
		jButtonUpdate.addActionListener(new userFrame_jButtonUpdate_actionAdapter(this));
		jButtonAdd.setToolTipText("");
		jButtonAdd.setText("Add");
		jButtonAdd.addActionListener(new UserFrame_jButtonAdd_actionAdapter(this));
		jButtonDelete.setText("Delete");
		jButtonDelete.addActionListener(new userFrame_jButtonDelete_actionAdapter(this));
		jLabelRole.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		jLabelRole.setForeground(Color.blue);
		jLabelRole.setText("Role");

		jButtonCancel.setText("Cancel");
		jButtonCancel.addActionListener(new UserFrame_jButtonCancel_actionAdapter(this));
		statusBar.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		statusBar.setBorder(BorderFactory.createEtchedBorder());
		statusBar.setText(" ");
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jLabelUsername, new XYConstraints(8, 10, 85, 27));
		jPanel1.add(jLabelPassword, new XYConstraints(8, 44, -1, -1));
		jPanel1.add(jButtonAdd,  new XYConstraints(8, 74, 81, 27));
		jPanel1.add(jFTUsername, new XYConstraints(72, 14, 105, 22));
		jPanel1.add(jPasswordField, new XYConstraints(72, 43, 105, 22));
		jPanel1.add(jLabelRole, new XYConstraints(197, 16, 53, 20));
		jPanel1.add(jButtonUpdate,  new XYConstraints(95, 74, 81, 27));
		jPanel1.add(jButtonDelete,  new XYConstraints(183, 74, 81, 27));
		jPanel1.add(jButtonCancel,  new XYConstraints(270, 74, 81, 27));
		jPanel1.add(jComboBoxUserTypes, new XYConstraints(240, 15, 111, 21));
		getContentPane().add(statusBar, BorderLayout.SOUTH);
		setSize(new Dimension(375, 162));
		
		// These labels must match the strings that the Add and Update handlers test. Index 0,
		// "User", is the default and is what Cancel restores.
		String[] roles = new String[]{"User", "Administrator"};
		
		for (int i=0; i<roles.length; i++)
			jComboBoxUserTypes.addItem(roles[i]);
		
		this.setLocationRelativeTo(null);
		this.setVisible(true);		
	}

	/**
	 * Clears the inputs and resets the role before disposing, so no typed password is left in the
	 * fields.
	 */
	public void jButtonCancel_actionPerformed(ActionEvent e) {
		jFTUsername.setText("");
		jPasswordField.setText("");
		jComboBoxUserTypes.setSelectedIndex(0);
		
		this.setVisible(false);
		dispose();
	}
	
	public void jButtonAdd_actionPerformed(ActionEvent e) {
		
		// Rebuilds the password from the field's char array. An empty field gives an empty string,
		// which is still hashed and sent.
		String password = "";
		for (int i=0; i<jPasswordField.getPassword().length; i++)
			password += jPasswordField.getPassword()[i];
		
		try{
			// With the standard JDK providers "SHA" names SHA-1, giving a 20-byte digest. That is
			// six full 3-byte groups plus 2 bytes, so Base64 turns it into 7 groups of 4, a
			// 28-character string ending in one '='.
			messageDigest = MessageDigest.getInstance("SHA");
			messageDigest.update(password.getBytes("UTF-8"));
			
			byte raw[] = messageDigest.digest();
			
			String hashPassword = Base64.getEncoder().encodeToString(raw);			
			
			// Maps the display label to the role string the service receives: "User" becomes
			// "user" and "Administrator" becomes "admin".
			if (jComboBoxUserTypes.getSelectedItem().toString().equals("User"))
				userRole = "user";
			else 
				if (jComboBoxUserTypes.getSelectedItem().toString().equals("Administrator"))
					userRole = "admin";			
			
			// The typed username is sent as it is, even when empty, and the service's reply
			// replaces the status bar text.
			switch (parentFrame.getMode()){
				case MODE_DISTRIBUTED:
					statusBar.setText(cdppPortType.addUser(sessionID, jFTUsername.getText(), hashPassword, userRole));
					break;
				case MODE_PARALLEL:
					statusBar.setText(pcdppPortType.addUser(sessionID, jFTUsername.getText(), hashPassword, userRole));
					break;					
			}
		}catch(java.rmi.RemoteException exp){
			JOptionPane.showMessageDialog(this, exp.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}catch (java.security.NoSuchAlgorithmException exp){
			exp.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Uses the same password hashing and role mapping as Add, but sends the values through
	 * updateUserInfo instead of addUser.
	 */
	public void jButtonUpdate_actionPerformed(ActionEvent e) {

		String password = "";
		for (int i=0; i<jPasswordField.getPassword().length; i++)
			password += jPasswordField.getPassword()[i];
		
		try{
			messageDigest = MessageDigest.getInstance("SHA");
			messageDigest.update(password.getBytes("UTF-8"));
			
			byte raw[] = messageDigest.digest();
			
			String hashPassword = Base64.getEncoder().encodeToString(raw);			
	
			if (jComboBoxUserTypes.getSelectedItem().toString().equals("User"))
				userRole = "user";
			else 
				if (jComboBoxUserTypes.getSelectedItem().toString().equals("Administrator"))
					userRole = "admin";
			
			switch (parentFrame.getMode()){
				case MODE_DISTRIBUTED:
					statusBar.setText(cdppPortType.updateUserInfo(sessionID, jFTUsername.getText(), hashPassword, userRole));
					break;				
				case MODE_PARALLEL:
					statusBar.setText(pcdppPortType.updateUserInfo(sessionID, jFTUsername.getText(), hashPassword, userRole));
					break;				
			}
		}catch(java.rmi.RemoteException exp){
			JOptionPane.showMessageDialog(this, exp.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}catch (java.security.NoSuchAlgorithmException exp){
			exp.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Sends only the session ID and the username to delUser; the password field and the role
	 * choice are not read.
	 */
	public void jButtonDelete_actionPerformed(ActionEvent e) {
	
		try{
			// When the mode matches neither case, no call is made and the status bar keeps its
			// previous text.
			switch (parentFrame.getMode()){
			case MODE_DISTRIBUTED:
				statusBar.setText(cdppPortType.delUser(sessionID, jFTUsername.getText()));
				break;				
			case MODE_PARALLEL:
				statusBar.setText(pcdppPortType.delUser(sessionID, jFTUsername.getText()));
				break;				
			}			
		}catch(java.rmi.RemoteException exp){
			JOptionPane.showMessageDialog(this, exp.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
