/*
 * Passes each ActionEvent it receives, unchanged, to the jMenuFileExit_actionPerformed method of
 * the MainFrame supplied at construction.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_jMenuFileExit_ActionAdapter implements ActionListener {
  private MainFrame adaptee;
  MainFrame_jMenuFileExit_ActionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuFileExit_actionPerformed(e);
  }
}
