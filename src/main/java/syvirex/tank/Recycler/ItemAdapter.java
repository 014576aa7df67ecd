/*
 * Binds a list of MenuItem objects to RecyclerView rows, each showing an icon and a title from the
 * item_recycler layout, and reports row taps as adapter positions. The listener stored on the
 * adapter is passed into each view holder when that holder is created, and the holder forwards a
 * click only while it still has a valid position.
 */
package syvirex.tank.Recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.MenuItem;
import syvirex.tank.R;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    /**
     * Held by reference from the caller. Every element must be a MenuItem, or the cast in bindItem
     * throws ClassCastException.
     */
    private final ArrayList items;
    private OnItemClickListener clickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Only holders created after this call get the listener, because onCreateViewHolder passes the
     * current value into each holder's constructor.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public ItemAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler, parent, false);

        return new ItemViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder ItemViewHolder, int position) {
        bindItem(ItemViewHolder, position);
    }

    public void bindItem(ItemViewHolder itemViewHolder, int position) {
        MenuItem item = (MenuItem) items.get(position);
        itemViewHolder.icon.setImageResource(item.getImageResource());
        itemViewHolder.title.setText(item.getTitle());
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ItemViewHolder(@NonNull View itemView, final OnItemClickListener listener) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);

            itemView.setOnClickListener(v -> dispatchClick(listener, v));
        }

        private void dispatchClick(OnItemClickListener listener, View v) {
            final OnItemClickListener notNullListener = listener;
            if (notNullListener != null) {
                // Read at click time rather than at bind time, so a row that has shifted reports
                // its current position. NO_POSITION means the holder is no longer tied to the
                // adapter, and the click is dropped.
                final int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    notNullListener.onItemClick(position);
                }
            }
        }
    }
}
