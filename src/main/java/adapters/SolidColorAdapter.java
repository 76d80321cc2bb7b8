/*
 * Shows SolidColorModel colour strings as flat colour tiles, with a lock badge on premium entries
 * and a tinted background on the checked one. The selection is each model's checked flag plus
 * previousPos, the entry to clear on the next tap, so a change redraws just two tiles before the
 * listener gets the colour string. setItems, setPremiumList and setPreviousPos only assign and
 * never notify the adapter.
 */
package adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;
import com.normelia.qrscanner.app.ui.editor.model.SolidColorModel;

import java.util.Collections;
import java.util.List;

/**
 * The solid colours of the Colours tab. A tap on an unlocked colour moves the selection from
 * previousPos to it and reports it; a tap on a locked (premium) colour only reports that.
 * items and list are the same list.
 */
public class SolidColorAdapter extends RecyclerView.Adapter<SolidColorAdapter.ViewHolder> {

    public interface Listener {
        void onSolidColorItemClick(int position, String colorString);

        void onSolidColorProItemClick(int position, String colorString);
    }

    private final Listener listener;
    private List<SolidColorModel> items = Collections.emptyList();
    /** True while the list is the background tab's colours (set by ColorFragment). */
    private boolean isPremiumList;
    /**
     * Starts at 0 and must stay zero or more. A value past the end only skips clearing the old
     * tile.
     */
    private int previousPos;

    public SolidColorAdapter(Listener listener) {
        this.listener = listener;
    }

    public List<SolidColorModel> getItems() {
        return items;
    }

    public void setItems(List<SolidColorModel> items) {
        this.items = items;
    }

    public List<SolidColorModel> getList() {
        return items;
    }

    public boolean isPremiumList() {
        return isPremiumList;
    }

    public void setPremiumList(boolean premiumList) {
        isPremiumList = premiumList;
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
        SolidColorModel item = items.get(position);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // colour string must be in a form it accepts, such as #RRGGBB or #AARRGGBB.
        holder.image.setImageDrawable(new ColorDrawable(Color.parseColor(item.getColorString())));
        holder.lock.setVisibility(item.isPremiumItem() ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundResource(item.isChecked() ? R.color.editor_tile_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            // The tap reads the holder's current position, not the bound one, and is dropped when
            // there is none.
            int clicked = holder.getBindingAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            SolidColorModel model = items.get(clicked);
            // A premium colour leaves the selection and previousPos untouched and only passes its
            // position and string on.
            if (model.isPremiumItem()) {
                listener.onSolidColorProItemClick(clicked, model.getColorString());
                return;
            }
            // Example: with previousPos at 4, a tap on colour 1 clears and redraws 4, then checks
            // 1, sets previousPos to 1, redraws 1 and reports it.
            if (previousPos < items.size()) {
                items.get(previousPos).setChecked(false);
                notifyItemChanged(previousPos);
            }
            model.setChecked(true);
            previousPos = clicked;
            notifyItemChanged(clicked);
            listener.onSolidColorItemClick(clicked, model.getColorString());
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
