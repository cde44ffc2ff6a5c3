/*
 * Displays effect categories as cards with a thumbnail and a name, and tracks one selected
 * category, which is drawn with a card stroke. A tap on a card and a call to select() both move
 * the selection the same way: they refresh the old row, mark the new one and hand the chosen
 * category to the callback. The selected index exists only in this adapter and starts at
 * NO_POSITION, so no card is outlined until the first selection.
 */
package com.km.wildandimalsframes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.km.wildandimalsframes.R;
import com.km.wildandimalsframes.databinding.ItemEffectCategoryBinding;
import com.km.wildandimalsframes.models.EffectCategory;

import java.util.List;

public class EffectCategoryAdapter extends RecyclerView.Adapter<EffectCategoryAdapter.CategoryViewHolder>{
    private Context mContext;
    private EffectCategoryCallback callback;
    private List<EffectCategory> categories;
    /**
     * Index of the outlined card; NO_POSITION (-1) means nothing has been selected yet.
     */
    private int selected = RecyclerView.NO_POSITION;

    public EffectCategoryAdapter(Context context, List<EffectCategory> categories, EffectCategoryCallback callback) {
        mContext = context;
        this.categories = categories;
        this.callback = callback;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(ItemEffectCategoryBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        EffectCategory category = categories.get(position);
        holder.binding.ivThumb.setImageResource(category.thumbRes);
        holder.binding.tvCategory.setText(category.name);
        // Each bind recomputes the stroke from selected, which is how the old card loses its
        // outline after notifyItemChanged.
        holder.setSelection(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // A tap on the card that is already selected does nothing, so the callback fires only
            // when the selection changes. The position is read when the tap happens instead of
            // using the bound position, which can be stale after the list shifts.
            if (selected != holder.getAdapterPosition()) {
                int previousSelected = selected;
                selected = holder.getAdapterPosition();
                // Only the old row is rebound; the tapped row gets its outline directly. On the
                // first tap previousSelected is NO_POSITION.
                notifyItemChanged(previousSelected);
                holder.setSelection(true);
                if (callback != null) {
                    callback.onSelected(categories.get(selected));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Selection from code: unlike a tap it rebinds both the old row and the new one, so the
     * outline is right even if the new row is not on screen. position must be a valid index into
     * categories, because the callback reads categories.get(position).
     */
    public void select(int position) {
        if (selected != position) {
            final int previouslySelected = selected;
            selected = position;
            notifyItemChanged(previouslySelected);
            notifyItemChanged(position);
            if (callback != null) {
                callback.onSelected(categories.get(selected));
            }
        }
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final ItemEffectCategoryBinding binding;
        /**
         * Stroke width in pixels, read once per holder from the margin_super_tiny dimension.
         */
        private final float cardStrokeWidth;

        public CategoryViewHolder(ItemEffectCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.cardStrokeWidth = binding.getRoot().getContext().getResources().getDimension(R.dimen.margin_super_tiny);
        }

        public void setSelection(boolean selection) {
            // The int cast drops the fraction, so 2.75px becomes 2; a width of 0 removes the
            // outline.
            binding.cardThumb.setStrokeWidth(selection ? (int)cardStrokeWidth : 0);
        }
    }

    /**
     * Receives the category each time the selection moves to a different index.
     */
    public interface EffectCategoryCallback {
        void onSelected(EffectCategory category);
    }
}
