/*
 * Shows the images and videos found in the hidden .Statuses media folder of the com.whatsapp
 * package in a two-column grid, with a button that launches that package. onCreateView builds the
 * grid around the shared statuses list and calls startScan(), which empties the list and runs
 * ScanStatusTask. The task reads the folder off the main thread, and its onPostExecute moves the
 * results into statuses and chooses between the empty layout and the grid. refresh() cancels any
 * running scan and starts a new one. The ScanCallbacks methods change the list and the layout only
 * when outside code calls them.
 */
package com.welvanor.showty.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welvanor.showty.adapter.MediaGridAdapter;
import com.welvanor.showty.databinding.FragmentWhatsAppBinding;
import com.welvanor.showty.showty_activity.PartyDashboardSDActivity;
import com.welvanor.showty.showty_model.MediaItemInfo;
import com.welvanor.showty.showty_model.ParcelableItemGroup;
import com.welvanor.showty.showty_model.ParcelableMediaItem;
import com.welvanor.showty.showty_utils.PartyAppOpenManager;
import com.welvanor.showty.showty_utils.scan.ScanCallbacks;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import boozz.lyrical.ly.video.status.maker.R;

public class WhatsAppStatusFragment extends Fragment implements ScanCallbacks.ScanCallback {
    private FragmentWhatsAppBinding binding;
    private ScanStatusTask scanTask;
    private Activity activity;
    private RecyclerView.LayoutManager layoutManager;
    private MediaGridAdapter adapter;
    private boolean initialLoad = true;

    public WhatsAppStatusFragment() {
    }

    private void scrollToTop(View view) {
        binding.rvWhatsAppStatuses.smoothScrollToPosition(0);
    }

    private void onWhatsAppClick(View view) {
        openWhatsApp();
    }

