/*
 * Binds Listicle objects to dashboard cells that show a title and a Picasso-loaded cover image,
 * and shows only the first ten entries of the list. A tap reports the card's position to
 * DashboardSelectInterface.listicleSelected. Because only the head of the list is shown, that
 * position is also the index in the full list.
 */
package com.fenvivel.ilg.Dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Dashboard.DashboardSelectInterface;
import com.fenvivel.ilg.Models.Listicle;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.RoundedTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ListicleAdapter extends RecyclerView.Adapter<ListicleAdapter.ViewHolder> {

    private List<Listicle> listicles = new ArrayList<>();
    private Context context;
    DashboardSelectInterface dashboardSelectInterface;


    public ListicleAdapter(Context context, List<Listicle> listicles,
    DashboardSelectInterface dashboardSelectInterface){
        // The list is kept by reference, and the cap in getItemCount applies to whatever the list
        // holds when RecyclerView next asks.
        this.listicles = listicles;
        this.context = context;
        this.dashboardSelectInterface = dashboardSelectInterface;
    }

    // the dashboard shows at most 10 listicles
    @Override
    public int getItemCount() {
        // For example, 14 listicles give 10 cells and 3 give 3; the cells are always the list's
        // first entries, at positions 0 to 9.
        if (listicles.size() < 10) {
            return listicles.size();
        }
        else return 10;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View listItem = layoutInflater.inflate(R.layout.cell_listicle_dashboard, viewGroup, false);
        return new ViewHolder(listItem);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Listicle listicle = listicles.get(position);

        String listicleTitle = listicle.getListicleTitle();
        holder.listicleNameTextView.setText(listicleTitle);

        String coverUrl = listicle.getListicleCoverImageUrl();

        RoundedTransform transformation = new RoundedTransform();

        // Loading works as on the business cards: a 500 by 500 centre crop, then the rounding
        // transform, loaded asynchronously into the cell's image view.
        Picasso.get()
                .load(coverUrl).resize(500,500)
                .centerCrop().transform(transformation)
                .into(holder.listicleImageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is at most 9 here, since no higher position is ever bound.
                dashboardSelectInterface.listicleSelected(position);
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout imageContainer;
        private ImageView listicleImageView;
        private TextView listicleNameTextView;

        public ViewHolder(View itemView) {

            super(itemView);
            // Clipping to the container's outline trims the image to the container's background
            // shape, so any corners shaped there also apply to the picture.
            this.imageContainer = itemView.findViewById(R.id.image_container);
            this.imageContainer.setClipToOutline(true);
            this.listicleImageView = itemView.findViewById(R.id.listicle_picture_image_view);
            this.listicleNameTextView = itemView.findViewById(R.id.listicle_name_text_view);


        }
    }

}
