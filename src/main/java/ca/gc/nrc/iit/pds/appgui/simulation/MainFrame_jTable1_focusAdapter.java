/*
 * Forwards only focus-lost events to the MainFrame's jTable1_focusLost; other focus events use
 * FocusAdapter's empty methods.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

 class MainFrame_jTable1_focusAdapter extends FocusAdapter {
  private MainFrame adaptee;
  MainFrame_jTable1_focusAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTable1_focusLost(e);
  }
}
