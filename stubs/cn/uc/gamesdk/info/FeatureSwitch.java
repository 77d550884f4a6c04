// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): the game's feature switches.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
    private final boolean first;
    private final boolean second;

    public FeatureSwitch(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
