package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to MainFrame.jButtonSelectPartition_actionPerformed, the same handler the
 * SelectPartition adapter calls.
 */
class MainFrame_jButtonPartition_actionAdapter implements ActionListener {
  private MainFrame adaptee;
  MainFrame_jButtonPartition_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButtonSelectPartition_actionPerformed(e);
  }
}
