/*
 * Lists effect templates as layered avatar previews and lets the user pick one; the previews
 * combine the user's cut-out image with template art loaded through Glide. getItemViewType maps
 * each model's id to one of four row kinds, and onBindViewHolder draws each kind differently and
 * shows its download and pro state. A tap on a row does one of three things: it reports a locked
 * pro item, starts a template download through startDownload, or reports the pick at once. When a
 * download finishes, the list is updated and the pick is reported if that row is still selected.
 * Binding, tapping and the download callbacks all read and write selectedPosition.
 */
package com.km.wildandimalsframes.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.km.aicut.utils.NetworkUtils;
import com.km.inapppurchase.InAppPurchaseUtil;
import com.km.wildandimalsframes.R;
import com.km.wildandimalsframes.databinding.ItemAvatarBinding;
import com.km.wildandimalsframes.models.EffectModel;
import com.km.wildandimalsframes.models.EffectType;
import com.km.wildandimalsframes.utils.AppConstants;
import com.km.wildandimalsframes.utils.FileDownloadTask;

import java.util.List;
import java.util.Objects;

public class ProfileAvatarAdapter extends RecyclerView.Adapter<ProfileAvatarAdapter.ProfileAvatarViewHolder> {

    private final OnProfileAvatarClickListener clickListener;
    private final Context context;
    private final List<EffectModel> effectList;
    /**
     * Local image shown for cartoon styles that have no entry in AppConstants.cartoonThumbs.
     */
    private final String cartoonPath;
    /**
     * Path of the user's cut-out subject, drawn between the template's background and foreground
     * layers in flag and profile rows.
     */
    private final String cutPath;
    /**
     * Not used for drawing; it is passed back unchanged with each avatarDownloaded call.
     */
    private final EffectType currentEffect;
    private int selectedPosition;

    /**
     * View type codes: FLAG 0, PROFILE 1, CARTOON 2, CUTOUT 3.
     */
    private final int VIEW_TYPE_FLAG = 0;
    private final int VIEW_TYPE_PROFILE = VIEW_TYPE_FLAG + 1;
    private final int VIEW_TYPE_CARTOON = VIEW_TYPE_PROFILE + 1;
    private final int VIEW_TYPE_CUTOUT = VIEW_TYPE_PROFILE + 2;
    public ProfileAvatarAdapter(Context context, List<EffectModel> effectList, EffectType currentEffect, OnProfileAvatarClickListener clickListener, String cutPath, String cartoonPath, int selectedPosition) {
        this.context = context;
        this.effectList = effectList;
        this.currentEffect = currentEffect;
        this.clickListener = clickListener;
        this.cutPath = cutPath;
        this.cartoonPath = cartoonPath;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ProfileAvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAvatarBinding binding = ItemAvatarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProfileAvatarViewHolder(binding, clickListener);
    }

