/*
 * Shows a fixed set of drawable resources as selectable avatar thumbnails and reports the index of
 * the one chosen. Each row shows only its drawable, with the download and pro markers hidden, and
 * the selected card gets a stroke. The selection starts at -1, so nothing is outlined until the
 * first tap, and only taps change it.
 */
package com.km.wildandimalsframes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.km.wildandimalsframes.R;
import com.km.wildandimalsframes.databinding.ItemAvatarBinding;

public class ProfileMaskAdapter extends RecyclerView.Adapter<ProfileMaskAdapter.ProfileAvatarViewHolder> {

    private final OnProfileAvatarClickListener clickListener;
    private final Context context;
    /**
     * Drawable resource ids, one per row.
     */
    private final int[] effectList;
    private final String cutPath;
    private int selectedPosition;

    private final int VIEW_TYPE_FLAG = 0;
    private final int VIEW_TYPE_PROFILE = VIEW_TYPE_FLAG + 1;
    private final int VIEW_TYPE_CARTOON = VIEW_TYPE_PROFILE + 1;
    public ProfileMaskAdapter(Context context, int[] effectList, OnProfileAvatarClickListener clickListener, String cutPath) {
        this.context = context;
        this.effectList = effectList;
        this.clickListener = clickListener;
        this.cutPath = cutPath;
        this.selectedPosition = -1;
    }

    @Override
    public ProfileAvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAvatarBinding binding = ItemAvatarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProfileAvatarViewHolder(binding, clickListener);
    }

    @Override
    public void onBindViewHolder(final ProfileAvatarViewHolder holder, int position) {
        // The array value is used directly as a drawable resource id.
        int faceDrawableId = effectList[position];
        holder.binding.thumbFg.setImageResource(faceDrawableId);
        holder.binding.ivDownload.setVisibility(View.GONE);
        holder.binding.ivPro.setVisibility(View.GONE);
        holder.setSelection(selectedPosition == position);
        holder.itemView.setOnClickListener(v -> {
            // A tap on the card that is already selected does nothing.
            if (selectedPosition != holder.getAdapterPosition()) {
                int previousSelected = selectedPosition;
                selectedPosition = holder.getAdapterPosition();
                if (clickListener != null) {
                    // The listener gets the index into effectList, not the drawable id, and is
                    // called before the outline moves.
                    clickListener.avatarClick(selectedPosition);
                }
                holder.setSelection(true);
                notifyItemChanged(previousSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return effectList.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView pools holders per row instead of
        // sharing them between rows.
        return position;
    }

    public interface OnProfileAvatarClickListener {
        void avatarClick(int selectedItem);
    }

    static class ProfileAvatarViewHolder extends RecyclerView.ViewHolder {
        ItemAvatarBinding binding;
        private final float cardStrokeWidth;
        OnProfileAvatarClickListener clickListener;

        public ProfileAvatarViewHolder(ItemAvatarBinding binding, OnProfileAvatarClickListener clickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickListener = clickListener;
            this.cardStrokeWidth = binding.getRoot().getContext().getResources().getDimension(R.dimen.margin_super_tiny);
        }

        /**
         * The pixel width is cut to an int, and 0 hides the outline.
         */
        public void setSelection(boolean selection) {
            binding.userProfile.setStrokeWidth(selection ? (int) cardStrokeWidth : 0);
        }
    }
}
