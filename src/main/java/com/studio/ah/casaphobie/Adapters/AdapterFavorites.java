/*
 * Binds a list of stored favorites, each either a series or a movie, to grid cells that show
 * title, date, rank and poster. A tap on a poster reads the row's position at click time and
 * passes it to openItem. openItem picks the details screen by the item's data tag and hands the
 * filled intent to AdsController.ShowAdsInterstitial instead of starting it directly. Series and
 * movie entries use separate sets of extra keys, matching what each details screen reads.
 */
package com.studio.ah.casaphobie.Adapters;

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
import com.studio.ah.casaphobie.Activities.MainActivityMoviesDetails;
import com.studio.ah.casaphobie.Activities.MainActivitySeriesDetails;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Models.ModelFavorites;
import com.studio.ah.casaphobie.R;

import java.util.List;

public class AdapterFavorites extends RecyclerView.Adapter<AdapterFavorites.ViewHolder> {
    List<ModelFavorites> modelFavorites;
    Context context;

    /**
     * The context must be an Activity, since it is cast to one to load the interstitial; any other
     * Context type throws ClassCastException here.
     */
    public AdapterFavorites(Context context, List<ModelFavorites> modelFavorites) {
        this.context = context;
        this.modelFavorites = modelFavorites;
        AdsController.LoadAdsInterstitial((Activity) context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.TvName.setText(modelFavorites.get(position).getTitle());
        holder.TvDate.setText(modelFavorites.get(position).getDate());
        // Rank is passed to setText as a string, so it shows exactly as stored.
        holder.TvRating.setText(modelFavorites.get(position).getRank());
        Picasso.get().load(modelFavorites.get(position).getPoster()).into(holder.IvPoster);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the grid shows no cells rather than failing.
        return modelFavorites != null ? modelFavorites.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView TvName;
        public TextView TvDate;
        public TextView TvRating;
        public ImageView IvPoster;
        public RelativeLayout LayoutPoster;

        public ViewHolder(View itemView) {
            super(itemView);
            LayoutPoster = itemView.findViewById(R.id.LayoutPoster);
            TvName = itemView.findViewById(R.id.TvName);
            TvDate = itemView.findViewById(R.id.TvDate);
            TvRating = itemView.findViewById(R.id.TvRating);
            IvPoster = itemView.findViewById(R.id.IvPoster);
            // Only the poster image takes clicks; taps elsewhere in the cell are ignored.
            IvPoster.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured in onBindViewHolder, so it
            // follows moves made after binding.
            int position = getAdapterPosition();
            openItem(v, position);
        }
    }

    private void openItem(View v, int position) {

        // The data tag decides the target: "series" opens the series screen with KEY_SERIES_*
        // extras and "movies" opens the movie screen with KEY_MOVIES_* extras, and any other tag
        // does nothing. The shared counter is advanced before each call with no equality test
        // here, unlike the favorite toggles on the details screen.
        if (modelFavorites.get(position).getData().equals("series")) {
            AdsController.adCounter++;
            // The intent is not started here; it is passed with 0 to ShowAdsInterstitial, which
            // receives the screen launch along with the ad request.
            AdsController.ShowAdsInterstitial((Activity) v.getContext(),
                    new Intent(v.getContext(), MainActivitySeriesDetails.class)

                            .putExtra("KEY_SERIES_ID", modelFavorites.get(position).getMovie())
                            .putExtra("KEY_SERIES_NAME", modelFavorites.get(position).getTitle())
                            .putExtra("KEY_SERIES_POSTER", modelFavorites.get(position).getPoster())
                            .putExtra("KEY_SERIES_COVER", modelFavorites.get(position).getCover())
                            .putExtra("KEY_SERIES_PLOT", modelFavorites.get(position).getPlot())
                            .putExtra("KEY_SERIES_DATE", modelFavorites.get(position).getDate())
                            .putExtra("KEY_SERIES_RANK", modelFavorites.get(position).getRank())
                            .putExtra("KEY_SERIES_GENRES", modelFavorites.get(position).getGenre()).setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
                    , 0);

        } else if (modelFavorites.get(position).getData().equals("movies")) {
            // Movie entries also pass their stored HD and SD links, which series entries save as
            // empty strings.
            AdsController.adCounter++;
            AdsController.ShowAdsInterstitial((Activity) v.getContext(),
                    new Intent(v.getContext(), MainActivityMoviesDetails.class)
                            .putExtra("KEY_MOVIES_ID", modelFavorites.get(position).getMovie())
                            .putExtra("KEY_MOVIES_NAME", modelFavorites.get(position).getTitle())
                            .putExtra("KEY_MOVIES_HD", modelFavorites.get(position).getHD())
                            .putExtra("KEY_MOVIES_SD", modelFavorites.get(position).getSD())
                            .putExtra("KEY_MOVIES_POSTER", modelFavorites.get(position).getPoster())
                            .putExtra("KEY_MOVIES_COVER", modelFavorites.get(position).getCover())
                            .putExtra("KEY_MOVIES_PLOT", modelFavorites.get(position).getPlot())
                            .putExtra("KEY_MOVIES_DATE", modelFavorites.get(position).getDate())
                            .putExtra("KEY_MOVIES_RANK", modelFavorites.get(position).getRank())
                            .putExtra("KEY_MOVIES_GENRES", modelFavorites.get(position).getGenre()).setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
                    , 0);
        }
    }
}
