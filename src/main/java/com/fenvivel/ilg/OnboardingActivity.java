/*
 * Shows a two-page onboarding pager, then hands over to the main screen. onCreate builds the page
 * models from string resources. The first page has no secondary texts, and the second carries
 * header3 and description3 as its secondary section. It passes them to OnboardingAdapter together
 * with this activity as the callback. The adapter's buttons call doneOnboarding or
 * joinAfterOnboarding, each of which waits one second, saves two opposite joining flags through
 * AppUtils and restarts the task at MainNavigationActivity.
 */
package com.fenvivel.ilg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.fenvivel.ilg.Models.OnboardingPage;
import com.fenvivel.ilg.Utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends AppCompatActivity implements View.OnClickListener, DoneOnboardingInterface {

  private Context mContext;
  private ViewPagerIndicator mViewPagerIndicator;
  private ViewPager mViewPager;

  /**
   * Registered with the indicator in onCreate; all three callbacks are empty, so page changes
   * trigger nothing here.
   */
  private final ViewPager.OnPageChangeListener mOnPageChangeListener =
    new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
      }
      @Override public void onPageScrolled(int position, float positionOffset, int pixelOffset) { }
      @Override public void onPageScrollStateChanged(int state) { }
    };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_onboarding);

    // Kept in a field because the delayed runnables below use it after onCreate has returned.
    mContext = this;

    mViewPagerIndicator = findViewById(R.id.view_pager_indicator);
    mViewPager = findViewById(R.id.view_pager);

    final List<OnboardingPage> onboardingPageList = new ArrayList<>();
    // The two null arguments leave this page without a secondary title and description; the
    // adapter blanks those views for position 0 anyway.
    onboardingPageList.add(new OnboardingPage(
      mContext.getString(R.string.onboard_header1),
      mContext.getString(R.string.onboard_description1),
      null,
      null
    ));

    onboardingPageList.add(new OnboardingPage(
      mContext.getString(R.string.onboard_header2),
      mContext.getString(R.string.onboard_description2),
      mContext.getString(R.string.onboard_header3),
      mContext.getString(R.string.onboard_description3)
    ));

    // The adapter keeps this list itself, so its page count is the two entries added above, and
    // its last page, index 1, is the one that gets the "Got it" button.
    final OnboardingAdapter onboardingAdapter = new OnboardingAdapter(mContext, onboardingPageList, this);
    mViewPager.setAdapter(onboardingAdapter);

    mViewPagerIndicator.setupWithViewPager(mViewPager);
    mViewPagerIndicator.addOnPageChangeListener(mOnPageChangeListener);
  }

  @Override
  public void onClick(View v) {
  }

  /**
   * Triggered by the skip button: opens the main screen without joining.
   */
  @Override
  public void doneOnboarding() {
    // The runnable runs on the main thread about 1000 ms after the tap; each call posts its own
    // runnable.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        // Both flags are written before startActivity is called; here joining is false and
        // logging-joining is true, the reverse of joinAfterOnboarding.
        AppUtils.saveIsJoining(mContext, false);
        AppUtils.saveIsLoggingJoining(mContext, true);

        Intent intent = new Intent(getApplicationContext(), MainNavigationActivity.class);
        // Start the main screen as the root of a fresh task, so the user can't go back here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Replaces the default window animation for this switch with a fade out of onboarding and
        // a fade in of the main screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }
    }, 1000);
  }

  /**
   * Triggered by the "Got it" button: opens the main screen in joining mode.
   */
  @Override
  public void joinAfterOnboarding() {
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        // Same steps as doneOnboarding with the flag values swapped: joining true, logging-joining
        // false.
        AppUtils.saveIsJoining(mContext, true);
        AppUtils.saveIsLoggingJoining(mContext, false);

        Intent intent = new Intent(getApplicationContext(), MainNavigationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      }
    }, 1000);

  }

}
