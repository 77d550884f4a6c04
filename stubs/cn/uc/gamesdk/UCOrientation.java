// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): the SDK screens' orientation.
package cn.uc.gamesdk;

public enum UCOrientation {
    /**
     * The real SDK also has PORTRAIT.
     */
    LANDSCAPE
}