    @Override
    public void onBindViewHolder(final ProfileAvatarViewHolder holder, int position) {
        EffectModel effectModel = effectList.get(position);
        // Stored so a failed download can check whether this holder still shows the item the
        // download began with.
        holder.mItem = effectModel;
        if (holder.getItemViewType() == VIEW_TYPE_CARTOON) {
            // Bundled thumbnail looked up by cartoon style; a null result falls back to
            // cartoonPath.
            Integer resource = AppConstants.cartoonThumbs.get(effectModel.getCartoonStyle());
            if (resource != null) {
                Glide.with(context)
                        .load(resource)
                        .into(holder.binding.thumbFg);
            } else {
                Glide.with(context).load(cartoonPath).into(holder.binding.thumbFg);
            }
            // Cartoon rows use only the foreground layer, so the background and subject layers are
            // cleared, and cartoons never show the download controls.
            holder.binding.thumbBg.setImageDrawable(null);
            holder.binding.ivDownload.setVisibility(View.GONE);
            holder.binding.progressBar.setVisibility(View.GONE);
            holder.binding.subject.setImageDrawable(null);

        } else if (holder.getItemViewType() == VIEW_TYPE_CUTOUT) {

            // QUEUED or DOWNLOADING shows the spinner. The download icon appears only when the
            // item is neither downloaded nor loading, so a downloaded item hides both.
            boolean isLoading = effectModel.getDownloadState() == EffectModel.DownloadState.QUEUED || effectModel.getDownloadState() == EffectModel.DownloadState.DOWNLOADING;
            holder.binding.ivDownload.setVisibility(effectModel.isDownloaded() || isLoading ? View.GONE : View.VISIBLE);
            holder.binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            // Each bind hands the model this row's spinner and download icon.
            effectModel.setProgressBar(holder.binding.progressBar);
            effectModel.setDownloadButton(holder.binding.ivDownload);
            // Cut-out rows show one remote thumbnail, named by getThumbnailBg, in the foreground
            // layer.
            Glide.with(context)
                    .load("https://cdn.assets.example/pp/Cartoon/"+effectModel.getThumbnailBg())
                    .into(holder.binding.thumbFg);
            holder.binding.thumbBg.setImageDrawable(null);
            holder.binding.subject.setImageDrawable(null);
        }

        else if (holder.getItemViewType() == VIEW_TYPE_FLAG) {

            boolean isLoading = effectModel.getDownloadState() == EffectModel.DownloadState.QUEUED || effectModel.getDownloadState() == EffectModel.DownloadState.DOWNLOADING;
            holder.binding.ivDownload.setVisibility(effectModel.isDownloaded() || isLoading ? View.GONE : View.VISIBLE);
            holder.binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            effectModel.setProgressBar(holder.binding.progressBar);
            effectModel.setDownloadButton(holder.binding.ivDownload);
            // Flag previews stack three layers: the template background, the user's cut-out, then
            // the template foreground.
            Glide.with(context)
                    .load("https://cdn.assets.example/pp/Flag/"+effectModel.getThumbnailBg())
                    .into(holder.binding.thumbBg);

            Glide.with(context).load(cutPath).into(holder.binding.subject);

                Glide.with(context)
                        .load("https://cdn.assets.example/pp/Flag/"+effectModel.getThumbnailFg())
                        .into(holder.binding.thumbFg);
        }
        else if (holder.getItemViewType() == VIEW_TYPE_PROFILE) {
            boolean isLoading = effectModel.getDownloadState() == EffectModel.DownloadState.QUEUED || effectModel.getDownloadState() == EffectModel.DownloadState.DOWNLOADING;
            holder.binding.ivDownload.setVisibility(effectModel.isDownloaded() || isLoading ? View.GONE : View.VISIBLE);
            holder.binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            effectModel.setProgressBar(holder.binding.progressBar);
            effectModel.setDownloadButton(holder.binding.ivDownload);
            // Uses the same three-layer stack as flags, loaded from the profile template folder.
            Glide.with(context)
                    .load("https://cdn.assets.example/pp/ProfileMeme/"+effectModel.getThumbnailBg())
                    .into(holder.binding.thumbBg);
            Glide.with(context)
                    .load(cutPath)
                    .into(holder.binding.subject);
            Glide.with(context)
                    .load("https://cdn.assets.example/pp/ProfileMeme/"+effectModel.getThumbnailFg())
                    .into(holder.binding.thumbFg);

        }
        // The pro badge shows on pro items until InAppPurchaseUtil reports a purchase.
        if (effectModel.getIsForProUser() && !InAppPurchaseUtil.isPurchased(context)) {
            holder.binding.ivPro.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivPro.setVisibility(View.GONE);
        }
        holder.setSelection(selectedPosition == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected is ignored.
                if (selectedPosition != holder.getAdapterPosition()) {
                    // A locked pro item only triggers onProItemClicked, and the selection stays
                    // where it was.
                    if (effectList.get(holder.getAdapterPosition()).getIsForProUser() && !InAppPurchaseUtil.isPurchased(context)) {
                        if (clickListener != null) {
                            clickListener.onProItemClicked();
                        }
                        return;
                    }
                    int previousSelected = selectedPosition;
                    selectedPosition = holder.getAdapterPosition();
                    EffectModel selected = effectList.get(selectedPosition);
                    holder.setSelection(true);
                    // The tapped row gets its outline directly, and only the old row is rebound.
                    notifyItemChanged(previousSelected);

                    // Downloadable templates must be fetched before they can be applied
                    if((Objects.equals(selected.getId(), EffectType.PROFILE.value()) || Objects.equals(selected.getId(), EffectType.FLAG.value()) || Objects.equals(selected.getId(), EffectType.CUTOUT.value())) && !selected.isDownloaded()) {
                        // Profile, flag and cut-out ids need their files downloaded first; cartoon
                        // items and already downloaded items go straight to avatarClick. The
                        // selection has already moved before the download starts.
                        startDownload(holder, selectedPosition, selected);
                    } else {
                        if (clickListener != null) {
                            clickListener.avatarClick(selected);
                        }
                    }

                }
            }
        });
    }

    /**
     * position is captured when the tap happens and reused by both callbacks. When there is no
     * network nothing is queued: a toast appears and the download icon is shown again, but the
     * selection stays on the item.
     */
    public void startDownload(ProfileAvatarViewHolder holder, int position, EffectModel effectModel) {
    if (NetworkUtils.isConnected(context)) {

            holder.mItem.setDownloadState(EffectModel.DownloadState.QUEUED);
            holder.binding.progressBar.setVisibility(View.VISIBLE);
            holder.binding.ivDownload.setVisibility(View.GONE);
            String downloadUrl = effectModel.getPostcardZipUrl();
            FileDownloadTask downloadTask = new FileDownloadTask(effectModel, context, downloadUrl, new FileDownloadTask.ProfileTemplateDownloadListener() {

                @Override
                public void onDownloaded(EffectModel effectModel) {
                    effectModel.setDownloaded(true);
                    // Guards against the list having shrunk since the tap; if the index is gone,
                    // the rest of the result is dropped.
                    if (position < effectList.size()) {
                        effectList.set(position, effectModel);
                        notifyItemChanged(position);
                        if (clickListener != null) {
                            clickListener.avatarDownloaded(effectModel, currentEffect);
                        }

                        // The template is applied automatically only if the user has not picked
                        // another row in the meantime. Example: tap row 3, then row 5 before 3
                        // finishes; avatarDownloaded still fires for 3, but avatarClick does not.
                        if (selectedPosition == position) {
                            if (clickListener != null) {
                                clickListener.avatarClick(effectModel);
                            }
                        }
                    }

                }

                @Override
                public void onDownloadFailed() {
                    // The holder may show another item by now.
                    if (holder.mItem == effectModel)
                        holder.binding.ivDownload.setVisibility(View.VISIBLE);
                    // Resetting the state and rebinding the row brings back the download icon in
                    // place of the spinner.
                    effectModel.setDownloadState(EffectModel.DownloadState.NOT_STARTED);
                    notifyItemChanged(position);
                }
            });
            downloadTask.setLoadExtractedTemplate(false);
            // Runs on the shared thread pool, so several template downloads can proceed at once
            // instead of waiting in AsyncTask's default serial queue.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            Toast.makeText(context, R.string.check_network, Toast.LENGTH_SHORT).show();
            holder.binding.ivDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return effectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        EffectModel effectModel = effectList.get(position);
        if (Objects.equals(effectModel.getId(), EffectType.CARTOON.value())) {
            return VIEW_TYPE_CARTOON;
        }
        else if (Objects.equals(effectModel.getId(), EffectType.PROFILE.value())) {
            return VIEW_TYPE_PROFILE;
        }
        else if (Objects.equals(effectModel.getId(), EffectType.CUTOUT.value())) {
            return VIEW_TYPE_CUTOUT;
        } else return VIEW_TYPE_FLAG;
    }

    /**
     * avatarClick reports a pick that can be used, onProItemClicked reports a tap on a locked
     * item, and avatarDownloaded reports a finished download together with the adapter's effect
     * type.
     */
    public interface OnProfileAvatarClickListener {
        void avatarClick(EffectModel selectedItem);

        void onProItemClicked();

        void avatarDownloaded(EffectModel item, EffectType currentEffect);
    }

    static class ProfileAvatarViewHolder extends RecyclerView.ViewHolder {
        ItemAvatarBinding binding;
        public EffectModel mItem;
        /**
         * Pixel stroke width for the selected card, read once per holder.
         */
        private final float cardStrokeWidth;
        OnProfileAvatarClickListener clickListener;

        public ProfileAvatarViewHolder(ItemAvatarBinding binding, OnProfileAvatarClickListener clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
            this.cardStrokeWidth = binding.getRoot().getContext().getResources().getDimension(R.dimen.margin_super_tiny);
        }

        public void setSelection(boolean selection) {
            binding.userProfile.setStrokeWidth(selection ? (int) cardStrokeWidth : 0);
        }
    }
}
