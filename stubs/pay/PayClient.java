// Stand-in for the payment service (Alipay, WeChat Pay: not served, and no money can move here): no order is ever paid.
package pay;

/**
 * Pays an order: answers a result code, 9000 when paid; here always NOT_PAID (the payment did not complete).
 */
public final class PayClient {

    public static final int NOT_PAID = 6001;

    private PayClient() {
    }

    public static int pay(int orderId) {
        return NOT_PAID;
    }
}
