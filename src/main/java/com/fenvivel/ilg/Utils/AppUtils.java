/*
 * Stores per-device app state in the default SharedPreferences and builds shared UI resources. The
 * stored state is joining flags, the signed-in user and app settings as Gson JSON, and four
 * comma-separated lists of URL names. The favourites, must-try and been lists share one toggle
 * pattern. Each toggle reads the stored string, removes or appends the name, tells the server on a
 * background thread, and writes the rebuilt string back. It also builds rounded and outlined
 * GradientDrawables and loads the bundled Montserrat typefaces.
 */
package com.fenvivel.ilg.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.fenvivel.ilg.API.BusinessProfileAPI;
import com.fenvivel.ilg.Models.AppSetting;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;

import java.util.ArrayList;
import java.util.Arrays;

public class AppUtils {
    public static final int STABLE_VERSION = 2;

    public static final String OneSignal_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    /**
     * Writes the flag with apply(), so the in-memory preferences change at once while the disk
     * write happens asynchronously.
     */
    public static void saveIsJoining(Context context, boolean isJoining){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isJoining", isJoining);
        editor.apply();
    }
    /**
     * Returns false when the flag has never been saved.
     */
    public static boolean getIsJoining(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("isJoining", false);
    }

    /**
     * Stored under its own key, independent of isJoining, with the same apply() and default-false
     * behaviour.
     */
    public static void saveIsLoggingJoining(Context context, boolean isLoggingJoining){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isLoggingJoining", isLoggingJoining);
        editor.apply();
    }
    public static boolean getIsLoggingJoining(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean("isLoggingJoining", false);
    }


    /**
     * Serialises the whole user to JSON with Gson under "ilgUser", replacing any earlier value.
     */
    public static void saveUserObject(Context context, ILGUser ilgUser){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(ilgUser);
        editor.putString("ilgUser", json);
        editor.apply();
    }
    /**
     * Reads back the JSON written by saveUserObject using the same Gson mapping. The empty default
     * is handed to Gson when nothing is saved or after clearUserOnLogout removed the key.
     */
    public static ILGUser getUserObject(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPref.getString("ilgUser", "");
        return gson.fromJson(json, ILGUser.class);
    }

    /**
     * The rounding is taken in dp and converted to pixels for the current screen density. For
     * example, 8 at density 2.0 gives a 16 px corner radius.
     */
    public static GradientDrawable roundedDrawable(Context context, float rounding, int backgroundColour){

        GradientDrawable shape =  new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        float corners = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rounding, context.getResources().getDisplayMetrics());
        shape.setCornerRadius(corners);
        shape.setColor(backgroundColour);

