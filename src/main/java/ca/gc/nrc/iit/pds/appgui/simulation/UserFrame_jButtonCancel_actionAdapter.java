/*
 * Passes every click on the UserFrame's Cancel button, registered in jbInit, straight to
 * jButtonCancel_actionPerformed with the same event.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserFrame_jButtonCancel_actionAdapter implements java.awt.event.ActionListener {
  private UserFrame adaptee;
  
  UserFrame_jButtonCancel_actionAdapter(UserFrame adaptee) {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonCancel_actionPerformed(e);
  }
  
}
