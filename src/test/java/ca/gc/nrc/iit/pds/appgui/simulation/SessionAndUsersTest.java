/*
 * Checks logging on, logging off and the Users window through real client frames, against a local
 * service started once for the class with one extra plain account. Each test opens its own
 * MainFrame and reads the session label: a number means the logon worked, and an empty label means
 * it did not. Frames stay open until stopService disposes them, so showing() finds the newest
 * window of a type. The users file is shared by all tests, so an account added in one test stays
 * for the rest.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import static ca.gc.nrc.iit.pds.appgui.simulation.ClientDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Log on, log off and the Users window, through the stand-in service. */
public class SessionAndUsersTest {
  // carol's password is "carol"
  static final String PLAIN_USER = "carol KLkrVu5kuS67cthl8XLvAMcI34M= user";

  @BeforeClass
  public static void start() throws Exception {
    // Appends one account line, in the users-file format, to the shipped users. The password is
    // given in the constant's comment.
    startService(PLAIN_USER);
  }

  @AfterClass
  public static void stop() {
    stopService();
  }

  @Test
  public void logOnToANewSessionThenToItAgain() throws Exception {
    MainFrame frame = mainFrame(false);
    logOn(frame, "admin", ADMIN_PASSWORD, null);
    String session = sessionShown(frame);
    // A new session is shown as a plain decimal ID.
    assertTrue(session.matches("\\d+"));

    MainFrame other = mainFrame(false);
    logOn(other, "admin", ADMIN_PASSWORD, null);
    // Each new logon gets a distinct session, even for the same user.
    assertNotEquals(session, sessionShown(other));

    MainFrame again = mainFrame(false);
    logOn(again, "admin", ADMIN_PASSWORD, session);
    // Passing the first ID as an existing session rejoins it instead of making a new one, and the
    // frame records that it is in existing-session mode.
    assertEquals(session, sessionShown(again));
    assertTrue(again.isExsistingSession());
  }

  @Test
  public void aWrongPasswordOrSessionLeavesTheClientLoggedOff() throws Exception {
    MainFrame frame = mainFrame(false);
    logOn(frame, "admin", "wrong", null);
    // A wrong password leaves the label empty. Logging on with correct credentials in the same
    // frame then works.
    assertEquals("", sessionShown(frame));
    logOn(frame, "carol", "carol", null);
    String carols = sessionShown(frame);

    MainFrame other = mainFrame(false);
    // An administrator cannot rejoin a session that belongs to another user, so the label stays
    // empty.
    logOn(other, "admin", ADMIN_PASSWORD, carols);
    assertEquals("", sessionShown(other));
    // With no session, Log Off shows this message in a dialog.
    assertEquals("You are NOT logged on !", answerDialog(() -> other.jButtonLogoff.doClick(), null));

    MainFrame noProtocol = mainFrame(false);
    // Without a scheme, "localhost" is parsed as the protocol. java.net.URL rejects it, and its
    // message is shown before any login window opens.
    edt(() -> noProtocol.jComboServiceAddress.setSelectedItem("localhost:" + port + "/axis/services/CDppPortType"));
    String message = answerDialog(() -> noProtocol.jButtonLogin.doClick(), null);
    assertEquals("unknown protocol: localhost", message);
    // No login window opens after the bad address.
    assertEquals(null, edt(() -> showing(AuthenticateFrame.class)));
  }

  @Test
  public void logOffEndsTheSessionAndUsersWorksInTheNextOne() throws Exception {
    MainFrame frame = mainFrame(true);
    logOn(frame, "admin", ADMIN_PASSWORD, null);
    int session = Integer.parseInt(sessionShown(frame));
    edt(() -> frame.jButtonUsers.doClick());
    UserFrame first = showing(UserFrame.class);
    edt(() -> first.jButtonCancel.doClick());
    edt(() -> frame.jRBDistributed.doClick());
    edt(() -> frame.jButtonLogoff.doClick());
    assertEquals("", sessionShown(frame));
    // After Log Off the label is cleared and the distributed-mode button is enabled.
    assertTrue(edt(() -> frame.jRBDistributed.isEnabled()));
    try {
      // Calls the parallel port directly with the ended ID. The service must answer with a fault
      // whose message contains "not logged on".
      frame.getPCDppPortType().logOff(session);
      org.junit.Assert.fail("an ended session is refused");
    } catch (java.rmi.RemoteException expected) {
      assertTrue(expected.getMessage().contains("not logged on"));
    }
    // The same frame can log on again, and the Users window works in the new session.
    logOn(frame, "admin", ADMIN_PASSWORD, null);
    assertTrue(sessionShown(frame).matches("\\d+"));
    edt(() -> frame.jButtonUsers.doClick());
    UserFrame users = showing(UserFrame.class);
    edt(() -> {
      users.jFTUsername.setText("frank");
      users.jPasswordField.setText("frank");
      users.jButtonAdd.doClick();
    });
    assertEquals("The user frank was added", edt(() -> users.statusBar.getText()));
  }

  @Test
  public void anAdministratorAddsUpdatesAndDeletesAUser() throws Exception {
    MainFrame frame = mainFrame(true);
    logOn(frame, "admin", ADMIN_PASSWORD, null);
    edt(() -> frame.jButtonUsers.doClick());
    UserFrame users = showing(UserFrame.class);
    edt(() -> {
      users.jFTUsername.setText("dave");
      users.jPasswordField.setText("first");
      users.jComboBoxUserTypes.setSelectedItem("Administrator");
      users.jButtonAdd.doClick();
    });
    assertEquals("The user dave was added", edt(() -> users.statusBar.getText()));
    edt(() -> {
      users.jPasswordField.setText("second");
      users.jButtonUpdate.doClick();
    });
    assertEquals("The user dave was updated", edt(() -> users.statusBar.getText()));

    MainFrame daves = mainFrame(true);
    logOn(daves, "dave", "first", null);
    // After the update the old password fails and only the new one logs on.
    assertEquals("", sessionShown(daves));
    logOn(daves, "dave", "second", null);
    assertTrue(sessionShown(daves).matches("\\d+"));

    // The Users window still holds the same name, so Delete acts on the account added above.
    edt(() -> users.jButtonDelete.doClick());
    assertEquals("The user dave was deleted", edt(() -> users.statusBar.getText()));
    MainFrame gone = mainFrame(true);
    logOn(gone, "dave", "second", null);
    // A deleted account can no longer log on.
    assertEquals("", sessionShown(gone));
  }

  @Test
  public void aPlainUserIsRefusedAndAnUnknownUserIsAFault() throws Exception {
    MainFrame frame = mainFrame(false);
    logOn(frame, "carol", "carol", null);
    edt(() -> frame.jButtonUsers.doClick());
    UserFrame users = showing(UserFrame.class);
    edt(() -> users.jFTUsername.setText("eve"));
    // The service refuses a plain user's request. The client shows the refusal in a dialog, and
    // the window is disposed so later lookups skip it.
    assertEquals("Only an administrator may manage users", answerDialog(() -> users.jButtonAdd.doClick(), null));
    edt(() -> users.dispose());

    MainFrame admins = mainFrame(false);
    logOn(admins, "admin", ADMIN_PASSWORD, null);
    edt(() -> admins.jButtonUsers.doClick());
    UserFrame adminUsers = showing(UserFrame.class);
    edt(() -> adminUsers.jFTUsername.setText("nobody"));
    // Deleting an account that is not in the users file comes back as a fault, and its message is
    // shown in a dialog.
    assertEquals("Unknown user nobody", answerDialog(() -> adminUsers.jButtonDelete.doClick(), null));
  }
}
