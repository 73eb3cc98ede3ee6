/*
 * Forwards Cancel button clicks to AuthenticateFrame.jButtonCancel_actionPerformed, giving that
 * control its own ActionListener on the frame.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AuthenticateFrame_jButtonCancel_actionAdapter implements ActionListener {
  private AuthenticateFrame adaptee;
  AuthenticateFrame_jButtonCancel_actionAdapter(AuthenticateFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
}
