/*
 * Shows movies as normal list rows (item_list_normal) with poster, title, date and rank, and opens
 * the movie details screen when a row's poster is tapped. Rows are filled from the ModelData list
 * by position. A tap copies the movie's id, title, HD and SD values, poster, cover, plot, date,
 * rank and genre into extras on an intent for MainActivityMoviesDetails. That intent goes to
 * AdsController.ShowAdsInterstitial once adCounter has been incremented. Building the adapter also
 * triggers AdsController.LoadAdsInterstitial with the context cast to Activity.
 */
package com.studio.ah.casaphobie.Adapters.AdapterMovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.studio.ah.casaphobie.Activities.MainActivityMoviesDetails;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Models.ModelData;
import com.studio.ah.casaphobie.R;

import java.util.List;

public class AdapterListMoviesNormal extends RecyclerView.Adapter<AdapterListMoviesNormal.ViewHolder>{
    List<ModelData> modelData;
    Context context;

    public AdapterListMoviesNormal(List<ModelData> modelData, Context context) {
        this.context = context;
        this.modelData = modelData;
        // A Context that is not an Activity fails this cast with ClassCastException during
        // construction.
        AdsController.LoadAdsInterstitial((Activity) context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the inflated row to its own layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_normal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterListMoviesNormal.ViewHolder holder, int position) {
        holder.TvName.setText(modelData.get(position).getTitle());
        holder.TvDate.setText(modelData.get(position).getDate());
        holder.TvRating.setText(modelData.get(position).getRank());
        // The poster loads asynchronously through Picasso, which cancels an older request on the
        // same ImageView. A reused row therefore shows this movie's poster, not the previous
        // one's.
        Picasso.get().load(modelData.get(position).getPoster()).into(holder.IvPoster);
    }

    @Override
    public int getItemCount() {
        // Null data is reported as zero rows, so the list renders empty rather than crashing.
        return modelData != null ? modelData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView IvPoster;
        public RelativeLayout LayoutPoster;
        public TextView TvName;
        public TextView TvDate;
        public TextView TvRating;

        public ViewHolder(View itemView) {
            super(itemView);

            LayoutPoster = itemView.findViewById(R.id.LayoutPoster);
            TvName = itemView.findViewById(R.id.TvName);
            TvDate = itemView.findViewById(R.id.TvDate);
            TvRating = itemView.findViewById(R.id.TvRating);
            IvPoster = itemView.findViewById(R.id.IvPoster);
            // The click listener is set only on the poster, so tapping the row's text does not
            // open anything.
            IvPoster.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // When the adapter position is NO_POSITION, the row is no longer tied to an entry, so
            // the tap is dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) openItem(v,position);
        }
    }

    private void openItem(View v, final int position) {
        // The shared static count is raised first, so ShowAdsInterstitial works with a value that
        // already includes this tap.
        AdsController.adCounter++;
        // The extras are looked up in modelData at tap time using the clicked position.
        // FLAG_ACTIVITY_NO_ANIMATION, set through setFlags, replaces any earlier flags and
        // suppresses the opening transition.
        AdsController.ShowAdsInterstitial((Activity) v.getContext(), new Intent(v.getContext(), MainActivityMoviesDetails.class)
                .putExtra("KEY_MOVIES_ID" , modelData.get(position).getId())
                .putExtra("KEY_MOVIES_NAME" , modelData.get(position).getTitle())
                .putExtra("KEY_MOVIES_HD" , modelData.get(position).getHD())
                .putExtra("KEY_MOVIES_SD" , modelData.get(position).getSD())
                .putExtra("KEY_MOVIES_POSTER" , modelData.get(position).getPoster())
                .putExtra("KEY_MOVIES_COVER" , modelData.get(position).getCover())
                .putExtra("KEY_MOVIES_PLOT" , modelData.get(position).getInfo())
                .putExtra("KEY_MOVIES_DATE" , modelData.get(position).getDate())
                .putExtra("KEY_MOVIES_RANK" , modelData.get(position).getRank())
                .putExtra("KEY_MOVIES_GENRES" , modelData.get(position).getGenre())
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), 0);
    }
}
