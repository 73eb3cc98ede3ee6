/**
 * CDppPortTypeServiceLocator.java
 *
 * Finds the distributed (SOAP) CD++ simulation service at a given address.
 */
package SimulationService.stubs;

public class CDppPortTypeServiceLocator extends org.apache.axis.client.Service implements CDppPortTypeService {

    public CDppPortType getCDppPortType(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        // No request is made here, so a wrong address only fails at the first operation.
        return new CDppPortTypeBindingStub(portAddress, this);
    }
}
