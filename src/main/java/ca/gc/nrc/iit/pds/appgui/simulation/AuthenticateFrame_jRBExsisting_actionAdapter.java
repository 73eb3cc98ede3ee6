/*
 * Forwards Existing Session radio clicks to AuthenticateFrame.jRBExsisting_actionPerformed, which
 * enables the session ID field.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AuthenticateFrame_jRBExsisting_actionAdapter implements ActionListener {
  private AuthenticateFrame adaptee;
  AuthenticateFrame_jRBExsisting_actionAdapter(AuthenticateFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jRBExsisting_actionPerformed(e);
  }
}
