/*
 * Stand-in for the CD++ simulation service, which compiles and runs DEVS
 * simulations on other machines and is not rebuilt here. Axis serves this one
 * class under both of the service's names, CDppPortType (distributed) and
 * PCDppPortType (parallel): it keeps the users and the sessions, each session
 * with a folder for its files and a log of its calls.
 */
package SimulationService.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.AxisFault;

public class SimulationServiceStandIn {

    // A session: its user, its folder and whether its user is logged on
    static class Session {
        int id;
        String user;
        File folder;
        boolean loggedOn = true;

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
        BufferedReader in = new BufferedReader(new FileReader(usersFile));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 3)
                users.put(fields[0], new String[] {fields[1], fields[2]});
        }
        in.close();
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
}
