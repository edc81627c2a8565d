/*
 * Calls verifyCredentials in a loop until the Twitter client throws, then checks that the error
 * carries code 88 and that exactly 100 calls succeeded first.
 */
package norvalor.tweedb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norvalor.io.twitter.Twitter;
import com.norvalor.io.twitter.exceptions.TwitterErrorRequestException;
import com.norvalor.io.twitter.model.TwitterError;

import org.junit.Test;

import standin.TwitterStandIn;

public class RateLimitTest {

    @Test
    public void requestPastTheBudgetFailsWithCode88() throws Exception {
        TwitterStandIn.start();
        TwitterStandIn.reset();
        Twitter twitter = new Twitter("key", "secret", "10-alba", "alba-secret");
        int calls = 0;
        try {
            // The throwing call leaves the loop before the increment, so calls counts only
            // completed requests; reaching 1000 without an exception falls through to fail().
            for (; calls < 1000; calls++) {
                twitter.verifyCredentials(false);
            }
            fail();
        } catch (TwitterErrorRequestException e) {
            assertEquals(88, ((TwitterError) e.getError()).getCode());
        }
        // the budget that standin/twitter.json gives
        assertEquals(100, calls);
    }
}
