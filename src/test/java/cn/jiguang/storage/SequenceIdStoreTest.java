/*
 * Checks twenty successive ids from SequenceIdStore after init against the stepping rule in the
 * loop.
 */
package cn.jiguang.storage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SequenceIdStoreTest {

    @Test
    public void eachIdFollowsTheStoredOne() {
        SequenceIdStore.init(RuntimeEnvironment.getApplication());
        // Only the step between consecutive ids is checked, so the starting value can be any
        // stored id.
        long id = SequenceIdStore.nextSequenceId();
        for (int i = 0; i < 20; i++) {
            long next = SequenceIdStore.nextSequenceId();
            // +1 from an even id, +2 from an odd one, within 0..32766
            assertEquals((id + (id % 2 == 0 ? 1 : 2)) % 32767, next);
            id = next;
        }
    }
}
