/*
 * Builds a mixed scrolling feed from one Object list: position 0 is always a header holding the
 * category strip and a sort button. Later rows are video templates, Google native ads or Facebook
 * native ads. getItemViewType picks the row kind from the position and each entry's runtime type,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder fills the row, handing ad
 * rows to bindGoogleAd and bindFbAd. Taps on a video thumbnail or on the header write a position
 * and a "rvVideoList" marker into the host PartyMainActivity and ask it to show an interstitial,
 * while the sort button goes to the VideoListAdapterListener.
 */
package com.welvanor.showty.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import boozz.lyrical.ly.video.status.maker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvanor.showty.databinding.CatalogBaseBinding;
import com.welvanor.showty.databinding.LottieItemBaseBinding;
import com.welvanor.showty.databinding.NativeAdCardBinding;
import com.welvanor.showty.databinding.NativeAdItemBinding2;
import com.welvanor.showty.showty_activity.PartyMainActivity;
import com.welvanor.showty.showty_globals.PartyGlobals;
import com.welvanor.showty.showty_model.CategoryModel;
import com.welvanor.showty.showty_model.PartyModelVideoList;
import com.welvanor.showty.showty_utils.PartyAppPreferences;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The entry at index 0 is never shown as content, because position 0 always maps to the
     * header; later entries are PartyModelVideoList, ad objects or null.
     */
    ArrayList<Object> items ;
    Activity activity;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they only
     * need to differ from each other.
     */
    int typeVideo = 1;
    int typeGoogleAd = 2;
    int typeFbAd = 3,typeHeader=4;
    private VideoListAdapterListener listener;
    /**
     * Passed to a new CategoryRowAdapter each time the header row is bound.
     */
    ArrayList<CategoryModel> categories;

    public VideoListAdapter(ArrayList<Object> items,ArrayList<CategoryModel> categories, Activity activity, VideoListAdapterListener listener) {
        // Both lists are stored as passed; the caller keeps ownership and must notify this adapter
        // after changing items.
        this.items = items;
        this.activity = activity;
        this.categories=categories;
        this.listener = listener;
    }

    // Cuts the text after the second line and appends " ..."
    private void setTruncatedText(TextView textView , String text){

        // The full text is shown at once and is replaced later only if, once laid out, it runs
        // past two lines.
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.white));

        // Posted so it runs after the TextView has been measured; before layout, getLineCount and
        // getLayout have no measured result.
        textView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The " ..." suffix is four characters, drawn white and bold italic.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(" ...");
                    ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.white)), 0, ssb.length(), 0);
                    ssb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // getLineEnd(1) is the index just past the second line. Four characters are
                    // cut to make room for the suffix, but only when that index is above 5.
                    // Example: if the second line ends at 80, the text becomes characters 0 to 75
                    // followed by " ...".
                    if (textView.getLineCount() > 2) {
                        int lineEndIndex = textView.getLayout().getLineEnd(1);
                        int lineEndIndex2;
                        if (lineEndIndex > 5) {
                            lineEndIndex2 = lineEndIndex - 4;
                        } else {
                            lineEndIndex2 = lineEndIndex;
                        }
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(new SpannableString(textView.getText().toString().substring(0, lineEndIndex2)));
                        builder.append(ssb);

                        textView.setText(builder, TextView.BufferType.SPANNABLE);
                    }else if (textView.getLineCount() < 2) {
                        textView.setText(text);
                        textView.setText(text);
                    } else {
                        textView.setText(text);
                        textView.setText(text);
                    }

                } catch (Exception e) {
                    // Errors inside the posted task, for example a null layout, are only printed.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fills the asset views registered on adView from nativeAd. Any exception, such as a cast to
     * the wrong view type, is swallowed; this leaves the row partly filled, and setNativeAd is
     * skipped if the failure comes before it.
     */
    private void bindGoogleAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        try {
            ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            // The body text is set through setTruncatedText, and the body view is then hidden.
            if (nativeAd.getBody()!=null && adView.getBodyView()!=null) {
                setTruncatedText((TextView)adView.getBodyView(), nativeAd.getBody());
                adView.getBodyView().setVisibility(View.GONE);
            }
            com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();
            // Media content is handed to the MediaView only when the ad has some.
            if (nativeAd.getMediaContent()!=null){
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            }
            // Icon, rating and advertiser are shown when present and hidden when null, so a
            // recycled row does not show another ad's values.
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView)adView.getPriceView()).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView)adView.getStoreView()).setText(nativeAd.getStore());
            }
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar)adView.getStarRatingView())
                        .setRating(Float.parseFloat(nativeAd.getStarRating() + ""));
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // Called last, after every asset view is filled, to link this ad to the view.
            adView.setNativeAd(nativeAd);
        }catch (Exception e){

        }
    }

    private void bindFbAd(NativeAd nativeAd, NativeAdCardBinding binding) {
        // Releases views that an earlier ad registered, since a recycled holder may have shown a
        // different ad.
        nativeAd.unregisterView();
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd,binding.adLayout);
        // headerLayout is cleared before the options view goes in at index 0, so rebinding never
        // stacks a second one.
        binding.headerLayout.removeAllViews();
        binding.headerLayout.addView(adOptionsView, 0);
        binding.nativeAdTitle.setText(nativeAd.getAdvertiserName());
        binding.nativeAdBody.setText(nativeAd.getAdBodyText());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.ctaButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        binding.ctaButton.setText(nativeAd.getAdCallToAction());

        // Only the title and the call-to-action button are registered as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(binding.nativeAdTitle);
        clickableViews.add(binding.ctaButton);

        // nativeAdUnit is the ad's container, and iconMediaView and mediaView receive the icon and
        // the main media.
        nativeAd.registerViewForInteraction(binding.nativeAdUnit, binding.iconMediaView, binding.mediaView, clickableViews);
        // The ad unit is shown only after registration.
        binding.nativeAdUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Row for a PartyModelVideoList; only the thumbnail image opens the template, not the whole
     * card.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        LottieItemBaseBinding binding;

        VideoViewHolder(LottieItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            // Set once at creation; the holder reads its position at tap time, so rebinding does
            // not need a new listener.
            binding.viewCardOpenIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps on a row with no adapter position are ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                openItem(getAdapterPosition());
            }
        }
    }

    /**
     * Hands the tapped row to the host screen, which shows an interstitial if one is due and then
     * opens the template.
     */
    void openItem(int position) {
        // Hosts other than PartyMainActivity ignore the tap. The position is an adapter position,
        // so the header at 0 and any ad rows are counted in it.
        if (activity instanceof PartyMainActivity) {
            ((PartyMainActivity) activity).clickPosition = position;
            ((PartyMainActivity) activity).strClickButton = "rvVideoList";
            ((PartyMainActivity) activity).showInterstitialAd();
        }
    }

    //////////Header///////////
    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        CatalogBaseBinding binding;

        HeaderViewHolder(CatalogBaseBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            // The listener sits on the category RecyclerView itself; a tap handled there reports
            // this row's position, which is always 0, together with the "rvVideoList" marker.
            binding.rvCat.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (activity instanceof PartyMainActivity) {
                    ((PartyMainActivity) activity).clickPosition = getAdapterPosition();
                    ((PartyMainActivity) activity).strClickButton = "rvVideoList";
                    ((PartyMainActivity) activity).showInterstitialAd();
                }
            }
        }
    }

    /**
     * Google ad row; it holds the ad container and a fallback layout that is shown when the slot
     * is empty.
     */
    class GoogleAdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout noAdLayout,adContainer;
        CardView  thumbCard;
        NativeAdView adView;

        GoogleAdViewHolder(View v) {
            super(v);

            // Each asset view is registered on the NativeAdView here so that bindGoogleAd can
            // reach it through the matching getter.
            adView=v.findViewById(R.id.ad_view);
            noAdLayout=v.findViewById(R.id.rlNoadView);
            thumbCard = v.findViewById(R.id.cv_video_thumb);
            adContainer=v.findViewById(R.id.rladView);
            MediaView mediaView = v.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            adView.setHeadlineView(v.findViewById(R.id.ad_headline));
            adView.setBodyView(v.findViewById(R.id.ad_body));
            adView.setCallToActionView(v.findViewById(R.id.ad_call_to_action));
            adView.setIconView(v.findViewById(R.id.ad_icon));
            adView.setPriceView(v.findViewById(R.id.ad_price));
            adView.setStarRatingView(v.findViewById(R.id.ad_stars));
            adView.setStoreView(v.findViewById(R.id.ad_store));
            adView.setAdvertiserView(v.findViewById(R.id.ad_advertiser));
        }
    }

    /**
     * Facebook ad row; contentLayout holds the ad, and adContainerLayout is shown instead when the
     * slot is null.
     */
    class FbAdViewHolder extends RecyclerView.ViewHolder {
        NativeAdCardBinding binding;
        RelativeLayout contentLayout;
        RelativeLayout adContainerLayout;

        FbAdViewHolder(NativeAdCardBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
            contentLayout =binding.contentLayout;
            adContainerLayout = binding.adContainerLayout;
        }
    }



    @Override
    public int getItemCount() {
        // The count includes the header slot at index 0, so an items list of size 1 shows only the
        // header.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        // The first row is always the category header
        if (position==0){
            return typeHeader;
        } else if (object instanceof NativeAdView){
            return typeGoogleAd;
        } else if (object instanceof NativeAd){
            return typeFbAd;
        } else if (object instanceof PartyModelVideoList){
            return typeVideo;
        } else {
            return typeGoogleAd;
        }
    }
    int imageWidth=540,imageHeight=300;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder){
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            CatalogBaseBinding binding=((HeaderViewHolder)holder).binding;
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL, false);
            // A new layout manager and CategoryRowAdapter are built on every header bind, so
            // category changes appear once the header is rebound.
            CategoryRowAdapter categoryAdapter=new CategoryRowAdapter(categories,activity);
            binding.rvCat.setLayoutManager(layoutManager);
            binding.rvCat.setAdapter(categoryAdapter);

            // runLayoutAnimation starts true and is cleared here, so the strip's layout animation
            // plays only on the first header bind of this adapter.
            if (runLayoutAnimation) {
                runLayoutAnimation = false;
                binding.rvCat.scheduleLayoutAnimation();
                binding.rvCat.invalidate();
            }

            binding.fabSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sort taps go to the listener given to the constructor, so it must not be
                    // null.
                    listener.onSortButtonClick();
                }
            });
        } else if (holder instanceof VideoViewHolder){
            LottieItemBaseBinding binding=((VideoViewHolder)holder).binding;
            // Checked again before the cast; an entry of another type leaves the recycled row as
            // it was.
            if (items.get(position) instanceof PartyModelVideoList) {
                PartyModelVideoList video = (PartyModelVideoList) items.get(position);
                binding.tvCardSubtitle.setText(video.getTitle());
                binding.tvCardSubtitle.setText(video.getTitle());

                // Hot takes precedence over New, and a video with neither flag hides the badge.
                if (video.isHot()) {
                    binding.tvCardTitle.setVisibility(View.VISIBLE);
                    binding.tvCardTitle.setBackgroundResource(R.drawable.bg_hot);
                    binding.tvCardTitle.setText("Hot");
                } else {
                    if (video.isFresh()) {
                        binding.tvCardTitle.setVisibility(View.VISIBLE);
                        binding.tvCardTitle.setBackgroundResource(R.drawable.bg_new);
                        binding.tvCardTitle.setText("New");
                    } else {
                        binding.tvCardTitle.setVisibility(View.GONE);
                    }
                }

                // Only a premium value of exactly 1 shows the Lottie view.
                if (video.getPremium()==1) {
                    binding.lottieLoading.setVisibility(View.VISIBLE);
                } else {
                    binding.lottieLoading.setVisibility(View.GONE);
                }


                // The heart icon is set from stored favourites on every bind, because a recycled
                // row may still show another video's state.
                if (PartyGlobals.isFavourite(activity, video.getVideoId())) {
                    binding.ivThumb.setImageResource(R.drawable.ic_favorite_red);
                } else {
                    binding.ivThumb.setImageResource(R.drawable.ic_favorite_border_white);
                }
                binding.ivThumb.bringToFront();

                binding.ivThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The sound plays first, then the stored state is read again on each tap
                        // rather than at bind time, so repeated taps keep toggling correctly.
                        PartyGlobals.playSound(activity, R.raw.water);
                        if (PartyGlobals.isFavourite(activity, video.getVideoId())) {
                            PartyAppPreferences.removeFavorite(activity, video.getVideoId());
                            binding.ivThumb.setImageResource(R.drawable.ic_favorite_border_white);
                        } else {
                            PartyAppPreferences.addFavorite(activity, video.getVideoId());
                            binding.ivThumb.setImageResource(R.drawable.ic_favorite_red);
                        }

                    }
                });
                try {

                    Log.d("checkthumb", video.getThumbnailUrl() + "");

                    // Disk caching is on but the memory cache is skipped, so each bind decodes the
                    // thumbnail again.
                    Glide.with(activity)
                            .load(video.getThumbnailUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                            .into(binding.viewCardOpenIcon);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else if (holder instanceof GoogleAdViewHolder){

            // A null entry shows the no-ad layout, and the host PartyMainActivity is asked to
            // remove this row during the bind.
            if (items.get(position)!=null){
                // A non-null entry in a Google ad slot is cast to the Google NativeAd; an entry of
                // another type throws here.
                com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
                GoogleAdViewHolder googleAdViewHolder = (GoogleAdViewHolder) holder;
                bindGoogleAd(nativeAd, googleAdViewHolder.adView);
                googleAdViewHolder.adContainer.setVisibility(View.VISIBLE);
                googleAdViewHolder.noAdLayout.setVisibility(View.GONE);
            }else {

                GoogleAdViewHolder googleAdViewHolder = (GoogleAdViewHolder) holder;
                googleAdViewHolder.adContainer.setVisibility(View.GONE);
                googleAdViewHolder.noAdLayout.setVisibility(View.VISIBLE);

                // A failure during removal is printed, so the bind still returns normally.
                try {
                    if (activity instanceof PartyMainActivity){
                        ((PartyMainActivity) activity).removeItem(position);
                        Log.e("AdapterVideoList","remove");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        } else if (holder instanceof FbAdViewHolder){

            try {
                // Any exception in this branch, such as a failed cast or an error while binding
                // the ad, is printed, and the row stays as far as binding got.
                NativeAdCardBinding binding=((FbAdViewHolder)holder).binding;
                Log.e("AdapterVideoLists",items.get(position)+"");
                if (items.get(position) != null) {
                    NativeAd nativeAd = (NativeAd) items.get(position);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.adContainerLayout.setVisibility(View.GONE);
                    bindFbAd(nativeAd,binding);
                } else {
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.adContainerLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Codes other than header, video and Facebook ad, including the Google ad code, get the
        // Google native ad layout.
        if (viewType == typeHeader) {
            CatalogBaseBinding homeBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.header_layout_video_cat, viewGroup, false);
            return new HeaderViewHolder(homeBinding);
        } else if (viewType == typeVideo) {
            LottieItemBaseBinding videoBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_video_list, viewGroup, false);
            return new VideoViewHolder(videoBinding);
        } else if (viewType == typeFbAd) {
            NativeAdCardBinding fbAdBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_video_list_fb_native_ad, viewGroup, false);
            return new FbAdViewHolder(fbAdBinding);
        }  else {
            NativeAdItemBinding2 googleAdBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_video_list_native_ad, viewGroup, false);
            // Only the root view is kept; GoogleAdViewHolder finds its children by id.
            return new GoogleAdViewHolder(googleAdBinding.getRoot());
        }
    }

    /**
     * Implemented by the host to react to the header's sort button.
     */
    public interface VideoListAdapterListener{
        void onSortButtonClick();
    }

    /**
     * Cleared after the first header bind, so the category strip animates only once.
     */
    private boolean runLayoutAnimation = true;


}
