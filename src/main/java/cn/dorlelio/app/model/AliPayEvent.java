package cn.dorlelio.app.model;

/**
 * Carries an Alipay result message; null until set.
 */
public class AliPayEvent {

    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
