/*
 * Stand-in for the CD++ simulation service, which compiles and runs DEVS
 * simulations on other machines and is not rebuilt here. Axis serves this one
 * class under both of the service's names, CDppPortType (distributed) and
 * PCDppPortType (parallel): it keeps the users and the sessions, each session
 * with a folder for its files and a log of its calls.
 *
 * It does not simulate DEVS: a run goes through the service's statuses and
 * writes its results from the session's files. The output holds the event
 * file's lines (time, port, value) up to the execution time, the parsing info
 * numbers the MA file's lines, the temporary MA file is the MA file with each
 * #include(name) line replaced by that include file's text, and the log
 * archive is a tar of the session log and the output.
 */
package SimulationService.standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import org.apache.axis.AxisFault;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

public class SimulationServiceStandIn {

    // A session: its user, its folder and whether its user is logged on
    static class Session {
        int id;
        String user;
        File folder;
        boolean loggedOn = true;
        String maFile;
        String eventFile;
        boolean devsModel = false;
        boolean parsingInfo = false;
        String executionTime;
        String status = "IDLE";
        Run run;

        Session(int id, String user) {
            this.id = id;
            this.user = user;
            this.folder = new File(sessionsFolder, Integer.toString(id));
        }

        // Adds a line for a call to the session's log
        synchronized void log(String call) throws IOException {
            FileWriter out = new FileWriter(new File(folder, "session.log"), true);
            out.write(call + "\n");
            out.close();
        }

        File file(String name) {
            return new File(folder, name);
        }

        // Sets the status, unless the run that asks is no longer the session's run
        synchronized boolean status(Run asking, String status) {
            if (run != asking)
                return false;
            this.status = status;
            return true;
        }
    }

    // A session's run: COMPILING (when a DEVS model was set), RUNNING, then DONE, each for a moment
    static class Run extends Thread {
        private Session session;

        Run(Session session) {
            this.session = session;
        }

        public void run() {
            try {
                if (session.status.equals("COMPILING")) {
                    Thread.sleep(PHASE);
                    if (!session.status(this, "RUNNING"))
                        return;
                }
                Thread.sleep(PHASE);
                writeResults(session);
                session.status(this, "DONE");
            }
            catch (InterruptedException killed) {
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // How long each status of a run lasts, in milliseconds
    static final long PHASE = 2000;

    // A time hh:mm:ss:ms in milliseconds
    static long millis(String time) {
        String[] parts = time.trim().split(":");
        long[] unit = {3600000, 60000, 1000, 1};
        long millis = 0;
        for (int i = 0; i < parts.length; i++)
            millis += Long.parseLong(parts[i].trim()) * unit[i];
        return millis;
    }

    static void writeResults(Session session) throws IOException {
        List<String> ma = Files.readAllLines(session.file(session.maFile).toPath());
        FileWriter output = new FileWriter(session.file("output.out"));
        if (session.eventFile != null)
            for (String event : Files.readAllLines(session.file(session.eventFile).toPath())) {
                String time = event.trim().split("\\s+")[0];
                if (time.length() > 0
                    && (session.executionTime == null || millis(time) <= millis(session.executionTime)))
                    output.write(event + "\n");
            }
        output.close();
        if (session.parsingInfo) {
            FileWriter parsing = new FileWriter(session.file("parsing.txt"));
            for (int i = 0; i < ma.size(); i++)
                parsing.write((i + 1) + ": " + ma.get(i) + "\n");
            parsing.close();
        }
        FileWriter tmp = new FileWriter(session.file("tmp.ma"));
        for (String line : ma) {
            String trimmed = line.trim();
            File include = session.file(trimmed.replaceFirst("^#include\\((.*)\\)$", "$1"));
            if (trimmed.startsWith("#include(") && include.isFile())
                tmp.write(new String(Files.readAllBytes(include.toPath())));
            else
                tmp.write(line + "\n");
        }
        tmp.close();
        TarArchiveOutputStream tar = new TarArchiveOutputStream(new FileOutputStream(session.file("logs.tar")));
        for (String name : new String[] {"session.log", "output.out"}) {
            byte[] content = Files.readAllBytes(session.file(name).toPath());
            TarArchiveEntry entry = new TarArchiveEntry(name);
            entry.setSize(content.length);
            tar.putArchiveEntry(entry);
            tar.write(content);
            tar.closeArchiveEntry();
        }
        tar.close();
    }

    // name -> {password digest, role}
    private static Map<String, String[]> users = new HashMap<String, String[]>();
    private static Map<Integer, Session> sessions = new HashMap<Integer, Session>();
    private static File sessionsFolder;
    private static int lastSessionID = 0;

    // Reads the users, a line each: name, Base64 SHA-1 digest of the password, role (user or admin)
    static synchronized void reset(File usersFile, File folder) throws IOException {
        users.clear();
        sessions.clear();
        sessionsFolder = folder;
        for (String line : Files.readAllLines(usersFile.toPath())) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 3)
                users.put(fields[0], new String[] {fields[1], fields[2]});
        }
    }

