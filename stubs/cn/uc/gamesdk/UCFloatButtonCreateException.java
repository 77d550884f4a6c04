// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): thrown when the float button can't be created.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends Exception {
}
