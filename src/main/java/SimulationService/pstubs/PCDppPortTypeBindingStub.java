/**
 * PCDppPortTypeBindingStub.java
 *
 * The SOAP binding of PCDppPortType: the operations it shares with the
 * distributed service are bound as in CDppPortTypeBindingStub.
 */
package SimulationService.pstubs;

import java.net.URL;
import java.rmi.RemoteException;

import javax.activation.DataHandler;

import SimulationService.stubs.CDppPortTypeBindingStub;

/**
 * Adds partition-file, node-count and log-retrieval calls to the inherited binding.
 */
public class PCDppPortTypeBindingStub extends CDppPortTypeBindingStub implements PCDppPortType {

    public PCDppPortTypeBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
        super(endpointURL, service);
    }

    /**
     * Delegates to the inherited invokeForMessage, passing the operation name first and then the
     * session ID, file name and attachment in order, and returns its string reply.
     */
    public String setPartitionFile(int sessionID, String fileName, DataHandler file) throws RemoteException {
        return invokeForMessage("setPartitionFile", sessionID, fileName, file);
    }

    /**
     * Uses the same inherited invokeForMessage path, with the node count as the only argument
     * after the session ID.
     */
    public String setNumberOfNodes(int sessionID, int numberOfNodes) throws RemoteException {
        return invokeForMessage("setNumberOfNodes", sessionID, numberOfNodes);
    }

    /**
     * Returns whatever DataHandler the inherited invokeForFile yields for this session.
     */
    public DataHandler retrieveLogFiles(int sessionID) throws RemoteException {
        return invokeForFile("retrieveLogFiles", sessionID);
    }
}
