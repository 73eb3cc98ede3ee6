/*
 * Passes window-closing events unchanged to the this_windowClosing method of the given MainFrame;
 * other window events keep WindowAdapter's empty defaults.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainFrame_this_windowAdapter extends WindowAdapter {
  private MainFrame adaptee;
  MainFrame_this_windowAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
