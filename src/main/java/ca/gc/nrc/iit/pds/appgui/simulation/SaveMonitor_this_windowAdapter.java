/*
 * Passes window-closing events to the SaveMonitor it wraps, whose handler clears the bar's text
 * and stops its animation.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SaveMonitor_this_windowAdapter extends WindowAdapter {
   private SaveMonitor adaptee;
   SaveMonitor_this_windowAdapter(SaveMonitor adaptee) {
     this.adaptee = adaptee;
   }

   public void windowClosing(WindowEvent e) {
     adaptee.this_windowClosing(e);
   }
}
