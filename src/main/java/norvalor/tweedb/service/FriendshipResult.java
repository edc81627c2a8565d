/*
 * Holds the outcome of a batch follow or unfollow from FriendshipSync: how many calls succeeded,
 * which ids were skipped for error codes 34 or 63, and which failed for any other reason.
 */
package norvalor.tweedb.service;

import java.util.List;

public class FriendshipResult {

    private Integer count;
    private List<Long> skippedIds;
    private List<Long> failedIds;

    public FriendshipResult(Integer count, List<Long> skippedIds, List<Long> failedIds) {
        this.count = count;
        this.skippedIds = skippedIds;
        this.failedIds = failedIds;
    }

    public Integer getCount() {
        return count;
    }

    public List<Long> getSkippedIds() {
        return skippedIds;
    }

    public List<Long> getFailedIds() {
        return failedIds;
    }

}
