package aero.panasonic.inflight.services.data.iicore.datasource;

/**
 * One display unit (LRU) of the seat configuration: its type and subtype, address and label.
 */
public class SeatDisplayLru {
    public int type;
    public int subtype;
    public String ip;
    public String label;

    @Override
    public String toString() {
        return "SeatDisplayLru{type=" + type + ", subtype=" + subtype + ", ip='" + ip + "', label='" + label + "'}";
    }
}
