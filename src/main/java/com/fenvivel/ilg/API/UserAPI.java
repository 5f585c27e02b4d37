/*
 * Sends account requests to the backend and reports their results through one callback interface
 * per operation. The operations are creating a user, logging in, fetching the current user with a
 * bearer token, updating a profile, resetting or changing a password, and marking a user as
 * subscribed. Requests that return a user parse the body as a JSON object and map it to ILGUser
 * with Gson. The password requests report only a message and a success flag. Each method creates
 * its own OkHttpClient, sends JSON bodies with the shared JSON media type and returns before the
 * response arrives.
 */
package com.fenvivel.ilg.API;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvivel.ilg.Models.ILGUser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAPI {
    /**
     * The media type for every request body in this class. Marking the body as UTF-8 JSON tells
     * the server how to parse it.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface APICreateUserCallback {
        void onResponse(ILGUser createdILGUser, String errorMessage, boolean success);
    }

    public interface APILoginUserCallback {
        void onResponse(ILGUser loggedInIlgUser, String errorMessage, boolean success);
    }

    public interface APIGetMeCallback {
        void onResponse(ILGUser ilgUser, String errorMessage, boolean success);
    }

    public interface APIUpdateMyProfileCallback {
        void onResponse(ILGUser ilgUser, String errorMessage, boolean success);
    }

    /**
     * Used by requests whose response body is never read, so only an error message and a flag come
     * back, and the message is null on success.
     */
    public interface APIResetPasswordCallback {
        void onResponse(String errorMessage, boolean success);
    }

    public interface APIUserSubscribedCallback {
        void onResponse(ILGUser ilgUser, String errorMessage, boolean success);
    }

    public interface APIUpdatePasswordCallback {
        void onResponse(String errorMessage, boolean success);
    }

    /**
     * Serializes the whole ILGUser with Gson and POSTs it to the create endpoint. The created user
     * comes back through the callback.
     */
    public static void createILGUser(ILGUser postBody, final APICreateUserCallback callback) throws Exception {
        OkHttpClient client = new OkHttpClient();

        Gson gson = new Gson();

        String url = ApiClient.buildUrl("/api/createUser");

        // Gson writes all of postBody's fields, so any password or profile fields set on the
        // object are sent as they are.
        RequestBody body = RequestBody.create(gson.toJson(postBody), JSON);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onResponse(null, e.getMessage(), false);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                // The status code is read up front so that the error branch can tell 403 apart
                // from other failures.
                int responseCode = response.code();

                try {
                    Gson gson = new Gson();
                    if (response.isSuccessful()) {
                        ILGUser createdILGUser = null;
                        String responseData = response.body().string();
                        if(!responseData.isEmpty()) {
                            JSONObject responseObject = new JSONObject(responseData);
                            createdILGUser = gson.fromJson(responseObject.toString(), ILGUser.class);
                        }
                        callback.onResponse(createdILGUser, null, true);
                    }else{
                        // 403 means the email is already registered
                        if(responseCode != 403) {
                            callback.onResponse(null, "There was an issue creating your account. Please try again.", false);
                        }else{
                            callback.onResponse(null, "An account has already been set up using this email. Please log in.", false);
                        }
                    }
                }
                catch (Exception e) {
                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * POSTs the email and password as a JSON object, and returns the user parsed from the reply.
     * The JSONObject puts can throw JSONException before any request is made.
     */
    public static void loginILGUser(Context context, String email, String password, final APILoginUserCallback callback) throws JSONException {
        OkHttpClient client = new OkHttpClient();
        String url = ApiClient.buildUrl("/api/userLogin");

        Request.Builder requestBuilder = new Request.Builder()
                .url(url);
        JSONObject postData = new JSONObject();
        // Builds the body {"email":..., "password":...} by hand instead of serializing an ILGUser.
        postData.put("email", email);
        postData.put("password", password);

        String jsonString = postData.toString();
        requestBuilder.post(RequestBody.create(JSON, jsonString));

        Request request = requestBuilder.build();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                callback.onResponse(null, e.getMessage(), false);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                try {
                    Gson gson = new Gson();
                    if (response.isSuccessful()) {
                        ILGUser loggedInIlgUser = null;
                        String responseData = response.body().string();
                        if(!responseData.isEmpty()) {
                            JSONObject responseObject = new JSONObject(responseData);
                            loggedInIlgUser = gson.fromJson(responseObject.toString(), ILGUser.class);
                        }
                        callback.onResponse(loggedInIlgUser, null, true);
                    }else{
                        // Every status outside 200 to 299, whatever its cause, gets the
                        // incorrect-credentials message.
                        callback.onResponse(null, "The email or password you entered is incorrect. Please try again.", false);
                    }
                }
                catch (Exception e) {
                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Fetches the user that the given token belongs to. The user is identified only by the
     * Authorization header, not by any path or body value.
     */
    public static void getGetMe(String token, final APIGetMeCallback callback ) throws Exception {
        OkHttpClient client = new OkHttpClient();

        String url = ApiClient.buildUrl("/api/getMe");

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                try {
                    Gson gson = new Gson();
                    if (response.isSuccessful()) {
                        ILGUser ilgUser = null;
                        String responseData = response.body().string();
                        if(!responseData.isEmpty()) {
                            JSONObject responseObject = new JSONObject(responseData);
                            // The body must be one JSON object. An empty body instead gives
                            // success with a null user.
                            ilgUser = gson.fromJson(responseObject.toString(), ILGUser.class);
                        }
                        callback.onResponse(ilgUser, null, true);
                    }else{
                        callback.onResponse(null, "There was a problem retrieving your account, please try again.", false);
                    }
                }
                catch (Exception e) {
                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * POSTs the serialized ILGUser to a path that carries userID, and reports the updated user
     * parsed from the reply.
     */
    public static void updateILGUser(String userID, ILGUser postBody, final APIUpdateMyProfileCallback callback) throws Exception {

        OkHttpClient client = new OkHttpClient();

        Gson gson = new Gson();

        String endPoint = "/api/updateMyProfile/{userID}";
        // userID is used as a replaceAll replacement string, so it must not contain '$' or '\',
        // and it is not URL-encoded.
        endPoint = endPoint.replaceAll("\\{userID\\}", userID);
        String url = ApiClient.buildUrl(endPoint);

        RequestBody body = RequestBody.create(gson.toJson(postBody), JSON);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onResponse(null, e.getMessage(), false);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                try {
                    Gson gson = new Gson();
                    if (response.isSuccessful()) {
                        ILGUser updateIlgUser = null;
                        String responseData = response.body().string();
                        if(!responseData.isEmpty()) {
                            JSONObject responseObject = new JSONObject(responseData);
                            updateIlgUser = gson.fromJson(responseObject.toString(), ILGUser.class);
                        }
                        callback.onResponse(updateIlgUser, null, true);
                    }else{
                        callback.onResponse(null, "There was a problem retrieving categories, please try again.", false);
                    }
                }
                catch (Exception e) {
                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Sends a PUT request with the body {"email": email}. Success depends only on the status code,
     * and the response body is never read.
     */
    public static void resetPassword(String email, final APIResetPasswordCallback callback ) throws Exception {
        OkHttpClient client = new OkHttpClient();


        String url = ApiClient.buildUrl("/api/resetPassword");

        JSONObject postBody = new JSONObject();
        // JSONObject.put can throw JSONException, which leaves this method before any request is
        // queued.
        postBody.put("email", email);

        RequestBody body = RequestBody.create(postBody.toString(), JSON);

        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onResponse(e.getMessage(), false);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                try {
                    // A status from 200 to 299 counts as success, with a null error message.
                    if (response.isSuccessful()) {
                        callback.onResponse(null, true);
                    }else{
                        callback.onResponse("There was a problem retrieving categories, please try again.", false);
                    }
                }
                catch (Exception e) {
                    callback.onResponse(e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Sends the current password under the "password" key and the new one under "newPassword",
     * together with the email, in a single PUT request. Only the status code decides the result.
     */
    public static void updateUserPassword(String email, String currentPassword, String newPassword, final APIUpdatePasswordCallback callback ) throws Exception {
        OkHttpClient client = new OkHttpClient();

        String url = ApiClient.buildUrl("/api/updatePassword");

        JSONObject postBody = new JSONObject();
        postBody.put("email", email);
        postBody.put("password", currentPassword);
        postBody.put("newPassword", newPassword);

        RequestBody body = RequestBody.create(postBody.toString(), JSON);

        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onResponse(e.getMessage(), false);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                try {
                    if (response.isSuccessful()) {
                        callback.onResponse(null, true);
                    }else{
                        callback.onResponse("There was a problem retrieving categories, please try again.", false);
                    }
                }
                catch (Exception e) {
                    callback.onResponse(e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Marks the user named in the path as subscribed with a PUT request, and reports the user
     * parsed from the reply.
     */
    public static void updateSubscriber(String userID, final APIUserSubscribedCallback callback ) throws Exception {
        OkHttpClient client = new OkHttpClient();


        String endPoint = "/api/userSubscribed/{userID}";
        endPoint = endPoint.replaceAll("\\{userID\\}", userID);
        String url = ApiClient.buildUrl(endPoint);

        // OkHttp's put needs a body, so an empty object "{}" is sent, and the user is identified
        // only by userID in the path.
        JSONObject postBody = new JSONObject();

        RequestBody body = RequestBody.create(postBody.toString(), JSON);
        Request request = new Request.Builder()
                .url(url)
                .put(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onResponse(null, e.getMessage(), false);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                try {
                    Gson gson = new Gson();
                    if (response.isSuccessful()) {
                        ILGUser updateIlgUser = null;
                        String responseData = response.body().string();
                        if(!responseData.isEmpty()) {
                            // Non-object bodies throw here and are reported through the catch. An
                            // empty body gives success with a null user.
                            JSONObject responseObject = new JSONObject(responseData);
                            updateIlgUser = gson.fromJson(responseObject.toString(), ILGUser.class);
                        }
                        callback.onResponse(updateIlgUser, null, true);
                    }else{
                        callback.onResponse(null, "There was a problem retrieving categories, please try again.", false);
                    }
                }
                catch (Exception e) {
                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

}
