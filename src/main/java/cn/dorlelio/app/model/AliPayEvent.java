package cn.dorlelio.app.model;

/**
 * Carries an Alipay result message in messgae; null until set.
 */
public class AliPayEvent {

    private String messgae;

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }

    public String getMessgae() {
        return messgae;
    }

}
