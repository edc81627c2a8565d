/*
 * Calls KloutApi against the server that KloutStandIn starts once for the class. A Twitter id
 * resolves to a Klout id whose score is then read, and an unknown Twitter id fails with
 * ApiErrorException.
 */
package norvalor.klout;

import static org.junit.Assert.assertEquals;

import norvalor.klout.error.ApiErrorException;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.KloutStandIn;

public class KloutApiTest {

    private final KloutApi api = new KloutApi("key");

    @BeforeClass
    public static void startStandIn() throws Exception {
        KloutStandIn.start();
    }

    @Test
    public void scoreOfTwitterUser() throws Exception {
        String kloutId = api.getIdentity(1001).getId();
        assertEquals("91001", kloutId);
        // The score is a double, so it is compared within 0.001.
        assertEquals(64.31, api.getScore(kloutId).getScore(), 0.001);
    }

    @Test(expected = ApiErrorException.class)
    public void unknownTwitterUser() throws Exception {
        api.getIdentity(404);
    }
}
