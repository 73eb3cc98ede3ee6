/*
 * Forwards each action event it receives to the MainFrame's jMenuHelpAbout_actionPerformed
 * handler, so the frame itself need not be the listener.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_jMenuHelpAbout_ActionAdapter implements ActionListener {
  private MainFrame adaptee;
  MainFrame_jMenuHelpAbout_ActionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuHelpAbout_actionPerformed(e);
  }
}
