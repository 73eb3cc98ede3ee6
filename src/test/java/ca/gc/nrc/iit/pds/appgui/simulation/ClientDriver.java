package ca.gc.nrc.iit.pds.appgui.simulation;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.axis.transport.http.SimpleAxisServer;

import SimulationService.standin.StandInServer;

/** Drives the client's windows as a user does, against the stand-in service on a free local port. */
class ClientDriver {
  static final String ADMIN_PASSWORD = "admin";
  static int port;
  static SimpleAxisServer server;
  static File sessions;

  // Starts the stand-in with the shipped users and the extra lines given
  static void startService(String... extraUsers) throws Exception {
    // A temporary copy, so users added, updated or deleted by a test class never touch the shipped
    // file.
    File users = File.createTempFile("users", ".txt");
    users.deleteOnExit();
    Files.copy(new File("stubs/SimulationService/standin/users.txt").toPath(), users.toPath(),
               java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    // The lines are appended as they are, so the shipped file must end with a line break for the
    // first extra user to get a line of its own. No arguments appends nothing.
    Files.write(users.toPath(), String.join("\n", extraUsers).getBytes(), java.nio.file.StandardOpenOption.APPEND);
    // Port 0 lets the system pick a free port; the socket is closed again so the server can bind
    // to it.
    ServerSocket socket = new ServerSocket(0);
    port = socket.getLocalPort();
    socket.close();
    sessions = Files.createTempDirectory("sessions").toFile();
    // The service keeps each session's uploads in a folder under sessions named by the session ID,
    // which the tests read back.
    server = StandInServer.start(port, sessions, users);
  }

  static void stopService() {
    server.stop();
    // Every frame is disposed so that showing() in the next test class cannot pick up a window
    // left from this one.
    for (Frame frame : Frame.getFrames())
      frame.dispose();
  }

  // Runs on the event thread; fails when the action is still blocked after 30 seconds
  static void edt(Runnable action) throws Exception {
    edt(Executors.callable(action));
  }

  static <T> T edt(Callable<T> query) throws Exception {
    FutureTask<T> task = new FutureTask<T>(query);
    // Never call this from the event thread: the task would queue behind the caller and the wait
    // would time out.
    SwingUtilities.invokeLater(task);
    return task.get(30, TimeUnit.SECONDS);
  }

  // A main window pointed at the stand-in, in distributed or parallel mode
  static MainFrame mainFrame(boolean parallel) throws Exception {
    return edt(() -> {
      MainFrame frame = new MainFrame();
      frame.setVisible(true);
      (parallel ? frame.jRBParallel : frame.jRBDistributed).doClick();
      frame.jComboServiceAddress.setSelectedItem("http://localhost:" + port + "/axis/services/"
                                                 + (parallel ? "PCDppPortType" : "CDppPortType"));
      return frame;
    });
  }

  // The showing window of that type made last (getFrames lists them in the order they were made)
  static <T extends Frame> T showing(Class<T> type) {
    // The last match wins, so a window opened by the current step beats older ones still showing.
    T found = null;
    for (Frame frame : Frame.getFrames())
      if (type.isInstance(frame) && frame.isShowing())
        found = type.cast(frame);
    return found;
  }

  // Log On, then the Login window: a new session, or the existing one of that ID
  static void logOn(MainFrame frame, String user, String password, String existingSession) throws Exception {
    // Done as one event-thread task so the Login window is looked up right after the click that
    // opens it.
    edt(() -> {
      frame.jButtonLogin.doClick();
      AuthenticateFrame login = showing(AuthenticateFrame.class);
      login.jFTUsername.setText(user);
      login.jPasswordField.setText(password);
      if (existingSession != null) {
        login.jRBExsisting.doClick();
        login.jTFSessionID.setText(existingSession);
      }
      login.jButtonLogin.doClick();
    });
  }

  static String sessionShown(MainFrame frame) throws Exception {
    return edt(() -> frame.jLabelSessionID.getText().trim());
  }

  // Starts an action that shows a modal dialog, answers the dialog and returns its message
  static String answerDialog(Runnable action, String input) throws Exception {
    // Not edt(): a modal dialog blocks the action until it is answered, so waiting for the action
    // would hang.
    SwingUtilities.invokeLater(action);
    String[] message = new String[1];
    waitFor(() -> {
      for (Window window : Window.getWindows())
        if (window instanceof JDialog && window.isShowing()
            && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
          JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
          if (input != null)
            find(pane, JTextField.class).setText(input);
          // The first button found is pressed, which is OK on a message or input dialog.
          find(pane, JButton.class).doClick();
          message[0] = String.valueOf(pane.getMessage());
          return true;
        }
      return false;
    });
    return message[0];
  }

  // Starts an action that shows the main window's file chooser, and chooses that file
  static void chooseFile(MainFrame frame, Runnable action, File file) throws Exception {
    SwingUtilities.invokeLater(action);
    JFileChooser chooser = frame.jFileChooser1;
    waitFor(() -> chooser.isShowing());
    edt(() -> {
      chooser.setSelectedFile(file);
      chooser.approveSelection();
    });
    // An empty task drains the events queued by the approval, so the caller sees the choice
    // applied.
    edt(() -> {});
  }

  // Waits, for 20 seconds at most, until the condition holds on the event thread
  static void waitFor(Callable<Boolean> condition) throws Exception {
    // 400 tries with 50 ms sleeps gives about 20 seconds, plus the time each check takes.
    for (int i = 0; i < 400; i++) {
      if (edt(condition))
        return;
      Thread.sleep(50);
    }
    fail("waited in vain");
  }

  /**
   * Searched depth first; the first match in component order is returned, or null.
   */
  static <T extends Component> T find(Container container, Class<T> type) {
    for (Component component : container.getComponents()) {
      if (type.isInstance(component))
        return type.cast(component);
      if (component instanceof Container) {
        T found = find((Container) component, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }
}
