package cn.jiguang.core.dns;

import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.SRVRecord;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

import java.util.ArrayList;
import java.util.List;

/** Finds the push servers of a name through DNS SRV records (dnsjava). */
public final class AddressResolver {

    private AddressResolver() {
    }

    /** The servers of the name's SRV records; none when the lookup fails. */
    public static List<ServerAddress> lookup(String name) throws TextParseException {
        List<ServerAddress> addresses = new ArrayList<ServerAddress>();
        // run() gives null when the lookup fails, leaving the list empty; a malformed name throws
        // TextParseException. The cast holds because only SRV records were asked for.
        Record[] records = new Lookup(name, Type.SRV).run();
        if (records != null) {
            for (Record record : records) {
                SRVRecord srv = (SRVRecord) record;
                addresses.add(new ServerAddress(srv.getTarget(), srv.getPort()));
            }
        }
        return addresses;
    }
}
