/*
 * Sends form-encoded HTTP requests and returns the response body as a string, or null when
 * anything fails. request goes through doSyncRequest to sendRequest, which copies the caller's
 * Bundle, adds platform, app key, version, timestamp and a signature over all of them, then makes
 * up to two attempts. Type 2 sends a GET with the parameters in the query string, and every other
 * type posts them as a form. Each attempt sends a Token header cut from the signature and builds
 * its own OkHttpClient with 5-second timeouts, and each stage catches and logs its own exceptions
 * rather than throwing.
 */
package app.game;

import android.os.Bundle;

import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiClient {
    private static final String logTag = "b";
    private static ApiClient instance = null;

    /**
     * Created on the first call and reused afterwards; the class holds no per-request fields, so
     * one instance serves every caller.
     */
    public static ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    public String request(String url, Bundle extraParams, int type) {
        return doSyncRequest(url, extraParams, type);
    }

    /**
     * Turns any exception from the request chain into a null result, so callers only need to check
     * for null or empty text.
     */
    private String doSyncRequest(String url, Bundle extraParams, int type) {
        String data = null;
        try {
            data = sendRequest(url, extraParams, type);
        } catch (Exception e) {
            logging.Logger.error(logTag, "doSync", e);
        }
        return data;
    }

    /**
     * Returns null when extraParams is null or when adding the common values fails. The signature
     * is computed after the other four common entries are added but before the signature entry
     * itself, so it covers the caller's keys plus platform, appkey, version and timestamp.
     */
    private Bundle attachCommonParams(Bundle extraParams) {
        Bundle newParams = null;
        if (extraParams != null) {
            try {
                // Copying leaves the caller's Bundle unchanged.
                newParams = new Bundle(extraParams);
                newParams.putString("platform", "android");
                newParams.putString("appkey", "YOUR_APP_KEY");
                newParams.putString("version", String.valueOf(1));
                newParams.putString("timestamp", String.valueOf(System.currentTimeMillis()));
                newParams.putString("signature", computeSignature(newParams));
            } catch (Exception e) {
                logging.Logger.error(logTag, "attachParams", e);
            }
        }
        return newParams;
    }

    private String sendRequest(String url, Bundle params, int type) {
        String data = null;
        try {
            Bundle commonParams = attachCommonParams(params);
            // try at most twice if request failed
            for (int i = 2; i > 0; i--) {
                if (type == 2) { // GET
                    // getToken runs per attempt, so a retry usually sends a different slice of the
                    // same signature.
                    data = sendGetRequest(url, commonParams, this.getToken(commonParams));
                } else { // POST
                    data = sendPostRequest(url, commonParams, this.getToken(commonParams));
                }
                if (data != null && data.length() != 0) {
                    return data;
                }
            }
        } catch (Exception e) {
            logging.Logger.error(logTag, "sendRequest", e);
        }
        return data;
    }

    // token is a 12-character slice of the signature at a random offset
    private String getToken(Bundle params) {
        String token = null;
        if (params != null) {
            try {
                String signature = params.getString("signature");
                if (signature != null && signature.length() != 0) {
                    Random rand = new Random();
                    // The offset is 0 to 9, so a signature of 21 or more characters works for
                    // every offset; a shorter one can make substring throw, and the catch then
                    // leaves the token null.
                    int nextPos = rand.nextInt(10);
                    token = signature.substring(nextPos, nextPos + 12);
                }
            } catch (Exception e) {
                logging.Logger.error(logTag, "getToken", e);
            }
        }
        return token;
    }

    private String sendGetRequest(String url, Bundle params, String token) {
        String data = null;
        try {
            // HttpUrl.get throws on a malformed URL, which the catch turns into a null result.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            // add parameters as GET
            if (params != null) {
                for (String key : params.keySet()) {
                    // Values become text through String.valueOf, so an int id is sent in decimal
                    // form and a null value as the text null.
                    urlBuilder.addQueryParameter(key, String.valueOf(params.get(key)));
                }
            }
            String finalUrl = urlBuilder.build().toString();
            // A null token is sent as an empty header value.
            Request request = new Request.Builder()
                    .header("Token", token == null ? "" : token)
                    .url(finalUrl)
                    .build();

            // the full URL carries the app key and signature, so only the base URL is logged
            logging.Logger.log(logTag, url);

            Response response = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build()
                    .newCall(request)
                    .execute();
            // body().string() reads the whole body and closes the response; a non-2xx response is
            // closed unread, leaving data null so sendRequest retries.
            if (response != null && response.isSuccessful()) {
                data = response.body().string();
            } else if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            logging.Logger.error(logTag, "sendOKHTTPRequest", e);
        }
        return data;
    }

    private String sendPostRequest(String url, Bundle params, String token) {
        String data = null;
        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            // add parameters as POST form
            for (String key : params.keySet()) {
                formBuilder.add(key, String.valueOf(params.get(key)));
            }

            FormBody requestBody = formBuilder.build();
            Request request = new Request.Builder()
                    .header("Token", token)
                    .url(url)
                    .post(requestBody)
                    .build();

            // Only the URL is logged; the parameters travel in the form body.
            logging.Logger.log(logTag, request.url().toString());

            Response response = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build()
                    .newCall(request)
                    .execute();
            if (response != null && response.isSuccessful()) {
                data = response.body().string();
            } else if (response != null) {
                response.close();
            }
        } catch (Exception e) {
            logging.Logger.error(logTag, "sendPostOKHTTPRequest", e);
        }
        return data;
    }

    private String computeSignature(Bundle params) {
        String signature = null;
        if (params != null) {
            try {
                // The TreeSet sorts keys, so the same parameters give the same string whatever
                // order the Bundle iterates in. Pairs are joined with no separator: appkey=k and
                // version=1 become appkey=kversion=1.
                TreeSet<String> keySet = new TreeSet<String>(params.keySet());
                StringBuilder sbBuf = new StringBuilder();
                for (String key : keySet) {
                    sbBuf.append(key);
                    sbBuf.append("=");
                    sbBuf.append(params.get(key));
                }
                // A failure leaves the signature null; attachCommonParams then stores null, and
                // getToken finds no signature and returns a null token.
                signature = hashing.HashUtil.hash(sbBuf.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return signature;
    }
}
