/*
 * Shows one business's profile screen. onCreate binds the views, runs the membership check and
 * starts a background fetch of the profile whose ID came in the launching intent. A successful
 * fetch fills shared fields (name, SKU, links, raw coordinates), populates the views on the UI
 * thread, requests the map and then fetches the business's deal on another thread. The map
 * callback parses the coordinates that the directions button later reuses. The favourite,
 * must-try, been and deal-favourite buttons flip their icons against lists read through AppUtils
 * and keyed by SKU, and a returning deal screen re-runs the membership check.
 */
package com.fenvivel.ilg.Businesses;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenvivel.ilg.API.BusinessProfileAPI;
import com.fenvivel.ilg.API.DealsAPI;
import com.fenvivel.ilg.API.UserAPI;
import com.fenvivel.ilg.Deals.ViewDealActivity;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.AppSetting;
import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.Models.Deal;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.GenericDialog;
import com.squareup.picasso.Picasso;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Registers itself as the click listener for every button in onCreate, so onClick tells them apart
 * by identity, and as the map callback passed to getMapAsync once the profile has loaded.
 */
public class BusinessProfileActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {

    private Context mContext;
    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;

    /**
     * Read from the "businessID" intent extra; it drives the profile fetch, the view stat, the
     * deal lookup, the share link and the saved-list calls.
     */
    private String businessID;
    String businessName;
    private ImageButton shareButton;
    private TextView businessNameTextView;
    private Button cancelButton;
    private ImageView profilePictureImageView;
    private ImageButton favouriteButton;
    private TextView aboutTextView;
    private TextView ilgRecommendsTextView;
    private TextView locationTextView;

    private SupportMapFragment mapFragment;

    private ImageButton mustTryButton;
    private ImageButton beenButton;

    /**
     * Holds a URL, an email address or a phone number; null or the string "0" means there is none,
     * and the book container is then hidden.
     */
    String bookLinkNumber;
    String menuLink;

    String bookLinkNumberTitle;
    String menuLinkTitle;

    /**
     * Raw coordinate strings from the profile; onMapReady strips their minus signs in place while
     * parsing them.
     */
    String busLat;
    String busLong;

    String recommends;

    private ImageButton instagramButton;
    private ImageButton websiteButton;
    private TextView dealNameTextView;
    private TextView dealBusinessNameTextView;
    private TextView dealDescriptionTextView;
    private Button useDealButton;
    private ImageButton favDealButton;
    private ImageView dealImageView;
    Deal deal;
    private ConstraintLayout dealContainer;
    private TextView dealInstructionsDescriptionTextView;
    /**
     * Key used for membership in the favourite, must-try and been lists; it stays null until the
     * profile response arrives.
     */
    private String businessSKU;
    private Button directionsButton;
    private Button bookButton;
    private Button menuButton;
    private LinearLayout recommendsHeader;
    private ConstraintLayout menuContainer;
    private ConstraintLayout bookContainer;
    private ConstraintLayout directionsContainer;

    String website;
    String instagramHandle;

    /**
     * Snapshots of the stored lists, re-read from AppUtils each time setUpFavs or a toggle runs
     * rather than kept in step.
     */
    ArrayList<String> favIDs;
    ArrayList<String> beenIDs;
    ArrayList<String> mustTryIDs;
    ArrayList<String> dealFavouritesIDs;

