/*
 * Lazily creates one Retrofit, shared by every service interface built through getMainServer, with
 * replies decoded through CustomConverterFactory.
 */
package cn.dorlelio.app.http;

import cn.dorlelio.app.config.ConfigurationConstants;
import cn.dorlelio.app.http.converter.CustomConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit services against the root of the home page's site.
 */
public class HttpUtils {
    private static HttpUtils instance;
    private final Retrofit mainRetrofit;

    private HttpUtils() {
        // resolve("/") keeps only the scheme, host and port of the home page address, so service
        // paths are relative to the site root; a malformed address makes HttpUrl.get throw here.
        mainRetrofit = new Retrofit.Builder()
                .baseUrl(HttpUrl.get(ConfigurationConstants.FIRST_PAGE_URL).resolve("/"))
                .client(new OkHttpClient())
                .addConverterFactory(CustomConverterFactory.create())
                .build();
    }

    /**
     * synchronized keeps two threads from each building an instance on first use.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public <T> T getMainServer(Class<T> service) {
        return mainRetrofit.create(service);
    }
}
