/*
 * Forwards each click on the UserFrame's Add button, where jbInit attaches this listener, to
 * jButtonAdd_actionPerformed unchanged.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserFrame_jButtonAdd_actionAdapter implements ActionListener {
  private UserFrame adaptee;
  UserFrame_jButtonAdd_actionAdapter(UserFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonAdd_actionPerformed(e);
  }
}
