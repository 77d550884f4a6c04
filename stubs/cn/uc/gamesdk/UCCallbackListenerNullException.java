// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): thrown when a listener is null.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {
}