        return shape;
    }

    /**
     * Produces a rounded rectangle outline with no fill colour; only the corner radius is
     * converted from dp.
     */
    public static GradientDrawable roundedOutlineDrawable(Context context, float rounding, float dashGap, float dashWidth, int color) {

        GradientDrawable shape =  new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        float corners = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rounding, context.getResources().getDisplayMetrics());
        shape.setCornerRadius(corners);
        // The stroke width of 1 and both dash lengths are raw pixels. A dashWidth of 0 gives a
        // solid line.
        shape.setStroke(1, color, dashWidth, dashGap);
        return shape;
    }

    /**
     * Uses the same Gson-to-JSON storage as saveUserObject, under "appSettings".
     */
    public static void saveAppSettings(Context context, AppSetting value){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(value);
        editor.putString("appSettings", json);
        editor.apply();
    }
    public static AppSetting getAppSettings(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPref.getString("appSettings", "");
        return gson.fromJson(json, AppSetting.class);
    }

    /**
     * Each typeface getter loads one bundled Montserrat weight through ResourcesCompat.getFont,
     * which resolves the font resource synchronously on the calling thread.
     */
    public static Typeface typeface_bold(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_bold);
    }
    public static Typeface typeface_extra_bold(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_extra_bold);
    }
    public static Typeface typeface_extra_light(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_extra_light);
    }
    public static Typeface typeface_extra_light_italic(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_extra_light_italic);
    }
    public static Typeface typeface_italic(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_italic);
    }
    public static Typeface typeface_light(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_light);
    }
    public static Typeface typeface_light_italic(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_light_italic);
    }
    public static Typeface typeface_medium(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_medium);
    }
    public static Typeface typeface_regular(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_regular);
    }
    public static Typeface typeface_semi_bold(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_semi_bold);
    }
    public static Typeface typeface_thin(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_thin);
    }
    public static Typeface typeface_thin_italic(Context context){
        return ResourcesCompat.getFont(context,  R.font.montserrat_thin_italic);
    }

    //FAVOURITES

    public static void addFavouritesArray(Context context, String urlName, String businessID){
        // Loads the current list from the "favourites" string. The list is mutable, so it can be
        // edited in place below.
        ArrayList<String> favourites = getFavouritesArray(context);

        if(favourites == null){
            favourites = new ArrayList<>();
        }

        // Treats the call as a toggle: a name already present is removed, otherwise it is added.
        if(favourites.contains(urlName)){
            //Remove
            for (int i = 0; i < favourites.size(); i++) {
               // Every occurrence is removed. Stepping i back after remove(i) keeps the element
               // that shifted into slot i from being skipped.
               if(favourites.get(i).equals(urlName)){
                   favourites.remove(i);
                   i--;
               }
            }
            // The server call starts on its own thread, and the local list is written without
            // waiting for its result.
            businessUnfavourited(businessID);
        } else{
            //Add
            businessFavourited(businessID);
            favourites.add(urlName);
        }

        //Rebuild String
        StringBuilder stringBuilder = new StringBuilder();
        // Rebuilds the stored form with a trailing comma after each entry, skipping the empty
        // entries the split can yield. For example, ["a", "b"] becomes "a,b,". Names must not
        // contain commas, since reading splits on them.
        for (int i = 0; i < favourites.size(); i++) {
            if(!favourites.get(i).isEmpty() && favourites.get(i).toString() != ""){
                stringBuilder.append(favourites.get(i)).append(",");
            }
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putString("favourites", stringBuilder.toString()).apply();
    }
    /**
     * Splits the stored string on commas into a new mutable list. String.split drops trailing
     * empty strings, so "a,b," reads back as ["a", "b"].
     */
    public static ArrayList<String> getFavouritesArray(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String fav = sharedPref.getString("favourites", "");
        return new ArrayList<>(Arrays.asList(fav.split(",")));
    }

    //MUST TRIES

    public static void addMustTryArray(Context context, String urlName, String businessID){
        // Follows the same toggle, rebuild and save steps as addFavouritesArray, but uses the
        // "mustTries" key and the hit-list server calls.
        ArrayList<String> mustTries = getMustTryArray(context);

        if(mustTries == null){
            mustTries = new ArrayList<>();
        }

        if(mustTries.contains(urlName)){
            //Remove
            for (int i = 0; i < mustTries.size(); i++) {
                if(mustTries.get(i).equals(urlName)){
                    mustTries.remove(i);
                    i--;
                }
            }

            businessUnHitListed(businessID);
        } else{
            //Add
            businessHitListed(businessID);
            mustTries.add(urlName);
        }

        //Rebuild String
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mustTries.size(); i++) {
            if(!mustTries.get(i).isEmpty() && mustTries.get(i).toString() != ""){
                stringBuilder.append(mustTries.get(i)).append(",");
            }
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putString("mustTries", stringBuilder.toString()).apply();
    }
    public static ArrayList<String> getMustTryArray(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String m = sharedPref.getString("mustTries", "");
        return new ArrayList<>(Arrays.asList(m.split(",")));
    }

    //BEENS

    public static void addBeenArray(Context context, String urlName, String businessID){
        // Follows the same toggle as addFavouritesArray, using the "beens" key and the been/unbeen
        // server calls.
        ArrayList<String> beens = getBeenArray(context);

        if(beens == null){
            beens = new ArrayList<>();
        }

        if(beens.contains(urlName)){
            //Remove
            for (int i = 0; i < beens.size(); i++) {
                if(beens.get(i).equals(urlName)){
                    beens.remove(i);
                    i--;
                }
            }

            businessUnbeen(businessID);
        } else{
            //Add
            businessBeen(businessID);
            beens.add(urlName);
        }

        //Rebuild String
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < beens.size(); i++) {
            if(!beens.get(i).isEmpty() && beens.get(i).toString() != ""){
                stringBuilder.append(beens.get(i)).append(",");
            }
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putString("beens", stringBuilder.toString()).apply();
    }
    public static ArrayList<String> getBeenArray(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String b = sharedPref.getString("beens", "");
        return new ArrayList<>(Arrays.asList(b.split(",")));
    }

    /**
     * Toggles a name in "dealFavs" with the same steps as the other lists, but this list is kept
     * only on the device and makes no server call.
     */
    public static void addDealFavArray(Context context, String urlName){
        ArrayList<String> dealFavs = getDealFavsArray(context);

        if(dealFavs == null){
            dealFavs = new ArrayList<>();
        }

        if(dealFavs.contains(urlName)){
            //Remove
            for (int i = 0; i < dealFavs.size(); i++) {
                if(dealFavs.get(i).equals(urlName)){
                    dealFavs.remove(i);
                    i--;
                }
            }
        } else{
            //Add
            dealFavs.add(urlName);
        }

        //Rebuild String
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < dealFavs.size(); i++) {
            if(!dealFavs.get(i).isEmpty() && dealFavs.get(i).toString() != ""){
                stringBuilder.append(dealFavs.get(i)).append(",");
            }
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putString("dealFavs", stringBuilder.toString()).apply();
    }
    public static ArrayList<String> getDealFavsArray(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String m = sharedPref.getString("dealFavs", "");
        return new ArrayList<>(Arrays.asList(m.split(",")));
    }

    /**
     * Removes only the user and app settings. The four lists and both joining flags stay in
     * preferences across logout.
     */
    public static void clearUserOnLogout(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().remove("ilgUser").apply();
        sharedPref.edit().remove("appSettings").apply();
    }


    /**
     * Each server helper starts a new thread that makes one BusinessProfileAPI call for the given
     * business ID.
     */
    private static void businessFavourited(String businessID){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The response callback is empty, so success or failure has no effect on the
                    // stored lists.
                    BusinessProfileAPI.favouriteBusinessProfile(businessID, new BusinessProfileAPI.APIStatCallback() {
                        @Override
                        public void onResponse(String status, String message, boolean statusBool) {
                        }
                    });
                }catch (Exception e){
                    // An exception thrown while starting the call is caught here and logged with
                    // an empty tag and message.
                    Log.d("", "");
                }
            }
        }).start();
    }

    private static void businessUnfavourited(String businessID){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BusinessProfileAPI.unfavouriteBusinessProfile(businessID, new BusinessProfileAPI.APIStatCallback() {
                        @Override
                        public void onResponse(String status, String message, boolean statusBool) {
                        }
                    });
                }catch (Exception e){
                    Log.d("", "");
                }
            }
        }).start();
    }

    private static void businessBeen(String businessID){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BusinessProfileAPI.beenBusinessProfile(businessID, new BusinessProfileAPI.APIStatCallback() {
                        @Override
                        public void onResponse(String status, String message, boolean statusBool) {
                        }
                    });
                }catch (Exception e){
                    Log.d("", "");
                }
            }
        }).start();
    }

    private static void businessUnbeen(String businessID){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BusinessProfileAPI.unbeenBusinessProfile(businessID, new BusinessProfileAPI.APIStatCallback() {
                        @Override
                        public void onResponse(String status, String message, boolean statusBool) {
                        }
                    });
                }catch (Exception e){
                    Log.d("", "");
                }
            }
        }).start();
    }

    private static void businessHitListed(String businessID){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BusinessProfileAPI.hitListedBusinessProfile(businessID, new BusinessProfileAPI.APIStatCallback() {
                        @Override
                        public void onResponse(String status, String message, boolean statusBool) {
                        }
                    });
                }catch (Exception e){
                    Log.d("", "");
                }
            }
        }).start();
    }

    private static void businessUnHitListed(String businessID){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BusinessProfileAPI.unHitListBusinessProfile(businessID, new BusinessProfileAPI.APIStatCallback() {
                        @Override
                        public void onResponse(String status, String message, boolean statusBool) {
                        }
                    });
                }catch (Exception e){
                    Log.d("", "");
                }
            }
        }).start();
    }
}
