package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Retrieve Session Log button clicks to
 * MainFrame.jButtonRetrieveSessionLog_actionPerformed as a dedicated ActionListener for that
 * control.
 */
class MainFrame_jButtonRetrieveSessionLog_actionAdapter implements ActionListener {
  private MainFrame adaptee;
  MainFrame_jButtonRetrieveSessionLog_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonRetrieveSessionLog_actionPerformed(e);
  }
}
