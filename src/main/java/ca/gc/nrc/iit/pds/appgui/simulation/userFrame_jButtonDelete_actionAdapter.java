/*
 * Forwards each click on the UserFrame's Delete button, as wired in jbInit, to
 * jButtonDelete_actionPerformed unchanged.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class userFrame_jButtonDelete_actionAdapter implements ActionListener {
  private UserFrame adaptee;
  userFrame_jButtonDelete_actionAdapter(UserFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonDelete_actionPerformed(e);
  }
}
