// Stand-in for Logan's status callback (com.dianping.logan.OnLoganProtocolStatus, held under the shrunk name
// avg.j6.e): told each command the logger runs with its result code.
package avg.j6;

public interface e {
    void loganProtocolStatus(String cmd, int code);
}
