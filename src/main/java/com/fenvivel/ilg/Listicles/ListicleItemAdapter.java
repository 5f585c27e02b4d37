/*
 * Binds a list of listicle items into RecyclerView rows that show a name, a description and a
 * rounded image. Tapping a row's name text reports that item's business ID to the
 * ListicleBusinessSelected callback given at construction, unless the ID is null or "0".
 */
package com.fenvivel.ilg.Listicles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Models.ListicleItem;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.RoundedTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ListicleItemAdapter extends RecyclerView.Adapter<ListicleItemAdapter.ViewHolder> {

    private List<ListicleItem> listicleItems = new ArrayList<>();
    private Context context;
    ListicleBusinessSelected listicleBusinessSelected;

    public ListicleItemAdapter(Context context, List<ListicleItem> listicleItems, ListicleBusinessSelected listicleBusinessSelected) {
        // Stores the caller's list itself, so the item count and positions follow whatever that
        // list holds.
        this.listicleItems = listicleItems;
        this.context = context;
        this.listicleBusinessSelected = listicleBusinessSelected;
    }

    @Override
    public int getItemCount() {
        return listicleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single row layout is used for every item.
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ListicleItem listicleItem = listicleItems.get(position);

        String itemName = listicleItem.getListicleItemName();
        holder.listicleItemNameTextView.setText(itemName);

        String itemDescription = listicleItem.getListicleItemDescription();
        holder.listicleItemDescriptionTextView.setText(itemDescription);

        String itemImageUrl = listicleItem.getListicleItemImageUrl();
        RoundedTransform transformation = new RoundedTransform();
        // Picasso fetches the image URL, scales and centre-crops it to 500 by 500 pixels, then
        // applies RoundedTransform before setting it on the row's image view.
        Picasso.get().load(itemImageUrl).resize(500, 500).centerCrop().transform(transformation).into(holder.listicleItemImageView);

        // Only the name text is clickable; a new listener is set on every bind, replacing the one
        // left on a recycled row.
        holder.listicleItemNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null ID or the value "0" is ignored, so the callback is not called for it.
                if (listicleItem.getBusinessID() != null && !listicleItem.getBusinessID().equals("0")) {
                    listicleBusinessSelected.selectedBusinessID(listicleItem.getBusinessID());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listicle_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mainContainer;

        private FrameLayout imageContainer;

        private TextView listicleItemNameTextView;
        private ImageView listicleItemImageView;
        private TextView listicleItemDescriptionTextView;

        public ViewHolder(View itemView) {

            super(itemView);

            this.mainContainer = itemView.findViewById(R.id.container);

            this.imageContainer = itemView.findViewById(R.id.image_container);
            // Clips the image to the container's outline so the picture follows the container's
            // shape.
            this.imageContainer.setClipToOutline(true);

            this.listicleItemNameTextView = itemView.findViewById(R.id.listicle_item_name_text_view);
            this.listicleItemDescriptionTextView = itemView.findViewById(R.id.listicle_item_description_text_view);
            this.listicleItemImageView = itemView.findViewById(R.id.listicle_item_picture_image_view);

        }
    }
}
