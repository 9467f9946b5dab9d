/*
 * Lists episodes by name, each row with a play button and a download button. Both buttons open a
 * two-option quality dialog that stores the episode link in the shared UrlEpisode field, then act
 * on the positive button. Play launches an external player activity by explicit component with the
 * URL and episode name, or, if that package cannot be launched, shows a prompt that opens its
 * store listing. Download queues the URL with the system DownloadManager, then raises
 * AdsController.adCounter and calls ShowAdsInterstitial with no Intent.
 */
package com.studio.ah.casaphobie.Adapters.AdapterSeries;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.studio.ah.casaphobie.Advertisement.AdsController;
import com.studio.ah.casaphobie.Models.ModelEpisodes;
import com.studio.ah.casaphobie.R;

import java.util.List;

public class AdapterSeriesEpisode extends RecyclerView.Adapter<AdapterSeriesEpisode.ViewHolder> {
    Context context;
    /**
     * Must be non-null, since getItemCount reads its size without a check.
     */
    List<ModelEpisodes> modelEpisodes;
    /**
     * One value is shared by every row and both dialogs. Each dialog opened and each confirmed
     * action resets it to null, so the next dialog starts without a choice.
     */
    String UrlEpisode;

    public AdapterSeriesEpisode(Context context, List<ModelEpisodes> modelEpisodes) {
        this.context = context;
        this.modelEpisodes = modelEpisodes;
        // The context is cast to Activity here and later used for the package manager, the
        // DownloadManager service and strings, so it must be an Activity.
        AdsController.LoadAdsInterstitial((Activity) context);
    }

    @Override
    public AdapterSeriesEpisode.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_episode,
                parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterSeriesEpisode.ViewHolder holder, int position) {
        // Listeners are reattached on every bind and capture this call's position. The quality and
        // button handlers below use that position to index modelEpisodes.
        holder.TvName.setText(modelEpisodes.get(position).getName());

        holder.RlPlay.setOnClickListener(view -> {
            UrlEpisode = null;

            AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
            alert.setTitle("أختر الجودة :");
            String[] qualities = new String[]{"جودة عالية", "جودة متوسطة"};

            // This listener fires only when an option is tapped. If the button is pressed without
            // a tap, UrlEpisode stays null and the toast branch runs. Both options store the same
            // getLink() value, so a tap serves only to make UrlEpisode non-null.
            alert.setSingleChoiceItems(qualities, 2, (dialog, which) -> {
                if (which == 0) {
                    UrlEpisode = modelEpisodes.get(position).getLink();

                } else if (which == 1) {
                    UrlEpisode = modelEpisodes.get(position).getLink();

                }
            });

            // The dialog closes on this button even when no quality was chosen, so the toast is
            // the only feedback and the user must reopen the dialog.
            alert.setPositiveButton("تشغيل", (dialog, which) -> {
                if (UrlEpisode != null) {
                    // Check app
                    if (context.getPackageManager().getLaunchIntentForPackage("com.casa.player") != null) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        // The explicit ComponentName targets that package's activity directly. The
                        // URL and episode name travel as extras.
                        intent.setComponent(new ComponentName("com.casa.player", "com.casa.player.MainActivityPlayer"));
                        intent.putExtra("KEY_VIDEO_URI", UrlEpisode);
                        intent.putExtra("KEY_VIDEO_TITLE", modelEpisodes.get(position).getName());
                        view.getContext().startActivity(intent);
                        UrlEpisode = null;
                    } else {
                        // Because the prompt is not cancelable, back and outside taps leave it
                        // open, and its single button leads to the store listing.
                        new AlertDialog.Builder(view.getContext())
                                .setTitle(context.getString(R.string.Download_Player))
                                .setMessage(context.getString(R.string.message_player))
                                .setIcon(R.drawable.ic_action_player).setCancelable(false)
                                .setPositiveButton(context.getString(R.string.download_1),
                                        (playerDialog, playerWhich) -> {
                                            Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                                            storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.casa.player"));
                                            // Pinning the Intent to the store package means
                                            // startActivity throws ActivityNotFoundException on a
                                            // device without that app.
                                            storeIntent.setPackage("com.android.vending");
                                            view.getContext().startActivity(storeIntent);
                                        }).show();
                        UrlEpisode = null;
                    }
                } else {
                    // Reached when the dialog was confirmed without tapping an option, for example
                    // just after UrlEpisode was reset on open.
                    Toast.makeText(context, "أختر جودة !", Toast.LENGTH_SHORT).show();
                }


            });

            alert.create().show();
        });

        // Download Episod
        holder.RlDownload.setOnClickListener(view -> {
            UrlEpisode = null;

            AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
            alert.setTitle("أختر الجودة :");
            String[] qualities = new String[]{"جودة عالية", "جودة متوسطة"};

            // As with playing, only a tap on an option sets the URL, and either option yields the
            // same link.
            alert.setSingleChoiceItems(qualities, 2, (dialog, which) -> {
                if (which == 0) {
                    UrlEpisode = modelEpisodes.get(position).getLink();

                } else if (which == 1) {
                    UrlEpisode = modelEpisodes.get(position).getLink();

                }
            });

            alert.setPositiveButton("تحميل", (dialog, which) -> {
                if (UrlEpisode != null) {
                    ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(UrlEpisode)));
                    // The counter rises only after a download has been queued, never on an empty
                    // pick. ShowAdsInterstitial gets a null Intent here.
                    AdsController.adCounter++;
                    AdsController.ShowAdsInterstitial((Activity) view.getContext(), null, 0);
                    UrlEpisode = null;
                } else {
                    Toast.makeText(view.getContext(), "أختر جودة !", Toast.LENGTH_SHORT).show();
                }

            });

            alert.create().show();
        });
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the list given to the constructor was null.
        return modelEpisodes.size();
    }

    /**
     * Static because it only holds view references. The play and download listeners are attached
     * in onBindViewHolder, not here.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView TvName;
        public RelativeLayout RlPlay, RlDownload;

        public ViewHolder(View view) {
            super(view);

            TvName = itemView.findViewById(R.id.TvName);
            RlPlay = itemView.findViewById(R.id.RlPlay);
            RlDownload = itemView.findViewById(R.id.RlDownload);
        }
    }
}
