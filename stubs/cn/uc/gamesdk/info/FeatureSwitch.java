// Stand-in for the UC game SDK (not served by any registry): the SDK features the game turns on.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
    final boolean payHistory;
    final boolean logout;

    public FeatureSwitch(boolean payHistory, boolean logout) {
        this.payHistory = payHistory;
        this.logout = logout;
    }
}
