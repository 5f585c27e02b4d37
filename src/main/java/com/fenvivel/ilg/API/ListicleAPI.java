/*
 * Loads listicles and their items from the backend with HTTP GET, and reports each result
 * asynchronously through its own callback interface. getAllListicles fetches the top-level list,
 * and getListicleItems fetches the items under one parent ID placed in the path. Each method
 * builds its URL with ApiClient.buildUrl, queues the call on a new OkHttpClient and returns at
 * once. The response handler parses the body as a JSON array and maps it with Gson. The callback
 * then gets either the list with success true, or null with an error message.
 */
package com.fenvivel.ilg.API;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivel.ilg.Models.Listicle;
import com.fenvivel.ilg.Models.ListicleItem;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class ListicleAPI {

    /**
     * On success the list is null when the body was empty, and errorMessage is null. On failure
     * the list is always null.
     */
    public interface APIGetAllListiclesCallback {
        void onResponse(List<Listicle> listicles, String errorMessage, boolean success);
    }

    public interface APIGetListiclesItemsCallback {
        void onResponse(List<ListicleItem> listicleItems, String errorMessage, boolean success);
    }

    /**
     * The callback runs later on an OkHttp worker thread, after this method has already returned.
     */
    public static void getAllListicles(final APIGetAllListiclesCallback apiGetAllListiclesCallback ) throws Exception {
        OkHttpClient client = new OkHttpClient();

        String url = ApiClient.buildUrl("/api/allListicles");

        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                apiGetAllListiclesCallback.onResponse(null, e.getMessage(), false);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                try {
                    Gson gson = new Gson();
                    // Any status outside 200 to 299 is reported with the fixed message, and the
                    // body is not read.
                    if (response.isSuccessful()) {
                        List<Listicle> listicles = null;
                        String responseData = response.body().string();
                        // An empty body gives success with a null list, not an empty one.
                        if (!responseData.isEmpty()) {
                            // The body must be a top-level JSON array. Anything else throws a
                            // JSONException, and the catch reports it as a failure.
                            JSONArray responseArray = new JSONArray(responseData);
                            // TypeToken keeps the Listicle element type at runtime, so Gson builds
                            // Listicle objects rather than maps.
                            Type typeList = new TypeToken<List<Listicle>>() {}.getType();
                            listicles = gson.fromJson(responseArray.toString(), typeList);
                        }
                        apiGetAllListiclesCallback.onResponse(listicles, null, true);
                    }else{
                        apiGetAllListiclesCallback.onResponse(null, "There was a problem retrieving categories, please try again.", false);
                    }
                }
                catch (Exception e) {
                    apiGetAllListiclesCallback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Fetches the items that belong to one listicle, chosen by listicleParentID in the path.
     */
    public static void getListicleItems(String listicleParentID, final APIGetListiclesItemsCallback callback ) throws Exception {
        OkHttpClient client = new OkHttpClient();

        String endPoint = "/api/allListicleItemsByID/{listicleParentID}";
        // The ID becomes a replaceAll replacement string, so it must not contain '$' or '\'. It is
        // not URL-encoded. For example, "5" gives "/api/allListicleItemsByID/5".
        endPoint = endPoint.replaceAll("\\{listicleParentID\\}", listicleParentID);
        String url = ApiClient.buildUrl(endPoint);

        Request request = new Request.Builder()
                .url(url)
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
                        List<ListicleItem> items = null;
                        String responseData = response.body().string();
                        if (!responseData.isEmpty()) {
                            JSONArray responseArray = new JSONArray(responseData);
                            // Maps each array element to a ListicleItem. A field whose type does
                            // not match makes Gson throw, which is reported through the catch.
                            Type typeList = new TypeToken<List<ListicleItem>>() {}.getType();
                            items = gson.fromJson(responseArray.toString(), typeList);
                        }
                        callback.onResponse(items, null, true);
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
