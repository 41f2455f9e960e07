/*
 * Tells Retrofit how to turn objects into request bodies and replies into objects: request bodies
 * go to Gson's standard converter, while every reply type goes to CustomResponseBodyConverter,
 * both using the same Gson instance.
 */
package cn.dorlelio.app.http.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Replies go through CustomResponseBodyConverter, request bodies to Gson.
 */
public class CustomConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();
    /**
     * Built on the same Gson as the reply converter, so both directions share one configuration.
     */
    private final GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);

    public static CustomConverterFactory create() {
        return new CustomConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type is declined here, so this factory handles every reply of the services it is
        // attached to.
        return new CustomResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
