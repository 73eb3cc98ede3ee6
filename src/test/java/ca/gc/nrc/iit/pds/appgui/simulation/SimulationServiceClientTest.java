package ca.gc.nrc.iit.pds.appgui.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SimulationServiceClientTest {

  @Test
  public void startOpensTheWholeMainWindow() throws Exception {
    SimulationServiceClient.main(new String[0]);
    MainFrame frame = null;
    for (int i = 0; i < 100 && frame == null; i++) {
      Thread.sleep(100);
      for (Frame f : Frame.getFrames())
        if (f instanceof MainFrame && f.isShowing())
          frame = (MainFrame) f;
    }
    assertNotNull("the main window shows", frame);
    final MainFrame shown = frame;
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        assertEquals("Simulation Service Client", shown.getTitle());
        assertEquals("File", shown.getJMenuBar().getMenu(0).getText());
        assertEquals("Help", shown.getJMenuBar().getMenu(1).getText());
        Component[] buttons = shown.jToolBar.getComponents();
        assertEquals(11, buttons.length);
        for (Component button : buttons) {
          Icon icon = ((JButton) button).getIcon();
          assertNotNull(icon);
          assertTrue(icon.getIconWidth() > 0);
        }
        assertTrue(shown.jPanel4.isShowing());
        assertTrue(shown.jScrollPaneInc.isShowing());
      }
    });
    shown.dispose();
  }
}
