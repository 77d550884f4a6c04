// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): the SDK's answer listener.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
    void callback(int code, T data);
}
