/*
 * Starts the stand-in for the CD++ simulation service (SimulationServiceStandIn)
 * with Axis 1.4's SimpleAxisServer, on localhost only, at
 * http://localhost:PORT/axis/services/CDppPortType and .../PCDppPortType.
 *
 * Settings, in order: the port (default 8080), the folder for the sessions'
 * files (default cdpp-sessions in the temporary folder) and the users file
 * (default stubs/SimulationService/standin/users.txt).
 */
package SimulationService.standin;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

public class StandInServer {

    private static String service(String name) {
        return "<service name=\"" + name + "\" provider=\"java:RPC\">"
             + "<parameter name=\"className\" value=\"" + SimulationServiceStandIn.class.getName() + "\"/>"
             + "<parameter name=\"allowedMethods\" value=\"*\"/>"
             + "<namespace>urn:SimulationService</namespace>"
             + "</service>";
    }

    public static SimpleAxisServer start(int port, File sessionsFolder, File usersFile) throws Exception {
        SimulationServiceStandIn.reset(usersFile, sessionsFolder);
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new XMLStringProvider(
            "<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\""
            + " xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\">"
            + service("CDppPortType") + service("PCDppPortType") + "</deployment>"));
        server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        server.start(true);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File sessionsFolder = new File(args.length > 1 ? args[1]
                                       : new File(System.getProperty("java.io.tmpdir"), "cdpp-sessions").getPath());
        File usersFile = new File(args.length > 2 ? args[2] : "stubs/SimulationService/standin/users.txt");
        start(port, sessionsFolder, usersFile);
        System.out.println("Simulation service stand-in: http://localhost:" + port
                           + "/axis/services/CDppPortType and PCDppPortType");
        Thread.currentThread().join();
    }
}
