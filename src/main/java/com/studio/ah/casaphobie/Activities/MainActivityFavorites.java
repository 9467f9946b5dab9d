/*
 * Lists the user's saved favorites in a grid read from a Room database. Each onResume starts an
 * AsyncTask that queries the database off the main thread. Its onPostExecute runs on the main
 * thread and shows either the not-found view or a new grid and adapter over the results. The back
 * button raises a global ad counter shared with AdsController, and when the counter reaches
 * UtilsData.adsCount it shows an interstitial instead of leaving.
 */
package com.studio.ah.casaphobie.Activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.ah.casaphobie.Adapters.AdapterFavorites;
import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Models.ModelFavorites;
import com.studio.ah.casaphobie.R;
import com.studio.ah.casaphobie.Rooms.RoomFavorites;
import com.studio.ah.casaphobie.Utils.UtilsData;
import com.studio.ah.casaphobie.Utils.UtilsList;

import java.lang.ref.WeakReference;
import java.util.List;

public class MainActivityFavorites extends AppCompatActivity {

    MainActivityFavorites activity = this;
    LinearLayout LinearWait,LinearDetails,LinearNoFound;
    RecyclerView RvFavorite;
    ImageView IvClose;
    int mNoOfColumns;

    // data
    RoomFavorites roomFavorites;
    List<ModelFavorites> modelFavorites;
    AdapterFavorites adapterFavorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_favorites);

        AdsController.LoadAdsBanner(this,findViewById(R.id.layoutBanner));
        AdsController.LoadAdsInterstitial(activity);

        mNoOfColumns = UtilsList.calculateNoOfColumns(this);
        LinearWait = findViewById(R.id.LinearWait);
        LinearDetails = findViewById(R.id.LinearDetails);
        LinearNoFound = findViewById(R.id.LinearNoFound);
        RvFavorite = findViewById(R.id.RvFavorite);
        IvClose = findViewById(R.id.IvClose);

        IvClose.setOnClickListener(v -> { onBackPressed(); });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume rebuilds the grid, so changes made on another screen appear
        // when the user comes back.
        new GetAllFavorite(this).execute();
    }

    @Override
    public void onBackPressed() {
        AdsController.adCounter++;
        // The test is exact equality, so the ad shows only on the press that brings the counter to
        // adsCount; on that press super.onBackPressed is not called here.
        if(AdsController.adCounter == UtilsData.adsCount){
            AdsController.ShowAdsInterstitial(this,null,0);
        }else {
            super.onBackPressed();
        }
    }

    public class GetAllFavorite extends AsyncTask<Void,Void,List<ModelFavorites>> {

        /**
         * Weakly held, so a query still running does not keep the context alive; get() may return
         * null once the context is gone.
         */
        private final WeakReference<Context> context;

        public GetAllFavorite(Context context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        protected List<ModelFavorites> doInBackground(Void... voids) {
            // Room refuses queries on the main thread by default, so this runs in doInBackground.
            roomFavorites = RoomFavorites.getAppDatabase(context.get());
            modelFavorites = roomFavorites.daoFavorites().getFavorite();
            // The field gets the list from one query, while the returned value used for display
            // comes from a second call.
            return roomFavorites.daoFavorites().getFavorite();
        }

        @Override
        protected void onPostExecute(List<ModelFavorites> results) {
            super.onPostExecute(results);
            // The wait view goes once the query has answered. With no favorites, the not-found
            // view is shown and the details view is hidden.
            LinearWait.setVisibility(View.GONE);
            if(results.isEmpty()){
                LinearNoFound.setVisibility(View.VISIBLE);
                LinearDetails.setVisibility(View.GONE);
            }else {
                LinearNoFound.setVisibility(View.GONE);
                LinearDetails.setVisibility(View.VISIBLE);
                // The layout manager and adapter are recreated on each result and replace the
                // previous ones.
                GridLayoutManager grid = new GridLayoutManager(activity, mNoOfColumns);
                RvFavorite.setLayoutManager(grid);
                adapterFavorites = new AdapterFavorites(activity, results);
                RvFavorite.setAdapter(adapterFavorites);
            }
        }
    }

}
