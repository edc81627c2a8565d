// Starts the stand-ins of the outside servers that the app calls; each points its setting at itself.
package standin;

import java.io.IOException;

public class StandIns {

    public static void startAll() throws IOException {
        TwitterStandIn.start();
        KloutStandIn.start();
        AboutStandIn.start();
        FavstarStandIn.start();
    }
}
