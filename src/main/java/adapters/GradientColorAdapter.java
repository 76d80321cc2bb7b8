/*
 * Shows GradientColorModel entries as diagonal gradient tiles, with a lock badge on premium ones
 * and a tinted background on the checked one. The selection lives in each model's checked flag.
 * The position to uncheck on the next tap is read from and written to AppUtils, so it is state
 * shared outside this adapter. setItems does not notify, so the caller refreshes the list.
 */
package adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normelia.qrscanner.app.R;
import com.normelia.qrscanner.app.ui.editor.model.GradientColorModel;
import com.normelia.qrscanner.app.utils.AppUtils;

import java.util.Collections;
import java.util.List;

/**
 * The gradients of the Colours tab. The selected position is AppUtils.previousPos, which
 * ColorFragment also resets. A tap on a locked (premium) gradient only reports that. items and
 * list are the same list.
 */
public class GradientColorAdapter extends RecyclerView.Adapter<GradientColorAdapter.ViewHolder> {

    public interface Listener {
        void onGradientColorItemClick(int position, GradientColorModel gradientColorModel);

        void onGradientColorProItemClick(int position, GradientColorModel gradientColorModel);
    }

    private final Listener listener;
    private List<GradientColorModel> items = Collections.emptyList();

    public GradientColorAdapter(Listener listener) {
        this.listener = listener;
    }

    public List<GradientColorModel> getItems() {
        return items;
    }

    public void setItems(List<GradientColorModel> items) {
        this.items = items;
    }

    public List<GradientColorModel> getList() {
        return items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GradientColorModel item = items.get(position);
        holder.image.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor(item.getStartColor()), Color.parseColor(item.getEndColor())}));
        holder.lock.setVisibility(item.isPremiumItem() ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundResource(item.isChecked() ? R.color.editor_tile_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, since the bound position may have shifted. A holder without a
            // position ignores the tap.
            int clicked = holder.getBindingAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) return;
            GradientColorModel model = items.get(clicked);
            if (model.isPremiumItem()) {
                listener.onGradientColorProItemClick(clicked, model);
                return;
            }
            int previous = AppUtils.INSTANCE.getPreviousPos();
            // Example: AppUtils holds 1 and gradient 4 is tapped. Gradient 1 is unchecked and
            // redrawn, 4 is checked, AppUtils becomes 4 and 4 is redrawn. A stored value at or
            // past the list size skips the uncheck. The stored value must never be negative, or
            // items.get throws.
            if (previous < items.size()) {
                items.get(previous).setChecked(false);
                notifyItemChanged(previous);
            }
            model.setChecked(true);
            AppUtils.INSTANCE.setPreviousPos(clicked);
            notifyItemChanged(clicked);
            listener.onGradientColorItemClick(clicked, model);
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
