/*
 * Retrofit converter that reads the body as text, checks the JSON envelope's "code" and "msg"
 * fields, and throws CustomException unless the code is 0. When the target type is exactly String,
 * the raw text is returned; for any other type, the same text is parsed with a Gson adapter.
 */
package cn.dorlelio.app.http.converter;

import cn.dorlelio.app.http.CustomException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 自定义 Coverter 用来解析返回的 Json
 */
public class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private String TAG = CustomResponseBodyConverter.class.getSimpleName();
    private final Gson gson;
    private final Type adapterType;

    CustomResponseBodyConverter(Gson gson, Type adapterType) {
        this.gson = gson;
        this.adapterType = adapterType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // Reads the whole body once; the later Gson parse rebuilds a reader from this string
        // because the body stream cannot be read a second time.
        String response = value.string();

        Object result = response;

        try {
            JSONObject jsonObject = new JSONObject(response);

            int resultCode;
             try {
                 // The code is read as a string and then parsed, so a non-numeric value such as
                 // "abc" becomes 8 and is treated as an error; a missing "code" or "msg" key
                 // throws JSONException and ends as code -2.
                 resultCode = Integer.valueOf(jsonObject.getString("code"));
             }catch (NumberFormatException e){
                 resultCode = 8;
             }
            String info = jsonObject.getString("msg");

            // Only 0 passes, so a response of {"code":"3","msg":"x"} throws CustomException(3,
            // "x", raw text).
            if (resultCode != 0) {
                throw new CustomException(resultCode, info, response);
            }

        } catch (JSONException e) {
            // 抛异常
            value.close();

            throw new CustomException(-2,"数据格式错误", response);
        }


        // 判断返回值是否为string
        // 是就直接返回，不是就解析成对象
        if (!(adapterType instanceof Class) || adapterType != String.class) {

            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(adapterType));

            MediaType contentType = value.contentType();

            // Falls back to UTF-8 when the response has no content type, or has one without a
            // charset.
            Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;

            InputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));

            Reader reader = new InputStreamReader(inputStream, charset);

            JsonReader jsonReader = gson.newJsonReader(reader);

            try {
                result = adapter.read(jsonReader);
            } finally {
                // Closes the body whether or not the adapter read succeeds.
                value.close();
            }

        }
        // Unchecked cast: the value is either the raw string or the adapter's result for
        // adapterType.
        return (T) result;
    }

}
