/*
 * Lists genre titles and reacts to a tap on a title. The tap closes the movies bottom sheet if one
 * is open, adds one to the shared ad counter, and passes AdsController.ShowAdsInterstitial an
 * intent for the genre list screen that carries the tapped genre's id and title. The adapter keeps
 * a reference to the list it is given rather than a copy. Later changes to that list appear only
 * after the adapter is notified.
 */
package com.studio.ah.casaphobie.Adapters.AdapterMovies;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.ah.casaphobie.Activities.MainActivityGenresLists;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Fragments.FragmentMovies;
import com.studio.ah.casaphobie.Models.ModelGenres;
import com.studio.ah.casaphobie.R;

import java.util.List;

public class AdapterGenresMovies extends RecyclerView.Adapter<AdapterGenresMovies.ViewHolder>{

    List<ModelGenres> modelGenres;
    Context context;

    public AdapterGenresMovies(List<ModelGenres> modelGenres, Context context) {
        this.context = context;
        this.modelGenres = modelGenres;
        // The context is cast to Activity, so building this adapter with an application or service
        // context throws ClassCastException.
        AdsController.LoadAdsInterstitial((Activity) context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // true would attach it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_genre, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterGenresMovies.ViewHolder holder, int position) {
        holder.TvName.setText(modelGenres.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return modelGenres.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView TvName;

        public ViewHolder(View itemView) {
            super(itemView);
            TvName = itemView.findViewById(R.id.TvName);
            // Only the title text gets the listener, so taps elsewhere in the row are ignored.
            TvName.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // NO_POSITION is returned when the row was removed or the data changed and layout has
            // not yet run. Skipping that case avoids reading a stale index from modelGenres.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) openItem(v,position);
        }
    }

    private void openItem(View v, final int position) {
        // bottomSheetDialog is a static field shared with FragmentMovies. Null means no sheet
        // exists, so there is nothing to dismiss.
        if(FragmentMovies.bottomSheetDialog!=null) FragmentMovies.bottomSheetDialog.dismiss();
        // The static counter is raised before ShowAdsInterstitial runs, so that call already sees
        // this tap in the count.
        AdsController.adCounter++;
        AdsController.ShowAdsInterstitial((Activity) v.getContext(), new Intent(v.getContext(), MainActivityGenresLists.class)
                .putExtra("KEY_GENRE_ID" , modelGenres.get(position).getId())
                .putExtra("KEY_GENRE_TITLE" , modelGenres.get(position).getTitle())
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), 0);


    }
}
