/*
 * OkHttp interceptor that renews an expired session token without the caller noticing. intercept
 * reads the body of every successful response. When the parsed BaseResult has status
 * "token_expired", it logs in again with the stored email and password through the same chain,
 * rewrites the token in the request's URL and body, saves the new token and sends the request once
 * more. In every other case it returns a copy of the response rebuilt around the body it has
 * already read.
 */
package com.draralix.draralix.domain.api;

import com.draralix.draralix.domain.storage.UserManagement;
import com.draralix.draralix.model.api_model.BaseResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

import okio.Buffer;
import okio.ByteString;

public class TokenInterceptor implements Interceptor {
    WebServices webServices;
    private final UserManagement userManagement;


    TokenInterceptor(UserManagement userManagement, WebServices webServices) {
        this.webServices = webServices;
        this.userManagement = userManagement;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if(response.isSuccessful()) {
            String stringContent = null;
            BaseResult result;
            try {
                Gson gson = new Gson();
                // string() consumes the body, so each path below must hand back a response rebuilt
                // from stringContent rather than the original.
                stringContent = response.body().string();
                result = gson.fromJson(stringContent, BaseResult.class);
            } catch (Exception e) {
                // Bodies that do not parse as a BaseResult, e.g. plain text, still reach the
                // caller with their content.
                response = createNewResponse(response, stringContent);
                return response;
            }

            // Expired token: log in again and repeat the request with the new token
            if (result != null && "token_expired".equals(result.getStatus())) {
                String newToken = login(chain, request);
                if (newToken != null) {
                    request = getNewRequest(request, newToken);
                    // Stored after the swap, which looks for the old token in the body.
                    userManagement.setToken(newToken);
                    response = chain.proceed(request);
                    return response;
                }
            }
            // Also reached when login yields no token, so the caller then sees the original
            // token_expired response.
            response = createNewResponse(response, stringContent);
        }

        return response;
    }


    public static String responseAsString(Response response) throws IOException {
        String responseStr = null;
        // Clones the already buffered bytes so the body stays readable afterwards; only data
        // buffered so far is included.
        Buffer clone = response.body().source().buffer().clone();

        responseStr = ByteString.of(clone.readByteArray()).toString();

        return responseStr;
    }

    private Request getNewRequest(Request request, String newToken) throws IOException {
        // The lookbehind replaces every value after token= up to the next &, e.g.
        // ?token=abc&page=2 becomes ?token=NEW&page=2, with the new token URL-encoded.
        String url = request.url().toString().replaceAll("(?<=token=)[^&]+", URLEncoder.encode(newToken, "utf-8"));
        RequestBody newBody = null;
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // ISO-8859-1 maps each byte to one char and back, so the other bytes survive the round
            // trip; the old token is replaced literally, exactly as it stands in the body.
            String encodedQuery = buffer.readString(Charset.forName("iso-8859-1"));
            encodedQuery = encodedQuery.replace(userManagement.getToken(), newToken);
            newBody = RequestBody.create(request.body().contentType(), encodedQuery.getBytes("iso-8859-1"));
        }
        Request newRequest = request.newBuilder()
                .url(url)
                .url(new URL(url))
                .method(request.method(), newBody)
                .build();
        return newRequest;
    }

    private Response createNewResponse(Response response, String content) {
        if (content != null) {
            response = response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), content))
                    .build();
        }
        return response;
    }

    /**
     * Posts the stored credentials as a form to the login endpoint through chain.proceed, which
     * passes it only to the interceptors after this one; String.valueOf turns a missing credential
     * into the text "null".
     */
    private String login(Chain chain, Request request) {
        String url = ApiConstants.BASE_URL +"/login";
        RequestBody body = new FormEncodingBuilder()
                .add("email", String.valueOf(userManagement.getEmail()))
                .add("password", String.valueOf(userManagement.getPass()))
                .build();


        Request newRequest = new Request.Builder()
                .url(url)
                .method("POST", body)
                .build();
        try {
            Response response = chain.proceed(newRequest);
            if(response.isSuccessful()){
                String stringContent = response.body().string();

                BaseResult<Map<String,Object>> result= new Gson().fromJson(stringContent, new TypeToken<BaseResult<Map<String, Object>>>(){}.getType());
                // A refused login (status false, its result a message) or a reply without a token
                // yields null as well.
                if (result != null && result.getResult() != null && result.getResult().get("token") != null) {
                    return result.getResult().get("token").toString();
                }
            }
        } catch (IOException | JsonParseException e) {
            // Network and parse failures are only logged and reported as null, which leaves
            // intercept returning the original response.
            e.printStackTrace();
        }
        return null;
    }
}
