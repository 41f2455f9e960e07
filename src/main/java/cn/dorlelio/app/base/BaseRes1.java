package cn.dorlelio.app.base;

/**
 * The server's reply: code 0 for success, msg, and data.
 */
public class BaseRes1<T> {
    private int code;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
