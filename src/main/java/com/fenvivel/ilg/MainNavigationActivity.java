/*
 * Hosts the app's main screen, a bottom navigation bar tied to a navigation host, and starts
 * Branch sessions around the activity lifecycle. In onCreate, a launch URI that contains the
 * expected deep-link prefix starts a session whose callback reads a "businessID" from the
 * referring parameters and opens BusinessProfileActivity with it. onStart then starts a session
 * with the listener field, and onNewIntent stores the new intent before re-initialising the
 * session.
 */
package com.fenvivel.ilg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvivel.ilg.Businesses.BusinessProfileActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

public class MainNavigationActivity extends AppCompatActivity {

    /**
     * Callback for the sessions started in onStart and onNewIntent; it ignores both the parameters
     * and any error.
     */
    private Branch.BranchReferralInitListener branchReferralInitListener =
            new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_nearby)
                .build();
        // The controller is found through the fragment host in the inflated layout, so this must
        // follow setContentView; linking it to the bar makes each menu tap navigate to the
        // destination with the same id.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);

        // Handle deep links from Branch.io.
        Uri data = getIntent().getData();
        // The null check comes first, so a launch without a URI, such as one from the launcher,
        // skips the deep-link session entirely.
        if (data != null && data.toString().contains("https://deeplink.example/")) {

            Branch.sessionBuilder(this).withCallback(new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    if (error == null) {
                        Log.i("BRANCH SDK", referringParams.toString());

                        try {
                            // getString throws JSONException when the key is absent, in which case
                            // the catch below only prints the trace and no profile screen is
                            // opened.
                            String businessID = referringParams.getString("businessID");
                            Intent businessProfile = new Intent(getApplicationContext(), BusinessProfileActivity.class);
                            businessProfile.putExtra("businessID", businessID);
                            // Started from the activity rather than the application context, so
                            // the new screen joins the current task without needing a new-task
                            // flag.
                            MainNavigationActivity.this.startActivity(businessProfile);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("BRANCH SDK", error.getMessage());
                    }
                }
            }).withData(getIntent().getData()).init();

            // first time install content
            JSONObject params = Branch.getInstance().getLatestReferringParams();
            Branch.getInstance().getFirstReferringParams();

            Log.d("", "");

        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, and on first launch after onCreate; a null intent passes null data
        // to the session.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener)
                .withData(this.getIntent() != null ? this.getIntent().getData() : null)
                .init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls, including the one in onStart,
        // see the newest link instead of the one that launched the activity.
        this.setIntent(intent);

        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
