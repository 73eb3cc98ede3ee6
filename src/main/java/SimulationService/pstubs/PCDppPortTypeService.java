/**
 * PCDppPortTypeService.java
 *
 * The parallel (MPI) CD++ simulation service.
 */
package SimulationService.pstubs;

public interface PCDppPortTypeService extends javax.xml.rpc.Service {
    public PCDppPortType getPCDppPortType(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