    /**
     * Opens the launcher activity of the installed package. When the package isn't installed, the
     * launch intent is null. That case is turned into NameNotFoundException and caught, so the tap
     * does nothing.
     */
    private void openWhatsApp() {
      final String packageName = "com.whatsapp";
        PackageManager packageManager = activity.getPackageManager();
        try {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                throw new PackageManager.NameNotFoundException();
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Before leaving, the app-open flag is cleared and "whatsapp" is stored as the host's
            // pending action. The cast requires the host to be PartyDashboardSDActivity.
            PartyAppOpenManager.isAppOpenAllowed =false;
            ((PartyDashboardSDActivity)activity).pendingAction = "whatsapp";
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
    public ArrayList<MediaItemInfo> statuses = new ArrayList<>();
    /**
     * The grid is emptied before the scan, so stale items don't show while it runs. The task is
     * kept so that refresh() can cancel it.
     */
    private void startScan() {
        statuses.clear();
        adapter.notifyDataSetChanged();

        scanTask = new ScanStatusTask(this);
        scanTask.execute();
    }



    /**
     * Redraws the grid from the current statuses and shows the empty layout when the adapter
     * reports zero items. The grid's visibility is not changed here.
     */
    public void updateList() {
        // Notify the adapter that the data set has changed
        adapter.notifyDataSetChanged();
        layoutManager.removeAllViews();

        // Update UI visibility based on whether the list is empty
        if (adapter.getItemCount() == 0) {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new, container, false);
        activity = getActivity();
        // A VmPolicy built with nothing enabled is installed for the whole process and replaces
        // any VM policy set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager = gridLayoutManager;
        binding.rvWhatsAppStatuses.setLayoutManager(gridLayoutManager);
        // The adapter and the scan task share the statuses list. The task fills it when its scan
        // ends and the adapter reads it.
        adapter = new MediaGridAdapter(statuses, getActivity());
        binding.rvWhatsAppStatuses.setAdapter(adapter);
        binding.rvWhatsAppStatuses.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The array holds one first-visible position per column, and only the first
                // column's value is used. Positions above 5 show the scroll-to-top button.
                int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPositions(null)[0];
                if (firstVisibleItem > 5)
                    binding.fabScrollTop.show();
                else
                    binding.fabScrollTop.hide();
            }
        });
        binding.fabScrollTop.setOnClickListener(this::scrollToTop);
        startScan();
        binding.btnOpenWhatsApp.setOnClickListener(this::onWhatsAppClick);
        return binding.getRoot();
    }

    @Override
    public void onScanCallback(ArrayList<ParcelableItemGroup> data, ArrayList<ParcelableMediaItem> filesList) {}

    @Override
    public void onScanCallbackWhatsApp(ArrayList<ParcelableMediaItem> filesList) {
        if (filesList.size() > 0) statuses.clear();
        if (statuses.size() > 0) {
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.rvWhatsAppStatuses.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.rvWhatsAppStatuses.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * cancel(true) may interrupt the running scan thread. A cancelled AsyncTask runs onCancelled
     * instead of onPostExecute, so its partial results never reach the list.
     */
    public void refresh() {
        statuses.clear();
        adapter.notifyDataSetChanged();
        if (scanTask != null) scanTask.cancel(true);
        startScan();
    }

    /**
     * The task is static and holds the fragment only through a WeakReference, so a running scan
     * does not keep a destroyed fragment reachable.
     */
    static class ScanStatusTask extends AsyncTask<Void, Void, Void> {
        WeakReference<WhatsAppStatusFragment> fragmentRef;
        // Filled off the main thread; onPostExecute hands it to the list the adapter reads.
        ArrayList<MediaItemInfo> found = new ArrayList<>();

        ScanStatusTask(WhatsAppStatusFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WhatsAppStatusFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.binding.progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The fallback path depends on the API level. Up to API 30 (R) it is the top-level
            // folder; above that it is the package's folder under Android/media.
            final String tree = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R ? "WhatsApp/Media/.Statuses" : "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
            final String topLevelWhatsApp = Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses";
            File topLevelWhatsAppDirectory = new File(topLevelWhatsApp);
            String whatsApp = Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
            File whatsAppDirectory = new File(whatsApp);
            WhatsAppStatusFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (!new File(Environment.getExternalStorageDirectory() + File.separator + tree + File.separator).exists()) {
                    File note = new File(Environment.getExternalStorageDirectory() + File.separator + tree + File.separator);
                }
                // Only the Android/media folder decides whether a scan happens. If that folder is
                // missing, nothing is listed, even when the fallback path exists.
                if (whatsAppDirectory.exists()) {
                    File[] statusFiles = whatsAppDirectory.listFiles();
                    // The fallback is tried when the primary folder lists nothing or can't be
                    // listed. Above API 30 the fallback is the same folder, so it gives the same
                    // result.
                    if (statusFiles == null || statusFiles.length <= 0) {
                        statusFiles = new File(Environment.getExternalStorageDirectory() + File.separator + tree + File.separator).listFiles();
                    }
                    try {
                        if (statusFiles != null && statusFiles.length > 0) {
                            // Sort the files by last modified date, newest first
                            Arrays.sort(statusFiles, (file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified()));
                            for (File file : statusFiles) {
                                // The extension match is case sensitive, and files with any other
                                // extension are skipped. With inJustDecodeBounds set, only the
                                // header is read to get the size.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".gif")) {
                                    String file_path = file.getAbsolutePath();
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(file_path, options);
                                    int height = options.outHeight;
                                    int width = options.outWidth;
                                    MediaItemInfo data = new MediaItemInfo("whatsapp", file.getName(), file.getAbsolutePath(), height, width);
                                    found.add(data);
                                } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    try {
                                        retriever.setDataSource(file.getAbsolutePath());
                                        // A null metadata value makes parseInt throw. The catch
                                        // below skips this file only.
                                        int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                        int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                        int rotationDegrees = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                                        // Rotation metadata means the frames are stored sideways.
                                        // A 1920x1080 video with rotation 90 becomes 1080 wide and
                                        // 1920 high, the size as displayed.
                                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                                            int temp = width;
                                            width = height;
                                            height = temp;
                                        }
                                        MediaItemInfo data = new MediaItemInfo("whatsapp", file.getName(), file.getAbsolutePath(), height, width);
                                        found.add(data);
                                    } catch (Exception e) {
                                        // Logs the error and skips only this file; the loop goes
                                        // on to the next one.
                                        Log.i("TAG", "doInBackground: " + e.getMessage());
                                    } finally {
                                        retriever.release();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any other failure ends the loop early. Items already added to found are
                        // kept and are still shown.
                        Log.i("TAG", "doInBackground: " + e.getMessage());
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the main thread. Items found in doInBackground replace the list here and reach
         * the grid only through the notifyDataSetChanged here.
         */
        @Override
        protected void onPostExecute(Void result) {
           super.onPostExecute(result);
            WhatsAppStatusFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.statuses.clear();
                fragment.statuses.addAll(found);
                // The progress bar is hidden in both branches, and notifyDataSetChanged runs after
                // the visibility changes.
                if (fragment.statuses.size() > 0) {
                    fragment.binding.layoutEmpty.setVisibility(View.GONE);
                    fragment.binding.rvWhatsAppStatuses.setVisibility(View.VISIBLE);
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.binding.layoutEmpty.setVisibility(View.VISIBLE);
                    fragment.binding.rvWhatsAppStatuses.setVisibility(View.GONE);
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
