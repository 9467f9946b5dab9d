/*
 * Shows series in item_list_normal rows, binding title, date, rank and a Picasso poster, and opens
 * a details screen when a poster is tapped. The constructor calls
 * AdsController.LoadAdsInterstitial. A tap on a poster goes through the holder's onClick to
 * openItem. openItem raises AdsController.adCounter and passes ShowAdsInterstitial an Intent for
 * MainActivitySeriesDetails that holds the tapped item's id, title, poster, cover, info, date,
 * rank and genre.
 */
package com.studio.ah.casaphobie.Adapters.AdapterSeries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.studio.ah.casaphobie.Activities.MainActivitySeriesDetails;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Models.ModelData;
import com.studio.ah.casaphobie.R;

import java.util.List;

public class AdapterListSeriesNormal extends RecyclerView.Adapter<AdapterListSeriesNormal.ViewHolder> {
    /**
     * May be null. getItemCount then returns 0, so onBindViewHolder is never asked to read it.
     */
    List<ModelData> modelData;
    Context context;

    /**
     * Throws ClassCastException unless the given Context is an Activity, because of the cast
     * passed to LoadAdsInterstitial.
     */
    public AdapterListSeriesNormal(List<ModelData> modelData, Context context) {
        this.context = context;
        this.modelData = modelData;
        AdsController.LoadAdsInterstitial((Activity) context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView adds the row to parent itself, which is why attachToRoot is false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_normal,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Binding only fills views. The click wiring stays in the holder, so recycled rows keep
        // working without new listeners.
        holder.TvName.setText(modelData.get(position).getTitle());
        holder.TvDate.setText(modelData.get(position).getDate());
        holder.TvRating.setText(modelData.get(position).getRank());
        Picasso.get().load(modelData.get(position).getPoster()).into(holder.IvPoster);


    }

    @Override
    public int getItemCount() {
        if (modelData != null)
            return modelData.size();
        else
            return 0;
    }

    /**
     * Opens the series details screen, showing an interstitial ad first
     */
    private void openItem(View view, int position) {
        // The increment happens first, so ShowAdsInterstitial sees the count that includes this
        // tap.
        AdsController.adCounter++;
        // AdsController receives the Intent and 0 rather than the adapter calling startActivity
        // itself. Each extra is read from the same position.
        AdsController.ShowAdsInterstitial((Activity) view.getContext(),
                new Intent(view.getContext(), MainActivitySeriesDetails.class)
                        .putExtra("KEY_SERIES_ID", modelData.get(position).getId())
                        .putExtra("KEY_SERIES_NAME", modelData.get(position).getTitle())
                        .putExtra("KEY_SERIES_POSTER", modelData.get(position).getPoster())
                        .putExtra("KEY_SERIES_COVER", modelData.get(position).getCover())
                        .putExtra("KEY_SERIES_PLOT", modelData.get(position).getInfo())
                        .putExtra("KEY_SERIES_DATE", modelData.get(position).getDate())
                        .putExtra("KEY_SERIES_RANK", modelData.get(position).getRank())
                        .putExtra("KEY_SERIES_GENRES", modelData.get(position).getGenre())
                        .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION),0);
    }

    /**
     * An inner class rather than static, so onClick can call the enclosing adapter's private
     * openItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout LayoutPoster;
        public TextView TvName;
        public TextView TvDate;
        public TextView TvRating;
        public ImageView IvPoster;

        public ViewHolder(View view) {
            super(view);

            LayoutPoster = view.findViewById(R.id.LayoutPoster);
            TvName = itemView.findViewById(R.id.TvName);
            TvDate = itemView.findViewById(R.id.TvDate);
            TvRating = itemView.findViewById(R.id.TvRating);
            IvPoster = itemView.findViewById(R.id.IvPoster);

            // Only IvPoster opens the details, so taps on the text views or LayoutPoster have no
            // effect.
            IvPoster.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up when tapped rather than at bind time, so later list
            // changes still resolve to the shown item. NO_POSITION, seen while the holder is being
            // removed, is ignored to avoid an out-of-range get.
            int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) openItem(v, pos);
        }
    }
}
