/*
 * Forwards Login button clicks to AuthenticateFrame.jButtonLogin_actionPerformed, which hashes the
 * password and performs the authentication.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AuthenticateFrame_jButtonLogin_actionAdapter implements ActionListener {
  private AuthenticateFrame adaptee;
  AuthenticateFrame_jButtonLogin_actionAdapter(AuthenticateFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonLogin_actionPerformed(e);
  }
}