    // The logged-on session of that ID, else a fault
    static synchronized Session session(int sessionID) throws AxisFault {
        Session session = sessions.get(sessionID);
        if (session == null || !session.loggedOn)
            throw new AxisFault("Session " + sessionID + " is not logged on");
        return session;
    }

    // The logged-on session of an administrator, else a fault
    private static Session adminSession(int sessionID, String call) throws IOException {
        Session session = session(sessionID);
        session.log(call);
        if (!users.containsKey(session.user) || !users.get(session.user)[1].equals("admin"))
            throw new AxisFault("Only an administrator may manage users");
        return session;
    }

    // A new session (its ID), or an existing session of that user; -1 for a wrong user, password or session
    public int authenticate(String username, String password, boolean existing, int sessionID) throws IOException {
        Session session;
        synchronized (SimulationServiceStandIn.class) {
            String[] user = users.get(username);
            if (user == null || !user[0].equals(password))
                return -1;
            if (existing) {
                session = sessions.get(sessionID);
                if (session == null || !session.user.equals(username))
                    return -1;
                session.loggedOn = true;
            }
            else {
                session = new Session(++lastSessionID, username);
                session.folder.mkdirs();
                sessions.put(session.id, session);
            }
        }
        session.log("authenticate " + username + (existing ? " existing session" : " new session"));
        return session.id;
    }

    public void logOff(int sessionID) throws IOException {
        Session session = session(sessionID);
        session.log("logOff");
        session.loggedOn = false;
    }

    public String addUser(int sessionID, String username, String password, String role) throws IOException {
        adminSession(sessionID, "addUser " + username + " " + role);
        synchronized (SimulationServiceStandIn.class) {
            if (users.containsKey(username))
                throw new AxisFault("The user " + username + " already exists");
            users.put(username, new String[] {password, role});
        }
        return "The user " + username + " was added";
    }

    public String updateUserInfo(int sessionID, String username, String password, String role) throws IOException {
        adminSession(sessionID, "updateUserInfo " + username + " " + role);
        synchronized (SimulationServiceStandIn.class) {
            if (!users.containsKey(username))
                throw new AxisFault("Unknown user " + username);
            users.put(username, new String[] {password, role});
        }
        return "The user " + username + " was updated";
    }

    public String delUser(int sessionID, String username) throws IOException {
        adminSession(sessionID, "delUser " + username);
        synchronized (SimulationServiceStandIn.class) {
            if (users.remove(username) == null)
                throw new AxisFault("Unknown user " + username);
        }
        return "The user " + username + " was deleted";
    }

