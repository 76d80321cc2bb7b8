/*
 * Shows BackgroundImageModel drawables as tiles, with a lock badge on premium ones and a tinted
 * background on the checked one. The selection lives in each model's checked flag, and previousPos
 * remembers which model to uncheck on the next tap, so only two cells are redrawn per change.
 * setItems and setPreviousPos do not notify the adapter. The caller refreshes the list and keeps
 * previousPos in step with the checked flags.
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
 * The background pictures of the Colours tab (the first one is the gallery picker). A tap on an
 * unlocked picture moves the selection from previousPos to it and reports it with its drawable; a
 * tap on a locked (premium) one only reports that. items and list are the same list.
 */
public class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageAdapter.ViewHolder> {

    public interface Listener {
        void onBackgroundImageItemClick(int position, Drawable image);

        void onBackgroundProImageItemClick(int position, Drawable image);
    }

    private final Listener listener;
    private List<BackgroundImageModel> items = Collections.emptyList();
    /**
     * Starts at 0, so with a fresh adapter the first unlocked tap unchecks item 0. It must not be
     * negative, or that tap throws in items.get.
     */
    private int previousPos;

    public BackgroundImageAdapter(Listener listener) {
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

    public int getPreviousPos() {
        return previousPos;
    }

    public void setPreviousPos(int previousPos) {
        this.previousPos = previousPos;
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
        // Resource 0 removes the background, which leaves unchecked tiles plain.
        holder.itemView.setBackgroundResource(item.isChecked() ? R.color.editor_tile_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time instead of using the bound position, which can be
            // stale after inserts or moves. NO_POSITION means the holder has no current position,
            // and the tap is dropped.
            int clicked = holder.getBindingAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            BackgroundImageModel model = items.get(clicked);
            if (model.isPremiumContent()) {
                listener.onBackgroundProImageItemClick(clicked, model.getImage());
                return;
            }
            // Example: with previousPos at 2, a tap on 5 unchecks and redraws item 2, then checks
            // and redraws item 5 and stores 5. If previousPos is past the end, as after a shorter
            // list was set, the uncheck is skipped.
            if (previousPos < items.size()) {
                items.get(previousPos).setChecked(false);
                notifyItemChanged(previousPos);
            }
            model.setChecked(true);
            previousPos = clicked;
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
