/**
 * PCDppPortTypeServiceLocator.java
 *
 * Finds the parallel (MPI) CD++ simulation service at a given address.
 */
package SimulationService.pstubs;

public class PCDppPortTypeServiceLocator extends org.apache.axis.client.Service implements PCDppPortTypeService {

    public PCDppPortType getPCDppPortType(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        return new PCDppPortTypeBindingStub(portAddress, this);
    }
}
