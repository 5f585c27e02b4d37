/*
 * Turns onboarding page models into ViewPager pages, each inflated from one layout and styled by
 * its position. instantiateItem looks up every child view into a local ViewHolder. It applies
 * fixed styling for position 0, with a sample card and the extra sections blank, or for position
 * 1, with a background image and three further titled sections. It then fills the main title and
 * HTML description from the model. The buttons forward to the DoneOnboardingInterface given at
 * construction, and the inflated layout is the key the pager uses to match and remove pages.
 */
package com.fenvivel.ilg;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.fenvivel.ilg.Models.OnboardingPage;

import java.util.ArrayList;
import java.util.List;

public class OnboardingAdapter extends PagerAdapter {

  /**
   * Replaced by the constructor with the caller's own list, not a copy, so the pager must be told
   * through notifyDataSetChanged if that list changes.
   */
  List<OnboardingPage> onboardingPages = new ArrayList<>();

  private Context mContext;

  DoneOnboardingInterface doneOnboardingInterface;

  public OnboardingAdapter(Context context,
                           List<OnboardingPage> onboardingPages,
                           DoneOnboardingInterface doneOnboardingInterface) {

    mContext = context;
    this.onboardingPages = onboardingPages;
    this.doneOnboardingInterface = doneOnboardingInterface;

  }

  @Override
  public int getCount() {
    return onboardingPages.size();
  }

  @Override
  public Object instantiateItem(ViewGroup collection, int position) {
    // attachToRoot is false, so the layout comes back unattached and is added to the pager
    // explicitly below, which instantiateItem must do itself.
    final ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext)
      .inflate(R.layout.page_onboarding, collection, false);

    // The holder lives only for this call and is not attached to the view, so each page repeats
    // the lookups.
    final ViewHolder holder = new ViewHolder();
    holder.headerImageView = layout.findViewById(R.id.header_image_view);
    holder.sampleCardImageView = layout.findViewById(R.id.sample_card_image_view);
    holder.backgroundContainerView = layout.findViewById(R.id.background_image_container);
    holder.backgroundImageView = layout.findViewById(R.id.background_image_view);
    holder.headerTextView = layout.findViewById(R.id.title_text_view);
    holder.bodyTextView = layout.findViewById(R.id.description_text_view);
    holder.secondaryHeaderTextView = layout.findViewById(R.id.secondary_title_text_view);
    holder.secondaryBodyTextView = layout.findViewById(R.id.secondary_description_text_view);
    holder.thirdlyHeaderTextView = layout.findViewById(R.id.thirdly_title_text_view);
    holder.thirdlyBodyTextView = layout.findViewById(R.id.thirdly_description_text_view);
    holder.fourthlyHeaderTextView = layout.findViewById(R.id.fourthly_title_text_view);
    holder.fourthlyBodyTextView = layout.findViewById(R.id.fourthly_description_text_view);
    holder.gotItButton = layout.findViewById(R.id.got_it_button);
    holder.skipButton = layout.findViewById(R.id.skip_button);

    collection.addView(layout);

    final OnboardingPage onboardingPage = onboardingPages.get(position);

