/*
 * Client calls for business profiles: listing all, featured, by category and by favourite IDs,
 * fetching one profile or its opening hours, and posting per-profile stat actions. Every method
 * builds its URL with ApiClient.buildUrl, queues the request on its own new OkHttpClient and
 * returns before the server answers, so results reach the caller's callback later on OkHttp's
 * background thread. Parsing methods check the body with org.json before Gson maps it to
 * BusinessProfile or OpenHours, while the stat methods pass the raw body text back. Apart from the
 * JSON media type constant, calls share no state.
 */
package com.fenvivel.ilg.API;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.Models.OpenHours;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessProfileAPI {

    /**
     * Content type for every POST body below; the charset tells the server the JSON text is UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * GETs every profile; a 2xx reply gives the callback the Gson-mapped list, a null message and
     * true, and every other outcome gives a null list, a message and false. An empty 2xx body
     * still yields true, with a null list.
     */
    public static void getAllBusinessProfiles(final APIGetAllBusinessesCallback callback) throws Exception {


        // A fresh client per call means no connection pool, timeouts or interceptors are shared
        // with the other methods here.
        OkHttpClient client = new OkHttpClient();

        String url = ApiClient.buildUrl("/api/allBusinessProfiles");
        Request.Builder requestBuilder = new Request.Builder()
                .url(url);

        /**Make Http List request**/
        okhttp3.Call call = client.newCall(requestBuilder.build());

        // enqueue returns immediately and one of the two methods below runs later on OkHttp's
        // worker thread, so the list is never available when getAllBusinessProfiles returns.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers transport problems such as an unreachable host or a timeout; the
                // exception text becomes the callback message.
                e.printStackTrace();
                callback.onResponse(null, e.getMessage(), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {

                    List<BusinessProfile> profiles = null;

                    Gson gson = new Gson();
                    // isSuccessful holds only for status codes 200 to 299, so replies such as 404
                    // or 500 fall through to the fixed error message.
                    if(response.isSuccessful()){

                        String responseString = response.body().string();
                        // An empty body skips parsing, leaving profiles null while the callback
                        // still reports success.
                        if (!responseString.isEmpty()) {

                            // Parsing into JSONArray first rejects anything that is not a
                            // top-level array, e.g. {"error":"x"}; the exception lands in the
                            // catch below and the caller sees false with the parser's message.
                            JSONArray dataArray = new JSONArray(responseString);
                            // The anonymous TypeToken subclass captures List<BusinessProfile> at
                            // runtime, which Gson needs because a plain List type would lose the
                            // element type and yield generic maps.
                            Type listType = new TypeToken<List<BusinessProfile>>() {}.getType();
                            profiles = gson.fromJson(dataArray.toString(), listType);

                        }

                        callback.onResponse(profiles, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem retrieving categories, please try again.",  false);
                }
                catch(Exception e){

                    // Catches exceptions from reading the body or from Gson mapping, so parse
                    // failures are reported through the callback instead of propagating on the
                    // OkHttp thread.
                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Same flow as getAllBusinessProfiles against the featured-profiles endpoint; the reply must
     * likewise be a JSON array of profiles.
     */
    public static void getAllFeaturedBusinesses(final APIGetAllFeaturedBusinessesCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();

        String url = ApiClient.buildUrl("/api/allFeaturedBusinessProfiles");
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

                    List<BusinessProfile> profiles = null;

                    Gson gson = new Gson();
                    if(response.isSuccessful()){

                        String responseString = response.body().string();
                        if (!responseString.isEmpty()) {

                            JSONArray dataArray = new JSONArray(responseString);
                            Type listType = new TypeToken<List<BusinessProfile>>() {
                            }.getType();
                            profiles = gson.fromJson(dataArray.toString(), listType);

                        }

                        callback.onResponse(profiles, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem retrieving categories, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Lists the profiles of one category, placing the ID into the path as a segment before the
     * request is built.
     */
    public static void getAllBusinessesByCategoryID(String businessCategoryID, final APIGetAllBusinessesByCategoryIDCallback callback) throws Exception {

        OkHttpClient client = new OkHttpClient();

        String url = ApiClient.buildUrl("/api/allBusinessProfilesByCategoryID/{businessCategoryID}");

        // The braces are escaped because replaceAll takes a regex; for ID 7 the URL ends in
        // /api/allBusinessProfilesByCategoryID/7.
        url = url.replaceAll("\\{businessCategoryID\\}", businessCategoryID);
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

                    List<BusinessProfile> profiles = null;

                    Gson gson = new Gson();
                    if(response.isSuccessful()){

                        String responseString = response.body().string();
                        if (!responseString.isEmpty()) {

                            JSONArray dataArray = new JSONArray(responseString);
                            Type listType = new TypeToken<List<BusinessProfile>>() {}.getType();
                            profiles = gson.fromJson(dataArray.toString(), listType);

                        }

                        callback.onResponse(profiles, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem retrieving categories, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }



    /**
     * Fetches one profile; unlike the list methods the body must be a JSON object, and the
     * callback gets a single BusinessProfile rather than a list.
     */
    public static void getBusinessByID(String businessProfileID, final APIGetBusinessByIDCallback callback) throws Exception {

        OkHttpClient client = new OkHttpClient();

        String url = ApiClient.buildUrl("/api/business/{businessProfileID}");

        // For ID 42 the URL ends in /api/business/42.
        url = url.replaceAll("\\{businessProfileID\\}", businessProfileID);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url);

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

                    BusinessProfile profile = null;

                    Gson gson = new Gson();
                    if(response.isSuccessful()){

                        String responseString = response.body().string();
                        if (!responseString.isEmpty()) {

                            // JSONObject throws on an array or non-JSON body, which the catch
                            // reports as status false.
                            JSONObject jsonObject = new JSONObject(responseString);
                            profile = gson.fromJson(jsonObject.toString(), BusinessProfile.class);

                        }

                        // On an empty 2xx body the profile stays null while status is true, so
                        // callers must null-check before use.
                        callback.onResponse(profile, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem retrieving categories, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Requests the profiles whose IDs are in favouriteIds, sending them as a repeated favIds[]
     * query parameter.
     */
    public static void getAllFavouriteBusinessProfiles(ArrayList<String> favouriteIds, final APIGetAllFavouriteBusinessesCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();
        String favIdsQuery = "";
        // The first ID opens the query with ? and later ones join with &; IDs a and b give
        // ?favIds[]=a&favIds[]=b. An empty list leaves the string empty so no query is sent, and a
        // null list throws here before any request is queued.
        for(int i = 0; i < favouriteIds.size(); i++){
            if(i == 0){
                favIdsQuery = favIdsQuery + "?favIds[]=" + favouriteIds.get(i).toString();
            }else {
                favIdsQuery = favIdsQuery + "&favIds[]=" + favouriteIds.get(i).toString();
            }

        }

        // The query follows a trailing slash, so the example above becomes
        // /api/allFavouriteBusinessProfilesBySKU/?favIds[]=a&favIds[]=b.
        String url = ApiClient.buildUrl("/api/allFavouriteBusinessProfilesBySKU/" + favIdsQuery);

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

                    List<BusinessProfile> profiles = null;

                    Gson gson = new Gson();
                    if(response.isSuccessful()){

                        String responseString = response.body().string();
                        if (!responseString.isEmpty()) {

                            JSONArray dataArray = new JSONArray(responseString);
                            Type listType = new TypeToken<List<BusinessProfile>>() {}.getType();
                            profiles = gson.fromJson(dataArray.toString(), listType);

                        }

                        callback.onResponse(profiles, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem retrieving categories, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Fetches opening hours with a POST, carrying the ID in a JSON body instead of the URL, and
     * maps the reply to a single OpenHours object.
     */
    public static void getBusinessHours(String businessProfileID, final APIGetBusinessHoursCallback callback) throws Exception {

        OkHttpClient client = new OkHttpClient();
        String url = ApiClient.buildUrl("/api/getHoursByBusinessId");


        JSONObject object = new JSONObject();
        // For ID 42 the body becomes {"businessID":"42"}.
        object.put("businessID", businessProfileID);

        // The JSON constant supplies the Content-Type header for this body.
        RequestBody body = RequestBody.create(object.toString(),JSON);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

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

                    OpenHours hours = null;

                    Gson gson = new Gson();
                    if(response.isSuccessful()){

                        String responseString = response.body().string();
                        if (!responseString.isEmpty()) {

                            // Hours must arrive as a JSON object; an array or malformed text is
                            // reported through the catch with status false.
                            JSONObject jsonObject = new JSONObject(responseString);
                            hours = gson.fromJson(jsonObject.toString(), OpenHours.class);

                        }

                        callback.onResponse(hours, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem retrieving categories, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Records a view of the given profile by POSTing to a path ending in its ID; the reply text is
     * handed back unparsed.
     */
    public static void profileView(String profileID,final APIStatCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();
        String url = ApiClient.buildUrl("/api/businessProfileView/" + profileID);


        // OkHttp's post needs a non-null body, so an empty JSON object, serialised as {}, is sent
        // while the ID travels in the path.
        JSONObject object = new JSONObject();

        RequestBody body = RequestBody.create(object.toString(),JSON);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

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

                    // No empty-body check here: a 2xx reply with no content passes an empty string
                    // rather than null, with status true.
                    if(response.isSuccessful()){

                        String responseString = response.body().string();

                        callback.onResponse(responseString, null, true);
                        return;
                    }


                    // Non-2xx replies get a generic message without the status code, so callers
                    // cannot tell a 404 from a 500.
                    callback.onResponse(null, "There was a problem, please try again.",  false);
                }
                catch(Exception e){

                    // With nothing parsed, this mainly catches failures while reading the body;
                    // the message is passed on with false.
                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }


    /**
     * Posts to the beenBusinessProfile path for the given ID, with the same empty body and
     * callback contract as profileView.
     */
    public static void beenBusinessProfile(String profileID,final APIStatCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();
        String url = ApiClient.buildUrl("/api/beenBusinessProfile/" + profileID);


        JSONObject object = new JSONObject();

        RequestBody body = RequestBody.create(object.toString(),JSON);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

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

                    // The raw reply is passed back as is, so any meaning in it is left for the
                    // caller to interpret.
                    if(response.isSuccessful()){

                        String responseString = response.body().string();

                        callback.onResponse(responseString, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Counterpart of beenBusinessProfile against the unbeenBusinessProfile path; nothing is cached
     * client-side, so the reply text is all the caller gets.
     */
    public static void unbeenBusinessProfile(String profileID,final APIStatCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();
        String url = ApiClient.buildUrl("/api/unbeenBusinessProfile/" + profileID);


        JSONObject object = new JSONObject();

        RequestBody body = RequestBody.create(object.toString(),JSON);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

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

                    if(response.isSuccessful()){

                        String responseString = response.body().string();

                        callback.onResponse(responseString, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Posts to the favouriteBusinessProfile path for the given ID; the local favourite ID list
     * used by getAllFavouriteBusinessProfiles is not touched here.
     */
    public static void favouriteBusinessProfile(String profileID,final APIStatCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();
        String url = ApiClient.buildUrl("/api/favouriteBusinessProfile/" + profileID);


        JSONObject object = new JSONObject();

        RequestBody body = RequestBody.create(object.toString(),JSON);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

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

                    if(response.isSuccessful()){

                        String responseString = response.body().string();

                        callback.onResponse(responseString, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Counterpart of favouriteBusinessProfile against the unfavouriteBusinessProfile path, with
     * the same request shape and callback contract.
     */
    public static void unfavouriteBusinessProfile(String profileID,final APIStatCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();
        String url = ApiClient.buildUrl("/api/unfavouriteBusinessProfile/" + profileID);


        JSONObject object = new JSONObject();

        RequestBody body = RequestBody.create(object.toString(),JSON);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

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

                    if(response.isSuccessful()){

                        String responseString = response.body().string();

                        callback.onResponse(responseString, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Posts to the hitListedBusinessProfile path for the given ID and returns the reply text
     * unparsed through APIStatCallback.
     */
    public static void hitListedBusinessProfile(String profileID,final APIStatCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();
        String url = ApiClient.buildUrl("/api/hitListedBusinessProfile/" + profileID);


        JSONObject object = new JSONObject();

        RequestBody body = RequestBody.create(object.toString(),JSON);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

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

                    if(response.isSuccessful()){

                        String responseString = response.body().string();

                        callback.onResponse(responseString, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }

    /**
     * Counterpart of hitListedBusinessProfile against the unHitListBusinessProfile path; note the
     * path spelling differs from the hit-list one.
     */
    public static void unHitListBusinessProfile(String profileID,final APIStatCallback callback) throws Exception {


        OkHttpClient client = new OkHttpClient();
        String url = ApiClient.buildUrl("/api/unHitListBusinessProfile/" + profileID);


        JSONObject object = new JSONObject();

        RequestBody body = RequestBody.create(object.toString(),JSON);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body);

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

                    if(response.isSuccessful()){

                        String responseString = response.body().string();

                        callback.onResponse(responseString, null, true);
                        return;
                    }


                    callback.onResponse(null, "There was a problem, please try again.",  false);
                }
                catch(Exception e){

                    callback.onResponse(null, e.getMessage(), false);
                }
            }
        });
    }



    /**
     * Callback for getAllBusinessProfiles: true means a 2xx reply, with a null message and a list
     * that is still null for an empty body; false means a null list and a message with the error
     * text.
     */
    public interface APIGetAllBusinessesCallback{
        void onResponse(List<BusinessProfile> returnedObjects, String message, boolean status);
    }

    /**
     * Callback for getAllFeaturedBusinesses, following the same true/false contract as
     * APIGetAllBusinessesCallback.
     */
    public interface APIGetAllFeaturedBusinessesCallback{
        void onResponse(List<BusinessProfile> returnedObjects, String message, boolean status);
    }

    /**
     * Callback for getAllBusinessesByCategoryID, following the same contract as the other list
     * callbacks.
     */
    public interface APIGetAllBusinessesByCategoryIDCallback{
        void onResponse(List<BusinessProfile> returnedObjects, String message, boolean status);
    }

    /**
     * Callback for getBusinessByID; returnedObject is a single profile, null on failure or on an
     * empty 2xx body.
     */
    public interface APIGetBusinessByIDCallback{
        void onResponse(BusinessProfile returnedObject, String message, boolean status);
    }

    /**
     * Callback for getAllFavouriteBusinessProfiles, with the same list contract as the other list
     * callbacks.
     */
    public interface APIGetAllFavouriteBusinessesCallback{
        void onResponse(List<BusinessProfile> returnedObjects, String message, boolean status);
    }

    /**
     * Callback for getBusinessHours; returnedObject is null on failure or on an empty 2xx body.
     */
    public interface APIGetBusinessHoursCallback{
        void onResponse(OpenHours returnedObject, String message, boolean status);
    }

    /**
     * Shared by all seven stat methods; on success returnedObject is the raw reply text, possibly
     * empty, and on failure it is null.
     */
    public interface APIStatCallback{
        void onResponse(String returnedObject, String message, boolean status);
    }

}
