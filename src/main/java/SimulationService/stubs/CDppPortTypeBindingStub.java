/**
 * CDppPortTypeBindingStub.java
 *
 * The SOAP binding of CDppPortType: each method is an RPC call to the service's
 * address, named as the method, with the arguments in order; DataHandler
 * arguments and results travel as attachments, faults arrive as AxisFaults.
 */
package SimulationService.stubs;

import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;

/**
 * The only state is the endpoint and service handed to the constructor. Every public method goes
 * through invoke, so the way calls are built, checked and sent is decided in that one place.
 */
public class CDppPortTypeBindingStub extends org.apache.axis.client.Stub implements CDppPortType {
    /**
     * Every operation name is qualified with this namespace URI.
     */
    public static final String NAMESPACE = "urn:SimulationService";

    /**
     * Sets the inherited fields that _createCall and invoke read. Constructing the stub opens no
     * connection.
     */
    public CDppPortTypeBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
        super.cachedEndpoint = endpointURL;
        super.service = service;
    }

    /**
     * A fresh Call is made for each invocation, so calls share no per-call settings. Primitive
     * arguments such as the int session ID are boxed through the varargs array. The deserialized
     * reply is returned as it is.
     */
    protected Object invoke(String operation, Object... arguments) throws RemoteException {
        Call call;
        try {
            call = super._createCall();
        } catch (javax.xml.rpc.ServiceException e) {
            // AxisFault is a RemoteException, so callers see only the exception type the interface
            // declares.
            throw AxisFault.makeFault(e);
        }
        // The endpoint and operation name must be set on the Call before invoke, because the Call
        // starts out empty.
        call.setTargetEndpointAddress(cachedEndpoint);
        call.setOperationName(new QName(NAMESPACE, operation));
        // A file that cannot be read fails the call here, before a request goes out without it
        for (Object argument : arguments)
            if (argument instanceof DataHandler)
                try {
                    ((DataHandler) argument).getInputStream().close();
                } catch (IOException e) {
                    // Opening and at once closing each attachment's stream checks that it can be
                    // read. For a chosen file that does not exist, the message is the path
                    // followed by "(No such file or directory)", and the client shows it in a
                    // dialog.
                    throw new AxisFault(e.getMessage());
                }
        // Arguments are sent by position with no parameter names, so their order must match the
        // service's parameter order. Void operations return null here.
        return call.invoke(arguments);
    }

    /**
     * A reply that is not a String would fail this cast with a ClassCastException.
     */
    protected String invokeForMessage(String operation, Object... arguments) throws RemoteException {
        return (String) invoke(operation, arguments);
    }

    /**
     * Every retrieve operation takes only the session ID, so this helper needs no other arguments.
     */
    protected DataHandler invokeForFile(String operation, int sessionID) throws RemoteException {
        return (DataHandler) invoke(operation, sessionID);
    }

    public int authenticate(String username, String password, boolean existing, int sessionID) throws RemoteException {
        // Unboxes the Integer reply. A null reply would throw NullPointerException.
        return ((Integer) invoke("authenticate", username, password, existing, sessionID)).intValue();
    }

    public void logOff(int sessionID) throws RemoteException {
        // The reply, if any, is ignored. Faults still arrive as RemoteException.
        invoke("logOff", sessionID);
    }

    public String addUser(int sessionID, String username, String password, String role) throws RemoteException {
        return invokeForMessage("addUser", sessionID, username, password, role);
    }

    public String updateUserInfo(int sessionID, String username, String password, String role) throws RemoteException {
        return invokeForMessage("updateUserInfo", sessionID, username, password, role);
    }

    public String delUser(int sessionID, String username) throws RemoteException {
        return invokeForMessage("delUser", sessionID, username);
    }

    public String setMAFile(int sessionID, String fileName, DataHandler file) throws RemoteException {
        return invokeForMessage("setMAFile", sessionID, fileName, file);
    }

    public String setGridConfigFile(int sessionID, String fileName, DataHandler file) throws RemoteException {
        return invokeForMessage("setGridConfigFile", sessionID, fileName, file);
    }

    public String setEventFile(int sessionID, String fileName, DataHandler file) throws RemoteException {
        return invokeForMessage("setEventFile", sessionID, fileName, file);
    }

    public String setSupportFile(int sessionID, String fileName, DataHandler file) throws RemoteException {
        return invokeForMessage("setSupportFile", sessionID, fileName, file);
    }

    public String setIncludeFile(int sessionID, String fileName, DataHandler file) throws RemoteException {
        return invokeForMessage("setIncludeFile", sessionID, fileName, file);
    }

    public String setDEVSModel(int sessionID, String cppFileName, DataHandler cppFile, String hFileName, DataHandler hFile) throws RemoteException {
        // The order here (source name, source, header name, header) is the order the service
        // receives, because arguments travel by position.
        return invokeForMessage("setDEVSModel", sessionID, cppFileName, cppFile, hFileName, hFile);
    }

    public String enableParsingInfo(int sessionID) throws RemoteException {
        return invokeForMessage("enableParsingInfo", sessionID);
    }

    public String setExecutionTime(int sessionID, String executionTime) throws RemoteException {
        return invokeForMessage("setExecutionTime", sessionID, executionTime);
    }

    public String startSimulationService(int sessionID) throws RemoteException {
        return invokeForMessage("startSimulationService", sessionID);
    }

    public String getStatus(int sessionID) throws RemoteException {
        return invokeForMessage("getStatus", sessionID);
    }

    public void killSimulation(int sessionID) throws RemoteException {
        invoke("killSimulation", sessionID);
    }

    public DataHandler retrieveOutputFile(int sessionID) throws RemoteException {
        return invokeForFile("retrieveOutputFile", sessionID);
    }

    public DataHandler retrieveParsingInfoFile(int sessionID) throws RemoteException {
        return invokeForFile("retrieveParsingInfoFile", sessionID);
    }

    public DataHandler retrieveSessionLogFile(int sessionID) throws RemoteException {
        return invokeForFile("retrieveSessionLogFile", sessionID);
    }

    public DataHandler retrieveTmpFile(int sessionID) throws RemoteException {
        return invokeForFile("retrieveTmpFile", sessionID);
    }

    public DataHandler retrieveLogFile(int sessionID) throws RemoteException {
        return invokeForFile("retrieveLogFile", sessionID);
    }
}
