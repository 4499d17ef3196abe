package com.welvanor.showty.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvanor.showty.databinding.LottieItemBaseBinding;
import com.welvanor.showty.databinding.NativeAdCardBinding;
import com.welvanor.showty.databinding.NativeAdItemBinding2;
import com.welvanor.showty.showty_activity.PartyFavouriteVideoListActivity;
import com.welvanor.showty.showty_activity.PartySearchActivity;
import com.welvanor.showty.showty_activity.PartyVideoListByCatActivity;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Template grid of the category, search and favourites screens: the rows of VideoListAdapter
 * without its category header. Entries are PartyModelVideoList, a Google or Facebook native ad, or
 * null for an ad slot still empty.
 */
public class VideoListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Object> items;
    private Activity activity;
    private int typeVideo = 1;
    private int typeGoogleAd = 2;
    private int typeFbAd = 3;

    public VideoListAdapter2(ArrayList<Object> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Hands the tapped row to the host screen, which shows an interstitial if one is due and then
     * opens the template.
     */
    private void openItem(int position) {
        if (activity instanceof PartyVideoListByCatActivity) {
            ((PartyVideoListByCatActivity) activity).clickPosition = position;
            ((PartyVideoListByCatActivity) activity).showInterstitialAd();
        } else if (activity instanceof PartySearchActivity) {
            ((PartySearchActivity) activity).clickPosition = position;
            ((PartySearchActivity) activity).showInterstitialAd();
        } else if (activity instanceof PartyFavouriteVideoListActivity) {
            ((PartyFavouriteVideoListActivity) activity).clickPosition = position;
            ((PartyFavouriteVideoListActivity) activity).showInterstitialAd();
        }
    }

    private void bindGoogleAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getBody() != null && adView.getBodyView() != null) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getMediaContent() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    private void bindFbAd(NativeAd nativeAd, NativeAdCardBinding binding) {
        nativeAd.unregisterView();
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, binding.adLayout);
        binding.headerLayout.removeAllViews();
        binding.headerLayout.addView(adOptionsView, 0);
        binding.bodyText.setText(nativeAd.getAdvertiserName());
        binding.titleText.setText(nativeAd.getAdBodyText());
        binding.ctaButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        binding.ctaButton.setText(nativeAd.getAdCallToAction());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(binding.bodyText);
        clickableViews.add(binding.ctaButton);
        nativeAd.registerViewForInteraction(binding.buttonLayout, binding.iconMediaView, binding.mediaView, clickableViews);
        binding.buttonLayout.setVisibility(View.VISIBLE);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LottieItemBaseBinding binding;

        VideoViewHolder(LottieItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.viewCardOpenIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() != -1) {
                openItem(getAdapterPosition());
            }
        }
    }

    class GoogleAdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout noAdLayout, adContainer;
        NativeAdView adView;

        GoogleAdViewHolder(View v) {
            super(v);
            adView = (NativeAdView) v.findViewById(R.id.ad_view);
            noAdLayout = (RelativeLayout) v.findViewById(R.id.rlNoadView);
            adContainer = (RelativeLayout) v.findViewById(R.id.rladView);
            adView.setMediaView((MediaView) v.findViewById(R.id.ad_media));
            adView.setHeadlineView(v.findViewById(R.id.ad_headline));
            adView.setBodyView(v.findViewById(R.id.ad_body));
            adView.setCallToActionView(v.findViewById(R.id.ad_call_to_action));
            adView.setIconView(v.findViewById(R.id.ad_icon));
            adView.setAdvertiserView(v.findViewById(R.id.ad_advertiser));
        }
    }

    class FbAdViewHolder extends RecyclerView.ViewHolder {
        NativeAdCardBinding binding;

        FbAdViewHolder(NativeAdCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        if (object instanceof PartyModelVideoList) {
            return typeVideo;
        } else if (object instanceof NativeAd) {
            return typeFbAd;
        } else {
            return typeGoogleAd;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof VideoViewHolder) {
            LottieItemBaseBinding binding = ((VideoViewHolder) holder).binding;
            PartyModelVideoList video = (PartyModelVideoList) items.get(i);
            binding.tvCardSubtitle.setText(video.getTitle());

            // Hot takes precedence over New; neither hides the badge of a reused row.
            if (video.isHot()) {
                binding.tvCardTitle.setVisibility(View.VISIBLE);
                binding.tvCardTitle.setBackgroundResource(R.drawable.bg_hot);
                binding.tvCardTitle.setText("Hot");
            } else if (video.isFresh()) {
                binding.tvCardTitle.setVisibility(View.VISIBLE);
                binding.tvCardTitle.setBackgroundResource(R.drawable.bg_new);
                binding.tvCardTitle.setText("New");
            } else {
                binding.tvCardTitle.setVisibility(View.GONE);
            }

            binding.lottieLoading.setVisibility(video.getPremium() == 1 ? View.VISIBLE : View.GONE);

            binding.ivThumb.setImageResource(PartyGlobals.containsItemId(activity, video.getVideoId())
                    ? R.drawable.ic_favorite_red : R.drawable.ic_favorite_border_white);
            binding.ivThumb.bringToFront();
            binding.ivThumb.setOnClickListener(v -> {
                PartyGlobals.playSound(activity, R.raw.water);
                // The stored state is read at tap time, so repeated taps toggle.
                if (PartyGlobals.containsItemId(activity, video.getVideoId())) {
                    PartyAppPreferences.removeFavorite(activity, video.getVideoId());
                    binding.ivThumb.setImageResource(R.drawable.ic_favorite_border_white);
                } else {
                    PartyAppPreferences.addFavorite(activity, video.getVideoId());
                    binding.ivThumb.setImageResource(R.drawable.ic_favorite_red);
                }
            });

            Glide.with(activity)
                    .load(video.getThumbnailUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(binding.viewCardOpenIcon);
        } else if (holder instanceof GoogleAdViewHolder) {
            GoogleAdViewHolder googleAdViewHolder = (GoogleAdViewHolder) holder;
            // A null entry is an ad slot whose ad has not arrived: the no-ad layout shows.
            if (items.get(i) != null) {
                bindGoogleAd((com.google.android.gms.ads.nativead.NativeAd) items.get(i), googleAdViewHolder.adView);
                googleAdViewHolder.adContainer.setVisibility(View.VISIBLE);
                googleAdViewHolder.noAdLayout.setVisibility(View.GONE);
            } else {
                googleAdViewHolder.adContainer.setVisibility(View.GONE);
                googleAdViewHolder.noAdLayout.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof FbAdViewHolder) {
            NativeAdCardBinding binding = ((FbAdViewHolder) holder).binding;
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.adContainerLayout.setVisibility(View.GONE);
            bindFbAd((NativeAd) items.get(i), binding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == typeVideo) {
            LottieItemBaseBinding videoBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_video_list, viewGroup, false);
            return new VideoViewHolder(videoBinding);
        } else if (viewType == typeFbAd) {
            NativeAdCardBinding fbAdBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_video_list_fb_native_ad, viewGroup, false);
            return new FbAdViewHolder(fbAdBinding);
        } else {
            NativeAdItemBinding2 googleAdBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_video_list_native_ad, viewGroup, false);
            return new GoogleAdViewHolder(googleAdBinding.getRoot());
        }
    }
}
