/*
 * Pairs the parsed influencer and influencee arrays; either may be null, and the constructor takes
 * influencees first.
 */
package norvalor.klout.model;

public class Influence {
    private Influencer[] influencers;
    private Influencer[] influencees;

    public Influence(Influencer[] influencees, Influencer[] influencers) {
        this.influencers = influencers;
        this.influencees = influencees;
    }

    public Influencer[] getInfluencers() {
        return influencers;
    }
}
