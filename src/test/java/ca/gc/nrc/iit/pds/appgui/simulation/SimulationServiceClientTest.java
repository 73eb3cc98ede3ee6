/*
 * Checks the Swing client end to end through its real entry point: the main window's title, menus,
 * toolbar icons and panels, the session-type radio buttons, the About box and the Exit command.
 * Each test calls start, which runs the client's main and then polls until a MainFrame is showing.
 * The checks run inside edt or waitFor from ClientDriver. After each test, close disposes every
 * window so that the next start waits for a fresh frame. The Exit test runs this class's own main
 * in a child JVM and expects that process to end with status 0.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import static ca.gc.nrc.iit.pds.appgui.simulation.ClientDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.util.concurrent.TimeUnit;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The start, the session type, Help > About and Exit. */
public class SimulationServiceClientTest {

  @After
  public void close() throws Exception {
    edt(() -> {
      for (Window window : Window.getWindows())
        window.dispose();
    });
  }

  // The main window that the start opens
  static MainFrame start(String[] args) throws Exception {
    SimulationServiceClient.main(args);
    // Polls instead of checking once, since the frame may appear only after main has returned.
    waitFor(() -> showing(MainFrame.class) != null);
    return showing(MainFrame.class);
  }

  @Test
  public void startOpensTheWholeMainWindow() throws Exception {
    MainFrame frame = start(new String[0]);
    edt(() -> {
      assertEquals("Simulation Service Client", frame.getTitle());
      assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
      assertEquals("Help", frame.getJMenuBar().getMenu(1).getText());
      Component[] buttons = frame.jToolBar.getComponents();
      // Exactly 11 toolbar components are expected, and each is cast to JButton, so any separator
      // or other component fails the test. A positive icon width shows the image really loaded.
      assertEquals(11, buttons.length);
      for (Component button : buttons) {
        Icon icon = ((JButton) button).getIcon();
        assertNotNull(icon);
        assertTrue(icon.getIconWidth() > 0);
      }
      assertTrue(frame.jPanel4.isShowing());
      assertTrue(frame.jScrollPaneInc.isShowing());
    });
  }

  @Test
  public void theSessionTypeSwitchesTheFileButtonsAndTheServiceAddress() throws Exception {
    MainFrame frame = start(new String[0]);
    edt(() -> {
      // doClick runs the radio button's listeners before it returns, so the enabled states and the
      // address can be checked straight after it. Parallel enables only the partition button, and
      // distributed enables the other two.
      frame.jRBParallel.doClick();
      assertFalse(frame.jButtonSetGC.isEnabled());
      assertFalse(frame.jButtonSetDEVS.isEnabled());
      assertTrue(frame.jButtonSetPartition.isEnabled());
      assertTrue(frame.jComboServiceAddress.getSelectedItem().toString().endsWith("/PCDppPortType"));
      frame.jRBDistributed.doClick();
      assertTrue(frame.jButtonSetGC.isEnabled());
      assertTrue(frame.jButtonSetDEVS.isEnabled());
      assertFalse(frame.jButtonSetPartition.isEnabled());
      assertTrue(frame.jComboServiceAddress.getSelectedItem().toString().endsWith("/CDppPortType"));
    });
  }

  @Test
  public void helpAboutShowsTheProduct() throws Exception {
    MainFrame frame = start(new String[0]);
    // The click is posted with invokeLater so the test thread does not wait for it to return. The
    // waitFor below then finds the About box, checks its labels and closes it.
    SwingUtilities.invokeLater(() -> frame.jMenuHelpAbout.doClick());
    waitFor(() -> {
      for (Window window : Window.getWindows())
        if (window instanceof MainFrame_AboutBox && window.isShowing()) {
          MainFrame_AboutBox about = (MainFrame_AboutBox) window;
          assertEquals("Simulation Service Client", about.label1.getText());
          assertEquals("1.0.0", about.label2.getText());
          about.button1.doClick();
          // Succeeds only once button1 has disposed the box. Until then the poll returns false and
          // is tried again.
          return !about.isDisplayable();
        }
      return false;
    });
  }

  // Run in a JVM of its own: opens the client, then chooses Exit from the menu or the toolbar
  public static void main(String[] args) throws Exception {
    MainFrame frame = start(new String[0]);
    // For "menu" the File menu's Exit item is clicked, and for any other argument the toolbar's
    // Exit button.
    SwingUtilities.invokeLater(() -> (args[0].equals("menu") ? frame.jMenuFileExit : frame.jButtonExit).doClick());
  }

  @Test
  public void exitFromTheMenuOrTheToolbarEndsTheProgram() throws Exception {
    for (String exit : new String[] {"menu", "toolbar"}) {
      // Starts a child JVM with the same java binary and classpath that runs this class's main, so
      // the test runner's own JVM keeps going. inheritIO shows the client's output among the
      // test's.
      Process client = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                                          "-cp", System.getProperty("java.class.path"),
                                          getClass().getName(), exit).inheritIO().start();
      // After 30 seconds ended is false. destroyForcibly then stops a client that hangs, and the
      // assertion on ended comes first, so exitValue is only read from a process that ended by
      // itself.
      boolean ended = client.waitFor(30, TimeUnit.SECONDS);
      client.destroyForcibly();
      assertTrue(exit, ended);
      assertEquals(0, client.exitValue());
    }
  }
}
