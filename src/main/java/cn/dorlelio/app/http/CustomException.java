package cn.dorlelio.app.http;

import java.io.IOException;

/**
 * A reply that the server refused; its msg is the message. Callers read only the message.
 */
public class CustomException extends IOException {

    public CustomException(int code, String msg, String response) {
        super(msg);
    }
}
