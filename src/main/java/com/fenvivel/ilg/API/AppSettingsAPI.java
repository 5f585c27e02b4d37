/*
 * Fetches the app settings list asynchronously from /api/getAppSettings and reports the outcome
 * through the nested callback interface. getAppSettings builds the URL with ApiClient.buildUrl,
 * queues a GET on a new OkHttpClient and returns at once, so the result arrives later on OkHttp's
 * background thread. A 2xx body is checked as a JSON array with org.json, then Gson maps it to
 * AppSetting objects. Network errors, non-2xx replies and parse errors all reach the callback as a
 * null list, a message and status false.
 */
package com.fenvivel.ilg.API;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivel.ilg.Models.AppSetting;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class AppSettingsAPI {

    public static void getAppSettings(final APIGetAppSettingsCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();

        String url = ApiClient.buildUrl("/api/getAppSettings");
        Request.Builder requestBuilder = new Request.Builder()
                .url(url);

        /**Make Http List request**/
        okhttp3.Call call = client.newCall(requestBuilder.build());

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onResponse(null, e.getMessage(), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {

                    // Stays null when the body is empty, so a successful reply can still report
                    // true with a null list.
                    List<AppSetting> appSettings = null;

                    Gson gson = new Gson();
                    if(response.isSuccessful()){

                        String responseString = response.body().string();
                        if (!responseString.isEmpty()) {

                            // JSONArray throws if the text is not a top-level array, for example
                            // an object such as {"error":"x"}, and the catch below turns that into
                            // status false with the parser's message.
                            JSONArray dataArray = new JSONArray(responseString);
                            Type listType = new TypeToken<List<AppSetting>>() {}.getType();
                            appSettings = gson.fromJson(dataArray.toString(), listType);

                        }

                        callback.onResponse(appSettings, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem retrieving AppSetting, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * On true the message is null; on false the list is null and the message holds the error text.
     */
    public interface APIGetAppSettingsCallback{
        void onResponse(List<AppSetting> returnedObjects, String message, boolean status);
    }

}
