/*
 * Forwards New Session radio clicks to AuthenticateFrame.jRBNewSession_actionPerformed, which
 * disables the session ID field.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AuthenticateFrame_jRBNewSession_actionAdapter implements ActionListener {
  private AuthenticateFrame adaptee;
  AuthenticateFrame_jRBNewSession_actionAdapter(AuthenticateFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jRBNewSession_actionPerformed(e);
  }
}
