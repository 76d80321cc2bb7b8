/*
 * Shows BackgroundImageModel drawables as editor tiles, marking premium ones with a lock and the
 * checked one with a tinted background. Each model's checked flag holds the selection, and
 * selectedPosition remembers which one to clear on the next tap, so a change redraws only the old
 * and the new tile. The setters for items, list and selectedPosition only assign. The caller
 * notifies the adapter and keeps selectedPosition matching the checked model.
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;
import com.normelia.qrscanner.app.ui.editor.model.BackgroundImageModel;

import java.util.Collections;
import java.util.List;

/**
 * The picture grid of the Shapes, Markers and Logo tabs. A tap on an unlocked tile moves the
 * selection from selectedPosition to it and reports it with its drawable; a tap on a locked
 * (premium) tile only reports its position. items and list are the same list.
 */
public class ShapesBackgroundAdapter extends RecyclerView.Adapter<ShapesBackgroundAdapter.ViewHolder> {

    public interface BackgroundImageClickListener {
        void onBackgroundImageItemClick(int position, Drawable image);

        void onBackgroundPremiumImageItemClick(int position);
    }

    private final BackgroundImageClickListener listener;
    private List<BackgroundImageModel> items = Collections.emptyList();
    /**
     * Defaults to 0. It must not be negative, or the next unlocked tap throws in items.get.
     */
    private int selectedPosition;

    public ShapesBackgroundAdapter(BackgroundImageClickListener listener) {
        this.listener = listener;
    }

    public List<BackgroundImageModel> getItems() {
        return items;
    }

    public void setItems(List<BackgroundImageModel> items) {
        this.items = items;
    }

    public List<BackgroundImageModel> getList() {
        return items;
    }

    public void setList(List<BackgroundImageModel> list) {
        this.items = list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BackgroundImageModel item = items.get(position);
        holder.image.setImageDrawable(item.getImage());
        holder.lock.setVisibility(item.isPremiumContent() ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundResource(item.isChecked() ? R.color.editor_tile_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            // Taken from the holder at tap time rather than from the bound position, which may be
            // out of date after the list shifts.
            int clicked = holder.getBindingAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            BackgroundImageModel model = items.get(clicked);
            // A locked tile leaves the checked flags and selectedPosition as they were.
            if (model.isPremiumContent()) {
                listener.onBackgroundPremiumImageItemClick(clicked);
                return;
            }
            // Example: with selectedPosition at 0, a tap on tile 3 clears and redraws tile 0, then
            // checks tile 3, stores 3 and redraws it. Tapping the tile that is already selected
            // clears and then sets the same flag, so it ends checked. A position past the end,
            // left over from a longer list, skips the clearing.
            if (selectedPosition < items.size()) {
                items.get(selectedPosition).setChecked(false);
                notifyItemChanged(selectedPosition);
            }
            model.setChecked(true);
            selectedPosition = clicked;
            notifyItemChanged(clicked);
            listener.onBackgroundImageItemClick(clicked, model.getImage());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView lock;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.tileImage);
            lock = view.findViewById(R.id.tileLock);
        }
    }
}
