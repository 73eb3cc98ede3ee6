/**
 * CDppPortType.java
 *
 * The port type of the distributed (SOAP) CD++ simulation service.
 */
package SimulationService.stubs;

import java.rmi.RemoteException;

import javax.activation.DataHandler;

/**
 * Remote operations of the distributed simulation service. It shares the session, user and upload
 * calls of the parallel type but has no partition file and no node count. In their place it adds a
 * DEVS model upload and two extra results. authenticate issues the session ID that every other
 * call takes first.
 */
public interface CDppPortType extends java.rmi.Remote {
    public int authenticate(String username, String password, boolean existing, int sessionID) throws RemoteException;
    public void logOff(int sessionID) throws RemoteException;
    public String addUser(int sessionID, String username, String password, String role) throws RemoteException;
    public String updateUserInfo(int sessionID, String username, String password, String role) throws RemoteException;
    public String delUser(int sessionID, String username) throws RemoteException;
    public String setMAFile(int sessionID, String fileName, DataHandler file) throws RemoteException;
    public String setGridConfigFile(int sessionID, String fileName, DataHandler file) throws RemoteException;
    public String setEventFile(int sessionID, String fileName, DataHandler file) throws RemoteException;
    public String setSupportFile(int sessionID, String fileName, DataHandler file) throws RemoteException;
    public String setIncludeFile(int sessionID, String fileName, DataHandler file) throws RemoteException;
    /**
     * Uploads a model's C++ source and header in one call. The service stores each one under its
     * own file name in the session.
     */
    public String setDEVSModel(int sessionID, String cppFileName, DataHandler cppFile, String hFileName, DataHandler hFile) throws RemoteException;
    public String enableParsingInfo(int sessionID) throws RemoteException;
    public String setExecutionTime(int sessionID, String executionTime) throws RemoteException;
    public String startSimulationService(int sessionID) throws RemoteException;
    public String getStatus(int sessionID) throws RemoteException;
    public void killSimulation(int sessionID) throws RemoteException;
    public DataHandler retrieveOutputFile(int sessionID) throws RemoteException;
    public DataHandler retrieveParsingInfoFile(int sessionID) throws RemoteException;
    public DataHandler retrieveSessionLogFile(int sessionID) throws RemoteException;
    /**
     * Returns the MA file with each #include line replaced by the included file's text, so a run
     * with rules.inc yields that expanded model.
     */
    public DataHandler retrieveTmpFile(int sessionID) throws RemoteException;
    /**
     * Returns a tar archive with the run's output.out and session.log.
     */
    public DataHandler retrieveLogFile(int sessionID) throws RemoteException;
}
