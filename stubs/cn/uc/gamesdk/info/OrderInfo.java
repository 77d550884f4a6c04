// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): the order a payment made.
package cn.uc.gamesdk.info;

import java.util.UUID;

public class OrderInfo {
    /**
     * Random here, whereas the real SDK's order id comes from UC's server.
     */
    private final String orderId = UUID.randomUUID().toString();
    private final float orderAmount;

    /**
     * An order for the payment's amount, paid by the one pay way this stand-in has.
     */
    public OrderInfo(PaymentInfo payment) {
        orderAmount = payment.getAmount();
    }

    public String getOrderId() {
        return orderId;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public int getPayWay() {
        return 1;
    }

    public String getPayWayName() {
        return "stand-in";
    }
}
