/*
 * Binds a list of Deal objects into row_deal rows of a RecyclerView and reports taps back through
 * a DealSelectedInterface. Each bind fills the three text views, loads the deal's business profile
 * picture through Picasso as a rounded 500x500 crop, and sets the favourite icon from the
 * favourites list AppUtils returns for the context. The use and favourite buttons report the row
 * position, and the business name reports the deal's id. The adapter keeps the caller's list
 * itself rather than a copy, so a reported position indexes that same list on the caller's side.
 */
package com.fenvivel.ilg.Deals;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Models.Deal;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.RoundedTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class DealsAdapter extends RecyclerView.Adapter<DealsAdapter.ViewHolder> {

    private       List<Deal>             deals                 = new ArrayList<>();
    private       Context                context;
    private       DealSelectedInterface  dealSelectedInterface;

    public DealsAdapter(Context mContext, List<Deal> deals, DealSelectedInterface dealSelectedInterface) {
        // The empty list from the field initializer is dropped here; from now on getItemCount and
        // every bind read the caller's list.
        this.deals = deals;
        this.context = mContext;
        this.dealSelectedInterface = dealSelectedInterface;
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_deal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DealsAdapter.ViewHolder holder, int position) {
        // The click listeners below capture this bind-time position and this deal, so each tap
        // reports the row as it was when it was last bound.
        Deal deal = deals.get(position);

        String businessName = deal.getBusinessName();
        holder.dealBusinessNameTextView.setText(businessName);

        String dealTitle = deal.getDealTitle();
        holder.dealNameTextView.setText(dealTitle);

        String dealDescription = deal.getDealDescription();
        holder.dealDescriptionTextView.setText(dealDescription);

        String dealImageString = deal.getBusinessProfilePicUrl();
        Transformation transformation = new RoundedTransform();

        // The picture is scaled to fill a 500x500 square, cropped from the centre, and then passed
        // through the rounded transform, in that order.
        Picasso.get()
                .load(dealImageString)
                .resize(500, 500)
                .centerCrop()
                .transform(transformation)
                .into(holder.dealImageView);

        holder.useDealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealSelectedInterface.selectedDeal(position);
            };
        });

        // Both branches set a background, so a recycled row never keeps the icon of the deal it
        // showed before; the favourites list is read again on each bind.
        ArrayList<String> favouritesArray = AppUtils.getDealFavsArray(context);
        if (favouritesArray.contains(deal.getDealSKU()) == false) {
            Drawable favLite = context.getDrawable(R.drawable.ic_favourite_lite);
            holder.favouriteDealButton.setBackground(favLite);
        } else {
            Drawable fav = context.getDrawable(R.drawable.ic_favourited);
            holder.favouriteDealButton.setBackground(fav);
        }

        holder.favouriteDealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is flipped from the state read before the callback runs. For example, a
                // SKU not yet in the list gets the filled icon at once, and only then is
                // selectedDealToFavourite told about the position.
                ArrayList<String> favouritesArray = AppUtils.getDealFavsArray(context);
                if (favouritesArray.contains(deal.getDealSKU()) == false) {
                    Drawable fav = context.getDrawable(R.drawable.ic_favourited);
                    holder.favouriteDealButton.setBackground(fav);
                } else {
                    Drawable favLite = context.getDrawable(R.drawable.ic_favourite_lite);
                    holder.favouriteDealButton.setBackground(favLite);
                }

                dealSelectedInterface.selectedDealToFavourite(position);
            };
        });

        holder.dealBusinessNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value passed as the business identifier is the deal's own id.
                dealSelectedInterface.selectedDealBusinessName(deal.getId());
            };
        });

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type is enough.
        return 0;
    }

    /**
     * Looks up the row's views once per inflated row so that each bind only sets values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mainContainer;
        private TextView         dealBusinessNameTextView;
        private ImageView        dealImageView;
        private TextView         dealNameTextView;
        private TextView         dealDescriptionTextView;
        private TextView         useDealButton;
        private TextView         favouriteDealButton;
        private ConstraintLayout dealContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            mainContainer = itemView.findViewById(R.id.container);
            dealBusinessNameTextView = itemView.findViewById(R.id.deal_business_name_text_view);
            dealImageView = itemView.findViewById(R.id.deal_image_view);
            dealNameTextView = itemView.findViewById(R.id.deal_name_text_view);
            dealDescriptionTextView = itemView.findViewById(R.id.deal_description_text_view);
            useDealButton = itemView.findViewById(R.id.use_deal_button);
            favouriteDealButton = itemView.findViewById(R.id.favourite_deal_button);
            dealContainer = itemView.findViewById(R.id.deal_container);
            // Makes the container clip its children to its outline, so the row content follows the
            // container's shape.
            dealContainer.setClipToOutline(true);
        }
    }
}