    /**
     * Set only by onMapReady when both coordinates are present; otherwise they keep their default
     * 0.0, and getDirections reads them as they are.
     */
    double businessLatitude;
    double businessLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_profile);

        mContext = this;

        progressSpinner = findViewById(R.id.progress_spinner);
        progressSpinnerMiddle = findViewById(R.id.progress_spinner_middle);

        businessID = getIntent().getStringExtra("businessID");

        businessNameTextView = findViewById(R.id.business_name_text_view);

        cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);

        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);

        profilePictureImageView = findViewById(R.id.business_profile_picture_image_view);

        favouriteButton = findViewById(R.id.favourite_button);
        favouriteButton.setOnClickListener(this);

        mustTryButton = findViewById(R.id.must_try_button);
        mustTryButton.setOnClickListener(this);

        beenButton = findViewById(R.id.been_button);
        beenButton.setOnClickListener(this);

        instagramButton = findViewById(R.id.instagram_button);
        instagramButton.setOnClickListener(this);

        websiteButton = findViewById(R.id.website_button);
        websiteButton.setOnClickListener(this);

        aboutTextView = findViewById(R.id.about_text_view);
        ilgRecommendsTextView = findViewById(R.id.ilg_recommends_text_view);

        recommendsHeader = findViewById(R.id.recommends_header);

        locationTextView = findViewById(R.id.business_location_text_view);

        // The map lives in a fragment declared in the layout; the map itself arrives later through
        // getMapAsync.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        dealContainer = findViewById(R.id.deal_container);
        // Clips the deal card's children to the container's outline, so the image follows the
        // background's shape.
        dealContainer.setClipToOutline(true);

        useDealButton = findViewById(R.id.use_deal_button);
        useDealButton.setOnClickListener(this);

        favDealButton = findViewById(R.id.favourite_deal_button);
        favDealButton.setOnClickListener(this);

        dealImageView = findViewById(R.id.deal_image_view);
        dealNameTextView = findViewById(R.id.deal_name_text_view);

        dealBusinessNameTextView = findViewById(R.id.deal_business_name_text_view);

        dealDescriptionTextView = findViewById(R.id.deal_description_text_view);

        dealInstructionsDescriptionTextView = findViewById(R.id.deal_instrcutions_text_view);

        menuButton = findViewById(R.id.menu_button);
        menuButton.setOnClickListener(this);

        bookButton = findViewById(R.id.book_button);
        bookButton.setOnClickListener(this);

        directionsButton = findViewById(R.id.directions_button);
        directionsButton.setOnClickListener(this);

        menuContainer = findViewById(R.id.menu_button_container);
        bookContainer = findViewById(R.id.book_button_container);
        directionsContainer = findViewById(R.id.directions_button_container);

        // Both calls need every lookup above to be done, because the membership check writes to
        // the deal views straight away and the fetch's callback fills the rest.
        checkNeedsSignUp();
        getBusinessProfile();
    }

    /**
     * Sends a profile-view stat on its own thread and ignores the response; nothing waits on it.
     */
    private void businessProfileView(String businessID){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    BusinessProfileAPI.profileView(businessID, new BusinessProfileAPI.APIStatCallback() {
                        @Override
                        public void onResponse(String statusCall, String statusMessage, boolean success) {

                        }
                    });
                }catch (Exception e){
                    // Exceptions from the stat call are swallowed, so a failed stat never affects
                    // the screen.
                    Log.d("","");
                }
            }
        }).start();
    }

    /**
     * Posted to the UI thread because it is called from the fetch callback. For each of the three
     * lists it picks the selected icon when businessSKU is in the stored list and the plain icon
     * otherwise.
     */
    private void setUpFavs(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                favIDs = AppUtils.getFavouritesArray(mContext);
                if(favIDs.contains(businessSKU)){
                    favouriteButton.setImageResource(R.drawable.ic_favourited);
                }else{
                    favouriteButton.setImageResource(R.drawable.ic_favourite);
                }
                mustTryIDs = AppUtils.getMustTryArray(mContext);
                if(mustTryIDs.contains(businessSKU)){
                    mustTryButton.setImageResource(R.drawable.ic_must_try_sel);
                }else{
                    mustTryButton.setImageResource(R.drawable.ic_must_try);
                }
                beenIDs = AppUtils.getBeenArray(mContext);
                if(beenIDs.contains(businessSKU)){
                    beenButton.setImageResource(R.drawable.ic_been_sel);
                }else{
                    beenButton.setImageResource(R.drawable.ic_been);
                }
            }
        });
    }

    /**
     * Runs the fetch on a worker thread. The spinner is posted first, and every path that ends
     * (success, null profile, failure or exception) posts stopSpinner.
     */
    private void getBusinessProfile(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    showSpinner();
                    BusinessProfileAPI.getBusinessByID(businessID, new BusinessProfileAPI.APIGetBusinessByIDCallback() {
                        @Override
                        public void onResponse(BusinessProfile businessProfileByID, String statusMessage, boolean success) {
                            if(success){
                                if(businessProfileByID != null){

                                    // The view is only recorded once a non-null profile has come
                                    // back.
                                    businessProfileView(businessID);

                                    businessName = businessProfileByID.getBusinessName();

                                    businessSKU = businessProfileByID.getBusinessSKU();

                                    // Needs businessSKU, which is assigned just above, to match
                                    // against the stored lists.
                                    setUpFavs();

                                    String businessLocation = businessProfileByID.getBusinessAddress();
                                    String aboutBusiness = businessProfileByID.getBusinessDescription();
                                    String ilgRecommendsString = businessProfileByID.getIlgRecommends();

                                    recommends = ilgRecommendsString;

                                    menuLink = businessProfileByID.getBusinessMenuWebsite();

                                    bookLinkNumber = businessProfileByID.getBusinessPhoneNumber();

                                    menuLinkTitle = businessProfileByID.getBusinessMenuWebsiteButtonTitle();

                                    bookLinkNumberTitle = businessProfileByID.getBusinessPhoneNumberButtonTitle();

                                    String businessCoverImageUrl = businessProfileByID.getBusinessCoverImageUrl();
                                    busLat = businessProfileByID.getBusinessLatitude();
                                    busLong = businessProfileByID.getBusinessLongitude();

                                    instagramHandle = businessProfileByID.getInstagramHandle();
                                    website = businessProfileByID.getBusinessWebsite();

                                    // This runnable reads fields that were assigned before it was
                                    // posted, so the view text matches the profile just received.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            businessNameTextView.setText(businessName);
                                            locationTextView.setText(businessLocation);
                                            aboutTextView.setText(aboutBusiness);
                                            Picasso.get().load(businessCoverImageUrl).resize(500, 500).into(profilePictureImageView);

                                            // Null and "0" both hide the recommendation and its
                                            // header; for "0" the text is still set, but its view
                                            // stays hidden.
                                            if(recommends == null){
                                                ilgRecommendsTextView.setVisibility(View.GONE);
                                                recommendsHeader.setVisibility(View.GONE);
                                            }else{
                                                if(recommends.equalsIgnoreCase("0")){
                                                    ilgRecommendsTextView.setVisibility(View.GONE);
                                                    recommendsHeader.setVisibility(View.GONE);
                                                }
                                                ilgRecommendsTextView.setText(recommends);
                                            }

                                            // The Instagram and website buttons follow the same
                                            // rule: null or "0" hides the button, and any other
                                            // value leaves it shown.
                                            if(instagramHandle == null){
                                                instagramButton.setVisibility(View.GONE);
                                            }else{
                                                if (instagramHandle.equalsIgnoreCase("0")){
                                                    instagramButton.setVisibility(View.GONE);
                                                }
                                            }

                                            if(website == null){
                                                websiteButton.setVisibility(View.GONE);
                                            }else{
                                                if (website.equalsIgnoreCase("0")){
                                                    websiteButton.setVisibility(View.GONE);
                                                }
                                            }

                                            // A missing booking link hides the whole container. A
                                            // present link with a null or "0" title falls back to
                                            // the label "Book"; the menu block below does the same
                                            // with "Menu".
                                            if (bookLinkNumber == null){
                                                bookContainer.setVisibility(View.GONE);
                                            } else if (bookLinkNumber.equalsIgnoreCase("0")){
                                                bookContainer.setVisibility(View.GONE);
                                            }else{
                                                if (bookLinkNumberTitle == null){
                                                    bookButton.setText("Book");
                                                }else{
                                                    if(bookLinkNumberTitle.equalsIgnoreCase("0")){
                                                        bookButton.setText("Book");
                                                    }else{
                                                        bookButton.setText(bookLinkNumberTitle);
                                                    }
                                                }
                                            }

                                            if(menuLink == null){
                                                menuContainer.setVisibility(View.GONE);
                                            } else if (menuLink.equalsIgnoreCase("0")){
                                                menuContainer.setVisibility(View.GONE);
                                            }else{
                                                if (menuLinkTitle == null){
                                                    menuButton.setText("Menu");
                                                }else{
                                                    if(menuLinkTitle.equalsIgnoreCase("0")){
                                                        menuButton.setText("Menu");
                                                    }else{
                                                        menuButton.setText(menuLinkTitle);
                                                    }
                                                }
                                            }

                                            // onMapReady is only requested after busLat, busLong
                                            // and businessName are set, since it reads all three.
                                            mapFragment.getMapAsync(BusinessProfileActivity.this);
                                        }
                                    });

                                    // Started after businessName is assigned, because the deal
                                    // card shows the business name.
                                    getDeal();
                                }
                                // A successful call with a null profile only stops the spinner; no
                                // error is shown and the views stay empty.
                                stopSpinner();
                            }else{
                                // The call reported failure, so a dialog is shown; the exception
                                // path below shows the same message.
                                genericErrorMessage("Uh Oh!","There was an issue loading this profile. Please check your connection and try again.");
                                stopSpinner();
                            }
                        }
                    });
                }catch (Exception e){
                    genericErrorMessage("Uh Oh!","There was an issue loading this profile. Please check your connection and try again.");
                    stopSpinner();
                }
            }
        }).start();
    }

    /**
     * Posts to the UI thread so worker threads can call it; stopSpinner mirrors it.
     */
    public void showSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressSpinner.setVisibility(View.VISIBLE);
                progressSpinnerMiddle.setVisibility(View.VISIBLE);
            }
        });
    }

    public void stopSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressSpinner.setVisibility(View.GONE);
                progressSpinnerMiddle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads this business's deal on a worker thread. Exceptions and unsuccessful or null responses
     * leave the deal card as it was in the layout.
     */
    private void getDeal(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    DealsAPI.getDealByBusinessID(businessID, new DealsAPI.APIGetDealByIDCallback() {
                        @Override
                        public void onResponse(Deal deal, String statusMessage, boolean success) {
                            if(success){
                                if(deal != null){
                                    // Kept on the activity because useDeal and addDealToFavourite
                                    // read it later.
                                    BusinessProfileActivity.this.deal = deal;

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The deal card is only made visible when the deal has
                                            // a title.
                                            if(BusinessProfileActivity.this.deal.getDealTitle() != null){
                                                dealFavouritesIDs = AppUtils.getDealFavsArray(mContext);

                                                // The recommend icon marks a deal SKU that is
                                                // already in the stored deal favourites; the light
                                                // heart marks one that is not.
                                                if(dealFavouritesIDs.contains(BusinessProfileActivity.this.deal.getDealSKU())){
                                                    favDealButton.setBackground(mContext.getDrawable(R.drawable.ic_ilg_rec));
                                                }else{
                                                    favDealButton.setBackground(mContext.getDrawable(R.drawable.ic_favourite_lite));
                                                }

                                                dealContainer.setVisibility(View.VISIBLE);
                                                dealInstructionsDescriptionTextView.setVisibility(View.VISIBLE);

                                                dealNameTextView.setText(BusinessProfileActivity.this.deal.getDealTitle());
                                                dealBusinessNameTextView.setText(BusinessProfileActivity.this.businessName);
                                                dealDescriptionTextView.setText(BusinessProfileActivity.this.deal.getDealDescription());
                                                String businessProfilePicUrl = BusinessProfileActivity.this.deal.getBusinessProfilePicUrl();
                                                Picasso.get().load(businessProfilePicUrl).resize(500,500).centerCrop().into(dealImageView);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }catch (Exception e){

                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        // Compares view references, so each branch matches exactly one of the buttons registered
        // in onCreate.
        if (view == cancelButton){
            // Exit This View
            finish();
        }else if(view == shareButton){
            // Share This Business
            shareBusiness();
        }else if(view == favouriteButton){
            // Add To Favourites
            addToFavourites();
        }else if(view == mustTryButton){
            // Add to Must Try
            addToMustTry();
        }else if(view == beenButton){
            // Been Here
            addToBeen();
        }else if(view == instagramButton){
            // Go To Instagram Page
            launchInstagram();
        }else if(view == websiteButton){
            // Launch Website
            launchWebsite(website);
        }else if(view == favDealButton){
            // Add Deal To Favourites
            addDealToFavourite();
        }else if(view == menuButton){
            // View Menu Or Link
            launchMenu();
        }else if(view == bookButton){
            // Open Booking Url or Tel Link
            launchBookingAction();
        }else if(view == directionsButton){
            // Get Directions
            getDirections();
        }else if (view == useDealButton){
            // Open Deal
            useDeal();
        }
    }

    /**
     * Opens the Branch share sheet for a link carrying businessID as a control parameter, with a
     * fixed list of preferred channels. The listener callbacks are empty, so the outcome of a
     * share is not acted on.
     */
    private void shareBusiness(){

        BranchUniversalObject buo = new BranchUniversalObject();

        // The current time in milliseconds, added as "custom_random" so that each share carries a
        // different parameter value.
        String customRand = Long.toString(Calendar.getInstance().getTimeInMillis());

        LinkProperties lp = new LinkProperties().addControlParameter("businessID",businessID)
                .addControlParameter("custom_random", customRand);

        String message = "Check out " + businessName + " on the I Love Glasgow App.";

        buo.showShareSheet(this,
                lp,
                new ShareSheetStyle(this, "I Love Glasgow", message)
                        .setCopyUrlStyle(ContextCompat.getDrawable(this, R.drawable.ic_copy), "Copy", "Added to clipboard")
                        .setMoreOptionStyle(ContextCompat.getDrawable(this, R.drawable.ic_search), "Show more")
                        .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                        .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                        .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                        .addPreferredSharingOption(SharingHelper.SHARE_WITH.SNAPCHAT)
                        .addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
                        .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                        .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                        .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                        .setAsFullWidthStyle(true)
                        .setSharingTitle("Share With"),
                new Branch.BranchLinkShareListener() {
                    @Override
                    public void onShareLinkDialogLaunched() {
                    }
                    @Override
                    public void onShareLinkDialogDismissed() {
                    }
                    @Override
                    public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
                    }
                    @Override
                    public void onChannelSelected(String channelName) {
                    }
                });
    }

    /**
     * Runs after getMapAsync, on the thread the map calls back on. It parses the stored coordinate
     * strings, drops a titled marker and animates the camera to zoom 17, or hides the map and
     * directions when coordinates are absent.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        String businessNameString = businessName;

        double latForMap;
        int negLatFlag = 0;
        int negLongFlag = 0;
        double longForMap;
        // Both strings must be non-null and not "0"; if either one fails, the else branch hides
        // the map.
        if(busLat != null && busLong != null && !busLat.equalsIgnoreCase("0") && !busLong.equalsIgnoreCase("0")){
            // The sign is handled by hand. For "-4.25", every '-' is removed to give "4.25", which
            // parses to 4.25, and the flag then negates it to -4.25. The longitude below goes
            // through the same steps.
            if(busLat.startsWith("-")){
                busLat = busLat.replace("-","");
                negLatFlag = 1;
            }
            latForMap = Double.parseDouble(busLat);
            if (negLatFlag == 1){
                latForMap = latForMap * -1;
            }
            if(busLong.startsWith("-")){
                busLong = busLong.replace("-","");
                negLongFlag = 1;
            }
            longForMap = Double.parseDouble(busLong);
            if(negLongFlag == 1 ){
                longForMap = longForMap * -1;
            }

            LatLng busLatLng = new LatLng(longForMap, latForMap);

            // Saved so that getDirections can reuse the parsed numbers without parsing again.
            businessLongitude = longForMap;
            businessLatitude = latForMap;

            // The marker title is businessName as it was when the callback ran.
            googleMap.addMarker(new MarkerOptions().position(busLatLng).title(businessNameString));

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(longForMap, latForMap), 17f));
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no coordinates, the map view and the directions button are hidden, so
                    // directions are not offered.
                    mapFragment.getView().setVisibility(View.GONE);
                    directionsContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sets the icon for the state after the tap: a SKU missing from the list just read gets the
     * filled icon, a present one the empty icon. Then it passes the SKU and business ID to
     * AppUtils.addFavouritesArray. addToMustTry and addToBeen follow the same pattern with their
     * own lists.
     */
    private void addToFavourites(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                favIDs = AppUtils.getFavouritesArray(mContext);
                if(!favIDs.contains(businessSKU)){
                    favouriteButton.setImageResource(R.drawable.ic_favourited);
                }else{
                    favouriteButton.setImageResource(R.drawable.ic_favourite);
                }
                AppUtils.addFavouritesArray(mContext, businessSKU,businessID);
            }
        });
    }

    private void addToMustTry(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mustTryIDs = AppUtils.getMustTryArray(mContext);
                if(!mustTryIDs.contains(businessSKU)){
                    mustTryButton.setImageResource(R.drawable.ic_must_try_sel);
                }else{
                    mustTryButton.setImageResource(R.drawable.ic_must_try);
                }
                AppUtils.addMustTryArray(mContext, businessSKU, businessID);
            }
        });
    }

    private void addToBeen(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                beenIDs = AppUtils.getBeenArray(mContext);
                if(!beenIDs.contains(businessSKU)){
                    beenButton.setImageResource(R.drawable.ic_been_sel);
                }else{
                    beenButton.setImageResource(R.drawable.ic_been);
                }
                AppUtils.addBeenArray(mContext, businessSKU, businessID);
            }
        });
    }

    /**
     * Tries the Instagram app first by limiting the intent to its package with the "_u" profile
     * path. If no activity handles that, ActivityNotFoundException falls back to the plain web
     * profile URL in any viewer.
     */
    private void launchInstagram(){

        Uri uri = Uri.parse("http://instagram.com/_u/"+instagramHandle);
        Intent instagramAppIntent = new Intent(Intent.ACTION_VIEW, uri);

        instagramAppIntent.setPackage("com.instagram.android");

        try {
            startActivity(instagramAppIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + instagramHandle)));
        }
    }

    /**
     * Same flip as the business toggles, keyed by the SKU of the deal that getDeal stored: the
     * icon is chosen from the list read now, and then AppUtils.addDealFavArray receives the SKU.
     */
    private void addDealToFavourite(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dealFavouritesIDs = AppUtils.getDealFavsArray(mContext);

                if(!dealFavouritesIDs.contains(deal.getDealSKU())){
                    favDealButton.setBackground(mContext.getDrawable(R.drawable.ic_ilg_rec));
                }else{
                    favDealButton.setBackground(mContext.getDrawable(R.drawable.ic_favourite_lite));
                }

                AppUtils.addDealFavArray(mContext, deal.getDealSKU());
            }
        });
    }

    /**
     * Chooses how to open the menu link in a fixed order: a value that passes isValidUrl opens in
     * a viewer, one that passes isValidEmail opens a compose screen, and anything else is sent to
     * the dialler as "tel:" plus the value. "0" does nothing.
     */
    private void launchMenu(){

        String link;

        if(!menuLink.equalsIgnoreCase("0")){

            if(isValidUrl(menuLink)){

                link = menuLink;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }else{
                if(isValidEmail(menuLink)){
                    composeEmail(new String[] {menuLink});
                }else{
                    // ACTION_DIAL only opens the dialler with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + menuLink));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Addresses go in EXTRA_EMAIL with an empty subject. If no app resolves the intent, nothing
     * starts and the tap has no effect.
     */
    public void composeEmail(String[] addresses) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Only links that pass isValidUrl are opened. Any other non-"0" value does nothing when
     * tapped.
     */
    private void launchWebsite(String website){

        if(!website.equalsIgnoreCase("0")){
            if(isValidUrl(website)){
                String link = website;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }
        }
    }

    /**
     * Follows the same URL, then email, then phone order as launchMenu, applied to the booking
     * value; "0" does nothing.
     */
    private void launchBookingAction(){

        String link;

        if(!bookLinkNumber.equalsIgnoreCase("0")){

            if(isValidUrl(bookLinkNumber)){

                link = bookLinkNumber;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }else{
                if(isValidEmail(bookLinkNumber)){
                    composeEmail(new String[] {bookLinkNumber});
                }else{
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + bookLinkNumber));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Builds a maps URL whose daddr parameter comes from the coordinates saved in onMapReady, and
     * opens it with ACTION_VIEW.
     */
    private void getDirections(){
        String uri = "http://maps.google.com/maps?daddr=" + businessLongitude + "," + businessLatitude;
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(uri));
        startActivity(intent);
    }

    /**
     * Passes the stored deal as the "selectedDeal" extra with request code 0; when that screen
     * returns, onActivityResult re-runs the membership check.
     */
    private void useDeal(){

        Intent openDeal = new Intent(mContext, ViewDealActivity.class);
        openDeal.putExtra("selectedDeal",deal);
        startActivityForResult(openDeal,0);
    }

    /**
     * All three checks must pass: java.net.URL must parse the string, so a value with no scheme
     * throws and returns false, then URLUtil must accept it and Patterns.WEB_URL must match the
     * whole string.
     */
    public static boolean isValidUrl(String urlStr){
        boolean valid = true;
        try {
            URL url = new URL(urlStr);
            valid = URLUtil.isValidUrl(urlStr) && Patterns.WEB_URL.matcher(urlStr).matches();
        } catch (MalformedURLException e) {
            valid = false;
        }
        return valid;
    }

    /**
     * Null returns false; otherwise the whole string must match Patterns.EMAIL_ADDRESS.
     */
    public static boolean isValidEmail(CharSequence target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    /**
     * Unlocks the deal views directly only when app settings exist, have an ID and do not require
     * a subscription login. Missing settings, a null ID or a required login all go to
     * updateMembershipUI.
     */
    private void checkNeedsSignUp(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AppSetting appSettings = AppUtils.getAppSettings(mContext);

                if(appSettings != null){
                    if(appSettings.getId() != null){
                        if(appSettings.getSubscriptionLoginRequired()){
                            //账号登陆
                            updateMembershipUI();
                        }else{
                            dealDescriptionTextView.setVisibility(View.VISIBLE);
                            dealNameTextView.setVisibility(View.VISIBLE);
                            favDealButton.setVisibility(View.VISIBLE);
                            useDealButton.setText(mContext.getString(R.string.use_deal));
                        }
                    }else{
                        updateMembershipUI();
                    }
                }else{
                    updateMembershipUI();
                }
            }
        });
    }

    /**
     * Runs on the UI thread through its caller. A stored user with a token is checked with the
     * server; no user, or a user without a token, gets the locked "unlock deals" text with the
     * deal-favourite button hidden.
     */
    private void updateMembershipUI(){

        ILGUser userObject = AppUtils.getUserObject(mContext);

        if(userObject != null){
            if(userObject.getToken() != null){
                getAccount(userObject);
            }else{
                //注册
                dealDescriptionTextView.setText(mContext.getString(R.string.unlock_deals_desc));
                dealNameTextView.setText(mContext.getString(R.string.unlock_deals));
                favDealButton.setVisibility(View.INVISIBLE);
                useDealButton.setText(mContext.getString(R.string.view_deal));
            }
        }else{
            //注册
            dealDescriptionTextView.setText(mContext.getString(R.string.unlock_deals_desc));
            dealNameTextView.setText(mContext.getString(R.string.unlock_deals));
            favDealButton.setVisibility(View.INVISIBLE);
            useDealButton.setText(mContext.getString(R.string.view_deal));
        }
    }

    /**
     * Checks the stored token with the server. Success unlocks the deal views. A failure or an
     * exception clears the stored user and opens MainNavigationActivity.
     */
    private void getAccount(ILGUser ilgUser){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The network call runs on this worker thread, so a successful response has to
                    // post its view changes back to the UI thread.
                    UserAPI.getGetMe(ilgUser.getToken(), new UserAPI.APIGetMeCallback() {
                        @Override
                        public void onResponse(ILGUser user, String statusMessage, boolean success) {
                            if(success){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dealDescriptionTextView.setVisibility(View.VISIBLE);
                                        dealNameTextView.setVisibility(View.VISIBLE);
                                        favDealButton.setVisibility(View.VISIBLE);
                                        useDealButton.setText(mContext.getString(R.string.use_deal));
                                    }
                                });
                            }else{
                                logoutAndReturn();
                            }
                        }
                    });
                }catch (Exception e){
                    logoutAndReturn();
                }
            }
        }).start();
    }

    private void logoutAndReturn(){
        // The stored user is cleared before MainNavigationActivity starts, so it starts signed out.
        AppUtils.clearUserOnLogout(mContext);
        startActivity(new Intent(mContext, MainNavigationActivity.class));
    }

    /**
     * Ignores the request and result codes; any return to this screen re-checks membership, since
     * the deal screen may have changed the sign-in state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkNeedsSignUp();
    }

    /**
     * Posts the dialog to the UI thread, so worker threads and fetch callbacks can call this
     * directly.
     */
    public void genericErrorMessage(String header, String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GenericDialog.showGenericDialog(mContext, BusinessProfileActivity.this, header, mContext.getString(R.string.ok), "ERROR", message);
            }
        });
    }
}
