/*
 * Checks that the converter accepts only a reply whose code is 0, and otherwise throws
 * CustomException carrying the reply's msg, or a fixed message when the body is malformed.
 */
package cn.dorlelio.app.http.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.dorlelio.app.base.BaseRes1;
import cn.dorlelio.app.http.CustomException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

public class CustomResponseBodyConverterTest {
    /**
     * The anonymous subclass keeps the type argument for Gson.
     */
    private static final Type RES = new TypeToken<BaseRes1<String>>() { }.getType();

    private static Object convert(Type type, String reply) throws Exception {
        return new CustomResponseBodyConverter<>(new Gson(), type).convert(ResponseBody.create(MediaType.get("application/json"), reply));
    }

    private static void assertRefused(String reply, String message) throws Exception {
        try {
            convert(RES, reply);
            fail("accepted " + reply);
        } catch (CustomException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void onlyCodeZeroIsAccepted() throws Exception {
        BaseRes1<?> res = (BaseRes1<?>) convert(RES, "{\"code\":0,\"msg\":\"ok\",\"data\":\"t\"}");
        assertEquals("t", res.getData());
        // With String.class, an accepted reply comes back unchanged as text, and a code given as
        // the string "0" also passes.
        assertEquals("{\"code\":\"0\",\"msg\":\"ok\"}", convert(String.class, "{\"code\":\"0\",\"msg\":\"ok\"}"));
        assertRefused("{\"code\":3,\"msg\":\"验证码错误\"}", "验证码错误");
        assertRefused("{\"code\":\"x\",\"msg\":\"bad code\"}", "bad code");
        assertRefused("<html>", "数据格式错误");
        // Valid JSON with code 0 but with neither msg nor data still counts as malformed.
        assertRefused("{\"code\":0}", "数据格式错误");
    }
}
