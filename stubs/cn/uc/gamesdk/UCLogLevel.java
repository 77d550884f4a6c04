// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): the SDK's log level.
package cn.uc.gamesdk;

public enum UCLogLevel {
    DEBUG
}