    // Stores an uploaded file in the session's folder, and answers that it was set
    private static String store(int sessionID, String call, String kind, String fileName, DataHandler file) throws IOException {
        Session session = session(sessionID);
        session.log(call + " " + fileName);
        InputStream in = file.getInputStream();
        Files.copy(in, session.file(fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
        in.close();
        return "The " + kind + " " + fileName + " was set";
    }

    public String setMAFile(int sessionID, String fileName, DataHandler file) throws IOException {
        String message = store(sessionID, "setMAFile", "MA file", fileName, file);
        session(sessionID).maFile = fileName;
        return message;
    }

    public String setGridConfigFile(int sessionID, String fileName, DataHandler file) throws IOException {
        return store(sessionID, "setGridConfigFile", "grid configuration file", fileName, file);
    }

    public String setPartitionFile(int sessionID, String fileName, DataHandler file) throws IOException {
        return store(sessionID, "setPartitionFile", "partition file", fileName, file);
    }

    public String setEventFile(int sessionID, String fileName, DataHandler file) throws IOException {
        String message = store(sessionID, "setEventFile", "event file", fileName, file);
        session(sessionID).eventFile = fileName;
        return message;
    }

    public String setSupportFile(int sessionID, String fileName, DataHandler file) throws IOException {
        return store(sessionID, "setSupportFile", "support file", fileName, file);
    }

    public String setIncludeFile(int sessionID, String fileName, DataHandler file) throws IOException {
        return store(sessionID, "setIncludeFile", "include file", fileName, file);
    }

    public String setDEVSModel(int sessionID, String cppFileName, DataHandler cppFile, String hFileName, DataHandler hFile) throws IOException {
        store(sessionID, "setDEVSModel", "DEVS model file", cppFileName, cppFile);
        store(sessionID, "setDEVSModel", "DEVS model file", hFileName, hFile);
        session(sessionID).devsModel = true;
        return "The DEVS model " + hFileName + " and " + cppFileName + " was set";
    }

    public String enableParsingInfo(int sessionID) throws IOException {
        Session session = session(sessionID);
        session.log("enableParsingInfo");
        session.parsingInfo = true;
        return "The parsing info. file will be generated";
    }

    public String setExecutionTime(int sessionID, String executionTime) throws IOException {
        Session session = session(sessionID);
        session.log("setExecutionTime " + executionTime);
        millis(executionTime);
        session.executionTime = executionTime;
        return "The execution time was set to " + executionTime;
    }

    public String setNumberOfNodes(int sessionID, int numberOfNodes) throws IOException {
        session(sessionID).log("setNumberOfNodes " + numberOfNodes);
        return "The simulation will run on " + numberOfNodes + " nodes";
    }

    public String startSimulationService(int sessionID) throws IOException {
        Session session = session(sessionID);
        session.log("startSimulationService");
        if (session.maFile == null)
            throw new AxisFault("The MA file must be set before the simulation starts");
        synchronized (session) {
            session.run = new Run(session);
            session.status = session.devsModel ? "COMPILING" : "RUNNING";
        }
        session.run.start();
        return "The simulation was started";
    }

    public String getStatus(int sessionID) throws IOException {
        Session session = session(sessionID);
        session.log("getStatus");
        return session.status;
    }

    public void killSimulation(int sessionID) throws IOException {
        Session session = session(sessionID);
        session.log("killSimulation");
        synchronized (session) {
            if (session.run != null)
                session.run.interrupt();
            session.run = null;
            session.status = "IDLE";
        }
    }

    // A result file of the session as an attachment, a fault while it does not exist
    private static DataHandler retrieve(int sessionID, String call, String name) throws IOException {
        Session session = session(sessionID);
        session.log(call);
        if (!session.file(name).isFile())
            throw new AxisFault("The file " + name + " does not exist");
        return new DataHandler(new FileDataSource(session.file(name)));
    }

    public DataHandler retrieveOutputFile(int sessionID) throws IOException {
        return retrieve(sessionID, "retrieveOutputFile", "output.out");
    }

    public DataHandler retrieveParsingInfoFile(int sessionID) throws IOException {
        return retrieve(sessionID, "retrieveParsingInfoFile", "parsing.txt");
    }

    public DataHandler retrieveSessionLogFile(int sessionID) throws IOException {
        return retrieve(sessionID, "retrieveSessionLogFile", "session.log");
    }

    public DataHandler retrieveTmpFile(int sessionID) throws IOException {
        return retrieve(sessionID, "retrieveTmpFile", "tmp.ma");
    }

    public DataHandler retrieveLogFile(int sessionID) throws IOException {
        return retrieve(sessionID, "retrieveLogFile", "logs.tar");
    }

    public DataHandler retrieveLogFiles(int sessionID) throws IOException {
        return retrieve(sessionID, "retrieveLogFiles", "logs.tar");
    }
}
