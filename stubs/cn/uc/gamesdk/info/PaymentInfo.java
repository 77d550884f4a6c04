// Stand-in for the UC game SDK (sign-in, float button, user center, payment, exit): one payment's details.
package cn.uc.gamesdk.info;

public class PaymentInfo {
    private String transactionNumCP;
    private int serverId;
    private String roleId;
    private String roleName;
    private float amount;

    public void setTransactionNumCP(String transactionNumCP) {
        this.transactionNumCP = transactionNumCP;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    float getAmount() {
        return amount;
    }
}
