/*
 * Drives the simulation steps of the client: uploading model files, starting a run, watching its
 * progress, stopping it and saving results. It runs through MainFrame against a local service
 * started once for the class with the shipped users only. The helpers chain ClientDriver calls.
 * set picks a file in the chooser and presses the matching Set button, uploaded finds where the
 * service stored it under the session's directory, and retrieve saves a result through the save
 * dialog. Input files and saved results live in a per-test temporary folder, while session
 * directories last for the whole class.
 */
package ca.gc.nrc.iit.pds.appgui.simulation;

import static ca.gc.nrc.iit.pds.appgui.simulation.ClientDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The model files, the run, its status, Stop and the results, through the stand-in service. */
public class SimulationJobsTest {
  /**
   * The message shown when Stop or Output is pressed before a run was ever started.
   */
  static final String NOT_STARTED = "The simulation did NOT start yet.";

  /**
   * A new, empty folder for each test method, removed after it.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void start() throws Exception {
    startService();
  }

  @AfterClass
  public static void stop() {
    stopService();
  }

  File file(String name, String... lines) throws Exception {
    File file = new File(folder.getRoot(), name);
    // The lines are joined with newlines and a final newline is added, so file("a", "x") holds
    // "x\n", the exact text that the upload checks compare.
    Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes());
    return file;
  }

  static String text(File file) throws Exception {
    // Decodes with the platform default charset. The test contents are plain ASCII.
    return new String(Files.readAllBytes(file.toPath()));
  }

  static MainFrame loggedOn(boolean parallel) throws Exception {
    MainFrame frame = mainFrame(parallel);
    logOn(frame, "admin", ADMIN_PASSWORD, null);
    return frame;
  }

  // Select, then Set; answers what the status bar shows
  static String set(MainFrame frame, JButton select, JButton set, File file) throws Exception {
    // The file must be chosen before Set is clicked, because Set uploads the file last chosen.
    chooseFile(frame, () -> select.doClick(), file);
    edt(() -> set.doClick());
    // The status bar is read after Set's click has returned on the event thread, so it shows Set's
    // own message.
    return edt(() -> frame.statusBar.getText());
  }

  static File uploaded(MainFrame frame, String name) throws Exception {
    // The service keeps each session's uploads in a directory named by the session ID under
    // sessions, so the label's ID locates them.
    return new File(new File(sessions, sessionShown(frame)), name);
  }

  // A retrieve button, then the save dialog: the file it saved
  File retrieve(MainFrame frame, JButton button, String extension) throws Exception {
    // The chooser gets the name without the extension's dot, and the client appends the extension.
    // For ".out" the chooser sees "savedout" and the saved file is "savedout.out".
    File chosen = new File(folder.getRoot(), "saved" + extension.substring(1));
    chooseFile(frame, () -> button.doClick(), chosen);
    return new File(chosen.getPath() + extension);
  }

  // The log archive, saved through the save monitor: its entries and their text
  Map<String, String> retrieveLogArchive(MainFrame frame) throws Exception {
    File tar = retrieve(frame, frame.jButtonRetrieveLog, ".tar");
    // The archive is written in the background while a SaveMonitor window shows. Once that window
    // has closed, the tar file is complete.
    waitFor(() -> showing(SaveMonitor.class) == null);
    Map<String, String> entries = new HashMap<String, String>();
    TarArchiveInputStream in = new TarArchiveInputStream(new FileInputStream(tar));
    for (TarArchiveEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
      // Each entry is read whole into an array of the size its header gives. The entries here are
      // small text files.
      byte[] content = new byte[(int) entry.getSize()];
      in.read(content);
      entries.put(entry.getName(), new String(content));
    }
    in.close();
    return entries;
  }

  // Waits for DONE, and answers the progress texts that the status monitor showed
  static List<String> progressUntilDone(MainFrame frame) throws Exception {
    List<String> shown = new ArrayList<String>();
    waitFor(() -> {
      String progress = frame.jProgressBar1.getString();
      // Records each distinct progress text the first time it is seen, polling every 50 ms.
      if (!shown.contains(progress))
        shown.add(progress);
      // "The simulation is over" is the text shown once the run is done.
      return progress.equals("The simulation is over");
    });
    return shown;
  }

  // Select, then Set: the status bar names the file, and the service holds its content
  void assertSet(MainFrame frame, JButton select, JButton set, String kind, String name, String line) throws Exception {
    // The status message names the kind and the file. The stored copy must then equal the one
    // written line.
    assertEquals("The " + kind + " " + name + " was set", set(frame, select, set, file(name, line)));
    assertEquals(line + "\n", text(uploaded(frame, name)));
  }

  @Test
  public void eachSetJobUploadsItsFile() throws Exception {
    MainFrame frame = loggedOn(false);
    assertSet(frame, frame.jButtonSelectMA, frame.jButtonSetMA, "MA file", "life.ma", "[top]");
    assertSet(frame, frame.jButtonSelectGC, frame.jButtonSetGC, "grid configuration file", "grid.xml", "<grid/>");
    assertSet(frame, frame.jButtonSelectEvent, frame.jButtonSetEvent, "event file", "life.ev", "00:00:01:00 in 1");
    assertSet(frame, frame.jButtonSelectSupport, frame.jButtonSetSupport, "support file", "support.dat", "1 2");
    assertSet(frame, frame.jButtonSelectInc, frame.jButtonSetInc, "include file", "rules.inc", "rule : 1 100 { t }");
    // The include table lists each file by its name without the extension, so rules.inc appears as
    // "rules".
    assertEquals("rules", edt(() -> frame.jTableInc.getValueAt(0, 0)));
    for (String name : new String[] {"a.inc", "b.inc", "c.inc"})
      set(frame, frame.jButtonSelectInc, frame.jButtonSetInc, file(name, "rule : 0 100 { t }"));
    // Row 3 holds the last of the four include files, so rows keep the order in which the files
    // were set.
    assertEquals("c", edt(() -> frame.jTableInc.getValueAt(3, 0)));

    // Only the header is chosen here. Set DEVS uploads it together with the source chosen next.
    chooseFile(frame, () -> frame.jButtonSelectH.doClick(), file("cell.h", "class Cell;"));
    assertEquals("The DEVS model cell.h and cell.cpp was set",
                 set(frame, frame.jButtonSelectCPP, frame.jButtonSetDEVS, file("cell.cpp", "#include \"cell.h\"")));
    assertEquals("class Cell;\n", text(uploaded(frame, "cell.h")));
    assertEquals("#include \"cell.h\"\n", text(uploaded(frame, "cell.cpp")));
    // The model table lists the model by the base name the two files share.
    assertEquals("cell", edt(() -> frame.jTable1.getValueAt(0, 0)));
  }

  @Test
  public void setWithNoFileOrAMissingFileShowsItsError() throws Exception {
    MainFrame frame = mainFrame(false);
    // Before logon, pressing Set shows the logon prompt.
    assertEquals("Please log in before performing this step.", answerDialog(() -> frame.jButtonSetMA.doClick(), null));
    logOn(frame, "admin", ADMIN_PASSWORD, null);
    // Each step has its own message, and the trailing periods differ between them, so each match
    // is exact.
    assertEquals("Please select the MA file first.", answerDialog(() -> frame.jButtonSetMA.doClick(), null));
    assertEquals("Please select the G.C. file first.", answerDialog(() -> frame.jButtonSetGC.doClick(), null));
    assertEquals("Please select the Event file first", answerDialog(() -> frame.jButtonSetEvent.doClick(), null));
    assertEquals("Please select the Support file first", answerDialog(() -> frame.jButtonSetSupport.doClick(), null));
    assertEquals("Please select the include file first", answerDialog(() -> frame.jButtonSetInc.doClick(), null));
    assertEquals("Please select the H & CPP files first", answerDialog(() -> frame.jButtonSetDEVS.doClick(), null));
    chooseFile(frame, () -> frame.jButtonSelectH.doClick(), file("cell.h", "class Cell;"));
    // With only the header chosen, Set DEVS still asks for the source file.
    assertEquals("Please select the CPP file first", answerDialog(() -> frame.jButtonSetDEVS.doClick(), null));
    File missing = new File(folder.getRoot(), "missing.xml");
    // The missing file passes the chooser. The read check on the attachment rejects it when Set is
    // pressed.
    chooseFile(frame, () -> frame.jButtonSelectGC.doClick(), missing);
    assertEquals(missing + " (No such file or directory)",
                 answerDialog(() -> frame.jButtonSetGC.doClick(), null));

    MainFrame parallel = loggedOn(true);
    // Only parallel mode has a partition step, and it asks for its own file.
    assertEquals("Please select the Partition file first.",
                 answerDialog(() -> parallel.jButtonSetPartition.doClick(), null));
  }

  @Test
  public void startAndStopNeedTheirStepsFirst() throws Exception {
    MainFrame frame = loggedOn(false);
    // Stop and Output both refuse until a run has started.
    assertEquals(NOT_STARTED, answerDialog(() -> frame.jButtonStop.doClick(), null));
    assertEquals(NOT_STARTED, answerDialog(() -> frame.jButtonOutput.doClick(), null));
    set(frame, frame.jButtonSelectGC, frame.jButtonSetGC, file("grid.xml", "<grid/>"));
    // Distributed start needs both the MA and grid configuration files, and here only the grid
    // file is set.
    assertEquals("You need to set the MA and Grid Configuration files before starting the simulation!",
                 answerDialog(() -> frame.jButtonStart.doClick(), null));

    MainFrame parallel = loggedOn(true);
    set(parallel, parallel.jButtonSelectMA, parallel.jButtonSetMA, file("life.ma", "[top]"));
    // Parallel start needs the MA and partition files instead.
    assertEquals("You need to set the MA and Partition files before starting the simulation!",
                 answerDialog(() -> parallel.jButtonStart.doClick(), null));
  }

  @Test
  public void aDistributedRunReachesDoneAndEachResultIsRetrieved() throws Exception {
    MainFrame frame = loggedOn(false);
    set(frame, frame.jButtonSelectMA, frame.jButtonSetMA, file("life.ma", "[top]", "#include(rules.inc)", "end"));
    set(frame, frame.jButtonSelectGC, frame.jButtonSetGC, file("grid.xml", "<grid/>"));
    set(frame, frame.jButtonSelectEvent, frame.jButtonSetEvent,
        file("life.ev", "00:00:05:00 in 1", "00:00:20:00 in 2", "00:00:25:00 in 3"));
    set(frame, frame.jButtonSelectInc, frame.jButtonSetInc, file("rules.inc", "rule : 1 100 { t }"));
    // The header must be chosen before its source file's Set, as in the upload test.
    chooseFile(frame, () -> frame.jButtonSelectH.doClick(), file("cell.h", "class Cell;"));
    set(frame, frame.jButtonSelectCPP, frame.jButtonSetDEVS, file("cell.cpp", "#include \"cell.h\""));
    edt(() -> {
      frame.jCheckBoxParsing.doClick();
      frame.jCheckBoxSimTime.doClick();
      // With a time limit of 00:00:20:00, the output keeps the events at 00:00:05:00 and at
      // exactly 00:00:20:00. The one at 00:00:25:00 is absent.
      frame.jTextSimTime.setText("00:00:20:00");
      frame.jButtonStart.doClick();
    });
    List<String> shown = progressUntilDone(frame);
    // Both the compile state and the running state must appear at least once while polling.
    assertTrue(shown.toString(), shown.contains("The code is being compiled"));
    assertTrue(shown.toString(), shown.contains("The simulation is running"));

    assertEquals("00:00:05:00 in 1\n00:00:20:00 in 2\n", text(retrieve(frame, frame.jButtonOutput, ".out")));
    // With parsing info enabled, this result numbers each line of the MA file from 1.
    assertEquals("1: [top]\n2: #include(rules.inc)\n3: end\n",
                 text(retrieve(frame, frame.jButtonRetrieveParsingInfo, ".txt")));
    // The expanded model puts the text of rules.inc where the MA file's #include line was.
    assertEquals("[top]\nrule : 1 100 { t }\nend\n", text(retrieve(frame, frame.jButtonRetrieveTmp, ".ma")));
    String log = text(retrieve(frame, frame.jButtonRetrieveSessionLog, ".log"));
    // The session log records each call with its argument, so the time limit appears just before
    // the start.
    assertTrue(log, log.contains("setExecutionTime 00:00:20:00\nstartSimulationService\n"));
    Map<String, String> archive = retrieveLogArchive(frame);
    assertEquals("00:00:05:00 in 1\n00:00:20:00 in 2\n", archive.get("output.out"));
    assertTrue(archive.get("session.log").contains("enableParsingInfo\n"));
  }

  @Test
  public void aParallelRunReachesDoneAndItsLogArchiveIsSaved() throws Exception {
    MainFrame frame = loggedOn(true);
    set(frame, frame.jButtonSelectMA, frame.jButtonSetMA, file("life.ma", "[top]"));
    assertSet(frame, frame.jButtonSelectPartition, frame.jButtonSetPartition, "partition file", "life.par", "0 : top");
    // In parallel mode Start opens an input dialog. The answer 4 is sent as the node count before
    // the run starts.
    assertEquals("Enter the number of nodes to be used, plese.", answerDialog(() -> frame.jButtonStart.doClick(), "4"));
    assertTrue(progressUntilDone(frame).contains("The simulation is running"));
    Map<String, String> archive = retrieveLogArchive(frame);
    // This run, given no event file, leaves an empty output.out in the archive.
    assertEquals("", archive.get("output.out"));
    assertTrue(archive.get("session.log").contains("setNumberOfNodes 4\nstartSimulationService\n"));
  }

  @Test
  public void aResultThatCannotBeRetrievedIsReported() throws Exception {
    MainFrame frame = loggedOn(false);
    MainFrame existing = mainFrame(false);
    // A second frame rejoins the first frame's session, which never ran, so no result file exists
    // there.
    logOn(existing, "admin", ADMIN_PASSWORD, sessionShown(frame));
    retrieve(existing, existing.jButtonOutput, ".out");
    // The error comes in its own dialog after the save dialog closes, so answerDialog with an
    // empty action just waits for it and answers it.
    assertEquals("The file output.out does not exist", answerDialog(() -> {}, null));
    retrieve(existing, existing.jButtonRetrieveLog, ".tar");
    assertEquals("The log file was NOT saved: The file logs.tar does not exist", answerDialog(() -> {}, null));
    // The save monitor closes even when the archive was not saved.
    waitFor(() -> showing(SaveMonitor.class) == null);
  }

  @Test
  public void stopKillsARunningSimulation() throws Exception {
    MainFrame frame = loggedOn(false);
    set(frame, frame.jButtonSelectMA, frame.jButtonSetMA, file("life.ma", "[top]"));
    set(frame, frame.jButtonSelectGC, frame.jButtonSetGC, file("grid.xml", "<grid/>"));
    edt(() -> frame.jButtonStart.doClick());
    // Output during a run reports that the simulation is not finished yet.
    assertEquals("The simulation did NOT finish yet.", answerDialog(() -> frame.jButtonOutput.doClick(), null));
    edt(() -> frame.jButtonStop.doClick());
    assertEquals("The simulation has been killed!", edt(() -> frame.statusBar.getText()));
    int session = Integer.parseInt(sessionShown(frame));
    // After Stop the service reports IDLE. It still does so 2.5 seconds later, so the killed run
    // did not move on to another state.
    assertEquals("IDLE", frame.getCDppPortType().getStatus(session));
    Thread.sleep(2500);
    assertEquals("IDLE", frame.getCDppPortType().getStatus(session));
  }
}