    // Only positions 0 and 1 have styling branches; any later page keeps the layout's defaults and
    // gets just the title and description set below.
    if(position == 0){

      // First page: plain header and sample card, no secondary sections.

      holder.backgroundContainerView.setVisibility(View.GONE);

      holder.headerImageView.setBackgroundResource(R.drawable.i_love_glasgow);

      holder.headerTextView.setTextColor(mContext.getColor(R.color.colorILGRed));
      holder.bodyTextView.setTextColor(mContext.getColor(R.color.colorAccent));

      holder.skipButton.setVisibility(View.GONE);

      holder.sampleCardImageView.setVisibility(View.VISIBLE);

      // Cleared so the first page shows no secondary, third or fourth section text.
      holder.secondaryHeaderTextView.setText("");
      holder.secondaryBodyTextView.setText("");

      holder.thirdlyHeaderTextView.setText("");
      holder.thirdlyBodyTextView.setText("");

      holder.fourthlyHeaderTextView.setText("");
      holder.fourthlyBodyTextView.setText("");

    } else if (position == 1){

      holder.backgroundContainerView.setVisibility(View.VISIBLE);

      holder.headerImageView.setBackgroundResource(R.drawable.ilg_logo_lite);

      holder.skipButton.setVisibility(View.GONE);

      holder.sampleCardImageView.setVisibility(View.GONE);

      holder.headerTextView.setTextColor(mContext.getColor(R.color.colorILGRed));
      holder.bodyTextView.setTextColor(mContext.getColor(R.color.colorPrimary));

      // Needs the model's secondary title and description; the activity supplies both for its
      // second page, while its first page holds null there.
      holder.secondaryHeaderTextView.setText(onboardingPage.getSecondaryPageTitle());
      final Spanned secondaryBody = HtmlCompat.fromHtml(onboardingPage.getSecondaryPageDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY);
      holder.secondaryBodyTextView.setText(secondaryBody);

      holder.secondaryHeaderTextView.setTextColor(mContext.getColor(R.color.colorILGRed));
      holder.secondaryBodyTextView.setTextColor(mContext.getColor(R.color.colorPrimary));


      // The third and fourth sections come from string resources, not from the model, so they stay
      // the same whatever page data is passed in.
      holder.backgroundImageView.setImageDrawable(mContext.getDrawable(R.drawable.onboard1));

      final Spanned thirdlyBody = HtmlCompat.fromHtml(mContext.getString(R.string.onboard_description4), HtmlCompat.FROM_HTML_MODE_LEGACY);
      holder.thirdlyHeaderTextView.setText(mContext.getString(R.string.onboard_header4));
      holder.thirdlyBodyTextView.setText(thirdlyBody);

      holder.thirdlyHeaderTextView.setTextColor(mContext.getColor(R.color.colorILGRed));
      holder.thirdlyBodyTextView.setTextColor(mContext.getColor(R.color.colorPrimary));

      final Spanned fourthlyBody = HtmlCompat.fromHtml(mContext.getString(R.string.onboard_description5), HtmlCompat.FROM_HTML_MODE_LEGACY);
      holder.fourthlyHeaderTextView.setText(mContext.getString(R.string.onboard_header5));
      holder.fourthlyBodyTextView.setText(fourthlyBody);

      holder.fourthlyHeaderTextView.setTextColor(mContext.getColor(R.color.colorILGRed));
      holder.fourthlyBodyTextView.setTextColor(mContext.getColor(R.color.colorPrimary));

      // This overrides the GONE set earlier in this branch, so the skip button ends up visible on
      // page 1 only.
      holder.skipButton.setVisibility(View.VISIBLE);


    }

    holder.headerTextView.setText(onboardingPage.getPageTitle());
    // FROM_HTML_MODE_LEGACY lets description strings carry markup such as bold tags, which is
    // shown as styled text rather than literally.
    final Spanned body = HtmlCompat.fromHtml(onboardingPage.getPageDescription(), HtmlCompat.FROM_HTML_MODE_LEGACY);
    holder.bodyTextView.setText(body);

    // With the two pages the activity builds, size() - 1 is 1, so "Got it" appears on the second
    // page; on other pages its visibility is left as the layout declares it.
    if (position == onboardingPages.size() - 1) {
      holder.gotItButton.setVisibility(View.VISIBLE);
    }
    // Both listeners are attached on every page, even where the button is hidden.
    holder.gotItButton.setOnClickListener(
      new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          doneOnboardingInterface.joinAfterOnboarding();
        }
      });

    holder.skipButton.setOnClickListener(
        new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        doneOnboardingInterface.doneOnboarding();
      }
    });

    return layout;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    // The object returned by instantiateItem is the page view itself, so equality of view and key
    // decides the match.
    return view.equals(o);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The key object is the inflated page, so it can be removed from the container directly.
    container.removeView((View) object);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are just the zero-based index as text, for example "0" and "1".
    return String.valueOf(position);
  }

  class ViewHolder {

    ImageView headerImageView;
    ImageView sampleCardImageView;
    TextView headerTextView;
    TextView bodyTextView;
    Button gotItButton;
    Button skipButton;

    TextView secondaryHeaderTextView;
    TextView secondaryBodyTextView;

    ConstraintLayout backgroundContainerView;
    ImageView backgroundImageView;
    TextView thirdlyHeaderTextView;
    TextView thirdlyBodyTextView;
    TextView fourthlyHeaderTextView;
    TextView fourthlyBodyTextView;

  }

}
