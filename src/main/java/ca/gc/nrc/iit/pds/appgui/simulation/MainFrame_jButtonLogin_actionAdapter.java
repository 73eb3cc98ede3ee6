package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the main window's Login button clicks to MainFrame.jButtonLogin_actionPerformed as a
 * dedicated ActionListener.
 */
class MainFrame_jButtonLogin_actionAdapter implements ActionListener {
  private MainFrame adaptee;
  MainFrame_jButtonLogin_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonLogin_actionPerformed(e);
  }
}
