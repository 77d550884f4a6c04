// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): the login UI's kind.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
    USE_WIDGET
}
