/**
 * CDppPortTypeService.java
 *
 * The distributed (SOAP) CD++ simulation service.
 */
package SimulationService.stubs;

public interface CDppPortTypeService extends javax.xml.rpc.Service {
    /**
     * The address is fixed for the stub's life; to reach another address, ask for a new stub.
     */
    public CDppPortType getCDppPortType(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
