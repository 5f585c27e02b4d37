/*
 * Fetches deal data from the backend with HTTP GET requests and hands the results back
 * asynchronously, through one callback interface per request. Each static method builds a path,
 * turns it into a full URL with ApiClient.buildUrl, creates its own OkHttpClient and enqueues the
 * call, so the method returns before any result exists. The enqueued handler reads the body,
 * checks that it parses as JSON, converts it to Deal objects with Gson and reports to the
 * callback. A report carries either data with success true, or null data with an error message.
 * The methods share no state, and callers may use them in any order.
 */
package com.fenvivel.ilg.API;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivel.ilg.Models.Deal;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static request methods and callback types, with no fields, so separate calls never
 * affect each other.
 */
public class DealsAPI {

    /**
     * On success errorMessage is null, but deals can still be null when the server sent an empty
     * body. On failure deals is always null and errorMessage holds either a fixed text or an
     * exception message.
     */
    public interface APIGetAllDealsCallback {
        void onResponse(List<Deal> deals, String errorMessage, boolean success);
    }

    public interface APIGetDealByIDCallback {
        void onResponse(Deal deal, String errorMessage, boolean success);
    }

    public interface APIGetAllFavouriteDealsCallback {
        void onResponse(List<Deal> deals, String errorMessage, boolean success);
    }

    /**
     * Returns as soon as the request is queued. The callback then runs later on an OkHttp worker
     * thread, not on the thread that called this method, so callers must switch threads themselves
     * before touching UI.
     */
    public static void getAllDeals( final APIGetAllDealsCallback apiGetAllDealsCallback ) throws Exception {
        OkHttpClient client = new OkHttpClient();

        String url = ApiClient.buildUrl("/api/getAllDeals");

        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue runs the request in the background and calls exactly one of onFailure or
        // onResponse on this Callback.
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Reached when no HTTP response arrived at all, for example on a timeout or with
                // no connection, so only the IOException text is available.
                apiGetAllDealsCallback.onResponse(null, e.getMessage(), false);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {

                try {
                    Gson gson = new Gson();
                    // isSuccessful is true only for status codes 200 to 299. For any other status
                    // the body is never read, and the caller gets the fixed message.
                    if (response.isSuccessful()) {
                        List<Deal> deals = null;
                        // string() reads the whole body into memory, and it can be read only once
                        // per response.
                        String responseData = response.body().string();
                        // An empty 2xx body counts as success with a null list rather than an
                        // empty list, so callers must check for null.
                        if (!responseData.isEmpty()) {
                            // Parsing into a JSONArray first checks that the top level is an
                            // array. A body such as {"error":"x"} throws a JSONException here, and
                            // the catch below turns it into a failure report.
                            JSONArray responseArray = new JSONArray(responseData);
                            // The TypeToken keeps the List<Deal> element type at runtime, which
                            // generic erasure would otherwise lose, so Gson builds Deal objects
                            // instead of generic maps.
                            Type typeList = new TypeToken<List<Deal>>() {}.getType();
                            deals = gson.fromJson(responseArray.toString(), typeList);
                        }
                        apiGetAllDealsCallback.onResponse(deals, null, true);
                    }else{
                        apiGetAllDealsCallback.onResponse(null, "There was a problem retrieving all deals, please try again.", false);
                    }
                }
                catch (Exception e) {
                    // Catches JSON parse errors, Gson mapping errors and body read errors alike,
                    // and passes the exception's message through unchanged.
                    apiGetAllDealsCallback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Fetches the single deal whose business ID is inserted into the path, and reports it through
     * an APIGetDealByIDCallback.
     */
    public static void getDealByBusinessID( String businessID, final APIGetDealByIDCallback callback ) throws Exception {
        OkHttpClient client = new OkHttpClient();

        String endPoint = "/api/getDeal/{businessID}";
        // replaceAll treats the ID as a replacement pattern, so the ID must not contain '$' or
        // '\'. It is also inserted without URL encoding. For example, "42" gives
        // "/api/getDeal/42".
        endPoint = endPoint.replaceAll("\\{businessID\\}", businessID);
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
                        Deal deal = null;
                        String responseData = response.body().string();
                        if(!responseData.isEmpty()) {
                            // The body must be a single JSON object. An array body throws here and
                            // is reported as a failure through the catch.
                            JSONObject responseObject = new JSONObject(responseData);
                            deal = gson.fromJson(responseObject.toString(), Deal.class);
                        }
                        callback.onResponse(deal, null, true);
                    }else{
                        callback.onResponse(null, "There was a problem retrieving this deal, please try again.", false);
                    }
                }
                catch (Exception e) {
                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Sends every favourite ID in one query string and reports the matching deals as a list, or
     * null for an empty body.
     */
    public static void getAllFavouriteDeals(ArrayList<String> favIDs, final APIGetAllFavouriteDealsCallback callback ) throws Exception {
        OkHttpClient client = new OkHttpClient();

        // Build the query string: ?favIds[]=a&favIds[]=b...
        String favIdsQuery = "";
        // For example, ["7","9"] gives "?favIds[]=7&favIds[]=9". An empty list leaves favIdsQuery
        // empty, so the request goes to "/api/allFavouriteDealsBySKU/" with no query. IDs are
        // appended without URL encoding, and favIDs must not be null.
        for (int i = 0; i < favIDs.size(); i++) {
            if(i == 0) {
                favIdsQuery += "?favIds[]=" + favIDs.get(i).toString();
            }else{
                favIdsQuery += "&favIds[]=" + favIDs.get(i).toString();
            }
        }

        // The query string follows a trailing slash, so ["7"] gives
        // "/api/allFavouriteDealsBySKU/?favIds[]=7".
        String endPoint = "/api/allFavouriteDealsBySKU/" + favIdsQuery;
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
                        List<Deal> deals = null;
                        String responseData = response.body().string();
                        if (!responseData.isEmpty()) {
                            // The same array check and Gson list conversion as getAllDeals, here
                            // applied to the filtered favourites.
                            JSONArray responseArray = new JSONArray(responseData);
                            Type typeList = new TypeToken<List<Deal>>() {}.getType();
                            deals = gson.fromJson(responseArray.toString(), typeList);
                        }
                        callback.onResponse(deals, null, true);
                    }else{
                        callback.onResponse(null, "There was a problem retrieving favourite deals, please try again.", false);
                    }
                }
                catch (Exception e) {
                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

}
